/*
 * Reads a DetectItemBean from the intent, shows it in a RecyclerView whose header row holds the
 * name and state texts and whose other rows are help entries, then starts a detail request and
 * either asks for a permission through RightDialogHelper or starts the check at once.
 * AutoDetectHelper reports back through the DetectListener callbacks, each of which posts to the
 * UI thread to update the item's state, the run count or the error list before refreshHeader
 * repaints. The package-level static helpers let other classes set detailInfo and dataReady, after
 * which refreshDetailInfo adds the server's help row. finish packs the results into the returned
 * intent, and onDestroy releases the helper and cancels the request.
 */
package com.vivo.space.alsavex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.alsavex.HardwareBaseActivity;
import com.vivo.space.alsavex.R;
import com.vivo.space.alsavex.data.DetectErrorEntity;
import com.vivo.space.alsavex.data.DetectHelpBean;
import com.vivo.space.alsavex.data.DetectItemBean;
import com.vivo.space.component.widget.recycler.SuperRecyclerAdapter;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;
import java.util.HashMap;

import alsavex.permission.AutoDetectHelper;
import alsavex.permission.RightDialogHelper;
import alsavex.ui.DetectFixDelegate;
import alsavex.ui.DetectHelpDelegate;
import alsavex.ui.DetectNearStoreDelegate;
import app.model.ServiceInfo2;
import app.obveto.NetRequestUtils;
import app.router.PageNavigator;
import parsers.DetectItemParser;
import request.JsonRequest;

/**
 * One item of the auto check, opened from AutoDetectActivity's result list (request code 10). It
 * checks the item again, shows its state and the ways to get help, and hands the item, the number
 * of runs, the errors and whether a permission was opened back to the list.
 */
public class DetectDetailActivity extends HardwareBaseActivity implements AutoDetectHelper.DetectListener, RightDialogHelper.ResultListener {
    private static final String TAG = "DetectDetailActivity";
    /**
     * The view types are the event codes HelpItemClickCallback receives.
     */
    static final int TYPE_HELP = 101;
    static final int TYPE_FIX = 102;
    static final int TYPE_NEAR_STORE = 103;
    /**
     * loadDetailInfo adds the item's type and serviceKey to this base through
     * NetRequestUtils.buildUrlWithParams.
     */
    private static final String DETAIL_URL = "https://api.example/hardware/detect/detail";

    /**
     * Changed in place by startDetect and the listener callbacks, and returned whole by finish; it
     * stays null if the intent held no usable item.
     */
    private DetectItemBean detectItem;
    private AutoDetectHelper detectHelper;
    private JsonRequest<ServiceInfo2> detailRequest;
    /**
     * Null until setDetailInfo runs; while it is null, refreshHeader uses the built-in error tips
     * and refreshDetailInfo adds no row.
     */
    private ServiceInfo2 detailInfo;
    /**
     * dataReady gates refreshDetailInfo entirely, and detailShown keeps the server's help row from
     * being inserted twice.
     */
    private boolean dataReady;
    private boolean detailShown;
    /**
     * The last answer from the permission dialog; it stays false when no dialog was shown.
     */
    private boolean rightOpen;
    /**
     * One per onDetectResult, so the first check plus two taps on the again button gives 3.
     */
    private int detectCount;
    /**
     * Errors pile up across every run and are never cleared.
     */
    private final ArrayList<DetectErrorEntity> errorList = new ArrayList<>();
    private SuperRecyclerAdapter<DetectHelpBean, ?> adapter;

    private TextView nameView;
    private TextView stateView;
    private TextView tipsView;
    private TextView suggestView;
    private View againLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_hardware_detect_detail);
        // A bad extra, such as one that fails the cast, is logged, not thrown, and leaves
        // detectItem null, so the activity closes below.
        SafeIntent intent = new SafeIntent(getIntent());
        boolean showDialog = false;
        try {
            detectItem = (DetectItemBean) intent.getSerializableExtra("intentDetectData");
            showDialog = intent.getBooleanExtra("intentShowDialog", false);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "read intent", e);
        }
        // Without an item there is nothing to check.
        if (detectItem == null) {
            // detectItem is still null here, so the overridden finish sets no result.
            finish();
            return;
        }

        SpaceVToolbar toolbar = findViewById(R.id.simple_title_bar);
        toolbar.setBackClickListener(new CloseClickListener(this));

        // The header is inflated without a parent and handed to the adapter, so these text views
        // live inside the recycler's header row.
        View header = LayoutInflater.from(this).inflate(R.layout.space_hardware_detect_detail_header, null, false);
        nameView = header.findViewById(R.id.tv_detect_title);
        stateView = header.findViewById(R.id.tv_detecting);
        tipsView = header.findViewById(R.id.tv_desc);
        suggestView = header.findViewById(R.id.tv_suggest);
        againLayout = header.findViewById(R.id.layout_detect_again);
        // The again button is hidden while the state is ING, so a second run cannot be started
        // from it while one is in progress.
        againLayout.setOnClickListener(v -> startDetect());

        adapter = new SuperRecyclerAdapter<>();
        adapter.addViewType(TYPE_HELP, new DetectHelpDelegate());
        adapter.addViewType(TYPE_FIX, new DetectFixDelegate());
        adapter.addViewType(TYPE_NEAR_STORE, new DetectNearStoreDelegate());
        adapter.hideFooter();
        adapter.addHeaderView(header);
        adapter.setClickListener(new HelpItemClickCallback(this));
        adapter.replaceItems(buildHelpItems());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(this));
        // With no item animator, the row that refreshDetailInfo inserts later appears without an
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        detectHelper = new AutoDetectHelper();
        detectHelper.setDetectListener(this);
        // The detail request runs alongside the check; neither waits for the other.
        loadDetailInfo();
        // The permission this item needs is asked first; the check starts once the dialog answers.
        if (showDialog) {
            new RightDialogHelper(this).showRightDialog(detectItem.getType(), this);
        } else {
            startDetect();
        }
    }

    /**
     * The rows are the fix row, then the phone help with a top space, then the service help.
     */
    private ArrayList<DetectHelpBean> buildHelpItems() {
        ArrayList<DetectHelpBean> items = new ArrayList<>();
        DetectHelpBean fix = new DetectHelpBean();
        fix.setItemViewType(TYPE_FIX);
        items.add(fix);
        items.add(helpItem(R.drawable.space_hardware_detect_detail_phone, R.string.space_hardware_detect_detail_help_phone, true));
        items.add(helpItem(R.drawable.space_hardware_detect_detail_service, R.string.space_hardware_detect_detail_help_service, false));
        return items;
    }

    private DetectHelpBean helpItem(int resId, int titleId, boolean topSpace) {
        DetectHelpBean bean = new DetectHelpBean();
        bean.setItemViewType(TYPE_HELP);
        bean.setResId(resId);
        bean.setTitle(getString(titleId));
        bean.setShowTopSpace(topSpace);
        return bean;
    }

    private void loadDetailInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(detectItem.getType()));
        params.put("serviceKey", detectItem.getServiceKey());
        detailRequest = new JsonRequest<>();
        detailRequest.setParser(new DetectItemParser());
        detailRequest.setUrl(NetRequestUtils.buildUrlWithParams(DETAIL_URL, params));
        detailRequest.execute(new DetailLoadCallback(this));
    }

    private void startDetect() {
        // The finish flag is reset and the state is set to ING before the header repaints, so the
        // detecting texts show and the again button hides before the helper begins.
        detectItem.setDetectFinish(false);
        detectItem.setDetectState(DetectItemBean.DETECT_STATE_ING);
        refreshHeader();
        detectHelper.beginItemAutoDetect(this, detectItem.getType());
    }

    /**
     * Any state other than ING, NORMAL or ERROR leaves the three texts unchanged and only makes
     * the again button visible.
     */
    private void refreshHeader() {
        nameView.setText(detectItem.getName());
        int state = detectItem.getDetectState();
        againLayout.setVisibility(state == DetectItemBean.DETECT_STATE_ING ? View.GONE : View.VISIBLE);
        if (state == DetectItemBean.DETECT_STATE_ING) {
            stateView.setText(R.string.space_hardware_detect_detail_title_detecting);
            tipsView.setText(R.string.space_hardware_detect_detail_tips_detecting);
            suggestView.setText("");
        } else if (state == DetectItemBean.DETECT_STATE_NORMAL) {
            stateView.setText(R.string.space_hardware_detect_detail_title_normal);
            tipsView.setText(R.string.space_hardware_detect_detail_tips_normal);
            suggestView.setText("");
        } else if (state == DetectItemBean.DETECT_STATE_ERROR) {
            stateView.setText(R.string.space_hardware_detect_detail_title_error);
            // The server's error text for this item goes before the built-in one.
            if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getIcon())) {
                tipsView.setText(detailInfo.getIcon());
            } else {
                tipsView.setText(R.string.space_hardware_detect_detail_tips_error);
            }
            // When getSuggest is empty, the abnormal effects text is shown in its place; for
            // example, an empty suggestion with effects "X" shows "X".
            suggestView.setText(TextUtils.isEmpty(detectItem.getSuggest()) ? detectItem.getAbnormalEffects() : detectItem.getSuggest());
        }
    }

    static void markDataReady(DetectDetailActivity activity) {
        activity.dataReady = true;
    }

    static void setDetailInfo(DetectDetailActivity activity, ServiceInfo2 info) {
        activity.detailInfo = info;
    }

    /**
     * Once the detail has loaded, its entry (the server's title and page) is put right after the
     * first help row, once; the header picks up the server's error text.
     */
    static void refreshDetailInfo(DetectDetailActivity activity) {
        // If the data is not ready, even the header is not refreshed, and a finishing activity is
        // left untouched.
        if (!activity.dataReady || activity.isFinishing()) {
            return;
        }
        ServiceInfo2 info = activity.detailInfo;
        // Empty content adds no row, but the header below still refreshes so it picks up the error
        // text.
        if (info != null && !activity.detailShown && !TextUtils.isEmpty(info.getContent())) {
            DetectHelpBean bean = activity.helpItem(R.drawable.space_hardware_detect_detail_parts, R.string.space_hardware_detect_detail_detail, false);
            // A non-empty server id replaces the built-in title.
            if (!TextUtils.isEmpty(info.getId())) {
                bean.setTitle(info.getId());
            }
            bean.setLinkUrl(info.getContent());
            bean.setShowViewAll(true);
            activity.adapter.insertItem(bean);
            activity.detailShown = true;
        }
        activity.refreshHeader();
    }

    /**
     * Opens the customer-service chat with the item's service key as the search key.
     */
    static void openServiceChat(DetectDetailActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", activity.detectItem.getServiceKey());
        bundle.putBoolean("showSearchKey", false);
        bundle.putString("source", "1");
        bundle.putBoolean("intentBundle", true);
        // 106 is the request code passed to the customer-service page.
        PageNavigator.openCustomService(activity, 106, bundle);
    }

    @Override
    public void onResult(boolean isResult) {
        // The check starts whatever the dialog answered; only rightOpen records the answer.
        rightOpen = isResult;
        startDetect();
    }

    @Override
    public void onDetectStart(int itemType) {
        // The callbacks may come from another thread, so every view and field update is posted to
        // the UI thread.
        runOnUiThread(() -> {
            detectItem.setDetectState(DetectItemBean.DETECT_STATE_ING);
            refreshHeader();
        });
    }

    @Override
    public void onDetectResult(int itemType, boolean isSucess) {
        runOnUiThread(() -> {
            detectCount++;
            // A successful check maps to NORMAL and a failed one to ERROR; the header then shows
            // the matching texts.
            detectItem.setDetectState(isSucess ? DetectItemBean.DETECT_STATE_NORMAL : DetectItemBean.DETECT_STATE_ERROR);
            refreshHeader();
        });
    }

    @Override
    public void onDetectError(int itemType, String errorCode, String errorDetail) {
        runOnUiThread(() -> {
            DetectErrorEntity error = new DetectErrorEntity();
            error.mType = itemType;
            error.mSource = errorCode;
            error.mMessage = errorDetail;
            // Each error keeps its item type, code as mSource and detail as mMessage, all passed
            // back by finish.
            errorList.add(error);
        });
    }

    @Override
    public void onDetectFinished() {
        runOnUiThread(() -> {
            // The state is left as set by onDetectResult; only the finish flag changes before the
            // repaint.
            detectItem.setDetectFinish(true);
            refreshHeader();
        });
    }

    @Override
    public void finish() {
        // A result is set only once the item was read; the extras carry the same item object that
        // the checks changed.
        if (detectItem != null) {
            Intent data = new Intent();
            data.putExtra("intentResult", detectItem);
            data.putExtra("intentResultDetectCount", detectCount);
            data.putExtra("intentResultErrorList", errorList);
            data.putExtra("intentRightOpen", rightOpen);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both may be null because onCreate can return before creating them.
        if (detectHelper != null) {
            detectHelper.release();
        }
        if (detailRequest != null) {
            detailRequest.cancel();
        }
    }
}
