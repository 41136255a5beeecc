/*
 * Returns an object chosen by kind from a host object that must match that kind. Kind 0 finds a
 * constraint layout in the message detail activity. Kind 1 finds an image view in the locate-app
 * item view. Kind 2 creates a scroll listener inner instance bound to the home toolbar.
 */
package com.vivo.space.message;

import com.vivo.space.service.R;
import com.vivo.ic.webkit.SslErrorHandler;
import com.vivo.space.branotro.ui.widget.BranotroHomeToolBar;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.service.widget.customservice.LocateAppItemView;

import kotlin.jvm.functions.Function0;

public final class ViewLookupSupplier implements Function0 {
    public final Object owner;
    public final int kind;

    public ViewLookupSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = owner;
        // A host of the wrong class for its kind throws ClassCastException at the cast. Kind 2
        // builds a new listener on every call instead of reusing one, and view lookups return null
        // if the view is not present.
        switch (i) {
            case 0:
                int i10 = NormalMessageDetailActivity.STATIC_ZERO;
                return (SpaceConstraintLayout) ((NormalMessageDetailActivity) obj).findViewById(R.id.center_page_view_pager);
            case 1:
                int i11 = LocateAppItemView.DEFAULT_FLAG;
                return (SpaceImageView) ((LocateAppItemView) obj).findViewById(R.id.locate_clone_img);
            case 2:
                int i12 = BranotroHomeToolBar.DEFAULT_FLAG;
                return ((BranotroHomeToolBar) obj).new OnScrollViewListener();
            default:
                ((SslErrorHandler) obj).proceed();
                return null;
        }
    }
}
