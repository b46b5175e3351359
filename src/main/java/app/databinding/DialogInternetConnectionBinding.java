/*
 * Binds the internet connection dialog layout, rooted at a RelativeLayout, to a close image and a
 * text view. bind looks up ivClose, takes the root itself as secondaryLayout, then looks up
 * tvSecondaryText. It throws NullPointerException with the resource name of the first missing
 * child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

public final class DialogInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final RelativeLayout secondaryLayout;

  @NonNull
  public final AppCompatTextView secondaryText;

  private DialogInternetConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull RelativeLayout secondaryLayout,
      @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.secondaryLayout = secondaryLayout;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; attachment is handled below.
    View root = inflater.inflate(R.layout.dialog_internet_connection, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetConnectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // ivClose is bound as an image view here, so the layout's view with this id must be an
      // AppCompatImageView or subclass.
      id = R.id.ivClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is cast only after ivClose is found, so a missing ivClose is reported even when
      // the root has the wrong type. A non-RelativeLayout root throws ClassCastException here.
      RelativeLayout secondaryLayout = (RelativeLayout) rootView;

      id = R.id.tvSecondaryText;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // secondaryLayout and getRoot refer to the same RelativeLayout.
      return new DialogInternetConnectionBinding((RelativeLayout) rootView, closeImage,
          secondaryLayout, secondaryText);
    }
    // id is whichever of ivClose or tvSecondaryText returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
