package com.vivo.speechsdk.common;

import android.os.Bundle;
import android.os.Looper;

/** A module factory that makes one kind of service from parameters, working on the given looper. */
public interface ServiceFactory<T> extends ModuleFactory {
    T create(Bundle params, Looper looper);
}
