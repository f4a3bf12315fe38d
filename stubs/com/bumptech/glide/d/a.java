// Stand-in for Glide 3's GlideModule under its shrunk name: applies options to the builder.
package com.bumptech.glide.d;

import com.bumptech.glide.GlideBuilder;

public interface a {
    void a(GlideBuilder builder);
}
