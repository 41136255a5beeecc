package com.vivo.space.lib.login;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <pre>
 *     desc : provide forum auth
 * </pre>
 */
public interface ForumAuthRouterService extends IProvider {
    boolean isLogin();

    /**
     * Boxed Boolean, so a caller that unboxes it must handle null.
     */
    Boolean getAuthResult();
}
