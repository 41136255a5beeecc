package app.scroll.rebound;

/**
 * ReboundListener - 动画监听器
 */
public interface ReboundListener {
    /**
     * 动画更新回调
     */
    void update();

    /**
     * 动画停止回调
     */
    void stop();
}
