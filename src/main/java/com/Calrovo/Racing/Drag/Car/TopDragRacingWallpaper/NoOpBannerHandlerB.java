/*
 * Inert BannerHelperBase: isEnabled is false, getBannerHeight is 0, and showBanner and
 * attachBanner both return false without touching the activity, container or banner view.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpBannerHandlerB extends BannerHelperBase {

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean attachBanner(Activity activity, View bannerView) {
        return false;
    }

    @Override
    protected final int getBannerHeight() {
        return 0;
    }

    @Override
    public final boolean showBanner(Activity activity, ViewGroup containerView, int visibility) {
        return false;
    }

}
