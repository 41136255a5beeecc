/*
 * Runs one tab of the messages screen as a paged list. getView builds a list under a load panel
 * and starts the first request. Each response comes back through onResult, which replaces the rows
 * on page 1 and appends them on later pages. The page counter is shared by load, onLoadMore,
 * refresh and onResult, and a failed later page steps it back so the next load-more asks for the
 * same page again. After each first page the count of new rows goes to the red-dot listener, and a
 * pending pmid opens its row once a response lists it.
 */
package com.vivo.space.ui.manage.personal;

import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.PersonalMessageParser;
import com.vivo.space.jsonparser.data.PersonalMessageItem;
import com.vivo.space.jsonparser.data.RemindInfo;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * A tab page of the messages screen: a list of the user's messages of one kind, 20 a page with
 * load more. After each first page the page's red-dot listener hears how many are new. A page in
 * selection mode (rows picked) goes back to browsing on back. Subclasses name the address, the
 * red-dot type and what a tapped row opens.
 */
abstract class TabContentFactory implements NetConnectTask.ResultListener<Object>, LoadMoreListener,
        AdapterView.OnItemClickListener {
    protected final PersonalMessagesActivity activity;
    /**
     * Built with the constructor's flag; onResult and onLoadMore read its last-page state from the
     * latest response, and setState reads its error for the empty tip.
     */
    protected final PersonalMessageParser parser;
    /**
     * Rows of every page loaded so far, in load order; the adapter reads this list directly, and
     * it is cleared only when a page 1 response succeeds.
     */
    protected final ArrayList<PersonalMessageItem> items = new ArrayList<PersonalMessageItem>();
    protected final RowsAdapter adapter = new RowsAdapter();
    protected HeaderView headerView;
    protected Handler handler;
    /**
     * Id of a message to open after a successful load, matched against either a row's pmid or its
     * id, then cleared so it opens once.
     */
    protected String pmid;
    /**
     * Read by canGoBack, taps and row colouring; this class itself only ever sets it to false.
     */
    protected boolean selecting;
    protected LoadMoreListView listView;
    /**
     * May be null, in which case the new count is still computed but sent nowhere.
     */
    private RedDotListener redDotListener;
    private int tabId;
    private FrameLayout root;
    private LoadView loadView;
    private NetConnectTask request;
    /**
     * 1-based page of the pending or last request: load sends it, onLoadMore raises it, refresh
     * resets it, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Whether the last response failed; onShow retries only then.
     */
    private boolean failed;

    TabContentFactory(PersonalMessagesActivity activity, boolean conversations) {
        this.activity = activity;
        this.parser = new PersonalMessageParser(conversations);
    }

    /** The address of the page's messages. */
    protected abstract String getUrl();

    /** Adds what the request of this kind of message needs. */
    protected void addParams(HashMap<String, String> params) {
    }

    /** The red-dot type of this kind of message. */
    protected abstract int getDotType();

    /** A row was tapped while browsing. */
    protected abstract void onItemOpened(PersonalMessageItem item);

    /** A page has loaded (first is the first page). */
    protected void onLoaded(ArrayList<PersonalMessageItem> page, boolean first) {
    }

    /** The page's view, made on the first call, which also loads the first page. */
    View getView() {
        // Built once; later calls return the same root without loading again.
        if (root != null) {
            return root;
        }
        root = new FrameLayout(activity);
        listView = new LoadMoreListView(activity);
        loadView = new LoadView(activity);
        // The load view sits over the list in the same frame, and setState shows only one of the
        // two.
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(loadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.initLoadMore();
        listView.setLoadMoreListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The list stays hidden behind the loading state until onResult decides what to show.
        setState(LoadState.LOADING);
        load();
        return root;
    }

    void setHeaderView(HeaderView headerView) {
        this.headerView = headerView;
    }

    void setTabId(int tabId) {
        this.tabId = tabId;
    }

    int getTabId() {
        return tabId;
    }

    void setRedDotListener(RedDotListener listener) {
        this.redDotListener = listener;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** A pushed message to show: the page loads again and opens it once it is listed. */
    void setPmid(String pmid) {
        this.pmid = pmid;
        // refresh goes back to page 1; onResult then scans the reloaded rows for this id.
        refresh();
    }

    /** The page is shown: a page whose last load failed tries again. */
    void onShow() {
        // root is null until getView runs, so a page that was never shown leaves its first load to
        // getView.
        if (failed && root != null) {
            setState(LoadState.LOADING);
            refresh();
        }
    }

    void refresh() {
        // Old rows stay in place until page 1 comes back and onResult replaces them.
        page = 1;
        load();
    }

    boolean canGoBack() {
        return selecting;
    }

    /** Leaves the selection mode: the picks are let go. */
    void goBack() {
        selecting = false;
        // Every item's flag is cleared, not just the visible ones, so the next selection starts
        // with nothing picked.
        for (PersonalMessageItem item : items) {
            item.setMsgSelectedFlag(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called when the page goes away; stops the pending request, if any.
     */
    void release() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    private void load() {
        // A newer load cancels one still pending, so a refresh started while page 3 is loading
        // drops that page 3 request.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Example: a fresh tab after three load-mores sends page=4 and perpage=20.
        params.put("page", String.valueOf(page));
        params.put("perpage", "20");
        // Subclass keys go in last, so they can override page or perpage.
        addParams(params);
        request = new NetConnectTask(activity, this, parser, getUrl(), params);
        request.execute();
    }

    private void setState(LoadState state) {
        // Before getView there is no load view, so state changes are ignored.
        if (loadView == null) {
            return;
        }
        // Only SUCCESS shows the list; any other state shows the load view instead.
        listView.setVisibility(state == LoadState.SUCCESS ? View.VISIBLE : View.GONE);
        loadView.setVisibility(state == LoadState.SUCCESS ? View.GONE : View.VISIBLE);
        if (state == LoadState.EMPTY) {
            // A parser error message that has text replaces the default empty tip.
            ParseError error = parser.getErrorInfo();
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                loadView.setTipsWithIcon(error.getMessage(), R.drawable.space_ui_tips_friends);
            } else {
                loadView.setTipsResource(R.string.message_empty, R.drawable.space_ui_tips_friends);
            }
            // An empty list gets no reload action; FAILED installs a retry that shows loading and
            // reloads page 1.
            loadView.setReloadListener(null);
        } else if (state == LoadState.FAILED) {
            loadView.setReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setState(LoadState.LOADING);
                    refresh();
                }
            });
        }
        loadView.setState(state);
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        // Results that arrive while the activity is finishing, or before getView built the views,
        // are dropped.
        if (activity.isFinishing() || root == null) {
            return;
        }
        listView.clearLoading();
        // A null result counts as a failure even without a network error.
        failed = networkError || result == null;
        if (failed) {
            // With no rows the whole page shows FAILED. With rows the user keeps them and gets a
            // toast, and page steps back: page 3 failing leaves page at 2, so the next load-more
            // asks for 3 again.
            if (items.isEmpty()) {
                setState(LoadState.FAILED);
            } else {
                if (page > 1) {
                    page--;
                }
                Toast.makeText(activity, R.string.space_lib_msg_network_error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ArrayList<PersonalMessageItem> list = (ArrayList<PersonalMessageItem>) result;
        // page still holds the number just requested, so 1 means a first load or a refresh.
        boolean first = page == 1;
        if (first) {
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
        // An empty first page shows EMPTY; an empty later page stays on SUCCESS because earlier
        // rows remain.
        setState(items.isEmpty() ? LoadState.EMPTY : LoadState.SUCCESS);
        // The parser's last-page flag from this response decides whether the footer keeps offering
        // more.
        if (parser.isLastPage()) {
            listView.disableLoadMore();
        } else {
            listView.enableLoadMore();
        }
        if (first) {
            // Counts rows whose isNew is the string "1", on first pages only; for example, 20 rows
            // with 3 new send a RemindInfo of 3 under this tab's dot type.
            int newCount = 0;
            for (PersonalMessageItem item : items) {
                if ("1".equals(item.getIsNew())) {
                    newCount++;
                }
            }
            if (redDotListener != null) {
                redDotListener.onRedDotChanged(getDotType(), new RemindInfo(getDotType(), newCount));
            }
        }
        // The subclass hook runs after the rows and the dot are updated, and it gets only the
        // newly loaded rows.
        onLoaded(list, first);
        // The pmid is looked for among all rows loaded so far; if it is not found it stays set and
        // is tried again after the next load.
        if (!TextUtils.isEmpty(pmid)) {
            for (PersonalMessageItem item : items) {
                if (pmid.equals(item.getPmid()) || pmid.equals(item.getId())) {
                    // Cleared before opening so the message opens only once.
                    pmid = null;
                    onItemOpened(item);
                    break;
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Past the last page no request is made and the footer is switched off.
        if (parser.isLastPage()) {
            listView.disableLoadMore();
            return;
        }
        page++;
        load();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header views, so they are shifted back to indexes into items;
        // taps outside that range, such as on the footer, are ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index < 0 || index >= items.size()) {
            return;
        }
        PersonalMessageItem item = items.get(index);
        if (selecting) {
            // In selection mode a tap only toggles the pick and repaints; nothing opens.
            item.setMsgSelectedFlag(!item.isMsgSelectedFlag());
            adapter.notifyDataSetChanged();
        } else {
            // Opening marks the row read locally so its title loses bold; the red dot is not
            // recounted until the next first-page load.
            item.setIsNew("0");
            adapter.notifyDataSetChanged();
            onItemOpened(item);
        }
    }

    /** The page's rows: who and when over the message (or notice), new ones in bold. */
    final class RowsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it is a LinearLayout; newRow puts the title at
            // child 0 and the body at child 1.
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow();
            PersonalMessageItem item = items.get(position);
            TextView title = (TextView) row.getChildAt(0);
            TextView body = (TextView) row.getChildAt(1);
            // Conversation rows show the other user's name, the last date and the message; other
            // rows show the author, the date and the note.
            boolean conversation = item.getItemViewType() == PersonalMessageItem.TYPE_PRIVATE_LETTER_LIST;
            String who = conversation ? item.getToUserName() : item.getAuthor();
            String when = conversation ? item.getLastDateLine() : item.getDateline();
            // Missing fields become empty strings, so a row with neither value shows just the two
            // spaces.
            title.setText((who == null ? "" : who) + "  " + (when == null ? "" : when));
            String text = conversation ? item.getmMessage() : item.getNote();
            // The text is parsed as HTML, so its markup is rendered rather than shown.
            body.setText(Html.fromHtml(text == null ? "" : text));
            boolean isNew = "1".equals(item.getIsNew());
            // Bold and background are set on every bind, so recycled rows don't keep an earlier
            // row's look; picks are tinted only while selecting.
            title.getPaint().setFakeBoldText(isNew);
            row.setBackgroundColor(selecting && item.isMsgSelectedFlag() ? Color.LTGRAY : Color.TRANSPARENT);
            return row;
        }

        private LinearLayout newRow() {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12dp in pixels; for example, at density 3.0 this gives 36px at the sides and 18px at
            // the top and bottom.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    activity.getResources().getDisplayMetrics());
            row.setPadding(padding, padding / 2, padding, padding / 2);
            TextView title = new TextView(activity);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(title);
            TextView body = new TextView(activity);
            body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(body);
            return row;
        }
    }
}
