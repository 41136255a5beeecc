/*
 * Binds a list row for an article with a title, an optional summary, a read count, the author's
 * name and avatar, a multi-image cover strip and a more button, and opens the article when the row
 * is tapped. onBind stores the item as the root view's tag and stores in sourceType whether the
 * item had a floor type. onClick reads both of these to set the item's source code, jump to the
 * article and report stats. Rows whose floor type is homeBottomFeatured get a rounded color bar,
 * inset margins, a divider chosen by group position and text colors picked by background type.
 * Other rows get a fixed background drawable.
 */
package com.vivo.space.ui.vpick.listpage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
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
import com.vivo.space.widget.LinearMultiImageView;

import java.util.ArrayList;

import imageloader.ImageLoader;
import drawable.CornerDrawableFactory;
import scroll.NestedScrollManager;
import stats.ArticleStatsManager;
import jump.ArticleJumper;

public class VPickThreePicViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    private View rootView;
    private Resources resources;
    private Context context;
    // 栏目色块
    private View colorBarView;
    // 标题
    private TextView titleView;
    private ComCompleteTextView nameView;
    private ImageView avatarView;
    // 更多
    private View moreView;
    private View dividerView;
    // 阅读量
    private TextView readNumView;
    // 简介
    private TextView summaryView;
    private LinearMultiImageView coversView;
    /**
     * Set on every bind to vpick for items without a floor type and to recommend otherwise;
     * onClick reads it, so it always reflects the last bound item.
     */
    private String sourceType;
    private Space spaceView;
    private int horizontalMargin;
    /**
     * Spacer heights: singlePicHeight serves vpick position 0 and every recommend row, and
     * multiPicHeight serves the other vpick positions.
     */
    private int singlePicHeight;
    private int multiPicHeight;

    public VPickThreePicViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        context = itemView.getContext();
        resources = context.getResources();
        singlePicHeight = resources.getDimensionPixelSize(2131165769);
        multiPicHeight = resources.getDimensionPixelSize(2131165713);
        horizontalMargin = resources.getDimensionPixelSize(2131166126);
        colorBarView = itemView.findViewById(R.id.space_vpick_ui_three_pic_color_bar);
        titleView = itemView.findViewById(R.id.space_vpick_ui_three_pic_title);
        nameView = itemView.findViewById(R.id.author_name);
        avatarView = itemView.findViewById(2131296495);
        moreView = itemView.findViewById(R.id.more_info);
        dividerView = itemView.findViewById(R.id.divider);
        readNumView = itemView.findViewById(2131298817);
        summaryView = itemView.findViewById(2131299514);
        coversView = itemView.findViewById(R.id.three_pic_covers);
        spaceView = itemView.findViewById(R.id.three_pic_image_space);
    }

    /**
     * Gives target equal left and right margins and does nothing for null. Params that are not
     * margin params are copied into new MarginLayoutParams, which keeps their width and height,
     * and are then set back on the view.
     */
    private static void setHorizontalMargin(int margin, View target) {
        if (null != target) {
            ViewGroup.LayoutParams anthorAreaViewlp = target.getLayoutParams();
            ViewGroup.MarginLayoutParams lp;
            if (anthorAreaViewlp instanceof ViewGroup.MarginLayoutParams) {
                lp = (ViewGroup.MarginLayoutParams) anthorAreaViewlp;
            } else {
                lp = new ViewGroup.MarginLayoutParams(anthorAreaViewlp);
            }
            lp.rightMargin = margin;
            lp.leftMargin = margin;
            target.setLayoutParams(lp);
        }
    }

    @Override
    public final void onBind(int position, Object data) {
        // Data that is not a ThreePicHolderType throws ClassCastException. Null data or a wrapper
        // without an item ends the bind early and leaves the views as the last bind left them.
        ThreePicHolderType holderType = (ThreePicHolderType) data;
        if (null == holderType) {
            return;
        }
        VPickListItem item = holderType.getItem();
        if (null == item) {
            return;
        }
        // A null or empty floor type marks a vpick item; every other floor type,
        // homeBottomFeatured included, counts as recommend.
        if (TextUtils.isEmpty(item.getFloorType())) {
            sourceType = "vpick";
        } else {
            sourceType = "recommend";
        }

        item.setCookies(position);

        item.getBackgroundType();//0:白底;1:非白底
        item.setCookies(position);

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
        // Both source types assign a dimension below, so -1 survives only as a guard. Resizing is
        // skipped only when the chosen dimension is not positive; for example, vpick position 0
        // takes singlePicHeight and vpick position 3 takes multiPicHeight.
        int partHeight = -1;
        if (TextUtils.equals("vpick", sourceType)) {
            if (position == 0) {
                partHeight = singlePicHeight;
            } else {
                partHeight = multiPicHeight;
            }
        } else if (TextUtils.equals("recommend", sourceType)) {
            partHeight = singlePicHeight;
        }
        if (partHeight > 0) {
            ViewGroup.LayoutParams lp = spaceView.getLayoutParams();
            // A spacer without params gets new RelativeLayout params; otherwise the existing
            // params are reused with the new height and full width.
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, partHeight);
            } else {
                lp.height = partHeight;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            spaceView.setLayoutParams(lp);
        }
        //标题、简介、阅读量
        titleView.setText(title);
        summaryView.setText(summary);
        // The read count is turned into a string and inserted into the placeholder of a format
        // resource.
        String readView = String.format(context.getString(2131693920), String.valueOf(item.getReadNums()));
        readNumView.setText(readView);

        //作者名称和头像
        nameView.setText(item.getName());
        ImageLoader.getInstance().loadImage(context, item.getAvatar(), avatarView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);

        //更多
        moreView.setOnClickListener(this);


        //三图
        ArrayList<String> covers = item.getCovers();
        if (coversView != null) {
            coversView.loadImages(covers);
        }
        // onClick takes the item from this tag, so the tag must be replaced on every bind to match
        // the row shown.
        rootView.setTag(item);
        rootView.setOnClickListener(this);
        //栏目类型
        if (TextUtils.equals("homeBottomFeatured", item.getFloorType())) {
            //栏目色块颜色
            ShapeDrawable shapeDrawable = CornerDrawableFactory.createCornerDrawable(3, item.getBackgroundcolor());
            colorBarView.setBackgroundDrawable(shapeDrawable);
            // The color bar runs full width, while the more button, covers, title, read count and
            // summary are inset by horizontalMargin on both sides.
            setHorizontalMargin(0, colorBarView);

            //三图边距
            setHorizontalMargin(horizontalMargin, moreView);
            setHorizontalMargin(horizontalMargin, coversView);
            setHorizontalMargin(horizontalMargin, titleView);
            setHorizontalMargin(horizontalMargin, readNumView);
            setHorizontalMargin(horizontalMargin, summaryView);
            //分割线
            int totalNum = item.getTotalNum();
            int innerPosition = item.getInnerPosition();
            // The divider shows for every item except the last in its group. With totalNum 3 it
            // shows at innerPosition 0 and 1 and hides at 2; totalNum 0 always hides it.
            if (totalNum > 0 && innerPosition < totalNum - 1) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }

            //栏目背景
            if (item.getBackgroundType() == 0) {
                titleView.setTextColor(resources.getColor(2131099736));
                summaryView.setTextColor(resources.getColor(2131099867));
                nameView.setTextColor(resources.getColor(2131099791));
                nameView.refreshTextColor();
                dividerView.setBackgroundColor(resources.getColor(2131100007));
                readNumView.setTextColor(resources.getColor(2131099879));
            } else {
                titleView.setTextColor(Color.WHITE);
                summaryView.setTextColor(resources.getColor(2131099908));
                nameView.setTextColor(Color.WHITE);
                nameView.refreshTextColor();
                readNumView.setTextColor(resources.getColor(2131099917));
                dividerView.setBackgroundColor(resources.getColor(2131099772));
            }
            rootView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Non-featured rows get this drawable. Margins, divider and text colors are not set in
            // this branch.
            rootView.setBackgroundResource(R.drawable.live_search_close_input_icon_for_shop_bg);
        }

    }

    @Override
    public final void onClick(View v) {
        // The item always comes from the root tag, whichever view was clicked, and it is logged
        // before the null check.
        Object tag = rootView.getTag();
        p1.c("VPickThreePicViewHolder","item: " + tag);
        if (tag == null) {
            return;
        }
        // Only root clicks act. The more button shares this listener but falls through here.
        if (v == rootView) {
            if (tag instanceof VPickListItem) {
                VPickListItem item = (VPickListItem) tag;
                if (TextUtils.equals(sourceType, "vpick")) {
                    // The source is 2 for vpick and 1 for recommend, and it is set on the item
                    // before the item goes to the jump and the stats calls.
                    item.setSource("2");
                } else if (TextUtils.equals(sourceType, "recommend")) {
                    item.setSource("1");
                }
                NestedScrollManager.getInstance().resetScroll();
                ArticleJumper.jumpToArticle(context, item.getLink(), item.getArticleType(), false, item);
                ArticleStatsManager.getInstance().reportClick(item, sourceType);
                // Article types 34 to 37 get a click report but no read report.
                if (item.getArticleType() != 35 && item.getArticleType() != 36 && item.getArticleType() != 37 && item.getArticleType() != 34) {
                    ArticleStatsManager.getInstance().reportArticleRead(item.getArticleId());
                }
            }
        }
    }


    /**
     * An empty wrapper subclass whose class ties data to this holder in the factory below; onBind
     * reads the wrapped item from it.
     */
    public static final class ThreePicHolderType extends VPickListItemWrapper {

    }

    /**
     * Registers this holder class with its layout resource and its ThreePicHolderType data class.
     */
    public static final DefaultFactory holderType = new DefaultFactory(VPickThreePicViewHolder.class, 2131494025, ThreePicHolderType.class);
}
