/*
 * Forwards a tap on a ranking tab to RankingTabAdapter.onTabClicked, passing the tab bean,
 * position and adapter captured when the listener was created.
 */
package app.shop.listener;

import android.view.View;

import com.vivo.space.shop.classify.uibean.ShopRankingTabDataBean;
import com.vivo.space.shop.classify.viewholder.RankingTabAdapter;

/**
 * 排行榜Tab项点击监听器
 * 专属类，处理Tab项的点击事件
 */
public final class RankingTabClickListener implements View.OnClickListener {
    public final ShopRankingTabDataBean tabBean;
    /**
     * This index is fixed at construction; a later change in the adapter's data does not update
     * it.
     */
    public final int position;
    public final RankingTabAdapter adapter;

    public RankingTabClickListener(ShopRankingTabDataBean tabBean, int position,
                                    RankingTabAdapter adapter) {
        this.tabBean = tabBean;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 处理Tab点击逻辑
        RankingTabAdapter.onTabClicked(tabBean, position, adapter);
    }
}
