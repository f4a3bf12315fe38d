package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.os.Bundle;

/**
 * Sets the screen up in onCreate, so that a subclass finds its views right after super.onCreate.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();
    }
}
