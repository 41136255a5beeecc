/*
 * Returns a new, unset MutableLiveData on each invoke, so separate calls get separate instances.
 */
package com.vivo.space.forum.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class QuestionSearchLiveDataSupplier implements Function0 {
    public QuestionSearchLiveDataSupplier() { }

    @Override
    public final Object invoke() {
        return new MutableLiveData<>();
    }
}
