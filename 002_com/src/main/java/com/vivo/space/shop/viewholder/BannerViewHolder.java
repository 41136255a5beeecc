/*
 * Binds a banner floor for BannerUiBean data. It sets the image's top spacing by floor position,
 * loads the image URL, attaches a click listener built from this holder and the bean, and uses the
 * product name as the content description. Data of any other type is ignored, leaving the view as
 * it was last bound. The nested factory inflates the banner layout and ties BannerUiBean to this
 * holder.
 */
package com.vivo.space.shop.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import com.vivo.space.shop.uibean.BannerUiBean;

import com.vivo.space.lib.utils.LogHelper;
import imageloader.ImageLoader;

public class BannerViewHolder extends SmartRecyclerViewBaseViewHolder {

    private final ImageView bannerImage;

    public BannerViewHolder(View parent) {
        super(parent);
        bannerImage = parent.findViewById(com.vivo.space.shop.R.id.normal_banner);
    }

    /**
     * 绑定编辑后的数据
     * @param position  adapter 位置
     * @param data BannerUiBean 类型数据
     */
    @Override
    public final void bindData(int position, Object data) {
        if (!(data instanceof BannerUiBean)) {
            return;
        }
        BannerUiBean uiBean = (BannerUiBean) data;
        LogHelper.debugWithValue(position, "onBindData and position = ", "BannerViewHolder");
        Context context = super.getContext();
        ImageView bannerImage = this.bannerImage;
        // The cast assumes the banner's parent is a ConstraintLayout; its top margin becomes dp10
        // on the first floor and dp12 elsewhere.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerImage.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = this.context.getResources().getDimensionPixelOffset(
                    uiBean.isFirstFloor() ? com.vivo.space.lib.R.dimen.dp10 : com.vivo.space.lib.R.dimen.dp12);
            bannerImage.setLayoutParams(layoutParams);
        }
        ImageLoader.getInstance().loadImage(context, uiBean.getImageUrl(), bannerImage,
                ShopGlideOption.OPTION.SHOP_OPTIONS_RECOMMEND_BANNER);

        //跳转
        bannerImage.setOnClickListener(new BannerClickListener(this, uiBean));
        // Gives screen readers the product name; a null name clears the description.
        bannerImage.setContentDescription(uiBean.getProductName());
    }

    @Override
    public final Context getContext() {
        throw null;
    }

    /**
     * 创建BannerViewHolderFactory 类
     */
    public static final class BannerViewHolderFactory
            implements SmartRecyclerViewBaseViewHolder.Factory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.vivo.space.shop.R.layout.vivoshop_classify_banner_floor, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public final Class getDataClass() {
            return BannerUiBean.class;
        }
    }
}
