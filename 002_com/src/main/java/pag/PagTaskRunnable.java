/*
 * A runnable whose action depends on its type. Type 0 shows the exit button of a PagLayout target,
 * and any other type starts room setup on a video detail fragment target.
 */
package pag;

import android.view.View;

import com.vivo.livebasesdk.LiveBaseVideoDetailFragment;
import com.vivo.space.widget.pag.PagLayout;

public final class PagTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The target must match the type, because run casts it without checking and a mismatch throws
     * ClassCastException.
     */
    public PagTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PagLayout.Companion.getExitButton((PagLayout) this.target).setVisibility(View.VISIBLE);
                return;
            default:
                LiveBaseVideoDetailFragment.tryInitRoom((LiveBaseVideoDetailFragment) this.target);
                return;
        }
    }
}
