/*
 * Returns, on each invoke, a view or value picked by kind: the product title from an after-sale
 * holder, a sub-code layout inside a bottom sheet's content, or a loading image in a message
 * activity. Any other kind returns the result of w1_2.j on the target. Lookups go through
 * findViewById each time, so a missing id yields null rather than an exception.
 */
package app.viewactions;

import android.widget.ImageView;

import com.vivo.space.R;
import com.vivo.space.branotro.activity.BranotroDetailBottomSheetDialog;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.message.NormalMessageDetailActivity;
import com.vivo.space.service.ui.viewholder.ServiceAfterSaleViewHolder;

import serialization.w1_2;

import kotlin.jvm.functions.Function0;

public final class ServiceViewFunction implements Function0 {

    public final int kind;
    public final Object target;

    public ServiceViewFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object t = this.target;

        switch (this.kind) {
            case 0:
                ServiceAfterSaleViewHolder holder = (ServiceAfterSaleViewHolder) t;
                return ServiceAfterSaleViewHolder.findProductTitle(holder);

            case 1:
                BranotroDetailBottomSheetDialog dialog = (BranotroDetailBottomSheetDialog) t;
                android.view.View contentLayout = dialog.getContentLayout();
                // The id comes from the branotro R class, while case 2 uses the app one.
                return (SpaceConstraintLayout) contentLayout.findViewById(com.vivo.space.branotro.R.id.detail_sub_code_show_layout);

            case 2:
                NormalMessageDetailActivity activity = (NormalMessageDetailActivity) t;
                return (ImageView) activity.findViewById(R.id.iv_queue_loading_check);

            default:
                return w1_2.j((w1_2) t);
        }
    }
}
