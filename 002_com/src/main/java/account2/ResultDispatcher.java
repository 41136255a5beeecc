package account2;

/**
 * After a refresh, reports the stored code as verified to the callback's listener.
 */
final class ResultDispatcher implements AccountLoginHandler.RefreshCallback {
    final AccountLoginHandler.VerifyTokenCallback callback;
    final int code;

    ResultDispatcher(AccountLoginHandler.VerifyTokenCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void onRefresh() {
        final TokenVerifyListener l = callback.listener;
        if (l != null) {
            l.onTokenVerified(code, true);
        }
    }
}
