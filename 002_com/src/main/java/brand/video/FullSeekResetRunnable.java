/*
 * Posted 2 seconds after a full-screen seek release; clears fullSeeking so later progress changes
 * remove the thumb.
 */
package brand.video;

public final class FullSeekResetRunnable implements Runnable {
    public final FullSeekBarListener seekListener;

    public FullSeekResetRunnable(FullSeekBarListener seekListener) {
        this.seekListener = seekListener;
    }

    @Override
    public void run() {
        BrandDynamicVideoController.setFullSeeking(seekListener.controller, false);
    }
}
