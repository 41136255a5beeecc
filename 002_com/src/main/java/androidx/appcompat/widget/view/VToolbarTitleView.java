package androidx.appcompat.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import app.collapse.CollapseItem;

/** The toolbar's title: its size and position move between the expanded and collapsed states of its item. */
public class VToolbarTitleView extends VFontLimitedTextView {
    private final CollapseItem collapsingItem = new CollapseItem();

    public VToolbarTitleView(Context context) {
        super(context);
    }

    public VToolbarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapseItem getCollapsingItem() {
        return collapsingItem;
    }
}
