// Stand-in for Glide 3's Util under its shrunk name.
package com.bumptech.glide.h;

public final class h {

    /** True when both sizes are above 0, or both are Integer.MIN_VALUE, the original size. */
    public static boolean a(int width, int height) {
        return (width > 0 && height > 0) || (width == Integer.MIN_VALUE && height == Integer.MIN_VALUE);
    }
}
