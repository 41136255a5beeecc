/*
 * Runnable whose index picks between setting up the views of the person post search page (index 0)
 * and requesting the tab list of a classify fragment (any other index), with the target cast to
 * match.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.shop.classify.ClassifyFragment;

public final class DispatchRunnable implements Runnable {
    public final int index;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.index) {
            case 0:
                ForumPersonPostSearchActivity.setupViews((ForumPersonPostSearchActivity) obj);
                break;
            default:
                ClassifyFragment.requestTabList((ClassifyFragment) obj);
                break;
        }
    }
}
