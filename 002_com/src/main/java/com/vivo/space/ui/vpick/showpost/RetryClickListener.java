/*
 * Reloads the detail page when the retry button on the not-found or error view is tapped,
 * requesting the same id again.
 */
package com.vivo.space.ui.vpick.showpost;

import android.view.View;

/**
 * <p>找不到/加载失败显示页点击重试按钮</p>
 */
final class RetryClickListener implements View.OnClickListener {
    final VPickShowPostDetailActivity activity;

    RetryClickListener(VPickShowPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 重新刷新，先清空
        VPickShowPostDetailActivity.getDataList(activity).clear();

        VPickShowPostDetailActivity.requestDetail(activity, VPickShowPostDetailActivity.getId(activity));
    }
}
