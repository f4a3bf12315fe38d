// Stand-in for Glide 3's ResourceDecoder under its shrunk name: a() its id, a(source, width, height) decodes.
package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

import java.io.IOException;

public interface e<T, Z> {
    String a();

    l<Z> a(T source, int width, int height) throws IOException;
}
