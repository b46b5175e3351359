package com.privitra.autoscreenbrightness.activities

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.privitra.autoscreenbrightness.R
import com.privitra.autoscreenbrightness.datalayers.serverad.OnAdLoaded
import com.common.module.storage.AppPref
import app.databinding.ActivityMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listener.AppItemListener
import app.brightness.util.AppConstants

class MainActivity : BaseActivity<ActivityMainBinding>(), AppItemListener, View.OnClickListener, OnAdLoaded {

    private var isReady = false
    private var isHandled = false
    private var mainHandler: Handler? = null
    private var notificationPermissions = arrayOf("android.permission.POST_NOTIFICATIONS")
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Exactly one of the five icons gets the selected background and accent tint. The other four
     * are reset to the plain background and white, so the previous selection is always cleared.
     */
    private fun selectFluorescentLamp() {
        getBinding().ivMoon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        getBinding().ivCandle.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        getBinding().ivLightBulb.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected))
        getBinding().ivLamp.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        getBinding().ivSunset.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        setTintColor(getBinding().ivMoon, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivCandle, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivLightBulb, ContextCompat.getColor(this, R.color.colorAccent))
        setTintColor(getBinding().ivLamp, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivSunset, ContextCompat.getColor(this, R.color.white))

        // The colour is stored before the broadcast is sent, so a receiver reading this key sees
        // the new value.
        AppPref.getInstance().setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this, R.color.fluorescent_lamp_light))
        sendModeBroadcast()
    }

    private fun selectIncandescentLamp() {
        getBinding().ivMoon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        getBinding().ivCandle.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        getBinding().ivLightBulb.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        getBinding().ivLamp.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected))
        getBinding().ivSunset.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        setTintColor(getBinding().ivMoon, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivCandle, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivLightBulb, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivLamp, ContextCompat.getColor(this, R.color.colorAccent))
        setTintColor(getBinding().ivSunset, ContextCompat.getColor(this, R.color.white))

        AppPref.getInstance().setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this, R.color.incandescent_lamp_light))
        sendModeBroadcast()
    }

    private fun selectSunDown() {
        getBinding().ivMoon.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        getBinding().ivCandle.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg));
        getBinding().ivLightBulb.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        getBinding().ivLamp.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg))
        getBinding().ivSunset.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_round_icon_bg_selected))
        setTintColor(getBinding().ivMoon, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivCandle, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivLightBulb, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivLamp, ContextCompat.getColor(this, R.color.white))
        setTintColor(getBinding().ivSunset, ContextCompat.getColor(this, R.color.colorAccent))
        AppPref.getInstance().setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", ContextCompat.getColor(this, R.color.sun_down_light))
        sendModeBroadcast()
    }

    private fun setUpSwitchListener() {
        getBinding().modeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            applyModeState(isChecked)
            if (isChecked) {
                // an active reading or dimmer auto mode is left and the icon selection cleared
                val index = AppPref.getInstance().getValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1);
                // With no index stored, the value is -1.
                if (index == AppConstants.getReadingModeType() || index == AppConstants.getDimmerModeType()) {
                    val intentNotify = Intent(AppConstants.getUpdateNotification())
                    intentNotify.putExtra(AppConstants.getClickedItemIndex(), 0)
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

    private fun setUpToolbar() {


        getBinding().inAppIcon.setVisibility(View.VISIBLE)
        getBinding().settingsIcon.setVisibility(View.VISIBLE)
        getBinding().rateHomeIcon.setVisibility(View.VISIBLE)

    }


    /*************
     * Starts a runnable on the main handler that reposts itself every 400 ms,
     * then replaces the pending runnable with one that only reads the current time
     */
    private fun setUpReceiveForPackageChange() {

        // coroutineScope is lateinit and must be assigned before this is called, or the access
        // throws. Both launches share the one field, so which runnable ends up stored depends on
        // the order the scope runs them.
        coroutineScope.launch {
            // Posts go through a Handler on the main looper, so these runnables run on the main
            // thread whatever dispatcher coroutineScope uses.
            mainHandler = Handler(mainLooper)
            pendingRunnable = Runnable {
                try {
                    // pendingRunnable is read each time this runs, so once it has been replaced,
                    // the next repost schedules the replacement, which does not repost itself and
                    // the 400 ms loop stops. If the field is null here, the forced read throws and
                    // the catch logs it, which also ends the loop.
                    mainHandler?.postDelayed(pendingRunnable!!, 400)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The field is a mutable property, so it cannot be smart-cast and is checked, then
            // forced.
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


}
