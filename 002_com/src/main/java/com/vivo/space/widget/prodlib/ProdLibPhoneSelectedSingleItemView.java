/*
 * Shows one featured product from a ProdLibPhonePickSingleItem. bindItem fills the name, brief,
 * price and a large image and records an exposure; a tap on the image reports the click and opens
 * the product's page. ItemView's bind runs first, and onClick reads the product back from
 * boundItem rather than from a field of its own.
 */
package com.vivo.space.widget.prodlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.ProdLibPhonePickSingleItem;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.ExposureTracker;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemView;

public class ProdLibPhoneSelectedSingleItemView extends ItemView
    implements View.OnClickListener
{
    private ImageView imageView;
    private TextView nameView;
    private TextView briefView;
    private TextView priceView;
    private Context context;

    public ProdLibPhoneSelectedSingleItemView(Context context) {
        this(context, null);
    }

    public ProdLibPhoneSelectedSingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProdLibPhoneSelectedSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundResource(2131034474);
    }

    protected void onFinishInflate() {
        // Widgets are looked up and the image listener is set before super.onFinishInflate runs,
        // the reverse of the other item views here.
        this.imageView = ((ImageView)findViewById(2131231184));
        this.nameView = ((TextView)findViewById(2131232115));
        this.briefView = ((TextView)findViewById(2131232124));
        this.priceView = ((TextView)findViewById(2131232121));
        this.imageView.setOnClickListener(this);
        super.onFinishInflate();
    }

    @Override
    public final void bindItem(Item item, int position, boolean flag, String extra) {
        super.bindItem(item, position, flag, extra);
        // Because super.bindItem has already run, a null or foreign item reaches ItemView but
        // leaves the texts and image untouched and records no exposure.
        if ((item == null) || (!(item instanceof ProdLibPhonePickSingleItem))) {
            return;
        }
        ProdLibPhonePickSingleItem singleItem = (ProdLibPhonePickSingleItem)item;
        this.nameView.setText(singleItem.getName());
        this.briefView.setText(singleItem.getSpuBrief());
        // The price is the single format argument of the same string resource the double view
        // uses.
        this.priceView.setText(this.context.getString(2131559307, new Object[] { singleItem.getSpuPrice() }));
        ImageLoader.getInstance().displayImage(singleItem.getImageUrlBig(), this.imageView, ImageOptions.PRODUCT_LARGE);
        ExposureTracker.getInstance().track(item);
    }

    public void onClick(View view) {
        switch (view.getId())
        {
            case 2131231184:
                StatisticsReporter.getInstance();
                // The id comes from Item.getId on boundItem, while the name needs the cast to the
                // single-product type.
                StatisticsReporter.reportProductClick(((ProdLibPhonePickSingleItem)this.boundItem).getName(), this.boundItem.getId());
                String jumpUrl = StatusBarUtils.buildJumpUrl(this.context, ((ProdLibPhonePickSingleItem)this.boundItem).getJumpUrl());
                // Unlike the double view, the built URL also passes through normalizeUrl before it
                // is opened.
                jumpUrl = StatusBarUtils.normalizeUrl(jumpUrl);
                JumpHelper.openUrl(this.context, jumpUrl, false, false);
                break;
            default:
                break;
        }
    }
}
