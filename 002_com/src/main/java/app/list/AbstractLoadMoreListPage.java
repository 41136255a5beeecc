/*
 * Base for BaseTask pages that own a LoadMoreListView, which each subclass configures in
 * setupListView.
 */
package app.list;

import com.vivo.space.component.widget.listview.LoadMoreListView;

import app.forum.page.BaseTask;

public abstract class AbstractLoadMoreListPage extends BaseTask {
    protected LoadMoreListView listView;

    public abstract void setupListView();
}
