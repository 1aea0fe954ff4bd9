// Stand-in for Kakao SDK v2's UserApiClient (not served by any registry here); a sign-in service, so a plain
// stand-in that lets the app's own Kakao login run. Login issues a fresh token for the account that the
// setting below names (an error when it names none); me() answers that account while logged in; logout
// drops the token. Answers come on the main thread, after the call returns, as the SDK's do.
// The setting: SharedPreferences file "kakao_stand_in", keys "account_id" (a number, as a string) and
// "account_email"; where unset, the system properties "kakao.account.id" and "kakao.account.email".
// Login through KakaoTalk is offered when the KakaoTalk app (com.kakao.talk) is installed; it issues the
// token the same way.
package com.kakao.sdk.user

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.User

class UserApiClient {
    private val main = Handler(Looper.getMainLooper())
    private var token: OAuthToken? = null
    private var account: User? = null

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.kakao.talk", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(context, callback)

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(context, callback)

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        val user = account
        main.post {
            if (user == null) callback(null, IllegalStateException("Kakao: not logged in"))
            else callback(user, null)
        }
    }

    fun logout(callback: (error: Throwable?) -> Unit) {
        val wasIn = token != null
        token = null
        account = null
        main.post { callback(if (wasIn) null else IllegalStateException("Kakao: not logged in")) }
    }

    private fun login(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
        val prefs = context.getSharedPreferences("kakao_stand_in", Context.MODE_PRIVATE)
        val id = (prefs.getString("account_id", null) ?: System.getProperty("kakao.account.id"))?.toLongOrNull()
        val email = prefs.getString("account_email", null) ?: System.getProperty("kakao.account.email")
        if (id == null) {
            main.post { callback(null, IllegalStateException("Kakao: no account set")) }
            return
        }
        val issued = OAuthToken()
        token = issued
        account = User(id, Account(email))
        main.post { callback(issued, null) }
    }

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
