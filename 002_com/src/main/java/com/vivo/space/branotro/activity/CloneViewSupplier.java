/*
 * Holds a target and a selector so that a single view lookup can wait until invoke runs. Nothing
 * is cached, so each invoke repeats the search. The result is cast to the concrete widget class,
 * so a view that has the id but is of another class throws ClassCastException.
 */
package com.vivo.space.branotro.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.widget.customservice.LocateAppItemView;
import com.vivo.space.ui.third.ThirdPhoneTokenActivity;
import com.vivo.space.widget.newproduct.NewProductView2;
import com.vivo.space.widget.newproduct.live.NewProductLiveHorWithProductLayout;

import kotlin.jvm.functions.Function0;

/**
 * Lazily finds one view. Type 0 expects an BranotroDetailBottomSheetDialog, 1 a
 * ThirdPhoneTokenActivity, 2 a NewProductLiveHorWithProductLayout and any other value a
 * LocateAppItemView. A mismatched target throws ClassCastException, and an id that is not present
 * yields null.
 */
public final class CloneViewSupplier implements Function0 {

    public final int type;

    /**
     * Activity and View both implement KeyEvent.Callback, which lets this one field hold the
     * activity and view targets that the branches cast to.
     */
    public final KeyEvent.Callback target;

    public CloneViewSupplier(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The dialog's views are reached through getLayout(), which must be non-null when
                // invoke runs, or the lookup throws NullPointerException.
                return (SpaceTextView) ((BranotroDetailBottomSheetDialog) this.target).getLayout().findViewById(com.vivo.space.branotro.R.id.detail_sub_branotro_tip);
            case 1:
                return (TextView) ((ThirdPhoneTokenActivity) this.target).findViewById(R.id.third_phone_title);
            case 2:
                return (NewProductView2) ((NewProductLiveHorWithProductLayout) this.target).findViewById(R.id.new_product_hor_no_product_ad_product);
            default:
                // This id comes from the service module's R class, while cases 1 and 2 use the app
                // R import; each id is looked up only inside its own target's view tree.
                return (SpaceImageView) ((LocateAppItemView) this.target).findViewById(com.vivo.space.service.R.id.locate_clone_app_icon);
        }
    }
}
