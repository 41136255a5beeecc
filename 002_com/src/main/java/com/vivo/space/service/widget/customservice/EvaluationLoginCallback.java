/*
 * Login callback registered for response code 601. When the token check reports back, it removes
 * its registration using the handle saved on the owner observer's item view.
 */
package com.vivo.space.service.widget.customservice;

import account2.LoginHelper;
import account2.TokenVerifyListener;

final class EvaluationLoginCallback implements TokenVerifyListener {
    EvaluationLoginCallback(EvaluationCommitObserver owner) {
        this.owner = owner;
    }

    final EvaluationCommitObserver owner;

    @Override
    public final void onTokenVerified(int i10, boolean z10) {
        LoginHelper.getInstance().removeListener(owner.view.getUnRegisterable());
    }
}
