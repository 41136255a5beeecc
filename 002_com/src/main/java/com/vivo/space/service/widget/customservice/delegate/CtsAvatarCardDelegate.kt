/*
 * Supplies a shared chat-card frame of avatar, name and content slot, and leaves the card body to
 * subclasses. onCreateViewHolder inflates the container, gets the body from createContentView,
 * adds it to the slot and passes both to createHolder. onBindViewHolder sets up the avatar header
 * and then calls bindContent. Both methods are final, so subclasses shape a card only through the
 * three abstract methods. The header follows the AvatarInfo type: 1 is a human agent, -1 is
 * history and any other value is the robot.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import avatar.AvatarInfo
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCtsAvatarNameContainerBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.utils.ServiceCommonUtil
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder
import app.dimen.ResourceUtils

/**
 * 代理抽象类，通过代理提供通用卡片样式，整体样式为：
 * ****************
 * *   头像 名字    *
 * *   卡片内容     *
 * ****************
 *
 */
abstract class CtsAvatarCardDelegate<H:CtsAvatarCardDelegate.AvatarCardHolder> : CtsBaseDelegate() {

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // 公共容器布局，负责提供共通的“头像 名字”
        val avatarBinding = SpaceServiceCtsAvatarNameContainerBinding.inflate(LayoutInflater.from(context), parent)
        // 业务卡片内容布局载体，负责个性化不同种类卡片内容布局
        val bodyFrameLayout = avatarBinding.cardContentSlot
        // createContentView must return a view without a parent, because addView rejects a child
        // that is already attached.
        val cardContentView = createContentView(context, bodyFrameLayout)
        bodyFrameLayout.addView(cardContentView)
        return createHolder(cardContentView, avatarBinding)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CtsDataItem) {
        // Unchecked cast to the subclass holder type; it holds because every holder comes from
        // createHolder.
        holder as H
        item as CtsDataItem
        // Card width is reapplied on every bind: the card takes the chat row's full width.
        holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // ServiceResolveDelegate cards keep the avatar's space reserved (INVISIBLE) but remove the
        // name (GONE) and the slot's top margin.
        if (this is ServiceResolveDelegate) {
            holder.binding.avatarImg.visibility = View.INVISIBLE
            holder.binding.avatarName.visibility = View.GONE
            val params = holder.binding.cardContentSlot.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            holder.binding.cardContentSlot.layoutParams = params
        } else {
            // All other cards show both avatar views and use the dp5 dimension as the slot's top
            // margin.
            bindAvatar(holder, item)
            holder.binding.avatarImg.visibility = View.VISIBLE
            holder.binding.avatarName.visibility = View.VISIBLE
            val params = holder.binding.cardContentSlot.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = holder.itemView.context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5)
            holder.binding.cardContentSlot.layoutParams = params
        }
        bindContent(holder, item)
    }

    private fun bindAvatar(holder: H, item: CtsDataItem) {
        val imageView = holder.binding.avatarImg
        val nameView = holder.binding.avatarName

        // A missing AvatarInfo falls back to AvatarInfo(0, 30); type 0 matches neither 1 nor -1,
        // so the robot header is shown.
        var avatarInfo = item.avatarInfo
        if (avatarInfo == null) {
            val viewType = item.itemViewType
            LogUtils.e(TAG, "bindAvatar avatarInfo is null, fallback to robot, viewType=${viewType} msgType=${item.msgType}")
            avatarInfo = AvatarInfo(0, 30)
        }
        // source is only used in the log line below.
        val source = when (avatarInfo.type) {
            1 -> "people"
            -1 -> "history"
            else -> "robot"
        }
        LogUtils.e(TAG, "bindAvatar source=$source isExclusive=${avatarInfo.isCustomAvatar} avatarUrl=${avatarInfo.avatarUrl} agentName=${avatarInfo.agentName} randomIndex=${avatarInfo.randomIndex} viewType=${item.itemViewType} msgType=${item.msgType}")
        ThemeUtils.applyTheme(0, imageView)
        if(avatarInfo.type == 1){
            // 人工客服
            val avatarName = avatarInfo.agentName
            // An empty agent name is replaced by the default people name string.
            nameView.text =
                if(avatarName.isEmpty()){
                    ResourceUtils.getString2(R.string.space_service_cts_people_default_name)
                } else {
                    avatarName
                }
            // Custom avatars load from avatarUrl; otherwise randomIndex picks a stock people icon
            // through ServiceCommonUtil.getPeopleIcon.
            if(avatarInfo.isCustomAvatar){
                val avatarUrl = avatarInfo.avatarUrl
                // A null or empty URL is passed on as null.
                // Without a URL the first stock people icon is shown.
                if(avatarUrl.isNullOrEmpty()){
                    imageView.setImageResource(ServiceCommonUtil.getPeopleIcon(0))
                } else {
                    ServiceImageUtils.loadImageWithPlaceholder(imageView.context, imageView, avatarUrl)
                }
            } else {
                imageView.setImageResource(ServiceCommonUtil.getPeopleIcon(avatarInfo.randomIndex))
            }
        } else if (avatarInfo.type == -1) {
            // History and robot headers share the robot icon and differ only in the name string.
            val context = imageView.context
            imageView.reset()
            imageView.setImageResource(R.drawable.space_service_ctservice_icon_rebot)
            nameView.text = context.getString(R.string.space_service_cts_history_name)
        } else {
            // 机器人
            val context = imageView.context
            imageView.reset()
            imageView.setImageResource(R.drawable.space_service_ctservice_icon_rebot)
            val robotName = context.getString(R.string.space_service_cts_robot_name)
            nameView.text = robotName
        }

    }

    /**
     * 创建CtsViewHolder
     *
     * @param view
     * @return
     */
    abstract fun createHolder(view: View, avatarBinding: SpaceServiceCtsAvatarNameContainerBinding): H

    /**
     * 创建业务卡片内容
     *
     * @param context 用于创建视图的上下文，也可用于资源访问
     * @param parent 卡片内容View将添加到的容器
     * @return 卡片内容View
     */
    abstract fun createContentView(context: Context, parent: SpaceFrameLayout?): View

    /**
     * 绑定业务卡片内容
     *
     * @param holder
     * @param item 数据
     */
    abstract fun bindContent(holder: H, item: CtsDataItem)

    /**
     * 卡片内容View + 头像名称容器，属于CtsViewHolder的一部分
     */
    open class AvatarCardHolder(
        val avatarView: View,
        val binding: SpaceServiceCtsAvatarNameContainerBinding
    ) : CtsViewHolder(
        binding.root
    )

    companion object {
        private const val TAG = "CtsAvatarProvider"
    }
}
