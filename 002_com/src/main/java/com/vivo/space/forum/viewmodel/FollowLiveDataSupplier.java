/*
 * Creates a new, empty MutableLiveData on each invoke; no instance is cached or reused.
 */
package com.vivo.space.forum.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class FollowLiveDataSupplier implements Function0 {
    public FollowLiveDataSupplier() { }

    @Override
    public final Object invoke() {
        return new MutableLiveData<>();
    }
}
