/*
 * Logs a line under the SmearView tag when the particle animation ends. It also carries a static
 * compare-and-set helper that clears a field only while the field still holds a given Throwable.
 */
package com.vivo.systemlighteffect.smear;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import lighteffect.animation.AnimationConfig;
import log.util.FreLog;

/**
 * 粒子动画结束回调实现
 * 作用：在粒子动画结束时记录日志
 */
public final class ParticleEndCallback implements AnimationConfig.EndListener {

    /**
     * 以CAS方式把字段从expected置为null；字段已变为其他值时返回false
     */
    public static boolean clearIfSame(AtomicReferenceFieldUpdater updater, Object node, Throwable expected) {
        do {
            // The loop repeats only while the field still equals expected. When a concurrent
            // writer changes the field, the method returns false instead of spinning.
            if (updater.compareAndSet(node, expected, null)) {
                return true;
            }
        } while (updater.get(node) == expected);
        return false;
    }

    /**
     * 粒子动画结束时的回调方法
     */
    @Override
    public void onEnd() {// 记录粒子动画结束
        FreLog.logInfo("SmearView","particle animation end");
    }
}
