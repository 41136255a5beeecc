/*
 * Copies a native library out of the installed APK or one of its split APKs into a given file.
 * findLibraryEntry goes through the APKs in turn and looks for lib/<abi>/<name> for each ABI in
 * the order given; it returns the first match together with its open ZipFile. extractLibrary then
 * copies that entry, with up to five attempts, and closes the zip in every case. When no entry is
 * found, or all five copies fail, it throws org.extra.talletra.b_2 with the library name.
 */
package talletra;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApkLibExtractor {
    /**
     * strArr lists ABI directory names in order of preference, str is the library's file name, and
     * file is where it is written.
     */
    public void extractLibrary(Context context, String[] strArr, String str, File file, BaseLibLoader baseLibLoader) {
        LibEntry libEntry = null;
        try {
            libEntry = findLibraryEntry(context, strArr, str, baseLibLoader);
            if (libEntry != null) {
                ZipFile zipFile;
                int i = 0;
                // up to five attempts to copy the library out of the APK
                while (true) {
                    int i2 = i + 1;
                    // i counts attempts 0 to 4, and on the sixth pass the loop exits to the throw
                    // below.
                    if (i >= 5) {
                        break;
                    }
                    zipFile = libEntry.zipFile;
                    BaseLibLoader.log("Found %s! Extracting...", str);
                    try {
                        // If the target file cannot be created, that uses up one of the five
                        // attempts.
                        if (!file.exists() && !file.createNewFile()) {
                            i = i2;
                            continue;
                        }
                    } catch (IOException e) {
                        i = i2;
                        continue;
                    }
                    // After a full copy the file is readable and executable by everyone and
                    // writable by its owner.
                    if (copy(zipFile, libEntry.zipEntry, file)) {
                        file.setReadable(true, false);
                        file.setExecutable(true, false);
                        file.setWritable(true);
                        return;
                    } else {
                        i = i2;
                    }
                }
                throw new org.extra.talletra.b_2(str);
            } else {
                throw new org.extra.talletra.b_2(str);
            }
        } finally {
            // This runs on success and on a throw alike, so the zip opened by findLibraryEntry is
            // always closed here.
            if (libEntry != null) {
                closeQuietly(libEntry.zipFile);
            }
        }
    }

    private static LibEntry findLibraryEntry(Context context, String[] strArr, String str, BaseLibLoader baseLibLoader) {
        int i;
        int i2 = 0;
        ZipFile zipFile = null;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The base APK is searched first and then each split; with two splits the list is
        // {sourceDir, split0, split1}.
        String[] strArr2 = applicationInfo.splitSourceDirs;
        String[] strArr3;
        if (strArr2 == null || strArr2.length == 0) {
            strArr3 = new String[]{applicationInfo.sourceDir};
        } else {
            strArr3 = new String[(strArr2.length + 1)];
            strArr3[0] = applicationInfo.sourceDir;
            System.arraycopy(strArr2, 0, strArr3, 1, strArr2.length);
        }
        int length = strArr3.length;
        while (i2 < length) {
            String str2 = strArr3[i2];
            i = 0;
            // up to five attempts to open the APK
            while (true) {
                int i3 = i + 1;
                if (i >= 5) {
                    break;
                }
                try {
                    // Mode 1 is ZipFile.OPEN_READ, and an APK that fails to open is tried up to
                    // five times.
                    zipFile = new ZipFile(new File(str2), 1);
                    break;
                } catch (IOException e) {
                    i = i3;
                }
            }
            // If all five opens failed, zipFile stays null and this APK is skipped.
            if (zipFile != null) {
                for (i = 0; i < 5; i++) {
                    for (String str3 : strArr) {
                        // With ABI "arm64-v8a" and name "libfoo.so" this gives
                        // "lib/arm64-v8a/libfoo.so" on Android, where the separator is '/'.
                        String entryPath = "lib" + File.separatorChar + str3 + File.separatorChar + str;
                        BaseLibLoader.log("Looking for %s in APK %s...", entryPath, str2);
                        ZipEntry entry = zipFile.getEntry(entryPath);
                        if (entry != null) {
                            LibEntry libEntry = new LibEntry();
                            libEntry.zipFile = zipFile;
                            libEntry.zipEntry = entry;
                            // The zip stays open here because the caller still has to read the
                            // entry; extractLibrary closes it.
                            return libEntry;
                        }
                    }
                }
                // No match was found, so this zip is closed and reset before the next APK is
                // opened.
                closeQuietly(zipFile);
                zipFile = null;
            }
            i2++;
        }
        return null;
    }

    /**
     * Streams the entry in 4096-byte chunks, for example 10000 bytes as 4096 + 4096 + 1808, then
     * flushes and fsyncs. It returns true only if the byte count matches the file's length on
     * disk; an IOException gives false.
     */
    private static boolean copy(ZipFile zipFile, ZipEntry zipEntry, File file) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = zipFile.getInputStream(zipEntry);
            fileOutputStream = new FileOutputStream(file);
            byte[] bArr = new byte[4096];
            long j = 0;
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
                j += (long) read;
            }
            fileOutputStream.flush();
            fileOutputStream.getFD().sync();
            return j == file.length();
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Errors on close are ignored, so a cleanup failure does not replace the result or the
     * exception already on its way.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Pairs the open APK with the entry found in it, so the copy can read from the same ZipFile.
     */
    private static final class LibEntry {
        public ZipFile zipFile;
        public ZipEntry zipEntry;
    }
}
