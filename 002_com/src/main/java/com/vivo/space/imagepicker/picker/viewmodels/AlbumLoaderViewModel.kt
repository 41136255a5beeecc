/*
 * Keeps the MediaStore filter, a selection clause with matching arguments, and loads album data as
 * a Cursor through AlbumRepository on viewModelScope. applySelection rebuilds the clause and
 * arguments from a PickerSelection, and loadAlbumInfo must be called afterwards to query with
 * them. The new cursor is stored in albumCursor and published through albumCursorLiveData. The
 * previous cursor is closed before each load and again when the ViewModel is cleared.
 */
package com.vivo.space.imagepicker.picker.viewmodels

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.imagepicker.picker.PickerSelection
import com.vivo.space.imagepicker.picker.repository.AlbumRepository
import kotlinx.coroutines.launch
import app.media4.MediaUtils
import app.imagepicker.PickerExtensions
import app.imagepicker.model.ImageProjection

/**
 * @Description 列表的数据加载
 *
 */
class AlbumLoaderViewModel : ViewModel() {

    val albumCursorLiveData = MutableLiveData<Cursor>()
    /**
     * Starts as an empty MatrixCursor with the image projection columns, so onCleared always has a
     * non-null cursor to close.
     */
    var albumCursor: Cursor = MatrixCursor(ImageProjection.getColumns())

    /**
     * Default filter: images with a size above zero, with one placeholder filled by the image
     * media type.
     */
    val selectionClauseLiveData = MutableLiveData("(media_type=? AND _size >0)")

    val selectionArgsLiveData = MutableLiveData(arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()))

    private var includeVideo = false

    fun loadAlbumInfo(context: Context) {
        viewModelScope.launch {
            // Closes the previously published cursor before querying, so repeated loads do not
            // leave open cursors behind.
            albumCursorLiveData.value?.close()
            val albumString = AlbumRepository(context).getAlbumInfo(
                selectionClauseLiveData.value, selectionArgsLiveData.value, includeVideo
            )
            albumCursor = albumString
            albumCursorLiveData.value = albumCursor
        }
    }

    fun applySelection(selection: PickerSelection) {
        // Passed to AlbumRepository on the next load as its includeVideo flag.
        includeVideo = selection.supportLivePhoto
        when (selection.choose) {
            PickerExtensions.IMAGE_EXTENSIONS -> {
                selectionClauseLiveData.value = "(media_type=? AND _size >0)"
                selectionArgsLiveData.value = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            }

            PickerExtensions.VIDEO_EXTENSIONS -> {
                // When live photos are supported, videos are limited to rows whose live_photo is
                // null or starts with slim_video or compress_video. The clause still has one
                // placeholder, for the video media type.
                selectionClauseLiveData.value = if (MediaUtils.isLivePhotoSupported()) {
                    "(media_type=? AND _size >0)".replace(
                        "media_type=?",
                        "(media_type=? AND (live_photo LIKE 'slim_video%' OR live_photo LIKE 'compress_video%' OR live_photo IS NULL))"
                    )
                } else {
                    "(media_type=? AND _size >0)"
                }
                selectionArgsLiveData.value = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            }

            else -> {
                // Mixed mode: images OR (filtered) videos, with two placeholders filled in order
                // by the image type, then the video type.
                selectionClauseLiveData.value = if (MediaUtils.isLivePhotoSupported()) {
                    "(media_type=? OR  media_type =?) AND _size >0".replace(
                        "OR  media_type =?",
                        "OR  (media_type=? AND (live_photo LIKE 'slim_video%' OR live_photo LIKE 'compress_video%' OR live_photo IS NULL))"
                    )
                } else {
                    "(media_type=? OR  media_type =?) AND _size >0"
                }
                selectionArgsLiveData.value = arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                )
            }
        }

        // Long.MAX_VALUE means no limit. For example, a maximum of 60 adds " AND duration<?" and
        // appends the argument "60000", keeping the placeholder and argument counts equal.
        if (selection.chooseMaxVideoDuration != Long.MAX_VALUE) {
            // 过滤掉超过最大时长的视频，时长*1000转为毫秒
            selectionClauseLiveData.value = "${selectionClauseLiveData.value} AND duration<?"
            selectionArgsLiveData.value = selectionArgsLiveData.value?.plus(
                (selection.chooseMaxVideoDuration * 1000).toString()
            )
        }

    }

    override fun onCleared() {
        // Usually the same object as albumCursor after a load; both are closed so the initial
        // MatrixCursor is released as well.
        albumCursorLiveData.value?.close()
        albumCursor.close()
        super.onCleared()
    }

}
