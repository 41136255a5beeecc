/*
 * Lets an int-keyed sparse array of Parcelable values travel through a Parcel. writeToParcel
 * writes the entry count, then every key, then every value, all in the same index order. The
 * Parcel constructor reads them back in that order and pairs keys[i] with values[i], so the two
 * methods must change together.
 */
package com.torviria.widget.selectionborder;

import android.annotation.NonNull;
import android.annotation.Nullable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class VParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public VParcelableSparseArray() {
    }

    /**
     * The ClassLoaderCreator overload passes the caller's loader to readParcelableArray. The
     * single-argument overload passes null instead.
     */
    public static final Creator<VParcelableSparseArray> CREATOR = new ClassLoaderCreator<VParcelableSparseArray>() {
        @NonNull
        public VParcelableSparseArray createFromParcel(@NonNull Parcel source, ClassLoader loader) {
            return new VParcelableSparseArray(source, loader);
        }

        @Nullable
        public VParcelableSparseArray createFromParcel(@NonNull Parcel in) {
            return new VParcelableSparseArray(in, null);
        }

        @NonNull
        public VParcelableSparseArray[] newArray(int size) {
            return new VParcelableSparseArray[size];
        }
    };

    public final int describeContents() {
        return 0;
    }

    /**
     * keyAt and valueAt walk the entries in ascending key order, which keeps both arrays aligned
     * by index.
     */
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        int N = this.size();
        int[] keys = new int[N];
        Parcelable[] values = new Parcelable[N];

        for (int i = 0; i < N; ++i) {
            keys[i] = this.keyAt(i);
            values[i] = this.valueAt(i);
        }

        out.writeInt(N);
        out.writeIntArray(keys);
        out.writeParcelableArray(values, flags);
    }

    /**
     * An empty array round-trips as N = 0, which reads an empty key array and inserts nothing.
     */
    public VParcelableSparseArray(@NonNull Parcel source, @Nullable ClassLoader loader) {
        int N = source.readInt();
        int[] keys = new int[N];
        source.readIntArray(keys);
        Parcelable[] values = source.readParcelableArray(loader);
        for (int i = 0; i < N; ++i) {
            put(keys[i], values[i]);
        }
    }
}
