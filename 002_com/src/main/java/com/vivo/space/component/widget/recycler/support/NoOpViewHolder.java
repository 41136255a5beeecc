package com.vivo.space.component.widget.recycler.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.BaseViewHolder;
import com.vivo.space.component.widget.recycler.SuperRecyclerItem;

/**
 * Holder of the header, footer and invalid rows of SuperRecyclerAdapter. Binding does nothing, so
 * these rows keep the views they were created with.
 */
public class NoOpViewHolder extends BaseViewHolder {

    public NoOpViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void initView(@NonNull View itemView) {
    }

    @Override
    public final void bindData(SuperRecyclerItem data) {
    }
}
