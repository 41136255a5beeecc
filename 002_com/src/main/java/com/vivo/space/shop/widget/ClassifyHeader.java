/*
 * Builds a vertical header for a shop category page from an inflated layout: one wide banner, a
 * row of three images and a title row. The constructor finds the child views once and sizes the
 * banner from the screen width. bindItem then fills and wires the images from a
 * ClassifyBaseAdPageItem, and setTitle shows or hides the title row. Each image opens its own url
 * and type through the router, and only the banner click is also reported.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vivo.space.core.router.RouterProvider;
import app.util3.DeviceInfoManager;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.DataReportHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SystemInfoUtils;
import com.vivo.space.shop.R;
import com.vivo.space.shop.base.ClassifyBaseAdPageItem;
import com.vivo.space.shop.imageloader.ShopGlideOption;

import java.util.HashMap;

public class ClassifyHeader extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;
    private ImageView topImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private ImageView fourthImage;
    private LinearLayout titleLayout;
    private TextView titleText;
    private View buttonLayout;

    public ClassifyHeader(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute to the three-argument constructor, which does
        // all of the setup.
        this(context, attrs, -1);
    }

    public ClassifyHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.vivoshop_classify_header, this);
        topImage = findViewById(R.id.iv_1);
        secondImage = findViewById(R.id.iv_2);
        thirdImage = findViewById(R.id.iv_3);
        fourthImage = findViewById(R.id.iv_4);
        titleLayout = findViewById(R.id.ll_title);
        titleText = findViewById(R.id.tv_title);
        buttonLayout = findViewById(R.id.btn_layout);
        DeviceInfoManager.getInstance();
        // The banner keeps a 280:112 width-to-height ratio on the screen width minus dp80, and
        // multiplying before dividing keeps integer precision. Example: with a 1080 px screen and
        // dp80 resolving to 240 px, the height is 840 * 112 / 280 = 336 px.
        int screenWidth = SystemInfoUtils.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.dp80);
        topImage.getLayoutParams().height = screenWidth * 112 / 280;
        requestLayout();
    }

    /**
     * The item must not be null, because its fields are read directly. Each call sets new click
     * listeners on the images it shows, while views that end up hidden keep whatever listeners
     * they had before.
     */
    public void bindItem(final ClassifyBaseAdPageItem pageItem) {
        if (!TextUtils.isEmpty(pageItem.mImage1)) {
            topImage.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(getContext(), pageItem.mImage1, topImage, ShopGlideOption.OPTION.SHOP_OPTIONS_RECOMMEND_BANNER);
            topImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterProvider.getRouter().pageJumpForModel(getContext(),
                            pageItem.mUrl1, pageItem.mType1);
                    reportTopBannerClick(pageItem);
                }
            });
        } else {
            topImage.setVisibility(GONE);
        }
        // The three-image row is shown only when all three image urls are non-empty; if even one
        // is missing, the whole row is hidden.
        if (!TextUtils.isEmpty(pageItem.mImage2) && !TextUtils.isEmpty(pageItem.mImage3) && !TextUtils.isEmpty(pageItem.mImage4)) {
            buttonLayout.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(getContext(), pageItem.mImage2, secondImage, ShopGlideOption.OPTION.SHOP_OPTIONS_RECOMMEND_BANNER);
            ImageLoader.getInstance().loadImage(getContext(), pageItem.mImage3, thirdImage, ShopGlideOption.OPTION.SHOP_OPTIONS_RECOMMEND_BANNER);
            ImageLoader.getInstance().loadImage(getContext(), pageItem.mImage4, fourthImage, ShopGlideOption.OPTION.SHOP_OPTIONS_RECOMMEND_BANNER);
            secondImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterProvider.getRouter().pageJumpForModel(getContext(),
                            pageItem.mUrl2, pageItem.mType2);
                }
            });
            thirdImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterProvider.getRouter().pageJumpForModel(getContext(),
                            pageItem.mUrl3, pageItem.mType3);
                }
            });
            fourthImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterProvider.getRouter().pageJumpForModel(getContext(),
                            pageItem.mUrl4, pageItem.mType4);
                }
            });
        } else {
            buttonLayout.setVisibility(GONE);
        }
        // When both image areas are gone, the title row gets a dp15 top margin, otherwise 0; the
        // margin change takes effect through the requestLayout call after it.
        if (topImage.getVisibility() == GONE && buttonLayout.getVisibility() == GONE) {
            ((LayoutParams)titleLayout.getLayoutParams()).topMargin = (int) getResources().getDimension(R.dimen.dp15);
        } else {
            ((LayoutParams)titleLayout.getLayoutParams()).topMargin = 0;
        }
        requestLayout();
    }

    private void reportTopBannerClick(ClassifyBaseAdPageItem item) {
        if (item != null) {
            // Sends the category name and banner id under a fixed event code with 1 as the second
            // argument; a null item sends nothing.
            LogUtils.d("ClassifyHeader", "topBannerClick mId = " + item.mId + " and tab_name = " + item.mName);
            HashMap<String, String> map = new HashMap<>();
            map.put("tab_name", item.mName);
            map.put("banner_id", item.mId);
            DataReportHelper.reportEvent("022|004|01|077", 1, map);
        }
    }

    public void setTitle(String title) {
        // A null or empty title hides the whole title row rather than showing blank text.
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(VISIBLE);
            titleText.setText(title);
        } else {
            titleLayout.setVisibility(GONE);
        }
    }
}
