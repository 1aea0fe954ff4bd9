/*
 * Sets up the app process once at start: it stores itself as the shared instance, initializes the
 * Kakao SDK, creates the notification channel, configures image loading, turns on Firebase
 * Analytics and Crashlytics collection, and registers a connectivity receiver. The analytics
 * helpers share the webTag field. reportWebLink stores a tag, and the next reportFAScreen for
 * WebView_Activity uses that tag as the screen name and then clears it. Every analytics method
 * needs onCreate to have run first, because firebaseAnalytics is lateinit.
 */
package com.jalrenix.v3.application

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.jalrenix.v3.R
import com.jalrenix.v3.util.Setting
import com.jalrenix.v3.util.media.UniversalImageLoader
import com.jalrenix.v3.util.net.NetworkChangeReceiver
import com.jalrenix.v3.util.net.api.bean.UserInfo
import com.kakao.sdk.common.KakaoSdk
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType

class ApplicationController: MultiDexApplication() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

        companion object {
            private var  obj: ApplicationController? = null

            /**
             * Stays null until onCreate runs.
             */
            val instance: ApplicationController?
                get() = obj


            @JvmField
            var isDartAppRun = false
        }

    override fun onCreate() {
        super.onCreate()
            // Assigned before any other setup, so instance is non-null for the rest of onCreate
            // and after it.
            obj = this

        // for kakao
        KakaoSdk.init(this, getString(R.string.kakao_app_key))

        registerFCMChannel()
        setImageLoader()
        UniversalImageLoader.getInstance(applicationContext)
        firebaseAnalytics = Firebase.analytics  // firebaseAnalytics 초기화
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)    // 로그 수집 활성화
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)    // crashlytics 로그 수집
        // Network loss reaches the screens as broadcast_network_disable_key (Disconnect_Activity).
        registerReceiver(NetworkChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so the secondary dex files are loaded before onCreate
        // executes.
        MultiDex.install(this)
    }

    /**
     * An empty value means no web link is pending; reportWebLink fills it and reportFAScreen
     * always empties it.
     */
    private var webTag = ""

    fun setUserProperty() {
        // Calling this before onCreate throws UninitializedPropertyAccessException, because
        // firebaseAnalytics is not yet assigned.
        firebaseAnalytics.setUserId(UserInfo.getAccountId(applicationContext))
        firebaseAnalytics.setUserProperty("m_seq", UserInfo.getMSeq(applicationContext))
        firebaseAnalytics.setUserProperty("nationcode", UserInfo.getNationCode(applicationContext))
    }

    // 화면 경로 설정
    fun reportFAScreen(screenName: String, activity: Activity, className: String) {
        // Example: reportWebLink("12") sets webTag to "W_12". A later call with className
        // "webview_activity" matches regardless of case, so the screen is named W_12 and no second
        // select_screen event is logged.
        if(className.equals("WebView_Activity", ignoreCase = true) && webTag.length>0) {
            firebaseAnalytics.setCurrentScreen(activity, webTag, className)
        } else {
            val bundle = ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.ITEM_ID, screenName)
                param(FirebaseAnalytics.Param.ITEM_NAME, screenName)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "screen")
            }.getBundle()
            firebaseAnalytics.logEvent(
                "select_screen",
                bundle
            )
            firebaseAnalytics.setCurrentScreen(activity, screenName, className)
        }
        // Cleared on both branches, so a web tag applies only to the very next screen report.
        webTag = ""
    }

    fun reportWebLink(index: String) {
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.ITEM_ID, "W_"+index)
            param(FirebaseAnalytics.Param.ITEM_NAME, "W_"+index)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "screen")
        }.getBundle()
        webTag = "W_"+index
        firebaseAnalytics.logEvent("select_screen", bundle)
    }

    // Notification Channel 초기화,
    private fun registerFCMChannel() {

        // Notification channels exist only from API 26.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return


        // The flag defaults to true, so the channel is built on first launch only. It is set to
        // false before creation, so if the NotificationManager cast yields null, the channel is
        // not retried on later launches.
        if(Setting.getBoolean(this, "is_regist_channel_fcm_oreo_key", true)) {
            Setting.set(this, "is_regist_channel_fcm_oreo_key", false)

            val channel_id = getString(R.string.default_notification_channel_id)
            val channel_name = getString(R.string.default_notification_channel_name)
            val channel: NotificationChannel

            channel = NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(true)
            channel.lightColor = R.color.icon_color
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 100, 200)
            // On the lock screen the notification is shown with its content hidden.
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let {
                it.createNotificationChannel(channel)
            }
        }
    }

    private fun setImageLoader() {
        val config = ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build()
        // Initializes the global ImageLoader singleton. Threads run at priority 3 (NORM_PRIORITY 5
        // minus 2), and LIFO order loads the most recently requested images first.
        ImageLoader.getInstance().init(config)
    }
}
