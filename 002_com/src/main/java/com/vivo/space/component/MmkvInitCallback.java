package com.vivo.space.component;

import com.tencent.mmkv.MMKV;

import nativeloader.NativeLibraryLoader;

/**
 * MMKV calls a() to load its native "mmkv" library through NativeLibraryLoader, using the
 * application as context.
 */
final class MmkvInitCallback implements MMKV.b_2 {
    final CoreApplication app;

    MmkvInitCallback(CoreApplication app) {
        this.app = app;
    }

    @Override
    public final void a() {
        NativeLibraryLoader.loadLibrary(this.app, "mmkv");
    }
}
