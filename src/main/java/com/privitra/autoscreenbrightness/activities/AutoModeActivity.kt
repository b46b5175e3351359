package com.privitra.autoscreenbrightness.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.brightness.util.ActivityUtils
import app.databinding.ActivityAutoModeBinding
import com.privitra.autoscreenbrightness.R

/**
 * Lists the three timed modes; each row opens its mode screen.
 */
class AutoModeActivity : BaseActivity<ActivityAutoModeBinding>(ActivityAutoModeBinding::inflate),
    View.OnClickListener {

    /**
     * Cleared when the mode screen just left reports that it already showed an interstitial, so
     * leaving this screen does not show a second one right after it.
     */
    private var shouldShowAd = true

    private val modeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Coming back from our own screen is not the app returning to the front.
            BaseActivity.adFlag = false
            shouldShowAd =
                result.data?.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", false) != true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.incToolbar.toolbar)
        binding.incToolbar.titleText.text = getString(R.string.auto_mode)
        binding.incToolbar.backIcon.visibility = View.VISIBLE
        binding.incToolbar.backIcon.setOnClickListener(this)
        binding.rlAutoBrightness.setOnClickListener(this)
        binding.rlNightMode.setOnClickListener(this)
        binding.rlReadingMode.setOnClickListener(this)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (shouldShowAd) ActivityUtils.showInterstitial(this@AutoModeActivity)
                finish()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.incToolbar.backIcon -> onBackPressedDispatcher.onBackPressed()
            binding.rlAutoBrightness -> modeLauncher.launch(Intent(this, AutoBrightnessModeActivity::class.java))
            binding.rlNightMode -> modeLauncher.launch(Intent(this, NightModeActivity::class.java))
            binding.rlReadingMode -> modeLauncher.launch(Intent(this, ReadingModeActivity::class.java))
        }
    }
}
