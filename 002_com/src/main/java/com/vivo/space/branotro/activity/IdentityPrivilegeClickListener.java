/*
 * Stores a privilege entry, its index, the bottom sheet dialog and a context when it is built. On
 * click it passes all four, unchanged, to the dialog's static right-click handler. That way one
 * listener per entry carries that entry's own data.
 */
package com.vivo.space.branotro.activity;

import android.content.Context;
import android.view.View;

import com.vivo.space.component.branotro.CardIdentifierRight;

public final class IdentityPrivilegeClickListener implements View.OnClickListener {

    public final CardIdentifierRight right;

    public final int index;

    public final IdentityPrivilegeBottomSheetDialog dialog;

    public final Context context;

    public IdentityPrivilegeClickListener(CardIdentifierRight right, int i, IdentityPrivilegeBottomSheetDialog identityPrivilegeBottomSheetDialog, Context context) {
        this.right = right;
        this.index = i;
        this.dialog = identityPrivilegeBottomSheetDialog;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IdentityPrivilegeBottomSheetDialog.handleRightClick(this.right, this.index, this.dialog, this.context);
    }
}
