// Stand-in for the support library's RecyclerView: creates and binds a holder for each item, lays the
// item views out in its layout manager's columns with each decoration's offsets inside its padding,
// and scrolls vertically by touch.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes, binds and adds a view for every item as soon as the adapter is set, measures them into
 * the layout manager's columns with each decoration's offsets, and scrolls the whole content by
 * vertical drags.
 */
public class RecyclerView extends ViewGroup {

    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public static final class Recycler {
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int getColumnCount() {
            return 1;
        }

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private final List<Rect> frames = new ArrayList<>();
    private int contentHeight;
    private final int touchSlop;
    private float downY;
    private int downScrollY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        scrollTo(0, 0);
        this.adapter = adapter;
        // Every item is bound at once and none is recycled; the library creates and binds only the
        // holders needed on screen.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // The view type is always 0 here; the library asks the adapter's getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    /** Every item view is made anew for the new adapter, so the old ones are always removed. */
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        setAdapter(adapter);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null && isAttachedToWindow()) {
            this.layoutManager.onDetachedFromWindow(this, new Recycler());
        }
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
            if (isAttachedToWindow()) {
                layoutManager.onAttachedToWindow(this);
            }
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Items never change size here, so there is nothing to tell. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutManager != null) {
            layoutManager.onAttachedToWindow(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layoutManager != null) {
            layoutManager.onDetachedFromWindow(this, new Recycler());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        List<Rect> offsets = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            Rect offset = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect one = new Rect();
                decoration.getItemOffsets(one, getChildAt(i), this, state);
                offset.set(offset.left + one.left, offset.top + one.top, offset.right + one.right, offset.bottom + one.bottom);
            }
            offsets.add(offset);
        }
        // Decorations may set the padding, so the columns are measured after them.
        int columns = layoutManager == null ? 1 : layoutManager.getColumnCount();
        int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / columns);
        int columnSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        frames.clear();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect offset = offsets.get(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(columnSpec, offset.left + offset.right, lp.width),
                    getChildMeasureSpec(unspecified, offset.top + offset.bottom, lp.height));
            if (i % columns == 0) {
                top += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + (i % columns) * columnWidth + offset.left;
            frames.add(new Rect(left, top + offset.top, left + child.getMeasuredWidth(), top + offset.top + child.getMeasuredHeight()));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + offset.top + offset.bottom);
        }
        contentHeight = top + rowHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < frames.size(); i++) {
            Rect frame = frames.get(i);
            getChildAt(i).layout(frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downScrollY = getScrollY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int maxScroll = Math.max(0, contentHeight - getHeight());
            // Only the drag moves the content; lifting the finger stops it at once, whereas the
            // library flings on.
            scrollTo(0, Math.max(0, Math.min(maxScroll, downScrollY + (int) (downY - event.getY()))));
        }
        return true;
    }
}
