/*
 * A home-feed row that fills two NewProductRightItemView cards from one DoubleProductBannerData,
 * with a separator line shown only when the data asks for the adjusted layout. onFinishInflate
 * looks up the cards and the line, so it must run before bindItem.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ic.crashsdk.R;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.helper.HomeConfigManager;
import com.vivo.space.jsonparser.data.DoubleProductBannerData;
import com.vivo.space.widget.itemview.ItemView;

public class NewDoubleProductRightItemView extends ItemView {
    NewProductRightItemView leftItemView;
    NewProductRightItemView rightItemView;
    private View lineView;

    public NewDoubleProductRightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindItem(BaseItem item, int position, boolean flag, String extra) {
        // The item and tag are stored even when null, and a null item leaves both cards showing
        // whatever they last held. A non-null item that is not a DoubleProductBannerData fails the
        // cast below.
        this.baseItem = item;
        setTag(item);
        if (item != null) {
            DoubleProductBannerData bannerData = (DoubleProductBannerData) item;
            this.leftItemView.bindData(bannerData.getProductBannerDataLeft());
            this.rightItemView.bindData(bannerData.getProductBannerDataRight());
            if (bannerData.isAdjustUI()) {
                this.lineView.setVisibility(View.VISIBLE);
            } else {
                this.lineView.setVisibility(View.GONE);
            }
            if (HomeConfigManager.getInstance().isTransparentBackground()) {
                // Resource 0 removes the row's background when the home config asks for a
                // transparent look.
                setBackgroundResource(0);
            }
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.leftItemView = ((NewProductRightItemView) findViewById(2131297405));
        this.rightItemView = ((NewProductRightItemView) findViewById(2131297410));
        this.lineView = findViewById(R.id.line);
    }
}
