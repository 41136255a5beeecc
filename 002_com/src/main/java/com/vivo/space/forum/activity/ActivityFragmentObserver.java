/*
 * Lifecycle observer that routes each emitted value by type: type 0 passes an ActionDto like
 * result to ForumImagePreViewActivity, and every other type passes an Integer column count to
 * VpickShowPostDetailFragment.
 */
package com.vivo.space.forum.activity;

import androidx.lifecycle.Observer;

import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.ui.vpick.showpost.VpickShowPostDetailFragment;

public final class ActivityFragmentObserver implements Observer {
    public final int type;
    public final Object target;

    public ActivityFragmentObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            default:
                // The value is unboxed here, so this branch expects a non-null Integer.
                VpickShowPostDetailFragment.updateColumnCount((VpickShowPostDetailFragment) target, ((Integer) o).intValue());
                return;
            case 0:
                ForumImagePreViewActivity.handleLikeResult((ForumImagePreViewActivity) target, (ActionDto) o);
                return;
        }
    }
}
