/*
 * Provides the shared behaviour of the forum's bottom-sheet comment panels: a list of comments or
 * replies, two sort tabs, and an input bar for a comment on the post, a reply to a comment or a
 * reply to a reply. Subclasses fill and update the list through the abstract hooks and the shared
 * items list. This class owns the input: it keeps one saved draft per input type, loads it when
 * the input opens and stores it when the input closes. Publishing and the other login-bound
 * actions go through requestRealNameVerify and reach handleActionWithLogin from the real-name
 * check in verifyRealName. Picking an image, picking a mention or previewing the image first
 * records the keyboard state, which onResume then restores.
 */
package com.vivo.space.forum.activity.fragment

import account2.LoginHelper
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder as DialogBuilder
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torviria.widget.dialog.VDialog
import com.vivo.space.component.commondata.BigImageObject
import app.realname.RealNameVerifier as ForumAuthManager
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.forum.activity.ShareMomentLongTextSelectContactActivity
import com.vivo.space.forum.databinding.SpaceForumCommentListFragmentLayoutBinding
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ActionDto
import com.vivo.space.forum.viewmodel.ActionType
import com.vivo.space.forum.viewmodel.InterActionSourceType
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.CommentMoreMenu
import com.vivo.space.forum.widget.ForumCommonReportDialog
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.ViewUtils
import device.DeviceUtils
import device.DeviceUtils as ScreenUtils
import imageloader.ImageLoader as ImageLoaderHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.detect.model.NamedDetectResult
import com.vivo.space.forum.layout.ForumPostDetailBottomInputLayout.InputEditText
import com.vivo.space.forum.normalentity.AtUserBean
import okhttp3.MultipartBody
import app.imagepicker.PickerExtensions
import app.imagepicker.PickerLauncher
import app.media4.MediaUtils
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.vivo.space.component.widget.input.SmartInputView
import app.ui.DialogUtils
import app.dimen.ResourceUtils
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentUiDto
import app.stats.VivoDataReportUtils

/**
 * The companion functions take the fragment as a parameter and, because they are inside the class,
 * can use its private members such as binding, the dialog fields and the launchers. As the report
 * dialog's delegate, the delete, audit, pin and report callbacks come back to the final overrides
 * below.
 */
abstract class CommentBaseFragment : CommonBottomSheetDialogFragment(), ForumCommonReportDialog.ForumCommentDelegate {

    companion object {
        const val DEFAULT_FLAG: Int = 0

        /** Sort orders as the comment request sends them: "1" latest first, "2" the default order. */
        const val ARG_VALUE_SORT_ORDER_NEW = "1"
        const val ARG_VALUE_SORT_ORDER_HOT = "2"

        /** The "[at:id]" markup that AbsAtEditText.getTextWithAtMarkup writes for a mention. */
        private val AT_MARKUP = Regex("\\[at:([^\\]]+)]")

        /**
         * The audit dialog's confirm: the comment, or the reply under its comment, is hidden as
         * not passing review.
         */
        @JvmStatic
        fun onReplyDialogConfirmed(
            fragment: CommentBaseFragment,
            replyDto: ForumCommentItemBean.TopReplyDtosBean?,
            comment: ForumCommentItemBean?,
        ) {
            // A reply takes precedence and sends its own commentId and id. A top-level comment
            // sends its id with an empty reply id. When both are null, nothing is sent.
            if (replyDto != null) {
                fragment.viewModel.commentVisible(fragment.tid, replyDto.commentId, replyDto.id)
            } else if (comment != null) {
                fragment.viewModel.commentVisible(fragment.tid, comment.id, "")
            }
        }

        /** Restores a draft: the text with each known "[at:id]" turned back into its mention span. */
        private fun InputEditText.setTextAndAtUsers(text: String, atUsers: Map<String, AtUserBean>) {
            setText(text)
            // Group 1 of the pattern captures one or more characters up to the first ']', so
            // "[at:]" with an empty id never matches and stays plain text. Matches are replaced
            // from last to first, so a replacement that changes the text length cannot move the
            // ranges of earlier matches still waiting. Example: in "a[at:1]b[at:2]", the span for
            // id 2 goes in first, and the range of id 1 still points at the same characters.
            AT_MARKUP.findAll(text).toList().asReversed().forEach { match ->
                val id = match.groupValues[1]
                // An id missing from atUsers, or one whose name is empty, keeps its raw markup in
                // the text.
                val name = atUsers[id]?.atUserName
                if (!name.isNullOrEmpty()) {
                    // IntRange.last is inclusive, so adding one gives the end just past the
                    // closing ']'.
                    replaceWithAtSpan(NamedDetectResult(name, id, -1, -1), match.range.first, match.range.last + 1)
                }
            }
        }

        private fun SmartInputView.showKeyboard() {
            // Without an edit text there is nothing to focus, and the call returns. The edit takes
            // focus before the soft input is requested for it.
            val edit = getEditText() ?: return
            edit.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(edit, 0)
        }

        /**
         * Uses the input view's window token. If the input method service cannot be obtained, the
         * call does nothing.
         */
        private fun SmartInputView.hideKeyboard() {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }

        /**
         * True only when root window insets exist and report the IME as visible. A view without
         * insets, such as one not attached, counts as keyboard hidden.
         */
        private val SmartInputView.isKeyboardShown: Boolean
            get() = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true

        /**
         * False when there is no edit text.
         */
        private val SmartInputView.isInputFocused: Boolean
            get() = getEditText()?.hasFocus() == true

        /**
         * Hides the input and keyboard first, then sends the Publish action through the login and
         * real-name path. handleActionWithLogin reads the edit field's text when the action comes
         * back.
         */
        @JvmStatic
        internal fun startPublish(fragment: CommentBaseFragment) {
            fragment.hideSmartInput()
            fragment.requestRealNameVerify(ForumActionHolder(ActionWithLoginType.Publish))
        }

        /** The input bar's send button publishes (startPublish). */
        @JvmStatic
        fun onSendButtonClick(fragment: CommentBaseFragment) = startPublish(fragment)

        /** A tap on the reply entry opens the input. */
        @JvmStatic
        fun onReplyInputClick(fragment: CommentBaseFragment) = fragment.onCommentClick()

        /**
         * The positive button hands the reply and comment to CommentReplyDialogClickListener, and
         * the negative button only dismisses. The dialog is kept in topCommentDialog so that
         * onDestroyView can dismiss it. Without a context, nothing is built.
         */
        internal fun showAuditCommentDialog(
            fragment: CommentBaseFragment,
            replyItemBean: ForumCommentItemBean.TopReplyDtosBean?,
            commentItemBean: ForumCommentItemBean?,
        ) {
            fragment.context?.let {
                fragment.topCommentDialog = DialogBuilder(it, -1).apply {
                    setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
                    setMessage(R.string.space_forum_detail_hint_audit_comment)
                    setPositiveButton(com.vivo.space.lib.R.string.space_lib_save, CommentReplyDialogClickListener(fragment, replyItemBean, commentItemBean))
                    setNegativeButton(com.vivo.space.component.R.string.space_component_id_verify_dialog_cancel, DismissDialogClickListener())
                }.create()

                fragment.topCommentDialog?.setCanceledOnTouchOutside(true)
                // Comparing isShowing with false also skips show() when the field is null.
                if (fragment.topCommentDialog?.isShowing == false) {
                    fragment.topCommentDialog?.show()
                }
            }
        }

        /**
         * The confirm button hands the reply and comment to DeleteCommentClickListener. The dialog
         * is stored in deleteCommentDialog before it is shown, so onDestroyView can dismiss it.
         */
        internal fun showDeleteCommentDialog(
            fragment: CommentBaseFragment,
            replyDto: ForumCommentItemBean.TopReplyDtosBean?,
            comment: ForumCommentItemBean?,
        ) {
            fragment.context?.let {
                DialogBuilder(it, -1).apply {
                    setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
                    setMessage(R.string.space_forum_detail_hint_delete_comment)
                    setPositiveButton(R.string.space_forum_detail_sure_delete, DeleteCommentClickListener(fragment, replyDto, comment))
                    setNegativeButton(R.string.space_forum_exit, DismissDialogClickListener())
                }.create().also { dialog ->
                    fragment.deleteCommentDialog = dialog.apply {
                        setCanceledOnTouchOutside(true)
                        if (!isShowing) {
                            show()
                        }
                    }
                }
            }
        }

        /**
         * Nothing is shown when neither target is given. The current pin state picks the wording:
         * an unpinned item gets the pin title and confirm text, and a pinned one gets the
         * cancel-pin texts.
         */
        internal fun showTopCommentDialog(
            fragment: CommentBaseFragment,
            replyDto: ForumCommentItemBean.TopReplyDtosBean?,
            comment: ForumCommentItemBean?,
        ) {
            if (replyDto == null && comment == null) {
                return
            }
            fragment.context?.let {
                // The guard above means comment is non-null whenever replyDto is null, so the !!
                // cannot fail here. When both are given, the reply's state is used.
                val isTop = if (replyDto != null) replyDto.isIsTop else comment!!.isIsTop
                val title = if (!isTop) R.string.space_forum_comment_top_dialog_message
                else R.string.space_forum_comment_cancel_top_dialog_message
                val confirmText = if (!isTop) R.string.space_forum_sure_top else R.string.space_forum_cancel_top
                DialogBuilder(it, -2).apply {
                    setTitle(title)
                    // isTop is captured when the dialog is built and passed to setCommentTop on
                    // confirm. The dialog is kept in topConfirmDialog and shown through
                    // DialogUtils rather than show().
                    setPositiveButton(confirmText) { _, _ -> setCommentTop(comment, fragment, replyDto, isTop) }
                    setNegativeButton(R.string.space_forum_exit, DismissDialogClickListener())
                }.create().also {
                    fragment.topConfirmDialog = it.apply {
                        setCanceledOnTouchOutside(true)
                    }
                    DialogUtils.showDialogWithColors(fragment.topConfirmDialog, false)
                }
            }
        }

        /**
         * showMenu's second argument is true only when both checks pass. The first check: a reply
         * shown in the detail sheet, or a comment shown in the list sheet. The second check,
         * canTop: a reply whose own flag allows pinning gives true; otherwise the comment's flag,
         * the canTopComment argument or the view model decides. Example: a reply with its flag
         * false, in a sheet opened with canTopComment true, still gets canTop true.
         */
        internal fun showMoreMenu(
            fragment: CommentBaseFragment,
            commentBean: ForumCommentItemBean? = null,
            replyDto: ForumCommentItemBean.TopReplyDtosBean? = null,
            isTopPage: Boolean,
        ) {
            val showDetail = (replyDto != null && fragment is CommentDetailFragment) ||
                    (commentBean != null && fragment is CommentListFragment)
            val canTop = if (replyDto != null && replyDto.canDtoBean?.isCanCommentTop == true) true
            else commentBean?.canDtoBean?.isCanCommentTop == true || fragment.canTopComment || fragment.viewModel.canTopComment()
            CommentMoreMenu(
                fragment.context, fragment,
                fragment.tid, fragment.lifecycleScope,
                commentBean, replyDto
            ).showMenu(isTopPage, showDetail && canTop)
            val params = hashMapOf<String, String?>(
                "tid" to fragment.tid
            )
            // One event is reported each time the menu is shown, carrying the post's tid.
            VivoDataReportUtils.reportEvent(1, "009|028|02|077", params)
        }

        /**
         * Called from verifyRealName's real-name check callback with the held action. Like and
         * delete actions need the holder's callback data and do nothing without it. Types not
         * listed here are ignored.
         */
        internal fun handleActionWithLogin(dto: ForumActionHolder, fragment: CommentBaseFragment) {
            when (dto.type) {
                ActionWithLoginType.Publish -> {
                    fragment.binding?.let { binding ->
                        val input = CommentContent(
                            tid = fragment.tid,
                            text = binding.inputLayout.inputEdit.text.toString(),
                            image = fragment.commentContent.image,
                            inputType = fragment.commentContent.inputType,
                            forumCommentItemBean = fragment.commentContent.forumCommentItemBean,
                            replyDto = fragment.commentContent.replyDto,
                        )
                        // The snapshot keeps the target and the text as typed, without mention
                        // markup. The requests below send getTextWithAtMarkup instead.
                        fragment.commentContentOrNull = input
                        // The request depends on the target. A comment on the post sends the
                        // mentioned user ids as a list. A reply to a comment sends that comment's
                        // id with an empty reply id. A reply to a reply sends the reply's
                        // commentId and its own id. Both reply kinds send each mentioned user as
                        // one "atUserIds" form part. A reply whose target bean is null sends
                        // nothing.
                        when (fragment.commentContent.inputType) {
                            InputType.CommentToArticle -> {
                                fragment.viewModel.publishComment(fragment.requireContext(), fragment.tid, binding.inputLayout.inputEdit.getTextWithAtMarkup(), fragment.commentContent.image, ArrayList(fragment.commentContent.friendInfoMap.keys))
                            }

                            InputType.ReplyToComment -> {
                                fragment.commentContent.forumCommentItemBean?.let {
                                    fragment.viewModel.publishReply(fragment.requireContext(), fragment.tid, binding.inputLayout.inputEdit.getTextWithAtMarkup(), fragment.commentContent.image, it.id, "", arrayListOf<MultipartBody.Part>().apply {
                                        fragment.commentContent.friendInfoMap.keys.forEach { userId ->
                                            add(MultipartBody.Part.createFormData("atUserIds", userId))
                                        }
                                    })
                                }
                            }

                            InputType.ReplyToReply -> {
                                fragment.commentContent.replyDto?.let {
                                    fragment.viewModel.publishReply(fragment.requireContext(), fragment.tid, binding.inputLayout.inputEdit.getTextWithAtMarkup(), fragment.commentContent.image, it.commentId, it.id, arrayListOf<MultipartBody.Part>().apply {
                                        fragment.commentContent.friendInfoMap.keys.forEach { userId ->
                                            add(MultipartBody.Part.createFormData("atUserIds", userId))
                                        }
                                    })
                                }
                            }

                            else -> {}
                        }

                        // While the request runs, the cover takes clicks and focus, the loading
                        // view shows, and the send button is disabled with transparent text.
                        // resetPublishState undoes each of these.
                        fragment.binding?.coverView?.isClickable = true
                        fragment.binding?.coverView?.requestFocus()
                        fragment.binding?.coverView?.visibility = View.VISIBLE
                        fragment.binding?.inputView?.getInputBar()?.getLoadingView()?.visibility = View.VISIBLE
                        fragment.binding?.inputView?.getInputBar()?.setCommitButtonEnabled(false)
                        fragment.binding?.inputView?.getInputBar()?.getCommitButton()?.setTextColor(ResourceUtils.getColor2(color.transparent))
                    }
                }

                ActionWithLoginType.LikeComment -> {
                    dto.callback?.let {
                        // The row index is looked up by comment id and is -1 when the comment is
                        // not in the list.
                        val position = fragment.findItemIndex(ActionDto(it.commentId, ActionType.COMMENT))
                        fragment.viewModel.doCommentLike(position, it.tid, it.commentId, fragment.fromTid, it.likeType)
                        // The row is updated right away, without waiting for the like request;
                        // likeType is the state before the tap.
                        fragment.onCommentLikeChanged(ActionDto(it.commentId, ActionType.COMMENT, isLike = it.likeType), false)
                    }
                }

                ActionWithLoginType.LikeReply -> {
                    dto.callback?.let {
                        val position = fragment.findItemIndex(ActionDto(it.replyId, ActionType.REPLY))
                        fragment.viewModel.doReplyLike(position, it.tid, it.commentId, it.replyId, it.likeType)
                        // Same immediate row update as for comments, with the row looked up by
                        // reply id. likeType is again the state before the tap.
                        fragment.onReplyLikeChanged(ActionDto(it.replyId, ActionType.REPLY, isLike = it.likeType), false)
                    }
                }

                ActionWithLoginType.DelComment -> {
                    dto.callback?.let {
                        // The callback's isCanDel flag is passed through to the view model
                        // unchanged.
                        fragment.viewModel.delComment(it.tid, it.commentId, it.isCanDel)
                    }
                }

                ActionWithLoginType.DelReply -> {
                    dto.callback?.let {
                        fragment.viewModel.delReply(it.tid, it.commentId, it.replyId, it.isCanDel)
                    }
                }

                ActionWithLoginType.SelectAt -> {
                    // Does nothing while the launcher is still null. The contact screen's result
                    // comes back to handleAtResult.
                    fragment.selectAtLauncher?.launch(Intent(fragment.requireContext(), ShareMomentLongTextSelectContactActivity::class.java))
                }

                else -> {}
            }
        }

        /**
         * Only acts when an image is attached. It opens the preview with a one-item list built
         * from the picked path, then records the keyboard state and hides the input, so onResume
         * can reopen the keyboard on return.
         */
        internal fun previewPickedImage(fragment: CommentBaseFragment) {
            fragment.commentContent.image?.let { media ->
                fragment.startActivity(Intent(fragment.requireContext(), ForumImagePreViewActivity::class.java).apply {
                    putExtra("NO_SHOW_SAVE_IMAGE", false)
                    putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", arrayListOf(
                        BigImageObject(
                            media.path,
                            null, null, null, null
                        )
                    ))
                })
                fragment.saveInputStateAndHide()
            }
        }

        /**
         * Only a RESULT_OK result with a non-empty list counts. The first item is shown and the
         * send button is re-checked, since an image alone enables sending.
         */
        internal fun onImagePickerResult(fragment: CommentBaseFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                val extras = SafeIntent(result.data).getParcelableArrayListExtra<PickedMedia>("image_picker_result_key")
                if (!extras.isNullOrEmpty()) {
                    extras[0]?.let {
                        fragment.showPickedMedia(it)
                        fragment.updateSendButton()
                    }
                }
            }
        }

        /**
         * The keyboard state is saved before the login and real-name path runs, so onResume can
         * restore it after the contact screen returns.
         */
        internal fun onSelectAtClick(fragment: CommentBaseFragment) {
            fragment.saveInputStateAndHide()
            fragment.requestRealNameVerify(ForumActionHolder(ActionWithLoginType.SelectAt))
        }

        /**
         * Bound to a tap on the empty background. The subclass reload runs first, then the
         * footer's load state is set; a null footer is skipped.
         */
        internal fun refreshCommentList(fragment: CommentBaseFragment) {
            fragment.refreshData()
            fragment.footer?.setLoadState(1)
        }

        internal fun openImagePicker(fragment: CommentBaseFragment) {
            // The picker allows one image, with preview and camera. Its result returns through
            // imagePickerLauncher to onImagePickerResult. Worked size example: with a unit size of
            // 1024, the limit is 1024 × 30 × 1024 = 31,457,280.
            PickerLauncher(fragment.requireActivity()).createSession(PickerExtensions.IMAGE_EXTENSIONS).apply {
                setPreview(true)
                // The size limit is 30 times the unit size squared.
                setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize())
                setRestrictType(RestrictType.Image)
                setMaxCount(1)
                setCameraEnabled(true)
                setMimeFilter("4")
            }.getPicker().launchPickerWith(fragment.imagePickerLauncher)
            // Called after the launch, so the keyboard state is recorded for onResume.
            fragment.saveInputStateAndHide()
        }

        /**
         * Once the image is removed, only text can enable sending, and it then needs at least two
         * characters after trimming.
         */
        internal fun clearPickedImage(fragment: CommentBaseFragment) {
            fragment.showPickedMedia(null)
            fragment.updateSendButton()
        }

        /**
         * The view model performs the pin or unpin. The caller passes the item's state from before
         * the change.
         */
        internal fun setCommentTop(
            comment: ForumCommentItemBean?,
            fragment: CommentBaseFragment,
            replyDto: ForumCommentItemBean.TopReplyDtosBean?,
            isTop: Boolean,
        ) {
            // When both are given the reply is pinned and the comment ignored.
            if (replyDto != null) {
                fragment.viewModel.topReply(fragment.tid, replyDto)
            } else {
                comment?.let { fragment.viewModel.topComment(it, fragment.tid) }
            }
            // Only a pin, where isTop was false, is reported, together with the confirm button's
            // text.
            if (!isTop) {
                val params = hashMapOf<String, String?>(
                    "tid" to fragment.tid,
                    "button" to ResourceUtils.getString2(R.string.space_forum_sure_top)
                )
                VivoDataReportUtils.reportEvent(1, "009|028|01|077", params)
            }
        }

        /**
         * A null result, a non-OK result or a result without data does nothing.
         */
        internal fun handleAtResult(fragment: CommentBaseFragment, result: ActivityResult?) {
            result?.let {
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    val intent = SafeIntent(it.data)
                    val userName = intent.getStringExtra("SELECT_CONTACT_NAME")
                    val userId = intent.getStringExtra("SELECT_CONTACT_ID")
                    // Both the contact name and id are needed. Without either, no mention is
                    // inserted. Otherwise the span goes in at the cursor (selectionStart).
                    if (userName.isNullOrEmpty() || userId.isNullOrEmpty()) return

                    fragment.binding?.let { binding ->
                        val input = binding.inputLayout.inputEdit
                        val span = NamedDetectResult(userName, userId, -1, -1)
                        val pos = input.selectionStart
                        input.insertAtSpan(pos, span)
                    }
                    ForumExtend.logDebug("handleAtEdit: mAtUserName = $userName---mAtUserId:$userId", "CommentBaseFragment")
                }
            }
        }
    }

    /**
     * Set from the "isInputMode" argument and cleared by clearInputMode; switchInputMode never
     * changes it. The cover and blank taps read it to choose between handling the input and
     * dismissing the sheet.
     */
    protected var inputMode: Boolean = false
        private set
    /**
     * When true, onDestroyView tells an activity implementing CommentFragmentCloseListener that
     * the sheet closed. It is set by the "fromPostCom" argument or by markFromPostComment.
     */
    private var fromPostComment: Boolean = false
    protected var fromCommentListFragment: Boolean = false
        private set
    protected var recyclerView: HeaderAndFooterRecyclerView? = null

    /** The list's load-more footer; each sheet builds it with its own next-page request. */
    var footer: ForumLoadMoreFooter? = null
        protected set
    protected var binding: SpaceForumCommentListFragmentLayoutBinding? = null
        private set

    /**
     * Both are set by saveInputStateAndHide before another screen opens. onResume reads them once
     * and clears them.
     */
    private var wasInputFocused = false
    private var wasKeyboardShown = false
    /**
     * The target and text of the last publish, set when Publish runs. It is null until then.
     */
    var commentContentOrNull: CommentContent? = null
        private set
    /**
     * The audit dialog. This field and the two below are dismissed in onDestroyView.
     */
    private var topCommentDialog: VDialog? = null
    private var deleteCommentDialog: VDialog? = null
    private var topConfirmDialog: VDialog? = null
    private var selectAtLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Invoked from onDismiss after the base class has handled the dismissal.
     */
    private var onDismissCallBack: (() -> Unit)? = null

    /**
     * Only "1" and "2" change anything; any other value leaves the tabs as they are. The selected
     * tab gets the strong text colour and the other tab the faded one, in both the day and night
     * palettes.
     */
    open fun updateSortTabs(sortType: String) {
        val binding = binding ?: return
        val latestSelected = sortType == "1"
        val orderSelected = sortType == "2"
        if (latestSelected) {
            if (context?.let { ViewUtils.isNightMode(it) } == true) {
                binding.sortNew.setTextColor(ResourceUtils.getColor2(color.color_90ffffff))
                binding.sortHot.setTextColor(ResourceUtils.getColor2(color.color_45ffffff))
            } else {
                binding.sortHot.setTextColor(ResourceUtils.getColor2(color.color_b2b2b2))
                binding.sortNew.setTextColor(ResourceUtils.getColor2(color.color_333333))
            }
            updateSortButtonBackground(true)
        } else if (orderSelected) {
            if (context?.let { ViewUtils.isNightMode(it) } == true) {
                binding.sortHot.setTextColor(ResourceUtils.getColor2(color.color_90ffffff))
                binding.sortNew.setTextColor(ResourceUtils.getColor2(color.color_45ffffff))
            } else {
                binding.sortHot.setTextColor(ResourceUtils.getColor2(color.color_333333))
                binding.sortNew.setTextColor(ResourceUtils.getColor2(color.color_b2b2b2))
            }
            updateSortButtonBackground(false)
        }
    }

    /**
     * The selected tab gets the button background and the other the plain one. false means the
     * default-order tab is the selected one.
     */
    private fun updateSortButtonBackground(isLastestSelected: Boolean) {
        val binding = binding ?: return
        val isNight = context?.let { ViewUtils.isNightMode(it) } ?: false
        if (!isLastestSelected) {
            if (isNight) {
                binding.sortHot.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_btn_bg_night)
                binding.sortNew.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_bg_night)
            } else {
                binding.sortHot.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_btn_bg)
                binding.sortNew.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_bg)
            }
        } else {
            if (isNight) {
                binding.sortNew.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_btn_bg_night)
                binding.sortHot.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_bg_night)
            } else {
                binding.sortNew.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_btn_bg)
                binding.sortHot.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_bg)
            }
        }
    }

    /**
     * On tablets the placeholder is 48 dp. Elsewhere it takes the titleBarHeight argument, which
     * is 0 when that argument is missing.
     */
    private fun adjustPlaceholderHeight() {
        val binding = binding ?: return
        val isPad = ScreenUtils.isPad(activity)
        if (isPad) {
            binding.blank.layoutParams.height = ResourceUtils.getDimensionPixelSize(dimen.dp48, context)
        } else {
            binding.blank.layoutParams.height = titleBarHeight
        }
    }

    /**
     * Hides the input panel and the keyboard. It changes neither inputMode nor any draft.
     */
    private fun hideSmartInput() {
        binding?.inputView?.let { smartInput ->
            smartInput.hideInput()
            smartInput.hideKeyboard()
        }
    }

    /**
     * Reads the keyboard and focus state before hiding, so onResume sees what the user had open.
     */
    private fun saveInputStateAndHide() {
        binding?.inputView?.let { smartInput ->
            wasKeyboardShown = smartInput.isKeyboardShown
            wasInputFocused = smartInput.isInputFocused
        }
        hideSmartInput()
    }

    /**
     * Skipped on devices that cannot colour the navigation bar. While the input layout is visible,
     * the bar takes the input's grey; otherwise it follows the day or night background.
     */
    private fun updateNavigationBarColor() {
        if (!DeviceUtils.isNavigationBarColorSupported()) {
            return
        }
        if (binding?.inputLayout?.visibility == View.VISIBLE) {
            dialog?.window?.setNavigationBarColor(ResourceUtils.getColor2(color.color_ebebeb))
        } else {
            dialog?.window?.setNavigationBarColor(
                ResourceUtils.getColor2(
                    if (context?.let { ViewUtils.isNightMode(it) } == true) color.color_1e1e1e
                    else color.white
                )
            )
        }
    }

    /**
     * The image is stored in commentContent even when the views are already gone. With an image,
     * the edit's minimum height drops to 0 and the thumbnail shows. Without one, the minimum
     * height goes back to 50 dp and the thumbnail is hidden.
     */
    private fun showPickedMedia(media: PickedMedia?) {
        commentContent.image = media
        val binding = binding ?: return
        if (media != null) {
            binding.inputLayout.inputEdit.setMinHeight(0)
            binding.inputLayout.avatarImage.visibility = View.VISIBLE
            ImageLoaderHolder.get().load(requireContext(), media.path, binding.inputLayout.avatarImage, ForumGlideOption.OPTION.FORUM_OPTIONS_PINGPAI_NO_CON)
        } else {
            binding.inputLayout.inputEdit.setMinHeight(ResourceUtils.getDimensionPixelSize(dimen.dp50, context))
            binding.inputLayout.avatarImage.visibility = View.GONE
        }
    }

    /**
     * true opens the input and fills it from the draft of the current input type. false stores
     * commentContent into that draft, updates the collapsed bar's preview and hides the input. The
     * parameter shadows the inputMode property.
     */
    protected fun switchInputMode(inputMode: Boolean) {
        binding?.let { binding ->
            if (inputMode) {
                requireContext()
                binding.inputLayout.visibility = View.VISIBLE
                binding.inputView.visibility = View.VISIBLE
                binding.coverView.visibility = View.VISIBLE
                binding.inputGrp.visibility = View.GONE
                binding.inputLayout.inputEdit.requestFocus()
            } else {
                binding.inputLayout.visibility = View.GONE
                binding.coverView.visibility = View.GONE
                binding.inputGrp.visibility = View.VISIBLE
            }
            updateNavigationBarColor()
        }
        if (inputMode) {
            // The keyboard request is posted on the root with a 50 ms delay, so it runs after the
            // visibility and focus changes above.
            binding?.let { binding ->
                binding.root.postDelayed({ binding.inputView.showKeyboard() }, 50)
                // The draft is loaded into commentContent here. For replies, a draft is reused
                // only when it was saved for a target with the same openId; otherwise the input
                // starts empty. Example: a draft saved for a reply to openId A is cleared when the
                // input opens for openId B. When the target bean is null, the current
                // commentContent is kept.
                when (commentContent.inputType) {
                    InputType.CommentToArticle -> {
                        binding.inputLayout.inputEdit.setHint(ResourceUtils.getString2(R.string.space_forum_publish_comment_hint))
                        commentContent.text = articleInputData.text
                        commentContent.image = articleInputData.image
                        commentContent.friendInfoMap = articleInputData.friendInfoMap
                    }

                    InputType.ReplyToComment -> {
                        binding.inputLayout.inputEdit.setHint(ResourceUtils.getString2(R.string.space_forum_publish_comment_hint))
                        commentContent.forumCommentItemBean?.let { bean ->
                            if (bean.openId == replyToCommentInputData.openId) {
                                commentContent.text = replyToCommentInputData.text
                                commentContent.image = replyToCommentInputData.image
                                commentContent.friendInfoMap = replyToCommentInputData.friendInfoMap
                            } else {
                                commentContent.text = ""
                                commentContent.image = null
                                commentContent.friendInfoMap = mapOf()
                            }
                        }
                    }

                    InputType.ReplyToReply -> {
                        binding.inputLayout.inputEdit.hint = String.format(ResourceUtils.getString2(R.string.space_forum_post_detail_list_reply_user), commentContent.replyDto?.userName)
                        commentContent.replyDto?.let { replyDto ->
                            if (replyDto.openId == replyToReplyInputData.openId) {
                                commentContent.text = replyToReplyInputData.text
                                commentContent.image = replyToReplyInputData.image
                                commentContent.friendInfoMap = replyToReplyInputData.friendInfoMap
                            } else {
                                commentContent.text = ""
                                commentContent.image = null
                                commentContent.friendInfoMap = mapOf()
                            }
                        }
                    }

                    else -> {}
                }
                // Rebuilds the mention spans from the draft's markup, then moves the cursor to the
                // end and shows or hides the image thumbnail.
                binding.inputLayout.inputEdit.setTextAndAtUsers(commentContent.text, commentContent.friendInfoMap)
                binding.inputLayout.inputEdit.setSelection(binding.inputLayout.inputEdit.text.length)
                showPickedMedia(commentContent.image)
            }
        } else {
            // Stores commentContent into the draft for its type. For the reply types the draft is
            // keyed by the target's openId, which is empty when there is no target.
            when (commentContent.inputType) {
                InputType.CommentToArticle -> {
                    articleInputData.text = commentContent.text
                    articleInputData.image = commentContent.image
                    articleInputData.friendInfoMap = commentContent.friendInfoMap
                }

                InputType.ReplyToComment -> {
                    replyToCommentInputData.openId = commentContent.forumCommentItemBean?.openId ?: ""
                    replyToCommentInputData.text = commentContent.text
                    replyToCommentInputData.image = commentContent.image
                    replyToCommentInputData.friendInfoMap = commentContent.friendInfoMap
                }

                InputType.ReplyToReply -> {
                    replyToReplyInputData.openId = commentContent.replyDto?.openId ?: ""
                    replyToReplyInputData.text = commentContent.text
                    replyToReplyInputData.image = commentContent.image
                    replyToReplyInputData.friendInfoMap = commentContent.friendInfoMap
                }

                else -> {}
            }
            // The collapsed bar previews the reply-to-comment draft in the detail sheet and the
            // post-comment draft everywhere else.
            binding?.let { binding ->
                val inputDataForShow = when (this) {
                    is CommentDetailFragment -> replyToCommentInputData
                    is CommentListFragment -> articleInputData
                    else -> articleInputData
                }
                var commentContent: CharSequence? = null
                // The preview rule: text wins, with known mentions shown as "@name" and unknown
                // ones left as markup. A draft with only an image shows the image hint, and an
                // empty draft shows the default prompt. Example: "hi [at:7]" with id 7 mapped to
                // user name N becomes "hi @N".
                if (inputDataForShow.text.isNotEmpty()) {
                    // Mention markup shows as "@name" for the users the draft knows.
                    commentContent = AT_MARKUP.replace(inputDataForShow.text) { match ->
                        inputDataForShow.friendInfoMap[match.groupValues[1]]?.atUserName?.let { "@$it" } ?: match.value
                    }
                } else if (inputDataForShow.image != null) {
                    commentContent = ResourceUtils.getString2(R.string.space_forum_see_img_hint2)
                }

                binding.inputBar.apply {
                    commentContent?.let {
                        ForumExtend.setSpannableText(this, it.toString())
                    } ?: run {
                        text = ResourceUtils.getString2(R.string.space_forum_post_comment_with_everyone)
                    }
                }
            }
            // The input is hidden last, after the draft and the preview have been updated.
            hideSmartInput()
        }
    }

    /**
     * Called in onCreateDialog after binding is set and before loadData.
     */
    abstract fun initViews()
    /**
     * Reloads the list. The empty-background tap reaches it through refreshCommentList.
     */
    abstract fun refreshData()
    /**
     * Called in onCreateDialog before the adapter, the layout manager and the items are attached.
     */
    abstract fun initRecyclerView()
    /** Registers the sheet's observers and asks for the first page; runs once the views exist. */
    abstract fun loadData()
    /** The operation sheet's reply action on a comment or on a reply. */
    abstract fun onCommentItemClick(comment: ForumCommentItemBean)
    /**
     * The reply counterpart of onCommentItemClick. replyComment calls it whenever a reply is
     * given.
     */
    abstract fun onReplyItemClick(reply: ForumCommentItemBean.TopReplyDtosBean)

    /** A comment handed over by the shared Java callbacks: handled as a tap on it. */
    fun handleCommentItem(comment: ForumCommentItemBean) = onCommentItemClick(comment)

    /** A reply asked for by the shared Java callbacks: to the reply when one is given, else to the comment. */
    fun replyComment(comment: ForumCommentItemBean?, reply: ForumCommentItemBean.TopReplyDtosBean?) {
        if (reply != null) {
            onReplyItemClick(reply)
        } else if (comment != null) {
            onCommentItemClick(comment)
        }
    }
    /** A comment's hot flag was toggled. */
    abstract fun onHotChanged(comment: ForumCommentItemBean?)

    /** A sort tab was picked; the tabs show the new order. */
    open fun onSortOrderChanged(order: String) {
        updateSortTabs(order)
    }
    /** A comment's like state changed; isRealName true gives the new state itself, false its inverse. */
    abstract fun onCommentLikeChanged(actionDto: ActionDto, isRealName: Boolean)
    /**
     * The same contract as onCommentLikeChanged, applied to a reply row.
     */
    abstract fun onReplyLikeChanged(actionDto: ActionDto, isRealName: Boolean)
    /**
     * Called from the view model's commentItem and topReplyItem observers, with the other argument
     * null.
     */
    abstract fun onCommentTopChanged(commentBeanBean: ForumCommentItemBean?, replyDto: ForumCommentItemBean.TopReplyDtosBean?)

    /**
     * A tap on the comment entry opens the input.
     */
    fun onCommentClick() {
        // Opens the input for whatever target commentContent currently holds.
        switchInputMode(true)
    }

    /**
     * Undoes the in-progress publish state set in handleActionWithLogin. The send button is
     * re-checked against the current text and image rather than simply enabled.
     */
    fun resetPublishState() {
        binding?.inputView?.getInputBar()?.getLoadingView()?.visibility = View.GONE
        updateSendButton()
        binding?.inputView?.getInputBar()?.getCommitButton()?.setTextColor(ResourceUtils.getColor2(color.color_ffffff))
        binding?.coverView?.visibility = View.GONE
    }

    protected fun showKeyboard() {
        binding?.inputView?.showKeyboard()
    }

    /** Opens the keyboard once the input has been laid out again. */
    protected fun showKeyboardDelayed() {
        // Posted on the root with a 200 ms delay. Nothing happens once binding is null.
        binding?.let { binding -> binding.root.postDelayed({ binding.inputView.showKeyboard() }, 200) }
    }

    fun setOnDismissCallBack(callback: (() -> Unit)?) {
        onDismissCallBack = callback
    }

    protected fun markFromPostComment() {
        fromPostComment = true
    }

    protected fun clearInputMode() {
        inputMode = false
    }

    /**
     * Makes the bar and backgrounds visible, then applies the day or night palette. The sort tabs
     * are drawn with the default-order tab selected; updateSortTabs redraws them for another
     * order.
     */
    fun applyTheme() {
        binding?.let { binding ->
            binding.inputBar.let { ViewUtils.setVisible(View.VISIBLE, it) }
            binding.bg.let { ViewUtils.setVisible(View.VISIBLE, it) }
            binding.bottomMainBg.let { ViewUtils.setVisible(View.VISIBLE, it) }

            if (ViewUtils.isNightMode(requireContext())) {
                binding.bg.setBackgroundResource(R.drawable.space_forum_reply_list_background_night)
                binding.inputBar.setBackgroundResource(R.drawable.space_forum_comment_fragment_input_bg_night)
                binding.bottomMain.setBackgroundResource(color.color_1e1e1e)
                binding.inputView.getInputBar().setBackgroundResource(color.color_1e1e1e)
                binding.bottomMainBg.setBackgroundResource(color.color_1e1e1e)
                binding.rv.setBackgroundColor(ResourceUtils.getColor2(color.color_1e1e1e))
                binding.loadView.setLoadLayoutColor(ResourceUtils.getColor2(color.color_1e1e1e))
                this.binding?.sortNew?.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_bg_night)
                this.binding?.sortHot?.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_btn_bg_night)
                binding.sortHot.setTextColor(ResourceUtils.getColor2(color.color_d9ffffff))
                binding.sortNew.setTextColor(ResourceUtils.getColor2(color.color_33ffffff))
                binding.sortLayout.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_bg_night)
                binding.inputLayout.inputEdit.setHintTextColor(ResourceUtils.getColor2(color.color_66ffffff))
                binding.inputBar.setTextColor(ResourceUtils.getColor2(color.color_66ffffff))
            } else {
                binding.bg.setBackgroundResource(R.drawable.space_forum_reply_list_background)
                binding.inputBar.setBackgroundResource(R.drawable.space_forum_comment_fragment_input_bg)
                binding.bottomMain.setBackgroundResource(color.white)
                binding.inputView.getInputBar().setBackgroundResource(color.white)
                binding.bottomMainBg.setBackgroundResource(color.white)
                binding.rv.setBackgroundColor(ResourceUtils.getColor2(color.white))
                binding.loadView.setLoadLayoutColor(ResourceUtils.getColor2(color.white))
                this.binding?.sortNew?.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_bg)
                this.binding?.sortHot?.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_btn_bg)
                binding.sortLayout.setBackgroundResource(R.drawable.space_forum_bg_comment_sort_bg)
                binding.sortNew.setTextColor(ResourceUtils.getColor2(color.color_b2b2b2))
                binding.sortHot.setTextColor(ResourceUtils.getColor2(color.color_333333))
                binding.inputLayout.inputEdit.setHintTextColor(ResourceUtils.getColor2(color.color_b2b2b2))
                binding.inputBar.setTextColor(ResourceUtils.getColor2(color.color_33000000))
            }
        }
        // Runs even without a binding; the navigation bar then uses the day or night background
        // colour.
        updateNavigationBarColor()
    }

    /**
     * The top divider shows once the list has scrolled away from its top. The bottom divider shows
     * while more content lies below (canScrollVertically(1)). Without a list, both checks are
     * false and both dividers hide.
     */
    fun updateScrollIndicators() {
        val verticalScrollOffset = recyclerView?.computeVerticalScrollOffset()?.let {
            it > 0
        } ?: false
        binding?.topDividerLine?.visibility = if (verticalScrollOffset) View.VISIBLE else View.GONE

        binding?.bottomDividerLine?.let {
            val canScrollVertically = (recyclerView?.canScrollVertically(1) ?: false)
            it.visibility = if (canScrollVertically) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each of these report-dialog callbacks waits 300 ms in lifecycleScope before showing its
     * dialog. If the lifecycle ends during the wait, the coroutine is cancelled and nothing shows.
     */
    final override fun onDeleteClick(
        comment: ForumCommentItemBean?,
        replyDto: ForumCommentItemBean.TopReplyDtosBean?,
    ) {
        lifecycleScope.launch {
            delay(300L)
            showDeleteCommentDialog(this@CommentBaseFragment, replyDto, comment)
        }
    }

    final override fun onExamineNoPassClick(
        item: ForumCommentItemBean?,
        replyDto: ForumCommentItemBean.TopReplyDtosBean?,
    ) {
        lifecycleScope.launch {
            delay(300L)
            showAuditCommentDialog(this@CommentBaseFragment, replyDto, item)
        }
    }

    final override fun onSetTopClick(
        item: ForumCommentItemBean?,
        replyDto: ForumCommentItemBean.TopReplyDtosBean?,
    ) {
        lifecycleScope.launch {
            delay(300L)
            // The pin state is read before the dialog opens. A pin, as opposed to an unpin, is
            // reported here with the pin button's text, and setCommentTop reports again with the
            // confirm text if the user confirms.
            val isTop = if (replyDto != null) replyDto.isIsTop else item?.isIsTop ?: false
            showTopCommentDialog(this@CommentBaseFragment, replyDto, item)
            if (!isTop) {
                val params = hashMapOf<String, String?>(
                    "tid" to tid,
                    "button" to ResourceUtils.getString2(R.string.space_forum_comment_top)
                )
                VivoDataReportUtils.reportEvent(1, "009|028|01|077", params)
            }
        }
    }

    final override fun onReportComment(
        item: ForumCommentItemBean?,
        replyDto: ForumCommentItemBean.TopReplyDtosBean?,
    ) {
        // A reply sends its commentId and its own id, and a comment sends its id with an empty
        // reply id. With neither, both ids are empty strings.
        val commentId = if (replyDto != null) replyDto.commentId else item?.id
        viewModel.reportComment(tid, commentId ?: "", replyDto?.id ?: "")
    }

    /**
     * True unless the "sourceType" argument named a different source.
     */
    final override fun isCommonPostDetail(): Boolean {
        return sourceType == InterActionSourceType.COMMON_POST_DETAIL
    }

    /**
     * Set only from the "tid" argument in onCreate, and stays empty when that argument is missing.
     */
    var tid: String = ""
        private set
    protected var sourceType: InterActionSourceType = InterActionSourceType.COMMON_POST_DETAIL
        private set
    protected var fromPos: String = ""
        private set
    protected var fromTid: String = ""
        private set
    protected var locationId: String = ""
        private set

    /** The next page of comments or replies to ask for; a reload starts again at 1. */
    var pageNumber = 1
    protected val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The adapter holds this same list object after onCreateDialog, so rows are changed through
     * this field. The index helpers below scan it.
     */
    protected val items = ArrayList<Any>()
    protected var pageIndex = 1
    protected val viewModel: InterActionViewModel by viewModels()
    /**
     * Starts at "2", the default order.
     */
    protected var sortType = "2"
    /**
     * The input's current target and draft. The three fields below keep one saved draft per input
     * type, and switchInputMode swaps them in and out.
     */
    var commentContent: CommentContent = CommentContent(tid)
    private val articleInputData: CommentContent = CommentContent(tid)
    private val replyToCommentInputData: CommentContent = CommentContent(tid)
    private val replyToReplyInputData: CommentContent = CommentContent(tid)
    protected var titleBarHeight = 0
        private set
    /**
     * From the "canTopComment" argument. It is one of the conditions under which showMoreMenu
     * allows pinning.
     */
    protected var canTopComment = false
        private set

    /**
     * Registered while the fragment is being constructed, which the Activity Result API allows.
     * Results go to onImagePickerResult.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result -> onImagePickerResult(this, result) }

    /**
     * A linear scan of items by id: the first match wins, and -1 means absent. Only
     * CommentReplyEntity rows are checked here; findCommentIndex checks CommentUiDto rows.
     */
    protected fun findReplyIndex(replyDto: ForumCommentItemBean.TopReplyDtosBean): Int {
        items.forEachIndexed { index, item ->
            if (item is CommentReplyEntity && item.topReplyDtoBean.id == replyDto.id) {
                return index
            }
        }
        return -1
    }

    protected fun findCommentIndex(commentBean: ForumCommentItemBean): Int {
        items.forEachIndexed { index, obj ->
            if (obj is CommentUiDto && obj.commentDto.id == commentBean.id) {
                return index
            }
        }
        return -1
    }

    /**
     * The action type picks the row class. Comment ids match CommentUiDto rows and reply ids match
     * CommentReplyEntity rows; any other type gives -1.
     */
    protected fun findItemIndex(actionItem: ActionDto): Int {
        when (actionItem.type) {
            ActionType.COMMENT -> {
                items.forEachIndexed { index, i ->
                    if (i is CommentUiDto && i.commentDto.id == actionItem.id) {
                        return index
                    }
                }
            }

            ActionType.REPLY -> {
                items.forEachIndexed { index, i ->
                    if (i is CommentReplyEntity && i.topReplyDtoBean.id == actionItem.id) {
                        return index
                    }
                }
            }

            else -> {}
        }
        return -1
    }

    /**
     * Called from onCreateView, after the send button is first set. It also sets the placeholder
     * height.
     */
    open fun bindClickListeners() {
        binding?.let { binding ->
            binding.emptyBg.setOnClickListener {
                refreshCommentList(this@CommentBaseFragment)
            }
            // In input mode, a tap on the cover closes the input only when the edit has focus or
            // the keyboard is up; otherwise the tap does nothing. Outside input mode, the tap
            // dismisses the sheet.
            binding.coverView.setOnClickListener {
                if (inputMode) {
                    if (binding.inputView.isInputFocused || binding.inputView.isKeyboardShown) {
                        switchInputMode(false)
                    }
                } else {
                    dismiss()
                }
            }
            // In input mode, a tap on the blank area only hides the input, without going through
            // switchInputMode, so no draft is stored. Otherwise the tap dismisses the sheet.
            binding.blank.setOnClickListener {
                if (inputMode) {
                    hideSmartInput()
                } else {
                    dismiss()
                }
            }

            binding.sortHot.run {
                this.let { ViewUtils.setVisible(View.VISIBLE, it) }
            }

            binding.sortNew.run {
                this.let { ViewUtils.setVisible(View.VISIBLE, it) }
            }

            binding.sortLayout.run {
                this.let { ViewUtils.setVisible(View.VISIBLE, it) }
            }
        }

        adjustPlaceholderHeight()
    }

    /** Whether the sheet was opened with its input showing (the "isInputMode" argument). */
    fun shouldShowInput(): Boolean = inputMode

    /** Shows the input, filled from the draft of its current target, or puts it away. */
    fun setInputVisible(visible: Boolean) = switchInputMode(visible)

    /** The send button follows the input's restored text and image. */
    fun refreshCommentInput() = updateSendButton()

    /**
     * Sending needs an image or at least two characters after trimming. Example: "  a " trims to
     * "a" and leaves the button disabled unless an image is attached, while "ok" enables it.
     */
    fun updateSendButton() {
        val binding = binding ?: return
        val hasMedia = commentContent.image != null
        val text = binding.inputLayout.inputEdit.text.toString().trim()
        val enableByText = text.length >= 2
        val shouldEnable = hasMedia || enableByText
        binding.inputView.getInputBar().setCommitButtonEnabled(shouldEnable)
    }

    protected fun requestRealNameVerify(actionWithLoginDto: ForumActionHolder) {
        LoginHelper.getInstance().startLogin(requireContext(), this, "verifyRealName", actionWithLoginDto)
    }

    /**
     * Runs the real-name check, whose callback carries out the held action in
     * handleActionWithLogin.
     */
    @ReflectionMethod
    open fun verifyRealName(actionWithLoginDto: ForumActionHolder) {
        ForumAuthManager.getInstance().checkRealName(requireContext(), { handleActionWithLogin(actionWithLoginDto, this) }, -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing string arguments keep their empty defaults. Bundle.getInt and getBoolean return
        // 0 and false for missing keys, so titleBarHeight becomes 0 and the flags become false.
        arguments?.let { args ->
            args.getString("tid")?.let { tid = it }
            args.getInt("titleBarHeight").let { titleBarHeight = it }
            // A missing sourceType key keeps the default.
            (args.getSerializable("sourceType") as? InterActionSourceType)?.let { sourceType = it }
            args.getString("fromPos")?.let { fromPos = it }
            args.getString("fromTid")?.let { fromTid = it }
            args.getBoolean("isInputMode").let { inputMode = it }
            args.getString("locationId")?.let { locationId = it }
            args.getBoolean("fromPostCom").let { fromPostComment = it }
            args.getBoolean("fromComListFragment").let { fromCommentListFragment = it }
            args.getBoolean("canTopComment").let { canTopComment = it }
        }
    }

    /**
     * The whole sheet is built here. The binding is inflated with the activity's inflater and set
     * as the dialog's content, then initViews and loadData run. The view model observers are added
     * last, with the fragment as their lifecycle owner.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val binding =
            SpaceForumCommentListFragmentLayoutBinding.inflate(requireActivity().layoutInflater)
        recyclerView = binding.rv
        recyclerView?.let {
            // initRecyclerView runs before the adapter, the layout manager and the items are
            // attached.
            initRecyclerView()
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
            // From here on, the adapter and the fragment share one list object.
            adapter.items = items
            // Without an item animator, row updates redraw with no change animations.
            it.itemAnimator = null
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScrollIndicators()
            }
        })
        dialog.setContentView(binding.root)
        // binding is set before initViews and loadData, which read it.
        this.binding = binding
        initViews()
        loadData()

        viewModel.commentItem.observe(this) { onCommentTopChanged(it, null) }
        viewModel.topReplyItem.observe(this) { onCommentTopChanged(null, it) }
        viewModel.messageData.observe(this) { it?.let { msg -> ForumExtend.showToast(activity, msg) } }

        return dialog
    }

    /**
     * Wires the input bar and click handlers on the binding built in onCreateDialog.
     * DialogFragment calls onCreateDialog while obtaining the layout inflater, before this method
     * runs. The returned view comes from the base class, since the sheet's content is already set
     * on the dialog.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding?.let { binding ->
            binding.coverView.setOnTouchListener(CommentTouchListener(this))

            val act = requireActivity()
            val inputEdit = binding.inputLayout.inputEdit
            binding.inputView.let { smartInput ->
                SmartInputView.attach(smartInput, act, inputEdit)
                // The input view receives the dialog's window only when the dialog has one.
                dialog?.window?.let { window ->
                    smartInput.setWindow(window)
                }
                smartInput.getInputBar().apply {
                    setBackgroundResource(color.white)
                    setSelectImageVisible(false)
                    setCommitButtonText(ResourceUtils.getString2(R.string.space_forum_post), true)
                    setCommitButtonEnabled(false)
                    setSelectImageVisible(true)
                    setSelectImageEnabled(true)
                    showSelectContact()
                    getSelectContactIv().setOnClickListener { onSelectAtClick(this@CommentBaseFragment) }
                    // The commit button publishes through startPublish. The contact icon opens the
                    // mention picker, and the image icon opens the image picker.
                    getCommitButton().setOnClickListener { startPublish(this@CommentBaseFragment) }
                    getSelectImageIv().setOnClickListener { openImagePicker(this@CommentBaseFragment) }
                }
            }

            binding.inputLayout.run {
                avatarImage.setOnClickListener { previewPickedImage(this@CommentBaseFragment) }
                deleteIcon.setOnClickListener { clearPickedImage(this@CommentBaseFragment) }
                inputEdit.addTextChangedListener(CommentTextWatcher(this@CommentBaseFragment))
            }
        }
        // Sets the send button from the current text and image, right after
        // setCommitButtonEnabled(false) above.
        updateSendButton()
        bindClickListeners()
        selectAtLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAtResult(this, result)
        }

        applyTheme()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * A configuration change, such as switching between day and night, reapplies the theme,
     * rebinds every row and recomputes the placeholder height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyTheme()
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        adjustPlaceholderHeight()
    }

    /**
     * After the views are gone, binding is null, so later binding-based calls do nothing. All
     * three dialogs are dismissed. A host activity implementing CommentFragmentCloseListener is
     * told only when the sheet was opened from a post comment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideSmartInput()
        binding = null
        DialogUtils.dismissDialog2(topCommentDialog)
        DialogUtils.dismissDialog2(deleteCommentDialog)
        DialogUtils.dismissDialog2(topConfirmDialog)

        if (fromPostComment) {
            (activity as? CommentFragmentCloseListener)?.onCommentFragmentClosed()
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs on every dismissal, after the base handling.
        onDismissCallBack?.invoke()
    }

    /**
     * Back first closes the input when the edit has focus or the keyboard is up. A later back, or
     * one pressed while the input is idle, dismisses the sheet.
     */
    final override fun onUserBackPressed() {
        binding?.let { binding ->
            if (binding.inputView.isInputFocused || binding.inputView.isKeyboardShown) {
                switchInputMode(false)
                return
            }
        }
        dismiss()
    }

    /**
     * Restores the state saved by saveInputStateAndHide. A keyboard that was shown reopens after
     * 200 ms. A focused edit without a keyboard gets one right away, unless the keyboard is
     * already up. Both flags are then cleared, so a later resume does not reopen the keyboard.
     */
    override fun onResume() {
        super.onResume()
        binding?.let { binding ->
            if (wasKeyboardShown) {
                binding.root.postDelayed({
                    binding.inputView.showKeyboard()
                }, 200)
            } else if (wasInputFocused) {
                binding.inputView.run {
                    if (!isKeyboardShown) {
                        showKeyboard()
                    }
                }
            }
        }
        wasKeyboardShown = false
        wasInputFocused = false
    }

    /**
     * These delegate callbacks for session changes have empty bodies in the comment sheets.
     */
    final override fun onSessionLoaded(session: Session) {
        //do nothing
    }

    final override fun onSomethingChanged(code: String, createSession: Boolean) {
        //do nothing
    }

    /**
     * Implemented by the host activity to learn that a sheet opened from a post comment has had
     * its views destroyed.
     */
    interface CommentFragmentCloseListener {
        fun onCommentFragmentClosed()
    }

    /** A page or dialog holding a comment sheet, closed once a reply was published in it. */
    interface CommentHost {
        fun dismissHost()
    }
}
