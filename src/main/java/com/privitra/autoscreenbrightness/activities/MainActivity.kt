/*
 * Drives the main screen of a screen dimmer: a switch starts or stops DimmerService behind the
 * overlay permission, five preset icons or a colour picker choose the tint, a slider sets opacity,
 * and a second switch turns a time-windowed auto mode on or off. The screen and the service share
 * state through AppPref keys such as the filter position, the dimmer colour, the opacity and the
 * selected auto-mode index, and they exchange broadcasts that carry no payload beyond an index or
 * a sensor value. A filter choice from an icon, from the colour picker or from an incoming
 * broadcast always stores the colour first and then sends the colour-change broadcast, so the
 * service reads the new value. onCreate runs init, which attaches every listener and registers two
 * receivers; onResume then loads pendingMode and syncs both switches, which fires those listeners;
 * onDestroy unregisters the receivers that init recorded.
 */
package com.privitra.autoscreenbrightness.activities

import android.Manifest
import android.animation.ObjectAnimator
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.privitra.autoscreenbrightness.R
import com.privitra.autoscreenbrightness.datalayers.serverad.OnAdLoaded
import com.privitra.autoscreenbrightness.notification.workmanager.NotificationWorkStart
import com.privitra.autoscreenbrightness.services.DimmerService
import com.common.module.storage.AppPref
import com.module.utils.UtilsKt.showDialogBuyAdFree
import com.module.utils.UtilsKt.showRateAppDialog
import app.databinding.ActivityMainBinding
import listeners.AppItemListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.brightness.util.ActivityUtils
import app.brightness.util.AppConstants
import app.brightness.util.DialogUtils
import app.brightness.util.OverlayPermissionDialog
import app.brightness.util.TimeUtils
import app.brightness.util.TimeWindowUtils
import utils.hasPermissions
import utils.isNetworkAvailable
import utils.rateApp
import utils.requestPermissions
import utils.showPurchasePendingDialog
import utils.showNoInternetDialog
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Serves as its own AppItemListener, receives ad callbacks through adLoad and onComplete, and
 * sends every icon click through the single onClick dispatcher.
 */
class MainActivity :
    BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
    AppItemListener,
    OnAdLoaded,
    View.OnClickListener {


    private var runnable: Runnable? = null
    private var autoModeActive = false
    private var isFlagSet: Boolean = false
    private var isPermissionRequested = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Assigned only in initUsageStats, and only once usage access has been granted; until then it
     * stays null.
     */
    private var usageStatsManager: UsageStatsManager? = null
    private var handler: Handler? = null


    /**
     * The settings screen returns no useful result code, so overlay permission is checked again on
     * return (onOverlayPermissionResult); if it is still denied, the switch is turned back off.
     * Registered as a property initializer so it exists before the activity is started; AndroidX
     * rejects registration after that point.
     */
    private val overlayPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onOverlayPermissionResult)

    /**
     * On return from the usage-access settings screen the ad flag is cleared, as it is after each
     * outside screen this activity opens, and the whole gate in openAppListIfAllowed is run again
     * from its first check.
     */
    private val usageAccessLauncher =
        registerForActivityResult(StartActivityForResult()) {
            BaseActivity.adFlag = false
            openAppListIfAllowed()
        }

    /**
     * Clears the ad flag only when the returned result code equals AppConstants.getRequestCode();
     * any other code leaves it as it was.
     */
    private val settingsLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == AppConstants.getRequestCode()) {
                BaseActivity.adFlag = false
            }
        }
    /**
     * Runs its launches on the IO dispatcher; setUpReceiveForPackageChange uses it.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    // The receivers that init registers; onDestroy unregisters them.
    private val registeredReceivers = mutableListOf<BroadcastReceiver>()

    /**
     * A missing key reads as false, so no dialog appears until a pending purchase has been
     * recorded; both init and onComplete call this check.
     */
    private fun checkPurchasePending() {
        if (AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
            showPurchasePendingDialog(this)
        }
    }

    /**
     * Animates the slider from its current progress to the target over 500 ms, for example from 30
     * to 75; ObjectAnimator drives setProgress, which reports fromUser as false, so the slider
     * listener neither stores nor broadcasts these steps. SeekBar clamps out-of-range targets, so
     * -1 ends at 0.
     */
    private fun animateProgressBar(progress: Int) {
        val animator = ObjectAnimator.ofInt(
            binding.opacityInclude.opacitySeekBar,
            "progress",
            *intArrayOf(
                binding.opacityInclude.opacitySeekBar.progress,
                progress
            )
        )
        animator.duration = 500L
        animator.start()
    }

    /**
     * Two gates in order: the dimmer service must be running, or a message is shown and nothing
     * else happens; then usage access must be granted, or a dialog offers
     * startDimmerOrRequestUsageAccess and its other button does nothing. AppListActivity opens
     * only when both checks pass.
     */
    private fun openAppListIfAllowed() {
        if (!TimeUtils.isServiceRunning(this, DimmerService::class.java)) {
            showMessage(getString(R.string.please_turn_on_screen_service), true)
            return
        }
        if (!hasUsageStatsPermission()) {
            DialogUtils.showUsageAccessDialog(
                this,
                { startDimmerOrRequestUsageAccess() },
                { })
        } else {
            startActivity(Intent(this, AppListActivity::class.java))
        }
    }

    private fun openAutoMode() {
        startActivity(Intent(this, AutoModeActivity::class.java))
    }

    /**
     * Delegates through startDimmerFlow to requestOverlayPermission, so starting always passes
     * through the overlay-permission check.
     */
    private fun startDimmer() {
        startDimmerFlow()
    }

    /**
     * Uses startForegroundService from Android O upward and plain startService below it. Without
     * the overlay permission it unchecks the switch, which fires onServiceSwitchChanged with
     * false, so the disabled state is stored and stopService is called as well as the write that
     * follows.
     */
    private fun startDimmerService() {
        if (Settings.canDrawOverlays(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(Intent(applicationContext, DimmerService::class.java))
            } else {
                startService(Intent(applicationContext, DimmerService::class.java))
            }
        } else {
            binding.overlayServiceInclude.onOffFocusedSwitch.isChecked = false
            AppPref.getInstance().setValue(AppConstants.getServiceEnabledKey(), false)
        }
    }


    /**
     * When the permission is missing, the dialog's first action opens this package's overlay
     * settings page through overlayPermissionLauncher, and its second unchecks the switch. When
     * the permission is already granted, the service starts at once and the enabled state is
     * stored.
     */
    private fun requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            OverlayPermissionDialog.show(
                this,
                {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                    overlayPermissionLauncher.launch(intent)
                },
                { binding.overlayServiceInclude.onOffFocusedSwitch.isChecked = false })
        } else {
            startDimmerService()
            AppPref.getInstance().setValue(AppConstants.getServiceEnabledKey(), true)
        }
    }

    /**
     * Reads pendingMode, which only onResume assigns, so it ends the night or reading mode the
     * screen last loaded; auto brightness or -1 sends nothing. Each select method calls it, so a
     * manual filter stops those scheduled modes.
     */
    private fun sendModeBroadcast() {
        if (pendingMode == AppConstants.getNightModeType()) {
            sendBroadcast(Intent(AppConstants.getBroadcastActionNightModeWorkEnd()))
        } else if (pendingMode == AppConstants.getReadingModeType()) {
            sendBroadcast(Intent(AppConstants.getBroadcastActionReadingModeWorkEnd()))
        }
    }

    /**
     * Enqueues a plain one-time request rather than unique work, so each call adds another
     * request; if TimeWindowUtils returns 45, NotificationWorkStart runs about 45 minutes later.
     */
    private fun scheduleNotificationWork() {
        val delayMinutes = TimeWindowUtils.getMinutesToNextBoundary()
        val workRequest =
            OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
                .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                .build()

        WorkManager.getInstance(this.applicationContext).enqueue(workRequest)
    }

    /**
     * Checks the usage-stats app op for this app's own uid and package; only MODE_ALLOWED counts,
     * so MODE_DEFAULT, ignored and errored all read as false, and a missing own package also
     * yields false.
     */
    private fun hasUsageStatsPermission(): Boolean {
        return try {
            val packageName = packageName
            val packageInfo = packageManager.getApplicationInfo(packageName, 0)
            val appops =
                getSystemService(APP_OPS_SERVICE) as AppOpsManager
            val mode = appops.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                packageInfo.uid, packageInfo.packageName
            )
            mode == AppOpsManager.MODE_ALLOWED
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Without usage access this does nothing, so the manager stays null and no runnable is posted.
     */
    private fun initUsageStats() {
        if (hasUsageStatsPermission()) {
            usageStatsManager = getSystemService(
                USAGE_STATS_SERVICE
            ) as UsageStatsManager
            setUpReceiveForPackageChange()
        }
    }

    /**
     * Clears the ad container, then waits for one layout pass so real heights exist. For example a
     * 2000 px layout minus a 150 px toolbar, 1300 px of content and 32 px padding leaves 518 px;
     * the rectangle ad is used only when that exceeds rectangleBannerHeight, and otherwise the
     * smaller banner loads.
     */
    private fun setupBannerLayout() {
        binding.adsInclude.adContainer.removeAllViews()
        binding.mainLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so each setupBannerLayout call
                // loads exactly one ad even though layout passes repeat.
                binding.mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Use the larger banner only when the free space below the content can hold it
                if (binding.mainLayout.height - binding.toolbar.height
                    - binding.mainContainer.height - resources.getDimensionPixelSize(R.dimen.normalPadding) > resources.getDimensionPixelSize(
                        R.dimen.rectangleBannerHeight
                    )
                ) {
                    ActivityUtils.showRectangleBannerAd(this@MainActivity, binding.adsInclude.adContainer)
                } else {
                    ActivityUtils.loadBanner(this@MainActivity, binding.adsInclude.adContainer)
                }
            }
        })
    }

    /**
     * Cancels both the night-mode and reading-mode tagged work, so a manual colour choice is not
     * overridden later by a scheduled mode.
     */
    private fun cancelScheduledWork() {
        WorkManager.getInstance(this).cancelAllWorkByTag(AppConstants.getNightModeWorkManagerTag())
        WorkManager.getInstance(this).cancelAllWorkByTag(AppConstants.getReadingModeWorkManagerTag())
    }

    /**
     * Every apply method follows the same order: store the filter position (2 here), restyle the
     * icons and store the preset colour, cancel scheduled mode work, tell the service to re-read
     * the colour, ring the colour button, tell the notification which index is active, then
     * uncheck a night or reading auto mode. The colour must be saved before the colour-change
     * broadcast, because the service reads the stored value on that action.
     */
    private fun applyCandleLightFilter() {
        AppPref.getInstance().setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 2)
        selectCandleMode()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getBroadcastActionDefaultColorChange()))
        applyColorBackground(R.color.color_candle_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndexKey(), 2))
        uncheckAutoModeIfSelected()
    }

    private fun openColorPicker() {
        showColorPicker()
    }

    /**
     * Same sequence as applyCandleLightFilter, with position 4 and the incandescent colour; the
     * position values match the cases in setUpSwitchListener and applySavedFilter.
     */
    private fun applyIncandescentFilter() {
        AppPref.getInstance().setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 4)
        selectIncandescentLamp()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getBroadcastActionDefaultColorChange()))
        applyColorBackground(R.color.incandescent_lamp_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndexKey(), 4))
        uncheckAutoModeIfSelected()
    }

    /**
     * Same sequence with position 3 and the fluorescent colour.
     */
    private fun applyFluorescentFilter() {
        AppPref.getInstance().setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 3)
        selectFluorescentLamp()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getBroadcastActionDefaultColorChange()))
        applyColorBackground(R.color.fluorescent_lamp_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndexKey(), 3))
        uncheckAutoModeIfSelected()
    }

    /**
     * Same sequence with position 1 and the moon colour.
     */
    private fun applyMoonLightFilter() {
        AppPref.getInstance().setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 1)
        selectMoonMode()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getBroadcastActionDefaultColorChange()))
        applyColorBackground(R.color.color_moon_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndexKey(), 1))
        uncheckAutoModeIfSelected()
    }

    /**
     * Same sequence with position 5 and the sun-down colour.
     */
    private fun applySunDownFilter() {
        AppPref.getInstance().setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 5)
        selectSunDown()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getBroadcastActionDefaultColorChange()))
        applyColorBackground(R.color.sun_down_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndexKey(), 5))
        uncheckAutoModeIfSelected()
    }

    /**
     * Each of the five filter actions runs the same apply method as the matching icon in onClick,
     * so a choice made outside the screen updates it the same way. The stop action unchecks the
     * service switch, which fires onServiceSwitchChanged and so stores the disabled state and
     * stops the service.
     */
    private fun registerBroadcastReceiver() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (action != null) {
                    if (action == AppConstants.getMoonClickedKey()) {
                        applyMoonLightFilter()
                    } else if (action == AppConstants.getCandleClicked()) {
                        applyCandleLightFilter()
                    } else if (action == AppConstants.getBulbClicked()) {
                        applyFluorescentFilter()
                    } else if (action == AppConstants.getLampClickedKey()) {
                        applyIncandescentFilter()
                    } else if (action == AppConstants.getSunsetClicked()) {
                        applySunDownFilter()
                    } else if (action == AppConstants.getStopServiceFromNotification()) {
                        binding.overlayServiceInclude.onOffFocusedSwitch.isChecked = false
                    }
                }
            }
        }
        val intentFilter = IntentFilter().apply {
            addAction(AppConstants.getMoonClickedKey())
            addAction(AppConstants.getCandleClicked())
            addAction(AppConstants.getBulbClicked())
            addAction(AppConstants.getLampClickedKey())
            addAction(AppConstants.getSunsetClicked())
            addAction(AppConstants.getStopServiceFromNotification())
        }
        // The receiver is recorded before registration, so onDestroy unregisters exactly the
        // receivers registered here and in registerBrightnessReceiver.
        registeredReceivers.add(receiver)
        // From API 33 the overload that takes receiver flags is used; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * Builds an oval with a primary-dark fill and a 20 px ring in the filter colour, wrapped in a
     * ripple of that colour; showColorPicker builds the same drawable from a raw colour int
     * instead of a resource.
     */
    private fun applyColorBackground(colorRes: Int) {
        val rippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, colorRes))
        val gradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(this@MainActivity, R.color.colorPrimaryDark))
            setStroke(20, ContextCompat.getColor(this@MainActivity, colorRes))
        }
        binding.colorIcon.background =
            RippleDrawable(rippleColor, gradientDrawable, null)
    }
    /**
     * The auto mode loaded from CURRENT_SELECTED_AUTO_MODE_INDEX; -1 means none. Only onResume
     * assigns it, so turning the mode off here clears the stored index but leaves this value, and
     * re-enabling restores the same mode.
     */
    private var pendingMode = -1

    // Turns the selected mode on or off; when turning on, the mode only starts working
    // if the current time falls inside its saved time window.
    private fun applyModeState(enable: Boolean) {
        if (enable) {
            // Records pendingMode as the active selection before any window check, so the mode
            // stays selected even when the current time is outside its window.
            AppPref.getInstance().setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", pendingMode)

            when (pendingMode) {
                AppConstants.getAutoBrightnessModeType() -> {
                    AppPref.getInstance().setValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", true)
                    // Defaults give 19:00 to 24:00, which is 1140 to 1440 minutes, a range that
                    // does not cross midnight; at 23:59, minute 1439, the time is inside.
                    // CAN_SET_SENSOR_VALUE is set only inside the window and is never set false on
                    // this path.
                    val startHour = AppPref.getInstance().sharedPreferences.getInt(
                        "AUTO_BRIGHTNESS_START_TIME_HOUR", 19
                    )
                    val startMinute = AppPref.getInstance().sharedPreferences.getInt(
                        "AUTO_BRIGHTNESS_START_TIME_MINUTES", 0
                    )
                    val endHour = AppPref.getInstance().sharedPreferences.getInt(
                        "AUTO_BRIGHTNESS_END_TIME_HOUR", 24
                    )
                    val endMinute = AppPref.getInstance().sharedPreferences.getInt(
                        "AUTO_BRIGHTNESS_END_TIME_MINUTES", 0
                    )


                    if (isWithinTimeRange(
                            startHour, startMinute, endHour, endMinute
                        )
                    ) {
                        AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", true)
                    }

                }

                AppConstants.getNightModeType() -> {
                    AppPref.getInstance().setValue("IS_NIGHT_MODE_IS_ACTIVE", true)

                    val startHour = AppPref.getInstance().sharedPreferences.getInt(
                        "NIGHT_MODE_START_TIME_HOUR", 19
                    )
                    val startMinute = AppPref.getInstance().sharedPreferences.getInt(
                        "NIGHT_MODE_START_TIME_MINUTES", 0
                    )
                    val endHour = AppPref.getInstance().sharedPreferences.getInt(
                        "NIGHT_MODE_END_TIME_HOUR", 24
                    )
                    val endMinute = AppPref.getInstance().sharedPreferences.getInt(
                        "NIGHT_MODE_END_TIME_MINUTES", 0
                    )

                    // Outside the window nothing is broadcast here, so the night mode is stored as
                    // active but not started.
                    if (isWithinTimeRange(startHour, startMinute, endHour, endMinute)) {
                        val intent = Intent(AppConstants.getBroadcastActionNightModeWorkStart())
                        sendBroadcast(intent)
                    }
                }

                AppConstants.getReadingModeType() -> {
                    AppPref.getInstance().setValue("IS_READING_MODE_IS_ACTIVE", true)

                    val startHour = AppPref.getInstance().sharedPreferences.getInt(
                        "READING_MODE_START_TIME_HOUR", 19
                    )
                    val startMinute = AppPref.getInstance().sharedPreferences.getInt(
                        "READING_MODE_START_TIME_MINUTES", 0
                    )
                    val endHour = AppPref.getInstance().sharedPreferences.getInt(
                        "READING_MODE_END_TIME_HOUR", 24
                    )
                    val endMinute = AppPref.getInstance().sharedPreferences.getInt(
                        "READING_MODE_END_TIME_MINUTES", 0
                    )

                    // Like the night branch, the reading-mode start broadcast is sent only when
                    // the current time lies inside the saved window.
                    if (isWithinTimeRange(startHour, startMinute, endHour, endMinute)) {
                        val intent = Intent(AppConstants.getBroadcastActionReadingModeWorkStart())
                        sendBroadcast(intent)
                    }
                }
            }

        } else {
            // The when still switches on pendingMode, which keeps its value, so the mode just
            // turned off is the one whose flags are cleared and whose end broadcast is sent.
            AppPref.getInstance().setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)

            when (pendingMode) {
                AppConstants.getAutoBrightnessModeType() -> {
                    AppPref.getInstance().setValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", false)
                    AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", false)
                }

                AppConstants.getNightModeType() -> {
                    AppPref.getInstance().setValue("IS_NIGHT_MODE_IS_ACTIVE", false)
                    val intent = Intent(AppConstants.getBroadcastActionNightModeWorkEnd())
                    sendBroadcast(intent)
                }

                AppConstants.getReadingModeType() -> {
                    AppPref.getInstance().setValue("IS_READING_MODE_IS_ACTIVE", false)

                    val intent = Intent(AppConstants.getBroadcastActionReadingModeWorkEnd())
                    sendBroadcast(intent)
                }

            }

        }
    }

    /**
     * Fallback colour for the picker when no dimmer colour has been stored yet.
     */
    private var defaultColor = 0xFFFFB46B.toInt()

    private var pendingRunnable: Runnable? = null

    private fun startDimmerFlow() {

        requestOverlayPermission()
    }
    private fun openSettings() {
        startActivity(Intent(this, SettingActivity::class.java))
    }
    /**
     * Reads the stored index rather than pendingMode. Unchecking fires setUpSwitchListener's off
     * branch, which reapplies the stored filter; that apply calls back here, but the switch is now
     * unchecked, so the chain stops after one round.
     */
    private fun uncheckAutoModeIfSelected() {
        if (binding.modeSwitch.isChecked) {
            val selectedMode = AppPref.getInstance().sharedPreferences.getInt("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)
            if (selectedMode == AppConstants.getNightModeType() || selectedMode == AppConstants.getReadingModeType()) {
                binding.modeSwitch.isChecked = false
            }
        }
    }
    /**
     * Every view is routed to onClick; the service switch has no branch there, and its real
     * handling comes from the checked-change listener set in initUi.
     */
    private fun setClickListeners() {
        binding.rateHomeIcon.setOnClickListener(this)
        binding.settingsIcon.setOnClickListener(this)
        binding.inAppIcon.setOnClickListener(this)
        binding.overlayServiceInclude.onOffFocusedSwitch.setOnClickListener(this)
        binding.autoModeRow.setOnClickListener(this)
        binding.specificAppRow.setOnClickListener(this)
        binding.colorIcon.setOnClickListener(this)
        binding.moonIcon.setOnClickListener(this)
        binding.candleIcon.setOnClickListener(this)
        binding.lightBulbIcon.setOnClickListener(this)
        binding.lampIcon.setOnClickListener(this)
        binding.sunsetIcon.setOnClickListener(this)
    }
    /**
     * Offers the purchase only when a network is available, and shows the no-internet dialog
     * otherwise.
     */
    private fun showBuyAdFreeDialog() {
        if (isNetworkAvailable(this)) {
            showDialogBuyAdFree(this, ::onBuyAdFreeClicked)
        } else {
            showNoInternetDialog(this)
        }
    }


    private fun onBuyAdFreeClicked(view: View) {
        startPurchase()
    }

    private fun showRateAppDialog() {
        showRateAppDialog(this, ::openRateAppPage)
    }

    private fun openRateAppPage(view: View) {
        rateApp(this)
    }


    /**
     * The picker opens on the stored colour, or defaultColor if none is stored. On a choice it
     * stores the colour, rings the button, broadcasts the change, stores position 0 for a custom
     * colour and clears the icon highlights, reports index 0 to the notification, cancels
     * scheduled work and ends any night or reading mode.
     */
    private fun showColorPicker() {
        val savedColor = AppPref.getInstance().sharedPreferences.getInt("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", defaultColor)

        DialogUtils.showColorPicker(this, false, savedColor) { color: Int ->
            AppPref.getInstance().setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", color)

            val rippleColor = ColorStateList.valueOf(color)

            // Button background
            val buttonBackground = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(this@MainActivity, R.color.colorPrimaryDark))

                // Stroke border with chosen color
                setStroke(20, color)
            }

            // Ripple effect for pressed state
            val colorRipple = RippleDrawable(rippleColor, buttonBackground, null)
            binding.colorIcon.background = colorRipple

            sendBroadcast(Intent(AppConstants.getBroadcastActionDefaultColorChange()))
            AppPref.getInstance().setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION",0)
            resetIconSelection()
            sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndexKey(),0))
            cancelScheduledWork()
            uncheckAutoModeIfSelected()
            sendModeBroadcast()
        }
    }
    /**
     * The result code is not used; only the permission state on return decides. Unchecking the
     * switch in the denied branch fires onServiceSwitchChanged, which stores the disabled state.
     */
    private fun onOverlayPermissionResult(result: ActivityResult) {
        BaseActivity.adFlag = false
        if (Settings.canDrawOverlays(this)) {
            startDimmerService()
            AppPref.getInstance().setValue(AppConstants.getServiceEnabledKey(), true)
        } else {
            binding.overlayServiceInclude.onOffFocusedSwitch.isChecked = false
        }
    }
    /**
     * A missing sensor extra reads as -1, which the SeekBar clamps to 0, while 30 applies only to
     * a null intent; a value such as 75 animates the slider to 75 without storing it as the
     * opacity.
     */
    private fun registerBrightnessReceiver() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                isFlagSet = true

                val brightness = intent?.getIntExtra(AppConstants.getSensorValueKey(), -1) ?: 30
                animateProgressBar(brightness)
                isFlagSet = false
            }
        }
        registeredReceivers.add(receiver)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                receiver,
                IntentFilter(AppConstants.getSensorChangeKey()),
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(receiver, IntentFilter(AppConstants.getSensorChangeKey()))
        }
    }
    /**
     * autoSwitchEnabled is read from the launch intent first, because adLoad checks it. Listeners
     * are attached here, before onResume sets either switch, so those first programmatic changes
     * reach the handlers.
     */
    private fun init() {
        autoSwitchEnabled = intent.hasExtra("comeFromDemo")
        setupToolbar(binding.toolbar)
        setClickListeners()
        setUpToolbar()
        initUi()
        scheduleNotificationWork()
        // pendingMode is still -1 at this point, since onResume has not run, so the select
        // methods' sendModeBroadcast sends nothing during startup.
        applySavedFilter()
        checkPurchasePending()
        registerBroadcastReceiver()
        requestNotificationPermission()
        registerBrightnessReceiver()

    }

    /**
     * Wires the service switch, the auto-mode switch and the opacity slider. The slider starts at
     * the stored opacity; only a move by the user stores a new value and tells the running service,
     * so the animation that follows the light sensor does not write it back.
     */
    private fun initUi() {
        // Fires on programmatic changes as well, so when onResume checks the switch to match a
        // running service, the on branch runs and requestOverlayPermission starts the service
        // again.
        binding.overlayServiceInclude.onOffFocusedSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onServiceSwitchChanged(this, buttonView, isChecked)
        }
        setUpSwitchListener()
        // The stored value, 30 if none, is applied before the listener is attached, so this
        // initial set does not broadcast.
        binding.opacityInclude.opacitySeekBar.progress =
            AppPref.getInstance().getValue("SELECTED_DEFAULT_OPACITY_FOR_DIMMER_SERVICE", 30)
        binding.opacityInclude.opacitySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                AppPref.getInstance().setValue("SELECTED_DEFAULT_OPACITY_FOR_DIMMER_SERVICE", progress)
                // The service re-reads the stored colour and opacity on this action.
                sendBroadcast(Intent(AppConstants.getBroadcastActionDefaultColorChange()))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Shows the auto mode read into pendingMode (1 auto brightness, 2 night, 3 reading) and sets
     * the auto-mode switch to match; -1 means none is selected and the switch is off.
     */
    private fun refreshModeDisplay() {
        // Any value outside the three mode types, including -1, shows the no-mode text.
        binding.modeText.text = when (pendingMode) {
            AppConstants.getAutoBrightnessModeType() -> getString(R.string.auto_brightness_mode)
            AppConstants.getNightModeType() -> getString(R.string.night_mode)
            AppConstants.getReadingModeType() -> getString(R.string.reading_mode)
            else -> getString(R.string.no_mode_selected)
        }
        // Checking the switch fires setUpSwitchListener only when the state actually changes; on
        // the first onResume with a stored mode it flips from false to true and runs
        // applyModeState(true).
        binding.modeSwitch.isChecked = pendingMode != -1
    }
    // Asks for the notification permission on Android 13 and above
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(this, notificationPermissions)) {
                requestPermissions(this, notificationPermissions, 1234)
            }
        }
    }

    private var notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * True when the activity was launched with the comeFromDemo extra; adLoad then returns early,
     * so the DemoActivity redirect is skipped.
     */
    private var autoSwitchEnabled = false

    /**
     * With usage access granted, the service starts only when it is not already running, on the
     * same O-version split as startDimmerService, and initUsageStats follows; a running service is
     * left as it is.
     */
    private fun startDimmerOrRequestUsageAccess() {
        if (hasUsageStatsPermission()) {
            if (!TimeUtils.isServiceRunning(this, DimmerService::class.java)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(Intent(this, DimmerService::class.java))
                } else {
                    startService(Intent(this, DimmerService::class.java))
                }
                initUsageStats()
            }

        } else {
            // The outcome of this screen is delivered to openAppListIfAllowed through
            // usageAccessLauncher.
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            usageAccessLauncher.launch(intent)
            hasUsageStatsPermission()
        }
    }

    /**
     * Plain backgrounds and a white tint on all five icons; this is the look for a custom colour,
     * position 0, and it does not touch the stored colour.
     */
    private fun resetIconSelection() {
        binding.moonIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.candleIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.lightBulbIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.lampIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.sunsetIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)

        // Set default white tint for all
        binding.moonIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.candleIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lightBulbIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lampIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.sunsetIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Each select method highlights one icon, stores that preset colour and ends a night or
     * reading mode; applySavedFilter calls them too, so restoring at startup rewrites the stored
     * colour.
     */
    private fun selectMoonMode() {
        binding.moonIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected)
        binding.candleIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.lightBulbIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.lampIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.sunsetIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)

        // Tint selected icon with accent color
        binding.moonIcon.setTintColor(ContextCompat.getColor(this, R.color.colorAccent))
        binding.candleIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lightBulbIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lampIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.sunsetIcon.setTintColor(ContextCompat.getColor(this, R.color.white))

        AppPref.getInstance()
            .setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this,R.color.color_moon_light))
        sendModeBroadcast()
    }

    /**
     * Same as selectMoonMode, with the candle icon highlighted and the candle colour stored.
     */
    private fun selectCandleMode() {
        binding.moonIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.candleIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected)
        binding.lightBulbIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.lampIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.sunsetIcon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)

        // Tint selected candle icon with accent color
        binding.moonIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.candleIcon.setTintColor(ContextCompat.getColor(this, R.color.colorAccent))
        binding.lightBulbIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lampIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.sunsetIcon.setTintColor(ContextCompat.getColor(this, R.color.white))

        AppPref.getInstance()
            .setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this,R.color.color_candle_light))
        sendModeBroadcast()
    }


    private var isReady = false
    private var isHandled = false
    private var mainHandler: Handler? = null

    /**
     * Same pattern, with the light-bulb icon highlighted and the fluorescent colour stored.
     */
    private fun selectFluorescentLamp() {
        binding.moonIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        binding.candleIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        binding.lightBulbIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected))
        binding.lampIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        binding.sunsetIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        binding.moonIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.candleIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lightBulbIcon.setTintColor(ContextCompat.getColor(this, R.color.colorAccent))
        binding.lampIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.sunsetIcon.setTintColor(ContextCompat.getColor(this, R.color.white))

        AppPref.getInstance().setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this, R.color.fluorescent_lamp_light))
        sendModeBroadcast()
    }

    /**
     * Same pattern, with the lamp icon highlighted and the incandescent colour stored.
     */
    private fun selectIncandescentLamp() {
        binding.moonIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        binding.candleIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        binding.lightBulbIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        binding.lampIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected))
        binding.sunsetIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        binding.moonIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.candleIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lightBulbIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lampIcon.setTintColor(ContextCompat.getColor(this, R.color.colorAccent))
        binding.sunsetIcon.setTintColor(ContextCompat.getColor(this, R.color.white))

        AppPref.getInstance().setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this, R.color.incandescent_lamp_light))
        sendModeBroadcast()
    }

    /**
     * Same pattern, with the sunset icon highlighted and the sun-down colour stored.
     */
    private fun selectSunDown() {
        binding.moonIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        binding.candleIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        binding.lightBulbIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        binding.lampIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        binding.sunsetIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected))
        binding.moonIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.candleIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lightBulbIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.lampIcon.setTintColor(ContextCompat.getColor(this, R.color.white))
        binding.sunsetIcon.setTintColor(ContextCompat.getColor(this, R.color.colorAccent))
        AppPref.getInstance().setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this, R.color.sun_down_light))
        sendModeBroadcast()
    }

    private fun setUpSwitchListener() {
        // applyModeState runs first, so the stored index read below is already updated.
        binding.modeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            applyModeState(isChecked)
            if (isChecked) {
                // an active night or reading auto mode is left and the icon selection cleared
                val index = AppPref.getInstance().getValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1);
                if (index == AppConstants.getNightModeType() || index == AppConstants.getReadingModeType()) {
                    val intentNotify = Intent(AppConstants.getUpdateNotification())
                    intentNotify.putExtra(AppConstants.getClickedItemIndexKey(), 0)
                    sendBroadcast(intentNotify)
                    resetIconSelection()
                }
            } else {
                // restore the filter stored for the main screen
                when (AppPref.getInstance().getValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", -1)) {
                    1 -> applyMoonLightFilter()
                    2 -> applyCandleLightFilter()
                    3 -> applyFluorescentFilter()
                    4 -> applyIncandescentFilter()
                    5 -> applySunDownFilter()
                }
            }
        }
    }

    /**
     * Shows all three toolbar icons; onResume and onComplete may hide the purchase icon again
     * afterwards.
     */
    private fun setUpToolbar() {


        binding.inAppIcon.setVisibility(View.VISIBLE)
        binding.settingsIcon.setVisibility(View.VISIBLE)
        binding.rateHomeIcon.setVisibility(View.VISIBLE)

    }


    /*************
     * Starts a runnable on the main handler that reposts itself every 400 ms,
     * then replaces the pending runnable with one that only reads the current time
     */
    private fun setUpReceiveForPackageChange() {

        // Both launches share the one field, so which runnable ends up stored depends on
        // the order the scope runs them.
        coroutineScope.launch {
            // The handler is bound to the main looper, so the runnables it posts run on the main
            // thread although this launch runs on the IO dispatcher.
            mainHandler = Handler(mainLooper)
            pendingRunnable = Runnable {
                try {
                    mainHandler?.postDelayed(pendingRunnable!!, 400)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (pendingRunnable != null) {
                mainHandler?.post(pendingRunnable!!)
            }
        }

        coroutineScope.launch {


            pendingRunnable = Runnable {
                try {

                    System.currentTimeMillis()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }


    /**
     * Returns this activity as its own item listener.
     */
    override fun getAppItemListener(): AppItemListener = this


    /**
     * Restores only the icon highlight and stored colour for the saved position; unlike the apply
     * methods it sends no colour-change or notification broadcast. -1, meaning never chosen,
     * matches no case and changes nothing.
     */
    private fun applySavedFilter() {

        val savedFilterPos = AppPref.getInstance().getValue(
            "MAIN_ACTIVITY_FILTER_SELECTED_POSITION",
            -1
        )

        when (savedFilterPos) {
            0 -> resetIconSelection()
            1 -> selectMoonMode()
            2 -> selectCandleMode()
            3 -> selectFluorescentLamp()
            4 -> selectIncandescentLamp()
            5 -> selectSunDown()
        }
    }


    /**
     * Converts each time to minutes since midnight and treats the range as half-open, with the
     * start included and the end excluded; equal start and end give an empty range, so the result
     * is always false.
     */
    fun isWithinTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): Boolean {

        val calendar = Calendar.getInstance()

        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

        val currentMinute = calendar.get(Calendar.MINUTE)


        val currentTotalMinutes = currentHour * 60 + currentMinute

        val startTotalMinutes = startHour * 60 + startMinute

        val endTotalMinutes = endHour * 60 + endMinute


        // Handle midnight-crossing ranges (e.g., 20:00 to 5:00)

        return if (startTotalMinutes > endTotalMinutes) {

            // Crossing case, for example 22:30 to 6:15, which is 1350 to 375: at 01:00, minute 60,
            // the second test fails, so the time is inside; at 12:00, minute 720, both tests hold,
            // so it is outside; at exactly 6:15 it is outside.
            !(currentTotalMinutes < startTotalMinutes && currentTotalMinutes >= endTotalMinutes)

        } else {

            // With the 24:00 default the end is 1440, and the current minute is at most 1439, so
            // the window runs to the end of the day.
            currentTotalMinutes in startTotalMinutes..<endTotalMinutes

        }

    }


    /**
     * The status argument is ignored. Unless launched from the demo, a stored isStatusChanged flag
     * sends the user to DemoActivity and finishes this screen.
     */
    override fun adLoad(status: Boolean) {
        if (autoSwitchEnabled) return
        val statusChanged = AppPref.getInstance().getValue("isStatusChanged", false)
        if (statusChanged) {
            startActivity(Intent(this@MainActivity, DemoActivity::class.java))
            finish()
        }
    }

    /**
     * Does not call super; only the exit dialog's action finishes the activity.
     */
    override fun onBackPressed() {
        DialogUtils.showExitDialog(this) { view -> exitApp(this, view) }
    }

    /**
     * Matches the clicked view against the binding's views; an unmatched view, such as the service
     * switch, falls through with no action.
     */
    override fun onClick(v: View?) {
        // Side navigation icons
        when (v) {
            binding.inAppIcon -> showBuyAdFreeDialog()
            binding.rateHomeIcon -> showRateAppDialog()
            binding.settingsIcon -> openSettings()

            // Main features
            binding.autoModeRow -> openAutoMode()
            binding.specificAppRow -> openAppListIfAllowed()

            // Color filter icons
            binding.colorIcon -> openColorPicker()
            binding.moonIcon -> applyMoonLightFilter()
            binding.candleIcon -> applyCandleLightFilter()
            binding.lightBulbIcon -> applyFluorescentFilter()
            binding.lampIcon -> applyIncandescentFilter()
            binding.sunsetIcon -> applySunDownFilter()
        }


    }

    /**
     * Repeats the ad-container and purchase-icon steps from onResume once the ad callback arrives,
     * but not the IS_FROM_PLAY_STORE check, and then rechecks for a pending purchase.
     */
    override fun onComplete() {
        if (isNetworkAvailable(this)) {
            setupBannerLayout()
        } else {
            binding.adsInclude.adContainer.visibility = View.GONE
        }

        val isRemovedAds = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)

        if (isRemovedAds) {
            binding.inAppIcon.visibility = View.GONE
        }
        checkPurchasePending()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Unregisters each receiver that init recorded before passing to super.
     */
    override fun onDestroy() {
        registeredReceivers.forEach(::unregisterReceiver)
        super.onDestroy()
    }

    /**
     * pendingMode must be loaded before refreshModeDisplay, which both shows it and sets the mode
     * switch. The purchase icon is hidden if ads were removed or the install is not marked as from
     * the Play Store, and the ad flag is cleared when the activity was opened from a notification.
     */
    override fun onResume() {
        pendingMode = AppPref.getInstance().getValue(
            "CURRENT_SELECTED_AUTO_MODE_INDEX",
            -1
        )
        refreshModeDisplay()

        if (isNetworkAvailable(this)) {
            setupBannerLayout()
        } else {
            binding.adsInclude.adContainer.visibility = View.GONE
        }
        val isRemovedAds = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        if (isRemovedAds) {
            binding.inAppIcon.visibility = View.GONE
        }
        val isPlayStore = AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false)
        if (!isPlayStore) {
            binding.inAppIcon.visibility = View.GONE
        }
        if (intent.getBooleanExtra(AppConstants.getIsComeFromNotificationKey(), false)) {
            BaseActivity.adFlag = false
        }
        super.onResume()
        val serviceRunning =
            TimeUtils.isServiceRunning(this@MainActivity, DimmerService::class.java)
        // Syncing the switch to the real service state fires onServiceSwitchChanged whenever the
        // value changes.
        binding.overlayServiceInclude.onOffFocusedSwitch.isChecked = serviceRunning
    }


    /**
     * SRC_IN keeps the icon's alpha and replaces its colour, so the whole glyph takes the given
     * tint.
     */
    fun AppCompatImageView.setTintColor(toApply: Int) {
        setColorFilter(toApply, android.graphics.PorterDuff.Mode.SRC_IN)
    }

    companion object {


        /**
         * Handles the overlay service switch being turned on or off.
         */
        private fun onServiceSwitchChanged(
            activity: MainActivity,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            if (isChecked) {
                activity.requestOverlayPermission()
            } else {
                AppPref.getInstance().setValue(
                    AppConstants.getServiceEnabledKey(),
                    false
                )
                activity.stopService(
                    Intent(
                        activity.applicationContext,
                        DimmerService::class.java
                    )
                )
            }

            val stateOff = activity.binding.overlayServiceInclude.offText
            val stateOn = activity.binding.overlayServiceInclude.onText

            if (isChecked) {
                stateOff.visibility = View.GONE
                stateOn.visibility = View.VISIBLE
            } else {
                stateOff.visibility = View.VISIBLE
                stateOn.visibility = View.GONE
            }
            // Only when turning on, the auto-mode state is re-applied half a second later, so the
            // mode broadcasts follow the service start request instead of arriving with it.
            if (isChecked) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { applyServiceState(activity) },
                    500
                )
            }
        }

        /**
         * Passes the current auto-mode switch state to applyModeState; if that switch is off, this
         * clears the stored mode index and turns off the flags for pendingMode.
         */
        private fun applyServiceState(activity: MainActivity) {
            activity.applyModeState(activity.binding.modeSwitch.isChecked)
        }

        /**
         * Finishes only this activity.
         */
        private fun exitApp(activity: MainActivity, v: View) = activity.finish()

    }

}
