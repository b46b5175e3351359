/*
 * Does the same work as the focused-mode switch binding, but exposes the labels as plain TextView,
 * so it accepts any TextView subclass under tvOff and tvOn. bind must be given a view that is
 * already inflated, since there is no inflate method. It requires the switch and both labels
 * beneath a RelativeLayout root, and fails on the first one absent.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

/**
 * View Binding class for a focused-mode switch layout with plain text views.
 */
public final class FocusedModeSwitchTextViewBinding
        implements ViewBinding {

    private final RelativeLayout rootLayout;

    /**
     * Focused-mode on/off switch.
     */
    public final SwitchCompat onOffFocusedSwitch;

    /**
     * "OFF" label.
     */
    public final TextView offText;

    /**
     * "ON" label.
     */
    public final TextView onText;

    /**
     * Only bind reaches this, after all three lookups have returned non-null.
     */
    private FocusedModeSwitchTextViewBinding(RelativeLayout rootLayout,
            SwitchCompat onOffFocusedSwitch,
            TextView offText,
            TextView onText) {
        this.rootLayout = rootLayout;
        this.onOffFocusedSwitch = onOffFocusedSwitch;
        this.offText = offText;
        this.onText = onText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * The order is swOnOffFocusedMode, tvOff, tvOn. If both labels are missing, the reported id is
     * tvOff.
     */
    public static FocusedModeSwitchTextViewBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.swOnOffFocusedMode;
            SwitchCompat onOffFocusedSwitch = ViewBindings.findChildViewById(view, R.id.swOnOffFocusedMode);
            if (onOffFocusedSwitch == null) {
                break missingId;
            }

            id = R.id.tvOff;
            TextView offText = ViewBindings.findChildViewById(view, R.id.tvOff);
            if (offText == null) {
                break missingId;
            }

            id = R.id.tvOn;
            TextView onText = ViewBindings.findChildViewById(view, R.id.tvOn);
            if (onText == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all three
            // children have been found.
            return new FocusedModeSwitchTextViewBinding(
                (RelativeLayout) view,
                onOffFocusedSwitch,
                offText,
                onText
            );
        }
        // Reached only by a break, with id set to the missing view's id. getResourceName gives its
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
