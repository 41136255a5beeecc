/*
 * Binds one article item with a single cover picture into a list row and opens that article when
 * the row is tapped. onBind unwraps the item and sets a floor source of "vpick" or "recommend"
 * from whether the item has a floor type. That source sizes the spacer above the row, and the same
 * floorSource field is read again by onClick, so a click reports the source of the last bind. The
 * bound item is stored as the root view's tag, which is how onClick gets it. Rows of the
 * "homeBottomFeatured" floor get extra margins, a divider rule and their own colors.
 */
package com.vivo.space.ui.vpick.listpage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.core.widget.recyclerview.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.utils.imageloader.MainGlideOption;
import articlestats.ArticleStatsManager;
import imageloader.ImageLoader;
import nestedscroll.NestedScrollManager;
import jump.ArticleJumper;

public class VPickOnePicViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    /**
     * Factory that inflates the one-picture layout and pairs this holder with OnePicHolderType
     * data.
     */
    public static final SmartRecyclerViewBaseViewHolder.DefaultFactory TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultFactory(VPickOnePicViewHolder.class, R.layout.space_lib_vpick_show_one_pic, OnePicHolderType.class);
    private TextView titleView;
    private Context context;
    private View rootView;
    private View topDivider;
    private View clickArea;
    private ImageView coverView;
    private View bottomDivider;
    private ComCompleteTextView nameView;
    private ImageView avatarView;
    private TextView summaryView;
    private TextView readNumView;
    private Space spaceView;
    private Resources resources;

    /**
     * Set on every bind to "vpick" or "recommend", then read back in onClick to choose the source
     * code and the stats label.
     */
    private String floorSource;
    /**
     * Read from the cover corner radius dimension and passed as the rounding radius when the cover
     * image is loaded.
     */
    private int pictureMargin;
    private int vpickSpacing;
    private int recommendSpacing;
    private int recommendFirstSpacing;
    private int contentMargin;

    public VPickOnePicViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        context = itemView.getContext();
        resources = context.getResources();
        pictureMargin = resources.getDimensionPixelOffset(R.dimen.vpick_one_pic_cover_corner_radius);
        vpickSpacing = resources.getDimensionPixelSize(R.dimen.vpick_show_vpick_section_view_height);
        recommendSpacing = resources.getDimensionPixelSize(R.dimen.vpick_show_recommend_section_view_height);
        recommendFirstSpacing = resources.getDimensionPixelSize(R.dimen.space_lib_dp20);
        contentMargin = resources.getDimensionPixelSize(R.dimen.vpick_pc_rlmargin);
        topDivider = itemView.findViewById(R.id.top_divider);
        titleView = itemView.findViewById(R.id.title);
        coverView = itemView.findViewById(R.id.cover);
        nameView = itemView.findViewById(R.id.name);
        avatarView = itemView.findViewById(R.id.avatar);
        clickArea = itemView.findViewById(R.id.click_area);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
        summaryView = itemView.findViewById(R.id.summary);
        spaceView = itemView.findViewById(R.id.floor_spacing);
        readNumView = itemView.findViewById(R.id.article_read_num);
    }

    @Override
    public final void onBind(int position, Object data) {
        // A null wrapper, or a wrapper without an item, leaves the row as the previous bind left
        // it.
        OnePicHolderType wrapper = (OnePicHolderType) data;
        if (wrapper == null) {
            return;
        }
        VPickListItem item = wrapper.getItem();
        if (item == null) {
            return;
        }
        // An empty or null floor type marks a vpick row. Any non-empty floor type, including
        // "homeBottomFeatured", counts as recommend.
        if (TextUtils.isEmpty(item.getFloorType())) {
            floorSource = "vpick";
        } else {
            floorSource = "recommend";
        }
        item.setCookies(position);
        // Background type 1 selects the dark placeholder options for the cover. The cover URL is
        // the first entry of getCovers, so that list must hold at least one element.
        boolean isDarkModel = item.getBackgroundType() == 1;
        if (isDarkModel) {
            ImageLoader.getInstance().loadRoundedImage(context, item.getCovers().get(0), coverView,
                    MainGlideOption.OPTION.MAIN_OPTIONS_PINGPAI_DARK, pictureMargin);
        } else {
            ImageLoader.getInstance().loadRoundedImage(context, item.getCovers().get(0), coverView,
                    MainGlideOption.OPTION.MAIN_OPTIONS_PINGPAI, pictureMargin);
        }
        // Title and summary are trimmed only when non-empty, so a null value reaches setText
        // unchanged and shows as empty text.
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
        }
        String summary = item.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            summaryView.setVisibility(View.VISIBLE);
            summary = summary.trim();
        } else {
            summaryView.setVisibility(View.GONE);
        }
        // floorSource was just set to one of the two values, so a height is always chosen here.
        // Vpick rows use the adapter position: position 0 gets the vpick spacing and later rows
        // get the recommend spacing. Recommend rows use the item's inner position instead, so the
        // first row of each recommend floor gets the 20dp spacing.
        int spaceHeight = -1;
        if (TextUtils.equals("vpick", floorSource)) {
            if(position == 0) {
                spaceHeight = vpickSpacing;
            } else {
                spaceHeight = recommendSpacing;
            }
        } else if (TextUtils.equals("recommend", floorSource)) {
            if(item.getInnerPosition() == 0) {
                spaceHeight = recommendFirstSpacing;
            } else {
                spaceHeight = recommendSpacing;
            }
        }

        // The resize is skipped when the chosen dimension resolves to zero.
        if (spaceHeight > 0) {
            ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
            // Without layout params, new RelativeLayout params are created. Otherwise the existing
            // params are edited in place. Either way they are set again so the spacer is laid out
            // anew.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, spaceHeight);
            } else {
                layoutParams.height = spaceHeight;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            spaceView.setLayoutParams(layoutParams);
        }
        // The read count is formatted through a string resource whose placeholder receives the
        // count as text.
        readNumView.setText(String.format(context.getString(R.string.vpick_article_page_read_num), String.valueOf(item.getReadNums())));
        nameView.setText(item.getName());
        titleView.setText(title);
        summaryView.setText(summary);
        // Both the click area and the root call onClick. onClick acts for either and takes
        // the item from the root's tag set on the next line.
        clickArea.setOnClickListener(this);
        rootView.setTag(item);
        rootView.setOnClickListener(this);
        ImageLoader.getInstance().loadImage(context, item.getAvatar(), avatarView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);

        // Only this floor type sets margins, divider visibility and text colors. For other floor
        // types those views keep whatever an earlier bind on this recycled holder set.
        if (TextUtils.equals("homeBottomFeatured", item.getFloorType())) {
            setHorizontalMargin(0, topDivider);
            setHorizontalMargin(contentMargin, clickArea);
            setHorizontalMargin(contentMargin, coverView);
            setHorizontalMargin(contentMargin, titleView);
            setHorizontalMargin(contentMargin, readNumView);
            setHorizontalMargin(contentMargin, summaryView);

            int totalNum = item.getTotalNum();
            int innerPosition = item.getInnerPosition();
            // The divider separates rows inside the floor and is hidden on the last one. With
            // totalNum 3, inner positions 0 and 1 show it and 2 hides it. A totalNum of 0 or less
            // hides it on every row.
            if (totalNum > 0 && innerPosition < totalNum - 1) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }
            // Background type 0 uses dark text and a light divider. Any other value uses white and
            // light gray text with a dark divider.
            if (item.getBackgroundType() == 0) {
                titleView.setTextColor(resources.getColor(R.color.color_191919));
                summaryView.setTextColor(resources.getColor(R.color.color_595959));
                nameView.setTextColor(resources.getColor(R.color.color_262626));
                nameView.refreshTextStyle();
                bottomDivider.setBackgroundColor(resources.getColor(R.color.color_F0F0F0));
                readNumView.setTextColor(resources.getColor(R.color.color_808080));
            } else {
                titleView.setTextColor(Color.WHITE);
                summaryView.setTextColor(resources.getColor(R.color.color_CCCCCC));
                nameView.setTextColor(Color.WHITE);
                nameView.refreshTextStyle();
                bottomDivider.setBackgroundColor(resources.getColor(R.color.color_4d4d4d));
                readNumView.setTextColor(resources.getColor(R.color.vpick_read_num_dark_color));
            }
            // The featured floor draws on a transparent background, so whatever lies behind the
            // row shows through. Other rows get the article card drawable.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            itemView.setBackgroundResource(R.drawable.space_lib_vpick_one_article_bg);
        }
    }

    /**
     * Sets equal left and right margins. When the view's params are not margin params, they are
     * replaced by new MarginLayoutParams built from them, which carry over only width and height.
     */
    private static void setHorizontalMargin(int margin, View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        } else {
            // The new params become the view's params through setLayoutParams below.
            marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
        }
        marginLayoutParams.leftMargin = margin;
        marginLayoutParams.rightMargin = margin;
        v.setLayoutParams(marginLayoutParams);
    }

    @Override
    public final void onClick(View v) {
        // The tag holds the item from the last onBind. Before any bind it is null and the click
        // does nothing.
        Object tag = rootView.getTag();
        p1.c("VPickOnePicViewHolder", "item: " + tag);
        if (tag == null) {
            return;
        }
        // Both registered views lead to the same jump, so a tap on either behaves the same.
        if (v == rootView || v == clickArea) {
            if (tag instanceof VPickListItem) {
                VPickListItem item = (VPickListItem) tag;
                // The source is written onto the item before the jump so the article page receives
                // it: "2" for vpick rows and "1" for recommend rows.
                if (TextUtils.equals(floorSource, "vpick")) {
                    item.setSource("2");
                } else if (TextUtils.equals(floorSource, "recommend")) {
                    item.setSource("1");
                }
                // The nested scroll state is reset before the article is opened.
                NestedScrollManager.getInstance().resetScrollState();
                ArticleJumper.jumpToArticle(context, item.getLink(), item.getArticleType(),
                        false, item);
                ArticleStatsManager.getInstance().reportArticleClick(item, floorSource);
                // Article types 34 to 37 get only the click report. Every other type also counts a
                // read for the article id.
                if (item.getArticleType() != 35 && item.getArticleType()
                        != 36 && item.getArticleType()
                        != 37 && item.getArticleType()
                        != 34) {
                    ArticleStatsManager.getInstance().reportArticleRead(item.getArticleId());
                }
            }
        }
    }
    public static final class OnePicHolderType extends VPickListItemWrapper {}
}
