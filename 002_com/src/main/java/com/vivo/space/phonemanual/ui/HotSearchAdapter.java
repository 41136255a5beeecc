/*
 * Shows a list of hot search words in a RecyclerView, one word per row, with a heading over the
 * first row only and no visible divider under the last. Colors for the text and divider are picked
 * at each bind from the current night-mode setting. Each bound row gets a new
 * HotSearchClickListener built from this adapter and that row's HotWordBean. The listener reaches
 * the adapter's keyword, context and highlight flag through the package-level static accessors.
 */
package com.vivo.space.phonemanual.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.DarkModeUtils;
import com.vivo.space.phonemanual.mvp.MVPBaseActivity;

import java.util.List;

import manualsearch.HotWordBean;

public class HotSearchAdapter extends RecyclerView.Adapter {
    private MVPBaseActivity activity;
    private List<HotWordBean> items;
    private boolean highlighted = false;
    private String searchKeyword;

    // Accessors used by HotSearchClickListener.
    static String getSearchKeyword(HotSearchAdapter adapter) {
        return adapter.searchKeyword;
    }

    static Context getContext(HotSearchAdapter adapter) {
        return adapter.activity;
    }

    static boolean isHighlighted(HotSearchAdapter adapter) {
        return adapter.highlighted;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and never reads
        // from a null list.
        return items == null ? 0 : items.size();
    }

    public final void clearSearchKeyword(String searchKeyword) {
        // Sets the keyword that the click listener reads to the empty string, whatever value is
        // passed in.
        this.searchKeyword = "";
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * The list reference is stored as given, so the caller still owns it and any later changes
     * show up on the next rebind.
     */
    public HotSearchAdapter(MVPBaseActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row is not attached to the parent here; RecyclerView
        // attaches it itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(com.vivo.space.phonemanual.R.layout.space_manual_catalog_search_item, null));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holderView = (ViewHolder) holder;
        HotWordBean searchHotwordBean = items.get(position);
        // Null entries are skipped, so none of the setup below runs for them.
        if (searchHotwordBean != null) {
            holderView.title.setVisibility(View.VISIBLE);
            // Only position 0 shows the heading; with three words, rows 1 and 2 hide it with GONE
            // so it takes no space.
            if (position == 0) {
                holderView.hotContentTitle.setVisibility(View.VISIBLE);
            } else {
                holderView.hotContentTitle.setVisibility(View.GONE);
            }
            // With three items, position 2 is the last row. INVISIBLE hides its divider but keeps
            // the divider's space in the layout.
            final boolean isLast = position == getItemCount() - 1;
            if (isLast) {
                holderView.divider.setVisibility(View.INVISIBLE);
            } else {
                holderView.divider.setVisibility(View.VISIBLE);
            }
            String hotText = searchHotwordBean.getWord();
            holderView.title.setText(hotText);
            // Night mode is read from the current configuration on every bind, so rows rebound
            // after a theme change get the new colors.
            holderView.divider.setBackgroundColor(activity.getResources().getColor(
                    DarkModeUtils.isNightMode(activity.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_26ffffff :
                            com.vivo.space.lib.R.color.color_f2f2f2));
            holderView.title.setTextColor(activity.getResources().getColor(
                    DarkModeUtils.isNightMode(activity.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_e6ffffff :
                            com.vivo.space.lib.R.color.black));
            // A new listener is made per bind and captures both this adapter and the bean, so a
            // recycled row always clicks through to the word it now shows.
            holderView.itemView.setOnClickListener(new HotSearchClickListener(this, searchHotwordBean));
        }
    }

    /**
     * Looks up the three child views once by id so they are not searched for again on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private TextView hotContentTitle;
        public View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(com.vivo.space.phonemanual.R.id.title);
            hotContentTitle = (TextView) itemView.findViewById(com.vivo.space.phonemanual.R.id.hot_content_title);
            divider = itemView.findViewById(com.vivo.space.phonemanual.R.id.divider);
        }
    }
}
