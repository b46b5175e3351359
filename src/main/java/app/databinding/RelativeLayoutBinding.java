/*
 * Wraps a RelativeLayout root that has no children to look up. bind rejects null, and getRoot and
 * rootLayout both return the view passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  private RelativeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and getRoot
    // would break its non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new RelativeLayoutBinding((RelativeLayout) rootView, rootLayout);
  }
}
