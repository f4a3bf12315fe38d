/*
 * Callback interface through which one int value is delivered.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

public interface IntValueListener {
    void onValueReady(int value);
}
