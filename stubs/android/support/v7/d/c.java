// Stand-in for the support library's palette Target under its shrunk name: the ranges of saturation and
// lightness that a swatch must fall in, the values it aims at, and how much each counts.
package android.support.v7.d;

public final class c {
    /** Saturation: minimum, target, maximum. */
    public final float[] g;
    /** Lightness: minimum, target, maximum. */
    public final float[] h;
    /** Weights of saturation, lightness and population. */
    public final float[] i;
    /** Exclusive: takes no swatch that an earlier target took. */
    public final boolean j;

    private static final float[] WEIGHTS = {0.25f, 0.5f, 0.25f};
    private static final float[] VIBRANT = {0.35f, 1f, 1f};
    private static final float[] MUTED = {0f, 0.3f, 0.4f};
    private static final float[] LIGHT = {0.55f, 0.75f, 1f};
    private static final float[] NORMAL = {0.3f, 0.5f, 0.7f};
    private static final float[] DARK = {0f, 0.25f, 0.45f};

    /** Light vibrant. */
    public static final c a = new c(VIBRANT, LIGHT, WEIGHTS, true);
    /** Vibrant. */
    public static final c b = new c(VIBRANT, NORMAL, WEIGHTS, true);
    /** Dark vibrant. */
    public static final c c = new c(VIBRANT, DARK, WEIGHTS, true);
    /** Light muted. */
    public static final c d = new c(MUTED, LIGHT, WEIGHTS, true);
    /** Muted. */
    public static final c e = new c(MUTED, NORMAL, WEIGHTS, true);
    /** Dark muted. */
    public static final c f = new c(MUTED, DARK, WEIGHTS, true);

    public c(float[] saturation, float[] lightness, float[] weights, boolean exclusive) {
        g = saturation.clone();
        h = lightness.clone();
        i = weights.clone();
        j = exclusive;
    }
}
