/*
 * Converts density-independent pixels to whole pixels, rounding; for example, 8 dp at density 2
 * gives 16.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.Context;

public final class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
