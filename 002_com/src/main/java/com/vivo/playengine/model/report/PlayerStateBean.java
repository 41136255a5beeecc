package com.vivo.playengine.model.report;

/** One player state (or engine call) recorded for the playback report, with when it came. */
public class PlayerStateBean {
    public String state;
    public String info;
    public long receiveStateTime;

    /** A state that carries no extra info. */
    public PlayerStateBean(String state) {
        this(state, "");
    }

    public PlayerStateBean(String state, String info) {
        this.state = state;
        this.info = info;
        this.receiveStateTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return state + "(" + info + ")@" + receiveStateTime;
    }
}
