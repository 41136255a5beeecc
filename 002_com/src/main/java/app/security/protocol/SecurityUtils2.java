/*
 * Stateless helpers: SHA-256 hashing of files and byte arrays into uppercase hex, a cipher-mode
 * JSON string, a network connectivity check, parsing of native library directories from the class
 * loader's text form, extraction of signing certificates from an APK archive, and truncation of
 * byte arrays. Most methods catch their own exceptions, log them, and fall back to an empty
 * string, null or a fixed boolean instead of throwing. TAG is the log tag that the other classes
 * of the package also use.
 */
package app.security.protocol;

import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

import app.crypto2.Logger2;

public final class SecurityUtils2 {
    static final String TAG = "SecurityKey";

    /**
     * Streams the file in 20 KB chunks so it is never loaded whole; returns an empty string when
     * the path is not a regular file or on any read error.
     */
    public static String fileSha256(File file) {
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest;
        FileInputStream fileInputStream = null;
        byte[] buffer = new byte[20480];
        try {
            digest = MessageDigest.getInstance("SHA-256");
            fileInputStream = new FileInputStream(file);
            while (true) {
                int len = fileInputStream.read(buffer);
                if (len == -1) {
                    break;
                }
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            VLog.e(TAG, "Error: " + e.getMessage(), e);
            return "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    VLog.e(TAG, "Error: " + e.getMessage(), e);
                }
            }
        }
        return toHexString(digest.digest());
    }

    /**
     * For example 3 gives {"cipherMode":3}; a null argument makes JSONObject.put remove the key,
     * giving {}.
     */
    public static String buildCipherModeJson(Integer cipherMode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cipherMode", cipherMode);
        } catch (JSONException e) {
            VLog.e(TAG, "Error: " + e.getMessage(), e);
        }
        return jsonObject.toString();
    }

    public static String sha256Hex(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data);
            return toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e2) {
            VLog.e(TAG, "Error: " + e2.getMessage(), e2);
        } catch (Exception e) {
            VLog.e(TAG, "Error: " + e.getMessage(), e);
        }
        return "";
    }

    /**
     * When the permission is missing the method returns true without checking, so callers proceed
     * as if online; it returns false only for no active network, a network that is not connected,
     * or any thrown error.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                Logger2.d(TAG, "granted permission ACCESS_NETWORK_STATE");
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
            Logger2.e(TAG, "not granted permission android.permission.ACCESS_NETWORK_STATE");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Relies on the class loader's toString containing "nativeLibraryDirectories=[...]":
     * everything from that marker on has the marker and every closing bracket removed, then is
     * split on commas, so "nativeLibraryDirectories=[/a,/b]" gives "/a" and "/b". Returns null
     * when the loader is null or the marker is absent.
     */
    public static String[] getNativeLibraryDirs() {
        String[] strArg = null;
        ClassLoader classLoader = SecurityUtils2.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String str = classLoader.toString();
        int index2 = str.indexOf("nativeLibraryDirectories");
        if (index2 != -1) {
            String str2 = str.substring(index2).replace("nativeLibraryDirectories=[", "");
            strArg = str2.replaceAll("]", "").split(",");
        }
        return strArg;
    }

    /**
     * Masking with 255 maps negative bytes into 0 to 255, and single digits get a leading zero, so
     * each byte yields exactly two characters; bytes 0x0A and 0xFF give "0AFF".
     */
    public static String toHexString(byte[] data) {
        StringBuffer hexBuilder = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(data[i] & 255);
            if (hex.length() == 1) {
                hexBuilder.append("0");
            }
            hexBuilder.append(hex);
        }
        return hexBuilder.toString().toUpperCase();
    }

    /**
     * Opens the APK as a zip and collects the X.509 certificates from signature block files under
     * META-INF/ whose names end in .RSA or .DSA, all upper or all lower case. Returns null for an
     * empty path, a missing file, any error, or an archive with no such entries.
     */
    public static Signature[] getApkSignatures(String apkPath) {
        Signature[] signatureArr = null;
        ZipFile zipFile = null;
        try {
            if (TextUtils.isEmpty(apkPath) || !new File(apkPath).exists()) {
                return null;
            }
            zipFile = new ZipFile(apkPath);
            Enumeration<?> entries = zipFile.entries();
            if (entries == null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
                return null;
            }
            ArrayList<Certificate[]> certificates = new ArrayList<>();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                if (zipEntry != null && !zipEntry.isDirectory()) {
                    String name = zipEntry.getName();
                    if (!TextUtils.isEmpty(name) && name.startsWith("META-INF/") && (name.endsWith(".RSA") || name.endsWith(".DSA") || name.endsWith(".rsa") || name.endsWith(".dsa"))) {
                        InputStream inputStream = zipFile.getInputStream(zipEntry);
                        CertificateFactory instance = CertificateFactory.getInstance("X509");
                        Collection<?> collection = instance.generateCertificates(inputStream);
                        Certificate[] certificateArr = (Certificate[]) collection.toArray(new Certificate[collection.size()]);
                        certificates.add(certificateArr);
                        inputStream.close();
                    }
                }
            }
            if (certificates.size() > 0) {
                ArrayList<Signature> signatures = new ArrayList<>();
                Iterator<Certificate[]> it = certificates.iterator();
                while (it.hasNext()) {
                    for (Certificate certificate : it.next()) {
                        Signature signature = new Signature(certificate.getEncoded());
                        // If this hidden accessor cannot be found or invoked, the exception
                        // reaches the outer catch and the whole call returns null.
                        Method publicKeyMethod = signature.getClass().getDeclaredMethod("getPublicKey", new Class[0]);
                        publicKeyMethod.setAccessible(true);
                        PublicKey publicKey = (PublicKey) publicKeyMethod.invoke(signature, new Object[0]);
                        signatures.add(signature);
                    }
                }
                signatureArr = (Signature[]) signatures.toArray(new Signature[signatures.size()]);
            } else {
                Logger2.e(TAG, "Package " + apkPath + " has no certificates; ignoring!");
            }
            try {
                zipFile.close();
            } catch (IOException e2) {
            }
            return signatureArr;
        } catch (Throwable th) {
            try {
                VLog.e(TAG, "Error: " + th.getMessage(), th);
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e4) {
                    }
                }
            }
            return null;
        }
    }

    /**
     * Returns the same array when it is null or at most 80 bytes long; longer input is copied into
     * a new 80-byte array, so a 100-byte input keeps bytes 0 to 79.
     */
    public static byte[] truncateBytes(byte[] origin) {
        if (origin == null || origin.length <= 80) {
            return origin;
        }
        byte[] result = new byte[80];
        System.arraycopy(origin, 0, result, 0, 80);
        return result;
    }
}
