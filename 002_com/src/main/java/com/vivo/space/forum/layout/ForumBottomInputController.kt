/*
 * Runs the bottom interaction bar and the comment input for a shared-moment post shown on the
 * image preview screen. The bar buttons open the input, like, collect and jump to the post's
 * comments. Like, collect, publish and @-selection all go through checkLoginAndRun, which hands
 * control to the login helper; the helper calls verifyRealName by name, and runLoginAction then
 * carries out the action. The current comment is held in draft. Hiding the input copies draft into
 * draftsByKey per tid, and reopening the input restores text and image from there. bindViews must
 * run before any handler, since every handler reads the views it stores.
 */
package com.vivo.space.forum.layout

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.core.a_2
import app.ui.FastClickUtils
import com.drakeet.multitype.b_2
import com.vivo.playengine.engine.VideoSizeListenerAdapter
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.component.widget.EatTouchEventView
import com.vivo.space.component.widget.input.SmartInputView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.forum.activity.fragment.ActionWithLoginContent
import com.vivo.space.forum.activity.fragment.ActionWithLoginType
import com.vivo.space.forum.activity.fragment.CommentContent
import com.vivo.space.forum.activity.fragment.ForumActionHolder
import com.vivo.space.forum.activity.fragment.InputType
import com.vivo.space.forum.contact.SelContactBean
import com.vivo.space.forum.contact.SelectContactDialogFragment
import com.vivo.space.forum.utils.CurrentPostInfo
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.viewmodel.ActionDto
import com.vivo.space.forum.viewmodel.ActionType
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.R.drawable
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.live.fragment.LiveEffectInsetListener
import app.image3.NetImageLoader
import account2.LoginHelper
import app.media4.MediaUtils
import app.detect.model.NamedDetectResult
import okhttp3.MultipartBody
import app.imagepicker.PickerExtensions
import app.imagepicker.PickerLauncher
import app.realname.RealNameVerifier
import app.dimen.ResourceUtils
import app.gesture.ViewVisibilityUtils

/**
 * Both parameters are the same activity type; articlePresenter is only used for the like, collect,
 * send and stat requests.
 */
class ForumBottomInputController(
    private val activity: ForumImagePreViewActivity,
    private val articlePresenter: ForumImagePreViewActivity
) {
    /**
     * Readable from outside but set only by bindViews; every bar action returns early while it or
     * its interactionDto is null.
     */
    var bottomLayout: VerticalInteractionBottomLayout? = null
        private set
    private var inputLayout: ForumPostDetailBottomInputLayout? = null
    private var smartInputView: SmartInputView? = null
    private var inputContainer: ViewGroup? = null
    private var touchEventView: EatTouchEventView? = null
    private var commentView: View? = null

    /**
     * Records whether the bar was visible (visibility 0) when the input opened, so
     * saveDraftAndHide brings it back only in that case.
     */
    private var bottomWasVisible: Boolean = false
    /**
     * Saved drafts keyed by tid; each entry is a separate CommentContent that is updated in place
     * on later saves, not replaced.
     */
    private val draftsByKey = HashMap<String, CommentContent>()
    /**
     * The comment being edited; Publish reads it, and showCommentInput or prepareDraft replace it.
     */
    var draft: CommentContent? = null
        private set

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity reaches STARTED, so the controller has to be built early in the activity's life.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onImagePicked(result) }

    /**
     * Stores the image on the draft and switches the input between image mode and text-only mode.
     */
    private fun setPickedMedia(picked: PickedMedia?) {
        draft?.image = picked
        // With an image the edit box loses its minimum height and the thumbnail shows; without one
        // the box gets a dp50 minimum and the thumbnail is set to 8 (GONE).
        if (picked != null) {
            inputLayout?.inputEdit?.setMinHeight(0)
            val layout = inputLayout
            layout?.avatarImage?.setVisibility(0)
            val a = activity
            val iv = inputLayout?.avatarImage
            val url = picked.path
            NetImageLoader.displayFull(a, url, null, iv, 0, drawable.space_lib_flat_middle_image_background, null, null, 0, 0, null, null, false, 227604)
        } else {
            val dp50 = ResourceUtils.getDimensionPixelSize(dimen.dp50, activity)
            inputLayout?.inputEdit?.setMinHeight(dp50)
            inputLayout?.avatarImage?.setVisibility(8)
        }
    }

    /**
     * Does nothing if no image is picked; otherwise opens this same preview activity with a
     * one-item list.
     */
    private fun previewPickedImage() {
        val img = draft?.image ?: return
        val arr = arrayListOf(BigImageObject(img.path, null, null, null, null))
        val intent = Intent(activity, ForumImagePreViewActivity::class.java)
        intent.putExtra("NO_SHOW_SAVE_IMAGE", false)
        intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", arr)
        activity.startActivity(intent)
        hideSmartInput()
    }

    private fun removePickedImage() {
        setPickedMedia(null)
        updateSendEnabled()
    }

    /**
     * Opens the post detail scrolled to its comments, or shows the closed toast when comments are
     * not allowed.
     */
    private fun openPostComments() {
        val v1 = activity
        // Only an allow-comment value of exactly 1 counts as open; any other value, 0 or 2 for
        // example, shows the toast.
        val v2 = if (1 == CurrentPostInfo.getAllowComment()) 1 else 0
        if (v2 == 0) {
            ForumExtend.showToast(v1, ResourceUtils.getString2(R.string.space_forum_comment_closed_toast))
        } else {
            val card = a_2.a("/forum/forumPostDetail")
                .withInt("postTypeDto", PostThreadType.SHARE_MOMENT.typeValue)
            // A missing bar, dto or tid navigates with an empty tid rather than aborting.
            val str = bottomLayout?.interactionDto?.tid ?: ""
            card.withString("tid", str)
                .withBoolean("gotoThreadComment", true)
                .withFlags(67108864)
                .navigation(v1)
        }
    }

    /**
     * Starts a single-image picker with the camera and preview enabled, then hides the keyboard
     * and panel.
     */
    private fun pickImage() {
        val ps = PickerLauncher(activity).createSession(PickerExtensions.IMAGE_EXTENSIONS)
        ps.applyHeicTransformLegacy()
        ps.setCameraEnabled(true)
        // The size cap is 30 times the square of getUnitSize(), so a unit of 1024 gives 30 × 1024
        // × 1024 bytes.
        ps.setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize())
        ps.setRestrictType(RestrictType.Image)
        // With a maximum of one item, onImagePicked only needs the first entry of the result list.
        ps.setMaxCount(1)
        ps.setPreview(true)
        ps.setMimeFilter("4")
        ps.getPicker().launchPickerWith(imagePickerLauncher)
        hideSmartInput()
    }

    private fun selectAtUser() {
        hideSmartInput()
        val h1 = ForumActionHolder(ActionWithLoginType.SelectAt, null)
        checkLoginAndRun(h1)
    }

    // Blocks taps on the disabled commit button and explains why
    private fun onInputTouch(v: View, ev: MotionEvent): Boolean {
        // A null edit text counts as empty, so only an image can make the comment long enough.
        val txt = smartInputView?.getEditText()?.text
        val str = txt ?: ""
        val s = str.toString().trim()
        val c1 = draft?.image
        // b is true when the comment is too short to send: no image, and fewer than two characters
        // after trimming. " a " trims to "a", length 1, so b is true.
        val b = c1 == null && s.length < 2
        val b0 = v.isClickable()
        val i1 = ev.getAction()
        LogUtils.debug("ForumPostDetailListActivity", "isCommitEnable " + b + " v.isClickable " + b0 + " event.action " + i1)
        // On ACTION_UP (1) over a disabled button with too-short content, the toast shows and the
        // event is consumed, so no click fires.
        if (ev.getAction() == 1 && b && !v.isClickable()) {
            val str1 = ResourceUtils.getString2(R.string.space_forum_comment_input_limit_toast)
            ForumExtend.showToast(activity, str1)
            return true
        }
        // ACTION_DOWN (0) on a disabled button is also consumed. Every other event returns false
        // and reaches the normal click listener.
        return ev.getAction() == 0 && !v.isClickable()
    }

    private fun likeArticle() {
        val layout = bottomLayout
        val dto = layout?.interactionDto ?: return
        val tid = dto.tid
        val likeType = dto.isMyLike
        // Taps within 600 ms of the last one are dropped after the dto has been read, so nothing
        // is sent for them.
        if (FastClickUtils.isFastClickWithin(600L)) return
        val author = CurrentPostInfo.getAuthorInfo()
        val type = ActionWithLoginType.LikeArticle
        val avatar = author?.getAvatar() ?: ""
        // With no author info the avatar is empty and the user type is 0. likeType carries the
        // like state from before the tap.
        val authorType = if (author != null) author.getAuthorType() else 0
        val content = ActionWithLoginContent(tid, likeType = likeType, avatarUrl = avatar, fromBottomBar = true, userType = authorType)
        val holder = ForumActionHolder(type, content)
        checkLoginAndRun(holder)
        articlePresenter.sendContentStat(tid)
    }

    /**
     * Opens the input for a comment on the article, reusing draft when it belongs to the same tid.
     */
    private fun showCommentInput() {
        val allow = CurrentPostInfo.getAllowComment() == 1
        if (allow) {
            val layout = bottomLayout
            val dto = layout?.interactionDto
            val tid = dto?.tid ?: return
            val curDraft = draft
            // Example: a draft for tid "A" with the bar now on tid "B" gives keep false, and a
            // fresh CommentContent("B") replaces it. An empty tid keeps any existing draft.
            val keep = curDraft != null && (tid.length <= 0 || tid == curDraft.tid)
            if (!keep) {
                draft = CommentContent(tid)
            }
            draft?.commentPos = "input_butt"
            draft?.inputType = InputType.CommentToArticle
            val hint = ResourceUtils.getString2(R.string.space_forum_publish_comment_hint)
            val inputMap = draftsByKey
            val input = inputLayout?.inputEdit
            input?.let {
                // Text and @-mentions come from the saved entry for this tid and not from draft,
                // so unsaved edits on a replaced draft are not shown.
                val txt2 = inputMap[tid]?.text ?: ""
                it.setText(txt2, inputMap[tid]?.friendInfoMap)
                val sel = it.text?.length ?: 0
                it.setSelection(sel)
                it.setHint(hint)
            }
            // The saved image, or null, is pushed through setPickedMedia, which also writes it
            // onto draft.
            val it3 = inputMap[tid]
            val it4 = it3?.image
            setPickedMedia(it4)
            setInputVisible(true)
        } else {
            val closed = ResourceUtils.getString2(R.string.space_forum_comment_closed_toast)
            ForumExtend.showToast(activity, closed)
        }
    }

    /**
     * Hides the keyboard first; the actual send happens in runLoginAction's Publish branch.
     */
    private fun submitComment() {
        hideSmartInput()
        val h1 = ForumActionHolder(ActionWithLoginType.Publish, null)
        checkLoginAndRun(h1)
    }

    /**
     * Reads the contact dialog's result bundle and inserts one @ span per chosen contact at the
     * cursor.
     */
    private fun onContactSelected(result: Bundle) {
        val r1 = result.getParcelableArrayList<SelContactBean>("select_contact_result_key")
        if (r1 != null) {
            val r3 = r1.iterator()
            while (r3.hasNext()) {
                val l2 = r3.next()
                val u = l2.name
                val id = l2.userId
                // Contacts with an empty name or user id are skipped silently.
                if (u.length > 0 && id.length > 0) {
                    inputLayout?.inputEdit?.insertAtSpanAtCursor(NamedDetectResult(u, id, -1, -1))
                    ForumExtend.handleVideoRoute("handleAtEdit: mAtUserName = " + u + "---mAtUserId:" + id, "ForumPostDetailListActivity")
                }
            }
        }
    }

    /**
     * Ignores any result other than -1 (RESULT_OK), so a cancelled picker leaves the current image
     * untouched.
     */
    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode == -1) {
            val intent = SafeIntent(result.data)
            val list = intent.getParcelableArrayListExtra<PickedMedia>("image_picker_result_key")
            if (!b_2.d(list)) {
                // The send button state is recomputed because an image alone is enough to send.
                setPickedMedia(list[0])
                updateSendEnabled()
            }
        }
    }

    internal fun collectArticle() {
        val layout = bottomLayout
        val dto = layout?.interactionDto ?: return
        val tid = dto.tid
        // The requested state is the inverse of the current favorite flag, decided at tap time.
        val collect = !dto.isFavorite
        if (FastClickUtils.isFastClickWithin(600L)) return
        val collectHolder = ActionWithLoginContent(tid, likeType = false, isCollect = collect, fromBottomBar = true, userType = 0)
        val holder = ForumActionHolder(ActionWithLoginType.CollectArticle, collectHolder)
        checkLoginAndRun(holder)
    }

    /**
     * Showing focuses the edit box and resets the soft-input mode before the views appear. Hiding
     * closes the keyboard and panel and then saves the draft.
     */
    fun setInputVisible(visible: Boolean) {
        if (visible) {
            inputLayout?.inputEdit?.requestFocus()
            smartInputView?.resetSoftInputMode()
            val layout = bottomLayout
            // The visibility must be read before showViews runs, because showViews also shows
            // bottomLayout.
            bottomWasVisible = if (layout != null) layout.getVisibility() == 0 else false
            ViewVisibilityUtils.showViews(inputContainer, smartInputView, touchEventView, bottomLayout)
        } else {
            smartInputView?.hideInput()
            smartInputView?.hideFunctionPanel()
            saveDraftAndHide()
        }
    }

    fun increaseCommentCount() {
        val layout = bottomLayout
        val dto = layout?.interactionDto ?: return
        dto.commentCnt = dto.commentCnt + 1
        layout.bindData(dto)
    }

    /**
     * Applies a collect result locally. Example: favoriteCnt 5 with isCollect true becomes 6; with
     * false it becomes 4.
     */
    fun updateCollectState(action: ActionDto) {
        val layout = bottomLayout
        val info = layout?.interactionDto ?: return
        info.isFavorite = action.isCollect
        val collect = info.favoriteCnt
        info.favoriteCnt = if (info.isFavorite) collect + 1 else collect - 1
        info.isCollectPlayAnimation = true
        layout.bindData(info)
    }

    /**
     * When hasLiked is true the current flag is flipped; otherwise the flag becomes the inverse of
     * action.isLike. runLoginAction passes false, so a like state of false at tap time ends up
     * true.
     */
    fun updateLikeState(action: ActionDto, hasLiked: Boolean) {
        val layout = bottomLayout
        val info = layout?.interactionDto ?: return
        val myLike = if (hasLiked) !info.isMyLike else !action.isLike
        info.isMyLike = myLike
        info.isPlayAnimation = true
        layout.bindData(info)
    }

    // The login helper calls verifyRealName back by name
    private fun checkLoginAndRun(holder: ForumActionHolder) {
        // runWithoutTag receives this controller and the method name, so renaming verifyRealName
        // breaks the action chain.
        val login = LoginHelper.getInstance()
        login.runWithoutTag(activity, this, "verifyRealName", holder)
    }

    /**
     * A null dto leaves the bar as it is. Otherwise the bar is rebound and the hint reads either
     * "comments" or "closed", depending on the allow-comment flag.
     */
    fun bindBottomState(interactionDto: VerticalInteractionBottomLayout.InteractionDto?) {
        if (interactionDto == null) return
        bottomLayout?.bindData(interactionDto)
        val hintView = bottomLayout?.hintView
        val comment = CurrentPostInfo.getAllowComment()
        val hint = if (comment == 1) {
            ResourceUtils.getString2(R.string.space_forum_post_bottom_comments)
        } else {
            ResourceUtils.getString2(R.string.space_forum_comment_closed_hint)
        }
        hintView?.setText(hint)
    }

    /**
     * Stores the views and wires every listener. It must run before bindBottomState or
     * setInputVisible, whose calls do nothing on null views.
     */
    fun bindViews(
        bottomLayout: VerticalInteractionBottomLayout?,
        inputLayout: ForumPostDetailBottomInputLayout?,
        smartInputView: SmartInputView?,
        inputContainer: ViewGroup?,
        touchEventView: EatTouchEventView,
        commentView: View?
    ) {
        // The fields are set before any listener is attached, because each handler reads them
        // rather than the parameters.
        this.bottomLayout = bottomLayout
        this.inputLayout = inputLayout
        this.smartInputView = smartInputView
        this.inputContainer = inputContainer
        this.touchEventView = touchEventView
        this.commentView = commentView
        bottomLayout?.hintView?.setOnClickListener { showCommentInput() }
        bottomLayout?.likeView?.setOnClickListener { likeArticle() }
        bottomLayout?.collectView?.setOnClickListener { collectArticle() }
        bottomLayout?.commentLayout?.setOnClickListener { openPostComments() }
        touchEventView.setOnClickListener { saveDraftAndHide() }
        val fm = activity.supportFragmentManager
        val owner = activity
        // Tied to the activity's lifecycle; it receives the SelectContactDialogFragment result
        // under "select_contact_quest_key".
        fm.setFragmentResultListener("select_contact_quest_key", owner) { _, result -> onContactSelected(result) }
        touchEventView.setTouchEventListener(LiveEffectInsetListener(this))
        inputLayout?.inputEdit?.setBackPressListener(InputHideCallback(this))
        val host = activity
        // attach is skipped when smartInputView is null, and the input bar setup below then does
        // nothing.
        smartInputView?.let { SmartInputView.attach(it, host, inputLayout?.inputEdit, null, null) }
        smartInputView?.getInputBar()?.setBackgroundResource(color.white)
        val inBar = smartInputView?.getInputBar()
        inBar?.setPublishLinkVisible(false)
        // The image picker icon is first hidden here and shown again further down, so it ends up
        // visible and enabled.
        smartInputView?.getInputBar()?.setSelectImageVisible(false)
        smartInputView?.getInputBar()?.setCommitButtonText(ResourceUtils.getString2(R.string.space_forum_post), true)
        smartInputView?.getInputBar()?.setCommitButtonEnabled(false)
        smartInputView?.getInputBar()?.getCommitButton()?.setOnClickListener { submitComment() }
        smartInputView?.getInputBar()?.getCommitButton()?.setOnTouchListener { v, event ->
            onInputTouch(v, event)
        }
        smartInputView?.getInputBar()?.setSelectImageVisible(true)
        smartInputView?.getInputBar()?.setSelectImageEnabled(true)
        smartInputView?.getInputBar()?.getSelectImageIv()?.setOnClickListener { pickImage() }
        smartInputView?.getInputBar()?.showSelectContact()
        smartInputView?.getInputBar()?.getSelectContactIv()?.setOnClickListener { selectAtUser() }
        inputLayout?.inputEdit?.addTextChangedListener(AtUserTextWatcher(this))
        inputLayout?.avatarImage?.setOnClickListener { previewPickedImage() }
        inputLayout?.deleteIcon?.setOnClickListener { removePickedImage() }
        bottomLayout?.divider?.setVisibility(8)
        bottomLayout?.reset()
    }

    /**
     * Recomputes whether the send button is enabled from the image and the edit box text.
     */
    fun updateSendEnabled() {
        var s = inputLayout?.inputEdit
        var t = s?.getText()
        var trimmed = t.toString().trim()
        // Sending needs either an image or at least two non-blank characters; "hi" is enough, "h"
        // is not.
        var enabled = draft?.image != null || trimmed.length >= 2
        smartInputView?.getInputBar()?.setCommitButtonEnabled(enabled)
    }

    /**
     * Replaces any current draft for the given tid, discarding its image and mentions.
     */
    fun prepareDraft(tid: String) {
        draft = CommentContent(tid, inputType = InputType.CommentToArticle)
    }

    private fun hideSmartInput() {
        val v = smartInputView
        if (v != null) {
            v.hideInput()
            v.hideFunctionPanel()
        }
    }

    /**
     * Resets the send state set by the Publish branch: it hides the loading view, disables commit,
     * makes the text white again and hides commentView.
     */
    fun hideInputBar() {
        var v = smartInputView?.getInputBar()?.getLoadingView()
        if (v != null) v.setVisibility(8)
        smartInputView?.getInputBar()?.setCommitButtonEnabled(false)
        val v1 = smartInputView?.getInputBar()?.getCommitButton()
        val text = ResourceUtils.getColor2(color.color_ffffff)
        v1?.setTextColor(text)
        commentView?.setVisibility(8)
    }

    /**
     * Marked for reflection because the login helper looks it up by the string "verifyRealName".
     */
    @ReflectionMethod
    fun verifyRealName(holder: ForumActionHolder) {
        val v1 = RealNameVerifier.getInstance()
        // The adapter takes the holder and this controller, so the real-name check's outcome can
        // lead back to the action in holder.
        val l = VideoSizeListenerAdapter(2, holder, this)
        v1.checkRealNameWithCallback(activity, l, -1)
    }

    /**
     * False when inputContainer was never bound.
     */
    val isInputContainerVisible: Boolean
        get() {
            return inputContainer?.getVisibility() == 0
        }

    /**
     * Hides the input views and then copies the current draft into draftsByKey and onto the bar's
     * dto.
     */
    private fun saveDraftAndHide() {
        inputLayout?.inputEdit?.clearFocus()
        touchEventView?.setVisibility(8)
        inputContainer?.setVisibility(8)
        // The bar returns only if it was visible when setInputVisible(true) ran.
        if (bottomWasVisible) {
            bottomLayout?.setVisibility(0)
        }
        val d1 = draft
        d1 ?: return
        val tid = d1.tid
        // An existing entry is mutated, so references already handed out, such as
        // dto.commentDraft, see the update.
        val c1 = draftsByKey[tid]
        if (c1 != null) {
            c1.text = d1.text
            c1.image = d1.image
            c1.friendInfoMap = d1.friendInfoMap
        } else {
            draftsByKey[tid] = CommentContent(tid, text = d1.text, image = d1.image, friendInfoMap = d1.friendInfoMap)
        }
        val layout = bottomLayout
        val dto = layout?.interactionDto
        // Setting commentDraft and rebinding lets the bar reflect the saved draft for this tid.
        if (dto != null) {
            dto.commentDraft = draftsByKey[tid]
            layout.bindData(dto)
        }
    }

    companion object {
        /** Opens the post's comment list, for the shared click listener's last branch. */
        @JvmStatic
        fun openPostDetailComments(controller: ForumBottomInputController) = controller.openPostComments()

        /** The shared listeners' entries: the picker's result, the like button, the send button and the @ button. */
        @JvmStatic
        fun onImagePickResult(controller: ForumBottomInputController, result: ActivityResult) =
            controller.onImagePicked(result)

        @JvmStatic
        fun onLikeArticleClick(controller: ForumBottomInputController) = controller.likeArticle()

        /** The picked image's preview and its removal, for the shared click listeners' last branches. */
        @JvmStatic
        fun showImagePreview(controller: ForumBottomInputController) = controller.previewPickedImage()

        @JvmStatic
        fun removeImage(controller: ForumBottomInputController) = controller.removePickedImage()

        @JvmStatic
        fun onPublishClick(controller: ForumBottomInputController) = controller.submitComment()

        @JvmStatic
        fun openSelectAt(controller: ForumBottomInputController) = controller.selectAtUser()

        /** The bottom input layout, for AtUserTextWatcher's draft updates. */
        @JvmStatic
        fun getInputLayout(controller: ForumBottomInputController): ForumPostDetailBottomInputLayout? = controller.inputLayout

        /** Hides the input and its function panel, for SwitchClickListener. */
        @JvmStatic
        fun hideInputPanel(controller: ForumBottomInputController) {
            controller.hideSmartInput()
        }

        // Runs the requested action once login and real-name checks have passed
        @JvmStatic
        fun runLoginAction(holder: ForumActionHolder, controller: ForumBottomInputController) {
            // Any other holder type falls through to the empty branch and does nothing.
            when (holder.getType()) {
                ActionWithLoginType.Publish -> {
                    val draft = controller.draft
                    if (draft != null) {
                        // The text is taken with @ markup at send time, so the draft always sends
                        // what the edit box currently shows.
                        draft.text = controller.inputLayout?.inputEdit?.getTextWithAtMarkup() ?: ""
                        val tid = draft.tid
                        val text = draft.text
                        val image = draft.image
                        // The at-user ids go along; each becomes its own "atUserIds" form part. An
                        // empty map sends none.
                        val atUserIds = ArrayList(draft.friendInfoMap.keys)
                        controller.articlePresenter.sendPicked(tid, text, image, atUserIds)
                        // While the send is in flight, commentView is shown, clickable and
                        // focused, the loading view appears, and the commit button is disabled
                        // with transparent text.
                        controller.commentView?.setClickable(true)
                        controller.commentView?.requestFocus()
                        controller.commentView?.setVisibility(0)
                        controller.smartInputView?.getInputBar()?.getLoadingView()?.setVisibility(0)
                        controller.smartInputView?.getInputBar()?.setCommitButtonEnabled(false)
                        controller.smartInputView?.getInputBar()?.getCommitButton()?.setTextColor(ResourceUtils.getColor2(color.transparent))
                    }
                }
                ActionWithLoginType.CollectArticle -> {
                    val content = holder.callback
                    if (content != null) {
                        val collect = content.isCollect
                        // The request goes out and the bar is updated optimistically at once,
                        // without waiting for a reply.
                        val action = ActionDto(content.tid, ActionType.COLLECT, null, isLike = false, isCollect = collect, isCanDel = false)
                        controller.articlePresenter.collectArticle(content.tid, content.isCollect, action)
                        controller.updateCollectState(action)
                    }
                }
                ActionWithLoginType.LikeArticle -> {
                    val content = holder.callback
                    if (content != null) {
                        val action = ActionDto(content.tid, ActionType.ARTICLE, null, isLike = content.likeType, isCollect = false, isCanDel = false)
                        controller.articlePresenter.requestLike(content.tid, content.likeType, action)
                        // false selects the branch that inverts action.isLike, which holds the
                        // like state from before the tap.
                        controller.updateLikeState(action, false)
                    }
                }
                ActionWithLoginType.SelectAt -> {
                    // Showing a dialog after the fragment manager has saved its state throws, so
                    // in that case the selection is skipped.
                    if (!controller.activity.supportFragmentManager.isStateSaved) {
                        SelectContactDialogFragment().show(controller.activity.supportFragmentManager, "")
                    }
                }
                else -> {
                }
            }
        }
    }
}
