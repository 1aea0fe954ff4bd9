/*
 * Gson-mapped SendBird push payload holding sender, channel and app_id.
 */
package com

import com.google.gson.annotations.SerializedName

data class SendBird(
    val sender: SendBirdSender,
    val channel: SendBirdChannel,
    @SerializedName("app_id")
    val appId: String
)
