// Stand-in for the support library's LinearLayoutManager: a vertical list, one item a row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
