/*
 * Route service for the privacy-agreement step: agreePrivacy starts the live SDK through
 * LiveModuleHelper, and init ignores its context.
 */
package com.vivo.space.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.lib.arouter.AgreePrivacyRouterService;
import com.vivo.space.live.utils.LiveModuleHelper;

@Route(path = "/app/agree_privacy")
public class AgreePrivacyRouterServiceImpl implements AgreePrivacyRouterService {
    @Override
    public final void init(Context context) {

    }

    @Override
    public final void agreePrivacy() {
        LiveModuleHelper.initLiveSdk();
    }

}
