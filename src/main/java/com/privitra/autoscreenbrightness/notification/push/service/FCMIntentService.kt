/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications. onMessageReceived
 * first stores a channel id and a per-message notification id in fields, then
 * sendOtherNotification reads them, picks the tap target and posts the notification unless the
 * stored REMOVE_ADS_KEY preference is true. Messages lacking a notification payload, title or body
 * are dropped.
 */
package com.privitra.autoscreenbrightness.notification.push.service

import android.content.Intent
import com.privitra.autoscreenbrightness.activities.SplashActivity
import com.privitra.autoscreenbrightness.application.BaseApplication
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import utils.showNotification
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {

    /**
     * Set by onMessageReceived just before sendOtherNotification reads it, so each message gets
     * its own id.
     */
    private var NOTIFICATION_ID = 0
    private var channelId: String? = null

    override fun onMessageReceived(message: RemoteMessage) {
        channelId = packageName + "PUSH"
        var notificationId: Int
        try {
            // Seconds since the epoch reduced modulo Int.MAX_VALUE so it fits an Int; for example
            // 5,000 ms gives 5.
            notificationId = (Date().time / 1000L % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback id in the range 10 to 9008.
            notificationId = Random().nextInt(8999) + 10
        }
        NOTIFICATION_ID = notificationId
        sendOtherNotification(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    private fun sendOtherNotification(message: RemoteMessage) {
        if (message.notification == null) return
        val title = message.notification?.title
        val body = message.notification?.body
        // Falls back to opening the splash screen when the flag cannot be read
        var isSplashEnabled = true
        try {
            isSplashEnabled = BaseApplication.isSplashEnabled()
        } catch (error: ExceptionInInitializerError) {
            error.printStackTrace()
        } catch (error: NoClassDefFoundError) {
            error.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        var notificationIntent: Intent? = if (isSplashEnabled) {
            Intent(applicationContext, SplashActivity::class.java)
        } else null
        // When the splash is disabled an empty Intent is used, so showNotification always receives
        // a non-null intent.
        if (notificationIntent == null) {
            notificationIntent = Intent()
        }
        if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            if (channelId != null) {
                if (title != null && body != null) {
                    showNotification(this, channelId!!, NOTIFICATION_ID, title, body, notificationIntent)
                }
            }
        }
    }
}
