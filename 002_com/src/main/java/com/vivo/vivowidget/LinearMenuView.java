/*
 * A horizontal linear layout that reads its menu styling from attributes, falling back to the
 * Widget_LinearMenuView style and to dimension and layout resources. It applies the configured
 * start and end padding on every measure. Of the values read in the constructor, only the start
 * and end padding and the more icon are kept in fields.
 */
package com.vivo.vivowidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vivo.vivoblurview.R;

import java.util.ArrayList;
import java.util.List;

public class LinearMenuView extends LinearLayout {
    private Drawable moreIcon;

    /**
     * Both paddings stay 0 until the constructor reads them, and onMeasure reapplies them.
     */
    private int paddingStartPx = 0;
    private int paddingEndPx = 0;


    public LinearMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> listIconTitles = new ArrayList<>();
        List<String> listInPop = new ArrayList<>();
        List<Integer> listIconTitleIds = new ArrayList<>();
        // The Widget_LinearMenuView style supplies values that neither the XML nor the theme sets.
        // Each getter's second argument is used when the attribute is absent everywhere.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearMenuView, 0, R.style.Widget_LinearMenuView);
        int menu_item_icon_only_layout = a.getResourceId(R.styleable.LinearMenuView_icon_only_itemLayout, R.layout.linearmenuview_icon_only_item);
        int menu_item_title_buttom_layout = a.getResourceId(R.styleable.LinearMenuView_title_buttom_itemLayout, R.layout.linearmenuview_title_buttom_item);
        int menu_item_title_right_layout = a.getResourceId(R.styleable.LinearMenuView_title_right_itemLayout, R.layout.linearmenuview_title_right_item);
        float itemSpace = a.getDimension(R.styleable.LinearMenuView_itemSpace, getResources().getDimension(R.dimen.linearmenuview_item_space));
        // getDimension returns float pixels, and the cast truncates them. For example, 16.5
        // becomes 16.
        paddingStartPx = (int) a.getDimension(R.styleable.LinearMenuView_paddingStart, getResources().getDimension(R.dimen.linearmenuview_padding_start));
        paddingEndPx = (int) a.getDimension(R.styleable.LinearMenuView_paddingEnd, getResources().getDimension(R.dimen.linearmenuview_padding_end));
        moreIcon = a.getDrawable(R.styleable.LinearMenuView_iconmore);

        float maxPopWidth = a.getDimension(R.styleable.LinearMenuView_pop_maxPopWidth, getResources().getDimension(R.dimen.linearmenuview_pop_item_maxWidth));
        float minPopWidth = a.getDimension(R.styleable.LinearMenuView_pop_minPopWidth, getResources().getDimension(R.dimen.linearmenuview_pop_item_minWidth));
        float popVerticalOffset = a.getDimension(R.styleable.LinearMenuView_pop_verticalOffset, getResources().getDimension(R.dimen.linearmenuview_pop_verticalOffset));
        float popHorizontalOffset = a.getDimension(R.styleable.LinearMenuView_pop_horizontalOffset, getResources().getDimension(R.dimen.linearmenuview_pop_horizontalOffset));
        int popItemTextAppearance = a.getResourceId(R.styleable.LinearMenuView_pop_itemTextAppearance, R.style.LinearMenuView_Pop_Title);
        // The TypedArray must not be read after recycle, so every value is taken before this
        // point.
        a.recycle();

        setOrientation(HORIZONTAL);
        // With baseline alignment off, children are not shifted vertically to line up their text
        // baselines.
        setBaselineAligned(false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Relative padding swaps start and end in right-to-left layouts. Reapplying it before each
        // measure replaces any start or end padding set elsewhere, while the top and bottom
        // padding are kept.
        setPaddingRelative(paddingStartPx, getPaddingTop(), paddingEndPx, getPaddingBottom());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
