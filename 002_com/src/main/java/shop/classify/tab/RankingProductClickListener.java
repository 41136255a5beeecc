package shop.classify.tab;

import com.vivo.space.shop.classify.uibean.ShopRankingProductUIBean;
import com.vivo.space.shop.classify.view.ShopProductResultAdapter;

import app.shop.listener.ShopRankingProductListener;

/**
 * Binds an adapter item position to a ranking product listener. Each selection switches that
 * item's ranking tab to the chosen index and product, always passing false as the last flag.
 */
public final class RankingProductClickListener implements ShopRankingProductListener {
    public final ShopProductResultAdapter adapter;
    public final int position;

    public RankingProductClickListener(ShopProductResultAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public final void onProductSelected(int i, ShopRankingProductUIBean shopRankingProductUIBean) {
        this.adapter.switchRankingTab(this.position, i, shopRankingProductUIBean, false);
    }
}
