/*
 * Renders live-room cards in a multitype RecyclerView list and runs one muted live player per
 * card, created only for cards flagged as the first live card. Binding fills text colors, avatar,
 * badge, title, cover, popularity tag and click routes from the item's live-room data. Attaching
 * creates the player and sets the stream source when the card is on screen; otherwise it installs
 * a scroll listener, and checkCardVisibility repeats that start logic at most once per
 * scrollCheckIntervalMillis. Detaching, activity and tab lifecycle events and the scrolled-away
 * event pause or resume the holders kept in activeHolders, and the onDestroy event releases every
 * player and unregisters the delegate from EventBus. Per-card playback state lives in ViewHolder
 * flags, and play is only reached once streamDataSourceSet and streamStarted are both true.
 */
package com.vivo.space.ui.vpick.rec

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.livebasesdk.LivePlayerController
import com.vivo.playersdk.ui.VivoPlayerView
import com.vivo.space.R
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.RegionUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.ui.vpick.dataparser.VPickLiveRoomUIBean
import com.vivo.space.ui.vpick.dataparser.VPickMixItem
import com.vivo.space.utils.DrawableUtils
import com.vivo.space.utils.JumpRouter
import event.ActivityLifeEvent
import imageloader.ImageLoader as ForumImageLoader
import app.startsource.StartingSourceHelper
import link.LinkUtils as JumpLinkUtils
import network.NetworkUtils as NetworkChecker
import app.componentutil.BaseNotificationHelper
import app.stats.VivoDataReportUtils
import app.face.text.FaceManager
import app.dimen.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One delegate instance serves all live cards of a list and subscribes itself to EventBus when
 * constructed, so lifecycle and scroll-away events reach the holders it tracks.
 */
class VPickLiveVideoViewDelegate :
    ItemViewDelegate<VPickMixItem, VPickLiveVideoViewDelegate.ViewHolder>() {
    /**
     * Asset name of the live indicator animation, set on the lottie view at each bind where
     * liveStatus is 1.
     */
    private val lottieAnimationPath: String = "animation_living.json"

    /**
     * Holders currently attached to the window, plus detached holders that still own a player.
     * Lifecycle and scroll-away events are applied to these.
     */
    private val activeHolders = ArrayList<ViewHolder>()
    /**
     * Minimum gap in milliseconds between two visibility checks of the same holder, compared
     * against SystemClock.uptimeMillis differences.
     */
    private val scrollCheckIntervalMillis = 200
    /**
     * Set to false again in the onDestroy branch after unregistering.
     */
    private var eventBusRegistered = false

    /**
     * Registration is skipped when EventBus already holds this instance, because EventBus throws
     * when the same subscriber registers twice.
     */
    init {
        if (!eventBusRegistered) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
                eventBusRegistered = true
            }
        }
    }

    /**
     * Each card inflates its own view; the holder looks up all child views once in its field
     * initializers.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.space_vpick_rec_live_item_card, parent, false
        )
        return ViewHolder(view)
    }

    /**
     * Binding only updates views and holder fields and never creates or starts a player; that is
     * left to onViewAttachedToWindow. When liveRoomItem is null the body is skipped and the
     * recycled view keeps what it showed before.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: VPickMixItem
    ) {
        // Card-body click: records a click stat with click position 1, then routes by jumpType.
        // Type 1 builds a URL through JumpLinkUtils before opening, type 31 passes jumpUrl
        // unchanged, and a null liveRoomItem or any other type only logs.
        fun openLiveRoom(
            context: Context,
            holder: ViewHolder,
            item: VPickMixItem
        ) {
            reportClickStat(item, holder.layoutPosition, 1)
            item.liveRoomItem?.run {
                if (jumpType == 1) {
                    val url: String? = JumpLinkUtils.buildJumpUrl(context, jumpUrl)
                    JumpRouter.openByType(context, 1, url)
                    return
                } else if (jumpType == 31) {
                    JumpRouter.openByType(context, 31, jumpUrl)
                    return
                }
            }
            LogUtils.debug(
                TAG,
                "Live stream failed to redirect"
            )
        }

        // Opens the anchor's personal page through ARouter with openId as otherOpenId, reporting
        // click position 3 first; navigation exceptions are caught and logged so the click cannot
        // crash.
        fun goPersonalCenter(
            context: Context,
            holder: ViewHolder,
            item: VPickMixItem?
        ) {
            if (item != null) {
                reportClickStat(item, holder.layoutPosition, 3)
            }
            item?.liveRoomItem?.run {
                try {
                    ARouter.getInstance().build("/forum/newpersonal").withString("otherOpenId", openId)
                        .navigation(context)
                } catch (ex: Exception) {
                    LogUtils.error(TAG, "goPersonalCenter() ex=", ex)
                }
            }
        }

        val context = holder.itemView.context
        item.liveRoomItem?.run {
            val currentUrl = livePullUrl
            LogUtils.debug(TAG, "onBindViewHolder holder=${holder.hashCode()} url=${currentUrl} isFromCache=${item.isFromCache}")
            // Cached items bind with active true, which later keeps onViewAttachedToWindow and
            // checkCardVisibility from starting the stream.
            holder.active = item.isFromCache
            // Only cards with this flag get a player and playback; the others show the cover only.
            holder.firstCard = isFirstLiveCard
            // 根据背景类型设置文字颜色
            if (item.backgroundType == 0) {
                // backgroundType 0 uses dark or light text depending on night mode; any other
                // value forces white text.
                if (ThemeUtils.isNightMode(holder.itemView.context)) {
                    holder.titleView.setTextColor(ResourceUtils.getColor2(R.color.color_d9ffffff))
                    holder.contentView.setTextColor(ResourceUtils.getColor2(R.color.color_99ffffff))
                } else {
                    holder.titleView.setTextColor(ResourceUtils.getColor2(R.color.color_1e1e1e))
                    holder.contentView.setTextColor(ResourceUtils.getColor2(R.color.color_1e1e1e))
                }
            } else {
                holder.titleView.setTextColor(ResourceUtils.getColor2(R.color.color_ffffff))
                holder.contentView.setTextColor(ResourceUtils.getColor2(R.color.color_ffffff))
            }
            // 设置背景圆角
            if (ThemeUtils.isNightMode(context)) {
                // 夜间模式设置背景和圆角
                (holder.itemView as? SpaceConstraintLayout)?.run {
                    setDrawableBackground(
                        DrawableUtils.createRoundDrawable(
                            Color.TRANSPARENT,
                            context.resources.getDimensionPixelSize(
                                R.dimen.space_lib_dimen_3_5dp
                            ), "#1e1e1e"
                        )
                    )
                }
            } else {
                // 日间模式
                (holder.itemView as? SpaceConstraintLayout)?.run {
                    setDrawableBackground(
                        DrawableUtils.createRoundDrawable(
                            Color.TRANSPARENT,
                            context.resources.getDimensionPixelSize(
                                R.dimen.space_lib_dimen_3_5dp
                            ), "#ffffff"
                        )
                    )
                }
            }
            // 离线主播背景
            ThemeUtils.setViewNightMode(0, holder.offlineLayout)
            val avatarUrl = avatar
            if (!avatarUrl.isNullOrEmpty()) {
                holder.avatarView.visibility = View.VISIBLE
                ForumImageLoader.getInstance().loadImage(
                    context,
                    avatarUrl,
                    holder.avatarView,
                    ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR
                )
            } else {
                holder.avatarView.visibility = View.GONE
            }
            // Any non-null value shows the icon, but only 1 and 2 set an image here.
            if (designationIcon != null) {
                holder.statusIcon.visibility = View.VISIBLE
                // 1运营标志 2直播
                if (designationIcon == 1) {
                    holder.statusIcon.setImageResource(R.drawable.icon_operation_status_bg)
                } else if (designationIcon == 2) {
                    holder.statusIcon.setImageResource(R.drawable.space_lib_icon_live_for_homepage)
                }
            } else {
                holder.statusIcon.visibility = View.GONE
            }
            val name = roomName
            // An empty roomName leaves the previous text in place instead of clearing it.
            if (!name.isNullOrEmpty()) {
                holder.contentView.text = name
            }
            val title = liveName
            if (!title.isNullOrEmpty()) {
                holder.titleView.visibility = View.VISIBLE
                // Newlines become spaces before face codes are converted, so the title is shown as
                // one run of text.
                val s = FaceManager.replaceFaceFormat(title.replace("\n", " "), false)
                holder.titleView.setFaceText(s)
            } else {
                holder.titleView.visibility = View.GONE
            }
            // True when the incoming pull URL equals the one the holder last bound, so the reset
            // below runs only for a holder that already has a player and now gets a different URL,
            // null versus non-null included.
            val urlChanged = currentUrl == holder.streamUrl
            holder.liveRoomItem = this
            holder.streamUrl = currentUrl
            holder.coverUrl = liveCoverPicUrl
            // Clearing both flags makes the next attach or visibility check call
            // setStreamDataSource with the new URL instead of resuming the old stream.
            if (urlChanged.not() && holder.player != null) {
                LogUtils.debug(TAG, "onBindViewHolder url changed, reset player state holder=" + holder.hashCode())
                holder.streamStarted = false
                holder.streamDataSourceSet = false
                try {
                    holder.player?.pause()
                } catch (ex: Exception) {
                    LogUtils.error(TAG, "pause on url change error", ex)
                }
            }
            // liveStatus 1 shows the live tag with its running animation; any other value cancels
            // the animation and shows the offline layout.
            if (liveStatus == 1) {
                holder.offlineLayout.visibility = View.GONE
                holder.liveTagLayout.visibility = View.VISIBLE
                holder.lottieView.setAnimation(lottieAnimationPath)
                holder.lottieView.playAnimation()
            } else {
                LogUtils.debug(TAG, "liveStatus indicates the status during non-live streaming.")
                holder.lottieView.cancelAnimation()
                holder.liveTagLayout.visibility = View.GONE
                holder.offlineLayout.visibility = View.VISIBLE
            }
            // The cover bitmap is reloaded at every bind and handed to CoverLoadCallback with this
            // delegate; the cover is then reset to fully visible, so a recycled card does not keep
            // the hidden cover of its previous stream.
            ForumImageLoader.loadBitmap(
                context,
                holder.coverUrl, null, CoverLoadCallback(holder, this@VPickLiveVideoViewDelegate)
            )
            holder.coverView?.run {
                alpha = 1.0f
                visibility = View.VISIBLE
            }
            val popular = popularValue
            if (!popular.isNullOrEmpty()) {
                holder.tagTextView.visibility = View.VISIBLE
                holder.tagTextView.text = String.format(context.getString(R.string.forum_live_tag), popular)
            } else {
                holder.tagTextView.visibility = View.GONE
            }
            holder.itemView.setOnClickListener { //点击卡片跳转
                openLiveRoom(context, holder, item)
            }
            // Avatar, name and badge open the personal page only when openId is non-empty and
            // hideUserCenter is not 1; otherwise they open the live room like the card body. All
            // listeners are reassigned at each bind, so a recycled view drops the previous item's
            // handlers.
            if (!TextUtils.isEmpty(openId) && hideUserCenter != 1) {
                holder.avatarView.setOnClickListener { goPersonalCenter(context, holder, item) }
                holder.contentView.setOnClickListener {
                    goPersonalCenter(
                        context,
                        holder,
                        item
                    )
                }
                holder.statusIcon.setOnClickListener {
                    goPersonalCenter(
                        context,
                        holder,
                        item
                    )
                }
            } else {
                holder.avatarView.setOnClickListener { openLiveRoom(context, holder, item) }
                holder.contentView.setOnClickListener {
                    openLiveRoom(
                        context,
                        holder,
                        item
                    )
                }
                holder.statusIcon.setOnClickListener {
                    openLiveRoom(
                        context,
                        holder,
                        item
                    )
                }
            }
        }
    }

    /**
     * Attach is where playback starts: the holder joins activeHolders, a first card gets its muted
     * player on first attach, and the stream source is set only when the card is actually visible
     * and playback is allowed.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        LogUtils.debug(TAG, "onViewAttachedToWindow holder=" + holder.hashCode() + " url=" + holder.streamUrl)
        if (!activeHolders.contains(holder)) {
            activeHolders.add(holder)
        }
        // Cleared so the scrolled-away handler and checkCardVisibility treat the card as playable
        // again after a detach paused it.
        holder.paused = false
        val context = holder.itemView.context
        holder.liveRoomItem?.run {
            if (holder.player == null) {
                if (holder.firstCard) {
                    LogUtils.debug(TAG, "initLivePlayer holder=" + holder.hashCode() + " url=" + livePullUrl)
                    //初始化播放器
                    val vpv = VivoPlayerView(context, false).apply {
                        setUseController(false)
                        setCustomViewMode(1)
                        setClipToOutline(true)
                    }
                    // The player renders into playerContainer through a controller-less
                    // VivoPlayerView; player errors go to PlayerErrorListener along with the
                    // holder and this delegate.
                    holder.player = LivePlayerController(
                        context, holder.playerContainer, vpv, "",
                        PlayerErrorListener(holder, this@VPickLiveVideoViewDelegate, context)
                    )
                    // Cards play muted; the pause and resume paths below re-apply mute as well.
                    holder.player?.setMute(true)
                }
            }
            // All four must hold: a URL, play allowed on the current network, a non-cached item
            // and a first card. If any fails the player stays idle, but the animation below still
            // restarts.
            if (!holder.streamUrl.isNullOrEmpty() && isPlayAllowed(context) && !holder.active && holder.firstCard) {
                // A card attached outside the visible area waits for a scroll; any earlier
                // listener is removed first so at most one listener per holder sits on the view
                // tree.
                if (!isHolderVisible(holder)) {
                    removeScrollListener(holder)
                    val listener = ScrollChangedListener(
                        holder, this@VPickLiveVideoViewDelegate, context
                    )
                    holder.scrollListener = listener
                    holder.itemView.viewTreeObserver.addOnScrollChangedListener(listener)
                    LogUtils.debug(TAG, "onViewAttachedToWindow card NOT visible, skip stream holder=${holder.hashCode()}")
                } else {
                    // The first visible attach sets the source; a later attach with a started
                    // stream resumes play and hides the cover. If the source is set but the stream
                    // has not started, nothing is called and the cover stays.
                    if (!holder.streamDataSourceSet) {
                        LogUtils.debug(TAG, "onViewAttachedToWindow setStreamDataSource holder=${holder.hashCode()} url=${holder.streamUrl}")
                        setStreamDataSource(holder, holder.streamUrl)
                    } else if (holder.streamStarted) {
                        LogUtils.debug(TAG, "onViewAttachedToWindow play holder=" + holder.hashCode() + " url=" + holder.streamUrl)
                        holder.player?.play()
                        holder.coverView?.run {
                            alpha = 0.0f
                            visibility = View.GONE
                        }
                    }
                }
            } else {
                LogUtils.debug(TAG, "Skip to live stream")
            }
            // Restarted on every attach that has a live-room item, whatever the playback checks
            // decided.
            holder.lottieView.playAnimation()
        }

    }

    /**
     * Detach removes the scroll listener and pauses first cards. A holder stays in activeHolders
     * while it still owns a player, so lifecycle events can still pause or release it; only
     * holders without a player are dropped.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        removeScrollListener(holder)
        LogUtils.debug(TAG, "onViewDetachedFromWindow holder=" + holder.hashCode())
        if (holder.firstCard) {
            pauseLivePlayer(holder)
        } else {
            LogUtils.debug(TAG, "Not the first live room card")
        }
        if (holder.player == null) {
            activeHolders.remove(holder)
        }
    }

    /**
     * Lifecycle events arrive on the main thread as period strings. Resume and current-tab events
     * resume only holders still attached; stop and other-tab events pause every tracked holder,
     * attached or not; other periods are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActivityLifeEvent) {
        LogUtils.debug(
            TAG,
            "onMessageEvent ActivityLifeEvent period=" + event.period + " activeHolders=" + activeHolders.size
        )
        when (event.period) {
            "onResume" -> {
                for (h in activeHolders) {
                    if (h.itemView.isAttachedToWindow) {
                        resumeLivePlayer(h)
                    }
                }
            }

            "onStop" -> {
                for (h in activeHolders) {
                    pauseLivePlayer(h)
                }
            }

            "onCurrentTab" -> {
                for (h in activeHolders) {
                    if (h.itemView.isAttachedToWindow) {
                        resumeLivePlayer(h)
                    }
                }
            }

            "onCurrentTabElse" -> {
                for (h in activeHolders) {
                    pauseLivePlayer(h)
                }
            }

            "onDestroy" -> {
                // Each release is wrapped on its own so one failing player does not stop the rest;
                // the list is then emptied and the delegate unregistered, after which it receives
                // no further events.
                for (h in activeHolders) {
                    try {
                        h.player?.release()
                    } catch (ex: Exception) {
                        LogUtils.error(TAG, "release player on destroy error", ex)
                    }
                    h.player = null
                }
                activeHolders.clear()
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                eventBusRegistered = false
            }
        }
    }

    /**
     * Marks every tracked holder as needing a fresh setDataSource and a new start without touching
     * the players; the next visible attach or visibility check then sets the source again.
     */
    fun resetStreamDataSourceState() {
        LogUtils.debug(TAG, "resetStreamDataSourceState activeHolders size="+ activeHolders.size)
        for (h in activeHolders) {
            h.streamDataSourceSet = false
            h.streamStarted = false
        }
    }

    /**
     * Pauses and mutes tracked first cards that have a source and are not already paused. paused
     * is left unchanged here, so a later resume event or attach still plays them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VPickScrolledAwayEvent) {
        LogUtils.debug(
            TAG,
            "onMessageEvent VPickScrolledAwayEvent, pause all active holders size=" + activeHolders.size
        )
        for (h in activeHolders) {
            if (h.firstCard && h.streamDataSourceSet && !h.paused) {
                try {
                    h.player?.run {
                        LogUtils.debug(TAG, "VPickScrolledAwayEvent onMessageEvent start!")
                        // Either check suffices: pause runs when the underlying player reports
                        // playing or the controller is not yet in its paused state.
                        if (getUnitedPlayer()?.isPlaying == true || !isPaused()) {
                            LogUtils.debug(TAG, "VPickScrolledAwayEvent onMessageEvent if start")
                            pause()
                            setMute(true)
                        }
                    }
                } catch (ex: Exception) {
                    LogUtils.error(TAG, "VPickScrolledAwayEvent pause error", ex)
                }
            }
        }
    }

    /**
     * Holds the card's views, looked up once, and the per-card playback state that bind, attach,
     * detach and the event handlers read and write.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 标题
        val titleView: FaceTextView = itemView.findViewById(R.id.title)

        //头像
        val avatarView: RadiusImageView = itemView.findViewById(R.id.avatar)

        // 标识图标
        val statusIcon: ImageView = itemView.findViewById(R.id.status)

        //主播昵称
        val contentView: ComCompleteTextView = itemView.findViewById(R.id.content)

        // 播放器容器
        val playerContainer: FrameLayout = itemView.findViewById(R.id.fl_player_container)

        //直播封面
        val coverView: ImageView = itemView.findViewById(R.id.iv_cover_view)

        // 直播中布局，离线直播卡片布局
        val liveTagLayout: LinearLayout = itemView.findViewById(R.id.live_model_layout)
        val offlineLayout: LinearLayout = itemView.findViewById(R.id.live_offline_model_layout)

        //直播状态图标
        val lottieView: LottieAnimationView = itemView.findViewById(R.id.lottie_view)

        // 热度
        val tagTextView: TextView = itemView.findViewById(R.id.tag)

        // 播放器实例（每个卡片独立）
        var player: LivePlayerController? = null

        /**
         * Copied from item.isFromCache at bind; true blocks the stream from starting.
         */
        var active  = true

        /**
         * Copied from isFirstLiveCard at bind; only true cards create a player, start a stream or
         * are paused on detach.
         */
        var firstCard = true

        /**
         * Needed together with streamDataSourceSet before attach, resume or a visibility check
         * calls play; cleared when the URL changes and by resetStreamDataSourceState.
         */
        var streamStarted: Boolean = false

        /**
         * Set by pauseLivePlayer, cleared on attach and by resumeLivePlayer; a paused holder is
         * skipped by checkCardVisibility and the scrolled-away handler.
         */
        var paused: Boolean = false

        /**
         * Set right before setDataSource so a source is given once per URL until a reset clears
         * it.
         */
        var streamDataSourceSet: Boolean = false

        /**
         * Last bound pull URL, compared at the next bind to detect a change.
         */
        var streamUrl: String? = null

        var coverUrl: String? = null

        var liveRoomItem: VPickLiveRoomUIBean.LiveRoomItem? = null

        /**
         * Task queued by fitCoverImage, kept so a later call can cancel the one still pending.
         */
        var pendingRunnable: Runnable? = null

        /**
         * The one registered scroll listener, if any; removeScrollListener unregisters it and
         * clears this field.
         */
        var scrollListener: ScrollChangedListener? = null

        /**
         * uptimeMillis of the last check that passed the throttle; 0 lets the first check through.
         */
        var lastCheckTime: Long = 0

        init {
            contentView.setTextWeightRegular()
        }
    }

    companion object {
        private const val TAG = "VPickLiveVideoViewDelegate"

        /**
         * Repeats the start logic of onViewAttachedToWindow for a card that was off screen. The
         * listener is removed once the card is detached or becomes visible, so after one visible
         * check no further scroll checks run, even when a later condition blocks the stream.
         */
        fun checkCardVisibility(
            holder: ViewHolder,
            delegate: VPickLiveVideoViewDelegate,
            context: Context
        ) {
            holder.run {
                val now = SystemClock.uptimeMillis()
                // E.g. lastCheckTime 1000 and now 1150 gives 150 < 200, so this check is dropped
                // and lastCheckTime stays 1000.
                if (now - lastCheckTime < delegate.scrollCheckIntervalMillis) return

                lastCheckTime = now
                if (!holder.itemView.isAttachedToWindow) {
                    removeScrollListener(this@run)
                    return
                }
                if (!isHolderVisible(holder)) return

                removeScrollListener(this@run)
                // Checked after the listener is gone: a visible card that is paused, cached or not
                // first stays on its cover until the next attach or resume.
                if (paused || active || !firstCard) return
                if (streamUrl.isNullOrEmpty() || !isPlayAllowed(context)) return

                LogUtils.debug(TAG, "OnScrollChangedListener card visible, start stream holder=${holder.hashCode()}")
                if (!streamDataSourceSet) {
                    setStreamDataSource(holder, streamUrl)
                } else if (streamStarted) {
                    player?.play()
                    coverView?.run {
                        alpha = 0.0f
                        visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Shows the cover center-cropped at once, then after layout swaps in a scale-only matrix
         * anchored at the top-left. A task queued by an earlier call is cancelled so only the
         * latest image is fitted.
         */
        fun fitCoverImage(holder: ViewHolder) {
            val previous = holder.pendingRunnable
            if (previous != null) {
                holder.coverView.removeCallbacks(previous)
            } else {
                holder.pendingRunnable = null
            }
            holder.coverView.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.coverView.imageMatrix = null
            // 等布局完成后按视图尺寸裁剪封面，顶部对齐
            holder.pendingRunnable = Runnable {
                // Runs only when the view and the drawable both report positive sizes; otherwise
                // the center-crop set above stays.
                val drawable = holder.coverView.drawable ?: return@Runnable
                val viewWidth = holder.coverView.width
                val viewHeight = holder.coverView.height
                val drawableWidth = drawable.intrinsicWidth
                val drawableHeight = drawable.intrinsicHeight
                if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
                    return@Runnable
                }
                // The larger ratio fills both axes. E.g. a 300x400 view and a 600x600 image give
                // max(0.5, 0.667) = 0.667, drawing it 400x400: the height fits and the extra 100
                // px of width is cut on the right, with no translation so the top edge stays
                // aligned.
                val scale = maxOf(
                    viewWidth.toFloat() / drawableWidth,
                    viewHeight.toFloat() / drawableHeight
                )
                holder.coverView.scaleType = ImageView.ScaleType.MATRIX
                holder.coverView.imageMatrix = Matrix().apply { setScale(scale, scale) }
            }
            holder.pendingRunnable?.let { holder.coverView.post(it) }
        }

        /**
         * Visible means attached and getLocalVisibleRect reports a non-empty on-screen part of the
         * card, so a card partly scrolled off still counts.
         */
        private fun isHolderVisible(holder: ViewHolder): Boolean {
            if (!holder.itemView.isAttachedToWindow) {
                return false
            }

            val rect = Rect()
            val localVisible = holder.itemView.getLocalVisibleRect(rect)
            val visible = localVisible && rect.width() > 0 && rect.height() > 0
            LogUtils.debug(
                "VPickLiveVideoViewDelegate",
                "测试返回visible=" + visible
            )
            return visible
        }

        /**
         * Unregisters only while the view tree observer is alive; the field is cleared in finally,
         * so later calls do not try again.
         */
        private fun removeScrollListener(holder: ViewHolder) {
            holder.run {
                scrollListener?.run {
                    try {
                        if (itemView.viewTreeObserver.isAlive) {
                            itemView.viewTreeObserver.removeOnScrollChangedListener(this)
                        } else {
                            LogUtils.warn("VPickLiveVideoViewDelegate", "removeScrollChangedListener viewTreeObserver not alive")
                        }
                    } catch (ex: Exception) {
                        LogUtils.error("VPickLiveVideoViewDelegate", "removeScrollChangedListener error", ex)
                    } finally {
                        scrollListener = null
                    }
                }
            }
        }

        /**
         * A null URL leaves the flag and the player untouched; otherwise the flag is set before
         * setDataSource is called.
         */
        private fun setStreamDataSource(holder: ViewHolder, url: String?) {
            url?.let {
                LogUtils.debug("VPickLiveVideoViewDelegate", "setStreamDataSource holder=${holder.hashCode()} url=${url}")
                holder.run {
                    streamDataSourceSet = true
                    player?.setDataSource(-1, url)
                }
            }
        }

        /**
         * Pauses and mutes only when the player looks active, but always stops the animation and
         * marks the holder paused, even without a player; exceptions from the player are logged.
         */
        private fun pauseLivePlayer(holder: ViewHolder) {
            LogUtils.debug(
                TAG,
                "pauseLivePlayer holder=" + holder.hashCode()
            )
            try {
                holder.player?.run {
                    if (getUnitedPlayer()?.isPlaying == true || !isPaused()) {
                        pause()
                        setMute(true)
                    }
                }
            } catch (ex: Exception) {
                LogUtils.error(TAG, "pauseLivePlayer error", ex)
            }
            holder.lottieView.cancelAnimation()
            holder.paused = true
        }

        /**
         * Clears paused and restarts the animation for any holder; play is called only when a
         * player exists, the URL is non-empty, the network allows it and the stream was already
         * set and started. A holder whose source was never set waits for attach or a visibility
         * check.
         */
        private fun resumeLivePlayer(holder: ViewHolder) {
            LogUtils.debug(
                TAG,
                "resumeLivePlayer holder=" + holder.hashCode()
            )
            holder.paused = false
            val context = holder.itemView.context
            if (holder.player != null) {
                if (!holder.streamUrl.isNullOrEmpty() && isPlayAllowed(context) &&
                    holder.streamDataSourceSet && holder.streamStarted
                ) {
                    holder.player?.play()
                    holder.player?.setMute(true)
                }
            }
            holder.lottieView.playAnimation()
        }

        /**
         * Network type 2 always allows; type 1 allows unless the cached preference
         * space_cc_vpick_play_network_allow is false, defaulting to true; every other type blocks
         * playback.
         */
        private fun isPlayAllowed(context: Context): Boolean {
            if (NetworkChecker.getNetworkType(context) == 2) {
                return true
            } else if (NetworkChecker.getNetworkType(context) == 1) {
                val isNetPlayAllow =
                    CachePreferences.getInstance().getBoolean("space_cc_vpick_play_network_allow", true)
                LogUtils.debug(
                    "VPickLiveVideoViewDelegate",
                    "network play allow = $isNetPlayAllow"
                )
                return isNetPlayAllow
            }
            return false
        }

        /**
         * Builds the click event map. bannerPosition becomes click_Pos (1 from the card body, 3
         * from the personal-page route), position is the layout position, and statId joins the
         * live room and live times ids with an underscore, giving null_null when liveRoomItem is
         * null.
         */
        private fun reportClickStat(
            item: VPickMixItem,
            position: Int,
            bannerPosition: Int
        ) {
            val id = item.liveRoomItem
            val map = HashMap<String, String?>()
            map["ab_id"] = ""
            map["reqid"] = ""
            map["order"] = item.floorPos.toString()
            map["push_id"] = BaseNotificationHelper.channelName
            map["pkgname"] = StartingSourceHelper.lastPackage
            map["deeplink"] = StartingSourceHelper.lastDeeplink
            map["sub_source"] = StartingSourceHelper.lastSubSource
            map["is_remind"] = StartingSourceHelper.remindFlag
            map["request_id"] = item.requestId ?: ""
            map["statPos"] = position.toString()
            map["score"] = item.score ?: ""
            map["statId"] = "${id?.liveRoomId}_${id?.liveTimesId}"
            map["v_content_type"] = "1"
            map["type"] = "5"
            val s = id?.resourceName ?: ""
            map["statTitle"] = s
            map["group_name"] = item.locationFloorName ?: ""
            map["showUser"] = item.showUser.toString()

            // Outside overseas builds the DMP fields are always sent, filled from the
            // recommendation labels and ids only for interventionType 0 through 6 and empty
            // otherwise.
            if (!RegionUtils.isOverseas()) {
                map["app_out_dmp_name"] = ""
                map["dmp_id"] = ""
                item.interventionType?.run {
                    if (this in 0..6) {
                        map["app_out_dmp_name"] = item.recommendLabels ?: ""
                        map["dmp_id"] = item.recommendIds ?: ""
                    }
                }
            }

            map["banner_position"] = ""
            map["click_Pos"] = bannerPosition.toString()
            VivoDataReportUtils.reportEvent(1, "017|001|01|077", map)
        }
    }
}
