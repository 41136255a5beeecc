/*
 * Loads the phone's spec and a questionnaire of condition questions in parallel, shows the
 * questions one at a time, and sends the chosen answers for a price quote before opening the
 * result page. loadData zips two signed requests. On success onEvaluateDataLoaded fills the phone
 * header and adds the first question view; on failure onLoadFailed shows a retry state. The answer
 * callbacks (onQuestionAnswered, updateSubmitState, resetQuestion) append the next question view,
 * collapse the others and move the progress bar, and the price button is enabled only once the
 * last question has an answer. Views are added in order, so child i of questionLayout belongs to
 * questionItems entry i, and every index-based method relies on this.
 */
package com.vivo.space.ewarranty.activity;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.ic.space.Wave;
import com.vivo.space.branotro.EwarrantExpressBaseActivity;
import com.vivo.space.branotro.activity.ActionClickListener2;
import com.vivo.space.branotro.activity.RenewEvaluatePriceCallback;
import com.vivo.space.branotro.activity.RenewEvaluateRetryClickListener;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.EwRenewEvaluateQuestionItemView;
import com.vivo.space.branotro.data.BranotroEvaluatePriceBean;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.ewarranty.utils.StorageUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.recycle.PhoneSpecResponse;
import app.recycle.PhoneSpecResponse.PhoneSpecData;
import app.recycle.QuestionnaireResponse;
import app.recycle.QuestionnaireResponse.QuestionnaireData;
import app.recycle.QuestionnaireResponse.QuestionnaireData.QuestionItem2;
import app.recycle.QuestionnaireResponse.QuestionnaireData.QuestionItem2.AnswerOption;
import app.recycle.RecycleEvaluationBean;
import com.vivo.space.ewarranty.event.RenewOrderSuccessEvent;
import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;
import com.vivo.space.branotro.activity.ScrollToBottomRunnable;
import app.image.ForumImageLoader;
import app.network2.RetrofitClients;
import app.obveto.CommonNetParams;
import app.report2.EventReporter;
import app.stats.VivoDataReportUtils;
import app.anim.ProgressBarDialog;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.util.function.ValueConsumer;
import ui.toast.ToastUtils;
import account2.LoginHelper;
import account2.TokenVerifyListener;
import account2.UserInfoManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/branotro/renew_evaluate_activity")
public class EwRenewEvaluateActivity extends EwarrantExpressBaseActivity implements View.OnClickListener, EwRenewEvaluateQuestionItemView.AnswerSelectionListener {
    /**
     * Log tag, also used by the two error handlers of the zipped requests.
     */
    static final String TAG = "BranotroRenewEvaluateActivity";
    /**
     * Holds the load subscription; onDestroy and disposeAndBack dispose it so a late result does
     * not reach views of a page being left.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Login callback handle from registerAccountListener; removed in onDestroy and again once the
     * token is verified.
     */
    private UnRegisterble accountListener;
    private EwRenewEvaluateActivity self = this;
    private SmartLoadView loadView;
    private RelativeLayout priceButton;
    private SpaceVProgressBar progressBar;
    private TextView priceNowText;
    private LinearLayout questionLayout;
    private ImageView phoneImage;
    private TextView phoneNameText;
    private TextView phoneCacheSizeText;
    private TextView phoneColorText;
    private ScrollView scrollView;
    private EwRetrofitService retrofitService;

    private String channelCode;
    /**
     * Questions in display order after filtering in onEvaluateDataLoaded; null until loading
     * succeeds.
     */
    private ArrayList questionItems;
    private QuestionnaireData questionTemplate;
    private PhoneSpecData productInfo;
    /**
     * Progress per question, 100 divided by the question count with integer division, so 3
     * questions give 33 and 4 give 25.
     */
    private int progressStep;
    /**
     * Comma-joined answer keys, sent as the select parameter of the price request.
     */
    private String selectedOptions;

    private String channelName;

    /**
     * Loading starts only from this callback; onCreate leaves the page in the loading state until
     * then.
     */
    @Override
    protected final void onImeiPermissionGranted() {
        loadData();
    }


    /**
     * Cancels pending requests before going back, so their results cannot touch this page's views.
     */
    public static void disposeAndBack(EwRenewEvaluateActivity Self) {
        if (Self.disposables != null) {
            Self.disposables.dispose();
        }
        Self.onBackPressed();
    }

    /**
     * Static access used by the anonymous token listener so it can remove itself.
     */
    static UnRegisterble getAccountListener(EwRenewEvaluateActivity Self) {
        return Self.accountListener;
    }

    /**
     * Success path of loadData, run on the main thread: marks the load view done, reports the page
     * view, fills the phone header and shows only the first question. It reads phone data, image
     * URL, color and the question list without null checks, relying on ResultCombiner having
     * checked them.
     */
    static void onEvaluateDataLoaded(
            EwRenewEvaluateActivity This,
            RecycleEvaluationBean recycleEvaluationBean) {
        This.loadView.setLoadState(LoadState.SUCCESS);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "195|000|55|077", null);
        This.productInfo = recycleEvaluationBean.getPhoneSpec().getData();
        This.questionTemplate = recycleEvaluationBean.getQuestionnaire().getData();

        // Fall back to the device's own sizes when the server sent none
        String phoneRamTotal;
        if (TextUtils.isEmpty(This.productInfo.getRam()) || TextUtils.isEmpty(This.productInfo.getStorage())) {
            phoneRamTotal = StorageUtils.getPhoneRamTotal2() + "GB" + "+" + StorageUtils.getInternalStorageSize2() + "GB";
        } else {
            // With ram "8" and storage "256" this shows 8GB+256GB; if either is empty, the
            // device's own values are used for both.
            phoneRamTotal = This.productInfo.getRam() + "GB" + "+" + This.productInfo.getStorage() + "GB";
        }

        This.phoneCacheSizeText.setText(phoneRamTotal);
        ForumImageLoader.getInstance().displayImage(This, This.productInfo.getPhoneImgUrl(), This.phoneImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_ONE_IMAGE_NO_CORNER);
        This.phoneNameText.setText(SystemInfoUtils.getPhoneMarketName());
        This.phoneColorText.setText(This.productInfo.getColor());
        // Single-choice questions first, then only the first multiple-choice question
        List<QuestionItem2> allQuestions = This.questionTemplate.getQuestionOptions();
        ArrayList<QuestionItem2> uniqueQuestions = new ArrayList<>();
        // Stays true until the first multiple-choice question is found, so any later
        // multiple-choice questions are skipped.
        boolean doubleQuestionExist = true;
        QuestionItem2 doubleQuestion = null;
        // Example: [S1, M1, S2, M2] yields [S1, S2, M1]; null entries are dropped.
        for (int i = 0; i < allQuestions.size(); i++) {
            if (allQuestions.get(i) != null && !allQuestions.get(i).isMultiple()) {
                uniqueQuestions.add(allQuestions.get(i));
            }
            if (allQuestions.get(i) != null && doubleQuestionExist && allQuestions.get(i).isMultiple()) {
                doubleQuestion = allQuestions.get(i);
                doubleQuestionExist = false;
            }
        }
        if (doubleQuestion != null) {
            uniqueQuestions.add(doubleQuestion);
        }
        This.questionItems = uniqueQuestions;
        if (!This.questionItems.isEmpty()) {
            // Set before any view exists because onQuestionAnswered and updateSubmitState read it.
            This.progressStep = 100 / This.questionItems.size();
            // Only question 0 is added here; each later view is appended by onQuestionAnswered
            // once the one before it is answered. The second argument is the view's position,
            // matching its index in questionItems.
            EwRenewEvaluateQuestionItemView renewQuestionItemView = new EwRenewEvaluateQuestionItemView(This, 0);
            renewQuestionItemView.bindQuestion((QuestionItem2) This.questionItems.get(0));
            renewQuestionItemView.setActivity(This);
            This.questionLayout.addView(renewQuestionItemView);
        }
    }

    /**
     * Error path of loadData: shows the failed state with a retry listener.
     */
    static void onLoadFailed(EwRenewEvaluateActivity This) {
        This.loadView.setLoadState(LoadState.FAILED);
        This.loadView.setRetryListener(new RenewEvaluateRetryClickListener(This));
    }

    /**
     * Closes the progress dialog and shows errorMsg in a toast, or a generic load-failure text
     * when errorMsg is null or empty.
     */
    public static void showLoadError(EwRenewEvaluateActivity This, String errorMsg) {
        This.progressDialogDismiss();
        ToastUtils.makeToastFromString(This, Toast.LENGTH_SHORT, TextUtils.isEmpty(errorMsg)
                ? This.getString(R.string.space_branotro_renew_evaluate_load_fail)
                : errorMsg)
                .show();
    }

    public static void setLoadState(EwRenewEvaluateActivity This, LoadState loadState) {
        This.loadView.setLoadState(loadState);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes before the intent check, which keeps the unconditional
        // unregister in onDestroy balanced even when the page finishes at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_branotro_renew_evaluate_activity);
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            if (intent.getExtras() != null) {
                // The channel code goes into every signed request; both values are forwarded to
                // the result page.
                this.channelCode = intent.getExtras().getString("com.vivo.space.ikey.RENEW_CHANNEL_CODE");
                this.channelName = intent.getExtras().getString("com.vivo.space.ikey.RENEW_CHANNEL_NAME");
            }
            SpaceVToolbar spaceVToolbar = (SpaceVToolbar) this.findViewById(R.id.simple_title_bar);
            spaceVToolbar.setNavigationClickListener(new ActionClickListener2(this, 0));
            this.progressBar = this.findViewById(R.id.progress_bar);
            this.progressBar.setTrackThickness(
                    this.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp6));
            this.progressBar.updateColorsByTheme();
            this.phoneImage = (ImageView) this.findViewById(R.id.phone_img);
            this.phoneNameText = this.findViewById(R.id.phone_name);
            this.phoneCacheSizeText = this.findViewById(R.id.phone_cache_size);
            this.phoneColorText = this.findViewById(R.id.phone_color);
            this.scrollView = this.findViewById(R.id.scroll_view);
            this.questionLayout = this.findViewById(R.id.question_list);
            this.loadView = this.findViewById(R.id.common_loadview);
            this.priceButton = this.findViewById(R.id.get_price_button);
            this.priceNowText = this.findViewById(R.id.get_price_now);
            // The price button stays inert until the last question has an answer.
            this.priceButton.setClickable(false);
            this.loadView.setLoadState(LoadState.LOADING);
            showImeiPermissionDialog();
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (this.disposables != null) {
            this.disposables.dispose();
        }
        EventBus.getDefault().unregister(this);
        LoginHelper.getInstance().removeListener(this.accountListener);
    }

    /**
     * Finishes this page when a renewal order placed later in the flow succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitSuccess(RenewOrderSuccessEvent event) {
        this.finish();
    }

    /**
     * Collapses every answered question except ignoredQuestionIndex; that one and any unanswered
     * ones only hide their answer summary line. Example: with questions 0 and 1 answered and 2
     * just added, a call with 2 collapses 0 and 1 and hides the summary of 2.
     */
    public final void collapseOtherQuestions(int ignoredQuestionIndex) {
        for (int i = 0; i <= this.questionLayout.getChildCount() - 1; i++) {
            if (this.questionLayout.getChildAt(i) instanceof EwRenewEvaluateQuestionItemView) {
                EwRenewEvaluateQuestionItemView questionItemView = (EwRenewEvaluateQuestionItemView) this.questionLayout.getChildAt(i);
                if (questionItemView.isAnswered() && i != ignoredQuestionIndex) {
                    this.collapseQuestion(i);
                } else {
                    TextView answerSelected = questionItemView.findViewById(R.id.answer_selected);
                    answerSelected.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the option list of the view at questionPos and shows its summary line with a down
     * arrow drawn on the right.
     */
    public final void collapseQuestion(int questionPos) {
        LinearLayout answerListLayout = this.questionLayout.getChildAt(questionPos).findViewById(R.id.answer_list);
        answerListLayout.setVisibility(View.GONE);
        Drawable rightArrow = this.getResources().getDrawable(R.drawable.space_branotro_renew_evaluate_arrow_down);
        rightArrow.setBounds(0, 0, rightArrow.getMinimumWidth(), rightArrow.getMinimumWidth());
        TextView answerSelected = this.questionLayout.getChildAt(questionPos).findViewById(R.id.answer_selected);
        answerSelected.setCompoundDrawables(null, null, rightArrow, null);
        answerSelected.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the submit state from the checkboxes of the question at questionPos. If any is
     * checked, the bar goes to 100 and the button is enabled; otherwise the bar drops back one
     * step and the button is disabled. Example: 4 questions give a step of 25, so clearing the
     * last checked option sets 75.
     */
    public final void updateSubmitState(int questionPos) {
        LinearLayout answerListCurrent = this.questionLayout.getChildAt(questionPos).findViewById(R.id.answer_list);

        // j is declared outside the loop because it equals the option count only when no checkbox
        // was checked, which the test below reads.
        int j;
        for (j = 0; j < ((QuestionItem2) this.questionItems.get(questionPos)).getAnswerOptions().size(); j++) {
            CheckBox checkBox = answerListCurrent.getChildAt(j).findViewById(R.id.checkbox);
            if (checkBox.isChecked()) {
                this.progressBar.setProgress(100);
                this.priceButton.setClickable(true);
                this.priceButton.setOnClickListener(this);
                this.priceNowText.setBackground(this.getResources().getDrawable(R.drawable.space_branotro_submit_btn_enable_bg));
                break;
            }
        }

        // No option of this question is checked
        if (j >= ((QuestionItem2) this.questionItems.get(questionPos)).getAnswerOptions().size()) {
            this.progressBar.setProgress(100 - this.progressStep);

            this.priceButton.setClickable(false);
            this.priceNowText.setBackground(this.getResources().getDrawable(R.drawable.space_branotro_submit_btn_unable_bg));
        }

        for (int i = 0; i < this.questionItems.size(); i++) {
            if (i != questionPos) {
                this.collapseQuestion(i);
            }
        }

    }

    /**
     * Handles an answer at questionPos. If that view is the newest one and more questions remain,
     * the next view is appended, the others collapse, a scroll to the bottom is posted, and the
     * bar shows the answered count times the step. Example: with 3 questions and a step of 33,
     * answering question 0 adds question 1 and sets 33.
     */
    public final void onQuestionAnswered(int questionPos) {
        if (questionPos == this.questionLayout.getChildCount() - 1
                && questionPos < this.questionItems.size() - 1) {
            LogUtils.debug(TAG,
                    "questionNum = " + questionPos + "   mQuestionLayout.getChildCount() = "
                            + this.questionLayout.getChildCount() + "     mQuestionList.size()"
                            + this.questionItems.size());
            int index = questionPos + 1;
            EwRenewEvaluateQuestionItemView renewQuestionItemView = new EwRenewEvaluateQuestionItemView(this, index);
            renewQuestionItemView.bindQuestion((QuestionItem2) this.questionItems.get(index));
            renewQuestionItemView.setActivity(this);
            this.questionLayout.addView(renewQuestionItemView);
            this.collapseOtherQuestions(index);
            ScrollView scrollview = this.scrollView;
            // Posting runs the scroll in a later main-thread message, after the new view has been
            // added.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ScrollToBottomRunnable(scrollview));
            this.progressBar.setProgress((this.questionLayout.getChildCount() - 1) * this.progressStep);
        }

        // A single-choice last question collapses at once; a multiple-choice one stays open so
        // more options can be ticked.
        if (questionPos == this.questionItems.size() - 1 && !((QuestionItem2) this.questionItems.get(questionPos)).isMultiple()) {
            this.collapseQuestion(questionPos);
        }

        // The button is enabled only when views for all questions exist and the newest one reports
        // an answer.
        int lastIndex = this.questionLayout.getChildCount() - 1;
        if (this.questionLayout.getChildAt(lastIndex) instanceof EwRenewEvaluateQuestionItemView) {
            EwRenewEvaluateQuestionItemView currentQuestionItemView = (EwRenewEvaluateQuestionItemView) this.questionLayout.getChildAt(lastIndex);
            if (this.questionLayout.getChildCount() == this.questionItems.size() && currentQuestionItemView.isAnswered()) {
                this.progressBar.setProgress(100);
                this.priceButton.setClickable(true);
                this.priceButton.setOnClickListener(this);
                this.priceNowText.setBackground(this.getResources().getDrawable(R.drawable.space_branotro_submit_btn_enable_bg));
            }
        }
    }

    /**
     * Reopens questionPos: the others collapse as in collapseOtherQuestions, and its own summary
     * line is hidden.
     */
    public final void resetQuestion(int questionPos) {
        collapseOtherQuestions(questionPos);
        (this.questionLayout.getChildAt(questionPos).findViewById(
                R.id.answer_selected)).setVisibility(View.GONE);
    }

    /**
     * Closes the dialog and registers a login callback whose token-verified handler removes this
     * same listener.
     */
    public final void registerAccountListener() {
        this.progressDialogDismiss();
        this.accountListener = LoginHelper.getInstance().registerLoginCallback(self, false, new TokenVerifyListener() {
            @Override
            public void onTokenVerified(int code, boolean verified) {
                LoginHelper.getInstance().removeListener(
                        EwRenewEvaluateActivity.getAccountListener(EwRenewEvaluateActivity.this));
            }
        });
    }

    public final void onLoginSuccess() {
        // Logs out any signed-in user first, then opens the account login page with the source tag
        // warranty_page.
        this.progressDialogDismiss();
        if (LoginHelper.getInstance().isLogin()) {
            UserInfoManager.getInstance().logOut2(13);
        }
        LoginHelper.getInstance().jumpAccountLogin3(self, "warranty_page");
    }

    // Adds the common parameters and the request signature
    public final void addSignedParams(String path, HashMap params) {
        params.putAll(CommonNetParams.buildCommonParams());
        // RAM and storage sent with each request are always the values measured on the device, not
        // the server's.
        params.put("recoverChannelCode", this.channelCode);
        params.put("ram", String.valueOf(StorageUtils.getPhoneRamTotal2()));
        params.put("storage", String.valueOf(StorageUtils.getInternalStorageSize2()));
        // The signature is built from the full request address for path and the map as filled so
        // far, so it must stay after every other put.
        params.put("sign", Wave.getValueForPostRequest(this, "https://warranty.example".concat(path), params));
    }


    /**
     * Builds separate signed parameter maps for the phone-info and questionnaire endpoints and
     * zips the two responses into one result.
     */
    public final void loadData() {
        this.retrofitService = RetrofitClients.warrantyRetrofit.create(EwRetrofitService.class);
        HashMap<String, String> phoneInfoParam = new HashMap<>();
        HashMap<String, String> questionInfoParam = new HashMap<>();
        this.addSignedParams("/care/recover/phone/baseinfo", phoneInfoParam);
        this.addSignedParams("/care/recover/evaluate/template", questionInfoParam);

        Observable<PhoneSpecResponse> phoneObservable = this.retrofitService
                .requestEvaluatePhoneInfo(phoneInfoParam);
        Observable<QuestionnaireResponse> questionObservable = this.retrofitService
                .requestEvaluateQuestion(questionInfoParam);

        // zip emits once both responses arrive, and ResultCombiner merges the pair into one bean.
        // The work runs on the io scheduler and results arrive on the main thread, where the views
        // are changed.
        Disposable disposable =
                Observable.zip(phoneObservable.onErrorReturn(new PhoneInfoErrorHandler()),
                                questionObservable.onErrorReturn(new QuestionErrorHandler()),
                                new ResultCombiner()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ValueConsumer() {
                            @Override
                            public void accept(Object value) {
                                RecycleEvaluationBean bean = (RecycleEvaluationBean) value;
                                EwRenewEvaluateActivity.onEvaluateDataLoaded(
                                        EwRenewEvaluateActivity.this,
                                        bean);
                            }
                        }, new ValueConsumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable exception = (Throwable) value;
                                androidx.preference.c_2.d(new StringBuilder("loadData  Consumer exption:"), exception, TAG);
                                EwRenewEvaluateActivity.onLoadFailed(EwRenewEvaluateActivity.this);
                            }
                        });

        // Tracked so onDestroy can cancel it.
        this.disposables.add(disposable);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.get_price_button) {
            String loading = this.getResources().getString(R.string.space_branotro_one_key_get_loading);
            this.mProgressDialog = new ProgressBarDialog(this);
            this.mProgressDialog.show(loading);
            // With no questions there is nothing to submit, so the dialog just closes.
            if (this.questionItems == null || this.questionItems.isEmpty()) {
                this.progressDialogDismiss();
                return;
            } else {
                StringBuilder optionsBuilder = new StringBuilder();
                StringBuilder questionReportBuilder = new StringBuilder();
                this.selectedOptions = null;

                for (int i = 0; i < this.questionItems.size(); i++) {
                    for (int j = 0; j < ((QuestionItem2) this.questionItems.get(i)).getAnswerOptions().size(); j++) {
                        // Option j of question i is read from checkbox j in the answer list of
                        // child i, relying on the views and the data sharing one order.
                        LinearLayout answerListLayout = this.questionLayout.getChildAt(i).findViewById(R.id.answer_list);
                        CheckBox checkBox = answerListLayout.getChildAt(j).findViewById(R.id.checkbox);
                        if (checkBox.isChecked()) {
                            AnswerOption answerOption = (AnswerOption) ((QuestionItem2) this.questionItems.get(i)).getAnswerOptions().get(j);
                            optionsBuilder.append(answerOption.getAnswerKey());
                            optionsBuilder.append(",");
                            questionReportBuilder.append(((QuestionItem2) this.questionItems.get(i)).getQuestionKey());
                            questionReportBuilder.append(":");
                            questionReportBuilder.append(((QuestionItem2) this.questionItems.get(i)).getQuestionValue());
                            questionReportBuilder.append(",");
                            questionReportBuilder.append(answerOption.getAnswerKey());
                            questionReportBuilder.append(":");
                            questionReportBuilder.append(answerOption.getAnswerValue());
                            // Each checked option adds qKey:qValue,aKey:aValue; so a
                            // multiple-choice question gives one entry for each ticked option.
                            questionReportBuilder.append(";");
                        }
                    }
                }

                // Drops the trailing comma: keys a1 and b2 give a1,b2.
                this.selectedOptions = optionsBuilder.toString().substring(0, optionsBuilder.length() - 1);

                EventReporter.report(1, "content", questionReportBuilder.toString(),
                        "195|001|01|077");

                this.retrofitService = RetrofitClients.warrantyRetrofit.create(EwRetrofitService.class);
                HashMap<String, String> priceInfoParam = new HashMap<>();
                priceInfoParam.put("productId", this.productInfo.getProductId());
                priceInfoParam.put("templateId", this.questionTemplate.getTemplateId());
                priceInfoParam.put("select", this.selectedOptions);
                this.addSignedParams("/care/recover/price", priceInfoParam);
                // Asynchronous; the loading dialog stays up while the request runs, and
                // openResultPage closes it on success.
                this.retrofitService.requestEvaluatePrice(priceInfoParam).enqueue(new RenewEvaluatePriceCallback(this));
            }
        }
    }

    /**
     * Closes the loading dialog and passes the price and the channel name and code to the result
     * page. This page stays beneath it until onSubmitSuccess finishes it.
     */
    public final void openResultPage(BranotroEvaluatePriceBean.DataBean evaluatePriceBean) {
        this.progressDialogDismiss();
        Intent intent = new Intent(self, EwRenewEvaluateResultActivity.class);
        intent.putExtra("com.vivo.space.ikey.EVALUATE_PRICE_BEAN", evaluatePriceBean);
        intent.putExtra("com.vivo.space.ikey.RENEW_CHANNEL_NAME", this.channelName);
        intent.putExtra("com.vivo.space.ikey.RENEW_CHANNEL_CODE", this.channelCode);
        this.startActivity(intent);
    }
}
