package app.foreground

import android.content.Context
import android.os.PowerManager

/** Whether foreground polling may run now: only while the screen is on. */
object ForegroundCheckState {
    fun isEnabled(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
}
