package com.vivo.search;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import nativeloader.LibraryLoader;

/**
 * Has MMKV load its "mmkv" native library through LibraryLoader with this context.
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
    LibraryLoader.loadLibrary(this.context, "mmkv");
  }
}
