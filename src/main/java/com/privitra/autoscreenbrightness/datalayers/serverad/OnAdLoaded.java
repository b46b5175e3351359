/*
 * Callback interface whose single method reports an ad load result as a boolean.
 */
package com.privitra.autoscreenbrightness.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad(boolean status);
}
