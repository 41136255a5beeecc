/*
 * Ends the whole process with exit status 0, and logs any exception thrown while trying.
 */
package com.vivo.search;

import com.vivo.space.lib.utils.LogUtils;

final class ExitRunnable implements Runnable
{
  public final void run()
  {
    try
    {
      System.exit(0);
      return;
    }
    catch (Exception e)
    {
      LogUtils.errorWithThrowable("SpaceSearchIndexablesProvider", "mHandler run e = ", e);
    }
  }
}
