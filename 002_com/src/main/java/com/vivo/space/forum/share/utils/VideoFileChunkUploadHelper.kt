package com.vivo.space.forum.share.utils

import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.share.viewmodel.UploadVideoFunction
import java.io.File
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.withContext

/**
 * 上传 视频文件  分片上传
 */
object VideoFileChunkUploadHelper {

    /**
     * withContext suspends until uploadChunks returns, so response is set before return and
     * exceptions reach the caller. Note the argument order there differs from this signature.
     */
    suspend fun uploadFile(
        file: File,
        fileName: String, uploadId: String,
        chunkSize: Int,
        uploadFunction: UploadVideoFunction
    ):
        String {

        var response = ""
        withContext(n0_2.b()) {
            response = uploadChunks(file, chunkSize,fileName,uploadId, uploadFunction)
        }
        return response
    }

    /**
     * The SerializedName keys fix the JSON names, so properties can be renamed without changing
     * the wire format.
     */
    data class VideoSplitInfo(
        @SerializedName("height")
        val height: Int = 0,
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("url")
        val url: String? = "",
        @SerializedName("width")
        val width: Int = 0,
        @SerializedName("data")
        val data: String? = null,
    )

    data class VideoSplitPreSign(
        @SerializedName("fileName")
        val fileName: String = "",
        @SerializedName("fileSize")
        val fileSize: Long = 0,
        @SerializedName("fileMd5")
        val fileMd5: String = "",
    )

}
