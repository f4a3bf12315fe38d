/*
 * Sets the decode format to DecodeFormat.PREFER_ARGB_8888 by assigning the builder's g field
 * whenever a is called.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

    @Override
    public final void a(GlideBuilder builder) {
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }

}
