/*
 * Sortable data holder for a list of SearchWordBean entries plus source and sub-tab strings, each
 * read and written through plain getters and setters with no checks.
 */
package com.vivo.space.search.news.bean;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.jsonparser.data.SearchWordBean;

import java.util.List;

public class SearchHotWordListBean extends SortableItem {
    private String mSource;
    private String mSubTab;
    private List<SearchWordBean> mWordsList;

    public String getSource() {
        return mSource;
    }

    public String getSubTab() {
        return mSubTab;
    }

    public List<SearchWordBean> getWordsList() {
        return mWordsList;
    }

    public void setSource(String str) {
        this.mSource = str;
    }

    public void setSubTab(String str) {
        this.mSubTab = str;
    }

    public void setWordsList(List<SearchWordBean> wordsList) {
        this.mWordsList = wordsList;
    }

    @Override
    public String toString() {
        // Only the word list appears in the text; source and sub-tab are left out.
        return "SearchHotWordListBean{mWordsList=" + this.mWordsList + '}';
    }
}
