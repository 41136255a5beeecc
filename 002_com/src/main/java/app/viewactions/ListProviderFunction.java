/*
 * Produces, on each invoke, an object chosen by kind: an arrow view from an after-sale holder, a
 * LinearLayoutManager for a message activity, or the clone app name text view of a locate item.
 * Kind 3 gives a value built from a w1_2 instance, and any other kind a new scroll listener bound
 * to a home toolbar. Each invoke builds or looks up its object anew; nothing is cached here.
 */
package app.viewactions;

import com.vivo.space.service.R;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.branotro.ui.widget.BranotroHomeToolBar;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.message.NormalMessageDetailActivity;
import com.vivo.space.service.ui.viewholder.ServiceAfterSaleViewHolder;
import com.vivo.space.service.widget.customservice.LocateAppItemView;

import serialization.w1_2;
import serialization.x1_2;

import kotlin.jvm.functions.Function0;

public final class ListProviderFunction implements Function0 {

    public final int kind;
    public final Object target;

    public ListProviderFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object t = this.target;

        switch (this.kind) {
            case 0:
                ServiceAfterSaleViewHolder holder = (ServiceAfterSaleViewHolder) t;
                return ServiceAfterSaleViewHolder.findItemArrow(holder);

            case 1:
                NormalMessageDetailActivity activity = (NormalMessageDetailActivity) t;
                return new LinearLayoutManager(activity);

            case 2:
                LocateAppItemView locateItem = (LocateAppItemView) t;
                int viewId = R.id.locate_clone_app_name;
                return (SpaceTextView) locateItem.findViewById(viewId);

            case 3:
                w1_2 descriptor = (w1_2) t;
                // Passes the descriptor together with its own l() result.
                return x1_2.a(descriptor, descriptor.l());

            default:
                // An inner-class instance, so the listener holds a reference to the toolbar it was
                // created from.
                return ((BranotroHomeToolBar) t).new OnHomeScrollListener();
        }
    }
}
