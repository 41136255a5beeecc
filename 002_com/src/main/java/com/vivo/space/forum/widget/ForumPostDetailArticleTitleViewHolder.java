/*
 * Binds the fixed heading row of the recommendation section. Its label text depends on a display
 * setting, not on the bound item.
 */
package com.vivo.space.forum.widget;

import android.view.View;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.config.DisplayConfig;
import com.vivo.vivospace_forum.R;

/**
 * 推荐栏 标题
 */
public class ForumPostDetailArticleTitleViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * 推荐 标签
     */
    private TextView recommendLabelView;
    /**
     * Items of type ArticleTitleToken map to this holder.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
            ForumPostDetailArticleTitleViewHolder.class,
            R.layout.space_forum_forum_post_recommend_article,
            ArticleTitleToken.class);

    public ForumPostDetailArticleTitleViewHolder(View itemView) {
        super(itemView);
        this.recommendLabelView = (TextView) itemView.findViewById(R.id.recommend_label);
    }
    @Override
    public void bindData(Object bean, int position) {
        // The item and the position are ignored; only the DisplayConfig flag chooses between the
        // tab label and the plain recommend label.
        if(DisplayConfig.getInstance().useTabRecommendLabel()){
            this.recommendLabelView.setText(R.string.space_forum_tab_recommend);
        } else {
            this.recommendLabelView.setText(R.string.space_forum_recommend_label);
        }
    }
    /**
     * Empty marker type: putting an instance into the adapter's list is what places this heading
     * row.
     */
    public static class ArticleTitleToken {

    }
}
