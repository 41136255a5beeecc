/*
 * Shows two products side by side from a ProdLibPhonePickDoubleItem. The left half is always
 * filled, and the right half only when the right product has a name. bindItem fills names, briefs,
 * small images and prices, records an exposure, then hands the item to ItemView. onClick later
 * reads ids, names and jump URLs back from boundItem. Only the two images respond to taps, and
 * each reports a product click before opening that product's page.
 */
package com.vivo.space.widget.prodlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.ProdLibPhonePickDoubleItem;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.ExposureTracker;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemView;

public class ProdLibPhoneSelectedDoubleItemView extends ItemView
    implements View.OnClickListener
{
    private ImageView leftImage;
    private TextView leftNameView;
    private TextView leftBriefView;
    private TextView leftPriceView;
    private LinearLayout rightLayout;
    private ImageView rightImage;
    private TextView rightNameView;
    private TextView rightBriefView;
    private TextView rightPriceView;
    private Context context;

    public ProdLibPhoneSelectedDoubleItemView(Context context) {
        this(context, null);
    }

    public ProdLibPhoneSelectedDoubleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProdLibPhoneSelectedDoubleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundResource(2131034474);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.leftImage = ((ImageView)findViewById(2131231188));
        this.leftNameView = ((TextView)findViewById(2131232116));
        this.leftBriefView = ((TextView)findViewById(2131232125));
        this.leftPriceView = ((TextView)findViewById(2131232122));
        this.rightLayout = ((LinearLayout)findViewById(2131231368));
        this.rightImage = ((ImageView)findViewById(2131231194));
        this.rightNameView = ((TextView)findViewById(2131232118));
        this.rightBriefView = ((TextView)findViewById(2131232126));
        this.rightPriceView = ((TextView)findViewById(2131232123));

        this.leftImage.setOnClickListener(this);
        this.rightImage.setOnClickListener(this);
    }

    @Override
    public final void bindItem(Item item, int position, boolean flag, String extra) {
        // Null or foreign items also skip super.bindItem, so the widgets and boundItem stay as
        // they were.
        if ((item == null) || (!(item instanceof ProdLibPhonePickDoubleItem)))
            return;

        ProdLibPhonePickDoubleItem doubleItem = (ProdLibPhonePickDoubleItem)item;
        ImageLoader.getInstance().displayImage(doubleItem.getLeftImageUrlSmall(), this.leftImage, ImageOptions.PRODUCT_SMALL);
        this.leftNameView.setText(doubleItem.getLeftName());
        this.leftBriefView.setText(doubleItem.getLeftBrief());
        // The sale price is the single format argument of a string resource, so that resource's
        // pattern decides how the price appears.
        this.leftPriceView.setText(this.context.getString(2131559307, new Object[] { doubleItem.getLeftSalePrice() }));

        // An empty or null right name means a lone product. 4 is View.INVISIBLE, which hides the
        // right half but keeps its space in the layout. An invisible right image also receives no
        // taps.
        if (TextUtils.isEmpty(doubleItem.getRightName())) {
            this.rightLayout.setVisibility(4);
        } else {
            this.rightLayout.setVisibility(0);
            ImageLoader.getInstance().displayImage(doubleItem.getRightImageUrlSmall(), this.rightImage, ImageOptions.PRODUCT_SMALL);
            this.rightNameView.setText(doubleItem.getRightName());
            this.rightBriefView.setText(doubleItem.getRightBrief());
            this.rightPriceView.setText(this.context.getString(2131559307, new Object[] { doubleItem.getRightSalePrice() }));
        }

        // Exposure is recorded before super.bindItem, for every accepted item, including ones with
        // no right product.
        ExposureTracker.getInstance().track(item);
        super.bindItem(item, position, flag, extra);
    }

    public void onClick(View view) {
        switch (view.getId())
        {
            case 2131231188:
                StatisticsReporter.getInstance();
                // The casts hold as long as boundItem is the double item this row last bound.
                StatisticsReporter.reportProductClick(((ProdLibPhonePickDoubleItem)this.boundItem).getLeftName(), ((ProdLibPhonePickDoubleItem)this.boundItem).getLeftId());
                // The raw jump URL is first expanded by buildJumpUrl with the context, then opened
                // with both flags false.
                JumpHelper.openUrl(this.context, StatusBarUtils.buildJumpUrl(this.context, ((ProdLibPhonePickDoubleItem)this.boundItem).getLeftJumpUrl()), false, false);
                break;
            case 2131231194:
                StatisticsReporter.getInstance();
                StatisticsReporter.reportProductClick(((ProdLibPhonePickDoubleItem)this.boundItem).getRightName(), ((ProdLibPhonePickDoubleItem)this.boundItem).getRightId());
                JumpHelper.openUrl(this.context, StatusBarUtils.buildJumpUrl(this.context, ((ProdLibPhonePickDoubleItem)this.boundItem).getRightJumpUrl()), false, false);
                break;
            default:
                break;
        }
    }
}
