/*
 * Playback overlay for the share-video confirm page. It inflates its layout into itself, wires the
 * full-screen, delete and back icons and the progress bar, and themes them by night mode and
 * device model. Progress flows from the player into the bar as a percentage through
 * updateProgress2. ProgressSeekListener drives the reverse path through the static accessors and
 * the seeking flag, and the progress timer is stopped while a drag is in progress. Screen mode
 * changes show or hide the center start icon and start or stop the timer, and taps pause or resume
 * playback. Orientation changes rearrange the blank view and the title bar background.
 */
package forum.video.confirm;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dimen.ResourceUtils;
import app.stats.BaseReporter;
import com.vivo.space.forum.activity.ForumShareVideoConfirmActivity;
import com.vivo.space.forum.session.SwitchClickListener;
import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayerController;
import com.vivo.space.service.utils.CtsCommonUtil;
import app.device.SystemInfoUtils;
import app.anim.BackIconResolver;
import player.PlayerContainer;

public final class ForumPostVideoConfirmController extends VideoPlayerController {
    /**
     * Only written on a foldable attach page, where updateFullScreenIcon sets it from the
     * half-screen status. toggleFullScreen reads it to pick the next orientation.
     */
    private boolean isFullScreen;
    /**
     * Host page, used as the Context for fold checks and orientation requests and handed to
     * ProgressSeekListener through getActivityContext.
     */
    private final ForumShareVideoConfirmActivity activity;
    private final ImageView backImageView;
    private final ImageView centerStartView;
    private final ImageView changeView;
    private final ImageView deleteView;
    private final TextView durationView;
    private final View titleBar;
    private final View blankView;
    /**
     * Second page reference, used for the delete dialog, the detail-delete check and finishing the
     * page on back.
     */
    private final ForumShareVideoConfirmActivity shareActivity;
    /**
     * Written by ProgressSeekListener through setSeeking when a drag starts. While it is true,
     * progress changes keep the bar selected and may show the thumb.
     */
    private boolean seeking;
    /**
     * Filled with a percentage of the duration by updateProgress2 and read back as one by
     * ProgressSeekListener to compute times and seek targets.
     */
    private final SeekBar progressBar;
    private final TextView positionView;
    private final TextView slashView;

    public ForumPostVideoConfirmController(ForumShareVideoConfirmActivity hostActivity, ForumShareVideoConfirmActivity confirmActivity)
    {
        super(hostActivity);
        shareActivity = confirmActivity;
        // attachToRoot is true, so the inflated views become children of this controller and
        // findViewById below can reach them.
        LayoutInflater.from(hostActivity).inflate(com.vivo.space.forum.R.layout.space_forum_post_video_confirm_controller_layout, this, true);
        activity = hostActivity;
        centerStartView = (ImageView)findViewById(com.vivo.space.forum.R.id.center_start_iv);
        changeView = (ImageView)findViewById(com.vivo.space.forum.R.id.change_iv);
        positionView = (TextView)findViewById(com.vivo.space.forum.R.id.update_pos_in_full_screen);
        durationView = (TextView)findViewById(com.vivo.space.forum.R.id.update_dur_in_full_screen);
        slashView = (TextView)findViewById(com.vivo.space.forum.R.id.update_slash_in_full_screen);
        deleteView = (ImageView)findViewById(com.vivo.space.forum.R.id.delete_video);
        // Must run after activity and changeView are assigned, because it reads both.
        updateFullScreenIcon();
        // The full-screen icon toggles full screen.
        changeView.setOnClickListener(view -> toggleFullScreen(this));
        progressBar = (SeekBar)findViewById(com.vivo.space.forum.R.id.progress_bar);
        // The bar starts without a thumb; ProgressSeekListener adds one only while the user drags.
        progressBar.setThumb(null);
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        titleBar = findViewById(com.vivo.space.forum.R.id.title_bar);
        backImageView = (ImageView)findViewById(com.vivo.space.forum.R.id.back_img_left);
        backImageView.setImageResource(BackIconResolver.getBackIcon());
        backImageView.setOnClickListener(new SwitchClickListener(this, 3));
        blankView = findViewById(com.vivo.space.forum.R.id.blank);
        // The delete icon opens the share page's delete dialog.
        deleteView.setOnClickListener(view -> confirmShare(this));
        // The delete icon is visible (0) only when the share page reports that it needs detail
        // delete; otherwise it is GONE (8).
        if (confirmActivity.isNeedDetailDelete())
        {
            deleteView.setVisibility(0);
        } else
        {
            deleteView.setVisibility(8);
        }
        // Runs last because it touches titleBar, deleteView, progressBar and backImageView, which
        // are all assigned above.
        updateTheme();
    }

    // On a foldable attach page the screen orientation is switched; otherwise the player's full screen mode.
    public static void toggleFullScreen(ForumPostVideoConfirmController controller)
    {
        // On the attach page the request uses ActivityInfo values. When isFullScreen is false it
        // asks for portrait (1), when true for landscape (0). The report carries isFullScreen as
        // it stood before the switch, since this method does not update it.
        ForumShareVideoConfirmActivity hostActivity = controller.activity;
        if (hostActivity != null && FoldScreenStatusUtils.isFoldShowAttachPage(hostActivity))
        {
            int orientation;
            if (!controller.isFullScreen)
            {
                orientation = 1;
            } else
            {
                orientation = 0;
            }
            controller.activity.setRequestedOrientation(orientation);
            BaseReporter.reportWebUrlClick("", "3", controller.isFullScreen);
            return;
        }
        // Off the attach page, or with no host, the player's own full screen mode is flipped
        // instead.
        if (controller.player.isFullScreen())
        {
            controller.player.exitFullScreen();
            return;
        } else
        {
            controller.player.enterFullScreen();
            return;
        }
    }

    public static void confirmShare(ForumPostVideoConfirmController controller)
    {
        controller.shareActivity.showDeleteDialog();
    }

    public static void onBackClick(ForumPostVideoConfirmController controller)
    {
        // Back first leaves the player's full screen. Only when the player is not in full screen
        // does it finish the share page.
        if (controller.player.isFullScreen())
        {
            controller.player.exitFullScreen();
            return;
        } else
        {
            controller.shareActivity.finish();
            return;
        }
    }

    public static final void onSeekStart(ForumPostVideoConfirmController controller)
    {
        // Stops the progress timer so that updateProgress2 does not move the bar under the user's
        // finger during a drag.
        controller.cancelUpdateProgressTimer2();
    }

    /**
     * This and the static accessors below expose private state to ProgressSeekListener, which
     * lives in the same package.
     */
    public static final Context getActivityContext(ForumPostVideoConfirmController controller)
    {
        return controller.activity;
    }

    public static final PlayerContainer getPlayer(ForumPostVideoConfirmController controller)
    {
        return controller.player;
    }

    public static final SeekBar getProgressBar(ForumPostVideoConfirmController controller)
    {
        return controller.progressBar;
    }

    public static final TextView getDurationView(ForumPostVideoConfirmController controller)
    {
        return controller.durationView;
    }

    public static final TextView getPositionView(ForumPostVideoConfirmController controller)
    {
        return controller.positionView;
    }

    public static final TextView getSlashView(ForumPostVideoConfirmController controller)
    {
        return controller.slashView;
    }

    /**
     * The position, slash and duration labels are put away; a drag of the progress bar shows them
     * again (ProgressSeekListener). 8 is GONE.
     */
    public final void hideTime()
    {
        positionView.setVisibility(8);
        durationView.setVisibility(8);
        slashView.setVisibility(8);
    }

    public static final boolean isSeeking(ForumPostVideoConfirmController controller)
    {
        return controller.seeking;
    }

    public static final void setSeeking(ForumPostVideoConfirmController controller, boolean flag)
    {
        controller.seeking = flag;
    }

    public static final void endSeek(ForumPostVideoConfirmController controller)
    {
        // Restarts the progress timer that onSeekStart stopped, after the seek has been issued.
        controller.startUpdateProgressTimer2();
    }

    /**
     * Off the attach page it always shows the plain full-screen icon and leaves isFullScreen
     * unchanged. On the attach page, isFullScreen takes the half-screen status: true shows the
     * full-screen icon and false shows the half-screen icon.
     */
    private void updateFullScreenIcon()
    {
        ForumShareVideoConfirmActivity hostActivity = activity;
        if (!FoldScreenStatusUtils.isFoldShowAttachPage(hostActivity))
        {
            changeView.setImageResource(com.vivo.space.forum.R.drawable.space_forum_share_video_preview_fullscreen);
            return;
        }
        isFullScreen = FoldScreenStatusUtils.isHalfScreenStatus(hostActivity);
        if (isFullScreen)
        {
            changeView.setImageResource(com.vivo.space.forum.R.drawable.space_forum_video_detail_full_screen_icon);
            return;
        } else
        {
            changeView.setImageResource(com.vivo.space.forum.R.drawable.space_forum_video_detail_half_screen_icon);
            return;
        }
    }

    /**
     * Only stops the progress timer; this controller has no loading or error overlays to reset.
     */
    @Override
    protected final void onPrepareView() 
    {
        cancelUpdateProgressTimer2();
    }

    @Override
    protected final void updateProgress2() 
    {
        // Skips the update when the duration is 0, which avoids dividing by zero, and when the
        // position is past the end. If the position is within 100 ms of the end it snaps to the
        // end: with a duration of 60000 and a position of 59950 the bar shows 100. Float division
        // then truncation turns 29999 out of 60000 into 49.
        long duration = player.getDuration();
        long position = player.getCurrentPosition2();
        if (duration != 0L && position <= duration)
        {
            int i;
            if (duration - position < 100L)
            {
                position = duration;
            }
            i = (int)(position * 100F / (float)duration);
            progressBar.setProgress(i);
        }
    }

    /**
     * Refreshes the full-screen icon first. Dark assets apply only when the context is non-null
     * and e_2.c(context) is true; that branch returns early so the light assets below do not
     * overwrite them. The back icon is re-read from BackIconResolver in both branches.
     */
    public final void updateTheme()
    {
        updateFullScreenIcon();
        Context context = getContext();
        View view = titleBar;
        ImageView imageview = deleteView;
        ProgressBar progressbar = progressBar;
        if (context != null)
        {
            int mode = LibExtendHelper.MODE_DEFAULT;
            if (androidx.collection.e_2.c(context))
            {
                imageview.setImageResource(com.vivo.space.forum.R.drawable.space_forum_activity_video_confirm_delete_dark);
                view.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.black));
                if (SystemInfoUtils.isIqooDeviceByModelName())
                {
                    progressbar.setProgressDrawable(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_iqoo_video_confirm_progressbar_night));
                    backImageView.setImageResource(BackIconResolver.getBackIcon());
                    return;
                } else
                {
                    progressbar.setProgressDrawable(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_video_confirm_progressbar_night));
                    backImageView.setImageResource(BackIconResolver.getBackIcon());
                    return;
                }
            }
        }
        imageview.setImageResource(com.vivo.space.forum.R.drawable.space_forum_activity_video_confirm_delete);
        view.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
        if (SystemInfoUtils.isIqooDeviceByModelName())
        {
            progressbar.setProgressDrawable(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_iqoo_video_confirm_progressbar));
        } else
        {
            progressbar.setProgressDrawable(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_video_confirm_progressbar));
        }
        backImageView.setImageResource(BackIconResolver.getBackIcon());
    }

    /**
     * This callback and the other empty overrides below mean this controller ignores buffering,
     * gesture and play state events.
     */
    @Override
    public final void onBufferingChanged(int i)
    {
    }

    @Override
    protected final void onBrightnessGestureEnd()
    {
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape the title bar turns
     * transparent and the blank view depends on the window. A freeform tablet window at level 2 or
     * above shows it transparent, while a lower level hides it. Otherwise the blank view is shown
     * only on a fold attach page. Any other orientation, or a null configuration, shows the blank
     * view and paints both views white.
     */
    @Override
    protected final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        LogUtils.debug("ForumPostVideoConfirmController", (new StringBuilder("onConfigurationChanged orientation:")).append(configuration != null ? Integer.valueOf(configuration.orientation) : null).toString());
        View view = titleBar;
        View view1 = blankView;
        if (configuration != null && configuration.orientation == 2)
        {
            if (SystemInfoUtils.isTabletDevice() && SystemInfoUtils.isInFreeFormByTaskInfo(getContext()))
            {
                int i = CtsCommonUtil.getVivoPadFreeFormLevel(getContext());
                androidx.constraintlayout.widget.b_2.b(i, "onConfigurationChanged level:", "ForumPostVideoConfirmController");
                if (i >= 2)
                {
                    view1.setVisibility(0);
                    view1.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.transparent));
                } else
                {
                    view1.setVisibility(8);
                    view1.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
                }
            } else
            {
                LogUtils.debug("ForumPostVideoConfirmController", "onConfigurationChanged gone");
                int j;
                if (!FoldScreenStatusUtils.isFoldShowAttachPage(activity))
                {
                    j = 8;
                } else
                {
                    j = 0;
                }
                view1.setVisibility(j);
                view1.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
            }
            view.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.transparent));
        } else
        {
            view1.setVisibility(0);
            view1.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
            view.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
        }
    }

    @Override
    public final void onPlayStateChanged2(int i)
    {
    }

    /**
     * Value -1 stops the progress timer and shows the start icon, and 4 shows it without touching
     * the timer. Value 3 starts the timer and hides the icon, while 1, 5 and 6 only hide it. Any
     * other value changes nothing.
     */
    @Override
    protected final void onScreenModeChanged(int i)
    {
        ImageView imageview = centerStartView;
        switch (i)
        {
        case -1:
            cancelUpdateProgressTimer2();
            imageview.setVisibility(0);
            return;
        case 1:
            imageview.setVisibility(8);
            return;
        case 3:
            startUpdateProgressTimer2();
            imageview.setVisibility(8);
            return;
        case 4:
            imageview.setVisibility(0);
            return;
        case 5:
        case 6:
            imageview.setVisibility(8);
            return;
        default:
            return;
        }
    }

    /**
     * A tap pauses playback if it is running and resumes it if it is paused; in any other state it
     * does nothing.
     */
    @Override
    protected final void onTapped()
    {
        if (player.isPlaying())
        {
            player.pause3();
            return;
        } else
        {
            if (player.isPaused())
            {
                player.continuePlaying();
                return;
            }
        }
    }

    @Override
    protected final void onVolumeGestureEnd()
    {
    }

}
