/*
 * Looks up one view when invoked, from a host chosen by kind. Kind 0 treats the host as the
 * message detail activity and finds its toolbar. Kind 1 treats it as the new-product container and
 * finds its small header. Any other value treats it as a multimedia item view and finds its image
 * cover background.
 */
package com.vivo.space.message;

import com.vivo.space.service.R;
import android.view.KeyEvent;

import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;
import com.vivo.space.widget.newproduct.middle.MiddleNewProductLargerContainer;

import kotlin.jvm.functions.Function0;

public final class DetailToolbarViewFinder implements Function0 {
    public final KeyEvent.Callback view;

    public final int kind;

    public DetailToolbarViewFinder(KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        KeyEvent.Callback callback = this.view;
        // Kind and host must agree: a host of another class throws ClassCastException at the cast.
        // The lookup runs on every call and returns null if the view is not yet inflated.
        switch (i) {
            case 0:
                int i10 = NormalMessageDetailActivity.STATIC_ZERO;
                return (SpaceVToolbar) ((NormalMessageDetailActivity) callback).findViewById(R.id.detail_toolbar);
            case 1:
                int i11 = MiddleNewProductLargerContainer.DEFAULT_FLAG;
                return (SpaceFrameLayout) ((MiddleNewProductLargerContainer) callback).findViewById(R.id.small_news_header);
            default:
                int i12 = MultiMediaItemView.DEFAULT_INT;
                return (SpaceImageView) ((MultiMediaItemView) callback).findViewById(R.id.iamge_cover_bg);
        }
    }
}
