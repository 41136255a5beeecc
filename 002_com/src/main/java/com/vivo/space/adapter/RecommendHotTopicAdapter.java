/*
 * Shows hot forum topics, each in a row that wraps a topic view found by id inside one inflated
 * layout. On bind it passes the homepage callback to the view when the view is an
 * AbsRecHotTopicItemView and the callback is not null. It then hands the topic to the view if the
 * view implements ItemListener. A bottom margin from resources is added when the list has exactly
 * four topics or displayType is 1.
 */
package com.vivo.space.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.normalentity.HotTopicItem;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragmentHolder;
import com.vivo.space.widget.AbsRecHotTopicItemView;

import java.util.ArrayList;

import app.items.ItemListener;

public class RecommendHotTopicAdapter extends RecyclerView.Adapter {
    private final int displayType;
    private final ArrayList<HotTopicItem> topics;

    private final int itemMargin;

    private HomePageFragmentHolder callback;

    /**
     * The raw ArrayList is stored without a check as a list of HotTopicItem, so a wrong element
     * type only fails where a topic is read as that type.
     */
    public RecommendHotTopicAdapter(Context context, ArrayList arrayList, int displayType, HomePageFragmentHolder callback) {
        itemMargin = context.getResources().getDimensionPixelOffset(2131165891);
        this.topics = arrayList;
        this.displayType = displayType;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotTopicViewHolder) {
            HotTopicViewHolder viewHolder = (HotTopicViewHolder) holder;
            viewHolder.setListener(callback);
            View view = viewHolder.getHotTopicView();
            if (view instanceof ItemListener) {
                ((ItemListener) view).onItemUpdated(topics.get(position), position, false);
            }
        }

        // The margin is only ever set, never cleared, so a holder keeps it if the list later
        // changes to a size or type that would not add it.
        if (topics.size() == 4 || displayType == 1) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
                layoutParams.bottomMargin = itemMargin;
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HotTopicViewHolder(inflater.inflate(2131494129, parent, false));
    }

    private static final class HotTopicViewHolder extends RecyclerView.ViewHolder {
        private final View hotTopicView;

        public HotTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            hotTopicView = itemView.findViewById(2131299491);
        }

        public View getHotTopicView() {
            return hotTopicView;
        }

        /**
         * A null listener leaves any callback set by an earlier bind in place on the recycled
         * view.
         */
        public void setListener(HomePageFragmentHolder listener) {
            if (hotTopicView instanceof AbsRecHotTopicItemView) {
                if (listener != null) {
                    ((AbsRecHotTopicItemView) hotTopicView).setHomePageCallback(listener);
                }
            }
        }
    }
}
