/*
 * Resolves the required views of activity_auto_mode into final fields once, when the binding is
 * built. inflate creates the layout and passes its root to bind. bind searches for each required
 * id in turn, stops at the first that is absent and throws with that id's resource name. The
 * toolbar is an included layout bound through ToolbarBinding, while the other children are single
 * views with fixed types. The private constructor is reached only from bind, after all lookups
 * succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

public final class ActivityAutoModeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so the layout's top element must
   * be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNativeAd;

  /**
   * Binding object for an included layout, so its inner views are reached through ToolbarBinding's
   * fields rather than here.
   */
  @NonNull
  public final ToolbarBinding incToolbar;

  @NonNull
  public final AppCompatImageView ivAutoBrightness;

  @NonNull
  public final AppCompatImageView ivAutoBrightnessMove;

  @NonNull
  public final AppCompatImageView ivNightMode;

  @NonNull
  public final AppCompatImageView ivNightModeMove;

  @NonNull
  public final AppCompatImageView ivReadingMode;

  @NonNull
  public final AppCompatImageView ivReadingModeMove;

  @NonNull
  public final RelativeLayout rlAutoBrightness;

  @NonNull
  public final RelativeLayout rlNightMode;

  @NonNull
  public final RelativeLayout rlReadingMode;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final AppCompatTextView tvAutoBrightness;

  @NonNull
  public final AppCompatTextView tvNightMode;

  @NonNull
  public final AppCompatTextView tvReadingMode;

  /**
   * Stores the references bind found. Being private, it cannot be given null views from outside
   * this class.
   */
  private ActivityAutoModeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flNativeAd, @NonNull ToolbarBinding incToolbar,
      @NonNull AppCompatImageView ivAutoBrightness,
      @NonNull AppCompatImageView ivAutoBrightnessMove,
      @NonNull AppCompatImageView ivNightMode, @NonNull AppCompatImageView ivNightModeMove,
      @NonNull AppCompatImageView ivReadingMode, @NonNull AppCompatImageView ivReadingModeMove,
      @NonNull RelativeLayout rlAutoBrightness, @NonNull RelativeLayout rlNightMode,
      @NonNull RelativeLayout rlReadingMode, @NonNull ScrollView svMain,
      @NonNull AppCompatTextView tvAutoBrightness, @NonNull AppCompatTextView tvNightMode,
      @NonNull AppCompatTextView tvReadingMode) {
    this.rootView = rootView;
    this.flNativeAd = flNativeAd;
    this.incToolbar = incToolbar;
    this.ivAutoBrightness = ivAutoBrightness;
    this.ivAutoBrightnessMove = ivAutoBrightnessMove;
    this.ivNightMode = ivNightMode;
    this.ivNightModeMove = ivNightModeMove;
    this.ivReadingMode = ivReadingMode;
    this.ivReadingModeMove = ivReadingModeMove;
    this.rlAutoBrightness = rlAutoBrightness;
    this.rlNightMode = rlNightMode;
    this.rlReadingMode = rlReadingMode;
    this.svMain = svMain;
    this.tvAutoBrightness = tvAutoBrightness;
    this.tvNightMode = tvNightMode;
    this.tvReadingMode = tvReadingMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a binding whose root has no parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityAutoModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params for that parent,
    // while inflate still returns the layout root that bind requires. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_auto_mode, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView rather than rootView itself,
   * so each id must belong to a descendant of the root.
   */
  @NonNull
  public static ActivityAutoModeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups follow field order. For example, with rlNightMode absent the block is left while id
    // equals R.id.rlNightMode, so the error names it, and rlReadingMode, svMain and the three text
    // views are not checked.
    missingId: {
      id = R.id.flNativeAd;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind resolves the included layout's own views, so a failure inside it comes
      // from that call before ivAutoBrightness is looked up.
      ToolbarBinding binding_incToolbar = ToolbarBinding.bind(incToolbar);

      id = R.id.ivAutoBrightness;
      AppCompatImageView ivAutoBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoBrightness == null) {
        break missingId;
      }

      id = R.id.ivAutoBrightnessMove;
      AppCompatImageView ivAutoBrightnessMove = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoBrightnessMove == null) {
        break missingId;
      }

      id = R.id.ivNightMode;
      AppCompatImageView ivNightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivNightMode == null) {
        break missingId;
      }

      id = R.id.ivNightModeMove;
      AppCompatImageView ivNightModeMove = ViewBindings.findChildViewById(rootView, id);
      if (ivNightModeMove == null) {
        break missingId;
      }

      id = R.id.ivReadingMode;
      AppCompatImageView ivReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (ivReadingMode == null) {
        break missingId;
      }

      id = R.id.ivReadingModeMove;
      AppCompatImageView ivReadingModeMove = ViewBindings.findChildViewById(rootView, id);
      if (ivReadingModeMove == null) {
        break missingId;
      }

      id = R.id.rlAutoBrightness;
      RelativeLayout rlAutoBrightness = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoBrightness == null) {
        break missingId;
      }

      id = R.id.rlNightMode;
      RelativeLayout rlNightMode = ViewBindings.findChildViewById(rootView, id);
      if (rlNightMode == null) {
        break missingId;
      }

      id = R.id.rlReadingMode;
      RelativeLayout rlReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (rlReadingMode == null) {
        break missingId;
      }

      id = R.id.svMain;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tvAutoBrightness;
      AppCompatTextView tvAutoBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBrightness == null) {
        break missingId;
      }

      id = R.id.tvNightMode;
      AppCompatTextView tvNightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNightMode == null) {
        break missingId;
      }

      id = R.id.tvReadingMode;
      AppCompatTextView tvReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingMode == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityAutoModeBinding((RelativeLayout) rootView, flNativeAd, binding_incToolbar,
          ivAutoBrightness, ivAutoBrightnessMove, ivNightMode, ivNightModeMove, ivReadingMode,
          ivReadingModeMove, rlAutoBrightness, rlNightMode, rlReadingMode, svMain, tvAutoBrightness,
          tvNightMode, tvReadingMode);
    }
    // The message carries the resource name of the first missing id rather than its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
