/*
 * Binds the topic rows of the hot-topic tab. Each row shows a background image, a width-capped
 * title, an optional tag image, and formatted interaction and post counts. Each row also gets a
 * listener that routes to the topic and reports the tap. The listener reaches the adapter's
 * reporter and tab index through static accessors and reads the holder's position only when
 * tapped. The title block's top margin switches on the system font level.
 */
package com.vivo.space.search.searchhome;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import app.search.SearchHotProductBean;
import app.image3.NetImageLoader;
import app.display.FontSizeUtil;
import app.device.DisplayUtil;
import app.screen.ScreenSizeUtil;
import search.report.TopicExposureReporter;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeHotTabTopicAdapter extends RecyclerView.Adapter {
    /**
     * Created once per adapter in the constructor, so it is never null when the listener checks
     * it.
     */
    private final TopicExposureReporter reporter;
    private final int tabIndex;
    /**
     * The initial empty list is replaced by the constructor's argument, which may be null;
     * getItemCount then reports 0.
     */
    private List<SearchHotProductBean.TopicInfo> topics = new ArrayList();

    /**
     * Holds the row's views, found once per created row; number1 shows the interaction count and
     * number2 the post count.
     */
    static final class TopicViewHolder extends RecyclerView.ViewHolder {
        private SpaceImageView image;
        private SpaceTextView interactCount;
        private SpaceTextView postCount;
        private SpaceImageView tagImage;
        private SpaceTextView title;
        private SpaceLinearLayout titleLayout;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(com.vivo.space.search.R.id.img);
            this.titleLayout = itemView.findViewById(com.vivo.space.search.R.id.title_layout);
            this.title = itemView.findViewById(com.vivo.space.search.R.id.title);
            this.tagImage = itemView.findViewById(com.vivo.space.search.R.id.tag);
            this.interactCount = itemView.findViewById(com.vivo.space.search.R.id.number1);
            this.postCount = itemView.findViewById(com.vivo.space.search.R.id.number2);
        }

        static SpaceImageView getImage(TopicViewHolder holder) {
            return holder.image;
        }

        static SpaceTextView getInteractCount(TopicViewHolder holder) {
            return holder.interactCount;
        }

        static SpaceTextView getPostCount(TopicViewHolder holder) {
            return holder.postCount;
        }

        static SpaceImageView getTagImage(TopicViewHolder holder) {
            return holder.tagImage;
        }

        static SpaceTextView getTitle(TopicViewHolder holder) {
            return holder.title;
        }

        static SpaceLinearLayout getTitleLayout(TopicViewHolder holder) {
            return holder.titleLayout;
        }
    }

    public SearchHomeHotTabTopicAdapter(List<SearchHotProductBean.TopicInfo> list, int i) {
        this.tabIndex = i;
        this.topics = list;
        this.reporter = new TopicExposureReporter();
    }

    static TopicExposureReporter getReporter(SearchHomeHotTabTopicAdapter adapter) {
        return adapter.reporter;
    }

    static int getTabIndex(SearchHomeHotTabTopicAdapter adapter) {
        return adapter.tabIndex;
    }

    @Override
    public final int getItemCount() {
        if (this.topics == null) {
            return 0;
        }
        return this.topics.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) viewHolder;
        Context context = topicViewHolder.itemView.getContext();
        // A null topic returns early, leaving the row's views and listener unchanged.
        SearchHotProductBean.TopicInfo topicInfo = this.topics.get(i);
        if (topicInfo == null) {
            return;
        }
        int loaderFlag = NetImageLoader.NO_FLAG;
        NetImageLoader.display(context, TopicViewHolder.getImage(topicViewHolder), topicInfo.getBkgImg());
        // Caps the title at the real screen width minus the dp143 dimension; a 1080 px screen with
        // a 429 px dimension leaves 651 px.
        TopicViewHolder.getTitle(topicViewHolder).setMaxWidth(ScreenSizeUtil.getRealScreenWidth(context) - context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp143));
        TopicViewHolder.getTitle(topicViewHolder).setText(topicInfo.getTopicName());
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) TopicViewHolder.getTitleLayout(topicViewHolder).getLayoutParams();
        // Font levels above 3 use a 15 dp top margin instead of 19 dp, keeping 12 dp on each side.
        if (FontSizeUtil.getSysFontLevel() > 3) {
            layoutParams.setMargins(DisplayUtil.dpToPx(context, 12.0f), DisplayUtil.dpToPx(context, 15.0f), DisplayUtil.dpToPx(context, 12.0f), 0);
        } else {
            layoutParams.setMargins(DisplayUtil.dpToPx(context, 12.0f), DisplayUtil.dpToPx(context, 19.0f), DisplayUtil.dpToPx(context, 12.0f), 0);
        }
        // TextUtils.isEmpty covers both null and empty URLs, so rows without a tag drop the view
        // with GONE and it takes no space; rows with a tag must set VISIBLE again because holders
        // are reused.
        if (TextUtils.isEmpty(topicInfo.getTagImage())) {
            TopicViewHolder.getTagImage(topicViewHolder).setVisibility(View.GONE);
        } else {
            TopicViewHolder.getTagImage(topicViewHolder).setVisibility(View.VISIBLE);
            NetImageLoader.display(context, TopicViewHolder.getTagImage(topicViewHolder), topicInfo.getTagImage());
        }
        // Each count is passed as the format argument of its string resource.
        TopicViewHolder.getInteractCount(topicViewHolder).setText(context.getResources().getString(com.vivo.space.search.R.string.space_search_associate_interact, topicInfo.getInteractions()));
        TopicViewHolder.getPostCount(topicViewHolder).setText(context.getResources().getString(com.vivo.space.search.R.string.space_search_associate_post, topicInfo.getThreads()));
        // A fresh listener on each bind ties the tap to this topic and holder.
        topicViewHolder.itemView.setOnClickListener(new HotTopicItemClickListener(this, topicInfo, topicViewHolder));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TopicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.vivo.space.search.R.layout.space_search_home_topic_item_viewholder, viewGroup, false));
    }
}
