/*
 * Binds a banner card and lays it out for the fold state that DeviceUtils reports. State 2 and
 * state 1 show the large image with the fold image URL, and any other value shows the small image
 * with the regular URL. Each bind stores the item in a field. The click listener is handed only
 * the holder and reads that item back through getItem. A live badge with a Lottie animation
 * appears only when the item's release type is 1.
 */
package com.vivo.space.search.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.ScreenUtils;
import com.vivo.space.search.searchassociation.data.SearchAssociationBannerItem;

import device.DeviceUtils;
import imageloader.ImageLoader;

/**
 * Banner card whose image, sizes and live badge all depend on the fold state from DeviceUtils.
 */
public class SearchAssociationBannerItemViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final DefaultFactory TYPE = new DefaultFactory(
            SearchAssociationBannerItemViewHolder.class,
            com.vivo.space.search.R.layout.space_search_association_banner_item_viewholder,
            SearchAssociationBannerItem.class);

    public ImageView bannerIcon;
    public ImageView bannerIconBig;
    public LinearLayout livingLayout;
    public LottieAnimationView livingAnimation;
    public TextView livingTitle;

    /**
     * Replaced on every bind and read through getItem, so the click listener sees the item
     * currently shown.
     */
    private SearchAssociationBannerItem item;

    private View rootView;

    public SearchAssociationBannerItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        bannerIcon = itemView.findViewById(com.vivo.space.search.R.id.banner_icon);
        bannerIconBig = itemView.findViewById(com.vivo.space.search.R.id.banner_icon_big);
        livingLayout = itemView.findViewById(com.vivo.space.search.R.id.living_layout);
        livingAnimation = itemView.findViewById(com.vivo.space.search.R.id.living_animation);
        livingTitle = itemView.findViewById(com.vivo.space.search.R.id.living_title);
    }

    @Override
    public final void bindData(int position, Object data) {
        if (data == null) {
            return;
        }
        this.item = (SearchAssociationBannerItem) data;
        // These params are edited in place below. Each of the three branches sets the right
        // margin, width and height, so a recycled holder does not carry sizes over from an earlier
        // fold state.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) livingLayout.getLayoutParams();
        int foldState = DeviceUtils.getFoldState(context);
        ImageView imageView;
        String imageUrl;
        // Fold state 2 uses the largest resources: the dp196 image height, the dp251 right margin,
        // a dp76 by dp26 badge with dp16 text and a dp12 animation.
        if (foldState == 2) {
            bannerIcon.setVisibility(View.GONE);
            bannerIconBig.setVisibility(View.VISIBLE);
            bannerIconBig.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.dp196);
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp251);
            livingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dp16));
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dp76);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dp26);
            livingAnimation.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.dp12);
            livingAnimation.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.dp12);
            imageView = bannerIconBig;
            imageUrl = item.getFoldActivityImg();
        } else if (foldState == 1) {
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp153);
            bannerIcon.setVisibility(View.GONE);
            bannerIconBig.setVisibility(View.VISIBLE);
            bannerIconBig.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.dp120);
            imageView = bannerIconBig;
            imageUrl = item.getFoldActivityImg();
            livingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dp10));
            livingAnimation.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.dp7);
            livingAnimation.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.dp7);
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dp46);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dp16);
        } else {
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp12);
            bannerIcon.setVisibility(View.VISIBLE);
            bannerIconBig.setVisibility(View.GONE);
            // The width is the screen width minus the dp16 margin on both sides. For example, a
            // 1080 px screen with a 48 px margin gives a width of 984, and integer division then
            // gives a height of 984 * 120 / 326 = 362.
            int margin = context.getResources().getDimensionPixelSize(R.dimen.dp16);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int width = (screenWidth - margin * 2);
            // keep the banner at a 326:120 aspect ratio
            int height = width * 120 / 326;
            bannerIcon.getLayoutParams().height = height;
            imageView = bannerIcon;
            imageUrl = item.getActivityImg();
            livingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dp10));
            livingAnimation.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.dp7);
            livingAnimation.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.dp7);
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dp46);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dp16);
        }
        // Only one of the two image views is visible at this point, and the URL chosen above is
        // loaded into that one.
        ImageLoader.loadImage(context, imageView, imageUrl);

        rootView.setOnClickListener(new BannerItemClickListener(this));

        // Release type 1 shows the badge with its background and white title and starts the
        // animation from the asset file. Any other value hides the whole badge layout.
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
     * Static accessor for same-package code such as the click listener, which receives the holder
     * rather than the item. It returns null before the first non-null bind.
     */
    static SearchAssociationBannerItem getItem(SearchAssociationBannerItemViewHolder holder) {
        return holder.item;
    }
}
