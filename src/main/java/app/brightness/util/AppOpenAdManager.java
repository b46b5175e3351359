/*
 * Loads and shows a Google Mobile Ads app open ad. One instance, created by Companion.getInstance,
 * registers for the application's activity lifecycle callbacks to track the latest started or
 * resumed activity. loadAd fetches an ad into a static cache and records when it arrived.
 * showAdIfAvailable shows the cached ad on the tracked activity if the ad is under four hours old,
 * and otherwise starts a load and returns. Both methods do nothing unless all three flags are
 * true, and dismissing an ad clears the cache and loads the next one.
 */
package app.brightness.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.privitra.autoscreenbrightness.application.BaseApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Prefetches App Open Ads. */
public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Set by Companion.getInstance on its first call; later calls return this instance and ignore
     * their argument.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppOpenAdManager instance;
    public static final Companion companion = new Companion();
    /**
     * Static, so the cached ad is shared across the class. Null means no ad has loaded yet or the
     * last one was dismissed.
     */
    private static AppOpenAd appOpenAd = null;

    private final BaseApplication myApplication;
    private Activity currentActivity;
    private long loadTime;
    private long timeoutHours;

    private static boolean isShowingAd = false;

    /**
     * Each construction registers another lifecycle callback. Companion.getInstance builds a new
     * instance only while instance is null.
     */
    public AppOpenAdManager(BaseApplication myApplication) {
        this.timeoutHours = 4;
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both started and resumed update this reference, so it follows the activity most recently
        // brought forward. Destroying any activity clears it.
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    private final boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(timeoutHours);
    }

    /** Check how much time has passed since the ad was loaded. */
    private final boolean wasLoadedWithin(long hours) {
        // With the four-hour timeout, an ad loaded at 10:00 is still usable at 13:59 but not at
        // 14:00. At exactly four hours the strict less-than check fails.
        return new Date().getTime() - this.loadTime < (hours * DateUtils.HOUR_IN_MILLIS);
    }

    public final void loadAd(boolean is_instant_load_admob, boolean is_admob_app_open_enabled, boolean is_premium) {
        // If any of the three flags is false, the call returns without loading anything.
        if (is_instant_load_admob && is_admob_app_open_enabled && is_premium) {
            if (isAdAvailable()) {
                return;
            }
            // Only a successful load is handled; a failed load leaves the cache and loadTime
            // unchanged.
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd loadedAd) {
                    super.onAdLoaded(loadedAd);
                    AppOpenAdManager.appOpenAd = loadedAd;
                    AppOpenAdManager.this.loadTime = new Date().getTime();
                }

            };
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    this.myApplication,
                    "ca-app-pub-0000000000000000/0000000000",
                    request,
                    loadCallback);
        }
    }

    public final void showAdIfAvailable(boolean is_instant_load_admob, boolean is_admob_app_open_enabled, boolean is_premium) {
        if (is_instant_load_admob && is_admob_app_open_enabled && is_premium) {
            // When no fresh ad is cached, or one is already on screen, the call only starts a
            // load. So the earliest an ad can appear is on a later call.
            if (isShowingAd || !isAdAvailable()) {
                loadAd(is_instant_load_admob, is_admob_app_open_enabled, is_premium);
                return;
            }
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The cache has to be cleared before reloading: loadAd returns early while a
                    // fresh ad is cached, so otherwise no new ad would be requested.
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.setShowingAd(false);
                    AppOpenAdManager.this.loadAd(is_instant_load_admob, is_admob_app_open_enabled, is_premium);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AppOpenAdManager.this.setShowingAd(true);
                }
            };
            Activity activity = this.currentActivity;
            // If no activity is tracked, nothing is shown, but the callback below is still
            // attached to the cached ad.
            if (activity != null) {
                AppOpenAd adToShow = appOpenAd;
                if (adToShow != null) {
                    adToShow.show(activity);
                }
            }
            AppOpenAd currentAd = appOpenAd;
            if (currentAd != null) {
                currentAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        }
    }

    public static final void setAppOpenAd(AppOpenAd ad) {
        appOpenAd = ad;
    }

    public static final void setInstance(AppOpenAdManager appOpenAdManager) {
        instance = appOpenAdManager;
    }

    /**
     * Takes the manager as a parameter because loadTime is per instance, while the ad cache is
     * static.
     */
    public static final void setLoadTime(AppOpenAdManager manager, long time) {
        manager.loadTime = time;
    }

    public static final void setShowingAd(boolean showing) {
        isShowingAd = showing;
    }

    public static final AppOpenAdManager getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AppOpenAdManager getInstance(BaseApplication baseApplication) {
            if (AppOpenAdManager.getInstance() == null) {
                AppOpenAdManager.setInstance(new AppOpenAdManager(baseApplication));
            }
            return AppOpenAdManager.getInstance();
        }
    }
}
