/*
 * Opens an apk as a jar and reads its AndroidManifest.xml entry to the end, so that the entry's
 * signer certificates become available. The first certificate's encoded bytes are then turned into
 * a lowercase hex MD5 string. run does this for the file captured at construction and posts the
 * string, or null on any failure, as Message.obj to the handler that sSingletonInternalHandler
 * builds from sLooper. The three-argument constructor must therefore run before any post, so that
 * sLooper is set when the handler is created. run clears sApkFile once the result is posted.
 */
package com.vivo.upgradelibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Computes the MD5 of the apk's first signer certificate off the caller's thread and posts it to a
 * handler on the given looper. Each instance keeps its own file, but the looper and listener are
 * static, so constructing a second instance replaces those of the first.
 */
public class ApkSignatureThread extends Thread {
    static File sApkFile = null;
    static Looper sLooper = null;
    static ApkSignatureThread$ApkSignatureListener sApkSignatureListener = null;
    /**
     * Initialised from the static path when the instance is created. The no-argument constructor
     * therefore picks up whatever path the last three-argument instance left in sApkFile, or null
     * once that instance's run has finished.
     */
    private File mApkFile = sApkFile;
    /**
     * newInstance builds the handler from the value sLooper holds at the moment it is called.
     */
    static Singleton sSingletonInternalHandler = new Singleton() {
        @Override
        protected final ApkSignatureThread$InternalHandler newInstance() {
            return new ApkSignatureThread$InternalHandler(ApkSignatureThread.sLooper);
        }
    };

    public ApkSignatureThread() {
    }

    /**
     * Throws NullPointerException for a null looper, an empty path, a file that does not exist or
     * a null listener. The path check runs before the listener check, so sApkFile has already been
     * overwritten with the new file when a null listener is rejected.
     */
    public ApkSignatureThread(Looper looper, String apkPath, ApkSignatureThread$ApkSignatureListener apkSignatureListener) {
        if (looper == null || TextUtils.isEmpty(apkPath)) {
            throw new NullPointerException("ApkSignatureThread looper params can not be null and apk file should be exists, apkpath is:" + apkPath);
        }
        sApkFile = new File(apkPath);
        if (!sApkFile.exists() || apkSignatureListener == null) {
            throw new NullPointerException("ApkSignatureThread looper params can not be null and apk file should be exists, apkpath is:" + apkPath);
        }
        mApkFile = sApkFile;
        sLooper = looper;
        sApkSignatureListener = apkSignatureListener;
    }

    /**
     * Returns null only when no MD5 provider is available. Otherwise the 16-byte digest becomes a
     * 32-character hex string.
     */
    private String getMd5FromBytes(byte[] bytes) {
        String toCharsString;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bytes, 0, bytes.length);
            toCharsString = toCharsString(instance.digest());
        } catch (NoSuchAlgorithmException e) {
            toCharsString = null;
            return toCharsString;
        }
        return toCharsString;
    }

    /**
     * The entry stream is closed on every path. An IOException while opening or reading the entry
     * yields null, and any other throwable is rethrown after the stream is closed.
     */
    private Certificate[] loadCertificates(JarFile jarFile, JarEntry jarEntry, byte[] buffer) {
        InputStream inputStream = null;
        Certificate[] certificateArr;
        try {
            InputStream entryStream = jarFile.getInputStream(jarEntry);
            try {
                // the entry must be read completely before its certificates are available
                do {
                } while (entryStream.read(buffer, 0, buffer.length) != -1);
                if (jarEntry != null) {
                    certificateArr = jarEntry.getCertificates();
                } else {
                    certificateArr = null;
                }
                if (entryStream != null) {
                    try {
                        entryStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                inputStream = entryStream;
                certificateArr = null;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
                return certificateArr;
            } catch (Throwable throwable) {
                inputStream = entryStream;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
                throw throwable;
            }
        } catch (IOException e) {
            certificateArr = null;
            return certificateArr;
        }
        return certificateArr;
    }

    /**
     * A delay of 0 queues the message at the current time on the handler's looper, so the result
     * is delivered on that looper's thread rather than on this one.
     */
    private void sendMessageToCallerThread(String signature) {
        Handler internalHandler = (Handler) sSingletonInternalHandler.getInstance();
        Message obtainMessage = internalHandler.obtainMessage();
        obtainMessage.obj = signature;
        internalHandler.sendMessageDelayed(obtainMessage, 0);
    }

    /**
     * Each byte yields two lowercase hex digits, high nibble first. Masking with 15 after the
     * shift keeps negative bytes in range: byte 0xff has value -1, (-1 >> 4) & 15 = 15 and -1 & 15
     * = 15, giving "ff".
     */
    public static String toCharsString(byte[] bytes) {
        int length = bytes.length;
        char[] hexChars = new char[(length * 2)];
        char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        for (int i = 0; i < length; i++) {
            int value = bytes[i];
            hexChars[i * 2] = digits[(value >> 4) & 15];
            hexChars[(i * 2) + 1] = digits[value & 15];
        }
        return new String(hexChars);
    }

    /**
     * Returns null for a missing file, and also when the jar cannot be opened, when the manifest
     * entry carries no certificates, or when any step throws. The jar is closed in every case.
     */
    public String getSignaturesFromApk(File file) {
        String signature = null;
        if (file.exists()) {
            JarFile jarFile = null;
            try {
                jarFile = new JarFile(file);
                // The 8192-byte buffer only serves to drain the entry; its contents are discarded.
                Certificate[] certificates = loadCertificates(jarFile, jarFile.getJarEntry("AndroidManifest.xml"), new byte[8192]);
                if (certificates != null && certificates.length > 0) {
                    signature = getMd5FromBytes(certificates[0].getEncoded());
                }
            } catch (Exception e) {
            } finally {
                if (jarFile != null) {
                    try {
                        jarFile.close();
                    } catch (IOException e) {
                    }
                }
            }
            return signature;
        }
        return null;
    }

    @Override
    public void run() {
        sendMessageToCallerThread(getSignaturesFromApk(mApkFile));
        // Clearing the static path after posting means that a no-argument instance created later
        // starts with a null file.
        sApkFile = null;
    }
}
