package recall;

/**
 * A recalled message's session, as RecallReceiver copies it out of the SessionInfo it receives.
 */
public final class RecallMsgInfo {
    public long sessionId;
    public String sessionToken;
    public String sessionName;

    @Override
    public String toString() {
        return "RecallMsgInfo{sessionId=" + sessionId + ", sessionToken='" + sessionToken
                + "', sessionName='" + sessionName + "'}";
    }
}
