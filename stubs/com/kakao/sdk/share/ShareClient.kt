// Stand-in for Kakao SDK v2's ShareClient (not served by any registry here). Sharing through KakaoTalk is
// available when the KakaoTalk app (com.kakao.talk) is installed; shareDefault then answers the intent that
// hands KakaoTalk the template (its JSON as the shared text), and an error when KakaoTalk is not installed.
// Answers come on the main thread, after the call returns, as the SDK's do.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.DefaultTemplate

class ShareClient {
    fun isKakaoTalkSharingAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(TALK, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun shareDefault(
        context: Context,
        defaultTemplate: DefaultTemplate,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit
    ) {
        val available = isKakaoTalkSharingAvailable(context)
        val intent = Intent(Intent.ACTION_SEND).setPackage(TALK).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, defaultTemplate.toJson().toString())
        Handler(Looper.getMainLooper()).post {
            if (available) callback(SharingResult(intent, emptyMap(), emptyMap()), null)
            else callback(null, UnsupportedOperationException("KakaoTalk is not installed"))
        }
    }

    companion object {
        private const val TALK = "com.kakao.talk"

        @JvmStatic
        val instance: ShareClient by lazy { ShareClient() }
    }
}
