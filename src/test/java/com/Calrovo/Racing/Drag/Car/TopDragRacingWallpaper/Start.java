/*
 * Launches whichever activity the manifest marks as launcher and runs the main looper until every
 * visible image view has a drawable. It then prints the title and an indented tree of the visible
 * views with their ids, texts, drawables and sizes. settle and imagesLoaded are reused by the page
 * tests to wait for images after each step.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The host's part in starting the app: Robolectric stands where Android would. It launches the
 * manifest's launcher activity with the launcher intent, lets its work settle and prints the screen.
 * Run it with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity finds the launcher entry; setting its class name makes the intent
        // explicit, so the built activity receives an explicit launcher intent.
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
        View root = activity.getWindow().getDecorView();
        settle(() -> imagesLoaded(root));
        System.out.println("Title: " + activity.getTitle());
        print(root.findViewById(android.R.id.content), "  ");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, 10 seconds, with a 10 ms sleep between rounds. On
        // timeout the method returns quietly, so callers see a failure only through their own
        // assertions.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
    }

    /** True when every shown image view holds a drawable. */
    static boolean imagesLoaded(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        // The loop condition tests instanceof, so a plain view runs no rounds and counts as
        // loaded, as does an empty group. Hidden and gone children are skipped, but the view
        // passed in is checked whatever its visibility.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && !imagesLoaded(child)) {
                return false;
            }
        }
        return true;
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView) {
            line.append(((ImageView) view).getDrawable() != null ? " drawable" : " no drawable");
            line.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        }
        System.out.println(line);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Only visible children are printed, the same children that imagesLoaded checks.
            if (child.getVisibility() == View.VISIBLE) {
                print(child, indent + "  ");
            }
        }
    }
}
