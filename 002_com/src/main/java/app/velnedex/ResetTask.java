/*
 * Runnable that clears the cashier error callback and then the shared VerifyState.
 */
package app.velnedex;

import com.vivo.space.utils.CashierPayLauncher;

import state.VerifyState;

final class ResetTask implements Runnable {

    @Override
    public final void run() {
        CashierPayLauncher.setErrorCallback(null);
        VerifyState.clear();
    }

    public ResetTask() {
    }
}
