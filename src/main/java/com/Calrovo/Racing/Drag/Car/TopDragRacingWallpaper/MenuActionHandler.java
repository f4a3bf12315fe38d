package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.Activity;
import android.view.MenuItem;

public final class MenuActionHandler {

    /**
     * The index of the activity's class among its getActivityClasses(), names relative to the
     * package; -1 when it is not among them.
     */
    public static int getSelectedPosition(Activity activity) {
        if (activity instanceof AndromoActivity) {
            String[] classes = ((AndromoActivity) activity).getActivityClasses();
            for (int i = 0; i < classes.length; i++) {
                if (activity.getClass().getName().equals(activity.getPackageName() + "." + classes[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The up item finishes the activity, back to the one below it; other items are not taken.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
