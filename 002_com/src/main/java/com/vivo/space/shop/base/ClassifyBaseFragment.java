/*
 * A tab fragment reads its tab id, name and type from the "TAB_CONSTANT" argument when it is
 * created, and it reports tab views with the tab name. On retry, tabs of type 1 show loading and
 * post a TabLoadEvent on the default EventBus, while other tabs call the subclass's loadData.
 */
package com.vivo.space.shop.base;

import app.stats.VivoDataReportUtils;

import android.os.Bundle;
import android.os.Parcelable;

import org.greenrobot.eventbus.EventBus;

import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.data.ClassifyTabItem;
import com.vivo.space.shop.mvp.ClassifyBasePresenter;

import events.TabLoadEvent;

import java.util.HashMap;
import java.util.Map;

public abstract class ClassifyBaseFragment<P extends ClassifyBasePresenter> extends ClassifyBaseMVPFragment<P> {

    /**
     * tab栏目名
     */
    protected String tabName = "";
    /**
     * Both fields stay at -1 when no ClassifyTabItem argument is supplied, and a type of -1 takes
     * the loadData path on retry.
     */
    protected int tabId = -1;
    protected int tabType = -1;


    protected final void reportTabStat() {
        HashMap<String, String> map = new HashMap<>();
        // The tab name is still empty here if onCreate found no tab argument.
        map.put("tab_name", tabName);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "022|000|55|077", map);
    }

    public interface LoadStateListener {
        void onLoadStart();

        void onLoadEnd();
    }

    public interface LoadRetryListener {
        void onRetryRequested();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("TAB_CONSTANT");
            if (parcelable instanceof ClassifyTabItem) {
                ClassifyTabItem tabItem = (ClassifyTabItem) parcelable;
                tabId = tabItem.getId();
                tabName = tabItem.getName();
                // tabType comes from getTabWidth, so that value decides which branch onRetry
                // takes.
                tabType = tabItem.getTabWidth();
            }

            androidx.appcompat.graphics.drawable.a_2.b(new StringBuilder(" mName=").append(tabName).append(" mId="), tabId,
                    "ClassifyDetailsBaseFragment");
        }
    }

    public abstract void loadData();

    @Override
    protected final void onRetry() {
        // 类型为1的tab通过事件通知重新加载
        if (tabType == 1) {
            // This branch never calls loadData, so the loading view is shown here before the event
            // goes out. Once loaded is true, this call does nothing.
            updateLoadState(LoadState.LOADING, null);
            EventBus.getDefault().post(new TabLoadEvent(tabType, tabId));
        } else {
            loadData();
        }
    }
}
