package app.brightness.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import app.databinding.DialogColorPickerViewBinding
import app.databinding.DialogCustomHourMinPickerBinding
import app.databinding.DialogExitBinding
import app.databinding.DialogRequestUsageAccessPermissionBinding
import com.privitra.autoscreenbrightness.R
import com.shawnlin.numberpicker.NumberPicker
import utils.showDialog

object DialogUtils {
    /**
     * A 12-hour picker: hour 1 to 12 (0 opens as 12), minute, and amPmIndex 0 for AM or 1 for PM.
     * Done hands the picked hour, minute and AM/PM index back unconverted; callers turn them into
     * 0–23.
     */
    fun showTimePicker(
        activity: Activity,
        hour: Int,
        minute: Int,
        amPmIndex: Int,
        onTimeSelected: (Int, Int, Int) -> Unit
    ) {
        val dialogBinding = DialogCustomHourMinPickerBinding.inflate(activity.layoutInflater)
        dialogBinding.hoursPicker.minValue = 1
        dialogBinding.hoursPicker.maxValue = 12
        dialogBinding.hoursPicker.value = if (hour == 0) 12 else hour
        dialogBinding.minutesPicker.minValue = 0
        dialogBinding.minutesPicker.maxValue = 59
        dialogBinding.minutesPicker.setFormatter(NumberPicker.getTwoDigitFormatter())
        dialogBinding.minutesPicker.value = minute
        dialogBinding.amPmPicker.minValue = 0
        dialogBinding.amPmPicker.maxValue = 1
        dialogBinding.amPmPicker.displayedValues = arrayOf("AM", "PM")
        dialogBinding.amPmPicker.value = amPmIndex
        val dialog = showDialog(activity, dialogBinding.root)
        dialogBinding.doneText.setOnClickListener {
            dialog.dismiss()
            onTimeSelected(
                dialogBinding.hoursPicker.value,
                dialogBinding.minutesPicker.value,
                dialogBinding.amPmPicker.value
            )
        }
    }

    /**
     * The seek bar picks the hue (0 to 360); a touch on the palette picks saturation (left to right)
     * and brightness (top to bottom). The picker opens on providedColor, or on its own default (pure
     * red) when hasDefaultColor is true. Done hands the colour back.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showColorPicker(
        activity: Activity,
        hasDefaultColor: Boolean,
        providedColor: Int,
        onColorSelected: (Int) -> Unit
    ) {
        val dialogBinding = DialogColorPickerViewBinding.inflate(activity.layoutInflater)
        val hsv = floatArrayOf(0f, 1f, 1f)
        if (!hasDefaultColor) {
            Color.colorToHSV(providedColor, hsv)
        }

        fun showPickedColor() {
            dialogBinding.colorViewLayout.backgroundTintList =
                ColorStateList.valueOf(Color.HSVToColor(hsv))
        }

        // Centres the cursor on the palette point of the current saturation and brightness.
        fun placeCursor() {
            val palette = dialogBinding.colorPickerView
            val cursor = dialogBinding.cursorImage
            cursor.x = palette.x + hsv[1] * palette.width - cursor.width / 2f
            cursor.y = palette.y + (1f - hsv[2]) * palette.height - cursor.height / 2f
        }

        dialogBinding.colorPickerView.setHue(hsv[0])
        dialogBinding.brightnessSeekBar.max = 360
        dialogBinding.brightnessSeekBar.progress = hsv[0].toInt()
        dialogBinding.brightnessSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                hsv[0] = progress.toFloat()
                dialogBinding.colorPickerView.setHue(hsv[0])
                showPickedColor()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        dialogBinding.colorPickerView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    if (view.width > 0 && view.height > 0) {
                        hsv[1] = (event.x / view.width).coerceIn(0f, 1f)
                        hsv[2] = 1f - (event.y / view.height).coerceIn(0f, 1f)
                        placeCursor()
                        showPickedColor()
                    }
                }
            }
            true
        }
        showPickedColor()
        // The palette has its size only after layout.
        dialogBinding.colorPickerView.post { placeCursor() }

        val dialog = showDialog(activity, dialogBinding.root)
        dialogBinding.doneText.setOnClickListener {
            dialog.dismiss()
            onColorSelected(Color.HSVToColor(hsv))
        }
    }

    /**
     * Yes closes the dialog and runs onExit with the clicked view; no only closes it.
     */
    fun showExitDialog(activity: Activity, onExit: (View) -> Unit) {
        val dialogBinding = DialogExitBinding.inflate(activity.layoutInflater)
        val dialog = showDialog(activity, dialogBinding.root)
        dialogBinding.yesText.setOnClickListener { view ->
            dialog.dismiss()
            onExit(view)
        }
        dialogBinding.noText.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Explains the usage access the per-app settings need; allow and skip close the dialog, then
     * run their action.
     */
    fun showUsageAccessDialog(activity: Activity, onAllow: () -> Unit, onSkip: () -> Unit) {
        val dialogBinding = DialogRequestUsageAccessPermissionBinding.inflate(activity.layoutInflater)
        val dialog = showDialog(activity, dialogBinding.root)
        dialogBinding.allowText.setOnClickListener {
            dialog.dismiss()
            onAllow()
        }
        dialogBinding.skipText.setOnClickListener {
            dialog.dismiss()
            onSkip()
        }
    }

    /**
     * Asks before unsaved changes are dropped: yes runs onDiscard, no runs onCancel.
     */
    fun showDiscardChangesDialog(activity: Activity, onDiscard: () -> Unit, onCancel: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.discard_changes)
            .setMessage(R.string.discard_changes_message)
            .setPositiveButton(R.string.yes) { _, _ -> onDiscard() }
            .setNegativeButton(R.string.no) { _, _ -> onCancel() }
            .show()
    }
}
