/*
 * Supplies the function that inflates this screen's view binding, which AutoBrightnessModeActivity
 * passes to BaseActivity.
 */
package com.privitra.autoscreenbrightness.activities

import android.view.LayoutInflater
import app.databinding.ActivityAutoBrightnessModeBinding

internal object BindingInflater : (LayoutInflater) -> ActivityAutoBrightnessModeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAutoBrightnessModeBinding {

           return ActivityAutoBrightnessModeBinding.inflate(inflater)
    }

}
