/*
 * One callback object serves three interfaces, and each method casts the shared target to a
 * different type. Values from accept go to SelectCommodityDialog as load-more errors, bottom-nav
 * heights go to ServiceFragment padding, and errors go to OrderTabFragmnet. The target must match
 * the interface method called, or the cast throws ClassCastException.
 */
package app.callback;

import com.vivo.space.service.ServiceFragment;
import com.vivo.space.service.widget.OrderTabFragmnet;

import app.customservice.SelectCommodityDialog;

import blur.navigation.BottomNavigationManager;

import callbacks.ErrorListener;

import app.util.function.ValueConsumer;

public final class ServiceCallbacks implements ErrorListener, ValueConsumer, BottomNavigationManager.BottomNavHeightCallback {
    public final Object target;

    public ServiceCallbacks(Object obj) {
        target = obj;
    }

    @Override
    public void accept(Object value) {

        SelectCommodityDialog.onLoadMoreError((SelectCommodityDialog) target, (Throwable) value);
    }

    @Override
    public void onHeightReady(int bottomNavHeight) {

        ServiceFragment.setBottomPadding((ServiceFragment) target, bottomNavHeight);

    }

    @Override
    public void onError(int errorCode, String errorMessage) {

        OrderTabFragmnet.showNetworkError((OrderTabFragmnet) target, errorMessage, errorCode);
    }
}
