/*
 * Declares the interstitial hook's contract; AdManager.onActivityCreated calls loadAd only when
 * isEnabled is true and isLoaded and isLoading are both false.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.Activity;

/**
 * An interstitial ad hook, as AdManager consults it.
 */
public abstract class InterstitialHelperBase {

    protected abstract boolean isLoading();

    protected abstract void loadAd();

    protected abstract int getAdType();

    protected abstract boolean showInterstitial(Activity activity);

    protected abstract boolean isLoaded();

    protected abstract boolean isEnabled();
}
