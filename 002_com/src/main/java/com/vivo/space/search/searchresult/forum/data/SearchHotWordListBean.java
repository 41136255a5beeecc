/*
 * Groups a list of hot search words with the source and first-level entry they came from, as one
 * sortable list row.
 */
package com.vivo.space.search.searchresult.forum.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.jsonparser.data.SearchWordBean;

import java.util.List;

public class SearchHotWordListBean extends SortableItem {
    //词来源
    private String mSource;
    //词来源-一级入口
    private String mSubTab;
    //热词列表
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

    public void setSource(String source) {
        this.mSource = source;
    }

    public void setSubTab(String subTab) {
        this.mSubTab = subTab;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setWordsList(List<SearchWordBean> wordsList) {
        this.mWordsList = wordsList;
    }

    @Override
    public String toString() {
        // Prints only the word list; source and sub-tab are left out.
        return "SearchHotWordListBean{" +
                "mWordsList=" + mWordsList +
                '}';
    }
}
