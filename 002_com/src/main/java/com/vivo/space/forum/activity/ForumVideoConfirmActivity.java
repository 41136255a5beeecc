/*
 * Full-screen preview of a video for a forum post. It plays the intent's video path on loop and
 * wires up back and delete buttons. It also builds a delete confirmation dialog with a confirm
 * listener and a no-op exit listener. Playback follows the lifecycle: it pauses in onPause,
 * continues in onResume and is released in onDestroy, where the dialog is also dismissed.
 */
package com.vivo.space.forum.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.device.StatusBarUtils;
import app.ui.DialogUtils;
import forum.video.confirm.ForumVideoConfirmController;

public class ForumVideoConfirmActivity extends ForumBaseActivity {
    /**
     * Created once at the end of the dialog setup in onCreate and dismissed in onDestroy.
     */
    com.torviria.widget.dialog.u_2 confirmDialog;
    VideoPlayer videoPlayer;
    public static final int DEFAULT_VALUE = 0;

    private String videoPath;

    @Override
    protected final void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_activity_video_confirm);
        StatusBarUtils.setImmersionStatusBar2(this, false);
        // The path must be present, because it is used below through startsWith with no null
        // check.
        videoPath = getIntent().getStringExtra("FORUM_VIDEO_PATH");
        getIntent().getLongExtra("FORUM_VIDEO_SIZE", DEFAULT_VALUE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoPlayer = findViewById(R.id.video_player);

        // Both button dispatchers are created with kind 0, taken from DEFAULT_VALUE.
        findViewById(R.id.back_img_left).setOnClickListener(
                new ForumNavClickDispatcher(this, DEFAULT_VALUE));
        findViewById(R.id.delete_video).setOnClickListener(new ForumShowClickDispatcher(this, DEFAULT_VALUE));

        videoPlayer.enableLooping();
        videoPlayer.disableNoisyPause();
        videoPlayer.setUrl(videoPath);
        // Paths that start with http get the confirm controller. Any other path gets the player
        // listener, which receives this activity as both of its arguments.
        if (videoPath.startsWith("http")) {
            videoPlayer.setController2(new ForumVideoConfirmController(this));
        } else {
            videoPlayer.setController2(new ForumVideoConfirmPlayerListener(this, this));
        }
        // The player is initialized only after looping, noisy-pause handling, the URL and the
        // controller are all set.
        videoPlayer.initMediaPlayer2();
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -3);
        builder.W(R.string.space_forum_detail_hint_delete_video);
        builder.S(R.string.space_forum_msg_delete, new ConfirmResultClickListener(this));
        builder.M(R.string.space_forum_exit, new ForumDismissNoOpListener());
        confirmDialog = builder.G_2();

        ViewGroup rootLayout = findViewById(R.id.root_layout);
        // The bottom insets listener is attached only when the layout contains a root_layout view.
        if (rootLayout != null) {
            BottomInsetsListener listener = new BottomInsetsListener(rootLayout);
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, listener);
        }
        // This window call runs only on Android 10 (API 29) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.preference.b_2.c(window);
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // videoPlayer may be null if findViewById found no player, so each lifecycle method checks
        // it before use.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        DialogUtils.dismissDialog2(confirmDialog);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause3();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.continuePlaying();
        }
    }
}
