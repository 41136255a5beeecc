/*
 * Turns a VerifyResultCallback into the ResultCallback that checkRealNameWithCallback takes,
 * passing the result code through unchanged.
 */
package app.realname;

final class RealNameCallbackAdapter implements RealNameVerifier.ResultCallback {
    final RealNameVerifier.VerifyResultCallback callback;

    RealNameCallbackAdapter(RealNameVerifier.VerifyResultCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public final void onResult(int resultCode) {
        this.callback.onVerifyResult(resultCode);
    }
}
