/*
 * Wraps an inflated installed-app list row and holds direct references to its ten named child
 * views, so callers can skip repeated id lookups. A binding comes either from inflate, which
 * inflates the row layout and then binds it, or from bind on a view that is already inflated. bind
 * resolves every required child before it builds the object, so a binding never holds a null view
 * field. If any child is absent, it throws instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

/**
 * View Binding class for layout_item_all_installed_apps.xml.
 */
public final class AllInstalledAppsItemBinding
        implements ViewBinding {

    /**
     * This is the same LinearLayout object as itemLayout, since bind passes the cast root view for
     * both constructor arguments. It is returned by getRoot.
     */
    private final LinearLayout rootLayout;

    /**
     * Application icon for the installed app item.
     */
    public final AppCompatImageView appIcon;

    /**
     * Icon shown when no color is selected.
     */
    public final AppCompatImageView noColorSelectedIcon;

    /**
     * Icon showing the selected color.
     */
    public final AppCompatImageView selectedColorIcon;

    /**
     * Root layout of the item.
     */
    public final LinearLayout itemLayout;

    /**
     * Focused-app item container.
     */
    public final LinearLayout focusedAppItem;

    /**
     * Container for rule views.
     */
    public final LinearLayout rulesContainer;

    /**
     * App row container.
     */
    public final RelativeLayout appItem;

    /**
     * On/off switch of the item.
     */
    public final SwitchCompat onOffSwitch;

    /**
     * Application display name.
     */
    public final AppCompatTextView appName;

    /**
     * Vertical divider line.
     */
    public final View verticalLine;

    /**
     * Private so that only bind can build an instance, after every view has been found non-null.
     */
    private AllInstalledAppsItemBinding(LinearLayout rootLayout,
            AppCompatImageView appIcon,
            AppCompatImageView noColorSelectedIcon,
            AppCompatImageView selectedColorIcon,
            LinearLayout itemLayout,
            LinearLayout focusedAppItem,
            LinearLayout rulesContainer,
            RelativeLayout appItem,
            SwitchCompat onOffSwitch,
            AppCompatTextView appName,
            View verticalLine) {
        this.rootLayout = rootLayout;
        this.appIcon = appIcon;
        this.noColorSelectedIcon = noColorSelectedIcon;
        this.selectedColorIcon = selectedColorIcon;
        this.itemLayout = itemLayout;
        this.focusedAppItem = focusedAppItem;
        this.rulesContainer = rulesContainer;
        this.appItem = appItem;
        this.onOffSwitch = onOffSwitch;
        this.appName = appName;
        this.verticalLine = verticalLine;
    }

    /**
     * Returns the outermost view of the row, typed as LinearLayout, for adding to a parent or
     * returning from an adapter.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Always inflates with attachToRoot false, so a non-null parent only supplies layout params,
     * and the view is then added by hand when attachToParent is true. When attachToParent is true
     * with a null parent, the addView call fails with a NullPointerException.
     */
    public static AllInstalledAppsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_all_installed_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be the row root: lookups search beneath it, and it is cast to LinearLayout.
     */
    public static AllInstalledAppsItemBinding bind(View view) {
        int id;
        // Each lookup first stores its id in id, then breaks out of this block on null. Code after
        // the block therefore knows exactly which view was missing. For example, if tvAppName is
        // absent, id holds R.id.tvAppName when the exception is built.
        missingId: {
            id = R.id.ivAppIcon;
            AppCompatImageView appIcon = ViewBindings.findChildViewById(view, R.id.ivAppIcon);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.ivNoColorSelected;
            AppCompatImageView noColorSelectedIcon = ViewBindings.findChildViewById(view, R.id.ivNoColorSelected);
            if (noColorSelectedIcon == null) {
                break missingId;
            }

            id = R.id.ivSelectedColor;
            AppCompatImageView selectedColorIcon = ViewBindings.findChildViewById(view, R.id.ivSelectedColor);
            if (selectedColorIcon == null) {
                break missingId;
            }

            // The cast runs only after the first three lookups succeed. A root that is not a
            // LinearLayout throws ClassCastException here, not the missing-view error.
            LinearLayout itemLayout = (LinearLayout) view;

            id = R.id.llFocusedAppItem;
            LinearLayout focusedAppItem = ViewBindings.findChildViewById(view, R.id.llFocusedAppItem);
            if (focusedAppItem == null) {
                break missingId;
            }

            id = R.id.llRulesContainer;
            LinearLayout rulesContainer = ViewBindings.findChildViewById(view, R.id.llRulesContainer);
            if (rulesContainer == null) {
                break missingId;
            }

            id = R.id.rlAppItem;
            RelativeLayout appItem = ViewBindings.findChildViewById(view, R.id.rlAppItem);
            if (appItem == null) {
                break missingId;
            }

            id = R.id.swOnOffSwitch;
            SwitchCompat onOffSwitch = ViewBindings.findChildViewById(view, R.id.swOnOffSwitch);
            if (onOffSwitch == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            AppCompatTextView appName = ViewBindings.findChildViewById(view, R.id.tvAppName);
            if (appName == null) {
                break missingId;
            }

            id = R.id.verticalLine;
            View verticalLine = ViewBindings.findChildViewById(view, R.id.verticalLine);
            if (verticalLine == null) {
                break missingId;
            }

            // itemLayout is passed twice, as rootLayout and as itemLayout, so both fields name the
            // root view.
            return new AllInstalledAppsItemBinding(
                itemLayout,
                appIcon,
                noColorSelectedIcon,
                selectedColorIcon,
                itemLayout,
                focusedAppItem,
                rulesContainer,
                appItem,
                onOffSwitch,
                appName,
                verticalLine
            );
        }
        // Reached only through a break. It turns the failing id into its resource name for the
        // message, e.g. "Missing required view with ID: " followed by the name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
