/*
 * Shows one forum post's video in a full-page player, along with the author, the intro text, like,
 * comment and share counters and a bound product. onCreate binds the views and sets up the player
 * and its controller. It reads tid and videoId from the intent and starts requestPostDetail, whose
 * Retrofit callback hands the data to bindPostDetail; that method fills every widget, picks a
 * stream URL and starts playback. Likes go through login and InterActionViewModel, the UI flips at
 * once, and onLikeFailed flips it back. Comment counts follow LiveDataBus events, while onPause
 * stores the play state that onResume and resumePlayerOnShow use to continue.
 */
package com.vivo.space.forum.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import appcontext.AppContextHolder
import collection.CollectionUtils
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.share.ShareDialog
import com.vivo.space.component.share.ShareHelper
import com.vivo.space.component.share.ShareParams
import com.vivo.space.component.videoplayer.VideoPlayer
import com.vivo.space.core.utils.DimenUtils
import com.vivo.space.core.utils.SafeIntent
import com.vivo.space.core.utils.login.LoginHelper
import com.vivo.space.core.utils.login.LoginManager
import com.vivo.space.core.utils.login.LoginStore
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.core.widget.roundview.RadiusImageView
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.CommentListFragment
import com.vivo.space.forum.at.AtUserSpanHelper
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.TidRequestBody
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.FormatUtils
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.viewmodel.InterActionSourceType
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.ToastMaker
import com.vivo.space.lib.R as LibR
import config.ForumConfig
import device.DeviceUtils
import com.vivo.space.lib.utils.SystemBarUtils
import event.LikeEvent
import org.greenrobot.eventbus.EventBus
import com.vivo.space.core.widget.facetext.FaceTextManager
import app.face.text.FaceUrlClickHelper
import imageloader.ImageLoader
import network.ForumServiceProvider as ForumNetwork
import player.NetworkStateListener
import player.PlayerController
import playcount.PlayCountStore
import app.stats.VivoDataReportUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import java.util.Collections
import java.util.HashMap
import kotlin.math.max

/**
 * Registered as a route under this path; onCreate reads the "tid" and optional "videoId" extras
 * from the launching intent.
 */
@Route(path = "/forum/videoPreview")
open class ForumVideoPreViewActivity : ForumBaseActivity(), View.OnClickListener, LoginManager.LoginListener,
    InterActionViewModel.ActionListener,
    PlayerController.ControllerListener {

    companion object {
        /**
         * Used as the lower bound for like and comment counts and as the scroll offset that resets
         * the intro text to its top.
         */
        const val ZERO_INT = 0
    }

    // 视频播放器
    private lateinit var videoPlayer: VideoPlayer       // 视频播放器
    private lateinit var rootView: ViewGroup            // 根布局
    private lateinit var userAvatar: RadiusImageView    // 用户头像
    private lateinit var userNameText: TextView         // 用户名称文本框
    /**
     * Group of widgets that onCreate shows or hides as a whole, based on
     * SystemUtils.isVivoPhone().
     */
    private lateinit var vivoPhoneGroup: Group
    private lateinit var commentLayout: ViewGroup       // 评论按钮
    /**
     * Shows commentCount formatted when it is above zero, and the plain comment label otherwise.
     */
    private lateinit var commentCountText: TextView
    private lateinit var likeLayout: ViewGroup          // 点赞布局
    /**
     * One view carries both the static like or unlike drawable set by updateLikeIcon and the
     * Lottie assets chosen in doLike and cancelLike.
     */
    private lateinit var thumbsImage: LottieAnimationView
    private lateinit var thumbsText: TextView
    private lateinit var shareLayout: ViewGroup         // 分享布局
    private lateinit var goodsImage: ImageView          // 商品图片
    private lateinit var goodsLayout: ViewGroup
    private lateinit var goodsText: TextView
    private lateinit var followButton: LottieAnimationView      // 关注按钮
    private lateinit var officialIcon: ImageView       // 官方认证图标
    /**
     * Protected so subclasses can reach it; its maxLines value also tells the layout listener in
     * refreshIntroduce whether the text is expanded.
     */
    protected lateinit var introduceText: FaceTextView// 介绍文本控件

    private lateinit var introduceShowText: TextView    // 介绍收起展开文本
    /**
     * Visible only when the intro is truncated or expanded; the decision is made after layout in
     * refreshIntroduce.
     */
    protected lateinit var introduceShowLayout: ViewGroup  // 介绍收起展开布局
    private lateinit var fullScreenButton: ImageView    // 全屏播放按钮
    /**
     * Container for all post information. It stays GONE until bindPostDetail succeeds and goes
     * GONE again in onPostDetailLoadFailed.
     */
    private lateinit var postContent: ViewGroup
    /**
     * Kept so that onDestroy can unregister the same listener instance that onCreate registered.
     */
    private var networkStateListener: NetworkStateListener? = null

    /**
     * Null until the first successful bind; most UI helpers return early while it is null, so they
     * are safe to call before loading.
     */
    private var postDetail: ForumPostDetailServerBean.DataBean? = null
    /**
     * Taken from the post author in bindPostDetail; doFollow does nothing after login while it is
     * empty.
     */
    private var authorOpenId: String? = null
    /**
     * A single Retrofit call object that is reused until it has been executed;
     * onPostDetailLoadFailed cancels it and sets it to null so the next request builds a fresh
     * one.
     */
    private var postDetailCall: Call<ForumPostDetailServerBean>? = null
    private lateinit var playerController: PlayerController

    /**
     * Post id from the intent; an empty value stops every detail request, and it is passed to
     * comments, likes, the player and reports.
     */
    protected var tid: String? = null
    /**
     * When non-empty, bindPostDetail plays the video with this id instead of the first video of
     * type 1.
     */
    protected var videoId: String? = null

    // 内容加载成功标记
    private var contentLoaded = false

    // 是否可以全屏播放 (视频宽大于高)
    private var fullScreenEnabled = false

    // 为 true 时点击展开介绍文本, 为 false 时点击收起
    private var introduceExpanded = true

    // 横屏时因网络变化自动暂停的标记
    private var autoPausedInLandscape = false

    // 以下属性 onResume/onPause 使用, 用于续播
    private var wasPlayingOnPause = false
    /**
     * Set from videoPlayer.isFullScreen() in onPause; onResume re-enters full screen when it is
     * true and then clears it.
     */
    private var wasFullScreenOnPause = false
    /**
     * Position saved in onPause; resumePlayerOnShow seeks to it once and then resets it to 0, so a
     * value of 0 means there is nothing to restore.
     */
    protected var playPosition: Long = 0
    /**
     * Seeded from the server count in bindPostDetail and then moved by one for each publish or
     * delete event. When it drops to zero or below, the plain label is shown.
     */
    private var commentCount: Int = 0
    /**
     * Set to true when officialType is 1 or 2; when the follow animation ends, the badge fades in
     * only if this is true.
     */
    protected var officialFlag: Boolean = false
    /**
     * elapsedRealtime taken in onResume; onPause reports the difference as the time spent on the
     * page.
     */
    private var resumeTime: Long = 0
    /**
     * Label of the last clicked widget, reported at the end of onClick. Branches that do not set
     * it, such as the intro toggle, report the previous value, or null if nothing has set it yet.
     */
    private var clickType: String? = null
    /**
     * Built once, on the first share, with the tid from the response at that time, and reused on
     * later shares.
     */
    private var shareHelper: ShareHelper? = null
    /**
     * Created lazily on the first share, relaid out in onConfigurationChanged and dismissed in
     * onDestroy.
     */
    internal var shareDialog: ShareDialog? = null
    /**
     * The whole response, kept for share info, the report reqid in onPause and the author openId
     * used when navigating.
     */
    private var postDetailResponse: ForumPostDetailServerBean? = null
    /**
     * Receives like toggles; onLikeStateChanged and onLikeFailed on this activity are its
     * ActionListener callbacks.
     */
    private lateinit var likeViewModel: InterActionViewModel
    /**
     * Obtained from the same ViewModelProvider owner and class as likeViewModel, so both fields
     * refer to one instance; it handles follow requests and their result LiveData.
     */
    private lateinit var commentViewModel: InterActionViewModel

    /**
     * Final and empty, so this hook adds no behavior here or in subclasses.
     */
    final override fun barFitNightMode() {}

    /**
     * 取消点赞
     */
    private fun cancelLike() {
        // Undoes a like in the UI only. It picks the cancel animation asset for night or day theme
        // and lowers the count, clamped at zero, so a count of 0 stays 0 instead of becoming -1.
        val bean = postDetail ?: return
        if (ThemeUtils.isNightMode(this)) {
            thumbsImage.m("forum_post_like_cancel_anim_night.json")
        } else {
            thumbsImage.m("forum_post_like_cancel_anim.json")
        }
        thumbsImage.k()

        bean.setLiked(false)
        bean.setLikeCount(max(bean.getLikeCount().toInt() - 1, ZERO_INT))
        refreshThumbsUi()
    }

    /**
     * 打开评论列表
     */
    private fun openCommentList(hint: Boolean) {
        // The sheet takes a quarter of the screen height; for example, a 2400 px screen gives a
        // 600 px dialog.
        val percentage = 0.25f
        ForumConfig.getInstance()
        val dialogHeight = (DeviceUtils.getScreenHeight(this) * percentage).toInt()
        // hint is passed straight to the fragment; onClick passes true only from the comment hint
        // view.
        CommentListFragment.newInstance(
            tid,
            "",
            dialogHeight,
            hint,
            InterActionSourceType.VIDEO_POST_DETAIL,
            "", ""
        )
            .show(supportFragmentManager, "")
    }

    /**
     * 点赞
     */
    private fun doLike() {
        // postDetail 未初始化不做处理
        val bean = postDetail ?: return
        // The asset is chosen by theme; the liked flag and count then change locally without
        // waiting for the server.
        if (ThemeUtils.isNightMode(this)) {
            thumbsImage.m("forum_post_like_anim_night.json")
        } else {
            thumbsImage.m("forum_post_like_anim.json")
        }
        thumbsImage.k()

        bean.setLiked(true)
        // Adds one to the local like count. The server call is made separately in onLoginSuccess.
        bean.setLikeCount(bean.getLikeCount().toInt() + 1)
        refreshThumbsUi()
    }

    /**
     * 刷新点赞文本(数量、是否高亮)
     *
     */
    private fun refreshThumbsUi() {
        // postDetail 未初始化不做处理
        val bean = postDetail ?: return

        // A positive count shows its formatted value; zero shows the plain thumbs label instead of
        // "0".
        if (bean.getLikeCount() > ZERO_INT) {
            thumbsText.text = FormatUtils.formatCount(postDetail!!.getLikeCount())
        } else {
            thumbsText.text = getString(R.string.space_forum_video_thumb)
        }
        // Liked posts use the highlight color; otherwise -1 is the ARGB int for opaque white.
        if (postDetail!!.isLiked()) {
            thumbsText.setTextColor(resources.getColor(R.color.space_forum_color_fa6400))
        } else {
            thumbsText.setTextColor(-1)
        }
    }

    /**
     * 刷新介绍文本
     *
     */
    private fun refreshIntroduce() {
        // Picks the intro source by thread type. Image-content posts use only imageTextContent,
        // and other posts use only content, so an image post with empty imageTextContent shows no
        // intro even if content is set.
        val bean = postDetail ?: return

        val text: String = when {
            postDetail!!.getThreadType() == PostThreadType.IMAGE_CONTENT.typeValue && !TextUtils.isEmpty(
                postDetail!!.getImageTextContent()
            ) -> {
                FaceTextManager.getInstance().convertFaceText(postDetail!!.getImageTextContent(), false)
            }
            postDetail!!.getThreadType() != PostThreadType.IMAGE_CONTENT.typeValue && !TextUtils.isEmpty(
                postDetail!!.getContent()
            )
            -> {
                FaceTextManager.getInstance().convertFaceText(postDetail!!.getContent(), false)
            }
            else -> {
                ""
            }
        }

        // A non-empty intro gets clickable face and URL spans, then at-user spans, before it is
        // assigned.
        if (!TextUtils.isEmpty(text)) {
            introduceText.visibility = View.VISIBLE
            val builder = FaceUrlClickHelper().buildSpannable(this, text)

            // Maps each at-user nickname to its openId; if two entries share a nickname, the later
            // openId wins.
            val atList = postDetail!!.getAtUsers()
            val atMap = HashMap<String, String>()
            if (atList != null && atList.isNotEmpty()) {
                for (i in atList.indices) {
                    val atListBean = atList[i]
                    atMap[atListBean.getNickName()] = atListBean.getOpenId()
                }
            }
            AtUserSpanHelper.applyAtSpans(builder, atMap)
            introduceText.movementMethod = LinkMovementMethod.getInstance()
            introduceText.text = builder
            // Truncation is only known after layout, so the toggle's visibility is decided in a
            // one-shot global layout listener that removes itself after the first call.
            introduceText.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 文本被截断或已展开时显示展开收起按钮
                    if (introduceText.isTruncated || introduceText.maxLines > 2) {
                        introduceShowLayout.visibility = View.VISIBLE
                    } else {
                        introduceShowLayout.visibility = View.GONE
                    }
                    introduceText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        } else {
            // INVISIBLE rather than GONE, so the empty intro still keeps its space in the layout.
            introduceText.visibility = View.INVISIBLE
            introduceShowLayout.visibility = View.GONE
        }

        // 介绍文本滚动到顶部
        introduceText.scrollY = ZERO_INT
    }

    /**
     * 更新评论数量
     */
    private fun updateCommentCount(increase: Boolean) {
        // Changes the count by exactly one per event, with no clamp, and refreshes the label the
        // same way bindPostDetail does.
        if (increase) {
            commentCount++
        } else {
            commentCount--
        }
        if (commentCount > ZERO_INT) {
            commentCountText.text = FormatUtils.formatCount(commentCount)
        } else {
            commentCountText.text = DimenUtils.getString(R.string.space_forum_comment)
        }
    }

    /**
     * 设置帖子详情所有控件
     */
    protected fun bindPostDetail(bean: ForumPostDetailServerBean.DataBean?) {
        // A null bean leaves the UI and contentLoaded unchanged, so the content panel stays
        // hidden.
        if (bean == null) {
            return
        }
        // Storing the bean and setting contentLoaded first allows the helpers called below, and
        // later calls to setPostContentHidden and resumePlayerOnShow, to act.
        postDetail = bean
        postContent.visibility = View.VISIBLE
        contentLoaded = true

        // 用户信息
        if (postDetail!!.getAuthor() != null) {
            if (!TextUtils.isEmpty(postDetail!!.getAuthor().getNickName())) {
                // The nickname is inserted into a format string resource; an empty nickname leaves
                // the previous text.
                userNameText.text = String.format(DimenUtils.getString(R.string.space_forum_video_preview_nick_name), postDetail!!.getAuthor().getNickName())
            }

            if (!TextUtils.isEmpty(postDetail!!.getAuthor().getAvatar())) {
                val imgUrl = postDetail!!.getAuthor().getAvatar()
                ImageLoader.getInstance()
                    .loadImage(
                        this,
                        imgUrl,
                        userAvatar,
                        ForumGlideOption.OPTION.FORUM_OPTIONS_VPICK_IMAGEVIEW
                    )
            }
            authorOpenId = postDetail!!.getAuthor().getOpenId()
        }

        // 评论图标
        if (!TextUtils.isEmpty(FormatUtils.formatCount(postDetail!!.getCommentCount()))) {
            commentCount = postDetail!!.getCommentCount()
            if (commentCount > ZERO_INT) {
                commentCountText.text = FormatUtils.formatCount(commentCount)
            } else {
                commentCountText.text = DimenUtils.getString(R.string.space_forum_comment)
            }
        }

        // 介绍文本
        refreshIntroduce()

        // 点赞
        refreshThumbsUi()
        // Sets the static like drawable for the current liked state after the count text has been
        // refreshed.
        updateLikeIcon()

        thumbsImage.f(PostDetailReadyListener(this))

        // 关注和官方认证
        var userHeadUrl = ""
        if (postDetail!!.getAuthor() != null) {
            // Type 1 uses the large official icon and type 2 the gold icon; any other type leaves
            // the icon image unchanged and officialFlag false.
            when (postDetail!!.getAuthor().getOfficialType()) {
                1 -> {
                    officialIcon.setImageResource(R.drawable.space_forum_official_icon_large)
                    officialFlag = true
                }

                2 -> {
                    officialIcon.setImageResource(R.drawable.space_forum_gold_start)
                    officialFlag = true
                }
            }
            // userHeadUrl holds the author's openId, which is compared with the logged-in user's
            // openId just below.
            userHeadUrl = postDetail!!.getAuthor().getOpenId()
        }

        ThemeUtils.setViewNightMode(0, followButton)

        // The follow button is hidden when the status maps to anything other than NO_FOLLOW or
        // when the author is the current user; the badge view is shown in that case.
        if (postDetail!!.getFollowStatus() != null && ForumExtend.toFollowStatus(postDetail!!.getFollowStatus()) != FollowStatus.NO_FOLLOW ||
            userHeadUrl == LoginStore.getInstance().getOpenId()
        ) {
            followButton.visibility = View.GONE
            officialIcon.visibility = View.VISIBLE
        } else { // 展示关注状态
            // Even when the post is not followed, the follow button appears only where
            // SystemUtils.isVivoPhone() returns true.
            if (com.vivo.space.lib.utils.SystemUtils.isVivoPhone()) {
                followButton.visibility = View.VISIBLE
            } else {
                followButton.visibility = View.GONE
            }
            officialIcon.visibility = View.GONE
            // 关注动画结束后隐藏关注按钮, 有认证时渐显认证图标
            followButton.f(ValueAnimator.AnimatorUpdateListener { animator ->
                if (animator.animatedFraction == 1.0f) {
                    followButton.visibility = View.GONE
                    if (officialFlag) {
                        officialIcon.visibility = View.VISIBLE
                        val alphaAnimator = ObjectAnimator.ofFloat(officialIcon, "alpha", 0.0f, 1.0f)
                        alphaAnimator.duration = 1000L
                        alphaAnimator.start()
                    }
                }
            })
        }

        // 商品
        if (CollectionUtils.isNotEmpty(postDetail!!.getSkuVos())) {
            goodsLayout.visibility = View.VISIBLE
            val bindProductBean = postDetail!!.getSkuVos()[0]
            if (!TextUtils.isEmpty(bindProductBean.getName())) {
                // Narrow screens cap the product name at 170dp and others at 200dp, so the text is
                // cut before it crowds the row.
                if (DeviceUtils.isNarrowScreen(this)) {
                    goodsText.maxWidth =
                        resources.getDimensionPixelOffset(LibR.dimen.dp170)
                } else {
                    goodsText.maxWidth =
                        resources.getDimensionPixelOffset(LibR.dimen.dp200)
                }
                goodsText.text = bindProductBean.getName()
            }
            if (!TextUtils.isEmpty(bindProductBean.getImageUrl())) {
                ForumExtend.loadImage(bindProductBean.getImageUrl(), this, goodsImage)
            }
            goodsLayout.setOnClickListener(ShopClickListener(this, bean, bindProductBean))
        } else {
            goodsLayout.visibility = View.GONE
        }

        // Video setup runs only when the post reports a video and the list is non-empty.
        val videoDtosList = postDetail!!.getVideoDtos()
        if (postDetail!!.hasVideo() && CollectionUtils.isNotEmpty(videoDtosList)) {
            val bean: ForumPostDetailServerBean.DataBean.VideoDtosBean?
            // 指定videoId选择播放对应视频, videoId为空选择类型为1的视频
            bean = if (videoId == null || videoId!!.isEmpty()) {
                videoDtosList.firstOrNull { it.getType() == 1 }
            } else {
                videoDtosList.firstOrNull { it.getVideoId() == videoId }
            }

            if (bean == null) {
                return
            }
            val m3u8List = bean.getM3u8Items()

            // URL fallback order: the largest m3u8 item by its natural ordering, then playUrl,
            // then url. The first non-empty one wins.
            var url = "";
            if (CollectionUtils.isNotEmpty(m3u8List)) {
                url = Collections.max(m3u8List).getUrl()
            }
            if (TextUtils.isEmpty(url)) {
                url = bean.getPlayUrl()
            }
            if (TextUtils.isEmpty(url)) {
                url = bean.getUrl()
            }

            // Play starts only with a non-empty URL; mute is applied right after play so the
            // controller matches the stored preference.
            if (!TextUtils.isEmpty(url)) {
                videoPlayer.setVideoUrl(url)
                videoPlayer.setTid(tid)
                videoPlayer.play()
                playerController.setMuted(ForumExtend.isMuted(this))

                // 播放请求计数
                if (PlayCountStore.getPlayCounts()[url] != null) {
                    PlayCountStore.getPlayCounts()[url] = PlayCountStore.getPlayCounts()[url]!! + 1
                } else {
                    PlayCountStore.getPlayCounts()[url] = 1
                }

                videoPlayer.notifyPlayStarted()
            }
            // Duration goes to the controller even when no URL was found, so the controller still
            // shows the length.
            playerController.setDuration(bean.getDuration())

            // 视频宽大于高时支持全屏播放
            fullScreenEnabled = bean.getWidth() > bean.getHeight()
            updateFullScreenButton(null)
        }
    }

    /**
     * Fetches the post for tid and routes the result to bindPostDetail or onPostDetailLoadFailed.
     */
    protected fun requestPostDetail() {
        if (TextUtils.isEmpty(tid)) {
            return
        }

        // postDetailCall 存在且已执行时不再请求, 未执行则复用
        if (postDetailCall != null) {
            if (postDetailCall!!.isExecuted) {
                return
            }
        } else {
            postDetailCall = ForumNetwork.getService().getPostDetail(TidRequestBody(tid))
        }

        postDetailCall!!.enqueue(object : Callback<ForumPostDetailServerBean> {
            // Transport errors show the network toast and reset the content through
            // onPostDetailLoadFailed, which also clears the call for a retry.
            override fun onFailure(call: Call<ForumPostDetailServerBean>, e: Throwable) {
                ToastMaker.makeText(
                    AppContextHolder.getContext(),
                    R.string.space_forum_net_error_hint, 0
                ).show()
                onPostDetailLoadFailed()
            }

            override fun onResponse(
                call: Call<ForumPostDetailServerBean>,
                response: Response<ForumPostDetailServerBean>
            ) {
                // Success requires an HTTP 2xx, a non-null body and a body code of 0; anything
                // else takes the same failure path as onFailure.
                var show = false
                // 网络请求 code 为 0 处理
                if (response.isSuccessful
                    && response.body() != null
                    && response.body()!!.getCode() == 0
                ) {
                    show = true
                    postDetailResponse = response.body()
                    bindPostDetail(response.body()!!.getData())
                }

                if (!show) {
                    // 网络请求失败处理
                    ToastMaker.makeText(
                        AppContextHolder.getContext(),
                        R.string.space_forum_net_error_hint, 0
                    ).show()
                    onPostDetailLoadFailed()
                }
            }
        })
    }

    /**
     * Broadcasts the new like state for tid over EventBus. When a like succeeds and the author has
     * an avatar, it also shows the author tip for their officialType.
     */
    final override fun onLikeStateChanged(state: Boolean) {
        EventBus.getDefault().post(LikeEvent(tid, state))
        if (state && postDetail?.getAuthor() != null) {
            if (!TextUtils.isEmpty(postDetail!!.getAuthor().getAvatar())) {
                val imgUrl = postDetail!!.getAuthor().getAvatar()
                ForumExtend.showAuthorTip(postDetail!!.getAuthor().getOfficialType(), imgUrl)
            }
        }
    }

    /**
     * Marks content as not loaded, so resumePlayerOnShow retries the request, and shows the
     * controller's error state.
     */
    internal fun onPostDetailLoadFailed() {
        contentLoaded = false
        postContent.visibility = View.GONE

        playerController.showLoadError()

        // Cancelling and clearing the call lets the next requestPostDetail create a new call
        // instead of returning early on an executed one.
        if (postDetailCall != null) {
            postDetailCall!!.cancel()
            postDetailCall = null
        }
    }

    /**
     * When praised is true, the optimistic UI change is reversed by flipping the current liked
     * state back.
     */
    final override fun onLikeFailed(content: String?, praised: Boolean) {
        if (praised) {
            if (postDetail!!.isLiked()) {
                cancelLike()
            } else {
                doLike()
            }
        }
        // A server message is shown when present; otherwise a generic network error toast appears.
        if (TextUtils.isEmpty(content)) {
            ToastMaker.makeText(this, LibR.string.space_lib_msg_network_error, 0).show()
        } else {
            ToastMaker.makeTextOf(this, 0, content).show()
        }
    }

    /**
     * Ignored until content has loaded, so an empty content panel is never revealed.
     */
    fun setPostContentHidden(hidden: Boolean) {
        if (!contentLoaded) {
            return
        }
        if (hidden) {
            postContent.visibility = View.GONE
        } else {
            postContent.visibility = View.VISIBLE
        }
    }

    /**
     * If the post never loaded, it retries the request and returns without touching the player.
     */
    fun resumePlayerOnShow() {
        // postDetail 未加载成功重新请求接口
        if (!contentLoaded) {
            if (!TextUtils.isEmpty(tid)) {
                requestPostDetail()
            }
            return
        }
        // A saved position on a prepared player whose URL differs from the store's default key is
        // restored by seeking. This path returns without calling play().
        if (playPosition != 0L) {
            if (PlayCountStore.DEFAULT_KEY != videoPlayer.getVideoUrl()
                && videoPlayer.isPrepared()
            ) {
                videoPlayer.seekTo(playPosition)
                playerController.setMuted(ForumExtend.isMuted(this))
                playPosition = 0L
                return
            }
        }
        videoPlayer.play()
        playerController.setMuted(ForumExtend.isMuted(this))
    }

    /**
     * Request code 65 comes from showLike. The server toggle is sent with the current liked state,
     * and then the local UI flips.
     */
    final override fun onLoginSuccess(requestCode: Int) {
        if (requestCode == 65) {
            if (postDetail != null) {
                likeViewModel.toggleLike(tid, postDetail!!.isLiked(), this)
                if (postDetail!!.isLiked()) {
                    cancelLike()
                } else {
                    doLike()
                }
            }
        }
    }

    /**
     * 登录后关注作者
     */
    @ReflectionMethod
    fun doFollow() {
        // Request code -1 marks this login. The button stays unclickable until the follow fail
        // LiveData turns clicking back on.
        LoginManager.getInstance().login(this, object : LoginManager.LoginListener {
            override fun onLoginSuccess(requestCode: Int) {
                if (!TextUtils.isEmpty(authorOpenId)) {
                    followButton.isClickable = false
                    commentViewModel.follow(authorOpenId)
                }
            }
        }, -1)
    }

    /**
     * runAfterLogin looks this method up by the name "showLike", as it does doFollow, so renaming
     * either breaks the lookup.
     */
    @ReflectionMethod
    fun showLike() {
        LoginManager.getInstance().login(this, this, 65)
    }

    /**
     * Sets the static drawable for the liked state after applying the night-mode setting to the
     * view.
     */
    protected fun updateLikeIcon() {
        if (postDetail == null) {
            return
        }

        ThemeUtils.setViewNightMode(0, thumbsImage)
        if (postDetail!!.isLiked()) {
            thumbsImage.setImageResource(R.drawable.space_forum_video_preview_like)
        } else {
            thumbsImage.setImageResource(R.drawable.space_forum_video_preview_unlike)
        }
    }

    /**
     * Back first leaves full screen and consumes the press; only in normal mode does the activity
     * close.
     */
    final override fun onBackPressed() {
        if (videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen()
            return
        }
        super.onBackPressed()
    }

    /**
     * Handles every tap on the post widgets and then reports clickType for that tap.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // 点赞
            R.id.like_layout -> {
                // The like request runs through runAfterLogin by method name; clickType is set
                // right away, before login finishes.
                LoginHelper.getInstance().runAfterLogin(this, this, "showLike")
                clickType = getString(R.string.space_forum_video_click_type_thumbs)
            }

            R.id.comment_layout -> {
                clickType = getString(R.string.space_forum_video_click_type_comment)
                openCommentList(false)
            }

            R.id.comment_hint -> {
                clickType = getString(R.string.space_forum_video_click_type_comment)
                openCommentList(true)
            }

            R.id.share_layout -> {
                // 分享
                if (postDetailResponse != null && postDetailResponse!!.getData() != null && postDetailResponse!!.getData().getTid() != null && postDetailResponse!!.getData().getShareInfo() != null) {
                    if (shareHelper == null) {
                        shareHelper = ShareHelper(this)
                        val params = ShareParams()
                        params.setType("post")
                        val shareId = postDetailResponse!!.getData().getTid()
                        params.setId(shareId)
                        shareHelper!!.setShareParams(params)
                        shareHelper!!.setShareCallback(ShareCallback(this))
                    }

                    // A null description becomes an empty string, and the shared text is the
                    // description followed directly by the URL.
                    val desc =
                        if (postDetailResponse!!.getData().getShareInfo().getDesc() != null) postDetailResponse!!.getData().getShareInfo().getDesc() else ""
                    val title = postDetailResponse!!.getData().getShareInfo().getTitle()
                    val mShareUrl = postDetailResponse!!.getData().getShareInfo().getUrl()
                    val imgUrl = postDetailResponse!!.getData().getShareInfo().getImageUrl()
                    LogUtils.d(
                        "ForumVideoPreViewActivity",
                        "desc==$desc  title=$title  mShareUrl=$mShareUrl imgUrl=$imgUrl"
                    )

                    if (shareDialog == null) {
                        shareDialog = ShareDialog(this)
                    }
                    val string = desc + mShareUrl
                    shareDialog!!.setShareData(shareHelper, title, string, desc, mShareUrl, imgUrl, -1)
                    shareDialog!!.show()
                }
                clickType = getString(R.string.space_forum_video_click_type_share)
            }

            // 介绍收起展开按钮
            R.id.video_introduce_show_layout -> {
                if (postDetail != null) {
                    val text: String = when {
                        postDetail!!.getThreadType() == PostThreadType.IMAGE_CONTENT.typeValue && !TextUtils.isEmpty(
                            postDetail!!.getImageTextContent()
                        ) -> {
                            FaceTextManager.getInstance().convertFaceText(postDetail!!.getImageTextContent(), false)
                        }

                        postDetail!!.getThreadType() != PostThreadType.IMAGE_CONTENT.typeValue && !TextUtils.isEmpty(
                            postDetail!!.getContent()
                        ) -> {
                            FaceTextManager.getInstance().convertFaceText(postDetail!!.getContent(), false)
                        }

                        else -> {
                            ""
                        }
                    }
                    val params = introduceText.layoutParams as ViewGroup.MarginLayoutParams
                    if (introduceExpanded) {
                        // 展开介绍
                        introduceShowText.setText(R.string.space_forum_video_introduce_collect)
                        introduceText.maxLines = Int.MAX_VALUE
                        params.height = DimenUtils.getDimensionPixelOffset(LibR.dimen.dp68, this)

                        val builder = FaceUrlClickHelper().buildSpannable(this, text)

                        val atList = postDetail!!.getAtUsers()
                        val atMap = HashMap<String, String>()
                        if (atList != null && atList.isNotEmpty()) {
                            for (i in atList.indices) {
                                val atListBean = atList[i]
                                atMap[atListBean.getNickName()] = atListBean.getOpenId()
                            }
                        }
                        AtUserSpanHelper.applyAtSpans(builder, atMap)
                        introduceText.movementMethod = LinkMovementMethod.getInstance()
                        introduceText.text = builder
                    } else {
                        // 收起介绍
                        introduceShowText.setText(R.string.space_forum_video_introduce_open)
                        introduceText.scrollY = ZERO_INT // 介绍文本滚动位置到第一行
                        introduceText.maxLines = 2 // 二行介绍文本
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    introduceExpanded = !introduceExpanded
                }
            }

            // 头像、昵称点击打开个人中心
            R.id.user_img, R.id.user_name -> {
                // Returns from onClick entirely, so this tap skips the click report at the end.
                if (postDetail == null || postDetail!!.getAuthor() == null) {
                    return
                }
                // The click type is set only when the author openId is non-empty; the openId
                // passed on is read from postDetailResponse, not from postDetail.
                if (!TextUtils.isEmpty(postDetail!!.getAuthor().getOpenId())) {
                    com.amap.api.maps2d.a_2
                        .a("/forum/newpersonal")
                        .withString("otherOpenId", postDetailResponse!!.getData().getAuthor().getOpenId())
                        .navigation()

                    clickType = getString(R.string.space_forum_video_click_type_head)
                }
            }
        }

        // 上报页面点击事件
        val map = HashMap<String, String?>()
        // clickType can be stale or null here, because it keeps the value from an earlier tap.
        map["widget"] = clickType
        VivoDataReportUtils.reportEvent(1, "212|001|01|077", map)
    }

    /**
     * A configuration change re-evaluates the full-screen button, reruns the intro layout check
     * and relays out an open share dialog.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateFullScreenButton(newConfig)
        refreshIntroduce()
        shareDialog?.refreshLayout()
    }

    /**
     * 更新全屏播放按钮的显示和可点击状态
     */
    private fun updateFullScreenButton(newConfig: Configuration?) {
        // The button shows only for landscape-shaped videos when the screen type is Custom;
        // INVISIBLE keeps its space in the layout.
        if (fullScreenEnabled
            && ForumScreenHelper.getScreenType(this, newConfig) == ForumScreenHelper.ScreenType.Custom
        ) {
            fullScreenButton.visibility = View.VISIBLE
            fullScreenButton.isClickable = true
        } else {
            fullScreenButton.visibility = View.INVISIBLE
            fullScreenButton.isClickable = false
        }
    }

    /**
     * Sets up views, listeners, the player, the network listener and the comment and follow
     * observers, then starts loading the post if a tid was passed.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        likeViewModel = ViewModelProvider(this).get(InterActionViewModel::class.java)
        setContentView(R.layout.space_forum_activity_video_preview_layout)

        rootView = findViewById(R.id.root)
        userAvatar = findViewById(R.id.user_img)
        userNameText = findViewById(R.id.user_name)
        vivoPhoneGroup = findViewById(R.id.vivo_phone_group)
        commentLayout = findViewById(R.id.comment_layout)
        commentCountText = findViewById(R.id.user_comment_text)
        likeLayout = findViewById(R.id.like_layout)
        thumbsImage = findViewById(R.id.user_thumbs_img)
        thumbsText = findViewById(R.id.user_thumbs_text)
        shareLayout = findViewById(R.id.share_layout)
        goodsLayout = findViewById(R.id.goods_layout)
        goodsImage = findViewById(R.id.goods_img)
        goodsText = findViewById(R.id.goods_text)
        followButton = findViewById(R.id.follow_btn)
        // The follow animation asset is set once here; the follow success observer uses this view
        // later.
        followButton.m("space_forum_video_preview_follow_lottie.json")
        officialIcon = findViewById(R.id.official_icon)
        // 关注前校验登录, 登录后反射调用 doFollow()
        followButton.setOnClickListener { LoginHelper.getInstance().runAfterLogin(this, this, "doFollow") }
        introduceText = findViewById(R.id.video_introduce)
        introduceShowText = findViewById(R.id.video_introduce_show)
        introduceShowLayout = findViewById(R.id.video_introduce_show_layout)
        fullScreenButton = findViewById(R.id.full_screen_btn)
        postContent = findViewById(R.id.post_content)
        val commenthint: TextView = findViewById(R.id.comment_hint)
        commenthint.setOnClickListener(this)

        // 事件监听器
        userAvatar.setOnClickListener(this)
        userNameText.setOnClickListener(this)
        likeLayout.setOnClickListener(this)
        commentLayout.setOnClickListener(this)
        shareLayout.setOnClickListener(this)
        introduceShowLayout.setOnClickListener(this)
        // Only enters full screen; leaving it is handled by onBackPressed.
        fullScreenButton.setOnClickListener {
            if (!videoPlayer.isFullScreen()) {
                videoPlayer.enterFullScreen()
            }
        }

        // The device check decides whether the avatar, badge, follow button and comment hint
        // appear; on other devices the hint becomes INVISIBLE but keeps its space.
        if (com.vivo.space.lib.utils.SystemUtils.isVivoPhone()) {
            vivoPhoneGroup.visibility = View.VISIBLE
            userAvatar.visibility = View.VISIBLE
            officialIcon.visibility = View.VISIBLE
            followButton.visibility = View.VISIBLE
            commenthint.visibility = View.VISIBLE
        } else {
            vivoPhoneGroup.visibility = View.GONE
            userAvatar.visibility = View.GONE
            officialIcon.visibility = View.GONE
            followButton.visibility = View.GONE
            commenthint.visibility = View.INVISIBLE
        }

        ThemeUtils.setViewNightMode(0, introduceShowLayout)

        SystemBarUtils.setupSystemBars(this)

        // 视频播放器设置控制器
        videoPlayer = findViewById(R.id.video_player)
        // The controller is created with this activity as its listener before it is attached to
        // the player.
        playerController = PlayerController(this)
        playerController.setListener(this)

        // Player setup runs in this order: the player first, then views, then listeners.
        videoPlayer.initPlayer()
        videoPlayer.initViews()
        videoPlayer.initListeners()

        videoPlayer.setCornerRadius(this.resources.getDimensionPixelOffset(LibR.dimen.dp6))

        // The controller is attached before initialize() runs.
        videoPlayer.setController(playerController)
        playerController.initialize()

        // Extras are read through SafeIntent, and the content panel stays hidden until
        // bindPostDetail succeeds.
        val intent1 = intent
        val intent = SafeIntent(intent1)
        tid = intent.getStringExtra("tid")
        videoId = intent.getStringExtra("videoId")
        postContent.visibility = View.GONE
        if (!TextUtils.isEmpty(tid)) {
            requestPostDetail()
        }

        // Network state 1 in landscape pauses playback and sets autoPausedInLandscape. State 0
        // resumes only if that flag is set, so a video the user paused stays paused.
        val listener = NetworkStateListener()
        networkStateListener = listener
        // 横屏时网络状态变化: 1 暂停播放, 0 恢复自动暂停的播放
        listener.register(this) { state ->
            if (state == 0) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && autoPausedInLandscape) {
                    autoPausedInLandscape = false
                    if (::videoPlayer.isInitialized) {
                        videoPlayer.play()
                    }
                }
            } else if (state == 1) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    autoPausedInLandscape = true
                    if (::videoPlayer.isInitialized) {
                        videoPlayer.pause()
                    }
                }
            }
        }

        if (!com.vivo.space.lib.utils.SystemUtils.isVivoPhone()) {
            findViewById<View>(R.id.post_content).visibility = View.GONE
        }

        // Publish events from the comment and reply lists add one to the comment count, and delete
        // events subtract one; all observers are bound to this activity's lifecycle.
        commentViewModel = ViewModelProvider(this).get(InterActionViewModel::class.java)
        // 发表成功通知
        LiveDataBus.get().with("CommentListPublishComment").observe(this) { updateCommentCount(true) }
        LiveDataBus.get().with("CommentListPublishReply").observe(this) { updateCommentCount(true) }
        LiveDataBus.get().with("ReplyListPublishReply").observe(this) { updateCommentCount(true) }

        // 删除成功通知
        LiveDataBus.get().with("ReplyListDelReply").observe(this) { updateCommentCount(false) }
        LiveDataBus.get().with("CommentListDelReply")
            .observe(this) { updateCommentCount(false) }
        LiveDataBus.get().with("ReplyListDelComment").observe(this) { updateCommentCount(false) }
        LiveDataBus.get().with("CommentListDelComment")
            .observe(this) { updateCommentCount(false) }
        commentViewModel.getFollowSuccessLiveData().observe(this) { followButton.k() }
        // A failed follow turns clicking back on, after doFollow disabled it.
        commentViewModel.getFollowFailLiveData()
            .observe(this) { followButton.isClickable = true }

        // On devices that support it, the layout is drawn edge to edge with no window limits, and
        // insets are handed to a listener on the root view.
        if (DeviceUtils.supportsImmersiveLayout()) {
            val window = window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            ViewCompat.setOnApplyWindowInsetsListener(rootView, WindowInsetsListener())
        }
    }

    /**
     * Releases the player only if onCreate got far enough to assign it, cancels any pending detail
     * call and unregisters the network listener.
     */
    final override fun onDestroy() {
        if (::videoPlayer.isInitialized) {
            videoPlayer.release()
        }
        if (postDetailCall != null) {
            postDetailCall?.cancel()
        }
        shareDialog?.dismiss()
        networkStateListener?.unregister(this)
        super.onDestroy()
    }

    /**
     * The state must be read before pause(); afterwards isPlaying() would report false and
     * onResume would not restart playback.
     */
    final override fun onPause() {
        super.onPause()
        // 记录播放状态, onResume()时续播
        wasPlayingOnPause = videoPlayer.isPlaying()
        wasFullScreenOnPause = videoPlayer.isFullScreen()
        playPosition = videoPlayer.getCurrentPosition()
        videoPlayer.pause()

        // 上报页面停留时长
        val timeDiff = (SystemClock.elapsedRealtime() - resumeTime).toString()
        val map = HashMap<String, String?>()
        map["duration"] = timeDiff
        map["page_type"] = "212"
        map["id"] = tid
        map["reqid"] = if (postDetailResponse != null && postDetailResponse!!.getData() != null
            && postDetailResponse!!.getData().getReportInfo() != null
        )
            postDetailResponse!!.getData().getReportInfo().getReqId() else ""
        VivoDataReportUtils.reportEvent("00006|077", map)
    }

    /**
     * Playback restarts only if the video was playing at pause. Both flags are cleared so a later
     * resume does not repeat this.
     */
    final override fun onResume() {
        super.onResume()
        if (wasPlayingOnPause) {
            videoPlayer.play()
            playerController.setMuted(ForumExtend.isMuted(this))
            videoPlayer.notifyPlayStarted()
        }
        wasPlayingOnPause = false

        if (wasFullScreenOnPause) {
            videoPlayer.enterFullScreen()
        }
        wasFullScreenOnPause = false

        // Starts the stay-time clock that onPause reads.
        resumeTime = SystemClock.elapsedRealtime()

        // 上报页面曝光
        val map = HashMap<String, String?>()
        map["tid"] = tid
        VivoDataReportUtils.reportEvent(1, "212|000|55|077", map)
    }
}
