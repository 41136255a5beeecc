/*
 * Runs one of two actions chosen by opcode. With 0, first is treated as a
 * WaterControlProduceStrategyV2 and second as a uuid passed to its onCurrentCacheFinished. Any
 * other value removes the ImageView second from the LiveLikeTapAnim first. Arguments of the wrong
 * type cause a ClassCastException in run.
 */
package com.vivo.playengine.preload.v2;

import android.widget.ImageView;

import com.vivo.space.live.view.LiveLikeTapAnim;

public final class PairRunnable implements Runnable {
    public final Object first;
    public final Object second;

    public PairRunnable(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    public final int opcode;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                WaterControlProduceStrategyV2.onCurrentCacheFinished((WaterControlProduceStrategyV2) this.first, (String) this.second);
                return;
            default:
                ((LiveLikeTapAnim) this.first).removeView((ImageView) this.second);
                return;
        }
    }
}
