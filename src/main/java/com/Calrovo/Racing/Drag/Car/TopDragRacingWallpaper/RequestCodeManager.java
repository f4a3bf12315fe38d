/*
 * Keeps a process-wide request code counter in an AtomicInteger and stores it under one key in the
 * default SharedPreferences. initRequestCode seeds the counter once: from the stored value, or
 * from the current time when nothing is stored. persistRequestCode writes the counter back only
 * when it differs from the last value saved in this process.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCodeManager {

    public static void initRequestCode(Context context) {
        // Seeding happens only while the counter is 0, so repeated calls keep the current value.
        if (requestCodeCounter.get() == 0) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences != null) {
                int lastCode = preferences.getInt(KEY_LAST_REQUEST_CODE, 0);
                if (lastCode != 0) {
                    requestCodeCounter.set(lastCode);
                } else {
                    // The mask keeps the low 32 bits of the millisecond clock. The cast can give a
                    // negative int, and a result of 0 leaves the counter unseeded.
                    int baseCode = (int) (System.currentTimeMillis() & 0xffffffffL);
                    requestCodeCounter.set(baseCode);
                }
            }
        }
    }
    public static void persistRequestCode(Context context) {
        if (requestCodeCounter.get() != savedRequestCode) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences != null) {
                // Zero is bumped to 1 before saving because a stored 0 reads back as nothing saved
                // in initRequestCode. While both values are 0, the outer check skips the write
                // entirely.
                if (requestCodeCounter.get() == 0) {
                    requestCodeCounter.incrementAndGet();
                }
                preferences.edit().putInt(KEY_LAST_REQUEST_CODE, requestCodeCounter.get()).apply();
                savedRequestCode = requestCodeCounter.get();
            }
        }
    }

    private static final String KEY_LAST_REQUEST_CODE = "last_request_code";
    private static final AtomicInteger requestCodeCounter = new AtomicInteger(0);

    /**
     * Starts at 0 and is updated only after a write, so it mirrors the last value this process
     * stored.
     */
    private static int savedRequestCode;
}
