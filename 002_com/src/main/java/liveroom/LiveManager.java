/*
 * A process-wide singleton that sits between the player, the pages and an optional SdkListener.
 * Player events arrive with an integer id and are forwarded to the PlayerStateListener registered
 * under that id; view operations go the same way to a PlayerViewHost in a second map. Events for
 * unregistered ids are dropped. Lifecycle and IM callbacks reach the SdkListener, or do nothing
 * while it is unset. startLiveRoom also records the room in LiveRoomManager, may start a preload
 * player there, and launches LiveStreamActivity. Removals only take effect when the caller's tag
 * matches the tag from the latest registerListener call.
 */
package liveroom;

import com.vivo.livebasesdk.R;
import app.init.ConfigBootstrap;

import app.display.FontSizeUtil;

import app.im.IMSDKManager;

import app.util6.LiveSdkLog;


import com.vivo.live.baselibrary.listener.BaseLibCallback;

import com.vivo.live.baselibrary.livebase.utils.ToastUtils;

import com.vivo.livebasesdk.LiveBaseVideoDetailFragment;

import com.vivo.livebasesdk.LiveStreamActivity;


import com.vivo.livebasesdk.bean.BaseLiveItem;

import com.vivo.livebasesdk.bean.LiveInitConfig;

import com.vivo.livebasesdk.bean.VivoLiveRoomInfo;

import com.vivo.livebasesdk.event.OnViewPagerForbiddenScrollEvent;

import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.ui.VivoPlayerView;

import com.vivo.push.PushManager;

import com.vivo.space.lib.base.BaseApplication;

import com.vivo.space.lib.utils.LiveDataBus;

import com.vivo.space.lib.utils.LogUtils;

import com.vivo.space.live.utils.LiveCommonUtils;

import com.vivo.space.live.utils.SdkListener;

import com.vivo.space.live.utils.LiveStatHelper;

import com.vivo.space.live.view.LivePageCoverageCustomView;

import org.greenrobot.eventbus.EventBus;

import im.message.BaseMessage;

import im.message.ChatMessage;

import baselib.LibConfigManager;

import player.callbacks.LiveHost;

import player.callbacks.PlayerStateListener;

import player.callbacks.PlayerViewHost;

import app.device.SystemInfoUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.ConcurrentHashMap;

public final class LiveManager implements PlayerStateListener {
    private LiveHost host;

    /**
     * Static, so it is shared by all callers whatever the instance; it changes only through
     * setForeground.
     */
    private static boolean foreground;
    private static LiveManager instance;
    private SdkListener sdkListener;
    private LiveInitConfig initConfig;
    /**
     * Tag from the latest registerListener call; both remove methods compare against it.
     */
    private String pageTag = "";
    /**
     * Page listeners keyed by player id. ConcurrentHashMap rejects null values, so registering a
     * null listener throws NullPointerException.
     */
    private final ConcurrentHashMap<Integer, PlayerStateListener> listeners = new ConcurrentHashMap<>();
    /**
     * Page view hosts keyed by id; id 0 is the one used by retry, attachPlayer and
     * onStreamActivityStop.
     */
    private final ConcurrentHashMap<Integer, PlayerViewHost> fragmentHolders = new ConcurrentHashMap<>();

    @Override
    public final void onFullScreenChanged(int id, boolean landscape) {
        // Each PlayerStateListener callback below follows this pattern: look up by id and forward,
        // ignoring ids with no listener.
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onFullScreenChanged(id, landscape);
    }

    public final void onStreamStart() {
        SdkListener listener = sdkListener;
        if (listener != null) listener.onStreamStart();
    }

    /**
     * Drops the host and every page listener; view hosts, the SdkListener and pageTag are kept.
     */
    public final void clearListeners() {
        host = null;
        listeners.clear();
    }

    public final void onStreamSwitch(LiveStreamActivity activity, String imRoomId, int type) {
        SdkListener listener = sdkListener;
        if (listener != null) listener.onStreamSwitch(activity, imRoomId, type);
    }


    @Override
    public final void onBufferStart(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onBufferStart(id);
    }

    /**
     * The mode is passed on to the host's setControlsVisible along with the inline flag.
     */
    public final void setDisplayMode(int id, int mode, boolean inline) {
        PlayerViewHost viewHost = fragmentHolders.get(id);
        if (viewHost != null) viewHost.setControlsVisible(mode, inline);
    }

    public final void notifyResumed() {
        SdkListener listener = sdkListener;
        if (listener != null) listener.notifyResumed();
    }


    /**
     * Only with an SdkListener set, releases the view host under id 0; that host stays registered.
     */
    public final void onStreamActivityStop() {
        if (sdkListener != null) {
            ConfigBootstrap.getInstance().getClass();
            LiveManager.getInstance().onFragmentStop(0);
            LogUtils.debug("LiveModuleHelper", "onLiveStreamActivityStop");
        }
    }

    public final void onPermissionResult(int code, int resultCode, Intent data) {
        // Only request code 30003 triggers the post, and only while an SdkListener is set; other
        // codes are ignored.
        if (sdkListener != null && code == 30003) LiveDataBus.getInstance().getChannel("jump_floating_window_permission").postValue(Boolean.TRUE);
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private LiveManager() {
    }

    public final void setTitle(int mode, String title) {
        PlayerViewHost viewHost = fragmentHolders.get(mode);
        if (viewHost != null) viewHost.setTitle(title);
    }

    @Override
    public final void onPlayed(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onPlayed(id);

    }

    @Override
    public final void onPaused(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onPaused(id);
    }

    @Override
    public final void onSeekTo(int id, int position) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onSeekTo(id, position);
    }


    @Override
    public final void onReplay(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onReplay(id);
    }

    public final void setSdkListener(SdkListener listener) {
        sdkListener = listener;
    }

    public final void notifyPaused() {
        SdkListener listener = sdkListener;
        if (listener != null) listener.notifyPaused();
    }

    @Override
    public final void onStarted(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onStarted(id);
    }

    @Override
    public final void onStopped(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onStopped(id);
    }

    /**
     * Returns false whether or not an SdkListener is set; the error is logged only when it is
     * missing.
     */
    public final boolean isApplicationForeground() {
        if (sdkListener != null) {
            return false;
        }
        LiveSdkLog.error("VivoLive.VivoLiveManager", " mLiveSDKExposeInterface == null isApplicationForearound = false");
        return false;
    }

    /**
     * Does nothing when the activity or room info is null. The steps run in order: same-room
     * guard, scroll event, optional preload, IM init, IM room id carry-over, new current item,
     * activity start.
     */
    public final void startLiveRoom(Activity activity, VivoLiveRoomInfo roomInfo) {
        if (activity != null && roomInfo != null) {
            BaseLiveItem currentItem = LiveRoomManager.getInstance().getCurrentItem();
            // Re-entering the room already being entered only shows a toast.
            if (currentItem != null && roomInfo.getRoomId().equals(currentItem.getRoomId()) && LiveRoomManager.getInstance().isEntering()) {
                ToastUtils.showToast(R.string.vivolive_gift_radio_jump_error);
                return;
            }
            EventBus.getDefault().post(new OnViewPagerForbiddenScrollEvent(false));
            // Preloading needs a non-empty stream URL and a content mode other than 4. initConfig
            // is dereferenced here, so setInitConfig must have been called before this branch is
            // reached.
            if (roomInfo.getContentMode() != 4 && !TextUtils.isEmpty(roomInfo.getStreamUrl())) {
                LiveRoomManager.getInstance().getClass();
                if (!initConfig.isDisableJumpPreload()) {
                    LiveRoomManager.getInstance().initPreloadPlayer(roomInfo.getStreamUrl());
                }
            }
            // Without an SdkListener all three IM init arguments are null; with one, the push
            // client id and "1004" twice.
            IMSDKManager.getInstance().init(
                    getInstance().sdkListener != null ? PushManager.getInstance(BaseApplication.getInstance()).getClientId() : null,
                    getInstance().sdkListener != null ? "1004" : null,
                    getInstance().sdkListener != null ? "1004" : null);
            // Carries the previous current item's IM room id into LiveRoomManager before the new
            // item replaces it.
            if (currentItem != null && !TextUtils.isEmpty(currentItem.imRoomId)) {
                LiveRoomManager.getInstance().setImRoomId(LiveRoomManager.getInstance().getCurrentItem().imRoomId);
            }
            // The new current item copies room id, content mode, source, IM room id and stream URL
            // from roomInfo.
            BaseLiveItem newItem = new BaseLiveItem();
            newItem.setRoomId(roomInfo.getRoomId());
            newItem.setContentType(roomInfo.getContentMode());
            newItem.setFrom(roomInfo.getFrom());
            newItem.setImRoomId(roomInfo.getImRoomId());
            newItem.setStreamUrl(roomInfo.getStreamUrl());
            LiveRoomManager.getInstance().setCurrentItem(newItem);
            Intent intent = new Intent();
            intent.setClass(activity, LiveStreamActivity.class);
            intent.putExtra("vivoLiveRoomInfo", roomInfo);
            intent.putExtra("isJumpPreviousRoom", roomInfo.isAddPreRoom());
            activity.startActivity(intent);
            if (roomInfo.isSeamlessJump()) {
                LiveRoomManager.getInstance().getClass();
            }
        }
    }

    @Override
    public final void onPrepared(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onPrepared(id);
    }

    @Override
    public final void onSwitchStarted(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onSwitchStarted(id);
    }

    @Override
    public final void onVideoSizeChanged(int id, int width, int height) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onVideoSizeChanged(id, width, height);
    }

    @Override
    public final void onLoopChanged(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onLoopChanged(id);
    }

    @Override
    public final boolean isHandled(int id) {
        PlayerStateListener listener = listeners.get(id);
        // With no listener for the id the event counts as not handled.
        if (listener != null) return listener.isHandled(id);
        return false;
    }

    public final LiveInitConfig getInitConfig() {
        return initConfig;
    }

    /**
     * Only the inline flag reaches the host, as its full-screen setting; mode serves as the lookup
     * key.
     */
    public final void setControlsVisible(int mode, boolean inline) {
        PlayerViewHost viewHost = fragmentHolders.get(mode);
        if (viewHost != null) viewHost.setFullScreen(inline);
    }

    @Override
    public final void onBitrateChanged(int id, int property) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onBitrateChanged(id, property);
    }

    @Override
    public final void onFirstFrame(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onFirstFrame(id);
    }

    @Override
    public final void onErrorMessage(int id, String message) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onErrorMessage(id, message);
    }

    @Override
    public final void onPlayerEvent(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onPlayerEvent(id);
    }

    @Override
    public final void onStateChanged(int id, int state) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onStateChanged(id, state);
    }

    public final void bindPlayerView(int id, VivoPlayerView view) {
        PlayerViewHost viewHost = fragmentHolders.get(id);
        if (viewHost != null) viewHost.bindPlayer(view);
    }

    @Override
    public final void onSpeedChanged(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onSpeedChanged(id);
    }

    /**
     * A later registration under the same id replaces the earlier host.
     */
    public final void registerFragmentHolder(int id, PlayerViewHost host) {
        LiveSdkLog.info("VivoLive.VivoLiveManager", "addBaseLiveRoomFragmentListener " + id + " listener " + host);
        fragmentHolders.put(id, host);
    }

    @Override
    public final void onFragmentAttached(int viewToken, LiveBaseVideoDetailFragment fragment) {
        PlayerStateListener listener = listeners.get(viewToken);
        if (listener != null) listener.onFragmentAttached(viewToken, fragment);
    }

    public final void attachContentView(FrameLayout host, View view, int mode) {
        PlayerViewHost viewHost = fragmentHolders.get(mode);
        if (viewHost != null) viewHost.attachView(view, host);
    }

    @Override
    public final void onQualityChanged(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onQualityChanged(id);
    }

    public final void onIMSuccess(ChatMessage item) {
        if (sdkListener != null) {
            LogUtils.verbose("LiveModuleHelper", "onIMSuccess");
            LiveStatHelper.reportStatusSuccess();
        }
    }

    public static boolean isForeground() {
        return foreground;
    }

    /**
     * Every call overwrites pageTag, so the latest tag governs later removals for every id, not
     * just this one.
     */
    public final void registerListener(int id, String tag, LivePageCoverageCustomView listener) {
        LiveSdkLog.info("VivoLive.VivoLiveManager", "addBaseLiveRoomFragmentListener " + id + " listener " + listener);
        pageTag = tag;
        listeners.put(id, listener);

    }

    public final void setHost(LiveHost host) {
        this.host = host;
    }

    /**
     * Null when no view host is registered under the mode.
     */
    public final VivoPlayerView getPlayerView(int mode) {
        PlayerViewHost viewHost = fragmentHolders.get(mode);
        if (viewHost != null) return viewHost.getVivoPlayerView();
        return null;
    }

    public final void dispatchHostEvent() {
        LiveHost host = this.host;
        if (host != null) host.onEvent();
    }

    public final void onIMFailed(BaseMessage message) {
        if (sdkListener != null) {
            // Each field falls back to null when the message is null.
            Integer errCode = message != null ? message.errCode : null;
            String errMsg = message != null ? message.errMsg : null;
            Integer type = message != null ? message.getType() : null;
            LogUtils.error("LiveModuleHelper", "onIMFailed: iCommMessage: retCode: " + errCode + " errorMsg: " + errMsg + "type: " + type);
            // The first argument is fixed at "0"; String.valueOf turns a null code or type into
            // the text "null", so error code 5 is sent as "5".
            LiveStatHelper.reportStatus("0", String.valueOf(message != null ? message.errCode : null), message != null ? message.errMsg : null, String.valueOf(message != null ? message.getType() : null));
        }
    }

    public final void removeListener(int id, String tag) {
        // An empty pageTag never matches, so nothing is removed before a tagged registerListener
        // call.
        if (!TextUtils.isEmpty(pageTag) && pageTag.equals(tag)) listeners.remove(id);
    }

    @Override
    public final void onCompletion(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onCompletion(id);
    }

    @Override
    public final void onSwitchFinished(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onSwitchFinished(id);
    }

    public final void onStreamCreate(LiveStreamActivity activity) {
        SdkListener listener = sdkListener;
        if (listener != null) listener.onStreamCreate(activity);
    }

    public final void showLoginOrDialog(Context context, LiveStreamActivity activity) {
        if (sdkListener != null) {
            // English locales skip font-size configuration changes; other locales pass 3 to the
            // font-size limit.
            if (SystemInfoUtils.isEnglishLocale(context)) {
                FontSizeUtil.disableFontSizeConfigChange(activity);
            } else {
                FontSizeUtil.restrictActivityFontSize(activity, 3);
            }
        }
    }

    @Override
    public final void onTimeout(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onTimeout(id);
    }

    @Override
    public final void onNetworkChanged(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onNetworkChanged(id);
    }

    @Override
    public final void onRelease(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onRelease(id);
    }

    public final void setBackground(int id, Drawable drawable) {
        PlayerViewHost viewHost = fragmentHolders.get(id);
        if (viewHost != null) viewHost.setCover(drawable);
    }

    @Override
    public final void onRateChanged(float rate, int position, int streamIndex, int quality) {
        // The listener is looked up by position, the second argument.
        PlayerStateListener listener = listeners.get(position);
        if (listener != null) listener.onRateChanged(rate, position, streamIndex, quality);
    }

    public final View getListener(int id) {
        LiveSdkLog.info("VivoLive.VivoLiveManager", "getBaseLiveRoomFragmentListener " + id);
        // The registered listener is cast to View; null when none is registered.
        return (View) listeners.get(id);
    }

    public final void removeFragmentHolder(int id, String tag) {
        // Uses the pageTag set by registerListener, since registerFragmentHolder records no tag.
        if (!TextUtils.isEmpty(pageTag) && pageTag.equals(tag)) fragmentHolders.remove(id);
    }

    public final void onConfigChanged(boolean portrait, Configuration configuration) {
        if (sdkListener != null) {
            // The coverage view is fetched again before each call, so each step acts on whatever
            // view is current at that moment.
            LivePageCoverageCustomView coverageView = LiveCommonUtils.getCoverageView();
            if (coverageView != null) coverageView.refreshLayout();
            coverageView = LiveCommonUtils.getCoverageView();
            if (coverageView != null) coverageView.updateLayout(false);
            coverageView = LiveCommonUtils.getCoverageView();
            if (coverageView != null) coverageView.refreshViews();
        }
    }

    @Override
    public final void onProgressChanged(int id, int progress) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onProgressChanged(id, progress);
    }

    public final void onFragmentStop(int id) {
        PlayerViewHost viewHost = fragmentHolders.get(id);

        // Releases the host but leaves it in the map, so later lookups by this id still reach it.
        if (viewHost != null) viewHost.release();
    }

    public final FrameLayout getContainerView(int id) {
        PlayerViewHost viewHost = fragmentHolders.get(id);
        if (viewHost != null) return viewHost.getContainerView();
        return null;
    }

    @Override
    public final void onWarningMessage(int id, String message) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onWarningMessage(id, message);
    }

    public final void onStreamStop() {
        SdkListener listener = sdkListener;
        if (listener != null) listener.onStreamStop();
    }

    @Override
    public final void onEnded(int id) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onEnded(id);
    }

    /**
     * Installs a library callback whose normal and bold typefaces are both null.
     */
    public final static void registerTypefaceCallback() {
        LibConfigManager.getInstance().setCallback(new BaseLibCallback() {
            @Override
            public final Typeface getNormalTypeface() {
                LiveManager.getInstance().getClass();
                return null;
            }

            @Override
            public final Typeface getBoldTypeface() {
                LiveManager.getInstance().getClass();
                return null;
            }
        });
    }

    public static void setForeground(boolean foreground) {
        LiveManager.foreground = foreground;
    }

    @Override
    public final void onLoadingChanged(int id, boolean isPlaying) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onLoadingChanged(id, isPlaying);
    }

    /**
     * Opens the page's stream again with the parameters it was last opened with (after a poor
     * network tip).
     */
    public final void retry() {
        // Only the player behind view host id 0 is reopened; nothing happens when there is no
        // host, view or player.
        VivoPlayerView view = getPlayerView(0);
        UnitedPlayer player = view != null ? view.getPlayer() : null;
        if (player != null) player.openPlay(null);
    }

    public final void attachPlayer(String url, VivoPlayerView view) {
        // Always hands the source to the view host under id 0.
        PlayerViewHost host = fragmentHolders.get(0);
        if (host != null) host.setSource(url, view);
    }

    @Override
    public final void onMuteChanged(int id, boolean isPlaying) {
        PlayerStateListener listener = listeners.get(id);
        if (listener != null) listener.onMuteChanged(id, isPlaying);
    }

    public final void setInitConfig(LiveInitConfig config) {
        initConfig = config;
    }

    /**
     * The init config's "from" filter switch; off without an init config.
     */
    public static boolean isFromFilterEnabled() {
        LiveInitConfig config = getInstance().getInitConfig();
        return config != null && config.getFromFilterSwitch() == LiveInitConfig.OPEN;
    }

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls share one
     * object.
     */
    public final static synchronized LiveManager getInstance() {
        if (instance == null) instance = new LiveManager();
        return instance;
    }
}
