/*
 * Edits the overlay colour and opacity saved for one app. The package and app name arrive as
 * intent extras. A background lookup fetches any saved row, then fills the colour preview, colour
 * list and opacity seek bar on the UI thread. The colour can change through the list or a picker
 * dialog, and both update the shared colour field. Done inserts or updates the row and returns the
 * package and colour to the caller. Back returns without saving, and asks first when a saved row
 * differs from what is on screen. init runs setup in a fixed order, because the database load
 * needs the adapter and the package name to exist.
 */
package com.privitra.autoscreenbrightness.activities

import app.ui.adapters.ColorListAdapter
import listeners.AppItemListener
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.databinding.SpecificAppSettingBinding
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.AppDatabase
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.tables.TblSelectedApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.brightness.util.ActivityUtils
import app.brightness.util.AppConstants
import app.brightness.util.DialogUtils

class SpecificAppSettingActivity : BaseActivity<SpecificAppSettingBinding>(SpecificAppSettingBinding::inflate),
    View.OnClickListener, AppItemListener {

    /**
     * Assigned in setUpColourAdapter during setUpViews. Any use before init reaches that point
     * throws.
     */
    private lateinit var colourAdapter: ColorListAdapter
    /**
     * Holds the saved row for this package, or null if none was found. It is written on an IO
     * thread by loadDatabaseValues. The UI thread reads it to choose between insert and update and
     * to detect unsaved edits.
     */
    private var selectedApp: TblSelectedApp? = null

    /**
     * Holds the colour currently chosen on screen. It starts black, is replaced by the saved
     * colour once loaded, and is changed by both the list and the picker dialog.
     */
    private var colour = Color.BLACK
    private var appPackageName: String? = ""
    private var appName: String? = ""

    override fun getAppItemListener(): AppItemListener {
        return this
    }

    /**
     * Views are compared by reference, so a click from any other view does nothing.
     */
    override fun onClick(view: View?) {
        if (view == binding.toolbarBinding.backIcon) {
            onBackPressedDispatcher.onBackPressed()
        } else if (view == binding.colorPaletteTitle) {
            showColourPicker()
        } else if (view == binding.doneButton) {
            saveSelection()
        }
    }

    private fun saveSelection() {
        // launch returns at once on a scope not tied to this activity. finish() below therefore
        // neither waits for nor cancels the write, and the caller may get its result before the
        // row is stored.
        CoroutineScope(Dispatchers.IO).launch {
            // When selectedApp is null, no row is known, so a new row with a null id is inserted.
            // Otherwise the row is rewritten under its existing id with the on-screen opacity and
            // colour.
            if (selectedApp == null) {
                AppDatabase.getInstance(this@SpecificAppSettingActivity).appDatabaseDao()
                    .insertTblSelectedApp(
                        TblSelectedApp(
                            null,
                            binding.opacityBinding.opacitySeekBar.progress,
                            colour,
                            appPackageName ?: "",
                            true
                        )
                    )

            } else {
                AppDatabase.getInstance(this@SpecificAppSettingActivity).appDatabaseDao()
                    .updateTblSelectedApp(
                        TblSelectedApp(
                            selectedApp?.id,
                            binding.opacityBinding.opacitySeekBar.progress,
                            colour,
                            appPackageName ?: "",
                            true
                        )
                    )
            }
        }

        // The result carries the package and colour for the caller to apply. The flag here is
        // false, whereas every back path sends true.
        val intent = Intent()
        intent.putExtra(AppConstants.getIntentPassPackageName(), appPackageName)
        intent.putExtra(AppConstants.getIntentSelectedColor(), colour)
        intent.putExtra(
            "IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY",
            false
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun loadAppIcon(pkg: String?): Drawable? {
        return try {
            // pkg comes only from readIntentExtras, where a template makes it non-null. An unknown
            // package, such as the text "null", throws NameNotFoundException and leaves no icon.
            val applicationInfo = packageManager.getApplicationInfo(pkg!!, 0)
            applicationInfo.loadIcon(packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    private fun loadDatabaseValues() {
        CoroutineScope(Dispatchers.IO).launch {
            selectedApp = appPackageName?.let {
                AppDatabase.getInstance(this@SpecificAppSettingActivity).appDatabaseDao()
                    .getAppByPackageName(it)
            }
            this@SpecificAppSettingActivity.runOnUiThread {
                // Without a saved row the screen falls back to black and opacity 50. For example,
                // an app opened for the first time shows black with the seek bar at 50.
                colour = selectedApp?.color ?: Color.BLACK
                binding.selectedColorImage.backgroundTintList =
                    ColorStateList.valueOf(
                        colour
                    )
                colourAdapter.setSelectedColor(colour)
                // A full rebind lets the list mark the loaded colour as selected.
                colourAdapter.notifyDataSetChanged()
                binding.opacityBinding.opacitySeekBar.progress = (selectedApp?.opacity ?: 50)
            }
        }
    }

    private fun readIntentExtras() {
        // The template turns a missing extra into the text "null", so appPackageName is non-null from
        // here on.
        appPackageName = "${intent.getStringExtra(AppConstants.getIntentPassPackageName())}"
        // appName may be null, and setting null text shows an empty label.
        appName = intent.getStringExtra(AppConstants.getIntentPassAppName())
        binding.appNameView.text = appName
        binding.appIconImage.setImageDrawable(loadAppIcon(appPackageName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        val toolbar = binding.toolbarBinding.toolbar
        setupToolbar(toolbar)
        // The callback is registered with this activity as lifecycle owner, so it runs instead of
        // the default back action and is removed on destroy.
        setUpBackHandler()
        bindClickListeners()
        setUpViews()
        // Must run after setUpViews: it needs colourAdapter, a lateinit set in setUpColourAdapter,
        // and the appPackageName read in readIntentExtras.
        loadDatabaseValues()
        loadAds()
    }

    private fun loadAds() {
        ActivityUtils.loadInterstitial(this)
        ActivityUtils.loadBanner(
            this,
            binding.adsBinding.adContainer
        )
    }

    private fun showColourPicker() {
        // The callback repeats the adapter's click handling. It also notifies the adapter so the
        // list highlights the colour picked in the dialog.
        DialogUtils.showColorPicker(
            this, false, colour, { selectedColor: Int ->
                colour = selectedColor
                colourAdapter.setSelectedColor(selectedColor)
                binding.selectedColorImage.backgroundTintList =
                    ColorStateList.valueOf(
                        selectedColor
                    )
                colourAdapter.notifyDataSetChanged()
            }
        )
    }

    private fun bindClickListeners() {
        binding.toolbarBinding.backIcon.setOnClickListener(this)
        binding.colorPaletteTitle.setOnClickListener(this)
        binding.doneButton.setOnClickListener(this)
    }

    private fun setUpColourAdapter() {
        colourAdapter =
            ColorListAdapter(
                this,
                AppConstants.getColorOptions(), { color: Int ->
                    binding.selectedColorImage.backgroundTintList =
                        ColorStateList.valueOf(
                            color
                        )
                    colour = color
                    true
                },
                colour
            )
        binding.colorRecyclerView.adapter = colourAdapter
    }

    private fun setUpBackHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    // With a saved row, edits are checked first. If colour and opacity both match,
                    // for example saved red at 60 with red and 60 on screen, the screen exits at
                    // once. Any difference opens the discard dialog, whose second action is empty
                    // and keeps the user on this screen. Without a saved row, the screen exits
                    // without asking, even after changes.
                    if (selectedApp != null) {
                        if (selectedApp?.color == colour && selectedApp?.opacity == binding.opacityBinding.opacitySeekBar.progress) {
                            // Every back exit shows the interstitial, returns the flag true and
                            // saves nothing.
                            ActivityUtils.showInterstitial(this@SpecificAppSettingActivity)
                            val intent = Intent()
                            intent.putExtra(
                                "IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY",
                                true
                            )
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            // Unsaved changes: ask before leaving
                            DialogUtils.showDiscardChangesDialog(
                                this@SpecificAppSettingActivity,
                                {
                                    ActivityUtils.showInterstitial(
                                        this@SpecificAppSettingActivity
                                    )
                                    val intent = Intent()
                                    intent.putExtra(
                                        "IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY",
                                        true
                                    )
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                },
                                {}
                            )
                        }
                    } else {
                        ActivityUtils.showInterstitial(this@SpecificAppSettingActivity)
                        val intent = Intent()
                        intent.putExtra(
                            "IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY",
                            true
                        )
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                }
            }
        )
    }

    private fun setUpViews() {
        // The toolbar title is cleared. The app name is shown in appNameView instead.
        binding.toolbarBinding.titleText.text = ""
        setUpColourAdapter()
        readIntentExtras()
    }

    /**
     * The AppItemListener onComplete callback reloads both the interstitial and the banner.
     */
    override fun onComplete() {
        loadAds()
    }
}
