/*
 * Binds one recommended-user card in a recycler list: the user's avatar, badge, name and
 * signature, up to two of their threads as cover-and-title tiles, and a follow button. The nested
 * creator picks the normal or large-font layout, builds the holder and injects the page-source
 * provider, which every click path later reads. bind stores the shown user in followUserBean and
 * takes the fragment's follow listener from the adapter's listener list. Taps go through small
 * listener classes into companion functions that navigate, send a click-position trace and, on the
 * personal page, a tab exposure. A follow tap logs its exposure first, then hands doUserFollow by
 * name to LoginHelper, which ends in the fragment's callback.
 */
package com.vivo.space.forum.widget

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.anim.TouchFeedbackUtils
import app.device.SystemInfoUtils
import app.display.FontSizeUtil
import app.dimen.ResourceUtils
import app.face.text.FaceManager
import app.image.ForumImageLoader
import app.report.ForumReporter
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.ui.FastClickUtils
import account2.LoginHelper
import account2.UserInfoManager
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.PersonalRecommendFragment
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.UserRecommendServerBean.DataBean.ListBean
import com.vivo.space.forum.utils.DetailPageSource
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.ReflectionMethod

class ForumPersonalViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * Set only through setPageSource, which the creator calls right after construction; reading it
     * in a click handler before that throws UninitializedPropertyAccessException.
     */
    private lateinit var pageSource: PageSourceProvider
    /**
     * Taken from the adapter's listener list on every bind; it stays null when no listener of that
     * type is passed, and then doUserFollow does nothing after its checks.
     */
    private var recommendCallback: PersonalRecommendFragment.OnFollowClickListener? = null
    /**
     * User from the latest bind; doUserFollow, reportClickPos and reportFollowClick read it, so
     * they act on whatever this recycled holder last showed.
     */
    private var followUserBean: ForumFollowAndFansUserDtoBean? = null
    private val avatarView = itemView.findViewById<ImageView>(R.id.user_avatar)!!
    private val officialIconView = itemView.findViewById<ImageView>(R.id.official_icon_small)!!
    private val nameView = itemView.findViewById<TextView>(R.id.user_name)!!
    private val desView = itemView.findViewById<TextView>(R.id.user_des)!!
    private val leftCoverView = itemView.findViewById<ImageView>(R.id.left_cover)!!
    private val rightCoverView = itemView.findViewById<ImageView>(R.id.right_cover)!!
    private val leftTitleView = itemView.findViewById<TextView>(R.id.left_title)!!
    private val rightTitleView = itemView.findViewById<TextView>(R.id.right_title)!!
    private val leftVoteView = itemView.findViewById<TextView>(R.id.left_vote_view)!!
    private val rightVoteView = itemView.findViewById<TextView>(R.id.right_vote_view)!!
    private val followBtn = itemView.findViewById<TextView>(R.id.follow_btn)!!
    private val leftVideoImgView = itemView.findViewById<ImageView>(R.id.video_left_img)!!
    private val rightVideoImgView = itemView.findViewById<ImageView>(R.id.video_right_img)!!
    /**
     * Reloaded from the logged-in account in bind and in doUserFollow, each time just before it is
     * compared with the shown user's openId.
     */
    private var currentUserId: String? = ""

    /**
     * Given to setPicRate of both title FaceTextViews in bind.
     */
    private val coverRatio = 0.7

    /**
     * Passed as the string "doUserFollow" to LoginHelper.runWithoutTag in reportFollowClick, so a
     * rename must change that string too. Taps within 600 ms of the last are dropped. Trying to
     * follow one's own account shows a toast and hides the button. Otherwise the fragment listener
     * gets the layout position and the bound user.
     */
    @ReflectionMethod
    fun doUserFollow() {
        if (FastClickUtils.isFastClickWithin(600L)) {
            return
        }
        currentUserId = UserInfoManager.getInstance().openId
        // An empty openId never matches, so this self-check fires only when an account is logged
        // in.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId == followUserBean?.user?.openId) {
            ForumExtend.showToast(
                null,
                ResourceUtils.getString2(R.string.space_forum_cannot_follow_oneself)
            )
            followBtn.visibility = View.GONE
            return
        }
        val callback = recommendCallback
        callback?.onFollowClick(layoutPosition, followUserBean)
    }

    /**
     * Expects data to be a ListBean, the creator's payload class; anything else fails the cast
     * below with ClassCastException. Because holders are recycled, the branches set visibility,
     * enabled state and text on both tiles for each user.
     */
    override fun bind(data: Any?, position: Int, listenerItems: ArrayList<*>) {
        val listener = listenerItems.filterIsInstance<SmartRecyclerViewBaseAdapter.ItemListener>()
        val isLargeFont = FontSizeUtil.isLargeFontLevel(context)
        // Large-font layouts skip this sizing and keep the widths from their own layout file.
        if (!isLargeFont) {
            // Two covers share the width left after the side margins and the gap between them, capped at dp293
            val activity = context as Activity
            // For example, on a 1080 px wide screen at density 3: (1080 - 60 * 2 - 36) / 2 = 462
            // px. That is below the 879 px cap, so each cover is 462 px wide.
            val coverSize = ((ScreenSizeUtil.getRealScreenWidth(activity) -
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp20, activity) * 2 -
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp12, activity)) / 2)
                .coerceAtMost(ResourceUtils.getDimensionPixelSize(LibR.dimen.dp293, activity))
            ForumExtend.setViewWidth(coverSize, leftCoverView)
            ForumExtend.setViewWidth(coverSize, rightCoverView)
        }

        val userDto = data as ListBean
        followUserBean = userDto.userDto
        userDto.userDto?.user?.avatar?.let {
            ForumExtend.loadStaticImage(
                it,
                context,
                avatarView,
                false
            )
        }
        // A null designationTypeIcon hides the badge; 1 shows the official icon and 2 the gold
        // star.
        if (userDto.userDto?.user?.designationTypeIcon != null) {
            officialIconView.visibility = View.VISIBLE
            when (userDto.userDto?.user?.designationTypeIcon) {
                1 -> officialIconView.setImageResource(R.drawable.space_forum_official_icon_large)
                2 -> officialIconView.setImageResource(R.drawable.space_forum_gold_start)
            }
        } else {
            officialIconView.visibility = View.GONE
        }
        val context1 = context
        val isFoldableFullScreenMode = SystemInfoUtils.isFoldableFullScreenMode(context1)
        // In foldable full-screen mode the name is capped at dp146, otherwise at dp177.
        if (isFoldableFullScreenMode) {
            nameView.maxWidth = context1.resources.getDimensionPixelSize(
                LibR.dimen.dp146
            )
        } else {
            nameView.maxWidth = context1.resources.getDimensionPixelSize(
                LibR.dimen.dp177
            )
        }
        nameView.text = userDto.userDto?.user?.bbsName
        // A null signature shows the edit-signature hint instead; an empty string is shown as it
        // is.
        if (userDto.userDto?.user?.signature != null) {
            desView.text = userDto.userDto?.user?.signature
        } else {
            desView.text = ResourceUtils.getString2(R.string.space_forum_personal_edit_signature_hint)
        }
        // Only the first listener that implements OnFollowClickListener is kept.
        var listener1 = listener.firstOrNull {
            it is PersonalRecommendFragment.OnFollowClickListener
        }
        recommendCallback = listener1 as PersonalRecommendFragment.OnFollowClickListener?
        val leftThread = userDto.threads
        // Index 0 of threads fills the left tile and index 1, if present, the right one.
        if (leftThread != null && !leftThread.isEmpty()) {
            val threadLeft = leftThread[0]
            ForumExtend.setClickListeners(
                leftCoverView,
                LeftCoverClickListener(
                    userDto,
                    this
                ),
                leftTitleView
            )
            leftCoverView.contentDescription = ForumExtend.getDisplayTitle(
                threadLeft
            )
            // For a video thread the cover prefers the first image URL and falls back to the first
            // video's coverUrl when that is null or empty. The load is sized by the video's width
            // and height, and nothing loads when videoDtos[0] is null.
            if (threadLeft.isContainsVideo) {
                var imgUrl = threadLeft.images?.firstOrNull()?.urlIfWebp
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = threadLeft.videoDtos[0]?.coverUrl
                }
                threadLeft.videoDtos[0]?.apply {
                    ForumImageLoader.getInstance().displayBitmap(
                        context, imgUrl, leftCoverView,
                        ForumScreenHelper.getImageRequestOptions(
                            width,
                            height,
                            false, false
                        )
                    )
                }
                // Replaces the cover's click listener, so a tap on a video cover opens the video
                // preview of threads[0] through reportLeftPostClick. The title keeps
                // LeftCoverClickListener, which opens the post detail.
                leftCoverView.setOnClickListener(
                    RightCoverClickListener(
                        userDto,
                        this
                    )
                )

                leftVideoImgView.visibility = View.VISIBLE
            } else {
                // An image thread shows its first image, sized by that image's own width and
                // height; with no images nothing is loaded here.
                if (!threadLeft.images.isNullOrEmpty()) {
                    threadLeft.images[0]?.apply {
                        ForumImageLoader.getInstance().displayBitmap(
                            context, urlIfWebp, leftCoverView,
                            ForumScreenHelper.getImageRequestOptions(
                                width,
                                height,
                                false, false
                            )
                        )
                    }
                }
                leftVideoImgView.visibility = View.GONE
            }
            // The vote badge shows only when the thread has at least one vote entry.
            val votes1 = threadLeft.voteDtos
            if (!votes1.isNullOrEmpty()) {
                leftVoteView.visibility = View.VISIBLE
            } else {
                leftVoteView.visibility = View.GONE
            }

            // Both title views must be FaceTextView in each layout, or these casts throw.
            val leftTitleTextView = leftTitleView as FaceTextView
            leftTitleTextView.setPicRate(coverRatio)
            val rightTitleTextView = rightTitleView as FaceTextView
            rightTitleTextView.setPicRate(coverRatio)
            ForumExtend.setFormattedText(
                leftTitleView as FaceTextView,
                ForumExtend.getDisplayTitle(threadLeft)
            )
            // Overwrites the description set above with the title after FaceManager removes its
            // face codes.
            leftCoverView.contentDescription = FaceManager.removeFaceCodes(
                ForumExtend.getDisplayTitle(threadLeft)
            )
            // 右侧帖子
            if (leftThread.size >= 2) {
                val threadRight = leftThread[1]
                // Title and cover of the second thread open its post detail through
                // reportRightPostExpose, which reads threads[1]. That index is in range only
                // because this branch requires two threads.
                ForumExtend.setClickListeners(
                    rightTitleView,
                    RightTitleClickListener(
                        userDto,
                        this
                    ),
                    rightCoverView
                )
                rightCoverView.contentDescription = FaceManager.removeFaceCodes(
                    ForumExtend.getDisplayTitle(threadRight)
                )
                // Shown and enabled again because a recycled holder may have hidden and disabled
                // them for a user with one thread.
                rightCoverView.visibility = View.VISIBLE
                rightTitleView.visibility = View.VISIBLE
                rightTitleView.isEnabled = true
                rightCoverView.isEnabled = true
                if (threadRight.isContainsVideo) {
                    var rightCoverUrl = threadRight.images?.firstOrNull()?.urlIfWebp
                    if (TextUtils.isEmpty(rightCoverUrl)) {
                        rightCoverUrl = threadRight.videoDtos[0]?.coverUrl
                    }
                    threadRight.videoDtos[0]?.apply {
                        ForumImageLoader.getInstance().displayBitmap(
                            context, rightCoverUrl, rightCoverView,
                            ForumScreenHelper.getImageRequestOptions(width, height, false, false)
                        )
                    }
                    // For a video, the cover's listener is replaced, so a tap opens the video
                    // preview of threads[1].
                    rightCoverView.setOnClickListener(
                        RightVideoClickListener(
                            userDto,
                            this
                        )
                    )
                    rightVideoImgView.visibility = View.VISIBLE
                } else {
                    if (!threadRight.images.isNullOrEmpty()) {
                        threadRight.images[0]?.apply {
                            ForumImageLoader.getInstance().displayBitmap(
                                context, urlIfWebp, rightCoverView,
                                ForumScreenHelper.getImageRequestOptions(width, height, false, false)
                            )
                        }
                    }
                    rightVideoImgView.visibility = View.GONE
                }
                //标签投票
                val votes = threadRight.voteDtos
                if (!votes.isNullOrEmpty()) {
                    rightVoteView.visibility = View.VISIBLE
                } else {
                    rightVoteView.visibility = View.GONE
                }
                ForumExtend.setFormattedText(
                    rightTitleView as FaceTextView,
                    ForumExtend.getDisplayTitle(threadRight)
                )
            } else {
                // With a single thread the right tile is INVISIBLE rather than GONE, so it keeps
                // its space in the row; disabling it blocks taps on the hidden views.
                rightTitleView.text = ""
                rightCoverView.visibility = View.INVISIBLE
                rightTitleView.visibility = View.INVISIBLE
                rightTitleView.isEnabled = false
                rightCoverView.isEnabled = false
                rightVideoImgView.visibility = View.GONE
                rightVoteView.visibility = View.GONE
            }
        } else {
            // With no threads both titles are cleared, so the check at the end of bind hides them.
            leftTitleView.text = ""
            rightTitleView.text = ""
        }
        // Avatar, name and signature all open the user's personal page through
        // AvatarClickListener.
        ForumExtend.setClickListeners(
            avatarView,
            AvatarClickListener(userDto, this),
            nameView, desView
        )
        // The same feedback arguments are applied to each tappable group: the user header, the
        // left tile and the right tile.
        TouchFeedbackUtils.attachTouchFeedback(
            0.6F,
            false,
            1.0F,
            1.0F,
            avatarView, nameView, desView
        )
        TouchFeedbackUtils.attachTouchFeedback(
            0.6F,
            false,
            1.0F,
            1.0F,
            leftCoverView, leftTitleView, leftVideoImgView
        )
        TouchFeedbackUtils.attachTouchFeedback(
            0.6F,
            false,
            1.0F,
            1.0F,
            rightCoverView, rightTitleView, rightVideoImgView
        )

        // The button is hidden on the user's own card, matching the check in doUserFollow.
        currentUserId = UserInfoManager.getInstance().openId
        if (!TextUtils.isEmpty(currentUserId) && currentUserId == userDto.userDto?.user?.openId) {
            followBtn.visibility = View.GONE
        } else {
            followBtn.visibility = View.VISIBLE
        }

        followBtn.setOnClickListener(FollowClickListener(this, userDto))
        // A null userDto counts as NO_FOLLOW, and the button is styled from this status.
        val status: FollowStatus =
            userDto.userDto?.let { ForumExtend.getFollowStatus(it) } ?: FollowStatus.NO_FOLLOW
        ForumExtend.updateFollowButtonSimple(followBtn, status, true, false)
        // Titles are hidden only when both are empty, for example when threads was null or empty.
        if ((leftTitleView.text.isNullOrEmpty()) && (rightTitleView.text.isNullOrEmpty())) {
            leftTitleView.visibility = View.GONE
            rightTitleView.visibility = View.GONE
        } else {
            rightTitleView.visibility = View.VISIBLE
            leftTitleView.visibility = View.VISIBLE
        }

    }

    /**
     * Set on the left cover of a video thread; opens the video preview of threads[0].
     */
    private class RightCoverClickListener(
        private val userDto: ListBean,
        private val holder: ForumPersonalViewHolder
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            reportLeftPostClick(userDto, holder)
        }
    }

    /**
     * Set on the left cover and title; opens the post detail of threads[0].
     */
    private class LeftCoverClickListener(
        private val userDto: ListBean,
        private val holder: ForumPersonalViewHolder
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            reportLeftPostExpose(userDto, holder)
        }
    }

    /**
     * Set on the right cover of a video thread; opens the video preview of threads[1].
     */
    private class RightVideoClickListener(
        private val userDto: ListBean,
        private val holder: ForumPersonalViewHolder
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            reportRightPostClick(userDto, holder)
        }
    }

    /**
     * Opens the user's personal page and logs a "user" click.
     */
    private class AvatarClickListener(
        private val userDto: ListBean,
        private val holder: ForumPersonalViewHolder
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            reportUserClick(userDto, holder)
        }
    }

    /**
     * Set on the right title and cover; opens the post detail of threads[1].
     */
    private class RightTitleClickListener(
        private val userDto: ListBean,
        private val holder: ForumPersonalViewHolder
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            reportRightPostExpose(userDto, holder)
        }
    }

    /**
     * Set on the follow button; logs the follow exposure, then runs doUserFollow through
     * LoginHelper.
     */
    private class FollowClickListener(
        private val holder: ForumPersonalViewHolder, private val userDto: ListBean
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            reportFollowClick(userDto, holder)
        }
    }


    /**
     * Sends a trace event with the bound user's openid and the tapped area ("text", "user" or
     * "follow"); nothing is sent when that openId is null.
     */
    private fun reportClickPos(clickPos: String) {
        followUserBean?.user?.openId?.let { openId ->
            val map = HashMap<String, String>()
            map["openid"] = openId
            map["clickPos"] = clickPos
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "001|020|01|077",
                map
            )
        }
    }

    /**
     * Uses the large-font layout exactly when bind skips cover sizing, since both check
     * FontSizeUtil.isLargeFontLevel.
     */
    class PersonalViewHolderCreator(private val pageSource: PageSourceProvider) :
        SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(group: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val inflater = LayoutInflater.from(group.context)
            val isLargeFont = FontSizeUtil.isLargeFontLevel(group.context)
            val view = if (isLargeFont) {
                inflater.inflate(
                    R.layout.space_forum_for_u_recommend_big_font,
                    group, false
                )
            } else {
                inflater.inflate(
                    R.layout.space_forum_for_u_recommend, group,
                    false
                )
            }
            val holder = ForumPersonalViewHolder(view)
            // Must run before any click, since every companion handler reads the lateinit
            // pageSource.
            setPageSource(holder, pageSource)
            return holder
        }

        /**
         * Declares ListBean as the payload type, the same type bind casts data to.
         */
        override fun getPayloadClass(): Class<*> {
            return ListBean::class.java
        }
    }

    /**
     * Queried on each click, not at bind time, so the answer may differ between taps.
     */
    interface PageSourceProvider {
        fun getPageSource(): PageSource?
    }

    enum class PageSource {
        FROM_FORUM_PAGE,
        FROM_FORUM_MY_PERSONAL
    }

    companion object {
        fun setPageSource(holder: ForumPersonalViewHolder, pageSource: PageSourceProvider) {
            holder.pageSource = pageSource
        }

        /**
         * Opens the post detail of threads[0] with the follow page source, logs a "text" click
         * and, on the personal page, the tab exposure.
         */
        fun reportLeftPostExpose(
            userDto: ListBean,
            holder: ForumPersonalViewHolder
        ) {
            val bean = userDto.threads[0]
            ForumRouterHelper.openPostDetail(
                DetailPageSource.PAGE_SOURCE_FOLLOW.value,
                bean.tid
            )
            holder.reportClickPos("text")
            showRecommendHint(holder.pageSource)
        }

        /**
         * Same as reportLeftPostExpose for threads[1]; it needs at least two threads.
         */
        fun reportRightPostExpose(
            userDto: ListBean,
            holder: ForumPersonalViewHolder
        ) {
            val bean = userDto.threads[1]
            ForumRouterHelper.openPostDetail(
                DetailPageSource.PAGE_SOURCE_FOLLOW.value,
                bean.tid
            )
            holder.reportClickPos("text")
            showRecommendHint(holder.pageSource)
        }

        /**
         * The click trace and the follow exposure are sent before the login gate, so they are
         * logged even if doUserFollow never runs.
         */
        fun reportFollowClick(
            userDto: ListBean,
            holder: ForumPersonalViewHolder
        ) {
            holder.reportClickPos("follow")
            val pageSource = holder.pageSource
            val followed = holder.followUserBean

            // Missing user or thread fields fall back to empty strings and NO_FOLLOW, so the
            // report still goes out.
            val fid = followed?.user?.openId ?: ""
            val tid = userDto.threads?.firstOrNull()?.tid ?: ""
            val status = followed?.let { ForumExtend.getFollowStatus(it) }
                ?: FollowStatus.NO_FOLLOW

            // The personal page reports with code "217" and its recommend label; every other
            // source, null included, reports with "001" and the follow label.
            if (pageSource.getPageSource() === PageSource.FROM_FORUM_MY_PERSONAL) {
                ForumReporter.reportFollowExposure(
                    "217",
                    "为你推荐",
                    fid,
                    tid,
                    status
                )
            } else {
                ForumReporter.reportFollowExposure(
                    "001",
                    "关注",
                    fid,
                    tid,
                    status
                )
            }
            LoginHelper.getInstance().runWithoutTag(
                holder.context,
                holder, "doUserFollow"
            )
        }

        /**
         * A null openId skips navigation but still logs the click and the hint.
         */
        fun reportUserClick(userDto: ListBean, holder: ForumPersonalViewHolder) {
            val openId = userDto.userDto?.user?.openId
            if (openId != null) {
                ForumRouterHelper.openPersonalPageDefault(openId)
            }
            holder.reportClickPos("user")
            showRecommendHint(holder.pageSource)
        }

        /**
         * Needs at least two threads; it is wired only from the right tile of a video thread.
         */
        fun reportRightPostClick(userDto: ListBean, holder: ForumPersonalViewHolder) {
            val rightId = userDto.threads[1].tid
            ForumRouterHelper.routeVideoPreviewDefault(
                DetailPageSource.PAGE_SOURCE_FOLLOW.value,
                rightId
            )
            holder.reportClickPos("text")
            showRecommendHint(holder.pageSource)
        }

        /**
         * Needs at least one thread; it is wired only from the left cover of a video thread.
         */
        fun reportLeftPostClick(userDto: ListBean, holder: ForumPersonalViewHolder) {
            val leftId = userDto.threads[0].tid
            ForumRouterHelper.routeVideoPreviewDefault(
                DetailPageSource.PAGE_SOURCE_FOLLOW.value,
                leftId
            )
            holder.reportClickPos("text")
            showRecommendHint(holder.pageSource)
        }

        /**
         * Reports the recommend-hint tab exposure only when the provider returns
         * FROM_FORUM_MY_PERSONAL; a null source or FROM_FORUM_PAGE sends nothing.
         */
        private fun showRecommendHint(pageSource: PageSourceProvider) {
            if (pageSource.getPageSource() === PageSource.FROM_FORUM_MY_PERSONAL) {
                ForumReporter.reportTabExposure(
                    ResourceUtils.getString2(R.string.space_forum_my_recommend_hint)
                )
            }
        }
    }
}
