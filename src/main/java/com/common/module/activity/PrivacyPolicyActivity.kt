/*
 * Shows a web page in a WebView, taking its address from the launching intent's "url" string
 * extra, under a toolbar with a title and a back button. onCreate first inflates the binding,
 * which every other method reads. It then lets the window draw beneath a transparent status bar
 * and pushes the toolbar down by the status bar height. After setting the content view, init
 * insets the WebView horizontally and starts loading the page.
 */
package com.common.module.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.common.module.R
import com.common.module.databinding.CommanActivityWebviewAllBinding

class PrivacyPolicyActivity : AppCompatActivity() {
    private lateinit var binding: CommanActivityWebviewAllBinding

    private fun init() {
        setUpToolbar()
        // The cast assumes the WebView's parent uses margin-aware layout params, and it throws
        // otherwise.
        var layoutParams = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.apply {
            /************************ SET MARGIN ***************************/
            var margin = 20
            // The values are raw pixels, 20 left and 20 right. Reassigning layoutParams below is
            // what asks the view to lay itself out again with them.
            setMargins(margin, 0, margin, 0)
            binding.wvAll.layoutParams = layoutParams
        }
        loadUrl()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadUrl() {
        try {
            // finish() does not stop this method, so with no intent the null-safe read of "url"
            // simply loads nothing.
            if (intent == null) finish()
            /************************* SET SETTING FOR WEBVIEW *******************************/
            binding.wvAll.run {
                // Passing true also clears cached files on disk, so each visit fetches the page
                // fresh.
                clearCache(true)
                settings.javaScriptEnabled = true
                settings.builtInZoomControls = true
                // Scale 1 together with overview mode and a wide viewport opens the page zoomed
                // out to fit its full width, and built-in zoom lets the user pinch in.
                setInitialScale(1)
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                val url = intent?.getStringExtra("url")
                url?.let { loadUrl(it) }
            }
        } catch (e: Exception) {
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.privacy_policy)
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
    /**
     * The layout flags let content extend under the status bar. The light-status-bar flag, used
     * only when isStatusBarDark is true, switches the status icons to dark.
     */
    fun setWindowFullScreen(tbMain: Toolbar, isStatusBarDark: Boolean = false) {
        window.decorView.systemUiVisibility =
            if (isStatusBarDark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The translucent-status flag is cleared so that the transparent statusBarColor set next
        // is the colour actually shown.
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)

        /** STATUS BAR COLOR */
        window.statusBarColor = Color.TRANSPARENT

        // Top padding equal to the status bar height keeps the toolbar's contents clear of the
        // status icons.
        tbMain.setPadding(0, getStatusBarHeight(this), 0, 0)
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Reads the platform's own status_bar_height dimension and returns 0 when the lookup finds
        // no id.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setWindowFullScreen(binding.tbMain)
        setContentView(binding.root)
        init()
        setUpToolbar()
        loadUrl()

    }

    /**
     * Sets or clears only the given bits. For example, on = false with FLAG_TRANSLUCENT_STATUS
     * ANDs the flags with its inverse, and assigning the attributes back applies the change.
     */
    fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {

        val win = activity.window
        val winParams = win.attributes
        if (on) winParams.flags = winParams.flags or bits
        else winParams.flags = winParams.flags and bits.inv()
        win.attributes = winParams
    }
}
