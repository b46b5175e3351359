/*
 * Runs the night mode settings screen, where a switch turns the mode on or off and the user picks
 * a start time, an end time and an opacity level. Switch and seek bar changes are previewed at
 * once through broadcasts, and onPause ends the preview. Times and the switch state stay in fields
 * until the done button calls saveSettings, which writes them to AppPref and, when enabled,
 * cancels the other modes' work and queues two NightModeWorker requests. Every exit goes through
 * the back callback, which sets a result telling the caller whether an interstitial was already
 * shown here.
 */
package com.privitra.autoscreenbrightness.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.databinding.ActivityNightModeBinding
import app.brightness.util.ActivityUtils
import app.brightness.util.AppConstants
import app.brightness.util.DialogUtils
import app.brightness.util.TimeUtils
import com.privitra.autoscreenbrightness.R
import com.privitra.autoscreenbrightness.workmanager.NightModeWorker
import com.common.module.storage.AppPref
import listeners.AppItemListener
import java.util.concurrent.TimeUnit

/**
 * Acts as its own AppItemListener, returned from getAppItemListener, and as the single click
 * listener for the back icon, the two time texts and the done text.
 */
class NightModeActivity :
    BaseActivity<ActivityNightModeBinding>(ActivityNightModeBinding::inflate),
    AppItemListener,
    View.OnClickListener {
    /**
     * Mirrors the NIGHT_MODE_PROGRESS preference, with the same default of 30. It is reloaded in
     * onResume and set on every seek bar change, and it goes out with each preview start
     * broadcast.
     */
    private var progress: Int = 30
    /**
     * The hour fields use a 0–24 scale, where 24 is the default end and means midnight. The
     * pickers change them in memory and only saveSettings stores them.
     */
    private var startHour = 19
    private var startMinute = 0
    private var endHour = 24
    private var endMinute = 0
    /**
     * Set only by a successful saveSettings, just before it triggers the back callback, so that
     * exit skips the interstitial.
     */
    private var changed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Runs the same ad loading that init does when the listener reports completion.
     */
    override fun onComplete() {
        applyScreenSettings()
    }

    override fun getAppItemListener(): AppItemListener {
        return this
    }

    /**
     * The order matters: loadSettings sets the switch and seek bar before their listeners exist,
     * so restoring saved state sends no broadcasts and writes no preferences. The seek bar
     * listener is attached last for this reason.
     */
    private fun init() {
        val toolbar = binding.toolbarInclude.toolbar
        setupToolbar(toolbar)
        loadSettings()
        setupClickListeners()
        applyScreenSettings()
        registerBackCallback()
        setupProgressSeekBar()
    }

    /**
     * Attached only after loadToggleState has called setChecked, so restoring the saved state does
     * not run handleToggleChanged.
     */
    private fun setupToggleListener() {
        binding.autoBrightnessInclude.onOffFocusedSwitch.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { button, isChecked ->
                handleToggleChanged(
                    button,
                    isChecked
                )
            })
    }

    /**
     * Changes only views and the preview; the switch state is persisted only when saveSettings
     * runs.
     */
    private fun handleToggleChanged(button: CompoundButton?, isChecked: Boolean) {
        updateToggleViews(isChecked)

        val selectTimeContainer = binding.selectTimeContainer

        if (isChecked) {
            selectTimeContainer.setAlpha(1.0f)

            // The preview starts at the current progress, so the on-screen overlay matches the
            // seek bar straight away.
            val startIntent = Intent(AppConstants.getBroadcastActionPreviewNightModeStart())
            startIntent.putExtra("NIGHT_MODE_PROGRESS_FOR_PREVIEW", progress)
            sendBroadcast(startIntent)
        } else {
            selectTimeContainer.setAlpha(0.3f)

            val endIntent = Intent(AppConstants.getBroadcastActionPreviewNightModeEnd())
            sendBroadcast(endIntent)
        }

        setPreviewVisible(isChecked)
    }

    private fun updateToggleViews(isChecked: Boolean) {
        if (isChecked) {
            binding.autoBrightnessInclude.offText.setVisibility(View.GONE)
            binding.autoBrightnessInclude.onText.setVisibility(View.VISIBLE)
        } else {
            binding.autoBrightnessInclude.offText.setVisibility(View.VISIBLE)
            binding.autoBrightnessInclude.onText.setVisibility(View.GONE)
        }
    }

    /**
     * Cool text, warm text and the opacity controls are shown only while the mode is on.
     */
    private fun setPreviewVisible(visible: Boolean) {
        if (visible) {
            binding.coolText.setVisibility(View.VISIBLE)
            binding.nightModeView.setVisibility(View.VISIBLE)
        } else {
            binding.coolText.setVisibility(View.GONE)
            // INVISIBLE rather than GONE keeps the preview view's layout space when the mode is
            // off.
            binding.nightModeView.setVisibility(View.INVISIBLE)
        }

        val viewToChange =
            if (visible) View.VISIBLE else View.GONE

        binding.warmText.setVisibility(viewToChange)
        binding.opacityInclude.root.setVisibility(viewToChange)
    }

    private fun setupClickListeners() {
        binding.toolbarInclude.backIcon.setOnClickListener(this)

        binding.selectStartTimeValueText.setOnClickListener(this)

        binding.selectEndTimeValueText.setOnClickListener(this)

        binding.doneText.setOnClickListener(this)
    }

    /**
     * Restores the switch first, then the four time values with the same defaults as the fields,
     * and then the seek bar position.
     */
    private fun loadSettings() {
        loadToggleState()

        val pref = AppPref.getInstance()
        val sharedPreferences = pref.sharedPreferences

        startHour = sharedPreferences.getInt("NIGHT_MODE_START_TIME_HOUR", 19)
        startMinute = sharedPreferences.getInt("NIGHT_MODE_START_TIME_MINUTES", 0)
        endHour = sharedPreferences.getInt("NIGHT_MODE_END_TIME_HOUR", 24)
        endMinute = sharedPreferences.getInt("NIGHT_MODE_END_TIME_MINUTES", 0)

        formatTimeText(binding.selectStartTimeValueText, startHour, startMinute)
        formatTimeText(binding.selectEndTimeValueText, endHour, endMinute)

        binding.toolbarInclude.titleText.setText(getString(R.string.night_mode))

        // The listener is not attached yet, so this does not update the progress field; onResume
        // reads the same preference into it.
        binding.opacityInclude.opacitySeekBar.setProgress(
            sharedPreferences.getInt("NIGHT_MODE_PROGRESS", 30))

        setupToggleListener()
    }

    private fun loadToggleState() {
        val pref = AppPref.getInstance()
        val sharedPreferences = pref.sharedPreferences

        val isChecked = sharedPreferences.getBoolean("IS_NIGHT_MODE_IS_ACTIVE", false)

        if (isChecked) {
            updateToggleViews(true)
            binding.autoBrightnessInclude.onOffFocusedSwitch.setChecked(true)
            setPreviewVisible(true)
            binding.selectTimeContainer.setAlpha(1.0f)
        } else {
            binding.autoBrightnessInclude.onOffFocusedSwitch.setChecked(false)
            updateToggleViews(false)
            setPreviewVisible(false)
            binding.selectTimeContainer.setAlpha(0.3f)
        }
    }

    /**
     * Shows a 0–24 hour on a 12-hour clock with zero padding. For example, 0 gives 12 AM, 12 gives
     * 12 PM, 19 gives 07 PM and 9 gives 09 AM.
     */
    private fun formatTimeText(view: AppCompatTextView, hour: Int, minute: Int) {
        var isPM = false

        val displayHour: Int

        // 24 is the default end hour and, like 0, shows as 12 AM.
        if (hour == 0 || hour == 24) {
            displayHour = 12
            isPM = false
        } else if (hour == 12) {
            displayHour = 12
            isPM = true
        } else if (hour > 12) {
            displayHour = hour - 12
            isPM = true
        } else {
            displayHour = hour
        }

        val ampm = if (isPM) "PM" else "AM"
        // Minutes are zero-padded as well, so hour 19 with minute 5 gives "07:05 PM".
        val text = String.format("%02d:%02d %s", displayHour, minute, ampm)
        view.setText(text)
    }

    /**
     * Loads an interstitial and fills the banner container; init and onComplete both call it.
     */
    private fun applyScreenSettings() {
        ActivityUtils.loadInterstitial(this)
        ActivityUtils.loadBanner(this, binding.adsInclude.adContainer)
    }

    private fun registerBackCallback() {
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            public override fun handleOnBackPressed() {
                var addAlreadyShownInPreviousActivity = false
                // Without a save the interstitial is shown here and the flag tells the caller so.
                // After saveSettings the flag stays false.
                if (!changed) {
                    ActivityUtils.showInterstitial(this@NightModeActivity)
                    addAlreadyShownInPreviousActivity = true
                }

                val resultIntent = Intent()
                resultIntent.putExtra(
                    "IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY",
                    addAlreadyShownInPreviousActivity
                )
                // RESULT_OK is set on every back exit, whether or not anything was saved.
                setResult(RESULT_OK, resultIntent)

                finish()
            }
        }
        getOnBackPressedDispatcher()
            .addCallback(this, onBackPressedCallback)
    }

    private fun setupProgressSeekBar() {
        binding.opacityInclude.opacitySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Runs for programmatic changes too, because fromUser is not checked. Each step
            // updates the field, sends a preview and writes the preference immediately, without
            // waiting for done.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                this@NightModeActivity.progress = progress
                val intent: Intent = Intent(AppConstants.getBroadcastActionPreviewNightModeStart())
                intent.putExtra("NIGHT_MODE_PROGRESS_FOR_PREVIEW", this@NightModeActivity.progress)
                sendBroadcast(intent)

                AppPref.getInstance().setValue("NIGHT_MODE_PROGRESS", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    override fun onClick(v: View?) {
        // Matches by reference against the bound views, so only these four views do anything here.
        if (v === binding.toolbarInclude.backIcon) {
            getOnBackPressedDispatcher().onBackPressed()
        } else if (v === binding.selectStartTimeValueText) {
            showStartTimePicker()
        } else if (v === binding.selectEndTimeValueText) {
            showEndTimePicker()
        } else if (v === binding.doneText) {
            saveSettings()
        }
    }

    private fun showStartTimePicker() {
        // While the mode is off the time rows are dimmed and tapping them does nothing.
        if (!binding.autoBrightnessInclude.onOffFocusedSwitch.isChecked) return

        var hour = startHour
        val minute = startMinute

        // The picker takes a 12-hour value and an AM (0) / PM (1) flag
        var isPm = false
        // Hours from 12 on are passed as afternoon values, except 24 (midnight), which opens as
        // 12 AM. For example, 19 becomes 7 with the PM flag (1).
        if (hour >= 12) {
            // Examples: 19 becomes 7 PM, 12 becomes 0 with the PM flag, and 24 becomes 12 with the
            // AM flag.
            hour -= 12
            isPm = hour != 12
        }

        var initialHour = hour
        val initialMinute = minute
        val initialAmPm = if (isPm) 1 else 0

        DialogUtils.showTimePicker(
            this,
            initialHour,
            initialMinute,
            initialAmPm
        ) { hourOfDay: Int, minute: Int, amPm: Int ->
            var selectedHour = hourOfDay

            // Converts back to 0–23. For example, 7 PM becomes 19, 12 AM becomes 0 and 12 PM stays
            // 12. A picked midnight is therefore stored as 0, never 24.
            if (amPm == 1 && selectedHour < 12) {
                selectedHour += 12
            } else if (amPm == 0 && selectedHour == 12) {
                selectedHour = 0
            } else if (amPm == 1 && selectedHour == 12) {
                selectedHour = 12
            }

            // Only the fields and the label change here; nothing is persisted until done is
            // pressed.
            startHour = selectedHour
            startMinute = minute

            val ampm = if (amPm == 0) "AM" else "PM"
            var text: String?

            if (hourOfDay == 0 || hourOfDay == 12) {
                text = String.format("12:%02d %s", minute, ampm)
            } else {
                val displayHour = if (selectedHour > 12) selectedHour - 12 else selectedHour
                text = String.format(
                    "%02d:%02d %s",
                    displayHour,
                    minute,
                    if (selectedHour >= 12) "PM" else "AM"
                )
            }
            binding.selectStartTimeValueText.setText(text)
        }
    }

    /**
     * Uses the same 12-hour mapping and label logic as showStartTimePicker, but for the end fields
     * and label.
     */
    private fun showEndTimePicker() {
        if (!binding.autoBrightnessInclude.onOffFocusedSwitch.isChecked) return

        var hour = endHour
        val minute = endMinute

        // The picker takes a 12-hour value and an AM (0) / PM (1) flag
        var isPm = false
        if (hour >= 12) {
            hour -= 12
            isPm = hour != 12
        }

        var initialHour = hour
        val initialMinute = minute
        val initialAmPm = (if (isPm) 1 else 0)

        DialogUtils.showTimePicker(
            this,
            initialHour,
            initialMinute,
            initialAmPm
        ) { hourOfDay: Int, minute: Int, amPm: Int ->
            var selectedHour = hourOfDay

            if (amPm == 1 && selectedHour < 12) {
                selectedHour += 12
            } else if (amPm == 0 && selectedHour == 12) {
                selectedHour = 0
            } else if (amPm == 1 && selectedHour == 12) {
                selectedHour = 12
            }

            endHour = selectedHour
            endMinute = minute

            val ampm = if (amPm == 0) "AM" else "PM"
            var text: String?

            if (hourOfDay == 0 || hourOfDay == 12) {
                text = String.format("12:%02d %s", minute, ampm)
            } else {
                val displayHour = if (selectedHour > 12) selectedHour - 12 else selectedHour
                text = String.format(
                    "%02d:%02d %s",
                    displayHour,
                    minute,
                    if (selectedHour >= 12) "PM" else "AM"
                )
            }
            binding.selectEndTimeValueText.setText(text)
        }
    }

    private fun saveSettings() {
        // Compares the raw stored numbers. On a match it shows the message and returns before any
        // write, leaving changed false and the screen open.
        if (endHour == startHour && endMinute == startMinute) {
            showMessage(
                getString(R.string.end_time_cannot_be_the_same_as_start_time),
                true
            )
            return
        }

        // All values are written, including the switch state, before any mode switching, so the
        // worker delays below read the new times.
        AppPref.getInstance().setValue("NIGHT_MODE_END_TIME_HOUR", endHour)
        AppPref.getInstance().setValue("NIGHT_MODE_END_TIME_MINUTES", endMinute)
        AppPref.getInstance().setValue("NIGHT_MODE_START_TIME_HOUR", startHour)
        AppPref.getInstance().setValue("NIGHT_MODE_START_TIME_MINUTES", startMinute)
        AppPref.getInstance().setValue("NIGHT_MODE_PROGRESS", progress)
        AppPref.getInstance().setValue("IS_NIGHT_MODE_IS_ACTIVE", binding.autoBrightnessInclude.onOffFocusedSwitch.isChecked)

        // Enabling night mode makes it the selected mode and turns off the auto brightness and
        // reading mode flags.
        if (binding.autoBrightnessInclude.onOffFocusedSwitch.isChecked) {
            AppPref.getInstance().setValue(
                "CURRENT_SELECTED_AUTO_MODE_INDEX",
                AppConstants.getNightModeType()
            )
            AppPref.getInstance().setValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", false)
            AppPref.getInstance().setValue("IS_READING_MODE_IS_ACTIVE", false)

            // All work under the three mode tags is cancelled, including earlier night mode
            // requests, so a new save does not stack on the old schedule.
            WorkManager.getInstance(this)
                .cancelAllWorkByTag(AppConstants.getAutoBrightnessWorkManagerTag())

            AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", false)

            WorkManager.getInstance(this)
                .cancelAllWorkByTag(AppConstants.getReadingModeWorkManagerTag())

            WorkManager.getInstance(this)
                .cancelAllWorkByTag(AppConstants.getNightModeWorkManagerTag())

            // Two requests are queued, one carrying startWorkKey and one carrying endWorkKey. Both
            // carry nightModeWorkManagerTag, the same tag cancelled just above.
            WorkManager.getInstance(this)
                .enqueue(OneTimeWorkRequest.Builder(NightModeWorker::class.java)
                    .setInputData(
                        Data.Builder().putString(AppConstants.getMessageKey(), AppConstants.getStartWorkKey()).build()
                    )
                    .setInitialDelay(
                        TimeUtils.toMillis(
                            AppPref.getInstance()
                                .sharedPreferences.getInt("NIGHT_MODE_START_TIME_HOUR", 19),
                            AppPref.getInstance()
                                .sharedPreferences.getInt("NIGHT_MODE_START_TIME_MINUTES", 0)
                        ),
                        TimeUnit.MILLISECONDS
                    )
                    .addTag(AppConstants.getNightModeWorkManagerTag())
                    .build())

            WorkManager.getInstance(this)
                .enqueue(OneTimeWorkRequest.Builder(NightModeWorker::class.java)
                    .setInputData(
                        Data.Builder().putString(AppConstants.getMessageKey(), AppConstants.getEndWorkKey()).build()
                    )
                    .setInitialDelay(
                        TimeUtils.toMillis(
                            AppPref.getInstance()
                                .sharedPreferences.getInt("NIGHT_MODE_END_TIME_HOUR", 24),
                            AppPref.getInstance()
                                .sharedPreferences.getInt("NIGHT_MODE_END_TIME_MINUTES", 0)
                        ),
                        TimeUnit.MILLISECONDS
                    )
                    .addTag(AppConstants.getNightModeWorkManagerTag())
                    .build())
        } else {
            // -1 is the default when no mode was ever selected, and it is also the value written
            // below to clear the selection.
            val selectedModeIndex =
                AppPref.getInstance().sharedPreferences.getInt(
                    "CURRENT_SELECTED_AUTO_MODE_INDEX",
                    -1
                )

            // Only state equal to the index the enabled branch writes (nightModeType) is undone.
            // Any other selected mode is left alone.
            if (selectedModeIndex == AppConstants.getNightModeType()) {
                AppPref.getInstance().setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)

                // Tells listeners to return to the default colour once night mode is deselected.
                sendBroadcast(Intent(AppConstants.getBroadcastActionDefaultColorChange()))

                WorkManager.getInstance(this)
                    .cancelAllWorkByTag(AppConstants.getAutoBrightnessWorkManagerTag())

                AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", false)

                WorkManager.getInstance(this)
                    .cancelAllWorkByTag(AppConstants.getReadingModeWorkManagerTag())

                WorkManager.getInstance(this)
                    .cancelAllWorkByTag(AppConstants.getNightModeWorkManagerTag())
            }
        }

        // Marks the save so the back callback skips the interstitial, then closes through that
        // same callback.
        changed = true
        getOnBackPressedDispatcher().onBackPressed()
    }

    override fun onResume() {
        // The current field value is only a fallback; normally the stored seek bar value wins.
        progress = AppPref.getInstance().sharedPreferences.getInt(
            "NIGHT_MODE_PROGRESS",
            progress
        )

        // Sent before super.onResume and only while the switch is on. This restores the preview
        // that onPause ended.
        if (binding.autoBrightnessInclude.onOffFocusedSwitch.isChecked) {
            val startIntent = Intent(AppConstants.getBroadcastActionPreviewNightModeStart())
            startIntent.putExtra("NIGHT_MODE_PROGRESS_FOR_PREVIEW", this.progress)
            sendBroadcast(startIntent)
        }
        super.onResume()
    }

    /**
     * Always ends the preview when the screen leaves the foreground; onResume sends it again only
     * if the toggle is on.
     */
    override fun onPause() {
        val pauseIntent = Intent(AppConstants.getBroadcastActionPreviewNightModeEnd())
        sendBroadcast(pauseIntent)
        super.onPause()
    }
}
