/*
 * Renders one row of a follow or fans list: the user's avatar, designation icon, name, signature,
 * a follow button and, for rows flagged isMine, a more menu. bind() stores the user, the row
 * position and whichever FollowListener and FollowActionListener it finds among the refresh items.
 * The companion functions read those stored fields back to report user clicks, follow taps, shield
 * choices and fan removals. A follow tap notifies FollowActionListener first, then hands
 * userFollow() to LoginHelper by name; userFollow() forwards to FollowListener.onFollowUser unless
 * the row is the signed-in user. bind() must have run before any of these handlers fire.
 */
package com.vivo.space.forum.widget

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.anim.SpaceBottomSheetDialog
import app.dimen.ResourceUtils
import app.image.ForumImageLoader
import app.stats.VivoDataReportUtils
import account2.LoginHelper
import account2.UserInfoManager
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.ewarranty.activity.SwitchClickListener
import com.vivo.space.branotro.activity.SwitchClickListener2
import com.vivo.space.forum.R
import com.vivo.space.forum.action.FollowAndFansPresenter
import com.vivo.space.forum.activity.DialogClickListener
import com.vivo.space.forum.activity.DispatchDialogClickListener
import com.vivo.space.forum.activity.fragment.PersonalGroupChatClickListener
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.TouchAreaExpander
import com.vivo.space.forum.widget.FollowClickListener2
import com.vivo.space.forum.widget.UserFollowClickListener
import com.vivo.space.forum.widget.ViewActionClickListener
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder

class ForumUserFollowAndFansViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    private val mAvatarView = itemView.findViewById<RadiusImageView>(R.id.user_avatar)!!
    private val mOfficialIconView = itemView.findViewById<ImageView>(R.id.official_icon_middle)!!
    private val mNameView = itemView.findViewById<ComCompleteTextView>(R.id.user_name)!!
    private val mAutographView = itemView.findViewById<FaceTextView>(R.id.user_autograph)!!
    private val mFollowButton = itemView.findViewById<TextView>(R.id.user_follow)!!
    private val mMoreView = itemView.findViewById<SpaceImageView>(R.id.more_vertical)!!
    /**
     * Listener fields are only overwritten when a matching listener is found, so a listener from
     * an earlier bind stays in place if a later refresh list lacks one.
     */
    private var mFollowListener: FollowActionListener? = null
    private var mUserFollowListener: FollowListener? = null
    private var mItem: FollowAndFansPresenter.FollowAndFansUser? = null
    private var mPosition: Int = 0
    /**
     * Refreshed from UserInfoManager in both bind() and userFollow(), so the self check always
     * uses the current login.
     */
    private var mCurrentUid: String? = ""

    override fun bind(data: Any?, bindPosition: Int, refreshListItems: ArrayList<*>) {
        // Refresh entries that are not ItemListener are dropped before the interface checks below.
        val refreshList = refreshListItems.filterIsInstance<SmartRecyclerViewBaseAdapter.ItemListener>()
        // An unchecked cast: data of any other type throws ClassCastException here.
        val bean = data as FollowAndFansPresenter.FollowAndFansUser
        mPosition = bindPosition
        mCurrentUid = UserInfoManager.getInstance().openId
        // An empty openId (no one signed in) never counts as self, so the button stays visible
        // even if the row's openId is also empty.
        if (!TextUtils.isEmpty(mCurrentUid) && mCurrentUid == bean.user.openId) {
            mFollowButton.visibility = View.GONE
        } else {
            mFollowButton.visibility = View.VISIBLE
        }

        if (refreshList.isNotEmpty()) {
            // One object may implement both interfaces and fill both fields; if several entries
            // match, the last one wins.
            for (refreshItem: SmartRecyclerViewBaseAdapter.ItemListener in refreshList) {
                if (refreshItem is FollowListener) {
                    mUserFollowListener = refreshItem
                }
                if (refreshItem is FollowActionListener) {
                    mFollowListener = refreshItem
                }
            }
        }
        mItem = bean

        val context = context
        ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context, mAvatarView, bean.user.avatar)
        // A null designation type hides the icon; 1 selects the large official drawable and 2 the
        // gold star.
        val type = bean.user?.designationTypeIcon
        if (type == null) {
            mOfficialIconView.visibility = View.GONE
        } else {
            mOfficialIconView.visibility = View.VISIBLE
            when (bean.user?.designationTypeIcon) {
                1 -> {
                    mOfficialIconView.setImageResource(R.drawable.space_forum_official_icon_large)
                }
                2 -> {
                    mOfficialIconView.setImageResource(R.drawable.space_forum_gold_start)
                }
            }
        }

        mNameView.text = bean.user.bbsName
        // A null signature falls back to the edit-signature hint text.
        mAutographView.text = bean.user.signature ?: ResourceUtils.getString2(R.string.space_forum_personal_edit_signature_hint)

        // The dp22 size in pixels is how far the follow button's touch area is enlarged on its
        // parent.
        val df = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp22, context)
        val db = ForumExtend.DEFAULT_INT
        val extendView = mFollowButton.parent as? ViewGroup
        // Posted on the parent rather than run now, so the expander works after the current layout
        // pass has given the button its bounds.
        extendView?.post(TouchAreaExpander(df, mFollowButton, extendView))
        mFollowButton.setOnClickListener(SwitchClickListener(this, 2))

        // mItem was just set above, so NO_FOLLOW is used only if it were null.
        val followStatus: FollowStatus = mItem?.let { ForumExtend.getFollowStatus(it) } ?: FollowStatus.NO_FOLLOW
        ForumExtend.updateFollowButtonSimple(mFollowButton, followStatus, true, false)
        itemView.setOnClickListener(ViewActionClickListener(bean, 0))
        mAvatarView.setOnClickListener(SwitchClickListener2(bean, 2))
        val moreMenuClickListener = FollowClickListener2(this, bean)
        mMoreView.setOnClickListener(moreMenuClickListener)
        // The more menu (shield or remove fan) appears only when bean.isMine is set.
        if (bean.isMine) {
            mMoreView.visibility = View.VISIBLE
        } else {
            mMoreView.visibility = View.GONE
        }
    }

    @ReflectionMethod
    public fun userFollow() {
        // Read again because login may have happened between bind() and this call.
        mCurrentUid = UserInfoManager.getInstance().openId

        if (!TextUtils.isEmpty(mCurrentUid) && mCurrentUid == mItem?.user?.openId) {
            // Hides the button and shows a toast instead of letting the user follow themselves.
            mFollowButton.visibility = View.GONE
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_cannot_follow_oneself))
            return
        }
        mUserFollowListener?.onFollowUser(mPosition, mItem)
    }

    class Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        /**
         * Inflates with the parent for layout params but does not attach, as RecyclerView attaches
         * the view itself.
         */
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.space_forum_user_follow_fans,
                    parent, false)
            return ForumUserFollowAndFansViewHolder(view)
        }

        /**
         * Returns the same type that bind() casts its data to.
         */
        override fun getPayloadClass(): Class<*> {
            return FollowAndFansPresenter.FollowAndFansUser::class.java
        }
    }

    /**
     * Row callbacks to the host list; implementations are picked up from the refresh items passed
     * to bind().
     */
    interface FollowListener : SmartRecyclerViewBaseAdapter.ItemListener {
        public fun onUserClick(uid: String?)
        public fun onFollowUser(bindPosition: Int, refreshFollowUserBean: FollowAndFansPresenter.FollowAndFansUser?)
        public fun onRemoveFans(uid: String?)
    }
    interface FollowActionListener : SmartRecyclerViewBaseAdapter.ItemListener {
        fun onFollowClick(mItem: FollowAndFansPresenter.FollowAndFansUser?)
    }

    companion object {
        @JvmStatic
        public fun notifyUserClicked(mViewHolder: ForumUserFollowAndFansViewHolder) {
            // Passes null when the holder has no item or user yet.
            mViewHolder?.mUserFollowListener?.onUserClick(mViewHolder?.mItem?.user?.openId)
        }

        @JvmStatic
        public fun showMoreDialog(mViewHolder: ForumUserFollowAndFansViewHolder, bean: FollowAndFansPresenter.FollowAndFansUser) {
            // A missing name becomes an empty string, which later fills the shield dialog title.
            val userName: String = bean.user.bbsName?:""
            val context = mViewHolder.context
            val dialog = SpaceBottomSheetDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.space_forum_fans_more_dialog_layout, null, false)
            view.findViewById<View>(R.id.fans_shield_layout)
                    .setOnClickListener(UserFollowClickListener(dialog, mViewHolder, userName))
            view.findViewById<View>(R.id.fans_remove_layout)
                    .setOnClickListener(PersonalGroupChatClickListener(2, dialog, mViewHolder))

            dialog.setContentView(view)
            dialog.setTitleLeft(ResourceUtils.getString2(R.string.space_forum_more))
            dialog.setCornerRadiusEnabled(true)
            dialog.buildContent()
            dialog.show()
        }

        @JvmStatic
        public fun showShieldDialog(dialog: SpaceBottomSheetDialog, mViewHolder: ForumUserFollowAndFansViewHolder, userName: String) {
            // Closes the bottom sheet first so that only the confirmation dialog stays on screen.
            dialog.cancel()
            val dialogBuilder = SpaceVDialogBuilder(mViewHolder.context, -1)
            // The title is a format string with the user's name substituted in.
            dialogBuilder.setTitle(String.format(ResourceUtils.getString2(R.string.space_forum_shiled_dialog_title), userName))
            dialogBuilder.setMessage(ResourceUtils.getString2(R.string.space_forum_remove_fans_hint))
            dialogBuilder.setPositiveButton(R.string.space_forum_shield, DispatchDialogClickListener(mViewHolder, 1))
            dialogBuilder.setNegativeButton(R.string.space_forum_session_dialog_cancel, DialogClickListener(1))
            val comDialog = dialogBuilder.create()
            comDialog.setCanceledOnTouchOutside(true)
            comDialog.show()
        }

        @JvmStatic
        public fun notifyRemoveFans(dialog: SpaceBottomSheetDialog, mViewHolder: ForumUserFollowAndFansViewHolder) {
            // Closes the bottom sheet before the listener removes the fan.
            dialog.cancel()
            mViewHolder?.mUserFollowListener?.onRemoveFans(mViewHolder?.mItem?.user?.openId)
        }

        // Follow button click: notify the listener, then run userFollow() once the user is logged in
        @JvmStatic
        public fun onFollowButtonClick(mViewHolder: ForumUserFollowAndFansViewHolder) {
            mViewHolder.mFollowListener?.onFollowClick(mViewHolder.mItem)
            // The string must match the name of userFollow(), which is marked @ReflectionMethod;
            // renaming one without the other breaks the follow action.
            LoginHelper.getInstance().runWithoutTag(mViewHolder.context, mViewHolder, "userFollow")

            val map = HashMap<String, String>()
            map["clickPos"] = "follow"
            // Reports the tap right away with clickPos set to follow.
            VivoDataReportUtils.reportTraceImmediateEvent(1, "216|001|01|077", map)
        }

        const val DEFAULT_FLAG = 0
    }


}
