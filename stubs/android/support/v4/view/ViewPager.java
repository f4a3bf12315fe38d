// Stand-in for the support library's ViewPager: keeps the current page and its neighbours instantiated,
// lays the pages side by side with the margin between them, and pages by a horizontal drag or fling.
// A touch that does not move sideways stays with the page, so a long press reaches it.
package android.support.v4.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    /** Page-change listener: b a page was selected, a(int, float) the pages scrolled, a(int) the scroll state changed. */
    public interface e {
        void b(int position);

        void a(int position, float positionOffset);

        void a(int state);
    }

    public e pageListener;
    private PagerAdapter adapter;
    private int currentItem;
    private int pageMargin;
    private final SparseArray<Object> pages = new SparseArray<>();
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private int downScrollX;
    private long downTime;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapter adapter) {
        for (int i = 0; i < pages.size(); i++) {
            this.adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
        }
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        scrollTo(0, 0);
        populate();
    }

    public void setPageMargin(int margin) {
        pageMargin = margin;
        requestLayout();
    }

    public void setOnPageChangeListener(e listener) {
        pageListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        int target = item * pageWidth();
        if (smoothScroll && getWidth() > 0) {
            // The smooth scroll always lasts 200 ms here; the support library's ViewPager derives
            // the duration from the distance and the velocity.
            ObjectAnimator.ofInt(this, "scrollX", target).setDuration(200).start();
        } else {
            scrollTo(target, 0);
        }
        if (changed && pageListener != null) {
            pageListener.b(item);
        }
    }

    private int pageWidth() {
        return getWidth() + pageMargin;
    }

    /** Instantiates the current page and its neighbours and destroys the others. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (Math.abs(position - currentItem) > 1 || position >= count) {
                adapter.destroyItem(this, position, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int position = Math.max(0, currentItem - 1); position <= Math.min(count - 1, currentItem + 1); position++) {
            if (pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    private int positionOf(View child) {
        for (int i = 0; i < pages.size(); i++) {
            Object page = pages.valueAt(i);
            if (page != null && adapter.isViewFromObject(child, page)) {
                return pages.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Padding is ignored here and each page gets the pager's full size, whereas the support
        // library's ViewPager measures pages inside its padding.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            // A page that the pager does not hold, such as one made ahead of its turn, stays unplaced.
            if (position >= 0) {
                int left = position * pageWidth();
                child.layout(left, 0, left + (r - l), b - t);
            }
        }
        if (changed) {
            scrollTo(currentItem * pageWidth(), 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageListener != null && pageWidth() > 0) {
            pageListener.a(l / pageWidth(), (float) (l % pageWidth()) / pageWidth());
        }
    }

    private void startDrag(MotionEvent event) {
        downX = event.getX();
        downScrollX = getScrollX();
        downTime = event.getEventTime();
        dragging = false;
    }

    private void setDragging() {
        if (!dragging) {
            dragging = true;
            if (pageListener != null) {
                pageListener.a(1);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            setDragging();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that reaches onTouchEvent starts a drag at once, whereas the support
                // library's ViewPager first waits for the finger to pass the touch slop.
                setDragging();
                int maxScroll = (adapter.getCount() - 1) * pageWidth();
                scrollTo(Math.max(0, Math.min(maxScroll, downScrollX + (int) (downX - event.getX()))), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = downX - event.getX();
                float velocity = distance * 1000f / Math.max(1, event.getEventTime() - downTime);
                int page = Math.round((float) getScrollX() / pageWidth());
                if (Math.abs(distance) > touchSlop && Math.abs(velocity) > minFlingVelocity) {
                    page = currentItem + (distance > 0 ? 1 : -1);
                }
                dragging = false;
                if (pageListener != null) {
                    // State 2 is reported on release, but this stub never reports the idle state 0
                    // after the pages settle, unlike the support library's ViewPager.
                    pageListener.a(2);
                }
                setCurrentItem(page, true);
                break;
        }
        return true;
    }
}
