/*
 * Starts the region chooser from the login page and waits for its answer.
 */
package com.evmerel.account.base.passport;

import android.content.Intent;
import android.view.View;

import com.evmerel.account.base.passport.activity.ChoseRegionActivity;

public final class ChooseRegionClickListener implements View.OnClickListener {
    public final LoginActivity2 page;

    public ChooseRegionClickListener(LoginActivity2 loginActivity2) {
        this.page = loginActivity2;
    }

    @Override
    public final void onClick(View view) {
        page.markNetworkAllowed();
        Intent intent = new Intent(page, ChoseRegionActivity.class);
        intent.putExtra("choseType", 1);
        // The page's onActivityResult receives the answer under request code 6, which is how it
        // tells this result apart. choseType 1 travels as an extra.
        page.startActivityForResult(intent, 6);
    }
}
