/*
 * RecyclerView that drops its adapter whenever it leaves the window.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Swapping in null with true removes and recycles the existing item views; after a later
        // attach, nothing shows until an adapter is set again.
        swapAdapter(null, true);
    }
}
