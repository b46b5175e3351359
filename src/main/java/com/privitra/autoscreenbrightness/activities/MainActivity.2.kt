package com.privitra.autoscreenbrightness.activities

import android.content.Intent
import android.view.View
import app.brightness.util.AppConstants
import app.databinding.ActivityMainBinding
import com.privitra.autoscreenbrightness.datalayers.serverad.OnAdLoaded
import com.common.module.storage.AppPref
import interfaces.AppItemListener

class MainActivity : BaseActivity<ActivityMainBinding>(), AppItemListener, OnAdLoaded,
    View.OnClickListener {

    /**
     * -1 means no mode is chosen. applyModeState relies on this value to pick which branch runs,
     * so it must be set before the call.
     */
    private var pendingMode = -1

    // Turns the selected mode on or off; when turning on, the mode only starts working
    // if the current time falls inside its saved time window.
    private fun applyModeState(enable: Boolean) {
        if (enable) {
            // The index is saved before the time check, so the mode stays selected even when the
            // current time is outside its window.
            AppPref.getInstance().setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", pendingMode)

            when (pendingMode) {
                AppConstants.getNightModeType() -> {
                    AppPref.getInstance().setValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", true)
                    // If nothing was saved, the window defaults to 19:00–24:00, so an end hour of
                    // 24 means the end of the day.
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


                    // Outside the window, only the active flag is set. CAN_SET_SENSOR_VALUE keeps
                    // whatever value it already had.
                    if (isWithinTimeRange(
                            startHour, startMinute, endHour, endMinute
                        )
                    ) {
                        AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", true)
                    }

                }

                AppConstants.getReadingModeType() -> {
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

                    // The start broadcast is sent only inside the window. Otherwise nothing starts
                    // until something else sends it.
                    if (isWithinTimeRange(startHour, startMinute, endHour, endMinute)) {
                        val intent = Intent(AppConstants.getNightModeWorkStart())
                        sendBroadcast(intent)
                    }
                }

                AppConstants.getDimmerModeType() -> {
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

                    if (isWithinTimeRange(startHour, startMinute, endHour, endMinute)) {
                        val intent = Intent(AppConstants.getReadingModeWorkStart())
                        sendBroadcast(intent)
                    }
                }
            }

        } else {
            // The index is cleared for every mode, but pendingMode still decides which flags are
            // reset below.
            AppPref.getInstance().setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)

            when (pendingMode) {
                AppConstants.getNightModeType() -> {
                    AppPref.getInstance().setValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", false)
                    // This flag is cleared every time, even if it was never set because the time
                    // was outside the window.
                    AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", false)
                }

                AppConstants.getReadingModeType() -> {
                    AppPref.getInstance().setValue("IS_NIGHT_MODE_IS_ACTIVE", false)
                    // The end broadcast is sent every time, even if no start broadcast was ever
                    // sent.
                    val intent = Intent(AppConstants.getNightModeWorkEnd())
                    sendBroadcast(intent)
                }

                AppConstants.getDimmerModeType() -> {
                    AppPref.getInstance().setValue("IS_READING_MODE_IS_ACTIVE", false)

                    val intent = Intent(AppConstants.getReadingModeWorkEnd())
                    sendBroadcast(intent)
                }

            }

        }
    }


}
