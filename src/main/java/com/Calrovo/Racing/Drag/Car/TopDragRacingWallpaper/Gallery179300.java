/*
 * Shows a grid (or list) of bundled photo thumbnails, opens a detail screen when one is tapped,
 * and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes the columns
 * from the display and wires PhotoAdapter, whose view holders report taps back through
 * onValueReady and build context menus whose item ids are adapter positions. Choosing wallpaper
 * may first wait for the storage permission, keeping the position in selectedItemId until
 * onRequestPermissionsResult. It then either streams the asset to WallpaperManager or copies it to
 * the public Pictures folder, registers it with MediaStore and hands it to a chooser. A receiver
 * registered in onCreate and removed in onDestroy shows a toast when the system reports a
 * wallpaper change while wallpaperPending is set.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery179300 extends AndromoActivity implements IntValueListener
{
	/**
	 * Evaluated once when the class loads; it is static so the nested static view holder can read
	 * it when deciding whether to attach a context menu and which items to add.
	 */
	private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperRestricted ();
	/**
	 * Always true here; together with wallpaperEnabled it decides whether a long press shows a
	 * menu at all.
	 */
	private static boolean shareEnabled = true;
	private static AndromoActivity.AdConfig adConfig = new AndromoActivity.AdConfig ();

	protected RecyclerView recyclerView;
	PhotoAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * Passed to requestPermissions from the rationale dialog; it is set to 2 so the result lands
	 * in the matching case of onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	/**
	 * Adapter position chosen in the context menu, kept across the asynchronous permission request
	 * so the grant callback knows which photo to use.
	 */
	private int selectedItemId;

	/**
	 * -1 means not yet known, in which case onCreate reads it from MenuActionHandler.
	 */
	int selectedPosition = -1;

	private int pendingPosition = -1;
	/**
	 * Set just before a stream is handed to WallpaperManager and cleared on failure or after the
	 * change broadcast, so the success toast appears only for changes this screen started.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	/**
	 * Both values are derived from the display in onCreate; see the worked example there.
	 */
	private int columnWidth = 0;
	private int columnCount = 0;
	// 0: list, 1: grid
	private int layoutType = 1;

	/**
	 * Adapter that shows the photo thumbnails
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter
	{
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		private int columnWidth;
		private IntValueListener listener;

		Resources resources;
		/**
		 * Names shown in the grid come from this array, but the position of a cell is later looked
		 * up in Gallery179300_photo_files by getPhotoPath, so the two arrays must keep the same
		 * order and length.
		 */
		int photoIndexFilesId = R.array.Gallery179300_photo_index_files;
		String[] photoFiles;

		public PhotoAdapter(Context applicationContext, int columnWidth, IntValueListener listener)
		{
			inflater = LayoutInflater.from (applicationContext);
			imageCache = ImageCache.getInstance (applicationContext);
			resources = applicationContext.getResources ();
			photoFiles = resources.getStringArray (photoIndexFilesId);
			this.columnWidth = columnWidth;
			this.listener = listener;
		}

		@Override
		public final int getItemCount()
		{
			// One cell per entry in the index array.
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{

			final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
			if (photoViewHolder == null || photoViewHolder.thumbnail == null)
			{
				return;
			}

			// Thumbnails are read from the same asset folder prefix that getPhotoPath uses for
			// full-size photos.
			final String path = "Gallery179300/gallery_0/" + photoFiles[position];
			final ImageViewTagCallback callback = new ImageViewTagCallback (photoViewHolder.thumbnail, path);
			// The tag holds the path while the drawable may still arrive through the callback;
			// when the cache returns one at once, it is shown directly and the tag is cleared.
			photoViewHolder.thumbnail.setTag (path);
			BitmapDrawable cachedThumbnail = imageCache.getDrawable (path, callback);
			if (cachedThumbnail != null)
			{
				photoViewHolder.thumbnail.setImageDrawable (cachedThumbnail);
				photoViewHolder.thumbnail.setTag (null);
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
		{
			// Every cell uses the same grid entry layout, even when the list layout manager is
			// chosen.
			final View v = LayoutInflater.from (viewGroup.getContext ()).inflate (R.layout.index_grid_entry, viewGroup, false);
			return new PhotoViewHolder (v, columnWidth, listener);
		}

		/**
		 * Structure to keep track of the views for each item in the RecyclerView
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;

			private IntValueListener listener;

			public PhotoViewHolder(View itemView, int thumbnailSize, IntValueListener listener)
			{
				super (itemView);
				this.listener = listener;

				// Taps go to the listener with the holder's adapter position.
				itemView.setOnClickListener (this);

				if (wallpaperEnabled || shareEnabled)
				{
					itemView.setOnCreateContextMenuListener (this);
				}

				thumbnail = (ImageView) itemView.findViewById (R.id.thumbnail);
				if (thumbnail != null)
				{
					// Square thumbnails of the computed column width, for example 360 x 360 px on
					// a 1080 px wide portrait screen.
					thumbnail.setLayoutParams (new LinearLayout.LayoutParams (thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public final void onClick(View view)
			{
				if (listener != null)
				{
					// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item has
					// no bound position; the listener receives the value as is.
					final int position = getAdapterPosition ();
					listener.onValueReady (position);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info)
			{
				// The position becomes the menu item id, and the group says which action was
				// picked: 1 for wallpaper, 3 for share. onContextItemSelected switches on the
				// group and sends an id of -1 to the base class.
				final int position = getAdapterPosition ();
				menu.setHeaderTitle (R.string.photo_context_menu_title);

				if (wallpaperEnabled)
				{
					menu.add (1, position, 0, R.string.photo_context_menu_wallpaper);
				}

				if (shareEnabled)
				{
					menu.add (3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	/**
	 * Wallpaper change receiver
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			// The broadcast arrives for any wallpaper change; only one that comes while the flag
			// is set produces the toast.
			if (wallpaperPending)
			{
				Toast.makeText (context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show ();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Create a local file from an asset that can be shared with other applications
	 *
	 * @param assetIndex Asset index
	 * @return Local Uri
	 */
	private Uri copyPhotoToPictures(int assetIndex, boolean isWallpaper)
	{
		// Full-size asset path, the folder prefix followed by the array entry for this index.
		String assetPath = getPhotoPath (assetIndex);
		Uri myUri = null;
		Uri fileUrl = null;
		File localFile = null;
		if (assetPath != "")
		{
			myUri = Uri.parse (assetPath);
		}

		if (myUri != null)
		{
			String fileName = null;
			String ext = null;
			fileName = myUri.getLastPathSegment ();
			// The extension keeps its dot, so "car.jpg" yields ".jpg", which is the form
			// uniqueFileUri expects.
			ext = fileName.substring (fileName.lastIndexOf ("."));

			if (isWallpaper)
			{
				if (fileName != null && !"".equals (fileName))
				{
					ext = fileName.substring (fileName.lastIndexOf ("."));
					// For wallpaper copies the original name is dropped, so repeated copies become
					// wallpaper.jpg, wallpaper1.jpg, wallpaper2.jpg and so on.
					fileName = "wallpaper";
				}
				else
				{
					fileName = "wallpaper";
					ext = ".jpg";
				}
			}
			else
			{
				if (fileName == null || "".equals (fileName))
				{
					fileName = "image";
					ext = ".jpg";
				}
			}

			File dir = null;
			// API 8 and later provide a public Pictures directory; older releases build the same
			// path under the external storage root.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
			{
				dir = new File (Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES), File.separator + "Top Drag Racing Wallpaper");
			}
			else
			{
				dir = new File (Environment.getExternalStorageDirectory () + File.separator + "Pictures" + File.separator + "Top Drag Racing Wallpaper");
			}
			if (!dir.exists ())
			{
				// Creates any missing parent folders as well.
				dir.mkdirs ();
			}

			String dirName = dir.getAbsolutePath ();
			String fileUrlStr = null;
			if (dirName != null)
			{
				fileUrlStr = uniqueFileUri (dirName, fileName, ext);
			}
			if (fileUrlStr != null)
			{
				fileUrl = Uri.parse (fileUrlStr);
				if (fileUrl != null)
				{
					// Converting back through the URI path gives the plain file system path for
					// the copy.
					localFile = new File (fileUrl.getPath ());
				}
			}

			if (localFile != null)
			{
				try
				{
					copyAsset (getResources ().getAssets ().openFd (assetPath), localFile);
					// Asks the media scanner to index the new file so it shows up in gallery apps.
					sendBroadcast (new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUrl));
				}
				catch (IOException e)
				{
					e.printStackTrace ();
					// Removes a partly written copy.
					localFile.delete ();
				}
			}
		}
		// The URI is returned even when the copy threw IOException; the partial file is deleted, so
		// insertIntoMediaStore finds no file to register.
		return fileUrl;
	}

	/**
	 * Makes photo appear in Photo gallery
	 *
	 * @param context Context
	 * @param file    Photo file
	 * @return Uri
	 */
	private static Uri insertIntoMediaStore(Context context, File file)
	{
		String filePath = file.getAbsolutePath ();
		// Looks up an existing MediaStore row whose DATA column equals the absolute path, so
		// registering the same file twice does not add a second row.
		Cursor cursor = context.getContentResolver ().query (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
				MediaStore.Images.ImageColumns._ID
		}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{filePath}, null);

		if (cursor != null && cursor.moveToFirst ())
		{
			int id = cursor.getInt (cursor.getColumnIndex (MediaStore.Images.ImageColumns._ID));
			cursor.close ();
			// Builds the content URI from the row id; for example, id 42 gives the external images
			// content URI with "/42" appended.
			return Uri.withAppendedPath (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf (id));
		}
		if (cursor != null)
		{
			cursor.close ();
		}
		// A missing file, such as one deleted after a failed copy, yields null, and the caller
		// then skips the chooser.
		if (file.exists ())
		{
			ContentValues values = new ContentValues ();
			values.put (MediaStore.Images.ImageColumns.DATA, filePath);
			// Inserting only the DATA path registers the existing file; the resolver returns the
			// new row's content URI.
			return context.getContentResolver ().insert (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get a unique filename for a file
	 *
	 * @param dirPath  Directory path where the file will be written
	 * @param fileName Filename without extension
	 * @param fileExt  Extension of the file with the leading dot
	 * @return Uri of the unique filename
	 */
	private static String uniqueFileUri(String dirPath, String fileName, String fileExt)
	{
		String result = fileName + fileExt;
		int fileCount = 0;
		File myFile = new File (dirPath, result);
		// Counts up until a free name is found: if wallpaper.jpg and wallpaper1.jpg exist, the
		// loop stops at wallpaper2.jpg.
		while (myFile.exists ())
		{
			fileCount++;
			result = fileName + fileCount + fileExt;
			myFile = new File (dirPath, result);
		}
		// Prefixes the file scheme so callers can parse the result with Uri.parse and read the
		// path back.
		result = "file://" + dirPath + File.separator + result;
		return result;
	}

	/**
	 * Copy asset
	 *
	 * @param assetFd     Asset.
	 * @param localFile Local file.
	 */
	private static void copyAsset(AssetFileDescriptor assetFd, File localFile) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;

		try
		{
			// Copies in 8 KB chunks; read returns -1 at the end of the stream.
			final byte[] buf = new byte[8192];
			int len;
			in = new BufferedInputStream (assetFd.createInputStream ());
			out = new BufferedOutputStream (new FileOutputStream (localFile));

			while ((len = in.read (buf)) != -1)
			{
				out.write (buf, 0, len);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace ();
			// Rethrown after logging so copyPhotoToPictures can delete the partial file.
			throw e;
		}
		finally
		{
			// Both streams are closed whether or not the copy succeeded; closing the buffered
			// output also flushes its remaining bytes.
			try
			{
				if (in != null)
				{
					in.close ();
				}
				if (out != null)
				{
					out.close ();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace ();
				throw e;
			}
		}
	}

	/**
	 * Get the full path to a photo
	 *
	 * @param photoIndex Photo position in the gallery
	 * @return Path string or empty string on error
	 */
	private String getPhotoPath(int photoIndex)
	{
		// Full-size photos use a separate array from the thumbnails; photoIndex must be a valid
		// position in it, or the array access throws.
		String[] photoFiles = getResources ().getStringArray (R.array.Gallery179300_photo_files);
		if (photoFiles[photoIndex] != "")
		{
			return "Gallery179300/gallery_0/" + photoFiles[photoIndex];
		}
		return "";
	}

	/**
	 * Set a photo as wallpaper, directly or through a chooser
	 *
	 * @param photoIndex Photo position in the gallery
	 */
	private void setAsWallpaper(int photoIndex)
	{
		if (wallpaperEnabled)
		{
			// From API 9 on, or when WallpaperCompat asks for it, the photo is offered through the
			// system chooser instead of being set directly.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.useChooser ())
			{
				openSetAsChooser (photoIndex);
				return;
			}

			String imagePath = getPhotoPath (photoIndex);
			if (imagePath != "")
			{
				try
				{
					InputStream ims = getResources ().getAssets ().open (imagePath);
					// The flag is raised before setStream so that the change broadcast, which may
					// arrive right after, is matched to this request.
					wallpaperPending = true;
					try
					{
						WallpaperManager.getInstance (this).setStream (ims);
					}
					finally
					{
						// The asset stream is closed even if setStream throws.
						ims.close ();
					}
				}
				catch (IOException e)
				{
					wallpaperPending = false;
					Toast.makeText (this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show ();
					return;
				}
			}
		}
	}

	/**
	 * Attach photo to action and open chooser
	 *
	 * @param photoIndex Photo position in the gallery
	 */
	private void openSetAsChooser(int photoIndex)
	{
		if (wallpaperEnabled)
		{
			String imagePath = getPhotoPath (photoIndex);
			if (imagePath != "")
			{
				// The second argument is true on this path, so the copy is given a wallpaper file
				// name.
				Uri localUri = copyPhotoToPictures (photoIndex, wallpaperEnabled);
				// The file URI's path is turned back into a File so MediaStore can supply a
				// content URI that other apps can open.
				Uri contentUri = insertIntoMediaStore (this, new File (localUri.getPath ()));
				if (contentUri != null)
				{
					Intent intent = new Intent (Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType (contentUri, "image/*");
					intent.putExtra ("mimeType", "image/*");
					// Lets the receiving app read and write the content URI for this request.
					intent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser (intent, getString (R.string.set_as_chooser_title));
					chooser.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
					try
					{
						startActivity (chooser);
					}
					catch (ActivityNotFoundException e)
					{
						// When no app can take the attach action, the WallpaperCompat fallback is
						// tried first; otherwise the asset is streamed straight to
						// WallpaperManager, as in setAsWallpaper.
						if (WallpaperCompat.canShowFallback ())
						{
							WallpaperCompat.showFallback (this);
							return;
						}

						try
						{
							if (imagePath != "")
							{
								InputStream ims = getResources ().getAssets ().open (imagePath);
								wallpaperPending = true;
								try
								{
									WallpaperManager.getInstance (this).setStream (ims);
								}
								finally
								{
									ims.close ();
								}
							}
						}
						catch (IOException ex)
						{
							wallpaperPending = false;
							Toast.makeText (this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show ();
							return;
						}
						catch (NullPointerException ne)
						{
							// A null pointer here ends the action without a message.
							return;
						}
					}
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected (item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);

		final IntentFilter filter = new IntentFilter (Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver (wallpaperReceiver, filter);

		// Only an instance that has not yet read the selection still holds -1, so the lookup
		// happens once.
		if (selectedPosition == -1)
		{
			selectedPosition = MenuActionHandler.getSelectedPosition (this);
		}

		setupActivity ();

		recyclerView = (RecyclerView) findViewById (R.id.recycler);
		if (recyclerView != null)
		{
			final Display display = ((WindowManager) getSystemService (Context.WINDOW_SERVICE)).getDefaultDisplay ();

			// Size the thumbnails so that at least three fit across the shorter side of the screen
			columnWidth = Math.min (display.getWidth () / 3, display.getHeight () / 3);
			// Rounds the column count up and then shrinks the width to fill the screen. A 1920 x
			// 1080 display gives min(640, 360) = 360; 1920 / 360 = 5 whole columns; 5 < 5.33 makes
			// it 6 columns; 1920 / 6 = 320 px each. A 1080 x 1920 display stays at 3 columns of
			// 360 px.
			columnCount = display.getWidth () / columnWidth;
			if (columnCount < ((double)display.getWidth ()/ (double)columnWidth))
				columnCount++;
			columnWidth = display.getWidth () / columnCount;

			// Tells RecyclerView that its own size does not change with the adapter contents, so
			// it can skip some layout passes.
			recyclerView.setHasFixedSize (true);

			switch(layoutType)
			{
				case 0:
					layoutManager = new LinearLayoutManager (this);
					break;

				case 1:
					layoutManager = new GridLayoutManager (this, columnCount);
					break;

				default:
					layoutManager = new LinearLayoutManager (this);
			}

			recyclerView.setLayoutManager (layoutManager);
			// The activity itself is the tap listener, so taps arrive in onValueReady.
			adapter = new PhotoAdapter (this, columnWidth, this);

			// Provides margins across all grid columns
			if (layoutType == 1)
			{
				recyclerView.addItemDecoration (new SpacingItemDecoration (this, 4.0F));
			}

			recyclerView.setAdapter (adapter);
		}

		// The same banner load is repeated in initAds.
		AdManager.loadBanner (this, (LinearLayout) findViewById (R.id.contentAdLayout), AdSettings.Placement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if (super.onCreateOptionsMenu (menu))
		{

			return true;
		}
		return false;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Item ids are adapter positions set in onCreateContextMenu; -1 comes from an item without
		// a valid position and is left to the base class.
		int actionItemId = item.getItemId ();
		if (actionItemId == -1)
		{
			return super.onContextItemSelected (item);
		}
		String dialogMessage;
		DialogInterface.OnClickListener dialogOnClickListener;
		final int groupId = item.getGroupId ();
		switch (groupId)
		{
			case 1:
				if (wallpaperEnabled)
				{
					// The request code and position are stored before any request so both the
					// dialog listener and onRequestPermissionsResult can read them later.
					permissionRequestCode = 2;
					selectedItemId = actionItemId;
					// Writing the copy to the public Pictures folder needs this permission; when
					// it is already granted, the wallpaper is set right away.
					if (ContextCompat.checkSelfPermission (this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
					{
						// After an earlier denial the user sees an explanation first, and the
						// request is made only if they press the positive button.
						if (ActivityCompat.shouldShowRequestPermissionRationale (this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							dialogMessage = getString (R.string.file_save_permission_request);

							dialogOnClickListener = new DialogInterface.OnClickListener ()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									if (which == DialogInterface.BUTTON_POSITIVE)
									{
										ActivityCompat.requestPermissions (Gallery179300.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
									}
								}
							};

							new android.support.v7.app.c.a (this).b (dialogMessage).a (dialogOnClickListener).b (dialogOnClickListener).a ().show ();
						}
						else
						{
							// No explanation needed, we can request the permission.
							ActivityCompat.requestPermissions (this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
					}
					else
					{
						setAsWallpaper (selectedItemId);
					}
				}
				break;
			// Group 2 is never added to the menu here, so nothing happens, but the item still
			// counts as handled.
			case 2:
				break;
			case 3:
				if (shareEnabled)
				{
					Intent chooser = null;
					if (shareEnabled)
					{
						Intent intent = new Intent (Intent.ACTION_SEND);
						intent.setType ("image/jpeg");
						// Sharing uses the position from the menu item id directly, with no
						// permission check, because nothing is written to storage.
						String imagePath = getPhotoPath (actionItemId);
						if (imagePath != "")
						{
							// The stream URI is the app's asset provider followed by the asset
							// path, so the receiving app reads the photo through that provider.
							intent.putExtra (Intent.EXTRA_STREAM, Uri.parse ("content://com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper.provider.FileAssetProvider/" + imagePath));
							chooser = Intent.createChooser (intent, getString (R.string.share_using));
						}
					}
					if (chooser != null)
					{
						startActivity (chooser);
					}
				}
				break;

			default:
				return super.onContextItemSelected (item);
		}
		// Returning true marks the item as consumed for groups 1 to 3.
		return true;
	}

	@Override
	protected final boolean isHomeEnabled()
	{
		return false;
	}

	@Override
	public final String[] getActivityClasses()
	{
		return getResources ().getStringArray (R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityName()
	{
		return "Photo Index";
	}

	@Override
	protected final String getTitleText()
	{
		return getString (R.string.Gallery179300_activity_title);
	}

	@Override
	protected final boolean hasAds()
	{
		return adConfig.isEnabled (this, "none");
	}

	@Override
	public final void initAds()
	{
		super.initAds ();
		AdManager.loadBanner (this, (LinearLayout) findViewById (R.id.contentAdLayout), AdSettings.Placement.CONTENT);
	}

	@Override
	protected final void inflateLayout()
	{
		setContentView (R.layout.photo_index_main);
	}

	@Override
	public final void onValueReady(int objectPosition)
	{
		try
		{
			// The detail screen is loaded by name at run time; if that class is absent, the tap is
			// ignored.
			Intent intent = new Intent (this, Class.forName ("com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper.Gallery179300_Content"));
			intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The detail screen receives the tapped position under "index_position".
			intent.putExtra ("index_position", objectPosition);
			ActivityLauncher.start (this, intent);
		}
		catch (ClassNotFoundException ignored)
		{
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed ();
	}

	@Override
	public void onPause()
	{
		super.onPause ();
	}

	@Override
	public void onResume()
	{
		super.onResume ();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy ();
		// Paired with registerReceiver in onCreate and runs after the base class's teardown.
		unregisterReceiver (wallpaperReceiver);
	}

	@Override
	public void onStart()
	{
		super.onStart ();
	}

	@Override
	public void onStop()
	{
		super.onStop ();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
			{
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// Uses the position saved in onContextItemSelected, since the permission
					// result arrives after the menu has closed.
					setAsWallpaper (selectedItemId);
				}
			}
			break;

			default:
				// Any other request code goes to the base class.
				super.onRequestPermissionsResult (requestCode, permissions, grantResults);
		}
	}
}
