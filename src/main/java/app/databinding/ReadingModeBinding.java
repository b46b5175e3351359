/*
 * Binds the reading-mode screen's layout to typed references, so callers reach its views through
 * fields instead of repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and wraps each of the four
 * included sub-layouts in its own binding. It calls the private constructor only after every
 * lookup succeeds. The first id that finds no view stops the search and is reported by resource
 * name in a NullPointerException, so a returned instance never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privitra.autoscreenbrightness.R;
import com.common.module.view.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required view, plus nested bindings for included sub-layouts;
 * instances come only from bind, so every field has passed its null check.
 */
public final class ReadingModeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final ConstraintLayout selectTimeLayout;

  /**
   * A binding rather than a view: bind builds it with IncAdsBinding.bind from the view found under
   * incAds, and the next three fields are built the same way from their own include ids.
   */
  @NonNull
  public final IncAdsBinding adsBinding;

  @NonNull
  public final FocusedModeSwitchBinding autoBrightnessModeBinding;

  @NonNull
  public final OpacitySeekBarBinding opacityBinding;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatImageView selectedColorImage;

  @NonNull
  public final CustomRecyclerView colorRecyclerView;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final AppCompatTextView colorTitle;

  @NonNull
  public final AppCompatTextView colorPaletteTitle;

  @NonNull
  public final AppCompatTextView coolLabel;

  @NonNull
  public final AppCompatTextView doneButton;

  @NonNull
  public final AppCompatTextView modeTitle;

  @NonNull
  public final AppCompatTextView selectEndTimeTitle;

  @NonNull
  public final AppCompatTextView selectEndTimeValue;

  @NonNull
  public final AppCompatTextView selectStartTimeTitle;

  @NonNull
  public final AppCompatTextView selectStartTimeValue;

  @NonNull
  public final AppCompatTextView selectTimeView;

  @NonNull
  public final AppCompatTextView warmLabel;

  /**
   * Typed as plain View because bind only checks that it exists; this field and the two separator
   * fields get no subclass cast, so any view type satisfies them.
   */
  @NonNull
  public final View nightModeView;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final View separatorLineForColour;

  /**
   * Private so that only bind, after checking each view, can create an instance; the arguments
   * come in the same order bind looks them up.
   */
  private ReadingModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout colorLayout, @NonNull ConstraintLayout modeLayout,
      @NonNull ConstraintLayout selectTimeLayout, @NonNull IncAdsBinding adsBinding,
      @NonNull FocusedModeSwitchBinding autoBrightnessModeBinding,
      @NonNull OpacitySeekBarBinding opacityBinding, @NonNull ToolbarBinding toolbarBinding,
      @NonNull AppCompatImageView selectedColorImage,
      @NonNull CustomRecyclerView colorRecyclerView, @NonNull ScrollView mainScrollView,
      @NonNull AppCompatTextView colorTitle, @NonNull AppCompatTextView colorPaletteTitle,
      @NonNull AppCompatTextView coolLabel, @NonNull AppCompatTextView doneButton,
      @NonNull AppCompatTextView modeTitle, @NonNull AppCompatTextView selectEndTimeTitle,
      @NonNull AppCompatTextView selectEndTimeValue,
      @NonNull AppCompatTextView selectStartTimeTitle,
      @NonNull AppCompatTextView selectStartTimeValue, @NonNull AppCompatTextView selectTimeView,
      @NonNull AppCompatTextView warmLabel, @NonNull View nightModeView,
      @NonNull View separatorLine, @NonNull View separatorLineForColour) {
    this.rootView = rootView;
    this.colorLayout = colorLayout;
    this.modeLayout = modeLayout;
    this.selectTimeLayout = selectTimeLayout;
    this.adsBinding = adsBinding;
    this.autoBrightnessModeBinding = autoBrightnessModeBinding;
    this.opacityBinding = opacityBinding;
    this.toolbarBinding = toolbarBinding;
    this.selectedColorImage = selectedColorImage;
    this.colorRecyclerView = colorRecyclerView;
    this.mainScrollView = mainScrollView;
    this.colorTitle = colorTitle;
    this.colorPaletteTitle = colorPaletteTitle;
    this.coolLabel = coolLabel;
    this.doneButton = doneButton;
    this.modeTitle = modeTitle;
    this.selectEndTimeTitle = selectEndTimeTitle;
    this.selectEndTimeValue = selectEndTimeValue;
    this.selectStartTimeTitle = selectStartTimeTitle;
    this.selectStartTimeValue = selectStartTimeValue;
    this.selectTimeView = selectTimeView;
    this.warmLabel = warmLabel;
    this.nightModeView = nightModeView;
    this.separatorLine = separatorLine;
    this.separatorLineForColour = separatorLineForColour;
  }

  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be one for this to
   * return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no parent-derived layout params and is attached
   * nowhere.
   */
  @NonNull
  public static ReadingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
   * return the parent rather than the new root, and bind would search the wrong view; the parent
   * still supplies layout params. When attachToParent is true, parent must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static ReadingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reading_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that returns null leaves the labeled block early and falls through to the throw,
   * so the constructor is skipped.
   */
  @NonNull
  public static ReadingModeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break out of this labeled block is the only way to reach the error path below; on success
    // the return at the end of the block leaves the method.
    missingId: {
      id = R.id.clColor;
      ConstraintLayout colorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.clMode;
      ConstraintLayout modeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.clSelectTime;
      ConstraintLayout selectTimeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLayout == null) {
        break missingId;
      }

      // An included layout is first found as a plain view by its include id, so a missing include
      // is reported under that id before any nested bind runs.
      id = R.id.incAds;
      View incAds = ViewBindings.findChildViewById(rootView, id);
      if (incAds == null) {
        break missingId;
      }
      // Runs only after the null check, so IncAdsBinding.bind is never handed null.
      IncAdsBinding adsBinding = IncAdsBinding.bind(incAds);

      id = R.id.incAutoBrightnessMode;
      View incAutoBrightnessMode = ViewBindings.findChildViewById(rootView, id);
      if (incAutoBrightnessMode == null) {
        break missingId;
      }
      // The field name differs from the id here: the view under incAutoBrightnessMode is wrapped
      // by FocusedModeSwitchBinding.
      FocusedModeSwitchBinding autoBrightnessModeBinding = FocusedModeSwitchBinding.bind(incAutoBrightnessMode);

      id = R.id.incOpacity;
      View incOpacity = ViewBindings.findChildViewById(rootView, id);
      if (incOpacity == null) {
        break missingId;
      }
      OpacitySeekBarBinding opacityBinding = OpacitySeekBarBinding.bind(incOpacity);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(incToolbar);

      id = R.id.ivSelectedColor;
      AppCompatImageView selectedColorImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedColorImage == null) {
        break missingId;
      }

      id = R.id.rvColor;
      // The cast succeeds only if the layout declares CustomRecyclerView, or a subclass, under
      // rvColor; otherwise a ClassCastException escapes instead of the missing-view error.
      CustomRecyclerView colorRecyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.svMain;
      ScrollView mainScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.tvColor;
      AppCompatTextView colorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (colorTitle == null) {
        break missingId;
      }

      id = R.id.tvColorPallet;
      AppCompatTextView colorPaletteTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (colorPaletteTitle == null) {
        break missingId;
      }

      id = R.id.tvCool;
      AppCompatTextView coolLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coolLabel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView doneButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.tvMode;
      AppCompatTextView modeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectEndTimeTitle;
      AppCompatTextView selectEndTimeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectEndTimeValue;
      AppCompatTextView selectEndTimeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tvSelectStartTimeTitle;
      AppCompatTextView selectStartTimeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectStartTimeValue;
      AppCompatTextView selectStartTimeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectStartTimeValue == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      AppCompatTextView selectTimeView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeView == null) {
        break missingId;
      }

      id = R.id.tvWarm;
      AppCompatTextView warmLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (warmLabel == null) {
        break missingId;
      }

      id = R.id.viewNightMode;
      View nightModeView = ViewBindings.findChildViewById(rootView, id);
      if (nightModeView == null) {
        break missingId;
      }

      id = R.id.viewSeparatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.viewSeparatorLineForColour;
      View separatorLineForColour = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineForColour == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The RelativeLayout cast on rootView
      // comes last, so a wrong root type shows up as a ClassCastException only after all children
      // were found.
      return new ReadingModeBinding((RelativeLayout) rootView, colorLayout, modeLayout,
          selectTimeLayout, adsBinding, autoBrightnessModeBinding, opacityBinding, toolbarBinding,
          selectedColorImage, colorRecyclerView, mainScrollView, colorTitle, colorPaletteTitle,
          coolLabel, doneButton, modeTitle, selectEndTimeTitle, selectEndTimeValue,
          selectStartTimeTitle, selectStartTimeValue, selectTimeView, warmLabel, nightModeView,
          separatorLine, separatorLineForColour);
    }
    // For example, if clColor is found but clMode is not, id still holds R.id.clMode when the
    // break fires; getResourceName returns a name of the form package:id/clMode, and the message
    // is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
