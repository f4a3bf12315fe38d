/*
 * Decodes an input stream into a palette resource in one of two ways, chosen by peeking at the
 * first byte. A leading 0 marks data written with the header byte: that byte is consumed and
 * paletteDecoder reads the rest. Any other first byte sends the whole stream to bitmapDecoder, and
 * a palette is generated from the bitmap with the eight PaletteTargets added. In that branch,
 * bitmapLoadResult.c() is called in a finally block, and the generated palette is returned wrapped
 * in a c_2.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteStreamDecoder implements com.bumptech.glide.load.e {

    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {

        // Wrapping gives mark and reset support to a stream that lacks it; from here on, all reads
        // go through the wrapper.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A leading 0 byte marks an encoded palette; anything else is raw image data.
        source.mark(1);
        // read() returns -1 on an empty stream, which is not 0, so an empty source goes to the
        // bitmap branch.
        boolean isPalette = source.read() == 0;
        source.reset();

        if (isPalette) {

            // After the reset this read consumes the header byte, so paletteDecoder starts at the
            // payload rather than at the marker.
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }


            return paletteDecoder.a(source, width, height);
        } else {

            // The stream still starts at its first byte here, because reset undid the peek.
            com.bumptech.glide.load.b.l<Bitmap> bitmapLoadResult = bitmapDecoder.a(source, width, height);
            try {

                android.support.v7.d.b palette =
                        new android.support.v7.d.b.a(bitmapLoadResult.a())
                                .a()
                                .a(PaletteTargets.FIRST_TARGET)
                                .a(PaletteTargets.SECOND_TARGET)
                                .a(PaletteTargets.THIRD_TARGET)
                                .a(PaletteTargets.FOURTH_TARGET)
                                .a(PaletteTargets.FIFTH_TARGET)
                                .a(PaletteTargets.SIXTH_TARGET)
                                .a(PaletteTargets.SEVENTH_TARGET)
                                .a(PaletteTargets.EIGHTH_TARGET)
                                .b();

                // When no swatches were found, a second builder with the same additions has its
                // collection field a cleared before generation, and its palette replaces the empty
                // one.
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmapLoadResult.a());
                    builder.a();
                    builder.a(PaletteTargets.FIRST_TARGET);
                    builder.a(PaletteTargets.SECOND_TARGET);
                    builder.a(PaletteTargets.THIRD_TARGET);
                    builder.a(PaletteTargets.FOURTH_TARGET);
                    builder.a(PaletteTargets.FIFTH_TARGET);
                    builder.a(PaletteTargets.SIXTH_TARGET);
                    builder.a(PaletteTargets.SEVENTH_TARGET);
                    builder.a(PaletteTargets.EIGHTH_TARGET);

                    builder.a.clear();

                    palette = builder.b();
                }

                return new c_2<>(palette);
            } finally {
                // Runs whether palette generation succeeds or throws, so in this branch c() is
                // called once per decode.
                bitmapLoadResult.c();
            }
        }
    }

    @Override
    public final String a() {
        return PaletteStreamDecoder.class.getSimpleName();
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        // The cast throws ClassCastException if source is not an InputStream; width and height
        // pass through to the chosen decoder.
        return decodePalette((InputStream) source, width, height);
    }
}
