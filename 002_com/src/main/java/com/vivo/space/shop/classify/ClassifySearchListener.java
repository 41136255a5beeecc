/*
 * Forwards search word changes to the classify fragment's search header as hint text, but only
 * while the fragment is started and the header exists; changes at other times are dropped, not
 * kept for later.
 */
package com.vivo.space.shop.classify;

import com.vivo.space.component.widget.searchheader.SearchWordsManager;

final class ClassifySearchListener implements SearchWordsManager.WordChangeListener {
    final ClassifyFragment fragment;

    ClassifySearchListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public final void onWordChanged(String rawName, String realName) {
        ClassifyFragment fragment = this.fragment;
        if (ClassifyFragment.isStarted(fragment) && ClassifyFragment.getSearchHeader(fragment) != null) {
            ClassifyFragment.getSearchHeader(fragment).setSearchHintText(rawName, realName);
        }
    }
}
