/*
 * Runs a device trade-in evaluation questionnaire: on create it requests phone info and a question
 * template, then shows the phone summary and the first question. Each answer callback from a
 * question item view appends the next question view, collapses answered ones to a one-line summary
 * and advances the progress bar, and once every question is shown and answered the price button is
 * enabled. A click on that button gathers the checked answer ids from the views by position, sends
 * a signed price request and opens the result screen with the returned data. Child index in the
 * question layout, index in questionItems and the question number passed to callbacks are used as
 * the same value throughout. The screen closes itself when a BranotroSubmitEvent arrives over
 * EventBus.
 */
package com.vivo.space.ewarranty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evmerel.account.base.BBKAccountManager;
import com.vivo.analytics.VivoDataReport;
import com.vivo.analytics.trace.TraceEvent;
import com.vivo.ic.space.Wave;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.utils.login.UserInfoManager;
import com.vivo.space.branotro.BranotroBaseActivity;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.EwRenewEvaluateQuestionItemView;
import com.vivo.space.ewarranty.data.BranotroEvaluateData;
import com.vivo.space.branotro.data.BranotroEvaluatePriceBean;
import com.vivo.space.ewarranty.data.BranotroPhoneInfoBean;
import com.vivo.space.ewarranty.data.BranotroQuestionBean;
import com.vivo.space.ewarranty.data.BranotroQuestionBean.BranotroQuestionList;
import com.vivo.space.ewarranty.data.BranotroQuestionBean.BranotroQuestionList.BranotroQuestionItem;
import com.vivo.space.ewarranty.data.BranotroSubmitEvent;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.ewarranty.network.EwarrantyRetrofit;
import storage.StorageInfoProvider;
import com.vivo.space.forum.utils.ForumExtend;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.device.DeviceInfo;
import com.vivo.space.lib.widget.SpaceToast;
import loading.LoadingDialog;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/branotro/renew_evaluate_activity")
public class BranotroRenewEvaluateActivity extends BranotroBaseActivity implements
        View.OnClickListener, EwRenewEvaluateQuestionItemView.QuestionItemListener {
    private static final String TAG = "BranotroRenewEvaluateActivity";

    /**
     * Passed to login as both the context argument and the following activity argument, and to
     * password verification.
     */
    private Activity mActivity = this;
    private ProgressBar progressBar;
    private BranotroPhoneInfoBean.PhoneInfo phoneInfo;
    private BranotroQuestionList questionBean;
    /**
     * Filtered and reordered list built in onDataLoaded; entry i here belongs to child i of
     * questionList.
     */
    private List<BranotroQuestionItem> questionItems;
    private RelativeLayout priceButton;
    private TextView priceButtonText;
    private ImageView phoneImage;
    private TextView phoneName;
    private TextView phoneCacheSize;
    private TextView phoneColor;
    private LinearLayout questionList;
    private SmartLoadView loadView;
    /**
     * Integer share of the bar per question, 100 divided by the question count; with 3 questions
     * it is 33, so step-based progress only reaches 100 when set explicitly.
     */
    private int progressStep;
    private EwRetrofitService retrofitService;
    /**
     * Comma-separated ids of the checked answers from the latest price click, sent as the select
     * parameter.
     */
    private String selectedAnswers;
    private String renewChannelCode;
    private String renewChannelName;
    /**
     * Disposed both in the back click and in onDestroy.
     */
    private io.reactivex.disposables.a disposables = new io.reactivex.disposables.a();
    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_branotro_renew_evaluate_activity);
        ForumExtend.setStatusBarDarkMode(this, true);
        // Registered before the intent check, so the early finish path still pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Channel code and name are optional; when absent they stay null, and the code is still
        // put into every signed request.
        if (intent.getExtras() != null) {
            renewChannelCode = intent.getExtras().getString("com.vivo.space.ikey.RENEW_CHANNEL_CODE");
            renewChannelName = intent.getExtras().getString("com.vivo.space.ikey.RENEW_CHANNEL_NAME");
        }
        ImageView backButton = findViewById(R.id.back);
        progressBar = findViewById(R.id.progress_bar);
        phoneImage = findViewById(R.id.phone_img);
        phoneName = findViewById(R.id.phone_name);
        phoneCacheSize = findViewById(R.id.phone_cache_size);
        phoneColor = findViewById(R.id.phone_color);
        scrollView = findViewById(R.id.scroll_view);
        questionList = findViewById(R.id.question_list);
        loadView = findViewById(R.id.common_loadview);
        priceButton = findViewById(R.id.get_price_button);
        priceButtonText = findViewById(R.id.get_price_now);
        // The price button stays unclickable until onQuestionAnswered or updateSubmitState finds
        // the questionnaire complete.
        priceButton.setClickable(false);
        backButton.setOnClickListener(this);

        loadView.setLoadState(LoadState.LOADING);

        loadData();
    }

    /**
     * Runs on the main thread after the subscriber receives the combined result; phoneInfo and
     * questionBean stored here are read again by the price request.
     */
    private void onDataLoaded(BranotroEvaluateData evaluateData) {
        loadView.setLoadState(LoadState.SUCCESS);
        // This event is sent on every successful load, including loads started from a retry.
        TraceEvent recallExposureEvent = new TraceEvent("195|000|55|077", 1, null);
        VivoDataReport.getInstance().onTraceImediateEvent(recallExposureEvent);

        phoneInfo = evaluateData.evaluateProductInfoBean.getData();
        questionBean = evaluateData.evaluateQuestionBean.getData();
        String memory;
        // Falls back to this device's own RAM and ROM totals when the server leaves either value
        // empty; either way ram 8 and storage 256 read as 8GB+256GB.
        if (TextUtils.isEmpty(phoneInfo.getRam()) || TextUtils.isEmpty(phoneInfo.getStorage())) {
            memory = StorageInfoProvider.getRamInfo().getTotalRam() + "GB+" + StorageInfoProvider.getRomInfo().getTotalRom() + "GB";
        } else {
            memory = phoneInfo.getRam() + "GB+" + phoneInfo.getStorage() + "GB";
        }
        phoneCacheSize.setText(memory);
        ImageLoader.getInstance().loadImage(this, phoneInfo.getImageUrl(),
                phoneImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_ONE_IMAGE_NO_CORNER);
        // The displayed model name comes from the local device, not from the server response.
        phoneName.setText(DeviceInfo.getModelName());
        phoneColor.setText(phoneInfo.getColor());

        // Keep only the first multi-select question and move it to the end of the list
        List<BranotroQuestionItem> items = questionBean.getQuestionList();
        boolean showInfo = true;
        List<BranotroQuestionItem> validQuestion = new ArrayList<>();
        BranotroQuestionItem invalidQuestion = null;
        // Example: [A single, M1 multi, B single, M2 multi] becomes [A, B, M1]; null entries and
        // every multi-select after the first are dropped, so at most one multi-select remains and
        // it is last.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && !items.get(i).isMultiSelect()) {
                validQuestion.add(items.get(i));
            }
            if (items.get(i) != null && showInfo && items.get(i).isMultiSelect()) {
                showInfo = false;
                invalidQuestion = items.get(i);
            }
        }
        if (invalidQuestion != null) {
            validQuestion.add(invalidQuestion);
        }
        questionItems = validQuestion;
        boolean showQuestionInfo = questionItems.isEmpty();

        // With no usable questions no view is added and the price button stays unclickable.
        if (!showQuestionInfo) {
            progressStep = 100 / questionItems.size();
            // Only the first question view is added now; the rest are appended one at a time in
            // onQuestionAnswered, each with a last argument equal to the child index it takes.
            EwRenewEvaluateQuestionItemView itemView = new EwRenewEvaluateQuestionItemView(this, null, 0);
            itemView.setQuestion(questionItems.get(0));
            itemView.setListener(this);
            questionList.addView(itemView);
        }
    }

    /**
     * Retry goes through a listener that holds the activity weakly, so the load view does not keep
     * a destroyed activity alive.
     */
    private void onDataLoadFailed() {
        loadView.setLoadState(LoadState.FAILED);
        loadView.setOnRefreshListener(new LoadRetryListener(this));
    }

    private void setLoadState(LoadState loadState) {
        loadView.setLoadState(loadState);
    }

    /**
     * Public so the retry listener can call it; each call signs both requests again and creates a
     * new service and a new subscription.
     */
    public void loadData() {
        retrofitService = EwarrantyRetrofit.retrofit.create(EwRetrofitService.class);
        String productInfoUrl = "/care/recover/phone/baseinfo";
        String questionUrl = "/care/recover/evaluate/template";

        HashMap<String, String> productInfoParams = new HashMap<>();
        HashMap<String, String> questionParams = new HashMap<>();
        // Each request gets its own map because the signature depends on the URL path.
        productInfoParams = signParams(productInfoParams, productInfoUrl);
        questionParams = signParams(questionParams, questionUrl);

        io.reactivex.l<BranotroPhoneInfoBean> evaluateProductInfoBeanObservable = retrofitService.requestEvaluatePhoneInfo(productInfoParams);
        io.reactivex.l<BranotroQuestionBean> evaluateQuestionBeanObservable = retrofitService.requestEvaluateQuestion(questionParams);
        Disposable disposable = io.reactivex.l.zip(
                evaluateProductInfoBeanObservable.onErrorReturn(new Function<Throwable, BranotroPhoneInfoBean>() {
                    @Override
                    public BranotroPhoneInfoBean apply(Throwable throwable) throws Exception {
                        LogUtils.error(TAG, "loadData BranotroEvaluateProductInfoBean:", throwable);
                        return null;
                    }
                }),
                evaluateQuestionBeanObservable.onErrorReturn(new Function<Throwable, BranotroQuestionBean>() {
                    @Override
                    public BranotroQuestionBean apply(Throwable throwable) throws Exception {
                        LogUtils.error(TAG, "loadData BranotroEvaluateQuestionBean:", throwable);
                        return null;
                    }
                }),
                new BiFunction<BranotroPhoneInfoBean, BranotroQuestionBean, BranotroEvaluateData>() {
                    @Override
                    public BranotroEvaluateData apply(BranotroPhoneInfoBean evaluateProductInfoBean,
                                                       BranotroQuestionBean evaluateQuestionBean) throws Exception {
                        BranotroEvaluateData evaluateData = null;
                        if (evaluateProductInfoBean != null && evaluateQuestionBean != null
                                && evaluateProductInfoBean.getCode() == 0 && evaluateQuestionBean.getCode() == 0
                                && evaluateProductInfoBean.getData() != null
                                && evaluateQuestionBean.getData() != null) {
                            if (evaluateProductInfoBean.getData().getImageUrl() == null ||
                                    evaluateProductInfoBean.getData().getColor() == null ||
                                    evaluateQuestionBean.getData().getQuestionList() == null) {
                                return null;
                            }
                            evaluateData = new BranotroEvaluateData();
                            evaluateData.evaluateProductInfoBean = evaluateProductInfoBean;
                            evaluateData.evaluateQuestionBean = evaluateQuestionBean;
                        }
                        return evaluateData;
                    }
                })
                .subscribeOn(io.reactivex.d0.a.b()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<BranotroEvaluateData>() {
                            @Override
                            public void accept(BranotroEvaluateData evaluateData) throws Exception {
                                onDataLoaded(evaluateData);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.error(TAG, "loadData  Consumer exption:", throwable);
                                onDataLoadFailed();
                            }
                        });
        disposables.b(disposable);
    }

    /**
     * Mutates and returns the passed map. The signature is computed over the full URL and the
     * params as they are at this moment, so every other parameter must be put in before this call;
     * the sign entry itself is added last.
     */
    public HashMap<String, String> signParams(HashMap<String, String> params, String url) {
        params.putAll(ForumExtend.getCommonParams());
        params.put("recoverChannelCode", renewChannelCode);
        // This device's RAM and storage totals go into every request, regardless of the answers
        // given.
        params.put("ram", String.valueOf(StorageInfoProvider.getRamInfo().getTotalRam()));
        params.put("storage", String.valueOf(StorageInfoProvider.getRomInfo().getTotalRom()));
        String sign = Wave.getValueForPostRequest(this, "https://warranty.example" + url, params);
        params.put("sign", sign);
        return params;
    }

    /**
     * Channel name and code are forwarded so the result screen works with the same channel; this
     * screen is not finished here and instead closes on a BranotroSubmitEvent.
     */
    public void openResult(BranotroEvaluatePriceBean.DataBean evaluateResult) {
        dismissLoadingDialog();
        Intent intent = new Intent(this, EwRenewEvaluateResultActivity.class);
        intent.putExtra("com.vivo.space.ikey.EVALUATE_PRICE_BEAN", evaluateResult);
        intent.putExtra("com.vivo.space.ikey.RENEW_CHANNEL_NAME", renewChannelName);
        intent.putExtra("com.vivo.space.ikey.RENEW_CHANNEL_CODE", renewChannelCode);
        startActivity(intent);
    }

    /**
     * For each question view: answered ones other than questionNum collapse to their summary line,
     * while the target and any unanswered view only have the summary hidden; no answer list is
     * expanded here.
     */
    public void collapseOthers(int questionNum) {
        for (int i = 0; i <= questionList.getChildCount() - 1; i++) {
            if (questionList.getChildAt(i) instanceof EwRenewEvaluateQuestionItemView) {
                EwRenewEvaluateQuestionItemView itemView = (EwRenewEvaluateQuestionItemView) questionList.getChildAt(i);
                if (itemView.isAnswered && i != questionNum) {
                    collapseAnswerList(i);
                } else {
                    TextView answerSelected = itemView.findViewById(R.id.answer_selected);
                    answerSelected.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * questionNum must be an existing child index of questionList, since the child is used without
     * a null check.
     */
    public void collapseAnswerList(int questionNum) {
        LinearLayout list = questionList.getChildAt(questionNum).findViewById(R.id.answer_list);
        list.setVisibility(View.GONE);
        TextView answerSelected = questionList.getChildAt(questionNum).findViewById(R.id.answer_selected);
        Drawable drawable = getResources().getDrawable(R.drawable.space_branotro_renew_evaluate_arrow_down);
        // Bounds must be set because setCompoundDrawables draws with the bounds as given, unlike
        // setCompoundDrawablesWithIntrinsicBounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
        answerSelected.setCompoundDrawables(null, null, drawable, null);
        answerSelected.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQuestionAnswered(int questionNum, int answernum) {
        // Only an answer to the newest visible question reveals another; re-answering an earlier
        // question skips this block.
        if (questionNum == questionList.getChildCount() - 1) {
            if (questionNum < questionItems.size() - 1) {
                LogUtils.debug(TAG, "questionNum = " + questionNum + "   mQuestionLayout.getChildCount() = " + questionList.getChildCount()
                        + "     mQuestionList.size()" + questionItems.size());
                EwRenewEvaluateQuestionItemView itemView = new EwRenewEvaluateQuestionItemView(this, null, questionNum + 1);
                itemView.setQuestion(questionItems.get(questionNum + 1));
                itemView.setListener(this);
                questionList.addView(itemView);
                collapseOthers(questionNum + 1);

                // The scroll is posted so it runs after the new view has been laid out; an
                // immediate fullScroll would still use the old content height.
                ScrollView scrollView = this.scrollView;
                new Handler(Looper.getMainLooper()).post(new ScrollToBottomTask(scrollView));
                // Example: 4 questions give a step of 25; answering question 0 leaves 2 children,
                // so progress becomes 25.
                progressBar.setProgress(progressStep * (questionList.getChildCount() - 1));
            }
        }

        if (questionNum == questionItems.size() - 1) {
            // A multi-select answer list stays open so more boxes can be ticked; its button state
            // is handled by updateSubmitState.
            if (!questionItems.get(questionNum).isMultiSelect()) {
                collapseAnswerList(questionNum);
            }
        }

        boolean addFinished = false;
        int checkIndex = questionList.getChildCount() - 1;
        if (questionList.getChildAt(checkIndex) instanceof EwRenewEvaluateQuestionItemView) {
            EwRenewEvaluateQuestionItemView itemView = (EwRenewEvaluateQuestionItemView) questionList.getChildAt(checkIndex);
            // Complete means every question view has been added and the last one reports
            // isAnswered; then progress jumps to 100 and the button gets its listener and enabled
            // background.
            addFinished = (questionList.getChildCount() == questionItems.size());
            if (addFinished && itemView.isAnswered) {
                progressBar.setProgress(100);
                priceButton.setClickable(true);
                priceButton.setOnClickListener(this);
                priceButtonText.setBackground(getResources().getDrawable(R.drawable.space_branotro_submit_btn_enable_bg));
            }
        }
    }

    @Override
    public void showQuestion(int questionNum) {
        collapseOthers(questionNum);
        TextView answerSelected = questionList.getChildAt(questionNum).findViewById(R.id.answer_selected);
        answerSelected.setVisibility(View.GONE);
    }

    @Override
    public void updateSubmitState(int questionNum) {
        boolean clickEnabled = false;
        LinearLayout answerList = questionList.getChildAt(questionNum).findViewById(R.id.answer_list);
        // Answer view i in answer_list is taken to match answer i of the question.
        for (int i = 0; i < questionItems.get(questionNum).getAnswerList().size(); i++) {
            CheckBox chooseAnswer = answerList.getChildAt(i).findViewById(R.id.checkbox);
            if (chooseAnswer.isChecked()) {
                clickEnabled = true;
                break;
            }
        }
        if (clickEnabled) {
            progressBar.setProgress(100);
            priceButton.setClickable(true);
            priceButton.setOnClickListener(this);
            priceButtonText.setBackground(getResources().getDrawable(R.drawable.space_branotro_submit_btn_enable_bg));
        } else {
            progressBar.setProgress(100 - progressStep);
            priceButton.setClickable(false);
            priceButtonText.setBackground(getResources().getDrawable(R.drawable.space_branotro_submit_btn_unable_bg));
        }
        // Loops over every question index, so every question view must already be a child of
        // questionList.
        for (int i = 0; i < questionItems.size(); i++) {
            if (i != questionNum) {
                collapseAnswerList(i);
            }
        }
    }

    /**
     * Any current session is logged out first, so login always begins from a logged-out state.
     */
    public void login() {
        dismissLoadingDialog();
        if (UserInfoManager.getInstance().isLogin()) {
            UserInfoManager.getInstance().logout();
        }
        LoginManager.getInstance().login(mActivity, "warranty_page", mActivity, "");
    }

    public void verifyAccount() {
        dismissLoadingDialog();
        BBKAccountManager.getInstance(mActivity).verifyPasswordInfo(1, this.getPackageName(), mActivity, "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            if (disposables != null) {
                disposables.dispose();
            }
            onBackPressed();
        } else if (v.getId() == R.id.get_price_button) {
            int loadingText = R.string.space_branotro_one_key_get_loading;
            // The dialog is created once, reused across clicks and made non-cancelable, so it
            // stays up until the price response or an error dismisses it.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
                mLoadingDialog.initView();
                mLoadingDialog.setCancelable(false);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.setLoadingText(getResources().getString(loadingText));
                mLoadingDialog.show();
            }
            // With no questions there is nothing to submit, so the dialog is closed again.
            if (questionItems == null || questionItems.isEmpty()) {
                dismissLoadingDialog();
                return;
            } else {
                StringBuilder answerResult = new StringBuilder();
                StringBuilder selectResult = new StringBuilder();
                selectedAnswers = null;
                // Question i is read from child i of questionList and answer j from child j of its
                // answer_list, so view order must match questionItems order.
                for (int i = 0; i < questionItems.size(); i++) {
                    for (int j = 0; j < questionItems.get(i).getAnswerList().size(); j++) {
                        CheckBox chooseAnswer = ((LinearLayout) questionList.getChildAt(i)
                                .findViewById(R.id.answer_list))
                                .getChildAt(j)
                                .findViewById(R.id.checkbox);
                        if (chooseAnswer.isChecked()) {
                            answerResult.append(questionItems.get(i).getAnswerList().get(j).getAnswerId())
                                    .append(",");
                            // Builds entries shaped questionId:questionName,answerId:answerName;
                            // used only for the analytics report and the debug log.
                            selectResult.append(questionItems.get(i).getQuestionId())
                                    .append(":")
                                    .append(questionItems.get(i).getQuestionName())
                                    .append(",")
                                    .append(questionItems.get(i).getAnswerList().get(j).getAnswerId())
                                    .append(":")
                                    .append(questionItems.get(i).getAnswerList().get(j).getAnswerName())
                                    .append(";");
                        }
                    }
                }
                // Drops the trailing comma; checked ids 11 and 23 give 11,23.
                selectedAnswers = answerResult.toString().substring(0, answerResult.length() - 1);
                String log = selectResult.toString();
                HashMap<String, String> contentMap = new HashMap<>();
                contentMap.put("content", log);
                TraceEvent getLoginEvent = new TraceEvent("195|001|01|077", 1, contentMap);
                LogUtils.debug(TAG, "reportData = " + log);
                VivoDataReport.getInstance().onTraceImediateEvent(getLoginEvent);

                retrofitService = EwarrantyRetrofit.retrofit.create(EwRetrofitService.class);
                HashMap<String, String> params = new HashMap<>();
                // productId, templateId and select are put in before signParams so the signature
                // covers them.
                params.put("productId", phoneInfo.getProductId());
                params.put("templateId", questionBean.getTemplateId());
                params.put("select", selectedAnswers);
                String urlPath = "/care/recover/price";
                params = signParams(params, urlPath);
                // The callback holds the activity weakly, so a response that arrives after the
                // screen is gone is ignored.
                retrofitService.requestEvaluatePrice(params).enqueue(new EvaluatePriceCallback(this));
            }
        }
    }

    private static class LoadRetryListener implements SmartLoadView.OnRefreshListener {
        WeakReference<BranotroRenewEvaluateActivity> weakReference;

        LoadRetryListener(BranotroRenewEvaluateActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            if (weakReference.get() != null) {
                weakReference.get().setLoadState(LoadState.LOADING);
                weakReference.get().loadData();
            }
        }
    }

    private static class EvaluatePriceCallback implements Callback<BranotroEvaluatePriceBean> {
        WeakReference<BranotroRenewEvaluateActivity> weakReference;

        EvaluatePriceCallback(BranotroRenewEvaluateActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onResponse(Call<BranotroEvaluatePriceBean> call, Response<BranotroEvaluatePriceBean> response) {
            // Success needs an HTTP success status, a body, code 0 and data; anything else ends in
            // a toast.
            if (weakReference.get() == null) return;
            if (response != null && response.isSuccessful() && response.body() != null &&
                    response.body().getCode() == 0 && response.body().getData() != null) {
                weakReference.get().openResult(response.body().getData());
            } else {
                // On an HTTP failure, the HTTP status code is shown as the toast text; otherwise
                // the generic failure text is shown.
                weakReference.get().showLoadError(response.isSuccessful() ? null : String.valueOf(response.code()));
            }
        }

        @Override
        public void onFailure(Call<BranotroEvaluatePriceBean> call, Throwable throwable) {
            LogUtils.error(TAG, "EvaluatePriceCallback onFailure: ", throwable);
            // The exception message becomes the toast text; a null or empty message falls back to
            // the generic failure text in showLoadError.
            if (weakReference.get() == null) return;
            weakReference.get().showLoadError(throwable.getMessage());
        }
    }

    /**
     * Holds the scroll view weakly so a queued scroll does not keep the view alive; it does
     * nothing once the view is gone.
     */
    private static class ScrollToBottomTask implements Runnable {
        WeakReference<ScrollView> weakReference;

        ScrollToBottomTask(ScrollView scrollView) {
            weakReference = new WeakReference<>(scrollView);
        }

        @Override
        public void run() {
            if (weakReference.get() != null) {
                weakReference.get().fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration at the start of onCreate.
        if (disposables != null) {
            disposables.dispose();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Null or empty text is replaced by the generic load-failure string; the loading dialog is
     * dismissed first in every case.
     */
    private void showLoadError(String errorCode) {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = getString(R.string.space_branotro_renew_evaluate_load_fail);
        }
        SpaceToast.makeText(this, errorCode, Toast.LENGTH_SHORT).show();
    }

    /**
     * Delivered on the main thread; closes this screen whenever a BranotroSubmitEvent is posted
     * while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitSuccess(BranotroSubmitEvent submitEvent) {
        finish();
    }
}
