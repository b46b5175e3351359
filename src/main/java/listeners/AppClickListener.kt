package listeners

import com.privitra.autoscreenbrightness.models.AppItemModel

/**
 * The app list's row events: a tap on a row opens that app's setting, and the row's switch
 * turns the app's entry on or off.
 */
interface AppClickListener {
    fun onAppClick(appItem: AppItemModel)

    fun onAppToggled(appItem: AppItemModel, isEnabled: Boolean)
}
