// Stand-in for Glide 3's GlideAnimation under its shrunk name; the callers use none of its members.
package com.bumptech.glide.f.a;

public interface c {
}
