package org.libpag;

import android.content.Context;

/**
 * The PAG view's animator with its native clock left out (see PAGPlayer): it keeps the values the
 * view sets and runs no frames. Only the members the library's views call on the way the tests go.
 */
class PAGAnimator {

    interface Listener {
        void onAnimationStart(PAGAnimator animator);

        void onAnimationEnd(PAGAnimator animator);

        void onAnimationCancel(PAGAnimator animator);

        void onAnimationRepeat(PAGAnimator animator);

        void onAnimationUpdate(PAGAnimator animator);
    }

    private long duration;
    private int repeatCount;
    private double progress;
    private boolean running;

    static PAGAnimator a(Context context, Listener listener) {
        return listener == null ? null : new PAGAnimator();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int repeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public double progress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts: nothing is drawn. */
    public void a() {
        running = true;
    }

    public void cancel() {
        running = false;
    }

    public void update() {
    }
}
