package app.brightness.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import utils.UtilsKt;

/** The screens' banner and interstitial ads. Nothing is loaded or shown once ads are removed. */
public final class ActivityUtils {

    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Static, so the interstitial loaded by one screen can be shown by the next. Null while none
     * is loaded, and again once it has been shown.
     */
    private static InterstitialAd interstitialAd = null;

    private ActivityUtils() {
    }

    /** Loads the interstitial that showInterstitial shows later, unless one is already waiting. */
    public static void loadInterstitial(Activity activity) {
        if (!UtilsKt.isAdsRequired() || interstitialAd != null) {
            return;
        }
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /** Shows the loaded interstitial, if any; each one is shown once. */
    public static void showInterstitial(Activity activity) {
        InterstitialAd ad = interstitialAd;
        if (ad == null || !UtilsKt.isAdsRequired()) {
            return;
        }
        interstitialAd = null;
        ad.show(activity);
    }

    /** A standard banner in the container. */
    public static void loadBanner(Activity activity, ViewGroup adContainer) {
        loadBanner(activity, adContainer, AdSize.BANNER);
    }

    /** The larger (300 x 250) banner, for screens with room below their content. */
    public static void showRectangleBannerAd(Activity activity, ViewGroup adContainer) {
        loadBanner(activity, adContainer, AdSize.MEDIUM_RECTANGLE);
    }

    /**
     * The container is shown only once a banner has loaded into it; without ads, or when the load
     * fails, it is hidden.
     */
    private static void loadBanner(Activity activity, ViewGroup adContainer, AdSize adSize) {
        UtilsKt.hideAdView(activity, adContainer);
        if (!UtilsKt.isAdsRequired()) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adContainer.removeAllViews();
            }
        });
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
