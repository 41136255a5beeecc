/*
 * Lifecycle listener holding the given e_2. onPageChanged only dereferences it, so it fails when
 * the listener was built with null; the destroy and resume callbacks do nothing.
 */
package app.player;

import ui.lifecycle.LifecycleListener;

import com.vivo.animplayer.e_2;

public final class PlayerCallback implements LifecycleListener {
    private final e_2 player;

    public PlayerCallback(e_2 player) {
        this.player = player;
    }

    @Override // ui.lifecycle.LifecycleListener
    public final void onDestroy() {
    }

    @Override // ui.lifecycle.LifecycleListener
    public final void onPageChanged(int index) {
        this.player.getClass();
    }

    @Override // ui.lifecycle.LifecycleListener
    public final void onResume() {
    }
}
