/*
 * Event holding a single int data type. The value is set in the constructor, read back through
 * getDataType, and printed by toString for logs.
 */
package shop.event;

//刷新商城分类标签数据 事件
public final class RefreshClassifyTabListEvent {

    private int mDataType;

    public RefreshClassifyTabListEvent(int dataType) {
        this.mDataType = dataType;
    }

    public int getDataType() {
        return mDataType;
    }

    @Override
    public String toString() {
        return "RefreshClassifyTabListEvent{" +
                "mDataType=" + mDataType +
                '}';
    }
}
