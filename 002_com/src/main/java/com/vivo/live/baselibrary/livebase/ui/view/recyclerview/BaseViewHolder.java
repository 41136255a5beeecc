/*
 * RecyclerView holder base whose protected constructor leaves creation to subclasses and
 * same-package code.
 */
package com.vivo.live.baselibrary.livebase.ui.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
