/*
 * Declares the support FileProvider under this package's own class, unchanged.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
