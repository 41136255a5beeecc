/*
 * Dispatches one click to one of three handlers chosen by the type fixed at construction; target
 * and data carry the receiver and argument, cast to whatever that branch expects. Type 0 calls the
 * add-picture delegate's delete handler, type 1 the live layout's live click, and any other value
 * the register card's copy-account handler.
 */
package clicklistener;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;
import com.vivo.space.forum.share.addPic.AbsAddPicDelegate;
import com.vivo.space.jsonparser.data.NewProductLiveData;
import com.vivo.space.widget.newproduct.live.BaseNewProductLiveLayout;

import app.branotro.card.CardState;

public final class RegisterClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public final Object data;

    public RegisterClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A target or data of the wrong class fails with ClassCastException only when the view is
        // clicked, never in the constructor.
        switch (this.type) {
            case 0:
                AbsAddPicDelegate.onDeleteClicked((AbsAddPicDelegate) this.target, (AbsAddPicDelegate.ViewHolder) this.data);
                return;
            case 1:
                ((BaseNewProductLiveLayout) this.target).onLiveClick((NewProductLiveData) this.data);
                return;
            default:
                BranotroHomeRegisterCardDelegate.onCopyAccountClick((BranotroHomeRegisterCardDelegate) this.target, (CardState) this.data);
                return;
        }
    }
}
