/*
 * Shows a swipeable gallery of bundled asset images, one PhotoViewerFragment per page, which
 * PhotoPagerAdapter builds from three parallel string arrays of file names, titles and captions.
 * The activity holds one caption visibility flag, saves and restores it when the activity is
 * recreated, and pushes it to live fragments through the adapter's map of weak fragment
 * references. The context and options menus lead to two actions. Share copies the asset into app
 * files and hands it out through a provider URI. Set as wallpaper first checks the storage write
 * permission, then exports the asset to the public Pictures folder, registers it in MediaStore and
 * opens an attach-data chooser. A receiver registered in onCreate and unregistered in onDestroy
 * shows a success toast only while wallpaperSetPending is true, and only the direct setStream
 * paths set that flag.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The pager is given this activity as its listener in onCreate, so the pager calls the b and a
 * overrides below.
 */
public class Gallery179300_Content extends AndromoActivity implements ViewPager.e  {

    int lastIndex = -1;
    /**
     * Gates the jump to the intent's index_position extra in onCreate.
     */
    private boolean scrollToIndex = true;

	/**
	 * Fixed once, when the activity is constructed. It gates the wallpaper menu entries and every
	 * wallpaper code path, so a restricted device never sees or reaches them.
	 */
	private boolean wallpaperSupported = !DeviceCapabilities.isWallpaperRestricted();
	private boolean shareSupported = true;
	/**
	 * When false, onCreateOptionsMenu removes the captions item. It is also the starting value of
	 * captionsVisible when there is no saved state.
	 */
	private boolean captionsSupported = true;

    /**
     * Assigned 2 in checkStoragePermission and passed by the rationale dialog's request.
     * onRequestPermissionsResult reacts only to code 2, so the two must stay equal.
     */
    private int permissionRequestCode;
    /**
     * Final, so the same instance is registered in onCreate and unregistered in onDestroy;
     * unregistering a different instance would fail.
     */
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();

    /**
     * Shared between the direct setStream paths, which set it, and WallpaperSetReceiver, which
     * toasts and clears it. A failed setStream clears it again so no toast follows.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Static, so one AdConfig serves every instance of this activity; hasAds queries it with the
     * key "none".
     */
    private static AdConfig adConfig = new AdConfig();
    /**
     * The single caption state used by new fragments (through getItem) and by every toggle.
     * onCreate and onRestoreInstanceState overwrite it from the "CaptionState" key.
     */
    private boolean captionsVisible = captionsSupported;

    /**
     * Stays null until onCreate, which assigns it before the adapter exists, because getItem hands
     * it to every new fragment.
     */
    private ImageCache imageCache = null;

    /**
     * Copies the image at the given index into the public Pictures folder and asks the media scanner
     * to pick up the new file.
     *
     * @param index The index of the image resource to copy.
     * @param isWallpaper If true, the copy is named "wallpaper".
     * @return Uri of the copied file, or null if no destination could be determined.
     */
    private Uri exportImage(int index, boolean isWallpaper)
    {
        // Get the image source.
        String sourcePath = getPhotoPath(index);

        // Exit if the source path is invalid.
        if ( "".equals(sourcePath))
            return null;

        // Is the path valid?
        Uri source = Uri.parse(sourcePath);
        // Returning null here means openSetAsChooser gets no URI to work with.
        if ( source == null )
            return null;

        // Take the file name and extension from the source path.
        String fileName = source.getLastPathSegment();
        String extension = fileName.substring(fileName.lastIndexOf("."));

        // When saving as wallpaper, name the file "wallpaper".
        if ( isWallpaper )
        {
            // With isWallpaper set, the source extension is kept and only the base name is replaced,
            // e.g. "car12.png" becomes "wallpaper" plus ".png".
            if ( fileName == null || "".equals(fileName) )
            {
                // With no usable source name, a wallpaper copy falls back to wallpaper.jpg.
                fileName = "wallpaper";
                extension = ".jpg";
            }else
            {
                extension = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            }
        }else if ( fileName == null || "".equals(fileName) )    // Image filename is not specified.
        {
            // A non-wallpaper copy with no usable name falls back to image.jpg.
            fileName = "image";
            extension = ".jpg";
        }

        // Locate the destination folder, based on the API level.
        File destFolder;
        // Both stay null unless a destination path resolves; the copy below runs only when toFile
        // is set.
        Uri toUri = null;
        File toFile = null;

        // Use an older technique for API levels < 8
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO )
        {
            // Get the public Pictures folder.
            destFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Top Drag Racing Wallpaper");
        }else
        {
            // Compose the path for the pictures folder
            destFolder = new File(
                    Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Top Drag Racing Wallpaper");
        }

        // Create the Pictures folder, if needed.
        if (!destFolder.exists())
            destFolder.mkdirs();

        // Determine to where the image will be stored.
        String toPath = destFolder.getAbsolutePath();
        if ( toPath != null )
        {
            // Pick a file name that is not yet taken.
            toPath = uniqueFilePath(toPath, fileName, extension);
        }

        // Did we get a valid path with a filename?
        if ( toPath != null )
        {
            // Get and verify the Uri
            toUri = Uri.parse(toPath);
            if ( toUri != null )
                toFile = new File(toUri.getPath());
        }

        // If we have a valid path name, copy the image into the destination folder.
        if ( toFile != null )
        {
            // Copy bytes from the asset to the file.
            AssetFileDescriptor assetFD = null;
            // An IOException is only logged, and toUri is still returned; the partial file is
            // deleted, so insertIntoMediaStore finds no file to register.
            try
            {
                // Throws a FileNotFoundException if not found.
                assetFD = getResources().getAssets().openFd(sourcePath);
                // copyAsset logs and rethrows any IOException, which lands in the catch below and
                // removes the partly written file.
                copyAsset(assetFD, toFile);

                // Send a message to notify the Media Scanner of the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, toUri);
                // Sent only after a full copy, so the scanner is never asked about a missing file.
                sendBroadcast(intent);

            }catch (IOException e)
            {
                e.printStackTrace();
                toFile.delete();
            }
        }
        return toUri;
    }

    // Inserts an image into the MediaStore database.
    private static Uri insertIntoMediaStore(Context context, File file)
    {
        // The absolute path is the lookup key; it must match the DATA column exactly for an
        // existing row to be found.
        String filePath = file.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();

        // Check to see if the image is already in the MediaStore database.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]
                { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[]
                { filePath }, null);

        // If the image exists in the database, return its reference.
        if (cursor != null && cursor.moveToFirst())
        {
            // Reuses the existing row's id, e.g. id 57 yields EXTERNAL_CONTENT_URI/57, so repeated
            // calls for the same file add no duplicate rows.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        // Closes the cursor on the no-match path too, since the early return above only closes it
        // when a row was found.
        if (cursor != null)
            cursor.close();

        // A file removed after a failed copy is not registered, and the method returns null.
        if (file.exists())
        {
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DATA, filePath);

            // Only the DATA column is set; the resolver returns the new row's content URI.
            return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    /**
     * Creates a new, unique filePath if the specified file exists.
     *
     * @param path The folder where the file exists
     * @return "file://" path of a unique file or, if the name is free, of the given name.
     */
    private static String uniqueFilePath(String path, String filename, String extension)
    {
        // Build a path using the filename and extension.
        String name = filename + extension;
        // The lookup checks the folder on disk, not MediaStore.
        File file = new File(path, name);

        // While a file with this name exists, add an index to the filename and try again.
        int updateCount = 0;
        // Appends a counter before the extension until a name is free. If wallpaper.png and
        // wallpaper1.png exist, the loop tries wallpaper1.png and then returns wallpaper2.png.
        while (file.exists())
        {
            updateCount++;
            name = filename + updateCount + extension;
            file = new File(path, name);
        }

        // Return the complete, unique pathname
        return "file://" + path + File.separator + name;
    }

	/**
     * A simple pager adapter that displays photo viewer fragments.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position, and holds weak references so the map keeps no fragment alive.
         * instantiateItem fills it, destroyItem clears the referents, and the captions toggle in
         * onOptionsItemSelected reads it.
         */
        Map<Integer, WeakReference<android.support.v4.app.Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<android.support.v4.app.Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // Only the referent is cleared and the map entry stays, so readers must treat a null
            // get() as a page with no live fragment.
            WeakReference<android.support.v4.app.Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final int getCount() {
            // The page count is the length of the files array, so titles and captions must have at
            // least as many entries.
            return getResources().getStringArray(R.array.Gallery179300_photo_files).length;
        }

        @Override
        public final android.support.v4.app.Fragment getItem(int position) {
            android.support.v4.app.Fragment fragment = null;

            String filename;
            String title;
            String caption;

            // Import resource constants.
            Resources res = getResources();
            if (res != null) {
                // Same asset prefix that getPhotoPath uses, so pages and exports read the same
                // files.
                filename = "Gallery179300/gallery_0/";
                String[] files = res.getStringArray(R.array.Gallery179300_photo_files);
                String[] titles = res.getStringArray(R.array.Gallery179300_photo_titles);
                String[] captions = res.getStringArray(R.array.Gallery179300_photo_captions);

                // The three arrays are read at the same index, so they must be parallel; a shorter
                // titles or captions array throws ArrayIndexOutOfBoundsException.
                if ((files != null) && (titles != null) && (captions != null)) {
                    filename += files[position];
                    title = titles[position];
                    caption = captions[position];

                    fragment = PhotoViewerFragment.newInstance(filename, title, caption, captionsVisible, imageCache);
                }
            }

            // Null only when resources or arrays are unavailable.
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter returns the fragment it already holds for this position,
            // or builds one through getItem.
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                // The cast relies on getItem creating only PhotoViewerFragment instances.
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;

                WeakReference<android.support.v4.app.Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }

                // Replaces any older reference, so each position points at the latest fragment.
                fragmentRefs.put(position, new WeakReference<android.support.v4.app.Fragment>(fragment));
            }

            return obj;
        }
    }

    /**
     * Gets the page's fragment through instantiateItem, which also refreshes fragmentRefs. The
     * range check lets callers pass position + 1 on the last page safely.
     */
    private void updateFragmentCaptions(int pos, boolean showCaptions, boolean animate) {
        if (pos >= 0 && pos < adapter.getCount()) {
            PhotoViewerFragment frag = (PhotoViewerFragment) adapter.instantiateItem(pager, pos);
            if (frag != null) {
                frag.setCaptionsVisible(showCaptions, animate);
            }
        }
    }

    /**
     * A convenience method to copy an asset to a destination file.
     *
     * @param from   File descriptor of the asset to be copied
     * @param toFile File to where the asset is copied
     */
    private static void copyAsset(AssetFileDescriptor from, File toFile) throws IOException {

        InputStream is = null;
        OutputStream os = null;
        try {
            // The asset streams through this 8 KiB buffer instead of being loaded whole.
            byte[] buffer = new byte[0x2000]; // 8K = 8*1024

            is = new BufferedInputStream(from.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(toFile));

            int count;
            // read returns -1 at end of stream; each chunk writes only count bytes, so a short
            // final read adds no stale buffer data.
            while ((count = is.read(buffer)) != -1)
                os.write(buffer, 0, count);

        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so exportImage can delete the partial file.
            throw e;
        } finally {
            // Closing os flushes the BufferedOutputStream; without it the tail of the image could
            // be lost. A failure while closing is rethrown like a copy failure.
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Builds and shows a dialog around text, passing listener to the builder. In this class,
     * checkStoragePermission supplies that listener, and it acts only on BUTTON_POSITIVE.
     */
    private void showDialog(String text, DialogInterface.OnClickListener listener) {
        android.support.v7.app.c.a builder = new android.support.v7.app.c.a(this);
        builder.b(text).a(listener).b(listener).a().show();
    }

    /**
     * Returns null when sharing is off, when the position has no file, or on any failure while
     * copying or building the URI.
     */
    private Intent buildShareIntent(int position) {
        if (shareSupported) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            String filename = getPhotoPath(position);
            if (filename != "") {
                String extension = filename.substring(filename.lastIndexOf("."));
                // The copy is named by the current millisecond count plus the source extension,
                // e.g. a count followed by .jpg. This keeps names distinct between shares. This
                // class never deletes these copies.
                String imagefilename = System.currentTimeMillis() + extension;
                File imgfile = new File(getFilesDir(), imagefilename);
                try {
                    int size = 0;
                    byte[] buffer = new byte[1024];
                    // try-with-resources closes both streams even when the copy fails midway.
                    try (InputStream is = getAssets().open(filename);
                         FileOutputStream fos = new FileOutputStream(imgfile)) {
                        // Copies 1 KiB at a time until read stops returning a positive count.
                        while ((size = is.read(buffer, 0, 1024)) > 0)
                            fos.write(buffer, 0, size);
                    }
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", imgfile);
                    // Lets the receiving app read the content URI without any storage permission
                    // of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    return intent;
                } catch (Exception e) {
                    // Any exception, including a failed copy or URI lookup, yields null, and
                    // callers then start no activity.
                    return null;
                }
            }
        }

        return null;
    }

    private Intent createShareChooser(int position) {
        if (shareSupported) {
            Intent intent = buildShareIntent(position);
            if (intent != null) {
                // Wraps the send intent so the user picks the target app each time.
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Maps a page position to its asset path, e.g. "car3.jpg" becomes
     * Gallery179300/gallery_0/car3.jpg. Out-of-range positions return "", which callers treat as
     * no image.
     */
    private String getPhotoPath(int position) {
        Resources r = getResources();
        String filename = "";

        String[] files = r.getStringArray(R.array.Gallery179300_photo_files);

        if (position >= 0 && position < files.length) {
            if (files[position] != "") {
                filename = "Gallery179300/gallery_0/" + files[position];
            }
        }

        return filename;
    }

    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Toasts only for a set this activity started, then clears the flag so later wallpaper
            // changes from elsewhere stay silent.
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

                wallpaperSetPending = false;
            }
        }
    }

    private void setAsWallpaper(int position) {
        if (wallpaperSupported) {
            // The direct stream path below runs only below API 9 when
            // WallpaperCompat.useChooser() is false; every other case goes through the
            // chooser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.useChooser()) {
                openSetAsChooser(position);
            } else {
                // Set the image as the wallpaper using the legacy method for older API levels
                String filename = getPhotoPath(position);
                if (filename != "") {
                    InputStream is;

                    try {
                        // Set before setStream so the broadcast that follows a successful set
                        // finds it true.
                        wallpaperSetPending = true;
                        is = getResources().getAssets().open(filename);
                        try {
                            WallpaperManager.getInstance(this).setStream(is);
                        } finally {
                            // Closes the asset stream whether or not setStream succeeded.
                            is.close();
                        }
                    } catch (IOException e) {
                        // Cleared on failure so no success toast can appear later.
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void openSetAsChooser(int index) {
        if (wallpaperSupported) {
            String filename = getPhotoPath(index);
            if (filename != "") {
                // wallpaperSupported is always true inside this branch, so the exported copy is
                // named wallpaper plus the source extension.
                Uri wallpaperUri = exportImage(index, wallpaperSupported);
                // Turns the exported file into a MediaStore content URI for the attach-data
                // intent.
                Uri uri = insertIntoMediaStore(this, new File(wallpaperUri.getPath()));
                // Null when the copy failed and no file exists, in which case nothing is shown.
                if (uri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Grants the chosen app access to the MediaStore URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // The chooser is started as a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Falls back when no app handles the chooser: first to WallpaperCompat's
                        // fallback, otherwise to the same direct setStream path that
                        // setAsWallpaper uses.
                        if (WallpaperCompat.canShowFallback()) {
                            WallpaperCompat.showFallback(this);
                        } else {
                            try {
                                // Fall back to setting the wallpaper directly.
                                if (filename != "") {

                                    InputStream is;

                                    try {
                                        wallpaperSetPending = true;
                                        is = getResources().getAssets().open(filename);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(is);
                                        } finally {
                                            is.close();
                                        }
                                    } catch (IOException ioe) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException npe) {
                                // If all else fails, do nothing.
                            }
                        }
                    }
                }
            }
        }
    }

    private void checkStoragePermission() {
        // Ask for Android M external storage write permission
        permissionRequestCode = 2;
        // Runs on every wallpaper request, so the export into public storage only happens once the
        // write permission is held.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // True when the user has denied the permission before; the dialog explains the reason
            // first, and only the positive button re-requests.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE)
                            ActivityCompat.requestPermissions(Gallery179300_Content.this,
                                                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                                    permissionRequestCode);
                    }
                });
            } else {
                // Uses the literal 2, the same value as permissionRequestCode, so
                // onRequestPermissionsResult handles this request.
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
            }
        } else {
            // Already granted, so it continues straight to setting the current page as wallpaper.
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Both are assigned in onCreate; the callbacks and menu handlers below assume onCreate has
     * run.
     */
    PhotoPagerAdapter adapter;
    PhotoViewPager pager;

    // Page change callback: refresh the captions of the given page.
    @Override
    public final void b(int position) {
        pager.pageListener = null;

        // Applies the current flag without animation.
        updateFragmentCaptions(position, captionsVisible, false);
    }

    // Scroll callback: refresh the captions of the page and the one after it.
    @Override
    public final void a(int position, float positionOffset) {
        // Both the page scrolling away and the next one get the current flag. On the last page,
        // position + 1 equals getCount, and updateFragmentCaptions drops it.
        updateFragmentCaptions(position, captionsVisible, false);
        updateFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public final void a(int state) {
    }

    @Override
    protected final boolean isHomeEnabled() {
        return true;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityName() {
        return "Photo";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.Gallery179300_activity_title);
    }

    @Override
    protected final boolean hasAds() {
        return adConfig.isEnabled(this, "none");
    }

    @Override
    protected final void inflateLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final int getThemeResource() {
        // Swaps each unpinned detail theme for its pinned twin; any other theme passes through
        // unchanged.
        int theme = super.getThemeResource();

        if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
            theme = R.style.DetailOverrides_PinnedNoImage;
        }
        return theme;
    }

    @Override
    public final void initAds() {
        // Loads the content banner into contentAdLayout; onCreate also loads this banner directly.
        super.initAds();

        // Initialize the pagerView's ads
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdManager.loadBanner(this, adLayout, AdSettings.Placement.CONTENT);
    }

    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Use the page currently shown.
        int position = this.pager.getCurrentItem();

        // Returns early for -1 and leaves the item to the superclass.
        if (position == -1){
            return super.onContextItemSelected(item);
        }
        // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is never
        // added there.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperSupported) {
                    // Goes through the permission check, which continues to setAsWallpaper once
                    // the permission is granted.
                    checkStoragePermission();
                }
                break;
            case 2:
                // Group 2 has no action.
                break;
            case 3:
                if (shareSupported) {
                    Intent intent = createShareChooser(position);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }

        // The selection was handled.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();

        // A saved "CaptionState" wins, defaulting to true if the key is missing; a fresh start
        // uses captionsSupported.
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsSupported;
        // Must be set before setAdapter below, since getItem passes imageCache to every new
        // fragment.
        imageCache = ImageCache.getInstance(this);

        // Register for wallpaper change notifications. We use these to detect when the operating system has
        // set the wallpaper.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

        // Register the receiver.
        registerReceiver(wallpaperChangedReceiver, filter);

        this.adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts 16 dp to pixels for the gap between pages, e.g. 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        this.pager.setAdapter(adapter);
        // Routes the pager's callbacks to the b and a overrides above, which keep captions in step
        // while swiping.
        this.pager.setOnPageChangeListener(this);

        // Jump to the requested page, if one was passed in.
        if (scrollToIndex) {
            Bundle bundle = getIntent().getExtras();
            int position = -1;
            if (bundle != null) {
                // The index_position extra selects the first page shown; a missing extra leaves
                // the pager on page 0.
                position = bundle.getInt("index_position", -1);
            }
            // The jump is made without animation.
            if (position != -1)
                this.pager.setCurrentItem(position, false);
        }

        // Initialize the pagerView's ads
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdManager.loadBanner(this, adLayout, AdSettings.Placement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperSupported) {
            // Group 1 here is what onContextItemSelected uses to route to the wallpaper flow.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareSupported) {
            // Group 3 routes to sharing in onContextItemSelected.
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsSupported) {
                // Removes menu items whose feature is switched off, so the handlers never see
                // them.
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareSupported) {
            // Added in code with R.id.share, so onOptionsItemSelected's share case receives it.
            MenuItem menuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (menuItem != null) {
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister for wallpaper change notifications.
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.captions:
                // Toggles the single flag first, so fragments created later through getItem start
                // with the new state.
                captionsVisible = !captionsVisible;

                int index = pager.getCurrentItem();
                // Only the visible page animates the change.
                updateFragmentCaptions(index, captionsVisible, true);

                // Updates the other fragments that are still alive, without animation. Entries
                // whose weak reference was cleared yield null and are skipped.
                for (int idx = 0; idx < adapter.getCount(); idx++) {
                    WeakReference<android.support.v4.app.Fragment> ref = adapter.fragmentRefs.get(idx);
                    android.support.v4.app.Fragment fragment = ref != null ? ref.get() : null;

                    PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
                    if (idx != index && frag != null) {
                        frag.setCaptionsVisible(captionsVisible, false);
                    }
                }

                handled = true;
                break;

            case R.id.share:

                Intent intent = createShareChooser(this.pager.getCurrentItem());
                if (intent != null)
                    startActivity(intent);

                handled = true;
                break;

			case R.id.set_as_wallpaper:
                // Same permission-first path as the context menu's wallpaper entry.
                checkStoragePermission();

                handled = true;
                break;

            default:
        		handled = super.onOptionsItemSelected(item);
        		break;
        }

        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // Only the first result is checked, since only one permission is requested. A
                // denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Read before the super call, so the flag is set before the superclass runs its
            // restore step.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        if (bundle != null) {
            // Written under the key that onCreate and onRestoreInstanceState read back.
            bundle.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
