/*
 * On every click, whichever view fires it, sends one fixed line to LogUtils.debug under the
 * RecommendSearchHeaderView tag, and changes no state.
 */
package app.search;

import android.view.View;

import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;
import com.vivo.space.lib.utils.LogUtils;

public final class SearchInputClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int count = RecommendSearchHeaderView.DEFAULT_COUNT;
        LogUtils.debug("RecommendSearchHeaderView", "mSearchInputCover is click");
    }
}
