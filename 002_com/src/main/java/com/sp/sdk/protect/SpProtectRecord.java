/*
 * Carries one process's protection settings across a Parcel. writeToParcel emits a leading format
 * int of 1 and then every field in a fixed order, and CREATOR reads them back in that same order.
 * Identity rests on r, s and t alone, so two records that differ only in the levels, the strings A
 * and B, or the Bundle are equal and share a hash.
 */
package com.sp.sdk.protect;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import log.util.FreLog;

import java.util.Objects;

public class SpProtectRecord implements Parcelable {
	public String r;
	public String s;
	public int t;
	public int u;
	public int v;
	public int w;
	public int x;
	public int y;
	public int z;
	public String A;
	public String B;
	public Bundle C;

	@Override 
	public final boolean equals(Object o) {
		boolean equal = false;

		if (o != null) {
			if (o instanceof SpProtectRecord) {
				SpProtectRecord sr = (SpProtectRecord)o;
				// Objects.equals treats two null strings as equal. The fields compared here must
				// stay the same as those hashed in hashCode, or hash-based collections would lose
				// records.
				equal = this.t == sr.t && Objects.equals(this.r, sr.r) && Objects.equals(this.s, sr.s);
			}
		}

		return equal;
	}

	@Override 
	public final int hashCode() {
		return Objects.hash(this.r, this.s, this.t);
	}

	@Override 
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("pkgName: ");
		sb.append(this.r);
		sb.append(", procName: ");
		sb.append(this.s);
		sb.append(", uid: ");
		sb.append(this.t);
		sb.append(", memoryProtectLevel: ");
		sb.append(this.u);
		sb.append(", speedUpProtectLevel: ");
		sb.append(this.v);
		sb.append(", pemProtectLevel: ");
		sb.append(this.w);
		sb.append(", timeout: ");
		sb.append(this.x);
		sb.append(", pullUp: ");
		// y is printed as a boolean, so any nonzero value shows as true.
		sb.append(this.y != 0);
		sb.append(", pullUp level: ");
		sb.append(this.z);
		sb.append(", class: ");
		sb.append(this.A);
		sb.append(", action: ");
		sb.append(this.B);
		sb.append(", extra: ");
		sb.append(this.C != null ? this.C.toString() : "");

		return sb.toString();
	}

	@Override 
	public int describeContents() {
		return 0;
	}

	@Override 
	public void writeToParcel(Parcel dest, int flags) {
		// Format marker checked by CREATOR. Every field below must be written in exactly the order
		// CREATOR reads it, because a Parcel carries no field names.
		dest.writeInt(1);

		FreLog.writeNullableString(dest, this.r);
		FreLog.writeNullableString(dest, this.s);

		dest.writeInt(this.t);
		dest.writeInt(this.u);
		dest.writeInt(this.v);
		dest.writeInt(this.w);
		dest.writeInt(this.x);
		dest.writeInt(this.y);
		dest.writeInt(this.z);

		FreLog.writeNullableString(dest, this.A);
		FreLog.writeNullableString(dest, this.B);

		// writeBundle accepts null and readBundle then yields null, so an absent extra round-trips
		// as null.
		dest.writeBundle(this.C);
	}

	public static final Parcelable.Creator<SpProtectRecord> CREATOR = new Parcelable.Creator<SpProtectRecord>() {
		@Override
		public final SpProtectRecord createFromParcel(Parcel source) {
			SpProtectRecord sr = new SpProtectRecord();

			final int version = source.readInt();
			// A marker below 1 returns a record with default fields (null strings, zero ints) and
			// reads nothing more from the Parcel.
			if (version >= 1) {
				sr.r = FreLog.readNullableString(source);
				sr.s = FreLog.readNullableString(source);

				sr.t = source.readInt();
				sr.u = source.readInt();
				sr.v = source.readInt();
				sr.w = source.readInt();
				sr.x = source.readInt();
				sr.y = source.readInt();
				sr.z = source.readInt();

				sr.A = FreLog.readNullableString(source);
				sr.B = FreLog.readNullableString(source);

				sr.C = source.readBundle();
			}

			return sr;
		}

		@Override
		public final SpProtectRecord[] newArray(int size) {
			return new SpProtectRecord[size];
		}
	};
}
