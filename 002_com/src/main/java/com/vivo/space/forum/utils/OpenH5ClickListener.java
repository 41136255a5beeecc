/*
 * Dialog click handler that opens the stored url as a web page, using the context and url given at
 * construction. When AppInfoUtils.isVivoPhone() is true it calls CommonStartHelper.startWebPage.
 * Otherwise it calls startWebPageWithData with a WebIntentData marked as an inner skip and not
 * from the logo. In both paths the cached space_cc_forum_h5_route_context flag, true by default,
 * picks the stored context; when false, the application instance starts the page instead.
 */
package com.vivo.space.forum.utils;

import android.content.Context;
import android.content.DialogInterface;

import bridge.BridgeCenter;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.utils.CommonStartHelper;

public final class OpenH5ClickListener implements DialogInterface.OnClickListener {
   public final Context context;
   public final String url;

   public OpenH5ClickListener(Context context, String url) {
      this.context = context;
      this.url = url;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Context context = this.context;
      String url = this.url;
      if (AppInfoUtils.isVivoPhone()) {
         BridgeCenter.getBridge();
         CommonStartHelper.startWebPage(CachePreferences.getInstance().getBoolean("space_cc_forum_h5_route_context", true) ? context : BaseApplication.getInstance(), url);
      } else {
         WebIntentData data = new WebIntentData();
         data.setFromLogo(false);
         data.setFromInnerSkip(true);
         BridgeCenter.getBridge();
         CommonStartHelper.startWebPageWithData(CachePreferences.getInstance().getBoolean("space_cc_forum_h5_route_context", true) ? context : BaseApplication.getInstance(), url, data);
      }

   }
}
