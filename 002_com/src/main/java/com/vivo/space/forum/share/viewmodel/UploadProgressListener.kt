/*
 * Turns upload callbacks into progress events on a ShareEditViewModel for one fixed media item and
 * file.
 */
package com.vivo.space.forum.share.viewmodel

import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.utils.UploadProgressListener
import java.io.File
import kotlinx.coroutines.launch

class MediaUploadProgressListener internal constructor(
    private val viewModel: ShareEditViewModel,
    private val mediaBean: UploadMediaBean,
    private val file: File
) : UploadProgressListener {

    override fun onProgress(progress: Int, uploadFileSize: Long) {
        // Each callback starts its own coroutine in viewModelScope, so the caller does not wait on
        // the suspending emit. Once the scope is cancelled, no more events are emitted.
        viewModel.viewModelScope.launch {
            viewModel.updateUploadProgress(mediaBean, uploadFileSize, file)
        }
    }
}
