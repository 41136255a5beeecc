/*
 * Binds a list of TopicItem to cards that show the author's name and avatar and the first topic
 * icon as a cover. updateTopics either replaces the list or appends to it, and sends the matching
 * RecyclerView notification. During binding, each card's position is stored as a view tag on the
 * user row and on the cover, and the adapter itself handles clicks on both. A click on the user
 * row reports an event with the user id. A click on the cover opens an album route with the
 * topic's data and reports an event with the topic id.
 */
package com.vivo.space.forum.welfare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.col._2sl.p1;
import com.vivo.space.core.jsonparser.data.ImageData;
import com.vivo.space.forum.R;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.normalentity.TopicItem;

import java.util.ArrayList;
import java.util.HashMap;

import imageloader.ImageLoader;

import app.stats.VivoDataReportUtils;

/**
 * 壁纸、头像的adapter.
 */

public class WelfareWallpaperAdapter extends StaggeredGridLayoutAdapter implements View.OnClickListener {
    /**
     * Set to an empty list by the constructor; updateTopics changes this list in place.
     */
    private ArrayList<TopicItem> topics = null;
    private Context context;
    /**
     * Null until setSourceWelfare runs; sent as the SOURCE extra when a cover is clicked.
     */
    private String source;

    /**
     * Holds the card's child views, found once per inflated view, so binding does not search for
     * them again.
     */
    private final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout userLayout;
        protected ImageView authorAvatar;
        protected TextView authorName;
        protected ImageView coverImage;
        protected View divider;

        public WallpaperViewHolder(View view) {
            super(view);
            userLayout = view.findViewById(R.id.rec_user_layout);
            authorAvatar = view.findViewById(R.id.board_topic_author_icon);
            authorName = view.findViewById(R.id.board_topic_author);
            coverImage = view.findViewById(R.id.wallpaper_cover);
            divider = view.findViewById(R.id.welfare_divider);
        }
    }

    public WelfareWallpaperAdapter(Context context, WaterPullListView listView) {
        super(listView);
        topics = new ArrayList();
        this.context = context;
    }

    public final void setSourceWelfare() {
        source = "welfare";
    }

    public final void updateTopics(Boolean header, ArrayList<TopicItem> topicItems) {
        // A null or empty list changes nothing and notifies nothing. header is unboxed, so a null
        // Boolean throws NullPointerException once the list is non-empty.
        if (topicItems != null && !topicItems.isEmpty()) {
            if (header) {
                topics.clear();
                topics.addAll(topicItems);
                notifyDataSetChanged();
            } else {
                // Appending notifies only the new range: with 10 topics and 5 new ones, the call
                // is notifyItemRangeInserted(10, 5).
                int startPos = topics.size();
                topics.addAll(topicItems);
                notifyItemRangeInserted(startPos, topicItems.size());
            }

        } else {
            p1.c("WelfareWallpaperAdapter", "source is empty");
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        // The cover keeps its position under a keyed tag and the user row under the plain tag, so
        // onClick can read it from whichever view was tapped.
        holder.coverImage.setTag(R.id.space_forum_tag_welfare_item, position);
        holder.coverImage.setOnClickListener(this);
        TopicItem topic = topics.get(position);
        // A null topic leaves the name, avatar and cover as they were, while the tags and the
        // divider below are still set.
        if (topic != null) {
            holder.authorName.setText(topic.getUserName());
            ImageLoader.getInstance().loadImage(context, topic.getUserAvatar(), holder.authorAvatar, ForumGlideOption.OPTION.FORUM_OPTIONS_USER_IMAGE);
            // Only the first icon is used as the cover; with no icons, coverImage is not loaded
            // here.
            if (topic.getTopicIcons() != null && topic.getTopicIcons().size() > 0) {
                ImageLoader.getInstance().loadImage(context, ((ImageData) topic.getTopicIcons().get(0)).getImageUrl(), holder.coverImage, ForumGlideOption.OPTION.FORUM_OPTIONS_PHOTO_IMAGE);
            }
        }
        // The divider shows only for positions 0 and 1 and is hidden for every other position,
        // which also resets it on reused holders.
        if (position == 1 || position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        holder.userLayout.setTag(position);
        holder.userLayout.setOnClickListener(this);

    }


    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.rec_user_layout) {
            // The tag is the Integer stored in onBindViewHolder, unboxed here to index topics.
            int position = (int) view.getTag();
            TopicItem topic = topics.get(position);
            if (topic != null) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("user_id", topic.getUserId());
                VivoDataReportUtils.reportEvent("007|004|01|077", 1, hashMap, hashMap, false);
            }
        } else if (view.getId() == R.id.wallpaper_cover) {
            int position = (int) view.getTag(R.id.space_forum_tag_welfare_item);
            TopicItem topic = topics.get(position);
            if (topic != null) {
                // IMG_INDEX is fixed at 1, and SOURCE is null unless setSourceWelfare was called;
                // the whole icon list goes along as IMG_LIST.
                androidx.constraintlayout.compose.b.c("/app/album_activity")
                        .withString("com.vivo.space.ikey.TID", topic.getTid()).withString("link", topic.getLinkUrl()).withInt("model",
                                topic.getOpenMode()).withBoolean("IS_VIEW_POST", true).withInt("com.vivo.space.ikey.IMG_INDEX",
                                1).withString("SUB_SOURCE", topic.getTabName()).withString("SOURCE", source)
                        .withSerializable("com.vivo.space.ikey.IMG_LIST", (ArrayList) topic.getTopicIcons()).navigation(context);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("statId", topic.getId());
                VivoDataReportUtils.reportEvent("007|003|01|077", 1, hashMap, hashMap, false);
            }
        }

    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored; inflating with a null root
        // leaves the view without a parent.
        View view = View.inflate(context, R.layout.space_forum_wallpaper_view, null);
        return new WallpaperViewHolder(view);
    }


    @Override
    public final int getItemCount() {
        return topics == null ? 0 : topics.size();
    }
}
