/*
 * Inline and full-screen video view that drives a UnitedPlayer drawing into a TextureView, with
 * overlay panels, status chrome, share dialog and ad buttons around it. Playback moves playState
 * through prepare, the player callbacks and startPlayback, pausePlayback and releasePlayer. The
 * states are 0 with no player, 1 preparing, 2 and 3 prepared and playing, 4 paused, 5 completed
 * and -1 error. A VideoController drives playback through a PlayerBridge, while the network task,
 * receivers and vcard listener reach private state through the static accessors. resumeVideo
 * decides whether to play, prepare or show the mobile-data or no-network prompt.
 */
package com.vivo.space.ui.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.R;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.component.share.component.util.ShareOutcomeListener;
import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.fenlalin.utils.KeyboardUtil;
import com.vivo.space.jsonparser.data.VideoConfigData;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.widget.BannerVideoView;

import app.device.NavigationUtils;
import app.device.NotchUtil;
import app.device.SystemInfoUtils;
import app.anim.BackIconResolver;
import app.image.ForumImageLoader;
import app.obveto.NetConnectUtil;
import com.vivo.space.web.ReceiverRegistrar;
import app.screen.ScreenSizeUtil;
import app.share2.ShareAction;
import app.share2.ShareDialogController;
import share2.ShareEventDataImp;
import ui.toast.ToastUtils;
import app.url.UrlUtils;
import app.vcard.SpaceVcardUtils;
import app.vcard.VcardPreferences;
import app.videocontrol.VideoControlCallback;
import app.videocontrol.VideoControlController;
import video.player.ui.AudioFocusListener;
import video.player.ui.VideoGestureListener;

import java.util.Calendar;
import java.util.Map;

/**
 * Serves as its own TextureView surface listener, as the click listener for most children wired in
 * onFinishInflate, and as the VideoControlCallback passed to its VideoControlController.
 */
public class SpaceContentVideoView extends FrameLayout
        implements TextureView.SurfaceTextureListener, View.OnClickListener, VideoControlCallback {
    private static final String TAG = "SpaceContentVideoView";

    /**
     * The player side the controller drives: this view's playback, position and controls.
     */
    public interface PlayerBridge extends VideoController.PlayerControl {
        SpaceContentVideoView getVideoView();

        void pausePlayback();

        void startPlayback();

        void seekTo(int position);

        int getCurrentPosition();

        int getDurationValue();

        int getBufferPercent();

        void setControllerVisible(boolean visible);
    }
    /**
     * Handler message codes: 100 hides the lock button, 101 refreshes the clock and re-sends
     * itself each second, 102 shows the resume overlay after a completion.
     */
    private static final int MSG_HIDE_LOCK_HINT = 100;
    private static final int MSG_UPDATE_CLOCK = 101;
    private static final int MSG_SHOW_TRANSPARENT = 102;
    private ShareBaseDialog shareDialog;
    private String shareTemplate;
    private String shareTitle = "";
    private String adLink;
    private String shareSource = "";
    private Resources resources;
    /**
     * Set by onPause and cleared by onResume or onSurfaceTextureDestroyed. While it is true, a
     * destroyed surface does not pause or release a second time.
     */
    private boolean paused;
    private String videoUrl;
    private String videoId;
    /**
     * Position that progressRunnable saw one second earlier, used to detect that playback has
     * stalled.
     */
    private int lastPosition;
    private ContentPlayer player;
    private VideoController controller;
    private Surface surface;
    /**
     * Marks that the video should come back paused. onPause sets it for a paused inline video or
     * in full screen, and a destroyed surface sets it for a paused video. The next surface or
     * onResume then shows the play button instead of starting.
     */
    private boolean pendingResume;
    /**
     * Set when a share target is picked during playback. onResume resumes the video and clears it,
     * and while it is set onPause does not mark pendingResume inline.
     */
    private boolean pendingFinish;
    /**
     * Position to restore after a new prepare. onPrepared seeks to it once the duration is known
     * and then zeroes it, and setVideoSource resets it to 0.
     */
    private int seekPosition;
    private int duration;
    private boolean locked = false;
    private boolean noNavBar = false;
    /**
     * Keeps receivers from being registered twice or unregistered when they were never registered,
     * across repeated attach and detach.
     */
    private boolean receiversRegistered;
    /**
     * Container the controller attaches to in onPrepared, chosen by attachActivity.
     */
    private ViewGroup fullscreenParent;
    /**
     * Returned by isBannerFlag. When true, the mobile-data case goes to the BannerVideoView dialog
     * instead of the inline panel, and most prompt logic is skipped.
     */
    private boolean fullscreenMode = false;
    private boolean firstPlay = true;
    /**
     * Counts taps on the guide: the first swaps to the second guide image, and the next hides it
     * and resets the count.
     */
    private int guideCount = 0;
    private int playState = 0;
    /**
     * Kept by onSurfaceTextureDestroyed so the next onSurfaceTextureAvailable can put the same
     * texture back. The existing Surface and player then keep drawing. clearSurfaceTexture drops
     * it.
     */
    private SurfaceTexture cachedSurfaceTexture;
    /**
     * Becomes true 500 ms after attach and false on detach. NetworkChangeTask ignores changes
     * while it is false.
     */
    private boolean attached = false;
    /**
     * Prompt state of the error panel: 0 none, 1 mobile-data prompt whose icon resumes, 2
     * no-network prompt whose icon opens settings. isBannerMode reports any non-zero value.
     */
    private int bannerState = 0;
    private PlaybackListener playbackListener;
    /**
     * Last percent from the buffering listener. prepare resets it to 0.
     */
    private int bufferPercent;
    private FrameLayout container;
    private ImageView topShadow;
    private ViewGroup bottomBar;
    private ViewGroup sidePanel;
    private RelativeLayout topBar;
    private ImageView backButton;
    private TextView timeText;
    private ImageView batteryImage;
    private ImageView coverImage;
    private FaceTextView playButton;
    private ImageView volumeButton;
    private ImageView networkIcon;
    private ImageView dataIcon;
    private View loadingPanel;
    private TextView progressIcon;
    private TextView progressText;
    private View pauseView;
    private TextView subtitle;
    private TextureView textureView;
    private View guideView;
    private ImageView frameCapture;
    private View errorPanel;
    private View replayView;
    private TextView vcardText;
    private ImageView vcardCheck;
    private View resumeView;
    private TextView lockButton;
    private TextView forwardText;
    private TextView videoName;
    private ImageView vcardIcon;
    private TextView speedText;
    private ImageView activityButton;
    private ImageView appointButton;
    private View shareButton;
    private ImageView activityClose;
    private RelativeLayout activityLayout;
    private RelativeLayout appointLayout;
    private ImageView appointClose;
    private VideoControlController adHelper;
    private View tipView;
    /**
     * Size the texture is laid out at, computed in updateVideoSize. onPause captures a bitmap of
     * this size, and a 0 in either dimension skips the capture.
     */
    private int frameWidth = 0;
    private int frameHeight = 0;
    private Bitmap frameBitmap;
    private GestureDetector gestureDetector;
    private VideoGestureListener gestureListener;
    /**
     * Set only by showCompleteState(true). Keeps the share button hidden in resumeVideo and puts
     * the controller in compact mode when it is built.
     */
    private boolean chromeHidden = false;
    /**
     * Ad video: the mobile-data and no-network prompts and the offline toast are skipped, and
     * sharing needs adLink.
     */
    private boolean adMode = false;
    private boolean navVisible = true;
    private Context appContext;
    /**
     * Chooses getNavigationBarSpace over getNavigationBarHeight, and the clamped bottom margin, in
     * adjustFullscreenPadding. It is also passed to the VideoController constructor.
     */
    private boolean useNewNavHeight = false;
    private final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
    private AudioManager audioManager;
    /**
     * Screen type at the last check. onConfigurationChanged resizes the two compound drawables
     * only when it changes.
     */
    private int cachedNavState;
    /**
     * Messages with other codes are ignored. MSG_UPDATE_CLOCK keeps re-sending itself from the
     * first attach until detach or setFullscreen(true) removes it.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            int id = msg.what;
            if (id != MSG_HIDE_LOCK_HINT) {
                if (id != MSG_UPDATE_CLOCK) {
                    if (id != MSG_SHOW_TRANSPARENT) {
                    } else {
                        resumeView.setVisibility(View.VISIBLE);
                        if (controller != null) {
                            controller.hide();
                        }
                    }
                } else {
                    updateClock();
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_CLOCK, 1000L);
                }
            } else {
                lockButton.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Stall check that reposts itself every second. onPrepared and resumeVideo start it,
     * pausePlayback and onPause remove it, and the controller's pause reposts it at once.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public final void run() {
            int position;

            position = getCurrentPosition();
            // the position did not move while playing, so the player is buffering
            if (lastPosition == position && isPlaying()) {
                // Example: positions 5000 and then 5000 one second later, while isPlaying is true,
                // show the buffering view, top bar and controls. Any movement hides that view
                // again.
                pauseView.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.VISIBLE);
                updateOverlayLayout();
                showControls();
                playButton.setVisibility(View.GONE);
            } else {
                pauseView.setVisibility(View.GONE);
            }
            lastPosition = position;
            // Removing first leaves a single pending copy even when another path has already
            // posted one.
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 1000L);
        }
    };
    /**
     * Marks the error state and keeps the player's position so a later prepare can seek back. The
     * listener reports every error as handled.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra, Map<String, Object> map) {
            StringBuilder sb;

            sb = new StringBuilder("mediaPlayer onError what:").append(what).append(",extra:").append(extra)
                    .append(",mCurrentState:");
            sb.append(playState);
            LogUtils.info(TAG, sb.toString());
            // With state -1, hasPlayer is false, so position, duration and seek calls ignore the
            // broken player until the next prepare.
            playState = -1;
            seekPosition = (int) iMediaPlayer.getCurrentPosition();
            // Code 200, any code while offline, and code 1 with noNavBar each show their own
            // toast. -110 returns before the offline check without a toast.
            if (what == 200) {
                Toast.makeText(getContext(), getContext().getString(2131825289), Toast.LENGTH_SHORT).show();
            } else if (what == -110) {
                return true;
            } else if (NetConnectUtil.isNoNetwork(getContext())) {
                Toast.makeText(getContext(), getContext().getString(2131825288), Toast.LENGTH_SHORT).show();
            } else if (what == 1 && noNavBar) {
                Toast.makeText(getContext(), getContext().getString(2131825290), Toast.LENGTH_LONG).show();
            }
            return true;
        }
    };
    /**
     * Finishes an asynchronous prepare: seeks back, starts, builds the controller, takes audio
     * focus, attaches and shows the controller, then starts the stall check.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public final void onPrepared(IMediaPlayer iMediaPlayer) {
            LogUtils.info(TAG, "mediaPlayer onPrepared mCurrentPosition is " + seekPosition);
            playState = 2;
            // The saved position is used only when a duration is known. If the player reports -1
            // the seek is skipped and seekPosition kept for a later prepare.
            if (seekPosition > 0) {
                if (getDurationValue() != -1) {
                    player.seekTo(seekPosition);
                    seekPosition = 0;
                }
            }
            player.start();
            // initController returns at once after its first run, so the controller and its bridge
            // are built once per view.
            initController();
            // Acts only while audioManager is null, so focus is requested here on the first
            // prepare only. startPlayback requests it again on each start.
            requestAudioFocus2();
            if (controller != null) {
                controller.attachToParent(fullscreenParent);
                controller.showWithTimeout();
            }
            replayView.setVisibility(View.GONE);
            errorPanel.setVisibility(View.GONE);
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 1000L);
            // The state moves from 2 to 3 within this callback, and the duration is cached after
            // the start.
            playState = 3;
            duration = getDurationValue();
        }
    };
    /**
     * Shows the completed UI or treats an early offline end as an error. The PlaybackListener may
     * then schedule its cover.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public final void onCompletion(IMediaPlayer iMediaPlayer) {
            LogUtils.debug(TAG, "onCompletion:" + playState + "," + fullscreenMode);
            // An early end while offline on a non-ad video counts as an error. For example,
            // stopping at 30000 of 60000 ms with no network sets -1, so the completed UI and
            // resume overlay are skipped.
            if (getCurrentPosition() != getDurationValue() && NetConnectUtil.isNoNetwork(getContext()) && !adMode) {
                playState = -1;
            }
            if (playState != -1) {
                playState = 5;
                topBar.setVisibility(View.VISIBLE);
                updateOverlayLayout();
                showControls();
                if (!fullscreenMode) {
                    // Inline only: the resume overlay appears one second later through
                    // MSG_SHOW_TRANSPARENT, which also hides the controller. setFullscreen and
                    // startPlayback cancel it.
                    handler.sendEmptyMessageDelayed(MSG_SHOW_TRANSPARENT, 1000L);
                }
            }
            // The listener is told in every case, even after an error.
            if (playbackListener != null) {
                playbackListener.scheduleCoverShow(fullscreenMode);
            }
        }
    };
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public final void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            bufferPercent = i;
        }
    };
    /**
     * Each size report recomputes the fitted frame through updateVideoSize.
     */
    private IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2) {
            updateVideoSize();
        }
    };
    /**
     * Status 2 shows the charging icon. Statuses 3 and 4 show the level icon with the level as its
     * drawable level, and other statuses leave the icon unchanged.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("status", 0);
            int level = intent.getIntExtra("level", 0);
            if (status == 2) {
                batteryImage.setImageResource(R.drawable.vivospace_video_stat_battery_charging);
            } else if (status == 3 || status == 4) {
                batteryImage.setImageResource(R.drawable.vivospace_video_stats_battery);
                batteryImage.getDrawable().setLevel(level);
            }
        }
    };
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    /**
     * Registered for SCREEN_OFF: a playing video is paused through the controller's play/pause
     * toggle.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (isPlaying()) {
                controller.requestPlayPause();
            }
        }
    };
    /**
     * Posted by onPause in full-screen mode and cancelled on detach. It empties the parent
     * container and shows a view inside the enclosing BannerVideoView. If the grandparent is not a
     * BannerVideoView the cast throws and the exception is swallowed.
     */
    private Runnable removeViewRunnable = new Runnable() {
        @Override
        public final void run() {
            ViewGroup parentView = (ViewGroup) getParent();
            if (parentView != null) {
                parentView.removeAllViews();
                try {
                    BannerVideoView view = (BannerVideoView) parentView.getParent();
                    if (view != null) {
                        view.findViewById(2131296679).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    };

    /**
     * Passes -1 as the default style attribute to the three-argument constructor.
     */
    public SpaceContentVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SpaceContentVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.resources = context.getResources();
        this.playState = 0;
        this.shareTemplate = this.resources.getString(R.string.media_video_share_text);
        this.appContext = context;
        // Caches the screen type so onConfigurationChanged can detect a change.
        this.cachedNavState = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        // Taps on the view itself go to ViewClickListener; child views use onClick below.
        setOnClickListener(new ViewClickListener(this));
    }

    /**
     * Called by prepare while loading begins. It clears the play button, resume overlay and
     * captured frame. In full screen it also shows the replay view and hides the error panel and
     * controller.
     */
    private void hideOverlays() {
        playButton.setVisibility(View.GONE);
        resumeView.setVisibility(View.GONE);
        frameCapture.setVisibility(View.GONE);
        if (fullscreenMode) {
            replayView.setVisibility(View.VISIBLE);
            errorPanel.setVisibility(View.GONE);
            VideoController controller = this.controller;
            if (controller != null) {
                controller.hide();
            }
        }
        topBar.setVisibility(View.VISIBLE);
        updateOverlayLayout();
    }

    /**
     * Sizes the top bar. With the activity banner or bottom bar visible, it wraps its content over
     * a gradient. Otherwise, unless noNavBar is set, it collapses to height 0 on black. Most
     * visibility changes of these views are followed by this call.
     */
    private void updateOverlayLayout() {
        if (findViewById(R.id.media_video_activity_banner).getVisibility() != View.VISIBLE && bottomBar.getVisibility() != View.VISIBLE) {
            if (!noNavBar) {
                topBar.getLayoutParams().height = 0;
                topBar.setBackgroundColor(getResources().getColor(com.vivo.ic.dm.R.color.black));
            }
        } else {
            topBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            topBar.setBackgroundResource(R.drawable.vivospace_video_title_gradient_bg);
        }
    }

    /**
     * Resizes only the top compound drawable, to a square whose side depends on whether the screen
     * type is 0. setCompoundDrawables uses the bounds just set, so the new size takes effect.
     */
    private void adjustDrawableBounds(TextView view) {
        if (view != null) {
            Drawable[] drawables = view.getCompoundDrawables();
            if (drawables[1] != null) {
                int size;
                if (ScreenSizeUtil.getScreenTypeOrSmall(appContext, true) == 0) {
                    size = getResources().getDimensionPixelOffset(2131166094);
                } else {
                    size = getResources().getDimensionPixelOffset(2131166133);
                }
                drawables[1].setBounds(0, 0, size, size);
            }
            view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Central start path: it plays a live player, prepares a new one, or shows a prompt instead of
     * loading. The skip of the prompt applies on Wi-Fi, after a banner start, with vcard free
     * data, or for an ad.
     */
    private void resumeVideo() {
        playButton.setVisibility(View.GONE);
        setControlVisibility(View.GONE);
        // startPlay sets the tag. Reading and clearing it here makes the skip of the data prompt
        // last for one call only.
        boolean fromBanner = getTag() != null;
        setTag(null);
        LogUtils.info(TAG, "continueVideo fromBanner " + fromBanner);
        boolean wifi = NetConnectUtil.isWifi(getContext());
        // Example: on mobile data, inline, not from a banner and without free data, a first play
        // with no usable player shows the data prompt instead of preparing.
        if (!wifi && !fromBanner && !SpaceVcardUtils.getInstance().isUseVcardFreeData() && !adMode) {
            if (!hasPlayer()) {
                // The panel is built only inline and only when it is not already showing. In full
                // screen the mobile branch below prepares directly.
                if (errorPanel.getVisibility() != View.VISIBLE && !fullscreenMode) {
                    playButton.setVisibility(View.GONE);
                    setControlVisibility(View.GONE);
                    handler.removeCallbacks(progressRunnable);
                    pauseView.setVisibility(View.GONE);
                    if (!chromeHidden) {
                        shareButton.setVisibility(View.VISIBLE);
                    }
                    replayView.setVisibility(View.GONE);
                    errorPanel.setVisibility(View.VISIBLE);
                    pauseView.setVisibility(View.GONE);
                }
                if (NetConnectUtil.isMobile(getContext())) {
                    if (!fullscreenMode) {
                        vcardIcon.setBackgroundResource(R.drawable.vivospace_net_mobole_pause_bg);
                        if (SpaceVcardUtils.getInstance().isVcardShowEntrance()
                                && !SpaceVcardUtils.getInstance().isVcardUser()) {
                            vcardCheck.setVisibility(View.VISIBLE);
                            vcardText.setText(2131825299);
                        } else {
                            vcardCheck.setVisibility(View.GONE);
                            vcardText.setText(2131825298);
                        }
                        bannerState = 1;
                    } else {
                        // Full screen on mobile data prepares at once, without the inline panel.
                        prepare();
                    }
                } else if (NetConnectUtil.isNoNetwork(getContext()) && !fullscreenMode && !adMode) {
                    vcardIcon.setBackgroundResource(R.drawable.vivospace_net_non_pause_bg);
                    vcardCheck.setVisibility(View.GONE);
                    vcardText.setText(2131823929);
                    bannerState = 2;
                }
                topBar.setVisibility(View.VISIBLE);
                updateOverlayLayout();
            } else if (!fullscreenMode && errorPanel.getVisibility() != View.VISIBLE) {
                // A paused live player resumes only inline and only while no prompt is shown.
                // Otherwise nothing happens off Wi-Fi.
                playButton.setVisibility(View.GONE);
                setControlVisibility(View.GONE);
                errorPanel.setVisibility(View.GONE);
                startPlayback();
            }
        } else {
            // Wi-Fi, banner start, free data or ad: the prompt is cleared and the video plays or
            // loads.
            playButton.setVisibility(View.GONE);
            setControlVisibility(View.GONE);
            errorPanel.setVisibility(View.GONE);
            if (!hasPlayer()) {
                // A seekPosition of 0 is a fresh start, shown with the replay view. A saved
                // position shows the pause view until onPrepared seeks back.
                if (seekPosition == 0) {
                    replayView.setVisibility(View.VISIBLE);
                    pauseView.setVisibility(View.GONE);
                } else {
                    replayView.setVisibility(View.GONE);
                    pauseView.setVisibility(View.VISIBLE);
                }
                prepare();
            } else {
                startPlayback();
                handler.removeCallbacks(progressRunnable);
                // Restarts the stall check at once instead of one second later.
                handler.postDelayed(progressRunnable, 0L);
            }
        }
    }

    /**
     * The data icon shows only on mobile data with vcard free data. With no Wi-Fi or mobile
     * connection both icons are hidden.
     */
    private void updateNetworkIcon() {
        if (NetConnectUtil.isWifi(getContext())) {
            networkIcon.setVisibility(View.VISIBLE);
            networkIcon.setImageResource(R.drawable.vivospace_video_network_wifi);
            dataIcon.setVisibility(View.GONE);
        } else if (NetConnectUtil.isMobile(getContext())) {
            networkIcon.setVisibility(View.VISIBLE);
            networkIcon.setImageResource(R.drawable.vivospace_video_network_mobile);
            if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                dataIcon.setVisibility(View.VISIBLE);
            } else {
                dataIcon.setVisibility(View.GONE);
            }
        } else {
            networkIcon.setVisibility(View.GONE);
            dataIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Passing false changes nothing, so once chromeHidden is set it stays set.
     */
    public final void showCompleteState(boolean chromeHidden) {
        if (chromeHidden) {
            backButton.setImageResource(R.drawable.vivospace_video_title_close);
            this.chromeHidden = true;
            shareButton.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the player and removes this view's vcard listener. Unlike releasePlayer, it leaves
     * playState, the player field and audio focus as they are.
     */
    public final void release() {
        UnitedPlayer player = this.player;
        if (player != null) {
            player.release();
        }
        SpaceVcardUtils.getInstance().removeListener(TAG);
    }

    /**
     * An empty URL skips that button, keeping its current image.
     */
    public final void loadButtonImages(String activityUrl, String appointUrl) {
        if (!TextUtils.isEmpty(activityUrl)) {
            LogUtils.debug(TAG, "getButtonImage mActivityBtn");
            ForumImageLoader.getInstance().displayImage(getContext(), activityUrl, activityButton, null);
        }
        if (!TextUtils.isEmpty(appointUrl)) {
            LogUtils.debug(TAG, "getButtonImage mAppointBtn");
            ForumImageLoader.getInstance().displayImage(getContext(), appointUrl, appointButton, null);
        }
    }

    /**
     * Host pause: saves the position, decides whether to come back paused, then either tears the
     * player down or pauses it behind a captured frame.
     */
    public final void onPause() {
        LogUtils.debug(TAG, "onPause");
        this.paused = true;
        VideoController videoController = this.controller;
        if (videoController != null) {
            videoController.hide();
            this.controller.cancelHide();
        }
        if (hasPlayer()) {
            this.seekPosition = getCurrentPosition();
        }
        // && binds before ||, so full-screen mode always sets pendingResume. Inline needs a paused
        // video, no prompt and no share in progress.
        if (this.playState == 4 && this.errorPanel.getVisibility() != View.VISIBLE && !this.pendingFinish || this.fullscreenMode) {
            this.pendingResume = true;
            this.pauseView.setVisibility(View.GONE);
        }
        // After an error, or with the replay view up, nothing is kept. The player is released and
        // the resume mark undone, and in full screen the container is emptied 500 ms later.
        if (this.playState == -1 || this.replayView.getVisibility() == View.VISIBLE) {
            releasePlayer();
            if (this.fullscreenMode) {
                postDelayed(this.removeViewRunnable, 500L);
            }

            this.replayView.setVisibility(View.VISIBLE);
            this.pauseView.setVisibility(View.GONE);
            this.pendingResume = false;
        } else {
            pausePlayback();
            // Copies the current texture frame into an RGB_565 bitmap shown over the video while
            // the surface is away. It is skipped before updateVideoSize has run or when a capture
            // is already showing.
            if (this.frameWidth > 0 && this.frameHeight > 0 && this.frameCapture.getVisibility() != View.VISIBLE) {
                this.frameBitmap = Bitmap.createBitmap(this.frameWidth, this.frameHeight, Bitmap.Config.RGB_565);
                this.textureView.getBitmap(this.frameBitmap);
                if (this.frameBitmap != null) {
                    this.frameCapture.setVisibility(View.VISIBLE);
                    this.frameCapture.setImageBitmap(this.frameBitmap);
                    StringBuilder c = new StringBuilder("captureFrame : ").append(this.frameWidth).append(",");
                    c.append(this.frameHeight);
                    LogUtils.debug(TAG, c.toString());
                }
            }
        }
        this.handler.removeCallbacks(this.progressRunnable);
    }

    /**
     * Either mark clears both flags. Playback resumes only when a Surface exists, otherwise the
     * next surface decides.
     */
    public final void onResume() {
        LogUtils.debug(TAG, "onResume");
        this.paused = false;
        if (this.pendingFinish || this.pendingResumeOnReturn) {
            this.pendingFinish = false;
            this.pendingResumeOnReturn = false;
            if (this.surface != null) {
                resumeVideo();
            }
        }

        // A resume mark only shows the play button and controls, so the user restarts by hand.
        if (this.pendingResume) {
            this.playButton.setVisibility(View.VISIBLE);
            setControlVisibility(View.VISIBLE);
        }
    }

    /**
     * EXO_PLAYER-type UnitedPlayer that reports each pause and start to the PlaybackListener with
     * the current full-screen flag.
     */
    final class ContentPlayer extends UnitedPlayer {
        public ContentPlayer(Context context) {
            super(context, Constants.PlayerType.EXO_PLAYER);
        }

        @Override
        public final void pause() {
            super.pause();
            if (playbackListener != null) {
                playbackListener.onPlayPaused(fullscreenMode);
            }
        }

        @Override
        public final void start() {
            super.start();
            if (playbackListener != null) {
                // A start is reported through onPlayFinished, the same callback prepare uses.
                playbackListener.onPlayFinished(fullscreenMode);
            }
        }
    }

    /**
     * Builds a fresh player for videoUrl and starts asynchronous preparation, which
     * preparedListener continues. A previous player is released first, so only the newest one
     * stays in the field. Any exception during setup is logged and leaves playState -1, so
     * hasPlayer stays false.
     */
    public final void prepare() {
        if (this.player != null) {
            releasePlayer();
        }
        try {
            this.player = new ContentPlayer(getContext());
            // The Surface is null when no texture has arrived yet. onSurfaceTextureAvailable hands
            // it to the player later.
            this.player.setSurface(this.surface);
            this.player.setOnErrorListener(this.errorListener);
            this.player.setOnPreparedListener(this.preparedListener);
            this.player.setOnCompletionListener(this.completionListener);
            this.player.setOnVideoSizeChangedListener(this.sizeChangedListener);
            this.player.setOnBufferingUpdateListener(this.bufferingListener);
            this.player.setScreenOnWhilePlaying(true);
            this.player.setWakeMode(getContext(), 10);
            this.player.setDataSource(this.videoUrl);
            this.player.prepareAsync();
            LogUtils.debug(TAG, "prepareAsync state is STATE_PREPARING url : " + this.videoUrl);
            hideOverlays();
            // State 1 is set after prepareAsync returns, and onPrepared moves it to 2 and then 3.
            this.playState = 1;
            this.bufferPercent = 0;
            PlaybackListener listener = this.playbackListener;
            if (listener != null) {
                listener.onPlayFinished(this.fullscreenMode);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex", e);
            this.playState = -1;
        }

    }

    /**
     * Texture touch handler like attachActivity's, except that a move in full screen returns
     * false. It uses gestureDetector and gestureListener, which only attachActivity creates.
     */
    public final void setupTouch() {
        playButton.setVisibility(View.GONE);
        setControlVisibility(View.GONE);
        textureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Touches are swallowed while an error, pause, replay or resume view covers the
                // video. When locked, a touch brings the lock button back if it is hidden.
                if (isOverlayShowing()) {
                    return true;
                }
                if (locked) {
                    if (lockButton.getVisibility() == View.GONE) {
                        showLockHint();
                    }
                    return true;
                } else {
                    int action = event.getAction();
                    // Action 1 (up) ends the running gesture before the detector sees the event.
                    if (action != 1) {
                        if (action == 2 && fullscreenMode) {
                            return false;
                        }
                    } else {
                        gestureListener.finishGesture();
                    }
                    return gestureDetector.onTouchEvent(event);
                }
            }
        });
    }

    /**
     * Pauses only a live player that is playing, and marks state 4. In full screen it also brings
     * back the play button.
     */
    public final void pausePlayback() {
        this.handler.removeCallbacks(this.progressRunnable);
        this.pauseView.setVisibility(View.GONE);
        if (this.player != null && hasPlayer()) {
            if (this.player.isPlaying()) {
                this.player.pause();
                VideoController videoController = this.controller;
                if (videoController != null) {
                    videoController.updatePlayButton();
                }
                this.playState = 4;
                if (this.fullscreenMode) {
                    this.playButton.setVisibility(View.VISIBLE);
                    setControlVisibility(View.VISIBLE);
                }
            }
        } else if (isReplayVisible()) {
            // Without a usable player, a visible replay view means the player is released. In full
            // screen the parent container is also emptied.
            releasePlayer();
            if (this.fullscreenMode) {
                ViewGroup group = (ViewGroup) getParent();
                if (group != null) {
                    group.removeAllViews();
                }
            }
        }
    }

    /**
     * Ignored until prepared, or when the duration is -1. Hides the captured frame so the frame at
     * the new position shows.
     */
    public final void seekTo2(int pos) {
        if (this.player != null && hasPlayer()) {
            if (getDurationValue() != -1) {
                LogUtils.debug(TAG, "releaseFrame " + this.frameBitmap);
                this.frameCapture.setVisibility(View.GONE);
                this.player.seekTo(pos);
            }
        }
    }

    /**
     * Switches the UI between modes and clears firstPlay. Full screen shows the activity banner
     * only when its link text is set, hides the bottom bar or the status chrome with noNavBar,
     * stops the clock and unlocks. Inline restores the bars, shows the controls unless locked, and
     * refreshes the network badge.
     */
    public final void setFullscreen(boolean fullscreen) {
        this.fullscreenMode = fullscreen;
        this.firstPlay = false;
        if (fullscreen) {
            View view = findViewById(R.id.media_video_activity_banner);
            if (!TextUtils.isEmpty(((TextView) view.findViewById(R.id.media_video_banner_link)).getText())) {
                view.setVisibility(View.VISIBLE);
            }
            if (this.noNavBar) {
                setChromeVisible(true);
            } else {
                this.bottomBar.setVisibility(View.GONE);
            }
            this.lockButton.setVisibility(View.GONE);
            this.handler.removeMessages(MSG_UPDATE_CLOCK);
            updateOverlayLayout();
            if (this.locked) {
                this.lockButton.setBackgroundResource(R.drawable.vivospace_video_lock);
                this.locked = false;
            }
        } else {
            findViewById(R.id.media_video_activity_banner).setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.VISIBLE);
            updateOverlayLayout();
            if (!this.locked) {
                this.topBar.setVisibility(View.VISIBLE);
                updateOverlayLayout();
                showControls();
            }
            updateNetworkIcon();
        }
        // Drops a resume overlay still pending from a completion.
        this.handler.removeMessages(MSG_SHOW_TRANSPARENT);
        VideoController videoController = this.controller;
        if (videoController != null) {
            videoController.setThumbPressed(fullscreen);
        }
    }

    /**
     * Affects only the volume button. While the pause view shows it is hidden whatever is asked,
     * and otherwise a VISIBLE request returns before touching it. Only GONE ever reaches it.
     */
    public final void setControlVisibility(int visibility) {
        if (this.playState == -1 && visibility == View.VISIBLE) {
            return;
        }
        if (this.pauseView.getVisibility() == View.VISIBLE) {
            this.volumeButton.setVisibility(View.GONE);
            return;
        }
        if (visibility == View.VISIBLE) {
            return;
        }
        ImageView imageView = this.volumeButton;
        if (imageView != null) {
            imageView.setVisibility(visibility);
        }
    }

    public final void markNoNavBar() {
        this.noNavBar = true;
    }

    /**
     * Set by markResumeOnReturn. onResume treats it like pendingFinish.
     */
    private boolean pendingResumeOnReturn = false;

    public final void markResumeOnReturn() {
        this.pendingResumeOnReturn = true;
    }

    public final void setNavVisible(boolean visible) {
        this.navVisible = visible;
    }

    public final void setShareSource(String source) {
        this.shareSource = source;
    }

    /**
     * adMode turns off the network prompts. An ad with an empty link cannot be shared.
     */
    public final void setAdLink(String link, boolean isAd) {
        this.adMode = isAd;
        this.adLink = link;
    }

    public final void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * true hides the shadow, time, battery, data icon, tip and network badge. false shows them
     * again except the data icon, which updateNetworkIcon and refreshButtons decide.
     */
    public final void setChromeVisible(boolean hide) {
        if (hide) {
            this.topShadow.setVisibility(View.GONE);
            this.timeText.setVisibility(View.GONE);
            this.batteryImage.setVisibility(View.GONE);
            this.dataIcon.setVisibility(View.GONE);
            this.batteryImage.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
            this.networkIcon.setVisibility(View.GONE);
            return;
        }
        this.topShadow.setVisibility(View.VISIBLE);
        this.timeText.setVisibility(View.VISIBLE);
        this.batteryImage.setVisibility(View.VISIBLE);
        this.batteryImage.setVisibility(View.VISIBLE);
        this.tipView.setVisibility(View.VISIBLE);
        this.networkIcon.setVisibility(View.VISIBLE);
    }

    public final void setShareTitle(String title) {
        this.shareTitle = title;
    }

    /**
     * Hiding always applies. Showing applies only with noNavBar or outside portrait, so in
     * portrait without noNavBar the bars keep their state.
     */
    public final void setViewsVisibility(int visibility) {
        if (this.noNavBar || visibility != View.VISIBLE || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            this.topBar.setVisibility(visibility);
            this.bottomBar.setVisibility(visibility);
            this.sidePanel.setVisibility(visibility);
            this.shareButton.setVisibility(visibility);
        }
    }

    public final void enableNewNavHeight() {
        this.useNewNavHeight = true;
    }

    /**
     * Creates the ad helper on first use and stores the config as a tag on both ad buttons.
     */
    public final void bindConfig(VideoConfigData config) {
        if (this.adHelper == null) {
            this.adHelper = new VideoControlController(this);
        }
        this.adHelper.setConfig(config);
        this.activityButton.setTag(2131300553, config);
        this.appointButton.setTag(2131300566, config);
    }

    /**
     * Starts the video for a banner: the info is set as this view's tag, which makes resumeVideo
     * skip the mobile-data prompt (the banner has asked already).
     */
    public final void startPlay(BannerPlayerManager.BannerVideoInfo info) {
        setTag(info);
        resumeVideo();
    }

    /**
     * Hides the frame captured at the last pause, which covers the texture until playback runs.
     */
    public final void hideCoverView() {
        LogUtils.debug(TAG, "releaseFrame " + this.frameBitmap);
        this.frameCapture.setVisibility(View.GONE);
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setTitle(String videoName) {
        this.videoName.setText(videoName);
    }

    /**
     * A new source resets the resume position and takes the id from a query parameter of the URL.
     */
    public final void setVideoSource(String url) {
        this.seekPosition = 0;
        this.videoId = UrlUtils.getVideoId(url, "vivo_videoId");
        this.videoUrl = url;
    }

    /**
     * Builds the share data and shows the share dialog, created on the first share and reused
     * after that. The link is the shareTitle field, falling back to the video URL when that is
     * empty, and adLink replaces it for ads.
     */
    public final void share() {
        if (this.adMode && TextUtils.isEmpty(this.adLink)) {
            ToastUtils.makeToastFromResource(getContext(), 2131821124, Toast.LENGTH_SHORT).show();
            return;
        }
        String shareUrl = this.shareTitle;
        if (TextUtils.isEmpty(shareUrl)) {
            LogUtils.info(TAG, "share empty");
            shareUrl = this.videoUrl;
        }
        if (this.adMode && !TextUtils.isEmpty(this.adLink)) {
            shareUrl = this.adLink;
        }
        if (this.shareDialog != null && this.shareDialog.isShowing()) {
            this.shareDialog.cancel();
        }
        String title = this.videoName.getText().toString();
        // The template formats the shown video name. With an empty name, both title and content
        // come from fixed strings.
        String videoType = String.format(this.shareTemplate, title);
        if (TextUtils.isEmpty(title)) {
            title = this.resources.getString(2131821582);
            videoType = this.resources.getString(2131821581);
        }
        String imageUrl;
        if (TextUtils.isEmpty(this.shareSource)) {
            imageUrl = ShareUtils.getDefaultShareImageUrl2(getContext());
        } else {
            imageUrl = this.shareSource;
        }
        ShareEventDataImp shareEventDataImp = new ShareEventDataImp();
        shareEventDataImp.setTitle(title);
        shareEventDataImp.setContent(videoType);
        // The copy text is the content followed directly by the link.
        shareEventDataImp.setCopy(videoType + shareUrl);
        shareEventDataImp.setImageUrl(imageUrl);
        shareEventDataImp.setLink(shareUrl);
        shareEventDataImp.setType(3);

        // Only a BaseActivity can host the dialog. In another context shareDialog stays null and
        // nothing is shown.
        if (shareDialog == null && getContext() instanceof BaseActivity) {
            ShareDialogController dialogController = new ShareDialogController((BaseActivity) getContext());
            dialogController.setContent(getContext().getResources().getString(2131821775));
            dialogController.addItemsFrom(shareEventDataImp);
            dialogController.setTrackerInfo(new ShareOutcomeListener() {
                @Override
                public void onShareFailed(int code, @NonNull String reason) {
                    // Code 2 only dismisses the dialog. Other codes go to onShareFinish2, which
                    // acts only on 2, so they are just logged.
                    if (code == 2) {
                        if (shareDialog != null && shareDialog.isShowing()) {
                            shareDialog.cancel();
                        }
                    } else {
                        onShareFinish2(code);
                    }
                }

                @Override
                public void onShareSuccess(@NonNull String channel) {
                }
            });
            // Runs when a share target is picked. For the weibo channel with no prompt up,
            // playback pauses and the controls return. With a prompt up it returns without closing
            // the dialog. For any other channel, a playing video is marked so onResume restarts
            // it.
            ShareAction mShareAction = (actionContext, shareItem, shareCallback) -> {
                if (shareItem != null && TextUtils.equals(shareItem.getLinkData().getChannelName(), "weibo")) {
                    if (bannerState != 0) {
                        return;
                    }
                    if (isPlaying()) {
                        pausePlayback();
                    }
                    if (!locked) {
                        showControls();
                        topBar.setVisibility(View.VISIBLE);
                        updateOverlayLayout();
                    }
                } else if (isPlaying()) {
                    markPendingFinish();
                }

                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.cancel();
                }
            };
            dialogController.wrapItems(mShareAction);
            shareDialog = dialogController.createDialogWith(null);
        }

        if (this.shareDialog != null) {
            this.shareDialog.show();
            LogUtils.info(TAG, "show share dialog");
        }
    }

    private void markPendingFinish() {
        this.pendingFinish = true;
    }

    /**
     * Restarts a completed inline video through the controller's play/pause toggle when the code
     * is 2.
     */
    public final void onShareFinish2(int code) {
        LogUtils.info(TAG, "onShareFinish() status=" + code);
        if (code == 2 && this.playState == 5 && !this.fullscreenMode) {
            VideoController videoController = this.controller;
            if (videoController != null) {
                videoController.requestPlayPause();
            }
        }
    }

    public final void setActivityButtonVisible(boolean visible) {
        LogUtils.debug(TAG, "showActivityButton");
        this.activityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An exception from touch handling below this view is logged and the event counted as
     * consumed.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable(TAG, "ex", ex);
            return true;
        }
    }

    public final void setAppointmentButtonVisible(boolean visible) {
        LogUtils.debug(TAG, "showAppointmentButton");
        this.appointLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes activity results to the share dialog's QQ result handler, and returns false when no
     * dialog was made.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        ShareBaseDialog shareBaseDialog = this.shareDialog;
        if (shareBaseDialog != null) {
            return shareBaseDialog.handleQqActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    public final void showControls() {
        VideoController videoController = this.controller;
        if (videoController != null) {
            videoController.showWithTimeout();
        }
    }

    /**
     * Resumes a live player, or prepares one when none is usable. On a resume it requests audio
     * focus again if the manager exists and shows controls unless locked. It also sets state 3 and
     * hides the resume overlay.
     */
    public final void startPlayback() {
        LogUtils.info(TAG, "mediaPlayer start:" + this.playState + "," + this.fullscreenMode);
        // The free-data texts and play icon are refreshed even when the offline check below stops
        // the start.
        refreshButtons();
        // Inline non-ad playback with no network stops at a toast, leaving pendingResume and the
        // captured frame as they are.
        if (!this.fullscreenMode && NetConnectUtil.isNoNetwork(getContext()) && !adMode) {
            ToastUtils.makeToastFromResource(getContext(), 2131825288, Toast.LENGTH_SHORT).show();
            return;
        }
        if (hasPlayer()) {
            this.player.start();
            AudioManager manager = this.audioManager;
            if (manager != null) {
                manager.requestAudioFocus(this.audioFocusListener, 3, 2);
            }
            if (!this.locked) {
                showControls();
            }
            this.playState = 3;
            updateOverlayLayout();
            this.resumeView.setVisibility(View.GONE);
        } else {
            prepare();
        }
        // Cleared on both paths, so a later surface does not bring back the paused UI.
        this.pendingResume = false;
        this.handler.removeMessages(MSG_SHOW_TRANSPARENT);
        LogUtils.debug(TAG, "releaseFrame " + this.frameBitmap);
        this.frameCapture.setVisibility(View.GONE);
    }

    /**
     * 24-hour clock, so 9:05 shows as 09:05.
     */
    public final void updateClock() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int mi = calendar.get(Calendar.MINUTE);
        this.timeText.setText(String.format("%02d:%02d", hour, mi));
    }

    /**
     * Stops and releases the player, gives up audio focus and returns to state 0. The field keeps
     * the released object, so hasPlayer turns false through the state alone.
     */
    public final void releasePlayer() {
        ContentPlayer unitedPlayer = this.player;

        if (unitedPlayer != null) {
            // Pausing first goes through ContentPlayer's override, so the listener hears of the
            // pause.
            unitedPlayer.pause();
            this.player.stop();
            AudioManager audioManager = this.audioManager;
            if (audioManager != null) {
                audioManager.abandonAudioFocus(this.audioFocusListener);
            }
            this.player.release();
            this.playState = 0;
            VideoController controller = this.controller;
            if (controller != null) {
                controller.hide();
            }
            this.topBar.setVisibility(View.GONE);
            this.resumeView.setVisibility(View.GONE);
            this.replayView.setVisibility(View.GONE);
            this.pendingResume = false;
        }
    }

    public final void releaseAdHelper() {
        VideoControlController adHelper = this.adHelper;
        if (adHelper != null) {
            adHelper.resetPlayback();
        }
    }

    /**
     * Ignored before the controller exists or while an overlay covers the video. Flips the
     * controller and the play button together.
     */
    public final void toggleControls() {
        VideoController videoController = this.controller;
        if (videoController != null && this.topBar != null && !isOverlayShowing()) {
            if (this.controller.isShowing()) {
                this.controller.hide();
                this.playButton.setVisibility(View.GONE);
                setControlVisibility(View.GONE);
            } else {
                this.controller.showWithTimeout();
                this.playButton.setVisibility(View.VISIBLE);
                setControlVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inline only: toggles play and pause through the controller.
     */
    public final void resumeControls() {
        VideoController videoController = this.controller;
        if (videoController != null && !this.fullscreenMode) {
            videoController.requestPlayPause();
        }
    }

    /**
     * The next onSurfaceTextureAvailable then makes a new Surface instead of reattaching the old
     * texture.
     */
    public final void clearSurfaceTexture() {
        this.cachedSurfaceTexture = null;
    }

    /**
     * Only on notch devices. Portrait widens the title for the notch and drops its LEFT_OF rule.
     * Landscape anchors the title left of the side panel and shifts the lock button right by the
     * ear height.
     */
    public final void adjustTitleLayout() {
        if (NotchUtil.isNotchSupported()) {
            int orientation = getResources().getConfiguration().orientation;
            boolean isPort = true;
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                isPort = false;
            }
            RelativeLayout.LayoutParams p_video_name = (RelativeLayout.LayoutParams) this.videoName.getLayoutParams();
            FrameLayout.LayoutParams p_lock = (FrameLayout.LayoutParams) this.lockButton.getLayoutParams();
            Resources res = this.resources;

            if (isPort) {
                p_video_name.width = res.getDimensionPixelOffset(R.dimen.video_title_name_max_width_with_ear);
                p_video_name.removeRule(RelativeLayout.LEFT_OF);

                p_lock.leftMargin = res.getDimensionPixelOffset(2131165537);
                this.lockButton.setLayoutParams(p_lock);
            } else {
                p_video_name.addRule(RelativeLayout.LEFT_OF, R.id.media_video_side_panel);
                p_video_name.width = res.getDimensionPixelOffset(R.dimen.video_title_name_max_width);

                int margin = res.getDimensionPixelOffset(2131165537);
                p_lock.leftMargin = NotchUtil.getEarHeight(getContext()) + margin;
                this.lockButton.setLayoutParams(p_lock);
            }
        }
    }

    /**
     * 0 without a player; otherwise the last percent reported while buffering.
     */
    public final int getBufferPercent() {
        if (this.player != null) {
            return this.bufferPercent;
        }
        return 0;
    }

    /**
     * 0 while preparing, after an error or after release, since hasPlayer is false then.
     */
    public final int getCurrentPosition() {
        if (this.player == null || !hasPlayer()) {
            return 0;
        }
        return (int) this.player.getCurrentPosition();
    }

    /**
     * show true picks a play icon, the free-data variant when vcard free data is on. false picks a
     * pause icon. Each icon has one variant per mode.
     */
    public final void updateLockIcon(boolean show) {
        if (show) {
            int icon;

            if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                if (this.fullscreenMode) {
                    icon = R.drawable.vivospace_video_web_play_cover_freedata;
                } else {
                    icon = R.drawable.vivospace_video_web_play_full_screen_freedata_bg;
                }
            } else if (this.fullscreenMode) {
                icon = R.drawable.vivospace_video_web_play_bg;
            } else {
                icon = R.drawable.vivospace_video_web_play_full_screen_bg;
            }
            this.playButton.setBackgroundResource(icon);
        } else {
            int icon;
            if (this.fullscreenMode) {
                icon = R.drawable.vivospace_video_web_pause_bg;
            } else {
                icon = R.drawable.vivospace_video_web_pause_full_screen_bg;
            }
            this.playButton.setBackgroundResource(icon);
        }
    }

    public final int getState() {
        return this.playState;
    }

    /**
     * Gesture feedback panel. Type 0 (rewind) and 1 (forward) show a formatted time in the wide
     * panel, 2 (brightness) and 3 (volume) a percent. Type 4 shows params as a string resource
     * with no icon, and other types show the panel unchanged.
     */
    public final void showProgress(int params, int type, boolean show) {
        if (!hasPlayer()) {
            return;
        }
        if (show) {
            this.loadingPanel.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params2 = this.loadingPanel.getLayoutParams();
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type == 4) {
                                params2.width = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_width);
                                params2.height = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_height);
                                this.progressText.setText(params);
                                this.progressIcon.setVisibility(View.GONE);
                            }
                        } else {
                            params2.width = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_width);
                            params2.height = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_height);
                            this.progressText.setText(String.valueOf(params) + "%");
                            this.progressIcon.setBackgroundResource(R.drawable.vivospace_volume);
                        }
                    } else {
                        params2.width = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_width);
                        params2.height = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_height);
                        this.progressText.setText(String.valueOf(params) + "%");
                        this.progressIcon.setBackgroundResource(R.drawable.vivospace_brightness);
                    }
                } else {
                    params2.width = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_width_big);
                    params2.height = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_height);
                    this.progressText.setText(KeyboardUtil.formatDuration(params));
                    this.progressIcon.setBackgroundResource(R.drawable.vivospace_video_display_forward);
                }
            } else {
                params2.width = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_width_big);
                params2.height = getContext().getResources().getDimensionPixelOffset(R.dimen.video_display_height);
                this.progressText.setText(KeyboardUtil.formatDuration(params));
                this.progressIcon.setBackgroundResource(R.drawable.vivospace_video_display_rewind);
            }
            this.loadingPanel.setLayoutParams(params2);
        } else {
            this.loadingPanel.setVisibility(View.GONE);
        }

        // Showing the panel hides the play button. Hiding it brings the play button back with the
        // icon for the current play state.
        if (show) {
            if (this.playButton.getVisibility() == View.VISIBLE) {
                this.playButton.setVisibility(View.GONE);
                setControlVisibility(View.GONE);
            }
        } else if (this.player != null && hasPlayer()) {
            this.playButton.setVisibility(View.VISIBLE);
            setControlVisibility(View.VISIBLE);
            updateLockIcon(!isPlaying());
        }
    }

    /**
     * 0 without a usable player; otherwise the player's value, which callers compare with -1.
     */
    public final int getDurationValue() {
        if (this.player == null || !hasPlayer()) {
            return 0;
        }
        return (int) this.player.getDuration();
    }

    public final void showActivityBanner(BannerPlayerManager.BannerVideoInfo info) {
        View view = findViewById(R.id.media_video_activity_banner);
        // putVideoInfo hands the video title in first, where the info keeps it as its url.
        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            view.setVisibility(View.VISIBLE);
            updateOverlayLayout();
            ((TextView) view.findViewById(R.id.media_video_banner_link)).setText(info.getUrl());
            ((TextView) view.findViewById(R.id.media_video_banner_cover)).setText(info.getCoverUrl());
            // The info is kept as the banner's tag, next to the click listener built for this
            // view.
            view.setTag(info);
            view.setOnClickListener(new BannerClickListener(this));
        } else {
            view.setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.media_video_banner_link)).setText("");
            updateOverlayLayout();
        }
    }

    /**
     * Registers the screen-off, connectivity and battery receivers once, starts the clock, re-adds
     * the vcard listener under TAG, and marks the view attached after 500 ms.
     */
    @Override
    protected final void onAttachedToWindow() {
        if (!this.receiversRegistered) {
            int version = Build.VERSION.SDK_INT;
            IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
            IntentFilter networkFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            // API 33 and higher registers through ReceiverRegistrar; older versions register
            // directly on the context.
            if (version >= 33) {
                ReceiverRegistrar.registerReceiver(getContext(), this.screenReceiver, screenFilter);
                ReceiverRegistrar.registerReceiver(getContext(), this.networkReceiver, networkFilter);
                ReceiverRegistrar.registerReceiver(getContext(), this.batteryReceiver, batteryFilter);
            } else {
                getContext().registerReceiver(this.screenReceiver, screenFilter);
                getContext().registerReceiver(this.networkReceiver, networkFilter);
                getContext().registerReceiver(this.batteryReceiver, batteryFilter);
            }

            this.receiversRegistered = true;
            // The first clock update runs at once and then repeats each second.
            this.handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
        }
        // Removing first keeps a single listener under TAG across repeated attaches.
        SpaceVcardUtils.getInstance().removeListener(TAG);
        SpaceVcardUtils.getInstance().addListener(new ViewTask(this), true);
        // Until this runs, NetworkChangeTask ignores connectivity changes.
        postDelayed(new Runnable() {
            @Override
            public final void run() {
                markAttached();
            }
        }, 500L);
        super.onAttachedToWindow();
    }

    /**
     * Click dispatch for the children wired in onFinishInflate. The two ad buttons set btnInfo,
     * which is opened after the switch.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public final void onClick(View v) {
        VideoConfigData.ButtonType btnInfo = null;
        switch (v.getId()) {
            // Passes the music stream's current volume to the player; nothing happens without a
            // player.
            case R.id.media_video_volume: {
                setControlVisibility(View.GONE);
                if (this.player == null) {
                    break;
                }
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                this.player.setVolume(volume);
                setControlVisibility(View.GONE);
                break;
            }

            // Only a visible guide reacts. The second tap hides it, shows the controller and
            // stores false under the guide key.
            case R.id.media_video_guide: {
                if (this.guideView.getVisibility() == View.VISIBLE) {
                    if (this.guideCount == 1) {
                        this.guideView.setVisibility(View.GONE);
                        this.guideCount = 0;
                        this.controller.showWithTimeout();
                        CachePreferences.getInstance().putBoolean("video_guide_value", false);
                    } else {
                        this.guideView.setBackgroundResource(R.drawable.vivospace_video_guide2);
                        this.guideCount++;
                    }
                }
                break;
            }

            case R.id.media_video_activity_button: {
                btnInfo = this.adHelper.getButton(true);
                break;
            }

            case R.id.media_video_activity_close: {
                this.activityLayout.setVisibility(View.GONE);
                this.adHelper.cancelFirstTimers();
                break;
            }

            // Locking hides the controller, and touches then only bring up the lock hint.
            // Unlocking shows the controller again.
            case R.id.media_video_lock: {
                if (this.locked) {
                    this.lockButton.setBackgroundResource(R.drawable.vivospace_video_lock);
                    this.locked = false;
                    VideoController videoController = this.controller;
                    if (videoController != null) {
                        videoController.showWithTimeout();
                    }
                } else {
                    this.lockButton.setBackgroundResource(R.drawable.vivospace_video_unlock);
                    this.locked = true;
                    VideoController videoController = this.controller;
                    if (videoController != null) {
                        videoController.hide();
                    }
                }
                break;
            }

            // State 1 accepts mobile data and resumes or prepares. State 2 opens network settings.
            // The state returns to 0 in every case.
            case R.id.media_video_vcard_icon: {
                int i = this.bannerState;
                if (i == 1) {
                    this.errorPanel.setVisibility(View.GONE);
                    if (hasPlayer()) {
                        this.controller.requestPlayPause();
                    } else {
                        this.replayView.setVisibility(View.VISIBLE);
                        prepare();
                    }
                } else if (i == 2) {
                    NetConnectUtil.openNetworkSettings(getContext());
                }
                this.bannerState = 0;
                break;
            }

            // Opens the vcard entrance page, only while the entrance is shown and isVcardUser is
            // false, and only when an entrance URL is stored.
            case R.id.media_video_vcard_check: {
                if (SpaceVcardUtils.getInstance().isVcardShowEntrance() && !SpaceVcardUtils.getInstance().isVcardUser()) {
                    LogUtils.info(TAG, "open vcard service");
                    String url = VcardPreferences.getInstance().getEntranceUrl();
                    if (!TextUtils.isEmpty(url)) {
                        String vcardUrl = SpaceVcardUtils.getInstance().buildVcardUrl(url, "2");
                        CommonStartHelper.startWebPage(getContext(), vcardUrl);
                    }
                }
                break;
            }

            // The controller is created only in onPrepared, so without it nothing has played yet.
            // The texture is shown and a prepare starts.
            case R.id.media_video_play: {
                if (this.controller != null) {
                    this.controller.requestPlayPause();
                } else {
                    if (this.textureView.getVisibility() != View.VISIBLE) {
                        this.textureView.setVisibility(View.VISIBLE);
                    }
                    this.replayView.setVisibility(View.VISIBLE);
                    prepare();
                }
                break;
            }

            case R.id.media_video_pause: {
                this.pauseView.setVisibility(View.GONE);
                pausePlayback();
                break;
            }

            case R.id.media_video_appoint_button: {
                btnInfo = this.adHelper.getButton(false);
                break;
            }

            case R.id.media_video_appoint_close: {
                this.appointLayout.setVisibility(View.GONE);
                this.adHelper.cancelSecondTimers();
                break;
            }

            case R.id.media_video_share: {
                share();
                break;
            }

            // Full screen only: releases the player and shows a view inside the enclosing
            // BannerVideoView. A wrong grandparent type is swallowed.
            case R.id.media_video_replay: {
                if (this.fullscreenMode) {
                    ViewGroup view = (ViewGroup) getParent();
                    if (view != null) {
                        BannerVideoView bannerVideoView;
                        try {
                            bannerVideoView = (BannerVideoView) (view).getParent();
                            if (bannerVideoView != null) {
                                releasePlayer();
                                bannerVideoView.findViewById(2131296679).setVisibility(View.VISIBLE);
                            }
                        } catch (Exception unused) {
                            // ignore
                        }
                    }
                }
                break;
            }

            // After the first play inline, back only forces portrait; otherwise it acts as the
            // activity's back press. Both casts need an Activity context.
            case R.id.media_video_back: {
                if (!this.firstPlay && !this.fullscreenMode) {
                    ((Activity) getContext()).setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    ((Activity) getContext()).onBackPressed();
                }
                break;
            }

            // Tapping the resume overlay toggles the controller. When locked it shows the lock
            // button and only hides the controller.
            case R.id.media_video_resume: {
                if (!this.locked) {
                    if (this.controller.isShowing()) {
                        this.controller.hide();
                    } else {
                        this.controller.showWithTimeout();
                    }
                } else {
                    this.lockButton.setVisibility(View.VISIBLE);
                    if (this.controller.isShowing()) {
                        this.controller.hide();
                    }
                }
                this.playButton.setVisibility(View.GONE);
                setControlVisibility(View.GONE);
                break;
            }

            // forwardText's id: toggles play and pause and hides the resume overlay.
            case 2131301150: {
                this.controller.requestPlayPause();
                this.resumeView.setVisibility(View.GONE);
                break;
            }

            // speedText's id opens the share dialog.
            case 2131301151: {
                share();
                break;
            }

            default:
                break;
        }

        // A link that parseUrl2 handles ends here. Otherwise jump type 1 opens a web page, 2 goes
        // through startWebPageIfUrl, and other types are logged.
        if (btnInfo != null) {
            if (CommonStartHelper.parseUrl2(getContext(), btnInfo.getLink(), false)) {
                return;
            }
            if (btnInfo.getJumpType() == 1) {
                CommonStartHelper.startWebPage(getContext(), btnInfo.getLink());
            } else if (btnInfo.getJumpType() == 2) {
                CommonStartHelper.startWebPageIfUrl(getContext(), btnInfo.getLink(), false);
            } else {
                LogUtils.error(TAG, "JumpType unknow " + btnInfo.getJumpType());
            }
        }
    }

    /**
     * Resizes the forward and speed drawables only when the screen type has changed since the last
     * check.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int navState = ScreenSizeUtil.getScreenTypeOrSmall(this.appContext, true);
        if (cachedNavState != navState) {
            cachedNavState = navState;
            adjustDrawableBounds(forwardText);
            adjustDrawableBounds(speedText);
        }
    }

    /**
     * Undoes the registration made on attach and stops the clock. It clears attached and cancels a
     * pending removeViewRunnable.
     */
    @Override
    protected final void onDetachedFromWindow() {
        if (this.receiversRegistered) {
            getContext().unregisterReceiver(this.screenReceiver);
            getContext().unregisterReceiver(this.networkReceiver);
            getContext().unregisterReceiver(this.batteryReceiver);
            this.receiversRegistered = false;
            this.handler.removeMessages(MSG_UPDATE_CLOCK);
        }
        this.attached = false;
        removeCallbacks(this.removeViewRunnable);
        SpaceVcardUtils.getInstance().removeListener(TAG);
        super.onDetachedFromWindow();
    }

    /**
     * Binds every child view and wires click and surface listeners, then fits the network badge,
     * notch layout and drawable sizes. Other methods use these fields without null checks, so they
     * expect inflation to be complete.
     */
    @Override
    protected final void onFinishInflate() {
        this.container = findViewById(2131299813);
        this.topShadow = findViewById(R.id.media_video_top_shadow);
        this.bottomBar = findViewById(R.id.media_video_bottom_bar);
        this.sidePanel = findViewById(R.id.media_video_side_panel);
        this.topBar = findViewById(androidx.media.R.id.title);
        this.tipView = findViewById(R.id.media_video_tip);
        this.shareButton = findViewById(R.id.media_video_share);
        this.shareButton.setOnClickListener(this);
        this.videoName = findViewById(com.vivo.ic.dm.R.id.video_name);
        this.backButton = findViewById(R.id.media_video_back);
        this.backButton.setImageResource(BackIconResolver.getWhiteBackIcon());
        this.backButton.setOnClickListener(this);
        // One-shot layout listener: if the back button overlaps the display cutout, its left
        // margin becomes the dp25 dimen. The listener then removes itself.
        this.backButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                if (appContext != null && (appContext instanceof Activity) && NotchUtil.overlapsDisplayCutout((Activity) appContext, backButton)) {
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
                    p.setMargins(appContext.getResources().getDimensionPixelOffset(R.dimen.dp25), p.topMargin, p.rightMargin, p.bottomMargin);
                }
                backButton.removeOnLayoutChangeListener(this);
            }
        });
        this.timeText = findViewById(R.id.media_video_time);
        this.batteryImage = findViewById(R.id.media_video_battery);
        this.lockButton = findViewById(R.id.media_video_lock);
        this.lockButton.setOnClickListener(this);
        this.coverImage = findViewById(R.id.media_video_cover);
        this.playButton = findViewById(R.id.media_video_play);
        this.playButton.setOnClickListener(this);
        this.playButton.setShadowEnabled(true);
        this.volumeButton = findViewById(R.id.media_video_volume);
        this.volumeButton.setOnClickListener(this);
        this.networkIcon = findViewById(R.id.media_video_network);
        this.dataIcon = findViewById(R.id.media_video_data_icon);
        this.loadingPanel = findViewById(R.id.media_video_loading);
        this.progressIcon = this.loadingPanel.findViewById(R.id.media_video_progress_icon);
        this.progressText = this.loadingPanel.findViewById(R.id.media_video_progress_text);
        this.pauseView = findViewById(R.id.media_video_pause);
        this.subtitle = findViewById(R.id.media_video_subtitle);
        this.textureView = findViewById(R.id.media_video_texture);
        this.textureView.setSurfaceTextureListener(this);
        this.guideView = findViewById(R.id.media_video_guide);
        this.frameCapture = findViewById(R.id.media_video_frame_capture);
        this.errorPanel = findViewById(R.id.media_video_error_panel);
        this.errorPanel.findViewById(R.id.media_video_vcard_icon).setOnClickListener(this);
        this.errorPanel.findViewById(R.id.media_video_vcard_check).setOnClickListener(this);
        this.replayView = findViewById(R.id.media_video_replay);
        this.replayView.setOnClickListener(this);
        this.vcardText = findViewById(R.id.media_video_vcard_text);
        this.vcardIcon = findViewById(R.id.media_video_vcard_icon);
        this.vcardCheck = findViewById(R.id.media_video_vcard_check);
        this.vcardCheck.setBackgroundResource(R.drawable.vivospace_net_mobole_free_bg);
        this.guideView.setOnClickListener(this);
        this.resumeView = findViewById(R.id.media_video_resume);
        this.resumeView.setOnClickListener(this);
        this.forwardText = findViewById(2131301150);
        this.forwardText.setOnClickListener(this);
        this.speedText = findViewById(2131301151);
        this.speedText.setOnClickListener(this);
        this.activityButton = findViewById(R.id.media_video_activity_button);
        this.appointButton = findViewById(R.id.media_video_appoint_button);
        this.activityClose = findViewById(R.id.media_video_activity_close);
        this.appointClose = findViewById(R.id.media_video_appoint_close);
        this.activityLayout = findViewById(R.id.media_video_activity_layout);
        this.appointLayout = findViewById(R.id.media_video_appoint_layout);
        this.activityButton.setOnClickListener(this);
        this.appointButton.setOnClickListener(this);
        this.activityClose.setOnClickListener(this);
        this.appointClose.setOnClickListener(this);
        this.pauseView.setOnClickListener(this);
        updateNetworkIcon();
        adjustTitleLayout();
        adjustDrawableBounds(this.forwardText);
        adjustDrawableBounds(this.speedText);
        super.onFinishInflate();
    }

    /**
     * A texture cached at the last destroy is put back, so the existing Surface and player keep
     * drawing. Otherwise a new Surface is made and handed to any player.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        LogUtils.debug(TAG, "onSurfaceTextureAvailable");
        if (this.cachedSurfaceTexture != null) {
            this.textureView.setSurfaceTexture(this.cachedSurfaceTexture);
        } else {
            this.surface = new Surface(surfaceTexture);
            UnitedPlayer player = this.player;
            if (player != null) {
                player.setSurface(this.surface);
            }
        }

        this.topBar.setVisibility(View.VISIBLE);
        updateOverlayLayout();
        // Coming back paused shows the play button. Inline shows the controls, while full screen
        // hides the top bar and keeps the player paused. A usable player seeks back to the saved
        // position.
        if (this.pendingResume) {
            this.playButton.setVisibility(View.VISIBLE);
            setControlVisibility(View.VISIBLE);
            if (!this.fullscreenMode) {
                showControls();
            } else {
                this.topBar.setVisibility(View.GONE);
                ContentPlayer player = this.player;
                if (player != null) {
                    player.pause();
                }
            }
            if (hasPlayer()) {
                this.player.seekTo(this.seekPosition);
            }
        } else {
            // Otherwise playback starts through resumeVideo, unless the resume overlay is up or
            // the video has completed (state 5).
            if (this.resumeView.getVisibility() != View.VISIBLE && this.playState != 5) {
                resumeVideo();
            }
        }

        if (this.locked) {
            VideoController videoController = this.controller;
            if (videoController != null) {
                videoController.hide();
            }
            this.topBar.setVisibility(View.GONE);
        }

        // Consumed here, so the next surface starts normally.
        this.pendingResume = false;
    }

    /**
     * If onPause has not already run, it pauses or releases as onPause does. It then saves the
     * position, stops the stall check and keeps the texture for the next
     * onSurfaceTextureAvailable.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        LogUtils.info(TAG, "onSurfaceTextureDestroyed " + this.frameBitmap);
        if (!this.paused) {
            if (this.playState == 4 && this.errorPanel.getVisibility() != View.VISIBLE && !this.pendingFinish) {
                this.pendingResume = true;
            }
            if (this.playState == -1 || this.replayView.getVisibility() == View.VISIBLE) {
                releasePlayer();
            } else {
                pausePlayback();
            }
        }

        if (hasPlayer()) {
            this.seekPosition = (int) this.player.getCurrentPosition();
        }
        this.paused = false;
        this.handler.removeCallbacks(this.progressRunnable);
        this.cachedSurfaceTexture = surfaceTexture;
        // Returns false for the non-null texture just stored, so the TextureView does not release
        // it and the next available call can reattach it.
        return this.cachedSurfaceTexture == null;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public final int getContainerWidth() {
        return this.container.getWidth();
    }

    /**
     * Reads the video size now and computes the fit on a posted runnable, so the view's measured
     * size is read later on the view's thread.
     */
    public final void updateVideoSize() {
        UnitedPlayer player = this.player;
        if (player == null) {
            return;
        }

        int videoWidth = player.getVideoWidth();
        int videoHeight = this.player.getVideoHeight();
        postDelayed(new Runnable() {
            @Override
            public final void run() {
                int maxWidth = getMeasuredWidth();
                int maxHeight = getMeasuredHeight();

                // fit the video into the view while keeping its aspect ratio
                if (videoHeight * maxWidth > videoWidth * maxHeight) {
                    // Video taller than the view: a 1080x1920 video in a 1080x600 view fills the
                    // height 600 and gets width 600*1080/1920 = 337.
                    frameHeight = maxHeight;
                    frameWidth = frameHeight * videoWidth / videoHeight;
                } else if (videoHeight * maxWidth < videoWidth * maxHeight) {
                    // Video wider than the view: a 1920x1080 video in a 1080x1920 view fills the
                    // width 1080 and gets height 1080*1080/1920 = 607.
                    frameWidth = maxWidth;
                    frameHeight = frameWidth * videoHeight / videoWidth;
                } else {
                    // Same aspect ratio, or a 0x0 video where both products are 0, fills the whole
                    // view.
                    frameWidth = maxWidth;
                    frameHeight = maxHeight;
                }

                StringBuilder c = new StringBuilder("onVideoSizeChanged:").append(videoWidth).append(",")
                        .append(videoHeight).append(",");
                c.append(maxWidth);
                c.append(",");
                c.append(maxHeight);
                c.append(",");
                c.append(frameWidth);
                c.append(",");
                c.append(frameHeight);
                LogUtils.info(TAG, c.toString());
                applyFrameSize();
            }
        }, 0L);
    }

    /**
     * Applies the fitted size to the texture and redraws.
     */
    private void applyFrameSize() {
        ViewGroup.LayoutParams layoutParams = this.textureView.getLayoutParams();
        layoutParams.width = this.frameWidth;
        layoutParams.height = this.frameHeight;
        this.textureView.setLayoutParams(layoutParams);
        this.textureView.invalidate();
    }

    /**
     * Acts only while a player is usable. It leaves playback running but hides the controller,
     * shows the play icon and removes touch handling from the texture.
     */
    public final void stopPlayback() {
        if (hasPlayer()) {
            VideoController videoController = this.controller;
            if (videoController != null) {
                videoController.cancelHide();
                this.controller.hide();
            }
            this.playButton.setVisibility(View.VISIBLE);
            setControlVisibility(View.VISIBLE);
            this.textureView.setOnTouchListener(null);
            updateLockIcon(true);
        }
    }

    /**
     * Sets the cover image size and the top name's text size from the banner dimens.
     */
    public final void resizeNotchViews() {
        TextView s_video_top_name = findViewById(R.id.media_video_top_name);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.coverImage.getLayoutParams();
        Resources res = this.resources;
        layoutParams.width = res.getDimensionPixelOffset(R.dimen.banner_video_logo_width);
        layoutParams.height = res.getDimensionPixelOffset(R.dimen.banner_video_logo_height);
        this.coverImage.setLayoutParams(layoutParams);
        s_video_top_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (float) res.getDimensionPixelOffset(R.dimen.banner_video_tips_text_size));
    }

    /**
     * Must run before touches reach the texture. It creates the gesture listener and detector and
     * picks the container the controller attaches to, a different one in full-screen mode. A move
     * in full screen is consumed without reaching the detector.
     */
    public final void attachActivity(Activity activity) {
        this.gestureListener = new VideoGestureListener(this, activity);
        this.fullscreenParent = activity.findViewById(2131298323);
        if (this.fullscreenMode) {
            this.fullscreenParent = activity.findViewById(2131299813);
        }
        this.gestureDetector = new GestureDetector(activity, this.gestureListener);
        this.textureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if (isOverlayShowing()) {
                    return true;
                } else {
                    if (locked) {
                        if (lockButton.getVisibility() == View.GONE) {
                            showLockHint();
                        }
                        return true;
                    } else {
                        int action = event.getAction();
                        if (action != 1) {
                            if (action == 2 && fullscreenMode) {
                                return true;
                            }
                        } else {
                            gestureListener.finishGesture();
                        }
                        return gestureDetector.onTouchEvent(event);
                    }
                }
            }
        });
    }

    /**
     * Applies the vcard free-data state to the top name, data icon and subtitle, then sets the
     * play or pause icon.
     */
    public final void refreshButtons() {
        TextView topNameView = this.findViewById(R.id.media_video_top_name);
        if (topNameView != null) {
            if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                topNameView.setText(this.getResources().getText(2131825295));
            } else {
                topNameView.setText(this.getResources().getText(2131825294));
            }
        }
        if (this.dataIcon != null) {
            if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                this.dataIcon.setVisibility(View.VISIBLE);
            } else {
                this.dataIcon.setVisibility(View.GONE);
            }
        }
        if (this.subtitle != null) {
            if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                this.subtitle.setText(this.getResources().getText(2131825295));
            } else {
                this.subtitle.setText(this.getResources().getText(2131825697));
            }
        }
        this.updateLockIcon(!this.isPlaying());
    }

    /**
     * Builds the controller once, on the first onPrepared, with a PlayerBridge over this view.
     * Compact mode follows chromeHidden as it is at that moment.
     */
    public final void initController() {
        if (controller != null) {
            return;
        }

        controller = new VideoController(getContext(), this.useNewNavHeight);
        controller.setPlayer(new PlayerBridge() {
            @Override
            public final SpaceContentVideoView getVideoView() {
                return SpaceContentVideoView.this;
            }

            @Override
            public final void startPlayback() {
                SpaceContentVideoView.this.startPlayback();
            }

            @Override
            public final void seekTo(int position) {
                seekTo2(position);
            }

            @Override
            public final int getCurrentPosition() {
                return SpaceContentVideoView.this.getCurrentPosition();
            }

            @Override
            public final int getDurationValue() {
                return SpaceContentVideoView.this.getDurationValue();
            }

            @Override
            public final int getBufferPercent() {
                return SpaceContentVideoView.this.getBufferPercent();
            }

            /**
             * The controller's pause: playback pauses and the pause state shows at once.
             */
            @Override
            public final void pausePlayback() {
                SpaceContentVideoView.this.pausePlayback();
                // Reposting with no delay runs the stall check at once, which hides the buffering
                // view now that isPlaying is false.
                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(progressRunnable, 0L);

                // With noNavBar, the controller bar goes away and the large play button is shown
                // instead.
                if (noNavBar && controller != null) {
                    controller.cancelHide();
                    controller.hide();
                    playButton.setVisibility(View.VISIBLE);
                    setControlVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void setControllerVisible(boolean visible) {
                // Full screen always counts as not portrait for the padding below.
                boolean isPortrait;
                if (!fullscreenMode) {
                    isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                } else {
                    isPortrait = false;
                }

                if (visible) {
                    setViewsVisibility(View.VISIBLE);
                    updateOverlayLayout();
                    if (!fullscreenMode) {
                        lockButton.setVisibility(View.VISIBLE);

                        // Only when loadNavigationBarState reports a navigation bar. The decor's
                        // system UI flags are set from navVisible, with other flags for a foldable
                        // whose nav is hidden, and then the paddings are fitted.
                        if (NavigationUtils.loadNavigationBarState(getContext())) {
                            if (!navVisible && SystemInfoUtils.isFoldableDevice()) {
                                Activity activity = (Activity) getContext();
                                boolean showNav = navVisible;

                                if (activity != null) {
                                    View decorView = null;
                                    Window window = activity.getWindow();
                                    if (window != null) {
                                        decorView = window.getDecorView();
                                    }

                                    if (decorView != null) {
                                        decorView.setSystemUiVisibility(!showNav ? 1280 : 3840);
                                    }
                                }
                            } else {
                                Activity activity = (Activity) getContext();
                                boolean showNav = navVisible;

                                if (activity != null) {
                                    View decorView = null;
                                    Window window = activity.getWindow();
                                    if (window != null) {
                                        decorView = window.getDecorView();
                                    }

                                    if (decorView != null) {
                                        decorView.setSystemUiVisibility(!showNav ? 2304 : 3840);
                                    }
                                }
                            }
                            adjustFullscreenPadding(isPortrait);
                            LogUtils.debug(TAG, "activity video, landspace, show vitural navigation bar, set padding");
                        }
                    } else {
                        // Full screen drops all padding on the top bar and controller.
                        topBar.setPadding(0, 0, 0, 0);
                        controller.setPadding(0, 0, 0, 0);
                        LogUtils.debug(TAG, "banner video, set padding 0");
                    }
                } else {
                    // Hiding clears the bars, lock and play buttons. Inline with a navigation bar,
                    // it also switches the system UI to full screen and refits the padding.
                    setViewsVisibility(View.GONE);
                    lockButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    setControlVisibility(View.GONE);
                    if (NavigationUtils.loadNavigationBarState(getContext()) && !fullscreenMode) {
                        NavigationUtils.setSystemUiFullScreen((Activity) getContext(), navVisible);
                        adjustFullscreenPadding(isPortrait);
                        LogUtils.debug(TAG, "banner video, vertical, set padding 0");
                    }
                }

                // While locked, each show or hide also flashes the lock hint.
                if (locked) {
                    showLockHint();
                }
            }
        });
        controller.setCompactMode(this.chromeHidden);
    }

    /**
     * True while the mobile-data or no-network prompt is shown; taps then go to the prompt.
     */
    public final boolean isBannerMode() {
        return this.bannerState != 0;
    }

    public final boolean isBannerFlag() {
        return this.fullscreenMode;
    }

    /**
     * States -1, 0 and 1 mean error, no player and preparing. Only later states allow calls on the
     * player.
     */
    public final boolean hasPlayer() {
        if (this.player != null && this.playState != -1 && this.playState != 0 && this.playState != 1) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isReplayVisible() {
        return this.replayView.getVisibility() == View.VISIBLE;
    }

    /**
     * True while any of the four covering views is visible. Touches and toggleControls are then
     * ignored.
     */
    private boolean isOverlayShowing() {
        return this.errorPanel.getVisibility() == View.VISIBLE
                || this.pauseView.getVisibility() == View.VISIBLE
                || this.replayView.getVisibility() == View.VISIBLE
                || this.resumeView.getVisibility() == View.VISIBLE;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean isErrorVisible() {
        return this.errorPanel.getVisibility() == View.VISIBLE;
    }

    public final boolean isPlaying() {
        return this.player != null && hasPlayer() && this.player.isPlaying();
    }

    /**
     * Pads the top bar and controller by the navigation bar on the side it occupies, moves the
     * lock button past the notch or bar, and lifts the controller in portrait.
     */
    private void adjustFullscreenPadding(boolean isPortrait) {
        LogUtils.debug(TAG, "controlFitSpecialScreen mUseNewNavHeight = " + this.useNewNavHeight);
        Context context = getContext();
        int navBarHeight = this.useNewNavHeight
                ? NavigationUtils.getNavigationBarSpace(context)
                : NavigationUtils.getNavigationBarHeight(context);
        // Portrait needs no side padding; landscape uses the bar height.
        int padding = isPortrait ? 0 : navBarHeight;
        if (context instanceof Activity) {
            FrameLayout.LayoutParams params_t = (FrameLayout.LayoutParams) this.lockButton.getLayoutParams();
            int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
            Resources res = this.resources;
            int margin;
            switch (rotation) {
                // ROTATION_0 and ROTATION_180 keep the base lock margin, and ROTATION_90 adds the
                // ear height. Both pad on the right in the shared step below.
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    margin = 0;
                    break;

                case Surface.ROTATION_90:
                    margin = NotchUtil.getEarHeight(context);
                    break;

                // ROTATION_270 pads on the left and adds the bar height to the lock margin.
                case Surface.ROTATION_270:
                    this.topBar.setPadding(padding, 0, 0, 0);
                    this.controller.setPadding(padding, 0, 0, 0);
                    params_t.leftMargin = res.getDimensionPixelOffset(2131165537) + navBarHeight;
                    this.lockButton.setLayoutParams(params_t);
                    margin = -1;
                    break;

                default:
                    margin = -1;
                    break;
            }

            // -1 marks rotations that were already handled or need no change
            if (margin != -1) {
                this.topBar.setPadding(0, 0, padding, 0);
                this.controller.setPadding(0, 0, padding, 0);
                params_t.leftMargin = res.getDimensionPixelOffset(2131165537) + margin;
                this.lockButton.setLayoutParams(params_t);
            }
        } else {
            this.topBar.setPadding(0, 0, padding, 0);
            this.controller.setPadding(0, 0, padding, 0);
        }

        ViewGroup.LayoutParams layoutParams = this.controller.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            // Portrait lifts the controller above the navigation bar. For example, a 120 px bar
            // and a 40 px dimen give 80 px, and new-nav mode clamps a negative result to 0 where
            // the old mode does not. Landscape uses 0.
            if (this.useNewNavHeight) {
                params.bottomMargin = isPortrait
                        ? Math.max(0, navBarHeight - this.getResources().getDimensionPixelOffset(2131165924))
                        : 0;
            } else {
                params.bottomMargin = isPortrait
                        ? navBarHeight - this.getResources().getDimensionPixelOffset(R.dimen.video_control_view_space_with_navi)
                        : 0;
            }
        }
    }

    /**
     * Any loss of focus mutes the player and a gain restores full volume. Both need audioManager,
     * which requestAudioFocus2 sets on the first prepare.
     */
    public static void handleAudioFocus(SpaceContentVideoView view, int focus_change) {
        switch (focus_change) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (view.audioManager != null && view.player != null) {
                    view.player.setVolume(0.0f);
                }
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                if (view.audioManager != null && view.player != null) {
                    view.player.setVolume(1.0f);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Inline only: shows the lock button and hides it 6 seconds later. Each call restarts that
     * timer.
     */
    private void showLockHint() {
        if (!this.fullscreenMode) {
            this.lockButton.setVisibility(View.VISIBLE);
            Handler handler = this.handler;
            handler.removeMessages(MSG_HIDE_LOCK_HINT);
            handler.sendEmptyMessageDelayed(MSG_HIDE_LOCK_HINT, 6000L);
        }
    }

    /**
     * Fetches the audio manager and requests focus only on the first call. Later starts request
     * focus in startPlayback.
     */
    private void requestAudioFocus2() {
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 2);
        }
    }

    private void markAttached() {
        this.attached = true;
    }

    /**
     * Told of the player's state for the banner that shows it; each call carries whether the
     * player is in full screen.
     */
    public interface PlaybackListener {
        /** Playback started (or restarted after prepare). */
        void onPlayFinished(boolean fullscreen);

        /**
         * Sent from ContentPlayer.pause, including the pause inside releasePlayer.
         */
        void onPlayPaused(boolean fullscreen);

        /** Playback completed: the banner may bring its cover back. */
        void scheduleCoverShow(boolean fullscreen);
    }

    /**
     * Package-level accessors through which NetworkChangeReceiver and NetworkChangeTask read and
     * change this view's private state.
     */
    static Handler getHandler(SpaceContentVideoView view) {
        return view.handler;
    }

    static boolean isAttached(SpaceContentVideoView v) {
        return v.attached;
    }

    static boolean isFullscreenMode(SpaceContentVideoView v) {
        return v.fullscreenMode;
    }

    public final boolean isFullscreenMode() {
        return fullscreenMode;
    }

    public final View getResumeView() {
        return resumeView;
    }

    public final ViewGroup getBottomBar() {
        return bottomBar;
    }

    /**
     * True until the first play, after which the back button no longer asks for portrait.
     */
    public final boolean isFirstPlay() {
        return firstPlay;
    }

    static boolean isTransparentNav(SpaceContentVideoView view) {
        return view.noNavBar;
    }

    static boolean isAdMode(SpaceContentVideoView view) {
        return view.adMode;
    }

    static String getVideoId(SpaceContentVideoView v) {
        return v.videoId;
    }

    static Surface getSurface(SpaceContentVideoView v) {
        return v.surface;
    }

    static ImageView getNetworkIcon(SpaceContentVideoView v) {
        return v.networkIcon;
    }

    static ImageView getVcardIcon(SpaceContentVideoView v) {
        return v.vcardIcon;
    }

    static ImageView getVcardCheck(SpaceContentVideoView v) {
        return v.vcardCheck;
    }

    static TextView getVcardText(SpaceContentVideoView v) {
        return v.vcardText;
    }

    static View getErrorPanel(SpaceContentVideoView view) {
        return view.errorPanel;
    }

    static FaceTextView getPlayButton(SpaceContentVideoView view) {
        return view.playButton;
    }

    static View getReplayView(SpaceContentVideoView view) {
        return view.replayView;
    }

    static View getPauseView(SpaceContentVideoView view) {
        return view.pauseView;
    }

    static RelativeLayout getTopBar(SpaceContentVideoView v) {
        return v.topBar;
    }

    static VideoController getController(SpaceContentVideoView v) {
        return v.controller;
    }

    static void updateLayout(SpaceContentVideoView view) {
        view.updateOverlayLayout();
    }

    static int getBannerState(SpaceContentVideoView v) {
        return v.bannerState;
    }

    /**
     * NetworkChangeTask writes 1 or 2 here, and onClick resets it to 0 after the icon is tapped.
     */
    static void setBannerState(SpaceContentVideoView v, int s) {
        v.bannerState = s;
    }
}
