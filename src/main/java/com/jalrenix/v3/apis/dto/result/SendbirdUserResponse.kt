/*
 * A Sendbird user read back from the user_id, profile_url and nickname keys; same keys as the
 * create request, minus metadata.
 */
package com.jalrenix.v3.apis.dto.result

import com.google.gson.annotations.SerializedName

data class SendbirdUserResponse(
    @SerializedName("user_id")
    val userId: String,

    @SerializedName("profile_url")
    val profileUrl: String,

    @SerializedName("nickname")
    val nickName: String
)
