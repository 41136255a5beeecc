/*
 * LiveData that hands each set or posted value to observers at most once. setValue and postValue
 * raise the pending flag, and the wrapper added in observe forwards a change only if it can clear
 * that flag. With several observers only the first wrapper to run gets the value. A value set
 * before anyone observes is still delivered once on attach.
 */
package com.vivo.space.lib.utils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public final void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            LogUtils.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Forward a change only once per value that was set or posted
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(@Nullable T t) {
                // Checking and clearing in one atomic step keeps two wrappers from both forwarding
                // the same value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public final void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }

    @Override
    public final void postValue(T value) {
        pending.set(true);
        super.postValue(value);
    }
}
