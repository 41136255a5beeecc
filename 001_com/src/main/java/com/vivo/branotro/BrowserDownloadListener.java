/*
 * Sends each WebView download to one fixed browser activity instead of downloading it here. The
 * ShopActivity passed in is used only to start that activity.
 */
package com.vivo.branotro;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class BrowserDownloadListener implements DownloadListener{
  
  final ShopActivity activity;
  
  BrowserDownloadListener(ShopActivity shopActivity) {
    this.activity = shopActivity;
  }
  
  // Opens the download URL in the system browser activity.
  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    Uri uri = Uri.parse(url);
    ComponentName component = new ComponentName("com.vivo.browser", "com.vivo.browser.BrowserActivity");
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    // Naming the component makes the intent explicit, so no chooser appears. The user agent, MIME
    // type and size are not passed on.
    intent.setComponent(component);
    this.activity.startActivity(intent);
  }
}
