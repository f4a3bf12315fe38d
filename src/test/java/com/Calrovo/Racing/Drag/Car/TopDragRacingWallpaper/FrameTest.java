/*
 * Robolectric tests of the shared screen frame. Dashboard, a DashboardActivity subclass, checks
 * the share menu item and that hidesActionBar controls the action bar. A second test checks that
 * AndromoApplication.onCreate seeds RequestCodeManager's counter from saved preferences or else
 * the clock, and that pausing a screen saves it. A third test runs MenuIconTinter on an item with
 * an icon, one without and null.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    /** A caller's dashboard screen; its layout holds contentAdLayout. */
    public static class Dashboard extends DashboardActivity {
        /**
         * Static because Robolectric creates the activity itself; a test sets it before
         * buildActivity, and hidesActionBar reads it.
         */
        static boolean hideBar;

        @Override
        protected boolean hidesActionBar() {
            return hideBar;
        }

        @Override
        protected boolean showsContentAd() {
            return true;
        }

        @Override
        protected boolean isHomeEnabled() {
            return false;
        }

        @Override
        public String[] getActivityClasses() {
            // Uses the app's activity_000_classes array as its screen list.
            return getResources().getStringArray(R.array.activity_000_classes);
        }

        @Override
        protected String getActivityName() {
            return "Dashboard";
        }

        @Override
        protected String getTitleText() {
            return "Dashboard";
        }

        @Override
        protected boolean hasAds() {
            return false;
        }

        @Override
        protected void inflateLayout() {
            setContentView(R.layout.photo_main);
        }
    }

    @Test
    public void dashboardSharesTheApp() {
        Dashboard.hideBar = false;
        Dashboard activity = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The test expects no selected entry, -1, for this nested test class.
        assertEquals(-1, activity.selectedIndex);
        assertTrue(activity.getActionBar().isShowing());
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.share));
        // The share item starts a chooser; the ACTION_SEND it wraps travels in the chooser's
        // EXTRA_INTENT, and its text must end with the package name as the id query.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper"));

        // The flag is read per activity, so a fresh activity built after flipping it must hide the
        // bar.
        Dashboard.hideBar = true;
        assertFalse(Robolectric.buildActivity(Dashboard.class).setup().get().getActionBar().isShowing());
    }

    @Test
    public void requestCodesAreSeededAtStartAndSavedOnPause() throws Exception {
        // The counter is private, so reflection reaches it; zeroing it before each onCreate means
        // any passing value can only come from seeding.
        java.lang.reflect.Field counterField = RequestCodeManager.class.getDeclaredField("requestCodeCounter");
        counterField.setAccessible(true);
        AtomicInteger counter = (AtomicInteger) counterField.get(null);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        counter.set(0);
        // A saved last_request_code of 4321 must become the seed unchanged.
        preferences.edit().putInt("last_request_code", 4321).commit();
        ((AndromoApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(4321, counter.get());

        counter.set(0);
        // With the preferences cleared there is no saved code, so the seed must come from the
        // clock.
        preferences.edit().clear().commit();
        long before = System.currentTimeMillis();
        ((AndromoApplication) RuntimeEnvironment.getApplication()).onCreate();
        int sinceBefore = counter.get() - (int) before; // the clock's low 32 bits, wrap-safe
        // The seed must come from a clock reading 0 to 9999 ms after before; a seed 15 ms later
        // gives 15 and passes, an earlier one goes negative and fails.
        assertTrue(sinceBefore >= 0 && sinceBefore < 10_000);
        // Pausing the gallery screen must store the counter's current value under
        // last_request_code.
        Robolectric.buildActivity(Gallery179300.class).setup().pause();
        assertEquals(counter.get(), preferences.getInt("last_request_code", 0));
    }

    @Test
    public void menuIconsAreTinted() {
        ColorStateList[] tint = new ColorStateList[1];
        // This drawable records the tint list it is given instead of tinting, so the test can read
        // the colour passed in.
        ColorDrawable icon = new ColorDrawable(Color.WHITE) {
            @Override
            public void setTintList(ColorStateList list) {
                tint[0] = list;
            }
        };
        RoboMenuItem item = new RoboMenuItem();
        item.setIcon(icon);
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        assertEquals(Color.RED, tint[0].getDefaultColor());
        // Identity check: tinting must keep the same icon object, not swap it.
        assertTrue(item.getIcon() == icon);
        RoboMenuItem bare = new RoboMenuItem();
        MenuIconTinter.tintMenuIcon(bare, Color.RED);
        // An item without an icon must be left without one.
        assertNull(bare.getIcon());
        // A null item must pass without throwing.
        MenuIconTinter.tintMenuIcon(null, Color.RED);
    }
}
