/*
 * Carries the inputs of one native cipher call as a mutable bean: two int type codes, a key
 * version and five byte arrays, each with a plain getter and setter and no checks.
 */
package com.vivo.seckeysdk.utils;

/** What the native cipher is asked to do: the operation, the algorithm, the key version and the data with its parameters. */
public class NativeRequest {
    /**
     * Unset ints stay 0 and unset arrays stay null, and nothing fills in defaults, so whoever
     * reads the request must handle both.
     */
    private int operateType;
    private int encryptType;
    private int keyVersion;
    private byte[] data;
    private byte[] iv;
    private byte[] additionalData;
    private byte[] galoisMAC;
    private byte[] eccPublicKey;

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public void setKeyVersion(int keyVersion) {
        this.keyVersion = keyVersion;
    }

    public byte[] getData() {
        // Returns the stored array itself, so writes through it reach this request.
        return data;
    }

    public void setData(byte[] data) {
        // Stores the caller's array rather than a copy, as every array setter here does; changing
        // the array afterwards changes the request.
        this.data = data;
    }

    public byte[] getIV() {
        return iv;
    }

    public void setIV(byte[] iv) {
        this.iv = iv;
    }

    public byte[] getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(byte[] additionalData) {
        this.additionalData = additionalData;
    }

    public byte[] getGaloisMAC() {
        return galoisMAC;
    }

    public void setGaloisMAC(byte[] galoisMAC) {
        this.galoisMAC = galoisMAC;
    }

    public byte[] getEccPublicKey() {
        return eccPublicKey;
    }

    public void setEccPublicKey(byte[] eccPublicKey) {
        this.eccPublicKey = eccPublicKey;
    }
}
