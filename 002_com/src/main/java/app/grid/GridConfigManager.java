/*
 * Keeps the responsive window state for a host and reports it to that host. attachHost must run
 * first. It stores the host and measures the state from the host activity when there is one,
 * otherwise from its context. It copies windowMode and deviceGrid into cachedInfo and passes the
 * state to onGridInfoChanged, even when that state is null. Each onConfigurationChanged first
 * saves the previous windowMode and deviceGrid into cachedInfo, so cachedInfo holds the values
 * from before the change. It then re-measures and hands the new configuration and state to
 * onGridConfigurationChanged.
 */
package app.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 网格配置管理器
 */
public final class GridConfigManager {
    // 当前窗口响应式信息
    protected ResponsiveState windowInfo;
    // 缓存的响应式信息
    protected final ResponsiveState cachedInfo = new ResponsiveState();

    private GridHost host;

    /**
     * 配置变化回调
     *
     * @param newConfig 新的Configuration
     */
    public final void onConfigurationChanged(Configuration newConfig) {
        ResponsiveState oldInfo = windowInfo;
        // 缓存旧的响应式信息
        if (oldInfo != null) {
            cachedInfo.windowMode = oldInfo.windowMode;
            cachedInfo.deviceGrid = oldInfo.deviceGrid;
        }
        // 创建新的响应式信息
        if (host != null && host.getHostActivity() != null) {
            windowInfo = ResponsiveCalculate.getActivityResponsiveState(host != null ? host.getHostActivity() : null);
        } else {
            // With neither an activity nor a context, windowInfo keeps its previous value, and the
            // host receives that unchanged state.
            Context context = host != null ? host.getHostContext() : null;
            if (context != null) {
                windowInfo = ResponsiveCalculate.resolveResponsiveState(context);
            }
        }

        ResponsiveState newInfo = windowInfo;
        boolean windowChanged = newInfo != null && newInfo.windowMode != cachedInfo.windowMode;
        boolean gridChanged = newInfo != null && newInfo.deviceGrid != cachedInfo.deviceGrid;

        // 通知组件配置变化
        if (host != null) host.onGridConfigurationChanged(newConfig, newInfo);

    }

    public final void attachHost(GridHost host) {
        this.host = host;

        Activity activity = host != null ? host.getHostActivity() : null;
        if (activity != null) {
            windowInfo = ResponsiveCalculate.getActivityResponsiveState(activity);
        } else {
            Context context = this.host != null ? this.host.getHostContext() : null;
            if (context != null) {
                windowInfo = ResponsiveCalculate.resolveResponsiveState(context);
            }
        }

        if (windowInfo != null) {
            cachedInfo.windowMode = windowInfo.windowMode;
            cachedInfo.deviceGrid = windowInfo.deviceGrid;
        }

        if (this.host != null) {
            this.host.onGridInfoChanged(windowInfo);
        }
    }
}
