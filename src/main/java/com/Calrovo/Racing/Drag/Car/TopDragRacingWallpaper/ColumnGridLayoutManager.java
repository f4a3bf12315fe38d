/*
 * Picks a GridLayoutManager span count from the attached RecyclerView's width so that each column
 * comes close to a target width derived from ScreenUtils. The RecyclerView is held weakly from
 * attach to detach, and attaching recomputes the span count from the stored one. When the view has
 * no width yet, a one-shot global layout listener repeats the computation after layout.
 * setSpanCount is overridden so the spanCount field mirrors the superclass value that
 * computeSpanCount starts from.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Grid layout manager that dynamically changes the column count to fit the width of a column to the screen.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Has no initializer, so a value stored by the overridden setSpanCount while the superclass
     * constructor runs is kept.
     */
    protected int spanCount;
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int columns) {
        super(context, columns);
    }

    protected final int computeSpanCount(int initialSpanCount) {
        RecyclerView recyclerView = this.recyclerViewRef.get();
        if (recyclerView == null) {
            return initialSpanCount;
        }
        // A zero width means layout has not happened yet; the initial count is used for now and
        // SpanCountListener recomputes once a layout pass finishes.
        if (recyclerView.getWidth() == 0) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountListener(recyclerView));
            return initialSpanCount;
        }
        Context context = recyclerView.getContext();
        if (ScreenUtils.shouldAdaptColumns(context)) {
            int recyclerWidth = recyclerView.getWidth();
            int targetColumnWidth = ScreenUtils.getReferenceWidth(context) / initialSpanCount;
            int bestSpanCount = initialSpanCount;
            int candidateSpanCount = initialSpanCount;
            int previousColumnWidthMargin = Integer.MAX_VALUE;
            int minColumnWidthMargin = Integer.MAX_VALUE;
            // Try up to nine span counts and stop once the column width starts drifting away
            while (candidateSpanCount < initialSpanCount + 9) {
                int columnWidthMargin = Math.abs((recyclerWidth / candidateSpanCount) - targetColumnWidth);
                if (columnWidthMargin < minColumnWidthMargin) {
                    bestSpanCount = candidateSpanCount;
                    minColumnWidthMargin = columnWidthMargin;
                } else if (columnWidthMargin > previousColumnWidthMargin) {
                    return bestSpanCount;
                }
                candidateSpanCount++;
                previousColumnWidthMargin = columnWidthMargin;
            }
            return bestSpanCount;
        }
        return initialSpanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerViewRef = new WeakReference<>(recyclerView);
        setSpanCount(computeSpanCount(this.spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        this.recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected final class SpanCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // The listener removes itself before recomputing so the work runs once, and the
                // older method name is used before Jelly Bean.
                this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(ColumnGridLayoutManager.this.computeSpanCount(ColumnGridLayoutManager.this.spanCount));
        }
    }
}
