/*
 * Base screen for composing a forum post with text plus either a grid of images or one video.
 * Subclasses supply the view model, the views and the draft loading, while this class wires the
 * input bar, the media grid, the video cover, the dialogs and publishing. Taps become ViewModel
 * actions through viewModel.dispatch, and the ViewModel's events come back through
 * dispatchViewEvent as pickers, previews, dialogs or a publish. In onCreate the view model and
 * result launchers are set up before any content loads. Loading then waits on the privacy
 * agreement, the real-name check, login and, for incoming shares, media permissions, and ends in
 * loadContent. Leaving goes through the save-draft path, and finish chooses between the home page,
 * dealBackTo and a plain finish.
 */
package com.vivo.space.forum.share.activity

import account2.LoginHelper
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bridge.BridgeCenter
import com.evmerel.account.base.OnPasswordInfoVerifyListener
import com.evmerel.account.base.listener.UnRegisterble
import com.torviria.widget.dialog.u_2
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.component.widget.input.SmartInputView
import com.vivo.space.component.widget.input.InputBar
import com.vivo.space.forum.at.AbsAtEditText
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.forum.activity.ForumVideoConfirmActivity
import com.vivo.space.forum.at.AtEditText
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.forum.contact.SelContactBean
import com.vivo.space.forum.contact.SelectContactDialogFragment
import com.vivo.space.forum.databinding.SpaceForumShareTitleLayoutBinding
import com.vivo.space.forum.databinding.SpaceForumShareVideoLayoutBinding
import com.vivo.space.forum.entity.ForumImageListBean
import com.vivo.space.forum.entity.ForumShareMomentBean
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.share.addPic.AbsAddPicDelegate
import com.vivo.space.forum.share.addPic.AddDelegate
import com.vivo.space.forum.share.addPic.CheckingDelegate
import com.vivo.space.forum.share.addPic.IllegalDelegate
import com.vivo.space.forum.share.addPic.PlainImageDelegate
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass
import com.vivo.space.forum.share.addPic.ImageModel
import com.vivo.space.forum.share.addPic.MediaType
import com.vivo.space.forum.share.addPic.PreviewDelegate
import app.ui.FastClickUtils
import com.vivo.space.forum.share.helper.PostCheckHelper
import com.vivo.space.forum.share.service.PostShareMomentIntentService
import com.vivo.space.forum.share.viewmodel.ShareViewModel
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.utils.ForumZoneListHelper
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.extend.observeEvents
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.NightModeUtils
import com.vivo.space.lib.utils.RealNameCheckUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.HorizonSlideRecycleView
import com.vivo.space.lib.widget.draghelper.DragForMultiTypeAdapter
import com.vivo.space.lib.widget.draghelper.ImageItemAnimator
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.utils.CommonStartHelper
import app.device.SystemInfoUtils
import app.ui.DialogUtils
import imageloader.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import app.media4.MediaUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission3.PermissionManager
import permission3.PermissionUtils
import app.imagepicker.PickerExtensions
import app.imagepicker.PickerLauncher
import privacy.AgreeContinueCallback
import app.realname.RealNameVerifier
import app.util.ApkUtils
import device.DeviceUtils
import app.dimen.ResourceUtils
import app.detect.model.SensorDetectResult
import app.detect.model.NamedDetectResult
import app.lifecycle.ActivityStack
import app.startsource.PushReport
import executor.MainThreadExecutor
import app.anim.DeleteRingtonePlayer
import app.anim.TorviRiaUtils
import kotlin.math.max
import kotlin.math.min

/**
 * 发帖抽象类
 */
abstract class AbsShareActivity<T : AbsShareActivity.ShareUIBean, VM : ShareViewModel<T>> : ForumBaseActivity() {

    /**
     * The decoration currently on the grid. updateColumns removes it before adding a new one so
     * that item offsets do not stack after each configuration change.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Built on first use by showDeleteVideoDialog and reused for later calls; onDestroy dismisses
     * it.
     */
    private var exitDialog: u_2? = null

    /**
     * Built on first use by showExitDialog and reused afterwards; onDestroy dismisses it.
     */
    private var saveDraftDialog: u_2? = null

    /**
     * Built on first use by showPublishRemindDialog and reused afterwards; onDestroy dismisses it.
     */
    private var publishRemindDialog: u_2? = null

    /**
     * All three launchers are registered in registerLaunchers during onCreate. A picker started
     * before that would get a null launcher.
     */
    private var imagePickLauncher: ActivityResultLauncher<Intent>? = null

    private var videoPickLauncher: ActivityResultLauncher<Intent>? = null

    private var videoConfirmLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set true in onResume and false in onPause; exposed through isForegroundFlag.
     */
    private var isForeground = false

    /**
     * Starts true, so publishing goes straight to the login check until the token callback from
     * onCreate (or setTokenVerified) reports false, which makes checkTokenThenPublish ask for the
     * password first.
     */
    private var tokenVerified = true

    /**
     * Handle from the token check in onCreate, released through LoginHelper in onDestroy.
     */
    private var realNameUnregisterable: UnRegisterble? = null

    /**
     * Set when checkTokenThenPublish starts a password check, and removed from LoginHelper in
     * onDestroy.
     */
    private var passwordVerifyListener: OnPasswordInfoVerifyListener? = null

    /**
     * True when the user left through the title back button. finish reads it to take the
     * setTiTleBackToHome route, and onBackPressed resets it to false.
     */
    var fromTitleClick = false
        private set

    /**
     * Set in continueAfterPrivacy when the launch came from outside. setTiTleBackToHome uses it to
     * choose which back report to send.
     */
    private var fromOutsideAction = false

    /**
     * The link span under the cursor when the link dialog was opened, or null. handleAtResult
     * replaces that span's range with the submitted link and then clears it.
     */
    var pendingAtSpan: SensorDetectResult? = null

    private var videoPickHelper: DeleteRingtonePlayer? = null

    lateinit var viewModel: VM

    var smartInputView: SmartInputView? = null

    protected var atEditText: AtEditText? = null

    private var contentCountView: ComCompleteTextView? = null

    var recyclerView: RecyclerView? = null
        private set

    private var permissionHelper: PermissionManager? = null

    var videoLayoutBinding: SpaceForumShareVideoLayoutBinding? = null
        private set

    private var titleLayoutBinding: SpaceForumShareTitleLayoutBinding? = null

    /**
     * One list holds every ImageModel tile of the grid. It is changed in place by the pick, delete
     * and drag paths, each followed by the matching notify call.
     */
    internal val adapter = DragForMultiTypeAdapter()

    /**
     * Runs once the privacy agreement is in place, either at once from onCreate or from the
     * privacy dialog's continue callback.
     */
    private fun continueAfterPrivacy() {
        val refer = ApkUtils.getCallingPackage(this)
        LogUtils.debug(TAG, "reportActionFromOutSide refer = $refer action = ${intent.action} ")
        // A launch counts as outside only if the calling package differs from the app's own, the
        // action is not VIEW, and the action is not empty. Opening from a link therefore is not
        // reported.
        if ("com.vivo.space" != refer && intent.action != "android.intent.action.VIEW" &&
            !TextUtils.isEmpty(intent.action)
        ) {
            fromOutsideAction = true
            PushReport.reportOutsideVisitSpace(intent.action)
        }
        // afterAgreeContinueAction is called on this activity with true, so the base class's own
        // agree handling runs before the real-name check.
        afterAgreeContinueAction(true)
        RealNameCheckUtils.check(this, object : RealNameCheckUtils.Callback {
            override fun onCancel() {
                finish()
            }

            // Any pending login action is cleared first. Then, once login succeeds, LoginHelper
            // calls verifyRealName on this activity by its method name, which is why that method
            // carries @ReflectionMethod.
            override fun onConfirm() {
                LoginHelper.getInstance().clearPendingAction()
                LoginHelper.getInstance()
                    .checkLoginAndInvoke(this@AbsShareActivity, this@AbsShareActivity, "verifyRealName")
            }
        })
    }

    /**
     * Turns each ViewModel event into UI work. It is reached from the LiveData observer in
     * observeViewModel, or through the companion's handleViewEvent.
     */
    private fun dispatchViewEvent(viewEvent: ShareViewModel.ViewEvent) {
        ForumExtend.handleVideoRoute("viewEvent = $viewEvent ", TAG)
        when (viewEvent) {
            // The EnablePublishBtnEvent branch opens the publish reminder, whose confirm button
            // calls checkTokenThenPublish; DisablePublishBtnEvent calls checkTokenThenPublish
            // directly.
            ShareViewModel.ViewEvent.EnablePublishBtnEvent -> showPublishRemindDialog()
            ShareViewModel.ViewEvent.DisablePublishBtnEvent -> checkTokenThenPublish()
            is ShareViewModel.ViewEvent.PublishPost -> publishShareMoment(viewEvent.shareUIBean)
            is ShareViewModel.ViewEvent.ChooseImageEvent -> {
                val list = viewEvent.images
                // Shows the over-limit toast when the list already has nine or more entries and
                // its ninth entry's type value is not 1. Otherwise the picker opens.
                if (list.size >= 9 && list[8].type != 1) {
                    ForumExtend.showToast(
                        null,
                        ResourceUtils.getQuantityString2(R.plurals.space_forum_image_selection_over_limit, 9)
                    )
                } else {
                    hideInputMethod()
                    val session = PickerLauncher(this).createSession(PickerExtensions.IMAGE_EXTENSIONS)
                    session.setCameraEnabled(true)
                    session.applyHeicTransformLegacy()
                    // The maximum file size is getUnitSize() × 30 × getUnitSize(), computed as a
                    // Long so the product does not overflow Int.
                    session.setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize())
                    session.setRestrictType(RestrictType.Image)
                    // The pick count shrinks as the grid fills. A list of 3 entries allows min(9,
                    // 10 − 3) = 7 picks; a list of 1 entry allows min(9, 9) = 9.
                    session.setMaxCount(min(9, 10 - list.size))
                    session.setMimeFilter("1")
                    // The result comes back in handleImagePickResult through imagePickLauncher.
                    session.getPicker().launchPickerWith(imagePickLauncher)
                }
            }
            is ShareViewModel.ViewEvent.ChooseVideoEvent -> {
                // Picks exactly one video of at least one unit of duration, with the camera
                // disabled. The result goes to PickedVideoResultCallback, registered in
                // registerLaunchers.
                val session = PickerLauncher(this).createSession(PickerExtensions.VIDEO_EXTENSIONS)
                session.setCameraEnabled(false)
                session.applyHeicTransformLegacy()
                session.setShowVideo(true)
                session.setRestrictType(RestrictType.VideoSize)
                session.setMaxCount(1)
                session.setMinDuration(1)
                session.setPreview(true)
                session.setMimeFilter("1")
                session.getPicker().launchPickerWith(videoPickLauncher)
            }
            is ShareViewModel.ViewEvent.GotoImageEvent -> {
                val pos = viewEvent.pos
                val data = viewEvent.images
                // Only non-ADD tiles go to the preview. The pos from the event is passed on
                // unchanged as the start index.
                val array = ArrayList<ImageModel>()
                data.forEach {
                    if (MediaType.fromTypeValue(it.type) != MediaType.ADD) {
                        array.add(it)
                    }
                }
                val bigImageList = ArrayList<BigImageObject>(array.size)
                array.forEach { bigImageList.add(BigImageObject(it.imageUrl, null, null, null, null)) }
                // With nothing but add tiles, the list is empty and no preview opens.
                if (bigImageList.isNotEmpty()) {
                    hideInputMethod()
                    val intent = Intent(this, ForumImagePreViewActivity::class.java).apply {
                        putExtra("KEY_CLICK_IMAGE_INDEX", pos)
                        putExtra("NO_SHOW_SAVE_IMAGE", false)
                        putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", bigImageList)
                    }
                    this.startActivity(intent)
                }
            }
            is ShareViewModel.ViewEvent.GotoVideoEvent -> {
                val videoPath = viewEvent.videoPath
                val videoSize = viewEvent.videoSize
                // An empty path does nothing. A local path whose file is gone gets a toast, while
                // http URLs skip the file check.
                if (videoPath.isNotEmpty()) {
                    if (!ForumExtend.isHttpUrl(videoPath) && !ForumExtend.isFileExists(videoPath)) {
                        ForumExtend.showToast(
                            null,
                            ResourceUtils.getString2(R.string.space_forum_video_not_exist_hint)
                        )
                    } else {
                        hideInputMethod()
                        // The confirm screen's result comes back in handleVideoResult through
                        // videoConfirmLauncher.
                        videoConfirmLauncher?.launch(
                            Intent().apply {
                                setClass(this@AbsShareActivity, ForumVideoConfirmActivity::class.java)
                                putExtra("FORUM_VIDEO_PATH", videoPath)
                                putExtra("FORUM_VIDEO_SIZE", videoSize)
                            }
                        )
                    }
                }
            }
            ShareViewModel.ViewEvent.FinishEvent -> finish()
            is ShareViewModel.ViewEvent.ShowExitHintDialog -> showExitDialog(viewEvent.isEdit)
            is ShareViewModel.ViewEvent.ChangePublishBtnBg -> updateTitleButton(viewEvent.shareUIBean)
        }
    }

    /**
     * Sizes the video cover box from the frame size and shows the moderation overlay for edited
     * posts. Called from refreshMediaView with server sizes, and from calculateVideoWH with sizes
     * read from the local file.
     */
    private fun setVideoCover(
        imageWidth: Int,
        imageHeight: Int,
        imageUrl: String,
        editBean: ShareMomentEditWrapperBean?
    ) {
        LogUtils.debug(TAG, "setVideoCover imageWidth=$imageWidth imageHeight = $imageHeight  imageUrl = $imageUrl")
        if (videoLayoutBinding == null) {
            return
        }
        val layoutHeight: Int
        val layoutWidth: Int
        // Portrait or square frames get a fixed dp253 height and a width scaled to the ratio but
        // no smaller than dp148. For example, a 720×1280 frame gets width 253dp × 720 / 1280 in
        // pixels, raised to dp148 if smaller.
        if (imageWidth > 0 && imageHeight > 0) {
            if (imageWidth <= imageHeight) {
                layoutHeight = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp253, this)
                layoutWidth = max(
                    layoutHeight * imageWidth / imageHeight,
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp148, this)
                )
            } else {
                // Landscape frames get a dp180 height and width 0, which in a ConstraintLayout
                // means the width is taken from the constraints.
                layoutHeight = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp180, this)
                layoutWidth = 0
            }
        } else {
            // With no usable size, status 2 or 3 uses the landscape box and anything else,
            // including a null bean, uses the portrait box. calculateVideoWH hands 0×0 here when
            // no frame could be read.
            val auditStatus = editBean?.antispamStatus
            if (auditStatus != 2 && auditStatus != 3) {
                layoutWidth = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp148, this)
                layoutHeight = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp253, this)
            } else {
                layoutHeight = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp180, this)
                layoutWidth = 0
            }
        }
        val binding = videoLayoutBinding ?: return
        val params = binding.root.layoutParams as? ConstraintLayout.LayoutParams
        if (params == null) {
            ForumExtend.log("videoLayoutBinding rootView layout type err", TAG, "e")
            return
        }
        // The params object is changed in place without a requestLayout call here, so the new size
        // shows on the next layout pass.
        params.width = layoutWidth
        params.height = layoutHeight
        ImageLoader.getInstance().loadImage(
            this,
            imageUrl,
            binding.videoCoverImage,
            ForumScreenHelper.getImageRequestOptions(imageWidth, imageHeight, true, false)
        )
        // Both the status icon and the mask start hidden. Only an edited post that contains a
        // video can show them again.
        val statusIv = binding.checkStatus
        statusIv.visibility = View.GONE
        val maskView = binding.videoCoverImageMantle
        maskView.visibility = View.GONE
        if (editBean != null && editBean.isContainsVideo) {
            statusIv.visibility = View.VISIBLE
            val playIv = binding.videoStart
            playIv.visibility = View.GONE
            maskView.visibility = View.VISIBLE
            // Status 2 and status 3 each show their own icon over a mask and hide the play button.
            // Any other status shows the play button with no overlay.
            when (editBean.antispamStatus) {
                2 -> statusIv.setImageResource(R.drawable.space_forum_video_illegal_no_pass)
                3 -> statusIv.setImageResource(R.drawable.space_forum_video_illegal_checking)
                else -> {
                    statusIv.visibility = View.GONE
                    maskView.visibility = View.GONE
                    playIv.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Appends the picked images to the grid and keeps the add tile last. A cancelled pick or a
     * missing Intent changes nothing.
     */
    private fun handleImagePickResult(result: ActivityResult?) {
        val data = result?.data
        if (result?.resultCode != RESULT_OK || data == null) return

        val items: ArrayList<PickedMedia>? = SafeIntent(data).getParcelableArrayListExtra(
            "image_picker_result_key"
        )
        // Works only when the adapter list can be changed in place; otherwise the result is
        // dropped.
        val currentList = adapter.items as? MutableList<Any>
        if (currentList != null) {
            val list = items?.map { media ->
                ImageModel(
                    imageUrl = media.path,
                    isOrigin = media.isOrigin,
                    type = MediaType.PREVIEW.typeValue
                )
            } ?: emptyList()
            if (list.isNotEmpty()) {
                val wasEmpty = currentList.isEmpty()
                // The trailing ADD tile is removed first so the new images land before it. Its
                // index is read before removeAt, because the notify call needs the old position.
                if (!wasEmpty) {
                    val last = currentList.last() as? ImageModel
                    if (last != null && last.type == MediaType.ADD.typeValue) {
                        val index = currentList.size - 1
                        currentList.removeAt(currentList.lastIndex)
                        adapter.notifyItemRemoved(index)
                    }
                }
                val oldSize = currentList.size
                var addCount = list.size
                currentList.addAll(list)
                // The add tile comes back only while fewer than 9 entries are present. For
                // example, [A, B, ADD] plus 2 picks becomes [A, B, P1, P2, ADD], notified as 3
                // items inserted at index 2. A grid that reaches 9 images gets no add tile.
                if (currentList.size < 9) {
                    currentList.add(ImageModel(type = MediaType.ADD.typeValue))
                    addCount++
                }
                adapter.notifyItemRangeInserted(oldSize, addCount)
                // Called with false because images rule out the video layout. It shows the grid
                // and disables the video button once more than one entry is present.
                updateInputBarVisibility(false)
                dispatchContentChanged()
            }
        }
    }

    /**
     * Handles the link dialog's submit. If a link was under the cursor when the dialog opened, its
     * range is replaced in place; otherwise a new link is inserted at the cursor.
     */
    private fun handleAtResult(title: String, url: String) {
        val span = pendingAtSpan
        if (span != null) {
            val editText = atEditText
            if (editText != null) {
                // The span's code and status are passed as the range to replace, matching the
                // containment test used in onLinkBtnClick. The URL gets an http prefix when it
                // lacks one.
                editText.replaceWithLink(span.code, span.status, title, ForumExtend.ensureHttpPrefix(url))
                pendingAtSpan = null
                return
            }
        }
        atEditText?.let { AbsAtEditText.insertLink(it, title, ForumExtend.ensureHttpPrefix(url)) }
        pendingAtSpan = null
    }

    /**
     * Builds the dialog on the first call and then calls itself once to show it. Later calls reuse
     * the dialog and return early while it is showing, so taps cannot stack dialogs.
     */
    private fun showDeleteVideoDialog() {
        val dialog = exitDialog
        if (dialog != null) {
            if (dialog.isShowing) return
            hideInputMethod()
            dialog.show()
            return
        }

        val builder = SpaceVDialogBuilder(this, -3)
        builder.setTitle(R.string.space_forum_detail_hint_delete_video)
        // Deleting dispatches ExitAction to the ViewModel; the negative button only closes the
        // dialog.
        builder.setPositiveButton(R.string.space_forum_msg_delete) { _, _ ->
            viewModel.dispatch(ShareViewModel.ViewAction.ExitAction)
        }
        builder.setNegativeButton(R.string.space_forum_exit) { _, _ -> }
        exitDialog = builder.create()
        showDeleteVideoDialog()
    }

    /**
     * Same build-then-recurse pattern as showDeleteVideoDialog. When isEdit is true, the recursive
     * call finishes the screen at once, so an edit session closes without ever showing the dialog.
     */
    private fun showExitDialog(isEdit: Boolean) {
        val dialog = saveDraftDialog
        if (dialog != null) {
            if (isEdit) {
                finish()
                return
            }
            if (dialog.isShowing) return
            hideInputMethod()
            dialog.show()
            // -1, -3 and -2 are the positive, neutral and negative button ids of DialogInterface.
            // They can only be styled after show(), when the buttons exist.
            DialogUtils.setButtonColors(dialog, -1)
            DialogUtils.setButtonColors(dialog, -3)
            DialogUtils.setButtonColors(dialog, -2)
            return
        }

        val builder = SpaceVDialogBuilder(this, -7)
        builder.setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
        builder.setMessage(R.string.space_forum_exit_hint)
        // Saving dispatches SavedPost with the editor and closes the screen. The neutral button
        // closes without saving, and the negative button stays on the page.
        builder.setPositiveButton(R.string.space_forum_save) { _, _ ->
            viewModel.dispatch(ShareViewModel.ViewAction.SavedPost(atEditText))
            finish()
        }
        builder.setNeutralButton(R.string.space_forum_no_save) { _, _ -> finish() }
        builder.setNegativeButton(R.string.space_forum_exit) { _, _ -> }
        saveDraftDialog = builder.create()
        saveDraftDialog?.setCanceledOnTouchOutside(true)
        showExitDialog(isEdit)
    }

    private fun onLinkBtnClick(inputView: SmartInputView) {
        hideInputMethod()
        val spans: List<SensorDetectResult> = atEditText?.getLinkSpans()?.toMutableList() ?: emptyList()
        val selectionStart = atEditText?.selectionStart ?: 0
        // Picks the first link span whose code..status range contains the cursor, ends included.
        // If none does, pendingAtSpan is null and the dialog opens empty.
        pendingAtSpan = spans.firstOrNull { selectionStart <= it.status && it.code <= selectionStart }
        inputView.getInputBar().showLinkDialog(pendingAtSpan?.label, pendingAtSpan?.name)
    }

    /**
     * A cancelled confirm screen changes nothing. Otherwise ExitAction is dispatched and a
     * DeleteRingtonePlayer, made once and reused, plays its ringtone. onDestroy stops it.
     */
    private fun handleVideoResult(result: ActivityResult?) {
        if (result?.resultCode != RESULT_OK || result.data == null) return
        viewModel.dispatch(ShareViewModel.ViewAction.ExitAction)
        if (videoPickHelper == null) {
            videoPickHelper = DeleteRingtonePlayer(0)
        }
        videoPickHelper?.playDeleteRingtone()
    }

    /**
     * Each contact with both a name and a user id becomes an at-span at the cursor. Entries
     * missing either one are skipped, and a missing list does nothing.
     */
    private fun handleContactResult(bundle: Bundle) {
        val data = bundle.getParcelableArrayList<SelContactBean>("select_contact_result_key")
        if (data != null) {
            for (selContactBean in data) {
                val name = selContactBean.name
                val id = selContactBean.userId
                if (name.isNotEmpty() && id.isNotEmpty()) {
                    atEditText?.insertAtSpanAtCursor(NamedDetectResult(name, id, -1, -1))
                    ForumExtend.handleVideoRoute(
                        "handleAtEdit: mAtUserName = $name---mAtUserId:$id", TAG
                    )
                }
            }
        }
    }

    /**
     * Shared content (SEND or SEND_MULTIPLE with a MIME type) needs media permissions unless
     * all-files access is granted. Missing permissions are requested with code 2 and content
     * loading stops here. Every other launch loads content at once with hasTemp true.
     */
    private fun checkSharePermission() {
        val action = intent.action
        val type = intent.type
        ForumExtend.handleVideoRoute("action $action type $type", "ShareHelper")
        if ((action == "android.intent.action.SEND" || action == "android.intent.action.SEND_MULTIPLE") &&
            !type.isNullOrEmpty() && !PermissionUtils.MediaPermissions.hasAllFilesAccess()
        ) {
            val permissions = PermissionUtils.MediaPermissions.getMissingPermissions(this)
            if (permissions.isNotEmpty()) {
                permissionHelper?.requestPermissions(2, permissions)
                return
            }
        }
        loadContent(true)
    }

    /**
     * The else-if holds exactly when the first test fails, so this opens the input when both the
     * keyboard and the face panel are closed, and closes it otherwise.
     */
    private fun toggleInputBar() {
        val inputView = smartInputView ?: return
        if (!inputView.isInputActive() && !inputView.isFacePanelShowing()) {
            inputView.resume()
        } else if (inputView.isFacePanelShowing() || inputView.isInputActive()) {
            inputView.hideInput()
        }
    }

    protected fun hideInputMethod() {
        smartInputView?.hideInput()
    }

    fun dispatchSaveEvent() {
        viewModel.dispatch(ShareViewModel.ViewAction.DealDraft(atEditText))
    }

    /**
     * Swaps the back icon for the night or day drawable. It also rebinds every grid tile so the
     * tiles pick up the current colours.
     */
    protected open fun refreshTitleStyle() {
        titleLayoutBinding?.let { NightModeUtils.applyNightMode(0, it.backButton) }
        if (NightModeUtils.isNightMode(resources.configuration)) {
            titleLayoutBinding?.backButton?.setImageResource(R.drawable.space_forum_exit_edit_post_dark_icon)
        } else {
            titleLayoutBinding?.backButton?.setImageResource(R.drawable.space_forum_exit_edit_post_icon)
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /**
     * Wires the media grid: drag support, the tile click listener, one delegate per tile kind, the
     * draggable range and the first column layout.
     */
    protected open fun setupRecyclerView(recycleView: RecyclerView) {
        recycleView.itemAnimator = ImageItemAnimator()
        adapter.mItemTouchHelper.attachToRecyclerView(recycleView)
        recyclerView = recycleView
        val addPicDelegate = object : AbsAddPicDelegate.Listener {
            override fun onStartDrag() {
                smartInputView?.hideInput()
            }

            override fun onDraged(fromIndex: Int) {}

            // Image and video tiles open the preview; the add tile (reported as onItemClick)
            // opens the picker.
            override fun onPreviewClick(position: Int) {
                viewModel.dispatch(ShareViewModel.ViewAction.GotoImage(position))
            }

            override fun onRetryClick(position: Int) {
                viewModel.dispatch(ShareViewModel.ViewAction.GotoImage(position))
            }

            override fun onDeleteClick(position: Int) {
                // Removing shifts later tiles left. Those rows are rebound so each tile's stored
                // position matches its new index.
                val list = adapter.items as? MutableList<Any>
                if (list != null && ForumExtend.isValidIndex(position, list)) {
                    list.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
                    // If the list still ends with an add tile, nothing more is needed. Otherwise
                    // one is appended: deleting one of nine images with no add tile leaves eight
                    // images and then adds the tile back.
                    if (list.isNotEmpty()) {
                        val lastItem = list.last() as? ImageModel
                        val lastType = lastItem?.let { MediaType.fromTypeValue(it.type) }
                        if (MediaType.ADD == lastType) {
                            updateInputBarVisibility(false)
                            dispatchContentChanged()
                            return
                        }
                    }
                    list.add(ImageModel(type = MediaType.ADD.typeValue))
                    adapter.notifyItemInserted(list.size - 1)
                }
                // Also reached when the position is not a valid index, in which case only the
                // visibility and publish-button checks run.
                updateInputBarVisibility(false)
                dispatchContentChanged()
            }

            override fun onItemClick(position: Int) {
                viewModel.dispatch(ShareViewModel.ViewAction.ChooseImageAction)
            }

            // Reported when a drag ends: the order is kept as the list now holds it.
            override fun onAddClick() {
                dispatchContentChanged()
            }
        }
        adapter.register(ImageModel::class).to(
            PreviewDelegate(addPicDelegate, 0),
            CheckingDelegate(addPicDelegate, 0),
            IllegalDelegate(addPicDelegate, 0),
            PlainImageDelegate(addPicDelegate, 0),
            AddDelegate(addPicDelegate)
        ).withKotlinClassLinker { position, item ->
            // ImageModelClassMapper picks the delegate from the item's MediaType.
            @Suppress("UNCHECKED_CAST")
            ImageModelClassMapper().invoke(position, item) as KClass<out ItemViewDelegate<ImageModel, *>>
        }
        // Keeps the add tile out of dragging. For [A, B, C, ADD] the range is 0..2. With a single
        // image plus the add tile the range is empty, so a lone image cannot be dragged. A full
        // grid without an add tile can drag every index.
        adapter.dragRange = object : DragForMultiTypeAdapter.DraggableRangeProvider {
            override fun provideRange(): IntRange {
                val lastItem = adapter.items.lastOrNull() as? ImageModel
                return if (lastItem != null && lastItem.type == MediaType.ADD.typeValue) {
                    if (adapter.items.size == 2) {
                        IntRange.EMPTY
                    } else {
                        0 until adapter.items.size - 1
                    }
                } else {
                    adapter.items.indices
                }
            }
        }
        recycleView.adapter = adapter
        // Passing null makes updateColumns use the current screen type for the first span count.
        updateColumns(null)
    }

    /**
     * Order matters: the notify dialog check, then the subclass draft, then subclass data, then
     * GenerateAction so the ViewModel builds from what was loaded.
     */
    fun loadContent(hasTemp: Boolean) {
        judgeNotifyDialogShow()
        loadDraft(hasTemp)
        initData()
        viewModel.dispatch(ShareViewModel.ViewAction.GenerateAction)
    }

    protected open fun bindInputBar(
        smartInputView: SmartInputView,
        atEditText: AtEditText,
        contentCountView: TextView
    ) {
        // The count view must be a ComCompleteTextView, since it is cast here.
        this.smartInputView = smartInputView
        this.atEditText = atEditText
        this.contentCountView = contentCountView as ComCompleteTextView

        SmartInputView.attach(smartInputView, this, atEditText, null, null)
        smartInputView.getInputBar().getCommitButton().visibility = View.GONE
        InputBar.InputBarHelper.updateButtonVisibility(smartInputView.getInputBar())
        // The image, video and link buttons dispatch straight to the ViewModel or to
        // onLinkBtnClick. The contact button first passes through the login check, which then
        // calls gotoAtPage by name.
        smartInputView.getInputBar().getSelectImageIv().setOnClickListener {
            viewModel.dispatch(ShareViewModel.ViewAction.ChooseImageAction)
        }
        smartInputView.getInputBar().getSelectVideoIv().setOnClickListener {
            viewModel.dispatch(ShareViewModel.ViewAction.ChooseVideoAction)
        }
        smartInputView.getInputBar().getSelectContactIv().setOnClickListener {
            LoginHelper.getInstance().checkLoginAndInvoke(this, this, "gotoAtPage")
        }

        smartInputView.getInputBar().setPublishLinkClickListener { onLinkBtnClick(smartInputView) }

        smartInputView.getInputBar().setOnSubmitListener { title, url ->
            handleAtResult(title, url)
        }

        // The input opens 200 ms after binding rather than at once.
        smartInputView.postDelayed({ smartInputView.resume() }, 200)

        atEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit recounts the length and rechecks the publish button through
            // updateContentCount.
            override fun afterTextChanged(s: Editable?) {
                updateContentCount(atEditText)
            }
        })
    }

    protected fun bindTitleLayout(titleBinding: SpaceForumShareTitleLayoutBinding) {
        this.titleLayoutBinding = titleBinding
        // Leaving from the title marks fromTitleClick before the save event, so a later finish
        // goes through setTiTleBackToHome.
        titleBinding.backButton.setOnClickListener {
            smartInputView?.hideInput()
            fromTitleClick = true
            dispatchSaveEvent()
        }
        titleBinding.publishButton.setOnClickListener { onActionClick(this) }
        titleBinding.titleBg.layoutParams?.height = TorviRiaUtils.getToolbarHeight(this)
    }

    /**
     * The title row of a page laid out without the shared title layout: its back button leaves
     * the way the shared one does, and its background takes the toolbar height.
     */
    protected fun initHeader(backButton: View, titleBg: View) {
        backButton.setOnClickListener {
            smartInputView?.hideInput()
            fromTitleClick = true
            dispatchSaveEvent()
        }
        titleBg.layoutParams?.height = TorviRiaUtils.getToolbarHeight(this)
    }

    protected fun bindVideoLayout(videoBinding: SpaceForumShareVideoLayoutBinding) {
        this.videoLayoutBinding = videoBinding
        // Tapping the video box asks to delete the video, while tapping the cover image toggles
        // the input.
        videoBinding.root.setOnClickListener { showDeleteVideoDialog() }
        videoBinding.videoCoverImage.setOnClickListener { toggleInputBar() }
    }

    protected fun isForegroundFlag(): Boolean = isForeground

    /**
     * Open so subclasses can add observers. They should keep this call so ViewModel events still
     * reach dispatchViewEvent.
     */
    open fun observeViewModel() {
        viewModel.publicEventLiveData.observeEvents(this) { viewEvent ->
            dispatchViewEvent(viewEvent)
        }
        observeViewState()
    }

    /**
     * Each screen observes the fields of its own UI bean here.
     */
    protected open fun observeViewState() {}

    /**
     * Puts the draft or ViewModel text into the editor and turns link markup into link spans.
     */
    protected fun refreshContentView(content: String, friendInfoMap: Map<String, AtUserBean>?) {
        ForumExtend.handleVideoRoute("refreshContentView content = $content", TAG)
        // The text is reset only when the new content is non-empty and differs from what the
        // editor would produce, so an equal update keeps the current text.
        if (content.isNotEmpty() && content != atEditText?.getTextWithAtMarkup()) {
            atEditText?.setText(content, friendInfoMap)
        }
        // The editor's text is copied, its link markup is replaced with spans, and it is set back
        // with the cursor moved to the end.
        val editable = SpannableStringBuilder(atEditText?.text)
        AtTextUtils.replaceLinkMarkup(editable)
        atEditText?.setText(editable)
        atEditText?.let { it.setSelection(it.text?.length ?: 0) }
        dispatchContentChanged()
    }

    /**
     * Puts the image list into the grid and sizes the video cover, then updates which media
     * buttons and layouts are shown.
     */
    protected fun refreshMediaView(
        images: List<ImageModel>,
        videoPath: String,
        videoId: Long,
        editBean: ShareMomentEditWrapperBean?
    ) {
        ForumExtend.handleVideoRoute(
            "refreshMediaView images = $images" +
                    "  videoPath = $videoPath videoId = $videoId  editBean = $editBean",
            TAG
        )
        // The old list is copied before the swap because the diff has to compare it with the new
        // one after adapter.items already points to the new list.
        val oldList = ArrayList(adapter.items.filterIsInstance<ImageModel>())
        adapter.items = images
        val newList = images
        DiffUtil.calculateDiff(ListDiffCallback(oldList, newList)).dispatchUpdatesTo(adapter)
        // An edited post with a video takes its cover size and URL from the server bean. Anything
        // else measures the local file in the background, even when videoPath is empty.
        if (null != editBean && editBean.isContainsVideo) {
            setVideoCover(editBean.videoWidth, editBean.videoHeight, editBean.videoCoverUrl ?: "", editBean)
        } else {
            lifecycleScope.launch {
                calculateVideoWH(videoPath, videoId)
            }
        }

        // Any video, local or from an edited post, makes updateInputBarVisibility show the video
        // layout unless the grid already holds more than one entry.
        updateInputBarVisibility(videoPath.isNotEmpty() || (null != editBean && editBean.isContainsVideo))
        dispatchContentChanged()
    }

    /**
     * Reads the video's frame size on the IO dispatcher and then sizes the cover on the main
     * thread.
     */
    private suspend fun calculateVideoWH(videoPath: String, videoId: Long) {
        withContext(Dispatchers.IO) {
            LogUtils.debug(
                TAG,
                "computeSize imageUrl=" + MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(videoId.toString()).build().toString()
            )
            val metadataRetriever = MediaMetadataRetriever()
            val bitmap: Bitmap? = try {
                metadataRetriever.setDataSource(videoPath)
                // Takes the sync frame closest to 1 µs (option 2 is OPTION_CLOSEST_SYNC). Any
                // failure, such as an empty or missing path, yields no bitmap, which leads to a
                // 0×0 size and the default box in setVideoCover.
                metadataRetriever.getFrameAtTime(1L, 2)
            } catch (e: Exception) {
                LogUtils.error(TAG, "computeSize Exception e bitmap")
                null
            } finally {
                // release runs whether or not the read failed, and its own failure is ignored.
                runCatching { metadataRetriever.release() }
            }
            var width = 0
            var height = 0
            if (bitmap != null) {
                width = bitmap.width
                height = bitmap.height
            }
            // Blocks this IO thread until setVideoCover has run on the main thread, since view
            // work must happen there.
            runBlocking(Dispatchers.Main) {
                setVideoCover(width, height, videoPath, null)
            }
        }
    }

    protected fun refreshVideoBtnView(hasVideoRight: Boolean) {
        ForumExtend.handleVideoRoute("refreshVideoBtnView hasVideoRight = $hasVideoRight", TAG)
        val inputBar = smartInputView?.getInputBar()
        inputBar?.setSelectVideoVisible(hasVideoRight)
    }

    /**
     * Must run in onCreate: AndroidX only allows registerForActivityResult before the activity
     * reaches STARTED. The contact picker's result arrives through the fragment result key
     * instead.
     */
    protected open fun registerLaunchers() {
        supportFragmentManager.setFragmentResultListener(
            "select_contact_quest_key", this
        ) { _, bundle -> handleContactResult(bundle) }
        imagePickLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleImagePickResult(result)
        }
        videoPickLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PickedVideoResultCallback(this)
        )
        videoConfirmLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleVideoResult(result)
        }
    }

    /**
     * Decides what the input bar allows and which media area shows. With at most one entry and no
     * video, both pickers are enabled and both areas are hidden. With more than one entry, the
     * grid shows and video picking is off. A video with at most one entry shows the video box and
     * turns image picking off.
     */
    open fun updateInputBarVisibility(isVideo: Boolean) {
        val listOfImageModel = adapter.items
        val inputView = smartInputView ?: return
        when {
            listOfImageModel.size <= 1 && !isVideo -> {
                inputView.getInputBar().setSelectImageEnabled(true)
                inputView.getInputBar().setSelectVideoEnabled(true)
                recyclerView?.visibility = View.GONE
                videoLayoutBinding?.root?.visibility = View.GONE
            }

            listOfImageModel.size > 1 -> {
                inputView.getInputBar().setSelectImageEnabled(true)
                inputView.getInputBar().setSelectVideoEnabled(false)
                recyclerView?.visibility = View.VISIBLE
                videoLayoutBinding?.root?.visibility = View.GONE
            }

            else -> {
                inputView.getInputBar().setSelectImageEnabled(false)
                inputView.getInputBar().setSelectVideoEnabled(true)
                videoLayoutBinding?.root?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
            }
        }
    }

    fun setRecyclerView(recyclerView: HorizonSlideRecycleView) {
        this.recyclerView = recyclerView
    }

    fun setContentCountView(contentCountView: ComCompleteTextView) {
        this.contentCountView = contentCountView
    }

    /**
     * Final so every exit runs this routing. Before the privacy agreement it finishes at once;
     * after it, the keyboard is closed and routing waits 50 ms.
     */
    final override fun finish() {
        LogUtils.debug(TAG, "finish mSkipPackageName = $mSkipPackageName   fromTitleClick = $fromTitleClick ")
        val isAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)
        LogUtils.debug("PrivacyUtils", "isNew isAgree = $isAgree")
        if (!isAgree) {
            super.finish()
            return
        }
        hideInputMethod()

        lifecycleScope.launch {
            delay(50)
            // A title exit may go back to the home page. Other exits let dealBackTo handle the
            // back target, and finish normally when it returns false.
            if (fromTitleClick) {
                setTiTleBackToHome()
            } else if (!dealBackTo()) {
                finishSuperActivity()
            }
            // Replaces the default exit animation with the dialog exit animation.
            overridePendingTransition(0, com.vivo.space.lib.R.anim.space_lib_dialog_exit)
        }
    }

    fun setFromTitleClick() {
        fromTitleClick = true
    }

    /**
     * Called by name from the login check started by the contact button, so renaming it breaks
     * that call.
     */
    @ReflectionMethod
    protected open fun gotoAtPage() {
        SelectContactDialogFragment().show(supportFragmentManager, "")
    }

    protected fun setItemDecoration(addPicItemDecoration: RecyclerView.ItemDecoration) {
        this.itemDecoration = addPicItemDecoration
    }

    /**
     * Same build-then-recurse pattern as the other dialogs. Confirming goes on to
     * checkTokenThenPublish.
     */
    fun showPublishRemindDialog() {
        val dialog = publishRemindDialog
        if (dialog != null) {
            if (dialog.isShowing) {
                return
            }
            hideInputMethod()
            dialog.show()
            return
        }

        val builder = SpaceVDialogBuilder(this, -1)
        builder.setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
        builder.setMessage(R.string.space_forum_feedback_inner_cicle_publish_remind_text)
        builder.setPositiveButton(R.string.space_forum_feedback_inner_cicle_publish) { _, _ ->
            checkTokenThenPublish()
        }
        builder.setNegativeButton(R.string.space_forum_feedback_inner_cicle_cancel) { _, _ -> }
        publishRemindDialog = builder.create()
        publishRemindDialog?.setCanceledOnTouchOutside(true)
        showPublishRemindDialog()
    }

    /**
     * FastClickUtils drops repeated taps. The request is built from the bean, the zone is recorded
     * as recently used, and the publish service is started.
     */
    protected open fun publishShareMoment(shareUIBean: ShareUIBean) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        val publishPostRequestBean = shareUIBean.buildPublishRequest()
        EventBus.getDefault().post(PostShareMomentIntentService.EBPublishResult())
        ForumZoneListHelper.updateCommonUsedDb(publishPostRequestBean.forumId)
        // The out-of-app flag sent to the service is true only when statSource is "4".
        val isFormOut = shareUIBean.isVideoShare
        PostShareMomentIntentService.startPublish(
            this, publishPostRequestBean, isFormOut, shareUIBean.postType.typeValue, mSkipPackageName
        )
        // Posts with media upload in the background: the user is sent to main tab 2 and this screen
        // closes.
        // Otherwise it stays open until a result event arrives.
        if (PostShareMomentIntentService.hasPublishableContent(publishPostRequestBean)) {
            BridgeCenter.getBridge()
            CommonStartHelper.startHomePage2(this, 2, false, false)
            finish()
        }
    }

    /**
     * super is not called, so the system back action never closes the page directly. It always
     * goes through the save-draft path, with fromTitleClick cleared so finish uses dealBackTo.
     */
    @SuppressLint("MissingSuperCall")
    final override fun onBackPressed() {
        fromTitleClick = false
        dispatchSaveEvent()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Running item animations are ended before the grid is rebuilt with a new span count.
        recyclerView?.itemAnimator?.endAnimations()
        updateColumns(newConfig)
        refreshTitleStyle()
        dispatchContentChanged()
        // On the main screen of a foldable, the input is closed and then toggled again after 200
        // ms, so it reopens for the new layout.
        if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(this)) {
            hideInputMethod()
            Handler().postDelayed({ toggleInputBar() }, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy; the publish result arrives in
        // onMessageEvent through it.
        EventBus.getDefault().register(this)
        overridePendingTransition(
            com.vivo.space.lib.R.anim.space_lib_dialog_enter,
            com.vivo.space.lib.R.anim.space_lib_anim_no
        )
        val permissionManager = PermissionManager(this)
        permissionManager.setListener(SharePermissionCallback2(this, permissionManager))
        permissionHelper = permissionManager
        // The view model must exist before initViews and observeViewModel, which both use
        // viewModel.
        viewModel = createViewModel()
        initViews()
        // With a null bean, updateTitleButton draws the not-allowed style until the first publish
        // check.
        updateTitleButton(null)
        refreshTitleStyle()
        registerLaunchers()
        observeViewModel()
        // The token check runs only outside basic mode and when the a0_2 check passes. Its
        // callback stores the result in tokenVerified.
        if (!DeviceUtils.isBasicMode() && com.vivo.push.a0_2.a()) {
            realNameUnregisterable = LoginHelper.getInstance().checkToken(null, false) { _, verified ->
                LogUtils.info(TAG, "onTokenVerify=$verified")
                tokenVerified = verified
            }
        }
        val isAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)
        LogUtils.debug("PrivacyUtils", "isNew isAgree = $isAgree")
        // In basic mode, or with the agreement already given, loading goes on at once. Otherwise
        // it waits for the privacy dialog's continue callback.
        if (!isAgree && !DeviceUtils.isBasicMode()) {
            mPrivacyManager.setContinueAction(object : AgreeContinueCallback {
                override fun afterAgreeContinueAction(agree: Boolean) {
                    continueAfterPrivacy()
                }
            })
            mPrivacyManager.showPrivacyDialog()
        } else {
            continueAfterPrivacy()
        }
    }

    override fun onDestroy() {
        // Releases everything this screen registered elsewhere, so the helpers and the dialogs
        // keep no reference to a destroyed activity.
        EventBus.getDefault().unregister(this)
        DialogUtils.dismissDialog2(exitDialog)
        DialogUtils.dismissDialog2(saveDraftDialog)
        DialogUtils.dismissDialog2(publishRemindDialog)
        LoginHelper.getInstance().unregister(realNameUnregisterable)
        LoginHelper.getInstance().removePasswordVerifyListener(passwordVerifyListener)
        RealNameVerifier.getInstance().setCancelListener(null)
        smartInputView?.getInputBar()?.setOnSubmitListener(null)
        videoPickHelper?.stopDeleteRingtone()
        super.onDestroy()
    }

    /**
     * Runs on the main thread. Code 1 marks success and closes the screen. Code -3 shows the
     * failure message, or a default toast task when the message is empty. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(postResult: PostShareMomentIntentService.EBPublishResult) {
        if (postResult.code == 1) {
            setResult(RESULT_OK)
            finish()
        } else if (postResult.code == -3) {
            if (!TextUtils.isEmpty(postResult.failedMsg)) {
                ForumExtend.showToast(null, postResult.failedMsg)
            } else {
                MainThreadExecutor.execute(PublishFailedToastTask())
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        isForeground = false
    }

    /**
     * Only request code 2, used by checkSharePermission, is handled. An empty permissions array
     * counts as granted.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val helper = permissionHelper
        if (helper != null && requestCode == 2) {
            if (permissions.isEmpty()) {
                helper.notifyGranted()
            } else {
                // A null list from the helper counts as nothing denied. When nothing is denied the
                // helper is told first, and the result is still passed on with the denied list.
                val deniedList = helper.getNotGrantedPermissions(permissions) ?: ArrayList()
                if (deniedList.isEmpty()) {
                    helper.notifyGranted()
                }
                helper.onRequestPermissionsResult(requestCode, deniedList, grantResults)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every page but ForumShareSuggestActivity gets the editor made focusable again on each
        // resume.
        if (this !is ForumShareSuggestActivity) {
            atEditText?.isFocusable = true
            atEditText?.isFocusableInTouchMode = true
        }
        isForeground = true
        // Each resume reports a page load with the skip package, or an empty string, and the
        // activity stack description.
        viewModel.dispatch(
            ShareViewModel.ViewAction.ReportPageLoad(mSkipPackageName ?: "", ActivityStack.getInstance().describe())
        )
    }

    /**
     * An unverified token sends the user through password verification first. Otherwise publishing
     * waits on login and then calls publishPost by name.
     */
    fun checkTokenThenPublish() {
        if (!tokenVerified) {
            passwordVerifyListener =
                LoginHelper.getInstance().verifyPassword(
                    this,
                    ShareActivityListener(this)
                )
        } else {
            LoginHelper.getInstance().checkLoginAndInvoke(this, this, "publishPost")
        }
    }

    /**
     * Called by name from the login check, so renaming it breaks that call. It hands the editor to
     * the ViewModel to start the post service.
     */
    @ReflectionMethod
    protected open fun publishPost() {
        hideInputMethod()
        viewModel.dispatch(ShareViewModel.ViewAction.StartPostService(atEditText))
    }

    /**
     * The first call with a decoration present removes it and calls itself again. The second call
     * finds none, then adds a fresh decoration and layout manager for the current screen type.
     */
    protected open fun updateColumns(configuration: Configuration?) {
        val decoration = itemDecoration
        if (decoration != null) {
            recyclerView?.removeItemDecoration(decoration)
            itemDecoration = null
            updateColumns(configuration)
        } else {
            // The screen type sets the columns: M gives 5, L gives 8, and both MIN and S give 3.
            val spanCount: Int = when (ForumScreenHelper.getCurrentScreenType(this)) {
                ForumScreenHelper.ScreenType.M_SCREEN -> 5
                ForumScreenHelper.ScreenType.L_SCREEN -> 8
                ForumScreenHelper.ScreenType.MIN_SCREEN -> 3
                ForumScreenHelper.ScreenType.S_SCREEN -> 3
            }
            val margin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4, this)
            // recyclerView item decoration margin
            val newDecoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // During removal the adapter position can be -1, so the layout position is
                    // used instead.
                    val position: Int = parent.getChildAdapterPosition(view).let {
                        if (it < 0) parent.getChildLayoutPosition(view) else it
                    }
                    // item column
                    val column = position % spanCount
                    // item left margin = column * ((1f / spanCount) * spacing)
                    outRect.left = column * margin / spanCount
                    // Splits the gap so that neighbouring columns always add up to the full
                    // margin. With 3 columns and a 12 px margin, column 0 gets left 0 and right 8,
                    // column 1 gets 4 and 4, and column 2 gets 8 and 0.
                    outRect.right = margin - (column + 1) * margin / spanCount
                    outRect.bottom = margin
                }
            }
            recyclerView?.addItemDecoration(newDecoration)
            itemDecoration = newDecoration
            recyclerView?.layoutManager = GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false)
            // Every tile is rebound so it picks up the new column size.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    /**
     * Goes to the home page's first tab only when the launch came from another package, this is
     * the only activity in the stack, and the base class allows it. The matching back report is
     * sent, then the page finishes. Otherwise dealBackTo decides, with a plain finish as the
     * fallback.
     */
    final override fun setTiTleBackToHome() {
        LogUtils.debug(TAG, "setTiTleBackToHome mSkipPackageName = $mSkipPackageName")
        if ("com.vivo.space" != mSkipPackageName && ActivityStack.getInstance().getSize() <= 1 &&
            isBackTitleBackToSpaceHome()
        ) {
            BridgeCenter.getBridge()
            CommonStartHelper.startHomePage2(this, 0, false, true)
            if (fromOutsideAction) {
                PushReport.reportClickBackFromOutSide(intent.action, false, "0", "2", "", false, "", "")
            } else {
                reportFromOutBackHome("0", "2", "", false, "")
            }
            super.finish()
        } else if (!dealBackTo()) {
            super.finish()
        }
    }

    /**
     * Called by name after login from continueAfterPrivacy. Passing the check leads on to the
     * share permission check and loading; its cancel goes to RealNameListener.
     */
    @ReflectionMethod
    protected open fun verifyRealName() {
        RealNameVerifier.getInstance().setCancelListener(RealNameListener(this))
        RealNameVerifier.getInstance().checkRealName(this, { checkSharePermission() }, -1)
    }

    /**
     * Rechecks the publish button and shows how far the text is over the 1500-character limit,
     * counting the markup text after trimming.
     */
    fun updateContentCount(text: AtEditText) {
        dispatchContentChanged()
        val fullContent = text.toMarkupText(true)
        var start = 0
        var end = fullContent.length - 1
        var firstValidCharFound = false
        // Trims characters with code 32 or lower from both ends: the start pointer moves right
        // until it finds a visible character, then the end pointer moves left. "  hi \n" becomes
        // "hi". Empty or all-blank text ends with start past end, giving an empty string.
        while (start <= end) {
            val charToCheck = if (!firstValidCharFound) fullContent[start] else fullContent[end]
            val isInvalid = charToCheck.code <= 32
            if (!firstValidCharFound) {
                if (!isInvalid) {
                    firstValidCharFound = true
                } else {
                    start++
                }
            } else {
                if (!isInvalid) break
                end--
            }
        }
        val trimmedContent = fullContent.subSequence(start, end + 1).toString()
        val length = trimmedContent.length
        // Text of 1520 characters shows the hint with 20. Text of 1500 or fewer hides it.
        contentCountView?.let { view ->
            if (length > 1500) {
                view.visibility = View.VISIBLE
                view.text = ResourceUtils.getQuantityString2(
                    R.plurals.space_forum_content_overflow_hint,
                    length - 1500
                )
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Only does anything once the shared title layout has been bound. An allowed post gets white
     * text on the full brand colour. Otherwise the night theme uses grey text and the day theme
     * white text, both on a faded fill. iQOO devices use their own colour each time.
     */
    open fun updateTitleButton(shareUIBean: ShareUIBean?) {
        val binding = titleLayoutBinding ?: return
        val button = binding.publishButton
        if (shareUIBean != null && PostCheckHelper.isPostAllowed(shareUIBean)) {
            button.setTextColorValue(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white))
            if (SystemInfoUtils.isIqoo()) {
                button.setFillColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F0B419))
            } else {
                button.setFillColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff))
            }
            button.setDrawType(3)
        } else {
            if (NightModeUtils.isNightMode(resources.configuration)) {
                button.setTextColorValue(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_999999))
                if (SystemInfoUtils.isIqoo()) {
                    button.setFillColor(
                        ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_99F0B419))
                } else {
                    button.setFillColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_99415fff))
                }
                button.setDrawType(3)
            } else {
                button.setTextColorValue(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white))
                if (SystemInfoUtils.isIqoo()) {
                    button.setFillColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_99F0B419))
                } else {
                    button.setFillColor(ResourceUtils.getColor2(R.color.space_forum_color_4c415fff))
                }
                button.setDrawType(3)
            }
        }
    }

    /**
     * Asks the ViewModel to recheck whether the post can be published. Every text or media change
     * here ends with this call.
     */
    fun dispatchContentChanged() {
        viewModel.dispatch(ShareViewModel.ViewAction.CheckPublishBtn(atEditText))
    }

    abstract fun createViewModel(): VM

    abstract fun loadDraft(hasTemp: Boolean)

    abstract fun initViews()

    /**
     * Screen-specific set-up after the draft is loaded; the default has none.
     */
    open fun initData() {}

    /**
     * Final, so no subclass turns the immersive status bar on.
     */
    final override fun isUseImmersionStatusBar(): Boolean {
        return false
    }

    /**
     * Gives the coroutine in finish a way to reach the base finish without going back into this
     * override.
     */
    private fun finishSuperActivity() {
        super.finish()
    }

    companion object {
        private const val TAG = "AbsShareActivity"

        /** A tap on the page around the input opens the input, or closes it when it is open. */
        @JvmStatic
        fun onInputToggleClick(activity: AbsShareActivity<*, *>) = activity.toggleInputBar()

        /** A tap on the scrolled content behind the input: the same toggle as a tap on the page. */
        @JvmStatic
        fun toggleInputBarFromBack(activity: AbsShareActivity<*, *>) = activity.toggleInputBar()

        /** Hands a view model event to the page, as the page's own event observer does. */
        @JvmStatic
        fun handleViewEvent(activity: AbsShareActivity<*, *>, event: ShareViewModel.ViewEvent) {
            activity.dispatchViewEvent(event)
        }

        /** Records the token check's result; publishing asks for the password while it is false. */
        @JvmStatic
        fun setTokenVerified(activity: AbsShareActivity<*, *>, verified: Boolean) {
            activity.tokenVerified = verified
        }

        /** The real-name check passed: the share permission check runs, as verifyRealName's callback does. */
        @JvmStatic
        fun handleShareIntent(activity: AbsShareActivity<*, *>) {
            activity.checkSharePermission()
        }

        /** The title's back button, as the shared Java click listener hands it on. */
        @JvmStatic
        fun handleTitleBackClick(activity: AbsShareActivity<*, *>) {
            activity.smartInputView?.hideInput()
            activity.fromTitleClick = true
            activity.dispatchSaveEvent()
        }

        /** The exit dialog's save button: the draft is saved and the page closes. */
        @JvmStatic
        fun saveAndFinish(activity: AbsShareActivity<*, *>) {
            activity.viewModel.dispatch(ShareViewModel.ViewAction.SavedPost(activity.atEditText))
            activity.finish()
        }

        /** The input bar's link button: the link under the cursor is opened for editing. */
        /** The title's publish button (also MultiActionClickListener's kind 0). */
        @JvmStatic
        fun onActionClick(activity: AbsShareActivity<*, *>) {
            if (activity is ForumShareSuggestActivity) {
                activity.smartInputView?.hideInput()
            }
            activity.viewModel.dispatch(ShareViewModel.ViewAction.CheckPublishPost(activity.atEditText))
        }

        /**
         * Same path as the link button: pendingAtSpan becomes the link holding the cursor, or
         * null, and the link dialog opens filled with its label and name.
         */
        @JvmStatic
        fun locateAtSpan(activity: AbsShareActivity<*, *>, inputView: SmartInputView) {
            activity.onLinkBtnClick(inputView)
        }

        /** The video confirm screen's result, as the page's own launcher callback handles it. */
        @JvmStatic
        fun handleVideoResult(activity: AbsShareActivity<*, *>, result: ActivityResult?) {
            activity.handleVideoResult(result)
        }

        /** The contact picker's fragment result, as the page's own result listener handles it. */
        @JvmStatic
        fun handleContactResult(activity: AbsShareActivity<*, *>, bundle: Bundle) {
            activity.handleContactResult(bundle)
        }
    }

    /**
     * Diffs the grid when refreshMediaView swaps the list. Tiles count as the same item when their
     * types match and as unchanged when their URLs match.
     */
    class ListDiffCallback(
        private val oldList: ArrayList<ImageModel>,
        private val newList: List<ImageModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Only the type is compared, so two images at the same index with different URLs count as
         * one item with changed content and are rebound rather than removed and inserted.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            return oldList[oldPos].type == newList[newPos].type
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            return oldList[oldPos].imageUrl == newList[newPos].imageUrl
        }
    }

    /**
     * Parcelable state of a post being composed. The default circleName is read from resources
     * each time a bean is made.
     */
    @Parcelize
    open class ShareUIBean(
        var tid: String = "",
        var detail: String = "",
        var title: String = "",
        var friendInfoMap: MutableMap<String, AtUserBean> = mutableMapOf(),
        var videoPath: String = "",
        var videoId: Long = 0L,
        var videoSize: Long = 0L,
        var zoneId: String = "",
        var circleName: String = ResourceUtils.getString2(R.string.space_forum_choose_circle),
        var images: MutableList<ImageModel> = mutableListOf(),
        var editBean: ShareMomentEditWrapperBean? = null,
        var hasVideoRight: Boolean = false,
        var innerZoneType: Int = 1,
        var postType: PostThreadType = PostThreadType.TYPE_ELSE,
        var statSource: String = "6",
        var logGuidePostId: Long = 31314998L,
        var autoSave: Boolean = false,
        var draftId: String = "",
        var allowComment: Boolean = true,
    ) : Parcelable {

        /**
         * True only when statSource is "4"; publishShareMoment passes it on as the out-of-app
         * flag.
         */
        val isVideoShare: Boolean
            get() = statSource == "4"

        /**
         * Copies the bean into a service request, fixing the source at 1 and adding the app's
         * version code. editVideoId falls back to an empty string when there is no edit bean.
         */
        open fun buildPublishRequest(): ForumShareMomentBean.PublishPostRequestBean {
            val publishPostRequestBean = ForumShareMomentBean.PublishPostRequestBean()
            publishPostRequestBean.tid = tid
            publishPostRequestBean.draftId = draftId
            publishPostRequestBean.detail = detail
            publishPostRequestBean.friendInfoMap = friendInfoMap
            publishPostRequestBean.source = 1
            publishPostRequestBean.videoPath = videoPath
            publishPostRequestBean.videoId = videoId
            publishPostRequestBean.editVideoId = editBean?.editVideoId ?: ""
            publishPostRequestBean.forumId = zoneId
            publishPostRequestBean.circleName = circleName
            // Each image becomes a new ImageListModel in a new list, keeping id, type, URL and the
            // original flag.
            publishPostRequestBean.imageListModels = ArrayList(images.map {
                ForumImageListBean.ImageListModel().apply {
                    imageId = it.imageId
                    type = it.type
                    imageUrl = it.imageUrl
                    isOrigin = it.isOrigin
                }
            })
            publishPostRequestBean.verCode = AppInfoUtils.getAppPackageInfo().versionCode.toLong()
            publishPostRequestBean.type = postType.typeValue
            publishPostRequestBean.isInnerBoard = innerZoneType
            // The flag goes out as 1 for allowed and 0 for not allowed.
            publishPostRequestBean.allowComment = if (allowComment) 1 else 0
            return publishPostRequestBean
        }

        /**
         * Logs most fields; tid, title, autoSave and allowComment are left out.
         */
        override fun toString(): String {
            return "ShareUIBean(draftId='$draftId'," +
                    "content='$detail', friendInfoMap=$friendInfoMap," +
                    " videoPath='$videoPath', videoId=$videoId, videoSize=$videoSize," +
                    " images=$images, editBean=$editBean, hasVideoRight=$hasVideoRight," +
                    " innerZoneType=$innerZoneType, postType=$postType," +
                    " statSource='$statSource', logGuidePostId=$logGuidePostId" +
                    " , zoneId = $zoneId" +
                    "  , zoneName = $circleName)"
        }

        /**
         * True only when innerZoneType is 2; the default of 1 gives false.
         */
        fun isInnerBoardZone(): Boolean {
            return innerZoneType == 2
        }
    }
}
