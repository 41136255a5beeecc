/*
 * Supplies the tab strip's item views from a flat list of classify tab items, picking a layout
 * from each item's tab type and position, and routes clicks to a TabClickListener while reporting
 * each click as an analytics event. setTabData replaces the list. Each inflated view is registered
 * with one shared DataSetObservable, so resetHelper can notify all registered tab views at once
 * and resumeHelper can drop them.
 */
package shop.classify.tab;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.R;
import com.vivo.space.shop.classify.data.ClassifyTabItem;
import com.vivo.space.shop.classify.data.DataSetObservable;
import com.vivo.space.shop.classify.data.TabItemWrapper;
import com.vivo.space.shop.classify.view.ClassifyTabItemView;

import java.util.ArrayList;
import java.util.HashMap;

import app.cashier.ErrorLogUtil;
import shop.report.ShopReporter;
import app.stats.VivoDataReportUtils;

public final class ClassifyTabAdapter extends BaseAdapter {
    private FragmentActivity activity;
    private LayoutInflater inflater;
    /**
     * Holds only ClassifyTabItem objects, which getItem and getView cast back without checking.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private TabClickListener listener;
    /**
     * Shared observable that every view built in getView registers with. It is the channel through
     * which the controller refreshes all tab views after a selection change.
     */
    private DataSetObservable tabViewHelper = new DataSetObservable(0);

    public interface TabClickListener {
        void onSubTabClick(int i, ClassifyTabItem classifyTabItem);

        void onTabClick(int i, ClassifyTabItem classifyTabItem);
    }

    public ClassifyTabAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Notifies every tab view registered so far. The controller calls this after it changes
     * selection or expansion in the tab data.
     */
    public void resetHelper() {
        this.tabViewHelper.notifyObservers();
    }

    /**
     * Drops all registered tab views from the helper, so later notifications reach only views
     * registered after this call.
     */
    public void resumeHelper() {
        this.tabViewHelper.clearObservers();
    }

    /**
     * A null wrapper, or a null or empty tab list, leaves the current items in place rather than
     * clearing them. The adapter does not notify its own observers here, so the caller must
     * trigger any redraw.
     */
    public void setTabData(TabItemWrapper tabItemWrapper) {
        ArrayList<ClassifyTabItem> mixedList;
        if (!(tabItemWrapper == null || (mixedList = tabItemWrapper.getAllTabList()) == null || mixedList.isEmpty())) {
            this.items.clear();
            this.items.addAll(mixedList);
        }
    }

    public void setListener(TabClickListener tabClickListener) {
        this.listener = tabClickListener;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return (ClassifyTabItem) this.items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Picks the layout from the tab type. Type 1 uses the first-tab layout at position 0 and the
     * normal layout elsewhere. Type 2 uses the brand layout and type 3 the brand sub layout. Any
     * other type gets -1. The passed-in view is ignored, so each call inflates a new view and
     * registers it with the helper.
     */
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final int layoutId;
        final ClassifyTabItem classifyTabItem = (ClassifyTabItem) this.items.get(i);
        LogUtils.d("ClassifyTabAdapter", "getLayoutId() ClassifyTabItem mName=" + classifyTabItem.getName() + ",mTabType=" + classifyTabItem.getTabType() + ",mExpand=" + classifyTabItem.isExpand());
        int r = classifyTabItem.getTabType();
        if (r == 1) {
            if (i == 0) {
                layoutId = R.layout.vivoshop_classify_tab_first_layout;
            } else {
                layoutId = R.layout.vivoshop_classify_tab_normal_layout;
            }
        } else if (r == 2) {
            layoutId = R.layout.vivoshop_classify_tab_brand_layout;
        } else if (r != 3) {
            layoutId = -1;
        } else {
            layoutId = R.layout.vivoshop_classify_tab_brand_sub_layout;
        }
        // A layout of -1 fails this test and falls through to the bare fallback view at the end.
        if (layoutId > 0) {
            ClassifyTabItemView classifyTabItemView = (ClassifyTabItemView) this.inflater.inflate(layoutId, viewGroup, false);
            this.tabViewHelper.registerObserver(classifyTabItemView);
            // The second argument is true only for position 0, matching the first-tab layout
            // choice above.
            classifyTabItemView.bindData2(classifyTabItem, i == 0);
            classifyTabItemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Type 3 items are sub tabs and go to onSubTabClick, and every other type goes
                    // to onTabClick. With no listener set, the click is only reported.
                    if (classifyTabItem.getTabType() == 3) {
                        LogUtils.d("ClassifyTabAdapter", "tabItemView subTab click");
                        if (ClassifyTabAdapter.this.listener != null) {
                            ClassifyTabAdapter.this.listener.onSubTabClick(i, classifyTabItem);
                        }
                    } else {
                        LogUtils.d("ClassifyTabAdapter", "tabItemView tab click");
                        if (ClassifyTabAdapter.this.listener != null) {
                            ClassifyTabAdapter.this.listener.onTabClick(i, classifyTabItem);
                        }
                    }
                    String tabNavTypeName2 = classifyTabItem.getName();
                    // When the item has no name, the report falls back to a name derived from its
                    // nav type.
                    if (TextUtils.isEmpty(tabNavTypeName2)) {
                        tabNavTypeName2 = ShopReporter.getTabNavTypeName2(classifyTabItem.getNavType());
                    }
                    ShopReporter.getInstance();
                    String planId = classifyTabItem.getExtraInfo();
                    String testId = classifyTabItem.getColorValue();
                    // The plan id comes from the item's extra info and the test id from its color
                    // value. String.valueOf turns a null into the text "null" rather than failing.
                    HashMap<String, String> map = new HashMap<>();
                    // A failure while reporting is logged and swallowed, so it cannot disturb the
                    // click handling that already ran.
                    try {
                        map.put("tab_name", String.valueOf(tabNavTypeName2));
                        map.put("plan_id", String.valueOf(planId));
                        map.put("test_id", String.valueOf(testId));
                        LogUtils.d("ShopReporter", "reportClassifyTabClick() map=" + map);
                        VivoDataReportUtils.reportEvent(1, "022|008|01|077", map);
                    } catch (Exception e) {
                        ErrorLogUtil.logError(e, new StringBuilder("reportClassifyTabClick: "), "ShopReporter");
                    }
                }
            });
            // Sub tabs stay GONE until their item is marked expanded. All other tabs are always
            // VISIBLE.
            if (classifyTabItem.getTabType() == 3 && !classifyTabItem.isExpand()) {
                classifyTabItemView.setVisibility(8);
            } else {
                classifyTabItemView.setVisibility(0);
            }
            return classifyTabItemView;
        }
        // Unknown tab types get an empty view built in code, with no data bound, no click handler
        // and no helper registration.
        return new ClassifyTabItemView(this.activity, (AttributeSet) null);
    }
}
