/*
 * Runnable that acts on a target and an extra argument according to kind. Kind 0 makes a
 * MultiInstanceInvalidationClient's tracker notify observers of the table names held in extra. Any
 * other kind sets the icon margins of a live-photo cover in an ImagePreviewFragment's player from
 * the view size in extra.
 */
package androidx.room;

import com.vivo.space.imagepicker.picker.fragments.ImagePreviewFragment;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.lib.videoplayer.VideoPlayerController;

import imagepicker.preview.LivePhotoCoverView;

// Posted task; kind picks the action that runs on target with extra.
public final class f_2 implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Unlike the two-field tasks, the arguments come in the order kind, target, extra.
     */
    public f_2(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((MultiInstanceInvalidationClient)this.target).getInvalidationTracker().notifyObserversByTableNames((String[])this.extra);
                break;
            }
            default: {
                // Each step of the chain may come back empty: no player, no controller, or a
                // controller that is not a LivePhotoCoverView. Any of these ends the run with no
                // effect.
                final VideoPlayer videoPlayer = ImagePreviewFragment.getVideoPlayer((ImagePreviewFragment)this.target);
                VideoPlayerController controller;
                if (videoPlayer != null) {
                    controller = videoPlayer.getController();
                }
                else {
                    controller = null;
                }
                LivePhotoCoverView livePhotoCoverView;
                if (controller instanceof LivePhotoCoverView) {
                    livePhotoCoverView = (LivePhotoCoverView)controller;
                } else {
                    livePhotoCoverView = null;
                }
                if (livePhotoCoverView != null) {
                    // Extra is cast only after a cover view is found, so in the skipped cases it
                    // may hold any type without failing.
                    final ImagePreviewFragment.ClickCallBack clickCallBack = (ImagePreviewFragment.ClickCallBack)this.extra;
                    livePhotoCoverView.setIconMargins(clickCallBack.getViewWidth(), clickCallBack.getViewHeight());
                }
                break;
            }
        }
    }
}
