/*
 * Maps a service-guide link config to its link URL; a value of any other type throws
 * ClassCastException.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import config.ServiceGuideResponse;

import kotlin.jvm.functions.Function1;

public final class HotItemContentGetter implements Function1 {
   @Override
   public final Object invoke(Object value) {
      return ((ServiceGuideResponse.LinkConfigInfo)value).getLinkUrl();
   }
}
