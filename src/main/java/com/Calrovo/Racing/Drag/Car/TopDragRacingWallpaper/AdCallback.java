/*
 * Marker interface that adds nothing to BaseCallback but a distinct type.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

public interface AdCallback extends BaseCallback {

}
