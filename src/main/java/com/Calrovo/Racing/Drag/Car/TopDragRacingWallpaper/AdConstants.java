/*
 * Holds one shared ad-type constant, TYPE_NONE, whose value is zero.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

public final class AdConstants {
    public static final int TYPE_NONE = 0;
}
