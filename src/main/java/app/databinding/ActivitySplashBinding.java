/*
 * Binds the splash screen layout to typed fields so callers skip repeated id lookups. Both inflate
 * overloads end in bind, which looks up four required children in a fixed order and throws on the
 * first one absent. A returned binding therefore has every field set, and getRoot returns the
 * RelativeLayout root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView splashImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView appVersionText;

  @NonNull
  public final AppCompatTextView splashNameText;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView splashImage, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView appVersionText, @NonNull AppCompatTextView splashNameText) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.toolbar = toolbar;
    this.appVersionText = appVersionText;
    this.splashNameText = splashNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching. Attaching is done by hand below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break skips the return and reaches the throw. Checks run in the order below, so if
    // ivSplash and tvAppVersion are both absent, ivSplash is the one reported.
    missingId: {
      id = R.id.ivSplash;
      AppCompatImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      // This id comes from com.module.R, not the R imported above, so the splash layout must hold
      // a view carrying that id.
      id = com.module.R.id.tbMain;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.tvSplashName;
      AppCompatTextView splashNameText = ViewBindings.findChildViewById(rootView, id);
      if (splashNameText == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here,
      // only after all four lookups pass.
      return new ActivitySplashBinding((RelativeLayout) rootView, splashImage, toolbar,
          appVersionText, splashNameText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
