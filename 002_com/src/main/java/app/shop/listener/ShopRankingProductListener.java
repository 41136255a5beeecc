/*
 * Callback that receives the list position and bean of a chosen ranking product.
 */
package app.shop.listener;

import com.vivo.space.shop.classify.uibean.ShopRankingProductUIBean;

/**
 * 排行榜商品选择监听器
 */
public interface ShopRankingProductListener {
    void onProductSelected(int position, ShopRankingProductUIBean product);
}
