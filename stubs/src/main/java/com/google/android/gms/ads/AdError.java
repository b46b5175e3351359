// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
// It never fills: every load reports failure, so no ad is ever shown.
package com.google.android.gms.ads;

public class AdError {
}
