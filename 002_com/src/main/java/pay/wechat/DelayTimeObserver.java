/*
 * Subscriber for the friend-pay delay-time request. Each callback only writes a log line, the JSON
 * payload included, and none of them passes anything back into the payment flow.
 */
package pay.wechat;

import com.google.gson.JsonObject;
import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class DelayTimeObserver implements Observer {

    public DelayTimeObserver() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.errorWithThrowable("WxFriendPayChannel", "onError() Throwable", e);
    }

    @Override
    public void onComplete() {
        LogUtils.info("WxFriendPayChannel", "onComplete()");
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.debug("WxFriendPayChannel", "onSubscribe() Disposable=" + d);
    }

    @Override
    public void onNext(Object jsonObject) {
        // The cast expects each item to be a Gson JsonObject; any other type throws
        // ClassCastException.
        LogUtils.debug("WxFriendPayChannel", "onNext() jsonObject=" + (JsonObject) jsonObject);
    }
}
