/*
 * One click listener class serves two unrelated delegates, chosen by kind. A kind of 0 deletes a
 * comment through CommentViewDelegate; every other value triggers the IMEI copy action of
 * BranotroHonorHomeRegisterCardDelegate.
 */
package forum.delegate;

import android.view.View;

import app.branotro.card.CardState;
import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;

public final class DelegateClickListener implements View.OnClickListener {
    public final int kind;
    public final com.drakeet.multitype.ItemViewDelegate target;
    public final Object arg;

    public DelegateClickListener(int kind, com.drakeet.multitype.ItemViewDelegate target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        // target and arg are cast according to kind at click time, so a listener built with a
        // mismatched pair fails with ClassCastException only when tapped.
        switch (kind) {
            case 0:
                CommentViewDelegate.deleteComment((CommentViewDelegate) target, (CommentUiDto) arg);
                return;
            default:
                BranotroHonorHomeRegisterCardDelegate.onCopyImeiClick((BranotroHonorHomeRegisterCardDelegate) target, (CardState) arg);
        }
    }
}
