package com.privitra.autoscreenbrightness.application

import android.app.Application
import androidx.work.Configuration
import app.brightness.util.AppConstants
import app.brightness.util.AppOpenAdManager
import com.privitra.autoscreenbrightness.activities.SplashActivity

class BaseApplication : Application(), Configuration.Provider {

    /**
     * Id of the reminder notification (NotificationWorkManager); each reminder replaces the last.
     */
    val notificationId: Int
        get() = AppConstants.getNotificationRequestCode()

    override fun onCreate() {
        super.onCreate()
        // Set first: AppConstants' static initializer and AppPref.getInstance() read it.
        instance = this
        AppOpenAdManager.companion.getInstance(this)
    }

    /**
     * WorkManager initializes itself on demand from this configuration.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance

        /**
         * True when SplashActivity is the app's launcher entry, so that a push notification opens
         * the app through it.
         */
        @JvmStatic
        fun isSplashEnabled(): Boolean {
            val application = getInstance()
            return application.packageManager.getLaunchIntentForPackage(application.packageName)
                ?.component?.className == SplashActivity::class.java.name
        }
    }
}
