/*
 * Shows a floor of up to three topic images side by side, with an optional title, bound from a
 * TopicTripleUiBean. bindData sets the top margin first. It then loads each of the first three
 * beans into the left, middle or right image, giving each its own click listener. Last, it sizes
 * the images and the two spacer views. openLinkAndReport opens a bean's link and reports a click
 * event with the bean's category, position and cache type.
 */
package com.vivo.space.shop.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.shop.R;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.shop.uibean.TopicTripleUiBean;
import com.vivo.space.utils.LinkUtils;

import device.DeviceUtils;
import helper.ShopHelper;
import imageloader.ImageLoader;
import logging.Logger;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;
import java.util.List;

public class TripleTopicViewHolder extends SmartRecyclerViewBaseViewHolder {

    private final ViewGroup rootLayout;
    /**
     * Views and spacers are looked up once in the constructor and reused on every bind.
     */
    private TextView titleView; // 标题
    private ImageView leftImage; // 左图
    private ImageView middleImage; // 中图
    private ImageView rightImage; // 右图
    /**
     * May be absent from the layout; bindData checks both spacers and their layout params before
     * sizing them.
     */
    private final View leftSpace; // 占位view
    private final View rightSpace; // 占位view

    public TripleTopicViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.root_topic_triple);
        titleView = itemView.findViewById(R.id.subject_title);
        leftImage = itemView.findViewById(R.id.left_topic);
        middleImage = itemView.findViewById(R.id.middle_topic);
        rightImage = itemView.findViewById(R.id.right_topic);
        leftSpace = itemView.findViewById(R.id.space_one);
        rightSpace = itemView.findViewById(R.id.space_two);
    }

    @Override
    public final void bindData(int position, Object viewData) {
        // Any other data type returns without touching the views.
        if (!(viewData instanceof TopicTripleUiBean)) {
            return;
        }

        TopicTripleUiBean uiBean = (TopicTripleUiBean) viewData;

        Logger.d(position, "onBindData and position = ", "TripleTopicViewHolder");
        // The margin is set before the empty-list check, so even a floor with no topics gets it
        // updated: dp16 for the first floor, 0 otherwise.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = uiBean.isFirstFloor()
                    ? getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16) : 0;
            rootLayout.setLayoutParams(layoutParams);
        }
        List<ProductCommonUiBean> topicUiBeanList = uiBean.getTopicTripleUiBeans();
        // With no topics, the title, images and spacers keep whatever the previous bind left.
        if (topicUiBeanList == null || topicUiBeanList.size() == 0) {
            return;
        }

        // A null or empty part name hides the title instead of showing blank text.
        if (!TextUtils.isEmpty(uiBean.getPartName())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(uiBean.getPartName());
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Only indexes 0, 1 and 2 map to images, so beans past the third are ignored. A null bean
        // skips its slot, leaving that image and its click listener as an earlier bind set them.
        for (int i = 0; i < topicUiBeanList.size(); i++) {
            ProductCommonUiBean bean = topicUiBeanList.get(i);
            if (bean == null) {
                continue;
            }
            if (i == 0) {
                // Each image loads with the default product option and a dp4 pixel value as the
                // last argument; the middle and right images use the same call.
                ImageLoader.getInstance().load(super.getContext(), bean.getImageUrl(), leftImage,
                        ShopGlideOption.OPTION.SHOP_OPTIONS_DEFAULT_PRODUCT, getContext().getResources()
                                .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4));
                leftImage.setOnClickListener(new PoiItemClickListener(this, bean));
            } else if (i == 1) {
                ImageLoader.getInstance().load(super.getContext(), bean.getImageUrl(), middleImage,
                        ShopGlideOption.OPTION.SHOP_OPTIONS_DEFAULT_PRODUCT, getContext().getResources()
                                .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4));
                middleImage.setOnClickListener(new PoiSearchCallback(this, bean));
            } else if (i == 2) {
                ImageLoader.getInstance().load(super.getContext(), bean.getImageUrl(), rightImage,
                        ShopGlideOption.OPTION.SHOP_OPTIONS_DEFAULT_PRODUCT, getContext().getResources()
                                .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4));
                rightImage.setOnClickListener(new GeocodeCallback(this, bean));
            }
        }
        // The dp45 and dp68 resources are passed to ViewSizeHelper for the width of each of the
        // three images.
        int defaultWidth = com.vivo.space.lib.R.dimen.dp45;
        int defaultHeight = com.vivo.space.lib.R.dimen.dp68;

        ViewSizeHelper.setWidth(getContext(), leftImage, defaultWidth, defaultHeight);
        ViewSizeHelper.setWidth(getContext(), middleImage, defaultWidth, defaultHeight);
        ViewSizeHelper.setWidth(getContext(), rightImage, defaultWidth, defaultHeight);

        if (leftSpace != null && rightSpace != null && leftSpace.getLayoutParams() != null && rightSpace
                .getLayoutParams() != null) {
            // Screen type 0 uses a fixed dp4 gap. Type 1 and above take the screen width left
            // after dp138, dp8 and dp357 and split it evenly over the two spacers.
            int spaceWidth = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4);
            if (DeviceUtils.getScreenType(getContext()) >= 1) {
                int leftDimen = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp138);
                // Example: a 1600 px screen with the three dimensions at 414, 24 and 1071 px gives
                // (1600 - 414 - 24 - 1071) / 2 = 45 px for each spacer, since integer division
                // drops the remainder.
                spaceWidth = (AppUtils.getScreenWidth(getContext()) - leftDimen - getContext().getResources()
                        .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8) - getContext().getResources()
                        .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp357)) / 2;
            }
            // Both spacers get the same computed width.
            leftSpace.getLayoutParams().width = spaceWidth;
            rightSpace.getLayoutParams().width = spaceWidth;
        }
    }

    /**
     * Calls ShopHelper.prepare before opening the bean's image link with the holder's context. It
     * then sends event type 1 with the bean's category name, its position as text and its cache
     * type.
     */
    static void openLinkAndReport(TripleTopicViewHolder viewHolder, ProductCommonUiBean bean) {
        ShopHelper.prepare();
        String jumpContent = bean.getImageLinkUrl();
        LinkUtils.openLink(viewHolder.getContext(), jumpContent, null);

        HashMap<String, String> map = new HashMap<>();
        map.put("tab_name", bean.getCategoryName());
        // The position is converted with String.valueOf because the report map holds only strings.
        map.put("position", String.valueOf(bean.getProductPosition()));
        map.put("cache", bean.getCacheType());
        VivoDataReportUtils.reportEvent(1, "022|007|01|077", map);
    }

    /**
     * Inflates the triple topic floor unattached and ties this holder to TopicTripleUiBean data.
     */
    public static final class TripleTopicFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vivoshop_classify_topic_triple_floor, parent, false);
            return new TripleTopicViewHolder(v);
        }

        @Override
        public final Class<?> getDataClass() {
            return TopicTripleUiBean.class;
        }
    }

}
