/*
 * Handles the reply of the preload request that fills the detail pager with neighbouring posts.
 * Load type 1 builds the whole list around the current post and jumps the pager to it. Load type 3
 * appends later posts at the end. Both the response and failure paths first mark the preload as
 * done. On an initial load they then fall back to showing the current post alone if the list is
 * still empty, set the load view to SUCCESS, and record the initial load result.
 */
package com.vivo.space.ui.vpick.showpost;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostPreLoadBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 预加载接口回调 */
final class PreLoadCallback implements Callback<VPickShowPostPreLoadBean> {
    final VPickShowPostDetailActivity activity;
    /**
     * 1 means the initial load and 3 means appending. Any other value only runs the shared steps
     * that follow parsing.
     */
    final int loadType;

    PreLoadCallback(VPickShowPostDetailActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onResponse(Call<VPickShowPostPreLoadBean> call, Response<VPickShowPostPreLoadBean> response) {
        // Called first in both callbacks, so the flag is set whatever the outcome.
        VPickShowPostDetailActivity.setPreLoadDone(activity);
        if (response.isSuccessful() && response.body() != null) {
            VPickShowPostPreLoadBean.DataBean dataBean = response.body().getData();
            // A non-zero code or missing data skips all list changes without setting the no-more
            // flag. Here only an unsuccessful response or an empty body sets that flag.
            if (response.body().getCode() == 0 && dataBean != null) {
                List<VPickShowPostDetailBean.DataBean> preShowOrderList = dataBean.getPreShowOrderList();
                List<VPickShowPostDetailBean.DataBean> nextShowOrderList = dataBean.getNextShowOrderList();
                // An empty or missing list of later posts means there is nothing further to page
                // into.
                if (nextShowOrderList == null || nextShowOrderList.isEmpty()) {
                    VPickShowPostDetailActivity.setNoMore(activity);
                }

                if (loadType == 1) {
                    // 依次添加前面、当前和后面的数据
                    if (preShowOrderList != null && !preShowOrderList.isEmpty()) {
                        // The target position moves past the inserted posts. For example, a
                        // target position of 0 with 3 earlier posts becomes 3, the index where the
                        // current post is added next.
                        VPickShowPostDetailActivity.getDataList(activity).addAll(preShowOrderList);
                        VPickShowPostDetailActivity.setTargetPosition(activity, preShowOrderList.size() + VPickShowPostDetailActivity.getTargetPosition(activity));
                    }

                    // Order matters: earlier posts, then the current post, then later posts, so
                    // that the target position points at the current one.
                    if (VPickShowPostDetailActivity.getDetailData(activity) != null) {
                        VPickShowPostDetailActivity.getDataList(activity).add(VPickShowPostDetailActivity.getDetailData(activity));
                    }

                    if (nextShowOrderList != null && !nextShowOrderList.isEmpty()) {
                        VPickShowPostDetailActivity.getDataList(activity).addAll(nextShowOrderList);
                    }

                    // For example, target 0 with two earlier posts and three later ones gives [e0,
                    // e1, current, l0, l1, l2] with target 2, and the pager jumps there without
                    // animation.
                    VPickShowPostDetailActivity.getPagerAdapter(activity).notifyDataSetChanged();
                    // 由于列表插入在前面位置，所以需要重新设定当前位置
                    VPickShowPostDetailActivity.getViewPager(activity).setCurrentItem(
                            VPickShowPostDetailActivity.getTargetPosition(activity), false
                    );
                } else if (loadType == 3) {
                    if (nextShowOrderList != null && !nextShowOrderList.isEmpty()) {
                        VPickShowPostDetailActivity.appendData(activity, nextShowOrderList);
                    }
                }
            }
        } else {
            VPickShowPostDetailActivity.setNoMore(activity);
        }
        // Fallback for an initial load that added nothing, such as one with a non-zero code: the
        // current post becomes the only page.
        if (loadType ==  1 && VPickShowPostDetailActivity.getDataList(activity).isEmpty() && VPickShowPostDetailActivity.getDetailData(activity) != null) {
            VPickShowPostDetailActivity.getDataList(activity).add(VPickShowPostDetailActivity.getDetailData(activity));
            VPickShowPostDetailActivity.getPagerAdapter(activity).notifyDataSetChanged();
        }

        // The load view is set to SUCCESS on every path of this callback, including an
        // unsuccessful response.
        VPickShowPostDetailActivity.getLoadView(activity).setLoadState(LoadState.SUCCESS);
        // 初次加载
        if (loadType ==  1) {
            // 初次加载完成
            VPickShowPostDetailActivity.recordLoadResult(activity, "1");
        }
    }

    @Override
    public void onFailure(Call<VPickShowPostPreLoadBean> call, Throwable t) {
        VPickShowPostDetailActivity.setPreLoadDone(activity);
        LogUtils.debug("VPickShowPostDetailActivity", "loadData detail error :" + t);

        // Same fallback as in onResponse, so a network failure on the initial load still shows the
        // current post if it was fetched.
        if (loadType ==  1 && VPickShowPostDetailActivity.getDataList(activity).isEmpty() && VPickShowPostDetailActivity.getDetailData(activity) != null) {
            VPickShowPostDetailActivity.getDataList(activity).add(VPickShowPostDetailActivity.getDetailData(activity));
            VPickShowPostDetailActivity.getPagerAdapter(activity).notifyDataSetChanged();
        }
        VPickShowPostDetailActivity.getLoadView(activity).setLoadState(LoadState.SUCCESS);
        VPickShowPostDetailActivity.setNoMore(activity);
        // 初次加载
        if (loadType ==  1) {
            // 初次加载完成
            VPickShowPostDetailActivity.recordLoadResult(activity, "1");
        }
    }
}
