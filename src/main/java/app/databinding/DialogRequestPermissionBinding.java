/*
 * Binds the permission request dialog layout to a loading animation, allow and skip text views,
 * and a title and description. bind casts the CardView root to cardView first. It then finds five
 * children in a fixed order and throws NullPointerException naming the first missing one, so a
 * returned binding has no null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privitra.autoscreenbrightness.R;

public final class DialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatTextView allowText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView skipText;

  private DialogRequestPermissionBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull AppCompatTextView allowText,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView skipText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.loadingAnimation = loadingAnimation;
    this.allowText = allowText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflated view is attached afterwards if requested.
    View root = inflater.inflate(R.layout.dialog_request_permission, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPermissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any lookup. id stays unset
      // on that path, which does no harm because the final throw is only reached by a break.
      CardView cardView = (CardView) rootView;

      // The view under this id must be a LottieAnimationView or subclass; a different type throws
      // ClassCastException at this assignment.
      id = R.id.lottieLoadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tvAllow;
      AppCompatTextView allowText = ViewBindings.findChildViewById(rootView, id);
      if (allowText == null) {
        break missingId;
      }

      // Description is checked before title, so a layout missing both reports
      // tvPermissionDescription.
      id = R.id.tvPermissionDescription;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // cardView and the cast rootView are one object; getRoot and cardView return the same
      // CardView.
      return new DialogRequestPermissionBinding((CardView) rootView, cardView, loadingAnimation,
          allowText, descriptionText, titleText, skipText);
    }
    // id holds the lookup that failed; getResourceName turns it into the readable name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
