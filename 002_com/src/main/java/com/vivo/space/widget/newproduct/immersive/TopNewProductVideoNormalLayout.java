/*
 * Video variant of the top new-product layout that supplies its own layout resource and recomputes
 * the player width after every item event.
 */
package com.vivo.space.widget.newproduct.immersive;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;

public class TopNewProductVideoNormalLayout extends BaseTopNewProductVideoLayout {
    public TopNewProductVideoNormalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopNewProductVideoNormalLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.new_topic;
    }

    @Override
    public final void onItemEvent(BaseItem item, int type, boolean isDoubleRefItem, String abTest) {
        // The width is recalculated only after the base class has processed the item, so it
        // reflects whatever state that call leaves.
        super.onItemEvent(item, type, isDoubleRefItem, abTest);
        super.calculatePlayLayoutWidth();
    }
}
