/*
 * Shows the app name and version, then asks the server for this package's ad data when a
 * connection exists. A good answer is written to the data file and sets isStatusChanged. In every
 * case the main screen opens and the splash finishes.
 */
package com.privitra.autoscreenbrightness.activities

import android.content.Intent
import android.os.Bundle
import app.brightness.util.FileUtilsKt
import app.databinding.ActivitySplashBinding
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.gson.Gson
import com.privitra.autoscreenbrightness.R
import com.privitra.autoscreenbrightness.datalayers.retrofit.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.isNetworkAvailable

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        binding.splashNameText.text = getString(R.string.app_name)
        // versionName fills the format argument of app_version.
        binding.appVersionText.text =
            getString(R.string.app_version, packageManager.getPackageInfo(packageName, 0).versionName)
        // Without a connection the ad data is not asked for; the app starts all the same.
        if (isNetworkAvailable(this)) {
            loadAdData()
        } else {
            openMainScreen()
        }
    }

    private fun loadAdData() {
        // The server is asked by package name. The call runs asynchronously, and one of the two
        // callbacks below follows it.
        RetrofitProvider.getApiInterface(this).getServerAdsUsingAppKey(packageName)
            .enqueue(object : Callback<AdDataResponse> {
                override fun onResponse(call: Call<AdDataResponse>, response: Response<AdDataResponse>) {
                    // The body is null for an unsuccessful response.
                    val adDataResponse = response.body()
                    if (response.isSuccessful && adDataResponse != null) {
                        // Kept for the screens that read the ad data later (FileUtilsKt.readDataFile).
                        FileUtilsKt.writeDataFile(this@SplashActivity, Gson().toJson(adDataResponse))
                        // MainActivity.adLoad hands over to DemoActivity while this is true.
                        AppPref.getInstance().setValue("isStatusChanged", adDataResponse.changeStatus != null)
                    }
                    // This runs for any HTTP answer, so a failed or empty one also opens the main
                    // screen, leaving the file and isStatusChanged as earlier runs left them.
                    runOnUiThread { openMainScreen() }
                }

                // A network or parsing failure opens the main screen too.
                override fun onFailure(call: Call<AdDataResponse>, t: Throwable) {
                    runOnUiThread { openMainScreen() }
                }
            })
    }

    private fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack.
        finish()
    }
}
