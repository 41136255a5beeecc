/*
 * Runs one deferred action chosen by type. 0 clears VAboutView's agreement text, 1 requests a
 * content layout on a ShareVideoFragment, and any other value applies a status bar color on a
 * NavViewTypeImp.
 */
package com.torviria.widget.about;

import com.vivo.space.forum.share.fragment.ShareVideoFragment;

import web.share.NavViewTypeImp;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // target is cast to the class for type, so a mismatched pair throws ClassCastException
        // when run.
        switch (this.type) {
            case 0:
                VAboutView.clearAgreementText((VAboutView) this.target);
                return;
            case 1:
                ShareVideoFragment.requestContentLayout((ShareVideoFragment) this.target);
                return;
            default:
                NavViewTypeImp.applyStatusBarColor((NavViewTypeImp) this.target);
                return;
        }
    }
}
