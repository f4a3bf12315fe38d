/*
 * Checks that one PaletteStreamDecoder, built on SerializedPaletteDecoder and a BitmapFactory
 * decoder, turns PNGs of coloured stripes drawn with ImageIO into swatches and targets. It also
 * checks that the same decoder reads back what PaletteResourceEncoder writes. Further tests cover
 * CallbackPaletteTarget passing its result to a listener, and GlideConfiguration's decode format.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.d.b;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    /**
     * Order matters here: assertEquals on lists compares element by element, so getTargets must
     * return these eight targets in this order.
     */
    static final List<android.support.v7.d.c> TARGETS = Arrays.asList(PaletteTargets.FIRST_TARGET, PaletteTargets.SECOND_TARGET,
            PaletteTargets.THIRD_TARGET, PaletteTargets.FOURTH_TARGET, PaletteTargets.FIFTH_TARGET, PaletteTargets.SIXTH_TARGET,
            PaletteTargets.SEVENTH_TARGET, PaletteTargets.EIGHTH_TARGET);

    /** What Glide hands in: a bitmap decoder on BitmapFactory. */
    static final e<InputStream, Bitmap> BITMAPS = new e<InputStream, Bitmap>() {
        @Override
        public String a() {
            return "BitmapFactory";
        }

        @Override
        public l<Bitmap> a(InputStream source, int width, int height) {
            return new c_2<>(BitmapFactory.decodeStream(source));
        }
    };

    static final PaletteStreamDecoder DECODER = new PaletteStreamDecoder(new SerializedPaletteDecoder(), BITMAPS);

    /** A PNG of vertical stripes, each colour as wide as its count. */
    static InputStream png(int[] colours, int[] widths) throws IOException {
        // The image is as wide as all the stripes together and 20 rows high; widths 30, 20 and 10
        // give 60x20, the size passed to the decoder below.
        BufferedImage image = new BufferedImage(Arrays.stream(widths).sum(), 20, BufferedImage.TYPE_INT_RGB);
        // x += widths[i++] reads widths[i] before the increment, so x moves to the left edge of
        // the next stripe once stripe i is filled.
        for (int i = 0, x = 0; i < colours.length; x += widths[i++]) {
            for (int dx = 0; dx < widths[i] * 20; dx++) {
                // dx walks the stripe's width times 20 pixels, row by row: for a stripe 30 wide,
                // dx 45 lands on column x + 15 of row 1.
                image.setRGB(x + dx % widths[i], dx / widths[i], colours[i]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    static List<Integer> colours(b palette) {
        List<Integer> colours = new ArrayList<>();
        for (b.Swatch swatch : palette.a) {
            colours.add(swatch.rgb & 0xFFFFFF);
        }
        return colours;
    }

    static String describe(b.Swatch swatch) {
        return swatch == null ? "none" : Integer.toHexString(swatch.rgb) + " x" + swatch.population;
    }

    @Test
    public void buildsAPaletteFromImageData() throws Exception {
        // The expected order follows the stripes' pixel counts: 30, 20 and 10 columns times 20
        // rows, that is 600, 400 and 200.
        b palette = (b) DECODER.a(png(new int[]{0xE02020, 0x2060C0, 0x808080}, new int[]{30, 20, 10}), 60, 20).a();
        assertEquals(Arrays.asList(0xE02020, 0x2060C0, 0x808080), colours(palette));
        assertEquals(TARGETS, palette.getTargets());
        assertEquals(0xE02020, palette.getSwatch(PaletteTargets.SECOND_TARGET).rgb & 0xFFFFFF);
    }

    @Test
    public void anAllBlackImageIsBuiltAgainWithoutFilters() throws Exception {
        b palette = (b) DECODER.a(png(new int[]{0}, new int[]{40}), 40, 20).a();
        assertEquals(Arrays.asList(0), colours(palette));
        // The single swatch counts all 800 pixels, so none of the black pixels is dropped.
        assertEquals(40 * 20, palette.a.get(0).population);
    }

    @Test
    public void aStoredPaletteReadsBack() throws Exception {
        b palette = (b) DECODER.a(png(new int[]{0xF0E0A0, 0x304020, 0x20C040}, new int[]{5, 10, 15}), 30, 20).a();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteResourceEncoder(new SerializedPaletteEncoder()).a(new c_2<>(palette), out));
        // The stored form must start with a zero byte; the next step hands these bytes to the same
        // decoder that read the PNG.
        assertEquals(0, out.toByteArray()[0]);

        b read = (b) DECODER.a(new ByteArrayInputStream(out.toByteArray()), 30, 20).a();
        assertEquals(colours(palette), colours(read));
        assertEquals(TARGETS, read.getTargets());
        for (android.support.v7.d.c target : TARGETS) {
            assertEquals(describe(palette.getSwatch(target)), describe(read.getSwatch(target)));
        }
        // Four bytes that open with the same zero byte but hold no palette must fail with this
        // message rather than return a result.
        IOException e = assertThrows(IOException.class, () -> DECODER.a(new ByteArrayInputStream(new byte[]{0, 1, 2, 3}), 1, 1));
        assertEquals("Cannot read palette", e.getMessage());
    }

    @Test
    public void aTargetHandsThePaletteToItsListener() {
        b palette = new b(new ArrayList<>(), TARGETS);
        int[] size = new int[2];
        b[] received = new b[1];
        CallbackPaletteTarget target = new CallbackPaletteTarget(resource -> received[0] = resource);
        target.a((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        // The size callback has already run by the time a returns, with Integer.MIN_VALUE for both
        // width and height.
        assertArrayEquals(new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE}, size);
        target.a(palette, null);
        assertSame(palette, received[0]);
        new CallbackPaletteTarget(null).a(palette, null);
    }

    @Test
    public void glideIsAskedForArgb8888() {
        GlideBuilder builder = new GlideBuilder();
        new GlideConfiguration().a(builder);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, builder.g);
    }
}
