/*
 * Extracts a zip archive into a directory and returns the files it wrote, deleting the archive
 * afterwards. unzip checks the archive and target directory first, then unzipFile opens the
 * archive and hands each entry to saveFile, keeping only the entries that saveFile returns a File
 * for. Errors are logged and never thrown, so a caller gets either null (a check failed) or a list
 * that may be partial or empty.
 */
package com.evmerel.appstore.flutter.sdk.download.helper

import com.evmerel.appstore.flutter.sdk.ext.fLog
import com.evmerel.appstore.flutter.sdk.ext.suffix
import com.evmerel.appstore.flutter.sdk.ext.tryClose
import com.evmerel.appstore.flutter.sdk.ext.tryDelete
import com.evmerel.appstore.flutter.sdk.ext.tryMkdirs
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object FileUnZipHelper {

    /**
     * Size in bytes of each chunk copied from an entry stream to disk.
     */
    private const val bufferSize: Int = 8192

    /**
     * Accepted archive suffixes; the check is by name only, and every archive is still opened with
     * ZipFile.
     */
    private val unzipFileSuffix: Array<String> = arrayOf(".rar", ".zip")

    /**
     * Returns the File written for one entry, or null when the entry is skipped or fails.
     * Directory entries are returned even if mkdirs fails. File entries need their parent
     * directory to exist already, for example from an earlier directory entry; otherwise the
     * output stream cannot be opened and the entry yields null.
     */
    private fun saveFile(zipFile: ZipFile, zipEntry: ZipEntry, saveDirFile: File): File? {
        val entryName: String = zipEntry.name
        // Names containing "../" are not written and are left out of the result list.
        if (entryName.contains("../")) return null
        val newFile = File(saveDirFile, entryName)
        if (zipEntry.isDirectory) {
            val mkdirsResult: Boolean = newFile.tryMkdirs()
            "saveFile: try mkdirs【${newFile.absolutePath}】,result=$mkdirsResult"
                .fLog(this@FileUnZipHelper.javaClass.simpleName, "vFlutterSDK")
        } else {
            var bos: BufferedOutputStream? = null
            var bis: BufferedInputStream? = null
            try {
                "saveFile entryName=${entryName}".fLog("FileUnZipHelper", "vFlutterSDK")
                bos = BufferedOutputStream(FileOutputStream(newFile))
                bis = BufferedInputStream(zipFile.getInputStream(zipEntry))
                val buffer = ByteArray(bufferSize)
                var len: Int
                // read returns the count it filled, or -1 at the end. For example, a 20000-byte
                // entry is copied as 8192, 8192 and 3616 bytes.
                while (bis.read(buffer, 0, bufferSize).also { len = it } != -1) {
                    bos.write(buffer, 0, len)
                }
                bis.tryClose()
                bos.tryClose()
            } catch (tr: Throwable) {
                "FileUnZipHelper saveFile: Exception".fLog(tr, "vFlutterSDK")
                bis?.tryClose()
                bos?.tryClose()
                // Removes the partly written output so that no truncated file stays on disk.
                newFile.tryDelete()
                return null
            }
        }
        return newFile
    }

    /**
     * Walks the entries in archive order. If opening or iterating fails, the loop stops and the
     * files already extracted are still returned.
     */
    private fun unzipFile(
        zipF: File,
        saveDir: File,
    ): MutableList<File> {
        val unzipFileList: MutableList<File> = mutableListOf()
        var zipFile: ZipFile? = null
        try {
            zipFile = ZipFile(zipF)
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val zipEntry = entries.nextElement()
                // The cast check is needed because entries() yields the wildcard type.
                if (zipEntry is ZipEntry) {
                    val result = saveFile(zipFile, zipEntry, saveDir)
                    result?.let {
                        unzipFileList.add(it)
                    }
                }
            }
            zipFile.tryClose()
        } catch (tr: Throwable) {
            "FileUnZipHelper unzipFile: Exception: ".fLog(tr, "vFlutterSDK")
            zipFile?.tryClose()
        }
        return unzipFileList
    }

    /**
     * Returns null, without extracting, when the archive is missing, empty or has an unaccepted
     * suffix. In the last two cases the archive is also deleted.
     */
    fun unzip(
        zipFile: File,
        saveDir: File,
    ): MutableList<File>? {
        "unzip: prepare unzip File【${zipFile.absolutePath}】to【${saveDir.absolutePath}】"
            .fLog("FileUnZipHelper", "vFlutterSDK")

        if (!zipFile.exists()) {
            "unzip: file is not exists!".fLog(this@FileUnZipHelper.javaClass.simpleName, "vFlutterSDK")
            return null
        }

        if (zipFile.length() == 0L) {
            val deleteResult: Boolean = zipFile.tryDelete()
            "unzip: file length is 0, delete=$deleteResult"
                .fLog(this@FileUnZipHelper.javaClass.simpleName, "vFlutterSDK")
            return null
        }

        if (!unzipFileSuffix.contains(zipFile.name.suffix)) {
            val deleteResult: Boolean = zipFile.tryDelete()
            "unzip: file is not rar/zip, delete=$deleteResult"
                .fLog(this@FileUnZipHelper.javaClass.simpleName, "vFlutterSDK")
            return null
        }

        // A plain file occupying the target path is removed so that a directory can be created
        // there next.
        if (saveDir.isFile) {
            val deleteResult: Boolean = saveDir.tryDelete()
            "unzip: saveDir not a Dir, delete=$deleteResult"
                .fLog(this@FileUnZipHelper.javaClass.simpleName, "vFlutterSDK")
        }

        if (!saveDir.exists()) {
            val mkdirsResult: Boolean = saveDir.tryMkdirs()
            "unzip: try mkdirs【${saveDir.absolutePath}】,result=$mkdirsResult"
                .fLog(this@FileUnZipHelper.javaClass.simpleName, "vFlutterSDK")
        }

        // An empty list cannot tell an archive that failed to open apart from one whose entries
        // were all skipped.
        val unzipFileList: MutableList<File> = unzipFile(zipFile, saveDir)

        // 删除原始的压缩文件或受损的该文件
        val deleteResult: Boolean = zipFile.tryDelete()
        "unzip: delete original zip file ,result=$deleteResult"
            .fLog(this@FileUnZipHelper.javaClass.simpleName, "vFlutterSDK")

        return unzipFileList
    }

}
