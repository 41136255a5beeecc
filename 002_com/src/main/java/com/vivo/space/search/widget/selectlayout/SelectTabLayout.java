/*
 * Rounded linear layout used as a select tab. Its constructor reads the anchor-ID styleable
 * attribute when XML attributes are given and then recycles the TypedArray. After inflation, it
 * makes a shared SelectTabClickListener the click listener of the whole layout.
 */
package com.vivo.space.search.widget.selectlayout;

import com.vivo.space.search.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.vivo.space.component.widget.roundview.RoundLinearLayout;

import listener.SelectTabClickListener;

public class SelectTabLayout extends RoundLinearLayout {

    public static final int DEFAULT_STATE = 0;

    private final SelectTabClickListener clickHandler = new SelectTabClickListener();

    public SelectTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectTabLayout);
            typedArray.getResourceId(R.styleable.SelectTabLayout_selectTabLayoutAnchorId, -1);
            typedArray.recycle();
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Set here, not in the constructor, so the listener is attached only once the layout has
        // been inflated.
        setOnClickListener(clickHandler);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
