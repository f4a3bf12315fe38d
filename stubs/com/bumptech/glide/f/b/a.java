// Stand-in for Glide 3's SimpleTarget base under its shrunk name: a(Drawable) the load started,
// a(Exception, Drawable) it failed, a(g) asks the size, a(Object, c) gives the result.
package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

public abstract class a {

    public void a(Drawable placeholder) {
    }

    public void a(Exception e, Drawable errorDrawable) {
    }

    public abstract void a(g callback);

    public abstract void a(Object resource, com.bumptech.glide.f.a.c transition);
}
