/*
 * Builds the help-and-feedback screen: a category tag row, a question list with load states, and
 * two bottom buttons. onCreate wires the views and starts requestCategories. Its callback rebuilds
 * the category list with a hot entry first and an all entry last, selects the first tag and chains
 * into loadHotQuestions. Category loads go through loadQuestionList, whose callback files each
 * list in questionMap under the current category. Both question loads share one questionRequest
 * and one requestParams, so a new load replaces the previous task. Listener classes reach private
 * state through the static accessors at the end.
 */
package com.vivo.space.service.faq;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.torviria.core.utils.VPixelUtils;
import com.vivo.space.lib.utils.AgreementDialogUtil;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.jsonparser.data.QuestionCategoryItem;
import com.vivo.space.service.jsonparser.data.QuestionItem;
import com.vivo.space.service.widget.flowlayout.TagAdapter;
import com.vivo.space.service.widget.flowlayout.TagFlowLayout;
import com.vivo.space.utils.CommonStartHelper;

import app.obveto.NetConnectTask;
import app.stats.VivoDataReportUtils;
import app.dialog.CallUtil;
import app.screen.ScreenSizeUtil;
import bridge.BridgeCenter;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import permission3.PermissionManager;
import parser.QuestionCategoriesJsonParser;
import question.parser.QuestionsJsonParser;
import route.RouterHelper;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/service/custom_service_center_activity")
public class FaqHomeActivity extends ServiceBaseActivity
        implements View.OnClickListener, PermissionManager.PermissionResultListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Used by both hot and per-category loads. Each new load cancels the old task only when isBusy
     * reports false, then replaces the reference.
     */
    private NetConnectTask questionRequest;
    private NetConnectTask categoryRequest;
    private CenterFrameLayout contentLayout;
    private SmartLoadView loadView;
    private SmartLoadView categoryLoadView;
    private SpaceVSmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TagFlowLayout tagFlowLayout;

    private SpaceVButton onlineButton;
    private SpaceVButton feedbackButton;
    private View bottomBtnBg;

    private TagAdapter<QuestionCategoryItem> tagAdapter;
    private SpaceServiceItemRvAdapter adapter;

    private ArrayList<QuestionCategoryItem> categoryItems;
    /**
     * Starts as the list handed to the adapter in onCreate; questionCallback later points the
     * field at the fetched list.
     */
    private ArrayList<QuestionItem> questionItems = new ArrayList<>();
    private QuestionCategoryItem currentCategory;

    /**
     * Created on the first successful category load; keyed by category id, it holds the last list
     * fetched for that category.
     */
    private HashMap<String, ArrayList<QuestionItem>> questionMap;

    private QuestionCategoriesJsonParser categoryParams;
    private QuestionsJsonParser requestParams;

    private ImageView bannerView;
    private PermissionManager permissionHelper;

    /**
     * Handles the category request. Cached results (hasCache true) are ignored, so only fresh
     * network data changes the screen.
     */
    private NetConnectTask.ResultListener hotQuestionCallback = new NetConnectTask.ResultListener() {
        @Override
        public final void onResult(boolean hasCache, String msg, int code, Object result) {
            if (!hasCache) {
                if (result != null) {
                    // The tag adapter wraps this same list object, so it is cleared and refilled
                    // in place rather than replaced. With three server categories the list ends
                    // with five entries: hot at index 0 (id "-1"), the three, and all at index 4
                    // (id "0").
                    categoryItems.clear();
                    categoryItems.add(new QuestionCategoryItem(getString(R.string.space_service_hot_question), "-1"));
                    categoryItems.addAll((ArrayList<QuestionCategoryItem>)result);
                    categoryItems.add(new QuestionCategoryItem(getString(R.string.space_service_all_question), "0"));

                    // 拿到数据后，刷新UI
                    tagAdapter.notifyDataChanged();
                    // Index 0 is the hot tag, which matches the hot question load started next.
                    tagAdapter.setSelectedPosition(0);
                    loadHotQuestions();
                } else {
                    // 300 表示内容为空，其余按加载失败处理
                    if (code == 300) {
                        showLoadState(LoadState.EMPTY);
                    } else {
                        showLoadState(LoadState.FAILED);
                    }
                }
            }
        }
    };

    private NetConnectTask.ResultListener questionCallback = new NetConnectTask.ResultListener() {
        @Override
        public final void onResult(boolean hasCache, String msg, int code, Object result) {
            if (!hasCache) {
                // Accepted only when the result is a non-empty ArrayList whose first element is a
                // QuestionItem; an empty list falls to the failure branch.
                if (result instanceof ArrayList && !((ArrayList) result).isEmpty()
                        && (((ArrayList) result).get(0) instanceof QuestionItem)) {

                    ArrayList<QuestionItem> dataList = (ArrayList<QuestionItem>) result;
                    // From here on getQuestionItems returns this fetched list, not the one the
                    // adapter was built with.
                    questionItems = dataList;

                    adapter.replaceData(questionItems);
                    categoryLoadView.setLoadState(LoadState.SUCCESS);
                    showLoadState(LoadState.SUCCESS);

                } else {
                    // A failure changes the load state only while the adapter holds no rows, so a
                    // list already on screen stays visible after a failed reload.
                    if (!hasQuestions()) {
                        // 300 表示内容为空，其余按加载失败处理
                        if (code == 300) {
                            loadView.showEmptyById(R.string.space_service_custom_center_question_nodata_tips);
                            showLoadState(LoadState.EMPTY);
                            categoryLoadView.setLoadState(LoadState.EMPTY);
                        } else {
                            showLoadState(LoadState.FAILED);
                            categoryLoadView.setLoadState(LoadState.FAILED);
                        }
                    }
                }
            }
        }
    };

    private NetConnectTask.ResultListener categoryQuestionCallback = new NetConnectTask.ResultListener() {
        @Override
        public final void onResult(boolean hasCache, String msg, int code, Object result) {
            if (!hasCache) {
                if (result instanceof ArrayList && !((ArrayList) result).isEmpty()
                        && ((ArrayList) result).get(0) instanceof QuestionItem) {

                    ArrayList<QuestionItem> dataList = (ArrayList<QuestionItem>) result;
                    if (questionMap == null) {
                        questionMap = new HashMap<>();
                    }
                    // Keyed by currentCategory as it stands when the result arrives, so it must be
                    // set through setCurrentCategory before then; a null value would throw here.
                    questionMap.put(currentCategory.getCategoryId(), dataList);
                    adapter.replaceData(dataList);
                    categoryLoadView.setLoadState(LoadState.SUCCESS);
                    showLoadState(LoadState.SUCCESS);
                } else {
                    if (!hasQuestions()) {
                        // 300 表示内容为空，其余按加载失败处理
                        if (code == 300) {
                            loadView.showEmptyById(R.string.space_service_custom_center_question_nodata_tips);
                            showLoadState(LoadState.EMPTY);
                            categoryLoadView.setLoadState(LoadState.EMPTY);
                        } else {
                            showLoadState(LoadState.FAILED);
                            categoryLoadView.setLoadState(LoadState.FAILED);
                        }
                    }
                }
            }
        }
    };

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 5 is handled here; other codes go no further than the superclass.
        if (requestCode == 5) {
            if (permissions != null && permissions.length > 0) {
                // The helper works out which requested permissions are still missing, instead of
                // relying on grantResults.
                ArrayList<String> notGranted = permissionHelper.getNotGrantedPermissions(permissions);
                if (notGranted.isEmpty()) {
                    permissionHelper.dismissSettingDialog();
                }
                // When nothing is missing, the first result is forced to 0, the value of
                // PackageManager.PERMISSION_GRANTED, before the helper sees it.
                if (grantResults.length > 0 && notGranted.isEmpty()) {
                    grantResults[0] = 0;
                }
                permissionHelper.onRequestPermissionsResult(requestCode, notGranted, grantResults);
            } else {
                permissionHelper.dismissSettingDialog();
            }
        }
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        // A grant for request code 3 goes straight to CallUtil.makeCall with a null second
        // argument.
        if (requestCode == 3) {
            CallUtil.makeCall(this, null);
        }
    }

    @Override
    public final void onRequestHandled(int requestCode) {
        permissionHelper.dismissSettingDialog();
    }

    @Override
    public final void onAllPermissionsGranted(int requestCode) {
    }

    @Override
    public final void onPermissionsDenied(ArrayList<String> noGrantedList, int requestCode) {
        // The dialog lists the missing permissions from a fixed fine-location query, not from
        // noGrantedList.
        ArrayList<String> notGranted = permissionHelper.getNotGrantedPermissions(
                new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        permissionHelper.showSettingDialogMiddle(notGranted, requestCode, false);
    }

    private boolean hasQuestions() {
        // False when the adapter has no list or an empty one.
        return adapter.getData() == null ? false : adapter.getData().size() > 0;
    }

    private void loadHotQuestions() {
        // The parser object is reused across loads; type 1, with the hot label as its category id,
        // marks a hot question request.
        if (requestParams == null) {
            requestParams = new QuestionsJsonParser(1, getString(R.string.space_service_hot_question));
        } else {
            requestParams.setType(1);
            requestParams.setCategoryId(getString(R.string.space_service_hot_question));
        }

        if (questionRequest != null && !questionRequest.isBusy()) {
            questionRequest.cancel();
        }
        questionRequest = new NetConnectTask(this, questionCallback, requestParams,
                "https://portalapi.example/app/service/hotQuestions", null);
        questionRequest.execute();
    }

    void requestCategories() {
        if (categoryParams == null) {
            categoryParams = new QuestionCategoriesJsonParser();
        }

        if (categoryRequest != null && !categoryRequest.isBusy()) {
            categoryRequest.cancel();
        }
        categoryRequest = new NetConnectTask(this, hotQuestionCallback, categoryParams,
                "https://eden.example/service/questionCategory", null);
        categoryRequest.execute();
    }

    void loadQuestionList(QuestionCategoryItem item) {
        LogUtils.debug("CustomServiceCenterActivity", "load question list, category id is: " + item.getCategoryId());

        // The request body carries the category id, while the parser gets type 2 and the category
        // name.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("categoryId", item.getCategoryId());

        if (requestParams == null) {
            requestParams = new QuestionsJsonParser(2, item.getCategoryName());
        } else {
            requestParams.setType(2);
            requestParams.setCategoryId(item.getCategoryName());
        }

        if (questionRequest != null && !questionRequest.isBusy()) {
            questionRequest.cancel();
        }
        questionRequest = new NetConnectTask(this, categoryQuestionCallback, requestParams,
                "https://portalapi.example/app/service/questionList", paramMap);
        questionRequest.execute();
    }

    /**
     * LOADING hides the list, SUCCESS shows it and scrolls back to the top, and EMPTY and FAILED
     * leave visibility alone; each of these is then passed to loadView. Any other state returns
     * before loadView is touched.
     */
    private void showLoadState(LoadState loadState) {
        switch (loadState) {
            case LOADING:
                refreshLayout.setVisibility(View.GONE);
                break;
            case SUCCESS:
                refreshLayout.setVisibility(View.VISIBLE);
                // Wrapped in runOnUiThread so the scroll runs on the main thread, whatever thread
                // calls this.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                });
                break;
            case EMPTY:
            case FAILED:
                break;
            default:
                return;
        }
        loadView.setLoadState(loadState);
    }

    @Override
    public void onClick(View v) {
        // The online button opens the /service/custom_service_activity route with source "1" in a
        // bundle plus two extras, then reports a click event.
        if (v.getId() == R.id.rl_service_online) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "1");

            RouterHelper.getInstance().getClass();
            Postcard builder = RouterHelper.build("/service/custom_service_activity");
            builder.withInt("intentFrom", 101);
            builder.withBoolean("intentFlag", true);
            builder.withBundle("intentBundle", bundle);
            builder.navigation(this);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "110|001|01|077", null);
        } else if (v.getId() == R.id.rl_service_feedback) {
            // The web feedback page opens from the dialog's onNegative callback; onPositive does
            // nothing.
            AgreementDialogUtil.showPrivacyDialogWithCallback(this, new AgreementDialogUtil.AgreementCallback() {
                @Override
                public final void onPositive() {
                }

                @Override
                public final void onNegative() {
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebActivity(FaqHomeActivity.this,
                            "https://faq.example/faqstatic/index.html?appCode=sampleapp&directFeedback=true&hide_title=1");
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "110|002|01|077", null);
                }
            });
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration config) {
        super.onConfigurationChanged(config);
        // The banner is resized for the new width, and the bottom background is picked again for
        // day or night mode.
        if (bannerView != null) {
            updateBannerSize();
        }
        if (bottomBtnBg != null) {
            int defaultModel = LibExtendHelper.MODE_DEFAULT;
            bottomBtnBg.setBackground(ContextCompat.getDrawable(this,
                    LibExtendHelper.updateNightMode(getResources().getConfiguration()) ? R.drawable.space_service_service_online_selector_bg_dark : R.drawable.space_service_service_online_selector_bg));
        }
    }

    @Override
    protected final boolean isUseImmersionStatusBar() {
        return true;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        permissionHelper = new PermissionManager(this);
        permissionHelper.setListener(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_faq_home_activity);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        // Must exist before CategoryTagAdapter wraps it below and before any category result
        // clears it.
        categoryItems = new ArrayList<>();

        contentLayout = findViewById(R.id.layout_content);
        categoryLoadView = (SmartLoadView) findViewById(R.id.load_category);
        categoryLoadView.setVisibility(View.INVISIBLE);
        onlineButton = (SpaceVButton) findViewById(R.id.rl_service_online);
        feedbackButton = (SpaceVButton) findViewById(R.id.rl_service_feedback);
        bottomBtnBg = (View) findViewById(R.id.bottom_btn_bg);
        bannerView = findViewById(R.id.iv_banner);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.faq_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpaceServiceItemRvAdapter(questionItems);
        recyclerView.setAdapter(adapter);
        loadView = (SmartLoadView) findViewById(R.id.common_loadview);
        updateBannerSize();
        loadView.setRetryListener(new TagSelectClickListener(this));
        // The list starts hidden behind the main loader until a load succeeds.
        showLoadState(LoadState.LOADING);
        SpaceVToolbar toolbar = (SpaceVToolbar) findViewById(R.id.simple_title_bar);
        toolbar.E0(getResources().getString(R.string.space_service_help_and_feedback));
        toolbar.B0(new FaqBackToHomeClickListener(this));
        int defaultModel = LibExtendHelper.MODE_DEFAULT;
        // Picks one of four colours: night or day mode, crossed with the SystemInfoUtils model
        // check.
        int color = LibExtendHelper.updateNightMode(getResources().getConfiguration()) ? SystemInfoUtils.isIqooDeviceByModelName() ? getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30) : getResources().getColor(com.vivo.space.lib.R.color.color_546fff) : SystemInfoUtils.isIqooDeviceByModelName() ? getResources().getColor(com.vivo.space.lib.R.color.color_F0B419) : getResources().getColor(com.vivo.space.lib.R.color.color_415fff);
        toolbar.setRightFirstText(getResources().getString(R.string.space_service_feedback_record), color, new FeedbackClickListener(this));
        if (toolbar.getRightFirstText()instanceof TextView) {
            // Size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied in pixels;
            // English text gets the 11dp size instead of 15dp.
            if (SystemInfoUtils.isEnglishLocale(this)) {
                ((TextView) toolbar.getRightFirstText()).setTextSize(0, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11));
            } else {
                ((TextView) toolbar.getRightFirstText()).setTextSize(0, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp15));
            }
        }
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tag_flowlayout);
        tagAdapter = new CategoryTagAdapter(this, categoryItems);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.initTags();
        tagFlowLayout.setOnTagClickListener(new FaqTagClickListener(this));
        onlineButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        bottomBtnBg.setBackground(ContextCompat.getDrawable(this,
                LibExtendHelper.updateNightMode(getResources().getConfiguration()) ? R.drawable.space_service_service_online_selector_bg_dark : R.drawable.space_service_service_online_selector_bg));
        // Starts the chain: categories first, then hot questions from their callback.
        requestCategories();
        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.root_layout));
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // A request is cancelled only when isBusy reports false, the same check used before each
        // new load.
        if (categoryRequest != null && !categoryRequest.isBusy()) {
            categoryRequest.cancel();
        }
        if (questionRequest != null && !questionRequest.isBusy()) {
            questionRequest.cancel();
        }

        if (permissionHelper != null) {
            permissionHelper.dismissSettingDialog();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        VivoDataReportUtils.reportTraceImmediateEvent(2, "110|000|55|077", null);
    }

    public final void updateBannerSize() {
        // Screens wider than 637dp use the large banner and keep its layout height. Narrower ones
        // scale the height by 466/1080; a 720px width gives 720*466/1080 = 310px after integer
        // division.
        if (ScreenSizeUtil.getRealScreenWidth(this) > VPixelUtils.dp2Px(this, 637.0F)) {
            bannerView.setImageResource(R.drawable.space_service_faq_home_banner_large_bg);
        } else {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) bannerView.getLayoutParams();
            int width = ScreenSizeUtil.getRealScreenWidth(this);
            int height = width * 466 / 1080;
            params.height = height;
            bannerView.setImageResource(R.drawable.space_service_faq_home_banner_bg);
        }
    }

    // Read by the tag click, retry and tag adapter listeners of this page.
    static TagAdapter<QuestionCategoryItem> getTagAdapter(FaqHomeActivity activity) {
        return activity.tagAdapter;
    }

    static TagFlowLayout getTagFlowLayout(FaqHomeActivity activity) {
        return activity.tagFlowLayout;
    }

    static RecyclerView getRecyclerView(FaqHomeActivity activity) {
        return activity.recyclerView;
    }

    static ArrayList<QuestionItem> getQuestionItems(FaqHomeActivity activity) {
        return activity.questionItems;
    }

    static HashMap<String, ArrayList<QuestionItem>> getQuestionMap(FaqHomeActivity activity) {
        return activity.questionMap;
    }

    static ArrayList<QuestionCategoryItem> getCategoryItems(FaqHomeActivity activity) {
        return activity.categoryItems;
    }

    static QuestionCategoryItem getCurrentCategory(FaqHomeActivity activity) {
        return activity.currentCategory;
    }

    /**
     * Sets the key under which categoryQuestionCallback stores the next category result.
     */
    static void setCurrentCategory(FaqHomeActivity activity, QuestionCategoryItem item) {
        activity.currentCategory = item;
    }

    static CenterFrameLayout getContentLayout(FaqHomeActivity activity) {
        return activity.contentLayout;
    }

    static SmartLoadView getCategoryLoadView(FaqHomeActivity activity) {
        return activity.categoryLoadView;
    }

    static SpaceServiceItemRvAdapter getAdapter(FaqHomeActivity activity) {
        return activity.adapter;
    }

    static void setLoadState(FaqHomeActivity activity, LoadState loadState) {
        activity.showLoadState(loadState);
    }

    static void loadHotQuestions(FaqHomeActivity activity) {
        activity.loadHotQuestions();
    }

    static void loadQuestionList(FaqHomeActivity activity, QuestionCategoryItem item) {
        activity.loadQuestionList(item);
    }

    /**
     * Re-runs the whole load chain, starting from the category request.
     */
    static void refreshCategories(FaqHomeActivity activity) {
        activity.requestCategories();
    }
}
