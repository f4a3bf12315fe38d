// Stand-in for Glide 3's ResourceEncoder under its shrunk name: an encoder of resources.
package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

public interface f<T> extends a<l<T>> {
}
