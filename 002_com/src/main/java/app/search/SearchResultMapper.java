/*
 * Casts its input to SearchHeaderResponse and hands it with the owner to
 * SearchWordsManager.applyNetWords. It then returns that same object, so the next step in a chain
 * receives it.
 */
package app.search;

import app.util.function.ValueFunction;

import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.component.widget.searchheader.SearchWordsManager;

public final class SearchResultMapper implements ValueFunction {
    public final SearchWordsManager owner;

    public SearchResultMapper(SearchWordsManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        SearchHeaderResponse response = (SearchHeaderResponse) o;
        SearchWordsManager.applyNetWords(owner, response);
        return response;
    }
}
