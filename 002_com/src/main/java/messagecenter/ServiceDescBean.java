package messagecenter;

/**
 * What the online service keeps in its message's description: the unread count and whether the
 * service is waiting for the user's evaluation.
 */
public final class ServiceDescBean {

    private int unReadCount;
    private boolean eval;

    public int unReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isEval() {
        return eval;
    }

    public void setEval(boolean eval) {
        this.eval = eval;
    }
}
