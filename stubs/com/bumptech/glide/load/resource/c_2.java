// Stand-in for Glide 3's SimpleResource under its shrunk name: holds an object; recycling does nothing.
package com.bumptech.glide.load.resource;

import com.bumptech.glide.load.b.l;

public class c_2<T> implements l<T> {
    private final T data;

    public c_2(T data) {
        this.data = data;
    }

    @Override
    public T a() {
        return data;
    }

    @Override
    public void c() {
    }
}
