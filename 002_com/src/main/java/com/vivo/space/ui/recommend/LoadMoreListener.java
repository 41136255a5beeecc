/*
 * Handles load-more for the refresh layout: it stops at the last page, or requests the next page
 * through the activity.
 */
package com.vivo.space.ui.recommend;

import refresh.OnRefreshListener;

final class LoadMoreListener implements OnRefreshListener {

    final BrandNewsListActivity activity;

    LoadMoreListener(BrandNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        BrandNewsListActivity self = this.activity;
        if (self.dataModel != null) {
            // When the parser reports completion, the footer is closed without raising pageNum.
            if (self.dataModel.isLoadComplete()) {
                self.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                self.pageNum++;
                BrandNewsListActivity.reload(self);
            }
        }
    }
}
