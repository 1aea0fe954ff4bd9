/*
 * Nested under metadata in SendbirdCreateUserRequest, with classLabel serialized as class and
 * imageUrl as photo.
 */
package com.jalrenix.v3.apis.dto.request

import com.google.gson.annotations.SerializedName

data class SendbirdMetaData(
    @SerializedName("class")
    val classLabel: String,

    @SerializedName("photo")
    val imageUrl: String
)
