package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, layout, title, up arrow and ads, in that order.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Tells whether an ad network is on; this app has none, so "none" is off.
     */
    public static class AdConfig {
        public boolean isEnabled(Context context, String network) {
            return !"none".equals(network);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the window is made.
        setTheme(getThemeResource());
        super.onCreate(savedInstanceState);
    }

    protected void setupActivity() {
        inflateLayout();
        setTitle(getTitleText());
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isHomeEnabled());
        }
        if (hasAds()) {
            initAds();
        }
    }

    protected abstract boolean isHomeEnabled();

    public abstract String[] getActivityClasses();

    protected abstract String getActivityName();

    protected abstract String getTitleText();

    protected abstract boolean hasAds();

    protected abstract void inflateLayout();

    public void initAds() {
    }

    protected int getThemeResource() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuActionHandler.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        RequestCodeManager.persistRequestCode(this);
    }
}
