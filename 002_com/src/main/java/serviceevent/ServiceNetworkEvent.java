package serviceevent;

/**
 * A chat request for nearby service centres: the question to send with the user's location, and
 * the text shown when no location can be had.
 */
public final class ServiceNetworkEvent {
    private final String content;
    private final String question;

    public ServiceNetworkEvent(String content, String question) {
        this.content = content;
        this.question = question;
    }

    public String getContent() {
        return content;
    }

    public String getQuestion() {
        return question;
    }
}
