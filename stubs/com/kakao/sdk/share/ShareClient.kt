// Stand-in for Kakao SDK v2's ShareClient (not served by any registry here). There is no KakaoTalk to hand
// a message to, so sharing reports KakaoTalk as not installed (shareDefault answers an error) and the app
// falls back to the web sharer (WebSharerClient).
package com.kakao.sdk.share

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.DefaultTemplate

class ShareClient {
    fun isKakaoTalkSharingAvailable(context: Context): Boolean = false

    fun shareDefault(
        context: Context,
        defaultTemplate: DefaultTemplate,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit
    ) {
        Handler(Looper.getMainLooper()).post {
            callback(null, UnsupportedOperationException("KakaoTalk is not installed"))
        }
    }

    companion object {
        @JvmStatic
        val instance: ShareClient by lazy { ShareClient() }
    }
}
