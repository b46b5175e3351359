/*
 * Binds the per-app settings layout to typed fields: color and mode sections, an app icon and
 * name, a color list, and included ads, opacity and toolbar sub-layouts. Both inflate overloads
 * inflate the layout and delegate to bind. bind looks up each id in turn, wraps the includes in
 * their own bindings and builds an instance only when all views exist. Otherwise it names the
 * first missing id in a NullPointerException.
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
 * Final fields, all filled from null-checked lookups in bind; no other state is kept.
 */
public final class SpecificAppSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final IncAdsBinding adsBinding;

  @NonNull
  public final OpacitySeekBarBinding opacityBinding;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatImageView appIconImage;

  @NonNull
  public final AppCompatImageView selectedColorImage;

  /**
   * bind casts the view under rvColor to CustomRecyclerView, so the layout must declare that type
   * there.
   */
  @NonNull
  public final CustomRecyclerView colorRecyclerView;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final AppCompatTextView appNameView;

  @NonNull
  public final AppCompatTextView colorTitle;

  @NonNull
  public final AppCompatTextView colorPaletteTitle;

  @NonNull
  public final AppCompatTextView coolLabel;

  @NonNull
  public final AppCompatTextView doneButton;

  @NonNull
  public final View separatorLineForColour;

  /**
   * Private so that only bind, after its checks, can construct an instance.
   */
  private SpecificAppSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout colorLayout, @NonNull ConstraintLayout modeLayout,
      @NonNull IncAdsBinding adsBinding, @NonNull OpacitySeekBarBinding opacityBinding,
      @NonNull ToolbarBinding toolbarBinding, @NonNull AppCompatImageView appIconImage,
      @NonNull AppCompatImageView selectedColorImage,
      @NonNull CustomRecyclerView colorRecyclerView, @NonNull ScrollView mainScrollView,
      @NonNull AppCompatTextView appNameView, @NonNull AppCompatTextView colorTitle,
      @NonNull AppCompatTextView colorPaletteTitle, @NonNull AppCompatTextView coolLabel,
      @NonNull AppCompatTextView doneButton, @NonNull View separatorLineForColour) {
    this.rootView = rootView;
    this.colorLayout = colorLayout;
    this.modeLayout = modeLayout;
    this.adsBinding = adsBinding;
    this.opacityBinding = opacityBinding;
    this.toolbarBinding = toolbarBinding;
    this.appIconImage = appIconImage;
    this.selectedColorImage = selectedColorImage;
    this.colorRecyclerView = colorRecyclerView;
    this.mainScrollView = mainScrollView;
    this.appNameView = appNameView;
    this.colorTitle = colorTitle;
    this.colorPaletteTitle = colorPaletteTitle;
    this.coolLabel = coolLabel;
    this.doneButton = doneButton;
    this.separatorLineForColour = separatorLineForColour;
  }

  /**
   * The layout's top element, already cast to RelativeLayout in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecificAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that inflate returns the new root for bind; attaching is done
   * afterwards with addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static SpecificAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_specific_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any null lookup breaks out to the throw, so a returned binding always has every field set.
   */
  @NonNull
  public static SpecificAppSettingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      // Each include is checked as a plain view before its nested binding is built, so the
      // reported id is the include's own.
      id = R.id.incAds;
      View incAds = ViewBindings.findChildViewById(rootView, id);
      if (incAds == null) {
        break missingId;
      }
      IncAdsBinding adsBinding = IncAdsBinding.bind(incAds);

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

      // ivAppIcon is checked before ivSelectedColor; when both are missing, only ivAppIcon is
      // reported.
      id = R.id.ivAppIcon;
      AppCompatImageView appIconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIconImage == null) {
        break missingId;
      }

      id = R.id.ivSelectedColor;
      AppCompatImageView selectedColorImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedColorImage == null) {
        break missingId;
      }

      id = R.id.rvColor;
      CustomRecyclerView colorRecyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.svMain;
      ScrollView mainScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView appNameView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (appNameView == null) {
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

      // Presence check only; no cast, so any View type under this id is accepted.
      id = R.id.viewSeparatorLineForColour;
      View separatorLineForColour = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineForColour == null) {
        break missingId;
      }

      // The RelativeLayout cast of rootView happens only here, after all lookups have passed.
      return new SpecificAppSettingBinding((RelativeLayout) rootView, colorLayout, modeLayout,
          adsBinding, opacityBinding, toolbarBinding, appIconImage, selectedColorImage,
          colorRecyclerView, mainScrollView, appNameView, colorTitle, colorPaletteTitle, coolLabel,
          doneButton, separatorLineForColour);
    }
    // For example, a layout lacking tvAppName leaves id at R.id.tvAppName, and the exception
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
