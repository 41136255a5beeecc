/*
 * Runnable that holds a kind and two objects and casts the objects according to the kind when it
 * runs.
 */
package com.vivo.space.fenlalin.result;

import com.bumptech.glide.load.engine.GlideException;

import app.image3.GlideImageListener;

/**
 * Runnable shared by several screens; {@link #kind} selects the action run with its two arguments.
 */
public final class ResultTaskDispatcher implements Runnable {

    public final int kind;

    public final Object target;

    public final Object argument;

    /**
     * Kind comes first in this constructor, unlike in the other dispatchers.
     */
    public ResultTaskDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (i) {
            case 0:
                // For kind 0 the roles are swapped: argument is the activity and target is the URL
                // String passed to loadRawUrlDelayed.
                FenlaLinDynamicConfigResultActivity.loadRawUrlDelayed((FenlaLinDynamicConfigResultActivity) obj2, (String) obj);
                return;
            default:
                // Every other kind retries an image load, with target as the GlideImageListener
                // and argument as the GlideException.
                GlideImageListener.retryLoad((GlideImageListener) obj, (GlideException) obj2);
                return;
        }
    }
}
