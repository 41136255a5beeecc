package androidx.room;

import com.vivo.push.PushPreLoad;
import com.vivo.space.widget.newproduct.immersive.widget.MultiApertureRollView;
import com.vivo.tipshelper.ui.TipsJumperActivity;

// Posted task; kind picks the action that runs on target.
public final class a_2 implements Runnable {

    public final int kind;

    public final Object target;

    /**
     * Nothing is checked when the task is built; a target of the wrong type for its kind throws
     * ClassCastException only inside run().
     */
    public a_2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 1 or 2 runs the TipsJumperActivity call, so an unmatched kind
        // never fails here.
        switch (this.kind) {
            case 1: {
                PushPreLoad.loadH5Page((String)this.target);
                return;
            }
            case 2: {
                MultiApertureRollView.launchRendering((MultiApertureRollView)this.target);
                return;
            }
            default: {
                ((TipsJumperActivity)this.target).onLoadSuccess();
            }
        }
    }
}
