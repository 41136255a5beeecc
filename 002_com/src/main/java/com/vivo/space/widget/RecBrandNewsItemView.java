/*
 * Each bind rebuilds the floor's row: old children are cleared, one child is inflated per
 * BrandNewsItem, and the item is stored as that child's tag. The row's source tag is also kept.
 * This view is the one click listener for all children. onClick reads the tag back, reports the
 * tap with the kept source tag, and then opens either the video page or the generic target start.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.databinding.VivospaceBrandNewsListItemBinding;
import com.vivo.space.jsonparser.data.BrandNewsItem;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.ui.brand.BrandDynamicVideoActivity;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.widget.itemview.ItemView;

import app.image3.NetImageLoader;
import app.report4.AppReporter;

/**
 * The home's brand news floor (view type -4): a row of the floor's brand news items, each drawn
 * as the brand news list draws it (picture and title). A tap opens what the list opens for the
 * item: the brand video page for an item with a video, otherwise its target by its target type.
 */
public class RecBrandNewsItemView extends ItemView implements View.OnClickListener {
    private LinearLayout listView;
    private String sourceTag;

    public RecBrandNewsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecBrandNewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onFinishInflate() {
        // Looked up once here; onItemEvent uses it without a null check.
        listView = findViewById(R.id.brandnews_list);
        super.onFinishInflate();
    }

    @Override
    public final void onItemEvent(BaseItem item, int position, boolean isDarkStyle, String sourceTag) {
        // Any other item type leaves the previous bind's rows untouched.
        if (!(item instanceof HorizontalListItem)) {
            return;
        }
        super.onItemEvent(item, position, isDarkStyle, sourceTag);
        // Shared with onClick, so every row reports the source of the most recent bind.
        this.sourceTag = sourceTag;
        // Without this, a second bind would append its rows after the first bind's.
        listView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (BaseItem baseItem : ((HorizontalListItem) item).getItemList()) {
            // Entries of other types get no row and take no share of the width.
            if (!(baseItem instanceof BrandNewsItem)) {
                continue;
            }
            BrandNewsItem brandNewsItem = (BrandNewsItem) baseItem;
            // Each item gets a fresh binding. Only its root is kept, and the children are found by
            // id.
            View row = VivospaceBrandNewsListItemBinding.inflate(inflater).getRoot();
            NetImageLoader.displayWithOption(getContext(), brandNewsItem.getImgUrl(),
                    (ImageView) row.findViewById(R.id.photo_ImageView), DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
            ((TextView) row.findViewById(R.id.title_TextView)).setText(brandNewsItem.getTitle());
            // The tag is how the shared onClick learns which item was tapped.
            row.setTag(brandNewsItem);
            row.setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly: three items each take a third.
            listView.addView(row, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    public final void onClick(View v) {
        // Safe only because onItemEvent gives each child it listens to a BrandNewsItem tag.
        BrandNewsItem brandNewsItem = (BrandNewsItem) v.getTag();
        AppReporter.reportBrandNewsClick(brandNewsItem, sourceTag);
        Context context = getContext();
        // For a video, the item's target URL is sent as the video URL and its picture as the
        // cover.
        if (brandNewsItem.getVideoData() != null) {
            Intent intent = new Intent(context, BrandDynamicVideoActivity.class);
            intent.putExtra("BrandDynamicVideoUrl", brandNewsItem.getTargetUrl());
            intent.putExtra("BrandDynamicVideoCoverUrl", brandNewsItem.getImgUrl());
            intent.putExtra("BrandDynamicVideoTitle", brandNewsItem.getVideoData().getTitle());
            intent.putExtra("BrandDynamicVideoTotalSize", brandNewsItem.getVideoData().getVideoSize());
            context.startActivity(intent);
        } else {
            // Reached only when the video data is null, so null is what is passed on here.
            CommonStartHelper.startBanner2(context, brandNewsItem.getTargetUrl(), brandNewsItem.getTargetType(),
                    false, brandNewsItem.getVideoData(), null);
        }
    }
}
