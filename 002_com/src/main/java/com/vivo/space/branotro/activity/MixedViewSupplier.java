/*
 * Backs deferred work for five unrelated screens with one Function0 and picks that work by type on
 * each invoke. Cases 1 and 2 call static helpers on the target class instead of finding a view, so
 * what they return depends wholly on those helpers.
 */
package com.vivo.space.branotro.activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.R;
import com.vivo.space.forum.activity.fragment.PersonalPostFragment;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.message.NormalMessageDetailActivity;
import com.vivo.space.service.widget.customservice.LocateAppItemView;
import com.vivo.space.widget.newproduct.live.NewProductLiveHorWithProductLayout;

import kotlin.jvm.functions.Function0;

/**
 * Returns a view, or whatever the called helper returns. Type 0 expects an
 * BranotroDetailBottomSheetDialog, 1 a PersonalPostFragment, 2 a NormalMessageDetailActivity, 3 a
 * NewProductLiveHorWithProductLayout and any other value a LocateAppItemView. A mismatched target
 * throws ClassCastException.
 */
public final class MixedViewSupplier implements Function0 {

    public final int type;

    /**
     * Typed Object, so any target is accepted at construction, and a mismatch shows up only when
     * invoke casts it.
     */
    public final Object target;

    public MixedViewSupplier(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The help-contact text view is found through the dialog's getLayout(), which must
                // return non-null when this runs.
                return (SpaceTextView) ((BranotroDetailBottomSheetDialog) this.target).getLayout().findViewById(com.vivo.space.branotro.R.id.detail_help_contact);
            case 1:
                // Whatever lazyInit returns is passed back as is, so the result of this case need
                // not be a view.
                return PersonalPostFragment.lazyInit((PersonalPostFragment) this.target);
            case 2:
                return NormalMessageDetailActivity.createAdapter((NormalMessageDetailActivity) this.target);
            case 3:
                // DetailLabelViewSupplier looks up the same id name on the no-product layout; each
                // lookup searches only its own target's tree.
                return (SpaceConstraintLayout) ((NewProductLiveHorWithProductLayout) this.target).findViewById(R.id.new_product_hor_no_product_cloudGift_divide);
            default:
                // The clone-app container id comes from the service module's R class, not from the
                // app R import used by case 3.
                return (ConstraintLayout) ((LocateAppItemView) this.target).findViewById(com.vivo.space.service.R.id.layout_locate_app_clone);
        }
    }
}
