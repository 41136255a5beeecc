package app.lifecycle2;

/**
 * SnackBar事件监听器，用于监听SnackBar的显示、关闭、移除和状态变化事件
 */
public interface SnackbarEventListener {
    /**
     * 当SnackBar显示时触发
     */
    void onShown(int id, String from);

    /**
     * 当SnackBar关闭时触发
     */
    void onDismissed(int id, String from);

    /**
     * 当SnackBar被移除时触发
     */
    void onRemoved(String from);

    /**
     * 当SnackBar状态发生变化时触发
     */
    void onStateChanged(int id, int type, String from);
}
