/*
 * Playback overlay for the video confirm page, with a loading layer and a network-error layer.
 * Buffering and screen mode callbacks switch between the two layers based on network state,
 * pausing playback when the error layer appears. The play icon in the error layer opens network
 * settings and clears both layers through PlayRetryClickListener. One-time hint toasts are gated
 * by static flags in ConfirmHintFlags.
 */
package forum.video.confirm;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.dimen.ResourceUtils;
import com.vivo.space.forum.activity.ForumVideoConfirmActivity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.videoplayer.VideoPlayerController;

public final class ForumVideoConfirmController extends VideoPlayerController {
    private final ViewGroup loadingLayout;
    private final ViewGroup netErrorLayout;

    public ForumVideoConfirmController(ForumVideoConfirmActivity activity)
    {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.space_forum_video_confirm_controller_layout, this, true);
        // The play icon inside the error layer serves as the retry control.
        View view = (ImageView)findViewById(R.id.play_in_net_err);
        netErrorLayout = (ViewGroup)findViewById(R.id.net_error_layout);
        loadingLayout = (ViewGroup)findViewById(R.id.loading);
        view.setOnClickListener(new PlayRetryClickListener(activity, this));
    }

    /**
     * Hides loading before showing the error so both layers are never visible together, then
     * pauses the player.
     */
    private void showNetError()
    {
        loadingLayout.setVisibility(8);
        netErrorLayout.setVisibility(0);
        player.pause3();
    }

    /**
     * Clears both layers; PlayRetryClickListener calls this after opening the network settings.
     */
    @Override
    protected final void onPrepareView() 
    {
        loadingLayout.setVisibility(8);
        netErrorLayout.setVisibility(8);
    }

    @Override
    protected final void updateProgress2() 
    {
    }

    @Override
    public final void onBufferingChanged(int i)
    {
        ViewGroup viewgroup = loadingLayout;
        switch (i)
        {
        // If playback has already stopped, the error layer takes over. If it is still playing,
        // only a toast appears and the loading layer is hidden, so playback can continue from what
        // is buffered.
        case -1:
            if (!player.isPlaying())
            {
                showNetError();
            } else
            {
                viewgroup.setVisibility(8);
                ForumExtend.showToast(null, ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_un_connect));
            }
            return;
        case 2:
        case 4:
            // Cases 2 and 4 (mobile network) lift the player's buffer suspension before clearing overlays.
            player.resumeBuffering();
            netErrorLayout.setVisibility(8);
            viewgroup.setVisibility(8);
            // Each hint toast shows only while its flag is false, and the flag is set right after.
            // Because the flags are static, the hint does not repeat for later instances that see
            // the same flag.
            if (!ConfirmHintFlags.flowHintShown)
            {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_video_confirm_flow_hint));
                ConfirmHintFlags.flowHintShown = true;
            }
            return;
        case 3:
            netErrorLayout.setVisibility(8);
            viewgroup.setVisibility(8);
            if (!ConfirmHintFlags.playHintShown)
            {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_video_preview_vcard_play_hint));
                ConfirmHintFlags.playHintShown = true;
            }
            return;
        default:
            return;
        }
    }

    @Override
    protected final void onBrightnessGestureEnd()
    {
    }

    @Override
    public final void onPlayStateChanged2(int i)
    {
    }

    @Override
    protected final void onScreenModeChanged(int i)
    {
        ViewGroup viewgroup = netErrorLayout;
        ViewGroup viewgroup1 = loadingLayout;
        switch (i)
        {
        case -1:
        case 4:
            // Values -1 and 4 resume playback unless getNetworkType returns -1, in which case the
            // error layer is shown instead.
            if (getNetworkType() == -1)
            {
                showNetError();
                return;
            } else
            {
                player.continuePlaying();
                return;
            }
        case 1:
            viewgroup.setVisibility(8);
            viewgroup1.setVisibility(0);
            return;
        case 3:
            // Value 3 makes the player background transparent and clears both layers.
            player.setTransparentBackground();
            viewgroup1.setVisibility(8);
            viewgroup.setVisibility(8);
            return;
        // Values 5 and 6 show the loading layer unless getNetworkType returns -1, in which case
        // the error layer is shown.
        case 5:
        case 6:
            if (getNetworkType() == -1)
            {
                showNetError();
                return;
            } else
            {
                viewgroup1.setVisibility(0);
                return;
            }
        default:
            return;
        }
    }

    @Override
    protected final void onTapped()
    {
    }

    @Override
    protected final void onVolumeGestureEnd()
    {
    }
}
