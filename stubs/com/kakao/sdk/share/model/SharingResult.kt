// Stand-in for Kakao SDK v2's SharingResult (not served by any registry here): the intent that opens
// KakaoTalk with a shared message, and the warnings about the template.
package com.kakao.sdk.share.model

import android.content.Intent

class SharingResult(val intent: Intent, val warningMsg: Map<String, String>, val argumentMsg: Map<String, String>)
