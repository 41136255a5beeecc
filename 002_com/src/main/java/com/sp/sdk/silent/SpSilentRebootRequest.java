/*
 * Carries the options of a reboot request across a Parcel: three flags, a string and an optional
 * Bundle. Equality compares the flags and u but ignores the Bundle v. hashCode returns 0 for every
 * instance, which stays consistent with equals but puts all instances in one hash bucket.
 */
package com.sp.sdk.silent;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SpSilentRebootRequest implements Parcelable {
    public boolean r;
    public boolean s;
    public boolean t;
    public String u;
    public Bundle v;

    @Override
    public final boolean equals(Object o) {
        boolean equal = false;

        if (o instanceof SpSilentRebootRequest) {
            SpSilentRebootRequest srr = (SpSilentRebootRequest)o;
            // TextUtils.equals treats two null strings as equal, so requests that have no u can
            // still match each other.
            equal = srr != null && this.r == srr.r && this.s == srr.s && this.t == srr.t && TextUtils.equals(
                this.u, srr.u);
        }

        return equal;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("includeSuperSavingMode：");
        sb.append(this.r);
        sb.append(", includeActiveState：");
        sb.append(this.s);
        sb.append(", includeTestMode：");
        sb.append(this.t);
        sb.append(", reason：");
        sb.append(this.u);
        sb.append(", extras: ");
        // A null Bundle prints as the text null instead of throwing.
        sb.append(this.v != null ? this.v.toString() : "null");

        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 or 0. CREATOR treats any nonzero byte as true and must read
        // the three bytes in this same order.
        dest.writeByte((byte)(this.r ? 1 : 0));
        dest.writeByte((byte)(this.s ? 1 : 0));
        dest.writeByte((byte)(this.t ? 1 : 0));

        // writeString and readString both accept null, so a missing u stays null after the round
        // trip.
        dest.writeString(this.u);

        dest.writeBundle(this.v);
    }

    public static final Parcelable.Creator<SpSilentRebootRequest> CREATOR = new Parcelable.Creator<SpSilentRebootRequest>() {
        @Override
        public final SpSilentRebootRequest createFromParcel(Parcel source) {
            SpSilentRebootRequest sr = new SpSilentRebootRequest();

            sr.r = source.readByte() != 0;
            sr.s = source.readByte() != 0;
            sr.t = source.readByte() != 0;
            sr.u = source.readString();
            sr.v = source.readBundle();

            return sr;
        }

        @Override
        public final SpSilentRebootRequest[] newArray(int size) {
            return new SpSilentRebootRequest[size];
        }
    };
}
