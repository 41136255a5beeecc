/*
 * Runnable that passes target and extra to a static call chosen by kind. Kind 0 gives a
 * QueryInterceptorDatabase and a String to QueryInterceptorDatabase.b, and any other kind gives
 * the two objects to DrmSessionEventListener.a_2.a.
 */
package androidx.room;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

// Posted task; kind picks the action that runs on target with extra.
public final class k_2 implements Runnable {
    public final int kind;

    public final Object target;

    public final Object extra;

    public k_2(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Both casts happen only inside the chosen branch, so the types of target and extra are
        // checked against that branch alone.
        switch (this.kind) {
            case 0: {
                QueryInterceptorDatabase.b((QueryInterceptorDatabase)this.target, (String)this.extra);
                break;
            }
            default: {
                DrmSessionEventListener.a_2.a((DrmSessionEventListener.a_2)this.target, (DrmSessionEventListener)this.extra);
                break;
            }
        }
    }
}
