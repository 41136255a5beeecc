/*
 * Extracts a zip archive into a directory in two passes, decoding entry names as UTF-8 when the
 * file starts with a UTF-8 byte-order mark and as GBK otherwise. The first pass opens the archive
 * with ZipFile and rejects it on a "../" name, more than 3000 entries, a declared total over
 * 314572800 bytes or an unknown entry size. Only if that pass succeeds does the second pass stream
 * entries with ZipInputStream, checking that each resolved path stays under the canonical target
 * directory and capping the bytes written. Written directories and files are collected so that a
 * failed run deletes them again.
 */
package app.util3;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import mediautil.IoUtil2;

/**
 * 获取文件编码格式
 * 解压zip文件
 */

public final class SecureUnzip {
    /*
     *
     * gbk 和 UTF-8 编码格式的文件开头是不一样的，如果BOM没有修改的话
     *
     * UTF-8 文件有个三字节的BOM 0xEF 0xBB 0xBF 如果文本以此开头，说明文本一定是 UTF编码，否则按 GBK 处理。
     */
    public static String detectCharset(String filepath) {
        // Only the first three bytes decide the result. A file shorter than that leaves zeros in
        // the array and is treated as GBK. An I/O error is logged and yields an empty string.
        String state;
        try {
            File file = new File(filepath);
            InputStream input = new FileInputStream(file);
            byte[] utfBytes = new byte[3];
            input.read(utfBytes);
            input.close();
            if (utfBytes[0] == (byte) 0xef && utfBytes[1] == (byte) 0xbb && utfBytes[2] == (byte) 0xbf) {
                state = "UTF-8";
            } else {
                state = "GBK";
            }
        } catch (IOException e) {
            H5Logger.logExceptionError("SecureUnzipUtil", e);
            state = "";
        }
        return state;
    }

    /**
     * Children are deleted before their directory because File.delete removes only empty
     * directories. A failed delete is logged, not thrown.
     */
    private static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        }
        if (!file.delete()) {
            H5Logger.logDebug("SecureUnzipUtil", "delete file error");
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Requiring a trailing separator on the
     * prefix stops a sibling such as /data/out2 from passing for /data/out, and the directory
     * itself also counts as inside.
     */
    private static boolean isInsideDir(File file, String canonicalDir) throws IOException {
        String path = file.getCanonicalPath();
        String prefix = canonicalDir.endsWith(File.separator) ? canonicalDir : canonicalDir + File.separator;
        return path.equals(canonicalDir) || path.startsWith(prefix);
    }

    public static boolean unzip(String zipFilePath, String unzipDir) {
        // checkZipSuccess gates the extraction pass. success becomes the return value and stays
        // false unless that pass runs.
        boolean success = false, zipFileValid = false, checkZipSuccess = false;
        if (!TextUtils.isEmpty(zipFilePath) && !zipFilePath.contains("../")) {
            if (!TextUtils.isEmpty(unzipDir) && !unzipDir.contains("../")) {
                ZipFile zipFile = null;
                try {
                    String charset = detectCharset(zipFilePath);
                    zipFile = new ZipFile(zipFilePath, Charset.forName(charset));
                    long entryNum = 0, size = 0;
                    zipFileValid = true;
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = (ZipEntry) entries.nextElement();
                        // These are declared uncompressed sizes, so the limit applies before
                        // anything is written. getSize is -1 when the size is unknown, and that
                        // case is rejected in this same iteration.
                        size += entry.getSize();
                        entryNum++;
                        // 最多3000个条目，总大小不超过300MB
                        if (entry.getName().contains("../") || entryNum > 3000L || size > 314572800L || entry.getSize() == -1) {
                            H5Logger.logDebug("SecureUnzipUtil", "invalid filename or size too large or too many files, entryNum=" + entryNum + ", size=" + size);
                            checkZipSuccess = false;
                            zipFileValid = false;
                            break;
                        }
                    }
                    // Reached either after a full scan, where zipFileValid is still true, or after
                    // a break that cleared it.
                    checkZipSuccess = zipFileValid;
                } catch (Exception e) {
                    H5Logger.logExceptionError("SecureUnzipUtil", e);
                    H5Logger.logDebug("SecureUnzipUtil", "invalid zip file");
                } finally {
                    try {
                        if (zipFile != null) {
                            zipFile.close();
                        }
                    } catch (IOException e) {
                        H5Logger.logExceptionError("SecureUnzipUtil", e);
                    }
                }
                if (!checkZipSuccess) {
                    H5Logger.logDebug("SecureUnzipUtil", "check zip file fail");
                }
            } else {
                H5Logger.logDebug("SecureUnzipUtil", "invalid unzip directory");
            }
        } else {
            H5Logger.logDebug("SecureUnzipUtil", "invalid ZipFile");
        }

        if (checkZipSuccess) {
            // One trailing separator is stripped, turning "out/" into "out", so joining with a
            // separator does not double it. A bare separator is left as it is.
            if (unzipDir.endsWith(File.separator) && unzipDir.length() > File.separator.length()) {
                unzipDir = unzipDir.substring(0, unzipDir.length() - File.separator.length());
            }
            byte[] buff = new byte[1024 * 4];
            //对于解压失败，清空目录

            ArrayList<File> dirList = new ArrayList<>();
            ZipInputStream zipInputStream = null;
            FileInputStream fileInputStream = null;
            BufferedOutputStream bos = null;
            OutputStream outputStream = null;
            int count = -1;

            try {
                // Both flags start true and failures clear one of them. The result is their
                // conjunction, set in the finally block.
                success = true;
                zipFileValid = true;
                fileInputStream = new FileInputStream(zipFilePath);
                // Recomputed so that names decode exactly as in the check pass.
                String charset = detectCharset(zipFilePath);
                zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream),
                    Charset.forName(charset));

                //解压文件
                ZipEntry zipEntry = null;
                int unZipSize = 0;    //已解压的总大小
                String canonicalUnzipDir = new File(unzipDir).getCanonicalPath();
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    String fileName = zipEntry.getName();
                    //创建文件
                    String filePath = unzipDir + File.separator + fileName;
                    File file = new File(filePath);
                    // A single entry that resolves outside the target aborts the whole run and
                    // triggers rollback.
                    if (!isInsideDir(file, canonicalUnzipDir)) {
                        H5Logger.logDebug("SecureUnzipUtil", "invalid filename");
                        zipFileValid = false;
                        break;
                    }
                    // Whatever already sits at the target path, including a whole directory tree,
                    // is removed before the entry is written.
                    if (file.exists()) {
                        deleteRecursively(file);
                    }
                    if (zipEntry.isDirectory()) {
                        if (!file.exists() && !file.mkdirs()) {
                            H5Logger.logDebug("SecureUnzipUtil", "mkirs error");
                        }
                        dirList.add(file);
                    }
                    else {
                        // Parent directories are created for files whose directory entries come
                        // later or are absent from the archive.
                        String dirs = file.getParent();
                        if (dirs != null) {
                            File tempFile = new File(dirs);
                            if (!tempFile.exists() && !tempFile.exists()) {
                                if (!tempFile.mkdirs()) {
                                    H5Logger.logDebug("SecureUnzipUtil", "mkirs error");
                                }
                            }
                        }
                        outputStream = new FileOutputStream(file);
                        bos = new BufferedOutputStream(outputStream);

                        //写入文件，出错时继续处理后续条目，但整体结果为失败
                        try {
                            while ((count = zipInputStream.read(buff, 0, 4096)) != -1) {
                                bos.write(buff, 0, count);
                                unZipSize += count;
                                // Fires once more than 314568704 bytes (314572800 − 4096) have
                                // been written across all files. Closing the stream makes the next
                                // read throw, and the catch below turns that into success = false.
                                if (unZipSize + 4096 > 314572800L) {
                                    // 超出大小限制：关闭输入流，后续读取将失败
                                    success = false;
                                    zipInputStream.close();
                                }
                            }
                            dirList.add(file);
                            bos.flush();
                        } catch (IOException e) {
                            H5Logger.logExceptionError("SecureUnzipUtil", e);
                            success = false;
                        }
                        // Nulled after closing so the finally block only closes streams left open
                        // when an exception escapes mid-entry.
                        IoUtil2.closeQuietly(bos);
                        bos = null;
                        IoUtil2.closeQuietly(outputStream);
                        outputStream = null;
                    }
                }
            } catch (FileNotFoundException e) {
                H5Logger.logExceptionError("SecureUnzipUtil", e);
                zipFileValid = false;
            } catch (IOException e) {
                H5Logger.logExceptionError("SecureUnzipUtil", e);
                zipFileValid = false;
            } catch (Exception e) {
                H5Logger.logExceptionError("SecureUnzipUtil", e);
                zipFileValid = false;
            } finally {
                IoUtil2.closeQuietly(bos);
                IoUtil2.closeQuietly(fileInputStream);
                IoUtil2.closeQuietly(outputStream);
                IoUtil2.closeQuietly(zipInputStream);

                // Rollback deletes each recorded directory and file when either flag is false.
                if ((!success || !zipFileValid) && dirList.size() > 0) {
                    for (File tmp : dirList) {
                        deleteRecursively(tmp);
                    }
                }
                success = success && zipFileValid;
            }
        }
        return success;
    }
}
