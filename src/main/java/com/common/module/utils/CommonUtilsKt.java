/*
 * Keeps screen height and width in pixels in static fields shared by the whole process. Both stay
 * zero until setBaseWindowDimensions or the setters run, so readers must call them first.
 */
package com.common.module.utils;

import android.content.Context;
import android.util.DisplayMetrics;

///BASE WINDOW DIMENSION PROPERTIES

public final class CommonUtilsKt {
    private static int SCREEN_HEIGHT = 0;

    private static int SCREEN_WIDTH = 0;

    public static final int getSCREEN_HEIGHT() {
        return SCREEN_HEIGHT;
    }

    public static final int getSCREEN_WIDTH() {
        return SCREEN_WIDTH;
    }

    public static final void setSCREEN_HEIGHT(int height) {
        SCREEN_HEIGHT = height;
    }

    public static final void setSCREEN_WIDTH(int width) {
        SCREEN_WIDTH = width;
    }

    public static final void setBaseWindowDimensions(Context context) {
        // The values come from the Context's current display metrics, so a later call overwrites
        // both fields.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SCREEN_HEIGHT = metrics.heightPixels;
        SCREEN_WIDTH = metrics.widthPixels;
    }
}
