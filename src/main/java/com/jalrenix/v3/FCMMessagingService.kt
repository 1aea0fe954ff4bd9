/*
 * Receives Firebase Cloud Messaging tokens and messages and turns messages into system
 * notifications. onMessageReceived sends a data payload that has a sendbird key to a chat web
 * page, and any other data payload through a member check to the splash activity. A separate
 * notification payload, if present, is posted too, so one message can produce two notifications.
 * Each path builds an Intent, may fetch a bitmap over the network, and hands off to a builder that
 * creates the channel and wraps the Intent in a PendingIntent. Ids are fixed, 0 for big-style and
 * 1 for large-icon notifications, so a new one replaces the last with its id.
 */
package com.jalrenix.v3

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.SendBird
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.jalrenix.v3.activity.Splash_Activity
import com.jalrenix.v3.util.Setting
import com.jalrenix.v3.util.net.api.bean.UserInfo
import com.jalrenix.v3.util.net.web.WebView_Activity
import com.jalrenix.v3.util.ui.StringUtil

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class FCMMessagingService : FirebaseMessagingService() {

  companion object {
    /**
     * Bodies longer than this many characters, with no image, get an expandable BigTextStyle.
     */
    private const val LIMIT_BIG_TEXT_STYLE_SIZE = 40
    /**
     * Channel id used by every notification here and by createNotificationChannel.
     */
    private const val CHANNEL_ID = "FCM"

    private const val CHAT_DOMAIN = "https://chat.service.example"


  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)

    // Stores each newly issued registration token under fcm_token.
    Setting.set(this, "fcm_token", token)

  }

  /**
   *            run             :    알림 타입
   *            message_t       :   알림 타입
   *            p_seq           :   fcm_push_key 로 저장되는 값
   *            e_seq           :
   *            m_seq           :   회원번호
   *            content_needlogin    :  로그인 체크 여부
   *            content_comparemseq  :  N 이 아니면 m_seq값 동일여부 확인
   *
   *            title           :   제목
   *            message         :   내용
   *            img_url         :   이미지
   */
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)

    // The data block runs only when the data map has entries.
    remoteMessage.data.takeIf {
      it.isNotEmpty()

    }?.let { data ->
      if (this.isSendBirdMessage(remoteMessage) == true) {
        // The sendbird value is a JSON string that Gson maps onto SendBird and its nested sender
        // and channel.
        val sendbirdJson = data["sendbird"]
        val sendBird: SendBird =
            Gson().fromJson(sendbirdJson, SendBird::class.java)

        val senderName = sendBird.sender.name
        val message = data["message"]
        // Blocking network fetch; null when profileUrl is null or the download fails, which leaves
        // the notification without a large icon.
        val senderBitmap = this.getBitmapByUrl(sendBird.sender.profileUrl)

        val url = "$CHAT_DOMAIN/?channel_url=${sendBird.channel.channelUrl}"
        val intent = Intent(this, WebView_Activity::class.java)
        // SINGLE_TOP reuses a WebView_Activity already at the top of the stack instead of stacking
        // another.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("web_url", url)
        intent.putExtra("web_title", "")
        intent.putExtra("web_header", true)
        intent.putExtra("web_cookie_remove", false)
        intent.putExtra("web_auth_required", true)

        createLargeIconNotification(senderName, message, intent, senderBitmap)
      } else {
        // Returns when m_seq is present, content_comparemseq is not N in any case, and m_seq
        // differs from the stored member number; e.g. m_seq 12, compare Y, stored 34 returns.
        // Since let is inline, this return leaves onMessageReceived, so the notification payload
        // below is skipped too.
        val m_seq = remoteMessage.data["m_seq"]
        // 다른 회원에게 온 알림은 무시한다.
        if (m_seq.isNullOrEmpty() == false
            &&
            "N"
                .equals(remoteMessage.data["content_comparemseq"], ignoreCase = true) == false
            &&
            m_seq
                .equals(UserInfo.getMSeq(this@FCMMessagingService), ignoreCase = true) == false
        ) {
          return
        }
        // Keeps the last p_seq under fcm_push_key, writing only when the stored value is unset or
        // different.
        val fcmPushKey = Setting
            .getString(this@FCMMessagingService.applicationContext, "fcm_push_key", null)
        val p_seq = remoteMessage.data["p_seq"]
        // null 이거나 값이 다른 경우에 다시 저장 해준다.
        if (fcmPushKey == null
            || fcmPushKey != p_seq
        ) {
          Setting
              .set(this@FCMMessagingService.applicationContext, "fcm_push_key", p_seq)
        }
        val pushIntent = Intent(this@FCMMessagingService, Splash_Activity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing splash activity forward and clears the
        // activities above it instead of creating another.
        pushIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
            or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        pushIntent
            .putExtra("push_run", remoteMessage.data["run"])
        pushIntent
            .putExtra("push_type", remoteMessage.data["message_t"])
        pushIntent
            .putExtra("push_pseq", remoteMessage.data["p_seq"])
        pushIntent
            .putExtra("push_eseq", remoteMessage.data["e_seq"])
        pushIntent
            .putExtra("push_mseq", remoteMessage.data["m_seq"])
        // Same key as above, so this put replaces push_type: type when present, message_t
        // otherwise.
        pushIntent
            .putExtra("push_type", remoteMessage.data["type"] ?: remoteMessage.data["message_t"])
        pushIntent
            .putExtra(
                "content_comparemseq",
                remoteMessage.data["content_comparemseq"]
            )
        pushIntent
            .putExtra(
                "content_needlogin",
                remoteMessage.data["content_needlogin"]
            )
        pushIntent
            .putExtra(
                "content_needtracking",
                remoteMessage.data["content_needtracking"]
            )

        // Text fields pass through StringUtil.Decoder; a null title result falls back to the app
        // string.
        val title = StringUtil.Decoder(remoteMessage.data["title"]) ?: getString(R.string.PHOENIXDARTS)
        val body = StringUtil.Decoder(remoteMessage.data["message"])
        val imageUrl = StringUtil.Decoder(remoteMessage.data["img_url"])
        // A downloaded img_url image makes the notification a big-picture one.
        val imageUrlBitmap = this.getBitmapByUrl(imageUrl)
        this.createBigStyleNotification(title, body, pushIntent, imageUrlBitmap)
      }
    }

    // notification 이 있는경우
    remoteMessage.notification?.let { notification ->
      val intent = Intent(this, Splash_Activity::class.java)
      intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
          or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      // A null imageUrl becomes the text null, which URL rejects as malformed, so the bitmap is
      // then null.
      val largeImageBitmap = this.getBitmapByUrl("${notification.imageUrl}")
      this.createLargeIconNotification(
          notification.title, notification.body,
          intent, largeImageBitmap
      )
    }


  }

  private fun isSendBirdMessage(remoteMessage: RemoteMessage): Boolean {
    // The mere presence of the sendbird key decides the route, whatever its value.
    return remoteMessage.data["sendbird"] != null
  }

  /**
   * Downloads and decodes synchronously; a null or malformed URL (MalformedURLException is an
   * IOException) or an I/O failure gives null, and decodeStream returns null for data it cannot
   * decode.
   */
  private fun getBitmapByUrl(url: String?): Bitmap? {
    return try {
      val imageUrl = URL(url)
      val connection = imageUrl.openConnection()
      // use closes the stream and finally disconnects an HTTP connection, on success or failure.
      try {
        connection.getInputStream().use { inputStream ->
          BitmapFactory.decodeStream(inputStream)
        }
      } finally {
        (connection as? HttpURLConnection)?.disconnect()
      }
    } catch (e: IOException) {
      null
    }
  }

  /**
   * The channel is created before notify because from API 26 a notification on a channel that does
   * not exist is not shown.
   */
  private fun createBigStyleNotification(
    title: String?,
    body: String?,
    intent: Intent,
    largeIcon: Bitmap?
  ) {
    val notificationManager =
        this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    // 오레오 부터는 채널을 설정해줘야 함
    // Create Channel
    this.createNotificationChannel()

    // 푸시 알림을 Builder를 이용하여 만듭니다.
    val builder: NotificationCompat.Builder =
        this.createDefaultNotificationBuilder(title, body, intent)
            .setLargeIcon(largeIcon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(Notification.DEFAULT_ALL)


    // An image takes priority: a bitmap gives BigPictureStyle, otherwise a body over 40 characters
    // gets BigTextStyle, e.g. 41 characters expands while 40 stays the plain layout.
    if (largeIcon != null) {
      val bigStyle = NotificationCompat.BigPictureStyle(builder)
      bigStyle.setBigContentTitle(title)
      bigStyle.setSummaryText(body)
      bigStyle.bigPicture(largeIcon)
      builder.setStyle(bigStyle)
    } else if (body != null
        && body.length > LIMIT_BIG_TEXT_STYLE_SIZE
    ) {
      val bigTextStyle = NotificationCompat.BigTextStyle(builder)
      bigTextStyle.setBigContentTitle(title)
      bigTextStyle
          .bigText(body)
      builder.setStyle(bigTextStyle)
    }

    // 푸시 알림을 전달합니다.
    notificationManager.notify(0, builder.build())
  }

  /** using large icon only  */
  private fun createLargeIconNotification(
    title: String?,
    body: String?,
    intent: Intent,
    largeIcon: Bitmap?
  ) {
    // No expanded style is set, so the bitmap shows only as the collapsed large icon.
    val notificationManager =
        this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    // Create Channel
    this.createNotificationChannel()

    // 푸시 알림을 Builder를 이용하여 만듭니다.
    val builder =
        this.createDefaultNotificationBuilder(title, body, intent)
            .setLargeIcon(largeIcon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(Notification.DEFAULT_ALL)


    // 푸시 알림을 전달합니다.
    notificationManager.notify(1, builder.build())
  }

  private fun createDefaultNotificationBuilder(
    title: String?,
    body: String?,
    intent: Intent
  ): NotificationCompat.Builder {

    // Request code 0 for splash intents carrying push_pseq, else 1; with FLAG_UPDATE_CURRENT a
    // later notification with the same code updates the extras of the earlier PendingIntent.
    val requestCode = if (intent.hasExtra("push_pseq")) 0 else 1
    val pendingIntent: PendingIntent =
        if (this.isColdStart == true) {
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntentWithParentStack(intent)

          stackBuilder.getPendingIntent(
              requestCode, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
              ) PendingIntent.FLAG_UPDATE_CURRENT
              else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
          )!!
        } else {
          PendingIntent.getActivity(
              this, requestCode,
              intent, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
              ) PendingIntent.FLAG_UPDATE_CURRENT
              else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
          )
        }
    // Auto-cancel removes the notification when it is tapped.
    return NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_launcher_transparent)
        .setColor(ContextCompat.getColor(this, R.color.icon_color))
        .setContentTitle(title)
        .setContentText(body)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
  }

  /**
   * True when the app has no tasks at all; checked afresh on every read.
   */
  private val isColdStart: Boolean
    get() {
      val activityManager =
          this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
      val list = activityManager.getAppTasks()
      return list.isEmpty()
    }

  private fun createNotificationChannel() {
    // Channels exist only from API 26; creating an existing channel id again keeps the user's
    // settings, so this can run before every notify.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      val importance: Int = NotificationManager.IMPORTANCE_HIGH
      val NOTIFICATION_CHANNEL_ID = CHANNEL_ID
      val notificationChannel: NotificationChannel?
      val name: CharSequence = this.getString(R.string.default_notification_channel_name)
      // The description uses the same string resource as the name.
      val description: String = this.getString(R.string.default_notification_channel_name)
      notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
      notificationChannel.description = description

      val notificationManager =
          this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

      notificationManager.createNotificationChannel(notificationChannel)
    }
  }
}
