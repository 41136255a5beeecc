/*
 * Forwards a network-error message from FileIoUtil to the address view of the presenter owning the
 * observer; errorType is ignored.
 */
package app.branotro.presenter;

import callbacks.ErrorListener;

final class TimeListErrorCallback implements ErrorListener {

    private final TimeListObserver observer;

    TimeListErrorCallback(TimeListObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onError(int errorType, String errorMessage) {
        observer.presenter.getAddressView().showErrorMessage(errorMessage);
    }
}
