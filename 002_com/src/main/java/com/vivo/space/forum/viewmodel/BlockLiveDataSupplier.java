/*
 * Each invoke builds a new, empty MutableLiveData, so separate calls never return the same
 * instance.
 */
package com.vivo.space.forum.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class BlockLiveDataSupplier implements Function0 {
    public BlockLiveDataSupplier() { }

    @Override
    public final Object invoke() {
        return new MutableLiveData<>();
    }
}
