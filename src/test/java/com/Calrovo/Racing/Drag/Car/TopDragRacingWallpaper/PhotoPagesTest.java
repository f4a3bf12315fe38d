/*
 * Drives the photo pager activity Gallery179300_Content through Robolectric. Each test opens it at
 * a photo index and waits until the shown page's images have drawables. It then acts through touch
 * events, menu clicks, broadcasts or permission results, and checks views, started intents,
 * written files and toasts. open and page are shared by all the tests; the file, asset and
 * media-store helpers come from GalleryIndexTest, and the settling loop from Start.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagesTest {

    /**
     * Starts the activity with the index_position extra and returns once every visible image view
     * on the page the pager shows has a drawable, or when Start.settle's ten-second limit runs
     * out.
     */
    static ActivityController<Gallery179300_Content> open(int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery179300_Content.class).putExtra("index_position", position);
        ActivityController<Gallery179300_Content> controller = Robolectric.buildActivity(Gallery179300_Content.class, intent).setup();
        Start.settle(() -> Start.imagesLoaded(page(controller.get())));
        return controller;
    }

    /** The page that the pager shows. */
    static View page(Gallery179300_Content activity) {
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            // Pages sit side by side, so the shown page is the child whose left edge equals the
            // pager's scroll offset; in the middle of a scroll no child matches.
            if (activity.pager.getChildAt(i).getLeft() == activity.pager.getScrollX()) {
                return activity.pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    static int photoPixel(View page) {
        // Samples the photo's bitmap at x 30, y 50; the tests take a green channel above 150 to
        // mean the green photo.
        return ((BitmapDrawable) ((ImageView) page.findViewById(R.id.photo)).getDrawable()).getBitmap().getPixel(30, 50);
    }

    @Test
    public void startsAtTheGivenPhoto() throws Exception {
        Gallery179300_Content activity = open(1).get();
        assertEquals(1, activity.pager.getCurrentItem());
        View page = page(activity);
        assertEquals("Green", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A green placeholder", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        assertTrue(Color.green(photoPixel(page)) > 150);
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void aFlingMovesToTheNextPhoto() throws Exception {
        Gallery179300_Content activity = open(0).get();
        long t = SystemClock.uptimeMillis();
        float[] xs = {250, 200, 120, 40};
        for (int i = 0; i < xs.length; i++) {
            // Down at x 250, moves to 200 and 120, up at 40, each 20 ms apart: a leftward drag of
            // 210 px in 60 ms, about 3500 px per second.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, xs[i], 200, 0));
        }
        // One second of looper time lets the pager's scroll run out before the next page's images
        // are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Start.settle(() -> Start.imagesLoaded(page(activity)));
        assertEquals(1, activity.pager.getCurrentItem());
        assertTrue(Color.green(photoPixel(page(activity))) > 150);
    }

    @Test
    public void captionsHideAndShowAndSurviveRecreation() throws Exception {
        ActivityController<Gallery179300_Content> controller = open(0);
        View captions = page(controller.get()).findViewById(R.id.caption_box);
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, captions.getVisibility());
        // The adapter's entry 1 is the page next to page 0; its caption box must not follow the
        // menu.
        View neighbour = controller.get().adapter.fragmentRefs.get(1).get().getView();
        assertEquals(View.GONE, neighbour.findViewById(R.id.caption_box).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second the shown captions hide again by themselves.
        assertEquals(View.GONE, captions.getVisibility());
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, captions.getVisibility());
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the third click, recreating the activity must leave the new page's caption box
        // gone.
        assertEquals(View.GONE, page(controller.get()).findViewById(R.id.caption_box).getVisibility());
    }

    @Test
    public void shareServesACopyOfThePhoto() throws Exception {
        Gallery179300_Content activity = open(2).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        // The started activity carries the send intent in EXTRA_INTENT, as a chooser intent does.
        Intent target = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, target.getAction());
        assertTrue((target.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = target.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper.provider", uri.getAuthority());
        // The URI's last segment names the copy inside the files folder.
        assertTrue(new File(activity.getFilesDir(), uri.getLastPathSegment()).exists());
        assertArrayEquals(GalleryIndexTest.asset("wallpaper_blue.jpg"), GalleryIndexTest.read(uri));

        // When the copy can't be written, there is no share to start.
        File files = activity.getFilesDir();
        // The folder is emptied first because File.delete fails on a folder that still has
        // entries; a plain file then takes its name, so no copy can be written there.
        for (File copy : files.listFiles()) {
            copy.delete();
        }
        assertTrue(files.delete() && files.createNewFile());
        // The menu item still counts as handled even though nothing starts.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperFromThePage() throws Exception {
        MediaStoreStandIn media = GalleryIndexTest.mediaStore(true);
        Gallery179300_Content activity = open(1).get();
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // Photo 1 is written as wallpaper.jpg in the wallpaper folder, byte for byte the same as
        // the green asset.
        assertArrayEquals(GalleryIndexTest.asset("wallpaper_green.jpg"), Files.readAllBytes(new File(GalleryIndexTest.wallpaperFolder(), "wallpaper.jpg").toPath()));
        GalleryIndexTest.assertSetAsChooser(activity, media, "wallpaper.jpg");

        // With no activity to take the photo and no system picker, the wallpaper is set directly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GalleryIndexTest.pickFromContextMenu(page(activity).findViewById(R.id.photo), "Set as wallpaper");
        // A second set goes to wallpaper1.jpg rather than reusing wallpaper.jpg.
        assertTrue(new File(GalleryIndexTest.wallpaperFolder(), "wallpaper1.jpg").exists());
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first wallpaper-changed broadcast after setting shows a toast; the second adds
        // none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void setAsWallpaperWithoutPermissionAsksWithCodeTwo() throws Exception {
        MediaStoreStandIn media = GalleryIndexTest.mediaStore(false);
        Gallery179300_Content activity = open(0).get();
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the host's permission dialog
        // Answers request 2 with result 0, PackageManager.PERMISSION_GRANTED, after which the
        // set-as chooser must follow as if permission had been held.
        activity.onRequestPermissionsResult(2, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        GalleryIndexTest.assertSetAsChooser(activity, media, "wallpaper.jpg");
    }

    @Test
    public void upGoesBackToTheIndex() throws Exception {
        Gallery179300_Content activity = open(0).get();
        // An id the activity has no case for is left unhandled and does not finish it; only the
        // home item does.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(0x7f0000ff)));
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
