/*
 * Reads a PaletteHolder back from a Java-serialized stream and wraps its palette in a c_2; width
 * and height are ignored.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.e {

    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> deserializePalette(InputStream inputStream) throws IOException {
        com.bumptech.glide.load.b.l<android.support.v7.d.b> result;
        try {
            // Any failure is rethrown as an IOException with the cause kept. This includes a
            // ClassCastException when the stream holds another type, or a ClassNotFoundException.
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            // The ObjectInputStream is not closed, so closing the source stays with its owner.
            PaletteHolder paletteHolder = (PaletteHolder) ois.readObject();
            result = new c_2<>(paletteHolder.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
        return result;
    }

    @Override
    public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return deserializePalette((InputStream) source);
    }
}
