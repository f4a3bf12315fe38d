// Stand-in for the support library's Palette under its shrunk name: the swatches (a colour and the
// number of pixels near it) counted from a bitmap, and for each target the best swatch within its ranges.
package android.support.v7.d;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class b {

    /** A colour and the number of pixels near it. */
    public static final class Swatch {
        public final int rgb;
        public final int population;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        /** Hue in degrees, saturation and lightness from 0 to 1. */
        public float[] hsl() {
            float r = Color.red(rgb) / 255f;
            float g = Color.green(rgb) / 255f;
            float bl = Color.blue(rgb) / 255f;
            float max = Math.max(r, Math.max(g, bl));
            float min = Math.min(r, Math.min(g, bl));
            float delta = max - min;
            float lightness = (max + min) / 2f;
            if (delta == 0f) {
                return new float[]{0f, 0f, lightness};
            }
            float hue = max == r ? ((g - bl) / delta) % 6f : max == g ? (bl - r) / delta + 2f : (r - g) / delta + 4f;
            return new float[]{(hue * 60f + 360f) % 360f, delta / (1f - Math.abs(2f * lightness - 1f)), lightness};
        }
    }

    /** Keeps or drops a colour while the swatches are counted. */
    public interface Filter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    /** Drops near-black and near-white colours. */
    static final Filter DEFAULT_FILTER = (rgb, hsl) -> hsl[2] > 0.05f && hsl[2] < 0.95f;

    /** The swatches. */
    public final List<Swatch> a;
    private final List<c> targets;
    private final Map<c, Swatch> chosen = new HashMap<>();

    /** Gives each target, in order, the best-scoring swatch within its ranges. */
    public b(List<Swatch> swatches, List<c> targets) {
        this.a = new ArrayList<>(swatches);
        this.targets = new ArrayList<>(targets);
        int maxPopulation = 1;
        for (Swatch swatch : this.a) {
            maxPopulation = Math.max(maxPopulation, swatch.population);
        }
        Set<Swatch> taken = new HashSet<>();
        for (c target : this.targets) {
            Swatch best = null;
            float bestScore = Float.NEGATIVE_INFINITY;
            for (Swatch swatch : this.a) {
                float[] hsl = swatch.hsl();
                if (hsl[1] < target.g[0] || hsl[1] > target.g[2] || hsl[2] < target.h[0] || hsl[2] > target.h[2]
                        || (target.j && taken.contains(swatch))) {
                    continue;
                }
                float score = target.i[0] * (1f - Math.abs(hsl[1] - target.g[1]))
                        + target.i[1] * (1f - Math.abs(hsl[2] - target.h[1]))
                        + target.i[2] * swatch.population / maxPopulation;
                if (score > bestScore) {
                    best = swatch;
                    bestScore = score;
                }
            }
            if (best != null) {
                chosen.put(target, best);
                if (target.j) {
                    taken.add(best);
                }
            }
        }
    }

    public List<c> getTargets() {
        return Collections.unmodifiableList(targets);
    }

    /** The swatch chosen for the target, or null. */
    public Swatch getSwatch(c target) {
        return chosen.get(target);
    }

    /** Builder: a() clears the targets, a(target) adds one, the list a holds the filters, b() generates. */
    public static final class a {
        private static final int SAMPLE_AREA = 112 * 112;
        private static final int MAX_COLORS = 16;

        public final List<Filter> a = new ArrayList<>(Collections.singletonList(DEFAULT_FILTER));
        private final Bitmap bitmap;
        private final List<c> targets = new ArrayList<>(Arrays.asList(c.a, c.b, c.c, c.d, c.e, c.f));

        public a(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public a a() {
            targets.clear();
            return this;
        }

        public a a(c target) {
            if (!targets.contains(target)) {
                targets.add(target);
            }
            return this;
        }

        /** Counts the colours of the bitmap, scaled down, in buckets of 4 bits a channel. */
        public b b() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int step = Math.max(1, (int) Math.ceil(Math.sqrt((double) width * height / SAMPLE_AREA)));
            Map<Integer, long[]> buckets = new HashMap<>();
            int[] row = new int[width];
            for (int y = 0; y < height; y += step) {
                bitmap.getPixels(row, 0, width, 0, y, width, 1);
                for (int x = 0; x < width; x += step) {
                    int pixel = row[x];
                    int key = (Color.red(pixel) >> 4) << 8 | (Color.green(pixel) >> 4) << 4 | Color.blue(pixel) >> 4;
                    long[] sums = buckets.computeIfAbsent(key, k -> new long[4]);
                    sums[0]++;
                    sums[1] += Color.red(pixel);
                    sums[2] += Color.green(pixel);
                    sums[3] += Color.blue(pixel);
                }
            }
            List<Swatch> swatches = new ArrayList<>();
            for (long[] sums : buckets.values()) {
                Swatch swatch = new Swatch(Color.rgb((int) (sums[1] / sums[0]), (int) (sums[2] / sums[0]), (int) (sums[3] / sums[0])), (int) sums[0]);
                boolean allowed = true;
                for (Filter filter : this.a) {
                    allowed &= filter.isAllowed(swatch.rgb, swatch.hsl());
                }
                if (allowed) {
                    swatches.add(swatch);
                }
            }
            swatches.sort((one, other) -> other.population - one.population);
            return new b(swatches.subList(0, Math.min(MAX_COLORS, swatches.size())), targets);
        }
    }
}
