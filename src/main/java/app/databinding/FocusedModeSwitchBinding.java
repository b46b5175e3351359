/*
 * Binds a view that is already inflated and holds a focused-mode switch with "off" and "on" labels
 * on each side, typed as AppCompatTextView. No inflate method exists, so callers must inflate the
 * layout themselves or bind a view that includes it, and then call bind. The root is treated as a
 * RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

/**
 * View Binding class for a focused-mode switch layout.
 */
public final class FocusedModeSwitchBinding implements ViewBinding {

    private final RelativeLayout rootLayout;

    /**
     * Focused-mode on/off switch.
     */
    public final SwitchCompat onOffFocusedSwitch;

    /**
     * "OFF" label.
     */
    public final AppCompatTextView offText;

    /**
     * "ON" label.
     */
    public final AppCompatTextView onText;

    private FocusedModeSwitchBinding(RelativeLayout rootLayout,
            SwitchCompat onOffFocusedSwitch,
            AppCompatTextView offText,
            AppCompatTextView onText) {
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
     * Checks the ids in the order switch, off label, on label, and stops at the first missing one.
     * A label found under tvOff or tvOn that is not an AppCompatTextView fails with
     * ClassCastException at its assignment.
     */
    public static FocusedModeSwitchBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.swOnOffFocusedMode;
            SwitchCompat onOffFocusedSwitch = ViewBindings.findChildViewById(view, R.id.swOnOffFocusedMode);
            if (onOffFocusedSwitch == null) {
                break missingId;
            }

            id = R.id.tvOff;
            AppCompatTextView offText = ViewBindings.findChildViewById(view, R.id.tvOff);
            if (offText == null) {
                break missingId;
            }

            id = R.id.tvOn;
            AppCompatTextView onText = ViewBindings.findChildViewById(view, R.id.tvOn);
            if (onText == null) {
                break missingId;
            }

            // The cast of view to RelativeLayout happens only after all three children are found.
            return new FocusedModeSwitchBinding(
                (RelativeLayout) view,
                onOffFocusedSwitch,
                offText,
                onText
            );
        }
        // Builds the message from the resource name of the id held when the block was left. This
        // is always the first lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
