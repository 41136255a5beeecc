package com.vivo.space.component;

import com.tencent.mmkv.MMKV;

import nativeloader.NativeLibraryLoader;

/**
 * MMKV calls loadLibrary to load its native library ("mmkv") through NativeLibraryLoader, using
 * the application as context.
 */
final class MmkvInitCallback implements MMKV.LibLoader {
    final CoreApplication app;

    MmkvInitCallback(CoreApplication app) {
        this.app = app;
    }

    @Override
    public final void loadLibrary(String libName) {
        NativeLibraryLoader.loadLibrary(this.app, libName);
    }
}
