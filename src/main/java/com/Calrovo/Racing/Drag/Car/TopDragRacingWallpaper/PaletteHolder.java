/*
 * Carries an android.support.v7.d.b palette through Java serialization. writeObject stores the
 * swatches as rgb and population int pairs, then one string key per target. readObject reads these
 * back in the same order and builds a new palette from them. Targets are stored only as keys made
 * by targetKey. The static targetsByKey table maps those keys back to six android.support.v7.d.c
 * constants and the eight PaletteTargets, so only targets in that table survive a round trip.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable wrapper for palette; targetsByKey is static, so it never goes into the serialized
 * form.
 */
final class PaletteHolder implements Serializable {

    /**
     * Two targets that produce the same key share one entry, and the later put wins, so reading
     * that key restores the later target.
     */
    private static final Map<String, android.support.v7.d.c> targetsByKey;

    static {
        // Both the library constants and PaletteTargets are registered, so palettes carrying
        // either kind keep those targets after deserialization.
        targetsByKey = new HashMap<>();

        targetsByKey.put(targetKey(android.support.v7.d.c.b),
                android.support.v7.d.c.b);
        targetsByKey.put(targetKey(android.support.v7.d.c.a),
                android.support.v7.d.c.a);
        targetsByKey.put(targetKey(android.support.v7.d.c.c),
                android.support.v7.d.c.c);
        targetsByKey.put(targetKey(android.support.v7.d.c.e),
                android.support.v7.d.c.e);
        targetsByKey.put(targetKey(android.support.v7.d.c.f),
                android.support.v7.d.c.f);
        targetsByKey.put(targetKey(android.support.v7.d.c.d),
                android.support.v7.d.c.d);

        targetsByKey.put(targetKey(PaletteTargets.FIRST_TARGET),
                PaletteTargets.FIRST_TARGET);
        targetsByKey.put(targetKey(PaletteTargets.SECOND_TARGET),
                PaletteTargets.SECOND_TARGET);
        targetsByKey.put(targetKey(PaletteTargets.THIRD_TARGET),
                PaletteTargets.THIRD_TARGET);
        targetsByKey.put(targetKey(PaletteTargets.FOURTH_TARGET),
                PaletteTargets.FOURTH_TARGET);
        targetsByKey.put(targetKey(PaletteTargets.FIFTH_TARGET),
                PaletteTargets.FIFTH_TARGET);
        targetsByKey.put(targetKey(PaletteTargets.SIXTH_TARGET),
                PaletteTargets.SIXTH_TARGET);
        targetsByKey.put(targetKey(PaletteTargets.SEVENTH_TARGET),
                PaletteTargets.SEVENTH_TARGET);
        targetsByKey.put(targetKey(PaletteTargets.EIGHTH_TARGET),
                PaletteTargets.EIGHTH_TARGET);
    }
    /**
     * Not final because readObject assigns a freshly built palette. writeObject reads it without a
     * null check, so it must be non-null when serialized.
     */
    android.support.v7.d.b palette;
    public PaletteHolder(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    // The palette is not Serializable: its swatches and its targets' keys are written instead.
    private void writeObject(ObjectOutputStream out) throws IOException {
        // palette.a is iterated directly as the swatch collection, and its size is written first
        // so readObject knows how many pairs follow.
        out.writeInt(palette.a.size());
        for (android.support.v7.d.b.Swatch swatch : palette.a) {
            out.writeInt(swatch.rgb);
            out.writeInt(swatch.population);
        }
        out.writeInt(palette.getTargets().size());
        for (android.support.v7.d.c target : palette.getTargets()) {
            out.writeUTF(targetKey(target));
        }
    }

    // Rebuilds the palette from the swatches and the targets found in targetsByKey; unknown keys are skipped.
    private void readObject(ObjectInputStream in) throws IOException {
        List<android.support.v7.d.b.Swatch> swatches = new ArrayList<>();
        // The count is consumed by counting down, and a zero or negative count reads no swatches.
        for (int n = in.readInt(); n > 0; n--) {
            // Arguments are evaluated left to right, so the first readInt is rgb and the second is
            // population, matching the write order.
            swatches.add(new android.support.v7.d.b.Swatch(in.readInt(), in.readInt()));
        }
        List<android.support.v7.d.c> targets = new ArrayList<>();
        for (int n = in.readInt(); n > 0; n--) {
            android.support.v7.d.c target = targetsByKey.get(in.readUTF());
            if (target != null) {
                targets.add(target);
            }
        }
        palette = new android.support.v7.d.b(swatches, targets);
    }

    // Builds a lookup key from the target's parameters.
    private static String targetKey(android.support.v7.d.c target) {
        // Ten values are joined by underscores in the fixed order j, i[2], i[1], h[0], h[1], h[2],
        // i[0], g[0], g[1], g[2]. Changing the order or format changes every key, and keys written
        // before the change would no longer be found on read.
        StringBuilder builder = new StringBuilder();

        builder.append(target.j).append("_");
        builder.append(target.i[2]).append("_");
        builder.append(target.i[1]).append("_");
        builder.append(target.h[0]).append("_");
        builder.append(target.h[1]).append("_");
        builder.append(target.h[2]).append("_");
        builder.append(target.i[0]).append("_");
        builder.append(target.g[0]).append("_");
        builder.append(target.g[1]).append("_");
        builder.append(target.g[2]);

        return builder.toString();
    }

}
