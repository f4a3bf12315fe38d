/*
 * Parcelable type with no state: writeToParcel writes nothing and CREATOR builds a fresh instance
 * without reading the parcel, so every instance that makes a round trip comes back the same.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public final AudioItem createFromParcel(Parcel parcel) {
            return new AudioItem((byte) 0);
        }

        @Override
        public final AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    private AudioItem() {
    }

    /**
     * The byte argument is ignored and the call simply delegates to the private constructor.
     */
    AudioItem(byte b) {
        this();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
