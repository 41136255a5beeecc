/*
 * Answers a dialog button by starting, in the fragment's lifecycle scope, a coroutine whose body
 * sends the fragment's reset event.
 */
package com.vivo.space.search.searchhome;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SearchHomeDialogClickListener implements DialogInterface.OnClickListener {
    public final SearchHomeFragment fragment;

    public SearchHomeDialogClickListener(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The lifecycle scope ties the work to the fragment, so it is cancelled if the fragment's
        // lifecycle ends first; the clicked button index is ignored.
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new ResetEventBlock(fragment), 3);
    }

    /** The coroutine body: sends the reset event that deletes the stored history words. */
    static final class ResetEventBlock implements Function2<Object, Object, Object> {
        private final SearchHomeFragment fragment;

        ResetEventBlock(SearchHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            // The continuation is passed through so the suspending send can resume it.
            return SearchHomeFragmentResetEventKt.sendResetEvent(fragment, (Continuation) continuation);
        }
    }
}
