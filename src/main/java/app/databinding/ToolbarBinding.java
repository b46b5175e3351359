/*
 * Binds a toolbar view that is already inflated and holds its back icon and title text. The ids
 * resolve through the com.module R class, not through the R class the other bindings in this
 * package import. bind requires the root itself to be a Toolbar and both children to be present
 * under it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.R;

/**
 * View Binding class for a toolbar layout.
 */
public final class ToolbarBinding
        implements ViewBinding {

    private final Toolbar rootToolbar;

    /**
     * Back navigation icon.
     */
    public final AppCompatImageView backIcon;

    /**
     * The toolbar itself.
     */
    public final Toolbar toolbar;

    /**
     * Toolbar title.
     */
    public final AppCompatTextView titleText;

    private ToolbarBinding(Toolbar rootToolbar,
            AppCompatImageView backIcon,
            Toolbar toolbar,
            AppCompatTextView titleText) {
        this.rootToolbar = rootToolbar;
        this.backIcon = backIcon;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    public Toolbar getRoot() {
        return rootToolbar;
    }

    public static ToolbarBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(view, R.id.ivBack);
            if (backIcon == null) {
                break missingId;
            }

            // The cast sits between the two lookups. A non-Toolbar root with a valid ivBack throws
            // ClassCastException before tvToolbarTitle is checked.
            Toolbar toolbar = (Toolbar) view;

            id = R.id.tvToolbarTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.tvToolbarTitle);
            if (titleText == null) {
                break missingId;
            }

            // The same Toolbar object fills both rootToolbar and the public toolbar field.
            return new ToolbarBinding(
                toolbar,
                backIcon,
                toolbar,
                titleText
            );
        }
        String resourceName = view.getResources().getResourceName(id);
        // id holds whichever of ivBack or tvToolbarTitle was looked up last and came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
