/*
 * Keeps one full-screen overlay view above all apps and decides its colour and opacity.
 * applyCurrent picks, in order, the foreground app's enabled row (set by runForegroundChange),
 * reading mode, night mode, and then the stored main colour. Broadcasts from the app's screens,
 * workers and notification buttons switch modes, show previews or apply presets, then call
 * applyCurrent again. While auto brightness or its preview is on, the light sensor sets only the
 * opacity. The ongoing notification is rebuilt whenever the ticked preset changes.
 */
package com.privitra.autoscreenbrightness.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.brightness.util.AppConstants
import app.foreground.ForegroundPackageChecker
import com.common.module.storage.AppPref
import com.privitra.autoscreenbrightness.R
import com.privitra.autoscreenbrightness.activities.MainActivity
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.AppDatabase
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.tables.TblSelectedApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Foreground service that lays one full-screen, untouchable view over the screen. The view shows
 * the main screen's colour and opacity, or the foreground app's own row, the running night or
 * reading mode, a mode screen's preview, or the light sensor's opacity.
 */
class DimmerService : Service(), SensorEventListener {

    /**
     * These are set in onCreate, and every other member relies on onCreate having run.
     */
    private lateinit var windowManager: WindowManager
    private lateinit var overlayView: View
    private lateinit var sensorManager: SensorManager
    private lateinit var foregroundPackageChecker: ForegroundPackageChecker

    // Preset marked in the notification (CLICKED_ITEM_INDEX): 0 custom colour, 1 to 5 the presets.
    private var selectedIndex = -1
    private var nightModeOn = false
    private var readingModeOn = false
    /**
     * True while sensor readings drive the opacity, so the first reading after auto brightness
     * ends can restore what applyCurrent shows.
     */
    private var sensorInForce = false

    // The enabled per-app row of the app in front, or null.
    private var appSetting: TblSelectedApp? = null

    // Notification presets in CLICKED_ITEM_INDEX order 1 to 5: action, label, colour.
    private val presets = listOf(
        Triple(AppConstants.getMoonClickedKey(), R.string.moon, R.color.color_moon_light),
        Triple(AppConstants.getCandleClicked(), R.string.candle, R.color.color_candle_light),
        Triple(AppConstants.getBulbClicked(), R.string.light_bulb, R.color.fluorescent_lamp_light),
        Triple(AppConstants.getLampClickedKey(), R.string.lamp, R.color.incandescent_lamp_light),
        Triple(AppConstants.getSunsetClicked(), R.string.sunset, R.color.sun_down_light)
    )

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AppConstants.getBroadcastActionDefaultColorChange() -> showMainColor()
                AppConstants.getStopServiceFromNotification() -> {
                    // The stored flag is cleared first, so the service is recorded as off before
                    // stopSelf leads to onDestroy.
                    AppPref.getInstance().setValue(AppConstants.getServiceEnabledKey(), false)
                    stopSelf()
                }
                AppConstants.getUpdateNotification() -> {
                    // Without the extra, the current index stays; the notification is then redrawn
                    // with the new tick.
                    selectedIndex = intent.getIntExtra(AppConstants.getClickedItemIndexKey(), selectedIndex)
                    notificationManager().notify(AppConstants.getCustomNotificationId(), buildNotification())
                }
                // Previews night mode at the sent opacity, or 30 when the extra is missing; the
                // mode flags stay unchanged.
                AppConstants.getBroadcastActionPreviewNightModeStart() ->
                    setOverlay(nightModeColor(), intent.getIntExtra("NIGHT_MODE_PROGRESS_FOR_PREVIEW", 30))
                AppConstants.getBroadcastActionPreviewReadingModeStart() ->
                    setOverlay(intent.getIntExtra("COLOR_FOR_PREVIEW", Color.WHITE), intent.getIntExtra("OPACITY_FOR_PREVIEW", 50))
                // Ending a preview redraws whatever is in force, so the preview leaves no trace.
                AppConstants.getBroadcastActionPreviewNightModeEnd(),
                AppConstants.getBroadcastActionPreviewReadingModeEnd() -> applyCurrent()
                // Night and reading mode exclude each other, so starting one turns the other off.
                AppConstants.getBroadcastActionNightModeWorkStart() -> setModes(night = true, reading = false)
                AppConstants.getBroadcastActionReadingModeWorkStart() -> setModes(night = false, reading = true)
                // Ending either mode clears both and falls back to the main colour.
                AppConstants.getBroadcastActionNightModeWorkEnd(),
                AppConstants.getBroadcastActionReadingModeWorkEnd() -> showMainColor()
                else -> {
                    // An unknown action gives indexOfFirst -1, so index is 0 and nothing happens;
                    // the candle action gives 1, so index is 2.
                    val index = presets.indexOfFirst { it.first == intent.action } + 1
                    if (index > 0) applyPreset(index)
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // A value of -1 ticks no preset until one is chosen.
        selectedIndex = AppPref.getInstance().getValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", -1)
        // On Android 8 and later, the channel must exist before the first notification is posted
        // on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(
                NotificationChannel(
                    AppConstants.getCustomNotificationChannel(),
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        // The service goes to the foreground right away, before the overlay is built, as the
        // system expects soon after a foreground service starts.
        startForeground(AppConstants.getCustomNotificationId(), buildNotification())

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        overlayView = View(this)
        // The window is untouchable and unfocusable, so touches and keys reach the apps below; it
        // is translucent, so the view's alpha blends with them.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        // From Android 12 touches pass through another app's overlay only up to 0.8 window opacity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) params.alpha = 0.8f
        windowManager.addView(overlayView, params)
        // The first draw uses what is in force before any broadcast or sensor reading arrives.
        applyCurrent()

        val filter = IntentFilter().apply {
            addAction(AppConstants.getBroadcastActionDefaultColorChange())
            addAction(AppConstants.getStopServiceFromNotification())
            addAction(AppConstants.getUpdateNotification())
            addAction(AppConstants.getBroadcastActionPreviewNightModeStart())
            addAction(AppConstants.getBroadcastActionPreviewNightModeEnd())
            addAction(AppConstants.getBroadcastActionPreviewReadingModeStart())
            addAction(AppConstants.getBroadcastActionPreviewReadingModeEnd())
            addAction(AppConstants.getBroadcastActionNightModeWorkStart())
            addAction(AppConstants.getBroadcastActionNightModeWorkEnd())
            addAction(AppConstants.getBroadcastActionReadingModeWorkStart())
            addAction(AppConstants.getBroadcastActionReadingModeWorkEnd())
            // Each preset's action is registered too; the receiver's else branch resolves them.
            presets.forEach { addAction(it.first) }
        }
        // Every sender is this app (its screens, workers and notification buttons).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the flag exists from
            // Android 13 on.
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // A device without a light sensor gets no readings, and the overlay keeps what
        // applyCurrent set.
        sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }

        foregroundPackageChecker =
            ForegroundPackageChecker(this, ForegroundPackageCallback(this)::forwardForegroundPackage)
        foregroundPackageChecker.start()
    }

    override fun onDestroy() {
        // Each registration made in onCreate is undone before the overlay view is removed.
        foregroundPackageChecker.stop()
        sensorManager.unregisterListener(this)
        unregisterReceiver(receiver)
        windowManager.removeView(overlayView)
        super.onDestroy()
    }

    /**
     * While auto brightness runs (CAN_SET_SENSOR_VALUE) or its screen previews it
     * (CAN_ACTIVE_FOR_PREVIEW), the lux value sets the opacity: the darker the room, the stronger
     * the dimming. The main screen's slider follows the broadcast value.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val pref = AppPref.getInstance()
        if (!pref.getValue("CAN_SET_SENSOR_VALUE", false) && !pref.getValue("CAN_ACTIVE_FOR_PREVIEW", false)) {
            // Auto brightness has ended: what is in force comes back at the next reading.
            if (sensorInForce) {
                sensorInForce = false
                applyCurrent()
            }
            return
        }
        sensorInForce = true
        // Readings above 1000 lux count as 1000, so very bright light gives the same opacity as
        // 1000 lux.
        val lux = event.values[0].coerceIn(0f, MAX_LUX)
        // The opacity ends are given reversed, 80 then 0, so lower lux gives higher opacity, up to
        // MAX_SENSOR_OPACITY.
        val opacity = AppConstants.mapValue(lux, 0f, MAX_LUX, MAX_SENSOR_OPACITY, 0f).toInt()
        AppConstants.setSensorValue(opacity)
        // Only the alpha changes here; the colour stays as applyCurrent last set it.
        overlayView.alpha = opacity / 100f
        sendBroadcast(Intent(AppConstants.getSensorChangeKey()).putExtra(AppConstants.getSensorValueKey(), opacity))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun setOverlay(color: Int, opacity: Int) {
        overlayView.setBackgroundColor(color)
        // Opacity is a percentage from 0 to 100, so 30 becomes alpha 0.3 on the view, drawn inside
        // the window's own alpha.
        overlayView.alpha = opacity / 100f
    }

    private fun nightModeColor() = ContextCompat.getColor(this, R.color.color_candle_light)

    /** Shows what is in force now: the foreground app's row, reading mode, night mode or the main colour. */
    private fun applyCurrent() {
        val pref = AppPref.getInstance()
        val app = appSetting
        when {
            // An enabled app row wins over every mode, so presets and mode changes show only after
            // that app leaves the front.
            app != null -> setOverlay(app.color, app.opacity)
            readingModeOn -> setOverlay(
                pref.getValue("READING_MODE_COLOR", Color.WHITE),
                pref.getValue("READING_MODE_PROGRESS", 50)
            )
            nightModeOn -> setOverlay(nightModeColor(), pref.getValue("NIGHT_MODE_PROGRESS", 30))
            else -> setOverlay(
                pref.getValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", DEFAULT_COLOR),
                pref.getValue(OPACITY_KEY, DEFAULT_OPACITY)
            )
        }
    }

    private fun setModes(night: Boolean, reading: Boolean) {
        nightModeOn = night
        readingModeOn = reading
        applyCurrent()
    }

    private fun showMainColor() = setModes(night = false, reading = false)

    /** A notification preset: stored as the main screen's filter, shown, and marked. */
    private fun applyPreset(index: Int) {
        // Presets are 1-based here, so index 1 reads presets[0], the moon colour.
        AppPref.getInstance().setValue(
            "SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE",
            ContextCompat.getColor(this, presets[index - 1].third)
        )
        // The stored position lasts across restarts, since onCreate reads it back as
        // selectedIndex.
        AppPref.getInstance().setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", index)
        // A preset clears night and reading mode.
        showMainColor()
        selectedIndex = index
        notificationManager().notify(AppConstants.getCustomNotificationId(), buildNotification())
    }

    private fun notificationManager() = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    /**
     * setPackage keeps the broadcast inside this app, which suits the receiver registered as not
     * exported; distinct request codes and actions keep each button's PendingIntent separate.
     */
    private fun broadcastIntent(action: String, requestCode: Int) = PendingIntent.getBroadcast(
        this, requestCode, Intent(action).setPackage(packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    /** With NOTIFICATION_CONTROL off, only the icon and title a foreground service must show remain. */
    private fun buildNotification(): Notification {
        // Tapping the notification opens the main screen with the same notification mark that
        // getNotificationIntent sets.
        val openApp = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java).putExtra(AppConstants.getIsComeFromNotificationKey(), true),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, AppConstants.getCustomNotificationChannel())
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentIntent(openApp)
            .setOngoing(true)
        if (AppPref.getInstance().getValue("NOTIFICATION_CONTROL", true)) {
            // Six buttons in a custom view: the system shows at most three notification actions.
            val controls = RemoteViews(packageName, R.layout.notification_dimmer_controls)
            // The ids follow the presets' order, so ids[i] pairs with preset i + 1.
            val ids = intArrayOf(R.id.tvMoon, R.id.tvCandle, R.id.tvBulb, R.id.tvLamp, R.id.tvSunset)
            presets.forEachIndexed { i, preset ->
                val label = getString(preset.second)
                // The ticked preset's label gets a check-mark prefix: selectedIndex 2 marks the
                // candle, while 0 (custom colour) or -1 marks none.
                controls.setTextViewText(ids[i], if (i + 1 == selectedIndex) "\u2713 $label" else label)
                controls.setOnClickPendingIntent(ids[i], broadcastIntent(preset.first, i + 1))
            }
            // The off button uses request code 6, after the presets' codes 1 to 5.
            controls.setOnClickPendingIntent(R.id.tvOff, broadcastIntent(AppConstants.getStopServiceFromNotification(), 6))
            // DecoratedCustomViewStyle keeps the system header with the icon and app name around
            // the custom buttons.
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle()).setCustomContentView(controls)
        }
        return builder.build()
    }

    companion object {
        private const val OPACITY_KEY = "SELECTED_DEFAULT_OPACITY_FOR_DIMMER_SERVICE"
        private const val DEFAULT_OPACITY = 30
        private const val DEFAULT_COLOR = 0xFFFFB46B.toInt()
        private const val MAX_LUX = 1000f
        private const val MAX_SENSOR_OPACITY = 80f

        /**
         * Called with each new foreground package. An enabled row for it gives the overlay that
         * row's colour and opacity; any other package brings back what was shown before.
         */
        @JvmStatic
        fun runForegroundChange(service: DimmerService, packageName: String) {
            CoroutineScope(Dispatchers.IO).launch {
                // The database is read on the IO dispatcher, and a disabled row counts as no row.
                val row = AppDatabase.getInstance(service).appDatabaseDao()
                    .getAppByPackageName(packageName)?.takeIf { it.isEnable }
                withContext(Dispatchers.Main) {
                    // The overlay is redrawn only when the row differs by equals, so repeated
                    // reports of the same app do nothing; the service's fields are touched only on
                    // the main thread.
                    if (row != service.appSetting) {
                        service.appSetting = row
                        service.applyCurrent()
                    }
                }
            }
        }
    }
}
