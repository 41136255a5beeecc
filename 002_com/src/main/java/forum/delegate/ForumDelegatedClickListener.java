/*
 * One click listener class serves three unrelated handlers, chosen by the kind fixed at
 * construction. The two Object fields are cast to whatever types the chosen handler expects.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureCarePlusDelegate;
import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;

import app.branotro.card.CardState;

/* 按类型分发的点击事件监听器 */
public final class ForumDelegatedClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public ForumDelegatedClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 sends first as the CommentViewDelegate and second as the CommentUiDto to the
        // reply action. Kind 1 passes a Context, then the care-plus delegate. Any other value, not
        // just 2, takes the card refresh branch.
        switch (kind) {
            case 0:
                CommentViewDelegate.onReplyAction((CommentViewDelegate) first, (CommentUiDto) second);
                return;
            case 1:
                ProductFeatureCarePlusDelegate.showTwoYear((Context) first,
                        (ProductFeatureCarePlusDelegate) second);
                return;
            default:
                // If the kind and the argument types do not match, the cast throws
                // ClassCastException at click time, not at construction.
                CardState cardState = (CardState) first;
                BranotroHonorHomeRegisterCardDelegate.onListenerRefreshClick((BranotroHonorHomeRegisterCardDelegate) second, cardState);
                return;
        }
    }
}
