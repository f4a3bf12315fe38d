/*
 * Sets a loaded drawable on an ImageView only while the view's tag is still a string equal to
 * expectedTag, ignoring case. A view that was re-tagged for another image, or has no tag, is left
 * untouched.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTagCallback implements ImageCache.DrawableCallback {


    /**
     * Soft reference: if the view has been reclaimed before the callback, the drawable is simply
     * dropped.
     */
    private final SoftReference<ImageView> imageViewRef;


    private final String expectedTag;

    public ImageViewTagCallback(ImageView imageView, String expectedTag) {
        this.imageViewRef = new SoftReference<ImageView>(imageView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onDrawableLoaded(BitmapDrawable drawable) {
        ImageView iv = imageViewRef.get();
        if (iv != null) {
            Object tag = iv.getTag();
            boolean apply = tag != null && tag instanceof String;
            if (apply) {
                String urlTag = (String) tag;
                apply &= ((urlTag != null) ? urlTag.equalsIgnoreCase(expectedTag) : true);
                if (apply) {
                    iv.setImageDrawable(drawable);

                    // Clearing the tag means a second callback for the same tag no longer matches,
                    // so the drawable is applied only once.
                    iv.setTag(null);
                }
            }
        }
    }
}
