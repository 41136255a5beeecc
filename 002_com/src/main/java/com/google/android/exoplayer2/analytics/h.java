/*
 * Pairs two untyped references with two unrelated callbacks. As a listener-set event it passes r,
 * s (cast to Exception) and the listener to a static helper. As a cache-read callback it passes r
 * as the store location helper and s as the store header, with both result strings, to
 * requestLocations.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.vivo.space.shop.experiencestore.ExperienceStoreHeader;

import app.pagecache.ReadCacheTask;
import shop.store.StoreLocationHelper;

public final class h  implements ListenerSet.Event, ReadCacheTask.ReadCallback {


  public final Object r;
  public final Object s;


  public h(Object target, Object error) {
    this.r = target;
    this.s = error;
  }

  // ListenerSet.Event
  @Override
  public void invoke(Object listener) {
    a_2.g0((AnalyticsListener.a_2) r, (Exception) s, (AnalyticsListener) listener);
  }

  // ReadCacheTask.ReadCallback
  @Override
  public final void onResult(String str, String str2) {
    StoreLocationHelper.requestLocations((StoreLocationHelper) r, (ExperienceStoreHeader) s, str, str2);
  }
}
