/*
 * One click handler serves two kinds of item, chosen by the type code given at construction. Type
 * 0 hands a like request for a VPick stagger item to LoginHelper, and every other type forwards a
 * card click to BranotroHomeUnregisterCardDelegate. The untyped arg, delegate and data fields are
 * cast according to that type.
 */
package com.vivo.space.ui.vpick.rec;

import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ItemViewDelegate;
import com.vivo.space.branotro.databinding.SpaceBranotroHomeUnregisterCardBinding;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeUnregisterCardDelegate;

import account2.LoginHelper;
import app.branotro.card.CardState;

public final class VPickRecClickListener implements View.OnClickListener {
    public final int type;
    public final Object arg;
    public final ItemViewDelegate delegate;
    public final Object data;

    public VPickRecClickListener(int type, ItemViewDelegate delegate, Object arg, Object data) {
        this.type = type;
        this.arg = arg;
        this.delegate = delegate;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // arg must be a Context here. The delegate, the method name "showLike" and the
                // like DTO are packed into one Object array for runWithoutTag, in that order.
                LoginHelper.getInstance().runWithoutTag((Context) arg, new Object[]{(VPickStaggerViewBaseDelegate) delegate, "showLike", (VPickLikeDto) data});
                break;
            // Any other type must carry a CardState, an BranotroHomeUnregisterCardDelegate and
            // its binding, or the casts throw ClassCastException.
            default:
                BranotroHomeUnregisterCardDelegate.onCardClick((CardState) arg, (BranotroHomeUnregisterCardDelegate) delegate, (SpaceBranotroHomeUnregisterCardBinding) data);
                break;
        }
    }
}
