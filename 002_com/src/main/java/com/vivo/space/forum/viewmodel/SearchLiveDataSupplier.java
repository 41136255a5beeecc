/*
 * Every invoke yields a brand-new MutableLiveData holding no value; nothing is cached between
 * calls.
 */
package com.vivo.space.forum.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class SearchLiveDataSupplier implements Function0 {
    public SearchLiveDataSupplier() { }

    @Override
    public final Object invoke() {
        return new MutableLiveData<>();
    }
}
