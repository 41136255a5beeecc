/*
 * Connects the post detail activity to its view model, helpers and views through top-level
 * functions that each take the activity. observeUiEvent collects one-off events and observeUiState
 * collects three separate parts of the UI state. Every collector runs under
 * repeatOnLifecycle(STARTED), so it stops when the activity stops and starts again when it starts.
 * The functions share state through the activity's fields (emptyCountdown, hintRunnable,
 * commentListView, backBubbleHelper) and through the top-level detailBean. startEmptyCountdown has
 * to run before an abnormal result arrives, because both abnormal paths only start a timer that
 * already exists.
 */
package com.vivo.space.forum.detail.core

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.ShareMomentClickListener
import com.vivo.space.forum.activity.InitRecyclerViewReplyListener
import com.vivo.space.forum.detail.interaction.followAuthor
import com.vivo.space.forum.detail.scroll.buildItemTouchListener
import com.vivo.space.forum.detail.titlebar.updateTitleBarIcon
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.UpdateFollowFragmentCntInfo
import com.vivo.space.forum.utils.DetailPageSource
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState as ViewLoadState
import com.vivo.space.utils.JumpRouter
import commonutil.DateFormats
import app.lifecycle.ActivityStack
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.dimen.ResourceUtils

/**
 * Top-level, so there is one value for the whole process, shared by every detail activity; each
 * newly bound bean in observeUiState overwrites it, and nothing here clears it.
 */
var detailBean: ForumPostDetailServerBean.DataBean? = null
/**
 * The orientation is set and the URL opened before finish, so the web page replaces this activity;
 * if reading or converting tid throws, the empty catch leaves the activity open.
 */
fun redirectIfOldThread(activity: ForumPostDetailListActivity) {
    try {
        val threadId = activity.tid
        val source = activity.pageSource
        // Worked example: tid 29999999 with source -1 redirects, while tid 30000000, or any source
        // other than -1 or null, keeps the native page.
        val tid = threadId.toLong()
        // 帖子 ID 小于 30000000 且来源为 -1 时改用网页打开
        if (source != null && source == -1 && tid < 30_000_000L) {
            // The path uses activity.tid as given rather than the converted tid value.
            val url = "https://forum.example/newbbs/thread/${activity.tid}?show_title=1"
            ForumExtend.setPortraitOrientation(activity)
            JumpRouter.openUrl(activity, url)
            activity.finish()
        }
    } catch (e: Exception) { }
}

/**
 * Only builds the timer and stores it; nothing here starts it. It runs 3 seconds with 1-second
 * ticks and is started by the abnormal branches in observeUiEvent and observeUiState. A second
 * call replaces the stored timer.
 */
fun startEmptyCountdown(activity: ForumPostDetailListActivity) {
    activity.emptyCountdown = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val emptyBtn = activity.binding.loadView.blankButton
            emptyBtn?.apply {
                // Setting the minimum width on each tick keeps the button at least dp177 wide
                // while its label changes.
                minimumWidth = ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp177,
                    activity
                )
                // The label shows whole seconds rounded up: 2999 ms left gives 2 + 1 = 3 and 1500
                // ms gives 1 + 1 = 2, which matches the fixed 3 used in the empty-state button.
                setText(
                    String.format(
                        ResourceUtils.getString2(R.string.space_forum_thread_detail_content_empty_btn),
                        (millisUntilFinished / 1000).toInt() + 1
                    )
                )
            }
        }

        override fun onFinish() {
            // Navigation only happens with a non-empty openId and an author page that is not
            // hidden (hideUserCenter other than 1). Otherwise the timer ends and the page stays open.
            val userInfoBean = activity.authorInfo ?: return
            val openId = userInfoBean.openId
            if (openId.isNotEmpty() && (userInfoBean.hideUserCenter == null || userInfoBean.hideUserCenter != 1)) {
                // Opens the author's personal page with openId as otherOpenId and then closes this
                // page, so the author's page takes its place.
                ARouter.getInstance().build("/forum/newpersonal")
                    .withString(
                        "otherOpenId",
                        openId
                    )
                    .navigation(activity)
                activity.emptyCountdown?.cancel()
                activity.finish()
            }
        }
    }
}

/**
 * Both observers use the activity as their lifecycle owner, so they only deliver while it is
 * started and are removed when it is destroyed; a value that is not a Boolean is ignored and the
 * field keeps its previous value.
 */
fun observeLivePhotoModes(activity: ForumPostDetailListActivity) {
    // The image preview publishes its last sound and auto-play choices; the next preview opened
    // from this page starts with them.
    LiveDataBus.getInstance()
        .getLiveData("detail_live_photo_silent_mode")
        .observe(activity) { value -> (value as? Boolean)?.let { activity.isLivePhotoSilentMode = it } }
    LiveDataBus.getInstance()
        .getLiveData("detail_live_photo_auto_play_mode")
        .observe(activity) { value -> (value as? Boolean)?.let { activity.isLivePhotoAutoPlay = it } }
}

/**
 * Inside collect, return@collect only ends the handling of the current event; the collection keeps
 * running for later events.
 */
fun observeUiEvent(activity: ForumPostDetailListActivity) {
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.postDetailViewModel.eventFlow.collect { event ->
                when (event) {
                    is PostDetailUiEvent.RefreshEvent -> {
                        activity.backBubbleHelper.refresh()
                    }

                    is PostDetailUiEvent.BackBubbleEvent -> {
                        // A null backToPage skips the whole event, so setBackToFlag is not called
                        // either.
                        val backToPage = event.data.backToPage ?: return@collect
                        // The back flag takes backToPage even when the bubble below is not shown.
                        activity.backViewModel.setBackToFlag(backToPage)
                        // The bubble needs all five conditions: backToPage 1, opened from a push,
                        // at most one activity on the stack, no bubble shown yet today according
                        // to the stored time, and a show status of exactly true (null counts as
                        // no).
                        if (backToPage == 1
                            && activity.pageSource == DetailPageSource.PAGE_SOURCE_PUSH.value
                            && ActivityStack.getInstance().getSize() <= 1
                            && !DateFormats.isSameDay(
                                ForumSp.getInstance().getLong("forumDetailShowBackBubbleViewData", 0),
                                System.currentTimeMillis()
                            )
                            && event.data.backBubbleShowStatus == true
                        ) {
                            // The time is stored before the bubble is shown, so the isSameDay
                            // check above limits it to once per day.
                            ForumSp.getInstance().apply {
                                putLong(
                                    "forumDetailShowBackBubbleViewData",
                                    System.currentTimeMillis()
                                )
                            }
                            activity.backBubbleHelper.show(event.data)
                        }
                    }

                    is PostDetailUiEvent.AbnormalEvent -> {
                        // If startEmptyCountdown has not run, emptyCountdown is null and no
                        // countdown starts even when the conditions hold.
                        activity.showAbNormal(event.data)
                        // The auto-jump countdown runs only outside preview and when the author's
                        // page is not hidden (hideUserCenter 1 gets an empty state without a button).
                        if (!activity.isPreview && activity.previewFlag != "1" && event.data.hideUserCenter != 1) {
                            activity.emptyCountdown?.start()
                        }
                    }

                    is PostDetailUiEvent.CommentListUiEvent -> {
                        LogUtils.i(
                            "ForumPostDetailListActivity",
                            "refreshCommentAreaLiveData get info :${event.data}"
                        )
                        val data = event.data
                        // An empty list returns before bindComments, so the comments already shown
                        // stay as they are.
                        if (data.list.isEmpty()) {
                            LogUtils.d("ForumPostDetailListActivity", "refreshCommentAreaLiveData list is empty")
                            return@collect
                        }
                        val list = data.list
                        // Both flags need preview mode (isPreview or previewFlag "1") and a
                        // non-empty redirectUrl. redirectTag decides between them: an empty tag
                        // sets the first and a non-empty tag sets the second, so at most one of
                        // them is true.
                        val isPreviewRedirect = (activity.isPreview || activity.previewFlag == "1")
                            && !TextUtils.isEmpty(activity.redirectUrl)
                            && TextUtils.isEmpty(activity.redirectTag)
                        // The double negation is the same as isPreview || previewFlag == "1".
                        val isFixedItemRedirect = !(!activity.isPreview && activity.previewFlag != "1")
                            && !TextUtils.isEmpty(activity.redirectUrl)
                            && !TextUtils.isEmpty(activity.redirectTag)
                        // redirectUrl doubles as the id to highlight; null becomes an empty
                        // string.
                        val highlightId = activity.redirectUrl
                        activity.commentListView.bindComments(
                            list,
                            isPreviewRedirect,
                            isFixedItemRedirect,
                            highlightId ?: ""
                        )
                    }

                    is PostDetailUiEvent.AdoptTipsDeleteEvent -> {
                        LogUtils.i("ForumPostDetailListActivity", "deleteAdoptTipsItem get info")
                        LogUtils.i(
                            "ForumPostDetailListActivity",
                            "deleteAdoptTipsItem index :${activity.commentListView.index} size:${activity.commentListView.items.size}"
                        )
                        // The index and size are logged first so the state before the deletion is
                        // recorded.
                        activity.commentListView.deleteAdoptTips()
                    }
                }
            }
        }
    }
}

/**
 * Three coroutines each filter uiStateFlow with distinctUntilChangedBy, so each one reacts only
 * when its own part of the state changes.
 */
fun observeUiState(activity: ForumPostDetailListActivity) {
    // 注册第一个 repeatOnLifecycle 协程
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The key is the pair (showBottomBar, showBottomPadding), so a change to showBottomBar
            // alone also runs the block. Only a true showBottomPadding sets the dp21 bottom
            // padding; false leaves the padding as it is.
            activity.postDetailViewModel.uiStateFlow
                .distinctUntilChangedBy { it.showBottomBar to it.showBottomPadding }
                .collect { state ->
                    if (state.showBottomPadding) {
                        activity.binding.list.apply {
                            setPadding(
                                paddingLeft,
                                paddingTop,
                                paddingRight,
                                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp21, activity)
                            )
                        }
                    }
                }
        }
    }

    // 注册第二个 repeatOnLifecycle 协程
    var boundBean: ForumPostDetailServerBean.DataBean? = null
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.postDetailViewModel.uiStateFlow
                .distinctUntilChangedBy { it.data }
                .collect { state ->
                    val data = state.data?.bean ?: return@collect
                    // distinctUntilChangedBy forgets its last value each time the flow is
                    // collected again after a stop and start. boundBean lives outside that block,
                    // and this identity check stops the same bean from being bound a second time
                    // when it is emitted again.
                    if (data === boundBean) return@collect
                    boundBean = data
                    detailBean = data
                    activity.trackHelper.header.bindHeader(data)
                    val author = data.author
                    // A missing author or openId gives an empty id, and that is what followAuthor
                    // receives when doFollow is "1".
                    val beAttentionId = author?.openId ?: ""
                    if (activity.doFollow == "1") {
                        activity.followAuthor(beAttentionId)
                    }
                    val mFragmentPosition = activity.fromFollowFragmentIndex
                    // The counts only go out when the page was opened from a follow list (index
                    // above -1). Null counts become 0, so views null, likes 5 and comments 2 post
                    // (index, 0, 5, 2).
                    if (mFragmentPosition > -1) {
                        val view = data.views ?: 0
                        val comments = data.comments ?: 0
                        val likes = data.likes ?: 0
                        EventBus.getDefault().post(
                            UpdateFollowFragmentCntInfo(mFragmentPosition, view, likes, comments)
                        )
                    }
                    // Passes true only when the title bar's mode is 1.
                    activity.updateTitleBarIcon(activity.binding.titleBar.getMode() == 1)
                    data.upgradeBean?.let {
                        if (it.isNeedUpgrade) {
                            activity.backBubbleHelper.showUpgrade()
                        }
                    }
                    // Any pending hint runnable is removed before a new one is posted, so only one
                    // 5-second hint waits at a time, and each newly bound bean restarts the wait.
                    if (!activity.hintScheduled) {
                        activity.hintRunnable?.let {
                            activity.binding.root.removeCallbacks(it)
                        }
                        // The reply hint, once per page (DialogViewModel.showHintOnce).
                        activity.hintRunnable = Runnable { activity.dialogViewModel.showHintOnce() }
                        activity.binding.root.postDelayed(activity.hintRunnable, 5000)
                    }
                }
        }
    }

    // 注册第三个 repeatOnLifecycle 协程，在其中启动子协程监听加载状态
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // This child coroutine is cancelled with the repeatOnLifecycle block each time the
            // activity stops, and is launched again on the next start.
            launch {
                activity.postDetailViewModel.uiStateFlow
                    .distinctUntilChangedBy { it.loadState }
                    .collect {
                        // Only LOADING shows a loading skeleton. Every other state hides both.
                        when (it.loadState) {
                            LoadState.LOADING -> {
                                // LOADING only shows a skeleton and leaves loadView's own state
                                // unchanged.
                                updateShareMomentButtons(activity, true)
                            }

                            LoadState.SUCCESS -> {
                                activity.binding.loadView.setLoadState(ViewLoadState.SUCCESS)
                                updateShareMomentButtons(activity, false)
                                // Success tracks "1" and error tracks "2"; LOADING and EMPTY track
                                // nothing.
                                activity.trackHelper.track("1")
                            }

                            LoadState.ERROR -> {
                                // An abnormal post (the server's abnormal data) takes priority and
                                // shows the empty state. Without it, the network toast appears only
                                // for an error with no comment items. Every other error just shows
                                // FAILED.
                                if (it.abnormal != null) {
                                    it.abnormal?.let { abnormalEvent ->
                                        val hint = if (abnormalEvent.code == "14033") {
                                            R.string.space_forum_post_visible_load_empty_hint
                                        } else {
                                            R.string.space_forum_thread_detail_content_empty
                                        }
                                        // With hideUserCenter 1 the empty state has no click
                                        // listener and an empty button text. Otherwise the button
                                        // reads with a 3, which matches the countdown's first
                                        // tick.
                                        if (abnormalEvent.hideUserCenter == 1) {
                                            activity.binding.loadView.setEmptyState(
                                                ResourceUtils.getString2(hint),
                                                null,
                                                "",
                                                false
                                            )
                                        } else {
                                            activity.binding.loadView.setEmptyState(
                                                ResourceUtils.getString2(hint),
                                                DetailClickListener(abnormalEvent, activity, 0),
                                                String.format(
                                                    ResourceUtils.getString2(R.string.space_forum_thread_detail_content_empty_btn),
                                                    3
                                                ),
                                                false
                                            )
                                        }
                                    }
                                    activity.binding.loadView.setLoadState(ViewLoadState.EMPTY)
                                    // Mirrors the AbnormalEvent rule: no countdown in preview or
                                    // when the author's page is hidden.
                                    if (!activity.isPreview && activity.previewFlag != "1" && it.abnormal!!.hideUserCenter != 1) {
                                        activity.emptyCountdown?.start()
                                    }
                                } else if (it.loadState == LoadState.ERROR && activity.commentListView.items.isEmpty()) {
                                    activity.binding.loadView.setLoadState(ViewLoadState.FAILED)
                                    Toast.makeText(
                                        activity,
                                        ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_un_connect),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    activity.binding.loadView.setLoadState(ViewLoadState.FAILED)
                                }
                                // Every error branch hides both skeletons and tracks "2",
                                // whichever load state it set.
                                updateShareMomentButtons(activity, false)
                                activity.trackHelper.track("2")
                            }

                            LoadState.EMPTY -> {
                                activity.binding.loadView.setLoadState(ViewLoadState.EMPTY)
                                updateShareMomentButtons(activity, false)
                            }
                        }
                    }
            }
        }
    }
}

/**
 * Item types and their reply and comment listeners are bound before the adapter is attached.
 * Afterwards, the adapter, commentListView and the RecyclerView share one adapter, and
 * adapter.items is the same list object as commentListView.items.
 */
fun setupRecyclerView(activity: ForumPostDetailListActivity) {
    ForumPostDetailAdapterBinding.DefaultImpls.bindAdapterItems(
        activity,
        true,
        activity.adapter,
        InitRecyclerViewReplyListener(activity),
        CommentClickListener(activity, 0)
    )
    activity.adapter.items = activity.commentListView.items
    activity.commentListView.adapter = activity.adapter
    activity.binding.list.adapter = activity.adapter
    // Scroll and item-touch listeners are added after the adapter is set; calling this twice would
    // register each listener twice.
    activity.trackHelper.bind(activity.binding.list)
    activity.binding.list.addOnScrollListener(activity.scrollListener)
    // Double taps on the post's text like it; a touch on a multi-image banner stops over-scroll.
    activity.binding.list.addOnItemTouchListener(activity.buildItemTouchListener())
}

/**
 * true shows exactly one of the two skeletons; false hides both of them.
 */
fun updateShareMomentButtons(activity: ForumPostDetailListActivity, show: Boolean) {
    if (show) {
        // The long-text skeleton is used unless either the loaded post's threadType or
        // postTypeDto is one of the three share-moment types. In that case the moment skeleton
        // is used. The skeleton's back icon leaves the page.
        if ((activity.postListBean == null || activity.postListBean?.threadType != PostThreadType.SHARE_MOMENT.typeValue) &&
            (activity.postListBean == null || activity.postListBean?.threadType != PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) &&
            (activity.postListBean == null || activity.postListBean?.threadType != PostThreadType.SHAREMOMENT_SUGGEST.typeValue) &&
            activity.postTypeDto != PostThreadType.SHAREMOMENT_QUESTIONS.typeValue &&
            activity.postTypeDto != PostThreadType.SHAREMOMENT_SUGGEST.typeValue &&
            activity.postTypeDto != PostThreadType.SHARE_MOMENT.typeValue
        ) {
            activity.binding.longTextLoadView.visibility = View.VISIBLE
            // A new click listener is created each time the skeleton is shown, replacing the
            // previous one on the icon.
            activity.binding.longTextLoadView.getIcon().setOnClickListener(ShareMomentClickListener(activity, 1))
        } else {
            activity.binding.momentLoadView.visibility = View.VISIBLE
            activity.binding.momentLoadView.avatar.setOnClickListener(ShareMomentClickListener(activity, 1))
        }
    } else {
        activity.binding.longTextLoadView.visibility = View.GONE
        activity.binding.momentLoadView.visibility = View.GONE
    }
}

/**
 * A null or empty url is logged and then ignored.
 */
fun handleJumpUrl(activity: ForumPostDetailListActivity, url: String?) {
    LogUtils.d("ForumPostDetailListActivity", "urlCheck  url= $url")
    if (url.isNullOrEmpty()) {
        return
    }
    // A trial-version updater link on an OS without the patch shows a message and opens nothing.
    if (url.startsWith("updater://trialversion.closed.beta") && !ForumExtend.isOsPatched(activity)) {
        ForumExtend.showMessage(null, activity.getString(R.string.space_forum_os_not_patch))
        return
    }
    // Links to the three post-page kinds are forced to sourceType=7. For example, "p?x=1" becomes
    // "p?x=1&sourceType=7", "p" becomes "p?sourceType=7", and "p?SourceType=3&y=2" becomes
    // "p?sourceType=7&y=2". The regex ignores case and replaces every occurrence, while the three
    // markers are matched case-sensitively.
    if (url.contains("forumShareMoment") || url.contains("forumPostLong") || url.contains("forumShareVideo")) {
        val finalUrl = when {
            !url.contains("sourceType=", ignoreCase = true) -> if (url.contains("?")) "$url&sourceType=7"
            else "$url?sourceType=7"
            else -> url.replace(Regex("sourceType=[^&]*", RegexOption.IGNORE_CASE), "sourceType=7")
        }
        ForumExtend.openLink(activity, finalUrl, true)
    } else {
        ForumExtend.openLink(activity, url, true)
    }
}
