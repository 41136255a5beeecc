/*
 * Callback for refresh layout state transitions that receives the layout plus the previous and new
 * RefreshState; RestrictTo limits callers to the library, its group and subclasses.
 */
package app.refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import com.torviria.widget.smartrefresh.constant.RefreshState;

public interface OnStateChangedListener {
    /**
     * 改变布局状态
     *
     * @param refreshLayout VSmartRefreshLayout
     * @param oldState    旧状态
     * @param newState    新状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(
            @NonNull VSmartRefreshLayout refreshLayout,
            @NonNull RefreshState oldState,
            @NonNull RefreshState newState);
}
