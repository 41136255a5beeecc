/*
 * Reports exposures for the grid shown when a search has no results. It relies on the base class
 * to pick the visible indices and handles each one by type: a SearchProductBean goes to the
 * reporter instance's item exposure, and a SearchHeaderResponse sends its words to the static
 * hot-words exposure. A flag can switch reporting off, and scroll callbacks are ignored.
 */
package com.vivo.space.search.report;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchresult.data.SearchProductBean;

import search.report.SearchReporter;

import java.util.ArrayList;

public class SearchNoResultExposure extends AbsGridManagerExposure {
    /**
     * Defaults to true; while false, reportItem returns before logging or reporting anything.
     */
    private boolean enabled = true;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected final void reportItem(ArrayList exposureList, int index) {
        if (!enabled) {
            return;
        }
        // Repeats the caller's bounds check so that direct calls with a bad index do nothing.
        if (index >= 0 && index < exposureList.size()) {
            Object obj = exposureList.get(index);
            LogUtils.d("SearchNoResultExposure", source + " | reportEvent index: " + index + " | object: " + obj);
            // Objects of any other type are logged but not reported.
            if (obj instanceof SearchProductBean) {
                SearchProductBean productBean = (SearchProductBean) obj;
                SearchReporter.getInstance().reportNoResultItemExposure(productBean);
            } else if (obj instanceof SearchHeaderResponse) {
                SearchHeaderResponse response = (SearchHeaderResponse) obj;
                SearchReporter.reportNoResultHotWordsExposure2(response.getWords());
            }
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Scrolling does not trigger exposure reporting here
    }
}
