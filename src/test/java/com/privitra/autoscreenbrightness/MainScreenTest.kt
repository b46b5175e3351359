/*
 * Drives MainActivity under Robolectric and follows the DimmerService it starts: the on/off
 * switch, the overlay window the service adds, the opacity slider, colour presets and the custom
 * colour, the notification's buttons, navigation and the dialogs. Robolectric records a started
 * service without running it, so switchOn takes the recorded intent, builds and starts the
 * service, and lists it as running in the shadow ActivityManager; ended reverses both. Settings
 * carry between activity instances through AppPref, which is how the tests check that a choice is
 * kept. overlays() keeps only TYPE_APPLICATION_OVERLAY windows, so screens and dialogs are
 * ignored, and controls() inflates the notification's RemoteViews so its buttons can be read and
 * pressed.
 */
package com.privitra.autoscreenbrightness

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerImpl
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.brightness.util.AppConstants
import com.common.module.storage.AppPref
import com.privitra.autoscreenbrightness.activities.AppListActivity
import com.privitra.autoscreenbrightness.activities.AutoModeActivity
import com.privitra.autoscreenbrightness.activities.MainActivity
import com.privitra.autoscreenbrightness.activities.SettingActivity
import com.privitra.autoscreenbrightness.notification.workmanager.NotificationWorkStart
import com.privitra.autoscreenbrightness.services.DimmerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.TimeUnit

/** The main screen and the dimmer service it starts. */
class MainScreenTest : AppTestBase() {

    private val pref get() = AppPref.getInstance()
    private val activityManager get() = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * Clicks post their work to the main looper, so each one is followed by idle() before anything
     * is checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): ActivityController<MainActivity> {
        // The notification permission is granted before setup, so every screen the tests open
        // starts with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private val MainActivity.serviceSwitch get() = binding.overlayServiceInclude.onOffFocusedSwitch

    /** Turns the switch on with the overlay permission and runs the service the activity started. */
    private fun switchOn(activity: MainActivity): ServiceController<DimmerService> {
        // With overlay permission granted, the click starts the service instead of opening the
        // permission dialog covered at 477.
        ShadowSettings.setCanDrawOverlays(true)
        activity.serviceSwitch.performClick()
        idle()
        // nextStartedService removes the recorded intent, so a later call returns only services
        // started afterwards.
        val intent = shadowOf(app).nextStartedService
        assertEquals(DimmerService::class.java.name, intent.component!!.className)
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        val service = Robolectric.buildService(DimmerService::class.java, intent).create().startCommand(0, 1)
        // Listing the service as running is what the activity's running-service check sees on
        // resume.
        shadowOf(activityManager).setServices(listOf(ActivityManager.RunningServiceInfo().apply { this.service = intent.component }))
        idle()
        return service
    }

    /** The system ends a stopped service. */
    private fun ended(service: ServiceController<DimmerService>) {
        service.destroy()
        shadowOf(activityManager).setServices(emptyList())
    }

    /** The views added as overlays over other apps (screens and dialogs are windows too). */
    private fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManagerImpl).views
            .filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    /**
     * single() fails on zero or several overlays, so each colour check also asserts there is
     * exactly one overlay.
     */
    private fun overlayColor() = (overlays().single().background as ColorDrawable).color

    private fun color(id: Int) = app.getColor(id)

    /**
     * The SRC_IN filter in the accent colour marks the selected preset icon; PorterDuffColorFilter
     * compares by colour and mode, so equality checks work.
     */
    private fun accent() = PorterDuffColorFilter(color(R.color.colorAccent), PorterDuff.Mode.SRC_IN)

    private fun notification() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .getNotification(AppConstants.getCustomNotificationId())

    /** The notification's button row as the system shows it. */
    private fun controls(): View = notification().contentView.apply(app, FrameLayout(app))

    private fun label(id: Int) = controls().findViewById<TextView>(id)!!.text.toString()

    private fun dialogClick(id: Int) {
        // The non-null assertion fails the test if the latest dialog lacks the expected button.
        ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun serviceSwitchStartsForegroundOverlayAndOffRemovesIt() {
        val main = open()
        val activity = main.get()
        val service = switchOn(activity)
        assertEquals(View.VISIBLE, activity.binding.overlayServiceInclude.onText.visibility)
        assertEquals(View.GONE, activity.binding.overlayServiceInclude.offText.visibility)
        // AppPref keeps the switch state, and the off click at 459 clears it.
        assertTrue(pref.getValue(AppConstants.getServiceEnabledKey(), false))
        val shadowService = shadowOf(service.get())
        assertEquals(AppConstants.getCustomNotificationId(), shadowService.lastForegroundNotificationId)
        assertEquals(AppConstants.getCustomNotificationChannel(), notification().channelId)
        // The overlay fills the screen; the not-focusable and not-touchable flags let input pass
        // through to the apps below.
        val params = overlays().single().layoutParams as WindowManager.LayoutParams
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width)
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height)
        val untouchable = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        assertEquals(untouchable, params.flags and untouchable)
        assertEquals(0xFFFFB46B.toInt(), overlayColor())
        // With fresh prefs the alpha is 0.30, which matches an opacity progress of 30, since alpha
        // is progress / 100 (see 508).
        assertEquals(0.30f, overlays().single().alpha, 0.001f)

        activity.serviceSwitch.performClick()
        idle()
        assertEquals(DimmerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(pref.getValue(AppConstants.getServiceEnabledKey(), true))
        assertEquals(View.VISIBLE, activity.binding.overlayServiceInclude.offText.visibility)
        // The overlay view is gone only after the service is destroyed, not when the stop is
        // requested.
        ended(service)
        assertTrue(overlays().isEmpty())

        // On resume the switch follows the service that runs.
        shadowOf(activityManager).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            // Listing the service as running again, with the switch off, shows that resume reads
            // the running state rather than the switch's last position.
            this.service = android.content.ComponentName(app, DimmerService::class.java)
        }))
        main.pause().resume()
        assertTrue(activity.serviceSwitch.isChecked)
    }

    @Test
    fun withoutOverlayPermissionTheSwitchGoesBackOff() {
        ShadowSettings.setCanDrawOverlays(false)
        val activity = open().get()
        activity.serviceSwitch.performClick()
        idle()
        dialogClick(R.id.tvAllow)
        // Allow opens the system overlay settings for this package for a result; cancelling leaves
        // the permission off, so the switch, the stored state and the started services all stay
        // off.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(activity.serviceSwitch.isChecked)
        assertEquals(View.VISIBLE, activity.binding.overlayServiceInclude.offText.visibility)
        assertFalse(pref.getValue(AppConstants.getServiceEnabledKey(), true))
        assertNull(shadowOf(app).nextStartedService)

        activity.serviceSwitch.performClick()
        idle()
        // Skip closes the dialog without starting anything.
        dialogClick(R.id.tvSkip)
        assertFalse(activity.serviceSwitch.isChecked)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun opacitySliderDimsAtOnceAndIsKept() {
        val activity = open().get()
        val service = switchOn(activity)
        val bar = activity.binding.opacityInclude.opacitySeekBar
        // One right-arrow key press raises the progress above the default of 30.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        idle()
        val moved = bar.progress
        assertTrue(moved > 30)
        // The running overlay takes the new alpha (progress / 100) at once, without restarting the
        // service.
        assertEquals(moved / 100f, overlays().single().alpha, 0.001f)

        ended(service)
        // A new activity reads the stored progress, and a restarted service applies it to its
        // overlay.
        val next = open().get()
        assertEquals(moved, next.binding.opacityInclude.opacitySeekBar.progress)
        switchOn(next)
        assertEquals(moved / 100f, overlays().single().alpha, 0.001f)
    }

    @Test
    fun colourFiltersRecolourMarkAndStopTimedModes() {
        // The night auto mode is preselected, so the mode switch starts on.
        pref.setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", AppConstants.getNightModeType())
        val activity = open().get()
        switchOn(activity)
        assertTrue(activity.binding.modeSwitch.isChecked)
        // Work tagged with the night-mode tag stands in for a scheduled timed job; result.get()
        // waits until it is enqueued, so the cancellation check at 533 is meaningful.
        val work = OneTimeWorkRequest.Builder(NotificationWorkStart::class.java).setInitialDelay(1, TimeUnit.HOURS)
            .addTag(AppConstants.getNightModeWorkManagerTag()).build()
        WorkManager.getInstance(app).enqueue(work).result.get()

        // Picking the lamp preset recolours the overlay, highlights the icon, stores position 4,
        // ticks the notification label, cancels the tagged work and turns the mode switch off; a
        // freshly opened screen still shows the lamp highlighted.
        activity.binding.lampIcon.performClick()
        idle()
        assertEquals(color(R.color.incandescent_lamp_light), overlayColor())
        assertEquals(accent(), activity.binding.lampIcon.colorFilter)
        assertEquals(4, pref.getValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", -1))
        assertEquals("\u2713 " + app.getString(R.string.lamp), label(R.id.tvLamp))
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state)
        assertFalse(activity.binding.modeSwitch.isChecked)
        assertEquals(accent(), open().get().binding.lampIcon.colorFilter)

        activity.binding.colorIcon.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog()
        // The preview tint is read before Done, so the check at 543 compares the overlay with the
        // colour the picker showed for progress 200.
        picker.findViewById<SeekBar>(R.id.sbColorPicker)!!.progress = 200
        val shown = picker.findViewById<View>(R.id.rlColorView)!!.backgroundTintList!!.defaultColor
        dialogClick(R.id.tvDone)
        assertEquals(shown, overlayColor())
        // A custom colour stores position 0 and removes the tick from the lamp label.
        assertEquals(0, pref.getValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", -1))
        assertEquals(app.getString(R.string.lamp), label(R.id.tvLamp))
        // The preset picked before is no longer highlighted.
        assertEquals(PorterDuffColorFilter(color(R.color.white), PorterDuff.Mode.SRC_IN), activity.binding.lampIcon.colorFilter)
    }

    @Test
    fun notificationButtonsRecolourAndStop() {
        val main = open()
        val service = switchOn(main.get())
        val buttons = controls()
        // The row is inflated once and its buttons are pressed by id, each press followed by
        // idle() so the work it queues has run before the checks.
        fun press(id: Int) = buttons.findViewById<View>(id)!!.performClick().also { idle() }
        press(R.id.tvMoon)
        assertEquals(color(R.color.color_moon_light), overlayColor())
        assertEquals("\u2713 " + app.getString(R.string.moon), label(R.id.tvMoon))
        assertEquals(accent(), main.get().binding.moonIcon.colorFilter)

        // With the screen closed (the system drops its receivers) the service acts alone.
        main.pause().stop().destroy()
        // Robolectric keeps receivers of a destroyed activity registered, so the receivers nested
        // in MainActivity are removed by hand; the recolour that follows must then come from the
        // service alone.
        shadowOf(app).registeredReceivers.filter { it.broadcastReceiver.javaClass.enclosingClass == MainActivity::class.java }
            .forEach { app.unregisterReceiver(it.broadcastReceiver) }
        press(R.id.tvCandle)
        assertEquals(color(R.color.color_candle_light), overlayColor())
        assertEquals("\u2713 " + app.getString(R.string.candle), label(R.id.tvCandle))
        assertEquals(2, pref.getValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", -1))

        // With NOTIFICATION_CONTROL off, the next press rebuilds the notification without the
        // custom button row, on the same channel.
        pref.setValue("NOTIFICATION_CONTROL", false)
        press(R.id.tvLamp)
        assertNull(notification().contentView)
        assertEquals(AppConstants.getCustomNotificationChannel(), notification().channelId)

        val again = open().get()
        // The off button makes the service stop itself, and the screen opened just before turns
        // its switch off.
        press(R.id.tvOff)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertFalse(again.serviceSwitch.isChecked)
        assertFalse(pref.getValue(AppConstants.getServiceEnabledKey(), true))
        ended(service)
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun navigationAndAppListGate() {
        val activity = open().get()
        val screen = shadowOf(activity)
        // The in-app icon stays hidden unless the installer is the Play Store package, which 615
        // sets.
        assertEquals(View.GONE, activity.binding.inAppIcon.visibility) // not installed from the Play Store
        activity.binding.settingsIcon.performClick()
        assertEquals(SettingActivity::class.java.name, screen.nextStartedActivity.component!!.className)
        activity.binding.autoModeRow.performClick()
        assertEquals(AutoModeActivity::class.java.name, screen.nextStartedActivity.component!!.className)

        activity.binding.specificAppRow.performClick()
        idle()
        // With the service off the per-app row only shows a toast and starts no screen.
        assertEquals(app.getString(R.string.please_turn_on_screen_service), ShadowToast.getTextOfLatestToast())
        assertNull(screen.nextStartedActivity)

        switchOn(activity)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Usage-stats access is set to ignored so the row asks for it; after Allow, the mode is
        // switched to allowed before the result comes back, and RESULT_OK then opens
        // AppListActivity.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        activity.binding.specificAppRow.performClick()
        idle()
        dialogClick(R.id.tvAllow)
        val access = screen.nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, access.action)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        screen.receiveResult(access, Activity.RESULT_OK, null)
        idle()
        assertEquals(AppListActivity::class.java.name, screen.nextStartedActivity.component!!.className)
    }

    @Test
    fun rateBuyAndExitDialogs() {
        // The Play Store installer name makes the rate link and the in-app icon act as for a store
        // install.
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        val activity = open().get()
        activity.binding.rateHomeIcon.performClick()
        idle()
        dialogClick(R.id.tvRateNow)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.dataString)

        assertEquals(View.VISIBLE, activity.binding.inAppIcon.visibility)
        activity.binding.inAppIcon.performClick()
        idle()
        dialogClick(R.id.tvBuy)
        idle()
        // The purchase does not complete here, so the remove-ads flag stays false and the icon
        // stays visible.
        assertFalse(pref.getValue("REMOVE_ADS_KEY", false))
        assertEquals(View.VISIBLE, activity.binding.inAppIcon.visibility)

        // Back shows an exit dialog: No keeps the screen open and Yes finishes it.
        activity.onBackPressed()
        idle()
        dialogClick(R.id.tvNo)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        idle()
        dialogClick(R.id.tvYes)
        assertTrue(activity.isFinishing)
    }
}
