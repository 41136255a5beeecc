/*
 * Declares a router service contract, an ARouter IProvider so implementations can be fetched
 * through the router, covering support checks, int and duration lookups, a service name and
 * readiness.
 */
package com.vivo.space.core.arouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BranotroRouterService extends IProvider {
    /**
     * 是否支持ewarranty
     */
    boolean isSupported(String name);

    /**
     * 根据name查询int
     * @param name key的名字
     */
    int queryInt(int value, String name);

    /**
     * 根据key获取duration
     */
    long getDuration(String desKey);

    String getServiceName();

    /**
     * 判断ewarranty是否就绪
     */
    boolean isReady();
}
