package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an already inflated inc_ads layout; there is no inflate method. The layout is a single
 * FrameLayout, which is both the root and the container the banner ad is placed in.
 */
public final class IncAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private IncAdsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncAdsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException unless the included root is a FrameLayout; adContainer and the
    // root are the same object.
    FrameLayout adContainer = (FrameLayout) rootView;

    return new IncAdsBinding((FrameLayout) rootView, adContainer);
  }
}
