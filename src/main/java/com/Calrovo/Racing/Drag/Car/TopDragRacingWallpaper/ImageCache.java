/*
 * getInstance hands out one ImageCache bound to the application context. getDrawable answers from
 * the LRU cache at once when it can. On a miss it queues the decode on a single worker thread and
 * returns null. A successful decode is posted back to the main thread, where it is stored and then
 * handed to the callback, so callers must show a missed photo from the callback.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes asset photos in the background and keeps them in a memory cache, one for the app.
 */
public final class ImageCache {

    public interface DrawableCallback {
        void onDrawableLoaded(BitmapDrawable drawable);
    }

    private static ImageCache instance;

    private final Context context;
    private final LruCache<String, BitmapDrawable> cache;
    /**
     * One worker, so decodes run one at a time in the order they were asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posting through this main-looper handler keeps every cache write and every callback on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCache(Context context) {
        this.context = context;
        // An eighth of the heap, counted in kilobytes.
        cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Sizes are in kilobytes to match the limit; a 256 MB heap gives 262144 / 8 =
                // 32768 KB. Max with 1 makes a bitmap under 1 KB still weigh one unit.
                return Math.max(1, value.getBitmap().getByteCount() / 1024);
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Contexts are compared by reference; when the application context differs, a new cache
        // with an empty LRU and its own worker replaces the old one.
        if (instance == null || instance.context != application) {
            instance = new ImageCache(application);
        }
        return instance;
    }

    /**
     * Gives the cached drawable at once; else null, and the callback gets it on the main thread once loaded.
     */
    public BitmapDrawable getDrawable(final String assetPath, final DrawableCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // Two misses for the same path both queue a decode; each callback runs, and the later put
        // replaces the earlier entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = load(assetPath);
                // A failed decode posts nothing, so the callback is not called for it.
                if (drawable != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cache.put(assetPath, drawable);
                            callback.onDrawableLoaded(drawable);
                        }
                    });
                }
            }
        });
        return null;
    }

    private BitmapDrawable load(String assetPath) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // BitmapSampler's limits are set to the display's pixel size only while it reports none;
        // later loads keep whatever limits it holds.
        if (!BitmapSampler.hasLimits()) {
            BitmapSampler.maxWidth = metrics.widthPixels;
            BitmapSampler.maxHeight = metrics.heightPixels;
        }
        try (InputStream is = context.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapSampler.decodeSampled(is, BitmapSampler.getMaxWidth(), BitmapSampler.getMaxHeight());
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
