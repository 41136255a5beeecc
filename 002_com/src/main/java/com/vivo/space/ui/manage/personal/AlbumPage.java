/*
 * Acts as both the grid's adapter and its data holder. pictures keeps the URLs of every page
 * loaded so far, page is the last page asked for, and loading blocks scroll-driven requests while
 * one is still out. getView() builds the views once and starts reload(); scrolling to the end
 * raises page and calls load(); onResult replaces the list on page 1 and appends to it on later
 * pages. load() and release() both cancel the request still held.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.UserAlbumParser;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.album.AlbumActivity;
import com.vivo.space.ui.base.ImageBrowseItem;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.DominoScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * The personal centre's album tab: the user's pictures in a grid of three, further pages loaded
 * when the grid is scrolled to its end; a tap shows the picture large. A result that comes back
 * to the screen (a new post, new pictures) loads the album again.
 */
final class AlbumPage extends BaseAdapter implements NetConnectTask.ResultListener<Object>,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener, DominoScrollListener, ImageBrowseItem {
    /**
     * Also sets the cell height below, so the cells come out square.
     */
    private static final int COLUMNS = 3;

    private final PersonalCenterActivity activity;
    private final String userId;
    private final UserAlbumParser parser = new UserAlbumParser();
    private final ArrayList<String> pictures = new ArrayList<String>();
    private FrameLayout root;
    private GridView grid;
    private LoadView loadView;
    private NetConnectTask request;
    /**
     * Pages start at 1: the answer to page 1 replaces the list, later answers append to it.
     */
    private int page = 1;
    /**
     * Set before each request and cleared in onResult, so the scroll listener does not ask for a
     * second page while one is pending.
     */
    private boolean loading;

    AlbumPage(PersonalCenterActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    /** The page's view, made on the first call, which also loads the first page. */
    View getView() {
        // Later calls return the same view and do not load again.
        if (root != null) {
            return root;
        }
        root = new FrameLayout(activity);
        grid = new GridView(activity);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(this);
        grid.setOnItemClickListener(this);
        grid.setOnScrollListener(this);
        loadView = new LoadView(activity);
        root.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(loadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs after the grid and load view exist, because setState touches both.
        reload();
        return root;
    }

    private void reload() {
        // Resetting to 1 makes the answer replace the list instead of appending to it.
        page = 1;
        setState(LoadState.LOADING);
        load();
    }

    private void load() {
        // A request still held is cancelled before the new one starts, for example when a reload
        // comes during a page load.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("uid", userId);
        }
        params.put("page", String.valueOf(page));
        params.put("perpage", "30");
        request = new NetConnectTask(activity, this, parser, UrlConstants.USER_ALBUM_URL, params);
        request.execute();
    }

    private void setState(LoadState state) {
        // The grid shows only on success; the load view covers every other state.
        grid.setVisibility(state == LoadState.SUCCESS ? View.VISIBLE : View.GONE);
        loadView.setVisibility(state == LoadState.SUCCESS ? View.GONE : View.VISIBLE);
        if (state == LoadState.EMPTY) {
            ParseError error = parser.getErrorInfo();
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                loadView.setTipsWithIcon(error.getMessage(), R.drawable.space_ui_tips_friends);
            } else {
                loadView.setTipsResource(R.string.list_no_data, R.drawable.space_ui_tips_friends);
            }
            // Only the failed state gets a retry; the empty state clears any earlier one.
            loadView.setReloadListener(null);
        } else if (state == LoadState.FAILED) {
            loadView.setReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
        loadView.setState(state);
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        loading = false;
        // The screen may be finishing when the answer arrives, so nothing is touched then.
        if (activity.isFinishing() || root == null) {
            return;
        }
        if (networkError || result == null) {
            // A failed first page shows the failed state with its retry; a failed later page rolls
            // page back, for example from 3 to 2, so the next scroll to the end asks for page 3
            // again while the pictures already shown stay.
            if (page == 1) {
                setState(LoadState.FAILED);
            } else {
                page--;
            }
            return;
        }
        if (page == 1) {
            pictures.clear();
        }
        pictures.addAll((ArrayList<String>) result);
        notifyDataSetChanged();
        // For example, a first page with no pictures gives the empty state with the parser's
        // message if it has one.
        setState(pictures.isEmpty() ? LoadState.EMPTY : LoadState.SUCCESS);
    }

    /** A screen result came back OK: the album may have changed, so it loads again. */
    void onActivityResult(int requestId, Intent data) {
        // Before the view is built nothing loads here; the first getView() call loads anyway.
        if (root != null) {
            reload();
        }
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        if (convertView == null) {
            // Cell height is the parent's width over three, for example 360 px on a 1080 px grid;
            // before layout the width is 0 and the cell wraps its content. Recycled cells keep the
            // size they were made with.
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.getInstance().displayImage(pictures.get(position), image, ImageOptions.DEFAULT_OPTIONS);
        return image;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("com.vivo.space.ikey.USER_ID", userId);
        intent.putExtra("com.vivo.space.ikey.FRIEND_IMG_URL", pictures.get(position));
        activity.startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible cell reaches the end, for example 20 + 10 >= 30, and the
        // parser reports more pages; the loading flag keeps repeated scroll events from stacking
        // requests.
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !parser.isLastPage()) {
            page++;
            load();
        }
    }

    /** The header may take a drag upward at any time, downward only while the grid shows its top. */
    @Override
    public boolean shouldInterceptFling(float velX, float velY) {
        // A negative vertical velocity, or a grid that is not built or not showing, always lets
        // the header take the fling.
        if (velY < 0 || grid == null || grid.getVisibility() != View.VISIBLE) {
            return true;
        }
        // The grid counts as at its top when position 0 is first visible and its top edge is not
        // above the padding; an empty grid also counts.
        return grid.getFirstVisiblePosition() == 0
                && (grid.getChildCount() == 0 || grid.getChildAt(0).getTop() >= grid.getPaddingTop());
    }

    @Override
    public void scrollToTop() {
        if (grid != null) {
            grid.setSelection(0);
        }
    }

    @Override
    public void release() {
        // Cancels a request still held, so its answer does not arrive after the page is released.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }
}
