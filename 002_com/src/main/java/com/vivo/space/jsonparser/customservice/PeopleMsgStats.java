package com.vivo.space.jsonparser.customservice;

/**
 * How one human service session went, for the statistics sent when it ends: where the waiting,
 * the connected and the first agent message were heard from ("push" or "pull"), when the first
 * agent message came and when the session finished.
 */
public class PeopleMsgStats {
    private String waitSource;
    private String successSource;
    private String firstMsgSource;
    private long firstMsgTime;
    private long finishTime;

    public void setWaitSource(String source) {
        waitSource = source;
    }

    public void setSuccessSource(String source) {
        successSource = source;
    }

    /** The first agent message of the session arrived now, from source. */
    public void setFirstMsgSource(String source) {
        firstMsgSource = source;
        firstMsgTime = System.currentTimeMillis();
    }

    /** 0 until the session's first agent message. */
    public long getFirstMsgTime() {
        return firstMsgTime;
    }

    public String getWaitSource() {
        return waitSource;
    }

    public String getSuccessSource() {
        return successSource;
    }

    public String getFirstMsgSource() {
        return firstMsgSource;
    }

    public long getFinishTime() {
        return finishTime;
    }

    /** The session finished now. */
    public void onFinish() {
        finishTime = System.currentTimeMillis();
    }

    /** Ready for the next session. */
    public void reset() {
        waitSource = null;
        successSource = null;
        firstMsgSource = null;
        firstMsgTime = 0L;
        finishTime = 0L;
    }
}
