/*
 * Writes a palette resource by wrapping its value in a PaletteHolder and serializing that holder
 * with ObjectOutputStream. It returns true on success and false on any IOException.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.f {

    private static boolean serializePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> paletteResource,
                                            OutputStream os) {
        PaletteHolder paletteHolder = new PaletteHolder(paletteResource.a());

        try {
            // Creating the ObjectOutputStream writes the stream header at once, so an IOException
            // can come from here as well as from writeObject.
            ObjectOutputStream oos = new ObjectOutputStream(os);

            oos.writeObject(paletteHolder);
            // flush pushes buffered data through to os; the stream is not closed, so os stays open
            // for its owner.
            oos.flush();

            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final boolean a(Object data, OutputStream os) {
        return serializePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
    }

    @Override
    public final String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
