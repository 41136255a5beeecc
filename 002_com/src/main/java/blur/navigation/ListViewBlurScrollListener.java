package blur.navigation;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import app.blur.BlurListener;
import app.blur.ListViewScrollBlur;

/**
 * The view field is the blur target, which is distinct from the scrolled list passed to each
 * callback.
 */
public class ListViewBlurScrollListener implements AbsListView.OnScrollListener {
    private View view;
    private BlurListener callback;
    private ListViewScrollBlur scrollHelper = new ListViewScrollBlur();

    public ListViewBlurScrollListener(View view, BlurListener callback) {
        this.view = view;
        this.callback = callback;
    }

    /**
     * Only position changes drive the blur, so scroll state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Other AbsListView types are ignored.
        if (view instanceof ListView) {
            ListView lv = (ListView) view;
            scrollHelper.updateBlur(lv, this.view, callback);
        }
    }
}
