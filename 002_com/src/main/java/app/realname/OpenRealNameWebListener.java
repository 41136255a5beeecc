/*
 * Positive button of the verify dialog: opens the account real-name page in the app's web activity
 * through the router. It navigates with the verifier's stored context, which
 * checkRealNameWithCallback sets before its account lookup can show the dialog.
 */
package app.realname;

import android.content.DialogInterface;
import android.os.Bundle;

import route.RouterHelper;

final class OpenRealNameWebListener implements DialogInterface.OnClickListener {
    final RealNameVerifier verifier;

    OpenRealNameWebListener(RealNameVerifier verifier2) {
        this.verifier = verifier2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("com.vivo.space.ikey.WEB_URL", "https://passport.example/pass/account/center/main/realName?source=app&client_id=10&redirect_uri=");
        RouterHelper.getInstance();
        RouterHelper.build("/app/web_activity").with(bundle).navigation(RealNameVerifier.getContext(this.verifier));
    }
}
