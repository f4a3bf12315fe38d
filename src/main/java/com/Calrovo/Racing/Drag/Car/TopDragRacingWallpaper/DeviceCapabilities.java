package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

public final class DeviceCapabilities {

    /**
     * True when the system does not let this app set the wallpaper.
     */
    public static boolean isWallpaperRestricted() {
        return !WallpaperManager.getInstance(AndromoApplication.getInstance()).isSetWallpaperAllowed();
    }

    /**
     * A chooser to share the app: its name and its store link.
     */
    public static Intent createShareIntent(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }
}
