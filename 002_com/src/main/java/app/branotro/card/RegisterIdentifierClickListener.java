/*
 * Captures everything the delegate's static showPrivilegeDialog needs: the identifier record, a
 * context, a position, a source string, a self flag, the delegate and a right entry. It replays
 * those values unchanged on each click and ignores the clicked view, so the same listener makes
 * the same call wherever it is attached.
 */
package app.branotro.card;

import android.content.Context;
import android.view.View;

import com.vivo.space.component.branotro.CardIdentifierDto;
import com.vivo.space.component.branotro.CardIdentifierRight;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;

public final class RegisterIdentifierClickListener implements View.OnClickListener {
    public final CardIdentifierDto identifier;
    public final Context context;
    public final int position;
    public final String source;
    public final boolean isSelf;
    public final BranotroHomeRegisterCardDelegate delegate;
    public final CardIdentifierRight right;

    public RegisterIdentifierClickListener(
            CardIdentifierDto identifier,
            Context context,
            int position,
            String source,
            boolean isSelf,
            BranotroHomeRegisterCardDelegate delegate,
            CardIdentifierRight right
    ) {
        this.identifier = identifier;
        this.context = context;
        this.position = position;
        this.source = source;
        this.isSelf = isSelf;
        this.delegate = delegate;
        this.right = right;
    }

    @Override
    public void onClick(View view) {
        // Each click reuses the captured position and identifier, so when the item bound to a view
        // changes, a new listener must be set.
        BranotroHomeRegisterCardDelegate.showPrivilegeDialog(
                identifier,
                context,
                position,
                source,
                isSelf,
                delegate,
                right
        );
    }
}
