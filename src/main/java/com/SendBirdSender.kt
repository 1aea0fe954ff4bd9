/*
 * Gson-mapped sender part of a SendBird payload; profile_url may be null.
 */
package com

import com.google.gson.annotations.SerializedName

data class SendBirdSender(
    @SerializedName("profile_url")
    val profileUrl: String?,
    val name: String
)
