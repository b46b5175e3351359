package com.privitra.autoscreenbrightness.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.activity.g_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.e_2
import androidx.work.o_2
import androidx.work.x_2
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

class NightModeActivity :
    BaseActivity<ActivityNightModeBinding>(ActivityNightModeBinding::inflate),
    AppItemListener,
    View.OnClickListener {
    /**
     * These defaults match the preference defaults read in loadSettings: 19:00, 24:00 and an
     * opacity of 30.
     */
    private var progress: Int = 30
    private var startHour = 19
    private var startMinute = 0
    private var endHour = 24
    private var endMinute = 0
    private var changed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onComplete() {
        applyScreenSettings()
    }

    override fun getListener(): AppItemListener {
        return this
    }

    private fun init() {
        val toolbar = binding.toolbarInclude.tbMain
        setupToolbar(toolbar)
        loadSettings()
        setupClickListeners()
        applyScreenSettings()
        registerBackCallback()
        // The listener is attached last, so the setProgress call in loadSettings neither
        // broadcasts a preview nor rewrites NIGHT_MODE_PROGRESS.
        setupProgressSeekBar()
    }

    private fun setupToggleListener() {
        binding.autoBrightnessInclude.toggle.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { button, isChecked ->
                handleToggleChanged(
                    button,
                    isChecked
                )
            })
    }

    private fun handleToggleChanged(button: CompoundButton?, isChecked: Boolean) {
        updateToggleViews(isChecked)

        val selectTimeContainer = binding.selectTimeContainer

        if (isChecked) {
            selectTimeContainer.setAlpha(1.0f)

            // Starts the preview at the current slider opacity.
            val startIntent = Intent(AppConstants.previewNightModeStart)
            startIntent.putExtra("NIGHT_MODE_PROGRESS_FOR_PREVIEW", progress)
            sendBroadcast(startIntent)
        } else {
            // 0.3 alpha marks the time selection as inactive while the toggle is off.
            selectTimeContainer.setAlpha(0.3f)

            val endIntent = Intent(AppConstants.previewNightModeEnd)
            sendBroadcast(endIntent)
        }

        setPreviewVisible(isChecked)
    }

    private fun updateToggleViews(isChecked: Boolean) {
        if (isChecked) {
            binding.autoBrightnessInclude.offLabel.setVisibility(View.GONE)
            binding.autoBrightnessInclude.onLabel.setVisibility(View.VISIBLE)
        } else {
            binding.autoBrightnessInclude.offLabel.setVisibility(View.VISIBLE)
            binding.autoBrightnessInclude.onLabel.setVisibility(View.GONE)
        }
    }

    /**
     * nightModeView becomes INVISIBLE rather than GONE, so it keeps its layout space while hidden.
     * The other preview views collapse.
     */
    private fun setPreviewVisible(visible: Boolean) {
        if (visible) {
            binding.coolText.setVisibility(View.VISIBLE)
            binding.nightModeView.setVisibility(View.VISIBLE)
        } else {
            binding.coolText.setVisibility(View.GONE)
            binding.nightModeView.setVisibility(View.INVISIBLE)
        }

        val viewToChange =
            if (visible) View.VISIBLE else View.GONE

        binding.warmText.setVisibility(viewToChange)
        binding.opacityInclude.root.setVisibility(viewToChange)
    }

    private fun setupClickListeners() {
        binding.toolbarInclude.backButton.setOnClickListener(this)

        binding.tvSelectStartTimeValue.setOnClickListener(this)

        binding.tvSelectEndTimeValue.setOnClickListener(this)

        binding.doneText.setOnClickListener(this)
    }

    private fun loadSettings() {
        loadToggleState()

        val pref = AppPref.getInstance()
        val s = pref.getSharedPreferences()

        startHour = s.getInt("NIGHT_MODE_START_TIME_HOUR", 19)
        startMinute = s.getInt("NIGHT_MODE_START_TIME_MINUTES", 0)
        endHour = s.getInt("NIGHT_MODE_END_TIME_HOUR", 24)
        endMinute = s.getInt("NIGHT_MODE_END_TIME_MINUTES", 0)

        formatTimeText(binding.tvSelectStartTimeValue, startHour, startMinute)
        formatTimeText(binding.tvSelectEndTimeValue, endHour, endMinute)

        binding.toolbarInclude.titleText.setText(getString(R.string.night_mode))

        binding.opacityInclude.seekBar.setProgress(
            s.getInt("NIGHT_MODE_PROGRESS", 30))

        // Attached only after loadToggleState has set the toggle, so restoring the saved state
        // sends no preview broadcast.
        setupToggleListener()
    }

    private fun loadToggleState() {
        val pref = AppPref.getInstance()
        val s = pref.getSharedPreferences()

        val isChecked = s.getBoolean("IS_NIGHT_MODE_IS_ACTIVE", false)

        if (isChecked) {
            updateToggleViews(true)
            binding.autoBrightnessInclude.toggle.setChecked(true)
            setPreviewVisible(true)
            binding.selectTimeContainer.setAlpha(1.0f)
        } else {
            binding.autoBrightnessInclude.toggle.setChecked(false)
            updateToggleViews(false)
            setPreviewVisible(false)
            binding.selectTimeContainer.setAlpha(0.3f)
        }
    }

    /**
     * Shows a 0–23 hour on a 12-hour clock with zero padding. For example, 0 gives 12 AM, 12 gives
     * 12 PM, 19 gives 07 PM and 9 gives 09 AM.
     */
    private fun formatTimeText(view: AppCompatTextView, hour: Int, minute: Int) {
        var isPM = false

        val displayHour: Int

        if (hour == 0) {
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
        val text = String.format("%02d:%02d %s", displayHour, minute, ampm)
        view.setText(text)
    }

    private fun applyScreenSettings() {
        ActivityUtils.setupActivity(this)
        ActivityUtils.showBannerAd(this, binding.adsInclude.adContainer)
    }

    private fun registerBackCallback() {
        val onBackPressedCallback: g_2 = object : g_2(true) {
            public override fun b() {
                var addAlreadyShownInPreviousActivity = false
                // The result extra tells the caller whether an interstitial was shown here, which
                // happens only when nothing was saved.
                if (!changed) {
                    ActivityUtils.showInterstitialAd(this@NightModeActivity)
                    addAlreadyShownInPreviousActivity = true
                }

                val resultIntent = Intent()
                resultIntent.putExtra(
                    "IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY",
                    addAlreadyShownInPreviousActivity
                )
                setResult(RESULT_OK, resultIntent)

                finish()
            }
        }
        getOnBackPressedDispatcher()
            .b(this, onBackPressedCallback)
    }

    private fun setupProgressSeekBar() {
        binding.opacityInclude.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // This runs for programmatic changes too, and it persists NIGHT_MODE_PROGRESS at once,
            // so the opacity is kept even when Done is never pressed.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                this@NightModeActivity.progress = progress
                val intent: Intent = Intent(AppConstants.previewNightModeStart)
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
        if (v === binding.toolbarInclude.backButton) {
            getOnBackPressedDispatcher().f()
        } else if (v === binding.tvSelectStartTimeValue) {
            showStartTimePicker()
        } else if (v === binding.tvSelectEndTimeValue) {
            showEndTimePicker()
        } else if (v === binding.doneText) {
            saveSettings()
        }
    }

    private fun showStartTimePicker() {
        // The time fields are dimmed while night mode is off, and the pickers do not open.
        if (!binding.autoBrightnessInclude.toggle.isChecked) return

        var hour = startHour
        val minute = startMinute

        // The picker takes a 12-hour value and an AM (0) / PM (1) flag
        var isPm = false
        // Hours above 12 are passed as afternoon values. For example, 19 becomes 7 with the PM
        // flag (1).
        if (hour > 12) {
            hour -= 12
            isPm = true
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

            // Converts the picker's 12-hour value and AM/PM flag to 0–23. For example, 7 with PM
            // gives 19, 12 with AM gives 0, and 12 with PM stays 12.
            if (amPm == 1 && selectedHour < 12) {
                selectedHour += 12
            } else if (amPm == 0 && selectedHour == 12) {
                selectedHour = 0
            } else if (amPm == 1 && selectedHour == 12) {
                selectedHour = 12
            }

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
            binding.tvSelectStartTimeValue.setText(text)
        }
    }

    private fun showEndTimePicker() {
        if (!binding.autoBrightnessInclude.toggle.isChecked) return

        var hour = endHour
        val minute = endMinute

        // The picker takes a 12-hour value and an AM (0) / PM (1) flag
        var isPm = false
        if (hour > 12) {
            hour -= 12
            isPm = true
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

            // Same 12-hour to 24-hour conversion as the start picker. For example, 11 with PM
            // gives 23.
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
            binding.tvSelectEndTimeValue.setText(text)
        }
    }

    private fun saveSettings() {
        // A window whose start equals its end is rejected, and nothing is saved.
        if (endHour == startHour && endMinute == startMinute) {
            showMessage(
                getString(R.string.end_time_cannot_be_the_same_as_start_time),
                true
            )
            return
        }

        // The scheduling below reads the start and end times back from preferences rather than
        // from the fields, so these writes must come first.
        AppPref.getInstance().setValue("NIGHT_MODE_END_TIME_HOUR", endHour)
        AppPref.getInstance().setValue("NIGHT_MODE_END_TIME_MINUTES", endMinute)
        AppPref.getInstance().setValue("NIGHT_MODE_START_TIME_HOUR", startHour)
        AppPref.getInstance().setValue("NIGHT_MODE_START_TIME_MINUTES", startMinute)
        AppPref.getInstance().setValue("NIGHT_MODE_PROGRESS", progress)
        AppPref.getInstance().setValue("IS_NIGHT_MODE_IS_ACTIVE", binding.autoBrightnessInclude.toggle.isChecked)

        // Turning night mode on clears the auto-brightness and reading-mode flags.
        if (binding.autoBrightnessInclude.toggle.isChecked) {
            AppPref.getInstance().setValue(
                "CURRENT_SELECTED_AUTO_MODE_INDEX",
                AppConstants.readingModeType
            )
            AppPref.getInstance().setValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", false)
            AppPref.getInstance().setValue("IS_READING_MODE_IS_ACTIVE", false)

            x_2.e(this)
                .a(AppConstants.autoBrightnessWorkManagerTag)

            AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", false)

            x_2.e(this)
                .a(AppConstants.readingModeWorkManagerTag)

            x_2.e(this)
                .a(AppConstants.nightModeWorkManagerTag)

            // Two requests are queued, one carrying startWorkKey and one carrying endWorkKey. Both
            // carry nightModeWorkManagerTag, the same tag passed to x_2 just above.
            x_2.e(this)
                .b(o_2.a_2(NightModeWorker::class.java)
                    .g(
                        e_2.a_2().e(AppConstants.messageKey, AppConstants.startWorkKey).a()
                    )
                    .f(
                        TimeUtils.toMillis(
                            AppPref.getInstance()
                                .getSharedPreferences().getInt("NIGHT_MODE_START_TIME_HOUR", 19),
                            AppPref.getInstance()
                                .getSharedPreferences().getInt("NIGHT_MODE_START_TIME_MINUTES", 0)
                        ),
                        TimeUnit.MILLISECONDS
                    )
                    .a(AppConstants.nightModeWorkManagerTag)
                    .b())

            x_2.e(this)
                .b(o_2.a_2(NightModeWorker::class.java)
                    .g(
                        e_2.a_2().e(AppConstants.messageKey, AppConstants.endWorkKey).a()
                    )
                    .f(
                        TimeUtils.toMillis(
                            AppPref.getInstance()
                                .getSharedPreferences().getInt("NIGHT_MODE_END_TIME_HOUR", 24),
                            AppPref.getInstance()
                                .getSharedPreferences().getInt("NIGHT_MODE_END_TIME_MINUTES", 0)
                        ),
                        TimeUnit.MILLISECONDS
                    )
                    .a(AppConstants.nightModeWorkManagerTag)
                    .b())
        } else {
            val isAnyAutoModeIsActive =
                AppPref.getInstance().getSharedPreferences().getInt(
                    "CURRENT_SELECTED_AUTO_MODE_INDEX",
                    -1
                )

            // Only state equal to the index the enabled branch writes (readingModeType) is undone.
            // Any other selected mode is left alone.
            if (isAnyAutoModeIsActive == AppConstants.readingModeType) {
                AppPref.getInstance().setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)

                sendBroadcast(Intent(AppConstants.defaultColorChangeAction))

                x_2.e(this)
                    .a(AppConstants.autoBrightnessWorkManagerTag)

                AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", false)

                x_2.e(this)
                    .a(AppConstants.readingModeWorkManagerTag)

                x_2.e(this)
                    .a(AppConstants.nightModeWorkManagerTag)
            }
        }

        // The back callback reads this flag: once it is true, no interstitial is shown and the
        // result reports false.
        changed = true
        getOnBackPressedDispatcher().f()
    }

    /**
     * Reads the saved opacity before broadcasting, because the progress field keeps its default of
     * 30 until the slider moves. This restarts the preview that onPause ended.
     */
    override fun onStart() {
        progress = AppPref.getInstance().getSharedPreferences().getInt(
            "NIGHT_MODE_PROGRESS",
            progress
        )

        if (binding.autoBrightnessInclude.toggle.isChecked) {
            val startIntent = Intent(AppConstants.previewNightModeStart)
            startIntent.putExtra("NIGHT_MODE_PROGRESS_FOR_PREVIEW", this.progress)
            sendBroadcast(startIntent)
        }
        super.onStart()
    }

    /**
     * Always ends the preview when the screen leaves the foreground; onStart sends it again only
     * if the toggle is on.
     */
    override fun onPause() {
        val pauseIntent = Intent(AppConstants.previewNightModeEnd)
        sendBroadcast(pauseIntent)
        super.onPause()
    }
}
