package com.privitra.autoscreenbrightness.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.brightness.util.AppConstants
import app.brightness.util.DialogUtils
import app.brightness.util.OverlayPermissionDialog
import app.brightness.util.TimeUtils
import app.databinding.ActivityMainBinding
import com.privitra.autoscreenbrightness.R
import adapters.AppItemListener
import com.privitra.autoscreenbrightness.datalayers.serverad.OnAdLoaded
import com.privitra.autoscreenbrightness.services.DimmerService
import com.common.module.storage.AppPref
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog

class MainActivity : BaseActivity<ActivityMainBinding>(), AppItemListener,
    OnAdLoaded, View.OnClickListener {

    /**
     * The hex literal is too large for Int, so it is a Long converted to an ARGB int; the FF alpha
     * keeps it opaque.
     */
    private var defaultColor = 0xFFFFB46B.toInt()

    private var handler: Handler? = null

    private var mediaPlayer: MediaPlayer? = null
    private var pendingRunnable: Runnable? = null

    /**
     * Registered as a property initializer so it exists before the activity is started; AndroidX
     * rejects registration after that point.
     */
    private val usageAccessLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onOverlayPermissionResult)

    private fun startDimmerFlow() {

        requestOverlayAccess(this)
    }
    private fun openSettings() {
        startScreen(Intent(this, SettingActivity::class.java))
    }
    private fun uncheckAutoModeIfSelected() {
        if (binding.modeSwitch.isChecked) {
            // -1 means no auto mode is stored, so it matches neither mode and the switch stays on.
            val selectedMode = AppPref.getInstance().sharedPreferences.getInt("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)
            if (selectedMode == AppConstants.getReadingModeType() || selectedMode == AppConstants.getDimmerModeType()) {
                binding.modeSwitch.isChecked = false
            }
        }
    }
    private fun exitApp(view: View){
        finishAffinity()
    }
    private fun setClickListeners() {
        binding.rateHomeIcon.setOnClickListener(this)
        binding.settingsIcon.setOnClickListener(this)
        binding.inAppIcon.setOnClickListener(this)
        binding.overlayServiceInclude.opacitySwitch.setOnClickListener(this)
        binding.autoModeRow.setOnClickListener(this)
        binding.specificAppRow.setOnClickListener(this)
        binding.colorIcon.setOnClickListener(this)
        binding.ivMoon.setOnClickListener(this)
        binding.ivCandle.setOnClickListener(this)
        binding.ivLightBulb.setOnClickListener(this)
        binding.ivLamp.setOnClickListener(this)
        binding.ivSunset.setOnClickListener(this)
    }
    private fun showBuyAdFreeDialog() {
        if (TimeUtils.isAdFreePurchased(this)) {
            showDialogBuyAdFree(this, ::onBuyAdFreeClicked)
        } else {
            DialogUtils.showPurchaseDialog(this)
        }
    }


    /**
     * The unused View parameter lets this be passed by reference as the dialog's click callback.
     */
    private fun onBuyAdFreeClicked(view: View) {
        startPurchase()
    }

    private fun showRateAppDialog() {
        showRateAppDialog(this, ::openRateAppPage)
    }

    private fun openRateAppPage(view: View) {
        TimeUtils.openRateApp(this)
    }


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

            sendBroadcast(Intent(AppConstants.getDefaultColorChangeAction()))
            // The stored filter position and the index sent in the next broadcast are both 0 and
            // must stay in step.
            AppPref.getInstance().setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION",0)
            sendBroadcast(Intent(AppConstants.getUpdateNotification()).putExtra(AppConstants.getClickedItemIndex(),0))
            runM1()
            applyModeSix()
            runSendModeBroadcast()
        }
    }
    private var pendingMode = -1
    private fun onOverlayPermissionResult(result: ActivityResult) {
        BaseActivity.adFlag = false
        // The result code is ignored; the overlay permission is read directly because the settings
        // screen is what grants it.
        if (Settings.canDrawOverlays(this)) {
            startDimmerService()
            // The flag is persisted only on grant; on denial the switch is turned back off.
            AppPref.getInstance().setValue(AppConstants.getChargingAnimationService(), true)
        } else {
            binding.overlayServiceInclude.opacitySwitch.isChecked = false
        }
    }
    private fun registerBrightnessReceiver() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // The flag stays true only while the progress animation is triggered and is
                // cleared right after it.
                setFlagState(true)

                // A null intent yields 30, while an intent without the sensor extra yields -1, so
                // the animation may receive -1.
                val brightness = intent?.getIntExtra(AppConstants.getSensorValueKey(), -1) ?: 30
                runAnimateProgressBar(brightness)
                setFlagState(false)
            }
        }
        // From Android 13, a runtime-registered receiver must declare whether it is exported.
        // RECEIVER_EXPORTED lets broadcasts from other apps reach it.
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
    private fun init() {
        // Only the presence of the extra matters, not its value.
        autoSwitchEnabled = intent.hasExtra("comeFromDemo")
        setToolbar(binding.tbMain)
        setClickListeners()
        setUpToolbar()
        initUi()
        scheduleNotificationWork()
        invokeJ1()
        checkPurchasePending()
        registerBroadcastReceiver()
        requestNotificationPermission()
        registerBrightnessReceiver()

    }
    // Asks for the notification permission on Android 13 and above
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!OverlayPermissionDialog.hasPermissions(this, notificationPermissions)) {
                // 1234 is the request code that identifies this request in the permission result
                // callback.
                OverlayPermissionDialog.requestPermissions(this, notificationPermissions, 1234)
            }
        }
    }

    /**
     * Property initializers run at construction, so this array is ready before init() reads it.
     */
    private var notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    private var autoSwitchEnabled = false

    private var autoModeActive: Boolean = false

    private fun startDimmerOrRequestUsageAccess() {
        if (hasUsageStatsPermission()) {
            // An already running service is left alone, so initUsageStats runs only on a fresh
            // start.
            if (!TimeUtils.isServiceRunning(this, DimmerService::class.java)) {
                // From Android O a background start must use startForegroundService, and the
                // service then has to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(Intent(this, DimmerService::class.java))
                } else {
                    startService(Intent(this, DimmerService::class.java))
                }
                initUsageStats()
            }

        } else {
            // The outcome of this screen is delivered to onOverlayPermissionResult through the
            // same launcher.
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            usageAccessLauncher.launch(intent)
            hasUsageStatsPermission()
        }
    }

    private var isFlagSet = false

    /**
     * Restores all five preset icons to the unselected background and a white tint.
     */
    private fun resetIconSelection() {
        binding.ivMoon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivCandle.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivLightBulb.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivLamp.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivSunset.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)

        // Set default white tint for all
        setTintColor(binding.ivMoon, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivCandle, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivLightBulb, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivLamp, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivSunset, ContextCompat.getColor(this, R.color.white))
    }

    /**
     * One preset is highlighted and the other four are reset, so exactly one icon looks selected.
     */
    private fun selectMoonMode() {
        binding.ivMoon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected)
        binding.ivCandle.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivLightBulb.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivLamp.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivSunset.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)

        // Tint selected icon with accent color
        setTintColor(binding.ivMoon, ContextCompat.getColor(this, R.color.colorAccent))
        setTintColor(binding.ivCandle, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivLightBulb, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivLamp, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivSunset, ContextCompat.getColor(this, R.color.white))

        // This overwrites any colour chosen in the picker with the preset colour. It is stored
        // before the broadcast so receivers read the new value.
        AppPref.getInstance()
            .setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this,R.color.color_moon_light))
        sendModeBroadcast()
    }

    private fun selectCandleMode() {
        binding.ivMoon.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivCandle.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected)
        binding.ivLightBulb.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivLamp.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)
        binding.ivSunset.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg)

        // Tint selected candle icon with accent color
        setTintColor(binding.ivMoon, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivCandle, ContextCompat.getColor(this, R.color.colorAccent))
        setTintColor(binding.ivLightBulb, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivLamp, ContextCompat.getColor(this, R.color.white))
        setTintColor(binding.ivSunset, ContextCompat.getColor(this, R.color.white))

        // Stored before the broadcast for the same reason as the moon preset.
        AppPref.getInstance()
            .setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this,R.color.color_candle_light))
        sendModeBroadcast()
    }



}
