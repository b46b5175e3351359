/*
 * Wraps an inflated color item and holds its filled image view and its border-only image view.
 * inflate produces the view and then hands it to bind. bind finds both images under the root,
 * casts the root to ConstraintLayout, and throws naming the first image id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

/**
 * View Binding class for layout_item_color.xml.
 */
public final class ColorItemBinding
        implements ViewBinding {

    private final ConstraintLayout rootLayout;

    /**
     * Color image of the color item.
     */
    public final AppCompatImageView colorImage;

    /**
     * Border-only image of the color item.
     */
    public final AppCompatImageView colorImageOnlyBorder;

    /**
     * Only bind calls this, and only with non-null views.
     */
    private ColorItemBinding(ConstraintLayout rootLayout,
            AppCompatImageView colorImage,
            AppCompatImageView colorImageOnlyBorder) {
        this.rootLayout = rootLayout;
        this.colorImage = colorImage;
        this.colorImageOnlyBorder = colorImageOnlyBorder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The parent lends layout params during inflation. The view is attached only when
     * attachToParent is true, and a null parent in that case throws from addView.
     */
    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ivColorImage before ivColorImageOnlyBorder, so if both are absent the error names
     * ivColorImage.
     */
    public static ColorItemBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.ivColorImage;
            AppCompatImageView colorImage = ViewBindings.findChildViewById(view, R.id.ivColorImage);
            if (colorImage == null) {
                break missingId;
            }

            id = R.id.ivColorImageOnlyBorder;
            AppCompatImageView colorImageOnlyBorder = ViewBindings.findChildViewById(view, R.id.ivColorImageOnlyBorder);
            if (colorImageOnlyBorder == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed. A non-ConstraintLayout root
            // throws ClassCastException.
            return new ColorItemBinding(
                (ConstraintLayout) view,
                colorImage,
                colorImageOnlyBorder
            );
        }
        // id still holds the last id attempted, which is the one whose lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
