// Host fault mend, not app code: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class,
// which SDK 35 lacks, so WallpaperManager.getInstance would throw NoClassDefFoundError without it.
package android.app.wallpaper;

public class WallpaperDescription {
}
