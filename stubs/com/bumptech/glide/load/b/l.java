// Stand-in for Glide 3's Resource under its shrunk name: a() gives the resource, c() recycles it.
package com.bumptech.glide.load.b;

public interface l<Z> {
    Z a();

    void c();
}
