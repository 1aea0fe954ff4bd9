package com.jalrenix.v3.application

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import com.jalrenix.v3.R
import com.jalrenix.v3.util.Setting
import com.jalrenix.v3.util.ui.ToastUtil
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User

/**
 * 카카오 관련 공통 유틸 클래스
 *
 * 카카오톡으로 로그인을 시도하고, 카카오톡 로그인이 불가능하면 카카오계정으로 로그인 시도
 *
 */
object KakaoSdkHelper {
    private const val TAG = "KakaoSdkHelper"

    /**
     * 카카오톡으로 로그인을 시도하고, 카카오톡 로그인이 불가능하면 카카오계정으로 로그인 시도
     *
     * @param context 컨텍스트
     * @param callback 카카오 계정 관련 프로필 데이터와 에러 전달
     *
     */
    fun tryLoginWithKakaoTalk(context: Context, callback: ((User?, Throwable?) -> Unit)? = null) {
        // 카카오톡 로그인이 가능하면 카카오톡으로 로그인, 아니면 카카오계정으로 로그인
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(context)) {
            // A KakaoTalk login error goes straight to the callback, with no toast and no fallback
            // to account login.
            UserApiClient.instance.loginWithKakaoTalk(context) { token, error ->
                when {
                    error != null -> callback?.invoke(null, error)
                    // If both token and error are null, the callback is never invoked.
                    token != null -> {
                        Log.i(TAG, "로그인 성공")
                        updateUserAccountInfoByKakao(context, callback)
                    }
                }
            }
        } else {
            tryLoginWithKakaoAccount(context, callback)
        }
    }

    /**
     * 카카오 계정과 연동(로그인)
     *
     * @param context 컨텍스트
     */
    fun tryLoginWithKakaoAccount(context: Context, callback: ((User?, Throwable?) -> Unit)? = null) {
        UserApiClient.instance.loginWithKakaoAccount(context) { token, error ->
            when {
            	// The toast is shown for 3000 ms before the error is passed on.
            	error != null -> {
		                ToastUtil.show(context, R.string.login_failed_connect_sns, 3000)
				Log.e(TAG, "카카오계정으로 로그인 실패", error)
				callback?.invoke(null, error)
                }
            	token != null -> updateUserAccountInfoByKakao(context, callback)
        	}
        }
    }

    fun logout() {
        /* 로그아웃 에러는 무시함.*/
        UserApiClient.instance.logout {}
    }

    fun updateUserAccountInfoByKakao(context: Context, callback: ((User?, Throwable?) -> Unit)? = null) {
        // The callback is always invoked at the end. When the email is missing it gets a non-null
        // user and a null error after logout, so callers must check the email themselves.
        UserApiClient.instance.me { user, error ->
            if (error != null) {
                error.printStackTrace()
		ToastUtil.show(context, R.string.login_failed_connect_sns, 3000)
            } else if (user?.kakaoAccount?.email.isNullOrBlank()) {
                ToastUtil.show(context, R.string.login_not_found_email)
                logout()
            } else if (user != null && user.id != null) {
                Log.i(TAG, "user.id : " + user.id)
                // login_type is written separately. The three SNS keys are then saved together,
                // with commit writing them synchronously on the callback thread.
                Setting.set(context, "login_type", false)
                Setting.getEditor(context)
                        .putString("kind_sns", "kakao")
                        .putString("user_token", user.id.toString())
                        .putString("email", user.kakaoAccount?.email)
                        .commit()
            }
            callback?.invoke(user, error)
        }
    }

    /**
     * 피드 메시지 보내기
     *
     * @param context 컨텍스트
     */
    fun msgSend(context: Context, sns_msg: String, share_sns_img_url: String, skillup_history_url: String, hashtag: String) {
        // The content link and the single button both open skillup_history_url on web and mobile
        // web.
        val defaultFeed = FeedTemplate(
                content = Content(
                        title = sns_msg,
                        imageUrl = share_sns_img_url,
                        link = Link(
                                webUrl = skillup_history_url,
                                mobileWebUrl = skillup_history_url
                        ),
                        description = hashtag
                ),
                buttons = listOf(
                        Button(
                                title = "웹으로 보기",
                                link = Link(
                                        webUrl = skillup_history_url,
                                        mobileWebUrl = skillup_history_url
                                )
                        )
                )
        )
        // 카카오톡 공유 가능 여부 확인
        if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
            ShareClient.instance.shareDefault(context, defaultFeed) { sharingResult, error ->
                if (error != null) {
                    Log.e(TAG, "카카오톡 공유 실패", error)
                } else if (sharingResult != null) {
                    Log.d(TAG, "카카오톡 공유 성공 ${sharingResult.intent}")
                    // The SDK only returns the intent; it must be started here to open KakaoTalk.
                    context.startActivity(sharingResult.intent)

                    // 공유 결과의 경고 메시지 출력
                    Log.w(TAG, "Warning Msg: ${sharingResult.warningMsg}")
                    Log.w(TAG, "Argument Msg: ${sharingResult.argumentMsg}")
                }
            }
        } else {
            // 카카오톡 공유 불가: 웹 공유 사용
            val sharerUrl = WebSharerClient.instance.makeDefaultUrl(defaultFeed)

            // 1. CustomTabs으로 웹 브라우저 열기

            // 1-1. CustomTabs으로 Chrome 브라우저 열기
            try {
                // The second attempt runs only if the first one fails.
                KakaoCustomTabsClient.openWithDefault(context, sharerUrl)
                return
            } catch(e: UnsupportedOperationException) {
                // CustomTabs으로 Chrome 브라우저 열기 실패
            }

            // 1-2. CustomTabs으로 디바이스 기본 브라우저 열기
            try {
                // If no browser is installed, both exceptions are swallowed and nothing is shown.
                KakaoCustomTabsClient.open(context, sharerUrl)
            } catch (e: ActivityNotFoundException) {
                // 디바이스에 설치된 인터넷 브라우저가 없는 경우, 예외처리
            }
        }
    }

    /**
     * 카카오톡으로 로그인을 시도
     *
     * @param context 컨텍스트
     */
    fun tryLoginWithKakaoTalk(context: Context) {
        // Kotlin default arguments are not visible from Java without @JvmOverloads. This form is
        // the same as passing a null callback.
        tryLoginWithKakaoTalk(context, null)
    }

    /**
     * 카카오로 회원정보를 업데이트
     *
     * @param context 컨텍스트
     */
    fun updateUserAccountInfoByKakao(context: Context) {
        updateUserAccountInfoByKakao(context, null)
    }

    /**
     * 카카오 계정과 연동(로그인)
     *
     * @param context 컨텍스트
     */
    fun tryLoginWithKakaoAccount(context: Context) {
        tryLoginWithKakaoAccount(context, null)
    }
}
