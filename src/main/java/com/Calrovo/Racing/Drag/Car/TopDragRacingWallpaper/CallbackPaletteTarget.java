/*
 * Subclass of com.bumptech.glide.f.b.a that casts each delivered resource to
 * android.support.v7.d.b and passes it to a PaletteListener. The public constructor stores
 * Integer.MIN_VALUE for both sizes. The size request a(g) hands those stored values to cb.a when
 * com.bumptech.glide.h.h.a accepts them and throws IllegalArgumentException otherwise.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.graphics.drawable.Drawable;

public final class CallbackPaletteTarget extends com.bumptech.glide.f.b.a {

    public CallbackPaletteTarget(PaletteListener paletteCallback) {
        this(paletteCallback, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private CallbackPaletteTarget(PaletteListener paletteCallback, int width, int height) {
        this.paletteCallback = paletteCallback;

        this.width = width;
        this.height = height;
    }

    private final int width;
    private final int height;

    /**
     * Package-visible and may be null, in which case a delivered resource is cast and then
     * dropped.
     */
    PaletteListener paletteCallback;

    @Override
    public final void a(Drawable placeholderDrawable) {
        super.a(placeholderDrawable);
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or "
                    + "Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.a(width, height);
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
        // The cast runs before the null check, so a resource of another type throws
        // ClassCastException even with no listener set.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (paletteCallback != null) {
            paletteCallback.onPaletteReady(palette);
        }
    }


}
