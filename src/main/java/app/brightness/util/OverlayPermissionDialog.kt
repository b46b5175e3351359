package app.brightness.util

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import com.privitra.autoscreenbrightness.R
import utils.showPermissionDialog

object OverlayPermissionDialog {
    /**
     * Explains why the app needs to draw over other apps. Allow runs onAllow, which opens the
     * system's overlay permission screen for this package; skip runs onDeny.
     */
    fun show(activity: Activity, onAllow: () -> Unit, onDeny: () -> Unit) {
        showPermissionDialog(
            activity,
            onAllow,
            onDeny,
            activity.getString(R.string.required_overlay_permission),
            activity.getString(R.string.required_overlay_permission_description)
        )
    }

    /**
     * Whether the user has granted this app usage access, which reading the foreground app needs.
     */
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(),
            context.packageName
        ) == AppOpsManager.MODE_ALLOWED
    }
}
