/*
 * A linear layout manager that reports it cannot scroll vertically, so the check-item list never
 * scrolls by itself.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

final class CheckItemLayoutManager extends LinearLayoutManager {
    public CheckItemLayoutManager(Context mContext) {
           super(mContext);
    }
    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
