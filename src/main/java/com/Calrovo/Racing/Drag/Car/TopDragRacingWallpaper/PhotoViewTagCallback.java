/*
 * Sets a loaded drawable on a PhotoView only while the view's tag is still a string equal to
 * expectedTag, ignoring case, and then clears the tag. A null or non-string tag, or a view that
 * has already been reclaimed, leaves everything unchanged.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewTagCallback implements ImageCache.DrawableCallback {


    /**
     * Held softly, so a pending load does not keep the view alive.
     */
    private final SoftReference<PhotoView> photoViewRef;


    private final String expectedTag;

    public PhotoViewTagCallback(PhotoView photoView, String expectedTag) {
        this.photoViewRef = new SoftReference<>(photoView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onDrawableLoaded(BitmapDrawable drawable) {
        PhotoView iv = photoViewRef.get();
        if (iv != null) {
            Object tag = iv.getTag();
            boolean apply = tag != null && tag instanceof String;
            if (apply) {
                String urlTag = (String) tag;
                // urlTag cannot be null at this point, since the earlier check rejected a null
                // tag. The match alone decides, and a null expectedTag never matches.
                apply &= ((urlTag != null) ? urlTag.equalsIgnoreCase(expectedTag) : true);
                if (apply) {
                    iv.setImageDrawable(drawable);

                    iv.setTag(null);
                }
            }
        }
    }
}
