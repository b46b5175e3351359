/*
 * Holds typed references to the views of the activity_main layout that the screen's code uses, so
 * callers read fields instead of repeating ID lookups. Either inflate method builds the view tree
 * from R.layout.activity_main and passes its root to bind. bind resolves each required ID in a
 * fixed order and wraps the three included sub-layouts in their own binding classes. It calls the
 * private constructor only when every lookup has succeeded. The first ID that cannot be found
 * stops binding with a NullPointerException that names that ID, and once built the binding's
 * fields never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field of a
 * returned binding is non-null.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as mainLayout, because
   * bind casts the root once and passes it for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the layout included under R.id.incAds; the views inside that include are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final IncAdsBinding adsInclude;

  @NonNull
  public final OpacitySeekBarBinding opacityInclude;

  /**
   * Uses the same binding class that ActivityNightModeBinding uses for its
   * R.id.incAutoBrightnessMode include, here bound from R.id.incOverlayService.
   */
  @NonNull
  public final FocusedModeSwitchBinding overlayServiceInclude;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout modeContainer;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final ConstraintLayout screenDimmerContainer;

  @NonNull
  public final AppCompatImageView autoModeIcon;

  @NonNull
  public final AppCompatImageView candleIcon;

  @NonNull
  public final AppCompatImageView colorIcon;

  @NonNull
  public final AppCompatImageView inAppIcon;

  @NonNull
  public final AppCompatImageView lampIcon;

  @NonNull
  public final AppCompatImageView lightBulbIcon;

  @NonNull
  public final AppCompatImageView moonIcon;

  @NonNull
  public final AppCompatImageView rateHomeIcon;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final AppCompatImageView specificAppIcon;

  @NonNull
  public final AppCompatImageView sunsetIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout autoModeRow;

  @NonNull
  public final RelativeLayout specificAppRow;

  /**
   * Not looked up by ID: it is the root view itself, so it and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat modeSwitch;

  /**
   * Found through an ID from com.module.R rather than the app's own R class, unlike every other
   * view here.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView autoModeTitle;

  @NonNull
  public final AppCompatTextView brightnessLevelText;

  @NonNull
  public final AppCompatTextView colorTemperatureText;

  @NonNull
  public final AppCompatTextView dimmerServiceText;

  @NonNull
  public final AppCompatTextView intervalTimeText;

  @NonNull
  public final AppCompatTextView modeText;

  @NonNull
  public final AppCompatTextView specificAppText;

  @NonNull
  public final View separatorLine;

  /**
   * Only stores each argument; bind has already rejected every null before calling it.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull IncAdsBinding adsInclude,
      @NonNull OpacitySeekBarBinding opacityInclude,
      @NonNull FocusedModeSwitchBinding overlayServiceInclude,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout modeContainer,
      @NonNull ConstraintLayout optionContainer,
      @NonNull ConstraintLayout screenDimmerContainer, @NonNull AppCompatImageView autoModeIcon,
      @NonNull AppCompatImageView candleIcon, @NonNull AppCompatImageView colorIcon,
      @NonNull AppCompatImageView inAppIcon, @NonNull AppCompatImageView lampIcon,
      @NonNull AppCompatImageView lightBulbIcon, @NonNull AppCompatImageView moonIcon,
      @NonNull AppCompatImageView rateHomeIcon, @NonNull AppCompatImageView settingsIcon,
      @NonNull AppCompatImageView specificAppIcon, @NonNull AppCompatImageView sunsetIcon,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout autoModeRow,
      @NonNull RelativeLayout specificAppRow, @NonNull RelativeLayout mainLayout,
      @NonNull ScrollView scrollView, @NonNull SwitchCompat modeSwitch,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView autoModeTitle,
      @NonNull AppCompatTextView brightnessLevelText,
      @NonNull AppCompatTextView colorTemperatureText,
      @NonNull AppCompatTextView dimmerServiceText, @NonNull AppCompatTextView intervalTimeText,
      @NonNull AppCompatTextView modeText, @NonNull AppCompatTextView specificAppText,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.adsInclude = adsInclude;
    this.opacityInclude = opacityInclude;
    this.overlayServiceInclude = overlayServiceInclude;
    this.mainContainer = mainContainer;
    this.modeContainer = modeContainer;
    this.optionContainer = optionContainer;
    this.screenDimmerContainer = screenDimmerContainer;
    this.autoModeIcon = autoModeIcon;
    this.candleIcon = candleIcon;
    this.colorIcon = colorIcon;
    this.inAppIcon = inAppIcon;
    this.lampIcon = lampIcon;
    this.lightBulbIcon = lightBulbIcon;
    this.moonIcon = moonIcon;
    this.rateHomeIcon = rateHomeIcon;
    this.settingsIcon = settingsIcon;
    this.specificAppIcon = specificAppIcon;
    this.sunsetIcon = sunsetIcon;
    this.contentLayout = contentLayout;
    this.autoModeRow = autoModeRow;
    this.specificAppRow = specificAppRow;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.modeSwitch = modeSwitch;
    this.toolbar = toolbar;
    this.autoModeTitle = autoModeTitle;
    this.brightnessLevelText = brightnessLevelText;
    this.colorTemperatureText = colorTemperatureText;
    this.dimmerServiceText = dimmerServiceText;
    this.intervalTimeText = intervalTimeText;
    this.modeText = modeText;
    this.specificAppText = specificAppText;
    this.separatorLine = separatorLine;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout's actual
   * root class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that the layout root, not the parent, is
    // returned; parent only supplies layout parameters. Attaching is done by addView below, so
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout: the cast that builds mainLayout throws ClassCastException,
   * after the lookups before it have already succeeded.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when a break leaves the block it still holds the ID
    // that was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw after it; the block cannot end normally because its last statement returns.
    missingId: {
      id = R.id.clMain;
      // findChildViewById returns null when no view with this ID exists under rootView; a view of
      // a different class under the ID fails with ClassCastException on assignment instead.
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.clMode;
      ConstraintLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeContainer == null) {
        break missingId;
      }

      id = R.id.clOption;
      ConstraintLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.clScreenDimmer;
      ConstraintLayout screenDimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenDimmerContainer == null) {
        break missingId;
      }

      id = R.id.incAds;
      // An include is fetched as a plain View and then handed to its layout's binding class, which
      // binds the views inside it.
      View incAds = ViewBindings.findChildViewById(rootView, id);
      if (incAds == null) {
        break missingId;
      }
      IncAdsBinding adsInclude = IncAdsBinding.bind(incAds);

      id = R.id.incOpacity;
      View incOpacity = ViewBindings.findChildViewById(rootView, id);
      if (incOpacity == null) {
        break missingId;
      }
      OpacitySeekBarBinding opacityInclude = OpacitySeekBarBinding.bind(incOpacity);

      id = R.id.incOverlayService;
      View incOverlayService = ViewBindings.findChildViewById(rootView, id);
      if (incOverlayService == null) {
        break missingId;
      }
      FocusedModeSwitchBinding overlayServiceInclude = FocusedModeSwitchBinding.bind(incOverlayService);

      id = R.id.ivAutoMode;
      AppCompatImageView autoModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoModeIcon == null) {
        break missingId;
      }

      id = R.id.ivCandle;
      AppCompatImageView candleIcon = ViewBindings.findChildViewById(rootView, id);
      if (candleIcon == null) {
        break missingId;
      }

      id = R.id.ivColor;
      AppCompatImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.ivInApp;
      AppCompatImageView inAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppIcon == null) {
        break missingId;
      }

      id = R.id.ivLamp;
      AppCompatImageView lampIcon = ViewBindings.findChildViewById(rootView, id);
      if (lampIcon == null) {
        break missingId;
      }

      id = R.id.ivLightBulb;
      AppCompatImageView lightBulbIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightBulbIcon == null) {
        break missingId;
      }

      id = R.id.ivMoon;
      AppCompatImageView moonIcon = ViewBindings.findChildViewById(rootView, id);
      if (moonIcon == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView rateHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateHomeIcon == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.ivSpecificApp;
      AppCompatImageView specificAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (specificAppIcon == null) {
        break missingId;
      }

      id = R.id.ivSunset;
      AppCompatImageView sunsetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sunsetIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.llAutoMode;
      RelativeLayout autoModeRow = ViewBindings.findChildViewById(rootView, id);
      if (autoModeRow == null) {
        break missingId;
      }

      id = R.id.llSpecificApp;
      RelativeLayout specificAppRow = ViewBindings.findChildViewById(rootView, id);
      if (specificAppRow == null) {
        break missingId;
      }

      // No lookup and no id assignment here, so a missing-view error can never name this view.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.svMain;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swMode;
      SwitchCompat modeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitch == null) {
        break missingId;
      }

      // The failure message still works for this foreign ID, because getResourceName resolves IDs
      // from any loaded resource package.
      id = com.module.R.id.tbMain;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoModeTitle;
      AppCompatTextView autoModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoModeTitle == null) {
        break missingId;
      }

      id = R.id.tvBrightnessLevel;
      AppCompatTextView brightnessLevelText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLevelText == null) {
        break missingId;
      }

      id = R.id.tvColorTemperature;
      AppCompatTextView colorTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureText == null) {
        break missingId;
      }

      id = R.id.tvDimmerService;
      AppCompatTextView dimmerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (dimmerServiceText == null) {
        break missingId;
      }

      id = R.id.tvIntervalTime;
      AppCompatTextView intervalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (intervalTimeText == null) {
        break missingId;
      }

      id = R.id.tvMode;
      AppCompatTextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.tvSpecificApp;
      AppCompatTextView specificAppText = ViewBindings.findChildViewById(rootView, id);
      if (specificAppText == null) {
        break missingId;
      }

      id = R.id.viewSeparatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityMainBinding((RelativeLayout) rootView, adsInclude, opacityInclude,
          overlayServiceInclude, mainContainer, modeContainer, optionContainer,
          screenDimmerContainer, autoModeIcon, candleIcon, colorIcon, inAppIcon, lampIcon,
          lightBulbIcon, moonIcon, rateHomeIcon, settingsIcon, specificAppIcon, sunsetIcon,
          contentLayout, autoModeRow, specificAppRow, mainLayout, scrollView, modeSwitch, toolbar,
          autoModeTitle, brightnessLevelText, colorTemperatureText, dimmerServiceText,
          intervalTimeText, modeText, specificAppText, separatorLine);
    }
    // Example: if R.id.clOption is absent, id still holds R.id.clOption here, getResourceName
    // gives its full name in package:type/entry form, and the exception reads "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
