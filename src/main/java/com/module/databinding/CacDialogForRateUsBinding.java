/*
 * Inflates or binds the rate-us dialog card and keeps the card and its three text views in final
 * fields. Both inflate overloads pass their root to bind. bind searches for tvAppName, tvNo and
 * tvRateNow in that order and builds the holder only when all three are found; otherwise it
 * throws.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.R;

/**
 * Holds the views of R.layout.cac_dialog_for_rate_us: the app name and the "not now" and "rate
 * now" actions.
 */
public final class CacDialogForRateUsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvRateNow;

  private CacDialogForRateUsBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvNo,
      @NonNull AppCompatTextView tvRateNow) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvNo = tvNo;
    this.tvRateNow = tvRateNow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CacDialogForRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CacDialogForRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's XML layout parameters be built for it even though it is
    // not attached yet; addView below does the attaching.
    View root = inflater.inflate(R.layout.cac_dialog_for_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CacDialogForRateUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and leaves id set to the view that was missing;
    // if tvNo is missing, tvRateNow is never searched.
    missingId: {
      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvRateNow;
      AppCompatTextView tvRateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRateNow == null) {
        break missingId;
      }

      // The card root is cast without a check, so any other root type throws ClassCastException.
      return new CacDialogForRateUsBinding((CardView) rootView, tvAppName, tvNo, tvRateNow);
    }
    // The resource name replaces the bare integer id in the message. The exception is thrown
    // instead of returning a holder with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
