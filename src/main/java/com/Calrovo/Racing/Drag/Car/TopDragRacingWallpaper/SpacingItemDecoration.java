/*
 * RecyclerView decoration that spaces items evenly. Each item gets half the requested size on
 * every side, and the list gets the same padding. Gaps between items and at the edges therefore
 * both equal the requested size; for example, 8dp gives 4dp per side.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(Context context, float size) {
        size /= 2f;
        spacing = DensityUtils.dpToPx(context, size);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Padding is reset only when the left padding differs, so repeated calls do not keep
        // changing it. Turning off clipToPadding lets items scroll under the padding.
        if (spacing != parent.getPaddingLeft()) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
