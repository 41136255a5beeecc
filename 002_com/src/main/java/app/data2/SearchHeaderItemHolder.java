/*
 * Wraps one SearchHeaderResponse.SearchWord as a single item; getItem returns the reference given
 * to the constructor.
 */
package app.data2;

import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;

public final class SearchHeaderItemHolder {
    private SearchHeaderResponse.SearchWord item;

    public SearchHeaderItemHolder(SearchHeaderResponse.SearchWord searchWord) {
        this.item = searchWord;
    }


    public final SearchHeaderResponse.SearchWord getItem() {
        return this.item;
    }

}
