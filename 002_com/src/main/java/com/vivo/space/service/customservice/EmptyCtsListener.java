/*
 * Gives ResultCallback no-op start and finish hooks, which subclasses cannot override.
 */
package com.vivo.space.service.customservice;

/**
 * 服务客服层的监听类
 */
public abstract class EmptyCtsListener implements ResultCallback {
    @Override
    public final void onStart() {
        //空实现
    }

    @Override
    public final void onFinish() {
        //空实现
    }
}
