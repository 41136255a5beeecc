/*
 * Computes an apk's signature on the caller's thread. It opens the apk as a jar, reads
 * AndroidManifest.xml to the end so the entry's signer certificates become available, and hashes
 * the first certificate's encoding with Md5Utils.getMd5FromBytes. The File and String overloads
 * return that digest string or null. getSignaturesMd5HashFromApk passes the string on to
 * Md5Utils.hashMd5 to get a long. getApplicationName separately reads the app's own label from the
 * PackageManager.
 */
package com.vivo.upgradelibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ApkSignatureUtils {
    /**
     * Looks up the calling package's own ApplicationInfo with no flags and returns its
     * user-visible label cast to String.
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * Returns null for a missing file, for a jar that cannot be opened, for a manifest entry with
     * no certificates, or when any step throws. The jar is closed in every case.
     */
    public static String getSignaturesFromApk(File file) {
        String md5FromBytes = null;
        if (!file.exists()) {
            return null;
        }
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(file);
            // The buffer only drains the entry so that its certificates can be read; the bytes
            // themselves are discarded.
            Certificate[] certificates = loadCertificates(jarFile, jarFile.getJarEntry("AndroidManifest.xml"), new byte[8192]);
            if (certificates != null && certificates.length > 0) {
                md5FromBytes = Md5Utils.getMd5FromBytes(certificates[0].getEncoded());
            }
        } catch (Exception e) {
            // unreadable or unsigned apk: no signature
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return md5FromBytes;
    }

    public static String getSignaturesFromApk(String apkPath) {
        return getSignaturesFromApk(new File(apkPath));
    }

    /**
     * The digest string goes to Md5Utils.hashMd5 unchanged. It is null when no signature is found,
     * and what comes back for null is decided by hashMd5.
     */
    public static long getSignaturesMd5HashFromApk(String apkPath) {
        return Md5Utils.hashMd5(getSignaturesFromApk(new File(apkPath)));
    }

    /**
     * The entry stream is closed on every path. An IOException from opening or reading yields
     * null, and other throwables are rethrown after the close.
     */
    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry jarEntry, byte[] buffer) {
        Certificate[] certificateArr;
        InputStream inputStream = null;
        try {
            InputStream entryStream = jarFile.getInputStream(jarEntry);
            try {
                // the entry must be read completely before its certificates are available
                do {
                } while (entryStream.read(buffer, 0, buffer.length) != -1);
                // An entry with no signers gives null here, which the caller treats as no
                // signature.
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
}
