/*
 * Binds a topic card. bindData stores the SearchAssociationTopicItem, loads its icon and tag
 * images, sets the title and two counts formatted into string resources, and attaches a click
 * listener that is given only the holder. The listener reads the item back through getItem, which
 * returns whatever was last bound.
 */
package com.vivo.space.search.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.R;
import com.vivo.space.search.searchassociation.data.SearchAssociationTopicItem;

import imageloader.ImageLoader;

public class SearchAssociationTopicItemViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final DefaultFactory TYPE = new DefaultFactory(
            SearchAssociationTopicItemViewHolder.class,
            R.layout.space_search_association_topic_item_viewholder,
            SearchAssociationTopicItem.class);
    private SearchAssociationTopicItem item;
    private SpaceImageView topicIconView;
    private SpaceTextView titleView;
    private SpaceTextView interactView;
    private SpaceTextView postView;
    private SpaceImageView tagIconView;
    private View rootView;

    public SearchAssociationTopicItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        topicIconView = itemView.findViewById(R.id.topic_icon_iv);
        titleView = itemView.findViewById(R.id.topic_title_tv);
        interactView = itemView.findViewById(R.id.topic_interact_tv);
        postView = itemView.findViewById(R.id.topic_post_tv);
        tagIconView = itemView.findViewById(R.id.topic_tag_iv);
    }

    @Override
    public final void bindData(int position, Object data) {
        // The instanceof check rejects both null and any other item type, leaving the views
        // unchanged.
        if (!(data instanceof SearchAssociationTopicItem)) {
            return;
        }
        item = (SearchAssociationTopicItem) data;
        // An empty or null URL skips the load, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(item.getTopicIconUrl())) {
            ImageLoader.loadImage(context, topicIconView, item.getTopicIconUrl());
        }
        if (!TextUtils.isEmpty(item.getTopicTagImgUrl())) {
            ImageLoader.loadImage(context, tagIconView, item.getTopicTagImgUrl());
        }
        String title = item.getTopicTitle();
        titleView.setText(title);
        // The interact and post numbers are passed as format arguments to their string resources.
        String interactText = context.getResources().getString(
                R.string.space_search_associate_interact, item.getTopicInteractNum());
        interactView.setText(interactText);
        String postText = context.getResources().getString(
                R.string.space_search_associate_post, item.getTopicPostNum());
        postView.setText(postText);

        // A new listener per bind replaces the previous one.
        rootView.setOnClickListener(new TopicItemClickListener(this));
    }

    /**
     * Static accessor for same-package code. It returns null until the first accepted bind.
     */
    static SearchAssociationTopicItem getItem(SearchAssociationTopicItemViewHolder holder) {
        return holder.item;
    }
}
