/*
 * Hosts the media picker screen. It reads a PickerSelection from its arguments, pushes it into two
 * activity-scoped view models and a global holder, checks media permissions, and only then loads
 * albums. Album cursors from AlbumLoaderViewModel drive selectAlbum, which rewrites the cursor's
 * selected flag and points a child MediaListFragment at the chosen bucket; the AlbumFragment
 * overlay opened from the title bar calls back into the same method. Picks from the grid, the
 * camera or the preview screens pass restriction checks and the global PickerCallbacks before they
 * land in MediaListViewModel.selectedMedia, whose contents drive the bottom bar, the preview count
 * and the original-size toggle. Confirming, or a preview screen posting needFinish on the
 * LiveDataBus channel, hands the list to the listener, reports an event and clears the global
 * callbacks.
 */
package com.vivo.space.imagepicker.picker.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.vivo.space.imagepicker.picker.PickerSelection
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.activity.ImagePreviewActivity
import com.vivo.space.imagepicker.picker.activity.MediaSizeUtils
import com.vivo.space.imagepicker.picker.activity.PickedImagePreViewActivity
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.databinding.FragmentVivoImagePickerBinding
import com.vivo.space.imagepicker.picker.repository.CursorExtend
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.imagepicker.picker.utils.CameraOperationHelper
import com.vivo.space.imagepicker.picker.viewmodels.AlbumLoaderViewModel
import com.vivo.space.imagepicker.picker.viewmodels.MediaListViewModel
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox
import app.anim.TorviRiaUtils
import app.device.SystemInfoUtils
import app.imagepicker.PickerCallbacks
import app.imagepicker.PickerExtensions
import app.imagepicker.SelectedUris
import app.media4.MediaUtils
import app.imagepicker.model.ImageProjection
import app.imagepicker.model.PickedMediaListWrapper
import permission3.PermissionManager
import permission3.PermissionRequester
import permission3.PermissionUtils
import imagepicker.restrict.PickerSelectionHolder
import imagepicker.restrict.Restriction
import imagepicker.restrict.RestrictionFactory
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.vcard.SpaceVcardUtils
import java.io.File
import java.net.URLConnection
import kotlin.math.abs

/**
 * Serves as the PermissionRequester for its own PermissionManager, so permission prompts go
 * through this fragment and their results come back in onRequestPermissionsResult.
 */
class ImagePickerFragment : PickerBaseFragment(), PermissionRequester {
    /**
     * Set in onCreateView; every handler that touches views assumes onCreateView has already run.
     */
    private lateinit var viewBinding: FragmentVivoImagePickerBinding

    /**
     * Read from the arguments in onCreate and null when there are none, in which case callers fall
     * back to defaults (for example maxSelect 1 for a new list fragment). setMaxSelect mutates
     * this same object.
     */
    private var pickerSelection: PickerSelection? = null

    /**
     * Recreated on every initPermissions call, including retries started from the permission hint.
     */
    private var permissionManager: PermissionManager? = null
    /**
     * Null when the fragment had no activity in onCreate; takePicture and recordVideo then create
     * and launch nothing.
     */
    private var cameraHelper: CameraOperationHelper? = null

    /**
     * Target file of the current capture, set before the camera is launched and read back in the
     * activityResultLauncher callback.
     */
    private var capturedImageFile: File? = null
    private var capturedVideoFile: File? = null

    /**
     * Receives the final list and the per-item check events; every call site tolerates null.
     */
    private var listener: PickerSelectionListener? = null

    /** Who hears of the picked list when picking ends (the hosting activity's callback). */
    fun setListener(listener: PickerSelectionListener?) {
        this.listener = listener
    }

    /**
     * Both view models are scoped to the activity, so selection and album state are shared with
     * sibling fragments and outlive this fragment's view.
     */
    private val albumViewModel: AlbumLoaderViewModel by activityViewModels()
    private val mediaListViewModel: MediaListViewModel by activityViewModels()
    /**
     * True by default, meaning full screen: the title bar shows and onSlideOffset does nothing.
     * False means the sliding sheet with a drag handle.
     */
    private var isFromActivity = true
    /**
     * Only the colours and the album icon are refreshed here; layout is left as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateThemeColors()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pickerSelection =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The class-typed getParcelable overload exists from API 33; older releases
                    // use the deprecated untyped call.
                    it.getParcelable("selection", PickerSelection::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<PickerSelection>("selection")
                }
            isFromActivity = it.getBoolean("isFromActivity", true)
        }
        // The helper observes this fragment's lifecycle, so it is registered here, before the
        // fragment starts.
        cameraHelper = this.activity?.let {
            CameraOperationHelper(it).also { helper ->
                this.lifecycle.addObserver(helper)
            }
        }
        // Registered once per fragment instance, before any view exists.
        mediaListViewModel.registerPhotoObserver()
        mediaListViewModel.registerVideoObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentVivoImagePickerBinding.inflate(inflater)
        // The selection goes to both view models and to the global holder before the observers
        // below are attached. interceptPick and handleCapturedFile read the holder, so it has to
        // be set first.
        try {
            pickerSelection?.let {
                albumViewModel.applySelection(it)
                mediaListViewModel.applySelection(it)
                PickerSelectionHolder.setSelection(it)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Intent.getDataExtra", e)
        }
        viewBinding.cancel.setOnClickListener { onBackKeyPress() }
        // Starts at 0 and is overwritten below once the display mode is known.
        mediaListViewModel.updateProgress(0f)
        viewBinding.select.setOnClickListener { onAlbumTitleClick() }
        viewBinding.selectIcon.setOnClickListener { onAlbumClick() }
        viewBinding.preview.setOnClickListener { openPreview() }
        // The confirm button colour depends on night mode and on
        // SystemInfoUtils.isIqooDeviceByModelName(); updateThemeColors applies the same split to
        // the original-size controls.
        if (context?.let { LibExtendHelper.isNightMode(it) } == true) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                viewBinding.ok.setButtonColor(MediaUtils.getColor(LibR.color.color_F1BB30))
            } else {
                viewBinding.ok.setButtonColor(MediaUtils.getColor(LibR.color.color_546fff))
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                viewBinding.ok.setButtonColor(MediaUtils.getColor(LibR.color.color_F0B419))
            } else {
                viewBinding.ok.setButtonColor(MediaUtils.getColor(LibR.color.color_415fff))
            }
        }
        viewBinding.ok.setOnClickListener { onConfirmClick() }
        viewBinding.origin.setOnClickListener { onOriginViewClick() }
        viewBinding.originSize.setOnClickListener { onOriginViewClick() }
        viewBinding.originLayout.setOnClickListener { onOriginLayoutClick() }
        // Single-pick mode hides the confirm button.
        viewBinding.ok.visibility =
            if (pickerSelection?.isSinglePick == true) View.GONE else View.VISIBLE

        // Full screen shows the title bar and sets progress 1. The sheet shows only the handle at
        // progress 0, and later progress updates move it through onSlideOffset.
        if (isFromActivity) {
            viewBinding.handle.visibility = View.GONE
            viewBinding.titleBar.visibility = View.VISIBLE
            mediaListViewModel.updateProgress(1f)
        } else {
            viewBinding.handle.visibility = View.VISIBLE
            viewBinding.titleBar.visibility = View.GONE
            mediaListViewModel.updateProgress(0f)
        }
        refreshBottomBar()
        updateThemeColors()
        viewBinding.titleBar.layoutParams?.let {
            it.height = TorviRiaUtils.getToolbarHeight(context)
        }
        // Each observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // is attached again on the next onCreateView.
        albumViewModel.albumCursorLiveData.observe(viewLifecycleOwner, this::onCursorLoaded)
        mediaListViewModel.pickedMedia.observe(viewLifecycleOwner, this::onMediaSelected)
        mediaListViewModel.showDialog.observe(viewLifecycleOwner, this::onDialogVisibilityChanged)
        mediaListViewModel.progress.observe(viewLifecycleOwner, this::onSlideOffset)
        // Preview activities post a PickedMediaListWrapper on this channel; values of any other
        // type are ignored.
        LiveDataBus.getInstance().getChannel("notifyActivityFinish").observe(viewLifecycleOwner) { (it as? PickedMediaListWrapper)?.let(this::onActivityFinishNotified) }
        // The loading LiveData carries the original-size checkbox state written by
        // toggleOriginChecked.
        mediaListViewModel.loading.observe(viewLifecycleOwner, this::onSelectAllChanged)
        // Runs last, after every observer is attached, because a granted permission can start
        // album loading at once.
        initPermissions()
        return viewBinding.rootLayout
    }

    /**
     * Clears the global pick callbacks so they do not outlive this fragment; finishPicking does
     * the same earlier when the user confirms.
     */
    override fun onDestroy() {
        super.onDestroy()
        PickerCallbacks.setListener(null)
        PickerCallbacks.setCommentListener(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2, which every media permission request here uses, goes to the
        // PermissionManager. An empty permissions array means the system dialog was dismissed, so
        // the request is cancelled.
        if (requestCode == 2) {
            if (permissions.isEmpty()) {
                permissionManager?.cancelRequest()
            } else {
                permissionManager?.let {
                    // Only the permissions still missing are passed on. When none remain, the
                    // request is cancelled before the manager is notified.
                    val list = it.getNotGrantedPermissions(permissions)
                    if (list.isEmpty()) {
                        it.cancelRequest()
                    }
                    it.onRequestPermissionsResult(requestCode, list, grantResults)
                }
            }
        }
        // The camera helper is given every result, whatever the request code.
        cameraHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Registered as a property initializer so registration happens at construction, as the
     * Activity Result API requires before the fragment is started. Only RESULT_OK is handled. The
     * helper's isImageCapture decides which of the two stored files is read, and a null file is
     * skipped.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (cameraHelper?.isImageCapture() == true) {
                capturedImageFile?.let {
                    handleCapturedFile(it)
                }
            } else {
                capturedVideoFile?.let {
                    handleCapturedFile(it)
                }
            }
        }
    }

    /**
     * Public so the host can report when the picker is shown. The type value is the code from
     * getSelectionType, or the string "null" when no choose set exists, because toString is called
     * on a nullable Int.
     */
    fun reportPickerShow() {
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "265|001|55|077", hashMapOf(
                "type" to (pickerSelection?.choose?.let { getSelectionType(it) })
                    .toString(), "sourcetype" to (pickerSelection?.sourceType ?: 0).toString()
            )
        )
    }

    /**
     * Turns a finished camera capture into a PickedMedia and opens the picked-image preview at it.
     * A missing file is ignored silently.
     */
    private fun handleCapturedFile(file: File) {
        if (file.exists()) {
            // The MIME type comes from the file name alone; the .jpg and .mp4 names that
            // takePicture and recordVideo give decide the image or video branch. The result is
            // null for an unknown extension.
            val mimeType =
                URLConnection.guessContentTypeFromName(file.name)
            MediaUtils.log("captureSuccess file.path = ${file.name}  mimeType = $mimeType", TAG)
            // Stays 0 for images and whenever reading the metadata fails; the retriever is
            // released in every case.
            var videoDuration = 0L
            if (MediaTypeUtils.isVideoMimeType(
                    mimeType
                )
            ) {
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(file.path)
                    videoDuration =
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ?.toLong() ?: 0
                } catch (e: Exception) {
                    LogUtils.e(
                        TAG,
                        "pickedMedia.videoDuration get error",
                        e
                    )
                } finally {
                    runCatching { mmr.release() }
                }
            }
            // Built from the file path itself, with isOrigin false and -1L as the last field.
            val pickedMedia = PickedMedia(
                Uri.parse(file.path),
                file.length(),
                file.name,
                file.path,
                mimeType,
                videoDuration,
                false,
                -1L
            )
            // Stops when the listener reports the item as already selected, and then again when
            // restrictions or a global pick listener claim it.
            if (listener?.isMediaSelected(pickedMedia) == true) return
            if (interceptPick(pickedMedia)) return
            // The same restriction check as in interceptPick, built from the holder's restrictType
            // and supportHeif for this MIME type; any restricted result drops the capture.
            val restrictions = RestrictionFactory.createRestrictions(
                PickerSelectionHolder.getSelection().restrictType,
                pickedMedia.mimeType, PickerSelectionHolder.getSelection().supportHeif
            )
            if (restrictions.any { r: Restriction? ->
                    r!!.isRestricted(pickedMedia)
                }) return
            // Adds the capture to the selection. The list fragment's URIs are then published
            // through SelectedUris, and the preview opens at size minus one, the last entry of
            // selectedMedia (size 3 gives index 2).
            mediaListViewModel.updateSelectedMedia(pickedMedia, true, true)
            val mediaListFragment =
                childFragmentManager.findFragmentByTag(MEDIA_LIST_FRAGMENT_TAG) as? MediaListFragment
            mediaListFragment?.let { SelectedUris.setSelectedUris(it.getMediaUris()) }
            activity?.let {
                val intent = Intent()
                intent.setClass(it, PickedImagePreViewActivity::class.java)
                intent.putExtra("index", mediaListViewModel.selectedMedia.size - 1)
                mediaListViewModel.selection.value?.let { selection ->
                    intent.putExtra("pickerSelection", selection)
                }
                intent.putParcelableArrayListExtra("pickedImageList", mediaListViewModel.selectedMedia.toCollection(ArrayList()))
                startActivity(intent)
            }
        }
    }

    /**
     * Called on each album cursor load. A null or empty cursor does nothing, so the list keeps its
     * current state.
     */
    private fun onCursorLoaded(cursor: Cursor?) {
        if (cursor?.moveToFirst() == true) {
            // A bucket remembered by the view model is reselected with an empty name, which keeps
            // the current title. Otherwise the all-media entry, bucket -1, is selected with its
            // title.
            mediaListViewModel.bucketId.value?.let { selectAlbum(it, "") }
                ?: selectAlbum(
                    -1L,
                    MediaUtils.getString(R.string.image_pick_all_media)
                )
            // Scans for the row marked selected. If none is marked, bucketId stays -1 and the
            // media list is reloaded, or created when not yet added. Example: with no marked row
            // and no remembered bucket, selectAlbum(-1, ...) finds current -1 and returns early,
            // so this branch is what brings up the grid.
            val albumCursor = albumViewModel.albumCursor
            var bucketId = -1L
            albumCursor.moveToFirst()
            do {
                if (CursorExtend.isSelected(albumCursor)) {
                    bucketId = CursorExtend.getBucketId(albumCursor)
                    break
                }
            } while (albumCursor.moveToNext())

            if (-1L == bucketId) {
                val mediaListFragment =
                    childFragmentManager.findFragmentByTag(MEDIA_LIST_FRAGMENT_TAG) as? MediaListFragment
                if (mediaListFragment != null) {
                    mediaListFragment.reloadMediaList()
                } else {
                    getOrCreateMediaListFragment()
                }
            }
            // Tells the listener true once albums have loaded; showPermissionHint sends false.
            listener?.onOriginChecked(true)
        }
    }

    /**
     * Returns the list fragment found by tag, or builds one with arguments from pickerSelection,
     * using defaults when that is null (no capture, maxSelect 1, sourceType "0"). A new fragment
     * replaces whatever media_container holds and is returned at once while its transaction is
     * still pending.
     */
    private fun getOrCreateMediaListFragment(): MediaListFragment {
        var existing = childFragmentManager.findFragmentByTag(MEDIA_LIST_FRAGMENT_TAG) as? MediaListFragment
        if (existing == null) {
            val selection = pickerSelection
            existing = MediaListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("param1", selection?.capture ?: false)
                    putBoolean("need_video_capture", selection?.video ?: false)
                    putInt("maxSelect", selection?.maxSelect ?: 1)
                    putString("sourceType", selection?.sourceType ?: "0")
                    putBoolean("is_single_pick", selection?.isSinglePick ?: false)
                    putBoolean("is_exclusive", selection?.isExclusive ?: false)
                }
                setParentPicker(this@ImagePickerFragment)
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.media_container, existing, MEDIA_LIST_FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
        return existing
    }

    /**
     * The picked value is ignored; every change refreshes the preview bar from selectedMedia.
     */
    private fun onMediaSelected(pickedMedia: PickedMedia?) {
        updatePreviewState()
    }

    /**
     * Reloads live-photo paths and albums for any dialog value, null included.
     */
    private fun onDialogVisibilityChanged(shouldShow: Boolean?) {
        loadMedia()
    }

    /**
     * Maps the sheet's slide progress s to margins. With base margin b and toolbar height t, the
     * container's top margin is b - b*s + t*s and the title bar's is b - b*s. Example: b 24, t 150
     * and s 0.5 give 24 - 12 + 75 = 87 and 12. s 1 gives 150 and 0, and s 0 gives 24 and 24.
     */
    private fun onSlideOffset(offset: Float?) {
        if (isFromActivity) {
            return
        }
        // abs makes negative offsets act like positive ones; null counts as 0.
        val slide = abs(offset ?: 0f)

        val topBarHeight = TorviRiaUtils.getToolbarHeight(context)
        val baseMargin = MediaUtils.getPixelDimension(LibR.dimen.dp8, context)

        val containerMargin = baseMargin - (baseMargin * slide).toInt() + (topBarHeight * slide).toInt()
        val titleBarMargin = baseMargin - (baseMargin * slide).toInt()
        viewBinding.mediaContainer.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = containerMargin
            it.layoutParams = lp
        }
        viewBinding.titleBar.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = titleBarMargin
            it.layoutParams = lp
        }
        // Any slide above 0 shows the title bar, and only past 0.05 is the handle hidden, so
        // between 0 and 0.05 both are visible. Exactly 0 returns to the handle alone.
        if (slide > 0) {
            viewBinding.titleBar.visibility = View.VISIBLE
            viewBinding.ok.visibility =
                if (pickerSelection?.isSinglePick == true) View.GONE else View.VISIBLE
            if (slide > 0.05f) {
                viewBinding.handle.visibility = View.GONE
            }
        } else {
            viewBinding.handle.visibility = View.VISIBLE
            viewBinding.titleBar.visibility = View.GONE
        }
    }

    /**
     * Replaces the whole selection with the list a preview screen sends back: selectedMedia is
     * cleared and the picked state reset before each item is added again.
     */
    private fun onActivityFinishNotified(pickedMedia: PickedMediaListWrapper) {
        mediaListViewModel.selectedMedia.clear()
        mediaListViewModel.resetPickedMedia()
        pickedMedia.pickedMediaList.forEach { media ->
            mediaListViewModel.updateSelectedMedia(
                media,
                true,
                false
            )
        }
        MediaUtils.log(
            "NOTIFY_ACTIVITY_FINISH liveDataBus pickedImageList= $pickedMedia",
            TAG
        )
        // needFinish ends picking with that list. Otherwise the grid switches to the type of the
        // first picked item, creating the list fragment if needed.
        if (pickedMedia.needFinish) {
            finishPicking()
        } else {
            pickedMedia.firstPickedMediaType?.let { getOrCreateMediaListFragment().setMediaType(it) }
        }
    }

    /**
     * Applies the original-size flag to every selected item. It is skipped when getSelectionType
     * gives 2 or 3, the same cases in which refreshBottomBar hides the original-size controls;
     * with no choose set it still runs.
     */
    private fun onSelectAllChanged(isChecked: Boolean?) {
        if (pickerSelection?.choose?.let {
                (getSelectionType(it) == 2
                        || getSelectionType(it) == 3)
            } != true) {
            mediaListViewModel.selectedMedia.forEach { media -> media.isOrigin = isChecked == true }
            viewBinding.origin.isSelected = isChecked == true
            viewBinding.originSize.isSelected = isChecked == true
            refreshBottomBar()
        }
    }

    /**
     * An empty selection hides the action bar and the preview button and disables confirm.
     * Otherwise they are shown with a count, and the media container gets a bottom padding of
     * dp48.
     */
    private fun updatePreviewState() {
        if (mediaListViewModel.selectedMedia.isEmpty()) {
            viewBinding.actionBarGroup.visibility = View.GONE
            viewBinding.preview.visibility = View.GONE
            viewBinding.ok.isEnabled = false
            viewBinding.mediaContainer.setPadding(0, 0, 0, 0)
        } else {
            viewBinding.actionBarGroup.visibility = View.VISIBLE
            viewBinding.preview.visibility = View.VISIBLE
            // The format takes a count and a limit. Exclusive mode uses the limit for the current
            // media type: 2 images picked with maxImageSelect 9 give count 2 and limit 9. With no
            // type it uses the general maxSelect, and 0 if that is null. Non-exclusive mode always
            // passes maxSelect, which may be null.
            viewBinding.preview.text = String.format(
                MediaUtils.getString(R.string.image_pick_preview_with_count),
                mediaListViewModel.selectedMedia.size,
                if (pickerSelection?.isExclusive == true) {
                    when (mediaListViewModel.mediaType.value) {
                        MediaType.VIDEO -> pickerSelection?.maxVideoSelect
                        MediaType.IMAGE -> pickerSelection?.maxImageSelect
                        else -> pickerSelection?.maxSelect
                    } ?: 0
                } else {
                    pickerSelection?.maxSelect
                },
            )
            viewBinding.ok.isEnabled = true
            viewBinding.mediaContainer.setPadding(
                0,
                0,
                0,
                MediaUtils.getPixelDimension(LibR.dimen.dp48, context)
            )
            refreshBottomBar()
        }
    }

    /**
     * The checkbox and the size text toggle the same flag as the surrounding layout does.
     */
    private fun onOriginViewClick() {
        toggleOriginChecked()
    }

    private fun onOriginLayoutClick() {
        toggleOriginChecked()
    }

    private fun onAlbumTitleClick() {
        toggleAlbumFragment()
    }

    /**
     * Public entry for grid taps that opens ImagePreviewActivity at position. The listener may
     * veto first, then restrictions or a global pick listener. Nothing opens when the list
     * fragment is not attached or there is no context.
     */
    fun previewMedia(
        pickedMedia: PickedMedia?, position: Int,
        checkbox: SpaceVCheckBox?
    ) {
        if (listener?.onMediaCheckRequested(
                pickedMedia,
                checkbox
            ) == true
        ) return
        if (interceptPick(pickedMedia)) return
        val mediaListFragment =
            childFragmentManager.findFragmentByTag(MEDIA_LIST_FRAGMENT_TAG) as? MediaListFragment
        mediaListFragment?.let { fragment ->
            SelectedUris.setSelectedUris(fragment.getMediaUris())
            context?.let {
                val intent = Intent()
                intent.setClass(it, ImagePreviewActivity::class.java)
                intent.putExtra("index", position)
                // Passes the album query clause and arguments currently in use, the bucket id (0
                // if unset), and the media type as 0 for image, 1 for video and -1 otherwise.
                intent.putExtra("selection", albumViewModel.selectionClauseLiveData.value)
                intent.putStringArrayListExtra(
                    "selectionArgs",
                    albumViewModel.selectionArgsLiveData.value?.toCollection(ArrayList())
                )
                intent.putExtra("pickerSelection", mediaListViewModel.selection.value)
                intent.putExtra("bucketId", mediaListViewModel.bucketId.value ?: 0L)
                intent.putExtra(
                    "first_media_type",
                    if (mediaListViewModel.mediaType.value == MediaType.IMAGE) {
                        0
                    } else if (mediaListViewModel.mediaType.value == MediaType.VIDEO) {
                        1
                    } else {
                        -1
                    }
                )
                intent.putParcelableArrayListExtra("pickedImageList", mediaListViewModel.selectedMedia.toCollection(ArrayList()))
                startActivity(intent)
            }
        }
    }

    // 1: images only, 2: videos only, 3: images and videos
    private fun getSelectionType(strings: Set<String>): Int {
        // Matches by set equality, so only a set equal to one of the two extension sets gives 1 or
        // 2; an empty set or a partial set gives 3.
        return when (strings) {
            PickerExtensions.IMAGE_EXTENSIONS -> {
                1
            }

            PickerExtensions.VIDEO_EXTENSIONS -> {
                2
            }

            else -> {
                3
            }
        }
    }

    /**
     * Confirm hands over the current selection unchanged.
     */
    private fun onConfirmClick() {
        finishPicking()
    }

    /**
     * The new checkbox state goes to mediaListViewModel.loading, whose observer onSelectAllChanged
     * applies it to every selected item and refreshes the bar.
     */
    private fun toggleOriginChecked() {
        viewBinding.originCb.isChecked = !viewBinding.originCb.isChecked
        mediaListViewModel.loading.value = viewBinding.originCb.isChecked
    }

    /**
     * Creates IMG_<millis>.jpg in the public Pictures directory and launches capture through
     * activityResultLauncher. Without a camera helper nothing is created or launched. mkdir
     * creates only a single directory level.
     */
    fun takePicture() {
        capturedImageFile = cameraHelper?.let {
            val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .absolutePath + File.separator
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdir()
            }
            File(dirPath, String.format("IMG_%s.jpg", System.currentTimeMillis()))
        }
        capturedImageFile?.let { file ->
            cameraHelper?.startImageCapture(file, activityResultLauncher)
        }
    }

    /**
     * Works like takePicture but names the file VIDEO_<millis>.mp4, also in Pictures. The event
     * below is reported even when no capture was launched.
     */
    fun recordVideo() {
        capturedVideoFile = cameraHelper?.let {
            val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .absolutePath + File.separator
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdir()
            }
            File(dirPath, String.format("VIDEO_%s.mp4", System.currentTimeMillis()))
        }
        capturedVideoFile?.let { file ->
            cameraHelper?.startVideoCapture(file, activityResultLauncher)
        }
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "265|002|01|077", hashMapOf(
                "type" to (pickerSelection?.choose?.let { getSelectionType(it) })
                    .toString(), "sourcetype" to (pickerSelection?.sourceType ?: "0").toString()
            )
        )
    }

    /**
     * Makes bucketId the selected album. An empty name keeps the current title, and popBackStack
     * closes an open album list. If that bucket is already marked selected, the method returns
     * here. Otherwise every album row is copied into a MatrixCursor whose selected column is "1"
     * only for bucketId, and that cursor replaces albumCursor.
     */
    fun selectAlbum(bucketId: Long, name: String) {
        if (name.isNotEmpty()) {
            viewBinding.select.text = name
        }
        childFragmentManager.popBackStack()
        var currentBucketId = -1L
        val originAlbumCursor = albumViewModel.albumCursor
        originAlbumCursor.moveToFirst()
        do {
            if (CursorExtend.isSelected(originAlbumCursor)) {
                currentBucketId = CursorExtend.getBucketId(originAlbumCursor)
                break
            }
        } while (originAlbumCursor.moveToNext())
        if (bucketId == currentBucketId) return
        val cursor = albumViewModel.albumCursor
        // addRow needs exactly as many values as ImageProjection.getColumns() has columns, in the
        // same order.
        val matrixCursor =
            MatrixCursor(ImageProjection.getColumns())
        cursor.moveToFirst()
        do {
            matrixCursor.addRow(
                arrayOf<Any>(
                    CursorExtend.getId(cursor).toString(),
                    CursorExtend.getBucketId(cursor).toString(),
                    CursorExtend.getBucketName(cursor),
                    CursorExtend.getMimeType(cursor),
                    CursorExtend.getCoverUri(cursor),
                    CursorExtend.getMediaCount(cursor),
                    if (bucketId == CursorExtend.getBucketId(cursor)) "1" else "0"
                )
            )
        } while (cursor.moveToNext())
        albumViewModel.albumCursor = matrixCursor
        val mediaListFragment = getOrCreateMediaListFragment()
        val selection = pickerSelection
        // The bucket and the selection are set on the list fragment's view model before
        // reloadMediaList is called.
        mediaListFragment.viewModel.bucketId.value = bucketId
        selection?.let { mediaListFragment.viewModel.applySelection(it) }
        mediaListFragment.reloadMediaList()
    }

    private fun onAlbumClick() {
        toggleAlbumFragment()
    }

    /**
     * Opens the picked-image preview at index 0 with the whole current selection.
     */
    private fun openPreview() {
        context?.let {
            val intent = Intent()
            intent.setClass(it, PickedImagePreViewActivity::class.java)
            intent.putExtra("index", 0)
            mediaListViewModel.selection.value?.let { selection ->
                intent.putExtra("pickerSelection", selection)
            }
            intent.putExtra(
                "first_media_type",
                if (mediaListViewModel.mediaType.value == MediaType.IMAGE) {
                    0
                } else if (mediaListViewModel.mediaType.value == MediaType.VIDEO) {
                    1
                } else {
                    -1
                }
            )
            intent.putParcelableArrayListExtra("pickedImageList", mediaListViewModel.selectedMedia.toCollection(ArrayList()))
            startActivity(intent)
        }
    }

    private fun loadMedia() {
        context?.let {
            mediaListViewModel.queryLivePhotoPaths(it, false)
            albumViewModel.loadAlbumInfo(it)
        }
    }

    /**
     * Hands a copy of the selection to the listener. It then reports isOrigin "1" when the first
     * item is original-size and "2" otherwise, including for an empty list, together with the
     * count and sourceType, and finally clears the global callbacks.
     */
    private fun finishPicking() {
        listener?.onSelectedListChanged(mediaListViewModel.selectedMedia.toCollection(ArrayList()), isFromActivity)
        val hashMap = hashMapOf<String, String>(
            "isOrigin" to if (mediaListViewModel.selectedMedia.isNotEmpty() && mediaListViewModel.selectedMedia[0].isOrigin) "1" else "2",
            "count" to mediaListViewModel.selectedMedia.size.toString(),
            "sourceType" to (pickerSelection?.sourceType ?: "0")
        )
        VivoDataReportUtils.reportImmediateEvent(
            "00060|077", hashMap
        )
        resetCallbacks()
    }

    /**
     * Clears the global pick and comment listeners and then notifies the listener; public so the
     * host can call it too.
     */
    fun resetCallbacks() {
        PickerCallbacks.setListener(null)
        PickerCallbacks.setCommentListener(null)
        listener?.onSelectionChanged()
    }

    /**
     * Builds a fresh PermissionManager on every call, including retries from the hint. For code 2,
     * a denial or a single grant re-runs checkPermission. A handled request shows the hint, and
     * all granted hides the loading view and loads albums.
     */
    private fun initPermissions() {
        permissionManager = PermissionManager(context ?: BaseApplication.getInstance())
        permissionManager?.setListener(object : PermissionManager.PermissionResultListener {
            override fun onPermissionsDenied(permissions: ArrayList<String>, requestCode: Int) {
                LogUtils.d(
                    TAG,
                    "denySomePermission requestCode = $requestCode"
                )
                if (requestCode == 2) {
                    checkPermission()
                }
            }

            override fun onRequestHandled(requestCode: Int) {
                LogUtils.d(
                    TAG,
                    "onCancel requestCode = $requestCode"
                )
                showPermissionHint()
            }

            override fun onAllPermissionsGranted(requestCode: Int) {
                LogUtils.d(
                    TAG,
                    "grantAllPermissions requestCode = $requestCode"
                )
                viewBinding.loadView.visibility = View.GONE
                refreshAlbums()
            }

            override fun onPermissionGranted(requestCode: Int) {
                LogUtils.d(
                    TAG,
                    "grantOnePermission requestCode = $requestCode"
                )
                if (requestCode == 2) {
                    checkPermission()
                }
            }
        })
        permissionManager?.setRequester(this)
        // Counts how many media permissions are already granted before deciding what to do.
        val permissions = PermissionUtils.MediaPermissions.getMediaPermissions()
        var grantNum = 0
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context ?: BaseApplication.getInstance(),
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                grantNum++
            }
        }
        LogUtils.d(TAG,
            "initPermissionCheck grantNum = $grantNum size = ${permissions.size}"
        )
        if (grantNum == permissions.size) {
            permissionManager?.showSettingDialog(
                permissions,
                2,
            )
        } else {
            // When no request is needed, for example with all-files access, albums load at once.
            if (!requestPermissionIfNeeded()) {
                viewBinding.loadView.visibility = View.GONE
                refreshAlbums()
            }
        }
    }

    /**
     * Chooses between the settings dialog and loading. The dialog is wanted only when every media
     * permission is missing, when on Android 14 and later the user-selected partial access is
     * missing too, and when on Android 11 and later all-files access is not held. Example: images
     * granted and video denied give notGrantNum 1 of 2, so albums load. An empty permission list
     * does nothing.
     */
    fun checkPermission() {
        val permissions = PermissionUtils.MediaPermissions.getMediaPermissions()
        if (permissions.isNotEmpty()) {
            var notGrantNum = 0
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context ?: BaseApplication.getInstance(), permission
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    notGrantNum++
                }
            }
            LogUtils.d(TAG, "checkPermission notNum = $notGrantNum size = ${permissions.size}")
            var isShowSettingDialog =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    notGrantNum == permissions.size && ContextCompat.checkSelfPermission(
                        context ?: BaseApplication.getInstance(),
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                    ) != PackageManager.PERMISSION_GRANTED
                } else {
                    notGrantNum == permissions.size
                }
            LogUtils.d(TAG, "checkPermission isShowSettingDialog = $isShowSettingDialog")

            isShowSettingDialog =
                isShowSettingDialog && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.isExternalStorageManager())
            LogUtils.d(
                TAG,
                "checkPermission isShowSettingDialog = $isShowSettingDialog again"
            )
            if (isShowSettingDialog) {
                // If the dialog cannot be shown, the permission hint takes its place.
                if (!permissionManager?.showSettingDialogMiddle(
                        permissions,
                        2,
                        true
                    )!!
                ) {
                    showPermissionHint()
                }
            } else {
                viewBinding.loadView.visibility = View.GONE
                refreshAlbums()
            }
        }
    }

    /**
     * Returns true only when a request was issued, so the caller waits for its result. All-files
     * access returns false first. The general media-permission check comes before the fallback to
     * READ_EXTERNAL_STORAGE below Android 13.
     */
    fun requestPermissionIfNeeded(): Boolean {
        if (PermissionUtils.MediaPermissions.hasAllFilesAccess()) {
            return false
        } else if (PermissionUtils.MediaPermissions.isMediaPermissionRequired()) {
            permissionManager?.requestPermissions(
                2,
                PermissionUtils.MediaPermissions.getMediaPermissions().toTypedArray()
            )
            return true
        } else if (PermissionUtils.MediaPermissions.isBelowAndroid13()) {
            permissionManager?.requestSinglePermission(
                "android.permission.READ_EXTERNAL_STORAGE",
                2, null
            )
            return true
        }
        return false
    }

    /**
     * Shows the permission hint in loadView: the full current screen height in activity mode, or
     * 30% of the real screen height in the sheet (2400 px gives 720). The hint's action re-runs
     * initPermissions, and the listener is told false.
     */
    private fun showPermissionHint() {
        viewBinding.loadView.visibility = View.VISIBLE
        val layoutParams = viewBinding.loadView.layoutParams
        layoutParams.height = if (isFromActivity) ScreenSizeUtil.getCurrentScreenHeight(context)
        else ScreenSizeUtil.getRealScreenHeight(context) * 30 / 100
        viewBinding.loadView.layoutParams = layoutParams
        viewBinding.loadView.showNoContent(
            MediaUtils.getString(R.string.image_pick_album_permissions_hint),
            { initPermissions() },
            MediaUtils.getString(R.string.image_pick_album_permissions_jump),
            false
        )
        viewBinding.loadView.setLoadState(LoadState.EMPTY)
        listener?.onOriginChecked(false)
    }

    /**
     * Public album reload; nothing happens without a context.
     */
    fun refreshAlbums() {
        context?.let {
            albumViewModel.loadAlbumInfo(it)
        }
    }

    /**
     * Unselects the selected item with this URI in the grid; nothing happens when the list
     * fragment is absent.
     */
    fun updateMediaList(uri: String) {
        val fragment = childFragmentManager.findFragmentByTag(MEDIA_LIST_FRAGMENT_TAG)
        if (fragment != null) {
            (fragment as? MediaListFragment)?.unselectMedia(
                mediaListViewModel.findSelectedMedia(uri)
            )
        }
    }

    /**
     * Requires non-null media. True means the pick is consumed, either because a restriction
     * rejects it or because a global PickerCallbacks listener is given it. False lets normal
     * handling continue.
     */
    private fun interceptPick(pickedMedia: PickedMedia?): Boolean {
        val restrictions: MutableList<Restriction?> = RestrictionFactory.createRestrictions(
            PickerSelectionHolder.getSelection().restrictType,
            pickedMedia!!.mimeType, PickerSelectionHolder.getSelection().supportHeif
        )
        return if (restrictions.any { r: Restriction? ->
                r!!.isRestricted(pickedMedia)
            }) {
            true
        } else if (PickerCallbacks.getListener() != null) {
            // a registered pick listener always consumes the pick
            PickerCallbacks.getListener()?.onMediaPicked(pickedMedia)
            true
        } else {
            false
        }
    }

    /**
     * Back or cancel: an open album list is closed first; otherwise the picker screen is left
     * without a result.
     */
    fun onBackKeyPress(): Boolean {
        // Always returns true, so every back press counts as handled.
        if (childFragmentManager.findFragmentByTag(ALBUM_FRAGMENT_TAG) != null) {
            toggleAlbumFragment()
            return true
        }
        activity?.finish()
        return true
    }

    /**
     * Ignored while loadView is visible. An open album fragment is popped. Otherwise one is added
     * over media_container on the back stack entry "album", so the popBackStack in selectAlbum
     * also closes it. The icon shows the open or closed state in its night or day form, and the
     * early returns skip the day icon.
     */
    private fun toggleAlbumFragment() {
        if (viewBinding.loadView.visibility == View.VISIBLE) return
        val fragment = childFragmentManager.findFragmentByTag(ALBUM_FRAGMENT_TAG)
        if (fragment != null) {
            childFragmentManager.popBackStack()
            context?.let {
                if (LibExtendHelper.isNightMode(it)) {
                    viewBinding.selectIcon.setImageResource(R.drawable.image_picker_album_select_icon_dark)
                    return
                }
            }
            viewBinding.selectIcon.setImageResource(R.drawable.image_picker_album_select_icon)
        } else {
            childFragmentManager.beginTransaction()
                .add(R.id.media_container, AlbumFragment().apply {
                    // An album choice goes through selectAlbum, which also pops this fragment.
                    callback = object : Callback {
                        override fun onAlbumSelected(albumId: Long, albumTitle: String) {
                            selectAlbum(albumId, albumTitle)
                        }
                    }
                }, ALBUM_FRAGMENT_TAG).addToBackStack("album")
                .commitAllowingStateLoss()
            context?.let {
                if (LibExtendHelper.isNightMode(it)) {
                    viewBinding.selectIcon.setImageResource(R.drawable.image_picker_album_select_coll_icon_dark)
                    return
                }
            }
            viewBinding.selectIcon.setImageResource(R.drawable.image_picker_album_select_coll_icon)

        }
    }

    /**
     * Sets the original-size colours for night mode and device type, and picks the album icon by
     * whether the album fragment is present, so the icon matches after a configuration change.
     */
    private fun updateThemeColors() {
        val fragment = childFragmentManager.findFragmentByTag(ALBUM_FRAGMENT_TAG)
        context?.let {
            if (LibExtendHelper.isNightMode(it)) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    viewBinding.originSize.setTextColor(MediaUtils.getColor(LibR.color.color_F1BB30))
                    viewBinding.originCb.setCheckedColor(MediaUtils.getColor(LibR.color.color_F1BB30))
                } else {
                    viewBinding.originSize.setTextColor(MediaUtils.getColor(LibR.color.color_546fff))
                    viewBinding.originCb.setCheckedColor(MediaUtils.getColor(LibR.color.color_546fff))
                }
                if (fragment != null) {
                    viewBinding.selectIcon.setImageResource(R.drawable.image_picker_album_select_coll_icon_dark)
                    return
                }
                viewBinding.selectIcon.setImageResource(R.drawable.image_picker_album_select_icon_dark)
                return
            }
        }
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            viewBinding.originSize.setTextColor(MediaUtils.getColor(LibR.color.color_F0B419))
            viewBinding.originCb.setCheckedColor(MediaUtils.getColor(LibR.color.color_F0B419))
        } else {
            viewBinding.originSize.setTextColor(MediaUtils.getColor(LibR.color.color_415fff))
            viewBinding.originCb.setCheckedColor(MediaUtils.getColor(LibR.color.color_415fff))
        }
        if (fragment != null) {
            viewBinding.selectIcon.setImageResource(R.drawable.image_picker_album_select_coll_icon)
            return
        }
        viewBinding.selectIcon.setImageResource(R.drawable.image_picker_album_select_icon)
    }

    /**
     * Returns false without media or checkbox. Otherwise the view model toggles the item and the
     * result goes to the listener along with the checkbox.
     */
    fun selectMedia(media: PickedMedia?, checkbox: SpaceVCheckBox?): Boolean {
        if (media == null || checkbox == null) return false
        val result = mediaListViewModel.toggleSelection(media, checkbox)
        listener?.onMediaCheckChanged(checkbox, result, media)
        return result
    }

    /**
     * The original-size controls are hidden for video-only and mixed choose sets (types 2 and 3).
     * Otherwise they show, but the size text stays INVISIBLE, keeping its space, unless the
     * checkbox is on and the selected images total more than 0 bytes.
     */
    private fun refreshBottomBar() {
        pickerSelection?.choose?.let {
            if (getSelectionType(it) == 2
                || getSelectionType(it) == 3
            ) {
                viewBinding.origin.visibility = View.GONE
                viewBinding.originCb.visibility = View.GONE
                viewBinding.originSize.visibility = View.GONE
                return
            }
        }
        viewBinding.origin.visibility = View.VISIBLE
        viewBinding.originCb.visibility = View.VISIBLE
        viewBinding.originSize.visibility = View.VISIBLE
        val totalImageSize = MediaSizeUtils.getTotalImageSize(mediaListViewModel.selectedMedia)
        if (totalImageSize <= 0 || !viewBinding.originCb.isChecked) {
            viewBinding.originSize.visibility = View.INVISIBLE
        } else {
            viewBinding.origin.visibility = View.VISIBLE
            viewBinding.originCb.visibility = View.VISIBLE
            viewBinding.originSize.visibility = View.VISIBLE
            // The free-data wording needs the free-data flag and a total of at least getUnitSize()
            // squared, with integer division. If the unit were 1024, 1,048,575 bytes would give
            // 1023 / 1024 = 0 and the plain size text.
            viewBinding.originSize.text =
                if (SpaceVcardUtils.getInstance().isUseVcardFreeData
                    && (totalImageSize / MediaUtils.getUnitSize()) / MediaUtils.getUnitSize() >= 1
                ) {
                    String.format(
                        MediaUtils.getString(R.string.image_pick_upload_by_free),
                        MediaUtils.formatFileSize(totalImageSize)
                    )
                } else {
                    String.format(
                        MediaUtils.getString(R.string.image_pick_origin_size),
                        MediaUtils.formatFileSize(totalImageSize)
                    )
                }
        }
    }

    /**
     * Mutates the shared selection object and republishes it to the list view model and the
     * holder; the album view model is not updated. Nothing happens without a selection.
     */
    fun setMaxSelect(maxSelect: Int) {
        pickerSelection?.let {
            it.maxSelect = maxSelect
            mediaListViewModel.applySelection(it)
            PickerSelectionHolder.setSelection(it)
        }
    }

    /** Told by the album list which album the user chose. */
    interface Callback {
        fun onAlbumSelected(albumId: Long, albumTitle: String)
    }

    companion object {
        // For the Java dispatchers of the hardware-check and e-warranty parts, which reach
        // these handlers by reference.
        @JvmStatic
        fun onAlbumTitleClick(fragment: ImagePickerFragment) = fragment.onAlbumTitleClick()
        @JvmStatic
        fun onOriginLayoutClick(fragment: ImagePickerFragment) = fragment.onOriginLayoutClick()
        @JvmStatic
        fun onCursorLoaded(fragment: ImagePickerFragment, cursor: Cursor?) = fragment.onCursorLoaded(cursor)
        // The cancel button's handler (the back dispatchers name it handleClick).
        @JvmStatic
        fun handleClick(fragment: ImagePickerFragment) {
            fragment.onBackKeyPress()
        }
        // The confirm button's handler.
        @JvmStatic
        fun onPickerClick(fragment: ImagePickerFragment) = fragment.onConfirmClick()
        // The dialog-visibility observer, which reloads whatever the value.
        @JvmStatic
        fun onStateChanged(fragment: ImagePickerFragment) = fragment.onDialogVisibilityChanged(null)
        @JvmStatic
        fun onImagePickCompleted(fragment: ImagePickerFragment, pickedMedia: PickedMediaListWrapper) =
            fragment.onActivityFinishNotified(pickedMedia)
        @JvmStatic
        fun onAlbumClick(fragment: ImagePickerFragment) = fragment.onAlbumClick()
        @JvmStatic
        fun onOriginViewClick(fragment: ImagePickerFragment) = fragment.onOriginViewClick()
        @JvmStatic
        fun openPreview(fragment: ImagePickerFragment) = fragment.openPreview()
        // The observers, for Java Function1 dispatchers that hand their result back as Unit.
        @JvmStatic
        fun onSlideOffset(fragment: ImagePickerFragment, offset: Float?): Any {
            fragment.onSlideOffset(offset)
            return Unit
        }
        @JvmStatic
        fun onSelectAllChanged(fragment: ImagePickerFragment, isChecked: Boolean?): Any {
            fragment.onSelectAllChanged(isChecked)
            return Unit
        }
        @JvmStatic
        fun onMediaSelected(fragment: ImagePickerFragment): Any {
            fragment.onMediaSelected(null)
            return Unit
        }

        /**
         * Log tag shared by every log call in this class.
         */
        private const val TAG = "ImagePickerFragment"

        /**
         * Tags used by every findFragmentByTag lookup of the two child fragments, so changing
         * either breaks those lookups.
         */
        private const val ALBUM_FRAGMENT_TAG = "AlbumFragment"
        private const val MEDIA_LIST_FRAGMENT_TAG = "MediaListFragment"
    }
}
