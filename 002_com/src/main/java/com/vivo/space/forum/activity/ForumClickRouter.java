/*
 * Click listener that routes by the constructor's integer kind to one of four actions on the
 * shared target. Kind 0 opens a contact-selection dialog over a long-text post activity. Kinds 1
 * and 2 call static reshow or retry handlers on two delegates. Every other kind calls the
 * experience store fragment's reload handler.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeVivoCareReloadDelegate;
import com.vivo.space.fenlalin.viewholder.CheckResultChatDelegate;
import com.vivo.space.forum.contact.SelectContactDialogFragment;
import com.vivo.space.shop.experiencestore.ExperienceStoreFragment;

public final class ForumClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ForumClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                new SelectContactDialogFragment().show(((PostLongTextActivity) obj).getSupportFragmentManager(), "");
                return;
            case 1:
                CheckResultChatDelegate.reshowOverheatDialog((CheckResultChatDelegate) obj);
                return;
            case 2:
                BranotroHomeVivoCareReloadDelegate.retry((BranotroHomeVivoCareReloadDelegate) obj);
                return;
            // Any kind outside 0 to 2 lands here, so the target must then be an
            // ExperienceStoreFragment.
            default:
                ExperienceStoreFragment.onReloadClick((ExperienceStoreFragment) obj);
                return;
        }
    }
}
