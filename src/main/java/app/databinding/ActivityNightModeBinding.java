/*
 * Gives typed access to the views of the activity_night_mode layout, such as the start- and
 * end-time title and value texts, the cool and warm labels, the done text, and four included
 * sub-layouts. The flow matches ActivityMainBinding: inflate builds the tree, then bind looks up
 * each ID in order. bind either returns a fully populated binding or throws a NullPointerException
 * that names the first missing ID. Unlike the main screen, the toolbar here is reached through an
 * include wrapped in ToolbarBinding rather than through a direct Toolbar field.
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

/**
 * Built only by bind, so every public field is non-null once an instance exists.
 */
public final class ActivityNightModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout only in the constructor call, so a
   * root of another class fails with ClassCastException after every ID was found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout modeContainer;

  @NonNull
  public final ConstraintLayout selectTimeContainer;

  @NonNull
  public final IncAdsBinding adsInclude;

  /**
   * Same binding class as ActivityMainBinding's overlayServiceInclude, bound here from
   * R.id.incAutoBrightnessMode.
   */
  @NonNull
  public final FocusedModeSwitchBinding autoBrightnessInclude;

  @NonNull
  public final OpacitySeekBarBinding opacityInclude;

  /**
   * Wraps the R.id.incToolbar include; the toolbar's views are reached through this binding, not
   * through a field of this class.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView coolText;

  @NonNull
  public final AppCompatTextView doneText;

  @NonNull
  public final AppCompatTextView modeText;

  @NonNull
  public final AppCompatTextView selectEndTimeTitleText;

  @NonNull
  public final AppCompatTextView selectEndTimeValueText;

  @NonNull
  public final AppCompatTextView selectStartTimeTitleText;

  @NonNull
  public final AppCompatTextView selectStartTimeValueText;

  @NonNull
  public final AppCompatTextView selectTimeText;

  @NonNull
  public final AppCompatTextView warmText;

  @NonNull
  public final View nightModeView;

  @NonNull
  public final View separatorLine;

  /**
   * Only stores its arguments; bind has already rejected any null.
   */
  private ActivityNightModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout modeContainer, @NonNull ConstraintLayout selectTimeContainer,
      @NonNull IncAdsBinding adsInclude,
      @NonNull FocusedModeSwitchBinding autoBrightnessInclude,
      @NonNull OpacitySeekBarBinding opacityInclude, @NonNull ToolbarBinding toolbarInclude,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView coolText,
      @NonNull AppCompatTextView doneText, @NonNull AppCompatTextView modeText,
      @NonNull AppCompatTextView selectEndTimeTitleText,
      @NonNull AppCompatTextView selectEndTimeValueText,
      @NonNull AppCompatTextView selectStartTimeTitleText,
      @NonNull AppCompatTextView selectStartTimeValueText,
      @NonNull AppCompatTextView selectTimeText, @NonNull AppCompatTextView warmText,
      @NonNull View nightModeView, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.modeContainer = modeContainer;
    this.selectTimeContainer = selectTimeContainer;
    this.adsInclude = adsInclude;
    this.autoBrightnessInclude = autoBrightnessInclude;
    this.opacityInclude = opacityInclude;
    this.toolbarInclude = toolbarInclude;
    this.scrollView = scrollView;
    this.coolText = coolText;
    this.doneText = doneText;
    this.modeText = modeText;
    this.selectEndTimeTitleText = selectEndTimeTitleText;
    this.selectEndTimeValueText = selectEndTimeValueText;
    this.selectStartTimeTitleText = selectStartTimeTitleText;
    this.selectStartTimeValueText = selectStartTimeValueText;
    this.selectTimeText = selectTimeText;
    this.warmText = warmText;
    this.nightModeView = nightModeView;
    this.separatorLine = separatorLine;
  }

  /**
   * Returns the root typed as RelativeLayout rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root; parent, if given, only supplies
    // layout parameters, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_night_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModeBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out here to the throw below; the block itself can only finish
    // through its return.
    missingId: {
      id = R.id.clMode;
      ConstraintLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeContainer == null) {
        break missingId;
      }

      id = R.id.clSelectTime;
      ConstraintLayout selectTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeContainer == null) {
        break missingId;
      }

      id = R.id.incAds;
      View incAds = ViewBindings.findChildViewById(rootView, id);
      if (incAds == null) {
        break missingId;
      }
      IncAdsBinding adsInclude = IncAdsBinding.bind(incAds);

      // The include is found as a plain View and passed to FocusedModeSwitchBinding.bind,
      // which binds the views inside it.
      id = R.id.incAutoBrightnessMode;
      View incAutoBrightnessMode = ViewBindings.findChildViewById(rootView, id);
      if (incAutoBrightnessMode == null) {
        break missingId;
      }
      FocusedModeSwitchBinding autoBrightnessInclude = FocusedModeSwitchBinding.bind(incAutoBrightnessMode);

      id = R.id.incOpacity;
      View incOpacity = ViewBindings.findChildViewById(rootView, id);
      if (incOpacity == null) {
        break missingId;
      }
      OpacitySeekBarBinding opacityInclude = OpacitySeekBarBinding.bind(incOpacity);

      // Looked up in the app's R class, whereas ActivityMainBinding finds its Toolbar directly
      // through com.module.R.
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarInclude = ToolbarBinding.bind(incToolbar);

      id = R.id.svMain;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCool;
      AppCompatTextView coolText = ViewBindings.findChildViewById(rootView, id);
      if (coolText == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tvMode;
      AppCompatTextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.tvSelectEndTimeTitle;
      AppCompatTextView selectEndTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selectEndTimeTitleText == null) {
        break missingId;
      }

      id = R.id.tvSelectEndTimeValue;
      AppCompatTextView selectEndTimeValueText = ViewBindings.findChildViewById(rootView, id);
      if (selectEndTimeValueText == null) {
        break missingId;
      }

      id = R.id.tvSelectStartTimeTitle;
      AppCompatTextView selectStartTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selectStartTimeTitleText == null) {
        break missingId;
      }

      id = R.id.tvSelectStartTimeValue;
      AppCompatTextView selectStartTimeValueText = ViewBindings.findChildViewById(rootView, id);
      if (selectStartTimeValueText == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      AppCompatTextView selectTimeText = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeText == null) {
        break missingId;
      }

      id = R.id.tvWarm;
      AppCompatTextView warmText = ViewBindings.findChildViewById(rootView, id);
      if (warmText == null) {
        break missingId;
      }

      id = R.id.viewNightMode;
      // Declared as a plain View, so a view of any class under this ID is accepted.
      View nightModeView = ViewBindings.findChildViewById(rootView, id);
      if (nightModeView == null) {
        break missingId;
      }

      id = R.id.viewSeparatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // Reached only when all lookups passed; the RelativeLayout cast of rootView happens here.
      return new ActivityNightModeBinding((RelativeLayout) rootView, modeContainer,
          selectTimeContainer, adsInclude, autoBrightnessInclude, opacityInclude, toolbarInclude,
          scrollView, coolText, doneText, modeText, selectEndTimeTitleText, selectEndTimeValueText,
          selectStartTimeTitleText, selectStartTimeValueText, selectTimeText, warmText,
          nightModeView, separatorLine);
    }
    // Example: if R.id.tvWarm is missing, every lookup before it succeeded, id equals R.id.tvWarm,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
