package com.vivo.space.search.searchhome;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

public final class SearchHomeDialogClickListener implements DialogInterface.OnClickListener {
    public final SearchHomeFragment fragment;

    public SearchHomeDialogClickListener(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Runs the fragment's follow-up work in its lifecycle scope, so it is cancelled when the
        // fragment's lifecycle ends.
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new SearchHomeFragment$initListener$1$1$1(fragment, null), 3);
    }
}
