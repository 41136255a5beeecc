package account2;

/**
 * After a refresh, reports the stored code as verified to the caller's listener.
 */
final class ResultDispatcher implements AccountLoginHandler.RefreshCallback {
    final TokenVerifyListener listener;
    final int code;

    ResultDispatcher(TokenVerifyListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void onRefresh() {
        final TokenVerifyListener l = listener;
        if (l != null) {
            l.onTokenVerified(code, true);
        }
    }
}
