package b2;

/**
 * Stand-in for the OPPO (HeyTap) push SDK's data message (no registry serves that SDK): its
 * message id, title and content.
 */
public class b_2 {
    private String messageId;
    private String title;
    private String content;

    public b_2(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "DataMessage{messageId=" + messageId + ", title=" + title + ", content=" + content + "}";
    }
}
