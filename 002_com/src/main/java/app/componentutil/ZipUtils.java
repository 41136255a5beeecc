/*
 * Extracts a zip archive into a directory after checking it, and removes what it wrote if
 * extraction fails. unzip rejects paths containing "../" and runs checkZipFile over the archive's
 * entry list (names, count and declared sizes). It then streams the entries with ZipInputStream,
 * checking each target path against the destination through canonical paths. Both passes choose
 * the entry-name charset with detectCharset. Every file or directory created is recorded, and on
 * failure deleteRecursively removes them; unzip returns nothing and reports problems only through
 * the log.
 */
package app.componentutil;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class ZipUtils {

    /**
     * Picks UTF-8 only when the file starts with the three UTF-8 byte-order-mark bytes; any other
     * start gives GBK. The choice decides how entry names are decoded in both checkZipFile and
     * unzip.
     */
    public static String detectCharset(String zipPath) {
        String charset;
        try {
            InputStream input = new FileInputStream(new File(zipPath));
            byte[] sample = new byte[3];
            // A file shorter than three bytes leaves the unread slots at zero, which cannot match
            // the mark, so it is treated as GBK.
            input.read(sample);
            input.close();
            //以UTF-8 BOM判断编码，否则按GBK处理
            if (sample[0] == (byte) 0xef && sample[1] == (byte) 0xbb && sample[2] == (byte) 0xbf) {
                charset = "UTF-8";
            } else {
                charset = "GBK";
            }
        } catch (IOException e) {
            charset = "";
            Log.d("di.g", "charsetDetect error");
        }
        return charset;
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory.
     * A failed delete is only logged, and removal of the remaining files continues.
     */
    private static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    deleteRecursively(f);
                }
            }
        }

        if (!file.delete()) {
            Log.d("di.g", "delete file error");
        }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the comparison.
     */
    private static boolean isInsideDirectory(File file, File baseDirectory) throws IOException {
        String basePath = baseDirectory.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator stops sibling prefixes from matching. Example: with base
        // "/data/out", the file "/data/out2/a" does not start with "/data/out/", so it is
        // rejected, while "/data/out/a" passes.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * Reads the central directory without extracting anything, so limits are enforced on declared
     * values before any file is written. Any exception, including an unreadable archive, leaves
     * checkResult false.
     */
    private static boolean checkZipFile(String zipPath) {
        ZipFile zipFile = null;
        boolean checkResult = false;
        try {
            String charSet = detectCharset(zipPath);
            zipFile = new ZipFile(zipPath, Charset.forName(charSet));
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            long entryNum = 0;
            long size = 0;
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                entryNum++;
                size += zipEntry.getSize();
                // Limits are cumulative: the 1001st entry fails, and so does any entry that pushes
                // the running total of declared sizes past 104857600 bytes (100 MiB).
                if (zipEntry.getName().contains("../") || entryNum > 1000 || size > 104857600L) {
                    //防止目录穿越漏洞	或	压缩文件太大	或	压缩文件中文件太多
                    Log.d("di.g", "invalid filename or size too large or too many files, entryNum=" + entryNum + ", size=" + size);
                    return false;
                }
                // An entry whose uncompressed size is not recorded cannot be checked against the
                // limits, so the whole archive is refused.
                if (zipEntry.getSize() == -1) {//解包大小未知
                    Log.d("di.g", "invalid filename or size too large or too many files, entryNum=" + entryNum + ", size=" + size);
                    return false;
                }
            }
            checkResult = true;
        } catch (Exception e) {
            Log.d("di.g", "invalid zip file");
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    Log.e("di.g", e.getCause().toString());
                }
            }
        }
        return checkResult;
    }

    /**
     * Callers cannot tell success from failure, since every rejection and error only logs and
     * returns.
     */
    public static void unzip(String zipFile, String directory) {
        if (TextUtils.isEmpty(zipFile) || zipFile.contains("../")) {
            Log.d("di.g", "invalid ZipFile");
            return;//防止目录穿越漏洞
        }
        if (TextUtils.isEmpty(directory) || directory.contains("../")) {
            Log.d("di.g", "invalid unzip directory");
            return;//防止目录穿越漏洞
        }
        boolean checkResult = checkZipFile(zipFile);
        if (!checkResult) {
            Log.d("di.g", "check zip file fail");
            return;
        }
        String separator = File.separator;
        // Trims one trailing separator so the joined entry paths do not get a double separator,
        // for example "/data/out/" becomes "/data/out". A lone "/" is kept, because its length is
        // not greater than the separator's.
        if (directory.endsWith(separator) && directory.length() > separator.length()) {
            directory = directory.substring(0, directory.length() - separator.length());
        }
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferOutputStream = null;
        byte dataBuffer[] = new byte[1024 * 4];
        // Holds every file and directory this call created, in creation order, so that a failure
        // can undo a partial extraction.
        ArrayList<File> fileListToDeleteIfUnFinished = new ArrayList<>();
        boolean success = true;
        try {
            fileInputStream = new FileInputStream(zipFile);
            final String charSet = detectCharset(zipFile);
            zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream), Charset.forName(charSet));
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                //如果文件存在，先做删除
                File unzipFile = new File(directory + separator + zipEntry.getName());
                // This is the real path check, since the "../" test in checkZipFile does not catch
                // every form of escape. The first entry outside the destination stops extraction,
                // and the cleanup below then removes everything already written.
                if (!isInsideDirectory(unzipFile, new File(directory))) {
                    //防止目录穿越漏洞
                    Log.d("di.g", "invalid filename");
                    success = false;
                    break;
                }
                // An existing file or whole directory tree at the target path is deleted first, so
                // an entry replaces rather than merges with what was there.
                if (unzipFile.exists()) {
                    deleteRecursively(unzipFile);
                }
                if (zipEntry.isDirectory()) {
                    if (!unzipFile.exists() && !unzipFile.mkdirs()) {
                        Log.d("di.g", "mkirs error");
                    }
                    // Directories are recorded too, so cleanup on failure removes them along with
                    // anything written inside them.
                    fileListToDeleteIfUnFinished.add(unzipFile);
                    continue;
                }
                File fileParentDirectory = unzipFile.getParentFile();
                if (fileParentDirectory != null && !fileParentDirectory.exists() && !fileParentDirectory.exists() && !fileParentDirectory.mkdirs()) {
                    Log.d("di.g", "mkirs error");
                }
                fileOutputStream = new FileOutputStream(unzipFile);
                bufferOutputStream = new BufferedOutputStream(fileOutputStream);
                // A file is recorded for cleanup as soon as it is created.
                fileListToDeleteIfUnFinished.add(unzipFile);
                int bufferSize = 0;
                int readBytes = 0;
                try {
                    while ((bufferSize = zipInputStream.read(dataBuffer, 0, dataBuffer.length)) != -1) {
                        bufferOutputStream.write(dataBuffer, 0, bufferSize);
                        readBytes += bufferSize;
                        // The running count is per entry. Once it comes within 4 KiB of 100 MiB,
                        // the input stream is closed, so the next read throws, the entry is marked
                        // failed, and the next getNextEntry on the closed stream ends the outer
                        // loop through the IOException catch.
                        if (readBytes + 1024 * 4 > 104857600L) {
                            //解压后文件过大，标记失败并关闭输入流
                            success = false;
                            zipInputStream.close();
                        }
                    }
                    bufferOutputStream.flush();
                } catch (IOException e) {
                    Log.e("di.g", e.toString());
                    success = false;
                } finally {
                    bufferOutputStream.close();
                    fileOutputStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("di.g", e.toString());
            success = false;
        } catch (IOException e) {
            Log.e("di.g", e.toString());
            success = false;
        } catch (Exception e) {
            Log.e("di.g", e.toString());
            success = false;
        } finally {
            try {
                if (bufferOutputStream != null) {
                    bufferOutputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
            } catch (Exception e) {
                Log.e("di.g", e.toString());
            }
            // Nothing is deleted on success; on failure every recorded path is removed, including
            // directories created before the failing entry.
            if (!success && fileListToDeleteIfUnFinished.size() > 0) {
                for (File file : fileListToDeleteIfUnFinished) {
                    deleteRecursively(file);
                }
            }
        }
    }
}
