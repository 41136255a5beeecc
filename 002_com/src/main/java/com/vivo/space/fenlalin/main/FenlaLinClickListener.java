/*
 * Routes a view click to a handler chosen by an integer fixed at construction, casting the stored
 * target to whatever type that branch needs. Types 0, 1 and 3 forward to a FenlaLinActivity,
 * PostDetailOperationTopActivity or ShoppingBagFragment handler, and type 2 ignores the click.
 * Every other value treats the target as a Context, runs MemoryCleaner.clear on it and then
 * reports the click.
 */
package com.vivo.space.fenlalin.main;

import com.vivo.space.alsavex.R;
import android.content.Context;
import android.view.View;

import com.vivo.space.fenlalin.utils.MemoryCleaner;
import com.vivo.space.forum.activity.PostDetailOperationTopActivity;
import com.vivo.space.live.fragment.ShoppingBagFragment;

import fenlalin.FenlaLinReportHelper;
import app.dimen.ResourceUtils;
import app.threading.AppThreadPool;

public final class FenlaLinClickListener implements View.OnClickListener {
    // Selects which click handler this listener dispatches to
    public final int type;
    /**
     * Held as Object and cast per branch, so a target whose class does not match the type code
     * throws ClassCastException only when the view is clicked.
     */
    public final Object target;

    public FenlaLinClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((FenlaLinActivity) this.target).onBackPressedForTitle();
                return;
            case 1:
                PostDetailOperationTopActivity.onTopActionClick((PostDetailOperationTopActivity) this.target);
                return;
            case 2:
                return;
            case 3:
                ShoppingBagFragment.onBagClick((ShoppingBagFragment) this.target);
                return;
            default:
                Context context = (Context) this.target;
                // On the main thread the clear is handed to the app thread pool so the click does
                // not block the UI; on any other thread it runs inline.
                if (MemoryCleaner.isMainThread()) {
                    AppThreadPool.getInstance().execute(() -> MemoryCleaner.clear(context));
                } else {
                    MemoryCleaner.clear(context);
                }
                // The report is sent without waiting, so when the clear was pooled it can be sent
                // before the clear finishes.
                FenlaLinReportHelper.reportDynamicModuleClick(ResourceUtils.getString2(R.string.space_hardware_power_ranking_check_title), "", ResourceUtils.getString2(R.string.space_hardware_dynamic_check_go_clear));
                return;
        }
    }
}
