/*
 * Receives the service time list from loadServiceTime's RxJava chain on the main scheduler and
 * passes it to the presenter's address view. A null response or null data shows a generic
 * server-exception string. An error is logged and handed to FileIoUtil together with a
 * TimeListErrorCallback, which displays the resulting message. onSubscribe and onComplete do
 * nothing.
 */
package app.branotro.presenter;

import androidx.preference.c_2;

import com.vivo.ic.BaseLib;
import com.vivo.space.lib.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.recycle.DateSlotResponse;

import app.util3.FileIoUtil;

final class TimeListObserver implements Observer {

    /**
     * Package-visible so TimeListErrorCallback can reach the view through it.
     */
    final RenewEvaluatePresenter presenter;

    TimeListObserver(RenewEvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable th) {
        StringBuilder sb = new StringBuilder("loadTimeList ex = ");
        c_2.d(sb, th, "EwRenewEvaluateResultPresenter");
        FileIoUtil.showNetExceptionMessage(new TimeListErrorCallback(this));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object obj) {
        DateSlotResponse dateSlotResponse = (DateSlotResponse) obj;
        if (dateSlotResponse == null || dateSlotResponse.getData() == null) {
            presenter.getAddressView().showErrorMessage(BaseLib.getContext().getString(R.string.space_lib_server_exception));
        } else {
            presenter.getAddressView().showAddressCallback(dateSlotResponse);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
