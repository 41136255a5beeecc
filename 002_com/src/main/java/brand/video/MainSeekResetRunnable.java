/*
 * Posted 2 seconds after a small-screen seek release; clears mainSeeking so later progress changes
 * remove the thumb.
 */
package brand.video;

public final class MainSeekResetRunnable implements Runnable {
    public final MainSeekBarListener seekListener;

    public MainSeekResetRunnable(MainSeekBarListener seekListener) {
        this.seekListener = seekListener;
    }

    @Override
    public void run() {
        BrandDynamicVideoController.setMainSeeking(seekListener.controller, false);
    }
}
