/*
 * Gson-mapped channel part of a SendBird payload; channel_url may be null.
 */
package com

import com.google.gson.annotations.SerializedName

data class SendBirdChannel(
    @SerializedName("channel_url")
    val channelUrl: String?
)
