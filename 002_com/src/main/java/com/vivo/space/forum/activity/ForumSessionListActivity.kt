package com.vivo.space.forum.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.DeleteRingtonePlayer
import blur.navigation.BlurEffectManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.im.pb.`ImBase$IM_MSG_TYPE` as ImMsgType
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivitySessionListBinding
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean
import com.vivo.space.forum.session.SessionDetailViewModel
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumExtend.loadStaticImage
import com.vivo.space.forum.viewmodel.BlockListQueryCallback
import com.vivo.space.forum.viewmodel.ForumMsgSessionListViewModel
import com.vivo.space.forum.widget.ForumCommonReportDialog
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import app.im2.IMManager
import app.lifecycle.ActivityStack
import route.RouterHelper
import app.threading.AppThreadPool

@Route(path = "/forum/imSessionList")
class ForumSessionListActivity : ForumBaseActivity(), ForumCommonReportDialog.ReportActionListener {
    companion object {
        const val DEFAULT_FLAG = 0

        /** The delete confirmation: the session goes and the delete sound plays. */
        @JvmStatic
        fun deleteSessionAndDismiss(activity: ForumSessionListActivity, session: Session, dialog: DialogInterface?) {
            ForumMsgSessionListViewModel.deleteSessionByOpenId(session)
            dialog?.dismiss()
            if (activity.progressDialogHelper == null) {
                activity.progressDialogHelper = DeleteRingtonePlayer(0)
            }
            activity.progressDialogHelper?.playDeleteRingtone()
        }

        @JvmStatic
        fun onSessionListChanged(activity: ForumSessionListActivity, sessions: List<Session>): Any {
            activity.submitSessions(sessions)
            return Unit
        }

        @JvmStatic
        fun applyUserInfoList(activity: ForumSessionListActivity, userInfos: List<ForumQueryUserInfoServerBean.DataBean.ListBean>): Any {
            activity.applyUserInfoList(userInfos)
            return Unit
        }
    }

    lateinit var binding: SpaceForumActivitySessionListBinding

    private var adapter: RecyclerViewQuickAdapter<Session>? = null
    private var isManageMode = false
    private var swipeDeleteHelper: BlurEffectManager? = null
    private var progressDialogHelper: DeleteRingtonePlayer? = null
    private val sessions = ArrayList<Session>()

    val viewModel by viewModels<ForumMsgSessionListViewModel>()
    private val sessionDetailViewModel by viewModels<SessionDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumActivitySessionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        ForumExtend.disableChangeAnimations(binding.sessionList)
        binding.simpleTitleBar.setNavigationOnClickListener {
            finish()
        }
        adapter = object : RecyclerViewQuickAdapter<Session>(sessions) {
            override fun getLayoutId(viewType: Int): Int =
                R.layout.space_forum_session_list_view_holder

            override fun onBindData(viewHolder: RecyclerViewQuickAdapter.VH, item: Session, position: Int) {
                val session = item
                val avatarIv =
                    viewHolder.getView(R.id.avatar_iv) as ImageView
                val nickName =
                    viewHolder.getView(R.id.nick_name) as TextView
                val msgContent =
                    viewHolder.getView(R.id.msg_content) as FaceTextView
                val timeTv =
                    viewHolder.getView(R.id.time_tv) as TextView
                val unreadIcon =
                    viewHolder.getView(R.id.unread_icon) as View
                val blueVIcon =
                    viewHolder.getView(R.id.blue_v_icon) as ImageView
                val rootLayout = viewHolder.getView(R.id.root_layout) as ViewGroup
                val dividerLine = viewHolder.getView(R.id.divider_line) as View
                LibExtendHelper.setViewNightMode(DEFAULT_FLAG, dividerLine)
                if (LibExtendHelper.isContextNightMode(this@ForumSessionListActivity)) {
                    dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_24ffffff)
                } else {
                    dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_f2f2f2)
                }
                val userInfo = session.userInfo
                if (userInfo != null) {
                    val avatarUrl = userInfo.avatar
                    if (avatarUrl.isNullOrEmpty()) {
                        avatarIv.setImageResource(R.drawable.space_forum_default_user_avator)
                    } else {
                        userInfo.avatar?.let {
                            loadStaticImage(it, this@ForumSessionListActivity, avatarIv, false)
                        }
                    }
                    nickName.text = userInfo.nickName
                    val type = userInfo.designationTypeIcon
                    when (type) {
                        1 -> {
                            blueVIcon.visibility = View.VISIBLE
                            blueVIcon.setImageResource(R.drawable.space_forum_official_icon_large)
                        }

                        2 -> {
                            blueVIcon.visibility = View.VISIBLE
                            blueVIcon.setImageResource(R.drawable.space_forum_gold_start)
                        }

                        else -> {
                            blueVIcon.visibility = View.GONE
                        }
                    }

                } else {
                    nickName.text = ""
                    avatarIv.setImageResource(com.vivo.space.lib.R.drawable.space_lib_default_pingpai)
                    viewModel.queryUserInfoByopenIds(session.otherOpenId)
                }
                if (session.unReadMsgNum > DEFAULT_FLAG) {
                    unreadIcon.visibility = View.VISIBLE
                } else {
                    unreadIcon.visibility = View.GONE
                }
                // to session detail
                viewHolder.itemView.setOnClickListener(ForumClickListener(session, 0))

                if (session.blockStatus == 1) {
                    msgContent.text = ResourceUtils.getString2(R.string.space_forum_blacklist_session)
                    ForumExtend.setAlphaRecursive(rootLayout, 0.6f)
                } else {
                    val message = session.message
                    if (message != null) {
                        when (message.type) {
                            ImMsgType.IM_MSG_TYPE_PICTURE_VALUE -> {
                                msgContent.text = ResourceUtils.getString2(R.string.space_forum_msg_image_hint)
                            }

                            ImMsgType.IM_MSG_TYPE_TEXT_VALUE -> {
                                msgContent.setPicRate(textSizeRatio)
                                ForumExtend.setFormattedText(msgContent, message.msgContent)
                            }

                            ImMsgType.IM_MSG_TYPE_APP_VALUE -> {
                                msgContent.setPicRate(textSizeRatio)
                                ForumExtend.setFormattedText(msgContent, ForumExtend.getGroupInviteHint(message.msgContent))
                            }

                            else -> {
                                msgContent.text = ""
                            }
                        }
                    } else {
                        msgContent.text = ""
                        timeTv.text = ""
                    }
                    ForumExtend.setAlphaRecursive(rootLayout, 1f)
                }
                timeTv.text = session.message?.timeStamp?.let { ForumExtend.formatTimeLabel(it) }.orEmpty()

                viewHolder.itemView.setOnLongClickListener {
                    onSessionChanged(session)
                    return@setOnLongClickListener true
                }

            }
        }
        with(binding.sessionList) {
            layoutManager = LinearLayoutManager(this@ForumSessionListActivity)
            adapter = this@ForumSessionListActivity.adapter
        }
        viewModel.sessionCount.observe(this) {
        }

        viewModel.hasSession.observe(this) {
            if (it) {
                binding.sessionList.visibility = View.VISIBLE
                binding.loadView.setLoadState(LoadState.SUCCESS)
            } else {
                binding.sessionList.visibility = View.GONE
                binding.loadView.setEmptyText(ResourceUtils.getString2(R.string.space_forum_msg_session_empty))
                binding.loadView.setLoadState(LoadState.EMPTY)
            }
        }
        viewModel.sessions.observe(this) { ForumPersonalSettingsFunction1(this, 0).invoke(it) }
        viewModel.userInfoList.observe(this) { ListResultFunction(this, 0).invoke(it) }
        viewModel.getSessionCnt()
        viewModel.getAllSessionList()
        viewModel.updateAllUserInfo()
        IMManager.INSTANCE.queryConversations(BlockListQueryCallback())
        isManageMode =
            intent.getBooleanExtra("com.vivo.space.spkey.FORUM_SESSION_LIST_TO_MANAGE", false)
        AppThreadPool.getInstance().execute(ForumSessionRefreshTask())
        swipeDeleteHelper = BlurEffectManager(this).apply {
            bindBlurTarget(binding.simpleTitleBar)
            enableBlurEffectByRecyclerView(binding.sessionList)
        }
    }

    private fun applyUserInfoList(userInfos: List<ForumQueryUserInfoServerBean.DataBean.ListBean>) {
        // copies of the shown sessions, so the diff can compare against the unchanged originals
        val oldList = adapter?.getDataList()?.map { Session.copySession(it) }
        val newList = adapter?.getDataList()
        userInfos.forEach { userInfo ->
            oldList?.find { session ->
                session.otherOpenId == userInfo.openId
            }?.let {
                it.userInfo =
                    UserInfo(
                        openId = userInfo.openId,
                        avatar = userInfo.avatar,
                        nickName = userInfo.bbsName,
                        designationName = userInfo.designationName,
                        designationTypeIcon = userInfo.designationTypeIcon
                    )
            }
        }
        adapter?.setDataList(oldList)
        DiffUtil.calculateDiff(ListDiffCallback(newList, oldList)).dispatchUpdatesTo(adapter!!)
    }

    class ListDiffCallback(
            private val oldList: List<Session>?,
            private val newList: List<Session>?
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList!!.size

        override fun getNewListSize(): Int = newList!!.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList!![oldItemPosition]::class == newList!![newItemPosition]::class

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList!![oldItemPosition].otherOpenId == newList!![newItemPosition].otherOpenId) &&
                    (oldList[oldItemPosition].lastMsgId == newList[newItemPosition].lastMsgId) &&
                    (oldList[oldItemPosition].userInfo?.nickName == newList[newItemPosition].userInfo?.nickName) &&
                    (oldList[oldItemPosition].userInfo?.avatar == newList[newItemPosition].userInfo?.avatar) &&
                    (oldList[oldItemPosition].unReadMsgNum == newList[newItemPosition].unReadMsgNum) &&
                    oldList[oldItemPosition].blockStatus == newList[newItemPosition].blockStatus &&
                    oldList[oldItemPosition].userInfo?.designationTypeIcon == newList[newItemPosition].userInfo?.designationTypeIcon
        }
    }

    private fun submitSessions(newSessions: List<Session>) {
        val oldSessions = adapter?.getDataList()
        adapter?.setDataList(newSessions)
        DiffUtil.calculateDiff(ListDiffCallback(oldSessions, newSessions)).dispatchUpdatesTo(adapter!!)
    }

    private val textSizeRatio = 0.8

    override fun onSessionChanged(session: Session) {
        SpaceVDialogBuilder(this, -3).apply {
            setTitle(R.string.space_forum_detail_session_delete)
            setPositiveButton(R.string.space_forum_msg_delete, ForumSessionDeleteListener(this@ForumSessionListActivity, session))
            setNegativeButton(R.string.space_forum_exit) { _, _ -> }
        }.create()?.show()
    }

    override fun onCommentClicked(detailReplyBean: ForumCommentItemBean) {
    }

    override fun onBackPressed() {
        if (isManageMode) {
            RouterHelper
                    .build("/app/vivo_space_tab_activity")
                    .withInt(
                            "com.vivo.space.ikey.PUSH_FRAGEMENT_ID",
                            2
                    )
                    .withBoolean("com.vivo.space.ikey.BACK_TO_RECOMMEND", true)
                    .apply {
                        if (ActivityStack.getInstance().isVivoTabOnTop) {
                            this.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        } else {
                            this.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    }
                    .navigation(this)
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onTopReplyClicked(
            detailReplyBean: ForumCommentItemBean,
            topReply: ForumCommentItemBean.TopReplyDtosBean
    ) {
    }

    override fun onTopReplyShared(
            detailReplyBean: ForumCommentItemBean,
            topReply: ForumCommentItemBean.TopReplyDtosBean
    ) {
    }

    override fun onTopReplyReported(
            detailReplyBean: ForumCommentItemBean,
            topReply: ForumCommentItemBean.TopReplyDtosBean
    ) {
    }

    override fun onTopReplyLongClicked(
            detailReplyBean: ForumCommentItemBean,
            topReply: ForumCommentItemBean.TopReplyDtosBean
    ) {
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.apply {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialogHelper?.stopDeleteRingtone()
    }

}
