/*
 * Wraps a post-list page as a Function0 whose result is that page's canLoadMore answer, read fresh
 * on each invocation.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.component.BaseFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplierTwo implements Function0<Boolean> {
    public final BaseFragment fragment;

    @Override
    public final Boolean invoke() {
        return ((PostListPage) this.fragment).canLoadMore();
    }

    public FragmentSupplierTwo(PostListPage page) {
        // Stored as BaseFragment, so the argument must also extend BaseFragment, and invoke casts
        // it back to PostListPage.
        this.fragment = (BaseFragment) page;
    }
}
