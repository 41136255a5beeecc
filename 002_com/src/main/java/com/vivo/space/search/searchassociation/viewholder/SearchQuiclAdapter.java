/*
 * Adapter for the quick word chips: each string in the list becomes a text chip styled for day or
 * night mode. A tap goes to an AssociationClickListener built with this adapter, the word and its
 * position. The adapter keeps the callback it was given and exposes it to same-package code
 * through getClickCallback.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.R;

import java.util.ArrayList;

public class SearchQuiclAdapter extends RecyclerView.Adapter {
    /**
     * A raw list whose elements are cast to String on bind, so it must hold only strings. The
     * constructor replaces this initial empty list with the argument, which may be null.
     */
    private ArrayList items = new ArrayList();
    private SearchAssociationItemViewHolder.QuickWordClickListener clickCallback;

    /**
     * Items are stored by reference, so changes the caller makes to its list reach this adapter.
     */
    public SearchQuiclAdapter(ArrayList items, SearchAssociationItemViewHolder.QuickWordClickListener clickListener) {
        this.items = items;
        clickCallback = clickListener;
    }

    static SearchAssociationItemViewHolder.QuickWordClickListener getClickCallback(SearchQuiclAdapter adapter) {
        return adapter.clickCallback;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a QuickWordViewHolder for every view
        // type.
        QuickWordViewHolder quickWordViewHolder = (QuickWordViewHolder) holder;
        final Context context = quickWordViewHolder.itemView.getContext();
        final String word = (String) items.get(position);
        quickWordViewHolder.titleView.setText(word);
        // Both the color and the background are set on every bind, so a recycled chip matches the
        // current mode.
        if (LibExtendHelper.isContextNightMode(context)) {
            quickWordViewHolder.titleView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            quickWordViewHolder.titleView.setBackgroundResource(R.drawable.space_search_hotwords_bg_dark);
        } else {
            quickWordViewHolder.titleView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_000000));
            quickWordViewHolder.titleView.setBackgroundResource(R.drawable.space_search_history_words_bg);
        }
        // The position as text goes to the listener as its source; for example, the third chip
        // sends "2".
        String source = String.valueOf(position);
        quickWordViewHolder.titleView.setOnClickListener(new AssociationClickListener(this, word, source));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.space_search_quick_item_viewholder, parent, false);
        return new QuickWordViewHolder(view);
    }

    final static class QuickWordViewHolder extends RecyclerView.ViewHolder {
        private SpaceTextView titleView;

        public QuickWordViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }
    }
}
