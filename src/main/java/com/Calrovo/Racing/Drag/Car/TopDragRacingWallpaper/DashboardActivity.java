/*
 * Base activity for dashboard screens that subclasses configure through hidesActionBar and
 * showsContentAd. When the action bar is hidden, onCreate calls b(false) on the support action
 * bar. Otherwise it locates this activity's class among the names returned by getActivityClasses
 * and stores that position in selectedIndex, or -1 when no name matches. It then optionally loads
 * a content banner and reports the creation to AdManager. The options menu adds a share entry in
 * code, and item handling tries share, then MenuActionHandler, then the superclass.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends AndromoRecyclerActivity {
    private ImageView backgroundImage;
    /**
     * Position of this activity in getActivityClasses(), or -1 when unknown; onCreate fills it in
     * only while it is still -1.
     */
    int selectedIndex = -1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hidesActionBar()) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.b(false);
            }
        } else if (this.selectedIndex == -1) {
            String[] drawerItemActivityClassNames = getActivityClasses();
            String currentClassName = getClass().getName();
            String packagePrefix = getPackageName() + ".";
            int i = 0;
            while (i < drawerItemActivityClassNames.length) {
                // The listed names are relative to the package, so each is prefixed with the
                // package name and a dot before being compared with the runtime class name.
                if (currentClassName.equals(packagePrefix + drawerItemActivityClassNames[i])) {
                    break;
                }
                i++;
            }
            // Running off the end of the array means there was no match.
            if (i == drawerItemActivityClassNames.length) {
                i = -1;
            }
            this.selectedIndex = i;
        }
        if (showsContentAd()) {
            // The banner's target view is looked up by the id contentAdLayout in the current
            // layout.
            AdManager.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
        }
        AdManager.onActivityCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // The share item is added in code after the menu resource is inflated.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.backgroundImage != null) {
            this.backgroundImage.setImageDrawable(null);
            this.backgroundImage.setBackgroundDrawable(null);
            this.backgroundImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share is checked before MenuActionHandler, so the handler never receives this item.
        if (item.getItemId() == R.id.share) {
            startActivity(DeviceCapabilities.createShareIntent(this));
            return true;
        } else if (MenuActionHandler.handleOptionsItem(this, item)) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected abstract boolean hidesActionBar();

    protected abstract boolean showsContentAd();
}
