/*
 * Gson-mapped response carrying a success flag and the community hot-word and dark-word lists,
 * exposed only through getters; a field missing from the JSON stays false or null.
 */
package com.vivo.space.component.widget.searchheader;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse.DarkWord;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse.SearchWord;

import java.util.List;

public final class SearchWordsResponse {
    @SerializedName("result")
    private boolean result;
    @SerializedName("communityHotWords")
    private List<SearchWord> hotWords;
    @SerializedName("communityDarkWords")
    private List<DarkWord> darkWords;

    public List<DarkWord> getDarkWords() {
        return darkWords;
    }

    public List<SearchWord> getHotWords() {
        return hotWords;
    }

    public boolean isResult() {
        return result;
    }
}
