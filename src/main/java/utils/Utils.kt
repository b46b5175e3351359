/*
 * Top-level helpers that the screens share: posting notifications, permission and network checks,
 * the ad-free flag, system-bar insets, store links and sharing, and the app's dialogs. Every
 * dialog goes through showDialog, which sizes and shows it and then returns it, so each caller's
 * buttons can dismiss it.
 */
package utils

import android.app.Activity
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.brightness.util.AppConstants
import app.databinding.DialogAppUpdateCheckBinding
import app.databinding.DialogBuyAdfreePendingBinding
import app.databinding.DialogInternetConnectionBinding
import app.databinding.DialogRequestPermissionBinding
import com.common.module.storage.AppPref
import com.privitra.autoscreenbrightness.R
import com.privitra.autoscreenbrightness.activities.MainActivity

/**
 * Posts a notification on the given channel (created when missing) that opens the given intent.
 */
fun showNotification(
    context: Context,
    channelId: String,
    notificationId: Int,
    title: String,
    message: String,
    intent: Intent
) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Creating a channel that already exists does not add another one, so every call may create it
    // again.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager.createNotificationChannel(
            NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
    // The notification opens the screen from outside any task of the app.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // The notification id also serves as the request code, so each id keeps its own PendingIntent,
    // and FLAG_UPDATE_CURRENT gives it the newest extras.
    val pendingIntent = PendingIntent.getActivity(
        context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // A tap opens the intent and, with auto cancel, removes the notification; BigTextStyle shows
    // the full message when the notification is expanded.
    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .build()
    // Posting again with the same id replaces the notification already shown.
    notificationManager.notify(notificationId, notification)
}

/**
 * Opens the main screen, marked as coming from a notification (MainActivity then skips the
 * app-open ad).
 */
fun getNotificationIntent(context: Context): Intent =
    Intent(context, MainActivity::class.java).putExtra(AppConstants.getIsComeFromNotificationKey(), true)

/**
 * An empty array yields true, since all holds for no elements.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
    // The answer comes back in the activity's onRequestPermissionsResult with this requestCode.
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
}

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the info is null, which counts as offline.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

/**
 * Ads are shown until the ad-free purchase has been made.
 */
fun isAdsRequired(): Boolean = !AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)

/**
 * Pads the screen's content by the system bars' insets, so nothing is drawn under them.
 */
fun applyInsets(activity: Activity) {
    val content = ActivityCompat.requireViewById<View>(activity, android.R.id.content)
    // The listener returns the insets unconsumed, so child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
    // This requests a first pass now, so the padding is set without waiting for the next insets
    // change.
    ViewCompat.requestApplyInsets(content)
}

fun hideAdView(activity: Activity, adContainer: ViewGroup) {
    adContainer.removeAllViews()
    // GONE also frees the container's space in the layout.
    adContainer.visibility = View.GONE
}

fun shareApp(activity: Activity, message: String) {
    // The store web link goes on its own line after the message.
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, message + "\n" + storeWebUrl(activity))
    // A null title lets the system chooser use its default heading.
    activity.startActivity(Intent.createChooser(intent, null))
}

/**
 * Opens the app's store listing, in the store app or else in the browser.
 */
fun rateApp(activity: Activity) {
    try {
        // A store app handles the market scheme; when none exists, startActivity throws
        // ActivityNotFoundException and the web listing opens instead.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    } catch (e: ActivityNotFoundException) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeWebUrl(activity))))
    }
}

fun showUpdateDialog(activity: Activity) {
    val dialogBinding = DialogAppUpdateCheckBinding.inflate(activity.layoutInflater)
    val dialog = showDialog(activity, dialogBinding.root)
    dialogBinding.appNameText.text = activity.getString(R.string.app_name)
    dialogBinding.closeText.setOnClickListener { dialog.dismiss() }
    dialogBinding.updateNowText.setOnClickListener {
        dialog.dismiss()
        // Updating means opening the store listing through rateApp.
        rateApp(activity)
    }
}

fun showPurchasePendingDialog(activity: Activity) {
    val dialogBinding = DialogBuyAdfreePendingBinding.inflate(activity.layoutInflater)
    val dialog = showDialog(activity, dialogBinding.root)
    // The buy button only closes the dialog.
    dialogBinding.buyText.setOnClickListener { dialog.dismiss() }
}

/**
 * Explains a permission; allow and skip close the dialog, then run their action.
 */
fun showPermissionDialog(
    activity: Activity,
    onAllow: () -> Unit,
    onSkip: () -> Unit,
    title: String,
    description: String
) {
    val dialogBinding = DialogRequestPermissionBinding.inflate(activity.layoutInflater)
    val dialog = showDialog(activity, dialogBinding.root)
    dialogBinding.titleText.text = title
    dialogBinding.descriptionText.text = description
    dialogBinding.allowText.setOnClickListener {
        // The dialog is dismissed before the action runs, so an action that opens another dialog
        // or screen starts with this one closed.
        dialog.dismiss()
        onAllow()
    }
    dialogBinding.skipText.setOnClickListener {
        dialog.dismiss()
        onSkip()
    }
}

fun showNoInternetDialog(activity: Activity) {
    val dialogBinding = DialogInternetConnectionBinding.inflate(activity.layoutInflater)
    val dialog = showDialog(activity, dialogBinding.root)
    dialogBinding.closeImage.setOnClickListener { dialog.dismiss() }
}

private fun storeWebUrl(context: Context): String =
    "https://play.google.com/store/apps/details?id=" + context.packageName

/**
 * Shows the layout as a card, 90% of the screen wide, that a touch outside does not close.
 */
fun showDialog(activity: Activity, root: View): Dialog {
    val dialog = Dialog(activity)
    dialog.setContentView(root)
    // The transparent window background lets the layout's own card shape show without the default
    // frame.
    dialog.window?.let { window ->
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val screenWidth = activity.resources.displayMetrics.widthPixels
        // A tenth of the width is taken off, so on a 1080-pixel screen the dialog is 972 pixels
        // wide.
        window.setLayout(screenWidth - screenWidth / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    // The back button still cancels the dialog; only touches outside it are ignored.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}
