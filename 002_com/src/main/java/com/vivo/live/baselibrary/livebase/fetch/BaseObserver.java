/*
 * Observer that passes on a value only when it is non-null and reports no error, then calls
 * onEmpty.
 */
package com.vivo.live.baselibrary.livebase.fetch;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.result.NetErrorProvider;

public abstract class BaseObserver<C extends NetErrorProvider> implements Observer {

    @Override
    public final void onChanged(@Nullable Object o) {
        // The cast throws ClassCastException for any value that is not a NetErrorProvider.
        NetErrorProvider t = (NetErrorProvider) o;
        if (t == null) {
            return;
        }
        if(t.getError() != null){
            t.getError();
            return;
        }
        onEmpty();
    }

    protected abstract void onEmpty();
}
