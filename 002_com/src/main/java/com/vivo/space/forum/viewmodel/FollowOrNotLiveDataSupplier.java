/*
 * A Function0 whose every call returns a distinct MutableLiveData that holds no value yet.
 */
package com.vivo.space.forum.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class FollowOrNotLiveDataSupplier implements Function0 {
    public FollowOrNotLiveDataSupplier() { }

    @Override
    public final Object invoke() {
        return new MutableLiveData<>();
    }
}
