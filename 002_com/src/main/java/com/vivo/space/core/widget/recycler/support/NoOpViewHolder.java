/*
 * A holder whose initView and bindItem do nothing; the adapter gives it to header, footer and
 * null-item rows, which show their view as given and are never bound.
 */
package com.vivo.space.core.widget.recycler.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.space.core.widget.recycler.BaseViewHolder;
import com.vivo.space.core.widget.recycler.SuperRecyclerItem;

/**
 * A basic {@link com.vivo.space.core.widget.recycler.BaseViewHolder} implementation which does nothing.
 */
public class NoOpViewHolder extends BaseViewHolder {

    public NoOpViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    @Override
    public final void bindItem(SuperRecyclerItem item) {

    }

    @Override
    public final void initView(@NonNull View root) {

    }
}
