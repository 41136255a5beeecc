package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.entity.UserRecommendServerBean;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import live.dto.Banner;

/**
 * 个人推荐卡片与直播横幅点击事件
 */
public final class PersonalRecommendClickListener implements View.OnClickListener {
    /**
     * For kind 0, data is a ListBean and holder a ForumPersonalViewHolder. For other kinds the
     * roles swap: data is the view and holder is the Banner.
     */
    public PersonalRecommendClickListener(int kind, Object data, Object holder) {
        this.kind = kind;
        this.data = data;
        this.holder = holder;
    }

    public final int kind;
    public final Object data;
    public final Object holder;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ForumPersonalViewHolder.reportLeftPostExpose(
                        (UserRecommendServerBean.DataBean.ListBean) data,
                        (ForumPersonalViewHolder) holder
                );
                break;
            }

            default: {
                LivePageCoverageCustomView.onBannerClick2(
                        (LivePageCoverageCustomView) data, (Banner) holder
                );
                break;
            }
        }
    }
}
