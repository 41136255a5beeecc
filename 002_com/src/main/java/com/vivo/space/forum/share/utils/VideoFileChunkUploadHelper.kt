/*
 * Uploads a video file to the server in chunks. First a pre-sign request with the file's name,
 * size and MD5 returns an uploadId. The file is then read chunkSize bytes at a time, and each
 * chunk is written to one reused temp file for its MD5 and request body. Each chunk is posted with
 * the uploadId, its offset and part number, the draft and thread ids, and the multiParts string
 * from the previous chunk's response. The method returns the id from the chunk responses, or an
 * empty string if none came back. Progress is reported in bytes across the whole file.
 */
package com.vivo.space.forum.share.utils

import app.fileio.FileIo
import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.forum.utils.ForumProgressRequestBody
import com.vivo.space.lib.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 上传 视频文件  分片上传
 */
object VideoFileChunkUploadHelper {
    private const val TAG = "VideoFileChunkUploadHelper"

    suspend fun uploadFile(
        file: File,
        draftId: String,
        tid: String,
        chunkSize: Int,
        progressCallBack: (Long) -> Unit
    ): String {
        // Ref holders let the lambdas and nested blocks below update these values. result keeps
        // the last non-empty id from any chunk response.
        val result = Ref.ObjectRef<String>()
        result.element = ""
        // File and network work runs on the IO dispatcher. Each return@withContext leaves only
        // this block, so the method still returns result.element.
        withContext<Unit>(Dispatchers.IO) {
            val fileMd5 = FileIo.getFileMd5(file.path)

            val fileSize = file.length()
            val uploadId = Ref.ObjectRef<String>()
            uploadId.element = ""

            ForumKotlinApiService.ServiceFactory.createBbsService()
                .uploadThreadVideoSplitPreSign(VideoSplitPreSign(file.name, fileSize, fileMd5))
                .apply {
                    if (isSuccess) {
                        uploadId.element = data
                        LogUtils.verbose(TAG, "uploadThreadVideoSplitPreSign onSuccess uploadId:$data")
                    }
                }.let {

                    // A pre-sign error shows its toast on the main thread and ends the upload
                    // before any chunk is sent.
                    if (it.error != null && it.hasError()) {
                        val error = it.error
                        withContext(Dispatchers.Main) {
                            error?.toast?.let { toast -> showToast(null, toast) }
                        }
                        LogUtils.verbose(TAG, "uploadThreadVideoSplitPreSign failed :$error")
                        return@withContext
                    }
                }

            // One temp file is overwritten with every chunk. It is deleted on each exit path, and
            // deleteOnExit handles the case where the process stops first.
            val tempChunkFile = File.createTempFile("chunk_${file.name}_", ".tmp")
            tempChunkFile.deleteOnExit()
            LogUtils.verbose(TAG, "file:${file.path} tempChunkFile ${tempChunkFile.path}")
            try {
                // This is ceiling division. For example, 10,500,000 bytes in 5,000,000-byte chunks
                // gives 3 parts. An empty file gives 0 parts, and the read loop sends nothing.
                val totalParts = Math.ceil(fileSize.toDouble() / chunkSize).toInt()
                LogUtils.verbose(TAG, "totalParts:$totalParts")


                var startPosition = 0L
                var currentPart = 1

                FileInputStream(file).use { fis ->
                    var bytesRead: Int
                    val multiParts = Ref.ObjectRef<String>()
                    multiParts.element = ""
                    val totalUpload = Ref.LongRef()
                    val buffer = ByteArray(chunkSize)
                    // read may return fewer bytes than the buffer holds, so only bytesRead bytes
                    // are copied, and startPosition grows by that count. For the file above, the
                    // starts are 0, 5,000,000 and 10,000,000, and the last length is 500,000.
                    while (fis.read(buffer).also { bytesRead = it } != -1) {
                        val chunkData = buffer.copyOf(bytesRead)

                        val partMap = HashMap<String, RequestBody>()
                        partMap["uploadId"] =
                            ForumCommonUtils.createTextRequestBody(uploadId.element)
                        partMap["fileSize"] = ForumCommonUtils.createTextRequestBody(fileSize.toString())

                        tempChunkFile.writeBytes(chunkData)
                        partMap["chuckMd5"] =
                            ForumCommonUtils.createTextRequestBody(FileIo.getFileMd5(tempChunkFile.path))
                        partMap["length"] =
                            ForumCommonUtils.createTextRequestBody(chunkData.size.toString())
                        partMap["start"] =
                            ForumCommonUtils.createTextRequestBody(startPosition.toString())
                        partMap["draftId"] =
                            ForumCommonUtils.createTextRequestBody(draftId)
                        // Empty for the first chunk; after that, the data value from the previous
                        // chunk's response.
                        partMap["multiParts"] =
                            ForumCommonUtils.createTextRequestBody(multiParts.element)
                        partMap["tid"] =
                            ForumCommonUtils.createTextRequestBody(tid)
                        partMap["chuck"] =
                            ForumCommonUtils.createTextRequestBody(currentPart.toString())
                        partMap["chucks"] =
                            ForumCommonUtils.createTextRequestBody(totalParts.toString())

                        val requestBody =
                            RequestBody.create(MediaType.parse("video/mp4"), tempChunkFile)
                        LogUtils.verbose(TAG, "chunkData :${chunkData.size}")
                        // Progress of this chunk is reported on top of the bytes already uploaded
                        val progressRequestBody = ForumProgressRequestBody(requestBody) { current, size ->
                            LogUtils.verbose(
                                TAG,
                                "current:$current total:$size totalUpload:${totalUpload.element}"
                            )
                            // For example, with startPosition 5,000,000 and 2,000,000 bytes of
                            // this chunk written, the callback receives 7,000,000.
                            progressCallBack(totalUpload.element + current)
                            if (current == size) {
                                totalUpload.element += current
                            }
                        }
                        val part = MultipartBody.Part.createFormData(
                            "chuckFile",
                            file.name,
                            progressRequestBody
                        )

                        var postOnSuccess = false
                        // The same chunk is posted again until a response succeeds, and a response
                        // that carries an error stops the whole upload. totalUpload is reset to
                        // startPosition before each try, so a resent chunk is not counted twice in
                        // the progress.
                        while (!postOnSuccess) {
                            totalUpload.element = startPosition
                            val response =
                                ForumKotlinApiService.ServiceFactory.createBbsService()
                                    .uploadThreadVideoSplit(partMap, part)
                            if (response.isSuccess) {
                                postOnSuccess = true
                                val info = response.data
                                LogUtils.verbose(TAG, "uploadThreadVideoSplit onSuccess info:$info")
                                // multiParts is replaced on every success, but result changes only
                                // when the response has a non-empty id.
                                multiParts.element = info?.data ?: ""
                                if (!info?.id.isNullOrEmpty()) {
                                    result.element = info?.id
                                }
                            }

                            if (response.error != null && response.hasError()) {
                                val error = response.error
                                LogUtils.error(TAG, "uploadThreadVideoSplit failed :$error")
                                withContext(Dispatchers.Main) {
                                    error?.toast?.let { toast -> showToast(null, toast) }
                                }
                                tempChunkFile.delete()
                                return@withContext
                            }
                        }

                        startPosition += bytesRead
                        currentPart++
                    }
                }
                tempChunkFile.delete()
            } catch (e: Exception) {
                tempChunkFile.delete()
                LogUtils.errorWithThrowable(TAG, "uploadFile error ", e)
            }


        }
        return result.element
    }

    /**
     * Data from each chunk response; only id and data are read here.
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

    /**
     * Body of the pre-sign request, describing the whole file.
     */
    data class VideoSplitPreSign(
        @SerializedName("fileName")
        val fileName: String = "",
        @SerializedName("fileSize")
        val fileSize: Long = 0,
        @SerializedName("fileMd5")
        val fileMd5: String = "",
    )
}
