package errors;

import com.tencent.cloud.huiyansdkface.b.h.c_2;

/**
 * Receives the errors that CashierPayLauncher.dispatchError hands on instead of printing them.
 */
public interface ErrorCallback {
    void onError(c_2 e);
}
