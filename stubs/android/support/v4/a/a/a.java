// Stand-in for the support library's DrawableCompat under its shrunk name: the framework drawable tints itself.
package android.support.v4.a.a;

import android.graphics.drawable.Drawable;

public final class a {

    /** Gives the drawable to tint: the framework drawable tints without a wrapper. */
    public static Drawable e(Drawable drawable) {
        return drawable;
    }

    /** Tints the drawable with the given colour. */
    public static void a(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
