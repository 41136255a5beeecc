/*
 * Contract for a pull-to-refresh header covering pull progress, release, reset, its view and a
 * status.
 */
package app.loadmore;

import android.view.View;

public interface PullRefreshHeader {
    void onPull(float value);

    /**
     * 重置
     */
    void reset();

    boolean onRelease();

    /**
     * 获取头部的view
     */
    View getView();

    /**
     * 获取头部的状态
     */
    int getStatus();
}
