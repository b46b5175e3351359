// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
// It never fills: every load reports failure, so no ad is ever shown.
package com.google.android.gms.ads;

/** An ad request; the stand-in carries nothing. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
