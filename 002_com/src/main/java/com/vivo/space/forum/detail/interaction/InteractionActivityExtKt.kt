/*
 * Extension functions for the forum post detail page that carry out likes, collects, follows and
 * deletes, and open the image, video and personal pages. A guarded action is sent to LoginHelper,
 * comes back to handleActionWithLogin, and is sent to the view models. Likes and collects are
 * applied to the comment list and the bottom bar before the answer arrives.
 * observeInteractionEvents then collects the results from interactionViewModel.eventFlow and
 * passes a failed action back through the same row callbacks so that the earlier change is undone.
 * Those callbacks share revertLike and revertCollect, which return early when a row already holds
 * the target state, so updating a row twice does not move its count twice.
 */
package com.vivo.space.forum.detail.interaction

import account2.UserInfoManager as UserManager
import android.animation.Animator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.FastClickUtils as ClickUtils
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.branotro.activity.CollectStateCallback
import com.vivo.space.branotro.activity.LikeStateCallback
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.fragment.ActionWithLoginContent
import com.vivo.space.forum.activity.fragment.ForumActionHolder
import com.vivo.space.forum.activity.fragment.ActionWithLoginType
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.detail.bottombar.updateBottomBarAction
import com.vivo.space.forum.detail.input.publishInput
import com.vivo.space.forum.detail.core.PostDetailUiState
import com.vivo.space.forum.entity.ForumQueryIds
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.utils.DetailPageSource
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.CurrentPostInfo
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.utils.VideoPreLoadManager
import com.vivo.space.forum.viewholder.ReplyPageItem
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentUiDto
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout
import forum.delegate.ForumPostVideoItem
import com.vivo.space.forum.viewmodel.ActionDto
import com.vivo.space.forum.viewmodel.ActionType
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.viewmodel.InterActionPageSource
import com.vivo.space.lib.utils.LogUtils
import device.DeviceUtils as ConfigUtils
import kotlinx.coroutines.launch
import account2.LoginHelper
import app.dimen.ResourceUtils
import executor.MainThreadExecutor

/**
 * Runs a login-guarded action: after login the page's verifyRealName (called by that name) checks
 * the real name, then [handleActionWithLogin] runs the action.
 */
fun ForumPostDetailListActivity.checkLoginThen(postLoginAction: ForumActionHolder) {
    LoginHelper.getInstance().startLogin(this, this, "verifyRealName", postLoginAction)
}

/**
 * Same as checkLoginThen under a second name; showLikeArticleLogin uses this one.
 */
fun ForumPostDetailListActivity.performActionWithLogin(postLoginAction: ForumActionHolder) = checkLoginThen(postLoginAction)

/**
 * The guarded action, once login and the real-name check have passed. Likes and collects show on
 * their rows at once; a failed request puts them back (see observeInteractionEvents).
 */
fun ForumPostDetailListActivity.handleActionWithLogin(holder: ForumActionHolder) {
    // Publishing carries no content: the page's draft is sent.
    if (holder.type == ActionWithLoginType.Publish) {
        publishInput()
        return
    }
    // Every action other than Publish needs content, and a holder without a callback is dropped
    // without any message.
    val content = holder.callback ?: return
    when (holder.type) {
        ActionWithLoginType.LikeArticle -> {
            interactionViewModel.requestArticleLike(
                content.tid, content.likeType, InterActionPageSource.POST_DETAIL, content.avatarUrl, content.userType
            )
            // Passing false applies the request's own change. With likeType false and 5 likes, the
            // row becomes liked with 6. If the request fails, ArticleLikeResult sends the same
            // action back with true, which restores false and 5.
            handleArticleAction(ActionDto(content.tid, ActionType.ARTICLE, isLike = content.likeType), false)
        }
        ActionWithLoginType.LikeComment -> {
            interactionViewModel.requestCommentLike(
                content.tid, content.likeType, content.commentId, content.avatarUrl, content.userType
            )
            handleCommentAction(ActionDto(content.commentId, ActionType.COMMENT, isLike = content.likeType), false)
        }
        ActionWithLoginType.LikeReply -> {
            interactionViewModel.requestReplyLike(
                content.tid, content.likeType, content.replyId, content.avatarUrl, content.userType
            )
            val action = ActionDto(content.replyId, ActionType.REPLY, isLike = content.likeType)
            // Replies have no handle helper, so the row is updated directly here; the failure
            // branch in observeInteractionEvents uses the same IndicatorDrawable with true.
            commentListView.updateReply(action.id, IndicatorDrawable(action, false))
        }
        ActionWithLoginType.CollectArticle -> {
            // isCollect is the state asked for; a failure comes back with the state before.
            val action = ActionDto(content.tid, ActionType.COLLECT, isCollect = content.isCollect)
            interactionViewModel.requestArticleCollect(content.tid, content.isCollect, action, InterActionPageSource.POST_DETAIL)
            handleCollectAction(action)
        }
        // Deletes change no row in advance; isCanDel is passed through unchanged to the comment
        // view model.
        ActionWithLoginType.DelComment -> commentViewModel.requestDelComment(content.tid, content.commentId, content.isCanDel)
        ActionWithLoginType.DelReply -> commentViewModel.requestDelReply(
            content.tid, content.commentId, content.replyId, content.isCanDel
        )
        else -> {}
    }
}

fun ForumPostDetailListActivity.followAuthor(authorId: String) {
    // The tracking call is made before the request and does not depend on its result; follow
    // passes "1" here, and unfollowAuthor passes "2".
    interactionViewModel.trackLikeEvent(authorId, "1", tid)
    // The result arrives as InteractionEvent.FollowResult in observeInteractionEvents, which
    // applies it to the page.
    interactionViewModel.requestFollow(true, authorId)
}

fun ForumPostDetailListActivity.unfollowAuthor(authorId: String) {
    interactionViewModel.trackLikeEvent(authorId, "2", tid)
    interactionViewModel.requestFollow(false, authorId)
}

fun ForumPostDetailListActivity.gotoPersonCenterForInteraction() {
    // Refreshes the user info shown on the current reply page while the person center opens
    lifecycleScope.launch {
        try {
            val apiService = ForumKotlinApiService.ServiceFactory.createBbsService()
            val params = ForumQueryIds(listOf(UserManager.getInstance().getOpenId()))
            // When the service returns no response object, the coroutine ends quietly and nothing
            // is refreshed.
            val res = apiService.queryForumUserInfo(params) ?: return@launch
            val data = res.getData()
            val list = data?.getList()
            // Needs code 0, data and a non-empty list; only the first user in the list is used.
            if (res.getCode() == 0 && data != null && !list.isNullOrEmpty()) {
                val distance = commentListView.commentIndex()
                // The index from the comment list is checked against items before use, and only a
                // ReplyPageItem at that index takes the new user info.
                if (ForumExtend.isIndexValid(distance, items)) {
                    val pageItem = items[distance]
                    if (pageItem is ReplyPageItem) {
                        pageItem.userInfo = list[0]
                        adapter.notifyItemChanged(distance)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the query or the update is only logged; opening the personal page
            // below does not depend on it.
            LogUtils.error("ForumPostDetailListActivity", "gotoPersonCenter error", e)
        }
    }
    // The launched coroutine does not hold up these lines, so the personal page opens without
    // waiting for the user info query.
    ForumExtend.setPortraitOrientation(this)
    ForumRouterHelper.openPersonalPage(this, UserManager.getInstance().getOpenId())
}

fun ForumPostDetailListActivity.showLikeArticleLogin(s: String, threadLiked: Boolean, attitude: Boolean, isAuthor: Boolean) {
    // A second tap within 600 ms is ignored, so one quick double tap sends a single request.
    if (ClickUtils.isFastClickWithin(600)) {
        return
    }
    val state = postDetailViewModel.uiStateFlow.value
    val post = state.data
    val author = post?.bean?.author
    val pType = ActionWithLoginType.LikeArticle
    // On the viewer's own post the avatar is empty and, below, no entrance click is reported. A
    // missing author gives an empty avatar and userType 0.
    val a = if (isAuthor) "" else author?.avatar ?: ""
    val t = author?.designationTypeIcon ?: 0
    // likeType carries threadLiked, the state before the tap; handleActionWithLogin applies the
    // opposite state to the rows right away.
    val params = ActionWithLoginContent(s, likeType = threadLiked, avatarUrl = a, fromBottomBar = attitude, userType = t)
    performActionWithLogin(ForumActionHolder(pType, params))
    if (!isAuthor) {
        interActionViewModel.reportDetailCommentEntranceClick(s, "content", "", s, "0")
    }
}

fun ForumPostDetailListActivity.openImagePreview(imageBean: ForumPostShowImageEntity, sharedElement: View?) {
    val state = postDetailViewModel.uiStateFlow.value
    val images = state.tidBigImageObjects
    // Images are grouped by name, and a null name looks up the empty key. A missing or empty list
    // means no preview is opened.
    @Suppress("UNCHECKED_CAST")
    val keyWithImages = images[imageBean.name.orEmpty()] as List<BigImageObject>?
    if (keyWithImages.isNullOrEmpty()) {
        return
    }

    val postData = state.data
    val currentPostDetail = postData?.bean
    val imagesBean = imageBean.images
    val currentSelectId = imagesBean?.id
    // With a selected id, the start position is the index of the image with that id; without one,
    // the preview starts at the first image.
    val pos = if (!currentSelectId.isNullOrEmpty()) {
        keyWithImages.indexOfFirst { it.getImageId() == currentSelectId }
    } else {
        0
    }

    val imageIntent = Intent()
    imageIntent.setClass(this@openImagePreview, ForumImagePreViewActivity::class.java)
    // SINGLE_TOP together with REORDER_TO_FRONT reuses a preview activity that already exists in
    // the task instead of stacking a new one.
    imageIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    imageIntent.putExtra("KEY_CLICK_IMAGE_INDEX", pos)

    // Saving is allowed unless the post forbids downloads and the viewer is not its author
    val canSave = currentPostDetail == null || currentPostDetail.allowDownloadByStatus || ForumUserUtils.isCurrentUser(currentPostDetail.author?.openId)
    imageIntent.putExtra("KEY_CAN_SAVE_PIC", canSave)
    imageIntent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", keyWithImages as ArrayList<BigImageObject>)
    imageIntent.putExtra("KEY_LIVE_PHOTO_SILENT_MODE", isLivePhotoSilentMode)
    imageIntent.putExtra("KEY_LIVE_PHOTO_AUTO_PLAY_FLAG", isLivePhotoAutoPlay)
    imageIntent.putExtra("useScaleActivityAnim", true)

    // The bottom bar's current item overrides the like, comment and favourite figures, so the
    // preview shows the same numbers as the bar, including changes not yet confirmed. This happens
    // only when both the item and the converted post exist.
    val forumPostListBean = currentPostDetail?.let { ForumPostUtils.convertDetailToPostList(it, false) }
    val item = binding.bottomBar.currentItem
    if (item != null && forumPostListBean != null) {
        forumPostListBean.likes = item.likeCount
        forumPostListBean.comments = item.count
        forumPostListBean.favorites = item.favoriteCount
        forumPostListBean.isMyLike = item.isLiked
        forumPostListBean.isMyFavorite = item.isFavorite
    }
    // Stores null when the page has no post detail loaded.
    CurrentPostInfo.setCurrentPost(forumPostListBean)
    // Because && binds before ||, this plain start is taken when there is no shared element, or
    // when the window is in multi-window mode on a fold screen.
    if (sharedElement == null || ConfigUtils.isMultiWindowMode(this@openImagePreview) && ConfigUtils.isFoldScreen()) {
        this@openImagePreview.startActivity(imageIntent)
        return
    }
    sharedElement.transitionName = "image_cover_transition"
    // Portrait orientation is set before the scene transition starts.
    ForumExtend.setPortraitOrientation(this@openImagePreview)
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@openImagePreview, sharedElement, "image_cover_transition")
    try {
        this@openImagePreview.startActivity(imageIntent, options.toBundle())
    } catch (e: Exception) {
        LogUtils.error("ForumPostDetailListActivity", "startActivity with transition failed ", e)
        this@openImagePreview.startActivity(imageIntent)
    }
}

fun ForumPostDetailListActivity.openVideoPreview(imageBean: ForumPostVideoItem) {
    ForumExtend.setPortraitOrientation(this)
    // A player is prepared only for a non-empty m3u8 URL. The usePreLoadPlayerByClick extra below
    // carries the same flag, so the preview knows whether a prepared player is waiting.
    val shouldPreload = imageBean.videoDto.getM3u8Url()?.isNotEmpty() == true
    if (shouldPreload) {
        VideoPreLoadManager.preparePreLoadPlayer(this, imageBean.videoDto.getM3u8Url())
    }
    val build = androidx.appcompat.widget.a_2.b("/forum/videoPreview")
        .withString("tid", imageBean.tid)
        .withInt("pageSource", DetailPageSource.PAGE_SOURCE_DETAIL_TO_VIDEO_DETAIL.value)
        .withString("videoId", imageBean.videoDto.getId())
        .withBoolean("usePreLoadPlayerByClick", shouldPreload)
    build.navigation(this)
}

fun ForumPostDetailListActivity.applyInterActionResult(followChangedEvent: InterActionViewModel.AuthorFollowEvent) {
    // An event without an openId cannot be matched to any author, so it is ignored.
    if (TextUtils.isEmpty(followChangedEvent.openId)) {
        return
    }
    // The author row and the bottom bar read the follow state from the page state; the title bar's
    // author button is set from the answer, as the header was.
    if (postDetailViewModel.uiStateFlow.value.data?.bean?.author?.openId == followChangedEvent.openId) {
        postDetailViewModel.updateAuthorRelate(followChangedEvent.dto)
        binding.titleBar.updateFollowState(followChangedEvent.openId, ForumExtend.toFollowStatus(followChangedEvent.dto), false)
    }
}

fun ForumPostDetailListActivity.observeInteractionLiveData() {
    // The observer is bound to the activity's lifecycle. Its only case is AuthorFollowEvent,
    // applied in the same way as a FollowResult from the event flow.
    interActionViewModel.authorFollowEvent.observe(this, Observer { event ->
        when (event) {
            is InterActionViewModel.AuthorFollowEvent -> this@observeInteractionLiveData.applyInterActionResult(event)
        }
    })
}

fun ForumPostDetailListActivity.showLikeGuideAnimation() {
    binding.lottieLike.visibility = View.VISIBLE
    binding.lottieLike.playAnimation()
    // The flag is written as soon as the animation starts, so the guide counts as shown even if
    // the page closes before it ends.
    ForumSp.getInstance().putBoolean("forumPostDetailGuideLike", true)
    binding.lottieLike.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // The like guide hides itself once the animation finishes.
            binding.lottieLike.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
}

fun ForumPostDetailListActivity.observeInteractionEvents() {
    lifecycleScope.launch {
        // The flow is collected only while the activity is at least STARTED, and collection starts
        // again each time the activity returns to STARTED.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            interactionViewModel.eventFlow.collect { event ->
                when (event) {
                    is InteractionEvent.ArticleLikeResult -> {
                        // On failure, the server's errorText is shown when present; otherwise
                        // LikeFailedTask posts the generic message. The true flag then undoes the
                        // change applied when the request was sent.
                        if (!event.isSuccess) {
                            event.errorText?.let {
                                ForumExtend.showToast(null, it)
                            } ?: MainThreadExecutor.post(LikeFailedTask())
                            handleArticleAction(event.actionDto, true)
                        } else {
                            // A like (not a cancel) carries the author's avatar, shown in the like toast.
                            if (event.avatarUrl.isNotEmpty()) {
                                ForumExtend.showLikeToast(event.userType, event.avatarUrl)
                            }
                        }
                    }
                    is InteractionEvent.CommentLikeResult -> {
                        if (!event.isSuccess) {
                            event.errorText?.let {
                                ForumExtend.showToast(null, it)
                            } ?: MainThreadExecutor.post(LikeFailedTask())
                            handleCommentAction(event.actionDto, true)
                        } else {
                            // A like (not a cancel) carries the author's avatar, shown in the like toast.
                            if (event.avatarUrl.isNotEmpty()) {
                                ForumExtend.showLikeToast(event.userType, event.avatarUrl)
                            }
                        }
                    }
                    is InteractionEvent.ReplyLikeResult -> {
                        if (!event.isSuccess) {
                            event.errorText?.let {
                               ForumExtend.showToast(null, it)
                            } ?: MainThreadExecutor.post(LikeFailedTask())
                            // Only actions typed REPLY are put back on a reply row.
                            if (event.actionDto.type == ActionType.REPLY) {
                                commentListView.updateReply(event.actionDto.id, IndicatorDrawable(event.actionDto, true))
                            }
                        } else {
                            // A like (not a cancel) carries the author's avatar, shown in the like toast.
                            if (event.avatarUrl.isNotEmpty()) {
                                ForumExtend.showLikeToast(event.userType, event.avatarUrl)
                            }
                        }
                    }
                    is InteractionEvent.CollectResult -> {
                        // The collect toast shows on success and on failure alike. Only a failure
                        // is undone, using the returned actionDto that holds the earlier state.
                        event.toastText?.let{
                            ForumExtend.showToast(null, it)
                        }
                        if (!event.isSuccess) {
                            handleCollectAction(event.actionDto)
                        }
                    }
                    is InteractionEvent.FollowResult -> {
                        event.toastText?.let {
                            ForumExtend.showToast(null, it)
                        }
                        // Only a successful follow that returned data updates the page, through
                        // the same applyInterActionResult used by the LiveData path.
                        if (event.isSuccess && event.data != null) {
                            applyInterActionResult(
                                InterActionViewModel.AuthorFollowEvent(
                                    event.openId,
                                    event.data!!
                                )
                            )
                        }
                    }
                    is InteractionEvent.SuggestLikeResult -> {
                        // A position of -1 refreshes nothing; any other successful position
                        // redraws that adapter item.
                        if (event.isSuccess && event.position != -1) {
                            adapter.notifyItemChanged(event.position)
                        }
                    }
                    is InteractionEvent.LikeStateChanged -> {
                        // Like or collect changes reported for a tid are applied to the bottom
                        // bar's item for that tid.
                        updateBottomBarAction(event.tid, LikeStateCallback(event, 1))
                    }
                    is InteractionEvent.CollectStateChanged -> {
                        updateBottomBarAction(event.tid, CollectStateCallback(event, 1))
                    }
                    else -> Unit
                }
            }
        }
    }
}

fun ForumPostDetailListActivity.handleArticleAction(action: ActionDto, oAttitude: Boolean) {
    // Actions of any other type are ignored here.
    if (action.type == ActionType.ARTICLE) {
        // When updateInteraction returns false, the bottom bar is updated directly. When it
        // returns true, ButtonHelperBase also updates the bar. Because revertLike returns early
        // once the flag matches, a second update to an item already changed leaves its count
        // alone.
        if(!commentListView.updateInteraction(
            action.id,
            ButtonHelperBase(this, action, oAttitude)
        )) {
            updateBottomBarAction(
                action.id,
                CircularTrackDelegate(action, oAttitude)
            )
        }
    }
}

fun ForumPostDetailListActivity.handleCommentAction(action: ActionDto, oAttitude: Boolean) {
    // Only COMMENT actions are handled, and there is no bottom bar path for comments.
    if (action.type == ActionType.COMMENT) {
        commentListView.updateComment(action.id, IndicatorSize(action, oAttitude))
    }
}

fun ForumPostDetailListActivity.handleCollectAction(action: ActionDto) {
    if (action.type == ActionType.COLLECT) {
        // Follows the same pattern as handleArticleAction: the list row first, with the bottom bar
        // updated when the list reports false.
        if(!commentListView.updateInteraction(
            action.id,
            CollectItemCallback(this, action)
        )) {
            updateBottomBarAction(
                action.id,
                ConnectionPool(action, 0)
            )
        }
    }
}

/** Shown on the main thread when a like fails without a message from the server. */
private class LikeFailedTask : Runnable {
    override fun run() {
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint))
    }
}

/**
 * A failed like puts the liked flag back to the state the request started from (the action's
 * isLike); the count moves by one only when the flag actually changes, so a row that was never
 * changed stays as it is. revert false applies the request's own change instead.
 */
private fun revertLike(liked: Boolean, count: Int, action: ActionDto, revert: Boolean, set: (Boolean, Int) -> Unit) {
    // Example with revert true and action.isLike false: a liked row with 6 gets target false and
    // becomes unliked with 5. A row already unliked returns here untouched. The count never drops
    // below 0.
    val target = if (revert) action.isLike else !action.isLike
    if (liked == target) return
    set(target, if (target) count + 1 else maxOf(0, count - 1))
}

/** The post's interaction row in the list, after a failed like. */
private class ButtonHelperBase(
    private val activity: ForumPostDetailListActivity,
    private val action: ActionDto,
    private val revert: Boolean
) : (VerticalInteractionBottomLayout.InteractionItem) -> Unit {
    /**
     * Reads and writes the row item's own isLiked and likeCount, then passes the same action and
     * flag on to the bar.
     */
    override fun invoke(item: VerticalInteractionBottomLayout.InteractionItem) {
        revertLike(item.isLiked, item.likeCount, action, revert) { liked, count ->
            item.isLiked = liked
            item.likeCount = count
        }
        // The bottom bar shows the same post while its row is out of sight.
        activity.updateBottomBarAction(action.id, CircularTrackDelegate(action, revert))
    }
}

/** The bottom bar's item, after a failed like of the post. */
private class CircularTrackDelegate(
    private val action: ActionDto,
    private val revert: Boolean
) : (VerticalInteractionBottomLayout.InteractionItem) -> Unit {
    override fun invoke(item: VerticalInteractionBottomLayout.InteractionItem) {
        revertLike(item.isLiked, item.likeCount, action, revert) { liked, count ->
            item.isLiked = liked
            item.likeCount = count
        }
    }
}

/** A comment row, after a failed like of the comment. */
private class IndicatorSize(
    private val action: ActionDto,
    private val revert: Boolean
) : (CommentUiDto) -> Unit {
    /**
     * Works on the comment's commentDto, so the like flag and likeNum change on the object the row
     * displays.
     */
    override fun invoke(item: CommentUiDto) {
        revertLike(item.commentDto.isMyLike, item.commentDto.likeNum, action, revert) { liked, count ->
            item.commentDto.isMyLike = liked
            item.commentDto.likeNum = count
        }
    }
}

/** A reply row, after a failed like of the reply. */
private class IndicatorDrawable(
    private val action: ActionDto,
    private val revert: Boolean
) : (CommentReplyEntity) -> Unit {
    /**
     * Works on the reply's topReplyDtoBean, using the same revertLike rule as the post and comment
     * rows.
     */
    override fun invoke(item: CommentReplyEntity) {
        revertLike(item.topReplyDtoBean.isMyLike, item.topReplyDtoBean.likeNum, action, revert) { liked, count ->
            item.topReplyDtoBean.isMyLike = liked
            item.topReplyDtoBean.likeNum = count
        }
    }
}

/**
 * A failed collect puts the favourite flag back to the state the request started from (the
 * action's isCollect), moving the count by one only when the flag changes.
 */
private fun revertCollect(item: VerticalInteractionBottomLayout.InteractionItem, action: ActionDto) {
    // Example: with isCollect true, an item that is not a favourite with 3 becomes a favourite
    // with 4. With isCollect false, a favourite at 0 stays at 0 after losing the flag.
    if (item.isFavorite == action.isCollect) return
    item.isFavorite = action.isCollect
    item.favoriteCount = if (action.isCollect) item.favoriteCount + 1 else maxOf(0, item.favoriteCount - 1)
}

/** The post's interaction row in the list, after a failed collect. */
private class CollectItemCallback(
    private val activity: ForumPostDetailListActivity,
    private val action: ActionDto
) : (VerticalInteractionBottomLayout.InteractionItem) -> Unit {
    override fun invoke(item: VerticalInteractionBottomLayout.InteractionItem) {
        revertCollect(item, action)
        // The bottom bar gets the same action, so both views end on the same favourite state; the
        // second argument is always 0 here.
        activity.updateBottomBarAction(action.id, ConnectionPool(action, 0))
    }
}

/** The bottom bar's item, after a failed collect of the post. */
private class ConnectionPool(
    private val action: ActionDto,
    @Suppress("unused") private val flags: Int
) : (VerticalInteractionBottomLayout.InteractionItem) -> Unit {
    override fun invoke(item: VerticalInteractionBottomLayout.InteractionItem) {
        // Only the favourite flag and count change; the flags value is never read.
        revertCollect(item, action)
    }
}
