/*
 * Loads campaign entries page by page through NetConnectTask into a CampaignListAdapter shown in a
 * LoadMoreListView, with a SmartLoadView covering the loading, empty and failed states.
 * onCreateView builds the view once and starts the first load. On vivo phones it loads directly;
 * otherwise it first confirms READ_PHONE_STATE, either at once or through the permission callbacks
 * for request code 14. onLoadMore, registered with the list view, raises pageNum and calls
 * loadData. requestCallback then appends or sets the parsed items, updates the footer from the
 * parser's completion flag, or shows an empty or failed state.
 */
package com.vivo.space.forum.campaign;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import app.obveto.NetConnectTask;
import permission3.PermissionManager;
import permission3.PermissionRequester;
import campaign.CampaignListParser;
import ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CampaignFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, LoadMoreListView.LoadMoreObserver,
        PermissionManager.PermissionResultListener, PermissionRequester {

    private FragmentActivity activity;
    private View rootView;
    private LoadMoreListView listView;
    private SmartLoadView loadView;

    private CampaignListAdapter adapter;
    /**
     * Starts at 1 and is raised before each further request. A failed append with items on screen
     * lowers it again, so if page 2 fails the value returns to 1 and the next onLoadMore asks for
     * page 2 again.
     */
    private int pageNum = 1;
    private PermissionManager permissionHelper;
    private NetConnectTask requestTask;
    /**
     * Shared by every request and read in requestCallback for its error and its completion flag.
     */
    private CampaignListParser loadMoreHelper;
    /**
     * Reused across requests; each loadData overwrites the same keys.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Records a shown empty state and its message so onActivityCreated can restore it when the
     * view is rebuilt.
     */
    private boolean emptyShown = false;
    private String errorMessage;

    /**
     * The first argument is the task's isBusy(), true only for a cancelled request, so everything
     * below runs only when it is false.
     */
    private NetConnectTask.ResultListener requestCallback = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean success, String jsonValue, int returnCode, Object data) {
            if (!success) {
                ParseError error = loadMoreHelper.getError();
                if (data != null) {
                    ArrayList<Object> list = (ArrayList<Object>) data;
                    // Append path. A parser error is shown as a toast and suppresses the generic
                    // no-data toast when the page turns out empty.
                    if (hasListItems()) {
                        boolean showError = true;
                        if (error != null) {
                            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                            showError = false;
                        }
                        if (!list.isEmpty()) {
                            adapter.addItems(list);
                            listView.finishFootLoading();
                            adapter.notifyDataSetChanged();
                            showLoadState(LoadState.SUCCESS, null);
                        } else {
                            if (showError) {
                                ToastUtils.makeToastFromResource(activity, com.vivo.space.lib.R.string.space_lib_no_data, Toast.LENGTH_SHORT).show();
                            }
                            listView.finishFootLoading();
                        }
                    } else {
                        // 没有listView上没有数据
                        if (!list.isEmpty()) {
                            // The list was empty, so the adapter is attached again and its items
                            // are replaced rather than appended.
                            listView.setAdapter(adapter);
                            adapter.setItems(list);
                            showLoadState(LoadState.SUCCESS, null);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (error != null) {
                                showLoadState(LoadState.EMPTY, error.getMessage());
                            } else {
                                showLoadState(LoadState.EMPTY, null);
                            }
                        }
                    }

                    // Whatever the branch, the footer follows the parser: an incomplete load
                    // resets the footer so onLoadMore can fire again, and a complete one marks the
                    // list as done.
                    if (!loadMoreHelper.isLoadComplete()) {
                        listView.showLoadError(false);
                        listView.resetLoadComplete();
                    } else {
                        listView.setLoadComplete();
                    }
                } else {
                    // No parsed data. With items on screen the page number is rolled back, and the
                    // footer shows its own error unless a parser error toast was already shown.
                    if (hasListItems()) {
                        boolean showError = true;
                        if (error != null) {
                            showError = false;
                            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        pageNum--;
                        listView.showLoadError(showError);
                        listView.finishFootLoading();
                        showLoadState(LoadState.SUCCESS, null);
                    } else {
                        // With nothing on screen, return code 300 leads to the empty state, with
                        // the parser message when there is one; other codes lead to the failed
                        // state with a retry.
                        if (returnCode == 300) {
                            if (error != null) {
                                showLoadState(LoadState.EMPTY, error.getMessage());
                            } else {
                                showLoadState(LoadState.EMPTY, null);
                            }
                        } else {
                            showLoadState(LoadState.FAILED, null);
                        }
                    }
                }
            }
        }
    };

    /**
     * Shows loading first and posts loadData to the load view's message queue, so the request
     * starts after this click has been handled.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoadState(LoadState.LOADING, null);
            loadView.post(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }
    };

    public final boolean hasListItems() {
        return adapter != null && adapter.getCount() > 0;
    }

    @Override
    public final void onHeaderHandled(int i) {
    }

    /**
     * Once the parser reports completion no request is sent; the list is simply marked complete.
     */
    @Override
    public final void onLoadMore() {
        if (!loadMoreHelper.isLoadComplete()) {
            pageNum++;
            loadData();
        } else {
            listView.setLoadComplete();
        }
    }

    public final void loadData() {
        // isBusy() is false while a request is still running, so only a running task is cancelled.
        if (requestTask != null && !requestTask.isBusy()) {
            requestTask.cancel();
        }
        // 标签为空，不传activityTag
        if (!TextUtils.isEmpty(null) && (!"-1".equals(null))) {
            requestParams.put("activityTag", null);
        }
        // queryParam is fixed to "0" and cfrom is a constant; only pageNum changes between
        // requests.
        requestParams.put("queryParam", String.valueOf(0));
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("cfrom", "652");
        // A new task is made for each call, carrying the shared callback and parser.
        requestTask = new NetConnectTask(activity, requestCallback, loadMoreHelper,
                "https://campaign.example/client/activity/index", requestParams);
        requestTask.execute();
    }

    /**
     * The SUCCESS and LOADING cases switch only the list's visibility. States outside the four
     * handled ones are logged and return before setLoadState.
     */
    protected final void showLoadState(LoadState state, String errorMsg) {
        switch (state) {
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;

            // The retry listener is cleared here, so the empty screen does not reload on tap,
            // unlike the failed state.
            case EMPTY:
                emptyShown = true;
                errorMessage = errorMsg;
                listView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(errorMsg)) {
                    loadView.showEmptyById(R.string.space_forum_campaign_load_empty);
                } else {
                    loadView.showEmpty(errorMsg);
                }
                loadView.setRetryListener(null);
                break;

            case LOADING:
                listView.setVisibility(View.GONE);
                break;

            case FAILED:
                listView.setVisibility(View.GONE);
                loadView.showNetworkErrorById(com.vivo.space.lib.R.string.space_lib_msg_server_error,
                        com.vivo.space.lib.R.string.space_lib_click_reload);
                loadView.setRetryListener(retryListener);
                break;

            default:
                LogUtils.e("CampaignFragment", "I don't need this state " + state);
                return;
        }
        if (loadView != null) {
            loadView.setLoadState(state);
        }
    }

    /**
     * Acts only on non-vivo phones and request code 14. An empty permission list dismisses the
     * settings dialog; otherwise only the permissions still not granted are forwarded, and the
     * dialog is dismissed when none remain.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (AppInfoUtils.isVivoPhone()) {
            return;
        }
        if (requestCode != 14) {
            return;
        }
        if (permissions == null || permissions.length <= 0) {
            permissionHelper.dismissSettingDialog();
            return;
        }

        if (permissionHelper != null) {
            ArrayList<String> settingPermissions = permissionHelper.getNotGrantedPermissions(permissions);
            if (settingPermissions.isEmpty()) {
                permissionHelper.dismissSettingDialog();
            }
            permissionHelper.onRequestPermissionsResult(requestCode, settingPermissions, grantResults);
        }
    }

    /**
     * Checks the first denied permission again and closes the host activity if it is still not
     * granted, so the list cannot be used without it.
     */
    @Override
    public final void onPermissionsDenied(ArrayList<String> permissionsDenied, int requestCode) {
        if (AppInfoUtils.isVivoPhone() || requestCode != 14) {
            return;
        }
        if (permissionsDenied != null && permissionsDenied.size() > 0) {
            int resultPermission = ContextCompat.checkSelfPermission(activity, permissionsDenied.get(0));
            if (resultPermission != PackageManager.PERMISSION_GRANTED) {
                activity.finish();
            }
        }
    }

    /**
     * Unlike onPermissionGranted, this accepts any request code before starting the load.
     */
    @Override
    public final void onAllPermissionsGranted(int requestCode) {
        if (AppInfoUtils.isVivoPhone()) {
            return;
        }
        showLoadState(LoadState.LOADING, null);
        loadView.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        if (AppInfoUtils.isVivoPhone() || requestCode != 14) {
            return;
        }
        showLoadState(LoadState.LOADING, null);
        loadView.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    /**
     * When no items are loaded, a rebuilt view shows the earlier empty message if one was
     * recorded, and the loading state otherwise.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (adapter == null || adapter.getCount() == 0) {
            loadView.setVisibility(View.VISIBLE);
            if (!emptyShown) {
                showLoadState(LoadState.LOADING, null);
            } else {
                showLoadState(LoadState.EMPTY, errorMessage);
                listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView is detached from its previous parent first, because Android views
        // accept only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.space_forum_normal_list_layout, null, false);
        listView = view.findViewById(R.id.common_listview);
        listView.initFooter();
        listView.disableBottomOverScroll();
        loadView = view.findViewById(R.id.common_loadview);
        listView.setBackgroundResource(com.vivo.space.lib.R.color.white);
        rootView = view;
        // The adapter and parser survive view rebuilds, so loaded items and the completion state
        // are kept.
        if (adapter == null) {
            adapter = new CampaignListAdapter(R.layout.space_forum_campaign_item_view, activity);
        }
        if (loadMoreHelper == null) {
            loadMoreHelper = new CampaignListParser();
        }
        // A fresh permission manager is made on each view build; on vivo phones it gets no
        // listener or requester.
        permissionHelper = new PermissionManager(activity);
        if (!AppInfoUtils.isVivoPhone()) {
            permissionHelper.setListener(this);
            permissionHelper.setRequester(this);
            // This request runs only when the permission is missing. When it is already granted,
            // the load starts here.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                permissionHelper.requestSinglePermission("android.permission.READ_PHONE_STATE", 14, null);
            } else {
                loadData();
            }
        } else {
            loadData();
        }
        listView.initHeader();
        listView.setLoadMoreListener(this);
        listView.setLoadMoreObserver(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter.itemClickListener);
        return rootView;
    }

    /**
     * Cancels any outstanding request and stops the adapter's timer.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.d("CampaignFragment", "CampaignFragment onDestroy");
        if (requestTask != null) {
            requestTask.cancel();
        }
        if (adapter != null) {
            adapter.stopTimer();
        }
    }

    /**
     * listView is null until onCreateView has run.
     */
    @Override
    public final void onLazyLoad() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
