/*
 * Carries a scene event across a Parcel: a caller record, three ints and an optional Bundle.
 * writeToParcel and CREATOR have no version marker, so any added field has to go into both at the
 * same position.
 */
package com.sp.sdk.scene;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.sp.sdk.SpCallerRecord;

public class SpSceneEventRecord implements Parcelable {
	public SpCallerRecord r;
	public int s;
	public int t;
	public int u;
	public Bundle v;

	@Override 
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("caller:[");
		// toString needs r to be non-null because it calls r.toString() directly, while the Parcel
		// path accepts a null caller.
		sb.append(this.r.toString());
		sb.append("], major: ");
		sb.append(this.s);
		sb.append(", minor: ");
		sb.append(this.t);
	    sb.append(", entry: ");
		sb.append(this.u);
	    sb.append(", extra: ");
	    sb.append(this.v != null ? this.v.toString() : "null");

		return sb.toString();
	}

	@Override 
	public int describeContents() {
		return 0;
	}

	@Override 
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedObject writes a presence flag before the object, and readTypedObject uses that
		// flag to return null for a null caller.
		dest.writeTypedObject(this.r, 0 /*flags*/);
		dest.writeInt(this.s);
		dest.writeInt(this.t);
		dest.writeInt(this.u);
		dest.writeBundle(this.v);
	}

	public static final Parcelable.Creator<SpSceneEventRecord> CREATOR = new Parcelable.Creator<SpSceneEventRecord>() {
	    @Override
		public SpSceneEventRecord createFromParcel(Parcel source) {
			SpSceneEventRecord ser = new SpSceneEventRecord();

			ser.r = source.readTypedObject(SpCallerRecord.CREATOR);
			ser.s = source.readInt();
			ser.t = source.readInt();
			ser.u = source.readInt();
			ser.v = source.readBundle();

			return ser;
		}

	    @Override
		public SpSceneEventRecord[] newArray(int size) {
			return new SpSceneEventRecord[size];
		}
	};
}
