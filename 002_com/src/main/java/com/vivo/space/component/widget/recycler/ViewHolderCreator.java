/*
 * Factory that builds the holder for one registered view type inside a parent.
 */
package com.vivo.space.component.widget.recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface ViewHolderCreator<VH extends BaseViewHolder> {

    @NonNull
    VH create(ViewGroup parent);
}
