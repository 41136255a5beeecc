package com.vivo.space.lib.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送相关路由
 *
 */
public interface PushRouterService extends IProvider {

    /**
     * 初始化推送
     */
    void initPush();
}
