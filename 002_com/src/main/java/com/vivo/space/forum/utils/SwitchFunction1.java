/*
 * One Function1 class whose behavior is chosen by kind when it is constructed.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction1 implements Function1 {
    public final int kind;

    public SwitchFunction1(int kind) {
        this.kind = kind;
    }

    public final Object invoke(final Object o) {
        // Kind 0 returns the adapter's items; any other kind returns Long 0 for a non-null
        // argument and Integer 0 for null.
        switch (kind) {
            case 0:
                return ((SmartRecyclerViewBaseAdapter) o).getItems();
            default:
                return o != null ? (Object) Long.valueOf(0L) : Integer.valueOf(0);
        }
    }
}
