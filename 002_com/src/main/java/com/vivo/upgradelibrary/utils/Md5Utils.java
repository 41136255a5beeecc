package com.vivo.upgradelibrary.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests of bytes, text and files, as the upgrade requests report them. */
public final class Md5Utils {
    private Md5Utils() {
    }

    /** The lower-case hex MD5 of the bytes; null when MD5 is unavailable. */
    public static String getMd5FromBytes(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes, 0, bytes.length);
            return ApkSignatureThread.toCharsString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * A 64-bit number for the text: the first eight bytes of its MD5, big-endian. Null or empty
     * text (no signature read) gives 0.
     */
    public static long hashMd5(String text) {
        if (text == null || text.length() == 0) {
            return 0L;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            long value = 0L;
            for (int i = 0; i < 8; i++) {
                value = (value << 8) | (md5[i] & 0xff);
            }
            return value;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The lower-case hex MD5 of the file's content; null when it can't be read. */
    public static String calculateMdFive(String filePath) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(filePath);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return ApkSignatureThread.toCharsString(digest.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
