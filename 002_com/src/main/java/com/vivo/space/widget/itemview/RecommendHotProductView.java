/*
 * Binds one recommendation item to a pair of image slots that share one container, and turns taps
 * on those slots into navigation. onFinishInflate caches the views once. bindData then sets the
 * container's bottom margin, fills each slot and stores the bound banner as a tag on each image it
 * shows. onClick reads that tag back to choose a forward type and link. The tag is the only state
 * handed from binding to clicking, so a slot that bindData never tagged does nothing when tapped,
 * and bindData must run after inflation because it uses the cached fields without null checks.
 */
package com.vivo.space.widget.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.AdvertiseBanner;
import com.vivo.space.utils.JumpRouter;
import com.vivo.space.utils.imageloader.MainGlideOption;

import com.vivo.space.lib.utils.LogUtils;

import com.vivo.space.lib.utils.ThemeUtils;

import imageloader.ImageLoader;

import link.LinkUtils;

/**
 * Recommendation item that shows up to two banner images from one AdvertiseBanner. A click on
 * either side routes through JumpRouter using that side's own forward type and link.
 */
public class RecommendHotProductView extends ItemView implements android.view.View.OnClickListener {
    /**
     * Outer holder of both slots. bindData casts its layout params to RelativeLayout.LayoutParams,
     * so its parent must be a RelativeLayout or binding throws ClassCastException.
     */
    private LinearLayout container;
    /**
     * First slot, which bindData shows and tags only when the item's view type is 8.
     */
    private ImageView imageView;
    /**
     * Second slot, which bindData shows and tags only when the banner has a non-empty second image
     * URL.
     */
    private ImageView anotherImageView;
    private RelativeLayout firstDetailLayout;
    private RelativeLayout anotherDetailLayout;
    /**
     * Set by the three-argument constructor, which the two-argument one also reaches; used for
     * resources, image loading and link processing.
     */
    private Context context;

    public RecommendHotProductView(Context contexts, AttributeSet attributeSet, int defStyle) {
        super(contexts, attributeSet, defStyle);
        context = contexts;
    }

    public RecommendHotProductView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute and leaves everything else to the full
        // constructor.
        this(context, attrs, -1);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup casts to a fixed widget type, so a layout whose view with this id has
        // another type fails here with ClassCastException.
        container = (LinearLayout) findViewById(R.id.outer_container);
        imageView = (ImageView) findViewById(R.id.big_image);
        anotherImageView = (ImageView) findViewById(R.id.normal_image);
        firstDetailLayout = (RelativeLayout) findViewById(R.id.big_detail_layout);
        ImageView firstTitleImage = (ImageView) findViewById(R.id.big_title_style);// 标题样式
        TextView firstTitle = (TextView) findViewById(R.id.big_title);// 标题
        TextView firstTitleDetail = (TextView) findViewById(R.id.big_detail);// 标题下面的描述
        TextView firstPrice = (TextView) findViewById(R.id.big_market_price);// 市场价
        ImageView firstBottomImage = (ImageView) findViewById(R.id.big_bottom_style);// 底部样式

        anotherDetailLayout = (RelativeLayout) findViewById(R.id.normal_detail_layout);
        ImageView anotherTitleImage = (ImageView) findViewById(R.id.normal_title_style);// 标题样式
        TextView anotherTitle = (TextView) findViewById(R.id.normal_title);// 标题
        TextView anotherTitleDetail = (TextView) findViewById(R.id.normal_detail);// 标题下面的描述
        TextView anotherPrice = (TextView) findViewById(R.id.normal_market_price);// 市场价
        ImageView anotherBottomImage = (ImageView) findViewById(R.id.normal_bottom_style);// 底部样式
    }

    @Override
    public final void bindData(BaseItem item, int index, boolean isInstantRelease, String mCurrentStatisticsModule) {
        // Returns before super is called, so a null item leaves the view's earlier content, tags
        // and listeners in place.
        if (item == null) {
            return;
        }
        super.bindData(item, index, isInstantRelease, mCurrentStatisticsModule);
        // Items of any other type only go through super.bindData and leave both slots as an
        // earlier bind set them.
        if (item instanceof AdvertiseBanner) {
            AdvertiseBanner t = (AdvertiseBanner) item;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // Bottom items get no margin; any other item gets the vivospace_14_dp dimension as its
            // bottom margin, which getDimensionPixelOffset truncates to whole pixels.
            boolean isBottom = t.getIsBottom();
            if (isBottom) {
                params.setMargins(0, 0, 0, 0);
            } else {
                int spacing = context.getResources().getDimensionPixelOffset(R.dimen.vivospace_14_dp);
                params.setMargins(0, 0, 0, spacing);
            }
            // Reassigning the params is what makes the changed margin apply on the next layout
            // pass.
            container.setLayoutParams(params);
            t.getLeftDetail();
            t.getRightDetail();
            Resources res = context.getResources();
            int type = item.getItemViewType();
            // Only view type 8 fills the first slot; for other types the first image keeps
            // whatever visibility, picture and tag a previous bind of this recycled view left.
            if (type == 8) {
                container.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                firstDetailLayout.setVisibility(View.GONE);
                setBackgroundColor(res.getColor(R.color.vivospace_c_61001));
                container.setVisibility(View.VISIBLE);
                // 设置imageView的高度
                int height = res.getDimensionPixelSize(R.dimen.vivospace_185_dp);
                // The height comes from the vivospace_185_dp dimension, rounded by
                // getDimensionPixelSize, and overrides the height the layout declared.
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
                ImageLoader.getInstance().loadImage(context, t.getImgUrl(), imageView, MainGlideOption.OPTION.MAIN_OPTIONS_DEFAULT_NO_BOY);
                // onClick recovers the banner from this tag key; without it, a tap on the image is
                // ignored.
                imageView.setTag(R.id.recyclerview_category_log_item_info, t);
                imageView.setOnClickListener(this);
            }

            // TextUtils.isEmpty treats both null and "" as empty.
            if (!TextUtils.isEmpty(t.getmAnotherImgUrl())) {
                container.setVisibility(View.VISIBLE);
                anotherImageView.setVisibility(View.VISIBLE);
                anotherDetailLayout.setVisibility(View.GONE);
                int height = res.getDimensionPixelSize(R.dimen.vivospace_185_dp);
                ViewGroup.LayoutParams layoutParams = anotherImageView.getLayoutParams();
                layoutParams.height = height;
                anotherImageView.setLayoutParams(layoutParams);
                setBackgroundColor(res.getColor(R.color.vivospace_c_61001));
                container.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(context, t.getmAnotherImgUrl(), anotherImageView, MainGlideOption.OPTION.MAIN_OPTIONS_DEFAULT_NO_BOY);
                anotherImageView.setOnClickListener(this);
                anotherImageView.setTag(R.id.recyclerview_category_log_item_info, t);
            } else {
                // This check runs after the first slot is handled and decides the container's
                // final visibility, so an empty second URL hides the first slot too, even one just
                // filled for type 8.
                container.setVisibility(View.GONE);
            }
            // On every bind both images get the cutout background for the current dark or light
            // mode, so a theme change shows up at the next bind.
            imageView.setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_lib_cutout_bg_dark : R.drawable.space_lib_cutout_bg_light));
            anotherImageView.setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_lib_cutout_bg_dark : R.drawable.space_lib_cutout_bg_light));
        }
    }

    @Override
    public final void onClick(View view) {
        // Taps from any other view are ignored.
        if (view == imageView || view == anotherImageView || view == firstDetailLayout || view == anotherDetailLayout) {
            Object object = view.getTag(R.id.recyclerview_category_log_item_info);
            if (object != null) {
                // The cast relies on bindData having stored an AdvertiseBanner under this key; any
                // other object here would throw ClassCastException.
                AdvertiseBanner banner = (AdvertiseBanner) object;
                int forwardType = 0;
                boolean isAnotherView = false;
                // The second slot and its detail layout use the banner's second forward type and
                // link. For example, a tap on anotherImageView whose second forward type is 1
                // sends the second link through processLinkUrl before routing.
                if (view == anotherImageView || view == anotherDetailLayout) {
                    isAnotherView = true;
                    forwardType = banner.getmAnotherForwardType();
                } else {
                    forwardType = banner.getForwardType();
                }
                String forwardUrl = null;
                if (isAnotherView) {
                    forwardUrl = banner.getmAnotherLinkUrl();
                } else {
                    forwardUrl = banner.getLinkUrl();
                }
                // Only forward type 1 passes its URL through LinkUtils.processLinkUrl. Other
                // types reach the router with the raw link.
                if (forwardType == 1) {
                    forwardUrl = LinkUtils.processLinkUrl(context, forwardUrl);
                }
                JumpRouter.openByType(getContext(), forwardType, forwardUrl);

                // Logs the link after any processing, not the forward type.
                LogUtils.d("RecommendHotProductView", "module:" + forwardUrl);
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Only delegates to the parent; nothing bound here is released.
        super.onDetachedFromWindow();
    }
}
