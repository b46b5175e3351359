/*
 * Runs as a WorkManager job that starts or stops DimmerService according to its "message" input.
 * It acts only when the stored time-based flag is true.
 */
package com.privitra.autoscreenbrightness.workmanager

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.brightness.util.AppConstants
import com.privitra.autoscreenbrightness.services.DimmerService
import com.common.module.storage.AppPref

class MyWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        // Only start or stop the service while the stored flag is enabled
        val prefs = AppPref.getInstance()
        val preferencesKey = AppConstants.getTimeBaseEnabledKey()
        val timeBasedServiceEnabled = prefs.sharedPreferences.getBoolean(preferencesKey, false)
        // A disabled flag still returns success, so the job counts as finished and is not retried.
        if (!timeBasedServiceEnabled) return Result.success()
        val workerClassName = inputData.getString("message")
        // Any other message, or no message at all, does nothing and still returns success.
        when (workerClassName) {
            "Work Start" -> {
                // From Android 8 a background start must go through startForegroundService.
                ContextCompat.startForegroundService(context, Intent(applicationContext, DimmerService::class.java))
            }

            "Work End" -> {
                // Stopping a service that is not running is harmless; stopService simply reports
                // false.
                context.stopService(Intent(applicationContext, DimmerService::class.java))
            }
        }
        return Result.success()
    }

    companion object
}
