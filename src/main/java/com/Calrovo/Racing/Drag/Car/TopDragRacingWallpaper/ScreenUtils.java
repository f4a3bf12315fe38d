package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    /**
     * The display's shorter side in pixels, the width that a starting column count is meant for.
     */
    public static int getReferenceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * True when the current width differs from the reference width, as in landscape.
     */
    public static boolean shouldAdaptColumns(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels != getReferenceWidth(context);
    }
}
