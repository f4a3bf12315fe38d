package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

/**
 * Receives what CallbackPaletteTarget delivers, unless that target's listener is null.
 */
public interface PaletteListener {

    /**
     * Invoked when a palette is ready.
     *
     * @param resource the palette that is ready.
     */
    void onPaletteReady(android.support.v7.d.b resource);
}
