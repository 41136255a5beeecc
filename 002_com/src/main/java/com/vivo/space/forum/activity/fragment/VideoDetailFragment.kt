/*
 * Shows one video post from the host ForumVideoListActivity's list, chosen in onCreate by the
 * listPosition argument. It plays that video and binds the post's author, text, counts, goods and
 * flags through bindStatusInfo, with clicks going to listener objects that call back into the
 * companion's static functions. Like, collect and follow first pass LoginHelper the name of a
 * @ReflectionMethod member plus its argument. They then change postBean at once and send the
 * request through InterActionViewModel, whose LiveData results, observed in onViewCreated, undo a
 * failed like or play the follow animation. Manager operations go through
 * PostDetailOperationViewModel, whose events set postBean's flags and re-run bindStatusInfo, while
 * onResume, onPause and onDestroyView start, pause and release the player and its progress timer.
 */
package com.vivo.space.forum.activity.fragment

import android.animation.Animator
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.vivo.space.common.bean.ForumSkuVo
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumVideoListActivity
import com.vivo.space.forum.databinding.SpaceForumFragmentVideoDetailBinding
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumVideoDtosBean
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ActionDto
import com.vivo.space.forum.viewmodel.ActionType
import com.vivo.space.forum.viewmodel.InterActionPageSource
import com.vivo.space.forum.viewmodel.InterActionSourceType
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel.OperationAction
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel.OperationEvent
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.videoplayer.VideoPlayer
import account2.LoginHelper
import account2.UserInfoManager
import app.stats.VivoDataReportUtils
import forum.video.confirm.ForumVideoController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import route.RouterHelper
import java.util.Timer

/**
 * One page of the video feed: the video of the list entry at listPosition (read from the host
 * ForumVideoListActivity's list) with its author, introduction, goods and the like, collect,
 * comment and share actions, plus the managers' operations on the post.
 */
class VideoDetailFragment : Fragment() {

    /** A like asked for at (x, y); a double tap only ever likes, the like button toggles. */
    data class ClickLikeEvent(val x: Float, val y: Float, val isDoubleTap: Boolean)

    /**
     * Set in onCreateView; reading it earlier throws, which is why videoPlayer and the two overlay
     * setters check isInitialized while the other members assume the view exists.
     */
    lateinit var viewBinding: SpaceForumFragmentVideoDetailBinding
        private set
    /**
     * Created in onViewCreated and cleared in onDestroyView, so loadCover does nothing outside
     * that span.
     */
    var videoController: ForumVideoController? = null
        private set
    /**
     * Both taken from the host's list entry in onCreate; null when the host is not a
     * ForumVideoListActivity or listPosition is out of range, in which case bindStatusInfo, the
     * like, collect and follow paths and onOperationEvent all return early. The bean's fields are
     * changed in place by those paths.
     */
    var postBean: ForumPostDetailServerBean.DataBean? = null
        private set
    var videoBean: ForumVideoDtosBean? = null
        private set

    /** Taps on the full-screen video, counted until they are reported. */
    val likeCountFlow = MutableStateFlow(0)
    val progressIntervalMs = 1000L
    var playDurationMs = 0L

    /**
     * One-time report flags of the introduction: its links were reported while folded
     * (commentPublished) or unfolded (replyDeleted), and its click was reported (replyPublished).
     */
    var commentPublished = false
        private set
    var replyPublished = false
        private set
    var replyDeleted = false
        private set

    /**
     * 0 when no arguments were given; used to index the host's list and sent along with like
     * requests.
     */
    private var listPosition = 0
    /**
     * Read only through isUsePreloadPlayer in this class.
     */
    private var usePreloadPlayer = false
    /**
     * Created in each onResume and cancelled and cleared in onPause, so one timer ticks per
     * resumed period.
     */
    private var progressTimer: Timer? = null
    /**
     * Scoped to this fragment, so each page of the feed has its own view models and sees only its
     * own results.
     */
    private val interActionViewModel by viewModels<InterActionViewModel>()
    private val operationViewModel by viewModels<PostDetailOperationViewModel>()

    /**
     * Null before the view is inflated, so the lifecycle callbacks below skip the player then.
     */
    val videoPlayer: VideoPlayer?
        get() = if (this::viewBinding.isInitialized) viewBinding.videoPlayer else null

    /**
     * Empty string without a post; used in requests and reports and as the key that onLikeResult
     * matches results against.
     */
    private val tid: String
        get() = postBean?.tid ?: ""

    companion object {
        private const val TAG = "VideoDetailFragment"

        @JvmStatic
        fun getListPosition(fragment: VideoDetailFragment): Int = fragment.listPosition

        @JvmStatic
        fun isUsePreloadPlayer(fragment: VideoDetailFragment): Boolean = fragment.usePreloadPlayer

        @JvmStatic
        fun getVideoBean(fragment: VideoDetailFragment): ForumVideoDtosBean? = fragment.videoBean

        @JvmStatic
        fun getPostBean(fragment: VideoDetailFragment): ForumPostDetailServerBean.DataBean? = fragment.postBean

        /** The cover shows until the first frame is drawn. */
        @JvmStatic
        fun loadCover(fragment: VideoDetailFragment): Any {
            // No controller means the view is not created yet or is already destroyed, so there is
            // nowhere to draw the cover.
            val cover = fragment.videoController?.coverView ?: return Unit
            val url = fragment.videoBean?.coverUrl
            if (!TextUtils.isEmpty(url)) {
                // Glide.with(fragment) ties the request to the fragment's lifecycle, so it is
                // dropped when the fragment stops.
                Glide.with(fragment).load(url).into(cover)
            }
            return Unit
        }

        /** Fills the page from the post and wires its actions. */
        @JvmStatic
        fun bindStatusInfo(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean?): Any {
            // onOperationEvent calls this again after each event, so every step here must be
            // repeatable: setOnClickListener replaces the earlier listener rather than adding one.
            if (bean == null || !fragment.isAdded) return Unit
            val binding = fragment.viewBinding
            val author = bean.author
            binding.userName.text = author?.bbsName ?: ""
            if (!TextUtils.isEmpty(author?.avatar)) {
                Glide.with(fragment).load(author?.avatar).into(binding.userImage)
            }
            // An empty or null title falls back to the summary.
            binding.videoIntroduce.textView.text = if (!TextUtils.isEmpty(bean.title)) bean.title else bean.summary
            binding.userCommentText.text = (bean.comments ?: 0).toString()
            refreshLikeIcon(fragment, bean)
            refreshLikeColor(fragment, bean)
            refreshLikeText(fragment, bean)
            refreshCollectIcon(fragment, bean)
            refreshFavoriteColor(fragment, bean)
            refreshFavoriteText(fragment, bean)
            // Passing true still hides the button on the viewer's own post or once the author is
            // followed, because setFollowVisible checks both.
            fragment.setFollowVisible(true)

            binding.userImageLayout.setOnClickListener(VideoDetailDataClickListener(fragment, bean))
            binding.userName.setOnClickListener(VideoDetailDataClickListener(fragment, bean))
            binding.commentLayout.setOnClickListener(VideoDetailDataActionListener(fragment, bean))
            binding.shareLayout.setOnClickListener(VideoDetailDataTapListener(fragment, bean))
            // The (0, 0) position is never used, since onLikeClick reads x and y only for a double
            // tap.
            binding.likeLayout.setOnClickListener {
                LoginHelper.getInstance().login(fragment.requireContext(), fragment, "showLike", ClickLikeEvent(0f, 0f, false))
            }
            binding.collectLayout.setOnClickListener(VideoDetailActionClickListener(fragment, 0))
            binding.followButton.setOnClickListener(ViewClickDispatcher(fragment, 0))
            binding.postContent.setOnClickListener(VideoDetailClickListener(fragment))

            // Only the first SKU is shown; a null or empty list hides the goods row.
            val sku = bean.skuVos?.firstOrNull()
            if (sku != null) {
                binding.goodsLayout.visibility = View.VISIBLE
                binding.goodsText.text = sku.skuName
                Glide.with(fragment).load(sku.skuPic).into(binding.goodsImage)
                binding.goodsLayout.setOnClickListener(VideoBuyClickListener(bean, fragment, sku))
            } else {
                binding.goodsLayout.visibility = View.GONE
            }
            // The label shows only for the value 1 exactly; a null value counts as 0 and hides it.
            binding.aiContentLayout.visibility = if ((fragment.videoBean?.aiContent ?: 0) == 1) View.VISIBLE else View.GONE
            binding.visibleRangeLayout.visibility = if (bean.hideByStatus) View.VISIBLE else View.GONE
            return Unit
        }

        @JvmStatic
        fun refreshLikeIcon(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean) {
            // Jumps the animation to its last frame (liked) or first frame without playing it;
            // onLikeClick plays it when a like is added.
            fragment.viewBinding.userThumbsImage.progress = if (bean.myLike) 1f else 0f
        }

        @JvmStatic
        fun refreshLikeColor(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean) {
            fragment.viewBinding.userThumbsText.isSelected = bean.myLike
        }

        @JvmStatic
        fun refreshLikeText(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean) {
            fragment.viewBinding.userThumbsText.text = (bean.likes ?: 0).toString()
        }

        @JvmStatic
        fun refreshCollectIcon(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean) {
            fragment.viewBinding.collectIcon.progress = if (bean.myFavorite) 1f else 0f
        }

        @JvmStatic
        fun refreshFavoriteColor(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean) {
            fragment.viewBinding.userCollectText.isSelected = bean.myFavorite
        }

        @JvmStatic
        fun refreshFavoriteText(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean) {
            // Unlike likes, favorites is read with no null fallback.
            fragment.viewBinding.userCollectText.text = bean.favorites.toString()
        }

        /**
         * The like button toggles the like; a double tap on the video only likes and plays the heart
         * where the finger was.
         */
        @JvmStatic
        fun onLikeClick(fragment: VideoDetailFragment, event: ClickLikeEvent) {
            // Example: a double tap on a post already liked plays the heart, adds 1 to
            // likeCountFlow and returns with no request. A double tap on an unliked post falls
            // through and likes it like the button does.
            val bean = fragment.postBean ?: return
            if (event.isDoubleTap) {
                fragment.viewBinding.likeAnim.playLikeAnimation(event.x, event.y)
                // Counts every double tap, including those that send no request;
                // collectFullScreenLikeCount, started in onViewCreated, reads this flow.
                fragment.likeCountFlow.value = fragment.likeCountFlow.value + 1
                if (bean.myLike) return
            }
            val like = !bean.myLike
            bean.myLike = like
            // Optimistic change before the reply. Example: likes 5, not liked, becomes liked with
            // 6; unliking at 0 stays at 0.
            bean.likes = ((bean.likes ?: 0) + if (like) 1 else -1).coerceAtLeast(0)
            // The request takes the state before the tap (false asks for a like), as the post pages send it.
            fragment.interActionViewModel.doArticleLike(fragment.tid, !like, null, fragment.listPosition, InterActionPageSource.POST_DETAIL)
            fragment.viewBinding.userThumbsImage.addAnimatorListener(VideoDetailAnimEndListener(fragment, bean))
            // A new like plays the icon's animation; an unlike jumps straight to the empty frame.
            if (like) fragment.viewBinding.userThumbsImage.playAnimation() else refreshLikeIcon(fragment, bean)
            refreshLikeColor(fragment, bean)
            refreshLikeText(fragment, bean)
        }

        /** A failed like request (no result or a failure code) puts the like back. */
        @JvmStatic
        fun onLikeResult(fragment: VideoDetailFragment, dto: ActionDto): Any {
            val bean = fragment.postBean ?: return Unit
            // Results for another post id are ignored, so only this page's post is touched.
            if (dto.id != fragment.tid) return Unit
            val result = dto.forumBaseBean
            // A null result or a nonzero code undoes the change that dto.isLike describes.
            // Example: a like that moved likes from 5 to 6 comes back with isLike true and code 1,
            // so myLike becomes false and likes goes back to 5. A successful result leaves the
            // optimistic state as it is.
            if (result == null || result.getCode() != 0) {
                bean.myLike = !dto.isLike
                bean.likes = ((bean.likes ?: 0) + if (dto.isLike) -1 else 1).coerceAtLeast(0)
                refreshLikeIcon(fragment, bean)
                refreshLikeColor(fragment, bean)
                refreshLikeText(fragment, bean)
            }
            return Unit
        }

        @JvmStatic
        fun requestCollect(fragment: VideoDetailFragment) {
            // After login, LoginHelper is given collectAfterLogin by name, which leads to
            // onCollectClick.
            LoginHelper.getInstance().login(fragment.requireContext(), fragment, "collectAfterLogin")
        }

        @JvmStatic
        fun onCollectClick(fragment: VideoDetailFragment) {
            val bean = fragment.postBean ?: return
            // Same optimistic toggle as the like, but the request carries the new state itself.
            // Example: favorites 3, not collected, becomes collected with 4.
            val collect = !bean.myFavorite
            bean.myFavorite = collect
            bean.favorites = (bean.favorites + if (collect) 1 else -1).coerceAtLeast(0)
            fragment.interActionViewModel.doArticleCollect(
                fragment.tid, collect, ActionDto(fragment.tid, ActionType.COLLECT, isCollect = collect), null,
                InterActionPageSource.POST_DETAIL
            )
            fragment.viewBinding.collectIcon.addAnimatorListener(VideoDetailShowListener(fragment, bean))
            if (collect) fragment.viewBinding.collectIcon.playAnimation() else refreshCollectIcon(fragment, bean)
            refreshFavoriteColor(fragment, bean)
            refreshFavoriteText(fragment, bean)
        }

        @JvmStatic
        fun requestFollow(fragment: VideoDetailFragment) {
            // After login, LoginHelper is given followAfterLogin by name, which leads to
            // followAuthor.
            LoginHelper.getInstance().login(fragment.requireContext(), fragment, "followAfterLogin")
        }

        /** Follows the author, or unfollows when already following. */
        @JvmStatic
        fun followAuthor(fragment: VideoDetailFragment) {
            // Does nothing when the post has no author openId; on the viewer's own post it only
            // shows a toast.
            val openId = fragment.postBean?.author?.openId ?: return
            if (openId == UserInfoManager.getInstance().openId) {
                ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_cannot_follow_oneself))
                return
            }
            // Stays unclickable until the result arrives and playFollowAnimation runs
            // enableFollowClick, so a second tap cannot send another request in the meantime.
            fragment.viewBinding.followButton.isClickable = false
            // Asks to follow when not following and to unfollow otherwise.
            fragment.interActionViewModel.doFollow(openId, !fragment.isFollowingAuthor())
        }

        /** The follow result arrived: the button plays its check and hides once followed. */
        @JvmStatic
        fun playFollowAnimation(fragment: VideoDetailFragment): Any {
            if (!fragment.isAdded) return Unit
            val button = fragment.viewBinding.followButton
            // The observer in onViewCreated stores the new authorRelate before calling here, so
            // this reads the state after the request. Now following: play the check, then at its
            // end setFollowVisible hides the button and the click comes back. Not following: reset
            // to the first frame, show the button and re-enable it.
            if (fragment.isFollowingAuthor()) {
                button.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        fragment.setFollowVisible(true)
                        enableFollowClick(fragment)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                button.playAnimation()
            } else {
                button.progress = 0f
                fragment.setFollowVisible(true)
                enableFollowClick(fragment)
            }
            return Unit
        }

        @JvmStatic
        fun enableFollowClick(fragment: VideoDetailFragment): Any {
            fragment.viewBinding.followButton.isClickable = true
            return Unit
        }

        @JvmStatic
        fun openCommentList(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean) {
            // Comments can be pinned only when the flag is exactly true; a null permissions object
            // counts as false.
            val canTop = bean.canDtoBean?.isCanCommentTop == true
            CommentListFragment.newInstance(bean.tid ?: "", InterActionSourceType.VIDEO_POST_DETAIL, canTop)
                .show(fragment.childFragmentManager, "CommentListFragment")
            VivoDataReportUtils.reportEvent(1, "212|003|01|077", hashMapOf("tid" to (bean.tid ?: "")))
        }

        @JvmStatic
        fun openAuthorProfile(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean) {
            // No author openId means no profile to open.
            val openId = bean.author?.openId ?: return
            RouterHelper.build("/forum/newpersonal").withString("otherOpenId", openId).navigation(fragment.requireContext())
        }

        /** Shares the post's address through the system share sheet. */
        @JvmStatic
        fun onShareClick(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean) {
            // Nothing is shared without a share object and a non-empty address; a null title
            // leaves just a leading space before the address.
            val share = bean.forumShareDto ?: return
            if (TextUtils.isEmpty(share.shareUrl)) return
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, "${share.shareTitle ?: ""} ${share.shareUrl}")
            }
            // A null chooser title leaves the sheet to use its default heading.
            fragment.startActivity(Intent.createChooser(send, null))
        }

        @JvmStatic
        fun onSkuClick(bean: ForumPostDetailServerBean.DataBean, fragment: VideoDetailFragment, sku: ForumSkuVo) {
            // Without a link there is no jump and no report.
            val url = sku.url ?: return
            ForumExtend.jumpByUrl(fragment.requireContext(), url, false)
            VivoDataReportUtils.reportEvent(1, "212|009|01|077", hashMapOf("tid" to (bean.tid ?: ""), "sku_id" to (sku.skuId ?: "")))
        }

        @JvmStatic
        fun onDeleteConfirmed(fragment: VideoDetailFragment, dialog: DialogInterface) {
            // The dialog is closed before the request; a successful delete comes back as
            // OperateDeletePostDetail, which finishes the host activity in onOperationEvent.
            dialog.dismiss()
            fragment.operationViewModel.dispatch(OperationAction.DeletePostAction(fragment.tid))
        }

        @JvmStatic
        fun toggleSink(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean): Any {
            // Asks for the opposite of the current sink state; postBean changes only when the
            // matching event reaches onOperationEvent. toggleShield and toggleDigest work the same
            // way.
            fragment.operationViewModel.dispatch(OperationAction.ChangeBottomStatus(bean.tid ?: "", !bean.sinkByStatus))
            return Unit
        }

        @JvmStatic
        fun toggleShield(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean): Any {
            fragment.operationViewModel.dispatch(OperationAction.ChangeBlockStatus(bean.tid ?: "", !bean.shieldByStatus))
            return Unit
        }

        @JvmStatic
        fun toggleDigest(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean): Any {
            fragment.operationViewModel.dispatch(OperationAction.ChangeDigestStatus(bean.tid ?: "", !bean.digestByStatus))
            return Unit
        }

        @JvmStatic
        fun toggleAllowComment(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean, allow: Boolean): Any {
            // Unlike the other toggles, the wanted state is passed in rather than flipped from the
            // bean.
            fragment.operationViewModel.dispatch(OperationAction.ChangeCommentPermissionStatus(bean.tid ?: "", allow))
            return Unit
        }

        /** The author shows the post to everyone (false) or to themselves only (true). */
        @JvmStatic
        fun toggleVisibleRange(fragment: VideoDetailFragment, hide: Boolean): Any {
            fragment.operationViewModel.dispatch(OperationAction.ChangeVisibleRangeEvent(fragment.tid, hide))
            return Unit
        }

        /** Pins the post to the top of the author's page, or unpins it; the texts are the toasts. */
        @JvmStatic
        fun requestTopPost(fragment: VideoDetailFragment, bean: ForumPostDetailServerBean.DataBean, text: String, extraText: String): Any {
            // The two texts are only logged here; only the flipped pin state is sent.
            LogUtils.d(TAG, "requestTopPost $text $extraText")
            fragment.operationViewModel.dispatch(OperationAction.ChangePersonPostTopStatus(bean.tid ?: "", !bean.personPostTopByStatus))
            return Unit
        }

        @JvmStatic
        fun collapseIntroduction(fragment: VideoDetailFragment) {
            fragment.viewBinding.videoIntroduce.resetFold()
        }

        @JvmStatic
        fun collapseIntroductionIfExpanded(fragment: VideoDetailFragment) {
            // A folded introduction shows at most two lines, so more than two means it is open.
            if (fragment.viewBinding.videoIntroduce.textView.maxLines > 2) {
                collapseIntroduction(fragment)
            }
        }

        /** While the introduction is open the shade under it darkens the video. */
        @JvmStatic
        fun animateVideoIntro(fragment: VideoDetailFragment, expanded: Boolean, height: Int): Any {
            // Fades the shade over 200 ms; height is only logged.
            fragment.viewBinding.bottomMask.animate().alpha(if (expanded) 1f else 0f).setDuration(200L).start()
            LogUtils.d(TAG, "animateVideoIntro expanded=$expanded height=$height")
            return Unit
        }

        /**
         * A landscape video fits the width and is centred; a portrait one fills the page. In full
         * screen the player takes the whole screen.
         */
        @JvmStatic
        fun adjustVideoLayout(isLandscape: Boolean, fragment: VideoDetailFragment, video: ForumVideoDtosBean?, fullScreen: Boolean) {
            if (!fragment.isAdded) return
            val player = fragment.viewBinding.videoPlayer
            val params = player.layoutParams ?: return
            // Example: a 1920×1080 video on a screen 1080 px wide gets width 1080 and height 1080
            // * 1080 / 1920 = 607 with integer division. Full screen, a missing or zero size, or a
            // portrait video all fill the parent.
            if (fullScreen || video == null || video.width <= 0 || video.height <= 0 || !isLandscape) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                val width = fragment.resources.displayMetrics.widthPixels
                params.width = width
                params.height = width * video.height / video.width
            }
            // Assigning the params back makes the player lay itself out again.
            player.layoutParams = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the page shows list entry 0 and does not use the preloaded player.
        arguments?.let {
            listPosition = it.getInt("listPosition")
            usePreloadPlayer = it.getBoolean("usePreloadPlayer")
        }
        // getOrNull gives null rather than throwing when the position is past the end of the list.
        val info = (activity as? ForumVideoListActivity)?.videoList?.getOrNull(listPosition)
        postBean = info?.detailBean
        videoBean = info?.videoBean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment machinery attaches the returned root.
        viewBinding = SpaceForumFragmentVideoDetailBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new controller for each view; its player and complete listeners get this fragment.
        val controller = ForumVideoController(requireContext())
        controller.setPlayerListener(VideoLikeController(this))
        controller.setCompleteListener(VideoDetailExitReporter(this))
        videoController = controller
        viewBinding.videoPlayer.setController2(controller)
        viewBinding.videoPlayer.enableLooping()
        val video = videoBean
        // The h264 address is preferred when non-empty, otherwise the m3u8 one; with neither, no
        // address is set and only the cover shows.
        val url = video?.h264Url?.takeIf { it.isNotEmpty() } ?: video?.m3u8Url
        if (!url.isNullOrEmpty()) {
            viewBinding.videoPlayer.setUrl(url)
        }
        // Must come after videoController is assigned above, or loadCover would return early.
        loadCover(this)
        updateOrientation()
        bindStatusInfo(this, postBean)
        viewBinding.videoIntroduce.textView.setCallback(IntroduceFoldCallback(this))

        // Observing with viewLifecycleOwner ends these at onDestroyView, so no callback touches a
        // released view.
        interActionViewModel.authorFollowEvent.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                postBean?.authorRelate = event.dto
                playFollowAnimation(this)
            }
        }
        interActionViewModel.likeEvent.observe(viewLifecycleOwner) { dto -> if (dto != null) onLikeResult(this, dto) }
        // Each event in the list is applied in turn, and each one re-binds the page.
        operationViewModel.exposedEvents.observe(viewLifecycleOwner) { events -> events.forEach { onOperationEvent(it) } }
        // The collector is cancelled with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { collectFullScreenLikeCount(this@VideoDetailFragment) }
    }

    override fun onResume() {
        super.onResume()
        val player = videoPlayer ?: return
        // A player that never started plays from 0; otherwise it continues from where onPause
        // stopped it.
        if (player.isIdle) player.startAt(0L) else player.continuePlaying()
        // Ticks every 500 ms after a 500 ms delay; java.util.Timer runs the task on its own
        // thread, not the main thread.
        progressTimer = Timer().also { it.schedule(ProgressTimerTask(this), 500L, 500L) }
    }

    override fun onPause() {
        super.onPause()
        // Pausing and cancelling the timer together stops progress ticks while the page is not
        // shown.
        videoPlayer?.pause3()
        progressTimer?.cancel()
        progressTimer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is cleared with the player so loadCover cannot reach a released view.
        videoPlayer?.release()
        videoController = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the player's size for the new orientation.
        updateOrientation()
    }

    private fun onOperationEvent(event: OperationEvent) {
        val bean = postBean ?: return
        // The boolean results are stored as the bean's 1/0 fields. A delete finishes the host, an
        // error shows its message, and other events change nothing. bindStatusInfo still runs
        // after every event, including the error.
        when (event) {
            is OperationEvent.OperateChangeBottomStatus -> bean.sink = if (event.sink) 1 else 0
            is OperationEvent.OperateChangeBlockStatus -> bean.shield = if (event.block) 1 else 0
            is OperationEvent.OperateChangeDigestStatus -> bean.digest = if (event.digest) 1 else 0
            is OperationEvent.OperateChangeCommentPermissionStatus -> bean.allowComment = if (event.allowComment) 1 else 0
            is OperationEvent.OperateDeletePostDetail -> activity?.finish()
            is OperationEvent.OperatorError -> ForumExtend.showToast(null, event.msg)
            else -> {}
        }
        bindStatusInfo(this, bean)
    }

    private fun isFollowingAuthor(): Boolean {
        // No relation object counts as not following.
        val relate = postBean?.authorRelate ?: return false
        return ForumExtend.getFollowStatus(relate) != FollowStatus.NO_FOLLOW
    }

    /**
     * This name matches the string the like button passes to LoginHelper; keep the two equal.
     * collectAfterLogin and followAfterLogin are paired the same way.
     */
    @ReflectionMethod
    fun showLike(event: ClickLikeEvent) {
        onLikeClick(this, event)
    }

    @ReflectionMethod
    fun collectAfterLogin() {
        onCollectClick(this)
    }

    @ReflectionMethod
    fun followAfterLogin() {
        followAuthor(this)
    }

    /** The follow button shows on others' posts until the author is followed. */
    fun setFollowVisible(visible: Boolean) {
        // Both openIds null also compare equal, so a post with no author openId while no user is
        // signed in is treated as the viewer's own.
        val isSelf = postBean?.author?.openId == UserInfoManager.getInstance().openId
        viewBinding.followButton.visibility =
            if (visible && !isSelf && !isFollowingAuthor()) View.VISIBLE else View.GONE
    }

    fun updateOrientation() {
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val video = videoBean
        // The player's isLandscape means the video is wider than it is tall, and its fullScreen
        // means the device is in landscape.
        adjustVideoLayout(video != null && video.width > video.height, this, video, landscape)
    }

    /** Room the player leaves at the bottom for the action bar, none while the bar is hidden. */
    fun getPlayerBottomPadding(barHidden: Boolean): Int =
        if (barHidden) 0 else resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp56)

    fun reportStatusChange(expanded: Boolean) {
        // status is "1" when the introduction opened and "0" when it closed.
        VivoDataReportUtils.reportEvent(1, "212|007|01|077", hashMapOf("tid" to tid, "status" to if (expanded) "1" else "0"))
    }

    fun reportThumbScreen(count: Int) {
        VivoDataReportUtils.reportEvent(1, "212|010|01|077", hashMapOf("tid" to tid, "count" to count.toString()))
    }

    fun markCommentPublished() {
        commentPublished = true
    }

    fun markReplyPublished() {
        replyPublished = true
    }

    fun markReplyDeleted() {
        replyDeleted = true
    }

    /** Reports each link the introduction shows. */
    fun reportLinkClick(text: Spannable) {
        // Reports one event per URLSpan in the text and none when there are no links; a null link
        // is sent as an empty string.
        text.getSpans(0, text.length, URLSpan::class.java).forEach {
            VivoDataReportUtils.reportEvent(1, "212|008|02|077", hashMapOf("tid" to tid, "url" to (it.url ?: "")))
        }
    }

    /** A comment (added) or a deleted one of this post changes the shown count. */
    fun handleTopicResult(topicId: String?, added: Boolean) {
        onCommentCountChanged(topicId, added)
    }

    fun onCommentCountChanged(topicId: String?, added: Boolean) {
        val bean = postBean ?: return
        // A comment on another post is ignored; a null topicId never matches a non-null tid.
        if (topicId != bean.tid) return
        // Example: deleting the only comment goes from 1 to 0, and another delete at 0 stays at 0.
        bean.comments = ((bean.comments ?: 0) + if (added) 1 else -1).coerceAtLeast(0)
        viewBinding.userCommentText.text = (bean.comments ?: 0).toString()
    }

    /** The report pre-check: allowed reports open the reason page, others show the server's text. */
    fun onReportResult(response: ForumBaseBean?, shareTid: String) {
        // Code 0 opens the reason page for shareTid. Anything else shows the server's toast text,
        // or its msg when that is null. A null response passes null to showToast.
        if (response != null && response.getCode() == 0) {
            RouterHelper.build("/forum/forumReportReason").withString("tid", shareTid).navigation(requireContext())
        } else {
            ForumExtend.showToast(null, response?.getToast() ?: response?.getMsg())
        }
    }

    /**
     * fromComment tells the detail page to open at the comments.
     */
    fun openPostDetail(postTid: String, fromComment: Boolean) {
        RouterHelper.build("/forum/forumPostDetail")
            .withString("tid", postTid)
            .withBoolean("gotoThreadComment", fromComment)
            .navigation(requireContext())
    }

    /** While pages move the post's texts dim. */
    fun setOverlayAlpha(scrolling: Boolean) {
        // May be called before the view exists, hence the check.
        if (this::viewBinding.isInitialized) viewBinding.postContent.alpha = if (scrolling) 0.5f else 1f
    }

    /** The post's texts hide while the user seeks. */
    fun setOverlayVisible(visible: Boolean) {
        if (this::viewBinding.isInitialized) viewBinding.postContent.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
