/*
 * Carries the outcome of one secure-key operation: a result code plus optional output data, key
 * version, unique id, public key hash and an update flag. It can cross process boundaries as a
 * Parcelable, writing and reading the six fields in one fixed order.
 */
package com.vivo.seckeysdk.platform.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class VivoSecurityKeyResult implements Parcelable {
    public static final Parcelable.Creator<VivoSecurityKeyResult> CREATOR = new Parcelable.Creator<VivoSecurityKeyResult>() {
        @Override // android.os.Parcelable.Creator
        public final VivoSecurityKeyResult createFromParcel(Parcel parcel) {
            return new VivoSecurityKeyResult(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final VivoSecurityKeyResult[] newArray(int size) {
            return new VivoSecurityKeyResult[size];
        }
    };
    public final int resultCode;
    public final byte[] operateData;
    public final int keyVersion;
    public final String uniqueId;
    public final byte[] publicKeyHash;
    public final int needUpdateKey;

    /**
     * Error-only form, used with codes such as -201 and -1000; keyVersion and needUpdateKey become
     * -1 and every reference field null.
     */
    public VivoSecurityKeyResult(int resultCode) {
        this.resultCode = resultCode;
        this.operateData = null;
        this.keyVersion = -1;
        this.uniqueId = null;
        this.publicKeyHash = null;
        this.needUpdateKey = -1;
    }

    public VivoSecurityKeyResult(int resultCode, byte[] operateData, int keyVersion, String uniqueId, byte[] publicKeyHash, int needUpdateKey) {
        this.resultCode = resultCode;
        this.operateData = operateData;
        this.keyVersion = keyVersion;
        this.uniqueId = uniqueId;
        this.publicKeyHash = publicKeyHash;
        this.needUpdateKey = needUpdateKey;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every following field.
     */
    protected VivoSecurityKeyResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        this.operateData = parcel.createByteArray();
        this.keyVersion = parcel.readInt();
        this.uniqueId = parcel.readString();
        this.publicKeyHash = parcel.createByteArray();
        this.needUpdateKey = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // A null parcel writes nothing instead of throwing.
        if (parcel != null) {
            parcel.writeInt(this.resultCode);
            parcel.writeByteArray(this.operateData);
            parcel.writeInt(this.keyVersion);
            parcel.writeString(this.uniqueId);
            parcel.writeByteArray(this.publicKeyHash);
            parcel.writeInt(this.needUpdateKey);
        }
    }
}
