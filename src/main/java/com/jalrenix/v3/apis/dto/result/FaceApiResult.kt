/*
 * Face response holding a nested status detail and a single uid or a set of uids; each may be
 * null.
 */
package com.jalrenix.v3.apis.dto.result

import com.google.gson.annotations.SerializedName

import java.util.HashSet

data class FaceApiResult(
    @SerializedName("result")
    var result: FaceApiResultDetail? = FaceApiResultDetail(),

    @SerializedName("uid")
    var uid: String? = null,

    @SerializedName("uids")
    val uids: HashSet<String>? = null
)
