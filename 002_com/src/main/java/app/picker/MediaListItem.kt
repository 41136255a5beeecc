/*
 * Holds one media entry's file id, folder id and name, MIME type, path, duration and item type,
 * and exposes them through getters. getUri turns those values into a Uri. equals and hashCode both
 * use all seven constructor values, so two items match only when every field matches.
 */
package app.picker

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.vivo.space.imagepicker.picker.adapter.MediaItemType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.lib.utils.LogUtils

/**
 * 媒体列表bean，用于媒体列表展示
 *
 * @param fileId 文件id
 * @param bucketId 文件夹id
 * @param bucketName 文件夹名字
 * @param mimeType 文件类型
 * @param duration 时长
 * @param type 类型
 **/
class MediaListItem constructor(private val fileId: Long,
                                private val bucketId: Long,
                                private val bucketName: String,
                                private val mimeType: String,
                                private val realPath: String,
                                private val duration: Long,
                                private val type: MediaItemType) {
    fun getBucketId(): Long {
        return bucketId
    }

    fun getDuration(): Long {
        return duration
    }

    fun getFileId(): Long {
        return fileId
    }

    fun getMimeType(): String {
        return mimeType
    }

    /**
     * 根据fileId和mimeType，返回一个uri
     */
    fun getUri(): Uri {
        // The base collection depends on the MIME type. Images use the Images collection and
        // videos use the Video collection. Any other type falls back to the generic Files
        // collection and is logged with its path.
        val baseUri = when {
            MediaTypeUtils.isImageMimeType(mimeType) -> {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            MediaTypeUtils.isVideoMimeType(mimeType) -> {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            else -> {
                LogUtils.d("MediaListUIBean", "getPreViewUri path return external uri " +
                        "and file path = $realPath")
                MediaStore.Files.getContentUri("external")
            }
        }
        // A fileId of 0 is taken to mean there is no MediaStore row, so the path string is parsed
        // as the Uri and baseUri goes unused. For example, an image with fileId 42 gives the
        // Images external content Uri with 42 appended.
        return if (fileId != 0L) {
            ContentUris.withAppendedId(baseUri, fileId)
        } else {
            Uri.parse(realPath)
        }
    }

    fun getRealPath(): String {
        return realPath
    }

    fun getType(): MediaItemType {
        return type
    }

    /**
     * Every field is compared, so two items for the same fileId that differ only in bucketName or
     * duration are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MediaListItem) {
            return false
        }
        if (fileId != other.fileId) {
            return false
        }
        if (bucketId != other.bucketId) {
            return false
        }
        if (bucketName != other.bucketName) {
            return false
        }
        if (mimeType != other.mimeType) {
            return false
        }
        if (realPath != other.realPath) {
            return false
        }
        if (duration != other.duration) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return true
    }

    /**
     * The same seven values are mixed with the usual multiply-by-31 step, in the same order equals
     * checks them, so equal items give equal hashes.
     */
    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = 31 * result + bucketId.hashCode()
        result = 31 * result + bucketName.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + realPath.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaListUIBean(fileId=$fileId, bucketId=$bucketId, bucketName=$bucketName, mimeType=$mimeType, realPath=$realPath, duration=$duration, type=$type)"
    }
}
