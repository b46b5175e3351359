/*
 * Tracks which app is in the foreground by reading usage-stats events, and reports changes through
 * the callback. start registers a screen on/off receiver and runs one check. It then reports the
 * stored package, defaulting to this app, and schedules a one-second main-thread poll if
 * ForegroundCheckState allows it. Each check queries events from the last stored check time minus
 * 500 ms, takes the latest resumed package, and saves the time and package in AppPref. It calls
 * back only when the package changes. Screen off cancels polling, screen on resumes it, and stop
 * ends it through the active flag and unregisters the receiver.
 */
package app.foreground

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.brightness.util.OverlayPermissionDialog
import app.log.logMessage
import com.common.module.storage.AppPref
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ForegroundPackageChecker(
    private val context: Context,
    private val onChangeForegroundPackage: (String) -> Unit
) {

    private val usageStatsManager =
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself after each run, so one posted instance keeps polling every second until
     * active is false.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            if (!active) return
            checkForegroundPackage()
            handler.postDelayed(this, POLL_DELAY_MS)
        }
    }

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!active) return
            // Clearing first keeps a screen-on broadcast that arrives during polling from starting
            // a second chain of runs.
            handler.removeCallbacks(pollRunnable)
            if (intent.action == Intent.ACTION_SCREEN_ON) {
                handler.postDelayed(pollRunnable, POLL_DELAY_MS)
            }
        }
    }

    private var active = true

    fun stop() {
        active = false
        context.unregisterReceiver(screenReceiver)
    }

    fun start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(screenReceiver, IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
            }, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(screenReceiver, IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
            })
        }
        checkForegroundPackage()
        val foregroundPackage = AppPref(context).getValue("FOREGROUND_PACKAGE", context.packageName)
        onChangeForegroundPackage(foregroundPackage)
        // When disabled, no poll starts here, but a later screen-on broadcast still starts one.
        if (ForegroundCheckState.isEnabled(context)) {
            handler.postDelayed(pollRunnable, POLL_DELAY_MS)
        }

    }

    private fun checkForegroundPackage() {
        if (!OverlayPermissionDialog.hasUsageStatsPermission(context)) return
        val lastPackageTime = AppPref.getInstance().getValue("FOREGROUND_PACKAGE_TIME", 0L)
        // Going back 500 ms overlaps the previous window, so an event at its edge is not missed.
        // On the first run the stored time is 0, so from is -500 and findForegroundPackage caps
        // the search.
        val from = lastPackageTime - 500
        val oldPackage = AppPref.getInstance().getValue("FOREGROUND_PACKAGE", "")
        val to = System.currentTimeMillis()
        // Saved before the query, so the next check starts from this check's end time.
        AppPref(context).setValue("FOREGROUND_PACKAGE_TIME", to)
        logMessage("package name in screen = ", findForegroundPackage(from, to).toString())
        val newPackage = findForegroundPackage(from, to) ?: return
        if (newPackage == oldPackage) return

        AppPref(context).setValue("FOREGROUND_PACKAGE", newPackage)
        onChangeForegroundPackage(newPackage)

    }

    private fun queryForegroundPackage(from: Long, to: Long): String? {
        val usageEvents = usageStatsManager.queryEvents(from, to)
        return usageEvents.asResumedPackageSequence().lastOrNull()
    }

    /**
     * Reuses a single Event object and yields packages from foreground and resume events in order,
     * skipping "android", so lastOrNull gives the most recent one.
     */
    private fun UsageEvents.asResumedPackageSequence() = sequence {
        val event = UsageEvents.Event()
        while (getNextEvent(event)) {
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND ||
                event.eventType == UsageEvents.Event.ACTIVITY_RESUMED
            ) {
                if (event.packageName == "android") continue
                yield(event.packageName)
            }
        }
    }

    /**
     * Example: with from 0 and to 10,000,000 the gap exceeds one minute. It queries the last
     * minute first, and if that is empty, the span from 6,400,000 up to the start of that minute.
     */
    private fun findForegroundPackage(from: Long, to: Long) =
        if (to - from < QUERY_WINDOW_MS) {
            queryForegroundPackage(from, to)
        } else {
            // Look at the last minute first, then at most an hour before it
            val lastMinuteStart = to - QUERY_WINDOW_MS
            val fallbackStart = max(from, to - MAX_QUERY_WINDOW_MS)
            queryForegroundPackage(lastMinuteStart, to) ?: queryForegroundPackage(fallbackStart, lastMinuteStart)
        }

    companion object {
        private val POLL_DELAY_MS = TimeUnit.SECONDS.toMillis(1)
        private val QUERY_WINDOW_MS = TimeUnit.MINUTES.toMillis(1)
        private val MAX_QUERY_WINDOW_MS = TimeUnit.HOURS.toMillis(1)
    }

}
