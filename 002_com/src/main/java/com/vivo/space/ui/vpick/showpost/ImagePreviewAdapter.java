/*
 * Binds a post's appended images into a RecyclerView of rounded thumbnails. Each thumbnail loads
 * with a placeholder and gets a click listener that opens the full preview at its index.
 */
package com.vivo.space.ui.vpick.showpost;

import app.image.ForumImageLoader;

import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;

import java.util.List;

/**
 * <p>晒单贴多图预览适配器</p>
 */
final class ImagePreviewAdapter extends RecyclerViewQuickAdapter {
    final VPickShowPostContentViewHolder holder;
    final VPickShowPostDetailBean.DataBean bean;

    /**
     * 构造方法
     *
     * @param objects 数据集
     */
    ImagePreviewAdapter(VPickShowPostContentViewHolder holder, List objects, VPickShowPostDetailBean.DataBean bean) {
        super(objects);
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.space_vpick_show_post_detail_append_preview_item;
    }

    @Override
    public final void convert(VH h, Object o, int position) {
        VPickShowPostDetailBean.DataBean.ImageDtosBean image = (VPickShowPostDetailBean.DataBean.ImageDtosBean) o;

        RadiusImageView thumbnail = (RadiusImageView) h.getView(R.id.post_image);
        // The URL comes from bean.getAppendImages() by position, not from the bound item, so the
        // list passed to the constructor must match that list in order and length.
        ForumImageLoader.getInstance().displayBitmapWithPlaceholder(holder.context, thumbnail, bean.getAppendImages().get(position).getBestOriginUrl());
        // A new listener is attached on each bind and replaces the one from the view's previous
        // position.
        thumbnail.setOnClickListener(new ImageClickListener(this, position));
    }
}
