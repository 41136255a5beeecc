/*
 * Header row for the recommendation section whose text is set once at inflation from a string
 * resource, so binding changes nothing beyond the base class.
 */
package com.vivo.space.ui.vpick.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.widget.itemview.ItemView;

public class VPickDetailRecommendLabelView extends ItemView {
    private Context context;

    public VPickDetailRecommendLabelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public VPickDetailRecommendLabelView(Context context, AttributeSet attributeSet, int number) {
        super(context, attributeSet, number);
        this.context = context;
    }

    @Override
    public final void bindItem(BaseItem baseItem, int position, boolean isClick) {
        // Only delegates, because the label does not depend on the bound item.
        super.bindItem(baseItem, position, isClick);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        TextView textView = (TextView) findViewById(2131300274);
        // context is assigned in the constructor, which runs before inflation completes, so it is
        // available here.
        textView.setText(context.getResources().getString(2131693934));
    }

    @Override
    public final int getBackgroundResId() {
        return 2131233935;
    }

}
