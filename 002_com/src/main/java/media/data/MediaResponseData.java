package media.data;

/**
 * The outcome of a media send handed to the caller: code 0 is success, other codes are the
 * queue's, the CDN's or the message server's errors.
 */
public final class MediaResponseData {
    public int code;
    public String message;
    public int status;
    public int type;
    public long localId;
    public long serverMsgId;
    public int priority;
    public MediaContentInfo content;

    public MediaResponseData() {
    }

    public MediaResponseData(int code) {
        this.code = code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MediaResponseData{code=" + code + ", message=" + message + ", status=" + status + ", type=" + type
                + ", localId=" + localId + ", serverMsgId=" + serverMsgId + "}";
    }
}
