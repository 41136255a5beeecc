/*
 * Returns, on each invoke, a view or value picked by kind: the see-all view of an after-sale
 * holder, a scope description text inside a bottom sheet's content layout, a loading tip text in a
 * message activity, or a locate app item's container. Any other kind returns the result of w1_2.i
 * on the target. Views are found by id on every call, so nothing is cached and a missing view
 * comes back as null.
 */
package app.viewactions;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.branotro.activity.BranotroDetailBottomSheetDialog;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.message.NormalMessageDetailActivity;
import com.vivo.space.service.ui.viewholder.ServiceAfterSaleViewHolder;
import com.vivo.space.service.widget.customservice.LocateAppItemView;

import serialization.w1_2;

import kotlin.jvm.functions.Function0;

public final class ViewFinderFunction implements Function0 {

    public final int kind;
    public final Object target;

    public ViewFinderFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object t = this.target;

        switch (this.kind) {
            case 0:
                ServiceAfterSaleViewHolder holder = (ServiceAfterSaleViewHolder) t;
                return ServiceAfterSaleViewHolder.findSeeAllView(holder);

            case 1:
                BranotroDetailBottomSheetDialog dialog = (BranotroDetailBottomSheetDialog) t;
                // getContentLayout must already return a view, that is, the dialog's content must
                // be inflated before case 1 is invoked.
                android.view.View contentLayout = dialog.getContentLayout();
                return (SpaceTextView) contentLayout.findViewById(com.vivo.space.branotro.R.id.detail_scope_sub_desc);

            case 2:
                NormalMessageDetailActivity activity = (NormalMessageDetailActivity) t;
                return (TextView) activity.findViewById(R.id.tv_queue_loading_tips);

            case 3:
                LocateAppItemView locateItem = (LocateAppItemView) t;
                // This id comes from the service module's R class, while case 1 uses the branotro
                // one and case 2 the app one.
                int viewId = com.vivo.space.service.R.id.locate_app_item_view;
                return (RelativeLayout) locateItem.findViewById(viewId);

            default:
                return w1_2.i((w1_2) t);
        }
    }
}
