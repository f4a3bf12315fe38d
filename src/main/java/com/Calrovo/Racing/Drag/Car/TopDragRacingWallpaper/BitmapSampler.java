/*
 * Decodes an image stream at a reduced size in two passes. decodeSampled first reads only the
 * bounds, then asks computeSampleSize for a power-of-two sample size and decodes again from the
 * reset stream. The size caps come from the package-visible static fields maxWidth and maxHeight,
 * which fall back to 2048 when not positive.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {

    /**
     * Example: a 5000x3000 image with a 1080x1920 request caps to 1080x1920, then 1 gives
     * 3000>1920, 2 gives 2500>1080, 4 gives 1250>1080, and 8 gives 625x375, which fits, so the
     * result is 8.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();
        int requestedWidth = Math.min(reqWidth, maxWidth);
        int requestedHeight = Math.min(reqHeight, maxHeight);

        // Double the sample size until the image fits the capped bounds.
        while (height / sampleSize > requestedHeight
                || width / sampleSize > requestedWidth) {
            sampleSize *= 2;
        }

        return sampleSize;
    }

    /**
     * True only when both caps have been set to positive values; otherwise the getters use their
     * 2048 default.
     */
    public static boolean hasLimits() {
        return maxWidth > 0 && maxHeight > 0;
    }


    public static Bitmap decodeSampled(InputStream is, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);


        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        try {
            // reset only rewinds to a mark set before this call; an IOException here is swallowed
            // and the second decode reads from the stream's current position.
            is.reset();
        } catch (IOException e) {

        }
        
        return BitmapFactory.decodeStream(is, null, options);
    }

    public static int getMaxHeight() {
        return maxHeight > 0 ? maxHeight : 2048;
    }

    public static int getMaxWidth() {
        return maxWidth > 0 ? maxWidth : 2048;
    }

    static int maxWidth;
    static int maxHeight;
}
