/*
 * Carries a speed-up request across a Parcel: a caller record, five flags, excluded user ids and
 * package names, a string, an optional Bundle and an optional observer callback. writeToParcel and
 * CREATOR must keep the same field order. The observer cannot be flattened, so it travels as its
 * Binder and CREATOR rebuilds it. CREATOR uses the local object when the Binder lives in the
 * reading process and a proxy otherwise.
 */
package com.sp.sdk.speedup;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.sp.sdk.SpCallerRecord;

import misc.SpMiscConstants;
import misc.SpMiscObserver;
import misc.SpMiscObserverProxy;

import log.util.FreLog;

import java.util.Arrays;

public class SpeedUpRequestRecord implements Parcelable {
	public SpCallerRecord r;
	public boolean s;
	public boolean t;
	public boolean u;
	public boolean v;
	public boolean w;
	public int[] x;
	public String[] y;
	public String z;
	public Bundle A;
	public SpMiscObserver B;

	@Override 
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("caller:[");
		// toString needs r to be non-null because it calls r.toString() directly. Arrays.toString
		// prints a null array as null.
		sb.append(this.r.toString());
		sb.append("], needRemoveTask: ");
		sb.append(this.s);
		sb.append(", includeLockedTasks: ");
		sb.append(this.t);
	    sb.append(", includeVisibleApps: ");
		sb.append(this.u);
	    sb.append(", includePerceptibleApps: ");
		sb.append(this.v);
		sb.append(", showResult: ");
		sb.append(this.w);
	    sb.append(", excludedUserId: ");
		sb.append(Arrays.toString(this.x));
	    sb.append(", excludedPkgNames: ");
		sb.append(Arrays.toString(this.y));
	    sb.append(", reason: ");
		sb.append(this.z);
	    sb.append(", extras: ");
	    sb.append(this.A != null ? this.A.toString() : "null");
	    sb.append(", callback: ");
	    sb.append(this.B);

		return sb.toString();
	}

	@Override 
	public int describeContents() {
		return 0;
	}

	@Override 
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedObject(this.r, flags);
		// Flags go out as ints of 1 or 0. CREATOR treats only 1 as true, so both sides must agree
		// on this encoding.
		dest.writeInt(this.s ? 1 : 0);
		dest.writeInt(this.t ? 1 : 0);
		dest.writeInt(this.u ? 1 : 0);
		dest.writeInt(this.v ? 1 : 0);
		dest.writeInt(this.w ? 1 : 0);
		// writeIntArray and writeStringArray record a null array as length -1. createIntArray and
		// createStringArray turn that back into null, not into an empty array.
		dest.writeIntArray(this.x);
		dest.writeStringArray(this.y);

		FreLog.writeNullableString(dest, this.z);

		dest.writeBundle(this.A);

		IInterface binder = this.B;
		// A null observer is sent as a null Binder, which CREATOR maps back to a null observer.
		dest.writeStrongBinder(binder != null ? binder.asBinder() : null);
	}

	public static final Parcelable.Creator<SpeedUpRequestRecord> CREATOR = new Parcelable.Creator<SpeedUpRequestRecord>() {
	    @Override
		public SpeedUpRequestRecord createFromParcel(Parcel source) {
			SpeedUpRequestRecord surr = new SpeedUpRequestRecord();
			surr.r = source.readTypedObject(SpCallerRecord.CREATOR);
			surr.s = source.readInt() == 1;
			surr.t = source.readInt() == 1;
			surr.u = source.readInt() == 1;
			surr.v = source.readInt() == 1;
			surr.w = source.readInt() == 1;
			surr.x = source.createIntArray();
			surr.y = source.createStringArray();
			surr.z = FreLog.readNullableString(source);
			surr.A = source.readBundle();
			IBinder binder = source.readStrongBinder();
			int constant = SpMiscConstants.value;
			SpMiscObserver observer;
			if (binder == null) {
				observer = null;
			} else {
				// a local implementation is used directly, a remote one through a proxy
				IInterface localInterface = binder.queryLocalInterface("com.vivo.common.SpMiscObserver");
				// queryLocalInterface finds an object only for a Binder that lives in this process
				// and was registered under this descriptor. The instanceof test guards the cast,
				// so an object of another interface type also ends up in the proxy.
				if (localInterface != null && localInterface instanceof SpMiscObserver) {
					Log.i("SuperProcessSdk", "observer local same package");
					observer = (SpMiscObserver) localInterface;
				} else {
					Log.i("SuperProcessSdk", "observer remote diff package");
					observer = new SpMiscObserverProxy(binder);
				}
			}
			surr.B = observer;
			return surr;
		}

	    @Override
		public SpeedUpRequestRecord[] newArray(int size) {
			return new SpeedUpRequestRecord[size];
		}
	};
}
