package commonevent;

/**
 * Whether the chat should add its "enter an address" hint when a location cannot be had.
 */
public final class NeedCustomMsgEvent {
    private final boolean needAdd;

    public NeedCustomMsgEvent(boolean needAdd) {
        this.needAdd = needAdd;
    }

    public boolean isNeedAdd() {
        return needAdd;
    }
}
