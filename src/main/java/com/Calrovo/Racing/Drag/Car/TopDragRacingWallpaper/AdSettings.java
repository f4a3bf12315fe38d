package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

public final class AdSettings {

    /**
     * Where on a screen an ad goes.
     */
    public enum Placement {
        CONTENT
    }
}
