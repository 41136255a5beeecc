/*
 * Shows a paged list of specials from one of three sources: a signed group feed when setGroupMode
 * was called, batches of sids passed in the activity's intent, or otherwise the plain paged list.
 * initViews builds the list and adapter, then posts the first request. onLoadMore advances pageNum
 * or sidPage and asks again. All requests share one SpecialListParser and one result listener,
 * which appends a page, swaps in the first page, or shows the empty or failed state. Rows are
 * filled by the static bindItem, and a click opens the special's detail screen. setGroupMode must
 * come before initViews, and initViews needs onCreateView to have set rootView and context.
 */
package com.vivo.space.forum.playskill;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.vivo.ic.space.Wave;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.playskill.data.SpecialItem;
import com.vivo.space.forum.playskill.data.SpecialListParser;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import adapter.BaseListAdapter;
import adapter.ViewHolder;

import app.device.StatusBarUtils;
import forum.playskill.PlaySkillExposureTracker;
import imageloader.ImageLoader;
import payment.bean.ExceptionLogger;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.stats.VivoDataReportUtils;
import ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the list's load-more observer and listener and as its scroll listener, so paging and
 * exposure reporting both run through this fragment.
 */
public class ForumPlaySkillBlockFragment extends BaseFragment
        implements LoadMoreListView.LoadMoreObserver,
        LoadMoreListView.OnLoadMoreListener,
        AbsListView.OnScrollListener {
    private static final String TAG = "ForumPlaySkillBlockFragment";

    private LoadMoreListView listView;
    private BaseListAdapter<SpecialItem> specialAdapter;
    /**
     * Passed to the adapter constructors in initViews before any page has loaded, and refreshed
     * from the adapter after each page is shown.
     */
    private ArrayList<SpecialItem> items;
    private View rootView;
    private SmartLoadView loadView;
    /**
     * 1-based page of the plain or group list; onLoadMore raises it before a request, and the
     * no-page branch of the listener lowers it again.
     */
    private int pageNum = 1;
    /**
     * Parser shared by all three request kinds; the listener reads its error and load-complete
     * flag after each response, and requestSpecialsBySids sets that flag itself.
     */
    private SpecialListParser dataModel;
    private NetConnectTask requestTask;
    /**
     * Comma-separated special ids from the intent; it is emptied when the first sid batch cannot
     * be formed, which turns the fragment over to the plain list for later loads and retries.
     */
    private String sids;
    /**
     * Zero-based batch of sids, where batch n covers indices 20n to 20n+19.
     */
    private int sidPage = 0;
    private Context context;
    private Resources resources;
    private PlaySkillExposureTracker exposureHelper;
    private String groupId;
    private boolean isGroupMode = false;
    /**
     * Called for each response with obj as the parsed page list. With rows already shown, a page
     * is appended or a toast explains why not; otherwise the first page replaces the content or
     * the empty state is shown.
     */
    private NetConnectTask.ResultListener requestCallback = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isSucess, String data, int responseCode, Object obj) {
            LogUtils.d(TAG, "data:" + data + ",obj:" + obj);
            if (isSucess) {
                return;
            }
            // The parser's error is read once before branching, so both the page and the no-page
            // paths can show its message.
            ParseError error = dataModel.getError();
            if (obj != null) {
                ArrayList<SpecialItem> list = (ArrayList<SpecialItem>) obj;
                boolean refreshList = false;
                if (hasItems()) {
                    // popError keeps the no-data toast from appearing after the parser's own
                    // message has already been shown.
                    boolean popError = false;
                    if (error != null) {
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                        popError = true;
                    }
                    if (list.isEmpty()) {
                        if (!popError) {
                            ToastUtils.makeToastFromResource(
                                    context, com.vivo.space.lib.R.string.space_lib_no_data,
                                    Toast.LENGTH_SHORT).show();
                        }
                        listView.finishFootLoading();
                    } else {
                        refreshList = true;
                        specialAdapter.addAll(list);
                        listView.finishFootLoading();
                    }
                } else {
                    if (!list.isEmpty()) {
                        specialAdapter.setItems(list);
                        refreshList = true;
                        showLoadState(LoadState.SUCCESS, null);
                    } else {
                        String errorInfo = null;
                        if (error != null) {
                            errorInfo = error.getMessage();
                        }
                        showLoadState(LoadState.EMPTY, errorInfo);
                    }
                }

                // The parser's load-complete flag decides whether the footer marks the list
                // finished; onLoadMore checks the same flag before asking for more.
                if (dataModel.isLoadComplete()) {
                    listView.setLoadComplete();
                } else {
                    listView.showLoadError(false);
                }

                if (refreshList) {
                    // items is taken back from the adapter so it matches what is displayed, and
                    // then the list is redrawn.
                    items = (ArrayList<SpecialItem>) specialAdapter.getItems();
                    specialAdapter.notifyDataSetChanged();
                }
            } else {
                // No page came back: with rows shown, the footer reports the error, and it shows
                // its own message only when no toast was shown.
                if (hasItems()) {
                    boolean popError = false;
                    if (error != null) {
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                        popError = true;
                    }
                    // the failed page is requested again on the next load-more
                    pageNum--;
                    listView.showLoadError(!popError);
                    listView.finishFootLoading();
                } else {
                    // With nothing shown, response code 300 is treated as empty content, using the
                    // parser's message if there is one; any other code shows the retry screen.
                    if (responseCode == 300) {
                        String errorInfo = null;
                        if (error != null) {
                            errorInfo = error.getMessage();
                        }
                        showLoadState(LoadState.EMPTY, errorInfo);
                    } else {
                        showLoadState(LoadState.FAILED, null);
                    }
                }
            }
        }
    };
    /**
     * Created once per fragment; showLoadState attaches it only in the FAILED state.
     */
    private View.OnClickListener retryClickListener = new RetryClickListener(this);

    // Accessors used by RetryClickListener
    static SmartLoadView getLoadView(ForumPlaySkillBlockFragment fragment) {
        return fragment.loadView;
    }

    static boolean isGroupModeOf(ForumPlaySkillBlockFragment fragment) {
        return fragment.isGroupMode;
    }

    static String getSids(ForumPlaySkillBlockFragment fragment) {
        return fragment.sids;
    }

    /**
     * These three restart loading without touching pageNum or sidPage, so a retry asks for
     * whatever page those counters hold.
     */
    static void loadFirstGroupPage(ForumPlaySkillBlockFragment fragment) {
        fragment.requestGroupList();
    }

    static void loadFirstListPage(ForumPlaySkillBlockFragment fragment) {
        fragment.requestSpecialList();
    }

    static void loadFirstSidsPage(ForumPlaySkillBlockFragment fragment) {
        fragment.requestSpecialsBySids();
    }

    /**
     * Reads context and rootView, so it must run after onCreateView. It resets pageNum to 1 and
     * picks the adapter by isGroupMode, so setGroupMode has to be called first for group mode.
     */
    public void initViews() {
        resources = context.getResources();
        listView = rootView.findViewById(R.id.common_listview);
        loadView = rootView.findViewById(R.id.common_loadview);
        listView.setLoadMoreObserver(this);
        listView.setLoadMoreListener(this);
        listView.initHeader();
        listView.initFooter();
        dataModel = new SpecialListParser();
        pageNum = 1;
        if (isGroupMode) {
            specialAdapter = new BlockSpecialAdapter(this, items, context, R.layout.space_forum_playskill_block_fragmentl_list_item);
        } else {
            specialAdapter = new BlockSpecialListAdapter(this, items, context, R.layout.space_forum_special_list_item);
        }
        listView.setAdapter(specialAdapter);
        listView.setOnScrollListener(this);
        // The list stays hidden behind the loading view until the first page arrives.
        showLoadState(LoadState.LOADING, null);
        // sids comes from the host activity's intent; a null or empty value selects the plain
        // list.
        sids = getActivity().getIntent().getStringExtra("com.vivo.space.ikey.REC_SUBJECTS_INTENT_SIDS");
        // The first request is posted to the load view's queue instead of being made inline, so it
        // runs on a later pass of the UI thread.
        loadView.post(new Runnable() {
            @Override
            public void run() {
                if (isGroupMode) {
                    requestGroupList();
                } else if (TextUtils.isEmpty(sids)) {
                    requestSpecialList();
                } else {
                    requestSpecialsBySids();
                }
            }
        });
    }

    /**
     * Chooses between append handling and first-page handling in the result listener; a null
     * adapter counts as empty.
     */
    protected boolean hasItems() {
        return specialAdapter != null && specialAdapter.getCount() > 0;
    }

    /**
     * This and exposeItems do nothing until onCreateView has created the tracker.
     */
    public void pauseExposure() {
        if (exposureHelper != null) {
            exposureHelper.reset();
        }
    }

    public void exposeItems() {
        if (exposureHelper != null) {
            exposureHelper.reportIfArmed(specialAdapter, listView);
        }
    }

    /**
     * The id goes into group requests and group click reports. The tracker receives it only if
     * onCreateView has already run, so setting it earlier leaves the tracker without a source
     * type.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        if (exposureHelper != null) {
            exposureHelper.setSourceType(groupId);
        }
    }

    /**
     * Only sets the flag; initViews must run afterwards for the group adapter and group request to
     * be used.
     */
    public void setGroupMode() {
        isGroupMode = true;
    }

    /**
     * The plain paged list (or the intent's sids): the views are built and the first page is asked
     * for. Needs onCreateView to have run, as for a fragment in the activity's layout.
     */
    public void setListMode() {
        isGroupMode = false;
        initViews();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.space_forum_special_topic_fragment, null);
        context = getContext();
        StatusBarUtils.setStatusBarColor3(
                getResources().getColor(com.vivo.space.lib.R.color.white), context);
        // The exposure tracker is created here, so exposure and scroll calls made before this
        // point are skipped.
        exposureHelper = new PlaySkillExposureTracker();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any request in flight is cancelled along with the view.
        NetRequestUtils.cancelIfRunning(requestTask);
    }

    /**
     * The list is shown only for SUCCESS. EMPTY and FAILED hide it behind the load view, and
     * FAILED is the only state that leaves a retry listener attached. Unhandled states are logged
     * and the load view is left unchanged.
     */
    protected void showLoadState(LoadState loadState, String errInfo) {
        switch (loadState) {
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(errInfo)) {
                    loadView.showEmptyById(R.string.space_forum_no_special_list);
                } else {
                    loadView.showEmpty(errInfo);
                }
                loadView.setRetryListener(null);
                break;
            case FAILED:
                listView.setVisibility(View.GONE);
                loadView.showNetworkErrorById(
                        com.vivo.space.lib.R.string.space_lib_msg_server_error,
                        com.vivo.space.lib.R.string.space_lib_click_reload);
                loadView.setRetryListener(retryClickListener);
                break;
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            default:
                LogUtils.e(TAG, "I don't need this state " + loadState);
                return;
        }
        loadView.setLoadState(loadState);
    }

    /**
     * For the plain list, pageNum and a fixed page size of 20 are sent as parameters; request
     * method 1 and enableCache are set only for this request kind.
     */
    private void requestSpecialList() {
        if (requestTask != null && !requestTask.isBusy()) {
            requestTask.cancel();
        }
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("pageNum", pageNum + "");
        mapParams.put("pageSize", "20");
        dataModel.setParseVariables(true);
        requestTask = new NetConnectTask(context, requestCallback, dataModel, "https://bbs.example/api/community/client/special/list", mapParams);
        requestTask.setRequestMethod(1);
        requestTask.enableCache();
        requestTask.execute();
    }

    private void requestGroupList() {
        if (requestTask != null && !requestTask.isBusy()) {
            requestTask.cancel();
        }
        // For the group list, common params plus page, size and groupId go into the query string,
        // and a sign computed by Wave over that full URL is appended after it.
        HashMap<String, String> mapParams = NetRequestUtils.getCommonParams(context);
        mapParams.put("page", pageNum + "");
        mapParams.put("pageSize", "20");
        mapParams.put("groupId", groupId);
        String groupUrl = "https://eden.example/client/conspecial/special/index";
        groupUrl = NetRequestUtils.buildUrlWithParams(groupUrl, mapParams);
        groupUrl = groupUrl + "&sign="
                + Wave.getValueForGetRequest(context, groupUrl);

        dataModel.setParseVariables(true);
        // The parameters already travel in the URL, so the map argument is null, and a
        // PassthroughProcessor is set as the task's parser.
        requestTask = new NetConnectTask(context, requestCallback, dataModel, groupUrl, null);
        requestTask.setParser(new PassthroughProcessor());
        requestTask.execute();
    }

    // Requests the recommended specials 20 sids at a time
    private void requestSpecialsBySids() {
        String sidParams = "";
        if (!TextUtils.isEmpty(sids)) {
            // Example with 45 sids: sidPage 0 sends ids 0 to 19, sidPage 1 sends 20 to 39 and
            // sidPage 2 sends 40 to 44; any sidPage with sidPage*20 >= 45 forms no batch.
            String[] allSids = sids.split(",");
            if (allSids != null && allSids.length > 0 && sidPage * 20 < allSids.length) {
                int sidTotal = allSids.length;
                StringBuilder sb = new StringBuilder();
                for (int i = sidPage * 20, j = sidPage * 20 + 20;
                     i < sidTotal && i < j; i++) {
                    sb.append(allSids[i]);
                    // The comma is left off after the last id overall and after the 20th id of the
                    // batch, so the joined string never ends with a comma.
                    if (i != (allSids.length - 1) && i != (sidPage * 20 + 20 - 1)) {
                        sb.append(",");
                    }
                }
                // Marks the parser complete when this batch reaches the end. With 45 sids at
                // sidPage 2, 45 - 60 = -15, so loading stops; at sidPage 1, 45 - 40 = 5 keeps it
                // open.
                if ((sidTotal - (sidPage + 1) * 20) <= 0) {
                    dataModel.setLoadComplete(true);
                } else {
                    dataModel.setLoadComplete(false);
                }
                sidParams = sb.toString();
            }
        }

        // No batch on the first page means no usable sids, so sids is emptied and the plain list
        // is requested instead; on a later page nothing is sent.
        if (TextUtils.isEmpty(sidParams)) {
            if (sidPage == 0) {
                sids = "";
                requestSpecialList();
            }
            return;
        }
        if (requestTask != null && !requestTask.isBusy()) {
            requestTask.cancel();
        }
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("sids", sidParams);
        // Sid batches parse with false here, while the two paged lists pass true.
        dataModel.setParseVariables(false);
        requestTask = new NetConnectTask(context, requestCallback, dataModel, "https://bbs.example/special/getSpecialsBySids", mapParams);
        requestTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A trace event is reported each time the fragment resumes.
        VivoDataReportUtils.reportTraceImmediateEvent(2, "003|004|55|077", null);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Every scroll callback hands the adapter and list to the tracker; the scroll positions
        // themselves are not used.
        if (exposureHelper != null) {
            exposureHelper.reportIfNotExposed(specialAdapter, listView);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (exposureHelper != null) {
            exposureHelper.reportOnScrollIdle(specialAdapter, listView, scrollState);
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the counter of the active source before requesting: pageNum for group and plain
        // lists, sidPage for sid batches. Once the parser reports completion, the footer is only
        // marked complete.
        if (!dataModel.isLoadComplete()) {
            if (isGroupMode) {
                pageNum++;
                requestGroupList();
            } else {
                if (TextUtils.isEmpty(sids)) {
                    pageNum++;
                    requestSpecialList();
                } else {
                    sidPage++;
                    requestSpecialsBySids();
                }
            }

        } else {
            listView.setLoadComplete();
        }
    }

    @Override
    public void onLazyLoad() {
        // Scrolls back to the top once the list exists.
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Fills one special row for the adapters (BlockSpecialAdapter in group mode,
     * BlockSpecialListAdapter otherwise): banner, name, views and replies; a group-mode row's
     * banner is dimmed by a color filter. Position is the adapter position at bind time; group-mode
     * clicks report it as statPos.
     */
    static void bindItem(ForumPlaySkillBlockFragment fragment, ViewHolder holder, int position, List<SpecialItem> list) {
        SpecialItem item = list.get(position);
        ImageView image = (ImageView) holder.getChildView(R.id.special_banner);
        TextView name = (TextView) holder.getChildView(R.id.special_name);
        TextView views = (TextView) holder.getChildView(R.id.special_views);
        TextView replies = (TextView) holder.getChildView(R.id.special_replies);
        View convertView = holder.getItemView();
        ImageLoader.getInstance().loadImage(fragment.context,
                item.getIcon(), image, ForumGlideOption.OPTION.FORUM_OPTIONS_VPICK_IMAGEVIEW);
        if (fragment.isGroupMode) {
            image.setColorFilter(fragment.resources.getColor(R.color.space_forum_color_52000000));
        }
        name.setText(item.getSname());
        views.setText(item.getViews());
        replies.setText(item.getReplies());
        // A new listener is set on each bind, capturing this row's sid, icon and position.
        convertView.setOnClickListener(fragment.new SpecialClickListener(
                item.getSid(), item.getIcon(), position));
    }

    /**
     * Opens the special's detail screen with its sid and banner. In group mode it also reports the
     * click: groupId "1" and "2" choose different events, and any other id sends none.
     */
    private final class SpecialClickListener implements View.OnClickListener {
        private String sid;
        private String banner;
        private int position;

        public SpecialClickListener(String sid, String banner, int position) {
            this.sid = sid;
            this.banner = banner;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, SpecialDetailActivity.class);
            intent.putExtra("com.vivo.space.ikey.SPECIAL_SID", sid);
            intent.putExtra("com.vivo.space.ikey.SPECIAL_BANNER", banner);
            intent.putExtra("com.vivo.space.ikey.SPECIAL_SOURCE", true);
            context.startActivity(intent);
            if (isGroupMode) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("tid", sid);
                params.put("statPos", String.valueOf(position));
                // The report is skipped once the fragment is detached from its activity.
                if (getActivity() != null) {
                    if ("1".equals(groupId)) {
                        VivoDataReportUtils.reportTraceEventWithPierce("005|005|01|077", 1, params, params, false);
                    } else if ("2".equals(groupId)) {
                        String statPos = String.valueOf(position);
                        HashMap<String, String> eventParams = new HashMap<String, String>();
                        try {
                            eventParams.put("statPos", statPos);
                            eventParams.put("tid", sid);
                            VivoDataReportUtils.reportTraceImmediateEvent(1, "003|004|01|077", eventParams);
                        } catch (Exception e) {
                            ExceptionLogger.log(e, new StringBuilder("error: "), TAG);
                        }
                    }
                }
            }
        }
    }
}
