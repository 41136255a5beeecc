package com.vivo.space.ui.vpick.showpost;

import android.view.View;

import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import com.vivo.space.utils.CommonStartHelper;

/**
 * The shopping entry of a show post: a tap opens the page of the goods the post shows.
 */
final class ShowPostShareClickListener implements View.OnClickListener {
    private final VpickShowPostDetailFragment fragment;
    private final VPickShowPostDetailBean.DataBean.GoodsDtoBean goodsDto;

    ShowPostShareClickListener(VpickShowPostDetailFragment fragment,
            VPickShowPostDetailBean.DataBean.GoodsDtoBean goodsDto) {
        this.fragment = fragment;
        this.goodsDto = goodsDto;
    }

    @Override
    public void onClick(View v) {
        CommonStartHelper.openUrl(VpickShowPostDetailFragment.getHostContext(fragment), goodsDto.getUrl());
    }
}
