/*
 * Runnable that performs one of three actions on its stored target, chosen by kind. Kind 0 runs
 * the MultiInstanceInvalidationClient set-up runnable, kind 1 passes a View to BottomAppBar.a, and
 * any other kind calls ShopRankingProductViewHolder.runPostedTask.
 */
package androidx.room;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.vivo.space.shop.classify.viewholder.ShopRankingProductViewHolder;

// Posted task; kind picks the action that runs on target.
public final class e_2 implements Runnable {

    public final int kind;

    public final Object target;

    public e_2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Unmatched kinds, negatives included, reach the default branch, so target must then be a
        // ShopRankingProductViewHolder.
        switch (this.kind) {
            case 0: {
                ((MultiInstanceInvalidationClient)this.target).getSetUpRunnable().run();
                return;
            }
            case 1: {
                BottomAppBar.a((View)this.target);
                return;
            }
            default: {
                ShopRankingProductViewHolder.runPostedTask((ShopRankingProductViewHolder)this.target);
            }
        }
    }
}
