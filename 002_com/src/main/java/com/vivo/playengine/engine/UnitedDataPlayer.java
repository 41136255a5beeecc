package com.vivo.playengine.engine;

import android.content.Context;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;

/**
 * A UnitedPlayer that engines hand between them: it remembers the engine (IRealPlayer) that drives
 * it now, and whether the next engine must reset it before use.
 */
public class UnitedDataPlayer extends UnitedPlayer {
    private volatile IRealPlayer mRealPlayer;
    private volatile boolean mNeedReset;

    public UnitedDataPlayer(Context context, PlayerParams params) {
        super(context, params);
    }

    public IRealPlayer getRealPlayer() {
        return mRealPlayer;
    }

    public void setRealPlayer(IRealPlayer realPlayer) {
        mRealPlayer = realPlayer;
    }

    public boolean isNeedReset() {
        return mNeedReset;
    }

    public void setNeedReset(boolean needReset) {
        mNeedReset = needReset;
    }
}
