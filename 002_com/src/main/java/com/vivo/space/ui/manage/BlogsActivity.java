/*
 * Shows a paged list of blogs for the user id passed in the intent, or for the signed-in user when
 * none is given. The owner can also write new entries and long-press entries for actions.
 * loadBlogs requests the current page, 20 per page, through NetConnectTask with the shared
 * PagedListParser. onResult merges the parsed list into the adapter and picks the loading, list,
 * empty or failed state. onLoadMore and onRefresh move the page counter, and previousPage lets a
 * failed refresh put it back. A blog returned from BlogWriteActivity is inserted at the top, and
 * on the first such return a publish-finish broadcast receiver is registered, which onDestroy
 * unregisters.
 */
package com.vivo.space.ui.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.PagedListParser;
import com.vivo.space.jsonparser.data.Blog;
import com.vivo.space.component.jsonparser.ParseError;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人日志界面
 */
public class BlogsActivity extends BaseActivity implements NetConnectTask.ResultListener, LoginManager.LoginResultListener,
                LoadMoreListener, BlogClickListener {
    /**
     * 日志列表
     */
    LoadMoreListView listView;
    /**
     * 日志适配器
     */
    BlogListAdapter adapter;
    /**
     * 当前界面上下文
     */
    Context context = this;
    /**
     * 当前页号
     */
    int page;
    /**
     * 分页的JSON解析器
     */
    private PagedListParser pager;
    /**
     * 日志操作使用的JSON解析器
     */
    FriendParser requestParams;

    /**
     * 是否是查看我的日志<br/>
     * 默认为查看我的日志
     */
    private boolean isOwnBlogs;
    /**
     * 加载UI
     */
    LoadView loadView;
    /**
     * 网络请求任务
     */
    private NetConnectTask requestTask;
    /**
     * 操作辅助
     */
    private BlogActionHelper actionHelper;
    /**
     * 日志发表结果接收
     */
    private BroadcastReceiver publishReceiver = new BlogPublishReceiver(this);
    /**
     * 是否已经注册了接收器
     */
    private boolean receiverRegistered;

    private String userId;

    private HeaderView header;

    /**
     * The owner-only controls depend on isOwnBlogs, so it is worked out from the intent before the
     * header and list are configured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_blogs_of_all);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.col_background_color));
        requestParams = new FriendParser();

        //初始化界面参数
        page = 1;
        // With no user id the list is the signed-in user's own; otherwise ownership is true only
        // when the id belongs to the current account.
        userId = getIntent().getStringExtra("com.vivo.space.ikey.USER_ID");
        if (!TextUtils.isEmpty(userId)) {
            isOwnBlogs = AccountManager2.getInstance().isCurrentUser(userId);
        } else {
            isOwnBlogs = true;
        }
        // header
        header = (HeaderView) this.findViewById(R.id.headerview);
        header.setVisibility(View.VISIBLE);
        findViewById(R.id.out_headerview).setVisibility(View.VISIBLE);

        Resources rs = getResources();
        header.setLeftImage(rs.getDrawable(R.drawable.space_lib_titlebar_back_selector));
        // load view
        loadView = (LoadView) this.findViewById(R.id.loadview);
        // 创建列表
        listView = (LoadMoreListView) this.findViewById(R.id.listview);
        listView.setDivider(context.getResources().getDrawable(R.color.space_lib_divider_color));
        listView.initRefreshHeader();
        listView.setLoadMoreListener(this);
        listView.enableLoadMore();
        // 列表item的点击监听
        listView.setRefreshListener((BlogClickListener) this);
        // 数据解析器
        pager = new PagedListParser(context);
        // 适配器
        adapter = new BlogListAdapter(context);
        // Registers view types 1 and 40; BlogWriteActivity marks a newly published blog with type
        // 40.
        adapter.setViewTypes(1, 40);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BlogItemClickListener(this));

        // 自己的日志才能发表和长按操作
        if (isOwnBlogs) {
            actionHelper = new BlogActionHelper(this);
            actionHelper.setParser(requestParams);

            // header
            header.setMiddleTitles(rs.getString(R.string.space_forum_blogs));
            header.setRightTitle(rs.getString(R.string.space_forum_post_blog));
            header.setRightTitleColor(rs.getColor(R.color.space_forum_btn_text_color_default));
            header.setRightClickListener(new WriteBlogClickListener(this));

            // 长按监听
            listView.setOnItemLongClickListener(new BlogItemLongClickListener(this));
        } else {
            header.setMiddleTitles(rs.getString(R.string.space_forum_ta_blogs));
        }

        // The loading state is shown before the first request for page 1 is sent.
        showState(LoadState.LOADING, null);
        loadBlogs();

        StatisticsReporter.init();
        StatisticsReporter.report("1104");
    }

    /**
     * Opens the editor with request code 9, which onActivityResult matches to receive the
     * published blog; the pos argument is not used.
     */
    @Override
    public final void onLoginResult(int pos) {
        Intent blogWrite = new Intent(context, BlogWriteActivity.class);
        this.startActivityForResult(blogWrite, 9);
    }

    /**
     * 加载日志
     */
    protected final void loadBlogs() {

        // Paired with reportPageStay in onResult, which measures the time up to the response.
        recordStartTime();

        // 如果之前的请求还没有完成，取消它
        if (requestTask != null && !requestTask.isFinished()) {
            requestTask.cancelRequest();
        }
        // 请求参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("perpage", "20");
        params.put("page", String.valueOf(page));
        // The uid parameter is sent only when the intent supplied a user id.
        if (!TextUtils.isEmpty(userId)) {
            params.put("uid", userId);
        }
        // 创建请求
        requestTask = new NetConnectTask(context, this, pager, UrlConstants.BLOG_LIST, params);
        // The pager parses the response and keeps isLastPage and getErrorInfo for onResult to
        // read.
        requestTask.startRequest();
    }

    @Override
    public final void onLoadMore() {
        // The page is advanced before the request. If it fails while rows are shown, onResult
        // decrements it, for example 2 to 3 and back to 2, so the next load more retries the same
        // page.
        if (!pager.isLastPage()) {
            page++;
            // 加载下一页
            loadBlogs();
        } else {
            // 提示没有数据了
            listView.disableLoadMore();
        }
    }

    @Override
    public final void onRefresh() {
        // For example, with page 4 loaded, a refresh saves 4 in previousPage and requests page 1;
        // if that fails while rows are shown, onResult sets page back to 4.
        previousPage = page;
        page = 1;
        loadBlogs();
    }

    /**
     * Handles four states; any other state is logged and leaves loadView unchanged. The empty
     * state removes the reload listener so tapping it does nothing, while the failed state
     * attaches retryListener.
     */
    private void showState(LoadState state, String text) {
        boolean isValid = true;
        switch (state) {
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(text)) {
                    // With no server message, the empty text depends on whether the list is the
                    // current user's: either no user id, or an id equal to the account's.
                    if (TextUtils.isEmpty(userId) || userId.equals(AccountManager2.getInstance().getUserId())) {
                        loadView.setTipsResource(R.string.space_forum_blog_empty, R.drawable.space_forum_no_blog_bg);
                    } else {
                        loadView.setTipsResource(R.string.space_forum_blog_others_empty, R.drawable.space_forum_no_blog_bg);
                    }
                } else {
                    loadView.setTipsWithIcon(text, R.drawable.space_forum_no_blog_bg);
                }
                loadView.setReloadListener((View.OnClickListener)null);
                break;
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            case FAILED:
                listView.setVisibility(View.GONE);
                loadView.setReloadListener(retryListener);
                break;
            default:
                isValid = false;
                VLog.e("BlogsActivity", "I don't need this state " + state);
                break;
        }
        if (isValid) {
            loadView.setState(state);
        }
    }

    /**
     * 记录当前页，以判断重试时，是加加载下一页，还是重试当前页
     */
    private int previousPage;

    @Override
    public final void onResult(boolean result, String msgStr, int msgCode, Object data) {
        // All list and state updates are in this false-result branch; the only step outside it is
        // clearing the list's loading indicator.
        if (!result) {
            // 解析错误号
            ParseError errorInfo = pager.getErrorInfo();

            if (data != null) {

                @SuppressWarnings("unchecked")
                ArrayList<Blog> dataList = (ArrayList<Blog>) data;

                // 没有任何日志
                if (!hasItems()) {
                    if (dataList != null && dataList.isEmpty()) {
                        if (errorInfo != null) {
                            showState(LoadState.EMPTY, errorInfo.getMessage());
                        } else {
                            showState(LoadState.EMPTY, null);
                        }
                    } else {
                        adapter.setData(Boolean.valueOf(true), dataList);
                        showState(LoadState.SUCCESS, null);
                    }
                    if (listView.isRefreshPending()) {
                        listView.finishRefreshSilently();
                    }
                } else {

                    // 显示Toast提示
                    if (dataList.isEmpty() && errorInfo != null) {
                        Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // A pending pull-to-refresh replaces the data, or clears it and shows the
                    // empty page when nothing came back, then re-enables load more. Without a
                    // refresh the page is appended as a load-more result.
                    if (listView.isRefreshPending()) {

                        if (dataList.isEmpty()) {
                            adapter.clear();
                            showState(LoadState.EMPTY, null);
                        } else {
                            adapter.setData(Boolean.valueOf(true), dataList);
                        }

                        // 根据返回结果判断是否更新完成
                        listView.finishRefreshSilently();
                        listView.enableLoadMore();
                    } else {
                        adapter.addData(dataList);
                    }
                }

                // 判断是否还有更多数据
                if (pager.isLastPage()) {
                    listView.disableLoadMore();
                } else {
                    listView.clearLoading();
                }
            } else {
                // 当数据失败并且没有数据，显示失败页
                if (!hasItems()) {

                    // With no rows, message code 300 is treated as an empty list rather than a
                    // failure; any other code shows the failed page with retry.
                    if (msgCode == 300) {
                        // 显示空页面
                        if (errorInfo != null) {
                            showState(LoadState.EMPTY, errorInfo.getMessage());
                        } else {
                            showState(LoadState.EMPTY, null);
                        }
                    } else {
                        showState(LoadState.FAILED, null);
                    }
                } else {

                    // 显示Toast提示，并且更新列表状态
                    boolean showToast = false;
                    // When a toast was shown, showToast turns false the flag passed to the list's
                    // refresh and load-error calls below.
                    if (errorInfo != null) {
                        Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT)
                                        .show();
                        showToast = true;
                    }

                    if (listView.isRefreshPending()) {

                        // 还原页数
                        page = previousPage;

                        // 更新列表状态
                        listView.finishRefresh(!showToast);
                    } else {
                        // Undoes the increment made in onLoadMore, so the failed page is requested
                        // again next time.
                        page--;
                        listView.showLoadError(!showToast);
                    }

                }
            }

            // Ends the timing started by recordStartTime in loadBlogs.
            reportPageStay("BlogsActivity");
        }

        listView.clearLoading();
    }

    /**
     * An empty adapter marks a first load; those results drive the page state rather than toasts.
     */
    private boolean hasItems() {
        return adapter.getCount() > 0;
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener is ready whenever
     * the failed state attaches it.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished request, so its callback does not touch views after destruction.
        if (requestTask != null && !requestTask.isFinished()) {
            requestTask.cancelRequest();
        }

        // unregister the receiver
        try {
            // The receiver is registered only after a successful publish return, so it is
            // unregistered only when that flag is set; any exception is caught and printed.
            if (receiverRegistered) {
                this.unregisterReceiver(publishReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LoginManager.getInstance().release();
    }

    /** A blog of the list to delete (from the row's long press). */
    public final void onBlogClick(Object obj) {
        // A null argument is logged and ignored, and the loading dialog is not shown.
        if (obj == null) {
            VLog.e("BlogsActivity", "blog obj is null");
            return;
        }
        Blog blog = (Blog) obj;
        //显示弹窗
        showLoadingProgressDialog(R.string.loading);
        ImageSelectionModel imageChecker = new ImageSelectionModel(this);
        imageChecker.setPosition(blog.getClickPos());
        actionHelper.handleBlogClick(blog, imageChecker);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Code 6 with RESULT_OK triggers the list's drop-down refresh; code 9 is the editor's
            // result.
            if (requestCode == 6) {
              listView.performDropDown();
            } else if (requestCode == 9) {
                // The publish-finish receiver is registered once, on the first successful return
                // from the editor.
                if (!receiverRegistered) {
                    VLog.d("BlogsActivity", "onActivityResult " + "registerReceiver");
                    registerReceiver(publishReceiver,
                                    new IntentFilter(
                                                    "com.vivo.space.action.ACTION_BLOG_PUBLISH_FINISH"));
                    receiverRegistered = true;
                }

                final Blog blog = (Blog) data
                                .getSerializableExtra("com.vivo.space.spkey.PUBLISH_FROM");
                if (blog != null) {

                    // The list is made visible first, since the empty page may have been showing.
                    showState(LoadState.SUCCESS, null);
                    if (!hasItems()) {

                        // 如果没有任何数据，显示新数据
                        ArrayList<Blog> objList = new ArrayList<Blog>();
                        objList.add(blog);
                        adapter.setData(Boolean.valueOf(true), objList);
                    } else {

                        // 新数据插入到列表
                        adapter.getData().add(0, blog);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    VLog.w("BlogsActivity",
                                    "add item is null:" + data);
                }
            }
        }
        // Code 37 opens the editor through onLoginResult, but only when the stored verification
        // flag is true.
        if (resultCode == RESULT_OK && requestCode == 37
                        && PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
            onLoginResult(requestCode);
        }
    }
}
