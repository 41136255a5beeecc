package loadmore;

import app.loadmore.PullRefreshHeader;

/**
 * An adapter that shows a pull-to-refresh header as its first item once the list hands it one.
 */
public interface RefreshHeaderHost {
    void setRefreshHeader(PullRefreshHeader refreshHeader);
}
