// Stand-in for Kakao SDK v2's message templates (com.kakao.sdk.template.model; not served by any registry
// here): the fields the app fills, and their JSON form, which WebSharerClient puts in the web-share URL.
package com.kakao.sdk.template.model

import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

interface DefaultTemplate {
    fun toJson(): JSONObject
}

class Link(val webUrl: String? = null, val mobileWebUrl: String? = null) : Serializable {
    fun toJson(): JSONObject = JSONObject().put("web_url", webUrl).put("mobile_web_url", mobileWebUrl)
}

class Content(
    val title: String? = null,
    val imageUrl: String? = null,
    val link: Link,
    val description: String? = null
) : Serializable {
    fun toJson(): JSONObject = JSONObject().put("title", title).put("image_url", imageUrl)
        .put("link", link.toJson()).put("description", description)
}

class Button(val title: String, val link: Link) : Serializable {
    fun toJson(): JSONObject = JSONObject().put("title", title).put("link", link.toJson())
}

class FeedTemplate(val content: Content, val buttons: List<Button>? = null) : DefaultTemplate, Serializable {
    override fun toJson(): JSONObject = JSONObject().put("object_type", "feed").put("content", content.toJson())
        .put("buttons", buttons?.let { JSONArray(it.map(Button::toJson)) })
}

class TextTemplate(val text: String, val link: Link) : DefaultTemplate, Serializable {
    override fun toJson(): JSONObject = JSONObject().put("object_type", "text").put("text", text).put("link", link.toJson())
}
