/*
 * Handles a tap on an icon-navigation item. It opens the item's link through
 * CommonStartHelper.launchStore with the view holder's context, then reports a click event that
 * carries the current tab name, the item position and the item name.
 */
package app.shop.listener;

import android.content.Context;
import android.view.View;

import bridge.BridgeCenter;

import com.vivo.space.shop.classify.uibean.ShopBaseUIBean;
import com.vivo.space.shop.classify.uibean.ShopIconNavigationDataBean;
import com.vivo.space.shop.classify.viewholder.ShopIconNavigationViewHolder;
import com.vivo.space.utils.CommonStartHelper;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

/**
 * IconNavigationClickListener - 图标导航点击监听器
 * 处理图标导航项的点击事件
 */
public final class IconNavigationClickListener implements View.OnClickListener {
    public final ShopIconNavigationViewHolder holder;
    public final ShopIconNavigationDataBean navData;
    public final int position;

    public IconNavigationClickListener(ShopIconNavigationViewHolder holder,
                                       ShopIconNavigationDataBean navData, int position) {
        this.holder = holder;
        this.navData = navData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BridgeCenter.getBridge();
        Context context = ShopIconNavigationViewHolder.getContext(holder);
        CommonStartHelper.launchStore(context, navData.getLink(), null);

        // The report is built only after the launch call returns. A null tab name or item name
        // becomes an empty string, so all three keys are always present.
        HashMap<String, String> map = new HashMap<>();
        ShopBaseUIBean currentBean = ShopIconNavigationViewHolder.getCurrentBean(holder);
        String currentTabName = currentBean != null ? currentBean.getCurrentTabName() : null;
        map.put("tab_name", currentTabName != null ? currentTabName : "");
        // Uses the index captured when the listener was built, not one looked up at click time.
        map.put("position", String.valueOf(position));
        String iconName = navData.getName();
        map.put("title", iconName != null ? iconName : "");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "022|012|01|077", map);
    }
}
