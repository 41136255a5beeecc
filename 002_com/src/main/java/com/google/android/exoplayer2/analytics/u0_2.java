package com.google.android.exoplayer2.analytics;

import com.vivo.space.forum.session.RefreshHeaderView;

public final class u0_2 implements Runnable {

    public final int r;
    public final Object s;

    public u0_2(Object target, int type) {
        this.r = type;
        this.s = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Resets s as a RefreshHeaderView (its delayed reset); RefreshHeaderView posts it with type 1.
        ((RefreshHeaderView) s).resetState();
    }
}
