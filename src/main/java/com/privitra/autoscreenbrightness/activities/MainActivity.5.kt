package com.privitra.autoscreenbrightness.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import app.brightness.util.ActivityUtils
import app.brightness.util.AppConstants
import app.brightness.util.DialogUtils
import app.brightness.util.TimeUtils
import app.databinding.ActivityMainBinding
import listeners.AppItemListener
import com.privitra.autoscreenbrightness.datalayers.serverad.OnAdLoaded
import com.privitra.autoscreenbrightness.services.DimmerService
import com.common.module.storage.AppPref
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

class MainActivity : BaseActivity<ActivityMainBinding>(), AppItemListener,
    OnAdLoaded, View.OnClickListener {


    private var autoSwitchEnabled = false
    private var isFlagSet = false
    private var pendingMode = -1
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    override fun getViewInterface(): AppItemListener = this
    private var coroutineScope: CoroutineScope? = null


    private fun applySavedFilter() {

        val savedFilterPos = AppPref.instance.getValue(
            "MAIN_ACTIVITY_FILTER_SELECTED_POSITION",
            -1
        )

        // The default -1, and any position outside 0 to 5, matches no branch, so the current
        // selection stays as it is.
        when (savedFilterPos) {
            0 -> resetIconSelection()
            1 -> selectMoonMode()
            2 -> selectCandleMode()
            3 -> selectFluorescentLamp()
            4 -> selectIncandescentLamp()
            5 -> selectSunDown()
        }
    }


    fun isWithinTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): Boolean {

        val calendar = Calendar.getInstance()

        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

        val currentMinute = calendar.get(Calendar.MINUTE)


        // Times become minutes since midnight, 0 to 1439. For example, 20:30 gives 20 * 60 + 30 =
        // 1230.
        val currentTotalMinutes = currentHour * 60 + currentMinute

        val startTotalMinutes = startHour * 60 + startMinute

        val endTotalMinutes = endHour * 60 + endMinute


        // Handle midnight-crossing ranges (e.g., 20:00 to 5:00)

        return if (startTotalMinutes > endTotalMinutes) {

            // A midnight-crossing range counts every minute except those in [end, start). For
            // 20:00 to 05:00, start is 1200 and end is 300. At 23:00 (1380) this returns true, and
            // at 12:00 (720) it returns false.
            !(currentTotalMinutes < startTotalMinutes && currentTotalMinutes >= endTotalMinutes)

        } else {

            // The range is half-open, so the end minute itself is excluded. When start equals end,
            // the range is empty and this is always false.
            currentTotalMinutes in startTotalMinutes..<endTotalMinutes

        }

    }


    override fun adLoad(status: Boolean) {
        // With auto switching enabled, the redirect to DemoActivity never happens.
        if (autoSwitchEnabled) return
        val statusChanged = AppPref.instance.getValue("isStatusChanged", false)
        if (statusChanged) {
            startActivity(Intent(this@MainActivity, DemoActivity::class.java))
            finish()
        }
    }

    override fun onBackPressed() {
        DialogUtils.showExitDialog(this) { view -> exitApp(this, view) }
    }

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
            binding.colorIcon -> onColorIconClick()
            binding.moonIcon -> applyMoonLightFilter()
            binding.candleIcon -> applyCandleLightFilter()
            binding.lightBulbIcon -> applyFluorescentFilter()
            binding.lampIcon -> applyIncandescentFilter()
            binding.sunsetIcon -> applySunDownFilter()
        }


    }

    override fun onComplete() {
        if (ActivityUtils.isNetworkAvailable()) {
            setupBannerLayout()
        } else {
            binding.adsInclude.adContainer.visibility = View.GONE
        }

        val isRemovedAds = AppPref.instance.getValue("REMOVE_ADS_KEY", false)

        if (isRemovedAds) {
            binding.inAppIcon.visibility = View.GONE
        }
        checkPurchasePending()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onResume() {
        // This is -1 when no auto mode has been saved.
        pendingMode = AppPref.instance.getValue(
            "CURRENT_SELECTED_AUTO_MODE_INDEX",
            -1
        )
        refreshModeDisplay()

        if (ActivityUtils.isNetworkAvailable()) {
            setupBannerLayout()
        } else {
            binding.adsInclude.adContainer.visibility = View.GONE
        }
        val isRemovedAds = AppPref.instance.getValue("REMOVE_ADS_KEY", false)
        if (isRemovedAds) {
            binding.inAppIcon.visibility = View.GONE
        }
        // The in-app icon is hidden when ads are removed or the install is not marked as from the
        // Play Store. Either check alone is enough to hide it.
        val isPlayStore = AppPref.instance.getValue("IS_FROM_PLAY_STORE", false)
        if (!isPlayStore) {
            binding.inAppIcon.visibility = View.GONE
        }
        if (intent.getBooleanExtra(AppConstants.COME_FROM_NOTIFICATION, false)) {
            BaseActivity.adState = false
        }
        super.onResume()
        // The switch mirrors whether the service is actually running on each resume, not the
        // stored flag.
        val serviceRunning =
            TimeUtils.isServiceRunning(this@MainActivity, DimmerService::class.java)
        binding.overlayServiceInclude.serviceSwitch.isChecked = serviceRunning
    }


    fun AppCompatImageView.setTintColor(toApply: Int) {
        // SRC_IN replaces the icon's colour while keeping its transparent areas.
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
                // The flag is cleared before the service is stopped. This only happens on the off
                // path; turning on goes through the overlay permission request instead.
                AppPref.instance.setValue(
                    AppConstants.SERVICE_ENABLED_KEY,
                    false
                )
                activity.stopService(
                    Intent(
                        activity.applicationContext,
                        DimmerService::class.java
                    )
                )
            }

            val stateOff = activity.binding.overlayServiceInclude.serviceOffText
            val stateOn = activity.binding.overlayServiceInclude.serviceOnText

            if (isChecked) {
                stateOff.visibility = View.GONE
                stateOn.visibility = View.VISIBLE
            } else {
                stateOff.visibility = View.VISIBLE
                stateOn.visibility = View.GONE
            }
            // The mode switch is read when the delayed call runs 500 ms later, not at the moment
            // of the toggle.
            if (isChecked) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { applyServiceState(activity) },
                    500
                )
            }
        }

        private fun applyServiceState(activity: MainActivity) {
            activity.applyModeState(activity.binding.modeSwitch.isChecked)
        }

        /**
         * The view argument is unused. Exiting only finishes this activity.
         */
        private fun exitApp(activity: MainActivity, v: View) = activity.finish()

    }


}
