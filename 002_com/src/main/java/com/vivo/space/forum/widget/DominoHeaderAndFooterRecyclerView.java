/*
 * Subclass of HeaderAndFooterRecyclerView that adds no behaviour of its own; its two constructors
 * pass the context, XML attributes and, in the second, the default style attribute straight to the
 * parent.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;

public class DominoHeaderAndFooterRecyclerView extends HeaderAndFooterRecyclerView {

    public DominoHeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DominoHeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr);
    }
}
