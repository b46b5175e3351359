package com.privitra.autoscreenbrightness.models

import android.graphics.drawable.Drawable

/**
 * One launcher app in the app list: its label, icon and package, with the stored color and
 * enabled flag it had when the list was built.
 */
data class AppItemModel(
    var appName: String,
    var appIcon: Drawable?,
    var packageName: String,
    var color: Int,
    var isEnable: Boolean
)
