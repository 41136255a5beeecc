package event;

/**
 * Posted when the suggested word in the no-result header is tapped.
 */
public final class HeaderWordClickEvent {
    private final String word;

    public HeaderWordClickEvent(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
