package com.vivo.space.imagepicker.compress

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream

/**
 * Finds the local file behind a picked image: a path or file uri is used as it is; a content uri
 * is copied into a temporary file first. Null when the image cannot be read.
 */
object ImageFileResolver {

    @JvmStatic
    fun resolveFile(context: Context, url: String): File? {
        val uri = Uri.parse(url)
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> try {
                context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                    val name = uri.lastPathSegment?.substringAfterLast('/') ?: "image"
                    saveStreamToFile(System.nanoTime().toString() + "_" + name, FileInputStream(descriptor.fileDescriptor))
                }
            } catch (e: Exception) {
                logWithLevel("resolveFile failed: ${e.message}", "ImageFileResolver", "e")
                null
            }
            ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }
            else -> File(url)
        }
    }
}
