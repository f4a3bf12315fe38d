/*
 * Encoder that writes a single 0 byte and then lets a wrapped encoder write the palette resource.
 * The leading 0 lets PaletteStreamDecoder tell this data apart from raw image bytes by peeking at
 * the first byte.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements com.bumptech.glide.load.f {

    private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;

    public PaletteResourceEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> encoder) {
        this.encoder = encoder;
    }

    private boolean writeWithHeader(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, OutputStream os) {
        boolean result = false;
        try {
            // Header byte that marks the data as an encoded palette.
            os.write(0);

            // An IOException from the header write gives false; otherwise the delegate's own
            // result is returned.
            result = encoder.a(resource, os);
        } catch (IOException e) {
        }
        return result;
    }

    @Override
    public final String a() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream os) {
        // The cast throws ClassCastException if data is not a com.bumptech.glide.load.b.l.
        return writeWithHeader((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
    }
}
