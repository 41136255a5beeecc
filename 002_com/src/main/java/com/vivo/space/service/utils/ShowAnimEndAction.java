/*
 * Clears ScrollToEndUtil's show flag when the fade-in finishes.
 */
package com.vivo.space.service.utils;

public final class ShowAnimEndAction implements Runnable {

    @Override
    public void run() {
        ScrollToEndUtil.resetShowFlag();
    }
}
