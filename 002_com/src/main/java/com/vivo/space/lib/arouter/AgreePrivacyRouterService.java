package com.vivo.space.lib.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 同意隐私的路由
 *
 */
public interface AgreePrivacyRouterService extends IProvider {

    /**
     * 同意隐私
     */
    void agreePrivacy();
}
