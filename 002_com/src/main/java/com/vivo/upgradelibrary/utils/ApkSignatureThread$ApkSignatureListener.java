package com.vivo.upgradelibrary.utils;

/** Receives the MD5 of an apk's signer certificate (null when it could not be read). */
public interface ApkSignatureThread$ApkSignatureListener {

    void onApkSignature(String signature);
}
