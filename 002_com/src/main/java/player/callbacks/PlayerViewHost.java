/*
 * Declares what a host of the player UI must provide, namely source and title, binding the player
 * view, placing the detail view into a container, cover, controls, full screen and release.
 */
package player.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.playersdk.ui.VivoPlayerView;

/**
 * 链接播放UI
 */
public interface PlayerViewHost {

    void setSource(String path, VivoPlayerView playerView);

    void setTitle(String path);

    void bindPlayer(VivoPlayerView playerView);

    void attachView(View detailFragmentView, FrameLayout container);

    void release();

    VivoPlayerView getVivoPlayerView();

    void setCover(Drawable drawable);

    void setControlsVisible(int type, boolean visible);

    void setFullScreen(boolean isFullScreen);

    FrameLayout getContainerView();
}
