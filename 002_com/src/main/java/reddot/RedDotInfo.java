/*
 * Mutable state of one red dot type, which RedDotManager creates and updates in place; toString
 * leaves out parentType and firstShowTime.
 */
package reddot;

public final class RedDotInfo {
    //消息类型
    public int type;
    //父级消息类型
    public int parentType;
    //数字角标
    public int dotNum;
    //是否已点击
    public boolean isActive;
    //是否已展示
    public boolean hasShowed;
    //首次数字变化时的时间戳
    public long firstShowTime;

    @Override
    public String toString() {
        return "type " + type + " dotNum " + dotNum + " isActive " + isActive + " hasShowed " + hasShowed;
    }
}
