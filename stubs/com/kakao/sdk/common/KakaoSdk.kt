// Stand-in for the Kakao SDK v2 entry point (com.kakao.sdk.common.KakaoSdk; the Kakao SDK is not served by
// any registry here). It keeps the app key for the other Kakao stand-ins.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    lateinit var appKey: String
        private set

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
