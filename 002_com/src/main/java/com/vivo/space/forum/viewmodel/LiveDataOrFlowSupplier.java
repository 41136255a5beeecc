/*
 * Builds a fresh object on every invoke: a MutableLiveData when kind is 0, and a LaunchPathHelper
 * for any other kind, negative values included.
 */
package com.vivo.space.forum.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import privacy.LaunchPathHelper;

public final class LiveDataOrFlowSupplier implements Function0 {
  public final int kind;

  public LiveDataOrFlowSupplier(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return new MutableLiveData<>();
      default:
        return new LaunchPathHelper();
    }
  }
}
