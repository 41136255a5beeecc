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
        // Type 0 runs a_2.W on s; any other type resets s as a RefreshHeaderView (its delayed reset).
        switch (r) {
            case 0:
                a_2.W((a_2) s);
                return;
            default:
                ((RefreshHeaderView) s).resetState();
                return;
        }
    }
}
