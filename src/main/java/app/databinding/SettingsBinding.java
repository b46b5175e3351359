/*
 * Binds the settings screen's layout to typed fields: image rows, section containers, text entries
 * and three included sub-layouts for ads, notification control and the toolbar. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves each id in sequence, stops
 * at the first one with no view and throws a NullPointerException naming it. Only a full set of
 * non-null views reaches the private constructor. Fields are final, so an instance reflects the
 * view tree as it was at bind time.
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

import com.privitra.autoscreenbrightness.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once by the private constructor from views bind has already checked for null.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts it to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the view whose id is appCompatImageView; field names here do not always match layout
   * ids, so match on the id in bind when editing the layout.
   */
  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final IncAdsBinding adsBinding;

  /**
   * A nested binding made by IncNotificationControlBinding.bind from the view found under
   * incNotificationControl, not a view itself.
   */
  @NonNull
  public final IncNotificationControlBinding notificationControlBinding;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * This field and the next four come from separate lookups of ivLine2 through ivLine6; removing
   * any one of them from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatImageView line2Image;

  @NonNull
  public final AppCompatImageView line3Image;

  @NonNull
  public final AppCompatImageView line4Image;

  @NonNull
  public final AppCompatImageView line5Image;

  @NonNull
  public final AppCompatImageView line6Image;

  @NonNull
  public final AppCompatImageView notificationImage;

  /**
   * bind casts the views under rlBuyAdsFree, rlGeneral and rlVoiceTyping to RelativeLayout, so
   * each must be declared as that type or a subclass.
   */
  @NonNull
  public final RelativeLayout buyAdsFreeLayout;

  @NonNull
  public final RelativeLayout generalLayout;

  @NonNull
  public final RelativeLayout voiceTypingLayout;

  @NonNull
  public final ScrollView mainScrollView;

  /**
   * Bound to the id swPredictiveText and cast to AppCompatTextView, so the view there must be that
   * class or one derived from it.
   */
  @NonNull
  public final AppCompatTextView predictiveTextView;

  @NonNull
  public final AppCompatTextView adFreeTitle;

  @NonNull
  public final AppCompatTextView checkUpdateView;

  @NonNull
  public final AppCompatTextView generalTitle;

  @NonNull
  public final AppCompatTextView licenseCreditView;

  @NonNull
  public final AppCompatTextView notificationTitle;

  @NonNull
  public final AppCompatTextView privacyPolicyView;

  @NonNull
  public final AppCompatTextView rateAppView;

  @NonNull
  public final AppCompatTextView shareAppView;

  @NonNull
  public final AppCompatTextView userConsentView;

  /**
   * Private so that instances exist only through bind; the parameter order follows the order of
   * the lookups.
   */
  private SettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView headerImage, @NonNull IncAdsBinding adsBinding,
      @NonNull IncNotificationControlBinding notificationControlBinding,
      @NonNull ToolbarBinding toolbarBinding, @NonNull AppCompatImageView line2Image,
      @NonNull AppCompatImageView line3Image, @NonNull AppCompatImageView line4Image,
      @NonNull AppCompatImageView line5Image, @NonNull AppCompatImageView line6Image,
      @NonNull AppCompatImageView notificationImage, @NonNull RelativeLayout buyAdsFreeLayout,
      @NonNull RelativeLayout generalLayout, @NonNull RelativeLayout voiceTypingLayout,
      @NonNull ScrollView mainScrollView, @NonNull AppCompatTextView predictiveTextView,
      @NonNull AppCompatTextView adFreeTitle, @NonNull AppCompatTextView checkUpdateView,
      @NonNull AppCompatTextView generalTitle, @NonNull AppCompatTextView licenseCreditView,
      @NonNull AppCompatTextView notificationTitle, @NonNull AppCompatTextView privacyPolicyView,
      @NonNull AppCompatTextView rateAppView, @NonNull AppCompatTextView shareAppView,
      @NonNull AppCompatTextView userConsentView) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.adsBinding = adsBinding;
    this.notificationControlBinding = notificationControlBinding;
    this.toolbarBinding = toolbarBinding;
    this.line2Image = line2Image;
    this.line3Image = line3Image;
    this.line4Image = line4Image;
    this.line5Image = line5Image;
    this.line6Image = line6Image;
    this.notificationImage = notificationImage;
    this.buyAdsFreeLayout = buyAdsFreeLayout;
    this.generalLayout = generalLayout;
    this.voiceTypingLayout = voiceTypingLayout;
    this.mainScrollView = mainScrollView;
    this.predictiveTextView = predictiveTextView;
    this.adFreeTitle = adFreeTitle;
    this.checkUpdateView = checkUpdateView;
    this.generalTitle = generalTitle;
    this.licenseCreditView = licenseCreditView;
    this.notificationTitle = notificationTitle;
    this.privacyPolicyView = privacyPolicyView;
    this.rateAppView = rateAppView;
    this.shareAppView = shareAppView;
    this.userConsentView = userConsentView;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone use: no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false so that the layout's params are resolved against
   * it while the returned view stays the inflated root; bind needs that root. attachToParent true
   * requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several views are missing, since only
   * the first miss is seen.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Leaving this labeled block early is the only route to the throw below; finishing it returns
    // the new binding.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // An include is located as a plain view first, so its absence is reported under the include
      // id.
      id = R.id.incAds;
      View incAds = ViewBindings.findChildViewById(rootView, id);
      if (incAds == null) {
        break missingId;
      }
      IncAdsBinding adsBinding = IncAdsBinding.bind(incAds);

      id = R.id.incNotificationControl;
      View incNotificationControl = ViewBindings.findChildViewById(rootView, id);
      if (incNotificationControl == null) {
        break missingId;
      }
      // Reached only when incNotificationControl was found, so the nested bind is never given
      // null.
      IncNotificationControlBinding notificationControlBinding = IncNotificationControlBinding.bind(incNotificationControl);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(incToolbar);

      id = R.id.ivLine2;
      AppCompatImageView line2Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (line2Image == null) {
        break missingId;
      }

      id = R.id.ivLine3;
      AppCompatImageView line3Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (line3Image == null) {
        break missingId;
      }

      id = R.id.ivLine4;
      AppCompatImageView line4Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (line4Image == null) {
        break missingId;
      }

      id = R.id.ivLine5;
      AppCompatImageView line5Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (line5Image == null) {
        break missingId;
      }

      id = R.id.ivLine6;
      AppCompatImageView line6Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (line6Image == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      AppCompatImageView notificationImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.rlBuyAdsFree;
      RelativeLayout buyAdsFreeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyAdsFreeLayout == null) {
        break missingId;
      }

      id = R.id.rlGeneral;
      RelativeLayout generalLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.rlVoiceTyping;
      RelativeLayout voiceTypingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceTypingLayout == null) {
        break missingId;
      }

      id = R.id.svMain;
      ScrollView mainScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      // A cast that fails here throws ClassCastException, which skips the missing-view message.
      id = R.id.swPredictiveText;
      AppCompatTextView predictiveTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (predictiveTextView == null) {
        break missingId;
      }

      id = R.id.tvAdFreeTitle;
      AppCompatTextView adFreeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (adFreeTitle == null) {
        break missingId;
      }

      id = R.id.tvCheckUpdate;
      AppCompatTextView checkUpdateView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateView == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      AppCompatTextView generalTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (generalTitle == null) {
        break missingId;
      }

      id = R.id.tvLicenseCredit;
      AppCompatTextView licenseCreditView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (licenseCreditView == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      AppCompatTextView notificationTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppCompatTextView privacyPolicyView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyView == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      AppCompatTextView rateAppView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rateAppView == null) {
        break missingId;
      }

      id = R.id.tvShareApp;
      AppCompatTextView shareAppView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shareAppView == null) {
        break missingId;
      }

      // Last lookup; once it passes, every constructor argument is known to be non-null.
      id = R.id.tvUserConsent;
      AppCompatTextView userConsentView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userConsentView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, after all children were found.
      return new SettingsBinding((RelativeLayout) rootView, headerImage, adsBinding,
          notificationControlBinding, toolbarBinding, line2Image, line3Image, line4Image, line5Image,
          line6Image, notificationImage, buyAdsFreeLayout, generalLayout, voiceTypingLayout,
          mainScrollView, predictiveTextView, adFreeTitle, checkUpdateView, generalTitle,
          licenseCreditView, notificationTitle, privacyPolicyView, rateAppView, shareAppView,
          userConsentView);
    }
    // For example, if every lookup through rlGeneral succeeds but rlVoiceTyping is absent, id
    // still equals R.id.rlVoiceTyping, and its full resource name is appended to "Missing required
    // view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
