/*
 * A top banner whose size and page layout follow the device. adjustBannerLayout runs on attach, on
 * every measure and on configuration change. It sets a tablet top margin, then either a 178dp peek
 * layout with centred padded pages or a full-width height of 0.375 × screen width. Both layouts
 * attach the shared page transformer. After a configuration change the data is set again and the
 * page position restored.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evmerel.account.base.passport.R;
import com.vivo.space.component.widget.banner.SimpleBanner;
import com.vivo.space.jsonparser.data.RecommendTopBannerItem;
import com.vivo.space.lib.utils.LogUtils;
import app.device.SystemInfoUtils;
import logging.LogHelper;
import app.screen.ScreenSizeUtil;

public class RecommendTopBanner extends SimpleBanner {
    private RecommendTopBannerItem bannerItem;
    private Context context;
    private Resources mRes;
    private int mTopMarginInPx;
    /**
     * One transformer instance is reused across every layout pass. Its listener is attached in the
     * constructor, and adjustBannerLayout attaches it to the pager again each time.
     */
    private final TopBannerTransformer mTopPageTransformer = new TopBannerTransformer();

    private void adjustBannerLayout() {
        // On tablets the banner gets the dp36 top margin, but only when its layout params support
        // margins.
        if (SystemInfoUtils.isTabletDevice()) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            LogUtils.debug("RecommendTopBanner", "setPadTopMargin layoutParams: ".concat(String.valueOf(layoutParams)));
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = this.mTopMarginInPx;
                LogUtils.debug("RecommendTopBanner", "setPadTopMargin mDp3: " + this.mTopMarginInPx);
                setLayoutParams(marginLayoutParams);
            }
        }
        int screenTypeOrSmall = ScreenSizeUtil.getScreenTypeOrSmall(getContext(), true);
        TopBannerTransformer topBannerTransformer = this.mTopPageTransformer;
        // Screen types 2 and 3 turn off clipping so neighbouring pages show in the padding. Each
        // page is centred by equal side padding: a 2000px screen at density 2 gives a 916px page
        // and (2000 − 916) / 2 = 542px padding per side.
        if (screenTypeOrSmall == 2 || screenTypeOrSmall == 3) {
            setClipChildren(false);
            ViewGroup viewGroup = this.viewPager;
            if (viewGroup != null) {
                viewGroup.setClipChildren(false);
            }
            ViewGroup viewGroup2 = this.viewPager;
            if (viewGroup2 != null) {
                viewGroup2.setClipToPadding(false);
            }
            int realScreenWidth = ScreenSizeUtil.getRealScreenWidth(getContext());
            // centre a 458dp wide page horizontally
            int dip2pxV3 = (int) ((realScreenWidth - (int) ((458.0f * getContext().getResources().getDisplayMetrics().density) + 0.5f)) / 2.0f);
            View view = this.viewPager;
            if (view != null) {
                view.setPadding(dip2pxV3, view.getPaddingTop(), dip2pxV3, this.viewPager.getPaddingBottom());
            }
            LogHelper.logIntPair(dip2pxV3, realScreenWidth, "setConfig paddingPx: ", " realScreenWidth: ", "RecommendTopBanner");
            ViewGroup.LayoutParams layoutParams2 = getLayoutParams();
            if (layoutParams2 != null) {
                // In this layout the banner and the pager are both a fixed 178dp tall and match
                // the parent's width.
                layoutParams2.height = (int) ((context.getResources().getDisplayMetrics().density * 178.0f) + 0.5f);
                layoutParams2.width = -1;
            }
            View view2 = this.viewPager;
            if (view2 != null) {
                ViewGroup.LayoutParams layoutParams3 = view2.getLayoutParams();
                if (layoutParams3 != null) {
                    layoutParams3.height = (int) ((178.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                    layoutParams3.width = -1;
                }
                topBannerTransformer.setViewPager(this.viewPager);
                this.viewPager.setPageTransformer(true, topBannerTransformer);
                return;
            }
            return;
        }
        // Other screen types turn clipping back on and remove the side padding. This undoes the
        // peek layout when the screen type changes.
        setClipChildren(true);
        ViewGroup viewGroup3 = this.viewPager;
        if (viewGroup3 != null) {
            viewGroup3.setClipChildren(true);
        }
        ViewGroup viewGroup4 = this.viewPager;
        if (viewGroup4 != null) {
            viewGroup4.setClipToPadding(true);
        }
        View view3 = this.viewPager;
        if (view3 != null) {
            view3.setPadding(0, view3.getPaddingTop(), 0, this.viewPager.getPaddingBottom());
        }
        ViewGroup.LayoutParams layoutParams4 = getLayoutParams();
        if (layoutParams4 != null) {
            // The banner height is 0.375 × the real screen width; 1080px gives 405px. The pager is
            // shorter by recommend_top_space_20.
            int realScreenWidth2 = (int) (ScreenSizeUtil.getRealScreenWidth(getContext()) * 0.375f);
            androidx.constraintlayout.widget.b_2.b(realScreenWidth2, "height1: ", "RecommendTopBanner");
            layoutParams4.height = realScreenWidth2;
            layoutParams4.width = -1;
        }
        View view4 = this.viewPager;
        if (view4 != null) {
            ViewGroup.LayoutParams layoutParams5 = view4.getLayoutParams();
            if (layoutParams5 != null) {
                int realScreenWidth3 = (int) (ScreenSizeUtil.getRealScreenWidth(getContext()) * 0.375f);
                androidx.constraintlayout.widget.b_2.b(realScreenWidth3, "height2: ", "RecommendTopBanner");
                layoutParams5.height = realScreenWidth3 - this.mRes.getDimensionPixelSize(R.dimen.recommend_top_space_20);
                layoutParams5.width = -1;
            }
            topBannerTransformer.setViewPager(this.viewPager);
            this.viewPager.setPageTransformer(true, topBannerTransformer);
        }
    }

    public final RecommendTopBannerItem getBannerItem() {
        return this.bannerItem;
    }

    public final int getCurrentPosition() {
        // Throws if the pager is null, unlike adjustBannerLayout, which checks for null.
        return this.viewPager.getCurrentItem();
    }

    public final void setBannerItem(RecommendTopBannerItem recommendTopBannerItem) {
        this.bannerItem = recommendTopBannerItem;
    }

    @Override // android.view.View
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        adjustBannerLayout();
    }

    @Override // android.view.View
    protected final void onConfigurationChanged(Configuration configuration) {
        int count3;
        super.onConfigurationChanged(configuration);
        adjustBannerLayout();
        try {
            // Data is set again after re-layout, then the position moves to (current + count − 1)
            // % count. Current 0 with count 4 gives 3. A count of zero throws and is logged.
            int currentItem = this.viewPager.getCurrentItem();
            setBannerData(getBannerData());
            count3 = getBannerCount();
            setCurrentPosition(((currentItem + count3) - 1) % count3);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("RecommendTopBanner", "onConfigurationChanged", e);
        }
    }

    @Override // android.view.View
    protected final void onMeasure(int i, int i2) {
        adjustBannerLayout();
        super.onMeasure(i, i2);
    }

    public RecommendTopBanner(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        Resources resources = context.getResources();
        this.mRes = resources;
        // The tablet top margin is read once here as dp36 in pixels and reused by each
        // adjustBannerLayout call.
        this.mTopMarginInPx = resources.getDimensionPixelOffset(R.dimen.dp36);
        TopBannerTransformerListener topBannerTransformerListener = new TopBannerTransformerListener();
        this.mTopPageTransformer.setListener(topBannerTransformerListener);
    }

    public RecommendTopBanner(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        this.context = context;
        Resources resources = context.getResources();
        this.mRes = resources;
        this.mTopMarginInPx = resources.getDimensionPixelOffset(R.dimen.dp36);
        TopBannerTransformerListener topBannerTransformerListener = new TopBannerTransformerListener();
        this.mTopPageTransformer.setListener(topBannerTransformerListener);
    }
}
