/*
 * Shows a customer-service question and its answers in a list, taken either from question items
 * passed in the launch extras or from a request to a URL built from a questionId or categoryId.
 * onCreate works out that source, sets up the header, list adapter, load view and share panel,
 * then calls loadData, which either shows the supplied items or starts a request whose results go
 * to loadCallback. loadData also fetches the feedback reason list when the stored timestamp is
 * more than a day old. showQuestions records the leading item's id in firstQuestionId, and
 * onResume uses that id to move the item back to the front. The share view is built from the first
 * item on first use and slides over the page, and a touch on touchBlocker or a back press
 * dismisses it.
 */
package com.vivo.space.ui.customservicecenter;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.space.R;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.func.share.ShareActions;
import com.vivo.space.func.share.SharePanel;
import com.vivo.space.func.share.TouchEventListener;
import com.vivo.space.jsonparser.data.HtmlData;
import com.vivo.space.jsonparser.data.QuestionDetailItem;
import com.vivo.space.jsonparser.parser.FeedbackReasonParser;
import com.vivo.space.jsonparser.parser.QuestionDetailParser;
import com.vivo.space.manager.PageManager;
import app.obveto.NetConnectTask;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import app.lifecycle.ActivityStack;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.ShareImageUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.anim.AnimatorUtils;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class QuestionDetailActivity extends BaseActivity implements TouchEventListener, ShareActions {
    LoadView loadView;
    /**
     * Set to false in onCreate and again on every resume.
     */
    AtomicBoolean isResumed;
    int firstQuestionId;
    /**
     * Raw list of QuestionDetailItem, either filled from the QUESTION_EXTRA extra or left null
     * until loaded; showQuestions, onResume and showSharePanel all read it.
     */
    ArrayList questionItems;
    PageManager pageManager;
    private BlogListAdapter questionAdapter;
    private LoadMoreListView listView;
    private NetConnectTask questionRequest;
    private String queryId;
    private QuestionDetailParser questionParser;
    private NetConnectTask reasonRequest;
    private FeedbackReasonParser reasonParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.vivospace_question_detail);
        // As an ARGB int, -1 is opaque white.
        final int color = -1;
        StatusBarUtils.setStatusBarColor(this, color);
        ActivityStack.getInstance().removeRedundantQuestionDetail();
        isResumed = new AtomicBoolean(false);

        // With no extras, the ids come from the launch Uri's query, so a data Uri is expected in
        // that case.
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            Uri data = getIntent().getData();
            String cateId = data.getQueryParameter("categoryId");
            if (!TextUtils.isEmpty(cateId)) {
                queryId = buildQuestionUrl(false, cateId);
            }
            String questionId = data.getQueryParameter("questionId");

            // When the Uri carries both ids, questionId is applied second and replaces the
            // category URL.
            if (!TextUtils.isEmpty(questionId)) {
                queryId = buildQuestionUrl(true, questionId);
            }
        } else {
            // A non-null QUESTION_EXTRA is used as the item list and leaves queryId null, so
            // loadData shows these items without a request; only when it is absent is questionId
            // checked, then categoryId.
            Object obj = extra.get("QUESTION_EXTRA");
            if (obj != null) {
                questionItems = (ArrayList) obj;
            } else {
                String questionId = extra.getString("questionId");
                if (!TextUtils.isEmpty(questionId)) {
                    queryId = buildQuestionUrl(true, questionId);
                } else {
                    String cateId = extra.getString("categoryId");
                    if (!TextUtils.isEmpty(cateId)) {
                        queryId = buildQuestionUrl(false, cateId);
                    }
                }
            }
        }

        HeaderView parent = (HeaderView) findViewById(R.id.back);
        Drawable leftDraw = getResources().getDrawable(R.drawable.vivospace_common_back_bg);
        Drawable rightDraw = getResources().getDrawable(R.drawable.vivospace_common_titlebar_svg);
        String title = getResources().getString(R.string.sp_service_titlebar);
        parent.setLeftImage(leftDraw);
        parent.setMiddleTitles(title);
        parent.setRightLeftImage(rightDraw);
        parent.setVisibility(0);
        parent.setRightClickListener(new HeaderShareClickListener(this));

        findViewById(R.id.ll_title_bar).setVisibility(View.VISIBLE);
        listView = (LoadMoreListView) findViewById(R.id.softitem_listview);
        loadView = (LoadView) findViewById(R.id.load_view);
        loadView.setReloadListener(new ReloadClickListener(this));
        questionAdapter = new BlogListAdapter(this);
        questionAdapter.setViewTypes(5, 300);
        questionAdapter.setItemCallback(itemListener);
        listView.setAdapter(questionAdapter);
        listView.setBackgroundResource(R.color.color_EEEEEE);
        bottomPanel = (RelativeLayout) findViewById(R.id.bottom_panel);
        touchBlocker = (EatTouchEventView) findViewById(R.id.sp_no_touch_view);
        touchBlocker.setTouchListener(this);
        shareHelper = new SharePanel(this);
        shareHelper.setShareActions(this);
        pageManager = PageManager.getInstance();
        pageManager.init();
        // Runs last because updateLoadState needs listView and loadView to be assigned already.
        loadData();
    }

    /**
     * The flag only picks the query key, and the second argument is the value in both cases; for
     * example, (true, "42") puts questionId=42 into the map given to NetworkUtils.buildUrl with
     * QUESTION_URL.
     */
    private static String buildQuestionUrl(boolean questionId, String cateId) {
        HashMap params = new HashMap();
        if (questionId) {
            params.put("questionId", cateId);
        } else {
            params.put("categoryId", cateId);
        }
        return NetworkUtils.buildUrl(UrlConstants.QUESTION_URL, params);
    }

    final void loadData() {
        recordStartTime();
        // With neither a URL nor a non-empty list the page shows FAILED, and the return also skips
        // the reason refresh below.
        if (TextUtils.isEmpty(queryId)
                && (questionItems == null || questionItems.size() <= 0)) {
            updateLoadState(LoadState.FAILED);
            return;
        }

        if (questionItems != null && questionItems.size() > 0) {
            // Supplied items are shown at once with the statistics flag set.
            showQuestions(true);
        } else {
            updateLoadState(LoadState.LOADING);
            if (questionParser == null) {
                questionParser = new QuestionDetailParser();
            }
            if (questionRequest != null && !questionRequest.isBusy()) {
                questionRequest.cancel();
            }
            questionRequest = new NetConnectTask(this,
                    loadCallback, questionParser, queryId, null);
            questionRequest.execute();
        }

        //拉取最新的反馈原因列表
        if (StatusBarUtils.isNetworkConnected(this)) {
            // A missing key reads as 0, so the difference from now is far above DAY_IN_MILLIS
            // (86,400,000 ms) and the first run always fetches.
            long lastUpdate = PreferenceHelper.getPreferences().getLong("com.vivo.space.spkey.QUESTION_REASON_LAST_UPDATE", 0);
            if (System.currentTimeMillis() - lastUpdate > DateUtils.DAY_IN_MILLIS) {
                if (reasonParser == null) {
                    reasonParser = new FeedbackReasonParser();
                }
                if (reasonRequest != null && !reasonRequest.isBusy()) {
                    reasonRequest.cancel();
                }
                reasonRequest = new NetConnectTask(this,
                        reasonCallback, reasonParser,
                        "https://www.service.example/service/portal-api/feedBackReasons", null);
                reasonRequest.execute();
            }
        }
    }

    /**
     * Needs a non-empty list because of get(0). The first item's question text is copied onto the
     * last item; with one item they are the same object. A true flag reports event "1120" with the
     * first question's id.
     */
    private void showQuestions(boolean blogId) {
        firstQuestionId = ((QuestionDetailItem) (questionItems.get(0))).getQuestionId();
        ((QuestionDetailItem) (questionItems.get(questionItems.size() - 1))).setQuestion(
                ((QuestionDetailItem) (questionItems.get(0))).getQuestion());

        questionAdapter.setData(true, questionItems);
        questionAdapter.notifyDataSetChanged();
        updateLoadState(LoadState.SUCCESS);
        if (blogId) {
            StatisticsReporter.getInstance().reportEvent("1120", String.valueOf(firstQuestionId), null, null);
        }
    }

    /**
     * Each listed state sets list visibility and then hands the state to loadView; FAILED hides
     * the list but leaves loadView's own visibility as it is, and any other state changes nothing.
     */
    private void updateLoadState(LoadState state) {
        boolean hasChange = false;
        switch (state) {
            case FAILED:
                listView.setVisibility(View.GONE);
                hasChange = true;
                break;
            case LOADING:
                listView.setVisibility(View.INVISIBLE);
                hasChange = true;
                loadView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                hasChange = true;
                loadView.setVisibility(View.INVISIBLE);
                break;
        }
        if (hasChange) {
            loadView.setLoadState(state);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed.set(false);
        // When another item has moved to the front, the recorded first question is put back at
        // index 0 with view type 300. The displaced item goes to index 3, or to the end of a
        // shorter list, with view type 303.
        // Example: [B, X, A, Y] with firstQuestionId = A becomes [X, Y], then [A, X, Y], then [A,
        // X, Y, B].
        if ((questionItems != null) && (questionItems.size() > 0)) {
            if (((QuestionDetailItem) (questionItems.get(0)))
                    .getQuestionId() != firstQuestionId
                    && questionItems.size() >= 3) {

                QuestionDetailItem tmpQuestionItem = (QuestionDetailItem) questionItems
                        .get(0);
                QuestionDetailItem questionItem = null;
                // If several items share the id, the last match is the one moved.
                for (QuestionDetailItem item : (ArrayList<QuestionDetailItem>) (questionItems)) {
                    if (item.getQuestionId() == firstQuestionId) {
                        questionItem = item;
                    }
                }
                // When firstQuestionId is no longer in the list, the order is left unchanged.
                if (questionItem != null) {
                    questionItems.remove(tmpQuestionItem);
                    questionItems.remove(questionItem);
                    tmpQuestionItem.setItemViewType(303);
                    questionItem.setItemViewType(300);
                    questionItems.add(0, questionItem);
                    questionItems.add(Math.min(3, questionItems.size()), tmpQuestionItem);
                }
            }
        }
    }

    /**
     * Field initializers run when the object is constructed, so these listeners already exist when
     * onCreate and loadData use them.
     */
    private NetConnectTask.ResultListener loadCallback = new QuestionLoadCallback(this);

    private NetConnectTask.ResultListener reasonCallback = new ReasonLoadCallback(this);

    private CustomServiceListener itemListener = new QuestionItemCallback(this);

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    protected void onDestroy() {
        // The share helper is released before the base class tears the activity down.
        shareHelper.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results consumed by the share handling stop here; all others go to the base class.
        if(handleShareResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    SharePanel shareHelper;
    RelativeLayout bottomPanel;
    EatTouchEventView touchBlocker;
    View sharePanelView;
    private Animator panelAnimator;

    @Override
    public final void onTouch(MotionEvent event) {
        // Any touch reported by touchBlocker while the panel shows closes the panel.
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            hidePanel();
        }
    }

    @Override
    public final void hidePanel() {
        // While a sink animation runs, further calls return early so animations don't stack.
        if (panelAnimator != null && panelAnimator.isRunning()) {
            return;
        }
        bottomPanel.setClickable(false);
        panelAnimator = AnimatorUtils.sinkingDown(this, bottomPanel,
                sharePanelView, touchBlocker, null, null, null,
                -1);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open share panel and only otherwise leaves the page.
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            hidePanel();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Static helper taking the activity explicitly; with no items it does nothing.
     */
    static void showSharePanel(QuestionDetailActivity activity) {
        if (activity.questionItems != null && activity.questionItems.size() > 0) {
            // the share panel is built once, from the first question and its first text answer
            if (activity.sharePanelView == null) {
                QuestionDetailItem questionItem = (QuestionDetailItem) activity.questionItems.get(0);
                String question = questionItem.getQuestion();
                String answerText = null;
                // The first entry of type 0 is read as HTML text and flattened to a plain string;
                // if there is none, answerText stays null.
                for (HtmlData htmlData : (List<HtmlData>) questionItem.getAnswer()) {
                    if (htmlData.getType() == 0) {
                        answerText = Html.fromHtml(htmlData.getTextData()).toString();
                        break;
                    }
                }
                // For question id 42 the share link ends in "questions?questionId=42", and the
                // second text is the question followed directly by that link.
                String query = "questionId=" + questionItem.getQuestionId();
                String shareUrl = "https://www.service.example/service/questions?" + query;
                String imagePath = ShareImageUtils.getShareImagePath(activity);
                activity.sharePanelView = activity.shareHelper.createShareView(question, question + shareUrl,
                        answerText, shareUrl, imagePath, 2131559794);
                activity.sharePanelView.setOnClickListener(new ShareViewClickListener(activity));
                // The view is attached at the bottom of bottomPanel only if it has no parent yet.
                if (activity.sharePanelView.getParent() == null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    activity.bottomPanel.addView(activity.sharePanelView, params);
                }
            }
            // Later calls reuse the view built first, so its text stays that of the item that was
            // first at build time.
            activity.sharePanelView.setVisibility(View.VISIBLE);
            AnimatorUtils.floatingUp(activity, activity.bottomPanel, activity.sharePanelView,
                    activity.touchBlocker, null, null);
        }
    }
}
