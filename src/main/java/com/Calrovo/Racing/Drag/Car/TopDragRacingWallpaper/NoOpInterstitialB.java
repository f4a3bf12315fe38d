/*
 * Inert InterstitialHelperBase. isEnabled, isLoading and isLoaded are all false, loadAd is empty,
 * and showInterstitial returns false and leaves the activity alone. The reported ad type is
 * AdConstants.TYPE_NONE.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.Activity;

public final class NoOpInterstitialB extends InterstitialHelperBase {

    @Override
    protected final boolean isLoading() {
        return false;
    }

    @Override
    protected final void loadAd() {
    }

    @Override
    protected final int getAdType() {
        return AdConstants.TYPE_NONE;
    }

    @Override
    protected final boolean showInterstitial(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }
}
