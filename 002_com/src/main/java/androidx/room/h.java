/*
 * Runnable with two actions on one target. Kind 0 passes a QueryInterceptorDatabase to its static
 * p method, and every other kind calls PlayController.runPendingTask on the target.
 */
package androidx.room;

import com.vivo.dynamiceffect.playcontroller.PlayController;

// Posted task; kind picks the action that runs on target.
public final class h implements Runnable {
    public final int kind;

    public final Object target;

    public h(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 0 matches exactly; negatives also take the PlayController path.
        switch (this.kind) {
            case 0: {
                QueryInterceptorDatabase.p((QueryInterceptorDatabase)this.target);
                break;
            }
            default: {
                PlayController.runPendingTask((PlayController)this.target);
                break;
            }
        }
    }
}
