/*
 * Serializes an int-keyed sparse array of Parcelable values into a Parcel and rebuilds it from
 * one. The write side emits the size, then the key array, then the value array, in index order.
 * The reading constructor consumes them in that same sequence and puts each key with the value at
 * the same index, so a change to one side needs the matching change on the other.
 */
package com.torviria.widget.vbadgedrawable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * RestrictTo marks this class for use only within its library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public ParcelableSparseArray() {
    }

    /**
     * The two createFromParcel overloads differ only in the class loader they pass for reading the
     * values. The plain overload passes null.
     */
    public static final Creator<ParcelableSparseArray> CREATOR = new ClassLoaderCreator<ParcelableSparseArray>() {
        @NonNull
        public ParcelableSparseArray createFromParcel(@NonNull Parcel source, ClassLoader loader) {
            return new ParcelableSparseArray(source, loader);
        }

        @Nullable
        public ParcelableSparseArray createFromParcel(@NonNull Parcel in) {
            return new ParcelableSparseArray(in, null);
        }

        @NonNull
        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }
    };

    public final int describeContents() {
        return 0;
    }

    /**
     * Copies the entries into parallel arrays first, because the Parcel write calls take whole
     * arrays. keyAt and valueAt give matching entries in ascending key order.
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
     * N must equal the length written for the keys, since the int array is read into a buffer of
     * exactly that size. A zero count leaves the array empty.
     */
    public ParcelableSparseArray(@NonNull Parcel source, @Nullable ClassLoader loader) {
        int N = source.readInt();
        int[] keys = new int[N];
        source.readIntArray(keys);
        Parcelable[] values = source.readParcelableArray(loader);
        for (int i = 0; i < N; ++i) {
            put(keys[i], values[i]);
        }
    }
}
