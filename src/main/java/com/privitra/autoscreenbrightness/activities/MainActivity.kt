package com.privitra.autoscreenbrightness.activities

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
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.privitra.autoscreenbrightness.R
import com.privitra.autoscreenbrightness.datalayers.serverad.OnAdLoaded
import com.privitra.autoscreenbrightness.notification.workmanager.NotificationWorkStart
import com.privitra.autoscreenbrightness.services.DimmerService
import com.common.module.storage.AppPref
import app.databinding.ActivityMainBinding
import interfaces.AppItemListener
import j4.t0_2
import kotlinx.coroutines.CoroutineScope
import app.brightness.util.ActivityUtils
import app.brightness.util.AppConstants
import app.brightness.util.DialogUtils
import app.brightness.util.OverlayPermissionDialog
import app.brightness.util.TimeUtils
import app.brightness.util.TimeWindowUtils
import java.util.concurrent.TimeUnit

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
    private var usageStatsManager: UsageStatsManager? = null
    private var handler: Handler? = null

    private var defaultColor = -19349
    private var pendingMode = -1
    private var notificationPermissions = arrayOf("android.permission.POST_NOTIFICATIONS")

    /**
     * The settings screen returns no useful result code, so overlay permission is checked again on
     * return; if it is still denied, the switch is turned back off.
     */
    private val overlayPermissionLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (Settings.canDrawOverlays(this)) {
                startDimmerService()
            } else {
                binding.overlayServiceInclude.serviceSwitch.isChecked = false
            }
        }

    /**
     * On return, access is checked again inside openAppListIfAllowed, so a user who still refused
     * gets the usage access dialog again instead of the app list.
     */
    private val usageAccessLauncher =
        registerForActivityResult(StartActivityForResult()) {
            setExternalScreenOpened(false)
            openAppListIfAllowed()
        }

    private val settingsLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == AppConstants.getRequestCode()) {
                setExternalScreenOpened(false)
            }
        }
    private var coroutineScope: CoroutineScope = CoroutineScope(t0_2.a())

    private fun checkPurchasePending() {
        // The dialog shows only when the pending flag was stored as true; a missing key counts as
        // false.
        if (AppPref.instance.sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
            DialogUtils.showPurchasePendingDialog(this)
        }
    }

    /**
     * The "progress" property is set through its setter by reflection, moving the seek bar from
     * its current value to the target over 500 ms.
     */
    private fun animateProgressBar(progress: Int) {
        val animator = ObjectAnimator.ofInt(
            binding.opacityInclude.seekBar,
            "progress",
            *intArrayOf(
                binding.opacityInclude.seekBar.progress,
                progress
            )
        )
        animator.duration = 500L
        animator.start()
    }

    /**
     * The dimmer service must already be running before usage access matters; without it the user
     * only gets a message and no permission prompt.
     */
    private fun openAppListIfAllowed() {
        if (!TimeUtils.isServiceRunning(this, DimmerService::class.java)) {
            val str = getString(R.string.please_turn_on_screen_service)
            showMessage(str, true)
            return
        }
        if (!hasUsageStatsPermission()) {
            DialogUtils.showUsageAccessDialog(
                this,
                { requestUsageAccessPermission() },
                { })
        } else {
            startActivity(Intent(this, AppListActivity::class.java))
        }
    }

    private fun openAutoMode() {
        startActivity(Intent(this, AutoModeActivity::class.java))
    }

    private fun startDimmer() {
        startDimmerFlow()
    }

    private fun startDimmerService() {
        if (Settings.canDrawOverlays(this)) {
            // From API 26 a service started from the app must use startForegroundService, and the
            // service then has to enter the foreground within the system time limit.
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(Intent(applicationContext, DimmerService::class.java))
            } else {
                startService(Intent(applicationContext, DimmerService::class.java))
            }
        } else {
            binding.overlayServiceInclude.serviceSwitch.isChecked = false
            AppPref.instance.setValue(AppConstants.getChargingAnimationService(), false)
        }
    }


    private fun requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            OverlayPermissionDialog.show(
                this,
                {
                    val intent = Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:$packageName")
                    )
                    overlayPermissionLauncher.launch(intent)
                },
                { binding.overlayServiceInclude.serviceSwitch.isChecked = false })
        } else {
            // The permission is already granted here, so the service starts at once and the
            // enabled state is persisted.
            startDimmerService()
            AppPref.instance.setValue(AppConstants.getChargingAnimationService(), true)
        }
    }

    private fun sendModeBroadcast() {
        val i = pendingMode;
        if (i == AppConstants.getReadingModeType()) {
            sendBroadcast(Intent(AppConstants.getNightModeWorkEnd()));
        } else if (i == AppConstants.getDimmerModeType()) {
            sendBroadcast(Intent(AppConstants.getReadingModeWorkEnd()));
        }
    }

    private fun scheduleNotificationWork() {
        val delayMinutes = TimeWindowUtils.getMinutesToNextBoundary()
        val workRequest =
            OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
                .f(delayMinutes, TimeUnit.MINUTES)
                .build()

        WorkManager.getInstance(this.applicationContext).enqueue(workRequest)
    }

    /**
     * An app that cannot be found is treated as having no usage access rather than failing.
     */
    private fun hasUsageStatsPermission(): Boolean {
        return try {
            val packageName = packageName
            val packageInfo = packageManager.getApplicationInfo(packageName, 0)
            val appops =
                getSystemService(APP_OPS_SERVICE) as AppOpsManager
            // checkOpNoThrow reports a mode instead of throwing for this op.
            val mode = appops.checkOpNoThrow(
                "android:get_usage_stats",
                packageInfo.uid, packageInfo.packageName
            )
            mode == 0
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * usageStatsManager stays null and the package receiver is never set up unless usage access
     * was granted at this point.
     */
    private fun initUsageStats() {
        if (hasUsageStatsPermission()) {
            usageStatsManager = getSystemService(
                USAGE_STATS_SERVICE
            ) as UsageStatsManager
            setUpPackageChangeReceiver()
        }
    }

    /**
     * Banner size depends on measured heights, which exist only after layout, so the choice
     * happens in a one-shot global layout listener.
     */
    private fun setupBannerLayout() {
        binding.adsInclude.adContainer.removeAllViews()
        binding.mainLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the ad is chosen once and not again on
                // every later layout pass.
                binding.mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Use the larger banner only when the free space below the content can hold it
                if (binding.mainLayout.height - binding.toolbar.height
                    - binding.mainContainer.height - resources.getDimensionPixelSize(R.dimen.normalPadding) > resources.getDimensionPixelSize(
                        R.dimen.rectangleBannerHeight
                    )
                ) {
                    ActivityUtils.showRectangleBannerAd(this@MainActivity, binding.adsInclude.adContainer)
                } else {
                    ActivityUtils.showBannerAd(this@MainActivity, binding.adsInclude.adContainer)
                }
            }
        })
    }

    /**
     * Both the night and reading mode work are cancelled by tag, so neither can fire after a
     * manual filter is picked.
     */
    private fun cancelScheduledWork() {
        WorkManager.getInstance(this).a(AppConstants.getNightModeWorkManagerTag())
        WorkManager.getInstance(this).a(AppConstants.getReadingModeWorkManagerTag())
    }

    /**
     * Each filter stores its position, cancels the timed modes so they cannot override the manual
     * choice, then tells the service and the notification. The same index, 2 here, goes to the
     * preference and the notification extra, and the two must match.
     */
    private fun applyCandleLightFilter() {
        AppPref.instance.setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 2)
        selectCandleMode()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getDefaultColorChangeAction()))
        applyColorBackground(R.color.color_candle_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndex(), 2))
        uncheckAutoModeIfSelected()
    }

    private fun openColorPicker() {
        showColorPicker()
    }

    private fun applyIncandescentFilter() {
        AppPref.instance.setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 4)
        selectIncandescentLamp()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getDefaultColorChangeAction()))
        applyColorBackground(R.color.incandescent_lamp_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndex(), 4))
        uncheckAutoModeIfSelected()
    }

    private fun applyFluorescentFilter() {
        AppPref.instance.setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 3)
        selectFluorescentLamp()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getDefaultColorChangeAction()))
        applyColorBackground(R.color.fluorescent_lamp_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndex(), 3))
        uncheckAutoModeIfSelected()
    }

    private fun applyMoonLightFilter() {
        AppPref.instance.setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 1)
        selectMoonMode()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getDefaultColorChangeAction()))
        applyColorBackground(R.color.color_moon_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndex(), 1))
        uncheckAutoModeIfSelected()
    }

    private fun applySunDownFilter() {
        AppPref.instance.setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 5)
        selectSunDown()
        cancelScheduledWork()
        sendBroadcast(Intent(AppConstants.getDefaultColorChangeAction()))
        applyColorBackground(R.color.sun_down_light)
        sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndex(), 5))
        uncheckAutoModeIfSelected()
    }

    private fun registerBroadcastReceiver() {
        // Filter actions arrive from outside the activity, such as notification buttons, and run
        // the same path as the in-app choices.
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
                        binding.overlayServiceInclude.serviceSwitch.isChecked = false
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
        // From API 33 the three-argument overload takes receiver export flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter, 2)
        } else {
            registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * The ripple and the 20 px ring take the filter color, while the fill stays the dark primary
     * color.
     */
    private fun applyColorBackground(i: Int) {
        val valueOf = ColorStateList.valueOf(ContextCompat.getColor(this, i))
        val gradientDrawable = GradientDrawable().apply {
            shape = 1
            setColor(ContextCompat.getColor(this@MainActivity, R.color.colorPrimaryDark))
            setStroke(20, ContextCompat.getColor(this@MainActivity, i))
        }
        binding.colorIcon.background =
            RippleDrawable(valueOf, gradientDrawable, null as GradientDrawable?)
    }
}
