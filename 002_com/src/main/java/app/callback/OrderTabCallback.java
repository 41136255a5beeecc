/*
 * On an error callback, passes only the message to OrderTabFragmnet.showToast for the stored
 * fragment; the error code is not passed on.
 */
package app.callback;

import com.vivo.space.service.widget.OrderTabFragmnet;

import callbacks.ErrorListener;

public final class OrderTabCallback implements ErrorListener {
    public final OrderTabFragmnet tabFragment;

    public OrderTabCallback(OrderTabFragmnet tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        OrderTabFragmnet.showToast(tabFragment, errorMessage);
    }
}
