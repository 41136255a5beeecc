package app.core.singleton;

import ticker2.AbsTicker;

/**
 * SingletonHost - 静态内部类持有者，实现单例模式
 *
 * 单例模式实现方式：
 * 1. 使用静态内部类（Static Inner Class）
 * 2. JVM类加载机制保证线程安全
 * 3. 延迟加载，只有在第一次使用时才会创建实例
 */
public final class SingletonHost extends AbsTicker {

    /**
     * 静态内部类持有单例实例
     * JVM保证此类只被加载一次，天然线程安全
     */
    private static final class SingletonHolder {
        /**
         * Built the first time SingletonHolder is touched, which happens only inside getInstance.
         */
        static final SingletonHost instance = new SingletonHost();
    }

    /**
     * 获取单例实例
     * 线程安全，无需加锁
     *
     * @return SingletonHost单例实例
     */
    public static SingletonHost getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Does nothing, so ticking the shared instance has no effect.
     */
    @Override
    public final void tick() {
        // 空实现
    }
}
