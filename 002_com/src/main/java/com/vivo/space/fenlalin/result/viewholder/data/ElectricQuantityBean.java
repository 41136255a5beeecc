/*
 * Carries a charge level as an integer percent with an elapsed-realtime value held as text rather
 * than a number; both are plain fields set independently.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;

public class ElectricQuantityBean implements Serializable {
    private static final long serialVersionUID = -4666760646729447359L;
    private String mElapsedRealtime;
    private int    mPercent;

    public String getElapsedRealtime() {
        return mElapsedRealtime;
    }

    public int getPercent() {
        return mPercent;
    }

    public void setElapsedRealtime(String elapsedRealtime) {
        this.mElapsedRealtime = elapsedRealtime;
    }

    public void setPercent(int percent) {
        this.mPercent = percent;
    }
}
