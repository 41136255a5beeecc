/*
 * Shows one FAQ question and its related questions, taking the rows from a detail request built
 * from a questionId or categoryId in the intent, or from a list handed over by
 * QuestionDataManager. onCreate picks the source and wires the views, and loadData either shows
 * the rows through refreshList or starts the request; it may also fetch feedback reasons. Tapping
 * a related question reorders the rows and opens a new instance on them, and onResume puts this
 * instance's question back on top. A usage count in QuestionDataManager clears the handed-over
 * data when the last instance is destroyed.
 */
package com.vivo.space.service.faq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.component.share.component.util.ShareOutcomeListener;
import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.jsonparser.data.FaqHtmlData;
import com.vivo.space.service.utils.QuestionDataManager;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.view.QuestionDetailItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.device.StatusBarUtils;
import app.ui.DialogUtils;
import app.service.adapter.ItemActionListener;
import app.service.adapter.ItemAdapter;
import app.lifecycle.ActivityStack;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.soltedor.QuestionEvaluateCache;
import question.parser.QuestionDetailParser;
import question.parser.QuestionFeedbackReasonParser;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;
import app.share2.ShareDialogController;

import kotlin.collections.CollectionsKt;

@Route(path = "/service/question_detail_activity")
public class QuestionDetailActivity extends ServiceBaseActivity implements ShareOutcomeListener {

    private static final String TAG = "QuestionDetailActivity";
    /**
     * Request URL made by buildUrl from the intent. It stays null when rows come from
     * QuestionDataManager or when no id was supplied.
     */
    private String questionUrl;
    private LoadMoreListView listView;
    private SmartLoadView loadView;
    private ItemAdapter adapter;
    private QuestionDetailParser detailSource;
    private NetConnectTask detailTask;
    private QuestionFeedbackReasonParser reasonData;
    private NetConnectTask reasonTask;
    /**
     * Rows shown in the list. Index 0 is the displayed question (view type 300), index 1 receives
     * the evaluation state and reasons, and the last row receives the question text in
     * refreshList.
     */
    private ArrayList<QuestionDetailItem> items;
    /**
     * Id of the row at index 0, recorded in refreshList and used by onResume to move that question
     * back to the top.
     */
    private int questionId;
    /**
     * Evaluation cache keyed by question id; it is loaded in onCreate and written each time an
     * index is chosen.
     */
    private QuestionEvaluateCache dataHelper;
    /**
     * Set when a related question is opened and cleared in onResume, so extra taps before this
     * page resumes do not start more pages.
     */
    private AtomicBoolean loadingFlag;
    private SpaceVToolbar titleBar;
    /**
     * Most recent share dialog. onActivityResult offers it results first, and share dismisses it
     * before creating a new one.
     */
    private ShareBaseDialog shareDialog;

    /**
     * Callbacks given to the ItemAdapter: onIndexSelected stores an evaluation choice, and
     * onItemSelected opens a related question.
     */
    public interface ReasonSelectListener extends ItemActionListener {
        void onItemSelected(QuestionDetailItem item);

        void onIndexSelected(int index);
    }

    private ReasonSelectListener itemListener = new ReasonSelectListener() {
        @Override
        public void onIndexSelected(int index) {
            // Records the chosen index for the current question and saves the cache right away, so
            // the choice persists after leaving the page.
            dataHelper.addEntry(questionId, index);
            dataHelper.saveToCache();
        }

        @Override
        public void onItemSelected(QuestionDetailItem item) {
            // A second tap returns here until onResume resets the flag.
            if (loadingFlag.get()) {
                return;
            }
            loadingFlag.set(true);
            // 选中的问题移到首位后打开新的详情页
            QuestionDetailItem current = items.remove(0);
            // Worked swap: with rows [Q, E, A, B, C] and B tapped, removing Q gives [E, A, B, C]
            // and removing B gives [E, A, C]. B goes to index 0 as type 300, giving [B, E, A, C],
            // and Q is inserted at index 3 as type 303, giving [B, E, A, Q, C].
            current.setItemViewType(303);
            items.remove(item);
            item.setItemViewType(300);
            items.add(0, item);
            items.add(3, current);
            // The index 1 row takes the stored evaluation state of the newly opened question.
            items.get(1).setEvaluateState(dataHelper.getStateByQuestionId(item.getQuestionId()));

            final ArrayList<QuestionDetailItem> params = items;
            if (params != null) {
                Intent intent = new Intent(QuestionDetailActivity.this, QuestionDetailActivity.class);
                // The reordered list is handed over through QuestionDataManager, and the boolean
                // extra tells the new instance to read it there rather than build a URL.
                QuestionDataManager.getInstance().setQuestionData(params);
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.vivo.space.ikey.QUESTION_EXTRA", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    /**
     * Detail request handling: a ParseError puts its message in the empty view and then shows the
     * failed state, a List becomes the rows and is displayed, and a null result shows the failed
     * state.
     */
    private NetConnectTask.ResultListener detailCallback = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isSucceed, String requestTag, int req, Object object) {
            if (!isSucceed) {
                if (null != object) {
                    if (object instanceof ParseError) {
                        ParseError errorMessage = (ParseError) object;
                        LogUtils.error(TAG, "The server interface of the question return an error:" + errorMessage.getMessage());
                        loadView.showEmpty(errorMessage.getMessage());
                        showLoadState(LoadState.FAILED);
                    } else if (object instanceof List) {
                        items = (ArrayList<QuestionDetailItem>) object;
                        refreshList();
                    }
                } else {
                    showLoadState(LoadState.FAILED);
                }
            }
        }
    };

    /**
     * Reason request handling: a non-empty reason list is attached to the row at index 1 and the
     * list is redrawn, while a parse error is only logged and the rows are left unchanged.
     */
    private NetConnectTask.ResultListener reasonCallback = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isSucceed, String requestTag, int req, Object object) {
            if (!isSucceed) {
                if (null != object) {
                    if (object instanceof ParseError) {
                        ParseError errors = (ParseError) object;
                        LogUtils.error(TAG, "load reason failed:" + errors.getMessage());
                    } else if (object instanceof List) {
                        if (items != null && items.size() > 0) {
                            List reasons = (List) object;
                            if (reasons.size() > 0) {
                                items.get(1).setEvaluateReasons(reasons);
                                refreshList();
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // The share dialog consumes results that belong to its share flows; all other results go
        // to the superclass.
        if (shareDialog != null && shareDialog.handleQqActivityResult(request, result, data)) {
            return;
        }
        super.onActivityResult(request, result, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_faq_detail_list_layout);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        ActivityStack.getInstance().removeRedundantQuestionDetail();
        // Counts this instance in QuestionDataManager; onDestroy lowers the count and clears the
        // shared data once it reaches 0.
        QuestionDataManager.getInstance().incrementUsageCount();
        loadingFlag = new AtomicBoolean(false);
        Bundle bundle = getIntent().getExtras();
        // Without extras the id comes from the launch URI. When both parameters are present,
        // questionId wins because it is read second and overwrites questionUrl.
        if (null == bundle) {
            Uri uri = getIntent().getData();
            if (null != uri) {
                String categoryId = uri.getQueryParameter("categoryId");
                if (!TextUtils.isEmpty(categoryId)) {
                    questionUrl = buildUrl(categoryId, false);
                }
                String questionId = uri.getQueryParameter("questionId");
                if (!TextUtils.isEmpty(questionId)) {
                    questionUrl = buildUrl(questionId, true);
                }
            }
        } else {
            // With extras, the handed-over list takes priority; otherwise questionId is preferred
            // over categoryId, which matches the outcome of the URI branch.
            Object extra = bundle.get("com.vivo.space.ikey.QUESTION_EXTRA");

            if (null != extra && extra instanceof Boolean && (boolean) extra) {
                items = QuestionDataManager.getInstance().getQuestionData();
            } else {

                String questionIdString = bundle.getString("questionId");
                if (!TextUtils.isEmpty(questionIdString)) {
                    questionUrl = buildUrl(questionIdString, true);
                } else {
                    String categoryIdString = bundle.getString("categoryId");
                    if (!TextUtils.isEmpty(categoryIdString)) {
                        questionUrl = buildUrl(categoryIdString, false);
                    }
                }
            }
        }
        titleBar = findViewById(R.id.simple_title_bar);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTiTleBackToHome();
            }
        });
        // The right toolbar icon opens the share dialog for the question at index 0.
        titleBar.setRightSingleIconResource(3860, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(QuestionDetailActivity.this);
            }
        });
        findViewById(R.id.title_cover).setVisibility(View.VISIBLE);
        listView = findViewById(R.id.common_listview);
        loadView = findViewById(R.id.common_loadview);
        // Retry shows the loading state and reruns loadData with the same questionUrl or rows.
        loadView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadState(LoadState.LOADING);
                loadData();
            }
        });
        adapter = new ItemAdapter(this);
        adapter.setTypeRange(5, 300);
        adapter.setListener(itemListener);
        listView.setAdapter(adapter);
        listView.setBackgroundResource(com.vivo.space.lib.R.color.white);
        dataHelper = QuestionEvaluateCache.getInstance();
        // The cache is loaded before loadData, so the item callbacks work on stored entries.
        dataHelper.loadFromCache();
        loadData();
        replaceSystemWindowInsets(findViewById(R.id.common_root));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuestionDataManager.getInstance().decrementUsageCount();
        // Only the last detail page clears the shared data. For example, two stacked pages give a
        // count of 2, and closing the top one leaves 1 and keeps the data for the page below.
        if (QuestionDataManager.getInstance().getUsageCount() == 0) {
            QuestionDataManager.getInstance().clearAll();
            LogUtils.debug(TAG, "Delete QuestionDataManager data");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Allows related-question taps again once this page is back in front.
        loadingFlag.set(false);
        if (null != items && items.size() > 0) {
            // If the top row no longer matches questionId, that question is found again and moved
            // back to index 0 as type 300, and the current top row is reinserted at index 3 as
            // type 303, using the same moves as onItemSelected. Lists shorter than 3 rows are left
            // unchanged.
            if (items.get(0).getQuestionId() != questionId) {
                if (items.size() >= 3) {
                    QuestionDetailItem item1 = items.get(0);
                    QuestionDetailItem item2 = null;
                    for (QuestionDetailItem item : items) {
                        if (item.getQuestionId() == questionId) {
                            item2 = item;
                        }
                    }
                    if (item2 != null) {
                        items.remove(item1);
                        items.remove(item2);
                        item1.setItemViewType(303);
                        item2.setItemViewType(300);
                        items.add(0, item2);
                        items.add(3, item1);
                    }
                }
            }
        }
    }

    private void loadData() {
        // With neither a URL nor rows there is nothing to load, so the failed state with its
        // reload prompt is shown and the reason request is skipped as well.
        if ((TextUtils.isEmpty(questionUrl)) && (null == items || items.size() <= 0)) {
            showLoadState(LoadState.FAILED);
            return;
        }
        // Rows already in memory are shown without a request; otherwise a new detail request is
        // started, reusing the parser if one exists.
        if (null != items && items.size() > 0) {
            refreshList();
        } else {
            showLoadState(LoadState.LOADING);
            if (null == detailSource) {
                detailSource = new QuestionDetailParser();
            }
            if (detailTask != null && !detailTask.isBusy()) {
                detailTask.cancel();
            }
            detailTask = new NetConnectTask(this, detailCallback, detailSource, questionUrl, null);
            detailTask.execute();
        }

        // Reasons are fetched only in a Chinese locale and only when the stored last-update time
        // is more than 86,400,000 ms old. Because the default is 0, a missing value always
        // triggers a fetch.
        if (ServiceCommonUtil.isChineseLocale(this)) {
            long lastQuery = CachePreferences.getInstance().getLong("com.vivo.space.service.spkey.QUESTION_REASON_LAST_UPDATE", 0);
            //有效期24小时
            if (System.currentTimeMillis() - lastQuery > 24 * 3600 * 1000) {
                if (null == reasonData) {
                    reasonData = new QuestionFeedbackReasonParser();
                }
                if (reasonTask != null && !reasonTask.isBusy()) {
                    reasonTask.cancel();
                }
                reasonTask = new NetConnectTask(this, reasonCallback, reasonData, "https://www.brand.example/service/portal-api/feedBackReasons", null);
                reasonTask.execute();
            }
        }
    }

    /**
     * Produces the question request URL with exactly one query parameter, questionId when
     * isQuestionId is true and categoryId otherwise, holding the raw string.
     */
    private static String buildUrl(String content, boolean isQuestionId) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (isQuestionId) {
            params.put("questionId", content);
        } else {
            params.put("categoryId", content);
        }
        return NetRequestUtils.buildUrlWithParams("https://eden.brand.example/service/portal-api/question", params);
    }

    /**
     * SUCCESS and LOADING each show one of the list and load view and make the other INVISIBLE.
     * FAILED removes the list with GONE and sets the server-error text with a reload prompt. Each
     * handled state is then passed to the load view.
     */
    private void showLoadState(LoadState state) {
        switch (state) {
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.INVISIBLE);
                break;
            case LOADING:
                listView.setVisibility(View.INVISIBLE);
                loadView.setVisibility(View.VISIBLE);
                break;
            case FAILED:
                listView.setVisibility(View.GONE);
                loadView.showNetworkErrorById(com.vivo.space.lib.R.string.space_lib_msg_server_error, com.vivo.space.lib.R.string.space_lib_click_reload);
                break;
            default:
                return;
        }
        loadView.setLoadState(state);
    }

    private void refreshList() {
        // Requires a non-empty rows list. It records the top question's id for onResume and copies
        // that question's text onto the last row before handing the whole list to the adapter.
        questionId = items.get(0).getQuestionId();
        items.get(items.size() - 1).setQuestion(items.get(0).getQuestion());
        adapter.updateItems(true, items);
        adapter.notifyDataSetChanged();
        showLoadState(LoadState.SUCCESS);
    }

    private static void share(QuestionDetailActivity activity) {
        // Share content comes from the top row: the first answer part of type 0 is converted from
        // HTML to plain text as the content, the question text is the title, and the link carries
        // the question id.
        if (null != activity.items && activity.items.size() > 0) {
            QuestionDetailItem detailItem = activity.items.get(0);
            if (null != detailItem) {
                String content = null;
                for (FaqHtmlData text : (detailItem.getAnswer())) {
                    if (null != text && text.getType() == 0) {
                        content = Html.fromHtml(text.getTextData()).toString();
                        break;
                    }
                }
                String title = detailItem.getQuestion();
                String link = "https://www.brand.example/service/questions?" + "questionId=" + detailItem.getQuestionId();
                final List<ShareEventDataImp> conciseDatas = new ArrayList<ShareEventDataImp>();
                String imagePath = ShareUtils.getDefaultShareImageUrl2(activity);
                ShareEventDataImp shareEventDataImp = new ShareEventDataImp();
                shareEventDataImp.setTitle(title);
                shareEventDataImp.setContent(content);
                shareEventDataImp.setCopy(title + link);
                shareEventDataImp.setImagePath(imagePath);
                shareEventDataImp.setLink(link);

                // One share item is built per channel name, eight in all; each copies the base
                // item's fields and differs only in its channel info.
                List<String> shareChannels = CollectionsKt.listOf(
                        new String[]{"wechat",
                                "moments",
                                "qq",
                                "sms",
                                "qzone",
                                "weibo",
                                "link",
                                "email"});
                for (String channel : shareChannels) {
                    ShareEventDataImp shareChannelItem = new ShareEventDataImp(
                            shareEventDataImp.getTitle(),
                            shareEventDataImp.getContent(),
                            shareEventDataImp.linkValue(),
                            shareEventDataImp.imageUrlValue(),
                            shareEventDataImp.getImagePath(),
                            shareEventDataImp.getBitmap(),
                            shareEventDataImp.getType(),
                            shareEventDataImp.getBase64(),
                            new ShareChannelInfo(channel),
                            shareEventDataImp.getCopy(),
                            shareEventDataImp.getMiniShareData(),
                            shareEventDataImp.getListener(),
                            shareEventDataImp.isSelfReport(),
                            false,
                            shareEventDataImp.getShareUserName(),
                            shareEventDataImp.getShareUserAvatar(),
                            shareEventDataImp.getShareUserAvatarType(),
                            shareEventDataImp.isHasVideo());
                    conciseDatas.add(shareChannelItem);
                }
                for (int i = 0; i < conciseDatas.size(); i++) {
                    ShareEventDataImp item = conciseDatas.get(i);
                    // Email and SMS items use the title as their content instead of the answer
                    // text.
                    if (item.getInfo().getChannelName().equals("email")
                            || item.getInfo().getChannelName().equals("sms")) {
                        item.setContent(title);
                    }
                }

                // Any earlier dialog is dismissed before the new one replaces the field.
                DialogUtils.dismissDialog2(activity.shareDialog);
                ShareDialogController controller = new ShareDialogController(activity);
                controller.addConvertedItems(conciseDatas);
                controller.setTrackerInfo(activity);

                activity.shareDialog = controller.createDialogWith(null);
                if (activity.shareDialog != null) {
                    activity.shareDialog.show();
                }
            } else {
                LogUtils.error(TAG, "detailItem is null!");
            }
        }
    }

    @Override
    public void onShareFailed(int shareType, @NonNull String miniProgramId) {

    }

    @Override
    public void onShareSuccess(@NonNull String miniProgramId) {

    }

}
