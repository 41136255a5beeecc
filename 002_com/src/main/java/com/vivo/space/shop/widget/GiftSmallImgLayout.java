/*
 * Renders a single collapsed-state gift thumbnail. bindGift loads the gift image and chooses a
 * corner tag icon from the gift type and, for member gifts, the member level.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import imageloader.ImageLoader;

/**
 * 赠品收起布局
 */
public class GiftSmallImgLayout extends RelativeLayout {
    private Context context;
    private ImageView giftImage;
    private ImageView tagImage;

    public GiftSmallImgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSmallImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vivoshop_bill_product_bundle_gift_small_img_layout, this, true);
        giftImage = (ImageView) findViewById(R.id.vivoshop_bundle_gift_small_iv);
        tagImage = (ImageView) findViewById(R.id.vivoshop_bundle_gift_small_tag_iv);
    }

    /**
     * Gift type 3 shows the time tag. Type 2 shows a member tag chosen by level 1, 2 or 3. Every
     * other type hides the tag.
     */
    public final void bindGift(GiftListBean giftListBean) {
        setVisibility(View.VISIBLE);
        // The image goes through the shared ImageLoader with the shop bill product option, so
        // placeholder and caching follow that option.
        ImageLoader.getInstance().loadImage(context, giftListBean.getCommodityImgUrl(), giftImage, ShopGlideOption.OPTION.SHOP_OPTIONS_BILL_PRODUCT);

        switch (giftListBean.getGiftType()) {
            case 3:
                tagImage.setVisibility(View.VISIBLE);
                tagImage.setImageResource(R.drawable.vivoshop_bill_gift_type_time);
                break;
            case 2:
                tagImage.setVisibility(View.VISIBLE);
                switch (giftListBean.getMemberLevel()) {
                    case 1:
                        //普通会员
                        tagImage.setImageResource(R.drawable.vivoshop_bill_member_normal_small);
                        break;
                    case 2:
                        //银牌会员
                        tagImage.setImageResource(R.drawable.vivoshop_bill_member_silver_small);
                        break;
                    case 3:
                        //金牌会员
                        tagImage.setImageResource(R.drawable.vivoshop_bill_member_gold_small);
                        break;
                    default:
                        // A member gift whose level falls outside 1 to 3 ends up with the tag
                        // hidden, even though the tag was first made visible.
                        tagImage.setVisibility(View.GONE);
                        break;
                }
                break;
            default:
                tagImage.setVisibility(View.GONE);
                break;
        }
    }
}
