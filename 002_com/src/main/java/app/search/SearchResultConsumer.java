/*
 * Takes a SearchHeaderResponse and calls SearchWordsManager.onCachedWordsLoaded for its owner. The
 * cast throws ClassCastException for any other type, and the response itself is not passed on.
 */
package app.search;

import app.util.function.ValueConsumer;

import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.component.widget.searchheader.SearchWordsManager;

public final class SearchResultConsumer implements ValueConsumer {
    public final SearchWordsManager owner;

    public SearchResultConsumer(SearchWordsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        SearchHeaderResponse response = (SearchHeaderResponse) o;
        SearchWordsManager.onCachedWordsLoaded(owner);
    }
}
