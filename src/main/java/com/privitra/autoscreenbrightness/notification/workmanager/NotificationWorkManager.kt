/*
 * Worker that posts one local notification titled with the app name on a channel ending in
 * ANDROID, unless REMOVE_ADS_KEY is true.
 */
package com.privitra.autoscreenbrightness.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.privitra.autoscreenbrightness.R
import com.privitra.autoscreenbrightness.application.BaseApplication
import com.common.module.storage.AppPref
import utils.getNotificationIntent
import utils.showNotification

class NotificationWorkManager(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {


    override fun doWork(): Result {
        val channelID = "${context.packageName}ANDROID"
        val notificationIntent = getNotificationIntent(context)
        val title = context.resources.getString(R.string.app_name)
        val description = context.resources.getString(R.string.notification_description)

        if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            (applicationContext as BaseApplication).apply {
                // notificationId resolves against the BaseApplication receiver of apply, so the
                // cast fails if the application is another class.
                showNotification(context, channelID, notificationId, title, description, notificationIntent)
            }
        }

        // Reports success even when the notification is suppressed.
        return Result.success()
    }
}
