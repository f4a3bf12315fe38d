/*
 * Tests the app's custom views. AspectRatioImageView is sized against an ancestor found by id, and
 * ColumnGridLayoutManager picks its span count from the screen width. DetachingRecyclerView gives
 * up its children when taken out of the window, and AudioItem is written to and read from a
 * Parcel.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void aspectRatioImageViewFitsItsDrawableWithinItsAncestor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout ancestor = new FrameLayout(activity);
        ancestor.setId(R.id.recycler);
        ancestor.setLayoutParams(new ViewGroup.LayoutParams(400, 300));
        AspectRatioImageView view = new AspectRatioImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.matchDimension, "width|height")
                .addAttribute(R.attr.ratioViewId, "@id/recycler")
                .addAttribute(R.attr.widthRatio, "0.5")
                .addAttribute(R.attr.heightRatio, "0.5").build());
        ancestor.addView(view);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        // An AT_MOST spec of 400 each way leaves the ancestor's ratio as the tighter limit in the
        // first check.
        int atMost = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST);
        view.measure(atMost, atMost);
        // The ancestor leaves 200x150; a 2:1 drawable fills its width.
        assertEquals(200, view.getMeasuredWidth());
        // Height follows the 2:1 drawable: 200 / 2 = 100, within the 150 allowed.
        assertEquals(100, view.getMeasuredHeight());

        // Without an ancestor of that id, the walk ends at the window and the spec alone limits.
        ancestor.setId(View.NO_ID);
        activity.setContentView(ancestor);
        view.measure(atMost, atMost);
        // 400 is the spec's AT_MOST limit, twice the width the ancestor allowed before.
        assertEquals(400, view.getMeasuredWidth());
    }

    static ColumnGridLayoutManager attachGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DetachingRecyclerView recycler = new DetachingRecyclerView(activity);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 3);
        recycler.setLayoutManager(manager);
        activity.setContentView(recycler);
        // Idling the main looper runs the pending layout before the span count is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    @Config(qualifiers = "w470dp-h320dp")
    public void columnGridAdaptsToAWideScreen() {
        // Three columns are meant for 320 px; 470 px fits four of that width best.
        assertEquals(4, attachGrid().spanCount);
    }

    @Test
    public void columnGridKeepsItsCountOnTheReferenceWidth() {
        // Robolectric's default screen is 320 dp wide, so the count passed to the constructor, 3,
        // stays.
        assertEquals(3, attachGrid().spanCount);
    }

    @Test
    public void detachingRecyclerViewDropsItsAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DetachingRecyclerView recycler = new DetachingRecyclerView(activity);
        recycler.setAdapter(new Gallery179300.PhotoAdapter(activity, 80, null));
        activity.setContentView(recycler);
        // A PhotoAdapter with these arguments gives three item views once the recycler is in the
        // window.
        assertEquals(3, recycler.getChildCount());
        ((ViewGroup) recycler.getParent()).removeView(recycler);
        assertEquals(0, recycler.getChildCount());
    }

    @Test
    public void audioItemParcels() {
        Parcel parcel = Parcel.obtain();
        new AudioItem((byte) 0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
        // AudioItem writes nothing and the parcel stays at size 0, yet CREATOR still builds an
        // item from it.
        assertEquals(0, parcel.dataSize());
    }
}
