/*
 * Binds each Author row of a zone member list: avatar, signature, name, official badge and a chat
 * button in the zone colour. A row tap opens the member's profile and a button tap starts a chat.
 * Both paths report the click through the host fragment's reportMemberClick. The chat path asks
 * LoginHelper to run the fragment's goToSessionDetail by name, so that string and the fragment
 * method must stay in step. The companion exposes both private actions to Java click code.
 */
package com.vivo.space.forum.zone

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import account2.LoginHelper
import app.image.ForumImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.common.bean.Author
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumMemberItemViewBinding
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper

/**
 * The same ShapeDrawable instance becomes the background of every row's chat button. textColor
 * also tints that button's text.
 */
class ZoneMemberItemViewDelegate(
    @ColorInt private val textColor: Int,
    private val background: ShapeDrawable,
    private val host: ZoneMemberListFragment.ListFragmentHost,
) : ItemViewDelegate<Author, ZoneMemberItemViewDelegate.ViewHolder>() {
    /**
     * Listeners are recreated on every bind, so a recycled holder always acts on the item it
     * currently shows.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: Author) {
        val binding = holder.binding
        val context = binding.root.context
        ForumImageLoader.getInstance().displayImage(
            context,
            item.avatar,
            binding.avatar,
            ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR
        )

        item.signature.let {
            binding.signature.apply {
                text = it
                // Long signatures are cut with an ellipsis at the end.
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        binding.name.text = item.bbsName
        ForumExtend.setOfficialIcon(binding.officialIcon, item.designationTypeIcon)

        binding.sessionBtn.apply {
            // The label is needed because inside apply a bare "background" would resolve to the
            // button's own background property.
            setBackground(this@ZoneMemberItemViewDelegate.background)
            setTextColor(textColor)
            setOnClickListener(MemberItemClickListener(this@ZoneMemberItemViewDelegate, item))
        }
        // Clicking the whole row opens the profile, which is separate from the chat button's
        // listener.
        holder.itemView.setOnClickListener(ZoneActionClickListener2(item, context, this))
    }

    /**
     * Without an openId nothing opens, but the click is still reported with fromChat false.
     */
    private fun openProfile(author: Author, context: Context) {
        author.openId?.let { id ->
            ForumRouterHelper.openPersonalPage(context, id)
        }
        host.fragment.reportMemberClick(author, false)
    }

    /**
     * Reports the click before any checks. A null or empty openId is still reported but starts no
     * chat. Otherwise the fragment, the method name and a UserInfo built from the author go to
     * LoginHelper.runWithoutTag.
     */
    private fun startSession(author: Author) {
        with(host.fragment) {
            reportMemberClick(author, true)
            val userOpenId = author.openId
            if (!userOpenId.isNullOrEmpty()) {
                // 跳转会话
                LoginHelper.getInstance().runWithoutTag(
                    requireContext(),
                    this,
                    "goToSessionDetail",
                    UserInfo(
                        userOpenId,
                        author.avatar,
                        author.bbsName
                    )
                )
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceForumMemberItemViewBinding.bind(view)
    }

    /**
     * The row is inflated without attaching it, as RecyclerView requires, and wrapped in a holder
     * that binds the view once.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(context).inflate(
            R.layout.space_forum_member_item_view,
            parent,
            false
        )
        return ViewHolder(root)
    }

    /**
     * These static wrappers let Java callers reach the private actions through a given delegate
     * instance.
     */
    companion object {
        /** The row's profile click, as the shared Java click listener calls it. */
        @JvmStatic
        fun openProfile(author: Author, context: Context, delegate: ZoneMemberItemViewDelegate) =
            delegate.openProfile(author, context)

        /** The chat button, as the Java click listener calls it. */
        @JvmStatic
        fun startSession(delegate: ZoneMemberItemViewDelegate, author: Author) = delegate.startSession(author)
    }

    /**
     * Holds the delegate and the bound member so a tap starts a chat with that member.
     */
    private class MemberItemClickListener(
        private val delegate: ZoneMemberItemViewDelegate,
        private val member: Author
    ) : View.OnClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        override fun onClick(v: View?) {
            delegate.startSession(member)
        }
    }

    /**
     * Holds the author and context captured at bind time so a row tap opens that author's profile.
     */
    private class ZoneActionClickListener2(
        private val author: Author,
        private val context: Context,
        private val delegate: ZoneMemberItemViewDelegate
    ) : View.OnClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        override fun onClick(v: View?) {
            delegate.openProfile(author, context)
        }
    }
}
