/*
 * Binds a topic suggestion card: the icon and tag images, the title, and the interaction and post
 * counts formatted into string resources. It then installs a TopicItemClickListener, which reads
 * the item back through getTopicItem at tap time.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.text.TextUtils;
import android.view.View;

import app.image3.NetImageLoader;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.R;
import com.vivo.space.search.searchassociation.data.SearchAssociationTopicItem;

public class SearchAssociationTopicItemViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final DefaultFactory FACTORY =
            new DefaultFactory(SearchAssociationTopicItemViewHolder.class,
                    R.layout.space_search_association_topic_item_viewholder, SearchAssociationTopicItem.class
            );
    /**
     * Set on each accepted bind and read by the click listener.
     */
    private SearchAssociationTopicItem item;
    private View itemView;
    private SpaceImageView iconImage;
    private SpaceTextView titleText;
    private SpaceTextView interactText;
    private SpaceTextView postText;
    private SpaceImageView tagImage;

    public SearchAssociationTopicItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        iconImage = itemView.findViewById(R.id.topic_icon_iv);
        titleText = itemView.findViewById(R.id.topic_title_tv);
        interactText = itemView.findViewById(R.id.topic_interact_tv);
        postText = itemView.findViewById(R.id.topic_post_tv);
        tagImage = itemView.findViewById(R.id.topic_tag_iv);
    }

    @Override
    public final void onBind(int position, Object data) {
        // The instanceof check rejects null as well as any other data type, leaving the previous
        // bind in place.
        if (!(data instanceof SearchAssociationTopicItem)) {
            return;
        }
        item = (SearchAssociationTopicItem) data;
        // An empty or null URL skips loading, so the image view keeps whatever it last displayed.
        if (!TextUtils.isEmpty(item.getTopicIconUrl())) {
            NetImageLoader.display(context, iconImage, item.getTopicIconUrl());
        }
        if (!TextUtils.isEmpty(item.getTopicTagImgUrl())) {
            NetImageLoader.display(context, tagImage, item.getTopicTagImgUrl());
        }
        String title = item.getTopicTitle();
        titleText.setText(title);
        // The counts are format arguments of the resource strings, so their wording and position
        // come from the resources.
        String interactNum = context.getResources().getString(R.string.space_search_associate_interact,
                item.getTopicInteractNum());
        interactText.setText(interactNum);
        String postNum = context.getResources().getString(R.string.space_search_associate_post,
                item.getTopicPostNum());
        postText.setText(postNum);
        itemView.setOnClickListener(new TopicItemClickListener(this));
    }

    /**
     * Gives TopicItemClickListener the current item. It returns null before the first accepted
     * bind.
     */
    static SearchAssociationTopicItem getTopicItem(SearchAssociationTopicItemViewHolder searchAssociationTopicItemViewHolder) {
        return searchAssociationTopicItemViewHolder.item;
    }
}
