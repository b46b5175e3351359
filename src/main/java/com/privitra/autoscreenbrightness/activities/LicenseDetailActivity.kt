/*
 * Shows the license and credits page in a WebView. On creation it sets the toolbar title and back
 * arrow, gives the WebView side margins and colors the status bar. It then loads HTML from the
 * bundled assets' license folder into the WebView.
 */
package com.privitra.autoscreenbrightness.activities

import listeners.AppItemListener
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.privitra.autoscreenbrightness.R
import com.common.module.databinding.CommanActivityWebviewAllBinding

class LicenseDetailActivity : BaseActivity<CommanActivityWebviewAllBinding>(
    CommanActivityWebviewAllBinding::inflate
) {

    override fun getAppItemListener(): AppItemListener? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Both arguments are ignored. Going through the dispatcher lets any back-press callbacks
     * registered there handle this click as well.
     */
    private fun onBackButtonClicked(activity: LicenseDetailActivity, view: View) {
        onBackPressedDispatcher.onBackPressed()
    }
    private fun init() {
        setUpToolbar()
        // setMargins takes pixels, not dp, so the 20-pixel side inset looks narrower on denser
        // screens.
        val params = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = params
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        loadUrl()
    }

    private fun loadUrl() {
        // Passing true also clears disk cache files, so an updated asset is not served from an
        // older cached copy.
        binding.wvAll.clearCache(true)
        binding.wvAll.settings.builtInZoomControls =
            true // allow pinch to zooom
        binding.wvAll.setInitialScale(2) // initial scale in percent
        binding.wvAll.settings.loadWithOverviewMode =
            true // shrink the contents
        binding.wvAll.settings.useWideViewPort =
            true // shrink the contents
        try {
            // assets.list returns bare entry names, so the folder prefix is added back when
            // building the URL. Each matching .html entry is loaded in turn, and each loadUrl
            // starts a new navigation, so the last match in the list is the page left showing.
            val direct: Array<String>? = assets.list("license")
            if (direct != null) for (path in direct) {
                if (!TextUtils.isEmpty(path) && path.endsWith(".html")) {
                    binding.wvAll.loadUrl("file:///android_asset/license/$path")
                }
            }
        } catch (e: Exception) {
            // A failed listing only prints the trace, and the WebView stays empty.
            e.printStackTrace()
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        binding.ivBack.visibility = View.VISIBLE
        binding.ivBack.setOnClickListener { view: View ->
            onBackButtonClicked(
                this,
                view
            )
        }
    }
}
