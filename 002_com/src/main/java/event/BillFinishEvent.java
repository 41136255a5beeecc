package event;

/**
 * Posted when the order confirmation page closes itself; finishAll tells the shop pages behind it
 * to close as well, and jumpUrl, when set, is the page to open instead.
 */
public final class BillFinishEvent {
    private boolean mFinishAll;
    private String mJumpUrl;

    public boolean isFinishAll() {
        return mFinishAll;
    }

    public void setFinishAll(boolean finishAll) {
        mFinishAll = finishAll;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
    }

    @Override
    public String toString() {
        return "BillFinishEvent{finishAll=" + mFinishAll + ", jumpUrl=" + mJumpUrl + '}';
    }
}
