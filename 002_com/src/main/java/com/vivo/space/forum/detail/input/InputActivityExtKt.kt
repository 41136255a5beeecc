/*
 * Extension functions on the post detail activity run its bottom comment input. setupInputView
 * wires the input bar, the text watchers, the image picker and the contact picker, and startReply
 * or setReplyTarget load a draft from inputViewModel into the edit field. The current draft is the
 * shared state: its text, mentions and picked image are written here and read back when
 * publishInput builds the request. publishInput covers the page with showInputPanel and sends from
 * a coroutine; results reach InputEventCollector through observeInputEvents, which calls
 * resetInputView. resetInputLayout saves the keyboard and panel flags before another screen opens,
 * and dismissInputPanel restores and clears them.
 */
package com.vivo.space.forum.detail.input

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.imagepicker.PickerExtensions
import app.imagepicker.PickerLauncher
import app.media4.MediaUtils
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.forum.activity.fragment.ActionWithLoginType
import com.vivo.space.forum.activity.fragment.ForumActionHolder
import com.vivo.space.forum.detail.interaction.checkLoginThen
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vivo.space.component.utils.keyboard.KeyboardStatePopupWindow
import com.vivo.space.component.widget.input.InputActionCallback
import com.vivo.space.component.widget.input.SmartInputView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.fragment.InputType
import com.vivo.space.forum.contact.SelContactBean
import com.vivo.space.forum.contact.SelectContactDialogFragment
import com.vivo.space.forum.detail.bottombar.toggleBottomInputLayout
import com.vivo.space.forum.detail.comment.CommentType
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.imagepicker.compress.ImageCompressor
import com.vivo.space.imagepicker.compress.getCompressFormat
import app.ui.DialogUtils
import image2.ImageCompressHelper
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.RegionUtils
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import app.device.NavigationUtils
import com.vivo.space.lib.utils.ViewUtils
import device.DeviceUtils
import app.detect.model.NamedDetectResult
import app.dimen.ResourceUtils
import unnamed.AtMentionWatcher
import java.io.File

/**
 * Only a RESULT_OK result with a non-empty list changes anything. The picker allows one item, so
 * the first is stored on the draft by showMediaPreview and the send button is rechecked. A
 * cancelled or empty result keeps the earlier image.
 */
fun ForumPostDetailListActivity.handleImagePickerResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
        val data = result.data
        val list = SafeIntent(data).getParcelableArrayListExtra<PickedMedia>("image_picker_result_key")
        if (list != null && list.isNotEmpty()) {
            showMediaPreview(list.first())
            updateSendEnabled()
        }
    }
}


/**
 * The picker for the comment's one image (as the comment sheets open it); the result comes back to
 * handleImagePickerResult. The input's keyboard or panel state is kept for the return.
 */
fun ForumPostDetailListActivity.openImagePicker(launcher: ActivityResultLauncher<Intent>) {
    // The session allows one image, from the gallery or the camera, with preview on. Its size
    // limit is thirty times the square of MediaUtils.getUnitSize().
    PickerLauncher(this).createSession(PickerExtensions.IMAGE_EXTENSIONS).apply {
        setPreview(true)
        setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize())
        setRestrictType(RestrictType.Image)
        setMaxCount(1)
        setCameraEnabled(true)
        setMimeFilter("4")
    }.getPicker().launchPickerWith(launcher)
    // Runs after the launch so the flags record the input's state before the picker covers the
    // page; dismissInputPanel is the method that reads them back.
    resetInputLayout()
}


/** The picked image opens full screen; the input's state is kept for the return. */
fun ForumPostDetailListActivity.previewSelectedImage() {
    // Without a draft, or without an image on it, nothing opens and the input state is not saved.
    val media = inputViewModel.getCurrentDraft()?.image ?: return
    startActivity(Intent(this, ForumImagePreViewActivity::class.java).apply {
        putExtra("NO_SHOW_SAVE_IMAGE", false)
        // A one-element list carrying only the local path; the other BigImageObject fields stay
        // null.
        putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", arrayListOf(BigImageObject(media.path, null, null, null, null)))
    })
    resetInputLayout()
}


/**
 * Drops the draft's image through showMediaPreview, so sending may then need text again: with no
 * image, updateSendEnabled asks for two trimmed characters.
 */
fun ForumPostDetailListActivity.clearSelectedImage() {
    showMediaPreview(null)
    updateSendEnabled()
}


/**
 * Runs from afterTextChanged on every edit, after onTextChanged has already stored the draft text
 * and mentions.
 */
fun ForumPostDetailListActivity.onInputChanged() {
    updateSendEnabled()
}


suspend fun ForumPostDetailListActivity.compressMediaFile(
    media: PickedMedia?
): File? {
    // Null media or a file that does not exist gives null, so the request goes out with no image.
    if (media == null) return null
    val file = File(media.path ?: "")
    if (!file.exists()) return null
    // A GIF is returned as the original file; only other images go through the compressor.
    return if (!media.isGif) {
        // Compressed as the comment sheets compress a comment's image.
        ImageCompressor.compressImageSuspend(this, file, "4", 2048L) {
            ImageCompressHelper.submitCompressDefault(this, 2500, 0, getCompressFormat(file), 20)
            DialogUtils.postItem(this, 10)
        }
    } else {
        file
    }
}


/**
 * Undoes showInputPanel once a publish result arrives. It hides the loading view and the cover,
 * and gives the button text back its white color. Send stays disabled until the next edit or image
 * change runs updateSendEnabled.
 */
fun ForumPostDetailListActivity.resetInputView() {
    val panel = binding.smartInputView.getInputBar().getLoadingView()
    panel?.visibility = View.GONE
    binding.smartInputView.getInputBar().setCommitButtonEnabled(false)
    binding.smartInputView.getInputBar().getCommitButton().setTextColor(
        ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_ffffff)
    )
    binding.coverView.visibility = View.GONE
}


private fun ForumPostDetailListActivity.updateSendEnabled() {
    val binding = binding
    // Example: " a " trims to "a" (length 1), so send stays off unless an image is picked; "ab"
    // turns it on.
    val trimmed = binding.bottomInputLayout.inputEdit.text.toString().trim()
    // True whenever the current draft holds an image; the draft's input type is not checked here.
    val isReplyToReply = inputViewModel.getCurrentDraft()?.image != null
    // Sending needs a picked image or at least two characters
    val hasText = isReplyToReply || trimmed.length >= 2
    binding.smartInputView.getInputBar().setCommitButtonEnabled(hasText)
}


/**
 * Each call overwrites both flags with the state at that moment.
 */
fun ForumPostDetailListActivity.resetInputLayout() {
    val smartInput = binding.smartInputView
    // Remember whether keyboard and panel were showing, then hide both
    this.keyboardWasShown = smartInput.isKeyboardShowing
    this.panelWasShown = smartInput.isInputActive()
    binding.smartInputView.hideKeyboard()
    binding.smartInputView.hideInput()
}


/**
 * Sets the draft target in the view model, then loads the draft returned for topicId into the
 * field with the cursor at the end. A null bean shows the general comment hint; otherwise the
 * reply hint is formatted with the bean's userName.
 */
fun ForumPostDetailListActivity.setReplyTarget(
    topicId: String,
    targetId: String,
    bean: ForumCommentItemBean?
) {
    inputViewModel.updateDraftTarget(topicId, targetId, bean)
    val contactNickName = if (bean != null) {
        String.format(
            ResourceUtils.getString2(R.string.space_forum_post_detail_list_reply_user),
            bean.userName
        )
    } else {
        ResourceUtils.getString2(R.string.space_forum_publish_comment_hint)
    }
    val commentInput = inputViewModel.getDraft(topicId)
    val smartInput = binding.bottomInputLayout.inputEdit
    // Text and mention map both come from the draft; a missing draft empties the field.
    smartInput.setText(commentInput?.text ?: "", commentInput?.friendInfoMap)
    smartInput.setSelection(smartInput.text?.length ?: 0)
    smartInput.setHint(contactNickName)
    // Shows or hides the thumbnail for the draft's image; null hides it and restores the field's
    // minimum height.
    showMediaPreview(commentInput?.image)
}


/**
 * Nothing changes on devices without navigation bar color support, or in night mode. Otherwise an
 * open input gives color_ebebeb, button navigation gives white, and any other mode gives
 * transparent, checked in that order.
 */
fun ForumPostDetailListActivity.updateNavigationBarColor() {
    if (!DeviceUtils.isNavigationBarColorSupported()) return
    if (ViewUtils.isNightMode(this)) return
    val window = window ?: return
    window.navigationBarColor = when {
        isInputVisible() -> ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_ebebeb)
        NavigationUtils.isNavigationButtonMode(this) -> ResourceUtils.getColor2(com.vivo.space.lib.R.color.white)
        else -> ResourceUtils.getColor2(com.vivo.space.lib.R.color.transparent)
    }
}


/**
 * Dark puts color_1e1e1e behind the bar with color_80ffffff hints; light uses white with
 * color_33000000 hints.
 */
fun ForumPostDetailListActivity.applyInputTheme(isDark: Boolean) {
    if (isDark) {
        binding.smartInputView.getInputBar().setBackgroundResource(
            com.vivo.space.lib.R.color.color_1e1e1e
        )
        binding.bottomInputLayout.inputEdit.setHintTextColor(
            ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_80ffffff)
        )
    } else {
        binding.smartInputView.getInputBar().setBackgroundResource(
            com.vivo.space.lib.R.color.white
        )
        binding.bottomInputLayout.inputEdit.setHintTextColor(
            ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_33000000)
        )
    }
}


/**
 * registerForActivityResult has to be called before the activity reaches STARTED, so this setup
 * belongs in creation. The launcher is kept only by the image button's click listener.
 */
fun ForumPostDetailListActivity.setupInputView() {
    inputViewModel.setDetailHost(commentListView)
    val imagePickerLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleImagePickerResult(it) }
    // Back pressed inside the edit field goes to the activity's onBackPressed.
    binding.bottomInputLayout.inputEdit.setBackPressListener(InputActionCallback { onBackPressed() })
    SmartInputView.attach(binding.smartInputView, this, binding.bottomInputLayout.inputEdit, null, null)
    // Registered once the input has its controller: the navigation bar follows the keyboard.
    binding.smartInputView.addKeyboardListener(object : KeyboardStatePopupWindow.KeyboardVisibilityListener {
        override fun onKeyboardOpened(keyboardHeight: Int) {
            updateNavigationBarColor()
        }

        override fun onClosed() {
            updateNavigationBarColor()
        }
    })
    // The @-contact picker hands its picks back under this key; each becomes a mention.
    supportFragmentManager.setFragmentResultListener("select_contact_quest_key", this) { _, result ->
        result.getParcelableArrayList<SelContactBean>("select_contact_result_key")?.let { restoreAtUsers(it) }
    }
    // The bar starts white with send disabled; applyInputTheme can switch the background later.
    binding.smartInputView.getInputBar().setBackgroundResource(com.vivo.space.lib.R.color.white)
    binding.smartInputView.getInputBar().setPublishLinkVisible(false)
    binding.smartInputView.getInputBar().setSelectImageVisible(false)
    binding.smartInputView.getInputBar().setCommitButtonText(
        ResourceUtils.getString2(R.string.space_forum_post),
        true
    )
    binding.smartInputView.getInputBar().setCommitButtonEnabled(false)
    // Sending needs login and the real-name check first; the page then publishes the draft.
    binding.smartInputView.getInputBar().getCommitButton().setOnClickListener {
        checkLoginThen(ForumActionHolder(ActionWithLoginType.Publish))
    }
    binding.smartInputView.getInputBar().getCommitButton().setOnTouchListener(HoverCallback(this))
    binding.smartInputView.getInputBar().setSelectImageVisible(true)
    binding.smartInputView.getInputBar().setSelectImageEnabled(true)
    binding.smartInputView.getInputBar().getSelectImageIv().setOnClickListener {
        openImagePicker(imagePickerLauncher)
    }
    binding.smartInputView.getInputBar().showSelectContact()
    binding.smartInputView.getInputBar().getSelectContactIv().setOnClickListener { showContactPicker() }
    // There are two watchers. This one mirrors text and mentions into the draft on every change;
    // AtMentionWatcher below opens the contact picker from its onAt callback.
    binding.bottomInputLayout.inputEdit.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The text is stored with mention markup, and the mentions as a label-to-name map
            // whose LinkedHashMap keeps the spans' order.
            inputViewModel.setDraftContent(binding.bottomInputLayout.inputEdit.getTextWithAtMarkup())
            inputViewModel.setDraftAtUsers(
                binding.bottomInputLayout.inputEdit.getAtSpans()
                    .associateTo(LinkedHashMap()) { it.label to it.name }
            )
        }
        override fun afterTextChanged(s: Editable?) {
            onInputChanged()
        }
    })
    // Tapping the thumbnail opens the full-screen preview, and the delete icon drops the image.
    binding.bottomInputLayout.avatarImage.setOnClickListener { previewSelectedImage() }
    binding.bottomInputLayout.deleteIcon.setOnClickListener { clearSelectedImage() }
    binding.bottomInputLayout.inputEdit.addTextChangedListener(AtMentionWatcher(
        object : AtMentionWatcher.OnAtListener {
            override fun onAt() {
                showContactPicker()
            }
        }
    ))
}


/**
 * Each selected contact becomes one mention span. An empty list inserts nothing.
 */
fun ForumPostDetailListActivity.restoreAtUsers(list: ArrayList<SelContactBean>) {
    // Each contact is inserted at the cursor, so several picks land in list order.
    for (bean in list) {
        binding.bottomInputLayout.inputEdit.insertAtSpanAtCursor(
            NamedDetectResult(bean.name, bean.userId, -1, -1)
        )
    }
}


/**
 * Counts as visible only when bottomMain is VISIBLE; INVISIBLE and GONE both count as hidden.
 */
fun ForumPostDetailListActivity.isInputVisible(): Boolean {
    return binding.bottomMain.getVisibility() == View.VISIBLE
}


/**
 * Collection is cancelled below STARTED and begins again with a new InputEventCollector each time
 * the activity returns to STARTED.
 */
fun ForumPostDetailListActivity.observeInputEvents() {
    this.lifecycleScope.launch {
        this@observeInputEvents.repeatOnLifecycle(Lifecycle.State.STARTED) {
            inputViewModel.resultFlow.collect(InputEventCollector(this@observeInputEvents))
        }
    }
}


fun ForumPostDetailListActivity.publishInput() {
    // Demo mode only shows a hint; nothing is sent and the input stays as it is.
    if (RegionUtils.isDemoMode()) {
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_demo_mode_hint))
        return
    }
    // With no current draft, nothing is sent and no loading cover appears.
    val commentInput = inputViewModel.getCurrentDraft() ?: return
    val smartInput = binding.bottomInputLayout.inputEdit
    val publishContent = smartInput.getTextWithAtMarkup()
    // Each key of the draft's friendInfoMap becomes its own atUserIds form part; an empty map
    // sends no part.
    val atUserParts = commentInput.friendInfoMap.keys.map { userId ->
        MultipartBody.Part.createFormData("atUserIds", userId)
    }

    // For a reply to a reply, the draft keeps the plain text while the request carries the
    // marked-up text, the page's tid and the reply's commentId and id. Without replyDto the method
    // returns before the cover shows.
    if (commentInput.inputType == InputType.ReplyToReply) {
        commentInput.text = smartInput.getText().toString()
        val topReplyBean = commentInput.replyDto ?: return
        this.showInputPanel()
        this.lifecycleScope.launch {
            // Compression suspends inside the lifecycle coroutine; a null file sends no image.
            val imagePart = compressMediaFile(commentInput.image)
            inputViewModel.requestPublishReply(
                tid,
                publishContent,
                imagePart,
                topReplyBean.commentId,
                topReplyBean.id,
                atUserParts,
            )
        }
    } else {
        // Otherwise the draft stores the marked-up text and sends it with its own tid. A
        // forumCommentItemBean with a non-empty id makes this a reply to that comment, with an
        // empty second id; without one it is a top-level comment.
        commentInput.text = publishContent
        showInputPanel()
        this.lifecycleScope.launch {
            val imagePart = compressMediaFile(commentInput.image)
            val reply = commentInput.forumCommentItemBean
            if (reply != null && !reply.id.isNullOrEmpty()) {
                inputViewModel.requestPublishReply(
                    commentInput.tid,
                    commentInput.text,
                    imagePart,
                    reply.id ?: "",
                    "",
                    atUserParts,
                )
            } else {
                inputViewModel.requestPublishComment(
                    commentInput.tid,
                    commentInput.text,
                    imagePart,
                    atUserParts,
                )
            }
        }
    }
}


/**
 * The keyboard wins over the panel. If the keyboard was shown, resume runs 200 ms later; the panel
 * reopens only if it was open and the keyboard is not up now. Both flags are cleared either way,
 * so a saved state is used once.
 */
fun ForumPostDetailListActivity.dismissInputPanel() {
    val smartInput = binding.smartInputView
    // Bring back the keyboard or panel state saved by resetInputLayout
    if (this.keyboardWasShown) {
        smartInput.postDelayed({ smartInput.resume() }, 200L)
    } else if (this.panelWasShown && !smartInput.isKeyboardShowing) {
        smartInput.getController()?.showPanel()
    }
    this.keyboardWasShown = false
    this.panelWasShown = false
}


/**
 * Writes media onto the current draft, if there is one; the views change even without a draft. An
 * image drops the field's minimum height to 0 and loads the thumbnail from its path. Null gives
 * the field dp50 back and hides the thumbnail.
 */
private fun ForumPostDetailListActivity.showMediaPreview(media: PickedMedia?) {
    val commentInput = inputViewModel.getCurrentDraft()
    commentInput?.image = media
    if (media != null) {
        binding.bottomInputLayout.inputEdit.minHeight = 0
        binding.bottomInputLayout.avatarImage.visibility = View.VISIBLE
        ImageLoader.getInstance().loadImage(
            this,
            media.path,
            binding.bottomInputLayout.avatarImage,
            ForumGlideOption.OPTION.FORUM_OPTIONS_PINGPAI_NO_CON
        )
    } else {
        binding.bottomInputLayout.inputEdit.minHeight = ResourceUtils.getDimensionPixelSize(
            com.vivo.space.lib.R.dimen.dp50,
            this
        )
        binding.bottomInputLayout.avatarImage.visibility = View.GONE
    }
}


/**
 * Loads the draft for the chosen target and always opens the bottom input at the end.
 * ARTICLE_COMMENT passes no bean, so the general hint shows; REPLY_TO_COMMENT passes commentData.
 */
fun ForumPostDetailListActivity.startReply(
    commentType: CommentType,
    topicId: String,
    targetId: String,
    commentData: ForumCommentItemBean? = null,
    commentData2: ForumCommentItemBean.TopReplyDtosBean? = null
) {
    when (commentType) {
        CommentType.ARTICLE_COMMENT -> {
            setReplyTarget(topicId, targetId, null)
        }
        CommentType.REPLY_TO_COMMENT -> {
            setReplyTarget(topicId, targetId, commentData)
        }
        CommentType.REPLY_TO_REPLY -> {
            // The view model switches to a reply-to-reply draft only when commentData2 is given;
            // otherwise the current draft is shown as it was.
            commentData2?.let { inputViewModel.startReplyToReply(tid, it) }
            val commentInput = inputViewModel.getCurrentDraft()
            val smartInput = binding.bottomInputLayout.inputEdit
            smartInput.setText(commentInput?.text ?: "", commentInput?.friendInfoMap)
            smartInput.setSelection(smartInput.getText()?.length ?: 0)
            smartInput.setHint(
                String.format(
                    ResourceUtils.getString2(R.string.space_forum_post_detail_list_reply_user),
                    commentInput?.replyDto?.userName
                )
            )
            // Every reply to a reply starts with the current draft's image cleared.
            showMediaPreview(null)
        }
    }
    toggleBottomInputLayout(true)
}


/**
 * Sets the loading state while a publish is in flight. The clickable, focused cover blocks the
 * page, the loading view shows, send is disabled and its text turns transparent; resetInputView
 * undoes each of these.
 */
private fun ForumPostDetailListActivity.showInputPanel() {
    binding.coverView.isClickable = true
    binding.coverView.requestFocus()
    binding.coverView.visibility = View.VISIBLE
    val panel = binding.smartInputView.getInputBar().getLoadingView()
    panel?.visibility = View.VISIBLE
    binding.smartInputView.getInputBar().setCommitButtonEnabled(false)
    binding.smartInputView.getInputBar().getCommitButton().setTextColor(
        ResourceUtils.getColor2(com.vivo.space.lib.R.color.transparent)
    )
}


fun ForumPostDetailListActivity.showContactPicker() {
    // No dialog is shown once the activity is finishing or destroyed, or after its state is saved,
    // since a fragment transaction then would throw.
    if (this@showContactPicker.isFinishing || this@showContactPicker.isDestroyed) return
    if (this@showContactPicker.supportFragmentManager.isStateSaved) return
    val dialog = SelectContactDialogFragment.Factory.create()
    // The observer removes itself in onDestroy, so it fires once per dialog.
    dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // The keyboard comes back to the input once the picker has gone.
            binding.smartInputView.postDelayed({ binding.smartInputView.resume() }, 50L)
        }
    })
    // Picks come back through the fragment result listener registered in setupInputView, not
    // through this call.
    dialog.show(this@showContactPicker.supportFragmentManager, "")
}
