// Stand-in for Glide 3's GlideBuilder: the decode format that a module asks for.
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public class GlideBuilder {
    public DecodeFormat g;
}
