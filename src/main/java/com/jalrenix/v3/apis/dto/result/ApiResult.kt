/*
 * Generic response holding a numeric result, plus an optional code and an optional c_seq.
 */
package com.jalrenix.v3.apis.dto.result

import com.google.gson.annotations.SerializedName

data class ApiResult(
    @SerializedName("result")
    var result: Int,

    @SerializedName("code")
    var code: String?,

    @SerializedName("c_seq")
    val cSeq: String?)
