/*
 * Holds the result of a native cipher call: an error code, a key version, and byte arrays for
 * output, public key hash, IV, additional data, MAC and public key. Each field has a plain getter
 * and setter.
 */
package com.vivo.seckeysdk.utils;

import app.crypto2.Logger2;

/**
 * 响应包
 */
public class NativeResponse {
  /**
   * Starts at 0, and every array field below starts as null until its setter is called.
   */
  private int err = 0;
  //返回密钥版本
  private int keyVersion = 0;

  //输出数据
  private byte[] output = null;
  //公钥hash
  private byte[] pubicKeyHash = null;

  public byte[] getIV() {
    return this.iv;
  }

  public void setIV(byte[] iv) {
    this.iv = iv;
  }

  public int getErr() {
    return err;
  }

  public int getKeyVersion() {
    return this.keyVersion;
  }

  public void setErr(int err) {
    this.err = err;
  }

  public void setKeyVersion(int keyVersion) {
    this.keyVersion = keyVersion;
  }

  public byte[] getOutput() {
    return output;
  }

  public byte[] getPubicKeyHash() {
    return pubicKeyHash;
  }

  /**
   * Null or empty output is only logged at debug level. It is still stored, so getOutput can
   * return null or an empty array.
   */
  public void setOutput(byte[] output) {
    if (output == null || output.length == 0) {
      Logger2.debug("SecurityKey", "output is null");
    }
    this.output = output;
  }

  public void setPubicKeyHash(byte[] pubicKeyHash) {
    this.pubicKeyHash = pubicKeyHash;
  }
  //iv
  private byte[] iv = null;
  //附加数据
  private byte[] additionalData = null;
  //计算的mac
  private byte[] galoisMAC = null;
  //sdk里保存的公钥
  private byte[] eccPublicKey = null;

  public byte[] getAdditionalData() {
    return additionalData;
  }

  public byte[] getEccPublicKey() {
    return eccPublicKey;
  }

  public byte[] getGaloisMAC() {
    return galoisMAC;
  }

  public void setAdditionalData(byte[] additionalData) {
    this.additionalData = additionalData;
  }

  public void setEccPublicKey(byte[] eccPublicKey) {
    this.eccPublicKey = eccPublicKey;
  }

  public void setGaloisMAC(byte[] galoisMAC) {
    this.galoisMAC = galoisMAC;
  }

  /**
   * Only err, key version, output and public key hash appear, and null or empty arrays are
   * skipped. Bytes become text with the platform default charset, so binary data may print as
   * unreadable characters.
   */
  public String toString() {
    String str = "err:" + err + ";";
    str += "key version:" + keyVersion + ";";
    if (output != null && !(output.length == 0)) {
      str += "output:" + new String(output) + ";";
    }
    if (pubicKeyHash != null && !(pubicKeyHash.length == 0)) {
      str += "pubicKeyHash:" + new String(pubicKeyHash) + ";";
    }
    return str;

  }
}
