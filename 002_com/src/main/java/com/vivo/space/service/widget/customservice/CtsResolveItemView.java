/*
 * Renders one chat list entry where the user rates a robot or AI answer as useful or not, and on
 * "not useful" picks a reason chip and may type free text before committing. All state lives on
 * the bound CtsResolveItem, so bind() can rebuild the icons, chips, text area and commit button of
 * a recycled view from the item alone. onFinishInflate() must run before bind(), because it looks
 * up every child view and creates the text-entry popup whose listener calls onSubmit(). Clicks on
 * the like icon, unlike icon and commit button update the item, notify its listener and report the
 * event. Like clicks and non-AI commits also post the feedback to the server through Retrofit, and
 * a login response there starts the login flow.
 */
package com.vivo.space.service.widget.customservice;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.NightModeHelper;
import androidx.core.content.ContextCompat;

import account2.LoginHelper;
import account2.TokenVerifyListener;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.service.R;
import com.vivo.space.service.apiservice.CtsNetService;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.jsonparser.customservice.CtsResolveItem;
import com.vivo.space.service.utils.CtsEndPeopleUtil;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import org.greenrobot.eventbus.EventBus;
import app.customservice.CtsItemListener;
import app.customservice.FeedbackDialogHolder;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import app.service.event.PositionEvent;
import app.exposure.ServiceReporter;
import app.lifecycle.ActivityStack;
import app.service2.MessageResponse;
import network.retrofit.RetrofitClients;
import app.screen.ScreenSizeUtil;
import ui.toast.ToastUtils;
import app.symbol.VectorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the popup's FeedbackListener so that text typed in the dialog comes back through
 * onSubmit and is stored on the bound item.
 */
public class CtsResolveItemView extends SpaceServiceItemView implements View.OnClickListener, ServiceEvaluationFeedbackDialogView.FeedbackListener {
    private SpaceImageView unlikeImage;
    private SpaceImageView likeImage;
    private TextView resolveText;
    private TextView resolveTextCount;
    private TextView askText;
    private TextView answerBadText;

    private TextView commitText;
    private TextView usefulCommitText;
    private EditText feedbackEditText;
    private View resolveView;
    private EvaluateFloatLayout multiSelectLayout;
    private LinearLayout feedBackLayout;
    private LinearLayout usefulFeedBackLayout;
    private SpaceLinearLayout feedbackLayout;
    private RelativeLayout feedbackEditLayout;
    private SpaceVButton commitButton;
    private SpaceConstraintLayout evaluationLayout;
    /**
     * Reason chips currently shown. updateEvaluationResult(1) rebuilds them, bind() selects one by
     * matching text and updateReasonViewStyles() restyles them after commit.
     */
    private ArrayList<TextView> reasonViews = new ArrayList<>();

    /**
     * Handle of the token-verify callback registered on a 601 response; the callback uses it to
     * remove itself once it fires.
     */
    private UnRegisterble unregisterable;
    private ServiceEvaluationFeedbackDialogView feedbackDialog;
    private FeedbackDialogHolder feedbackPopup;
    /**
     * Item currently bound, null until bind() receives a CtsResolveItem. onClick checks for null;
     * the other handlers read it directly.
     */
    private CtsResolveItem item2;
    /**
     * Constructor context, used for resources, colors and as the login host.
     */
    private Context context;


    public CtsResolveItemView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public CtsResolveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A zero color makes the row background transparent.
        setBackgroundColor(0);
    }

    @Override
    public final void bind(BaseItem item, int pos, boolean jump) {
        super.bind(item, pos, jump);

        // The hint color is set again on every bind so that a recycled view follows the current
        // night mode.
        feedbackEditText.setHintTextColor(
                getResources().getColor(NightModeHelper
                                .isNightMode(context) ? com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_cccccc,
                        null));
        if (item instanceof CtsResolveItem) {
            item2 = (CtsResolveItem) item;
            // Must run before the chip loop below, since for value 1 it rebuilds reasonViews from
            // the item's reason list.
            updateEvaluationResult(item2.getEvaluationValue());
            LogUtils.d("CtsResolveItemView", "getEvaluationValue" + item2.getEvaluationValue());
            String selection = item2.getRideoCheckString();
            LogUtils.d("CtsResolveItemView", "updateRideoCheckResult" + item2);

            // With no reason chosen, both the reason panel and the free-text area stay hidden.
            if (TextUtils.isEmpty(selection)) {
                feedbackLayout.setVisibility(View.GONE);
                feedbackEditLayout.setVisibility(View.GONE);
            } else {
                for (TextView tv : reasonViews) {
                    // A chip is selected only when its text equals the saved reason and the item's
                    // radio-check flag is set; every other chip is cleared.
                    if (tv.getText().equals(selection) && item2.isRideoCheck()) {
                        tv.setSelected(true);
                    } else {
                        tv.setSelected(false);
                    }
                }

                // The "other" reason opens the free-text area and restores any text already typed
                // for it.
                if (selection.equals(getResources().getString(R.string.space_service_welfare_other))) {
                    LogUtils.d("CtsResolveItemView",
                            "updateRideoCheckResult" + "  updateRideoCheckResult is other");
                    feedbackLayout.setVisibility(View.VISIBLE);
                    feedbackEditLayout.setVisibility(View.VISIBLE);
                    String selectTxt = item2.getFeedbackText();
                    if (!TextUtils.isEmpty(selectTxt)) {
                        resolveText.setText(selectTxt);
                        updateFeedbackCount(selectTxt);
                        updateSubmitState();
                    }
                } else {
                    item2.setRideoCheckString(selection);
                    feedbackLayout.setVisibility(View.GONE);
                    feedbackEditLayout.setVisibility(View.GONE);
                    updateSubmitState();
                }
            }

            // Runs for every branch above, so the text view and counter always show the item's
            // feedback text, including when it is empty.
            resolveText.setText(item2.getFeedbackText());
            updateFeedbackCount(item2.getFeedbackText());
            LogUtils.d("CtsResolveItemView", "getRideoCheckString" + item2.getRideoCheckString());
            LogUtils.d("CtsResolveItemView", "getFeedbackText" + item2.getFeedbackText());
            // Committed items show the thanks text and the read-only typed text, and hide the
            // commit button and the edit field.
            if (item2.isCommited()) {
                commitButton.setVisibility(View.GONE);
                commitText.setVisibility(View.VISIBLE);
                commitText.setTextColor(CtsSkinStyleUtil.getTitleColor(context));
                usefulCommitText.setTextColor(CtsSkinStyleUtil.getTitleColor(context));
                resolveText.setVisibility(View.VISIBLE);
                resolveTextCount.setVisibility(View.VISIBLE);
                feedbackEditText.setVisibility(View.GONE);
            } else {
                commitButton.setVisibility(View.VISIBLE);
                commitText.setVisibility(View.GONE);
                // Before commit, an empty text shows the tap-to-type field; otherwise the text
                // view shows the text, and tapping it reopens the dialog.
                if (TextUtils.isEmpty(item2.getFeedbackText())) {
                    resolveText.setVisibility(View.GONE);
                    resolveTextCount.setVisibility(View.GONE);
                    feedbackEditText.setVisibility(View.VISIBLE);
                } else {
                    resolveText.setVisibility(View.VISIBLE);
                    resolveTextCount.setVisibility(View.VISIBLE);
                    feedbackEditText.setVisibility(View.GONE);
                }
            }

            // Given the visibilities set just above, the edit field is visible only while the text
            // is empty, so the button is dimmed exactly when no reason is selected.
            if ((!item2.isSelceted())
                    && !(feedbackEditText.getVisibility() == View.VISIBLE
                    && !TextUtils.isEmpty(item2.getFeedbackText()))) {
                commitButton.setButtonColor(CtsSkinStyleUtil.getSecondaryTextColor(context));
            } else {
                commitButton.setButtonColor(CtsSkinStyleUtil.getTitleColor(context));
            }

            // AI answers use their own question, answer and thanks strings.
            if (item2.isFromAiLlm()) {

                this.askText.setText(context.getResources()
                        .getString(R.string.space_service_cts_ai_resolve_title));
                this.answerBadText.setText(context.getResources()
                        .getString(R.string.space_service_cts_ai_resolve_answer));
                this.commitText.setText(context.getResources()
                        .getString(R.string.space_service_cts_ai_resolve_feedback));
                // The exposure flag is stored on the item, so the consult report is sent once per
                // item however often it is rebound.
                if (!item2.isExposured()) {
                    item2.setIsExposured(true);
                    ServiceReporter.getInstance().reportConsultForAI(item2.getQuestion(), item2.getQuestionID());
                }
            } else {
                this.askText.setText(context.getResources()
                        .getString(R.string.space_service_ctservice_feedback_text_tips));
                this.answerBadText.setText(context.getResources()
                        .getString(R.string.space_service_ctservice_robot_relate_answer_bad));
                this.commitText.setText(context.getResources()
                        .getString(R.string.space_service_ctservice_feedback_thank_feedback_tip));
            }
            updateButtonWidth();

        } else {
            LogUtils.d("CtsResolveItemView", " !item instanceof CtsResolveItem");
        }
    }

    // Restores the reason styles and the commit button / commit text state of the bound item
    private void updateSubmitState() {
        // Chips get their final styles only after commit; before that, only their selected state
        // marks the chosen reason.
        if (item2.isCommited()) {
            updateReasonViewStyles();
        }
        // The submit flag decides between the commit button and the thanks text.
        if (item2.isSubmit()) {
            commitButton.setVisibility(View.GONE);
            commitText.setVisibility(View.VISIBLE);
        } else {
            commitButton.setVisibility(View.VISIBLE);
            commitText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSubmit(String content) {
        // resolveText is null until inflation is done, and in that case only the popup is closed.
        if (resolveText != null) {
            LogUtils.d("CtsResolveItemView", "confirmCallBack  " + content);
            resolveText.setText(content);
            updateFeedbackCount(content);
            item2.setFeedbackText(content);
            // Clearing the text brings back the edit field and dims the commit button; any text
            // shows the read-only text view and the full button color.
            if (TextUtils.isEmpty(content)) {
                feedbackEditText.setVisibility(VISIBLE);
                resolveText.setVisibility(GONE);
                resolveTextCount.setVisibility(GONE);
                commitButton.setButtonColor(CtsSkinStyleUtil.getSecondaryTextColor(context));
            } else {
                feedbackEditText.setVisibility(GONE);
                resolveText.setVisibility(VISIBLE);
                resolveTextCount.setVisibility(VISIBLE);
                commitButton.setButtonColor(CtsSkinStyleUtil.getTitleColor(context));
            }
        }
        // The popup is closed whatever text arrived.
        if (feedbackPopup != null && feedbackPopup.isShowing()) {
            feedbackPopup.dismiss();
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        resolveView = findViewById(R.id.space_resolve);
        askText = findViewById(R.id.ask);
        answerBadText = findViewById(R.id.answer_bad);
        likeImage = findViewById(R.id.image_rebot_eva_like);
        unlikeImage = findViewById(R.id.image_rebot_eva_unlike);

        // Both rating icons are sized to the same dp28 square.
        final int size = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp28);
        VectorUtils.setViewAutoSize(likeImage, size, size, 4);
        VectorUtils.setViewAutoSize(unlikeImage, size, size, 4);
        commitText = findViewById(R.id.commit_text);
        usefulCommitText = findViewById(R.id.useful_commit_text);
        evaluationLayout = findViewById(R.id.layout_rebot_eva);
        multiSelectLayout = findViewById(R.id.multiple_select);
        feedBackLayout = findViewById(R.id.feed_back_layout);
        usefulFeedBackLayout = findViewById(R.id.useful_feed_back_layout);
        feedbackLayout = findViewById(R.id.feedback);
        feedbackEditLayout = findViewById(R.id.feedback_edittext_layout);
        resolveText = findViewById(R.id.resolve_text);
        resolveTextCount = findViewById(R.id.resolve_text_count);
        // Below font level 3 the typed text is limited to six lines.
        if (FontSizeUtil.getPageFontLevel(getContext()) < 3) {
            resolveText.setMaxLines(6);
        }
        feedbackEditText = findViewById(R.id.feedback_edittext);
        // The field takes no focus, so no keyboard opens in the list row; a tap opens the popup
        // through onClickFeedbackLayout instead.
        feedbackEditText.setFocusable(false);
        feedbackEditText.setHintTextColor(
                getResources().getColor(NightModeHelper
                                .isNightMode(context) ? com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_cccccc,
                        null));
        feedbackEditText.setOnClickListener(this::onClickFeedbackLayout);
        // Starts with no chips; they are added by updateEvaluationResult.
        reasonViews.clear();

        commitButton = findViewById(R.id.commit_button);
        commitButton.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        unlikeImage.setOnClickListener(this);
        // Inflated with this view as parent for layout parameters but not attached; the
        // FeedbackDialogHolder shows it.
        feedbackDialog = (ServiceEvaluationFeedbackDialogView) LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_evaluation_dialog, this , false);
        feedbackDialog.showTipText();
        feedbackPopup = new FeedbackDialogHolder(context, feedbackDialog);
        feedbackDialog.setFeedbackListener(this);
        // Closing the dialog without text dims the commit button again.
        feedbackDialog.setDismissListener(() -> {
            if (feedbackPopup != null && feedbackPopup.isShowing()) {
                feedbackPopup.dismiss();
                if (TextUtils.isEmpty(item2.getFeedbackText())) {
                    commitButton.setButtonColor(CtsSkinStyleUtil.getSecondaryTextColor(context));
                }
            }
        });

        // Tapping the shown text reopens the dialog for editing, the same as tapping the edit
        // field.
        resolveText.setOnClickListener(this::onClickFeedbackLayout);
        commitText.setTextColor(CtsSkinStyleUtil.getTitleColor(context));
        usefulCommitText.setTextColor(CtsSkinStyleUtil.getTitleColor(context));
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup resets its content view on configuration changes, for example a rotation.
        if (feedbackPopup != null) {
            feedbackPopup.resetFeedbackView();
        }
        // The screen type can differ after a configuration change, so the button width is
        // recalculated.
        updateButtonWidth();
    }

    private void updateButtonWidth() {
        // Screen type 0 gives a full-width button; any other type gives a fixed dp168 width. The
        // width is written into the button's existing layout params.
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        if (commitButton != null) {
            if (screenType == 0) {
                commitButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                commitButton.getLayoutParams().width =
                        context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp168);
            }
        }
    }

    /**
     * Runs after commit: the chip whose text equals the saved reason gets the accent background (a
     * dark card in night mode) and white text, and the rest get the plain card and dimmed text.
     */
    private void updateReasonViewStyles() {
        if (reasonViews.isEmpty()) {
            return;
        }
        TextView tv;
        for (int i = 0; i < reasonViews.size(); i++) {
            tv = reasonViews.get(i);
            if (tv.getText().toString().equals(item2.getRideoCheckString())) {
                tv.setBackground(ContextCompat.getDrawable(getContext(),
                        LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg : com.vivo.space.service.R.drawable.space_service_cts_skin_style));
                tv.setTextColor(ContextCompat.getColor(context, com.vivo.space.lib.R.color.white));
            } else {
                tv.setBackground(ContextCompat.getDrawable(getContext(),
                        LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg : com.vivo.space.lib.R.drawable.space_lib_card_f8f8f8_12_bg));
                tv.setTextColor(
                        ContextCompat.getColor(context, R.color.space_service_color_4d333333));
            }
        }
    }

    private void onClickFeedbackLayout(View v) {
        // A committed item keeps its text read-only, so the dialog does not open.
        if (item2.isCommited()) {
            return;
        }
        if (feedbackPopup != null && !feedbackPopup.isShowing()) {
            // Loads the current text into the dialog before showing it, so edits continue from
            // what was saved.
            feedbackDialog.setContent(item2.getFeedbackText());
            feedbackPopup.show();
        }
    }

    @Override
    public final void onClick(View v) {
        // No item is bound before bind(), and the click is then ignored.
        if (item2 == null) {
            return;
        }
        // Option "1" is sent for a like; a non-AI commit sends "2".
        String option = "1";
        int viewId = v.getId();
        LogUtils.e("CtsResolveItemView", "ItemClickListener = " + item2.getGetItemClickListener());
        if (viewId == R.id.image_rebot_eva_like) {
            // Evaluation value 2 means useful and 1 means not useful. The cookie value 2 tells the
            // listener which rating was chosen.
            item2.setEvaluationValue(2);
            if (item2.getGetItemClickListener() != null) {
                item2.setCookies(2);
                item2.getGetItemClickListener()
                        .onBindView(resolveView, item2);
            }
            updateEvaluationResult(2);
            if (item2.isFromAiLlm()) {
                ServiceReporter.getInstance().reportFeedback(item2.getQuestion(), "0", "", "", item2.getQuestionID());
            } else {
                String content = getResources().getString(R.string.space_service_ctservice_feedback_text_deal);
                ServiceReporter.getInstance().reportQuestionClick(item2.getQuestion(), content, item2.getTriggerType());
            }
        } else if (viewId == R.id.image_rebot_eva_unlike) {
            item2.setEvaluationValue(1);
            CtsItemListener listener = item2.getGetItemClickListener();
            // History items do not trigger action 9, which passes the human-agent tip text (AI or
            // robot wording) to the listener.
            if (null != listener && !item2.isHistroy()) {
                listener.onItemAction(9, context.getString(item2.isFromAiLlm() ? R.string.space_service_cts_ai_people_tip : R.string.space_service_ctservice_quick_func_people_tip), item2.isShopQuestion(), item2);
            }
            if (item2.isFromAiLlm()) {
                ServiceReporter.getInstance().reportFeedback(item2.getQuestion(), "1", "", "", item2.getQuestionID());
            } else {
                String content = getResources().getString(R.string.space_service_ctservice_feedback_text_undeal);
                ServiceReporter.getInstance().reportQuestionClick(item2.getQuestion(), content, item2.getTriggerType());
            }
            // Hides the like icon and locks the unlike icon at once, so a second rating cannot be
            // given even if no reasons follow.
            likeImage.setVisibility(View.GONE);
            unlikeImage.setClickable(false);
            unlikeImage.setSelected(true);
            // Without a feedback config, no reason list is stored and no chips are shown.
            if (CtsConfig.INSTANCE.config.getFeedbackConfig() == null) {
                return;
            }
            ArrayList<String> list = CtsConfig.INSTANCE.config.getFeedbackConfig().getReasonList();
            // AI answers use the local string array of reasons instead of the configured list.
            if(item2.isFromAiLlm()){
                String[] ai_reasons = getResources().getStringArray(R.array.space_service_ai_llm_out_reasons);
                list = new ArrayList<>(Arrays.asList(ai_reasons));
            }
            // Stored on the item so that bind() can rebuild the same chips after the view is
            // recycled.
            item2.setKnowledgeConfigVos(list);
            updateEvaluationResult(1);
            // An unlike sends no request; the request goes out only when a reason is committed.
            return;
        } else if (viewId == R.id.commit_button) {
            // Commit needs a chosen reason, and the "other" reason also needs non-empty typed
            // text; otherwise the tap does nothing.
            if (!item2.isSelceted()) {
                return;
            } else if (item2.getRideoCheckString().equals(getResources().getString(R.string.space_service_welfare_other))
                    && (item2.getFeedbackText() == null || item2.getFeedbackText().isEmpty())) {
                return;
            }
            // Setting the submit and committed flags before the request makes the thanks state
            // survive a rebind whatever the server answers.
            item2.setEvaluationValue(1);
            commitButton.setVisibility(View.GONE);
            commitText.setVisibility(View.VISIBLE);
            item2.setSubmit(true);
            item2.setCommited(true);
            updateReasonViewStyles();
            if (item2.getGetItemClickListener() != null) {
                item2.setCookies(1);
                item2.getGetItemClickListener()
                        .onBindView(resolveView, item2);
            }
            // AI feedback is only reported and returns before the server request below.
            if (item2.isFromAiLlm()) {
                ServiceReporter.getInstance().reportFeedback(item2.getQuestion(), "1", item2.getRideoCheckString(), item2.getFeedbackText(), item2.getQuestionID());
                return;
            }
            ServiceReporter.getInstance().reportAnswerUnUseful(item2.getFeedbackText(), item2.getQuestion(), item2.getRideoCheckString(), item2.getTriggerType());
            option = "2";
        }
        HashMap<String, String> map = new HashMap<>();
        // When the config is not initialized, "paradise" is sent as the app code.
        map.put("appCode", CtsConfig.INSTANCE.isConfigInit()
                ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
        map.put("questionCode", item2.getSubmitQuestion());
        map.put("answerCode", item2.getSubmitAnswer());
        map.put("option", option);
        map.put("faqId", item2.getQuestionID());
        map.put("answerPlaintext", item2.getAnswerPlainText());
        String reason;
        // For the "other" reason the typed text is sent as the reason; otherwise the chip text is
        // sent.
        if (getResources().getString(R.string.space_service_welfare_other).equals(item2.getRideoCheckString())) {
            reason = item2.getFeedbackText();
            item2.setFeedbackText(reason);
        } else {
            reason = item2.getRideoCheckString();
        }
        map.put("reason", reason);
        // Sends an empty string when the build property is missing.
        map.put("systemVersion", SystemInfoUtils.getSystemProperty("ro.build.version.bbk", ""));
        // The request runs asynchronously, and the callback below runs later on the Retrofit
        // callback thread.
        RetrofitClients.custRetrofit.create(CtsNetService.class).reqCtsFeedBack(map).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                MessageResponse commitResponse = response.body();
                // A response without a body is ignored.
                if (commitResponse == null) {
                    return;
                }
                // Responses to a like are not acted on; only commit responses change the view or
                // start a login.
                if (viewId == R.id.image_rebot_eva_like) {
                    return;
                }
                // 600: login required, 601: the account token has to be verified again
                if (commitResponse.getCode() == 600 || commitResponse.getCode() == 601) {
                    if (commitResponse.getCode() == 600) {
                        LoginHelper.getInstance().runWithoutTag(context, context, "");
                    } else if (commitResponse.getCode() == 601) {
                        // Uses the host context when it is an Activity, otherwise the top activity
                        // on the stack.
                        Activity activity =
                                (context instanceof Activity ?
                                        (Activity) context :
                                        ActivityStack.getInstance().getTopActivity());
                        // The callback removes its own registration once the token check finishes,
                        // whatever the result.
                        unregisterable = LoginHelper.getInstance().registerLoginCallback(activity, false, new TokenVerifyListener() {
                            @Override
                            public void onTokenVerified(int result, boolean success) {
                                LoginHelper.getInstance().removeListener(unregisterable);
                            }
                        });
                    }
                    // An active human-agent session is ended before the login flow continues.
                    if (CtsMessageManager.getInstance().isInService()) {
                        CtsEndPeopleUtil.endManualService(null, true);
                    }
                    // Posts the response code on the EventBus so subscribers can react to the
                    // login requirement.
                    PositionEvent event = new PositionEvent();
                    event.setPosition(commitResponse.getCode());
                    EventBus.getDefault().post(event);

                } else {
                    // Code 0 confirms the thanks state; 20008 shows the commit-failed string; any
                    // other code shows the server's message.
                    if (commitResponse.getCode() == 0) {
                        commitButton.setVisibility(View.GONE);
                        commitText.setVisibility(View.VISIBLE);
                    } else if (commitResponse.getCode() == 20008) {
                        ToastUtils.makeToastFromResource(getContext(),
                                R.string.space_service_ctservice_feedback_commit_failed,
                                0).show();
                    } else {
                        Toast.makeText(getContext(), commitResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Value 2 locks the like icon and shows the useful panel. Value 1 locks the unlike icon and,
     * when a config and a non-empty reason list exist, shows the reason chips. Any other value,
     * such as 0, shows both icons as clickable and hides both panels.
     */
    private void updateEvaluationResult(int evalu) {
        LogUtils.d("CtsResolveItemView", "updateEvaluationResult: " + item2);
        evaluationLayout.setVisibility(View.VISIBLE);
        if (evalu == 2) {

            unlikeImage.setVisibility(View.GONE);
            likeImage.setVisibility(View.VISIBLE);
            likeImage.setClickable(false);
            likeImage.setSelected(true);
            feedBackLayout.setVisibility(View.GONE);
            usefulFeedBackLayout.setVisibility(View.VISIBLE);
        } else if (evalu == 1) {
            likeImage.setVisibility(View.GONE);
            unlikeImage.setVisibility(View.VISIBLE);
            unlikeImage.setClickable(false);
            unlikeImage.setSelected(true);
            usefulFeedBackLayout.setVisibility(View.GONE);
            // The unlike icon is already locked here, so an item without config or reasons still
            // shows its rating.
            if (CtsConfig.INSTANCE.config.getFeedbackConfig() == null) {
                return;
            }
            if (ArouterLogger.isListEmpty(item2.getKnowledgeConfigVos())) {
                return;
            }
            feedBackLayout.setVisibility(View.VISIBLE);
            ArrayList<String> list = item2.getKnowledgeConfigVos();
            if (ArouterLogger.isListEmpty(list)) {
                return;
            }

            // The chip list and the layout are cleared first, so a rebind does not add the chips
            // twice.
            reasonViews.clear();
            multiSelectLayout.removeAllViews();
            multiSelectLayout.resetHorizontalSpacing();
            multiSelectLayout.resetVerticalSpacing();
            for (int i = 0; i < list.size(); i++) {
                String content = list.get(i);
                // Empty entries are skipped, so the chip count can be lower than the list size;
                // for example, ["A", "", "B"] gives two chips.
                if (TextUtils.isEmpty(list.get(i))) {
                    continue;
                }
                ComCompleteTextView tv =
                        (ComCompleteTextView) LayoutInflater.from(getContext())
                                .inflate(R.layout.space_service_custom_service_resolve_item, multiSelectLayout,
                                        false);
                // Holds a drawable resource id, not a color: the dark selector in night mode,
                // otherwise the light one.
                int borderColor = LibExtendHelper.isContextNightMode(getContext())
                                ? com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_questions_dark
                                : com.vivo.space.service.R.drawable.space_service_ctservice_quescategory_selector;
                tv.setBorderColor(borderColor);
                tv.setVisibility(View.VISIBLE);
                tv.setText(content);
                // The click listener gets this view, the chip and its text, and reads the view's
                // state through the static accessors below.
                tv.setOnClickListener(new ResolveItemClickListener(this, tv, content));
                multiSelectLayout.addView(tv);
                reasonViews.add(tv);
            }
        } else {
            unlikeImage.setVisibility(View.VISIBLE);
            likeImage.setVisibility(View.VISIBLE);
            unlikeImage.setClickable(true);
            unlikeImage.setSelected(false);
            likeImage.setClickable(true);
            likeImage.setSelected(false);
            feedBackLayout.setVisibility(View.GONE);
            usefulFeedBackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the UTF-16 length against a 300 limit: "hello" gives "5/300", and null or empty text
     * gives "0/300".
     */
    private void updateFeedbackCount(String content) {
        int count = 0;
        if (!TextUtils.isEmpty(content)) {
            count = content.length();
        }
        if (resolveTextCount != null) {
            resolveTextCount.setText(count + "/300");
        }
    }

    // Read by the reason options' click listener.
    static CtsResolveItem getItem(CtsResolveItemView view) {
        return view.item2;
    }

    /**
     * These accessors return the fields themselves to the chip click listener; the view fields
     * stay null until onFinishInflate has run.
     */
    static ArrayList<TextView> getReasonViews(CtsResolveItemView view) {
        return view.reasonViews;
    }

    static SpaceLinearLayout getFeedbackLayout(CtsResolveItemView view) {
        return view.feedbackLayout;
    }

    static RelativeLayout getFeedbackEditLayout(CtsResolveItemView view) {
        return view.feedbackEditLayout;
    }

    static Context getHostContext(CtsResolveItemView view) {
        return view.context;
    }

    static SpaceVButton getCommitButton(CtsResolveItemView view) {
        return view.commitButton;
    }

    static ServiceEvaluationFeedbackDialogView getFeedbackDialog(CtsResolveItemView view) {
        return view.feedbackDialog;
    }

    static FeedbackDialogHolder getFeedbackPopup(CtsResolveItemView view) {
        return view.feedbackPopup;
    }
}
