/*
 * Tints a menu item's icon with one color, doing nothing when the item or its icon is null.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                drawable = android.support.v4.a.a.a.e(drawable);
                // mutate() keeps the tint from spreading to other drawables that share the same
                // state before the icon is set back.
                android.support.v4.a.a.a.a(drawable.mutate(), color);
                item.setIcon(drawable);
            }
        }
    }
}
