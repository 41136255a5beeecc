package app.refresh;

import androidx.annotation.NonNull;

import com.torviria.widget.smartrefresh.VSmartRefreshLayout;

/**
 * 下拉刷新回调
 */
public interface OnRefreshCallback {
    /**
     * @param refreshLayout the layout being pulled to refresh
     */
    void onRefresh(@NonNull VSmartRefreshLayout refreshLayout);
}
