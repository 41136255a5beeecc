/*
 * Click listener that runs one of several actions, chosen by the integer kind given at
 * construction, and casts the shared target to the type that kind expects. Kinds 0 and 1 forward
 * to static handlers on a personal page activity and an image picker fragment. Kind 2 does
 * nothing. Any other kind treats the target as a card message item and reports an item action to
 * that item's listener. A target of the wrong type for its kind throws ClassCastException on
 * click.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import app.customservice.CtsItemListener;
import app.ui.FastClickUtils;

import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.service.jsonparser.customservice.CardBean2;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardMsgItem;

public final class ForumClickDispatcher3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ForumClickDispatcher3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PersonalPageWithTabActivity.onHeaderClick((PersonalPageWithTabActivity) this.target);
                return;
            case 1:
                ImagePickerFragment.onPickerClick((ImagePickerFragment) this.target);
                return;
            case 2:
                return;
            default:
                // A click is dropped when FastClickUtils.isFastClickWithin(600L) returns true.
                // Otherwise the card's listener, if one is set, gets action 43 with the card code,
                // or a null code when the card has no data bean.
                if (!FastClickUtils.isFastClickWithin(600L)) {
                    CtsDataItem ctsDataItem = (CtsDataItem) this.target;
                    if (((CtsCardMsgItem) ctsDataItem).getGetItemClickListener() != null) {
                        CtsItemListener getItemClickListener = ctsDataItem.getGetItemClickListener();
                        CardBean2 ctsCardDataBean = ((CtsCardMsgItem) ctsDataItem).getCtsCardDataBean();
                        getItemClickListener.onItemAction(43, ctsCardDataBean != null ? ctsCardDataBean.getCardCode() : null, false, null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
