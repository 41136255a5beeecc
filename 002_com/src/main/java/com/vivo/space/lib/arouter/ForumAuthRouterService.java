package com.vivo.space.lib.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 论坛认证路由接口
 *
 */
public interface ForumAuthRouterService extends IProvider {

    /**
     * 获取用户认证状态
     */
    Boolean getAuthStatus();

    /**
     * 是否已认证
     */
    boolean isAuthorized();
}
