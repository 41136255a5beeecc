/*
 * Loads pages of MediaStore rows for a media picker, keeps the user's picks, and feeds the results
 * to the screens through LiveData. Call applySelection first: it builds the SQL filter that
 * queryMediaListInfo reuses, and it stores the picker settings that the observer callbacks read.
 * Queries run on Dispatchers.IO inside viewModelScope. Their results either replace albumList,
 * livePhotoUris or count, or are posted to them. toggleSelection checks the count limits and the
 * restrictions, then calls updateSelectedMedia. That method edits selectedMedia and publishes the
 * changed item through pickedMedia. Content observers set showDialog when the image or video
 * tables change, and onCleared unregisters them.
 */
package com.vivo.space.imagepicker.picker.viewmodels

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.picker.MediaListItem
import com.vivo.space.imagepicker.picker.PickerSelection
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.activity.ImagePreviewActivity
import com.vivo.space.imagepicker.picker.adapter.MediaItemType
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.repository.CursorExtend
import com.vivo.space.imagepicker.picker.repository.MediaStoreRepositoryUtil
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox
import app.imagepicker.PickerExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.imagepicker.model.MediaFilesUri
import app.media4.MediaUtils
import imagepicker.restrict.PickerSelectionHolder
import imagepicker.restrict.Restriction
import imagepicker.restrict.RestrictionFactory
import java.util.Arrays

class MediaListViewModel : ViewModel() {

    companion object {
        private const val TAG = "MediaListViewModel"
        /**
         * Sentinel meaning no bucket filter: when a query gets this id, the BUCKET_ID condition
         * and its argument are left out.
         */
        private const val ALL_IMAGE_BUCKETS = -1L
        /**
         * Bucket id given to the album items that queryLivePhotoPaths builds, so they can be told
         * apart from real MediaStore buckets.
         */
        private const val ALL_LIVE_PHOTO_BUCKETS = -2L

        /** An image change raises the reload dialog unless the picker is video-only. */
        @JvmStatic
        fun reloadAlbums(viewModel: MediaListViewModel): Any {
            // A null selection also passes this check, so the dialog shows before applySelection
            // has run.
            if (viewModel.selection.value?.choose != PickerExtensions.VIDEO_EXTENSIONS) {
                viewModel.showDialog.value = true
            }
            return Unit
        }

        /** A video change raises the reload dialog unless the picker is image-only. */
        @JvmStatic
        fun reloadMedia(viewModel: MediaListViewModel): Any {
            if (viewModel.selection.value?.choose != PickerExtensions.IMAGE_EXTENSIONS) {
                viewModel.showDialog.value = true
            }
            return Unit
        }
    }

    /**
     * Columns read by the CursorExtend getters in queryMediaListInfo; each getter needs its column
     * in this projection.
     */
    private val mediaProjection = arrayOf(
        MediaColumns._ID,
        MediaColumns.BUCKET_ID,
        MediaColumns.BUCKET_DISPLAY_NAME,
        MediaColumns.MIME_TYPE,
        MediaColumns.DURATION,
        MediaColumns.DATA
    )

    /**
     * Smaller projection for the preview query, which only turns rows into Uris.
     */
    private val bucketProjection = arrayOf(
        MediaColumns._ID,
        MediaColumns.MIME_TYPE,
        MediaColumns.DATA
    )
    /**
     * Starts at ALL_IMAGE_BUCKETS, so the first load is unfiltered.
     */
    val bucketId = MutableLiveData(ALL_IMAGE_BUCKETS)
    val selection = MutableLiveData<PickerSelection>()
    val albumList = MutableLiveData<MutableList<MediaListItem>>()
    val tempList = ArrayList<MediaListItem>()
    val livePhotoUris = MutableLiveData<MutableList<Uri>>()
    val count = MutableLiveData(0)

    /**
     * Picks in the order they were made. toggleSelection counts its entries against the limits,
     * and entries are matched by path when removed or looked up.
     */
    val selectedMedia = ArrayList<PickedMedia>()

    /** The media the preview pages show, in page order. */
    val previewUris = ArrayList<Uri>()

    val pickedMedia = MutableLiveData<PickedMedia>()

    val loading = MutableLiveData<Boolean>()
    val showDialog = MutableLiveData<Boolean>()

    /**
     * Empty until applySelection fills it. queryMediaListInfo appends to it, so calling that
     * method first would produce a clause starting with " AND".
     */
    private var selectionClause: String = ""
    private var selectionArgs: Array<String> = emptyArray()
    val livePhotoPaths = MutableLiveData<MutableList<String>>()

    /** Per previewed media: whether its live photo is enabled. */
    val bucketMap = LinkedHashMap<Uri, Boolean>()

    private var videoObserver: MediaStoreObserver? = null
    private var photoObserver: MediaStoreObserver? = null

    val progress = MutableLiveData<Float>()

    val mediaType = MutableLiveData<MediaType>()
    /** Per previewed media: whether its live photo plays with sound. */
    val pathMap = LinkedHashMap<Uri, Boolean>()

    /**
     * Loads one page of up to limit rows, newest DATE_MODIFIED first, and replaces albumList with
     * it rather than appending. For example, bucketId 42 with the image selection gives
     * "(media_type=? AND _size >0) AND bucket_id = ?" and the arguments [MEDIA_TYPE_IMAGE, "42"].
     */
    fun queryMediaListInfo(context: Context, bucketId: Long = ALL_IMAGE_BUCKETS, offset: Int, limit: Int = 96) {
        val querySelection = if (bucketId != ALL_IMAGE_BUCKETS) {
            selectionClause + " AND ${android.provider.MediaStore.MediaColumns.BUCKET_ID} = ?"
        } else {
            selectionClause
        }

        val querySelectionArgs = if (bucketId != ALL_IMAGE_BUCKETS) {
            selectionArgs + bucketId.toString()
        } else {
            selectionArgs
        }
        LogUtils.verbose(
            TAG,
            "queryMediaListInfo:" + querySelection + " " + Arrays.toString(querySelectionArgs) + " " + bucketId + " " + offset + " " + limit
        )
        // The cursor is opened on IO, but rows are read after withContext returns, back in
        // viewModelScope's main-thread context, which is why albumList.value can be set directly.
        viewModelScope.launch {
            val cursor = withContext(Dispatchers.IO) {
                MediaStoreRepositoryUtil.query(context.contentResolver, MediaFilesUri.getContentUri(), mediaProjection,
                    querySelection, querySelectionArgs, "${MediaColumns.DATE_MODIFIED}  DESC", offset, limit)
            }
            cursor?.let {
                val mediaList = ArrayList<MediaListItem>()
                // If a row read throws, the rows read so far are still published below; a null
                // cursor leaves albumList unchanged.
                try {
                    while (it.moveToNext()) {
                        mediaList.add(
                            MediaListItem(
                                CursorExtend.getMediaId(it),
                                CursorExtend.getBucketId(it),
                                CursorExtend.getBucketName(it),
                                CursorExtend.getMimeType(it),
                                CursorExtend.getPath(it),
                                CursorExtend.getDuration(it),
                                if (MediaTypeUtils.isVideoMimeType(CursorExtend.getMimeType(it))) MediaItemType.VIDEO else MediaItemType.PHOTO
                            )
                        )
                    }
                } catch (e: Exception) {
                    LogUtils.verbose("MediaListFragment", "toMediaList error: " + e.message)
                }
                albumList.value = mediaList
            }
            cursor?.close()
        }
    }

    /**
     * Loads a fixed page of 20 Uris for the preview. It uses the caller's selection and arguments
     * rather than the stored ones, and applies the same bucket rule as queryMediaListInfo.
     */
    fun queryMediaListInfoByBucketIdToPath(
        context: ImagePreviewActivity,
        selection: String,
        selectionArgs: Array<String>,
        bucketId: Long,
        offset: Int
    ) {
        LogUtils.verbose(TAG, "queryMediaListInfoByBucketIdToPath selection $selection bucketId:$bucketId")
        val querySelection = if (bucketId != ALL_IMAGE_BUCKETS){
            selection + " AND ${android.provider.MediaStore.MediaColumns.BUCKET_ID} = ?"
        } else {
            selection
        }
        val querySelectionArgs =  if (bucketId != ALL_IMAGE_BUCKETS){
            selectionArgs + bucketId.toString()
        } else {
            selectionArgs
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val cursor = withContext(Dispatchers.IO) {
                    val sortOrder = "${MediaColumns.DATE_MODIFIED}  DESC"
                    MediaStoreRepositoryUtil.query(
                        context.contentResolver,
                        MediaFilesUri.getContentUri(),
                        bucketProjection,
                        querySelection,
                        querySelectionArgs,
                        sortOrder,
                        offset,
                        20
                    )
                }
                // This loop runs on Dispatchers.IO, so the list is delivered with postValue and
                // arrives on the main thread later. A null cursor still posts an empty list.
                val list = mutableListOf<Uri>()
                while (cursor != null && cursor.moveToNext()) {
                    list.add(CursorExtend.getUri(cursor))
                }
                livePhotoUris.postValue(list)
                cursor?.close()
            }
        }
    }


    /**
     * Counts matching rows off the main thread and posts the count, which queryLivePhotoToPath
     * also writes to.
     */
    fun queryMediaNumByBucketId(context: ImagePreviewActivity, selection: String, selectionArgs: Array<String>, bucketId: Long) {
        viewModelScope.launch {
            val count = withContext(Dispatchers.IO) {
                MediaStoreRepositoryUtil.getImageCountByBucketId(context, bucketId, selection, selectionArgs)
            }
            this@MediaListViewModel.count.postValue(count)
        }
    }

    fun registerPhotoObserver() {
        // The null check makes repeated calls register at most one observer.
        if (photoObserver == null) {
            photoObserver = MediaStoreObserver(
                { _ -> reloadAlbums(this) },
                Handler(Looper.myLooper() ?: Looper.getMainLooper())
            )
            // Passing true also matches changes under descendant Uris of the images table, not
            // just the table Uri itself.
            BaseApplication.getInstance().contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, photoObserver!!
            )
        }
    }

    fun registerVideoObserver() {
        if (videoObserver == null) {
            videoObserver = MediaStoreObserver(
                { _ -> reloadMedia(this) },
                Handler(Looper.myLooper() ?: Looper.getMainLooper())
            )
            BaseApplication.getInstance().contentResolver.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver!!
            )
        }
    }

    /**
     * Turns the picker settings into the stored SQL clause and arguments. Each ? gets one argument
     * in order, so both arrays must change together.
     */
    fun applySelection(selection: PickerSelection) {
        this.selection.value = selection

        when (selection.choose) {
            PickerExtensions.IMAGE_EXTENSIONS -> {
                selectionClause = "(media_type=? AND _size >0)"
                selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            }
            PickerExtensions.VIDEO_EXTENSIONS -> {
                // With live photo support, the video clause becomes "((media_type=? AND
                // (live_photo LIKE ... OR live_photo IS NULL)) AND _size >0)", so videos whose
                // live_photo value fails those three tests are left out.
                selectionClause = if (MediaUtils.isLivePhotoSupported()){
                    "(media_type=? AND _size >0)".replace(
                        "media_type=?",
                        "(media_type=? AND (live_photo LIKE 'slim_video%' OR live_photo LIKE 'compress_video%' OR live_photo IS NULL))"
                    )
                } else {
                    "(media_type=? AND _size >0)"
                }
                selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            }
            else -> {
                // Only the second placeholder gets the live_photo condition. It is bound to
                // MEDIA_TYPE_VIDEO below, so image rows are filtered only by type and size.
                selectionClause = if (MediaUtils.isLivePhotoSupported()){
                    "(media_type=? OR  media_type =?) AND _size >0".replace(
                        "OR  media_type =?",
                        "OR  (media_type=? AND (live_photo LIKE 'slim_video%' OR live_photo LIKE 'compress_video%' OR live_photo IS NULL))"
                    )
                } else {
                    "(media_type=? OR  media_type =?) AND _size >0"
                }
                selectionArgs = arrayOf(
                    "${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}",
                    "${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
                )
            }
        }

        // Long.MAX_VALUE means no duration limit. Otherwise the limit is multiplied by 1000 to
        // compare with MediaStore's duration column in milliseconds; for example, 15 becomes the
        // argument "15000".
        if (selection.chooseMaxVideoDuration != Long.MAX_VALUE) {
            selectionClause = selectionClause + " AND duration<?"
            selectionArgs = selectionArgs + "${selection.chooseMaxVideoDuration * 1000}"
        }
    }
    /**
     * Removal deletes the first entry with the same path, and does nothing if none is found.
     * Adding does not check for duplicates, so callers must not add an item that is already
     * picked.
     */
    fun updateSelectedMedia(pickedMedia: PickedMedia, checked: Boolean, isLivePhoto: Boolean) {
        if (!checked) {
            val findPickedMedia = selectedMedia.find { it.path == pickedMedia.path }
            findPickedMedia?.let { selectedMedia.remove(it) }
        } else {
            selectedMedia.add(pickedMedia)
        }
        // In exclusive mode the first pick fixes mediaType: VIDEO when isSupportedMimeType() is
        // true, otherwise IMAGE. Removing the last pick clears it. Other changes leave it as it
        // is.
        if (selection.value?.isExclusive == true) {
            if (selectedMedia.isEmpty() && !checked) {
                this.mediaType.value = null
            } else if (selectedMedia.size == 1 && checked) {
                this.mediaType.value = if (pickedMedia.isSupportedMimeType()) {
                    MediaType.VIDEO
                } else {
                    MediaType.IMAGE
                }
            }
        }
        // postValue lets the live photo path call this off the main thread; the update reaches
        // observers later. setValue is immediate but needs the main thread.
        if (isLivePhoto) {
            this.pickedMedia.postValue(pickedMedia)
        } else {
            this.pickedMedia.value = pickedMedia
        }
    }

    fun findSelectedMedia(path: String?): PickedMedia? {
        return selectedMedia.find { it.path == path }
    }

    /**
     * Unregisters whichever observers were registered, so the resolver no longer holds them after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        photoObserver?.let {
            BaseApplication.getInstance().contentResolver.unregisterContentObserver(it)
        }
        videoObserver?.let {
            BaseApplication.getInstance().contentResolver.unregisterContentObserver(it)
        }
        super.onCleared()
    }

    fun resetPickedMedia() {
        // Publishes a PickedMedia with Uri.EMPTY, zero and empty strings, so observers get a value
        // that matches no real pick.
        pickedMedia.value = PickedMedia(Uri.EMPTY, 0, "", "", "")
    }

    fun updateProgress(value: Float) {
        progress.postValue(value)
    }


    /**
     * Returns false when the tap changed the selection: either the box was already checked and the
     * item is removed, or the item was added. Returns true when the pick was refused, by a limit
     * with a toast or silently by a restriction.
     */
    fun toggleSelection(media: PickedMedia, box: SpaceVCheckBox):Boolean {
        if (box.isChecked) {
            updateSelectedMedia(media, checked = false, isLivePhoto = false)
            return false
        }

        val selectionType: MaxSelect
        val selected = media.isSupportedMimeType()
        val selectedVideoCount = selectedMedia.filter { it.isSupportedMimeType() }.size
        val selectedImageCount = selectedMedia.size - selectedVideoCount
        // The branches are checked in order, so the type-specific limits come before the overall
        // one. For example, with maxVideoSelect 1 and one video already picked, a second video
        // gives MAX_VIDEO_SELECT even if maxSelect is not yet reached.
        selectionType = when {
            selected && selectedVideoCount >= PickerSelectionHolder.getSelection().maxVideoSelect -> MaxSelect.MAX_VIDEO_SELECT
            !selected && selectedImageCount >= PickerSelectionHolder.getSelection().maxImageSelect -> MaxSelect.MAX_IMAGE_SELECT
            // With the all-types picker, reaching the overall limit shows the single-limit
            // message; the other pickers reuse the picture-limit text with maxSelect.
            selectedMedia.size >= PickerSelectionHolder.getSelection().maxSelect -> if(PickerSelectionHolder.getSelection().choose == PickerExtensions.ALL_EXTENSIONS){
                MaxSelect.MAX_ALL_SELECT
            } else {
                MaxSelect.MAX_SELECT
            }
            else -> MaxSelect.UNDER_MAX
        }
        when(selectionType){
             MaxSelect.UNDER_MAX -> {
                 // The restrictions are built from the picker's restrictType, this item's MIME
                 // type and the HEIF flag; the first one that matches rejects the pick.
                 val infringements: List<Restriction> = RestrictionFactory.createRestrictions(
                     PickerSelectionHolder.getSelection().restrictType,
                     media.mimeType,
                     PickerSelectionHolder.getSelection().supportHeif
                 )
                 for (restriction in infringements) {
                     if (restriction.isRestricted(media)) {
                         return true
                     }
                 }
                 updateSelectedMedia(media, checked = true, isLivePhoto = false)
                 return false
            }
            MaxSelect.MAX_VIDEO_SELECT -> MediaUtils.showToast(
                String.format(
                    MediaUtils.getString(R.string.image_pick_selection_video_over_limit),
                    PickerSelectionHolder.getSelection().maxVideoSelect
                )
            )
            MaxSelect.MAX_IMAGE_SELECT -> MediaUtils.showToast(
                String.format(
                    MediaUtils.getString(R.string.image_pick_selection_pic_over_limit),
                    PickerSelectionHolder.getSelection().maxImageSelect
                )
            )
            MaxSelect.MAX_SELECT -> MediaUtils.showToast(
                String.format(
                    MediaUtils.getString(R.string.image_pick_selection_pic_over_limit),
                    PickerSelectionHolder.getSelection().maxSelect
                )
            )
            MaxSelect.MAX_ALL_SELECT -> MediaUtils.showToast(
                String.format(
                    MediaUtils.getString(R.string.image_pick_selection_single_over_limit),
                    PickerSelectionHolder.getSelection().maxSelect
                )
            )
        }
        return true
    }

    /**
     * Does nothing unless the device and the current selection both support live photos. An empty
     * or null result leaves livePhotoPaths and albumList unchanged.
     */
    fun queryLivePhotoPaths(context: Context, isSelectAlbum: Boolean) {
        if (MediaUtils.isLivePhotoSupported() && selection.value != null && selection.value?.supportLivePhoto == true) {
            viewModelScope.launch {
                val paths = MediaStoreRepositoryUtil.queryLivePhotoPaths(context)
                if (!paths.isNullOrEmpty()) {
                    livePhotoPaths.value = paths.toMutableList()
                    livePhotoPaths.value?.let { livePhotoPaths ->
                        if(isSelectAlbum) {
                            // When an album is being chosen, the page list is replaced by one
                            // photo item per live photo path, each with id 0, the live-photo
                            // bucket and an "image/jpeg" type.
                            albumList.value = livePhotoPaths.map {
                                MediaListItem(
                                    0,
                                    ALL_LIVE_PHOTO_BUCKETS,
                                    MediaUtils.getString(R.string.image_picker_live_photo_title),
                                    "image/jpeg",
                                    it,
                                    0,
                                    MediaItemType.PHOTO
                                )
                            }.toMutableList()
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns each live photo path into a Uri. A path that fails to parse is logged and skipped, so
     * count equals the number of parsed Uris, which can be smaller than the number of paths.
     */
    fun queryLivePhotoToPath(context: ImagePreviewActivity) {
        viewModelScope.launch {
            if (!MediaUtils.isLivePhotoSupported()) {
                return@launch
            }
            val paths = MediaStoreRepositoryUtil.queryLivePhotoPaths(context)
            if (!paths.isNullOrEmpty()) {
                val uris = mutableListOf<Uri>()
                paths.forEach {
                    var uri: Uri? = null
                    runCatching {
                        uri = Uri.parse(it)
                    }.onSuccess { value ->
                        LogUtils.verbose(TAG, "queryLivePhotoToPath success: value = $value uri = $uri")
                        uri?.let { parsed -> uris.add(parsed) }
                    }.onFailure { e ->
                        LogUtils.error(TAG, "queryLivePhotoToPath failed: ", e)
                    }
                }
                // livePhotoPaths and count are set right away, while the Uri list is posted and
                // arrives later.
                livePhotoPaths.value = paths.toMutableList()
                count.value = uris.size
                livePhotoUris.postValue(uris)
            }
        }
    }
}
