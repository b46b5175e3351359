/*
 * Runs the settings screen: each row tap is routed to a dialog, screen or flow for updates,
 * licenses, sharing, the privacy policy, rating or buying ad-free, and a switch mirrors the stored
 * NOTIFICATION_CONTROL flag. On Android 13 and above, the switch is also kept in line with the
 * POST_NOTIFICATIONS runtime permission. onCreate calls init, which reads stored flags to hide
 * rows, loads a banner, attaches listeners and registers the activity-result launcher while the
 * activity is still being created. A denied permission moves from the switch listener to
 * onRequestPermissionsResult, which may open the system app-details page through the launcher; the
 * launcher's callback then checks the permission again. Whenever the flag changes, an
 * update-notification broadcast is sent.
 */
package com.privitra.autoscreenbrightness.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.privitra.autoscreenbrightness.R
import app.databinding.SettingsBinding
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.module.utils.UtilsKt.showDialogBuyAdFree
import com.module.utils.UtilsKt.showRateAppDialog
import listeners.AppItemListener
import app.brightness.util.ActivityUtils
import app.brightness.util.AppConstants
import utils.hasPermissions
import utils.isAdsRequired
import utils.isNetworkAvailable
import utils.rateApp
import utils.requestPermissions
import utils.shareApp
import utils.showNoInternetDialog
import utils.showPermissionDialog
import utils.showPurchasePendingDialog
import utils.showUpdateDialog

class SettingActivity : BaseActivity<SettingsBinding>(SettingsBinding::inflate), AppItemListener,
    View.OnClickListener {
    /**
     * Stays null until registerPermissionResult runs; its only user calls it with a safe call, so
     * a null launcher just does nothing.
     */
    private var notificationPermissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, which is why every use of this
     * array sits behind a TIRAMISU check.
     */
    private var notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    /**
     * All of these rows share the single onClick dispatcher below; a row not registered here never
     * reaches it.
     */
    private fun setClickListeners() {
        binding.toolbarBinding.backIcon.setOnClickListener(this)
        binding.checkUpdateView.setOnClickListener(this)
        binding.licenseCreditView.setOnClickListener(this)
        binding.privacyPolicyView.setOnClickListener(this)
        binding.userConsentView.setOnClickListener(this)
        binding.rateAppView.setOnClickListener(this)
        binding.shareAppView.setOnClickListener(this)
        binding.buyAdsFreeLayout.setOnClickListener(this)
    }

    private fun openLicense() {
        startActivity(Intent(this, LicenseDetailActivity::class.java))
    }

    /**
     * updateNotificationSwitch runs before setNotificationSwitchListener, so setting the switch
     * from stored state fires no listener, broadcast or permission request.
     * registerPermissionResult is called from onCreate, which is early enough for
     * registerForActivityResult.
     */
    private fun init() {
        setupToolbar(binding.toolbarBinding.root)
        registerBackPressCallback()
        updateNotificationSwitch()
        binding.toolbarBinding.titleText.text = getString(R.string.settings)
        // Purchase and consent options are hidden once ads are removed or when not installed from the Play Store
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            || !AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        ) {
            binding.userConsentView.visibility = View.GONE
            binding.line6Image.visibility = View.GONE
            binding.adFreeTitle.visibility = View.GONE
            binding.buyAdsFreeLayout.visibility = View.GONE
        }
        // This combines with the block above, so the consent row shows only when ads are not
        // removed, the install flag is true and the EEA_USER flag is true.
        if (!AppPref.getInstance().sharedPreferences.getBoolean("EEA_USER", false)) {
            binding.userConsentView.visibility = View.GONE
            binding.line6Image.visibility = View.GONE
        }
        // The banner is loaded here regardless of purchase state; onComplete hides the container
        // later when ads are not needed.
        ActivityUtils.loadBanner(this, binding.adsBinding.adContainer)
        setClickListeners()
        setNotificationSwitchListener()
        registerPermissionResult()
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        intent.putExtra("url", "http://policy-host.example:8081/consent/policy/ExampleStudio")
        startActivity(intent)
    }

    /**
     * onClick sends the consent row here. With a network connection it starts the purchase unless
     * REMOVE_ADS_KEY is already true, in which case it only hides the consent row.
     */
    private fun onPurchaseClick() {
        if (isNetworkAvailable(this)) {
            if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
                startPurchase()
            } else {
                binding.userConsentView.visibility = View.GONE
                binding.line6Image.visibility = View.GONE
            }
        } else {
            showNoInternetDialog(this)
        }
    }

    /**
     * startPurchase runs only from the dialog's confirm callback, never directly.
     */
    private fun showBuyAdFreeDialog() {
        if (isNetworkAvailable(this)) {
            showDialogBuyAdFree(this) { startPurchase() }
        } else {
            showNoInternetDialog(this)
        }
    }


    private fun onPrivacyPolicyClick() {
        if (isNetworkAvailable(this)) {
            openPrivacyPolicy()
        } else {
            showNoInternetDialog(this)
        }
    }

    private fun setNotificationSwitchListener() {
        binding.notificationControlBinding.notificationSwitch
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Setting isChecked back to false fires this same listener again with
                        // isChecked false. That run stores false and broadcasts before the
                        // permission prompt appears, and the return keeps true from being stored.
                        if (!hasPermissions(this, notificationPermissions)) {
                            binding.notificationControlBinding.notificationSwitch.isChecked = false
                            requestPermissions(
                                this,
                                notificationPermissions,
                                AppConstants.getCustomNotificationId()
                            )
                            return@setOnCheckedChangeListener
                        }
                    }
                    // Two broadcasts go out: one with no extras and one carrying the stored filter
                    // position, which is 1 if none was ever saved.
                    AppPref.getInstance().setValue("NOTIFICATION_CONTROL", true)
                    sendBroadcast(Intent(AppConstants.getUpdateNotification()))
                    sendBroadcast(
                        Intent(AppConstants.getUpdateNotification()).putExtra(
                            AppConstants.getClickedItemIndexKey(),
                            AppPref.getInstance().sharedPreferences.getInt(
                                "MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 1
                            )
                        )
                    )
                } else {
                    AppPref.getInstance().setValue("NOTIFICATION_CONTROL", false)
                    sendBroadcast(Intent(AppConstants.getUpdateNotification()))
                    sendBroadcast(
                        Intent(AppConstants.getUpdateNotification()).putExtra(
                            AppConstants.getClickedItemIndexKey(),
                            AppPref.getInstance().sharedPreferences.getInt(
                                "MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 1
                            )
                        )
                    )
                }
            }
    }

    private fun registerPermissionResult() {
        // The result code is ignored; after the user comes back from system settings, the
        // permission itself is checked again to decide the switch state.
        notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            BaseActivity.adFlag = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (hasPermissions(this, notificationPermissions)) {
                    // If the switch was off, this change also triggers the switch listener, which
                    // now finds the permission granted, so the true flag is written and broadcast
                    // twice.
                    binding.notificationControlBinding.notificationSwitch.isChecked = true
                    AppPref.getInstance().setValue("NOTIFICATION_CONTROL", true)
                    sendBroadcast(Intent(AppConstants.getUpdateNotification()))
                    sendBroadcast(
                        Intent(AppConstants.getUpdateNotification()).putExtra(
                            AppConstants.getClickedItemIndexKey(),
                            AppPref.getInstance().sharedPreferences.getInt(
                                "MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 1
                            )
                        )
                    )
                } else {
                    AppPref.getInstance().setValue("NOTIFICATION_CONTROL", false)
                    sendBroadcast(Intent(AppConstants.getUpdateNotification()))
                    sendBroadcast(
                        Intent(AppConstants.getUpdateNotification()).putExtra(
                            AppConstants.getClickedItemIndexKey(),
                            AppPref.getInstance().sharedPreferences.getInt(
                                "MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 1
                            )
                        )
                    )
                    // While still denied, the system prompt is shown again, and its answer arrives
                    // in onRequestPermissionsResult.
                    requestPermissions(
                        this, notificationPermissions,
                        AppConstants.getCustomNotificationId()
                    )
                }
            }
        }
    }

    private fun registerBackPressCallback() {
        // The toolbar back icon also ends up here through onBackPressedDispatcher, so both paths
        // just finish the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Example: on API 33 with the permission revoked in system settings, the stored flag is forced
     * to false and the switch shows off. With the permission granted, the stored flag is used,
     * defaulting to true if it was never written.
     */
    private fun updateNotificationSwitch() {
        binding.notificationControlBinding.notificationSwitch.isChecked =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (hasPermissions(
                        this,
                        notificationPermissions
                    )
                ) {
                    AppPref.getInstance().sharedPreferences.getBoolean("NOTIFICATION_CONTROL", true)
                } else {
                    AppPref.getInstance().setValue("NOTIFICATION_CONTROL", false)
                    false
                }
            } else {
                // Below Android 13 there is no runtime notification permission, so the switch
                // shows whatever the stored flag holds.
                AppPref.getInstance().sharedPreferences.getBoolean("NOTIFICATION_CONTROL", true)
            }
    }

    /**
     * Returns this activity as the AppItemListener, so whoever calls that listener reaches the
     * onComplete below.
     */
    override fun getAppItemListener(): AppItemListener {
        return this
    }

    /**
     * Views are compared against the bound instances; a null or unregistered view matches no
     * branch and is ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.toolbarBinding.backIcon) {
            onBackPressedDispatcher.onBackPressed()
        } else if (v == binding.checkUpdateView) {
            showUpdateDialog(this)
        } else if (v == binding.licenseCreditView) {
            openLicense()
        } else if (v == binding.shareAppView) {
            shareApp(this, getString(R.string.share_app_message))
        } else if (v == binding.privacyPolicyView) {
            onPrivacyPolicyClick()
        } else if (v == binding.userConsentView) {
            onPurchaseClick()
        } else if (v == binding.rateAppView) {
            showRateAppDialog(this) { rateApp(this) }
        } else if (v == binding.buyAdsFreeLayout) {
            showBuyAdFreeDialog()
        }
    }


    /**
     * Example: if isAdsRequired is true but REMOVE_ADS_KEY is true, the banner loads and is then
     * hidden by the second check. The pending-purchase dialog is decided on its own, whatever the
     * ad state.
     */
    override fun onComplete() {
        if (isAdsRequired()) {
            ActivityUtils.loadBanner(this, binding.adsBinding.adContainer)
        } else {
            binding.adsBinding.adContainer.visibility = View.GONE
            binding.userConsentView.visibility = View.GONE
            binding.line6Image.visibility = View.GONE
        }
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            binding.adsBinding.adContainer.visibility = View.GONE
            binding.adFreeTitle.visibility = View.GONE
            binding.buyAdsFreeLayout.visibility = View.GONE
        }
        if (AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
            showPurchasePendingDialog(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code used by this screen is handled. The three outcomes are granted,
        // denied but a rationale may be shown, and denied with no rationale.
        if (requestCode == AppConstants.getCustomNotificationId()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (hasPermissions(this, notificationPermissions)) {
                    // Only the broadcast without the filter-position extra is sent here, though
                    // turning the switch on also fires the switch listener's broadcasts.
                    binding.notificationControlBinding.notificationSwitch.isChecked = true
                    AppPref.getInstance().setValue("NOTIFICATION_CONTROL", true)
                    sendBroadcast(Intent(AppConstants.getUpdateNotification()))
                } else if (shouldShowPermissionRationale(notificationPermissions)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        showPermissionDialog(
                            this,
                            { requestPermissions(this, notificationPermissions, AppConstants.getCustomNotificationId()) },
                            { },
                            getString(R.string.required_notification_permission),
                            getString(R.string.required_notification_permission_description)
                        )
                    }
                } else {
                    // Permission permanently denied: send the user to the app's system settings
                    showPermissionDialog(this,
                        {
                            BaseActivity.adFlag = false
                            // Builds an app-details intent for this package. Launching it through
                            // notificationPermissionLauncher means returning from settings runs
                            // that launcher's check again.
                            val intent = Intent()
                            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts(
                                "package",
                                this.packageName, null
                            )
                            intent.data = uri
                            notificationPermissionLauncher?.launch(intent)
                        },
                        { },
                        getString(R.string.required_notification_permission),
                        getString(R.string.required_notification_permission_description)
                    )
                }
            }
        }
    }
}
