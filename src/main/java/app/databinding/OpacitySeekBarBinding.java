/*
 * Binds a layout holding one CustomSeekBar under a ConstraintLayout root. There is no inflate
 * method, so the caller must already hold the inflated view and pass it to bind. bind throws
 * NullPointerException naming sbOpacity when that child is absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;
import com.privitra.autoscreenbrightness.view.CustomSeekBar;

public final class OpacitySeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSeekBar opacitySeekBar;

  private OpacitySeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSeekBar opacitySeekBar) {
    this.rootView = rootView;
    this.opacitySeekBar = opacitySeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpacitySeekBarBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // sbOpacity must resolve to a CustomSeekBar; a different view type under this id throws
      // ClassCastException instead.
      id = R.id.sbOpacity;
      CustomSeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only once the seek bar is found.
      return new OpacitySeekBarBinding((ConstraintLayout) rootView, opacitySeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
