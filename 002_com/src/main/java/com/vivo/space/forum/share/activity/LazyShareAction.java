/*
 * Holds an owner, a parcelable payload and a mode so that a face-bitmap load can be packaged as a
 * Kotlin no-argument function and run later, as ConfirmDialogClickListener does in its mode 0.
 */
package com.vivo.space.forum.share.activity;

import android.os.Parcelable;

import com.vivo.space.live.controller.LivePageDanmakuController;
import com.vivo.space.live.entity.LiveMemberFace;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action; mode 0 does nothing, any other mode needs a LivePageDanmakuController owner
 * with LiveMemberFace data.
 */
public final class LazyShareAction implements Function0 {
    public final Object owner;
    public final Parcelable data;
    public final int mode;

    public LazyShareAction(Object owner, Parcelable data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                LiveMemberFace face = (LiveMemberFace) data;
                // Returns the result of the controller's load rather than Unit, and callers
                // receive that result through invoke.
                return LivePageDanmakuController.loadBitmapFace((LivePageDanmakuController) this.owner, face);
            }
        }
    }
}
