/*
 * Sends exposure analytics for the items of a shop tab's RecyclerView. The constructor builds one
 * VRecyclerViewExposureTracker from the fragment, the list and this helper, and trackItemExposure
 * hands adapter positions to it. statFloorExposure looks a position up in the adapter's item list.
 * It then picks an event id and a string map by the item's UI bean type and sends them through
 * VivoDataReportUtils.reportTraceImmediateEvent. Item lookup works only while the view's adapter
 * is a SmartRecyclerViewBaseAdapter; with any other adapter nothing is reported.
 */
package shop.report;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.stats.VivoDataReportUtils;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.classify.ShopFragment;
import com.vivo.space.shop.classify.uibean.ShopBannerDataBean;
import com.vivo.space.shop.classify.uibean.ShopBannerUIBean;
import com.vivo.space.shop.classify.uibean.ShopButtonUIBean;
import com.vivo.space.shop.classify.uibean.ShopIconNavigationDataBean;
import com.vivo.space.shop.classify.uibean.ShopIconNavigationUIBean;
import com.vivo.space.shop.classify.uibean.ShopProductCategoryDataBean;
import com.vivo.space.shop.classify.uibean.ShopProductCategoryUIBean;
import com.vivo.space.shop.classify.uibean.ShopProductUIBean;
import com.vivo.space.shop.classify.uibean.ShopRankingProductUIBean;
import com.vivo.space.shop.classify.view.ShopProductResultAdapter;
import com.vivo.space.shop.report.VRecyclerViewExposureTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShopExposureHelper {
    private final RecyclerView recyclerView;
    private final VRecyclerViewExposureTracker exposureTracker;

    public ShopExposureHelper(RecyclerView recyclerView,ShopFragment fragment) {
        this.recyclerView = recyclerView;
        // The tracker is created once and the field is final, so a helper stays bound to this
        // RecyclerView and fragment for its whole life.
        this.exposureTracker = new VRecyclerViewExposureTracker(fragment, recyclerView, this);
    }

    /**
     * Returns the adapter's backing list, or null when there is no RecyclerView, no adapter, or an
     * adapter of another type. It is read live on every call, so it reflects the items the adapter
     * holds at that moment. The cast expects getItems to return an ArrayList.
     */
    private  ArrayList getAdapterItems() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null || recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof SmartRecyclerViewBaseAdapter)) {
            return null;
        }
        return (ArrayList) ((SmartRecyclerViewBaseAdapter) recyclerView.getAdapter()).getItems();
    }

    /**
     * Reports the item at adapter position index. An index at or past the list size, or a null
     * item, reports nothing; with 5 items, index 5 returns early while index 4 is reported.
     */
    public final void statFloorExposure(int index) {
        if (getAdapterItems() == null || getAdapterItems().size() <= index) {
            return;
        }
        Object item = getAdapterItems().get(index);
        if (item == null) {
            return;
        }

        LogUtils.debug("ShopExposureHelper", "statEachFloorExposure item = " + item);
        // A banner floor yields a single event. url is the link of the first banner entry and is
        // left out of the map when the entry list is null or empty, while title is always sent as
        // an empty string.
        if (item instanceof ShopBannerUIBean) {
            //App规划坑位
            ShopBannerUIBean shopBannerUIBean = (ShopBannerUIBean)item;
            HashMap<String, String> params = new HashMap<>();
            params.put("tab_name", shopBannerUIBean.getCurrentTabName());
            params.put("banner_id", shopBannerUIBean.getModuleId());
            List<ShopBannerDataBean> items = shopBannerUIBean.getItems();
            if (items != null && !items.isEmpty()) {
                params.put("url", items.get(0).getLink());
            }
            params.put("title", "");
            params.put("size", shopBannerUIBean.getBannerSize());
            VivoDataReportUtils.reportTraceImmediateEvent(1, "022|004|02|077", params);
        } else if (item instanceof ShopIconNavigationUIBean) {
            //图标导航
            ShopIconNavigationUIBean shopIconNavigationBean = (ShopIconNavigationUIBean)item;
            List<ShopIconNavigationDataBean> items = shopIconNavigationBean.getItems();
            if (items == null || items.isEmpty()) {
                return;
            }
            // One event per icon, with position as the zero-based index in this floor's list
            // rather than the adapter position; a row of 4 icons gives positions 0 to 3, and a
            // null or empty list sends none.
            for (int i = 0, size = items.size(); i < size; i++) {
                ShopIconNavigationDataBean bean = items.get(i);
                HashMap<String, String> params = new HashMap<>();
                params.put("tab_name", shopIconNavigationBean.getCurrentTabName());
                params.put("position", String.valueOf(i));
                params.put("title", bean.getName());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "022|012|02|077", params);
            }
        } else if (item instanceof ShopButtonUIBean) {
            ShopButtonUIBean shopButtonBean = (ShopButtonUIBean)item;
            HashMap<String, String> params = new HashMap<>();
            params.put("tab_name", shopButtonBean.getCurrentTabName());
            // The ranking "more" button adds sub_tab, sent as an empty string when the ranking tab
            // name is null or empty, and uses its own event id. Other buttons send only tab_name.
            if (shopButtonBean.isRankingMoreButton()) {
                params.put("sub_tab", TextUtils.isEmpty(shopButtonBean.getRankingTabName()) ? "" : shopButtonBean.getRankingTabName());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "022|013|02|077", params);
            } else {
                //查看更多
                VivoDataReportUtils.reportTraceImmediateEvent(1, "022|010|02|077", params);
            }
        } else if (item instanceof ShopProductCategoryUIBean) {
            //商品分类
            ShopProductCategoryUIBean shopProductCategoryBean = (ShopProductCategoryUIBean)item;
            List<ShopProductCategoryDataBean> items = shopProductCategoryBean.getItems();
            if (items == null || items.isEmpty()) {
                return;
            }
            // Reported per entry in the same way as icon navigation: position counts from 0 within
            // this category floor.
            for (int i = 0, size = items.size(); i < size; i++) {
                ShopProductCategoryDataBean bean = items.get(i);
                HashMap<String, String> params = new HashMap<>();
                params.put("tab_name", shopProductCategoryBean.getCurrentTabName());
                params.put("position", String.valueOf(i));
                params.put("title", bean.getName());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "022|009|02|077", params);
            }
        } else if (item instanceof ShopRankingProductUIBean) {
            //商品榜单
            //暂无
        } else if (item instanceof ShopProductUIBean) {
            //商品数据
            ShopProductUIBean shopProductBean = (ShopProductUIBean)item;
            HashMap<String, String> params = new HashMap<>();
            // Products inside a ranking list send the ranking tab's position as statPos and the
            // product's own position as position. Ordinary products instead put their own position
            // in statPos and leave position empty. They also add price, sku_id and the product
            // list's current span count as style.
            if (shopProductBean.getRankingProduct()) {
                params.put("spu_id", shopProductBean.getSpuId());
                params.put("position", String.valueOf(shopProductBean.getPosition()));
                params.put("statPos", String.valueOf(shopProductBean.getRankingTabPosition()));
                params.put("sub_tab", shopProductBean.getRankingTabName());
                params.put("tab_name", shopProductBean.getCurrentTabName());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "022|011|02|077", params);
            } else {
                params.put("label", "");
                params.put("planid", "");
                // A null minimum price is sent as an empty string. The other blank fields are also
                // put as empty strings, so every ordinary product event carries the same set of
                // keys.
                params.put("price", shopProductBean.getMinPrice() == null ? "" : shopProductBean.getMinPrice());
                params.put("recall_source", "");
                params.put("reqid", "");
                params.put("sku_id", shopProductBean.getSkuId());
                params.put("spu_id", shopProductBean.getSpuId());
                params.put("statPos", String.valueOf(shopProductBean.getPosition()));
                params.put("position", "");
                params.put("style", String.valueOf(ShopProductResultAdapter.getSpanCount()));
                params.put("tab_name", shopProductBean.getCurrentTabName());
                params.put("testid", "");
                params.put("traceId", "");
                VivoDataReportUtils.reportTraceImmediateEvent(1, "022|001|02|077", params);
            }
        }
    }

    /**
     * Passes the position to the tracker's postExposure instead of reporting directly through
     * statFloorExposure.
     */
    public final void trackItemExposure(int index) {
        if (exposureTracker != null) {
            exposureTracker.postExposure(index);
        }
    }

}
