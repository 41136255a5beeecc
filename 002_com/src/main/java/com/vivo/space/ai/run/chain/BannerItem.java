/*
 * Pairs a product banner with a visibility flag; both are set in the constructor and have no
 * setters, so they never change afterwards.
 */
package com.vivo.space.ai.run.chain;

import com.vivo.space.jsonparser.data.ProductBannerData;

public final class BannerItem {
   private ProductBannerData banner;
   private boolean visible;

   public BannerItem(ProductBannerData banner, boolean visible) {
      this.banner = banner;
      this.visible = visible;
   }

   public final ProductBannerData getBanner() {
      return this.banner;
   }

   public final boolean getVisible() {
      return this.visible;
   }
}
