/*
 * Holder for the "more topics" row. Its arrow view gets a stateless ClickListener that posts a
 * MoreTopicEvent on each tap. bindData has nothing to set, and the Creator maps
 * SearchMoreTopicItem data to this holder.
 */
package com.vivo.space.search.viewholder;

import com.vivo.space.search.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.search.data.SearchMoreTopicItem;

public class SearchMoreTopicViewHolder extends SmartRecyclerViewBaseViewHolder {
    public SearchMoreTopicViewHolder(View view) {
        super(view);
        TextView moreView = (TextView) view.findViewById(R.id.iv_arrow);
        // The listener is attached once at construction because it carries no per-item state, so a
        // recycled holder needs no rebinding.
        moreView.setOnClickListener(new ClickListener());
    }

    @Override
    public void bindData(Object data, int position) {

    }

    public static final class Creator implements SmartRecyclerViewBaseViewHolder.Creator {

        @Override
        public Class getDataClass() {
            return SearchMoreTopicItem.class;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView attaches the view itself.
            View convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.space_search_result_more_topic, parent, false);
            return new SearchMoreTopicViewHolder(convertView);
        }
    }
}
