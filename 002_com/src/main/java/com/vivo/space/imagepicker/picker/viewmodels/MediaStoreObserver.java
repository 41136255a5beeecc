/*
 * Adapts a ContentObserver to a Kotlin callback. Each change notification is delivered through the
 * given Handler and passed on to the callback as a boxed selfChange flag.
 */
package com.vivo.space.imagepicker.picker.viewmodels;

import android.database.ContentObserver;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediaStoreObserver extends ContentObserver {
    final Function1<Boolean, Unit> callback;

    MediaStoreObserver(Function1<? super Boolean, Unit> function1, Handler handler) {
        super(handler);
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.callback.invoke(Boolean.valueOf(selfChange));
    }

}
