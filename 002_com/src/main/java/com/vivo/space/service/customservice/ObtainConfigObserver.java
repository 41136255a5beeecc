/*
 * Handles the customer service config request. A successful response is turned into the activity's
 * share title, and then the media picker is shown. Failures and completion are only logged, so
 * this observer opens the picker only when a usable response arrives. Each subscription is
 * registered in the activity's disposable container.
 */
package com.vivo.space.service.customservice;

import androidx.annotation.NonNull;

import app.service2.ObjectResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.vivo.space.lib.utils.LogUtils;

/**
 * Observer for obtaining customer service config.
 */
final class ObtainConfigObserver implements Observer {
    private final CustomServiceActivity activity;

    ObtainConfigObserver(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        LogUtils.debug("CustomServiceActivity", "obtainServerConfig  onComplete()");
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.debug("CustomServiceActivity", "obtainServerConfig() onError");
    }

    @Override
    public void onNext(@NonNull Object response) {
        // Only a response with code 0 and non-null data is used; any other response is dropped
        // without logging.
        var objectResponse = (ObjectResponse) response;
        if (objectResponse != null && objectResponse.getCode() == 0
                && objectResponse.getData() != null) {
            String stringResponse = objectResponse.getData().toString();
            // The data's string form goes through addAllDistrict before it is stored as the share
            // title.
            String shareTitle = CustomServiceActivity.addAllDistrict(stringResponse);
            CustomServiceActivity.setShareTitle(activity, shareTitle);
            CustomServiceActivity.showMediaPickerFromOutside(activity);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // If getDisposables returns null, neither branch runs, so the subscription is neither
        // tracked nor disposed.
        LogUtils.debug("CustomServiceActivity", "reqManualQueue/onSubscribe: ");
        // The subscription is tracked only while the container is live. Once the container is
        // disposed, the subscription is disposed at once instead of being added.
        if (CustomServiceActivity.getDisposables(activity) != null
                && !CustomServiceActivity.getDisposables(activity).isDisposed()) {
            CustomServiceActivity.getDisposables(activity).add(disposable);
        } else if (CustomServiceActivity.getDisposables(activity) != null) {
            disposable.dispose();
        }
    }
}
