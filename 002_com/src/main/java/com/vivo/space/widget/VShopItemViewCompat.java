/*
 * Adapts a flash-sale item view to the device and screen class while keeping the base view's
 * binding. The view reads its fixed sizes once, in each constructor. getLayoutId picks the layout
 * from the device type, screen type and font scale. onBindChildItem re-sizes each child's
 * container and image after the base class binds it. onMeasure rewrites the layout params of
 * inherited containers, images, titles and timers before calling super.onMeasure, so the base
 * measure pass already uses the new sizes.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;

import device.DeviceCapability;
import fontscale.FontScaleUtils;
import logging.Logger;
import report.ReportHelper;
import screen.DeviceTypeHelper;
import screen.ScreenTypeHelper;

public class VShopItemViewCompat extends VShopItemView {

    /**
     * Edge length for all three images on a pad when large fonts are on.
     */
    private int imageSize;
    /**
     * Title width used in foldable portrait and in pad large-font mode. onMeasure reads it through
     * a local of the same name.
     */
    private int textWidth;
    private int textWidthLandscape;
    /**
     * Subtracted twice in every width split, once for each side.
     */
    private int sidePadding;
    private int totalPadding;

    public VShopItemViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dimensions are read here in each constructor, so they are ready before the first
        // onMeasure.
        readDimensions(context);
    }

    public VShopItemViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readDimensions(context);
    }

    private void readDimensions(Context context) {
        textWidthLandscape = context.getResources().getDimensionPixelSize(2131165882);
        textWidth = context.getResources().getDimensionPixelSize(2131165741);
        imageSize = context.getResources().getDimensionPixelSize(2131165720);
        sidePadding = context.getResources().getDimensionPixelSize(2131165726);
        totalPadding = context.getResources().getDimensionPixelSize(R.dimen.dp68);
    }

    @Override
    protected final void onBindChildItem(RecyclerViewQuickAdapter.VH vh, RecLimitScaleChildItem recLimitScaleChildItem) {
        super.onBindChildItem(vh, recLimitScaleChildItem);

        ViewGroup vRightMask = (ConstraintLayout) vh.findView(com.vivo.upgradelibrary.R.id.layout);
        ImageView vCommodityImage = (ImageView) vh.findView(2131300285);

        ViewGroup.LayoutParams llParams = vRightMask.getLayoutParams();
        ViewGroup.MarginLayoutParams stParams = (ConstraintLayout.LayoutParams) vCommodityImage.getLayoutParams();

        // Screen type 2 gives a wider container, a square image and bottom padding. Types 1 and
        // other values differ only in the container width. Both reset the bottom padding to 0,
        // which clears padding left from an earlier type-2 bind of a recycled holder.
        if (ScreenTypeHelper.getScreenType(context) == 2) {
            llParams.width = context.getResources().getDimensionPixelSize(2131165922);
            stParams.width = context.getResources().getDimensionPixelSize(2131165718);
            stParams.height = context.getResources().getDimensionPixelSize(2131165718);
            stParams.setMargins(0, context.getResources().getDimensionPixelSize(2131165931), 0, 0);
            vRightMask.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(2131165726));
        } else if (ScreenTypeHelper.getScreenType(context) == 1) {
            llParams.width = context.getResources().getDimensionPixelSize(2131165784);
            stParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp80_5);
            stParams.height = context.getResources().getDimensionPixelSize(2131166168);
            stParams.setMargins(0, context.getResources().getDimensionPixelSize(2131165645), 0, 0);
            vRightMask.setPadding(0, 0, 0, 0);
        } else {
            llParams.width = context.getResources().getDimensionPixelSize(2131165649);
            stParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp80_5);
            stParams.height = context.getResources().getDimensionPixelSize(2131166168);
            stParams.setMargins(0, context.getResources().getDimensionPixelSize(2131165645), 0, 0);
            vRightMask.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public final int getLayoutId() {
        if (DeviceTypeHelper.isPad()) {
            if (ScreenTypeHelper.getScreenType(getContext()) == 0) {
                return 2131493948;
            }
            return FontScaleUtils.isLargeFont(context) ? 2131493951 : 2131493950;
        }
        if (DeviceTypeHelper.isFoldable()) {
            return 2131493950;
        } else {
            return 2131493948;
        }
    }


    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        android.support.v4.media.a_2.e("modifySize size: ", size, " mode: ", mode, "VShopItemViewCompat");
        // With UNSPECIFIED width there is no size to split, so every child keeps its current
        // params and only super.onMeasure runs.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            if (DeviceTypeHelper.isPad()) {
                // The content width is what remains after the total padding and both side
                // paddings. For example, if it is 1000 px, the left container gets (int) 675.38 =
                // 675 and the right gets (int) 324.6 = 324.
                int contentWidth = size - totalPadding - sidePadding - sidePadding;
                setViewWidth((int) (contentWidth * 0.67538464f), leftContainer);
                setViewWidth((int) (contentWidth * 0.3246154f), rightContainer);

                // When large fonts are off, images and titles keep the sizes from the layout or
                // from an earlier pass.
                if (FontScaleUtils.isLargeFont(context)) {
                    int sz = imageSize;
                    setViewSize(sz, firstImage);
                    setViewSize(sz, secondImage);
                    setViewSize(sz, thirdImage);

                    int textWidth = this.textWidth;
                    setViewWidth(textWidth, firstTitle);
                    setViewWidth(textWidth, secondTitle);
                    setViewWidth(textWidth, thirdTitle);
                }
            } else if (DeviceTypeHelper.isFoldable()) {
                int contentWidth = size - totalPadding - sidePadding - sidePadding;
                Configuration config = getContext().getResources().getConfiguration();
                boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;

                setViewWidth((int) (contentWidth * 0.67538464f), leftContainer);
                setViewWidth((int) (contentWidth * 0.3246154f), rightContainer);

                // Dips are converted to pixels with rounding by adding 0.5 before the int cast. At
                // density 3.0, landscape gives 3 × 154 + 0.5 = 462.5, so 462 px. Portrait gives
                // 282.5, so 282 px. The top margin is 99 px in landscape and (int) 0.5 = 0 in
                // portrait.
                int sz = (int) (getContext().getResources().getDisplayMetrics().density * (isLandscape ? 154.0F : 94.0F) + 0.5F);
                int margin = (int) (getContext().getResources().getDisplayMetrics().density * (isLandscape ? 33.0F : 0.0F) + 0.5F);
                setViewWidth(sz, firstImage);
                setViewHeight(sz, firstImage);
                setViewMarginsTop(margin, firstImage);
                setViewWidth(sz, secondImage);
                setViewHeight(sz, secondImage);
                setViewMarginsTop(margin, secondImage);
                setViewWidth(sz, thirdImage);
                setViewHeight(sz, thirdImage);
                setViewMarginsTop(margin, thirdImage);
                // Reads the orientation again instead of reusing isLandscape; both come from the
                // same configuration.
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The timers get their top margin through setTopMargin, which also zeroes
                    // their left, right and bottom margins.
                    setTopMargin(context.getResources().getDimensionPixelSize(R.dimen.dp12), firstTimer);
                    setTopMargin(context.getResources().getDimensionPixelSize(R.dimen.dp12), secondTimer);
                    setViewWidth(textWidthLandscape, firstTitle);
                    setViewWidth(textWidthLandscape, secondTitle);
                    setViewWidth(textWidthLandscape, thirdTitle);
                } else {
                    setTopMargin(context.getResources().getDimensionPixelSize(2131165645), firstTimer);
                    setTopMargin(context.getResources().getDimensionPixelSize(2131165645), secondTimer);
                    setViewWidth(textWidth, firstTitle);
                    setViewWidth(textWidth, secondTitle);
                    setViewWidth(textWidth, thirdTitle);
                }
            } else {
                // Only device type 1 is adjusted here. Other types keep the layout's own container
                // widths.
                ReportHelper.getInstance();
                if (DeviceCapability.getDeviceType() == 1) {
                    Context mContext = getContext();
                    // A density of 3.0 is assumed if the lookup throws, so the split then depends
                    // only on the width test below.
                    float f = 3.0F;
                    try {
                        WindowManager wm = (WindowManager)mContext.getSystemService("window");
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(outMetrics);
                        f = outMetrics.density;
                    } catch (Exception e) {
                        Logger.error("VShopItemViewCompat", "ex:", e);
                    }

                    android.support.v4.media.a_2.d("d:", f, "VShopItemViewCompat");
                    // The split applies at exactly density 2.75, or when the width is strictly
                    // between 1080 and 1584. For example, 1200 px with 300 px of total padding
                    // leaves 900, split into 600 and 300. Outside these cases the containers keep
                    // their earlier widths.
                    if ((double) f == 2.75D || size > 1080 && size < 1584) {
                        size -= totalPadding + sidePadding + sidePadding;
                        setViewWidth((int)((float)size * 2.0F / 3.0F), leftContainer);
                        setViewWidth((int)((float)size * 1.0F / 3.0F), rightContainer);
                    }
                }
            }
        }
        // Must stay last, so that the params changed above are used when the children are measured
        // in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Each helper ignores a null view or null params. This lets onMeasure run before the inherited
     * child views exist.
     */
    private static void setViewWidth(int val, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = val;
        }
    }

    private static void setViewSize(int val, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = val;
            params.width = val;
        }
    }

    private static void setViewHeight(int val, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = val;
        }
    }

    private static void setViewMarginsTop(int val, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        // Only MarginLayoutParams carry margins. For other params the top margin is left alone.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.topMargin = val;
        }
    }

    private static void setTopMargin(int val, VShopTimerTextView view) {
        if (view == null) {
            return;
        }
        // Unlike setViewMarginsTop, this casts to ConstraintLayout params, and setMargins
        // overwrites all four margins, not only the top one.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.setMargins(0, val, 0, 0);
        }
    }
}
