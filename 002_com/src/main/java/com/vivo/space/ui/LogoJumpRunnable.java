/*
 * Runnable that, when run, sends LogoActivity on to home through enterHomeFromLogo.
 */
package com.vivo.space.ui;

final class LogoJumpRunnable implements Runnable {
    final LogoActivity activity;

    LogoJumpRunnable(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LogoActivity.enterHomeFromLogo(this.activity);
    }
}
