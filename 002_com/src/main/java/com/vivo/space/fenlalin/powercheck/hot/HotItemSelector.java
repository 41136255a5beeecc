/*
 * Kind 0 maps a service-guide link config to its link content. Every other kind returns whether
 * the value is null, after casting it to a hot-search group.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import app.search.SearchHotProductBean;

import config.ServiceGuideResponse;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class HotItemSelector implements Function1 {
  public final     int kind;

    public HotItemSelector(int kind) {
      this.kind = kind;
   }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                String content = ((ServiceGuideResponse.LinkConfigInfo)value).getLinkContent();
                return content;
        }
      // Casting null succeeds, so a null value gives true.
      return Objects.isNull((SearchHotProductBean.HotSearchGroup)value);
    }
}
