/*
 * Holds the type-to-creator map in a SparseArray created on first registration. An unregistered
 * type, or a lookup before any registration, yields null.
 */
package com.vivo.space.component.widget.recycler;

import android.util.SparseArray;

import androidx.annotation.Nullable;

/**
 * viewType注册表，用来保存viewType对应的creator，
 * 在SuperRecyclerAdapter.onCreateViewHolder时按viewType取出用于创建holder。
 */
public final class ViewTypeRegistry {

    @Nullable
    private SparseArray<ViewHolderCreator> creators;


    protected final void register(int viewType, @Nullable ViewHolderCreator creator) {
        if (creators == null) {
            creators = new SparseArray<>();
        }

        // Registering the same type again replaces its earlier creator.
        creators.put(viewType, creator);
    }

    @Nullable
    protected final ViewHolderCreator getCreator(int viewType) {
        return creators == null ? null : creators.get(viewType);
    }
}
