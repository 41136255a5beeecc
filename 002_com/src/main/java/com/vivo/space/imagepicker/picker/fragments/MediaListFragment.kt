/*
 * Shows the device's photos and videos as a paged grid for the picker, with optional camera-photo
 * and camera-video tiles in front of the full list. onViewCreated builds the adapter over the
 * shared items list, observes the ViewModel, and asks for the first page. onMediaListLoaded then
 * appends each page to items, and loadedCount serves as the offset for the next load-more query.
 * onResume decides whether to show the partial-access banner; requestMediaPermissions sets a flag
 * so the next resume asks the parent picker to check permissions again. Selection, preview, photo
 * and video capture are handed to the parent picker.
 */
package com.vivo.space.imagepicker.picker.fragments

import android.Manifest
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.core.a_2
import androidx.constraintlayout.widget.b_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.adapter.AverageItemDecoration
import com.vivo.space.imagepicker.picker.adapter.CameraPhotoDelegate
import com.vivo.space.imagepicker.picker.adapter.CameraVideoDelegate
import com.vivo.space.imagepicker.picker.adapter.MediaItemDelegate
import com.vivo.space.imagepicker.picker.adapter.MediaItemType
import com.vivo.space.imagepicker.picker.adapter.VideoItemDelegate
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.utils.PickerScreenHelper.ScreenType
import com.vivo.space.imagepicker.picker.viewmodels.MediaListViewModel
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.shop.comment.CommentGoodsActivity
import app.imagepicker.PickerCallbacks
import app.imagepicker.PickerExtensions
import app.media4.MediaUtils
import app.picker.MediaListItem
import app.screen.ScreenSizeUtil
import imagepicker.restrict.PickerSelectionHolder

class MediaListFragment : PickerBaseFragment() {

    /**
     * Built in onViewCreated, so it is still null the first time updateGridColumns runs there.
     */
    private var adapter: MultiTypeAdapter? = null
    /**
     * Scoped to the activity, so the album list, bucket, media type and selection are shared with
     * the other fragments of the same activity.
     */
    val viewModel: MediaListViewModel by activityViewModels()
    /**
     * Set after the partial-access picker activity is launched; the next onResume clears it and
     * asks the parent fragment to re-check permissions once.
     */
    private var waitingPermissionReturn = false

    private var parentPicker: ImagePickerFragment? = null

    /**
     * Offset for the next page query; it grows by 96 per page handled and goes back to 0 on a
     * reload.
     */
    private var loadedCount = 0
    private var cameraPhotoEnabled = false
    private var cameraVideoEnabled = false
    private var singlePick = false
    private var exclusive = false

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SpaceVSmartRefreshLayout? = null

    private var partialView: View? = null
    private var partialAddMoreView: SpaceTextView? = null

    /**
     * The adapter is given this same list, so every add or clear here must be followed by a
     * matching adapter notify call.
     */
    private val items = arrayListOf<Any>()

    fun setParentPicker(parent: ImagePickerFragment?) {
        this.parentPicker = parent
    }

    /**
     * Maps the screen type to a column count and swaps in a fresh vertical grid. For example, type
     * 2 gives M_SCREEN and 5 columns, and any value outside 0 to 3 is treated as S_SCREEN, which
     * gives 4.
     */
    private fun updateGridColumns(context: Context?) {
        val screenSize = ScreenSizeUtil.getScreenTypeOrSmall(context, false)
        val screenType = when (screenSize) {
            0 -> ScreenType.MIN_SCREEN
            1 -> ScreenType.S_SCREEN
            2 -> ScreenType.M_SCREEN
            3 -> ScreenType.L_SCREEN
            else -> ScreenType.S_SCREEN
        }

        MediaUtils.log("screen width = ${ScreenSizeUtil.getRealScreenWidth(context)}  screenType = ${screenType}", "PickerScreenHelper")

        val column = when (screenType) {
            ScreenType.MIN_SCREEN, ScreenType.S_SCREEN -> 4
            ScreenType.M_SCREEN -> 5
            ScreenType.L_SCREEN -> 8
        }

        MediaUtils.log("rv = $recyclerView  column = $column", "MediaListFragment")

        // A new layout manager is set on every call, so a configuration change relayouts with the
        // new span count; the 1 is vertical orientation.
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), column, 1, false)

        // Hands the list back to the adapter and rebinds it, so the cells resize to the new column
        // width; this is skipped while the adapter is still null.
        adapter?.run {
            items = this@MediaListFragment.items
            notifyDataSetChanged()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reached when the fragment handles the change itself, for example a resize or fold, which
        // may call for a different column count.
        updateGridColumns(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Flags are read once; singlePick and exclusive are passed into the delegates when the
        // adapter is built, so they must be set before onViewCreated.
        arguments?.run {
            cameraPhotoEnabled = getBoolean("param1")
            cameraVideoEnabled = getBoolean("need_video_capture")
            val maxSelect = getInt("maxSelect")
            getString("sourceType", "0")
            singlePick = getBoolean("is_single_pick", false)
            exclusive = getBoolean("is_exclusive", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_media_list, container, false)
    }

    /**
     * Decides on every resume whether the partial-access banner shows, since permissions can
     * change while the app is in the background.
     */
    override fun onResume() {
        super.onResume()

        val isPartialDialogShow: Boolean
        val permissionList = arrayListOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // Below API 34 the banner always stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && permissionList.isNotEmpty()) {
            var readPermCount = 0
            for (readPerm in permissionList) {
                if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), readPerm) == PackageManager.PERMISSION_GRANTED) {
                    readPermCount++
                }
            }

            // All-files access hides the banner. If neither media permission is granted, the
            // banner shows only when user-selected visual access is granted. If at least one is
            // granted, it shows only when the permission manager reports restricted image access
            // and its picker activity exists.
            isPartialDialogShow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                false
            } else {
                if (readPermCount == 0) {
                    ContextCompat.checkSelfPermission(
                        BaseApplication.getInstance(),
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    if (isImgAccessRestricted(BaseApplication.getInstance()) && isTargetPhotoPickerAvailable()) {
                        true
                    } else {
                        false
                    }
                }
            }
        } else {
            isPartialDialogShow = false
        }

        if (isPartialDialogShow) {
            partialView?.visibility = View.VISIBLE
            // While the banner shows, its "add more" text opens the permission request; otherwise
            // the listener is removed so a hidden view holds no click handler.
            partialAddMoreView?.setOnClickListener { requestMediaPermissions() }
        } else {
            partialView?.visibility = View.GONE
            partialAddMoreView?.setOnClickListener(null)
        }

        // Cleared before the call, so returning from the permission activity triggers only one
        // check.
        if (waitingPermissionReturn) {
            waitingPermissionReturn = false
            (parentFragment as? ImagePickerFragment)?.checkPermission()
        }
    }

    /**
     * Returns true only when the permission manager package declares support through its metadata
     * value, its provider reports that image access control is supported, and restriction is
     * enabled. Every failure path returns false.
     */
    private fun isImgAccessRestricted(context: Context): Boolean {
        try {
            val info = context.packageManager.getApplicationInfo(
                "com.vivo.permissionmanager",
                PackageManager.GET_META_DATA
            )

            // A missing package or a null metaData throws inside this try, and the catch turns
            // that into false.
            val metaData = info.metaData
            val versionCode = metaData.getInt("vivo.support.get.mediafile.access.state")
            LogUtils.info(
                "MediaPartialPermissionUtils",
                "get value is : $versionCode"
            )

            // Values below 1 mean no support is declared, so the provider is never called.
            if (versionCode < 1) {
                return false
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(
                "MediaPartialPermissionUtils",
                "isSupportShowPermReason exception is : ",
                e
            )
            return false
        }

        var mProvider: ContentProviderClient? = null
        var bundle: Bundle? = null
        val mRealPkgName = "com.vivo.space"
        // Arguments for the provider call: this app's package name and a non-clone flag.
        val args = Bundle()
        args.putString("pkgName", mRealPkgName)
        args.putBoolean("isClone", false)
        try {
            val uri =
                Uri.parse("content://com.vivo.permissionmanager.provider.imgaccess")
            // If no client can be acquired, the !! throws, the catch logs it, and bundle stays
            // null, so the method returns false.
            mProvider = context.contentResolver.acquireUnstableContentProviderClient(uri)
            bundle =
                mProvider!!.call("method_get_app_img_access_state", null, args)
            if (bundle != null) {
                LogUtils.info(
                    "MediaPartialPermissionUtils",
                    " get support : " + bundle.getBoolean(
                        "supportImgAccessControl",
                        false
                    ) + " ; restrict : " + bundle.getBoolean("imgAccessRestricEnabled", false)
                )
            }
        } catch (re: Exception) {
            LogUtils.errorWithThrowable(
                "MediaPartialPermissionUtils",
                "getImgAccessStateInfoBundle exception is : ",
                re
            )
        } finally {
            // Closes the client on both the success and the failure path.
            mProvider?.close()
        }

        bundle?.run {
            val storageSupport = getBoolean("supportImgAccessControl", false)
            LogUtils.debug(
                "MediaPartialPermissionUtils",
                " isImgAccessRestric support : $storageSupport "
            )
            // The enabled flag counts only when support is reported; a bundle without support
            // falls through to false.
            if (storageSupport) {
                val enable = getBoolean("imgAccessRestricEnabled", false)
                LogUtils.debug(
                    "MediaPartialPermissionUtils",
                    " isImgAccessRestric enable : $enable "
                )
                return enable
            }
        }

        return false
    }

    /**
     * Checks whether the permission manager's own picker activity can be resolved, because
     * requestMediaPermissions launches that same action in that same package.
     */
    private fun isTargetPhotoPickerAvailable(): Boolean {
        val context = BaseApplication.getInstance()
        val packageManager = context.packageManager
        val photoPickerIntent = Intent("com.vivo.permissionmanager.targetphotopicker")
        photoPickerIntent.setPackage("com.vivo.permissionmanager")
        val resolveInfos = packageManager.queryIntentActivities(
            photoPickerIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )

        if (resolveInfos.isEmpty()) {
            LogUtils.debug(
                "MediaPartialPermissionUtils",
                "targetphotopicker is not found "
            )
        }

        val result = resolveInfos.isNotEmpty()
        LogUtils.debug(
            "MediaPartialPermissionUtils",
            " isActionAvaliable result : $result "
        )
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The banner views must be found before onResume uses them; their null-safe calls do
        // nothing if the layout lacks them.
        partialView = view.findViewById(R.id.partial_view)
        partialAddMoreView = view.findViewById(R.id.partial_add_more_tv)

        refreshLayout = view.findViewById(R.id.media_refresh_layout)

        recyclerView = view.findViewById(R.id.rv)

        updateGridColumns(context)
        // Change animations are turned off so the range rebinds in refreshVisibleItems and the
        // checkbox updates redraw in place without a cross-fade.
        val itemAnimator = recyclerView?.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.run {
                supportsChangeAnimations = false

            }
        }

        adapter = MultiTypeAdapter().apply {
            // The delegates take any item; MediaDelegateClassSelector picks one by the item's type.
            register(Any::class).to(
                CameraPhotoDelegate(this@MediaListFragment),
                CameraVideoDelegate(this@MediaListFragment),
                MediaItemDelegate(singlePick, this@MediaListFragment),
                VideoItemDelegate(singlePick, exclusive, this@MediaListFragment)
            ).withKotlinClassLinker(MediaDelegateClassSelector())
            items = this@MediaListFragment.items
        }

        recyclerView?.adapter = adapter
        // The spacing is twice the px2 dimension, taken from the fragment's context.
        recyclerView?.addItemDecoration(
            AverageItemDecoration(
                MediaUtils.getPixelDimension(com.vivo.space.lib.R.dimen.px2, context) * 2
            )
        )

        // Each emitted album page goes to onMediaListLoaded; the observers are tied to the view
        // lifecycle, so they stop when the view is destroyed.
        viewModel.albumList.observe(viewLifecycleOwner) {
            onMediaListLoaded(it)
        }

        // A media-type change only rebinds the visible rows, and only in exclusive mode.
        viewModel.mediaType.observe(viewLifecycleOwner) {
            refreshVisibleItems()
        }

        // Reset before the first query so that the first result takes the first-page branch in
        // onMediaListLoaded and gets the camera tiles.
        loadedCount = 0
        items.clear()

        viewModel.queryLivePhotoPaths(context ?: requireContext(), false)

        viewModel.run {
            // The first page always asks for all buckets (-1) from offset 0.
            queryMediaListInfo(context ?: requireContext(), -1L, loadedCount)
        }


        refreshLayout?.run {
            resetNoMoreData()
            // The refresh-style listener is used as the load-more trigger. Each call asks for the
            // next page at loadedCount: for example after one page it asks from offset 96, and
            // after two pages from 192.
            setOnLoadMoreListener(object : refresh.OnRefreshListener {
                override fun onRefresh() {
                    // A missing bucket is treated as -1, the full list, which pages through
                    // queryMediaListInfo (all buckets) from the current offset.
                    val bucketId = viewModel.bucketId.value ?: -1L
                    b_2.b(loadedCount, "queryMediaListInfo queryTotalCount ", "MediaListFragment")
                    val fragmentContext = this@MediaListFragment.context
                    if (bucketId == -1L) {
                        viewModel.queryMediaListInfo(fragmentContext ?: requireContext(), -1L, loadedCount)
                    } else {
                        // Specific buckets pass the page size 96 explicitly; the all-media call
                        // relies on the ViewModel's default.
                        viewModel.queryMediaListInfo(fragmentContext ?: requireContext(), bucketId, loadedCount, 96)
                    }
                }
            })
            // The footer is kept in place but drawn fully transparent.
            getRefreshFooter()?.view?.alpha = 0f
        }

        // Live-photo path results rebind the grid through onPickerDataChanged, which limits when
        // that happens.
        viewModel.livePhotoPaths.observe(viewLifecycleOwner) {
            onPickerDataChanged(it)
        }

    }

    /**
     * Appends one page of query results. The first page replaces nothing, because items was
     * cleared beforehand, and it may be preceded by camera tiles. Later pages are de-duplicated
     * and inserted at the end.
     */
    private fun onMediaListLoaded(list: List<MediaListItem>) {
        // An empty page after the first one means there is nothing more to load, so only the
        // footer is finished and loadedCount is left unchanged.
        if (list.isEmpty() && loadedCount > 0) {
            refreshLayout?.finishLoadMore()
            return
        }

        if (loadedCount == 0) {
            // camera entries are only shown in front of the full media list
            if (cameraPhotoEnabled && viewModel.bucketId.value == -1L) {
                // Camera tiles are placeholder items with -1 ids and empty strings; with both
                // enabled the list starts with the photo tile, then the video tile, then the
                // media.
                items.add(MediaListItem(-1L, -1L, "", "", "", 0L, MediaItemType.CAMERA_PHOTO))
            }
            if (cameraVideoEnabled && viewModel.bucketId.value == -1L) {
                items.add(MediaListItem(-1L, -1L, "", "", "", 0L, MediaItemType.CAMERA_VIDEO))
            }
            items.addAll(list)
            adapter?.notifyDataSetChanged()
            // Reported on each first page, including the first page after a reload.
            parentPicker?.reportPickerShow()
        } else {
            // skip entries already present with the same id or path
            val newItems = list.filter { item ->
                items.none { it is MediaListItem && (it.getFileId() == item.getFileId() || it.getRealPath() == item.getRealPath()) }
            }
            refreshLayout?.finishLoadMore()
            // When every item of a page is a duplicate, the method returns before loadedCount
            // grows, so the next load-more asks for the same offset again.
            if (newItems.isEmpty()) return
            // Inserting after the current end keeps the adapter positions of rows already shown;
            // for example 98 rows plus 96 new ones are inserted at positions 98 to 193.
            val start = items.size
            items.addAll(newItems)
            adapter?.notifyItemRangeInserted(start, newItems.size)
        }

        // The step is always 96, whatever the size of the page handled, including an empty first
        // page.
        loadedCount += 96
        refreshLayout?.finishLoadMore()
        b_2.b(loadedCount, "cursorLiveData.observe queryTotalCount ", "MediaListFragment")
    }

    /**
     * Rebinds the whole grid when live-photo paths arrive. This happens only when there are paths,
     * a view and at least one row, and only while loadedCount is at most 192: after two pages
     * (192) it still rebinds, after three (288) it does not.
     */
    private fun onPickerDataChanged(paths: List<String>?) {
        if (paths.isNullOrEmpty()) return
        recyclerView ?: return
        if (adapter == null || adapter!!.itemCount <= 0) return

        if (loadedCount > 192) return

        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns the parent's answer for whether the check may change, or false when no parent picker
     * is set.
     */
    fun onPhotoCheckChanged(media: PickedMedia, checkBox: SpaceVCheckBox): Boolean {
        return parentPicker?.selectMedia(media, checkBox) ?: false
    }

    fun onMediaSelected(media: PickedMedia, posInAll: Int, checkBox: SpaceVCheckBox) {
        parentPicker?.previewMedia(media, posInAll, checkBox)
    }

    /**
     * Checks two limits before taking a picture. First it counts selected items whose
     * isSupportedMimeType is false against maxImageSelect, then the whole selection against
     * maxSelect. For example, with maxImageSelect 9 and nine such items selected, a toast shows 9
     * and no picture is taken.
     */
    fun checkPhotoLimitAndConfirm() {
        val selectedMediaSize = viewModel.selectedMedia.filter {
            !it.isSupportedMimeType()
        }.size
        if (selectedMediaSize >= PickerSelectionHolder.getSelection().maxImageSelect) {
            MediaUtils.showToast(
                String.format(
                    MediaUtils.getString(R.string.image_pick_selection_pic_over_limit),
                    PickerSelectionHolder.getSelection().maxImageSelect
                )
            )
            return
        }

        // Both checks use the same message string, filled in with whichever limit was reached.
        if (viewModel.selectedMedia.size >= PickerSelectionHolder.getSelection().maxSelect) {
            MediaUtils.showToast(
                String.format(
                    MediaUtils.getString(R.string.image_pick_selection_pic_over_limit),
                    PickerSelectionHolder.getSelection().maxSelect
                )
            )
            return
        }

        parentPicker?.takePicture()
    }

    /**
     * Like the photo check, but it counts items whose isSupportedMimeType is true against
     * maxVideoSelect, then checks the total against maxSelect.
     */
    fun checkVideoLimitAndCapture() {
        val selectedVideoSize = viewModel.selectedMedia.filter {
            it.isSupportedMimeType()
        }.size
        if (selectedVideoSize >= PickerSelectionHolder.getSelection().maxVideoSelect) {
            MediaUtils.showToast(
                String.format(
                    MediaUtils.getString(R.string.image_pick_selection_video_over_limit),
                    PickerSelectionHolder.getSelection().maxVideoSelect
                )
            )
            return
        }

        if (viewModel.selectedMedia.size >= PickerSelectionHolder.getSelection().maxSelect) {
            MediaUtils.showToast(
                String.format(
                    MediaUtils.getString(R.string.image_pick_selection_video_over_limit),
                    PickerSelectionHolder.getSelection().maxSelect
                )
            )
            return
        }

        // When a comment listener is registered, the listener's spu id and position are passed
        // along the video camera route; otherwise recording is left to the parent picker.
        val commentListener = PickerCallbacks.getCommentListener()
        if(commentListener != null) {
            val jumpPhotoPosition = CommentGoodsActivity.NO_VALUE
            a_2.a("/app/video_camera_activity")
                .withLong("com.vivo.space.ikey.COMMENT_SPUID", commentListener.spuId)
                .withInt("image_selete_id", commentListener.position)
                .navigation()
        } else{
            parentPicker?.recordVideo()
        }
    }

    /**
     * Clears the selection for every selected entry with the same path. The checkbox is unticked
     * only for a visible row: an item that is off screen or not found yields no view holder, but
     * the ViewModel is still updated.
     */
    fun unselectMedia(unselected: PickedMedia?) {
        if (unselected == null) return
        // iterate over a copy, the selection is updated inside the loop
        ArrayList(viewModel.selectedMedia).run {
            this.forEachIndexed { index, it ->
                if (unselected.path == it.path) {
                    // indexOfFirst returns -1 when no row has this path, and no view holder is
                    // found for that position.
                    val holderForAdapterPosition =
                        recyclerView?.findViewHolderForAdapterPosition(items.indexOfFirst { item -> item is MediaListItem && item.getRealPath() == unselected.path })
                    holderForAdapterPosition?.itemView?.findViewById<CheckBox>(R.id.select_icon)?.isChecked =
                        false
                    viewModel.updateSelectedMedia(unselected, checked = false, isLivePhoto = false)
                }
            }
        }
    }

    /**
     * When both media permissions are denied, the parent's normal request flow runs. When at least
     * one is granted, the permission manager's picker is opened so the user can add more items,
     * and the resume flag is set so permissions are re-checked when the user comes back.
     */
    private fun requestMediaPermissions() {
        val permissionList = arrayListOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val deniedPermissions = ArrayList<String>()
        for (permission in permissionList) {
            val permissionStatus =
                ContextCompat.checkSelfPermission(requireContext(), permission)

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission)
            }
        }
        if (permissionList.size == deniedPermissions.size) {
            // 全是没有权限的情况
            if (parentFragment is ImagePickerFragment) {
                (parentFragment as? ImagePickerFragment)?.requestPermissionIfNeeded()
            }
        } else {
            val choose = viewModel.selection.value?.choose
            // The mediaType extra is 1 when the selection is limited to image extensions, 3 when
            // it is limited to video extensions, and -1 otherwise.
            val mediaType = when (choose) {
                PickerExtensions.IMAGE_EXTENSIONS -> 1
                PickerExtensions.VIDEO_EXTENSIONS -> 3
                else -> -1
            }
            val activity = requireActivity()
            val intent = Intent("com.vivo.permissionmanager.targetphotopicker")
            intent.putExtra("pkgName", "com.vivo.space")
            // The caller's own uid and app label are sent along with the package name.
            intent.putExtra("pkgUid", Process.myUid())
            intent.putExtra("mediaType", mediaType)
            intent.putExtra("appLabel", activity.getString(com.vivo.space.lib.R.string.space_lib_app_name_about))
            intent.putExtra("isCloneApp", false)
            intent.setPackage("com.vivo.permissionmanager")
            activity.startActivity(intent)

            waitingPermissionReturn = true
        }
    }

    /**
     * Rebinds only the rows on screen, and only in exclusive mode. For example, with rows 4 to 19
     * visible, 16 items starting at position 4 are rebound; nothing happens when the last position
     * is not below the item count or is not past the first.
     */
    private fun refreshVisibleItems() {
        if (exclusive.not()) return
        val firstPos = (recyclerView?.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val lastPos = (recyclerView?.layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition() ?: (adapter?.itemCount ?: 0)
        if (firstPos < lastPos && lastPos < (adapter?.itemCount ?: 0)) {
            adapter?.notifyItemRangeChanged(firstPos, lastPos - firstPos + 1)
        }
    }

    /**
     * Gives the number of camera tiles in front of the grid, 0, 1 or 2. It follows the same rule
     * as onMediaListLoaded: the tiles exist only when the bucket is -1, so for any other bucket
     * this returns 0.
     */
    fun getSelectedCameraCount(): Int {
        var count = 0
        if (cameraPhotoEnabled) count++
        if (cameraVideoEnabled) count++
        // 默认最新为全部图片
        if (viewModel.bucketId.value == -1L) {
            return count
        }
        return 0
    }

    fun getMediaType(): MediaType? {
        return viewModel.mediaType.value
    }

    fun getSelectedMedia(): ArrayList<PickedMedia> {
        return viewModel.selectedMedia
    }

    /**
     * Collects the URIs of the photo and video rows in grid order; camera tiles and rows of any
     * other type are left out.
     */
    fun getMediaUris(): ArrayList<Uri> {
        val list = arrayListOf<Uri>()
        items.forEach {
            if (it is MediaListItem && (it.getType() == MediaItemType.VIDEO || it.getType() == MediaItemType.PHOTO)) {
                list.add(it.getUri())
            }
        }
        return list
    }

    /**
     * True only when the path is among the loaded live-photo paths and the current selection
     * supports live photos.
     */
    fun isPathSelected(path: String): Boolean {
        return viewModel.livePhotoPaths.value?.contains(path) == true &&
                viewModel.selection.value?.supportLivePhoto == true
    }

    /**
     * In exclusive mode a new type is written to the LiveData, and its observer rebinds the
     * visible rows; the same type, or a non-exclusive picker, gets a full rebind.
     */
    fun setMediaType(type: MediaType) {
        if (exclusive && viewModel.mediaType.value != type) {
            viewModel.mediaType.value = type
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Drops all rows and queries again from offset 0 for the current bucket. -1 reloads all media,
     * -2 queries the live-photo paths again, and any other value, including a null bucket (queried
     * as -1), loads a page of 96.
     */
    fun reloadMediaList() {
        // 全部图片模式重新查找所有类型媒体
        loadedCount = 0
        val first = 0
        val  size = items.size
        items.clear()
        // The removal is notified with the old size, read before the clear, so the adapter drops
        // exactly the rows it had.
        adapter?.notifyItemRangeRemoved(first, size)
        val bucketId = viewModel.bucketId.value
        if(bucketId == -1L) {
            viewModel.queryMediaListInfo(context ?: requireContext(), -1L, loadedCount)
        } else if(bucketId == -2L) {
            // The -2 bucket adds nothing to items here; after this reload the grid only changes
            // when a later album-list emission arrives.
            viewModel.queryLivePhotoPaths(context ?: requireContext(), true)
        } else {
            val bucketId = viewModel.bucketId.value
            viewModel.queryMediaListInfo(context ?: requireContext(), bucketId ?: -1L, loadedCount, 96)
        }
    }

    companion object {
        // The album-list and media-type observers, for the Java Function1 dispatchers.
        @JvmStatic
        fun onMediaListChanged(fragment: MediaListFragment, list: List<*>): Any {
            // The cast is unchecked, so the list is taken to hold MediaListItem values; a wrong
            // element type would fail later, when its items are used.
            @Suppress("UNCHECKED_CAST")
            fragment.onMediaListLoaded(list as List<MediaListItem>)
            // Unit is returned so that these entry points can act as function results.
            return Unit
        }

        @JvmStatic
        fun refreshVisibleItems(fragment: MediaListFragment): Any {
            fragment.refreshVisibleItems()
            return Unit
        }

        /** The partial-access banner's "add more" click: asks for the media permissions again. */
        @JvmStatic
        fun onViewClick(fragment: MediaListFragment) {
            fragment.requestMediaPermissions()
        }
    }
}
