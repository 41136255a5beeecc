/*
 * Holds one lazily created network-change listener. The first getInstance call builds it under the
 * class lock, and its constructor registers it with the dispatcher, so registration happens once;
 * every later call returns that same object.
 */
package net.melnovio;

import id.NetChangeDispatcher;
import id.NetChangeListener;

public final class SpeedListener implements NetChangeListener {
    private static volatile SpeedListener instance;

    private SpeedListener() {
        NetChangeDispatcher.getInstance().register(this);
    }

    /**
     * 获取单例；首次创建时注册网络变化监听
     */
    public static SpeedListener getInstance() {
        if (instance == null) {
            synchronized (SpeedListener.class) {
                if (instance == null) {
                    instance = new SpeedListener();
                }
            }
        }

        return instance;
    }


    @Override
    public final void onTrigger() {
        synchronized (getInstance()) {
        }
    }

    @Override
    public final void onTriggerWithCode(int code) {
        synchronized (getInstance()) {
        }
    }


}
