/*
 * Builds a horizontal row of equal-width cells, one for each non-null item, each stacking the
 * item's description in bold over its name in a smaller grey line. bindData rebuilds the whole row
 * on every call, and text builds each label.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.search.searchresult.data.ProductSellPointItem;

import java.util.List;

/**
 * The row of key parameters under a product in the search results: one equal-width cell a
 * parameter, its value above its name.
 */
public class SearchProductSellPointView extends LinearLayout {

    public SearchProductSellPointView(Context context) {
        this(context, null);
    }

    public SearchProductSellPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindData(List<ProductSellPointItem> items) {
        // Clearing comes before the null check, so a null list leaves the row empty instead of
        // keeping the previous product's cells.
        removeAllViews();
        if (items == null) {
            return;
        }
        for (ProductSellPointItem item : items) {
            if (item == null) {
                continue;
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(text(item.getParamDesc(), 13, true));
            cell.addView(text(item.getParamName(), 11, false));
            // Width 0 with weight 1 splits the row evenly: with three items, each cell gets a
            // third of the width.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private TextView text(String value, int sizeSp, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // Only the name line gets a color; the bold description keeps the TextView's default
            // color.
            view.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_999999));
        }
        return view;
    }
}
