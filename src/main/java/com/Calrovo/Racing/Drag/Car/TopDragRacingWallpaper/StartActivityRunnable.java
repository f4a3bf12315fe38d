/*
 * Holds a context and an intent, and starts that intent from that context each time run is called,
 * so the launch can be deferred.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {

    private final Intent intent;
    private final Context context;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
