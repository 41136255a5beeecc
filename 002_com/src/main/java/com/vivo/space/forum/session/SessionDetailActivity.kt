/*
 * Runs a one-to-one chat screen between the signed-in user (currentUserId) and another user
 * (openId): it loads history page by page, sends text and pictures through SessionDetailViewModel,
 * and shows received messages, send-status updates and block state as rows of one RecyclerView
 * adapter. The adapter's items list is the shared state: each handler here edits it in place and
 * then issues the matching notify call, and time lines, warnings and the notification tip are
 * plain rows mixed in with the message rows. onCreate wires the LiveData and flows of both view
 * models through small callback objects, and the companion's static functions let those objects
 * and the listener classes reach private state. The route extras must be injected first, because
 * every later query, send and filter uses openId.
 */
package com.vivo.space.forum.session

import account2.UserInfoManager
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import android.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.im2.IMManager
import com.vivo.im.conversation.MessageSender
import com.vivo.space.component.NoticeBaseActivity
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.component.share.component.ui.ShareDismissClickListener
import com.vivo.space.component.widget.input.SmartInputView
import com.vivo.space.component.share.component.ui.ShareNavigationClickListener
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.fenlalin.powercheck.ForwardingFunction2
import com.vivo.space.fenlalin.powercheck.hot.HotCallbackThree
import com.vivo.space.fenlalin.powercheck.hot.HotCallbackTwo
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.forum.activity.fragment.NavigationClickListener
import com.vivo.space.forum.databinding.SpaceForumActivitySessionDetailLayoutBinding
import com.vivo.space.forum.db.Message
import com.vivo.space.forum.db.PicMessage
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean
import com.vivo.space.forum.session.viewholder.MineLongPicMsgViewHolder
import com.vivo.space.forum.session.viewholder.MineShortPicMsgViewHolder
import com.vivo.space.forum.session.viewholder.MineSquarePicMsgViewHolder
import com.vivo.space.forum.session.viewholder.MineTextMsgViewHolder
import com.vivo.space.forum.session.viewholder.OtherLongPicMsgViewHolder
import com.vivo.space.forum.session.viewholder.OtherShortPicMsgViewHolder
import com.vivo.space.forum.session.viewholder.OtherSquarePicMsgViewHolder
import com.vivo.space.forum.session.viewholder.OthersAppMsgViewHolder
import com.vivo.space.forum.session.viewholder.OthersTextMsgViewHolder
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder
import com.vivo.space.forum.viewmodel.ForumShiledUserViewModel
import com.vivo.space.forum.viewmodel.ShiledUserResultBean
import com.vivo.space.forum.widget.SessionDetailReportDialog
import com.vivo.space.imagepicker.picker.activity.ImagePickerActivity
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.branotro.activity.ActivityResultFunction
import com.vivo.space.branotro.activity.ActivityDataFunction
import com.vivo.space.branotro.activity.ListDataFunction
import com.vivo.space.fenlalin.powercheck.hot.HotCallbackFour
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.session.viewholder.HintViewHolder
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder
import com.vivo.space.forum.session.viewholder.SystemNotifyViewHolder
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.AppInfoUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.math.abs

class SessionDetailActivity : NoticeBaseActivity() {

    /**
     * Serves as the cancel button of the shield confirmation; the AlertDialog closes itself on a
     * button press, so this does nothing more.
     */
    class NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // 不做任何处理
        }
    }

    /**
     * Assigned in onCreate; the inputEnabled setter checks isInitialized so that assigning it
     * before then does not throw.
     */
    lateinit var viewBinding: SpaceForumActivitySessionDetailLayoutBinding

    /**
     * Its items list is edited directly by this class, with each add, remove or move followed by
     * the matching notify call. It stays null until onCreate builds it, and the handlers return
     * early while it is null.
     */
    var adapter: SmartRecyclerViewBaseAdapter? = null

    val sessionViewModel: SessionDetailViewModel by viewModels()

    val shieldedUserViewModel: ForumShiledUserViewModel by viewModels()

    /** The other user's openId, filled by the route's Autowired injector. */
    @JvmField
    var openId: String = ""

    /**
     * Starts from the route extra and is replaced by syncPicMsgProgress once the profile query
     * returns; it feeds the title and the rows built by buildUiBeanList.
     */
    var otherUserInfo: UserInfo? = null

    /**
     * Null until syncPicMsgProgress receives a profile whose openId equals currentUserId; until
     * then null is passed to buildUiBeanList.
     */
    var selfUserInfo: UserInfo? = null

    /**
     * The signed-in user's openId, or an empty string when there is none.
     */
    var currentUserId: String = ""

    /**
     * Checked before a text or picture is sent and before the picker opens. It is set from the
     * saved session, from shield results, from the shield status and from the block flow.
     */
    var userBlocked = false

    /** Enables or disables typing and sending; a blocked chat has no input. */
    var inputEnabled = true
        set(value) {
            field = value
            if (::viewBinding.isInitialized) {
                viewBinding.smartInputView.getEditText()?.isEnabled = value
                // Worked example: with inputEnabled true and the text "   ", the trimmed text is
                // empty, so the button stays disabled; typing "hi" would enable it.
                viewBinding.smartInputView.getInputBar().getCommitButton().isEnabled =
                    value && !viewBinding.smartInputView.getEditText()?.text?.trim().isNullOrEmpty()
            }
        }

    /**
     * Read again in onResume, so notifications switched on in system settings are picked up when
     * the user returns.
     */
    var isSystemNotifyEnabled = false

    /**
     * Once true, the notification tip row is not added again for this activity instance; only
     * markNotifyTipShown sets it.
     */
    var isNotifyTipShown = false
        private set

    /**
     * Set only through markMsgListLoaded and never reset.
     */
    var isMsgListLoaded = false
        private set

    /**
     * Null until createConversation runs; it is passed as it is, null included, to the view
     * model's send calls.
     */
    private var conversation: MessageSender? = null

    /**
     * Index of the next history page to load, starting at 0.
     */
    private var pageNum = 0

    private var idVerifyDialog: Dialog? = null

    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * activity reaches STARTED.
     */
    private var pickerLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: openId and otherUserInfo are read below. When no openId extra is given,
        // the one in otherUserInfo is used; when both are missing, openId stays empty.
        `SessionDetailActivity$$ARouter$$Autowired`().inject(this)
        if (openId.isEmpty()) {
            openId = otherUserInfo?.openId.orEmpty()
        }
        currentUserId = UserInfoManager.getInstance().openId.orEmpty()
        viewBinding = SpaceForumActivitySessionDetailLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        SmartInputView.attach(viewBinding.smartInputView, this, viewBinding.inputEditText)
        viewBinding.title.text = otherUserInfo?.nickName.orEmpty()
        // Captured here and refreshed in onResume; MessageUpdateCollector uses it to decide
        // whether to add the notification tip row.
        isSystemNotifyEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()

        val listAdapter = SmartRecyclerViewBaseAdapter(
            listOf(
                HintViewHolder.HintViewHolderCreator(),
                SystemNotifyViewHolder.SystemNotifyViewHolderFactory(),
                MineTextMsgViewHolder.Creator(),
                MineLongPicMsgViewHolder.Creator(),
                MineSquarePicMsgViewHolder.Creator(),
                MineShortPicMsgViewHolder.Creator(),
                OthersTextMsgViewHolder.TextMsgCreator(),
                OtherLongPicMsgViewHolder.LongPicMsgCreator(),
                OtherSquarePicMsgViewHolder.SquarePicMsgCreator(),
                OtherShortPicMsgViewHolder.ShortPicMsgCreator(),
                OthersAppMsgViewHolder.AppMsgCreator()
            )
        )
        listAdapter.addListener(ResendMessageListener(this))
        listAdapter.addListener(SessionRetryListener(this))
        listAdapter.addListener(TextMessageActionListener(this))
        listAdapter.addListener(PicMessageActionListener(this))
        listAdapter.addListener(GroupInvitationListener(this))
        adapter = listAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.setRefreshHeader(SessionRefreshHeader(this))
        viewBinding.recyclerView.adapter = listAdapter
        // A pull-to-refresh gesture loads the next older page.
        viewBinding.recyclerView.setRefreshListener { loadMessagePage() }
        viewBinding.recyclerView.setOnTouchListener(SessionTouchListener(this))

        viewBinding.back.setOnClickListener(ShareDismissClickListener(this, 1))
        viewBinding.more.setOnClickListener(ShareNavigationClickListener(this, 3))
        viewBinding.smartInputView.getInputBar().getCommitButton().setOnClickListener(SwitchClickListener(this, 0))
        viewBinding.smartInputView.getInputBar().getSelectImageIv().setOnClickListener(NavigationClickListener(this, 1))
        viewBinding.smartInputView.getEditText()?.addTextChangedListener(SessionInputTextWatcher(this))
        // Starts disabled because the input is still empty.
        viewBinding.smartInputView.getInputBar().getCommitButton().isEnabled = false

        // Only RESULT_OK is handled. Each picked item is sent as a separate picture message in
        // list order, and a missing list sends nothing.
        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val picked = result.data?.getParcelableArrayListExtra<PickedMedia>("image_picker_result_key")
                picked?.forEach { sendPicture(it) }
            }
        }

        val draftLoaded = SessionFunctionAdapter(this, 0)
        sessionViewModel.sessionLiveData.observe(this, Observer { draftLoaded.invoke(it) })
        val incoming = ActivityResultFunction(this, 3)
        // Each message in a list is handed one at a time to the same handler that the live stream
        // below feeds.
        sessionViewModel.messageLiveData.observe(this, Observer { list -> list.forEach { incoming.invoke(it) } })
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts on each
            // start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { ForumPersonalMessageHelper.receivedMessage.collect { incoming.invoke(it) } }
        }
        val picData = ListDataFunction(this, 3)
        sessionViewModel.sendMsgLiveData.observe(this, Observer { picData.invoke(it) })
        val progress = ActivityDataFunction(this, 2)
        sessionViewModel.listBeanLiveData.observe(this, Observer { progress.invoke(it) })
        val uploaded = ForwardingFunction2(this, 1)
        sessionViewModel.failDownPicStatusLiveData.observe(this, Observer { uploaded.invoke(it) })
        val shieldChanged = HotCallbackThree(this, 2)
        shieldedUserViewModel.shieldResult.observe(this, Observer { shieldChanged.invoke(it) })
        val shieldStatus = HotCallbackTwo(this, 2)
        shieldedUserViewModel.sessionShieldStatus.observe(this, Observer { shieldStatus.invoke(it) })
        val conversationCreator = HotCallbackFour(this, 1)
        // Invoked right away with openId rather than waiting for an event.
        conversationCreator.invoke(openId)

        lifecycleScope.launch { observeMessages() }
        handleMsg()
        initLiveDataObserve()

        // Only the other user's openId is requested here.
        sessionViewModel.queryUserInfoByOpenIds(arrayOf(openId))
        sessionViewModel.viewModelScope.launch { sessionViewModel.queryUnSendText(openId) }
        // The first call loads page 0.
        loadMessagePage()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed so that a change made in system settings while away takes effect.
        isSystemNotifyEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    /**
     * Loads the next older page (50 messages); each page is prepended by SessionMessageCollector.
     * The messages sent or received since the chat opened shift the older ones further back.
     */
    private fun loadMessagePage() {
        // The page index is taken before the increment, so the first call uses 0. The offset
        // counts message rows beyond the pages already loaded. Example: on the second call (page
        // 1) with 53 message rows, 53 − 1·50 = 3 is passed; with fewer rows than page·50 it clamps
        // to 0. The query runs in viewModelScope, which is not cancelled by a configuration
        // change.
        val page = pageNum++
        val added = maxOf(0, (adapter?.items?.count { it is MsgBaseViewHolder.MsgData } ?: 0) - page * 50)
        sessionViewModel.viewModelScope.launch {
            sessionViewModel.getSessionMessageList(openId, currentUserId, page, added, selfUserInfo, otherUserInfo)
        }
    }

    fun markMsgListLoaded() {
        isMsgListLoaded = true
    }

    fun markNotifyTipShown() {
        isNotifyTipShown = true
    }

    /**
     * Asks for the block list and for this chat's shield state, both for openId.
     */
    fun loadShieldedUsers() {
        shieldedUserViewModel.queryBlockList(openId)
        shieldedUserViewModel.checkSessionShield(openId)
    }

    /** Shows the hint while the list holds no message row. */
    fun updateEmptyView() {
        // Time lines, warnings and the notification tip are not MsgData, so a list holding only
        // such rows still shows the empty hint. Nothing happens before the adapter exists.
        val items = adapter?.items ?: return
        viewBinding.hint.visibility = if (items.none { it is MsgBaseViewHolder.MsgData }) View.VISIBLE else View.GONE
    }

    fun scheduleScrollToBottom() {
        // Posted so that the scroll runs after pending inserts are laid out; the count is read
        // when the runnable runs, and an empty list is not scrolled.
        viewBinding.recyclerView.post {
            val count = adapter?.itemCount ?: 0
            if (count > 0) {
                viewBinding.recyclerView.scrollToPosition(count - 1)
            }
        }
    }

    /**
     * Appends a time line before a new message when the last message row is more than 5 minutes
     * older. Returns true when a hint was added.
     */
    fun addTimeHintIfNeeded(msg: Message): Boolean {
        // Returns false when there is no adapter or no earlier message row, so the first message
        // in a list gets no time line.
        val items = adapter?.items ?: return false
        val last = items.lastOrNull { it is MsgBaseViewHolder.MsgData } as MsgBaseViewHolder.MsgData?
        val lastTime = last?.getMessage()?.timeStamp ?: return false
        // abs allows for timestamps that arrive out of order. Example: last 1,000,000 and new
        // 1,300,001 gives a gap of 300,001 > 300,000, so a line is added; a gap of exactly 300,000
        // adds none.
        if (abs(msg.timeStamp - lastTime) <= TIME_HINT_INTERVAL) {
            return false
        }
        // The hint is appended at the end without a notify call; callers notify at size − 1 and
        // then append the message after it.
        items.add(HintViewHolder.HintData(ForumExtend.formatTimeLabel(msg.timeStamp)))
        return true
    }

    /** Drops a time line left alone at index after the message below it moved away. */
    fun checkHintAt(index: Int) {
        // index is the row about to be removed, which is still in the list. Example: in [msgA,
        // timeline, msgB], index 2 has the timeline before it and nothing after it, so the
        // timeline at 1 is removed and msgB moves to index 1.
        val items = adapter?.items ?: return
        val before = items.getOrNull(index - 1)
        if (before is HintViewHolder.HintData && before.type == HintViewHolder.HintType.TIMELINE) {
            val after = items.getOrNull(index + 1)
            if (after == null || after is HintViewHolder.HintData) {
                removeMessageAt(index - 1)
            }
        }
    }

    fun removeMessageAt(index: Int) {
        val items = adapter?.items ?: return
        // An out-of-range index is ignored without a notify call.
        if (index in items.indices) {
            items.removeAt(index)
            adapter?.notifyItemRemoved(index)
        }
    }

    fun refreshInputBar() {
        viewBinding.smartInputView.hideInput()
    }

    /**
     * Shielding asks for confirmation first, and the confirm listener carries out the change.
     * Unshielding calls doShiled at once, so status is used only in that branch.
     */
    fun changeScreenStatus(otherOpenId: String?, isScreenable: Boolean) {
        val status = if (isScreenable) {
            ForumShiledUserItemViewHolder.ShiledUserStatus.SHIELDED
        } else {
            ForumShiledUserItemViewHolder.ShiledUserStatus.UNSHIELDED
        }
        if (isScreenable) {
            AlertDialog.Builder(this)
                .setMessage(R.string.space_forum_session_dialog_screen_string)
                .setPositiveButton(R.string.space_forum_session_dialog_screen_confirm, ShieldUserClickListener(this))
                .setNegativeButton(R.string.space_forum_exit, NoOpClickListener())
                .show()
        } else {
            shieldedUserViewModel.doShiled(status.status, otherOpenId)
        }
    }

    fun showCopyDeletePopup(textView: TextView, message: Message, position: Int) {
        val content = LayoutInflater.from(this).inflate(R.layout.space_forum_session_detail_copy_and_delete_popup_window, null)
        // A size of -2 is WRAP_CONTENT for both dimensions; true makes the popup focusable.
        val popup = PopupWindow(content, -2, -2, true)
        content.findViewById<View>(R.id.copy)?.setOnClickListener(MessagePopupClickListener(this, message, popup))
        content.findViewById<View>(R.id.delete)?.setOnClickListener(MessagePopupActionListener(this, message, position, popup))
        // Lifted by twice the text's height so the menu sits above the bubble, centred
        // horizontally.
        popup.showAsDropDown(textView, 0, -textView.height * 2, Gravity.CENTER_HORIZONTAL)
    }

    fun showDeletePopup(view: View, message: Message, position: Int) {
        val content = LayoutInflater.from(this).inflate(R.layout.space_forum_session_detail_delete_popup_window, null)
        val popup = PopupWindow(content, -2, -2, true)
        content.findViewById<View>(R.id.delete)?.setOnClickListener(PopupMessageActionListener(this, message, position, popup))
        // Lifted by one view height above the anchor.
        popup.showAsDropDown(view, 0, -view.height, Gravity.CENTER_HORIZONTAL)
    }

    fun previewPicMessage(data: MsgBaseViewHolder.MsgData) {
        val pic = data.getMessage()?.picMessage ?: return
        // Each empty URL falls through to the next. Example: empty originUrl and compressUrl open
        // thumbUrl. A message with no picMessage opens nothing.
        val url = pic.originUrl.ifEmpty { pic.compressUrl.ifEmpty { pic.thumbUrl } }
        val intent = Intent(this, ForumImagePreViewActivity::class.java)
        intent.putExtra("KEY_CLICK_IMAGE_INDEX", 0)
        // A one-item list opened at index 0, keyed by the file's MD5.
        intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", arrayListOf(BigImageObject.ofIdAndUrl(pic.fileMd5, url)))
        startActivity(intent)
    }

    private fun deleteMessage(message: Message, position: Int, popupWindow: PopupWindow) {
        popupWindow.dismiss()
        // The database delete runs in the helper's scope and is not awaited; the row is removed
        // from the list at once.
        ForumPersonalMessageHelper.getScope().launch {
            ForumPersonalMessageHelper.getDatabase().messageDao().deleteById(message.id)
        }
        // A shorter list after checkHintAt means the time line above was removed, so the message
        // has moved up by one. Example: position 5 with an orphaned time line at 4 leads to
        // removing index 4.
        val sizeBefore = adapter?.items?.size ?: 0
        checkHintAt(position)
        removeMessageAt(if ((adapter?.items?.size ?: 0) < sizeBefore) position - 1 else position)
        updateEmptyView()
    }

    private fun sendText() {
        // The same toast and early return guard sendPicture and openImagePicker.
        if (userBlocked) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_block_user_send_hint))
            return
        }
        val editText = viewBinding.smartInputView.getEditText() ?: return
        val text = editText.text?.toString()?.trim().orEmpty()
        // Whitespace-only input sends nothing, and the field is left untouched.
        if (text.isEmpty()) {
            return
        }
        val message = Message(fromUser = currentUserId, toUser = openId, type = 1, msgContent = text)
        // The field is cleared before the view model is called, so the text then lives only in
        // message.
        editText.setText("")
        sessionViewModel.sendTextMessage(message, -1, conversation, SystemClock.elapsedRealtime())
    }

    private fun sendPicture(media: PickedMedia) {
        if (userBlocked) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_block_user_send_hint))
            return
        }
        val path = media.path ?: return
        // inJustDecodeBounds reads only the size without decoding pixels; if decoding fails,
        // BitmapFactory sets outWidth and outHeight to -1, and those values go into the
        // PicMessage.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val pic = PicMessage(fileName = path, height = options.outHeight, width = options.outWidth, isOrigin = media.isOrigin)
        val message = Message(fromUser = currentUserId, toUser = openId, type = 4, picMessage = pic)
        sessionViewModel.sendPicMessage(message, -1, conversation, SystemClock.elapsedRealtime())
    }

    private fun saveDraft() {
        val draft = viewBinding.smartInputView.getEditText()?.text?.toString().orEmpty()
        // The text and openId are copied before launching, and the helper's scope is not tied to
        // this activity, so the save can finish after the activity has finished. An empty input is
        // saved as an empty draft.
        val otherId = openId
        ForumPersonalMessageHelper.getScope().launch { updateUnSendText(otherId, draft) }
    }

    /**
     * Static entry points that take the activity as a parameter; the callback and listener classes
     * use them to reach private members such as conversation, deleteMessage and pickerLauncher.
     */
    companion object {

        /**
         * 300,000 ms is five minutes.
         */
        private const val TIME_HINT_INTERVAL = 300000L

        @JvmStatic
        fun isUserBlocked(activity: SessionDetailActivity): Boolean = activity.userBlocked

        @JvmStatic
        fun getConversation(activity: SessionDetailActivity): MessageSender? = activity.conversation

        @JvmStatic
        fun getShieldedUserViewModel(activity: SessionDetailActivity): ForumShiledUserViewModel =
            activity.shieldedUserViewModel

        @JvmStatic
        fun cancelIdVerifyDialog(activity: SessionDetailActivity) {
            // Clearing the reference keeps a later call from dismissing the same dialog again; it
            // does nothing when no dialog is set.
            activity.idVerifyDialog?.dismiss()
            activity.idVerifyDialog = null
        }

        @JvmStatic
        fun onDeleteMenuItemClick(activity: SessionDetailActivity, message: Message, position: Int, popupWindow: PopupWindow) {
            activity.deleteMessage(message, position, popupWindow)
        }

        @JvmStatic
        fun onDeleteMenuItemTap(activity: SessionDetailActivity, message: Message, position: Int, popupWindow: PopupWindow) {
            activity.deleteMessage(message, position, popupWindow)
        }

        /** Puts a saved draft back into the input. */
        @JvmStatic
        fun onSessionDraftLoaded(activity: SessionDetailActivity, session: Session?) {
            val draft = session?.msgDraft.orEmpty()
            if (draft.isNotEmpty()) {
                activity.viewBinding.smartInputView.getEditText()?.apply {
                    setText(draft)
                    // Places the cursor after the restored draft.
                    setSelection(draft.length)
                }
            }
            // This only sets userBlocked to true and leaves inputEnabled as it is, so blocked
            // sends are stopped by the userBlocked checks. Other statuses never clear it here.
            if (session != null && session.blockStatus == 1) {
                activity.userBlocked = true
            }
        }

        @JvmStatic
        fun sendTextMessage(activity: SessionDetailActivity) {
            activity.sendText()
        }

        @JvmStatic
        fun copyMessageText(activity: SessionDetailActivity, message: Message, popupWindow: PopupWindow) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message.msgContent))
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_copyed))
            popupWindow.dismiss()
        }

        @JvmStatic
        fun openImagePicker(activity: SessionDetailActivity) {
            if (activity.userBlocked) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_block_user_send_hint))
                return
            }
            // Nothing happens if the launcher has not been registered.
            activity.pickerLauncher?.launch(Intent(activity, ImagePickerActivity::class.java))
        }

        @JvmStatic
        fun saveDraftAndExit(activity: SessionDetailActivity) {
            // The draft is saved before finish, in a scope that finishing does not cancel.
            activity.saveDraft()
            activity.finish()
        }

        @JvmStatic
        fun showMoreDialog(activity: SessionDetailActivity) {
            // The fourth argument reflects the current block state, so the dialog is built for the
            // state at the moment it opens.
            SessionDetailReportDialog(activity, activity, activity, !activity.userBlocked, activity.openId).showOptions()
        }

        /** A message received from the other user is appended to the list. */
        @JvmStatic
        fun handleIncomingMessage(activity: SessionDetailActivity, message: Message) {
            val listAdapter = activity.adapter ?: return
            // Only messages sent by this chat's partner are shown; everything else is dropped.
            if (message.fromUser != activity.openId) {
                return
            }
            // The time line is appended and notified before the message rows, so it sits above
            // them.
            if (activity.addTimeHintIfNeeded(message)) {
                listAdapter.notifyItemInserted(listAdapter.items.size - 1)
            }
            listAdapter.items.addAll(
                activity.sessionViewModel.buildUiBeanList(listOf(message), activity.currentUserId, activity.openId,
                    activity.selfUserInfo, activity.otherUserInfo, true)
            )
            listAdapter.notifyItemInserted(listAdapter.items.size - 1)
            activity.updateEmptyView()
            // The view scrolls to the newest row after the layout pass.
            activity.scheduleScrollToBottom()
        }

        /** Replaces the picture message rows whose data changed (for example a finished download). */
        @JvmStatic
        fun syncPicMessageData(activity: SessionDetailActivity, list: List<Message>) {
            val listAdapter = activity.adapter ?: return
            // Every row whose message id matches is updated in place on the shared Message object,
            // then rebound.
            list.forEach { changed ->
                listAdapter.items.forEachIndexed { index, item ->
                    val old = (item as? MsgBaseViewHolder.MsgData)?.getMessage()
                    if (old != null && old.id == changed.id) {
                        old.picMessage = changed.picMessage
                        old.sendStatus = changed.sendStatus
                        listAdapter.notifyItemChanged(index)
                    }
                }
            }
        }

        /** Each loaded profile is matched to its side of the chat by openId. */
        @JvmStatic
        fun syncPicMsgProgress(activity: SessionDetailActivity, list: List<ForumQueryUserInfoServerBean.DataBean.ListBean>) {
            // Profiles that match neither side are ignored; if currentUserId equals openId, the
            // first branch wins.
            list.forEach {
                val user = UserInfo(it.openId, it.avatar, it.bbsName, it.userType, designationName = it.designationName, designationTypeIcon = it.designationTypeIcon)
                when (it.openId) {
                    activity.currentUserId -> activity.selfUserInfo = user
                    activity.openId -> activity.otherUserInfo = user
                }
            }
            // The title changes only when a nickname is present.
            activity.otherUserInfo?.nickName?.let { activity.viewBinding.title.text = it }
            // A full refresh, because any row may show either user's profile.
            activity.adapter?.notifyDataSetChanged()
        }

        /** Applies a picture check status to the listed messages' rows. */
        @JvmStatic
        fun onPicMsgUploaded(activity: SessionDetailActivity, bean: SessionDetailViewModel.FailDownPicStatusBean) {
            val listAdapter = activity.adapter ?: return
            // A set of ids keeps the per-row check constant-time; a row whose message has no
            // picMessage is still rebound.
            val ids = bean.msgList.map { it.id }.toSet()
            listAdapter.items.forEachIndexed { index, item ->
                val msg = (item as? MsgBaseViewHolder.MsgData)?.getMessage()
                if (msg != null && msg.id in ids) {
                    msg.picMessage?.checkStatus = bean.checkStatus
                    listAdapter.notifyItemChanged(index)
                }
            }
        }

        @JvmStatic
        fun createConversation(activity: SessionDetailActivity) {
            activity.conversation = IMManager.INSTANCE.createPairConversation(activity.currentUserId, activity.openId)
        }

        @JvmStatic
        fun onShieldStatusChanged(activity: SessionDetailActivity, bean: ShiledUserResultBean) {
            // Results for other users are ignored. Any action other than the SHIELDED status marks
            // the chat unblocked, and inputEnabled is not changed here.
            if (bean.shieldOpenId == activity.openId) {
                activity.userBlocked = bean.action == ForumShiledUserItemViewHolder.ShiledUserStatus.SHIELDED.status
            }
        }

        @JvmStatic
        fun setShieldStatus(activity: SessionDetailActivity, blocked: Boolean) {
            // Sets both flags together, so typing is blocked along with sending.
            activity.userBlocked = blocked
            activity.inputEnabled = !blocked
        }
    }

    private fun handleMsg() {
        lifecycleScope.launch {
            // Collection restarts on each start; a new MessageUpdateCollector is built for each
            // run.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                //监听更新消息
                sessionViewModel.downloadFlow.collect(MessageUpdateCollector(this@SessionDetailActivity))
            }
        }
    }

    private fun initLiveDataObserve() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection restarts on each start, like handleMsg.
                shieldedUserViewModel.shieldEvents.collect(BlockStateCollector(this@SessionDetailActivity))
            }
        }
    }

    private class MessageUpdateCollector(private val activity: SessionDetailActivity) : FlowCollector<SessionDetailViewModel.UpdateStatusBean> {
        /**
         * Finds the row for the message, stores the new sendStatus, and then moves it to the end
         * if it was a resend (previous status 2), rebinds it in place, or appends it as a new row
         * when no row exists. After that it appends any warning rows the flags ask for and, once,
         * the notification tip.
         */
        override suspend fun emit(value: SessionDetailViewModel.UpdateStatusBean) {
            activity.apply {
                if (adapter != null) {
                    var updateIndex = value.position
                    //如果是的话 则从后往前找到消息 id 的位置
                    if (updateIndex == -1) {
                        val items = adapter!!.items
                        val iterator = (items as ArrayList<Any?>).listIterator(items.size)
                        while (iterator.hasPrevious()) {
                            val entry = iterator.previous()
                            if (entry is MsgBaseViewHolder.MsgData) {
                                if (entry.getMessage()?.id == value.keyId) {
                                    // After previous() returns an element, nextIndex() is that
                                    // element's index. Example: with 10 items, the first
                                    // previous() returns index 9 and nextIndex() gives 9.
                                    updateIndex = iterator.nextIndex()
                                    break
                                }
                            }
                        }
                    }

                    if (updateIndex != -1) {
                        // The row at the given position is cast to MsgData, so a supplied position
                        // must point at a message row.
                        val msgData = ((adapter!!.items as ArrayList<*>)[updateIndex] as MsgBaseViewHolder.MsgData)
                        // The old status is read before it is overwritten, so that a resend can be
                        // recognised.
                        val preStatus = msgData.getMessage()?.sendStatus
                        msgData.getMessage()?.sendStatus = value.sendStatus
                        //特殊处理重发数据
                        if (preStatus == 2) {
                            //重发需要将数据移动到最后
                            if (addTimeHintIfNeeded(value.msg)) {
                                // The time line for the resent message is appended before the row
                                // moves to the end.
                                adapter?.notifyItemInserted((adapter!!.items as ArrayList<*>).size - 1)
                            }
                            ForumExtend.handleVideoRoute("repostMsg updateIndex = $updateIndex", "SessionDetailActivity")
                            // Removing an orphaned time line above the old spot can shift the row,
                            // so the loop below finds it again by id instead of reusing
                            // updateIndex.
                            checkHintAt(updateIndex)
                            val items = adapter!!.items
                            var foundIndex = -1
                            val iterator = (items as ArrayList<*>).listIterator(items.size)
                            while (iterator.hasPrevious()) {
                                val entry = iterator.previous()
                                if (entry is MsgBaseViewHolder.MsgData) {
                                    if ((entry as MsgBaseViewHolder.MsgData).getMessage()?.id == value.keyId) {
                                        foundIndex = iterator.nextIndex()
                                        break
                                    }
                                }
                            }

                            val items2 = adapter!!.items as ArrayList<Any?>
                            // The row is moved only when it was found.
                            if (foundIndex in 0 until items2.size) {
                                val msgData1 = items2[foundIndex]
                                items2.removeAt(foundIndex)
                                items2.add(msgData1)
                            }
                            adapter!!.notifyItemMoved(foundIndex, (adapter!!.items as ArrayList<*>).size - 1)
                            // Every row from the old index to the end is rebound. Example: [m1,
                            // timeline, m2, m3] with m2 at 2 becomes [m1, timeline, m3, m2], so
                            // range 2..3 is rebound.
                            adapter!!.notifyItemRangeChanged(foundIndex, (adapter!!.items as ArrayList<*>).size - foundIndex)
                            scheduleScrollToBottom()
                        } else {
                            adapter!!.notifyItemChanged(updateIndex)
                        }
                    } else {
                        // No row with this id exists, so the message is appended as a new row
                        // after any needed time line.
                        if (addTimeHintIfNeeded(value.msg)) {
                            adapter?.notifyItemInserted((adapter!!.items as ArrayList<*>).size - 1)
                        }
                        val items = adapter!!.items
                        (items as ArrayList<Any?>).addAll(sessionViewModel.buildUiBeanList(listOf(
                            value.msg), currentUserId, openId, selfUserInfo, otherUserInfo, false))
                        adapter!!.notifyItemInserted((adapter!!.items as ArrayList<*>).size - 1)
                        scheduleScrollToBottom()
                    }
                    // The flags are nullable, so null counts as false. More than one warning row
                    // can be appended for a single update.
                    if (value.sendStatus == 2 && value.isBlockedToFail == true) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_block_by_user), HintViewHolder.HintType.BLOCKED))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    if (value.sendStatus == 3) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_msg_check_failed), HintViewHolder.HintType.CHECK_FAILED))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    if (value.sendStatus == 2 && value.isUserHighRisk == true) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_zone_message_risk_failed), HintViewHolder.HintType.RISK))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    if (value.sendStatus == 1 && value.isShowUpperLimitHint == true) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_zone_message_upper_limit), HintViewHolder.HintType.RISK))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    if (value.sendStatus == 2 && value.isShowUpperLimitFailed == true) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_zone_message_upper_limit_failed), HintViewHolder.HintType.RISK))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    updateEmptyView()
                    // The tip appears at most once per activity instance, only on devices that
                    // pass the isVivoPhone check and only while system notifications are off. It
                    // is added after updateEmptyView; since it is not a message row, it would not
                    // change the empty state anyway.
                    if (AppInfoUtils.isVivoPhone()
                        && !isSystemNotifyEnabled
                        && !isNotifyTipShown) {
                        ForumExtend.handleVideoRoute("handleMsg updateMsg notify permission", "SessionDetailActivity")
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(SystemNotifyViewHolder.SystemNotifyItemType())
                        adapter!!.notifyItemInserted(items.size - 1)
                        markNotifyTipShown()
                    }
                }
            }
        }
    }

    private class BlockStateCollector(private val activity: SessionDetailActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The state flags are updated before any view work, so sends are blocked even when
            // there is no adapter.
            activity.userBlocked = value
            activity.inputEnabled = !value
            activity.apply {
                // Without an adapter no hint row can be added; only the scroll is scheduled.
                if (adapter == null) {
                    scheduleScrollToBottom()
                    return
                }
                if (value) {
                    viewBinding.blockLabel.visibility = View.VISIBLE
                    adapter?.run {
                        val items = adapter!!.items as ArrayList<Any?>
                        // Every true value appends another BLOCK hint at the end.
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_block_user_hint), HintViewHolder.HintType.BLOCK))
                        adapter!!.notifyItemInserted(items.size - 1)
                    }
                } else {
                    viewBinding.blockLabel.visibility = View.GONE
                    adapter?.run {
                        val items = adapter!!.items
                        val lastIndex = items.size - 1
                        val item = items[lastIndex]
                        // Only a BLOCK hint in the last position is removed; one that has later
                        // rows after it stays.
                        if (item is HintViewHolder.HintData && item.type == HintViewHolder.HintType.BLOCK) {
                            removeMessageAt(items.size - 1)
                        }
                    }
                }
                // A list that holds only hint rows still counts as empty.
                updateEmptyView()
                scheduleScrollToBottom()
            }
        }
    }
}
