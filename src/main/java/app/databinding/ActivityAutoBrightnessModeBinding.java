/*
 * Gives typed, final access to every required view of activity_auto_brightness_mode, resolved once
 * when the binding is made. The inflate overloads build the layout and pass its root to bind,
 * which finds each child by id and gives up at the first one that is absent. Three children are
 * included layouts: incAds, incAutoBrightnessMode and incToolbar. Their own binding classes wrap
 * them, and those bind calls run partway through the lookup sequence. Only bind calls the private
 * constructor, so every field of a returned binding refers to a view that was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

public final class ActivityAutoBrightnessModeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is stored as RelativeLayout because bind casts the root to that type,
   * so the layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ConstraintLayout clSelectTime;

  @NonNull
  public final IncAdsBinding incAds;

  /**
   * Binding for an included layout. The views inside it are reached through this object's own
   * fields, not through fields of this class.
   */
  @NonNull
  public final FocusedModeSwitchBinding incAutoBrightnessMode;

  @NonNull
  public final ToolbarBinding incToolbar;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvSelectEndTimeTitle;

  @NonNull
  public final AppCompatTextView tvSelectEndTimeValue;

  @NonNull
  public final AppCompatTextView tvSelectStartTimeTitle;

  @NonNull
  public final AppCompatTextView tvSelectStartTimeValue;

  @NonNull
  public final AppCompatTextView tvSelectTime;

  /**
   * Typed as plain View, so bind only checks that a view with this id exists and requires no
   * particular type for it.
   */
  @NonNull
  public final View viewSeparatorLine;

  /**
   * Stores the references bind found. Because the constructor is private, no caller outside bind
   * can hand it a null view.
   */
  private ActivityAutoBrightnessModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMode,
      @NonNull ConstraintLayout clSelectTime, @NonNull IncAdsBinding incAds,
      @NonNull FocusedModeSwitchBinding incAutoBrightnessMode,
      @NonNull ToolbarBinding incToolbar, @NonNull ScrollView svMain,
      @NonNull AppCompatTextView tvDone, @NonNull AppCompatTextView tvMode,
      @NonNull AppCompatTextView tvSelectEndTimeTitle,
      @NonNull AppCompatTextView tvSelectEndTimeValue,
      @NonNull AppCompatTextView tvSelectStartTimeTitle,
      @NonNull AppCompatTextView tvSelectStartTimeValue,
      @NonNull AppCompatTextView tvSelectTime, @NonNull View viewSeparatorLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMode = clMode;
    this.clSelectTime = clSelectTime;
    this.incAds = incAds;
    this.incAutoBrightnessMode = incAutoBrightnessMode;
    this.incToolbar = incToolbar;
    this.svMain = svMain;
    this.tvDone = tvDone;
    this.tvMode = tvMode;
    this.tvSelectEndTimeTitle = tvSelectEndTimeTitle;
    this.tvSelectEndTimeValue = tvSelectEndTimeValue;
    this.tvSelectStartTimeTitle = tvSelectStartTimeTitle;
    this.tvSelectStartTimeValue = tvSelectStartTimeValue;
    this.tvSelectTime = tvSelectTime;
    this.viewSeparatorLine = viewSeparatorLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached binding: there is no parent, and nothing is attached.
   */
  @NonNull
  public static ActivityAutoBrightnessModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoBrightnessModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than parent. The
    // parent still shapes the root's layout params, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_auto_brightness_mode, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is searched for below rootView by id. The first absent one ends the search
   * with an exception, so a returned binding never holds null.
   */
  @NonNull
  public static ActivityAutoBrightnessModeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Example: if tvSelectEndTimeTitle is absent, id still equals R.id.tvSelectEndTimeTitle when
    // the block is left. The error then names that view, and tvSelectEndTimeValue and every lookup
    // after it never run.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMode;
      ConstraintLayout clMode = ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.clSelectTime;
      ConstraintLayout clSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (clSelectTime == null) {
        break missingId;
      }

      id = R.id.incAds;
      View incAds = ViewBindings.findChildViewById(rootView, id);
      if (incAds == null) {
        break missingId;
      }
      // IncAdsBinding.bind resolves the included view's own children, so any failure there comes
      // from that call before incAutoBrightnessMode and the later ids are looked up.
      IncAdsBinding binding_incAds = IncAdsBinding.bind(incAds);

      id = R.id.incAutoBrightnessMode;
      View incAutoBrightnessMode = ViewBindings.findChildViewById(rootView, id);
      if (incAutoBrightnessMode == null) {
        break missingId;
      }
      // Follows the same pattern as incAds: the view is found as a plain View, then handed to
      // FocusedModeSwitchBinding.bind for its inner views.
      FocusedModeSwitchBinding binding_incAutoBrightnessMode = FocusedModeSwitchBinding.bind(incAutoBrightnessMode);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs here, between the incAutoBrightnessMode and svMain lookups, so a
      // failure inside the toolbar layout stops the sequence at this point.
      ToolbarBinding binding_incToolbar = ToolbarBinding.bind(incToolbar);

      id = R.id.svMain;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvMode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvSelectEndTimeTitle;
      AppCompatTextView tvSelectEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectEndTimeValue;
      AppCompatTextView tvSelectEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tvSelectStartTimeTitle;
      AppCompatTextView tvSelectStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectStartTimeValue;
      AppCompatTextView tvSelectStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStartTimeValue == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      AppCompatTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.viewSeparatorLine;
      View viewSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorLine == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has passed. A root of another type
      // throws ClassCastException here.
      return new ActivityAutoBrightnessModeBinding((RelativeLayout) rootView, clMain, clMode,
          clSelectTime, binding_incAds, binding_incAutoBrightnessMode, binding_incToolbar, svMain,
          tvDone, tvMode, tvSelectEndTimeTitle, tvSelectEndTimeValue, tvSelectStartTimeTitle,
          tvSelectStartTimeValue, tvSelectTime, viewSeparatorLine);
    }
    // getResourceName maps the value held in id to its package:type/entry name for the message. id
    // is always assigned here because each break comes right after an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
