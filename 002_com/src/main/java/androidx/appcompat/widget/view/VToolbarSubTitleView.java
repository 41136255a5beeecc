package androidx.appcompat.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import app.collapse.CollapseItem;

/** The toolbar's subtitle: its size and position move between the expanded and collapsed states of its item. */
public class VToolbarSubTitleView extends VFontLimitedTextView {
    private final CollapseItem collapsingItem = new CollapseItem();

    public VToolbarSubTitleView(Context context) {
        super(context);
    }

    public VToolbarSubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapseItem getCollapsingItem() {
        return collapsingItem;
    }
}
