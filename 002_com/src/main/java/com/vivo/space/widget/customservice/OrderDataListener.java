package com.vivo.space.widget.customservice;

import com.vivo.space.jsonparser.customservice.ShopOrder;
import com.vivo.space.res.LoadState;
import com.vivo.space.service.customservice.ResultCallback;

import java.util.ArrayList;

/**
 * Answers of the order loads of a {@link BottomSimpleView}: onResult when the orders are there (the
 * panel reads them from the controller), onStart when the load failed, onFinish when the account
 * must sign in again.
 */
class OrderDataListener implements ResultCallback {
    final BottomSimpleView view;

    OrderDataListener(BottomSimpleView view) {
        this.view = view;
    }

    /** The orders this load brought: the whole order list. */
    ArrayList readOrders() {
        return view.service.getOrders();
    }

    @Override
    public void onResult(Object obj) {
        ArrayList orders = readOrders();
        if (orders == null || orders.isEmpty()) {
            view.updateLoadState(LoadState.EMPTY, null);
            return;
        }
        view.updateLoadState(LoadState.SUCCESS, null);
        // The panel shows at most two orders; the second row hides when there is only one.
        view.firstOrder = (ShopOrder) orders.get(0);
        view.firstCommodityView.bindOrder(view.firstOrder, null);
        if (orders.size() > 1) {
            view.secondOrder = (ShopOrder) orders.get(1);
            view.secondCommodityView.bindOrder(view.secondOrder, null);
            view.secondCommodityView.setVisibility(android.view.View.VISIBLE);
        } else {
            view.secondOrder = null;
            view.secondCommodityView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onStart() {
        view.updateLoadState(LoadState.FAILED, null);
    }

    @Override
    public void onFinish() {
        view.updateLoadState(LoadState.FAILED,
                view.context.getString(com.vivo.space.lib.R.string.space_lib_please_re_login));
    }
}
