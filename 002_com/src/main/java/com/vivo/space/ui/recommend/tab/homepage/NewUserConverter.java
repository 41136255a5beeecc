/*
 * Response converter for PromotionBagResponse that keeps nothing. handleResult only hands a log
 * tag, a builder and a null check of the bean to a helper, and fromCache always returns null, so
 * no cached value is ever offered.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import app.tab.PromotionBagResponse;
import com.vivo.space.shop.classify.data.ShopBaseResponseConverter;

public final class NewUserConverter extends ShopBaseResponseConverter<PromotionBagResponse> {
    public NewUserConverter() {
        super(null, null);
    }

    @Override // com.vivo.space.shop.classify.data.ShopBaseResponseConverter
    public final void handleResult(PromotionBagResponse serverBean, String str) {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("NewUserConverter", new StringBuilder("serverBean "),
                serverBean == null);
    }

    @Override // com.vivo.space.shop.classify.data.ShopBaseResponseConverter
    public final PromotionBagResponse fromCache(String str) {
        return null;
    }
}
