/*
 * Weex module whose shareToWx passes a title, icon URL and link to ShareHelper. It uses the
 * context from BaseLib instead of the instance's context, so it works whatever the host type is.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.ic.BaseLib;
import com.vivo.space.component.share.ShareHelper;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class ShareModule extends WXModule {

    @JSMethod(uiThread = true)
    public void shareToWx(String shareTitle,
                          String shareIconUrl, String shareUrl) {

        ShareHelper.share(BaseLib.getContext(),
                shareTitle,
               shareIconUrl,
               shareUrl,
               null,
                0,
                false,
                0);

    }
}
