/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view only
 * through a weak reference, so it does not keep the view alive, and its start and repeat callbacks
 * do nothing.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

    final int goneVisibility;

    final WeakReference<View> viewRef;

    public HideOnAnimationEnd(View view) {
        viewRef = new WeakReference<>(view);
        goneVisibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // If the view was collected before the animation ended, nothing happens.
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(goneVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
