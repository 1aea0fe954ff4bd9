// Stand-in for Kakao SDK v2's KakaoCustomTabsClient (not served by any registry here): opens a URL in
// Chrome (openWithDefault; UnsupportedOperationException when Chrome is not installed) or in whatever
// browser the device has (open; ActivityNotFoundException when there is none).
package com.kakao.sdk.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object KakaoCustomTabsClient {
    private const val CHROME = "com.android.chrome"

    fun openWithDefault(context: Context, uri: Uri) {
        val intent = viewIntent(context, uri).setPackage(CHROME)
        if (intent.resolveActivity(context.packageManager) == null) {
            throw UnsupportedOperationException("Chrome is not installed")
        }
        context.startActivity(intent)
    }

    fun open(context: Context, uri: Uri) {
        context.startActivity(viewIntent(context, uri))
    }

    private fun viewIntent(context: Context, uri: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
}
