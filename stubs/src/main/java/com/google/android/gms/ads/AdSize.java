// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
// It never fills: every load reports failure, so no ad is ever shown.
package com.google.android.gms.ads;

/** Banner size; the stand-in shows no banner, so it carries nothing. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
