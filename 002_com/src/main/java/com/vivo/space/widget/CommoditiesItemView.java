/*
 * Shows two product entries side by side inside a list item, each as a loaded image that opens a
 * link when tapped. onFinishInflate caches the views, so the view must be inflated from XML before
 * bindData is used. bindData adjusts the bottom margin, loads both images and stores the bound
 * item as a tag on each clickable image. onClick reads that tag back and routes the left or right
 * link through JumpRouter.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.CommoditiesItem;
import com.vivo.space.utils.JumpRouter;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;
import imageloader.ImageLoader;
import linkhelper.LinkHelper;

/**
 * 左右两个商品入口的view
 *
 */
public class CommoditiesItemView extends ItemView implements OnClickListener {

    private ImageView leftImageView;
    private ImageView rightImageView;
    private RelativeLayout leftDetailLayout;
    private RelativeLayout rightDetailLayout;
    private LinearLayout bottomLayout;
    /**
     * Kept from the constructor and used to load images, read dimensions and build link URLs.
     */
    private Context context;

    public CommoditiesItemView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style.
        this(context, attrs, -1);
    }

    public CommoditiesItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.color.color_f2f2f2);
        this.context = context;
    }

    @Override
    public final void bindData(BaseItem item, int pageTag, boolean clickable, String channel) {
        super.bindData(item, pageTag, clickable, channel);
        // Items of any other type are ignored, leaving the previous binding on screen.
        if (item != null && item instanceof CommoditiesItem) {
            CommoditiesItem data = (CommoditiesItem) item;
            data.getLeftDetail();
            data.getRightDetail();
            // The cast requires the bottom layout's parent to be a RelativeLayout; any other
            // parent would throw ClassCastException.
            ViewGroup.MarginLayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            // The last item has no bottom gap; every other item gets a dp15 gap converted to whole
            // pixels.
            if (data.getIsBottom()) {
                bottomParams.setMargins(0, 0, 0, 0);
            } else {
                int marginBottom = context.getResources().getDimensionPixelOffset(R.dimen.dp15);
                bottomParams.setMargins(0, 0, 0, marginBottom);
            }
            bottomLayout.setLayoutParams(bottomParams);

            getResources();
            // 左侧始终以图片展示，详情布局隐藏
            leftDetailLayout.setVisibility(GONE);
            leftImageView.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(context, data.getLeftImgUrl(), leftImageView, MainGlideOption.OPTION.MAIN_OPTIONS_SHOP_MAIN);
            leftImageView.setOnClickListener(this);
            // The whole item is stored as a tag, so onClick can find the links without holding a
            // field that would go stale when the view is recycled.
            leftImageView.setTag(R.id.common_tag_key, data);

            // An empty right image URL hides the right image with INVISIBLE rather than GONE, so
            // its space stays reserved and the left image keeps its width.
            if (!TextUtils.isEmpty(data.getRightImgUrl())) {
                rightDetailLayout.setVisibility(GONE);
                rightImageView.setVisibility(VISIBLE);
                rightImageView.setOnClickListener(this);
                rightImageView.setTag(R.id.common_tag_key, data);
                ImageLoader.getInstance().loadImage(context, data.getRightImgUrl(), rightImageView, MainGlideOption.OPTION.MAIN_OPTIONS_SHOP_MAIN);
            } else {
                rightDetailLayout.setVisibility(GONE);
                rightImageView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Every field used by bindData is resolved here, so binding before inflation would hit null
     * views.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        leftImageView = findViewById(R.id.hot_left_bottom_img);
        rightImageView = findViewById(R.id.hot_right_bottom_img);
        leftDetailLayout = findViewById(R.id.hot_left_bottom);
        ImageView leftDetailImage = (ImageView) findViewById(2131297902);
        TextView leftDetailText = (TextView) findViewById(2131297911);
        TextView leftDetailSubText = (TextView) findViewById(2131297900);
        TextView leftDetailExtraText = (TextView) findViewById(2131297913);
        ImageView leftDetailEndImage = (ImageView) findViewById(2131297905);
        rightDetailLayout = findViewById(R.id.hot_right_bottom);
        ImageView rightDetailImage = (ImageView) findViewById(2131298919);
        TextView rightDetailText = (TextView) findViewById(2131298934);
        TextView rightDetailSubText = (TextView) findViewById(2131298916);
        TextView rightDetailExtraText = (TextView) findViewById(2131298936);
        ImageView rightDetailEndImage = (ImageView) findViewById(2131298926);
        bottomLayout = findViewById(R.id.hot_bottom_line_layout);
    }

    @Override
    public final void onClick(View v) {
        // Views without the tag, for example before any bind, are ignored.
        CommoditiesItem data = (CommoditiesItem) v.getTag(R.id.common_tag_key);
        if (data == null) {
            return;
        }
        String url;
        // The layout and image ids of each side share one case, so either view opens the same
        // side's link.
        switch (v.getId()) {
            case R.id.hot_left_bottom:
            case R.id.hot_left_bottom_img:
                url = data.getLeftLinkUrl();
                String builderUrl = LinkHelper.buildUrl(context, url);
                // A positive type selects typed routing through JumpRouter.openByType; zero or a
                // negative type opens the built URL directly.
                if (data.getLeftType() > 0) {
                    JumpRouter.openByType(getContext(), data.getLeftType(), builderUrl);
                } else {
                    JumpRouter.openUrl(getContext(), builderUrl);
                }
                break;
            case R.id.hot_right_bottom:
            case R.id.hot_right_bottom_img:
                url = data.getRightLinkUrl();
                String builderUrl2 = LinkHelper.buildUrl(context, url);
                if (data.getRightType() > 0) {
                    JumpRouter.openByType(getContext(), data.getRightType(), builderUrl2);
                } else {
                    JumpRouter.openUrl(getContext(), builderUrl2);
                }
                break;
            default:
                break;
        }
    }

}
