package com.vivo.space.core.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets the header and footer rows of a grid span the whole row; every other item takes one span.
 */
final class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Nullable
    private GridLayoutManager layoutManager;
    @Nullable
    private ProxyAdapter proxyAdapter;

    void attach(@NonNull GridLayoutManager layoutManager, @NonNull ProxyAdapter proxyAdapter) {
        this.layoutManager = layoutManager;
        this.proxyAdapter = proxyAdapter;
    }

    void detach() {
        layoutManager = null;
        proxyAdapter = null;
    }

    @Override
    public int getSpanSize(int position) {
        if (layoutManager == null || proxyAdapter == null) {
            return 1;
        }
        return ProxyAdapter.isFixedViewType(proxyAdapter.getItemViewType(position)) ? layoutManager.getSpanCount() : 1;
    }
}
