/*
 * Routes one view click to one of four handlers chosen by the kind fixed at construction, and
 * casts the shared host to the type that kind needs.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.utils.LivePhotoPreviewCover;
import com.vivo.space.live.fragment.ShoppingBagFragment;
import com.vivo.space.service.settings.InformationCollectedDetailActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick, and the host must have the matching type.
     */
    public final int kind;
    public final Object host;

    public ActionClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object host = this.host;
        switch (kind) {
            case 0:
                PostDetailOperationTopActivity.onOperationClick((PostDetailOperationTopActivity) host);
                return;
            case 1:
                LivePhotoPreviewCover.onCoverClick((LivePhotoPreviewCover) host);
                return;
            case 2:
                ShoppingBagFragment.onBagClick((ShoppingBagFragment) host);
                return;
            // Any kind other than 0, 1 or 2 lands here, so the host must then be an
            // InformationCollectedDetailActivity or the cast throws ClassCastException; kind 7,
            // for example, closes that activity.
            default:
                ((InformationCollectedDetailActivity) host).finish();
                return;
        }
    }
}
