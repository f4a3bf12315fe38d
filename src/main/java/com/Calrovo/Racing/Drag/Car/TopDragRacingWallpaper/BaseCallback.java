package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

/**
 * Common type of the ad callbacks.
 */
public interface BaseCallback {
}
