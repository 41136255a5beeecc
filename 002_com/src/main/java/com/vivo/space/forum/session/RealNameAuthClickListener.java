/*
 * Dialog button listener that opens the real-name verification page in the app's web activity,
 * reached through the router path with the page address in a bundle.
 */
package com.vivo.space.forum.session;

import android.content.DialogInterface;
import android.os.Bundle;

import route.RouterHelper;

public final class RealNameAuthClickListener implements DialogInterface.OnClickListener {
   public final SessionDetailActivity activity;

   public RealNameAuthClickListener(SessionDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Bundle bundle = new Bundle();
      bundle.putString("com.vivo.space.ikey.WEB_URL", "https://passport.example/pass/account/center/main/realName?source=app&client_id=CLIENT_ID&redirect_uri=");
      RouterHelper.getInstance();
      // The activity is the navigation context, so the web page opens on top of the session
      // screen.
      RouterHelper.build("/app/web_activity").with(bundle).navigation(this.activity);
   }
}
