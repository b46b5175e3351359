/*
 * A settings screen for a scheduled reading mode, covering a start and end time, a tint colour, an
 * overlay opacity and an on/off switch. loadPreferences fills the fields and widgets from AppPref,
 * then wires the switch, colour list and seek bar. While the switch is on, every colour or opacity
 * change sends a preview-start broadcast carrying COLOR_FOR_PREVIEW and OPACITY_FOR_PREVIEW.
 * onPause sends a preview-end broadcast and onResume re-sends the start. The Done button validates
 * and persists the values, then enqueues or cancels tagged WorkManager jobs, and leaves through
 * the back callback, which sets a result extra based on whether settings were saved.
 */
package com.privitra.autoscreenbrightness.activities

import app.ui.adapters.ColorListAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.privitra.autoscreenbrightness.R
import app.databinding.ReadingModeBinding
import com.privitra.autoscreenbrightness.workmanager.ReadingModeWorker
import com.common.module.storage.AppPref
import listeners.AppItemListener
import java.util.concurrent.TimeUnit
import app.brightness.util.ActivityUtils
import app.brightness.util.AppConstants
import app.brightness.util.DialogUtils
import app.brightness.util.TimeUtils

class ReadingModeActivity : BaseActivity<ReadingModeBinding>(ActivityInflater), AppItemListener,
    View.OnClickListener {
    /**
     * Hours are kept in 24-hour form, with 0 to 23 from the pickers; the end default of 24 also
     * stands for midnight and is shown as 12:00 AM.
     */
    private var startHour = 19
    private var endHour = 24
    private var startMinute = 0
    private var endMinute = 0
    /**
     * Colour and opacity are the working copies that preview broadcasts carry; they reach AppPref
     * only in saveSettings.
     */
    private var color = Color.WHITE
    private var opacity = 50
    /**
     * Set only by saveSettings just before it triggers back navigation, so the back callback can
     * tell a save from a plain exit.
     */
    private var saved = false

    /**
     * Assigned in setupColourAdapter, which runs from onCreate through loadPreferences, so it
     * exists before showColorPicker can touch it.
     */
    private lateinit var colourAdapter: ColorListAdapter

    /**
     * Hands this activity to the base class as its AppItemListener, which makes onComplete below
     * the callback it receives.
     */
    override fun getAppItemListener(): AppItemListener {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * setClickListeners runs before loadPreferences, and the back callback is registered last, so
     * toolbar back and Done both reach it.
     */
    private fun init() {

        val mToolbar = binding.toolbarBinding.toolbar
        setupToolbar(mToolbar)

        setClickListeners()
        loadPreferences()

        loadAds()
        registerBackCallback()
    }

    /**
     * Each case compares the clicked view by identity against the binding's widgets; clicks from
     * any other view fall through and do nothing.
     */
    override fun onClick(view: View?) {
        when (view) {

            // Routing through the dispatcher rather than calling finish makes the toolbar icon
            // share the system back path, including the result and ad logic.
            binding.toolbarBinding.backIcon -> {
                onBackPressedDispatcher.onBackPressed()
            }

            binding.colorPaletteTitle -> {
                showColorPicker()
            }

            binding.selectStartTimeValue -> {
                showStartTimePicker()
            }

            binding.selectEndTimeValue -> {
                showEndTimePicker()
            }

            binding.doneButton -> {
                saveSettings()
            }

        }
    }

    /**
     * Reloads the interstitial and banner each time the listener reports completion.
     */
    override fun onComplete() {
        loadAds()
    }

    override fun onPause() {
        // When activity is not visible, disable preview
        sendBroadcast(Intent(AppConstants.getBroadcastActionPreviewReadingModeEnd()))
        super.onPause()
    }

    /**
     * This repeats the start broadcast already sent at the end of loadPreferences on first launch,
     * and it also restores the preview after onPause ended it.
     */
    override fun onResume() {
        // When activity is in front again, restore preview if enabled
        if (binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) {
            sendBroadcast(Intent(AppConstants.getBroadcastActionPreviewReadingModeStart()).apply {
                putExtra("COLOR_FOR_PREVIEW", color)
                putExtra("OPACITY_FOR_PREVIEW", opacity)
            })
        }
        super.onResume()
    }

    private fun loadAds() {
        ActivityUtils.loadInterstitial(this)
        ActivityUtils.loadBanner(this, binding.adsBinding.adContainer)
    }

    /**
     * Only swaps the ON/OFF labels; the layout dimming and control visibility are handled by the
     * callers.
     */
    private fun updateSwitchState(isChecked: Boolean) {
        if (isChecked) {
            binding.autoBrightnessModeBinding.offText.visibility = View.GONE
            binding.autoBrightnessModeBinding.onText.visibility = View.VISIBLE
        } else {
            binding.autoBrightnessModeBinding.offText.visibility = View.VISIBLE
            binding.autoBrightnessModeBinding.onText.visibility = View.GONE
        }
    }

    /**
     * Attached only after the initial switch state is restored, so restoring the saved state does
     * not itself send broadcasts or change the dimming.
     */
    private fun setSwitchListener() {
        binding.autoBrightnessModeBinding.onOffFocusedSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchToggled(buttonView, isChecked)
        }
    }

    private fun setClickListeners() {
        binding.toolbarBinding.backIcon.setOnClickListener(this)
        binding.colorPaletteTitle.setOnClickListener(this)
        binding.selectStartTimeValue.setOnClickListener(this)
        binding.selectEndTimeValue.setOnClickListener(this)
        binding.doneButton.setOnClickListener(this)
    }

    /**
     * Attached after loadPreferences sets the saved progress, so the initial assignment does not
     * send a preview.
     */
    private fun setSeekBarListener() {
        binding.opacityBinding.opacitySeekBar.setOnSeekBarChangeListener(object :
            android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean
            ) {
                // Opacity follows every progress change, whether from the user or from code, but
                // it is written to AppPref only on Done.
                opacity = progress

                // Send real-time preview if switch is ON
                if (binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) {
                    sendBroadcast(Intent(AppConstants.getBroadcastActionPreviewReadingModeStart()).apply {
                        putExtra("COLOR_FOR_PREVIEW", color)
                        putExtra("OPACITY_FOR_PREVIEW", opacity)
                    })
                }
            }

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
        })
    }

    private fun setupColourAdapter() {

        // The selection callback accepts a pick only while the switch is on; it then updates the
        // colour, the swatch tint and the live preview.
        colourAdapter = ColorListAdapter(
            this,
            AppConstants.getColorOptions(),
            { selectedColor ->
                if (binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) {
                    color = selectedColor
                    binding.selectedColorImage.backgroundTintList =
                        ColorStateList.valueOf(selectedColor)

                    // Send real-time preview if switch is ON
                    if (binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) {
                        sendBroadcast(Intent(AppConstants.getBroadcastActionPreviewReadingModeStart()).apply {
                            putExtra("COLOR_FOR_PREVIEW", color)
                            putExtra("OPACITY_FOR_PREVIEW", opacity)
                        })
                    }

                    // Returns true to the adapter when the pick was applied; returns false when
                    // the switch is off and the colour stays as it was.
                    true
                } else {
                    false
                }

            }, // Pass the color selection listener
            color   // current color

        )

        binding.colorRecyclerView.adapter = colourAdapter
    }

    /**
     * Converts a 24-hour value into zero-padded 12-hour text. For example, 19 with minute 5 gives
     * "07:05 PM", 0 or 24 gives "12:00 AM", 12 gives "12:00 PM" and 9 gives "09:00 AM".
     */
    private fun setTimeText(textView: AppCompatTextView, hour: Int, minute: Int) {
        val amPm: String
        val hr12 = when {
            hour == 0 || hour == 24 -> {
                amPm = "AM"
                12
            }

            hour == 12 -> {
                amPm = "PM"
                12
            }

            hour > 12 -> {
                amPm = "PM"
                hour - 12
            }

            else -> {
                amPm = "AM"
                hour
            }
        }
        textView.text = String.format("%02d:%02d %s", hr12, minute, amPm)
    }

    /**
     * Sets the switch, labels, dimming (alpha 1 or 0.3) and control visibility from the
     * IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE flag. It does this before any checked-change listener
     * exists.
     */
    private fun restoreSwitchState() {
        val isActive =
            AppPref.getInstance().getValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", false)

        if (isActive) {
            updateSwitchState(true)
            binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked = true
            binding.selectTimeLayout.alpha = 1f
            binding.colorLayout.alpha = 1f
            setControlsVisible(true)
        } else {
            binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked = false
            updateSwitchState(false)
            binding.selectTimeLayout.alpha = 0.3f
            binding.colorLayout.alpha = 0.3f
            setControlsVisible(false)
        }
    }

    /**
     * The order matters here. State is restored silently first, then the fields are loaded, then
     * the switch listener is attached, and only then is the switch set from
     * IS_READING_MODE_IS_ACTIVE. The colour and seek bar listeners come last.
     */
    private fun loadPreferences() {

        // Restore Auto Brightness Switch State
        restoreSwitchState()

        // Load Reading Mode Saved Values
        startHour =
            AppPref.getInstance().getValue("READING_MODE_START_TIME_HOUR", 19)
        startMinute = AppPref.getInstance().getValue("READING_MODE_START_TIME_MINUTES", 0)

        endHour = AppPref.getInstance().getValue("READING_MODE_END_TIME_HOUR", 24)
        endMinute = AppPref.getInstance().getValue("READING_MODE_END_TIME_MINUTES", 0)

        color = AppPref.getInstance().getValue("READING_MODE_COLOR", Color.WHITE)
        opacity = AppPref.getInstance().getValue("READING_MODE_PROGRESS", 50)

        binding.opacityBinding.opacitySeekBar.progress = opacity
        binding.selectedColorImage.backgroundTintList = ColorStateList.valueOf(color)

        setSwitchListener()
        // The listener is already attached at this point. If this value differs from the state set
        // by restoreSwitchState, onSwitchToggled runs and updates dimming, visibility and the
        // preview; if it matches, no callback fires.
        binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked =
            AppPref.getInstance().getValue("IS_READING_MODE_IS_ACTIVE", false)

        updateSwitchState(
            AppPref.getInstance().getValue("IS_READING_MODE_IS_ACTIVE", false)
        )
        // Set UI texts
        setTimeText(binding.selectStartTimeValue, startHour, startMinute)
        setTimeText(binding.selectEndTimeValue, endHour, endMinute)

        binding.toolbarBinding.titleText.text = getString(R.string.reading_mode)
        setupColourAdapter()
        setSeekBarListener()

        // Starts the preview at once when the screen opens with reading mode on.
        if (binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) {
            sendBroadcast(Intent(AppConstants.getBroadcastActionPreviewReadingModeStart()).apply {
                putExtra("COLOR_FOR_PREVIEW", color)
                putExtra("OPACITY_FOR_PREVIEW", opacity)
            })
        }
    }

    /**
     * Labels and the opacity row use GONE, which drops them from the layout.
     */
    private fun setControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE

        binding.coolLabel.visibility =
            if (visible) View.VISIBLE else View.GONE
        // INVISIBLE hides this view but keeps its space, so the layout around it does not shift.
        binding.nightModeView.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
        binding.warmLabel.visibility = visibility
        binding.opacityBinding.root.visibility = visibility
    }

    /**
     * Runs for every checked change after the listener is attached, including the programmatic one
     * in loadPreferences. Nothing is persisted here; only Done saves.
     */
    private fun onSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {

        updateSwitchState(isChecked)
        binding.selectTimeLayout.alpha = if (isChecked) 1f else 0.3f
        binding.colorLayout.alpha = if (isChecked) 1f else 0.3f

        sendBroadcast(
            Intent(
                if (isChecked) AppConstants.getBroadcastActionPreviewReadingModeStart()
                else AppConstants.getBroadcastActionPreviewReadingModeEnd()

            ).apply {
                // Extras are attached only to the start broadcast, because the end broadcast needs
                // no colour or opacity.
                if (isChecked) {
                    putExtra("COLOR_FOR_PREVIEW", color)
                    putExtra("OPACITY_FOR_PREVIEW", opacity)
                }
            })

        setControlsVisible(isChecked)
    }

    /**
     * Opens a free colour picker seeded with the current colour. The result replaces the colour,
     * syncs the list selection and swatch, and sends a preview.
     */
    private fun showColorPicker() {

        // Disable if switch is OFF
        if (!binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) return

        DialogUtils.showColorPicker(
            activity = this,
            hasDefaultColor = false,
            providedColor = color
        ) { pickedColor ->

            color = pickedColor

            colourAdapter.setSelectedColor(color)
            binding.selectedColorImage.backgroundTintList = ColorStateList.valueOf(color)

            // Send real-time preview if switch is ON
            if (binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) {
                sendBroadcast(Intent(AppConstants.getBroadcastActionPreviewReadingModeStart()).apply {
                    putExtra("COLOR_FOR_PREVIEW", color)
                    putExtra("OPACITY_FOR_PREVIEW", opacity)
                })
            }

            // Refreshes every row so the newly picked colour is shown as the selected one.
            colourAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Converts endHour into the picker's 12-hour value plus an index where 0 means AM and 1 means
     * PM. For example, 24 becomes hour 12 with index 0 (12 AM), 18 becomes 6 with index 1, and 0
     * becomes 0 with index 0.
     */
    private fun showEndTimePicker() {

        // Disable when switchOff
        if (!binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) return

        val hour = if (endHour >= 12) endHour - 12 else endHour
        val amPmIndex = if (endHour in 12..23) 1 else 0

        DialogUtils.showTimePicker(
            activity = this, hour = hour,
            minute = endMinute,
            amPmIndex = amPmIndex
        ) { h, min, amPm ->

            var hr24 = h
            // Back to 24-hour form: 7 PM gives 19, 12 AM gives 0 and 12 PM stays 12. After
            // picking, a midnight end is stored as 0 rather than 24.
            if (amPm == 1 && h < 12) hr24 += 12
            if (amPm == 0 && h == 12) hr24 = 0
            if (amPm == 1 && h == 12) hr24 = 12

            endHour = hr24
            endMinute = min

            // An hour of 0 or 12 is always shown as 12 with the picker's own AM/PM. Otherwise the
            // text is rebuilt from hr24, so 19 gives "07:mm PM".
            val finalText = if (h == 0 || h == 12) {
                val am = if (amPm == 0) "AM" else "PM"
                "12:%02d %s".format(min, am)
            } else {
                val hr12 = if (hr24 > 12) hr24 - 12 else hr24
                val amPmStr = if (hr24 >= 12) "PM" else "AM"
                "%02d:%02d %s".format(hr12, min, amPmStr)
            }

            binding.selectEndTimeValue.text = finalText
        }
    }

    /**
     * Same conversion and display as the end picker, applied to the start fields.
     */
    private fun showStartTimePicker() {

        // Disable when switch off
        if (!binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) return

        val hour = if (startHour >= 12) startHour - 12 else startHour
        val amPmIndex = if (startHour in 12..23) 1 else 0

        DialogUtils.showTimePicker(
            activity = this, hour = hour, minute = startMinute, amPmIndex = amPmIndex
        ) { h, min, amPm ->

            var hr24 = h
            // For example, 7 PM gives 19, 12 AM gives 0 and 12 PM stays 12.
            if (amPm == 1 && h < 12) hr24 += 12
            if (amPm == 0 && h == 12) hr24 = 0
            if (amPm == 1 && h == 12) hr24 = 12

            startHour = hr24
            startMinute = min

            val finalText = if (h == 0 || h == 12) {
                val am = if (amPm == 0) "AM" else "PM"
                "12:%02d %s".format(min, am)
            } else {
                val hr12 = if (hr24 > 12) hr24 - 12 else hr24
                val amPmStr = if (hr24 >= 12) "PM" else "AM"
                "%02d:%02d %s".format(hr12, min, amPmStr)
            }

            binding.selectStartTimeValue.text = finalText
        }
    }

    /**
     * Registered with this activity as owner and always enabled, so it handles every back press
     * until the activity finishes.
     */
    private fun registerBackCallback() {

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {

                // An exit without saving shows the interstitial and reports true in
                // IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY. After a save, no ad is shown here and
                // the extra is false.
                if (!saved) {
                    //only show when not saved
                    ActivityUtils.showInterstitial(this@ReadingModeActivity)
                    setResult(
                        RESULT_OK,
                        Intent().putExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true)
                    )
                } else {
                    setResult(
                        RESULT_OK,
                        Intent().putExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", false)
                    )
                }

                // Both paths return RESULT_OK, so the caller reads the extra rather than the
                // result code.
                finish()
            }
        })
    }

    /**
     * Rejects identical start and end times and stays on the screen. Otherwise it writes every
     * field, then either schedules reading mode or tears down reading mode, and finally leaves
     * through the back callback.
     */
    private fun saveSettings() {

        // End time must not equal start time
        if (endHour == startHour && endMinute == startMinute) {
            val msg = getString(R.string.end_time_cannot_be_the_same_as_start_time)
            showMessage(msg, true)
            return
        }

        // Save start / end time
        AppPref.getInstance().setValue(
            "READING_MODE_END_TIME_HOUR",
            endHour
        )
        AppPref.getInstance().setValue(
            "READING_MODE_END_TIME_MINUTES",
            endMinute
        )
        AppPref.getInstance().setValue(
            "READING_MODE_START_TIME_HOUR",
            startHour
        )
        AppPref.getInstance().setValue(
            "READING_MODE_START_TIME_MINUTES",
            startMinute
        )

        // Save colour
        AppPref.getInstance().setValue("READING_MODE_COLOR", color)
        AppPref.getInstance().setValue("READING_MODE_PROGRESS", opacity)

        // The switch state is saved even when it is off, so the next launch restores it.
        AppPref.getInstance().setValue(
            "IS_READING_MODE_IS_ACTIVE", binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked
        )

        // Reading mode switched on
        if (binding.autoBrightnessModeBinding.onOffFocusedSwitch.isChecked) {

            // Save mode metadata
            AppPref.getInstance()
                .setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", AppConstants.getReadingModeType())
            AppPref.getInstance().setValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", false)
            AppPref.getInstance().setValue("IS_NIGHT_MODE_IS_ACTIVE", false)

            // Cancel old workers
            WorkManager.getInstance(this)
                .cancelAllWorkByTag(AppConstants.getAutoBrightnessWorkManagerTag())
            AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", false)

            WorkManager.getInstance(this)
                .cancelAllWorkByTag(AppConstants.getNightModeWorkManagerTag())
            WorkManager.getInstance(this)
                .cancelAllWorkByTag(AppConstants.getReadingModeWorkManagerTag())

            // Schedule START WORK
            WorkManager.getInstance(this).enqueue(
                OneTimeWorkRequest.Builder(ReadingModeWorker::class.java).setInputData(
                    Data.Builder()
                        .putString(AppConstants.getMessageKey(), AppConstants.getStartWorkKey()).build()
                ).setInitialDelay(
                    TimeUtils.toMillis(
                        AppPref.getInstance().getValue(
                            "READING_MODE_START_TIME_HOUR", 19
                        ), AppPref.getInstance().getValue(
                            "READING_MODE_START_TIME_MINUTES", 0
                        )
                    ), TimeUnit.MILLISECONDS
                ).addTag(AppConstants.getReadingModeWorkManagerTag()).build()
            )

            // Schedule END WORK
            WorkManager.getInstance(this).enqueue(
                OneTimeWorkRequest.Builder(ReadingModeWorker::class.java).setInputData(
                    Data.Builder()
                        .putString(AppConstants.getMessageKey(), AppConstants.getEndWorkKey()).build()
                ).setInitialDelay(
                    TimeUtils.toMillis(
                        AppPref.getInstance().getValue(
                            "READING_MODE_END_TIME_HOUR", 24
                        ), AppPref.getInstance().getValue(
                            "READING_MODE_END_TIME_MINUTES", 0
                        )
                    ), TimeUnit.MILLISECONDS
                ).addTag(AppConstants.getReadingModeWorkManagerTag()).build()
            )
        } else {
            // Reading mode switched off
            val currentSelectedAutoModeIndex = AppPref.getInstance()
                .getValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)

            if (currentSelectedAutoModeIndex == AppConstants.getReadingModeType()) {

                // Reset mode index
                AppPref.getInstance().setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)

                // Asks the overlay to return to its default colour, because reading mode no longer
                // owns it.
                sendBroadcast(Intent(AppConstants.getBroadcastActionDefaultColorChange()))

                // Cancel workers
                WorkManager.getInstance(this).cancelAllWorkByTag(AppConstants.getAutoBrightnessWorkManagerTag())
                AppPref.getInstance().setValue("CAN_SET_SENSOR_VALUE", false)

                WorkManager.getInstance(this).cancelAllWorkByTag(AppConstants.getNightModeWorkManagerTag())
                WorkManager.getInstance(this).cancelAllWorkByTag(AppConstants.getReadingModeWorkManagerTag())
            }
        }
        // This must be set before the back press, so the callback skips the interstitial and
        // reports false.
        saved = true
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Supplies the binding inflater to BaseActivity's constructor; a singleton object avoids
     * allocating a lambda per activity.
     */
    private object ActivityInflater : Function1<LayoutInflater, ReadingModeBinding> {
        override fun invoke(inflater: LayoutInflater): ReadingModeBinding {
            return ReadingModeBinding.inflate(inflater)
        }
    }
}
