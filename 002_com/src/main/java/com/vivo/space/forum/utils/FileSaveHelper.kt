/*
 * Copies an image file into a Pictures subfolder named after the app's Chinese name string and
 * reports the outcome through the listener. When the target SDK is Q or later, it inserts a
 * MediaStore row with a relative path and streams the bytes into the returned URI. Below Q, it
 * writes the file straight under the public Pictures directory. Either way a media-scanner
 * broadcast follows the copy, and anything thrown is logged and reported as a failure message.
 */
package com.vivo.space.forum.utils

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.util.AppUtils
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import effect.EffectPackageChecker
import app.image2.ImageSaveHelper
import app.dimen.ResourceUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic

object FileSaveHelper {
    @JvmStatic
    fun saveImageToGallery(imagePath: String, listener: ImageSaveHelper.MessageListener) {
        // From Q on this holds a relative path such as Pictures/<app name>; below Q it holds an
        // absolute path under the public Pictures directory, and both branches below read it that
        // way.
        val galleryPath: String
        if (AppInfoUtils.getTargetSdkVersion() >= Build.VERSION_CODES.Q) {
            val relativePath =
                Environment.DIRECTORY_PICTURES + File.separator + ResourceUtils.getString2(R.string.space_lib_app_name_ch)
            galleryPath = relativePath
        } else {
            val galleryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

            galleryPath =
                galleryDir.toString() + File.separator + ResourceUtils.getString2(R.string.space_lib_app_name_ch)
        }
        val galleryFile = File(galleryPath)
        // The folder is created only when missing, and the result of mkdir is not checked.
        if (!galleryFile.exists()) {
            galleryFile.mkdir()
        }
        val sourceFile = File(imagePath)
        // A missing source returns here without any listener message.
        if (!sourceFile.exists()) return
        // Target name is the gallery path plus the source file name, so saving a.jpg gives
        // <galleryPath>/a.jpg.
        val cacheFilePath = galleryPath + File.separator + sourceFile.name
        // When EffectPackageChecker.check accepts this path, success is reported and nothing is
        // copied.
        if (EffectPackageChecker.check(cacheFilePath)) {
            listener.showMessage(
                ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_image_save_successed)
            )
            return
        }
        try {
            // The stream is null if the file is gone by now, and then the whole use block is
            // skipped with no message.
            val inputStream: FileInputStream? = sourceFile.takeIf { it.exists() }?.inputStream()
            inputStream?.use { inputStreamArg ->
                if (AppInfoUtils.getTargetSdkVersion() >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.RELATIVE_PATH, galleryPath)
                        put(MediaStore.Images.Media.DISPLAY_NAME, sourceFile.name)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/*")
                    }
                    val contentResolver = BaseApplication.getInstance().getContentResolver()
                    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    // A null URI from insert ends the save with no message to the listener.
                    if (uri != null) {
                        val os = contentResolver.openOutputStream(uri)
                        os?.use { stream ->
                            inputStreamArg.copyTo(stream)
                            listener.showMessage(
                                ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_image_save_successed)
                            )
                        }
                    }
                } else {
                    // FileOutputStream replaces any file of the same name already in the folder.
                    val outputStream = FileOutputStream(File(cacheFilePath))
                    outputStream.use {
                        inputStreamArg.copyTo(it)
                        listener.showMessage(
                            ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_image_save_successed)
                        )
                    }
                }
                AppUtils.getInstance()
                BaseApplication.getInstance()
                    .sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$galleryPath")))
            }
        } catch (e: Throwable) {
            // Throwable is caught, so errors as well as I/O exceptions end up as the failure
            // message.
            LogUtils.d("FileSaveHelper", "session save failed err: ${e.message}")
            listener.showMessage(
                ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_image_save_failed)
            )
        }
    }
}
