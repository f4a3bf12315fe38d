/*
 * Posts a StartActivityRunnable built from the given activity and intent onto that activity's UI
 * thread.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {

    public static void start(Activity activity, Intent intent) {
        activity.runOnUiThread(new StartActivityRunnable(activity, intent));
    }
}
