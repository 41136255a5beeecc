package event;

import com.vivo.space.jsonparser.data.SearchWordBean;

/**
 * Posted when a hot search word is tapped.
 */
public final class WordClickEvent {
    private final SearchWordBean word;

    public WordClickEvent(SearchWordBean word) {
        this.word = word;
    }

    public SearchWordBean getWord() {
        return word;
    }
}
