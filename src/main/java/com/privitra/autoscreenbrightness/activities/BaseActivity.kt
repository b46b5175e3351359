package com.privitra.autoscreenbrightness.activities

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.brightness.util.AppOpenAdManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.common.module.storage.AppPref
import com.common.module.utils.CommonUtilsKt
import com.privitra.autoscreenbrightness.datalayers.serverad.OnAdLoaded
import listeners.AppItemListener
import utils.isAdsRequired

/**
 * Base of the app's screens: inflates the screen's binding, tells the screen its ad state
 * (getAppItemListener, OnAdLoaded), shows the app-open ad when the app comes back to the front and
 * runs the ad-free purchase.
 */
abstract class BaseActivity<VB : ViewBinding>(private val bindingFactory: (LayoutInflater) -> VB) :
    AppCompatActivity() {

    val binding: VB by lazy { bindingFactory(layoutInflater) }

    private var billingClient: BillingClient? = null

    /**
     * The screen's listener for its ad state; null when the screen has none.
     */
    open fun getAppItemListener(): AppItemListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Dialogs size themselves from these dimensions.
        CommonUtilsKt.setBaseWindowDimensions(this)
        // The ad-free purchase is offered only to installs from the Play Store.
        @Suppress("DEPRECATION")
        val installer = packageManager.getInstallerPackageName(packageName)
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", installer == "com.android.vending")
    }

    /**
     * The screen's own onCreate has run by now, so it can act on its ad state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        getAppItemListener()?.onComplete()
        (this as? OnAdLoaded)?.adLoad(isAdsRequired())
    }

    override fun onStart() {
        super.onStart()
        // The first screen to start while none of the app's screens is visible brings the app back
        // to the front.
        if (startedScreens++ == 0) {
            cameToForeground = true
        }
    }

    override fun onStop() {
        super.onStop()
        startedScreens--
    }

    /**
     * Screens clear adFlag before calling super.onResume (or in a result callback, which runs
     * before it) when this resume is a return from a screen they opened themselves.
     */
    override fun onResume() {
        super.onResume()
        if (cameToForeground && adFlag && isAdsRequired()) {
            AppOpenAdManager.getInstance()?.showAdIfAvailable(true, true, true)
        }
        cameToForeground = false
        adFlag = true
    }

    override fun onDestroy() {
        billingClient?.endConnection()
        super.onDestroy()
    }

    /**
     * The screen's toolbar becomes its action bar; each screen shows its own title view in it.
     */
    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun showMessage(message: String, isLong: Boolean) {
        Toast.makeText(this, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /**
     * True when the system would explain any of these permissions, i.e. the user has denied it once
     * but not for good.
     */
    fun shouldShowPermissionRationale(permissions: Array<String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }

    fun getStatusBarHeight(activity: Activity): Int =
        ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

    /**
     * Buys the ad-free product through Play Billing. A completed purchase sets REMOVE_ADS_KEY, a
     * pending one IS_PURCHASE_PENDING; either way the screen's listener is told.
     */
    fun startPurchase() {
        val client = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
            .enablePendingPurchases()
            .build()
        billingClient?.endConnection()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(AD_FREE_PRODUCT_ID)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                client.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                ) { result, productDetailsList ->
                    val productDetails = productDetailsList.firstOrNull()
                    if (result.responseCode == BillingClient.BillingResponseCode.OK && productDetails != null) {
                        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails).build()
                            )
                        ).build()
                        runOnUiThread { client.launchBillingFlow(this@BaseActivity, flowParams) }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Cancelled or failed: nothing is bought.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        for (purchase in purchases) {
            if (!purchase.products.contains(AD_FREE_PRODUCT_ID)) continue
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // Play refunds a purchase that is not acknowledged within three days.
                    if (!purchase.isAcknowledged) {
                        billingClient?.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        ) { }
                    }
                    AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                    AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                }

                Purchase.PurchaseState.PENDING -> AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
            }
        }
        getAppItemListener()?.onComplete()
    }

    companion object {
        private const val AD_FREE_PRODUCT_ID = "remove_ads"

        /**
         * Whether the app-open ad may meet the user on the next resume. A screen clears it when that
         * resume is a return from a screen it opened itself (system settings, another screen for a
         * result) or when it was opened from a notification; every resume sets it again.
         */
        @JvmStatic
        var adFlag = true

        private var startedScreens = 0
        private var cameToForeground = false
    }
}
