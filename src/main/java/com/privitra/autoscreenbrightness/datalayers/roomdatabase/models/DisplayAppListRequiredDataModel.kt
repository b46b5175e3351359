/*
 * Holds one app's package name, display color and enabled flag together.
 */
package com.privitra.autoscreenbrightness.datalayers.roomdatabase.models

data class DisplayAppListRequiredDataModel(var packageName: String, var color: Int, var isEnable: Boolean)
