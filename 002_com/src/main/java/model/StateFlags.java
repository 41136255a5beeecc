/*
 * Holds three independent flags, active, ready and paused, each starting false; each setter only
 * turns its flag true and nothing here resets it.
 */
package model;

public final class StateFlags {
    private boolean active;
    private boolean paused;
    private boolean ready;

    public StateFlags() {
    }

    public final boolean getActive() {
        return this.active;
    }

    public final boolean getReady() {
        return this.ready;
    }

    public final boolean getPaused() {
        return this.paused;
    }

    public final void setActive() {
        this.active = true;
    }

    public final void setReady() {
        this.ready = true;
    }

    public final void setPaused() {
        this.paused = true;
    }
}
