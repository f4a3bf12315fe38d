package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.support.v7.d.c;

/**
 * The palette targets that PaletteStreamDecoder builds with: the six usual ones, then light and
 * dark of any saturation.
 */
final class PaletteTargets {
    private static final float[] ANY_SATURATION = {0f, 0.5f, 1f};

    static final c FIRST_TARGET = new c(c.a.g, c.a.h, c.a.i, c.a.j);
    static final c SECOND_TARGET = new c(c.b.g, c.b.h, c.b.i, c.b.j);
    static final c THIRD_TARGET = new c(c.c.g, c.c.h, c.c.i, c.c.j);
    static final c FOURTH_TARGET = new c(c.d.g, c.d.h, c.d.i, c.d.j);
    static final c FIFTH_TARGET = new c(c.e.g, c.e.h, c.e.i, c.e.j);
    static final c SIXTH_TARGET = new c(c.f.g, c.f.h, c.f.i, c.f.j);
    static final c SEVENTH_TARGET = new c(ANY_SATURATION, c.a.h, c.a.i, true);
    static final c EIGHTH_TARGET = new c(ANY_SATURATION, c.c.h, c.c.i, true);
}
