/*
 * Robolectric tests of the photo index screen, Gallery179300, driven as a user would. launch
 * starts it from a launcher intent and waits until the grid's images have loaded.
 * pickFromContextMenu long-presses a thumbnail and clicks a context-menu entry by its title. The
 * tests check the grid's geometry, thumbnail colours and hidden ads, opening a photo, and sharing
 * an asset through FileAssetProvider. They also check setting a wallpaper: the photo is copied
 * into a Pictures folder, registered with MediaStoreStandIn and offered in an ACTION_ATTACH_DATA
 * chooser, after the storage permission when it is missing.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
    /**
     * Asset folder of the gallery's photos; it also forms the path part of the share URIs checked
     * below.
     */
    static final String PHOTOS = "Gallery179300/gallery_0/";

    /**
     * Built with the launcher action and category, and setup drives the activity through create,
     * start and resume.
     */
    static Gallery179300 launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Gallery179300.class);
        Gallery179300 activity = Robolectric.buildActivity(Gallery179300.class, intent).setup().get();
        // Start.settle waits until Start.imagesLoaded holds for the grid.
        Start.settle(() -> Start.imagesLoaded(activity.recyclerView));
        return activity;
    }

    /** Long-presses the view and picks the titled item of the context menu that opens. */
    static void pickFromContextMenu(View view, String title) {
        assertTrue(view.performLongClick());
        // Idling the main looper runs the posted work, so the context menu dialog can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched on their text through String.valueOf, so the title must equal
            // the menu item's title exactly.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no " + title + " in the context menu");
    }

    static byte[] asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + name)) {
            return in.readAllBytes();
        }
    }

    static byte[] read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /**
     * Folder the set-as-wallpaper copies go to: a subfolder, named as the app's title, of the
     * public Pictures directory.
     */
    static File wallpaperFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Top Drag Racing Wallpaper");
    }

    /** The media-store stand-in for the host, and the storage permission granted or not. */
    static MediaStoreStandIn mediaStore(boolean granted) {
        // Without the grant the app lacks WRITE_EXTERNAL_STORAGE, which is what
        // setAsWallpaperAsksForStorageFirst relies on.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /** Asserts that an ACTION_ATTACH_DATA chooser over the media-store row of the file was started. */
    static void assertSetAsChooser(Activity activity, MediaStoreStandIn media, String file) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, target.getAction());
        // The newest path recorded by MediaStoreStandIn must be the copied file.
        assertEquals(new File(wallpaperFolder(), file).getAbsolutePath(), media.paths.get(media.paths.size() - 1));
        // The row id in the URI is the number of rows recorded so far: the first copy gives
        // .../media/1, the second .../media/2.
        assertEquals("content://media/external/images/media/" + media.paths.size(), target.getData().toString());
    }

    @Test
    public void launcherOpensThePhotoIndex() throws Exception {
        Gallery179300 activity = launch();
        assertEquals("Top Drag Racing Wallpaper", activity.getTitle().toString());
        assertEquals(3, activity.recyclerView.getChildCount());
        // The default 320x470 display gives columns of 320 / 3 = 106 px, so four of them: each
        // thumbnail is a quarter of the width inside the 2 px spacing.
        View first = activity.recyclerView.getChildAt(0);
        View second = activity.recyclerView.getChildAt(1);
        // Each column step is (320 - 4) / 4 = 79 px, so the first two thumbnails' left edges must
        // be 79 px apart.
        assertEquals((320 - 2 * 2) / 4, second.getLeft() - first.getLeft());
        // The third thumbnail shares the first one's top, so all three sit in one row.
        assertEquals(first.getTop(), activity.recyclerView.getChildAt(2).getTop());
        int[] colours = {0xD02020, 0x20A040, 0x2040D0};
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = activity.recyclerView.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(80, thumbnail.getLayoutParams().width);
            // Samples pixel (30, 50) of each thumbnail; the red and blue channels must lie within
            // 8 of the expected colour, in grid order red, green, blue, to allow for JPEG
            // decoding.
            int pixel = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(30, 50);
            assertTrue(Math.abs(Color.red(pixel) - Color.red(colours[i])) < 8 && Math.abs(Color.blue(pixel) - Color.blue(colours[i])) < 8);
        }
        View ads = activity.findViewById(R.id.contentAdLayout);
        // The content ad slot must be hidden and must hold no views.
        assertEquals(View.GONE, ads.getVisibility());
        assertEquals(0, ((android.view.ViewGroup) ads).getChildCount());
        // The network name none must count as off.
        assertFalse(new AndromoActivity.AdConfig().isEnabled(activity, "none"));
    }

    @Test
    public void tappingAThumbnailOpensThatPhoto() throws Exception {
        Gallery179300 activity = launch();
        // Tapping the second thumbnail must start the content screen with its position, 1, under
        // index_position.
        activity.recyclerView.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery179300_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void shareFromTheIndexServesTheAsset() throws Exception {
        Gallery179300 activity = launch();
        // The second thumbnail holds the green photo.
        pickFromContextMenu(activity.recyclerView.getChildAt(1), "Share");
        Intent target = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = target.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is the provider's authority followed by the asset path, and the next line
        // checks it yields the asset's exact bytes.
        assertEquals("content://com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper.provider.FileAssetProvider/" + PHOTOS + "wallpaper_green.jpg", uri.toString());
        assertArrayEquals(asset("wallpaper_green.jpg"), read(uri));
        ContentResolver resolver = activity.getContentResolver();
        // Querying the URI must give a row with the file's display name and its size in bytes.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("wallpaper_green.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
            assertEquals(asset("wallpaper_green.jpg").length, cursor.getLong(cursor.getColumnIndex("_size")));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        // A path that climbs out with ../ must fail with FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> read(Uri.withAppendedPath(uri, "../missing.jpg")));
    }

    @Test
    public void setAsWallpaperCopiesToPicturesAndOpensTheChooser() throws Exception {
        // Storage is granted, so the copy and the chooser follow the menu pick at once.
        MediaStoreStandIn media = mediaStore(true);
        Gallery179300 activity = launch();
        pickFromContextMenu(activity.recyclerView.getChildAt(0), "Set as wallpaper");
        assertArrayEquals(asset("wallpaper_red.jpg"), Files.readAllBytes(new File(wallpaperFolder(), "wallpaper.jpg").toPath()));
        assertSetAsChooser(activity, media, "wallpaper.jpg");
        pickFromContextMenu(activity.recyclerView.getChildAt(2), "Set as wallpaper");
        // The second copy does not overwrite the first: it is saved as wallpaper1.jpg.
        assertArrayEquals(asset("wallpaper_blue.jpg"), Files.readAllBytes(new File(wallpaperFolder(), "wallpaper1.jpg").toPath()));
        assertSetAsChooser(activity, media, "wallpaper1.jpg");
    }

    @Test
    public void setAsWallpaperAsksForStorageFirst() throws Exception {
        MediaStoreStandIn media = mediaStore(false);
        Gallery179300 activity = launch();
        // With the rationale flag set, no permission may be requested until the explaining
        // dialog's positive button is clicked.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        pickFromContextMenu(activity.recyclerView.getChildAt(0), "Set as wallpaper");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The storage request must use request code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Draining that started activity leaves only what the app starts for the next checks.
        shadowOf(activity).getNextStartedActivity(); // the host's permission dialog

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial must start nothing, so no copy chooser follows.
        activity.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A grant resumes the pending action: the photo is copied as wallpaper.jpg and the chooser
        // starts.
        activity.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSetAsChooser(activity, media, "wallpaper.jpg");
    }
}
