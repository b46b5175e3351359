/*
 * Lets the user turn an automatic-brightness schedule on or off and pick its start and end times,
 * then saves them to AppPref and schedules WorkManager jobs. onCreate runs init, which loads the
 * saved times and switch state into the fields and views, wires the clicks, measures free space
 * for a banner ad and installs the back handler. The time pickers write 24-hour values into the
 * startHour, startMinute, endHour and endMinute fields. saveSettings stores them, cancels the
 * tagged work of all three modes and queues a start worker and an end worker. The
 * CAN_ACTIVE_FOR_PREVIEW flag follows the switch while the screen is in front and is cleared on
 * pause.
 */
package com.privitra.autoscreenbrightness.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.privitra.autoscreenbrightness.R
import app.databinding.ActivityAutoBrightnessModeBinding
import com.privitra.autoscreenbrightness.workmanager.AutoBrightnessWorker
import com.common.module.storage.AppPref
import listeners.AppItemListener
import app.brightness.util.AppConstants
import app.brightness.util.DialogUtils
import app.brightness.util.TimeUtils
import utils.applyInsets
import app.brightness.util.ActivityUtils
import utils.hideAdView
import java.util.concurrent.TimeUnit

class AutoBrightnessModeActivity : BaseActivity<ActivityAutoBrightnessModeBinding>(BindingInflater),
    View.OnClickListener,
    AppItemListener {
    /**
     * Gives BaseActivity this activity as its AppItemListener, so onComplete below is called back
     * here.
     */
    override fun getAppItemListener(): AppItemListener {
        return this
    }

    /**
     * Runs the insets and ad-space check again, which registers a fresh one-shot layout listener.
     */
    override fun onComplete() {
        setupLayoutObserver()
    }

    /**
     * Set only after a successful save, so the back handler can skip the interstitial for a screen
     * that closed itself.
     */
    private var saved = false
    private var startMinute = 0
    private var endMinute = 0
    /**
     * Defaults of 19:00 to 24:00, where 24 means midnight. loadSettings replaces them with the
     * stored values.
     */
    private var startHour = 19
    private var endHour = 24

    /**
     * The switch only changes the preview flag and the visuals here. Nothing is persisted until
     * Done is pressed.
     */
    private fun setupToggleListener() {
        binding.incAutoBrightnessMode.onOffFocusedSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateToggleVisibility(isChecked)
            AppPref.getInstance().setValue("CAN_ACTIVE_FOR_PREVIEW", isChecked)
            // Dims the time section to 0.3 when off, which matches the early return in both
            // pickers.
            binding.clSelectTime.alpha = if (isChecked) 1.0f else 0.3f

        }
    }

    private fun setupLayoutObserver() {
        applyInsets(this)
        registerLayoutListener()
    }


    private fun setupClickListeners() {
        binding.incToolbar.backIcon.setOnClickListener(this)
        binding.tvSelectStartTimeValue.setOnClickListener(this)
        binding.tvSelectEndTimeValue.setOnClickListener(this)
        binding.tvDone.setOnClickListener(this)
    }


    override fun onResume() {
        // Turns the preview flag back on after onPause cleared it, but only while the switch is
        // on.
        if (binding.incAutoBrightnessMode.onOffFocusedSwitch.isChecked) AppPref.getInstance().setValue(
            "CAN_ACTIVE_FOR_PREVIEW",
            true
        )

        super.onResume()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }


    private fun init() {
        setupToolbar(binding.incToolbar.toolbar)
        loadSettings()
        setupClickListeners()
        setupLayoutObserver()
        registerBackHandler()
    }

    private fun loadSettings() {
        // The toggle state is applied before setupToggleListener attaches the listener, so setting
        // isChecked here never fires it or writes CAN_ACTIVE_FOR_PREVIEW during load.
        loadToggleState()
        startHour = AppPref.getInstance().getValue("AUTO_BRIGHTNESS_START_TIME_HOUR", 19)
        startMinute = AppPref.getInstance().getValue("AUTO_BRIGHTNESS_START_TIME_MINUTES", 0)
        endHour = AppPref.getInstance().getValue("AUTO_BRIGHTNESS_END_TIME_HOUR", 24)
        endMinute = AppPref.getInstance().getValue("AUTO_BRIGHTNESS_END_TIME_MINUTES", 0)

        displayTime(binding.tvSelectStartTimeValue, startHour, startMinute)
        displayTime(binding.tvSelectEndTimeValue, endHour, endMinute)

        binding.incToolbar.titleText.text = getString(R.string.auto_brightness_mode)
        setupToggleListener()
    }

    private fun loadToggleState() {
        val isActive = AppPref.getInstance().getValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", false)
        if (isActive) {
            updateToggleVisibility(true)
            binding.incAutoBrightnessMode.onOffFocusedSwitch.isChecked = true
            binding.clSelectTime.alpha = 1.0f
        } else {
            binding.incAutoBrightnessMode.onOffFocusedSwitch.isChecked = false
            updateToggleVisibility(false)
            binding.clSelectTime.alpha = 0.3f
        }
    }

    private fun displayTime(view: AppCompatTextView, hour: Int, minute: Int) {
        val (displayHour, amPm) = when {
            // Hour 24 is the stored midnight default and shows as 12 AM like 0. For example, 15
            // and 5 give "03:05 PM".
            hour == 0 || hour == 24 -> Pair(12, "AM")
            hour == 12 -> Pair(12, "PM")
            hour > 12 -> Pair(hour - 12, "PM")
            else -> Pair(hour, "AM")
        }
        view.text = String.format("%02d:%02d %s", displayHour, minute, amPm)
    }

    private fun updateToggleVisibility(isActive: Boolean) {
        binding.apply {
            if (isActive) {
                incAutoBrightnessMode.offText.visibility = GONE
                incAutoBrightnessMode.onText.visibility = VISIBLE
            } else {
                incAutoBrightnessMode.offText.visibility = VISIBLE
                incAutoBrightnessMode.onText.visibility = GONE
            }
        }
    }

    override fun onClick(v: View?) {
        // Chooses the action by comparing the clicked view's identity with the bound views.
        when (v) {
            binding.incToolbar.backIcon -> onBackPressedDispatcher.onBackPressed()
            binding.tvSelectStartTimeValue -> showStartTimePicker()
            binding.tvSelectEndTimeValue -> showEndTimePicker()
            binding.tvDone -> saveSettings()
        }
    }


    private fun registerLayoutListener() {
        val scrollView = binding.svMain
        val root = binding.clMain

        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first callback so the measurement and the ad decision
                // happen once per registration.
                scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val screenHeight = resources.displayMetrics.heightPixels
                val toolbarHeight = binding.incToolbar.toolbar.height

                val totalHeaderAndModeHeight = toolbarHeight + root.height

                // Subtracts the toolbar, the content root and the status bar from the display
                // height. For example, 2000 − (150 + 1400 + 60) = 390, which is above 250 and
                // loads the banner.
                val remainingSpace =
                    screenHeight - (totalHeaderAndModeHeight + getStatusBarHeight(this@AutoBrightnessModeActivity))

                // Show the ad only when enough space is left
                if (remainingSpace > (250)) {
                    ActivityUtils.loadBanner(this@AutoBrightnessModeActivity, binding.incAds.adContainer)
                } else {
                    hideAdView(this@AutoBrightnessModeActivity, binding.incAds.adContainer)
                }
            }
        })
    }


    private fun showStartTimePicker() {
        if (!binding.incAutoBrightnessMode.onOffFocusedSwitch.isChecked) return
        var pickerHour = startHour
        var amPmIndex = 0
        // The picker takes a 12-hour value and an index where 0 is AM and 1 is PM, so 19 opens as
        // 7 with PM, 12 as 12 PM and 24 (midnight) as 12 AM.
        if (pickerHour >= 12) {
            pickerHour -= 12
            amPmIndex = if (pickerHour == 12) 0 else 1
        }
        DialogUtils.showTimePicker(this, pickerHour, startMinute, amPmIndex) { selectedHour, minute, selectedAmPm ->
            // Convert the 12-hour picker value (0 = AM, 1 = PM) to 24-hour time
            val hour =
                if (selectedAmPm == 1 && selectedHour < 12) selectedHour + 12 else if (selectedAmPm == 0 && selectedHour == 12) 0 else if (selectedAmPm == 1 && selectedHour == 12) 12 else selectedHour

            startHour = hour
            startMinute = minute

            // Picker hours 0 and 12 are shown as "12:mm" with the picked AM/PM. Other hours are
            // shown from the converted value, so 19:30 becomes "07:30 PM".
            binding.tvSelectStartTimeValue.text = if (selectedHour != 0 && selectedHour != 12) {
                val displayHour = if (hour > 12) hour - 12 else hour
                val amPm = if (hour >= 12) "PM" else "AM"
                String.format("%02d:%02d %s", displayHour, minute, amPm)
            } else {
                String.format("12:%02d %s", minute, if (selectedAmPm != 0) "PM" else "AM")
            }
        }
    }


    private fun showEndTimePicker() {
        // Same flow as the start picker, but it reads and writes the end-time fields and view.
        if (!binding.incAutoBrightnessMode.onOffFocusedSwitch.isChecked) return
        var pickerHour = endHour
        var amPmIndex = 0
        if (pickerHour >= 12) {
            pickerHour -= 12
            amPmIndex = if (pickerHour == 12) 0 else 1
        }

        DialogUtils.showTimePicker(this, pickerHour, endMinute, amPmIndex) { selectedHour, minute, selectedAmPm ->
            // Convert the 12-hour picker value (0 = AM, 1 = PM) to 24-hour time
            val hour =
                if (selectedAmPm == 1 && selectedHour < 12) selectedHour + 12 else if (selectedAmPm == 0 && selectedHour == 12) 0 else if (selectedAmPm == 1 && selectedHour == 12) 12 else selectedHour

            endHour = hour
            endMinute = minute

            binding.tvSelectEndTimeValue.text = if (selectedHour != 0 && selectedHour != 12) {
                val displayHour = if (hour > 12) hour - 12 else hour
                val amPm = if (hour >= 12) "PM" else "AM"
                String.format("%02d:%02d %s", displayHour, minute, amPm)
            } else {
                String.format("12:%02d %s", minute, if (selectedAmPm != 0) "PM" else "AM")
            }
        }

    }

    private fun saveSettings() {


        // Equal start and end times are rejected with a message, and nothing is stored or
        // scheduled.
        if (endHour == startHour && endMinute == startMinute) {
            showMessage(getString(R.string.end_time_cannot_be_the_same_as_start_time), true)
            return
        }

        AppPref.getInstance().apply {
            setValue("AUTO_BRIGHTNESS_END_TIME_HOUR", endHour)
            setValue("AUTO_BRIGHTNESS_END_TIME_MINUTES", endMinute)
            setValue("AUTO_BRIGHTNESS_START_TIME_HOUR", startHour)
            setValue("AUTO_BRIGHTNESS_START_TIME_MINUTES", startMinute)
        }

        // The switch state is stored whether it is on or off.
        AppPref.getInstance().setValue(
            "IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", binding.incAutoBrightnessMode.onOffFocusedSwitch.isChecked
        )

        val isAutoChecked = binding.incAutoBrightnessMode.onOffFocusedSwitch.isChecked


        // When on, auto brightness becomes the selected mode and the night and reading flags are
        // cleared. When off, the selected index is reset to -1 only if it still points at auto
        // brightness, so other modes keep their selection.
        if (isAutoChecked) {
            AppPref.getInstance().apply {
                setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", AppConstants.getAutoBrightnessModeType())
                setValue("IS_NIGHT_MODE_IS_ACTIVE", false)
                setValue("IS_READING_MODE_IS_ACTIVE", false)
            }

        } else {
            val currentIndex = AppPref.getInstance().getValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)
            if (currentIndex == AppConstants.getAutoBrightnessModeType()) {
                AppPref.getInstance().setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)
            }
        }

        // Cancels any pending work of the reading, night and auto-brightness modes before new
        // requests are queued, so repeated saves don't stack jobs under the auto-brightness tag.
        WorkManager.getInstance(this).cancelAllWorkByTag(AppConstants.getReadingModeWorkManagerTag())
        WorkManager.getInstance(this).cancelAllWorkByTag(AppConstants.getNightModeWorkManagerTag())
        WorkManager.getInstance(this).cancelAllWorkByTag(AppConstants.getAutoBrightnessWorkManagerTag())
        AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", false)

        // Reads back the values just stored and turns them into a millisecond delay with
        // TimeUtils.toMillis, which is then used as the initial delay of the start worker.
        val startTime = TimeUtils.toMillis(
            AppPref.getInstance().getValue("AUTO_BRIGHTNESS_START_TIME_HOUR", 19),
            AppPref.getInstance().getValue("AUTO_BRIGHTNESS_START_TIME_MINUTES", 0)
        )

        // The start and end requests differ only in the message value under the message key, which
        // lets AutoBrightnessWorker tell them apart. Both carry the auto-brightness tag, so the
        // cancel above can remove them.
        WorkManager.getInstance(this).enqueue(
            OneTimeWorkRequestBuilder<AutoBrightnessWorker>().setInputData(
                Data.Builder().putString(AppConstants.getMessageKey(), AppConstants.getStartWorkKey())
                    .build()
            )
                .setInitialDelay(startTime, TimeUnit.MILLISECONDS).addTag(
                    AppConstants.getAutoBrightnessWorkManagerTag()
                ).build()
        )

        val endTime = TimeUtils.toMillis(
            AppPref.getInstance().getValue("AUTO_BRIGHTNESS_END_TIME_HOUR", 24),
            AppPref.getInstance().getValue("AUTO_BRIGHTNESS_END_TIME_MINUTES", 0)
        )

        WorkManager.getInstance(this).enqueue(
            OneTimeWorkRequestBuilder<AutoBrightnessWorker>().setInputData(
                Data.Builder().putString(AppConstants.getMessageKey(), AppConstants.getEndWorkKey()).build()
            )
                .setInitialDelay(endTime, TimeUnit.MILLISECONDS).addTag(
                    AppConstants.getAutoBrightnessWorkManagerTag()
                ).build()
        )
        // Marks the save before going back, so the back handler reports the ad as not shown here
        // and skips it.
        saved = true
        onBackPressedDispatcher.onBackPressed()
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Without a save, the interstitial is shown and the result extra is true. After a
                // save, no ad is shown and the extra is false.
                val adShownInThisActivity = !saved
                if (adShownInThisActivity) ActivityUtils.showInterstitial(this@AutoBrightnessModeActivity)
                setResult(
                    Activity.RESULT_OK, Intent().apply {
                        putExtra(
                            "IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", adShownInThisActivity
                        )
                    })
                finish()
            }
        })
    }


    override fun onPause() {
        // Clears the preview flag whenever the screen leaves the foreground.
        AppPref.getInstance().setValue("CAN_ACTIVE_FOR_PREVIEW", false)
        // Posting to the main looper makes the broadcast run after onPause has returned, not
        // inside it.
        Handler(Looper.getMainLooper()).post {
            sendBrightnessBroadcast()
        }

        super.onPause()
    }

    private fun sendBrightnessBroadcast() {
        sendBroadcast(Intent(AppConstants.getBroadcastActionPreviewNightModeEnd()))
    }


}
