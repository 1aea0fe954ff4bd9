/*
 * Wraps a single device push token, serialized under the gcm_reg_token key.
 */
package com.jalrenix.v3.apis.dto.request

import com.google.gson.annotations.SerializedName

data class SendbirdRegisterTokenRequest(
    @SerializedName("gcm_reg_token")
    val deviceToken: String
)
