/*
 * Forwards a click and its captured data to one of two handlers. Type 0 gives the data uncast to
 * FenlaLinItemViewHolder.onItemClick, and any other type casts it to CardState for
 * BranotroHomeUnregisterCardDelegate.onCardClick.
 */
package com.vivo.space.fenlalin.main;

import android.view.View;

import app.branotro.card.CardState;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeUnregisterCardDelegate;

public final class FenlaLinUnregisterClickListener implements View.OnClickListener {
    // Selects which click handler this listener dispatches to
    public final int type;
    public final Object target;
    /**
     * Passed through unchanged, and only the non-zero branch requires it to be a CardState.
     */
    public final Object data;

    public FenlaLinUnregisterClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        Object cardState = this.data;
        switch (i) {
            case 0:
                FenlaLinItemViewHolder.onItemClick((FenlaLinItemViewHolder) obj, cardState);
                return;
            default:
                BranotroHomeUnregisterCardDelegate.onCardClick((BranotroHomeUnregisterCardDelegate) obj, (CardState) cardState);
                return;
        }
    }
}
