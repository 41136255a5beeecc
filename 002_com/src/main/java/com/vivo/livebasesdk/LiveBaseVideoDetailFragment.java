/*
 * Hosts one live room page inside a vertically paged list, owning a LiveStreamPlayer for this
 * page's position and reporting lifecycle and player callbacks to LiveManager keyed by that
 * position. Selection and unselection arrive as event-bus events. A valid select marks the page
 * selected, starts or resumes playback through playVideo, and lets initRoom enter the room once
 * the player is prepared, either from the idle-state event or a one-second delayed check. Player
 * errors are retried with counters and collected into errorInfoMap, which reportPlayError sends
 * once. A connectivity receiver and the PlayerViewHost registered in initContentView let outside
 * code swap the stream URL, bind a preloaded player or tear playback down.
 */
package com.vivo.livebasesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.live.baselibrary.livebase.ui.BaseFragment;
import com.vivo.live.baselibrary.livebase.ui.CommonViewPager;
import com.vivo.livebasesdk.bean.BaseLiveItem;
import com.vivo.livebasesdk.event.LiveReleaseEvent;
import com.vivo.livebasesdk.event.LiveRoomMuteEvent;
import com.vivo.livebasesdk.event.LiveRoomPreloadEvent;
import com.vivo.livebasesdk.event.LiveVideoSelectEvent;
import com.vivo.livebasesdk.event.OnUserLeaveHintEvent;
import com.vivo.livebasesdk.event.OnViewPagerForbiddenTouchEvent;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.ui.VivoPlayerView;

import org.greenrobot.eventbus.Subscribe;

import com.vivo.space.lib.utils.LogUtils;

import app.model3.HostEntry;
import liveevent.LivePauseEvent;
import app.model3.TimedValue;

import app.report6.ReportUtils;

import com.vivo.live.baselibrary.netlibrary.JsonUtils;

import springlayout.LayoutConfig;
import app.springlayout.SecurityCrypto;

import app.util6.LiveSdkLog;
import network.NetworkUtils;

import im.distribute.PollingConfig;

import liveroom.LiveManager;
import liveroom.LiveRoomManager;

import appcontext.AppContextHolder;

import pag.PagTaskRunnable;

import player.callbacks.PlayerViewHost;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Flags isSelected, isPrepared, hasRoomInit and isGetFirstFrame gate each other: initRoom needs
 * selected and not yet initialised (plus prepared when called from events), and playVideo stops
 * once a first frame has rendered until releasePlayer clears that flag.
 */
public class LiveBaseVideoDetailFragment extends BaseFragment {
    private boolean isSelected;
    private boolean isScrollSelect;
    private boolean isIdleState;
    boolean enableHorizontalScroll;
    private String resetPlayUrl;
    private boolean isGetFirstFrame;
    CommonViewPager viewPager;
    private LiveStreamPlayer liveStreamPlayer;
    private UnitedPlayer preloadPlayer;
    /**
     * Set to 1 when a preloaded player is adopted, to 2 by a matching preload event and checked
     * for 3 in playVideo; releasePlayer and the select and shared-play paths put it back to 0.
     */
    private int preloadType;
    private boolean isPrepared;
    private BaseLiveItem liveItem;
    private VivoPlayerView vivoPlayerView;
    private boolean hasRoomInit;
    private boolean isErrorReported;
    int position;
    /**
     * retryCount is reset on each select and in initRoom, while totalRetryCount only ever grows in
     * this class, so it caps retries over the fragment's whole life.
     */
    private int retryCount;
    private int totalRetryCount;
    /**
     * Increasing key for errorInfoMap, so each error gets its own entry, e.g. errors -5 then -7
     * are stored as {"1":"-5","2":"-7"}.
     */
    private int errorIndex;
    private FrameLayout videoRoot;
    private FrameLayout videoContainer;
    private BroadcastReceiver networkReceiver;
    private boolean isDestroyed;
    private boolean isReceiverRegistered;
    private final HashMap<String, String> errorInfoMap = new HashMap<>();
    private final HashMap<String, String> videoErrorMap = new HashMap<>();
    /**
     * Makes initRoom copy the item's IM room id to the current room item once per selection; both
     * select handlers set it to true and initRoom clears it.
     */
    private boolean needSetImRoomId = true;

    /**
     * Pages that are not selected ignore errors and first-frame signals; the remaining callbacks
     * are forwarded to LiveManager with this page's position.
     */
    private LiveStreamPlayer.LiveStreamListener playerListener = new LiveStreamPlayer.LiveStreamListener() {
        @Override
        public void onError2(int err) {
            if (!isSelected) {
                return;
            }
            LiveSdkLog.error("LiveSDK.Player", "pos: " + position + " onLiveVideoError");
            // Status 3 closes the page at once instead of retrying; otherwise up to four retries
            // per selection run before closing.
            int liveItemStatus = liveItem.getStatus();
            if (liveItemStatus == 3) {
                LiveSdkLog.info("LiveBaseVideoDetailFrag", "releaseViewPage mViewPager.setVisibility不可见");
                closeLiveView();
                LiveManager.getInstance().onBitrateChanged(position, err);
            } else {
                // Retries run while retryCount is 0..3; after the fourth retry fails retryCount is
                // 4, so the view closes and the error is reported, unless the lifetime total
                // passed 20 first, which closes without reporting.
                if (retryCount > 3 || totalRetryCount > 20) {
                    if (retryCount > 3) {
                        reportPlayError();
                    }
                    LiveSdkLog.info("LiveBaseVideoDetailFrag", "releaseViewPage mViewPager.setVisibility不可见");
                    closeLiveView();
                    LiveManager.getInstance().onBitrateChanged(position, err);
                } else {
                    errorIndex++;
                    errorInfoMap.put(String.valueOf(errorIndex), String.valueOf(err));
                    if (handler != null) {
                        // The 500 ms delay gives releasePlayer below time to drop the failed
                        // player, so the retry's playVideo sees a null player and builds a fresh
                        // one.
                        handler.postDelayed(() -> LiveBaseVideoDetailFragment.retryPlayOnError(LiveBaseVideoDetailFragment.this), 500L);
                    }
                }
            }
            // Runs on every path, including the retry path, because playVideo only creates a new
            // player when the current one is null or released.
            releasePlayer();
        }

        @Override
        public void onBufferingStart() {
            LiveSdkLog.info("LiveSDK.Player", "onLiveVideoBufferingStart " + position);
            LiveManager.getInstance().onSpeedChanged(position);
        }

        @Override
        public void onBufferingEnd() {
            LiveSdkLog.info("LiveSDK.Player", "onLiveVideoBufferingEnd " + position);
            LiveManager.getInstance().onTimeout(position);
        }

        @Override
        public void onRenderStarted() {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "mIsSelected: " + isSelected + " mIsIdleState: " + isIdleState);
            if (!isSelected) {
                return;
            }
            // Once set, playVideo returns early for this player, so later resume or select events
            // do not reopen a stream that is already showing frames.
            isGetFirstFrame = true;
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "mIsGetFirstFrame = true");
            LiveManager.getInstance().onSwitchFinished(position);
        }

        @Override
        public void onReleased2() {
            LiveManager.getInstance().onFirstFrame(position);
        }

        @Override
        public void onPaused() {
            LiveManager.getInstance().onPrepared(position);
        }

        @Override
        public void onPrepared() {
            // Marked prepared before the null check so select and idle-state handlers can still
            // proceed to initRoom.
            isPrepared = true;
            LiveSdkLog.info("LiveSDK.Player", "onLiveVideoPrepared " + position);
            if (liveStreamPlayer == null) {
                return;
            }
            // A player prepared through a preload event stays muted until its page is selected; if
            // it is already selected when prepared, sound is enabled here.
            if (preloadType == 2 && isSelected) {
                LiveSdkLog.info("LiveSDK.Player", "onLiveVideoPrepared enableVideo " + position);
                liveStreamPlayer.setMuted(false);
            }
            liveStreamPlayer.play();
            LiveManager.getInstance().onQualityChanged(position);
        }

        @Override
        public void onDefinitionChanged(String title) {
            LiveManager.getInstance().onErrorMessage(position, title);
        }

        @Override
        public void onAudioFocusChanged(int focus) {
            LiveManager.getInstance().onSeekTo(position, focus);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            LiveManager.getInstance().onVideoSizeChanged(position, width, height);
        }

        @Override
        public void onExtendInfo2(String info) {
            LiveManager.getInstance().onWarningMessage(position, info);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.vivolive_base_detail_fragment;
    }

    @Override
    protected void readIntentData() {
        super.readIntentData();
        Bundle args = getArguments();
        if (args != null) {
            // liveItem stays null without arguments; several handlers below read it without a null
            // check and rely on the arguments being present.
            liveItem = (BaseLiveItem) args.getSerializable("live_base_item");
            position = args.getInt("cur_pos");
        } else {
            LiveSdkLog.warn("LiveBaseVideoDetailFrag","Bundle is null.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LayoutConfig.refresh();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Errors collected during this page's life are flushed before teardown;
            // reportPlayError sends nothing if they were already reported or none occurred.
            reportPlayError();
            LiveSdkLog.info("LiveBaseVideoDetailFrag", "onDestroyView, this = " + this);
            isDestroyed = true;
            if (preloadPlayer != null) {
                // The preloaded player is released here only when the stream player is not already
                // driving it, so the same UnitedPlayer is not released twice through
                // releasePlayer.
                if (liveStreamPlayer == null || liveStreamPlayer.getPlayer() != preloadPlayer) {
                    try {
                        if (preloadPlayer != null) {
                            LiveSdkLog.info("LiveBaseVideoDetailFrag", "releasePreloadPlayer " + preloadPlayer.hashCode());
                            preloadPlayer.release();
                        }
                    } catch (Exception e) {
                        // ignore exception
                    }
                }
            }
            vivoPlayerView = null;
            releasePlayer();
            getActivity().unregisterReceiver(networkReceiver);
            if (handler != null) {
                // Drops pending retries and delayed initRoom checks so they cannot run against a
                // destroyed page.
                handler.removeCallbacksAndMessages(null);
            }
            if (SecurityCrypto.getSecurityInstance().isRegistered(this)) {
                SecurityCrypto.getSecurityInstance().unregister(this);
            }
            playerListener = null;
            PollingConfig.getInstance();
        } catch (Exception e) {
            LiveSdkLog.logException(e);
        }
        // Runs outside the try block so LiveManager is told about the teardown and the listener
        // and holder for this position and room are removed even if cleanup threw.
        LiveManager.getInstance().onStopped(position);
        if (liveItem != null) {
            LiveManager.getInstance().removeListener(position, liveItem.roomId);
            LiveManager.getInstance().removeFragmentHolder(position, liveItem.roomId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpLiveVideoSelectEvent(LiveVideoSelectEvent event) {
        // Non-sticky subscriber; it runs the same select flow as the sticky handler but schedules
        // its one-second room check with a lambda.
        if (!isValidSelectEvent(event)) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "LiveVideoSelectEvent,不满足前置条件 返回！！");
            return;
        }

        if (isSelected) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "mIsSelected：true");
            return;
        } else {
            LiveSdkLog.info("LiveBaseVideoDetailFrag", "onLiveVideoSelectEvent  mIsSelected ==>" + position + "onLiveVideoSelectEvent  event.getPosition() ==>" + event.getPosition());
        }
        int lastPosition = event.getLastPosition();
        // Records scroll direction on the item: moving from position 5 to 4 sets from to 2, moving
        // from 4 to 5 (or staying) sets 1.
        if (event.isScroll() && !(liveItem == null)) {
            LiveManager.setForeground(true);
            if (lastPosition > event.getPosition()) {
                liveItem.setFrom(2);
            } else {
                liveItem.setFrom(1);
            }
        }

        isSelected = true;
        needSetImRoomId = true;
        retryCount = 0;
        LiveRoomManager.getInstance().setCurrentItem(liveItem);
        // Playback only starts here when the item has a non-empty IM room id; otherwise it waits
        // for initRoom.
        if (liveItem != null && !TextUtils.isEmpty(liveItem.getImRoomId())) {
            playVideo();
        }

        releaseRoom();

        // A page already prepared by preloading becomes audible now instead of waiting for another
        // prepare callback.
        if (liveStreamPlayer != null && isPrepared) {
            if (preloadType == 2) {
                LiveManager.getInstance().onLoadingChanged(position, false);
                liveStreamPlayer.setMuted(false);
                LiveSdkLog.info("LiveSDK.Player", "pos: " + position + " onLiveVideoSelectEvent enableVideo");
                preloadType = 0;
                LiveSdkLog.debug("LiveSDK.Player", "");
            }
        }

        // Covers the case where the player prepared before the idle-state event arrived, so the
        // room is still entered after one second.
        handler.postDelayed(() -> {
            if (isSelected && isPrepared && !hasRoomInit) {
                initRoom();
            }
        }, 1000L);
        LiveManager.getInstance().onCompletion(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePauseEvent(LivePauseEvent event) {
        // Only the page currently visible to the user drops its player on a pause event.
        if (isUserVisible()) {
            releasePlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveReleaseEvent(LiveReleaseEvent event) {
        if (liveStreamPlayer == null) {
            return;
        }
        LiveSdkLog.info("LiveBaseVideoDetailFrag", "event.getPlayHashCode():" + event.getPlayHashCode() + " mLiveStreamPlayer.hashCode(): " + liveStreamPlayer.hashCode());
        // The event names one player by hash code, so only the page owning that exact player
        // releases it.
        if (isUserVisible() && event.getPlayHashCode() == liveStreamPlayer.hashCode()) {
            releasePlayer();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomIdleStateEvent(TimedValue event) {
        // getCount carries the settled position; every other page releases its player so only the
        // settled page keeps playing.
        if (event.getCount() != position) {
            releasePlayer();
            return;
        }
        if (liveStreamPlayer != null) {
            liveStreamPlayer.setRequestTime(event.getElapsed());
        }
        isIdleState = true;
        LiveSdkLog.info("LiveSDK.Player", "onLiveRoomIdleStateEvent:" + position);
        // An item with status 3 stops after recording the idle state and never enters the room
        // from here.
        if (liveItem.getStatus() == 3) {
            return;
        }
        if (isSelected && isPrepared) {
            initRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomMuteEvent(LiveRoomMuteEvent event) {
        if (liveStreamPlayer != null && !liveStreamPlayer.isReleased()) {
            liveStreamPlayer.setMuted(true);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLiveVideoSelectEvent(LiveVideoSelectEvent event) {
        if (!isValidSelectEvent(event)) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "LiveVideoSelectEvent,不满足前置条件 返回！！");
            return;
        }

        if (isSelected) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "mIsSelected：true");
            return;
        } else {
            LiveSdkLog.info("LiveBaseVideoDetailFrag", "onLiveVideoSelectEvent  mIsSelected ==>" + position + "onLiveVideoSelectEvent  event.getPosition() ==>" + event.getPosition());
        }
        int lastPosition = event.getLastPosition();
        if (event.isScroll() && !(liveItem == null)) {
            LiveManager.setForeground(true);
            if (lastPosition > event.getPosition()) {
                liveItem.setFrom(2);
            } else {
                liveItem.setFrom(1);
            }
        }

        isSelected = true;
        needSetImRoomId = true;
        retryCount = 0;
        LiveRoomManager.getInstance().setCurrentItem(liveItem);
        if (liveItem != null && !TextUtils.isEmpty(liveItem.getImRoomId())) {
            playVideo();
        }

        releaseRoom();

        if (liveStreamPlayer != null && isPrepared) {
            if (preloadType == 2) {
                LiveManager.getInstance().onLoadingChanged(position, false);
                liveStreamPlayer.setMuted(false);
                LiveSdkLog.info("LiveSDK.Player", "pos: " + position + " onLiveVideoSelectEvent enableVideo");
                preloadType = 0;
                LiveSdkLog.debug("LiveSDK.Player", "");
            }
        }

        // Sticky variant, so a select posted before this page registered is still delivered; its
        // one-second follow-up is a PagTaskRunnable built with this page.
        handler.postDelayed(new PagTaskRunnable(this, 1), 1000);
        LiveManager.getInstance().onCompletion(position);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLiveVideoUnSelectEvent(HostEntry event) {
        // The room id, activity hash and positions are read from HostEntry's getHost, getConnType,
        // getIpVersion and getTtl.
        LiveSdkLog.info("LiveBaseVideoDetailFrag", this + " 接收到LiveVideoUnSelectEvent event.getRoomId : " + event.getHost()
                + " , 当前的roomId : " + liveItem.getRoomId());

        if (getActivity() == null) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "getActivity() == null");
            return;
        }

        if (TextUtils.isEmpty(event.getHost()) || TextUtils.isEmpty(liveItem.getRoomId())) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "event.getRoomId() || mBaseLiveItem.getRoomId  is null 返回！！！");
            return;
        }

        int activityHashCode = event.getConnType();
        int hashCode = getActivity().hashCode();
        // Both the room id and the hash of the hosting activity must match, so an unselect for the
        // same room in another activity instance is ignored.
        if (!event.getHost().equals(liveItem.getRoomId()) || hashCode != activityHashCode) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "event.getRoomId: " + event.getHost() + " mBaseLiveItem.getRoomId: " + liveItem.getRoomId()
                    + " activityHashCode:" + hashCode + " event.getActivityHashCode: " + event.getConnType() + "");
            return;
        }

        // getIpVersion equal to this position means this page is the one still selected, so
        // nothing is undone.
        if (event.getIpVersion() == position) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "event.getSelectedPosition() == mPosition event.getSelectedPosition(): " + event.getIpVersion() + " mPosition: " + position + "");
            return;
        } else {
            LiveSdkLog.info("LiveBaseVideoDetailFrag", "mPosition  position ==> " + position + "event.getLastPosition  position ==> " + event.getTtl() + "event.getSelectedPosition  position ==> " + event.getIpVersion());
        }

        // Resetting these lets the next select run initRoom and playVideo from scratch; the player
        // is muted rather than released so it can be reused.
        isSelected = false;
        isIdleState = false;
        hasRoomInit = false;
        reportPlayError();
        isGetFirstFrame = false;
        if (LiveRoomManager.getInstance().getCurrentItem() != null) {
            LiveRoomManager.getInstance().setImRoomId(LiveRoomManager.getInstance().getCurrentItem().imRoomId);
        }

        LiveSdkLog.info("LiveBaseVideoDetailFrag", "releaseViewPage mViewPager.setVisibility不可见");
        if (liveStreamPlayer != null) {
            liveStreamPlayer.setMuted(true);
        }

        if (viewPager != null) {
            if (enableHorizontalScroll) {
                // With horizontal scrolling the inner pager returns to page 1, the page
                // setupViewPager starts on.
                viewPager.setCurrentItem(1);
            }
            LiveRoomManager.getInstance();
        }

        if (handler != null) {
            // Cancels pending error retries and delayed room checks queued while this page was
            // selected.
            handler.removeCallbacksAndMessages(null);
        }

        LiveManager.getInstance().onPlayerEvent(position);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isMultiWindow) {
        super.onMultiWindowModeChanged(isMultiWindow);
        // Entering multi-window only logs; leaving it makes the pager visible again.
        if (isMultiWindow) {
            if (viewPager != null) {
                LiveSdkLog.info("LiveBaseVideoDetailFrag", "onMultiWindowModeChanged mViewPager.setVisibility不可见");
            }
        } else {
            if (viewPager != null) {
                viewPager.setVisibility(View.VISIBLE);
                LiveSdkLog.info("LiveBaseVideoDetailFrag", "onMultiWindowModeChanged mViewPager.setVisibility可见");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LiveManager.getInstance().onEnded(position);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isPictureInPictureMode);
        LiveManager.getInstance().onMuteChanged(position, isPictureInPictureMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreloadEvent(LiveRoomPreloadEvent event) {
        // Preload requests are matched by both room id and position; a request for this page
        // starts loading only once and only if not yet prepared.
        if (!event.getRoomId().equals(liveItem.getRoomId())) {
            return;
        }
        if (event.getPosition() != position) {
            return;
        }

        if (!isPrepared && preloadType != 2) {
            preloadType = 2;
            LiveSdkLog.info("LiveSDK.Player", "pos: " + position + "");
            playVideo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes or recreates playback only when this page is the visible one.
        if (getUserVisibleHint()) {
            playVideo();
        }

        LiveManager.getInstance().onLoopChanged(position);
    }

    @Override
    public void onStop() {
        super.onStop();
        LiveManager.getInstance().onPaused(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeaveHint(OnUserLeaveHintEvent event) {
        LiveManager.getInstance().onBufferStart(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveManager.getInstance().onFragmentAttached(position, this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        LiveSdkLog.debug("LiveBaseVideoDetailFrag", "initContentView, this = " + this);
        // Views must be looked up before the host is registered, since its methods use
        // videoContainer, videoRoot and viewPager directly.
        viewPager = (CommonViewPager) findView(R.id.live_main_viewpage);
        videoContainer = (FrameLayout) findView(R.id.video_container);
        videoRoot = (FrameLayout) findView(R.id.video_root);

        LiveManager.getInstance().registerFragmentHolder(position, new PlayerViewHost() {
            @Override
            public void setSource(String url, VivoPlayerView vivoPlayerView) {
                LiveSdkLog.info("LiveBaseVideoDetailFrag", "resetPlayUrl = ".concat(url));
                // The old player is dropped first so resetPlayer can open the new URL on a fresh
                // LiveStreamPlayer.
                releasePlayer();
                LiveBaseVideoDetailFragment.resetPlayer(LiveBaseVideoDetailFragment.this, url, vivoPlayerView);
            }

            @Override
            public void bindPlayer(VivoPlayerView vivoPlayerView) {
                LiveSdkLog.info("LiveBaseVideoDetailFrag", "setVivoPlayerView " + position);
                LiveBaseVideoDetailFragment.this.vivoPlayerView = vivoPlayerView;
                // Storing the view before the jump check is required, because jumpPreloadPlayer
                // adopts a player only when vivoPlayerView is non-null.
                LiveBaseVideoDetailFragment.jumpPreloadPlayer(LiveBaseVideoDetailFragment.this);
            }

            @Override
            public void setTitle(String title) {
                if (liveStreamPlayer != null) {
                    if (!(liveItem == null)) {
                        // Stored on the item so a player rebuilt later by playVideo opens this
                        // definition, unless resetPlayUrl has been set.
                        liveItem.setClarityUrl(title);
                    }
                    liveStreamPlayer.switchDefinition(title);
                }
            }

            @Override
            public void attachView(View v, FrameLayout layout) {
                LiveSdkLog.info("LiveBaseVideoDetailFrag", "setLiveRoomView " + position);
                LiveBaseVideoDetailFragment.setupViewPager(v, layout, LiveBaseVideoDetailFragment.this);
            }

            @Override
            public void release() {
                releasePlayer();
            }

            @Override
            public void setCover(Drawable cover) {
                videoContainer.setBackground(cover);
                videoRoot.setBackground(null);
            }

            @Override
            public void setFullScreen(boolean fullScreen) {
                viewPager.setTouchLocked(fullScreen);
            }

            @Override
            public void setControlsVisible(int controlsMode, boolean animation) {
                viewPager.setCurrentItem(controlsMode, animation);
            }

            @Override
            public FrameLayout getContainerView() {
                return videoContainer;
            }

            @Override
            public VivoPlayerView getVivoPlayerView() {
                return vivoPlayerView;
            }
        });

        // Registered here and unregistered in onDestroyView; the receiver skips its first
        // delivery, which Android sends on registration because the connectivity broadcast is
        // sticky.
        networkReceiver = new NetworkChangeReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, filter);
        SecurityCrypto.getSecurityInstance().post(new OnViewPagerForbiddenTouchEvent(false));
        LiveManager.getInstance().onNetworkChanged(position);
    }

    /**
     * Takes the player held by LiveRoomManager and clears it there, so this fragment now owns it
     * and onDestroyView releases it if it was never handed to the stream player.
     */
    static void jumpPreloadPlayer(LiveBaseVideoDetailFragment fragment) {
        fragment.preloadPlayer = LiveRoomManager.getInstance().getPlayer();
        LiveRoomManager.getInstance().clearPlayer();
        // Adopted only when a view is bound, preload type is not 3, and the player exists and is
        // not in ERROR; otherwise preloadPlayer is still kept for release.
        if (fragment.vivoPlayerView != null && fragment.preloadType != 3 && fragment.preloadPlayer != null
                && fragment.preloadPlayer.getCurrentPlayState() != Constants.PlayerState.ERROR) {
            LiveSdkLog.info("LiveSDK.Player", "initContentView JumpPreloadMode");
            fragment.preloadType = 1;
            fragment.videoContainer.addView(fragment.vivoPlayerView);
            fragment.videoContainer.setVisibility(View.VISIBLE);
            fragment.vivoPlayerView.setPlayer(fragment.preloadPlayer);
        }
    }

    /**
     * Saves the URL in resetPlayUrl, which playVideo prefers over clarity and stream URLs, so
     * retries reopen the same URL; liveItem must be non-null.
     */
    static void resetPlayer(LiveBaseVideoDetailFragment fragment, String br, VivoPlayerView vivoPlayerView) {
        fragment.resetPlayUrl = br;
        fragment.vivoPlayerView = vivoPlayerView;
        fragment.liveStreamPlayer = new LiveStreamPlayer(AppContextHolder.getContext(), fragment.videoContainer, fragment, fragment.liveItem.getContentType(), fragment.position, fragment.vivoPlayerView, fragment.preloadType, fragment.liveItem.getRoomId(), fragment.playerListener);
        fragment.liveStreamPlayer.open(fragment.liveItem.getContentType(), br);
    }

    static void setupViewPager(View v, FrameLayout layout, LiveBaseVideoDetailFragment fragment) {
        // Horizontal scrolling is enabled only when an init config exists and allows it; the pager
        // then starts on page 1 and listens for page changes.
        fragment.enableHorizontalScroll = LiveManager.getInstance().getInitConfig() != null
                && LiveManager.getInstance().getInitConfig().isEnableLiveRoomHorizontalScroll();
        fragment.viewPager.setAdapter(new VideoPagerAdapter(v, layout, fragment));
        if (fragment.enableHorizontalScroll) {
            fragment.viewPager.setCurrentItem(1);
            fragment.viewPager.addOnPageChangeListener(new FragmentPageChangeListener(fragment));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration is checked first so repeated initData calls do not subscribe this fragment
        // twice.
        if (!SecurityCrypto.getSecurityInstance().isRegistered(this)) {
            SecurityCrypto.getSecurityInstance().register(this);
        }
        LiveManager.getInstance().onSwitchStarted(position);
        initRoom();
    }

    @Override
    public boolean handleBackPressed() {
        return LiveManager.getInstance().isHandled(position);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (!isSelected) {
            if (liveStreamPlayer != null && !liveStreamPlayer.isReleased()) {
                liveStreamPlayer.setMuted(true);
            }
        }
        LiveManager.getInstance().onRelease(position);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LiveManager.getInstance().onReplay(position);
    }

    public void reportPlayError() {
        // Sends at most once per fragment: isErrorReported is never cleared, and the map is
        // emptied after sending.
        if (errorInfoMap.size() > 0 && !isErrorReported) {
            isErrorReported = true;
            HashMap<String, String> reportMap = new HashMap<>();
            if (liveItem != null) {
                reportMap.put("roomId", liveItem.getRoomId());
            }
            reportMap.put("error_info", JsonUtils.gson.toJson(errorInfoMap));
            if (liveStreamPlayer != null) {
                UnitedPlayer player = liveStreamPlayer.getPlayer();
                // Bitrate and recent buffering speed are added only when the player is still in
                // the ERROR state at report time.
                if (player != null && player.getCurrentPlayState() == Constants.PlayerState.ERROR) {
                    videoErrorMap.put("bitrate", String.valueOf(player.getBitrate()));
                    videoErrorMap.put("speed", String.valueOf(player.getRecentBufferingSpeed()));
                    reportMap.put("video_error_quality", JsonUtils.gson.toJson(videoErrorMap));
                }
            }
            // The event id passed is an empty string; the payload holds roomId, error_info as JSON
            // and, if present, video_error_quality.
            ReportUtils.reportDelayEvent("", reportMap);
            errorInfoMap.clear();
            LiveSdkLog.info("LiveSDK.Player", "reportError " + position + " " + hashCode() + " \n" + JsonUtils.gson.toJson(reportMap));
        }
    }

    private void playVideo() {
        LiveSdkLog.infoWithError("LiveBaseVideoDetailFrag", "开始播放视频，playVideo, mIsSelected = " + isSelected + ", mIsDestroy = " + isDestroyed, new Throwable());
        if (isDestroyed) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "如果已经销毁，返回");
            return;
        }

        // Blocks reopening while the current player already rendered a frame; releasePlayer clears
        // this so the next call can play again.
        if (isGetFirstFrame) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "mIsGetFirstFrame");
            return;
        }

        if (liveItem == null) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "");
            return;
        }

        String playUrl;
        if (!TextUtils.isEmpty(liveItem.getStreamUrl())) {
            // A new player is built only when there is none or the old one was released; a paused
            // player is resumed instead, and any other state is left alone.
            if (liveStreamPlayer == null || liveStreamPlayer.isReleased()) {
                LiveSdkLog.info("LiveSDK.Player", "播放器为空或处于released状态，pos: " + position + " prepare preload type: " + preloadType);
                LiveSdkLog.info("LiveSDK.Player", "pos: " + position + " prepare preload type: " + preloadType);
                liveStreamPlayer = new LiveStreamPlayer(AppContextHolder.getContext(), videoContainer, LiveBaseVideoDetailFragment.this, liveItem.getContentType(), position, vivoPlayerView, preloadType, liveItem.getRoomId(), playerListener);
                if (preloadType != 3) {
                    LiveSdkLog.debug("LiveSDK.Player", "" + preloadType);
                    // URL priority is resetPlayUrl, then clarity URL, then stream URL; with no
                    // reset URL and clarity "hd" set, "hd" is opened instead of the stream URL.
                    playUrl = TextUtils.isEmpty(resetPlayUrl) ? TextUtils.isEmpty(liveItem.getClarityUrl()) ? liveItem.getStreamUrl() : liveItem.getClarityUrl() : resetPlayUrl;
                    liveStreamPlayer.open(liveItem.getContentType(), playUrl);
                } else {
                    LiveSdkLog.debug("LiveSDK.Player", "");
                    // Preload type 3 plays through a shared player instead of opening a URL, then
                    // returns to 0 so the next rebuild opens normally.
                    liveStreamPlayer.playSharedPlayer(liveItem.getContentType());
                    preloadType = 0;
                }
            } else if (liveStreamPlayer.isPaused()) {
                LiveSdkLog.info("LiveSDK.Player", "mLiveStreamPlayer != null && mLiveStreamPlayer.isPaused()");
                releaseRoom();
                liveStreamPlayer.resume();
            }
        } else {
            // An item without a stream URL only closes when its status is 3; otherwise nothing is
            // played.
            if (liveItem.getStatus() == 3) {
                closeLiveView();
            }
        }
    }

    private void releasePlayer() {
        // Guarded so repeated calls from errors, events and teardown are harmless; it also clears
        // prepared, preload type and first-frame state for the next player.
        if (liveStreamPlayer != null && !liveStreamPlayer.isReleased()) {
            isPrepared = false;
            liveStreamPlayer.release();
            liveStreamPlayer = null;
            preloadType = 0;
            LiveSdkLog.debug("LiveSDK.Player", "");
            isGetFirstFrame = false;
        }

    }

    private void closeLiveView() {
        // Clears hasRoomInit so a later selection can enter the room again.
        LiveManager.getInstance().onLoadingChanged(position, true);
        LiveSdkLog.infoWithError("LiveBaseVideoDetailFrag", "closeLiveView", new Throwable());
        LiveRoomManager.getInstance();
        PollingConfig.getInstance();
        LogUtils.d("", "POLLING_MSG_INFO stopPolling");
        hasRoomInit = false;
    }

    protected void releaseRoom() {
        LiveManager.getInstance().onStarted(position);
        LiveRoomManager.getInstance();
    }

    /**
     * hasRoomInit is set before entering the room so nested calls from playVideo or delayed checks
     * cannot enter twice.
     */
    private void initRoom() {
        if (!isSelected) {
            LiveSdkLog.info("LiveBaseVideoDetailFrag", "initRoom mIsSelected: false " + position);
            return;
        }
        if (hasRoomInit) {
            LiveSdkLog.info("LiveBaseVideoDetailFrag", "initRoom mHasRoomInit: true");
            return;
        }
        hasRoomInit = true;
        LiveSdkLog.info("LiveSDK.Player", "LiveFirstFrame:" + position);
        if (isScrollSelect) {
            // Passes whether the selection came from a scroll, as recorded by isValidSelectEvent,
            // and the flag is cleared at the end.
            LiveRoomManager.getInstance().enterRoom(liveItem, true);
        } else {
            LiveRoomManager.getInstance().enterRoom(liveItem, false);
        }
        if (needSetImRoomId) {
            if (!(liveItem == null) && !(LiveRoomManager.getInstance().getCurrentItem() == null)) {
                LiveRoomManager.getInstance().getCurrentItem().setImRoomId(liveItem.imRoomId);
            }
            needSetImRoomId = false;
        }

        // The loading state is cleared only with a live network connection.
        if (NetworkUtils.isNetworkConnected(AppContextHolder.getContext())) {
            LiveManager.getInstance().onLoadingChanged(position, false);
            releaseRoom();
        }
        if (getActivity() != null && getActivity().isInMultiWindowMode()) {
            LiveSdkLog.info("LiveBaseVideoDetailFrag", "initRoom 分屏 mViewPager.setVisibility不可见");
        } else if (getActivity() != null
                && (getActivity().getRequestedOrientation() != 0 || getActivity().getRequestedOrientation() != 8)) {
            viewPager.setVisibility(View.VISIBLE);
            LiveSdkLog.info("LiveBaseVideoDetailFrag", "initRoom mViewPager.setVisibility可见");
        }
        // Entering the room starts a fresh retry budget before playback is attempted.
        retryCount = 0;
        playVideo();
        isScrollSelect = false;
        LiveManager.getInstance().onPlayed(position);
    }

    /**
     * Carries the page to retry into FragmentRunnable.
     */
    public static final class Holder {
        public LiveBaseVideoDetailFragment fragment;
    }

    /**
     * Counts the retry against both the per-selection and lifetime limits before reopening; called
     * 500 ms after an error.
     */
    static void retryPlayOnError(LiveBaseVideoDetailFragment fragment) {
        fragment.retryCount++;
        fragment.totalRetryCount++;
        LiveSdkLog.info("LiveBaseVideoDetailFrag", "onLiveVideoError, mRetryCount = " + fragment.retryCount);
        fragment.playVideo();
    }

    /**
     * Same guard as the lambda in the non-sticky select handler, so the room is only entered once
     * the page is selected and prepared.
     */
    public static void tryInitRoom(LiveBaseVideoDetailFragment fragment) {
        if (fragment.isSelected && fragment.isPrepared && !fragment.hasRoomInit) {
            fragment.initRoom();
        }
    }

    private final class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LiveSdkLog.info("LiveBaseVideoDetailFrag", "onReceive");
            // The first delivery after registration is the sticky current connectivity state, not
            // a change, so it only sets the flag.
            if (!isReceiverRegistered) {
                LiveSdkLog.info("LiveBaseVideoDetailFrag", "mIsRegisted:" + isReceiverRegistered);
                isReceiverRegistered = true;
                return;
            }

            if (!isSelected) {
                LiveSdkLog.info("LiveBaseVideoDetailFrag", "mIsSelected:" + isSelected);
                return;
            }
            // network types 1 and 5 count as mobile connections
            int networkType = NetworkUtils.getNetworkType(AppContextHolder.getContext());
            if (networkType == 1 || networkType == 5) {
                int currentType = NetworkUtils.getNetworkType(AppContextHolder.getContext());
                LogUtils.d("LiveBaseVideoDetailFrag", "NetworkUtils.isMobileConnected():" + (currentType == 1 || currentType == 5));
                // On both mobile and Wi-Fi, rooms whose item status is not 3 get releaseRoom
                // called again.
                if (!(liveItem == null) && liveItem.getStatus() != 3) {
                    releaseRoom();
                }

                LiveManager.getInstance().isApplicationForeground();

            } else if (NetworkUtils.isWifiConnected(AppContextHolder.getContext())) {
                LogUtils.d("LiveBaseVideoDetailFrag", "NetworkUtils.isWifiConnected():" + NetworkUtils.isWifiConnected(AppContextHolder.getContext()));
                if (!(liveItem == null) && liveItem.getStatus() != 3) {
                    releaseRoom();
                }

                LiveManager.getInstance().isApplicationForeground();

            } else if (!NetworkUtils.isNetworkConnected(AppContextHolder.getContext())) {
                LogUtils.d("LiveBaseVideoDetailFrag", "Network is not connected");
                // With no connection the player is dropped and LiveManager gets the fixed code
                // -10001 for this position.
                releasePlayer();
                LiveManager.getInstance().onBitrateChanged(position, -10001);
            }
        }
    }

    private boolean isValidSelectEvent(LiveVideoSelectEvent event) {
        LiveSdkLog.info("LiveBaseVideoDetailFrag", this + " onLiveVideoSelectEvent getPosition: " + event.getPosition() + " , getLastPosition: " + event.getLastPosition());
        // Sets isScrollSelect before any check, so even a rejected event overwrites the flag that
        // initRoom reads.
        if (event.isScroll()) {
            isScrollSelect = true;
        } else {
            isScrollSelect = false;
        }

        if (getActivity() == null) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "getActivity() == null 返回");
            return false;
        }
        LiveRoomManager.getInstance();

        String eventRoomId = event.getRoomId();
        if (TextUtils.isEmpty(eventRoomId) || TextUtils.isEmpty(liveItem.getRoomId())) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "event.getRoomId() || mBaseLiveItem.getRoomId() is null 返回");
            return false;
        }

        int activityHashCode = event.getActivityHashCode();
        int hashCode = getActivity().hashCode();
        // Events from another instance of the hosting activity are rejected even when the room id
        // matches.
        if (hashCode != activityHashCode) {
            LiveSdkLog.debug("LiveBaseVideoDetailFrag", "event.getRoomId: " + event.getRoomId() + " mBaseLiveItem.getRoomId: " + liveItem.getRoomId() + " activityHashCode:" + hashCode + " event.getActivityHashCode: " + event.getActivityHashCode() + "");
            return false;
        }
        // A different position is accepted only when the event was sent by an orientation switch
        // or reports isFromOxygen.
        if (!(event.isSendBySwitchOri()) && event.getPosition() != position) {
            if (!event.isFromOxygen()) {
                LiveSdkLog.debug("LiveBaseVideoDetailFrag", "非当前Fragment： event.getPosition(): " + event.getPosition() + " mPosition: " + position + "" + event.isFromOxygen() + "");
                return false;
            }
        }

        return true;
    }
}
