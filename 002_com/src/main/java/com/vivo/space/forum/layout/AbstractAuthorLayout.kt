/*
 * Binds a post author's data onto an author header whose child views are supplied by subclasses,
 * and turns clicks on those views into profile navigation, analytics reports and follow or
 * unfollow actions. bindAuthor fills the avatar, name, tag, post-time label, identity, grade and
 * badge views, records the author's open id and follow status, and builds accessibility text from
 * the same values. Click listeners receive this layout and the entity, and they are attached only
 * when isFromCache is true. The companion's static entry points open the personal page with a
 * report, or pass follow events to LoginHelper. The state they read must be set in advance:
 * setActivity before toggleFollow, and markAuthorPageSource before styling or reporting.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import account2.LoginHelper
import account2.UserInfoManager
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.vivo.playengine.engine.MultiActionCallback
import com.vivo.playengine.engine.SeekCompleteListener
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R.drawable
import com.vivo.space.forum.R.string
import com.vivo.space.forum.activity.ClickDispatcher
import com.vivo.space.forum.activity.ForumMultiClickListener4
import com.vivo.space.forum.activity.ForumStringResultCallback
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.activity.fragment.ActionClickListener2
import com.vivo.space.forum.activity.fragment.ZoneNavigationClickListener
import com.vivo.space.forum.normalentity.PostAuthorEntity
import com.vivo.space.forum.share.activity.ForumClickDispatcher
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.MultiActionClickListener
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.live.controller.ClickActionListener
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.realname.RealNameVerifier
import route.RouterHelper
import app.stats.VivoDataReportUtils

abstract class AbstractAuthorLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    /**
     * Stored as ForumBaseActivity but returned as ForumStringResultCallback. While it is null,
     * toggleFollow ignores clicks.
     */
    private var activity: ForumBaseActivity? = null
    /**
     * Only markAuthorPageSource sets this. It goes to updateFollowButton for styling and becomes
     * page_type "1" (otherwise "2") in the clickPos "0" report.
     */
    private var isAuthorPage = false

    /**
     * Holds the author's open id, taken from zoneName in bindAuthor. It decides whether the follow
     * button shows, and it is the argument sent with follow and unfollow events. It is empty until
     * the first bind.
     */
    var followedOpenId: String = ""
        private set
    /**
     * Holds the last status applied to the button. toggleFollow sends "followEvent" only when this
     * is NO_FOLLOW, and "unFollowEvent" for any other status.
     */
    private var followStatus: FollowStatus = FollowStatus.FOLLOW_STATUS
    /**
     * Kept as a field because the badge branch sets it and the contentDescription step at the end
     * reads it. It is cleared whenever the badge is hidden.
     */
    private var badgeDescription = ""

    abstract val avatarView: SpaceImageView
    abstract val nameView: ComCompleteTextView
    abstract val tagView: SpaceTextView

    /**
     * 作者官徽标
     */
    abstract val officeLabel: SpaceTextView

    /**
     * 等级图标
     */
    abstract val gradeIconView: ImageView

    /**
     * 关注按钮
     */
    abstract val followButton: TextView

    abstract val badgeView: ImageView

    /**
     * 个人身份图标
     */
    abstract val identityIcon: RadiusImageView

    /**
     * 绑定作者信息
     *
     * @param authorEntity 帖子作者信息
     */
    open fun bindAuthor(authorEntity: PostAuthorEntity, isFromCache: Boolean) {
        // A vipStatus of 1 turns avatar animation off. Any other value, null included, turns it
        // on.
        if (authorEntity.vipStatus != 1) {
            avatarView.setAnimEnabled(true)
        } else {
            avatarView.setAnimEnabled(false)
        }
        // This compares followedOpenId from the previous bind, since updateFollowState below
        // replaces it. The two calls that follow set the final visibility for this author.
        if (ForumUserUtils.isCurrentUser(followedOpenId)) {
            followButton.visibility = View.GONE
        } else {
            followButton.visibility = View.VISIBLE
        }
        // isInit true makes updateFollowState hide the button when zoneName equals the logged-in
        // user's open id. A null zoneName is stored as "".
        updateFollowState(authorEntity.zoneName ?: "", authorEntity.followStatus, true)
        // Of the visibility checks, this one runs last, so vipStatus 1 or the current user leaves
        // the button hidden.
        updateFollowVisibility(authorEntity.vipStatus)
        // When isFromCache is false, no listeners are set, and each view keeps whatever listener
        // an earlier bind gave it.
        if (isFromCache) {
            followButton.setOnClickListener(ForumClickDispatcher(this, 3))
        }
        authorEntity.avatar?.let {
            ForumExtend.loadStaticImage(it, context, avatarView, false)
        }

        // name is the author name, or "" when it is null. In the null case nameView keeps its
        // previous text, but name still feeds the content description.
        val name = authorEntity.authorName?.also {
            nameView.text = it
        } ?: run {
            ""
        }

        val tag: String?
        if (authorEntity.authorId.isNullOrEmpty()) {
            tagView.visibility = View.INVISIBLE
            tagView.background = null
            tag = ""
        } else {
            tagView.visibility = View.VISIBLE
            tagView.text = authorEntity.authorId
            tag = authorEntity.authorId

            // The night-mode background is picked from the context on every bind.
            LibExtendHelper.setViewNightMode(0, tagView)
            if (LibExtendHelper.isContextNightMode(context)) {
                tagView.setBackgroundResource(drawable.space_forum_bg_phone_label_night)
            } else {
                tagView.setBackgroundResource(drawable.space_forum_bg_phone_label)
            }
        }

        // This label shows postTime, and is hidden when postTime is null or empty. authorType
        // decides its colours and background.
        officeLabel.also {
            LibExtendHelper.setViewNightMode(0, it)
            val postTime = authorEntity.postTime
            if (postTime.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                // authorType 1 gets color_415fff text by day and color_546fff at night, on the
                // office backgrounds. Every other type gets space_forum_color_ff6a19 text on the
                // label backgrounds.
                if (authorEntity.authorType == 1) { //官方
                    it.text = authorEntity.postTime
                    if (LibExtendHelper.isContextNightMode(context)) {
                        it.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office_night)
                        it.setTextColor(getColorRes(color.color_546fff))
                    } else {
                        it.setTextColor(getColorRes(color.color_415fff))
                        it.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office)
                    }
                } else {
                    it.text = authorEntity.postTime
                    it.setTextColor(getColorRes(com.vivo.space.forum.R.color.space_forum_color_ff6a19))
                    if (LibExtendHelper.isContextNightMode(context)) {
                        it.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label_night)
                    } else {
                        it.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label)
                    }
                }
            }
            if (isFromCache) {
                it.setOnClickListener(MultiActionClickListener(1, this, authorEntity))
            }
        }
        if (isFromCache) {
            ForumExtend.setClickListeners(
                avatarView, ForumMultiClickListener4(4, this, authorEntity), nameView
            )
            gradeIconView.setOnClickListener(ClickDispatcher(5, this, authorEntity))
            tagView.setOnClickListener(ZoneNavigationClickListener(1, this, authorEntity))
        }

        // authorType 1 shows the official icon and 2 the gold-star icon. Any other value, null
        // included, hides it.
        identityIcon.also {
            when (authorEntity.authorType) {
                1 -> { //官方
                    it.visibility = View.VISIBLE
                    it.setImageResource(drawable.space_forum_official_icon_large)
                }

                2 -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(drawable.space_forum_gold_start)
                }

                else -> {
                    it.visibility = View.GONE
                }
            }
        }
        // unreadCount 1 hides both the grade and badge icons, and badgeDescription is cleared with
        // the badge.
        if (authorEntity.unreadCount == 1) {
            gradeIconView.visibility = View.GONE
            badgeView.visibility = View.GONE
            badgeDescription = ""
        } else {
            // The grade icon image is loaded from userTag. It is hidden when userTag is empty or
            // when userId equals the normal-level string.
            if (authorEntity.userTag.isNullOrEmpty()
                || authorEntity.userId == getStringRes(string.space_forum_normal_level)
            ) {
                gradeIconView.visibility = View.GONE
            } else {
                gradeIconView.visibility = View.VISIBLE
                gradeIconView.apply {
                    DownloadOption().run {
                        setClipStyle(DownsampleStrategy.AT_LEAST)
                        setFailImage(-200)
                        NetImageLoader.displayWithCallback(
                            this@AbstractAuthorLayout.context, authorEntity.userTag, this@apply, this
                        )
                    }
                }

            }
            if (isFromCache) {
                // This replaces the ClickDispatcher set on gradeIconView earlier in the same bind.
                // So whenever unreadCount is not 1, the grade icon ends up with
                // ActionClickListener2.
                gradeIconView.setOnClickListener(ActionClickListener2(4, authorEntity, this))
            }
            if (authorEntity.nickname.isNullOrEmpty()) {
                badgeView.visibility = View.GONE
                badgeDescription = ""
            } else {
                badgeView.visibility = View.VISIBLE
                badgeView.apply {
                    DownloadOption().run {
                        setClipStyle(DownsampleStrategy.AT_LEAST)
                        setFailImage(-200)
                        // Set only on this visible-badge path, so only a badge that is shown adds
                        // authorLabel to the descriptions below.
                        badgeDescription = authorEntity.authorLabel.orEmpty()
                        NetImageLoader.displayWithCallback(
                            this@AbstractAuthorLayout.context, authorEntity.nickname, this@apply, this
                        )
                    }
                }
                if (isFromCache) {
                    badgeView.setOnClickListener(ClickActionListener(3, this, authorEntity))
                }
            }
        }

        // Follows the grade-icon rule above: userId when userTag is set and userId isn't the
        // normal-level string, otherwise "". It becomes the grade icon's contentDescription, which
        // reportAvatarClick and reportIconClick later send as "button".
        val mIcon: String? = if (authorEntity.userTag.isNullOrEmpty()
            || TextUtils.equals(
                authorEntity.userId, getStringRes(string.space_forum_normal_level)
            )
        ) {
            ""
        } else {
            authorEntity.userId
        }
        val mBGTime: String? = if (authorEntity.postTime.isNullOrEmpty()) {
            ""
        } else authorEntity.postTime
        gradeIconView.contentDescription = mIcon
        badgeView.contentDescription = badgeDescription
        // The parts are joined with no separators. For example, name "N", mIcon "L3", badge "",
        // postTime "Mod" and tag "T1" give "NL3ModT1".
        contentDescription = StringBuilder(name).append(mIcon).append(badgeDescription)
            .append(mBGTime).append(tag)
            .toString()
    }

    open fun setActivity(act: ForumStringResultCallback) {
        activity = act as ForumBaseActivity
    }

    open fun getActivity(): ForumStringResultCallback? {
        return activity as ForumStringResultCallback?
    }

    /**
     * Does nothing when vipStatus is 1. Otherwise it forces portrait, opens the personal page with
     * zoneName as otherOpenId, and sends one of two reports depending on clickPos.
     */
    private fun openPersonalPageAndReport(
        authorEntity: PostAuthorEntity, clickPos: String, button: String
    ) {
        if (authorEntity.vipStatus != 1) {
            ForumExtend.setPortraitOrientation(context)
            RouterHelper.getInstance()
            RouterHelper.build("/forum/newpersonal")
                .withString("otherOpenId", authorEntity.zoneName)
                .navigation(context)
            val map = HashMap<String, String?>()
            // page_type reaches only the clickPos "0" report. Every other clickPos sends a fresh
            // map with click_Pos and button.
            map["page_type"] = if (isAuthorPage) "1" else "2"
            if (clickPos == "0") {
                map["tid"] = authorEntity.authorTag
                VivoDataReportUtils.reportTraceImmediateEvent(1, "009|016|01|077", map)
            } else {
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1, "009|030|01|077", hashMapOf("click_Pos" to clickPos, "button" to button)
                )
            }
        }
    }

    /**
     * Stores openId and status, then restyles the button. Only when isInit is true is visibility
     * reset, by comparing openId with the logged-in user's open id. With false, as from
     * onConfigurationChanged, the current visibility stays.
     */
    fun updateFollowState(openId: String, mStatus: FollowStatus, isInit: Boolean) {
        followedOpenId = openId
        followStatus = mStatus
        if (isInit) {
            if (UserInfoManager.getInstance().openId == followedOpenId) {
                followButton.visibility = View.GONE
            } else {
                followButton.visibility = View.VISIBLE
            }
        }
        ForumExtend.updateFollowButton(
            followButton, mStatus, true, true, false, isAuthorPage
        )
    }

    /**
     * Following yourself shows a toast, hides the button and returns before real-name verification
     * starts. checkReal only chooses which callback object receives the verification result, and
     * both get this layout and openId.
     */
    fun followUser(openId: String?, checkReal: Boolean) {
        if (ForumUserUtils.isCurrentUser(openId)) { //判断是否是关注自己
            ForumExtend.showToast(
                null, getStringRes(string.space_forum_cannot_follow_oneself)
            )
            followButton.visibility = View.GONE
            return
        }
        if (checkReal) {
            RealNameVerifier.getInstance().checkRealNameWithCallback(
                context, MultiActionCallback(4, this, openId), 0
            )
        } else {
            RealNameVerifier.getInstance().checkRealNameWithCallback(
                context, SeekCompleteListener(this, openId), 0
            )
        }
    }

    fun updateFollowVisibility(vipStatus: Int?) {
        // The button is hidden for vipStatus 1 or for the current user's own author. A null
        // vipStatus alone leaves it visible.
        if ((vipStatus != null && vipStatus == 1) || ForumUserUtils.isCurrentUser(followedOpenId)) {
            followButton.visibility = View.GONE
        } else {
            followButton.visibility = View.VISIBLE
        }
    }

    fun markAuthorPageSource() {
        this.isAuthorPage = true
    }

    /**
     * After a configuration change, this redraws the button from the stored open id and status,
     * with isInit false so visibility is left as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val openId = followedOpenId
        if (openId != null) {
            updateFollowState(openId, followStatus, false)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmStatic
        fun reportAvatarClick(
            layoutAuthor: AbstractAuthorLayout, authorEntity: PostAuthorEntity
        ) {
            // Sends the grade icon's contentDescription as the button value: userId or "", as set
            // by bindAuthor.
            val icon = layoutAuthor.gradeIconView.contentDescription ?: ""
            layoutAuthor.openPersonalPageAndReport(
                authorEntity, "2", icon.toString()
            )
        }

        @JvmStatic
        fun reportUserInfoClick(
            layoutAuthor: AbstractAuthorLayout, authorEntity: PostAuthorEntity
        ) {
            // clickPos "0" selects the report that carries tid from authorTag and page_type.
            layoutAuthor.openPersonalPageAndReport(authorEntity, "0", "")
        }

        @JvmStatic
        fun reportIconClick(
            layoutAuthor: AbstractAuthorLayout, authorEntity: PostAuthorEntity
        ) {
            if (authorEntity.vipStatus != 1) {
                val icon = layoutAuthor.gradeIconView.contentDescription ?: ""
                layoutAuthor.openPersonalPageAndReport(
                    authorEntity, "2", icon.toString()
                )
            }
        }

        @JvmStatic
        fun toggleFollow(layoutAuthor: AbstractAuthorLayout) {
            // Until setActivity has been called, a follow click does nothing.
            val activity = layoutAuthor.getActivity()
            if (activity != null) {
                // followedOpenId is passed as the argument with either event name.
                if (layoutAuthor.followStatus == FollowStatus.NO_FOLLOW) {
                    LoginHelper.getInstance().runWithoutTag(layoutAuthor.context,
                        layoutAuthor, "followEvent", layoutAuthor.followedOpenId)
                } else {
                    LoginHelper.getInstance().runWithoutTag(layoutAuthor.context,
                        layoutAuthor, "unFollowEvent", layoutAuthor.followedOpenId)
                }
            }
        }

        @JvmStatic
        fun reportNameClick(
            layoutAuthor: AbstractAuthorLayout, authorEntity: PostAuthorEntity
        ) {
            // Sends the tag text, which bindAuthor sets to authorId, as the button value with
            // clickPos "4".
            layoutAuthor.openPersonalPageAndReport(
                authorEntity, "4", layoutAuthor.tagView.text?.toString() ?: ""
            )
        }
    }
}
