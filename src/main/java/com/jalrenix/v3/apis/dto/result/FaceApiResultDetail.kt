/*
 * Nullable code and message, both null by default, read as FaceApiResult's result.
 */
package com.jalrenix.v3.apis.dto.result

import com.google.gson.annotations.SerializedName

data class FaceApiResultDetail(
    @SerializedName("code")
    var code: Int? = null,

    @SerializedName("message")
    var message: String? = null
)
