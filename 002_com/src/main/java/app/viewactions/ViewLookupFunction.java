/*
 * Returns, on each invoke, a view chosen by kind: the sub-service item of an after-sale holder or
 * the manual arrow image inside a bottom sheet's content layout. Any kind other than 0 and 1
 * returns the message container of a message detail activity. Only the holder branch goes through
 * a static helper; the other two call findViewById, which gives null when the id is absent.
 */
package app.viewactions;

import android.widget.ImageView;

import com.vivo.space.R;
import com.vivo.space.branotro.activity.BranotroDetailBottomSheetDialog;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.message.NormalMessageDetailActivity;
import com.vivo.space.service.ui.viewholder.ServiceAfterSaleViewHolder;

import kotlin.jvm.functions.Function0;

public final class ViewLookupFunction implements Function0 {

    public final int kind;
    public final Object target;

    public ViewLookupFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object t = this.target;

        switch (this.kind) {
            case 0:
                ServiceAfterSaleViewHolder holder = (ServiceAfterSaleViewHolder) t;
                return ServiceAfterSaleViewHolder.findSubServiceItem(holder);

            case 1:
                BranotroDetailBottomSheetDialog dialog = (BranotroDetailBottomSheetDialog) t;
                android.view.View contentLayout = dialog.getContentLayout();
                return (ImageView) contentLayout.findViewById(com.vivo.space.branotro.R.id.detail_sub_branotro_manual_arrow_iv);

            default:
                NormalMessageDetailActivity activity = (NormalMessageDetailActivity) t;
                return (SpaceRelativeLayout) activity.findViewById(R.id.rl_message_container);
        }
    }
}
