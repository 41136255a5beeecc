package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.utils.PostListPage;

public final class MultiFeedsPredicate implements PostListPage.MultiModeChecker {
    final MultiFeedsFragment fragment;

    MultiFeedsPredicate(MultiFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean check() {
        return MultiFeedsFragment.isMultiLayout(this.fragment);
    }
}
