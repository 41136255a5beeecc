/*
 * Reads text files bundled in the app's assets, with a JSON wrapper on top. getFileContent trims a
 * leading slash, rejects directory paths, confirms that a nested file is listed in its parent
 * asset directory, then reads it in one pass. getJsonFileContent parses that text. Both return
 * null on any failure.
 */
package com.evmerel.appstore.flutter.sdk.ext

import android.content.res.AssetManager
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * 读取 assets 目录下的文件内容
 * @param filePath 文件相对 assets 目录的路径
 * @return 文件内容 字符串
 */
fun AssetManager.getFileContent(
    filePath: String,
    charset: Charset = Charsets.UTF_8,
): String? {
    try {
        // A trailing slash names a directory, which cannot be read as a file.
        if (filePath.endsWith("/")) {
            "getFileContent: [filePath] cannot endsWith [/] !!!!!".fLog(javaClass.simpleName, "vFlutterSDK")
            return null
        }

        val filePathFixed = if (filePath.startsWith("/")) {
            "getFileContent: [filePath] cannot startsWith [/] !!!!!".fLog(javaClass.simpleName, "vFlutterSDK")
            // Removes leading "/", so "/a.json" becomes "a.json".
            filePath.trimStart('/')
        } else {
            filePath
        }

        var fileName: String? = null
        // A top-level name is not looked up with list; if it is missing, open throws and the catch
        // returns null.
        if (!filePathFixed.contains("/")) {
            fileName = filePathFixed
            "getFileContent: [fileName] is [filePath] !!!!!".fLog(javaClass.simpleName, "vFlutterSDK")
        } else {
            // For example, "cfg/app.json" gives parentDir "cfg" and justFileName "app.json".
            val dirIndex = filePathFixed.lastIndexOf("/")
            val parentDir: String = filePathFixed.substring(0, dirIndex)
            val justFileName = filePathFixed.substring(dirIndex + 1)
            // fileName stays null when the parent directory does not list the name, so the file is
            // never opened.
            fileName = list(parentDir)?.firstOrNull { it == justFileName }
            "getFileContent: filePath=${filePathFixed}, ${parentDir}=${parentDir}, ${justFileName}=${justFileName}, fileName=${fileName}"
                .fLog(javaClass.simpleName, "vFlutterSDK")
        }

        if (fileName.isNullOrEmpty()) {
            return null
        }

        return this.open(filePathFixed).use { inStream ->
            val length = inStream.available()
            "getFileContent: available=${length}".fLog(javaClass.simpleName, "vFlutterSDK")
            // The buffer is sized from available() and filled by a single read.
            val bytes = ByteArray(length)
            inStream.read(bytes)
            val content = String(bytes, charset)
            "getFileContent: content=${content}".fLog(javaClass.simpleName, "vFlutterSDK")
            return@use content
        }
    } catch (tr: Throwable) {
        "${javaClass.simpleName.ifEmpty { "object" }} getFileContent: Exception: ".fLog(tr, "vFlutterSDK")
        return null
    }
}

fun AssetManager.getJsonFileContent(
    fileDir: String,
): JSONObject? {
    try {
        // A missing file becomes an empty string, which JSONObject rejects, so the catch returns
        // null.
        val content = this.getFileContent(fileDir) ?: ""
        "getJsonFileContent, content: $content".fLog(javaClass.simpleName, "vFlutterSDK")
        return JSONObject(content)
    } catch (tr: Throwable) {
        "${javaClass.simpleName.ifEmpty { "object" }} getJsonFileContent, Exception: ${tr.message}"
            .fLog(tr, "vFlutterSDK")
    }
    return null
}
