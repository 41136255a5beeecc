/*
 * Function0 whose kind chooses the action. Kind 0 treats owner as a Dialog, clears the left
 * padding of the view that wraps its content frame and returns Unit. Any other kind returns the
 * RecyclerView of a QuickCheckViewHolder owner.
 */
package com.vivo.space.live.fragment;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.space.fenlalin.viewholder.QuickCheckViewHolder;
import com.vivo.space.lib.utils.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaddingUpdateFunction implements Function0 {
    public final int kind;
    public final Object owner;

    public PaddingUpdateFunction(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewGroup viewGroup = null;
                FrameLayout frameLayout = (FrameLayout) ((Dialog) this.owner).findViewById(com.vivo.ic.dm.R.id.content);
                // If the content frame or its parent is missing, only a log line is written, and
                // Unit is still returned.
                if (frameLayout != null) {
                    viewGroup = (ViewGroup) frameLayout.getParent();
                }
                if (viewGroup != null) {
                    LogUtils.v("LiveCommonDialogFragment", "updatePaddingLeftForFoldDevice rootView is not null");
                    // Only the left padding changes: padding (24, 10, 24, 0) becomes (0, 10, 24,
                    // 0).
                    viewGroup.setPadding(0, viewGroup.getPaddingTop(), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
                    return Unit.INSTANCE;
                }
                LogUtils.v("LiveCommonDialogFragment", "updatePaddingLeftForFoldDevice rootView is null");
                return Unit.INSTANCE;
            default:
                return QuickCheckViewHolder.getRecyclerView((QuickCheckViewHolder) this.owner);
        }
    }
}
