/*
 * Handles login and logout for one activity. login runs a background call chosen by the login_type
 * setting. When the result code is "001", it stores the result in UserInfo before calling
 * onSuccess. logout chains three steps through callbacks: a confirm dialog, a background server
 * logout that also signs out the SNS SDK, and local cleanup that resets settings and restarts at
 * the first login screen. The static logoutType records which SNS was signed out and is shared by
 * all instances.
 */
package com.jalrenix.v3.util

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.facebook.login.LoginManager
import com.jalrenix.v3.R
import com.jalrenix.v3.activity.login.LoginStep1Activity
import com.jalrenix.v3.application.KakaoSdkHelper
import com.jalrenix.v3.util.net.api.ApiManager
import com.jalrenix.v3.util.net.api.bean.JoinData
import com.jalrenix.v3.util.net.api.bean.LoginData
import com.jalrenix.v3.util.net.api.bean.UserInfo
import com.jalrenix.v3.util.thread.ATask
import com.jalrenix.v3.util.ui.DialogUtil
import com.jalrenix.v3.util.ui.ToastUtil
import com.jalrenix.v3.util.ui.UIUtil
import com.jalrenix.v3.widget.myGameDataWidgetService
import java.util.Locale

class LoginHelper(val activity: Activity) {

    companion object {
        /**
         * Set to 0 on each successful logout, then to 1 after a Facebook sign-out or 2 after a
         * Kakao sign-out. It keeps that value until the next successful logout.
         */
        @JvmStatic var logoutType: Int = 0
    }

    fun login(onSuccess: (LoginData) -> Unit, onFailure: () -> Unit) {
        ATask.executeVoidProgress(activity, activity.getString(R.string.progress_loading), false, object : ATask.OnTaskProgress {
            private var loginData: LoginData? = null
            override fun onPre() {}
            override fun onBG() {
                // login_type true selects the account login call; false selects the SNS login
                // call.
                loginData = if (Setting.getBoolean(activity, "login_type"))
                    ApiManager.login(activity)
                else
                    ApiManager.loginwithsns(activity)
            }
            override fun onCancel() {}
            override fun onPost() {
                // A null result from the background call triggers neither onSuccess nor onFailure.
                loginData?.let { data ->
                    Logg.d("loginData.code = ${data.code}")
                    if ("001" == data.code) {
                        UserInfo.setLoginData(activity, data)
                        onSuccess(data)
                    } else {
                        // onFailure runs before any system message dialog. A dialog appears only
                        // for codes "016" and "099", and only when system_data is non-null.
                        onFailure()
                        if ("016" == data.code ||
                            "099" == data.code) {
                            if (data.system_data != null) {
                                DialogUtil.showSystemMessage(activity, data.system_data, null)
                            }
                        }
                    }
                }
            }
        })
    }

    fun logout() {
        // Each step starts the next only on success, so Cancel in the dialog or a failed server
        // logout stops the chain before any local data is removed.
        showDialog { requestLogout { removeUserData() } }
    }

    private fun showDialog(complete: () -> Unit) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dlg_confirm)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txtTitle = dialog.findViewById<TextView>(R.id.txt_title)
        val txtContent = dialog.findViewById<TextView>(R.id.txt_content)
        txtTitle.visibility = View.VISIBLE
        txtTitle.setText(R.string.logout)
        txtContent.setText(R.string.logout_confirm_msg)

        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        // complete runs before dismiss, so the logout task starts while the dialog is still
        // showing.
        btnOk.setOnClickListener { complete(); dialog.dismiss() }
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun requestLogout(complete: () -> Unit) {
        ATask.executeResultProgress(activity, activity.getString(R.string.logouting_msg), false,
            object : ATask.OnTaskResultProgress {
                override fun onPre() {}
                override fun onBG(): Boolean {
                    // The result of the token deletion is ignored; only the Boolean from the
                    // logout call decides the outcome.
                    ApiManager.deleteDeviceTokenFromSendbird(activity)
                    return ApiManager.logout(activity)
                }
                override fun onCancel() {}
                override fun onPost(result: Boolean) {
                    if (!result) {
                        ToastUtil.show(activity, activity.getString(R.string.logout_fail_msg))
                    } else {
                        logoutType = 0
                        // Only SNS logins sign out an SDK. A "google" kind_sns, or any other
                        // value, does nothing and leaves logoutType at 0.
                        if (!Setting.getBoolean(activity, "login_type")) {
                            when {
                                "facebook" == Setting.getString(activity, "kind_sns") -> {
                                    LoginManager.getInstance().logOut()
                                    logoutType = 1
                                }
                                "kakao" == Setting.getString(activity, "kind_sns") -> {
                                    KakaoSdkHelper.logout()
                                    logoutType = 2
                                }
                                "google" == Setting.getString(activity, "kind_sns") -> {
                                }
                            }
                        }
                        complete()
                    }
                }
            })
    }

    private fun removeUserData() {
        // The nation code is read before clearData so it survives the wipe. It is then stored
        // upper-cased as no_session_nationcode, so "kr" becomes "KR".
        JoinData.nationcode = UserInfo.getNationCode(activity)
        UserInfo.clearData()
        clearWebViewCache()
        val countryCode = JoinData.nationcode.uppercase(Locale.ROOT)
        Setting.set(activity, "no_session_nationcode", countryCode)
        Setting.set(activity, "login_passed", false)
        Setting.set(activity, "account_username", "")
        Setting.set(activity, "account_password", "")
        // Resets the login mode to account login, so the next login call uses ApiManager.login.
        Setting.set(activity, "login_type", true)
        Setting.set(activity, "kind_sns", "")
        Setting.set(activity, "login_c_seq", "")
        Setting.set(activity, "sendbird_user_id", "")
        Setting.set(activity, "execute_first", true)
        activity.startService(Intent(activity, myGameDataWidgetService::class.java))
        activity.finish()
        UIUtil.startActivity(activity, Intent(activity, LoginStep1Activity::class.java))
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1)
    }

    private fun clearWebViewCache() {
        // A temporary WebView is created only to clear the app's WebView cache, disk files
        // included, and is destroyed right afterward.
        val webView = WebView(activity)
        webView.clearCache(true)
        webView.destroy()
    }
}
