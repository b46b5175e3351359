/*
 * Binds the app update check dialog layout, whose root is a CardView, to typed fields. inflate
 * hands the inflated root to bind. bind casts the root, then finds five required children in order
 * and throws NullPointerException naming the first missing one. The cardView field and getRoot
 * return the same CardView object.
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

public final class DialogAppUpdateCheckBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView closeText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatTextView appNameText;

  @NonNull
  public final AppCompatTextView updateDescText;

  @NonNull
  public final AppCompatTextView updateNowText;

  private DialogAppUpdateCheckBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView closeText, @NonNull LottieAnimationView loadingAnimation,
      @NonNull AppCompatTextView appNameText, @NonNull AppCompatTextView updateDescText,
      @NonNull AppCompatTextView updateNowText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeText = closeText;
    this.loadingAnimation = loadingAnimation;
    this.appNameText = appNameText;
    this.updateDescText = updateDescText;
    this.updateNowText = updateNowText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the view is attached separately below
    // when asked.
    View root = inflater.inflate(R.layout.dialog_app_update_check, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateCheckBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root itself serves as cardView. A root that is not a CardView throws
      // ClassCastException here, before id is assigned; that path never reaches the throw below,
      // so id needs no value on it.
      CardView cardView = (CardView) rootView;

      // The ivClose id is bound as a text view, so the view under it must be an AppCompatTextView
      // or subclass. Any other type fails with ClassCastException at this assignment, not with the
      // missing-view error.
      id = R.id.ivClose;
      AppCompatTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.lottieLoadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tvUpdateDesc;
      AppCompatTextView updateDescText = ViewBindings.findChildViewById(rootView, id);
      if (updateDescText == null) {
        break missingId;
      }

      id = R.id.tvUpdateNow;
      AppCompatTextView updateNowText = ViewBindings.findChildViewById(rootView, id);
      if (updateNowText == null) {
        break missingId;
      }

      // rootView is cast again even though cardView already holds it, so both arguments are the
      // same object.
      return new DialogAppUpdateCheckBinding((CardView) rootView, cardView, closeText,
          loadingAnimation, appNameText, updateDescText, updateNowText);
    }
    // Reached only through a break, so id holds the lookup that returned null. For example, it is
    // tvUpdateDesc when the first three views exist and that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
