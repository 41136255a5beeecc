/*
 * Manages a vivo_space/hot folder under the public Downloads directory. copyFiles empties it,
 * records its path in rootPath and runs a daemon shell there. filterFiles then keeps only today's
 * and yesterday's PIE .zip/.db files from the pie subfolder, moving them up to the root.
 * getMatchedFilePaths lists root files for one day and suffix. copyFiles must run first, since the
 * others need rootPath; dealFiles runs the sequence.
 */
package com.vivo.space.fenlalin.powercheck.hot

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.vivo.space.fenlalin.powercheck.hot.db.PieDatabaseManager
import com.vivo.space.lib.utils.LogUtils
import java.io.File
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

object HotFileManager {

    private const val TAG = "HotFileManager"
    private const val HOT_TAG = "HotFileManager"
    /**
     * Set only by copyFiles; stays null before that, and the filtering and lookup methods bail out
     * while it is null or empty.
     */
    var rootPath: String? = null
        private set

    /**
     * 递归清理文件夹内所有文件
     */
    private fun clearFolderContents(folder: File) {
        LogUtils.d(HOT_TAG, "clearFolderContents")
        // listFiles returns null for a missing folder, so nothing happens then; children are
        // emptied depth-first, and the folder itself is kept.
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                clearFolderContents(file)
                file.delete() // 删除空文件夹
            } else {
                file.delete()
            }
        }
    }

    @JvmStatic
    suspend fun copyFiles() {
        LogUtils.d(HOT_TAG, "copyFiles")
        try {
            val rootFile = getHotDirectory()
            LogUtils.d(HOT_TAG, "copyFiles mkdirs")
            rootFile.mkdirs()

            rootPath = rootFile.absolutePath
            LogUtils.d(HOT_TAG, "copyFiles $rootPath")

            if (TextUtils.isEmpty(rootPath)) {
                return
            }
            // The shell result is only logged; success is judged later by filterFiles from what
            // lands in the folder.
            DaemonShellRunner.runDaemonShell(rootPath!!).let { result ->
                LogUtils.d(HOT_TAG, "copyFiles result $result")
            }

        } catch (e: Exception) {
            LogUtils.e(HOT_TAG, "copyFiles create File Fail Exception =", e)
        }
    }

    /**
     * 获取下载目录下的 hot 目录，已存在时先清空其内容
     */
    @JvmStatic
    fun getHotDirectory(): File {
        var hotFiles = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            File.separator + "vivo_space" + File.separator + "hot"
        )
        // Every call wipes earlier contents, so calling this also discards any files a previous
        // run kept.
        if (hotFiles.exists()) {
            clearFolderContents(hotFiles)
        }
        return hotFiles
    }

    /**
     * 删除文件夹及文件夹下的所有文件和文件夹
     */
    private fun deleteFolder(folder: File) {
        LogUtils.d(HOT_TAG, "deleteFolder")
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deleteFolder(file)
            } else {
                file.delete()
                LogUtils.d(HOT_TAG, "deleteFolder delete")
            }
        }
        folder.delete()
    }

    @JvmStatic
    fun filterFiles(): Boolean {
        LogUtils.d(HOT_TAG, "filterFiles")
        // java.time needs API 26, so older devices report no files.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LogUtils.d(HOT_TAG, "filterFiles return")
            return false
        }

        val todayDate = Instant.ofEpochMilli(System.currentTimeMillis())
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val yesterdayDate: LocalDate = DateUtils2.minusOneDay(todayDate)

        val formatter = DateFormats.dateFormatter()
        val todayStr = todayDate.format(formatter)
        val yesterdayStr = yesterdayDate.format(formatter)

        LogUtils.d(HotFileManager.HOT_TAG, "filterFiles todayStr = $todayStr yesterdayStr = $yesterdayStr rootPath = $rootPath")

        if (!TextUtils.isEmpty(rootPath)) {
            val pieDirectoryPath = rootPath!! + "/pie"
            // 获取根目录下的PIE目录
            val pieDirectory = File(pieDirectoryPath)
            val rootDirectory = File(rootPath!!)

            if (pieDirectory.exists() && pieDirectory.isDirectory) {
                LogUtils.d(HOT_TAG, "filterFiles directory exists")
                val todayFileName = "$todayStr-PIE"
                val yesterdayFileName = "$yesterdayStr-PIE"

                // 使用正则表达式匹配文件
                val regex = Regex(".*($todayFileName|$yesterdayFileName).*(\\.zip|\\.db)$")

                // Only plain files at the top of pie are sorted here; subfolders are handled by
                // deleteEmptyDirectories.
                pieDirectory.listFiles()?.forEach { file ->
                    if (!file.isDirectory) {
                        if (!regex.matches(file.name)) {
                            LogUtils.d(HotFileManager.HOT_TAG, "dealDirectory delete " + file.name)
                            file.delete()
                        } else {
                            LogUtils.d(HotFileManager.HOT_TAG, "dealDirectory save " + file.name)
                            // 保留的文件移动到根目录
                            moveFileToDirectory(file, rootDirectory)
                        }
                    }
                }

                // If any subfolder exists, pie is deleted with everything left in it; matched
                // files have already been moved out.
                deleteEmptyDirectories(pieDirectory)
                // Removed only when nothing is left in it.
                pieDirectory.delete()
                // Any entry left in the root counts as success, so if nothing matched and pie was
                // removed, this returns false.
                val fileNotNull = !rootDirectory.listFiles().isNullOrEmpty()
                LogUtils.d(HOT_TAG, "filterFiles fileNotNull = $fileNotNull")
                return fileNotNull
            }
        }
        LogUtils.d(HOT_TAG, "filterFiles fail")
        return false
    }

    /**
     * 目录下存在子目录时删除该目录
     */
    private fun deleteEmptyDirectories(directory: File) {
        LogUtils.d(HOT_TAG, "deleteEmptyDirectories")
        directory.listFiles()?.forEach { subDirectory ->
            if (subDirectory.exists() && subDirectory.isDirectory) {
                LogUtils.d(HOT_TAG, "deleteEmptyDirectories ${subDirectory.name}")
                // This deletes the whole given directory, not just the subfolder; the loop keeps
                // walking the array fetched earlier, so the exists() check skips entries already
                // gone.
                deleteFolder(directory)
            }
        }
    }

    /**
     * 将文件移动到指定目录
     */
    private fun moveFileToDirectory(file: File, targetDirectory: File) {
        LogUtils.d(HOT_TAG, "moveFileToDirectory")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LogUtils.d(HOT_TAG, "moveFileToDirectory return")
            return
        }
        try {
            val path: Path = file.toPath()
            val targetFile = File(targetDirectory, file.name)
            val targetFilePath: Path = targetFile.toPath()
            LogUtils.d(HOT_TAG, "moveFileToDirectory file = $path targetFile = $targetFilePath")
            // A same-named file is deleted first so the atomic move into the root does not
            // collide; the kept file replaces the older copy.
            if (targetFile.exists()) {
                LogUtils.d(HOT_TAG, "moveFileToDirectory file exists")
                targetFile.delete()
            }
            CompatFileAndReceiverUtils.moveFile(file.toPath(), targetFile.toPath(), arrayOf(StandardCopyOption.ATOMIC_MOVE))
        } catch (e: Exception) {
            LogUtils.e(HOT_TAG, "moveFileToDirectory e = ", e)
        }
    }

    /**
     * 通过时间查找文件路径
     * @param millis 时间戳
     * @param type  文件后缀
     * @return 匹配的文件路径
     */
    @JvmStatic
    fun getMatchedFilePaths(millis: Long, type: String): ArrayList<String> {
        LogUtils.d(HOT_TAG, "getFilePath")
        var files = ArrayList<String>()

        // Returns an empty list below API 26 or before copyFiles has set rootPath.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LogUtils.d(HOT_TAG, "android version is not match")
            return files
        }

        if (rootPath.isNullOrEmpty()) {
            LogUtils.d(HOT_TAG, "rootPath is null")
            return files
        }

        // millis becomes a calendar date in the device's zone, so any time on that day selects the
        // same files.
        val todayDate = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
        val formatter = DateFormats.dateFormatter()
        val todayStr = todayDate.format(formatter)
        LogUtils.d(HOT_TAG, "getTodayFile todayStr = $todayStr rootPath = $rootPath")

        val rootDirectory = File(rootPath!!)
        if (rootDirectory.exists() && rootDirectory.isDirectory) {
            val todayFileName = "$todayStr-PIE"
            LogUtils.d(HOT_TAG, "rootDirectory directory exists")
            // 使用正则表达式匹配文件
            val regex = Regex(".*($todayFileName).*($type)$")

            rootDirectory.listFiles()?.let {
                val matchedFiles: ArrayList<File> = it.filter { file ->
                    LogUtils.d(HOT_TAG, "matchedFiles listFiles = ${file.name}")
                    // Only files directly in the root are listed, not those in subfolders.
                    !file.isDirectory && regex.matches(file.name)
                } as ArrayList<File>
                matchedFiles
            }?.forEach { file ->
                LogUtils.d(HOT_TAG, "matchedFiles fileName = ${file.path}")
                files.add(file.path)
            }

        }
        return files
    }

    /**
     * Runs copy, filter and database steps in that order; copyFiles logs its own failures, so they
     * surface here as filterFiles returning false.
     */
    suspend fun dealFiles(): Boolean {
        return try {
            //拷贝文件
            copyFiles()
            //过滤文件
            if (filterFiles()) {
                LogUtils.debug(TAG, "dealFiles filterFiles success")
            } else {
                LogUtils.debug(TAG, "dealFiles filterFiles failed")
                // A failed filter reports check type "4" and returns before the database step.
                HotDetectProcessUtil.reportCheckType("4")
                return false
            }
            //处理数据库
            PieDatabaseManager.dealDb(rootPath)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "dealFiles error", e)
            false
        }
    }
}
