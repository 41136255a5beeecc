/*
 * Shows a bottom-sheet invitation card for one group chat and lets the user open the chat or apply
 * to join it. onCreate reads the group id, inflates the layout and registers two view-model
 * observers. Only then does it request the card data. Card data is cached in groupInfo and
 * rendered by bindGroupInfo, which also picks the action button's text, colour and enabled state.
 * A button click either opens the chat detail or starts a login-gated join request. The join
 * result patches groupInfo, re-renders the card, then navigates or shows a toast, and finally
 * broadcasts the result on EventBus.
 */
package com.vivo.space.forum.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumGroupChatInvitationCardDialogLayoutBinding
import com.vivo.space.forum.entity.ForumApplyJoinGroupResultBean
import com.vivo.space.forum.forummsg.GroupInfoBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.viewmodel.ForumGroupChatViewModel
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import account2.LoginHelper
import app.dimen.ForumLinkUtils
import app.dimen.ResourceUtils
import app.anim.SpaceBottomSheetDialog
import org.greenrobot.eventbus.EventBus

/**
 * @title 群聊邀请卡片Bottomsheet
 * @description 群聊邀请卡片BottomSheetDialogFragment；
 */
class ForumGroupChatInvitationCardBottomSheetDialogFragment : SpaceVBottomSheetDialogFragment() {

    private lateinit var binding: SpaceForumGroupChatInvitationCardDialogLayoutBinding
    private val viewModel by viewModels<ForumGroupChatViewModel>()
    /**
     * Set once in onCreate; a missing "groupId" argument becomes an empty string, and that empty
     * id is still requested.
     */
    private lateinit var groupId: String
    /**
     * Null until the card data arrives. The bind, click and join-result paths all read it, and
     * onJoinResultChanged changes its joined and applyStatus flags in place.
     */
    private var groupInfo: GroupInfoBean? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): SpaceBottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setSheetBackgroundColor(
            ResourceUtils.getColor2(
                com.vivo.space.lib.R.color.transparent
            )
        )
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupId = arguments?.getString("groupId") ?: ""
        enableCanceledOnTouchOutside(true)
        setCancelable(true)
        // The binding is inflated in onCreate and handed to setContentView, so it exists before
        // any observer can call bindGroupInfo.
        binding =
            SpaceForumGroupChatInvitationCardDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        /**
         * 监听群聊邀请卡片信息。
         */
        viewModel.groupCardData.observe(this) {
            groupInfo = it
            bindGroupInfo(it)
        }
        /**
         * 监听申请加入群聊的结果
         */
        viewModel.applyJoinResult.observe(this) {
            onJoinResultChanged(it)
        }

        // Runs after both observers are registered, so the response reaches the groupCardData
        // observer.
        viewModel.requestGroupChatCardInfo(groupId)

        /**
         * 进群按钮监听。
         */
        binding.chatBtn.setOnClickListener {
            onActionButtonClick()
        }

        /**
         * 群主监听。
         */
        binding.chatGroupOwnerLayout.setOnClickListener {
            onNoticeClick()
        }

    }

    /**
     * Accepts null: the images are skipped and the owner and intro texts are set to null. The
     * button then falls through every check to the enabled "apply" state, because each comparison
     * against a literal is false for null.
     */
    private fun bindGroupInfo(groupInfo: GroupInfoBean?) {
        context?.let {
            if (groupInfo != null) {
                if (groupInfo.icon != null) {
                    ForumExtend.loadStaticImage(
                        groupInfo.icon, it, binding.chatAvatar, false
                    )
                }
            }
        }

        binding.chatName.text = String.format(
            ResourceUtils.getString2(R.string.space_forum_session_other_app_mag_card_group_name),
            groupInfo?.name,
            groupInfo?.memberNum,
        )

        context?.let {
            if (groupInfo != null) {
                groupInfo.groupOwner?.avatar?.let { avatar ->
                    ForumExtend.loadStaticImage(
                        avatar, it, binding.groupOwnerAvatar, false
                    )
                }
            }
        }

        binding.groupOwnerName.text = groupInfo?.groupOwner?.name
        binding.chatIntroduction.text = groupInfo?.desc

        // 1 shows the official badge and 2 the gold badge; any other value, including null, hides
        // the badge view.
        val icon = groupInfo?.groupOwner?.designationTypeIcon
        when (icon) {
            1 -> {
                binding.groupOwnerAvatarIcon.visibility = View.VISIBLE
                binding.groupOwnerAvatarIcon.setImageResource(R.drawable.space_forum_official_icon)
            }

            2 -> {
                binding.groupOwnerAvatarIcon.visibility = View.VISIBLE
                binding.groupOwnerAvatarIcon.setImageResource(R.drawable.space_forum_gold_start)
            }

            else -> {
                binding.groupOwnerAvatarIcon.visibility = View.GONE
            }
        }

        // The checks run in priority order: dissolved (disabled), then no review needed or already
        // joined ("go chat", enabled), then already applied (disabled), else "apply" (enabled).
        // For example, groupStatus true, joinCheck true, joined false and applyStatus true selects
        // the third, disabled branch.
        if (groupInfo?.groupStatus == false) {
            binding.chatBtn.setButtonText(
                ResourceUtils.getString2(
                    R.string.space_forum_person_group_chat_already_dissolve
                )
            )
            binding.chatBtn.setFillColor(
                ResourceUtils.getColor2(
                    R.color.space_forum_color_4d415FFF
                )
            )
            binding.chatBtn.isEnabled = false
        } else if (groupInfo?.joinCheck == false || groupInfo?.joined == true) {
            binding.chatBtn.setButtonText(ResourceUtils.getString2(R.string.space_forum_person_mine_go_chat))
            binding.chatBtn.setFillColor(
                ResourceUtils.getColor2(
                    R.color.space_forum_color_415FFF
                )
            )
            binding.chatBtn.isEnabled = true
        } else if (groupInfo?.applyStatus == true) {
            binding.chatBtn.setButtonText(
                ResourceUtils.getString2(
                    R.string.space_forum_person_send_apply_join_group_chat
                )
            )
            binding.chatBtn.setFillColor(
                ResourceUtils.getColor2(
                    R.color.space_forum_color_4d415FFF
                )
            )
            binding.chatBtn.isEnabled = false
        } else {
            binding.chatBtn.setButtonText(ResourceUtils.getString2(R.string.space_forum_person_apply_join_group_chat))
            binding.chatBtn.setFillColor(
                ResourceUtils.getColor2(
                    R.color.space_forum_color_415FFF
                )
            )
            binding.chatBtn.isEnabled = true
        }
    }

    /**
     * 打开群主的个人主页。
     */
    private fun onNoticeClick() {
        context?.let {
            groupInfo?.groupOwner?.openId?.let { it1 ->
                ForumRouterHelper.openPersonalPage(
                    it,
                    it1,
                )
            }
        }
    }

    /**
     * 按钮点击。
     */
    fun onActionButtonClick() {
        // Joined members go straight to the chat detail screen, and the sheet closes.
        if (groupInfo?.joined == true) {
            context?.let {
                ForumLinkUtils.openGroupChatDetail(
                    it,
                    groupInfo?.groupId,
                    groupInfo?.icon,
                    groupInfo?.name,
                    groupInfo?.memberNum.toString()
                )
            }
            dismiss()
        } else if (groupInfo?.joinCheck == false || groupInfo?.applyStatus == false) {
            LoginHelper.getInstance()
                .runWithoutTag(context, this, "applyJoinGroupChat", groupInfo?.groupId ?: "")
        }
    }

    /**
     * 执行进群申请。
     */
    @Suppress("SpellCheckingInspection")
    @ReflectionMethod
    fun applyJoinGroupChat(groupId: String?) {
        // A null id is sent as an empty string.
        viewModel.applyJoinGroupChat(groupId ?: "")
    }

    /**
     * 处理进群申请结果回调。
     */
    private fun onJoinResultChanged(bean: ForumApplyJoinGroupResultBean) {
        // Copying the server flags into the cached groupInfo makes the rebind below choose the
        // matching button branch. If groupInfo is null, both assignments are skipped and the card
        // renders as empty.
        groupInfo?.joined = bean.joined
        groupInfo?.applyStatus = bean.applied

        bindGroupInfo(groupInfo)
        // After a successful join the user goes straight to the chat. Otherwise the application is
        // pending, so the sheet stays open with the now-disabled button and shows the
        // apply-success toast.
        if (groupInfo?.joined == true) {
            context?.let {
                ForumLinkUtils.openGroupChatDetail(
                    it, groupInfo?.groupId, groupInfo?.icon, groupInfo?.name, groupInfo?.memberNum.toString()
                )
            }
            dismiss()
        } else {
            ForumExtend.showToast(
                null,
                ResourceUtils.getString2(R.string.space_forum_apply_join_group_chat_success_toast),
            )
        }
        // Posted in both outcomes, after the card has been updated.
        EventBus.getDefault().post(bean)
    }

    /**
     * These static entry points mirror the two observer lambdas in onCreate. Being in the
     * companion, they can reach the private state and handler, and they return Unit typed as Any
     * for Java callers.
     */
    companion object {
        /** The join request's result (the observer, for the Java callback): card and event updated. */
        @JvmStatic
        fun onJoinResultChanged(fragment: ForumGroupChatInvitationCardBottomSheetDialogFragment, bean: ForumApplyJoinGroupResultBean): Any {
            fragment.onJoinResultChanged(bean)
            return Unit
        }

        /** The card data arrived (the observer, for the Java callback): kept and shown. */
        @JvmStatic
        fun onGroupInfoChanged(fragment: ForumGroupChatInvitationCardBottomSheetDialogFragment, info: GroupInfoBean?): Any {
            // Has the same effect as the groupCardData observer: it caches the card data, then
            // renders it.
            fragment.groupInfo = info
            fragment.bindGroupInfo(info)
            return Unit
        }
    }
}
