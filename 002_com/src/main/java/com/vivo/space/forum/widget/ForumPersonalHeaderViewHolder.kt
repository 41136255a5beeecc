/*
 * Fills a forum member's profile header in a recycler list: nickname, level badge, designation
 * line, signature, follow and fans counts, score and gold, plus buttons for messages and
 * following. bindData stores the profile and a follow callback, fills the views, and attaches
 * click listener objects built around this holder. The companion functions report stats events,
 * then pass the holder and a method name to the login check; the names match goToSessionList,
 * goToSessionDetail and userFollow in this class. Which views show depends on
 * DeviceUtils.isSupported, limited mode, sourceType, and whether openId equals the logged-in
 * user's open id.
 */
package com.vivo.space.forum.widget

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.bumptech.glide.Glide
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
import com.vivo.space.core.utils.ResourceStrings
import com.vivo.space.core.utils.login.LoginManager2
import com.vivo.space.core.utils.login.LoginUtils
import com.vivo.space.core.widget.GifSafeImageView
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.GoldGroupClickListener
import com.vivo.space.forum.activity.RootClickListener
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumLogger
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.SessionDetailClickListener
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.R as LibR
import app.stats.VivoDataReportUtils
import device.DeviceUtils
import platform.PlatformUtils
import route.RouterHelper
import imageloader.ImageLoader
import clicklistener.SessionListClickListener
import clicklistener.UserFollowClickListener
import clicklistener.ScoreGroupClickListener
import grouplistener.FollowGroupClickListener
import grouplistener.FansGroupClickListener
import span.SpanParser

class ForumPersonalHeaderViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * The adapter passes this to bindData among its callbacks; userFollow calls onFollow when the
     * viewed user is not the logged-in one.
     */
    interface UserFollowCallback : SmartRecyclerViewBaseAdapter.CallBack {
        fun onFollow()
    }

    private var userProfile: ForumMemberInfoServerBean.DataBean.UserProfileBean? = null
    private var userFollowCallback: UserFollowCallback? = null
    private var position = 0
    /**
     * Each of these lookups runs once, when the holder is built; the !! throws right away if the
     * layout lacks the id.
     */
    private val nicknameView: TextView = itemView.findViewById(R.id.nickname)!!
    private val levelIconView: ImageView = itemView.findViewById(R.id.level_icon)!!
    private val areaInfoView: TextView = itemView.findViewById(R.id.areainfo)!!
    private val statusDescView: FaceTextView = itemView.findViewById(R.id.status_desc)!!
    private val followValueView: TextView = itemView.findViewById(R.id.follow_value)!!
    private val fansValueView: TextView = itemView.findViewById(R.id.fans_value)!!
    private val scoreValueView: TextView = itemView.findViewById(R.id.score_value)!!
    private val goldValueView: TextView = itemView.findViewById(R.id.gold_value)!!
    private val avatarView: ImageView = itemView.findViewById(R.id.avatar)!!
    private val officialIconView: GifSafeImageView = itemView.findViewById(R.id.official_icon)!!
    private val rootLayout: ViewGroup = itemView.findViewById(R.id.root_layout)!!
    private val followGroup: Group = itemView.findViewById(R.id.group_follow)!!
    private val fansGroup: Group = itemView.findViewById(R.id.group_fans)!!
    private val scoreGroup: Group = itemView.findViewById(R.id.group_score)!!
    private val goldGroup: Group = itemView.findViewById(R.id.group_gold)!!
    private val userFollowView: TextView = itemView.findViewById(R.id.user_follow)!!
    private val toSessionDetailView: ImageView = itemView.findViewById(R.id.to_session_detail)!!
    private val toSessionListView: ImageView = itemView.findViewById(R.id.to_session_list)!!
    private var sourceType: String = ""
    private var openId = ""

    override fun bindData(iType: Any, i: Int, callBackList: List<SmartRecyclerViewBaseAdapter.CallBack>) {
        val bean = iType as ForumMemberInfoServerBean.DataBean.UserProfileBean
        this.userProfile = bean
        this.position = i
        // If several callbacks implement UserFollowCallback, the last one wins; if none does, the
        // callback from an earlier bind is kept, because the field is not cleared.
        if (callBackList.isNotEmpty()) {
            for (callBack in callBackList) {
                if (callBack is UserFollowCallback) {
                    this.userFollowCallback = callBack
                }
            }
        }

        this.nicknameView.text = bean.nickName
        // No badge is set for userType 1, or for a levelName that matches none of the three
        // strings; a recycled view then keeps the image from its earlier bind.
        if (bean.userType != 1) {
            val levelName = bean.levelName
            if (levelName == ResourceStrings.getString(R.string.space_forum_gold_level)) {
                this.levelIconView.setImageResource(R.drawable.space_forum_gold_label)
            } else if (levelName == ResourceStrings.getString(R.string.space_forum_silver_level)) {
                this.levelIconView.setImageResource(R.drawable.space_forum_silver_label)
            } else if (levelName == ResourceStrings.getString(R.string.space_forum_normal_level)) {
                this.levelIconView.setImageResource(R.drawable.space_forum_normal_label)
            }
        }

        // Type 1 shows the static official icon and type 2 the animated one, and both prefer
        // designationName over spanStringForInfo. Any other value, including null, hides the icon
        // and uses spanStringForInfo.
        if (bean.designationTypeIcon != null && bean.designationTypeIcon == 1) {
            this.areaInfoView.text = if (!TextUtils.isEmpty(bean.designationName)) bean.designationName else bean.spanStringForInfo
            officialIconView.visibility = View.VISIBLE
            Glide.with(getContext()).load(R.drawable.space_forum_official_icon).into(officialIconView)
        } else if (bean.designationTypeIcon != null && bean.designationTypeIcon == 2) {
            this.areaInfoView.text = if (!TextUtils.isEmpty(bean.designationName)) bean.designationName else bean.spanStringForInfo
            officialIconView.visibility = View.VISIBLE
            Glide.with(getContext()).load(R.drawable.space_forum_gold_start_gif).into(officialIconView)
        } else {
            this.areaInfoView.text = bean.spanStringForInfo
            officialIconView.visibility = View.GONE
        }

        this.statusDescView.setFaceText(SpanParser.getInstance().parse(bean.signature, false))
        val followBean = bean.forumFollowAndFansUserDtoBean
        if (followBean != null) {
            val followCount = followBean.followCount
            this.followValueView.text = followCount.toString()
        }
        val fansBean = bean.forumFollowAndFansUserDtoBean
        if (fansBean != null) {
            val fansCount = fansBean.fansCount
            this.fansValueView.text = fansCount.toString()
        }
        // Score and gold only appear for userType 0 on a supported device outside limited mode,
        // and only when sourceType is "1". In every other case, both groups are hidden.
        if (DeviceUtils.isSupported() && !PlatformUtils.isLimitedMode() && sourceType == "1" && bean.userType == 0) {
            scoreGroup.visibility = View.VISIBLE
            goldGroup.visibility = View.VISIBLE
            // points is converted with toLong before display, so a null value leaves the text from
            // any earlier bind in place.
            if (bean.points != null) {
                this.scoreValueView.text = bean.points!!.toLong().toString()
            }
            // Gold is shown only for a non-null, nonzero value: for example, 25 displays "25",
            // while 0 or null hides the group.
            if (bean.goldBean != null) {
                if (bean.goldBean != 0L) {
                    goldGroup.visibility = View.VISIBLE
                    this.goldValueView.text = bean.goldBean.toString()
                } else {
                    goldGroup.visibility = View.GONE
                }
            } else {
                goldGroup.visibility = View.GONE
            }
        } else {
            goldGroup.visibility = View.GONE
            scoreGroup.visibility = View.GONE
        }

        // When sourceType is "1", only the session list button shows; otherwise only the session
        // detail button shows, and it carries this profile. On unsupported devices, both are
        // hidden.
        if (!DeviceUtils.isSupported()) {
            toSessionDetailView.visibility = View.GONE
            toSessionListView.visibility = View.GONE
        } else {
            if (sourceType == "1") {
                toSessionDetailView.visibility = View.GONE
                toSessionListView.visibility = View.VISIBLE
                toSessionListView.setOnClickListener(SessionListClickListener(this, 3))
            } else {
                toSessionDetailView.visibility = View.VISIBLE
                toSessionListView.visibility = View.GONE
                toSessionDetailView.setOnClickListener(SessionDetailClickListener(this, bean, 3))
            }
        }

        // The follow button appears only when sourceType is "0" and the logged-in open id differs
        // from openId.
        if (sourceType == "0" && LoginManager2.getInstance().getOpenId() != openId) {
            userFollowView.visibility = View.VISIBLE
            // status is null when the follow data is missing; the else branch then leaves the
            // button's background and text as they were.
            val status = bean.forumFollowAndFansUserDtoBean?.run { ForumExtend.getFollowStatus(this) }

            when (status) {
                FollowStatus.FOLLOW_STATUS -> {
                    userFollowView.background = ResourceStrings.getDrawable(R.drawable.space_forum_user_follow_bg)
                    userFollowView.text = ResourceStrings.getString(R.string.space_forum_already_follow)
                }
                FollowStatus.FOLLOW_EACH_OTHER -> {
                    userFollowView.background = ResourceStrings.getDrawable(R.drawable.space_forum_user_follow_bg)
                    userFollowView.text = ResourceStrings.getString(R.string.space_forum_eachother_follow)
                }
                FollowStatus.NO_FOLLOW -> {
                    userFollowView.background = ResourceStrings.getDrawable(R.drawable.space_forum_user_not_follow_bg)
                    userFollowView.text = ResourceStrings.getString(R.string.space_forum_add_follow)
                }
                else -> {}
            }
        } else {
            userFollowView.visibility = View.GONE
        }

        // The same default drawable serves as both the placeholder and the error image for the
        // avatar.
        ImageLoader.getInstance().loadImage(
            getContext(), bean.avatar, avatarView, LibR.drawable.space_lib_default_pingpai, LibR.drawable.space_lib_default_pingpai
        )

        rootLayout.setOnClickListener(RootClickListener(bean, this, 4))

        ForumLogger.setOnGroupClickListener(followGroup, FollowGroupClickListener(this, 8))
        ForumLogger.setOnGroupClickListener(fansGroup, FansGroupClickListener(this, 6))
        userFollowView.setOnClickListener(UserFollowClickListener(this, 11))
        ForumLogger.setOnGroupClickListener(scoreGroup, ScoreGroupClickListener(this, 5))
        ForumLogger.setOnGroupClickListener(goldGroup, GoldGroupClickListener(this, 8))
    }

    companion object {
        @JvmStatic
        fun onSessionListClick(holder: ForumPersonalHeaderViewHolder) {
            VivoDataReportUtils.reportEvent("145|005|01|077", 1, HashMap())
            // The string argument matches the name of goToSessionList in this class.
            LoginUtils.getInstance().checkLoginAndInvoke(holder.context, null, holder, "goToSessionList")
        }

        @JvmStatic
        fun onSessionDetailClick(
            holder: ForumPersonalHeaderViewHolder,
            userProfileBean: ForumMemberInfoServerBean.DataBean.UserProfileBean
        ) {
            VivoDataReportUtils.reportEvent("145|005|01|077", 1, HashMap())
            // UserInfo is built from this holder's openId and the profile's avatar and nickname;
            // the string matches goToSessionDetail, whose parameter is a UserInfo.
            LoginUtils.getInstance().checkLoginAndInvoke(holder.context, null, holder, "goToSessionDetail", UserInfo(holder.openId, userProfileBean.avatar, userProfileBean.nickName))
        }

        @JvmStatic
        fun onUserFollowClick(holder: ForumPersonalHeaderViewHolder) {
            // The stats event is reported after the login check call, while the session handlers
            // report theirs first.
            LoginUtils.getInstance().checkLoginAndInvoke(holder.context, null, holder, "userFollow")
            val map: HashMap<String, String> = HashMap()
            map["page"] = "145"
            VivoDataReportUtils.reportEvent("00043|077", map)
        }
    }

    /**
     * When the profile's openId is the logged-in user's own, this opens the session list instead
     * of a chat with oneself.
     */
    @ReflectionMethod
    fun goToSessionDetail(userInfo: UserInfo) {
        if (openId == LoginManager2.getInstance().getOpenId()) {
            this.goToSessionList()
            return
        }
        // The UserInfo goes under the key "otherUserInfo" for the session detail route.
        RouterHelper.build("/forum/sessionDetail")
            .withParcelable("otherUserInfo", userInfo)
            .navigation()
    }

    @ReflectionMethod
    fun goToSessionList() {
        RouterHelper.build("/forum/imSessionList")
            .withString("openId", openId)
            .navigation()
    }

    /**
     * Following oneself is refused with a toast. The button becomes INVISIBLE rather than GONE, so
     * it still takes up its space in the layout.
     */
    @ReflectionMethod
    fun userFollow() {
        if (LoginManager2.getInstance().getOpenId() == openId) {
            ForumExtend.showToast(ResourceStrings.getString(R.string.space_forum_cannot_follow_oneself))
            userFollowView.visibility = View.INVISIBLE
            return
        }
        // Nothing happens when no UserFollowCallback was passed in any bind; otherwise the
        // callback's onFollow does the work.
        val callback = userFollowCallback
        if (callback != null) {
            val followAndFans = userProfile?.forumFollowAndFansUserDtoBean
            callback.onFollow()
        }
    }
}
