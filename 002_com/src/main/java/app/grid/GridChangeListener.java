package app.grid;

/**
 * 网格配置变化接口
 */
public interface GridChangeListener {
    /**
     * 网格配置变化回调
     */
    void onGridChanged(int columnCount, boolean isCardMode);
}
