/*
 * RecyclerView scroll listener. It ignores scroll-state changes and writes one fixed log line on
 * each scroll callback.
 */
package com.vivo.space.search.widget.selectlayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LogUtils;

public class SelectTabBehavior extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LogUtils.log("SelectTabBehavior", "onScrolled NULL ");
    }
}
