package com.vivo.space.core.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One change to the header or footer row, handed to its FixedViewHolder as a bind payload.
 * Action 0 inserts the view, 1 removes it; a null index appends or removes by view.
 */
final class FixedViewUpdate {

    static final int ACTION_INSERT = 0;
    static final int ACTION_REMOVE = 1;

    private final int action;
    @Nullable
    private final Integer index;
    @NonNull
    private final View view;

    FixedViewUpdate(int action, @Nullable Integer index, @NonNull View view) {
        this.action = action;
        this.index = index;
        this.view = view;
    }

    int getAction() {
        return action;
    }

    @Nullable
    Integer getPosition() {
        return index;
    }

    @NonNull
    View getView() {
        return view;
    }
}
