// Stand-in for the support library's GridLayoutManager: the items in spanCount columns.
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays items in spanCount columns; counts below 1 become 1, where the library throws.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    @Override
    int getColumnCount() {
        return spanCount;
    }
}
