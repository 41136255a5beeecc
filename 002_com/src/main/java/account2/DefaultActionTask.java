/*
 * Stores a handler, context and arguments so that, once the user agrees in the agreement dialog,
 * onAgree runs AccountLoginHandler.doActionDefault with them.
 */
package account2;

import android.content.Context;

import com.vivo.space.lib.utils.AgreementDialogUtil;

public final class DefaultActionTask implements AgreementDialogUtil.OnAgreeCallback {
    public final AccountLoginHandler owner;
    public final Context context;
    public final Object[] args;

    public DefaultActionTask(AccountLoginHandler owner, Context context,
                      Object[] args) {
        this.owner = owner;
        this.context = context;
        this.args = args;
    }

    /**
     * The context, key and arguments passed to onAgree are ignored.
     */
    @Override
    public final void onAgree(Context context, String key, Object[] args) {
        AccountLoginHandler.doActionDefault(owner, this.context, this.args);
    }
}
