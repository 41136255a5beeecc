package com.vivo.search;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import nativeloader.NativeLibraryLoader;

/**
 * Has MMKV load its native libraries ("mmkv") through NativeLibraryLoader with this context.
 */
final class MmkvLoader
  implements MMKV.LibLoader
{
  final Context context;

  MmkvLoader(Context context)
  {
    this.context = context;
  }

  @Override
  public final void loadLibrary(String libName)
  {
    NativeLibraryLoader.loadLibrary(this.context, libName);
  }
}
