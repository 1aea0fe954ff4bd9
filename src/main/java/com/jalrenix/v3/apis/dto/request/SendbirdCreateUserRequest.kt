/*
 * Describes a Sendbird user to create; each property is serialized under the snake_case key in its
 * SerializedName, with SendbirdMetaData nested under metadata.
 */
package com.jalrenix.v3.apis.dto.request

import com.google.gson.annotations.SerializedName

data class SendbirdCreateUserRequest(
    @SerializedName("user_id")
    val userId: String,

    @SerializedName("profile_url")
    val profileUrl: String,

    @SerializedName("nickname")
    val nickName: String,

    @SerializedName("metadata")
    val metaData: SendbirdMetaData
)
