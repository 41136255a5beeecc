/*
 * Defers an action until the user agrees in the agreement dialog: the constructor stores the
 * handler, key, context and arguments, and onAgree replays them through
 * AccountLoginHandler.doAction2.
 */
package account2;

import android.content.Context;

import com.vivo.space.lib.utils.AgreementDialogUtil;

public final class ActionTask implements AgreementDialogUtil.OnAgreeCallback {
    public final AccountLoginHandler owner;
    public final String key;
    public final Context context;
    public final Object[] args;

    public ActionTask(
            AccountLoginHandler owner,
            String key,
            Context context,
            Object[] args) {
        this.owner = owner;
        this.key = key;
        this.context = context;
        this.args = args;
    }

    /**
     * Uses the stored values, not the ones that onAgree receives.
     */
    @Override
    public final void onAgree(Context context, String key, Object[] args) {
        AccountLoginHandler.doAction2(this.owner,this.key, this.context, this.args);
    }
}
