// Stand-in for Glide 3's Encoder under its shrunk name: writes data to a stream.
package com.bumptech.glide.load;

import java.io.OutputStream;

public interface a<T> {
    boolean a(T data, OutputStream os);

    String a();
}
