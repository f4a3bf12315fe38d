/*
 * Builds a vertical gradient drawable once and keeps it in a ten-entry LruCache under one fixed
 * integer key, so later calls return the same PaintDrawable instance. Twelve color stops share one
 * RGB color. Their alpha rises along x cubed, from 0 at the top to the color's own alpha at the
 * bottom. The shader factory builds a new LinearGradient each time the drawable is resized.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables {

    /**
     * Only one key is ever put here, so the capacity of 10 is not reached.
     */
    private static final LruCache<Integer, Drawable> drawableCache
            = new LruCache<>(10);


    public static Drawable getGradientDrawable() {
        Integer key = -1526726204;
        Drawable gradient = drawableCache.get(key);
        if (gradient != null) {
            return gradient;
        }


        float steepness = 3f;

        int color = -452984832;

        float xStart = 0f;
        float xEnd = 0f;

        float yStart = 0f;
        float yEnd = 1f;


        int numberColors = 12;

        PaintDrawable p = new PaintDrawable();
        p.setShape(new RectShape());

        final int[] colors = new int[numberColors];
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alphaInit = Color.alpha(color);


        // Alpha rises along a cubic curve from transparent at the top to the full color at the bottom.
        for (int i = 0; i < numberColors; i++) {
            // Example: i = 6 gives x = 6/11 ≈ 0.545 and x cubed ≈ 0.162, so that stop's alpha is
            // about 16% of alphaInit.
            float x = (1.0f * i) / (numberColors - 1);
            // x stays within 0 to 1, so the clamp only guards against rounding.
            float alphaTransient = Math.max(0f, Math.min(1.0f, (float) Math.pow(x, steepness)));
            colors[i] = Color.argb((int) (alphaInit * alphaTransient), red, green, blue);
        }

        p.setShaderFactory(new ShapeDrawable.ShaderFactory() {

            @Override
            public Shader resize(int width, int height) {
                // Both x ends are 0, so the gradient runs straight down and CLAMP spreads each
                // row's color across the full width.
                return new LinearGradient(width * xStart, height * yStart,
                        width * xEnd, height * yEnd, colors, null, Shader.TileMode.CLAMP);
            }
        });

        drawableCache.put(key, p);
        return p;
    }
}
