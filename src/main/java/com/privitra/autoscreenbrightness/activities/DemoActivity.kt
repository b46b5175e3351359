/*
 * Shows the changed status from the stored ad data, meaning its name, description, logo and button
 * text, with one button that opens its store URL and one that skips to MainActivity.
 */
package com.privitra.autoscreenbrightness.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.brightness.util.FileUtilsKt
import app.databinding.ActivityDemoBinding
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.google.gson.Gson
import com.privitra.autoscreenbrightness.R

class DemoActivity : BaseActivity<ActivityDemoBinding>(ActivityDemoBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        // The changed status comes from the ad data that SplashActivity kept.
        val changeStatus = Gson().fromJson(FileUtilsKt.readDataFile(this), AdDataResponse::class.java)?.changeStatus
        binding.tvName.text = getString(R.string.app_name)
        // These fields are null when the file gives no result or has no changeStatus.
        binding.tvDescription.text = changeStatus?.description
        // An empty or null button text keeps the layout's own label.
        if (!TextUtils.isEmpty(changeStatus?.buttonText)) {
            binding.tvNavigate.text = changeStatus?.buttonText
        }
        // The placeholder shows while the logo loads, and also when the logo is null.
        Glide.with(this).load(changeStatus?.appLogo).placeholder(R.drawable.ic_default_app).into(binding.ivLogo)
        binding.tvNavigate.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(changeStatus?.playStoreUrl ?: "")))
        }
        binding.tvSkip.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java).putExtra("comeFromDemo", true))
            // Finishing keeps the back button from returning to this screen.
            finish()
        }
    }
}
