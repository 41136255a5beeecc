package com.vivo.search;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import nativeloader.NativeLibraryLoader;

/**
 * Has MMKV load its "mmkv" native library through NativeLibraryLoader with this context.
 */
final class MmkvLoader
  implements MMKV.b_2
{
  final Context context;

  MmkvLoader(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public final void a()
  {
    NativeLibraryLoader.loadLibrary(this.context, "mmkv");
  }
}
