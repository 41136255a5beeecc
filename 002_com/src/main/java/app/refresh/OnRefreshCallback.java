package app.refresh;

import androidx.annotation.NonNull;

import refresh.BlankDetectBean;

/**
 * 下拉刷新回调
 */
public interface OnRefreshCallback {
    /**
     * @param detectBean 检测信息
     */
    void onRefresh(@NonNull BlankDetectBean detectBean);
}
