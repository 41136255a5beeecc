package event;

/**
 * Posted when the order confirmation page closes itself; finishAll tells the shop pages behind it
 * to close as well.
 */
public final class BillFinishEvent {
    private boolean mFinishAll;

    public boolean isFinishAll() {
        return mFinishAll;
    }

    public void setFinishAll(boolean finishAll) {
        mFinishAll = finishAll;
    }

    @Override
    public String toString() {
        return "BillFinishEvent{finishAll=" + mFinishAll + '}';
    }
}
