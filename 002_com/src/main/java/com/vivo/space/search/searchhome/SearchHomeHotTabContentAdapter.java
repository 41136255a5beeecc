/*
 * Binds the product rows of one hot-search tab. Each row shows a rank badge, product image, name
 * and selling point, and gets a click listener that opens the product and reports the tap. At
 * click time the listener reads the adapter's reporter, tab index and tab name through static
 * accessors, along with the holder's current position. Badge size and title margin switch on the
 * system font level, so large fonts get a bigger badge and a smaller top margin.
 */
package com.vivo.space.search.searchhome;

import com.vivo.space.search.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import app.search.SearchHotProductBean;
import app.image3.NetImageLoader;
import app.display.FontSizeUtil;
import app.device.DisplayUtil;
import search.report.TopicExposureReporter;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeHotTabContentAdapter extends RecyclerView.Adapter {
    /**
     * The empty list is replaced by the constructor's argument, which may be null; getItemCount
     * then reports 0.
     */
    private List<SearchHotProductBean.ProductInfo> items;
    private final TopicExposureReporter reporter;
    private final int tabIndex;
    /**
     * Holds the group's hot search type, which the click report uses to pick brand_main, brand_sub
     * or goods.
     */
    private String tabName;
    /**
     * Badge backgrounds for ranks 1 to 4; rank 5 and beyond all reuse the last entry.
     */
    int[] iconResIds = {R.drawable.space_search_pos1, R.drawable.space_search_pos2, R.drawable.space_search_pos3, R.drawable.space_search_pos4};

    /**
     * Caches the row's image, rank badge, title and description views, looked up once when the row
     * is created.
     */
    static final class ContentViewHolder extends RecyclerView.ViewHolder {
        private SpaceTextView desc;
        private SpaceTextView icon;
        private SpaceImageView image;
        private SpaceTextView title;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.img);
            this.icon = itemView.findViewById(R.id.icon);
            this.title = itemView.findViewById(R.id.title);
            this.desc = itemView.findViewById(R.id.desc);
        }

        static SpaceTextView getDesc(ContentViewHolder holder) {
            return holder.desc;
        }

        static SpaceTextView getIcon(ContentViewHolder holder) {
            return holder.icon;
        }

        static SpaceImageView getImage(ContentViewHolder holder) {
            return holder.image;
        }

        static SpaceTextView getTitle(ContentViewHolder holder) {
            return holder.title;
        }
    }

    public SearchHomeHotTabContentAdapter(List<SearchHotProductBean.ProductInfo> list, int tabIndex, String tabName) {
        this.items = new ArrayList();
        this.tabIndex = tabIndex;
        this.items = list;
        this.reporter = new TopicExposureReporter();
        this.tabName = tabName;
    }

    static TopicExposureReporter getReporter(SearchHomeHotTabContentAdapter adapter) {
        return adapter.reporter;
    }

    static int getTabIndex(SearchHomeHotTabContentAdapter adapter) {
        return adapter.tabIndex;
    }

    static String getTabName(SearchHomeHotTabContentAdapter adapter) {
        return adapter.tabName;
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
        Context context = contentViewHolder.itemView.getContext();
        // A null entry returns before any view or listener is updated.
        SearchHotProductBean.ProductInfo productInfo = this.items.get(i);
        if (productInfo == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ContentViewHolder.getIcon(contentViewHolder).getLayoutParams();
        // Font levels above 3 get a 15 by 17 dp badge, others a 13 by 14 dp badge; the params
        // object is changed in place.
        if (FontSizeUtil.getSysFontLevel() > 3) {
            layoutParams.width = DisplayUtil.dpToPx(context, 15.0f);
            layoutParams.height = DisplayUtil.dpToPx(context, 17.0f);
        } else {
            layoutParams.width = DisplayUtil.dpToPx(context, 13.0f);
            layoutParams.height = DisplayUtil.dpToPx(context, 14.0f);
        }

        int loaderFlag = NetImageLoader.NO_FLAG;
        NetImageLoader.display(context, ContentViewHolder.getImage(contentViewHolder), productInfo.getSkuImg());
        FontSizeUtil.restrictViewFontSize(ContentViewHolder.getIcon(contentViewHolder), 5);
        // Row 0 gets the first badge and the text "1", while row 6 gets iconResIds[3] and the text
        // "7".
        if (i < 4) {
            ContentViewHolder.getIcon(contentViewHolder).setBackgroundResource(this.iconResIds[i]);
        } else {
            ContentViewHolder.getIcon(contentViewHolder).setBackgroundResource(this.iconResIds[3]);
        }
        ContentViewHolder.getIcon(contentViewHolder).setText(String.valueOf(i + 1));
        ContentViewHolder.getTitle(contentViewHolder).setText(productInfo.getSpuName());
        ViewGroup.MarginLayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ContentViewHolder.getTitle(contentViewHolder).getLayoutParams();
        // The title's top margin drops from 21 to 17 dp at large font levels, keeping 12 dp on
        // each side.
        if (FontSizeUtil.getSysFontLevel() > 3) {
            layoutParams2.setMargins(DisplayUtil.dpToPx(context, 12.0f), DisplayUtil.dpToPx(context, 17.0f), DisplayUtil.dpToPx(context, 12.0f), 0);
        } else {
            layoutParams2.setMargins(DisplayUtil.dpToPx(context, 12.0f), DisplayUtil.dpToPx(context, 21.0f), DisplayUtil.dpToPx(context, 12.0f), 0);
        }
        ContentViewHolder.getDesc(contentViewHolder).setText(productInfo.getSellingPoint());
        com.vivo.space.lib.utils.LibExtendHelper.setViewNightMode(0, ContentViewHolder.getIcon(contentViewHolder));
        // A new listener on each bind captures this item and holder, so a recycled row opens the
        // item it last showed.
        contentViewHolder.itemView.setOnClickListener(new HotContentItemClickListener(this, productInfo, context, contentViewHolder));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.space_search_home_hot_item_viewholder, viewGroup, false));
    }
}
