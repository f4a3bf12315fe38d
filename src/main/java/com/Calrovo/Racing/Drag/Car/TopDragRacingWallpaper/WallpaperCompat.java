package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * Which ways of setting a wallpaper this device offers.
 */
public final class WallpaperCompat {

    private static boolean answered(Intent intent) {
        return !AndromoApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * True when an activity takes an image through ACTION_ATTACH_DATA ("set as").
     */
    public static boolean useChooser() {
        return answered(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * True when an activity answers ACTION_SET_WALLPAPER, the system picker.
     */
    public static boolean canShowFallback() {
        return answered(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void showFallback(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), activity.getString(R.string.set_as_chooser_title)));
    }
}
