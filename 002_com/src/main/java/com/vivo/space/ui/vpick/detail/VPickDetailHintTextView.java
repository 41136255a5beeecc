/*
 * Item view that shows the text of an HtmlData item in one TextView, on the same background
 * resource as the label views.
 */
package com.vivo.space.ui.vpick.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.HtmlData;
import com.vivo.space.widget.itemview.ItemView;

public class VPickDetailHintTextView extends ItemView {
    private TextView hintTextView;

    public VPickDetailHintTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public VPickDetailHintTextView(Context context, AttributeSet attributeSet, int number) {
        super(context, attributeSet, number);
    }

    @Override
    public final void bindItem(BaseItem baseItem, int position, boolean isClick) {
        super.bindItem(baseItem, position, isClick);
        if (baseItem == null) {
            return;
        }
        // Any BaseItem that is not an HtmlData makes this cast throw ClassCastException.
        String str = ((HtmlData) baseItem).getTextData();
        // Empty text clears the TextView and returns early.
        if (TextUtils.isEmpty(str)) {
            // TextUtils.isEmpty is also true for null, so a null text clears the view too.
            hintTextView.setText("");
            return;
        }
        hintTextView.setText(str);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Bound in onFinishInflate, and bindItem dereferences it without a null check.
        hintTextView = (TextView) findViewById(2131300290);
    }

    @Override
    public final int getBackgroundResId() {
        return 2131233935;
    }

}
