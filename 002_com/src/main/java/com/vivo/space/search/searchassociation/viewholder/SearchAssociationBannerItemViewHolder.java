/*
 * Binds the banner suggestion card, with a layout that depends on the screen type. Types 2 and 3
 * show a large image of the fold activity picture and use larger sizes for the live badge, while
 * any other type shows a smaller image whose height comes from the real screen width. A live badge
 * with an animation appears only for release type 1. The bound item is kept in a field that
 * BannerItemClickListener reads through getBannerItem when the card is tapped.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image3.NetImageLoader;
import app.screen.ScreenSizeUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.R;
import com.vivo.space.search.searchassociation.data.SearchAssociationBannerItem;

public class SearchAssociationBannerItemViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final DefaultFactory FACTORY =
            new DefaultFactory(SearchAssociationBannerItemViewHolder.class,
                    com.vivo.space.search.R.layout.space_search_association_banner_item_viewholder, SearchAssociationBannerItem.class
            );
    public LottieAnimationView livingAnimation;
    public TextView livingTitle;
    public LinearLayout livingLayout;
    public ImageView icon;
    public ImageView bigIcon;
    private View itemView;
    /**
     * The last bound item, which the click listener reads at tap time, so it must be set before
     * the listener is installed.
     */
    private SearchAssociationBannerItem item;

    public SearchAssociationBannerItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        icon = itemView.findViewById(com.vivo.space.search.R.id.banner_icon);
        bigIcon = itemView.findViewById(com.vivo.space.search.R.id.banner_icon_big);
        livingLayout = itemView.findViewById(com.vivo.space.search.R.id.living_layout);
        livingAnimation = itemView.findViewById(com.vivo.space.search.R.id.living_animation);
        livingTitle = itemView.findViewById(com.vivo.space.search.R.id.living_title);
    }

    @Override
    public final void onBind(int position, Object data) {
        // On null data the previous item and layout stay as they were.
        if (data == null) {
            return;
        }
        this.item = (SearchAssociationBannerItem) data;

        // These are the live badge's own params, changed in place. Each branch below sets its
        // right margin, width and height, so a recycled holder carries nothing over from another
        // screen type.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) livingLayout.getLayoutParams();
        int screenType = ScreenSizeUtil.getScreenType(context);
        // Type 2 uses a dp120-high big image and a dp46 by dp16 badge with a dp7 animation and
        // dp10 text, set in by a dp153 right margin.
        if (screenType == 2) {
            bigIcon.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            bigIcon.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.dp120);
            params.rightMargin =
                    context.getResources().getDimensionPixelSize(R.dimen.dp153);
            livingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.dp10));
            livingAnimation.getLayoutParams().width =
                    context.getResources().getDimensionPixelSize(R.dimen.dp7);
            livingAnimation.getLayoutParams().height =
                    context.getResources().getDimensionPixelSize(R.dimen.dp7);
            params.width =
                    context.getResources().getDimensionPixelSize(R.dimen.dp46);
            params.height =
                    context.getResources().getDimensionPixelSize(R.dimen.dp16);
            NetImageLoader.display(context, bigIcon, item.getFoldActivityImg());
        } else if (screenType == 3) {
            bigIcon.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            bigIcon.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.dp196);
            params.rightMargin =
                    context.getResources().getDimensionPixelSize(R.dimen.dp251);

            livingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.dp16));
            params.width =
                    context.getResources().getDimensionPixelSize(R.dimen.dp76);
            params.height =
                    context.getResources().getDimensionPixelSize(R.dimen.dp26);

            livingAnimation.getLayoutParams().width =
                    context.getResources().getDimensionPixelSize(R.dimen.dp12);
            livingAnimation.getLayoutParams().height =
                    context.getResources().getDimensionPixelSize(R.dimen.dp12);
            NetImageLoader.display(context, bigIcon, item.getFoldActivityImg());
        } else {
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp12);
            bigIcon.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp16);
            // The banner width is the real screen width minus a dp16 margin on each side.
            int bannerWidth = ScreenSizeUtil.getRealScreenWidth(context) - 2 * leftMargin;
            // The height keeps a 120:326 ratio using integer division. For example, a 1080 px
            // screen with dp16 at 48 px gives a width of 984 px and a height of 984 * 120 / 326 =
            // 362 px.
            icon.getLayoutParams().height = bannerWidth * 120 / 326;
            livingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.dp10));
            livingAnimation.getLayoutParams().width =
                    context.getResources().getDimensionPixelSize(R.dimen.dp7);
            livingAnimation.getLayoutParams().height =
                    context.getResources().getDimensionPixelSize(R.dimen.dp7);
            params.width =
                    context.getResources().getDimensionPixelSize(R.dimen.dp46);
            params.height =
                    context.getResources().getDimensionPixelSize(R.dimen.dp16);
            NetImageLoader.display(context, icon, item.getActivityImg());
        }
        // The listener is installed after item is assigned, and it reads the item through the
        // holder rather than a captured copy.
        itemView.setOnClickListener(new BannerItemClickListener(this));
        // Release type 1 shows the badge with its background and white title and starts the
        // bundled JSON animation on every bind. Any other value hides the badge.
        if (item.getReleaseType() == 1) {
            livingLayout.setVisibility(View.VISIBLE);
            livingLayout.setBackgroundResource(com.vivo.space.search.R.drawable.space_search_living_bg);
            livingTitle.setTextColor(context.getResources().getColor(R.color.white));
            livingAnimation.setAnimation("space_search_live_anim.json");
            livingAnimation.playAnimation();
        } else {
            livingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives BannerItemClickListener package-level access to the private item. It returns null
     * until the first non-null bind.
     */
    static SearchAssociationBannerItem getBannerItem(SearchAssociationBannerItemViewHolder searchAssociationBannerItemViewHolder) {
        return searchAssociationBannerItemViewHolder.item;
    }
}
