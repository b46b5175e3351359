package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences
import com.privitra.autoscreenbrightness.application.BaseApplication

/**
 * The app's settings, all in the one preference file `<package>_preferences`.
 */
class AppPref(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getValue(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun getValue(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    fun getValue(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun getValue(key: String, defaultValue: String): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    fun setValue(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun setValue(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun setValue(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun setValue(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    companion object {
        /**
         * The settings of the running application. The context keeps the SharedPreferences object,
         * so every instance reads and writes the same one.
         */
        @JvmStatic
        fun getInstance(): AppPref = AppPref(BaseApplication.getInstance())
    }
}
