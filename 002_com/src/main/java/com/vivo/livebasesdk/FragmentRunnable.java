/*
 * When run, calls LiveBaseVideoDetailFragment.retryPlayOnError on the fragment held by the given
 * Holder, so the retry can be passed wherever a Runnable is accepted.
 */
package com.vivo.livebasesdk;

public final class FragmentRunnable implements Runnable {
    public final LiveBaseVideoDetailFragment.Holder holder;

    public FragmentRunnable(LiveBaseVideoDetailFragment.Holder holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveBaseVideoDetailFragment.Holder holder = this.holder;
        LiveBaseVideoDetailFragment.retryPlayOnError(holder.fragment);
    }
}
