/*
 * Runnable that makes one of two static calls on target, chosen by kind: 0 calls
 * requestPermissionsSafely on a VPermissionProxyFragment, and any other value calls mediumToSmall
 * on a ForumVideoProgressView.
 */
package app.task;

import com.vivo.space.forum.layout.video.ForumVideoProgressView;
import com.vivo.space.lib.vpermission.core.fragment.VPermissionProxyFragment;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be the type that kind expects, or the cast throws ClassCastException when
        // run.
        switch (this.kind) {
            case 0:
                VPermissionProxyFragment.requestPermissionsSafely((VPermissionProxyFragment) this.target);
                return;
            default:
                ForumVideoProgressView.mediumToSmall((ForumVideoProgressView) this.target);
                return;
        }
    }
}
