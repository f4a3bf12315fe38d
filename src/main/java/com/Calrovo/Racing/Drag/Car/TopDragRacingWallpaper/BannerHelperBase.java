/*
 * Declares what each banner hook supplies: whether it is on, placing a banner into a container,
 * its height and attaching a view.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner ad hook, as AdManager consults it.
 */
public abstract class BannerHelperBase {

    /**
     * A true result tells AdManager the banner was placed, so it tries no later hook.
     */
    public abstract boolean showBanner(Activity activity, ViewGroup containerView, int visibility);

    protected abstract boolean isEnabled();

    protected abstract int getBannerHeight();

    protected abstract boolean attachBanner(Activity activity, View bannerView);
}
