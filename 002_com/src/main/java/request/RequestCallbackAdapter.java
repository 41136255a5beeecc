/*
 * Bridges NetConnectTask results to a RequestCallback. A cancelled result produces no callback at
 * all, not even onFinish. Otherwise non-null data goes to onSuccess and null data goes to onEmpty,
 * and onFinish follows in both cases. The message and code are not passed on.
 */
package request;

import app.obveto.NetConnectTask;

final class RequestCallbackAdapter implements NetConnectTask.ResultListener {

    final JsonRequest request;

    final RequestCallback callback;

    RequestCallbackAdapter(JsonRequest jsonRequest, RequestCallback requestCallback) {
        this.request = jsonRequest;
        this.callback = requestCallback;
    }

    @Override
    public final void onResult(boolean cancelled, String message, int code, Object data) {
        Object result = data != null ? data : null;
        if (!cancelled) {
            if (result != null) {
                RequestCallback requestCallback = this.callback;
                requestCallback.onSuccess(result);
            } else {
                this.callback.onEmpty();
            }
            this.callback.onFinish();
        }
    }
}
