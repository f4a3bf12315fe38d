package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Consults the app's ad hooks; all of them are disabled, so ad slots are hidden and nothing loads.
 */
public final class AdManager {
    private static final BannerHelperBase[] bannerHandlers = {
            new NoOpBannerHandlerA(), new NoOpBannerHandlerB(), new NoOpBannerHandlerC(),
            new NoOpBannerHandlerD(), new NoOpBannerHandlerE()
    };
    private static final InterstitialHelperBase[] interstitials = {
            new NoOpInterstitialA(), new NoOpInterstitialB()
    };

    /**
     * The first enabled hook that shows a banner in the layout keeps it; with none, the layout is hidden.
     */
    public static void loadBanner(Activity activity, LinearLayout layout, AdSettings.Placement placement) {
        if (layout == null) {
            return;
        }
        for (BannerHelperBase handler : bannerHandlers) {
            if (handler.isEnabled() && handler.showBanner(activity, layout, View.VISIBLE)) {
                return;
            }
        }
        layout.setVisibility(View.GONE);
    }

    public static void onActivityCreated() {
        for (InterstitialHelperBase interstitial : interstitials) {
            if (interstitial.isEnabled() && !interstitial.isLoaded() && !interstitial.isLoading()) {
                interstitial.loadAd();
            }
        }
    }
}
