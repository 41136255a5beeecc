/*
 * Tells a MultiType adapter which delegate class binds each protection detail card. It chooses by
 * the card's code and, for one code, also by its maintenance price. The adapter position is not
 * consulted, and codes without a case fall back to the screen card delegate.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.BranotroProtectDetailActivity;

import app.telsatia.ProtectDetailCard;
import com.vivo.space.branotro.ui.delegate.detailcard.AccidentDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.BackScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.BatteryDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.BatteryTreasureDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.DelayDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.FoldInnerScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.FoldOutsideScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.HalfFoldInnerScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.HalfFoldOutsideScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.HalfScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.NewAccidentDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.ReplaceDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.ScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.SingleInnerScreenDetailCardDelegate;

import java.math.BigDecimal;

public final class ProtectDetailCardTypeResolver implements com.drakeet.multitype.JavaClassLinker {
    @Override
    public Class index(int index, Object item) {
        // Every item the adapter resolves through this linker must be a ProtectDetailCard, or this
        // cast throws.
        ProtectDetailCard card = (ProtectDetailCard) item;
        int i = BranotroProtectDetailActivity.DEFAULT_SERVICE_ID;
        // Several codes can share one delegate: 10002 and 10012 both map to the delay card
        // delegate.
        switch (card.getCode()) {
            case 10002:
            case 10012:
                return DelayDetailCardDelegate.class;
            case 10003:
                return BackScreenDetailCardDelegate.class;
            case 10004:
                // A missing or non-positive maintain price picks AccidentDetailCardDelegate, and a
                // positive price picks NewAccidentDetailCardDelegate. For example, 0 or -1 gives
                // the first and 199.00 gives the second. compareTo is used so that 0.00 and 0
                // count as equal, which BigDecimal.equals would not do. The null check must come
                // first, because compareTo would throw on null.
                return (card.getMaintainPrice() == null || BigDecimal.ZERO.compareTo(card.getMaintainPrice()) >= 0) ? AccidentDetailCardDelegate.class : NewAccidentDetailCardDelegate.class;
            case 10007:
                return BatteryTreasureDetailCardDelegate.class;
            case 10009:
                return FoldInnerScreenDetailCardDelegate.class;
            case 10010:
                return FoldOutsideScreenDetailCardDelegate.class;
            case 10014:
                return BatteryDetailCardDelegate.class;
            case 10015:
                return ReplaceDetailCardDelegate.class;
            case 10016:
                return HalfScreenDetailCardDelegate.class;
            case 10017:
                return HalfFoldInnerScreenDetailCardDelegate.class;
            case 10018:
                return HalfFoldOutsideScreenDetailCardDelegate.class;
            case 10019:
                return SingleInnerScreenDetailCardDelegate.class;
            // Any code without its own case, such as 10005 or 10011, lands here and renders with
            // ScreenDetailCardDelegate. Each returned class must be one the adapter has registered
            // for ProtectDetailCard.
            default:
                return ScreenDetailCardDelegate.class;
        }
    }
}
