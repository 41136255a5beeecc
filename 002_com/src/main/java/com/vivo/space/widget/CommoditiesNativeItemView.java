/*
 * A list row that shows up to two products side by side, each with an image, name, description and
 * price. onFinishInflate looks up the child views once, bindItem fills them from a
 * CommoditiesNativeItem, and onClick, shared by both halves, opens the chosen product's link and
 * reports the click. The right half is shown only when the item has a right image URL.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.CommoditiesNativeItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.widget.itemview.ItemView;

/**
 * 原生数据的商品ItemView
 *
 */
public class CommoditiesNativeItemView extends ItemView implements View.OnClickListener {

    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    private ImageView leftImage;
    private TextView leftName;
    private TextView leftDesc;
    private TextView leftPrice;

    private ImageView rightImage;
    private TextView rightName;
    private TextView rightDesc;
    private TextView rightPrice;

    private Context context;

    public CommoditiesNativeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommoditiesNativeItemView(Context context) {
        this(context, null);
    }

    public CommoditiesNativeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Sets the background from a resource id and keeps the context for formatting prices and
        // building links.
        setBackgroundResource(2131034474);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation ends, so the lookups and click listeners are done
        // here, not in the constructor.
        leftLayout = (RelativeLayout) this.findViewById(R.id.recent_commodity_left);
        rightLayout = (RelativeLayout) this.findViewById(R.id.recent_commodity_right);

        leftImage = (ImageView) this.findViewById(R.id.iv_left_commodity);
        leftName = (TextView) this.findViewById(R.id.tv_left_commodity_name);
        leftDesc = (TextView) this.findViewById(R.id.tv_left_commodity_describe);
        leftPrice = (TextView) this.findViewById(R.id.tv_left_commodity_price);

        rightImage = (ImageView) this.findViewById(R.id.iv_right_commodity);
        rightName = (TextView) this.findViewById(R.id.tv_right_commodity_name);
        rightDesc = (TextView) this.findViewById(R.id.tv_right_commodity_describe);
        rightPrice = (TextView) this.findViewById(R.id.tv_right_commodity_price);

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    @Override
    public final void bindItem(Item item, int position, boolean isSwipeOrDetached, String tabName) {
        super.bindItem(item, position, isSwipeOrDetached, tabName);
        // Other item types are ignored, which leaves the views as the last bind set them; the
        // instanceof check also covers null.
        if(item == null || !(item instanceof CommoditiesNativeItem))
            return;

        CommoditiesNativeItem commoditiesNativeItem = (CommoditiesNativeItem)item;

        ImageLoader.getInstance().displayImage(commoditiesNativeItem.getLeftImgUrl(), leftImage, ImageOptions.COMMODITY_OPTIONS);
        leftName.setText(commoditiesNativeItem.getLeftName());
        leftDesc.setText(commoditiesNativeItem.getLeftDesc());
        // The price text comes from a format string resource, with the price as its argument.
        leftPrice.setText(context.getString(2131559307, commoditiesNativeItem.getLeftPrice()));
        leftLayout.setOnClickListener(this);

        // An empty right image URL means there is no second product. INVISIBLE rather than GONE
        // keeps the right half's space, so the left half keeps its width.
        if(!TextUtils.isEmpty(commoditiesNativeItem.getRightImgUrl())){
            rightLayout.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(commoditiesNativeItem.getRightImgUrl(), rightImage, ImageOptions.COMMODITY_OPTIONS);
            rightName.setText(commoditiesNativeItem.getRightName());
            rightDesc.setText(commoditiesNativeItem.getRightDesc());
            rightPrice.setText(context.getString(2131559307, commoditiesNativeItem.getRightPrice()));
            rightLayout.setOnClickListener(this);
            rightLayout.setTag(commoditiesNativeItem);
        }else{
            rightLayout.setVisibility(INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        String url;
        // Both halves share this listener and are told apart by view id. Each branch casts the
        // inherited item field, so a click must come after a bind with a CommoditiesNativeItem.
        switch (v.getId()){
            case R.id.recent_commodity_left:
                // The stored link is turned into a full URL before the jump, and the click is then
                // reported with the product's name, id and category id.
                url = StatusBarUtils.buildLinkUrl(context, ((CommoditiesNativeItem)item).getLeftLinkUrl());
                JumpHelper.jump(getContext(), url, false,false);
                StatisticsReporter.getInstance();
                StatisticsReporter.reportCommodityClick(((CommoditiesNativeItem)item).getLeftName()
                        ,((CommoditiesNativeItem)item).getLeftId()
                        ,((CommoditiesNativeItem)item).getLeftCategotyId());
                break;
            case R.id.recent_commodity_right:
                url = StatusBarUtils.buildLinkUrl(context,((CommoditiesNativeItem)item).getRightLinkUrl());
                JumpHelper.jump(getContext(), url, false,false);
                StatisticsReporter.getInstance();
                StatisticsReporter.reportCommodityClick(((CommoditiesNativeItem)item).getRightName()
                        ,((CommoditiesNativeItem)item).getRightId()
                        ,((CommoditiesNativeItem)item).getRightCategoryId());
                break;
        }
    }
}
