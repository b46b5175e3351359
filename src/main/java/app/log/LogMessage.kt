package app.log

import android.util.Log

/** Writes a debug line made of the label followed by the value. */
fun logMessage(label: String, value: String) {
    Log.d("app.log", label + value)
}
