// Stand-in for Kakao SDK v2's WebSharerClient (not served by any registry here): builds the web-share URL
// for a template, carrying the app key (from KakaoSdk.init) and the template's fields as JSON.
package com.kakao.sdk.share

import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.template.model.DefaultTemplate

class WebSharerClient {
    fun makeDefaultUrl(defaultTemplate: DefaultTemplate): Uri = Uri.Builder()
        .scheme("https").authority("sharer.kakao.com").path("talk/friends/picker/link")
        .appendQueryParameter("app_key", KakaoSdk.appKey)
        .appendQueryParameter("validation_action", "default")
        .appendQueryParameter("validation_params", templateJson(defaultTemplate))
        .build()

    private fun templateJson(template: DefaultTemplate): String =
        org.json.JSONObject().put("template_object", template.toJson()).toString()

    companion object {
        @JvmStatic
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
