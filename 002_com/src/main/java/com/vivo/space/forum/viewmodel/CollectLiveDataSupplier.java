/*
 * Every invoke returns a fresh MutableLiveData with no value set, never a shared instance.
 */
package com.vivo.space.forum.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class CollectLiveDataSupplier implements Function0 {
    public CollectLiveDataSupplier() { }

    @Override
    public final Object invoke() {
        return new MutableLiveData<>();
    }
}
