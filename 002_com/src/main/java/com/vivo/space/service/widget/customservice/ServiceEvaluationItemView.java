/*
 * Renders one customer-service chat card from a PeopleEvalItem, in one of two modes chosen by the
 * item's view type. Type 1016 is a servicing header showing the agent, a tier-based background and
 * a tip. Types 1006 and 1041 are a star-rating evaluation card. bind lays out the card from the
 * state saved on the item; onRatingChanged builds reason chips through bindReasons and
 * addFeedbackViews; chip taps come back through onSelectReason and toggleDealStatus; onClick
 * submits the rating over Retrofit, with type 1041 using the robot endpoint. Stars, chosen
 * reasons, deal status and commit status (0 open, 1 committed, 2 overtime) live on the item, so a
 * rebound view restores them, while satisfaction and satisfied mirror the latest rating in this
 * view. onFinishInflate must run before bind, because it looks up every child view the other
 * methods use.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.roundview.CircleImageView;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.service.R;
import com.vivo.space.service.apiservice.CtsNetService;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.customservice.CtsUserRoleHelper;
import com.vivo.space.service.jsonparser.customservice.CtsRelativeQuestionItem;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.PeopleEvalItem;
import com.vivo.space.service.jsonparser.data.serverbean.UserRoleBean;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServiceImageUtils;
import com.vivo.space.service.utils.ServicePreferences;
import com.vivo.space.service.view.FeedBackQuestionItemView;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import androidx.collection.e_2;
import org.greenrobot.eventbus.EventBus;
import app.dialog.DismissListener;
import app.display.FontSizeUtil;
import app.service.event.PeopleEvalItemHolder;
import app.exposure.ServiceReporter;
import app.customservice.FeedbackDialogHolder;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import mainthread.MainScheduler;
import network.retrofit.RetrofitClients;
import app.obveto.NetRequestUtils;
import app.service2.ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig;
import app.service2.StringResponse;
import io.reactivex.schedulers.Schedulers;
import app.stats.VivoDataReportUtils;
import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;
import app.threading.MainThreadHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, rating and feedback-dialog listener, so the commit, rating and
 * feedback-text flows all read and write the same fields below.
 */
public class ServiceEvaluationItemView extends SpaceServiceItemView
        implements View.OnClickListener, RatingBar.OnRatingBarChangeListener,
        ServiceEvaluationFeedbackDialogView.FeedbackListener {
    private static final String TAG = "ServiceEvaluationItemView";
    /**
     * Kept from the constructor and used for resource lookups and for creating chip views, so
     * chips and dialogs share the inflating context.
     */
    private Context context;

    /**
     * Star descriptions indexed by satisfaction minus one. Every read first checks that the value
     * lies in 1 to 5, so a rating of 0 yields an empty string instead of reading outside the
     * array.
     */
    private String[] starContents;
    /**
     * Null until bind receives a PeopleEvalItem. The click, rating and chip callbacks dereference
     * it, so they rely on bind having run with such an item first.
     */
    private PeopleEvalItem peopleEvalItem;
    /**
     * Wraps feedbackDialogView. Both are created once in onFinishInflate and reused each time the
     * feedback editor is opened.
     */
    private FeedbackDialogHolder feedbackDialogHolder;
    private ServiceEvaluationFeedbackDialogView feedbackDialogView;

    private RelativeLayout customerServiceBeginLayout;
    private RelativeLayout customerServiceEndLayout;
    private SpaceRelativeLayout rankLayout;
    private TextView waitUserRole;
    private TextView rankText;
    private CircleImageView headImage;
    private LinearLayout feedbackContainer;
    private EvaluateFloatLayout multipleSelectLayout;
    private EvaluateFloatLayout singleSelectLayout;
    private View divideLineView;
    private TextView dealQuestion;
    private TextView commitText;
    private SpaceRelativeLayout mainContent;
    private CircleImageView evalHeadImage;
    private TextView evalTipText;
    private RatingBar ratingBar;
    private TextView ratingDesText;
    private TextView multipleSelectQuestion;
    private SpaceVButton commitButton;
    private TextView suggestionFeedbackText;
    private TextView feedbackText;
    private RelativeLayout feedbackLayout;
    /**
     * Deal and undeal chips are created once in onFinishInflate and reused across binds. Their
     * selected flags are what onClick reads to build isResloved, and lockFeedbackItems greys the
     * one that was not chosen.
     */
    private FeedBackQuestionItemView undealItemView;
    private FeedBackQuestionItemView dealItemView;
    /**
     * Star count read back from the rating bar in onRatingChanged, 0 until a rating is made.
     * onClick sends this value as the score, not the stars stored on the item.
     */
    private int satisfaction = 0;
    /**
     * True only for 4 or 5 stars. It decides whether the item's satisfy list or its unsatisfy list
     * is read and written by onSelectReason, setReasonSelected, addFeedbackViews and onClick.
     */
    private boolean satisfied = false;
    private View divide;
    private View divideLine;
    /**
     * Handle given by the owner through the setter. This class only stores it and hands it back.
     */
    private UnRegisterble unRegisterable;

    private ImageView exclusiveHeadImage;
    private SpaceRelativeLayout exclusiveHeadLayout;
    private SpaceTextView peopleIdentify;

    private CtsCardTagContainer cardTagContainer;

    public ServiceEvaluationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Loads the star descriptions once, so bind and onClick can map a rating of 1 to 5 to its text
     * without further resource lookups.
     */
    public ServiceEvaluationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(Color.TRANSPARENT);
        Resources res = context.getResources();

        ArrayList<String> peopleList = new ArrayList<String>();
        peopleList.addAll(Arrays.asList(res.getStringArray(R.array.space_service_ctservice_people_name)));
        starContents = res.getStringArray(R.array.space_service_cts_eval_star_content);

    }

    @Override
    public void bind(BaseItem baseItem, int position, boolean lastVisited) {
        // Colours are reset on every bind, before the item type is checked, so even a
        // non-PeopleEvalItem leaves the card matching the current night mode. Any other item type
        // then returns right after this block.
        super.bind(baseItem, position, lastVisited);
        mainContent.setBlurRadius(LibExtendHelper.isContextNightMode(context)
                ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg
                : com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
        // The three dividers share one colour choice driven by the e_2.c(context) check.
        divideLine.setBackgroundResource(e_2.c(context)
                ? com.vivo.space.lib.R.color.color_ffb2b2b2
                : com.vivo.space.lib.R.color.color_f2f2f2);
        divide.setBackgroundResource(e_2.c(context)
                ? com.vivo.space.lib.R.color.color_ffb2b2b2
                : com.vivo.space.lib.R.color.color_f2f2f2);
        divideLineView.setBackgroundResource(e_2.c(context)
                ? com.vivo.space.lib.R.color.color_ffb2b2b2
                : com.vivo.space.lib.R.color.color_f2f2f2);
        // The typed feedback text goes back to black on each bind. The committed branch and
        // applyDisabledItemStyle may recolour it afterwards.
        feedbackText.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.black));

        if (baseItem == null || !(baseItem instanceof PeopleEvalItem)) {
            return;
        }

        peopleEvalItem = (PeopleEvalItem) baseItem;
        // Only the servicing header is sized to the image width here; the evaluation layout keeps
        // its own width.
        int imgWidth = ServiceImageUtils.getImageWidth(context);
        customerServiceBeginLayout.getLayoutParams().width = imgWidth;
        ViewGroup.LayoutParams params = mainContent.getLayoutParams();

        // Type 1016 shows the servicing header. Further down, setRatingVisibility(false) hides
        // every rating part for it.
        if (peopleEvalItem.getItemViewType() == 1016) {
            customerServiceBeginLayout.setVisibility(VISIBLE);
            customerServiceEndLayout.setVisibility(GONE);

            // background of the servicing card depends on the user's level and night mode
            LogUtils.error("CtsSkinStyleUtil", "getUserServicingBgDrawable ===========> isDiamondAbove is:"
                    + CtsUserRoleHelper.getInstance().isGoldCustomer() + ", isGoldAbove is: "
                    + CtsUserRoleHelper.getInstance().isGoldAbove() + ", isHighModel is:"
                    + CtsUserRoleHelper.getInstance().isHighModel());
            boolean nightMode = LibExtendHelper.isNightMode(context.getResources().getConfiguration());
            int servicingBgRes;
            // Background tier: a gold customer gets the diamond drawable, and a user who is
            // neither high-model nor gold-above gets the ordinary one. Every other case, such as a
            // high-model user below gold, gets the gold drawable. Each tier has a dark variant
            // picked by night mode.
            if (CtsUserRoleHelper.getInstance().isGoldCustomer()) {
                servicingBgRes = nightMode
                        ? R.drawable.space_service_custom_people_atmosphere_diamond_bg_dark
                        : R.drawable.space_service_custom_people_atmosphere_diamond_bg;
            } else if (!CtsUserRoleHelper.getInstance().isHighModel()
                    && !CtsUserRoleHelper.getInstance().isGoldAbove()) {
                servicingBgRes = nightMode
                        ? R.drawable.space_service_custom_people_atmosphere_ordinary_bg_dark
                        : R.drawable.space_service_custom_people_atmosphere_ordinary_bg;
            } else {
                servicingBgRes = nightMode
                        ? R.drawable.space_service_custom_people_atmosphere_gold_bg_dark
                        : R.drawable.space_service_custom_people_atmosphere_gold_bg;
            }
            rankLayout.setBackground(context.getResources().getDrawable(servicingBgRes, null));

            // The exclusive-skill preference swaps the local avatar for one loaded from the item's
            // head image URL. The identify icon shows while it loads and the exclusive head
            // drawable shows if the load fails. headImage becomes INVISIBLE rather than GONE, so
            // it still takes up its space.
            boolean exclusiveTag = ServicePreferences.getInstance().getBoolean(
                    "com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false);
            LogUtils.error("ServiceEvaluationItemView", "headImgUrl ==========>:" + peopleEvalItem.getServiceHeadImage());
            if (exclusiveTag) {
                headImage.setVisibility(INVISIBLE);
                exclusiveHeadLayout.setVisibility(VISIBLE);

                DownloadOption option = new DownloadOption();
                option.setLoadingImage(CtsSkinStyleUtil.getIdentifyIconRes());
                option.setFailImage(R.drawable.space_service_ctservice_people_exclusive_head);
                NetImageLoader.displayWithRequest(
                        context,
                        peopleEvalItem.getServiceHeadImage(),
                        exclusiveHeadImage,
                        option,
                        null
                );
            } else {
                headImage.setVisibility(VISIBLE);
                exclusiveHeadLayout.setVisibility(GONE);

                headImage.setBorderColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_ffffff, null));
                headImage.showBorder();
                headImage.setImageResource(
                        ServiceCommonUtil
                                .getPeopleIcon(peopleEvalItem.getServicePeopleIndex())
                );
            }

            // The identify badge appears only when the skin util returns a drawable; its text
            // comes from the same util.
            Drawable identifyDrawable = CtsSkinStyleUtil.getIdentifyDrawable(context);
            if (identifyDrawable != null) {
                peopleIdentify.setVisibility(VISIBLE);
                peopleIdentify.setBackground(identifyDrawable);
                peopleIdentify.setText(CtsSkinStyleUtil.getIdentifyTips());
            } else {
                peopleIdentify.setVisibility(GONE);
            }

            waitUserRole.setTextColor(CtsSkinStyleUtil.getIdentifyBgColor(getContext()));
            rankText.setTextColor(CtsSkinStyleUtil.getIdentifyBgColor(getContext()));

            // servicing tips: exclusive service, vip with saved waiting time, or the ordinary tip
            Context tipsContext = getContext();
            String saveTime = peopleEvalItem.getSaveTime();
            boolean exclusive = ServicePreferences.getInstance().getBoolean(
                    "com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false);
            CtsConfig tipsConfig = CtsConfig.INSTANCE;
            boolean vip = tipsConfig.isConfigInit() && CtsUserRoleHelper.getInstance().isTopCustomer();
            LogUtils.error("CtsSkinStyleUtil", "getServicingTips ===========> isExclusive is :" + exclusive
                    + ", isVip is:" + vip + ", isDiamondAbove is:" + CtsUserRoleHelper.getInstance().isGoldCustomer()
                    + ", isGoldAbove is: " + CtsUserRoleHelper.getInstance().isGoldAbove()
                    + ", isHighModel is:" + CtsUserRoleHelper.getInstance().isHighModel());
            String servicingTips;
            if (exclusive) {
                servicingTips = tipsContext.getResources()
                        .getString(R.string.space_service_ctservice_people_connected_advance_tip);
            } else if (vip) {
                // saveTime is read as minutes. Traces: null, "0" or unparsable text fall back to
                // the advance tip, and "12" is above 10, so it also gets that tip. "2.5" is
                // formatted with "#.#" and HALF_UP as "2.5" minutes, and "4" prints as "4" because
                // the pattern drops a zero decimal. "0.5" is not above 1.5, so it becomes
                // (int)(0.5*60) = 30 seconds.
                try {
                    if (saveTime != null && Float.parseFloat(saveTime) != 0.0f) {
                        float minutes = Float.parseFloat(saveTime);
                        DecimalFormat format = new DecimalFormat("#.#");
                        format.setRoundingMode(RoundingMode.HALF_UP);
                        if (minutes > 10.0f) {
                            servicingTips = tipsContext.getResources()
                                    .getString(R.string.space_service_ctservice_people_connected_advance_tip);
                        } else if (minutes > 1.5f) {
                            servicingTips = tipsContext.getResources()
                                    .getString(R.string.space_service_ctservice_people_connected_save_time_min,
                                            format.format(minutes));
                        } else {
                            servicingTips = tipsContext.getResources()
                                    .getString(R.string.space_service_ctservice_people_connected_save_time_second,
                                            Integer.valueOf((int) (minutes * 60)));
                        }
                    } else {
                        servicingTips = tipsContext.getResources()
                                .getString(R.string.space_service_ctservice_people_connected_advance_tip);
                    }
                } catch (Exception e) {
                    servicingTips = tipsContext.getResources()
                            .getString(R.string.space_service_ctservice_people_connected_advance_tip);
                }
            } else {
                servicingTips = tipsContext.getResources()
                        .getString(R.string.space_service_ctservice_people_connected_tip);
            }
            // rankText must receive the tip before the agent-name check below, which may copy its
            // text into waitUserRole.
            rankText.setText(servicingTips);
            rankText.setAlpha(0.7f);

            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Makes rankText visible and hides the rating parts. The missing-agent branch below
            // may hide rankText again, so this call has to come first.
            setRatingVisibility(false);

            boolean isAgentNameExist = !TextUtils.isEmpty(peopleEvalItem.getAgentName());
            RelativeLayout.LayoutParams waitUserParams = null;
            if (waitUserRole.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                waitUserParams = (RelativeLayout.LayoutParams) waitUserRole.getLayoutParams();
            }

            // Background labels saved in preferences fill the tag row. A null or empty list hides
            // the row.
            List<String> configLabels = ServicePreferences.getInstance()
                    .getStringList("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_BACKGROUND_LABEL");
            if (configLabels != null && !configLabels.isEmpty()) {
                cardTagContainer.setVisibility(VISIBLE);
                cardTagContainer.setTags(configLabels);
                cardTagContainer.setTagTextColor(CtsSkinStyleUtil.getIdentifyBgColor(getContext()));
            } else {
                cardTagContainer.setVisibility(GONE);
            }
            // With an agent name, the name shows in waitUserRole with no bottom margin. Without
            // one, the tip moves into waitUserRole, rankText is hidden and a dp14 bottom margin is
            // written into the existing params object.
            if (isAgentNameExist) {
                waitUserRole.setText(peopleEvalItem.getAgentName());
                if (waitUserParams != null) {
                    waitUserParams.bottomMargin = 0;
                }
            } else {
                rankText.setVisibility(GONE);
                waitUserRole.setText(rankText.getText());
                if (waitUserParams != null) {
                    waitUserParams.bottomMargin = context.getResources()
                            .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14);
                }
            }

            // The servicing card reports its exposure once per item, because isStarExposure is set
            // at the end of this block. Since that flag is then already true, the generic exposure
            // report at the end of bind never fires for type 1016.
            if (!peopleEvalItem.isStarExposure()) {
                String first_level = "";
                String sec_level = "";
                // Business and question names are filled only when the last sent item is a
                // related-question item; otherwise both levels are sent as empty strings.
                CtsSendItem sendItem = CtsMessageManager.getInstance().getSendItem();
                if (sendItem instanceof CtsRelativeQuestionItem) {
                    CtsRelativeQuestionItem questionItem = (CtsRelativeQuestionItem) sendItem;
                    first_level = questionItem.getSelectedBusinessName();
                    sec_level = questionItem.getSelectedQuestionName();

                    LogUtils.debug("ServiceReporter", "reportCtsServiceStarExposure and first_level = "
                            + first_level + " , sec_level = " + sec_level);
                }
                HashMap<String, String> paramsMap = new HashMap<>();
                CtsConfig ctsConfig = CtsConfig.INSTANCE;
                // appCode falls back to the literal "paradise" when CtsConfig is not initialized.
                // The same fallback repeats in every report and commit below.
                paramsMap.put("appCode", ctsConfig.isConfigInit() ? ctsConfig.config.getAppCode() : "paradise");
                paramsMap.put("first_level", first_level);
                paramsMap.put("sec_level", sec_level);
                UserRoleBean.RoleInfo userRole = CtsUserRoleHelper.getInstance().getUserRoleSync();
                // Role fields are added only when a role is available synchronously. vip_level is
                // "1" for a game VIP level of 8 or more, so 8 gives "1" and 7 gives "0".
                if (userRole != null) {
                    paramsMap.put("member_level", String.valueOf(userRole.getLevel()));
                    paramsMap.put("isno_model", String.valueOf(userRole.getHighEndModel()));
                    paramsMap.put("vip_level", userRole.getGameVip() >= 8 ? "1" : "0");
                }
                paramsMap.put("ol_source", CtsMessageManager.getInstance().getBizSource());
                paramsMap.put("orig_statSource", CtsMessageManager.getInstance().getBizType());
                paramsMap.put("orig_subSource", CtsMessageManager.getInstance().getBizSubType());
                paramsMap.put("statSource", CtsMessageManager.getInstance().getLastServiceTag());
                paramsMap.put("tag_content", ServiceReporter.getTagContent());
                paramsMap.put("type", "1");
                VivoDataReportUtils.reportTraceImmediateEvent(
                        1,
                        "169|049|02|077",
                        paramsMap
                );

                peopleEvalItem.setStarExposure(true);
            }
        } else if (peopleEvalItem.getItemViewType() == 1006
                || peopleEvalItem.getItemViewType() == 1041) {
            LogUtils.debug(TAG, "mPeopleEvalItem.getItemViewType(): " + peopleEvalItem.getItemViewType());

            // Types 1006 and 1041 show the evaluation card and hide everything that belongs to the
            // servicing header.
            customerServiceBeginLayout.setVisibility(GONE);
            cardTagContainer.setVisibility(GONE);
            peopleIdentify.setVisibility(GONE);
            customerServiceEndLayout.setVisibility(VISIBLE);

            // Type 1041 hides the resolved/unresolved question, its divider and its chip row. Type
            // 1006 shows all three.
            if (peopleEvalItem.getItemViewType() == 1041) {
                singleSelectLayout.setVisibility(GONE);
                divideLineView.setVisibility(GONE);
                dealQuestion.setVisibility(GONE);
            } else {
                singleSelectLayout.setVisibility(VISIBLE);
                divideLineView.setVisibility(VISIBLE);
                dealQuestion.setVisibility(VISIBLE);
            }

            LogUtils.debug(TAG, ":mPeopleEvalItem = " + peopleEvalItem.toString());
            suggestionFeedbackText.setVisibility(View.VISIBLE);
            setRatingVisibility(true);

            // Committed state, with stars set and status 1 or 2: the bar is disabled, and chips
            // are rebuilt from the satisfy list for 4 or 5 stars and from the unsatisfy list for 1
            // to 3 (so 4 picks satisfy and 3 picks unsatisfy). The chips are then locked. This
            // path reads the item's satisfy config bean directly; bindReasons sets it when stars
            // are first chosen.
            if (peopleEvalItem.getEvalStars() > 0 && peopleEvalItem.getCommitStatus() != 0) {
                ratingBar.setEnabled(false);
                multipleSelectLayout.removeAllViews();
                singleSelectLayout.removeAllViews();
                // When the value changes, setRating reaches onRatingChanged through the listener
                // with isUser false. With status not 0, that call only refreshes the texts,
                // satisfaction and satisfied. Because this happens before addFeedbackViews,
                // setReasonSelected sees the matching side.
                ratingBar.setRating(peopleEvalItem.getEvalStars());
                addFeedbackViews(peopleEvalItem.getEvalStars() > 3
                        ? peopleEvalItem.getSatisfyConfigBean().getSatisfyData()
                        : peopleEvalItem.getSatisfyConfigBean().getUnSatisfyData());
                commitButton.setVisibility(GONE);
                commitText.setVisibility(VISIBLE);

                lockFeedbackItems();
                // 这时设置颜色为他色系对应颜色
                commitText.setTextColor(CtsSkinStyleUtil.getTitleColor(context));
                // Status 1 shows the success text and hides the suggestion prompt. Status 2 shows
                // the overtime text in a translucent grey and also hides the prompt.
                if (peopleEvalItem.getCommitStatus() == 1) {
                    commitText.setText(context.getResources()
                            .getString(R.string.space_service_ctservice_feedback_commit_success));
                    suggestionFeedbackText.setVisibility(View.GONE);
                    feedbackText.setTextColor(context.getResources()
                            .getColor(com.vivo.space.lib.R.color.color_333333));
                } else if (peopleEvalItem.getCommitStatus() == 2) {
                    commitText.setText(context.getResources()
                            .getString(R.string.space_service_ctservice_feedback_overtime));
                    commitText.setTextColor(context.getResources()
                            .getColor(R.color.space_service_color_4d000000));
                    suggestionFeedbackText.setVisibility(View.GONE);
                }
            } else {
                // Uncommitted state starts from empty chip rows, a zero rating and a visible
                // commit button.
                resetFeedbackState();
                ratingBar.setRating(0);
                commitButton.setVisibility(View.VISIBLE);
                commitText.setVisibility(GONE);
                // With no stars yet, the bar is enabled, the description and chips are hidden, and
                // the item's listener is called with action code 10.
                if (peopleEvalItem.getEvalStars() == 0) {
                    ratingBar.setEnabled(true);
                    ratingDesText.setVisibility(View.GONE);
                    feedbackContainer.setVisibility(View.GONE);
                    if (peopleEvalItem.getGetItemClickListener() != null) {
                        peopleEvalItem.getGetItemClickListener().onItemAction(
                                10,
                                "", false, peopleEvalItem);
                    }
                } else {
                    // Stars are chosen but not committed: the item's stars go back onto the bar.
                    // The description comes from this view's satisfaction field, and is empty text
                    // when that value is outside 1 to 5.
                    resetFeedbackState();
                    ratingDesText.setVisibility(View.VISIBLE);
                    ratingBar.setRating(peopleEvalItem.getEvalStars());
                    ratingDesText.setText(satisfaction <= 0 || satisfaction > 5 ? "" : starContents[satisfaction - 1]);
                }
            }

            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // This runs for every PeopleEvalItem type. Random-service items get a local icon chosen by
        // the people index, with a light border. The others hide the border and load the head
        // image URL with the same loading and failure images as the exclusive avatar.
        if (peopleEvalItem.isUseRandomService()) {
            evalHeadImage.setBorderColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_f8f8f8, null));
            evalHeadImage.setImageResource(ServiceCommonUtil.getPeopleIcon(peopleEvalItem.getServicePeopleIndex()));
        } else {
            evalHeadImage.hideBorder();

            DownloadOption option = new DownloadOption();
            option.setLoadingImage(CtsSkinStyleUtil.getIdentifyIconRes());
            option.setFailImage(R.drawable.space_service_ctservice_people_exclusive_head);
            NetImageLoader.displayWithRequest(
                    context,
                    peopleEvalItem.getServiceHeadImage(),
                    evalHeadImage,
                    option,
                    null
            );
        }

        // The height set in either branch is applied here. For other PeopleEvalItem types, the
        // params are reapplied unchanged.
        mainContent.setLayoutParams(params);
        SpaceServiceItemView.reportExposure(peopleEvalItem);

        // Generic exposure report, with type "2" for 1041 and "1" otherwise. Type 1016 items
        // already set the flag above, so in practice this reports evaluation cards, once per item.
        if (!peopleEvalItem.isStarExposure()) {
            String type = peopleEvalItem.getItemViewType() == 1041 ? "2" : "1";
            HashMap<String, String> exposureParams = new HashMap<>();
            CtsConfig ctsConfig = CtsConfig.INSTANCE;
            exposureParams.put("appCode", ctsConfig.isConfigInit() ? ctsConfig.config.getAppCode() : "paradise");
            exposureParams.put("tag_content", ServiceReporter.getTagContent());
            exposureParams.put("type", type);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "169|030|02|077", exposureParams);
            peopleEvalItem.setStarExposure(true);
        }
    }

    @Override
    public void onSubmit(String message) {
        // Called by the feedback dialog. Non-empty text switches the prompt to its completed label
        // and shows the text. Empty or null text restores the no-feedback label and hides the
        // text. The reason is stored on the item either way, so an empty submit clears an earlier
        // one.
        if (!TextUtils.isEmpty(message)) {
            suggestionFeedbackText.setText(R.string.space_service_ctservice_feedback_text_complete);
            feedbackText.setVisibility(View.VISIBLE);
            feedbackText.setText(message);
        } else {
            suggestionFeedbackText.setText(R.string.space_service_ctservice_no_feedback_text);
            feedbackText.setVisibility(View.GONE);
        }
        peopleEvalItem.setFeedbackReason(message);
    }

    @Override
    public void updateWidth() {
        // Overrides the base width so this card always fills its parent.
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View v) {
        // Two targets share this listener: the commit button, which submits the rating, and the
        // feedback row, which opens the text editor.
        if (v.getId() == R.id.commit_button) {
            LogUtils.debug(TAG, " commitButtonClick PeopleEvalItem= " + peopleEvalItem.toString());
            // Commits are refused more than 1800000 ms (30 minutes) after the message time. The
            // card switches to overtime (status 2), the chips lock and the listener gets action
            // code 10, and no request is sent.
            long timeSpace = System.currentTimeMillis() - peopleEvalItem.getMsgTime();
            LogUtils.debug(TAG, "timeSpace = " + timeSpace);
            if (timeSpace > 1800000L) {
                setOvertimeState();
                lockFeedbackItems();
                if (peopleEvalItem.getGetItemClickListener() != null) {
                    peopleEvalItem.getGetItemClickListener().onItemAction(
                            10,
                            "", false, peopleEvalItem);
                }
                return;
            }
            // The reasons sent are those on the side the current rating picked, as recorded by
            // onSelectReason.
            List<String> fList;
            if (satisfied) {
                fList = peopleEvalItem.getSatisfyList();
            } else {
                fList = peopleEvalItem.getUnSatisfyList();
            }
            String firstFeedback = "";
            String feedback = "";

            // Reasons are joined with commas: ["a","b","c"] gives feedback "a,b,c" and
            // firstFeedback "a". A null or empty list leaves both as empty strings.
            if (fList != null && fList.size() > 0) {
                firstFeedback = fList.get(0);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < fList.size(); i++) {

                    if (i != fList.size() - 1) {
                        builder.append(fList.get(i)).append(",");
                    } else {
                        builder.append(fList.get(i));
                    }
                }
                feedback = builder.toString();
            }

            // 1 已解决 2 未解决 3 暂无结果
            String isResloved = "3";
            // At most one of the two chips is selected, because toggleDealStatus and
            // addFeedbackViews always set them exclusively. With neither selected, the default "3"
            // is sent.
            if (dealItemView.selected) {
                isResloved = "1";

            } else if (undealItemView.selected) {
                isResloved = "2";
            }

            // Robot branch: the common params are copied into an Object map so that satisfaction
            // can go in as an int. It sends the robot session id and no deal status.
            if (peopleEvalItem.getItemViewType() == 1041) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                for (Map.Entry<String, String> entry : NetRequestUtils.getCommonParams(context).entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }
                map.put("sessionId", peopleEvalItem.getRobotSessionId());
                map.put("reason", feedback);
                map.put("satisfaction", satisfaction);
                map.put("opinion", TextUtils.isEmpty(peopleEvalItem.getFeedbackReason())
                        ? ""
                        : peopleEvalItem.getFeedbackReason());
                CtsConfig ctsConfig = CtsConfig.INSTANCE;
                String appCode = ctsConfig.isConfigInit() ? ctsConfig.config.getAppCode() : "paradise";
                map.put("appCode", appCode);
                // The request runs on the io scheduler and delivers on the main scheduler;
                // RobotEvaluationCommitObserver receives this view to act on the response.
                RetrofitClients.custRetrofit.create(CtsNetService.class).reqCtsRobotSatisfyCommit(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainScheduler.get())
                        .subscribe(new RobotEvaluationCommitObserver(this));

                // The tracking event goes out right after subscribing, without waiting for the
                // commit response. Its type "2" marks robot cards, as in the exposure reports.
                HashMap<String, String> params = new HashMap<>();
                params.put("tag_content", ServiceReporter.getTagContent());
                params.put("appCode", appCode);
                params.put("score", String.valueOf(satisfaction));
                params.put("feedback_info", feedback);
                params.put("advice_info", TextUtils.isEmpty(peopleEvalItem.getFeedbackReason())
                        ? ""
                        : peopleEvalItem.getFeedbackReason());
                params.put("type", "2");
                VivoDataReportUtils.reportTraceImmediateEvent(
                        1,
                        "169|007|01|077",
                        params
                );
            } else {
                // People branch: the common params map is used directly with string values.
                // statisfValue maps satisfaction to its description, so 4 sends starContents[3],
                // and firstStatisfReasonKey is always empty.
                HashMap<String, String> map = NetRequestUtils.getCommonParams(context);
                map.put("serviceConversationId", peopleEvalItem.getConnectID());
                map.put("agentId", peopleEvalItem.getAgentId());
                map.put("scoreNo", String.valueOf(satisfaction));
                map.put("statisfValue", satisfaction <= 0 || satisfaction > 5 ? "" : starContents[satisfaction - 1]);
                map.put("isResloved", isResloved);
                map.put("firstStatisfReasonKey", "");
                map.put("firstDissatisFactionReason", firstFeedback);
                map.put("dissatisFactionReason", feedback);
                map.put("remark", TextUtils.isEmpty(peopleEvalItem.getFeedbackReason())
                        ? ""
                        : peopleEvalItem.getFeedbackReason());
                CtsConfig ctsConfig = CtsConfig.INSTANCE;
                String appCode;
                // Unlike the other fallbacks, a missing config is logged here before "paradise" is
                // used.
                if (ctsConfig.isConfigInit()) {
                    appCode = ctsConfig.config.getAppCode();
                } else {
                    LogUtils.error(TAG, "commitUserEval error CtsConfig is not Init!!!");
                    appCode = "paradise";
                }
                map.put("appCode", appCode);
                // EvaluationCommitObserver receives this view and its context; the result handling
                // happens there, off this method.
                RetrofitClients.custRetrofit.create(CtsNetService.class).reqCtsSatisfyCommit(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainScheduler.get()).subscribe(new EvaluationCommitObserver(this, context));

                HashMap<String, String> params = new HashMap<>();
                params.put("tag_content", ServiceReporter.getTagContent());
                CtsConfig ctsConfiga = CtsConfig.INSTANCE;
                params.put("appCode", ctsConfiga.isConfigInit() ? ctsConfiga.config.getAppCode() : "paradise");
                params.put("score", String.valueOf(satisfaction));
                params.put("feedback_info", feedback);
                params.put("advice_info", TextUtils.isEmpty(peopleEvalItem.getFeedbackReason())
                        ? ""
                        : peopleEvalItem.getFeedbackReason());
                params.put("type", "1");
                VivoDataReportUtils.reportTraceImmediateEvent(
                        1,
                        "169|007|01|077",
                        params
                );
            }
        } else if (v.getId() == R.id.feedback_layout) {
            // Opening the editor: the dialog is preloaded with any stored reason and closes itself
            // through its dismiss listener. Text comes back to onSubmit. show is skipped while the
            // dialog is already showing.
            feedbackDialogView.setContent(peopleEvalItem.getFeedbackReason());
            feedbackDialogView.setDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    if (getFeedbackDialogHolder() != null && getFeedbackDialogHolder().isShowing()) {
                        getFeedbackDialogHolder().dismiss();
                    }
                }
            });
            feedbackDialogView.setFeedbackListener(this);
            if (!feedbackDialogHolder.isShowing()) {
                feedbackDialogHolder.show();
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // A configuration change, such as rotation or a night-mode switch, resets the holder's
        // feedback view. The null check covers a change arriving before onFinishInflate created
        // the holder.
        super.onConfigurationChanged(newConfig);
        if (feedbackDialogHolder != null) {
            feedbackDialogHolder.resetFeedbackView();
        }
    }

    @Override
    protected void onFinishInflate() {
        // Resolves every child view once; bind and all listeners assume these fields are non-null
        // afterwards.
        mainContent = findViewById(R.id.layout_main_content);

        customerServiceBeginLayout = findViewById(R.id.customer_service_begin_layout);

        cardTagContainer = findViewById(R.id.service_card_tag_container);

        rankLayout = findViewById(R.id.rank_layout);
        waitUserRole = findViewById(R.id.wait_user_role);
        rankText = findViewById(R.id.rank_text);
        peopleIdentify = findViewById(R.id.service_people_identify);

        exclusiveHeadLayout = findViewById(R.id.service_people_exclusive_head_layout);
        exclusiveHeadImage = findViewById(R.id.service_people_exclusive_image_head);

        headImage = findViewById(R.id.image_head);

        customerServiceEndLayout = findViewById(R.id.customer_service_end_layout);

        LinearLayout serviceName = findViewById(R.id.layout_service_name);

        evalTipText = findViewById(R.id.tv_service_eval_tip);
        evalHeadImage = findViewById(R.id.eval_image_head);
        LibExtendHelper.setViewNightMode(0, headImage);
        LibExtendHelper.setViewNightMode(0, evalHeadImage);

        divideLine = findViewById(R.id.divide_line);
        divide = findViewById(R.id.divide);
        divideLineView = findViewById(R.id.divide_line_view);
        dealQuestion = findViewById(R.id.deal_question);
        ratingBar = findViewById(R.id.eval_rating_bar);
        // Only whole stars out of 5, so the (int) cast in onRatingChanged loses nothing and
        // satisfaction stays in 0 to 5.
        ratingBar.setStepSize(1.0f);
        ratingBar.setNumStars(5);
        ratingDesText = findViewById(R.id.space_service_eval_rating_des);

        multipleSelectQuestion = findViewById(R.id.multiple_select_question);
        feedbackContainer = findViewById(R.id.feedback);
        multipleSelectLayout = findViewById(R.id.floatLayout_multiple_select);
        singleSelectLayout = findViewById(R.id.floatLayout_single_select);
        commitButton = findViewById(R.id.commit_button);
        commitButton.setFillColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
        commitButton.setBackgroundResource(R.drawable.space_service_cts_skin_style);
        commitText = findViewById(R.id.commit_text);
        commitText.setTextColor(CtsSkinStyleUtil.getTitleColor(context));
        suggestionFeedbackText = findViewById(R.id.suggestion_feedback_text);

        // Builds a font-symbol arrow shown at the end of the suggestion prompt. If no drawable can
        // be made, the prompt simply shows without it.
        Context viewContext = getContext();
        SymbolConfig symbolConfig = new SymbolConfig();
        symbolConfig.setSymbolUnicode(BaseApplication.getInstance()
                .getString(com.vivo.space.lib.R.string.space_lib_sym_code_103528));
        symbolConfig.setFontSize(viewContext.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10));
        symbolConfig.setWeight(BaseApplication.getInstance().getResources()
                .getInteger(com.vivo.space.lib.R.integer.space_lib_sym_weight_500));
        symbolConfig.setLightAlpha(BaseApplication.getInstance().getResources()
                .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_70));
        symbolConfig.setDarkAlpha(BaseApplication.getInstance().getResources()
                .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_40));
        symbolConfig.setLightShade(R.drawable.space_service_go_to_write_arrow);
        symbolConfig.setDarkShade(R.drawable.space_service_go_to_write_arrow);
        Drawable drawable = SymbolUtils.getFontSymbolDrawable(viewContext, symbolConfig);
        if (drawable != null) {
            int space = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp1);
            drawable.setBounds(0, space, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + space);
            suggestionFeedbackText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        feedbackText = findViewById(R.id.feedback_text);
        // Page font levels below 3 cap the feedback text at 6 lines; higher levels keep the
        // layout's own limit.
        if (FontSizeUtil.getPageFontLevel(getContext()) < 3) {
            feedbackText.setMaxLines(6);
        }
        feedbackLayout = findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        dealItemView = new FeedBackQuestionItemView(context);
        undealItemView = new FeedBackQuestionItemView(context);

        // Inflated with this view as parent for layout params but not attached to it (attachToRoot
        // false). The holder is what puts it on screen.
        feedbackDialogView = (ServiceEvaluationFeedbackDialogView) LayoutInflater.from(context)
                .inflate(R.layout.space_service_custom_service_evaluation_dialog, this, false);
        feedbackDialogHolder = new FeedbackDialogHolder(context, feedbackDialogView);

        // Registered last, because onRatingChanged touches many of the views looked up above.
        ratingBar.setOnRatingBarChangeListener(this);
        super.onFinishInflate();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float starCount, boolean isUser) {
        // Runs for user drags and for setRating calls from bind (isUser false). The
        // reason-exposure report goes out once per item, guarded by the flag on the item.
        if (!peopleEvalItem.isFeedbackReasonExposure()) {
            String type = peopleEvalItem.getItemViewType() == 1041 ? "2" : "1";
            HashMap<String, String> exposureParams = new HashMap<>();
            CtsConfig ctsConfig = CtsConfig.INSTANCE;
            exposureParams.put("appCode", ctsConfig.isConfigInit() ? ctsConfig.config.getAppCode() : "paradise");
            exposureParams.put("tag_content", ServiceReporter.getTagContent());
            exposureParams.put("type", type);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "169|031|02|077", exposureParams);
            peopleEvalItem.setFeedbackReasonExposure(true);
        }

        // Reset before the switch, so a rating of 0 counts as unsatisfied.
        satisfied = false;
        // A user drag to 0 is pushed back to 1. The nested setRating re-enters this method with
        // isUser false and starCount 1, so the chips are built by that inner call. The outer call
        // still sees starCount 0 and skips both branches, though it reads 1 from the bar.
        if (starCount < 1 && isUser) {
            this.ratingBar.setRating(1);
        }

        String finalMsg = context.getResources().getString(
                R.string.space_service_ctservice_multiple_select_question);
        // The 4 and 5 star prompt uses the config's description when it is non-empty, and the
        // default question string otherwise.
        if (peopleEvalItem.getSatisfyConfigBean() != null && !TextUtils.isEmpty(peopleEvalItem.getSatisfyConfigBean().getSatisfyDesc())) {
            finalMsg = peopleEvalItem.getSatisfyConfigBean().getSatisfyDesc();
        }
        // Ratings 1 to 3 share the unsatisfy prompt. Ratings 4 and 5 set satisfied and use
        // finalMsg. A rating of 0 leaves both texts as they were.
        satisfaction = (int) this.ratingBar.getRating();
        switch (satisfaction) {
            case 1:
                ratingDesText.setText(R.string.space_service_cts_eval_stisfy_star_1);
                multipleSelectQuestion.setText(R.string.space_service_ctservice_unsatisfy_select_question);
                break;
            case 2:
                ratingDesText.setText(R.string.space_service_cts_eval_stisfy_star_2);
                multipleSelectQuestion.setText(R.string.space_service_ctservice_unsatisfy_select_question);
                break;
            case 3:
                ratingDesText.setText(R.string.space_service_cts_eval_stisfy_star_3);
                multipleSelectQuestion.setText(R.string.space_service_ctservice_unsatisfy_select_question);
                break;
            case 4:
                satisfied = true;
                ratingDesText.setText(R.string.space_service_cts_eval_stisfy_star_4);
                multipleSelectQuestion.setText(finalMsg);
                break;
            case 5:
                satisfied = true;
                ratingDesText.setText(R.string.space_service_cts_eval_stisfy_star_5);
                multipleSelectQuestion.setText(finalMsg);
                break;
            default:
                break;
        }
        ratingDesText.setVisibility(View.VISIBLE);

        if (satisfaction == 0) {
            feedbackContainer.setVisibility(View.GONE);
        }

        int status = peopleEvalItem.getCommitStatus();
        // A user rating more than 30 minutes after the message stores the stars with status 2,
        // shows the chips locked and notifies the listener. Otherwise, only an item still at
        // status 0 with a positive rating gets chips and is posted. Committed items change nothing
        // more here.
        if (System.currentTimeMillis() - peopleEvalItem.getMsgTime() > 1800000L && starCount > 0 && isUser) {
            LogUtils.debug(TAG, "onRatingChanged overtime");
            peopleEvalItem.setEvalStars(satisfaction);
            peopleEvalItem.setCommitStatus(2);
            bindReasons(satisfied);
            setOvertimeState();
            lockFeedbackItems();
            if (peopleEvalItem.getGetItemClickListener() != null) {
                peopleEvalItem.getGetItemClickListener().onItemAction(
                        10,
                        "", false, peopleEvalItem);
            }
        } else if (status == 0 && starCount > 0) {
            // Chips are built before the stars are stored, and bindReasons reads only satisfied
            // and the config, so the order does not affect them.
            bindReasons(satisfied);

            final ServiceEvaluationItemView itemView = this;
            peopleEvalItem.setEvalStars(satisfaction);
            // post the evaluated item and this view's bottom after a short delay
            MainThreadHelper.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PeopleEvalItemHolder holder = new PeopleEvalItemHolder();
                    holder.evalItem = peopleEvalItem;
                    holder.index = itemView.getBottom();
                    EventBus.getDefault().post(holder);
                }
            }, 100L);
        }
    }

    private void bindReasons(boolean satisfy) {
        SatisfyDataConfig config;

        // A missing config gets both default lists. An existing config whose list is null or empty
        // has just that list replaced by the defaults.
        if (peopleEvalItem.getSatisfyConfigBean() == null) {
            config = new SatisfyDataConfig();
            config.setSatisfyData(getReasonOptions(true));
            config.setUnSatisfyData(getReasonOptions(false));
            peopleEvalItem.setSatisfyConfigBean(config);
        }

        config = peopleEvalItem.getSatisfyConfigBean();

        if (config.getSatisfyData() == null || config.getSatisfyData().isEmpty()) { // 兜底数据
            config.setSatisfyData(getReasonOptions(true));
        }
        if (config.getUnSatisfyData() == null || config.getUnSatisfyData().isEmpty()) {
            config.setUnSatisfyData(getReasonOptions(false));
        }

        // Except for type 1041, both lists are shuffled in place on each call, so the chip order
        // changes with every rating. The stored lists themselves change, so a later committed bind
        // shows the last shuffled order. Robot cards keep the config order.
        if (1041 != peopleEvalItem.getItemViewType()) {
            if (config.getSatisfyData() != null && config.getSatisfyData().size() != 0) {
                if (config.getUnSatisfyData() != null && config.getUnSatisfyData().size() != 0) {
                    Collections.shuffle(config.getUnSatisfyData());
                    Collections.shuffle(config.getSatisfyData());
                }
            }
        }

        addFeedbackViews(satisfy ? peopleEvalItem.getSatisfyConfigBean().getSatisfyData() :
                peopleEvalItem.getSatisfyConfigBean().getUnSatisfyData());
    }

    public List<String> getReasonOptions(boolean satisfy) {
        if (satisfy) {
            // Returns fixed-size lists backed by the resource arrays. They allow the in-place
            // shuffle in bindReasons, which only sets elements, but not adding or removing.
            return Arrays.asList(context.getResources().getStringArray(
                    R.array.space_service_customer_service_satisfy_feedback));
        } else {
            return Arrays.asList(context.getResources().getStringArray(
                    R.array.space_service_customer_service_unsatisfy_feedback));
        }
    }

    /**
     * 动态调整问题多选选项UI
     */
    private void addFeedbackViews(List<String> tags) {
        LogUtils.debug(TAG, "addFeedbackSelections");
        // Only the multi-select row is cleared. The deal chips stay in the single-select row, and
        // the attached checks below add them again only when they are detached.
        multipleSelectLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // Null or empty tags are skipped. Each chip keeps a reference to this view, and
            // setReasonSelected marks it from the item's saved list for the current side.
            if (!TextUtils.isEmpty(tags.get(i))) {
                FeedBackQuestionItemView view = new FeedBackQuestionItemView(context);
                view.setSelectText(tags.get(i));
                view.evaluationItemView = this;
                view.updateStyle();
                multipleSelectLayout.addView(view);
                // 设置文本框是否可用
                setReasonSelected(tags.get(i), view);
            }
        }
        dealItemView.setSelectText(context.getResources().getString(
                R.string.space_service_ctservice_feedback_text_deal));
        dealItemView.evaluateMode = true;
        dealItemView.evaluationItemView = this;
        undealItemView.setSelectText(context.getResources().getString(
                R.string.space_service_ctservice_feedback_text_undeal));
        undealItemView.evaluateMode = true;
        undealItemView.evaluationItemView = this;
        // A chip removed by resetFeedbackState is no longer attached, so it is added again here.
        if (!dealItemView.isAttachedToWindow()) {
            singleSelectLayout.addView(dealItemView);
        }
        if (!undealItemView.isAttachedToWindow()) {
            singleSelectLayout.addView(undealItemView);
        }
        feedbackContainer.setVisibility(View.VISIBLE);

        // 设置解决方案是否可用
        if (peopleEvalItem.getDealStatus() == 1) {
            // Deal status 1 selects the deal chip and 2 selects the undeal chip; anything else
            // clears both. Both chips are restyled afterwards.
            dealItemView.selected = true;
            undealItemView.selected = false;
        } else if (peopleEvalItem.getDealStatus() == 2) {
            undealItemView.selected = true;
            dealItemView.selected = false;
        } else {
            dealItemView.selected = false;
            undealItemView.selected = false;
        }
        undealItemView.updateStyle();
        dealItemView.updateStyle();

        // The prompt and the typed text are restored from the reason saved on the item, matching
        // what onSubmit shows.
        if (!TextUtils.isEmpty(peopleEvalItem.getFeedbackReason())) {
            suggestionFeedbackText.setText(R.string.space_service_ctservice_feedback_text_complete);
            feedbackText.setText(peopleEvalItem.getFeedbackReason());
            feedbackText.setVisibility(View.VISIBLE);
        } else {
            suggestionFeedbackText.setText(R.string.space_service_ctservice_no_feedback_text);
            feedbackText.setVisibility(View.GONE);
        }
    }

    public void onSelectReason(String reason, boolean select) {
        // Works on the list for the current side. Adding appends without a duplicate check, and
        // removing drops only the first equal entry, so adding "a" twice and removing it once
        // leaves one "a".
        List<String> fList;
        if (satisfied) {
            fList = peopleEvalItem.getSatisfyList();
        } else {
            fList = peopleEvalItem.getUnSatisfyList();
        }
        if (select) {
            fList.add(reason);
            LogUtils.debug(TAG,
                    "selectReasonCallBack SatisfyList.add = " + reason);
        } else {
            if (fList != null && fList.size() > 0) {
                for (int j = 0; j < fList.size(); j++) {
                    if (TextUtils.equals(fList.get(j), reason)) {
                        fList.remove(j);
                        LogUtils.debug(TAG,
                                "selectReasonCallBack SatisfyList.remove = " + reason);
                        break;
                    }
                }
            }
        }
    }

    private void setReasonSelected(String reason, FeedBackQuestionItemView view) {
        LogUtils.debug(TAG, "setReasonSelected");
        List<String> fList;
        if (satisfied) {
            fList = peopleEvalItem.getSatisfyList();
        } else {
            fList = peopleEvalItem.getUnSatisfyList();
        }
        // A null or empty list returns without touching the chip. Committed cards rely on
        // lockFeedbackItems, which runs after this, to grey unselected chips.
        if (fList != null && fList.size() > 0) {
            boolean contains = false;
            for (int i = 0; i < fList.size(); i++) {
                if (TextUtils.equals(fList.get(i), reason)) {
                    view.selected = true;
                    view.updateStyle();
                    contains = true;
                }
            }
            // A chip missing from the list is greyed only when the item already has a commit
            // status above 0.
            if (!contains) {
                if (peopleEvalItem.getCommitStatus() > 0) {
                    applyDisabledItemStyle((ComCompleteTextView) view.findViewById(R.id.select_word_text));
                }
            }
        }
    }

    public void resetFeedbackState() {
        // Clears both rows, deal chips included, turns off interception, makes the feedback row
        // clickable and brings back the commit button. It undoes lockFeedbackItems.
        multipleSelectLayout.removeAllViews();
        singleSelectLayout.removeAllViews();
        multipleSelectLayout.intercept = false;
        singleSelectLayout.intercept = false;
        feedbackLayout.setClickable(true);
        commitButton.setVisibility(VISIBLE);
        commitText.setVisibility(GONE);
    }

    public void toggleDealStatus(boolean deal) {
        // Tapping one side toggles it and always clears the other. For example, tapping deal twice
        // leaves both off, and the item's status becomes 0.
        if (deal) {
            dealItemView.selected = !dealItemView.selected;
            undealItemView.selected = false;
        } else {
            undealItemView.selected = !undealItemView.selected;
            dealItemView.selected = false;
        }
        dealItemView.updateStyle();
        undealItemView.updateStyle();

        if (dealItemView.selected) {
            peopleEvalItem.setDealStatus(1);
        } else if (undealItemView.selected) {
            peopleEvalItem.setDealStatus(2);
        } else {
            peopleEvalItem.setDealStatus(0);
        }
    }

    public void setOvertimeState() {
        commitButton.setVisibility(GONE);
        commitText.setVisibility(VISIBLE);
        commitText.setText(context.getResources()
                .getString(R.string.space_service_ctservice_feedback_overtime));
        // Storing status 2 on the item means a later bind with stars set takes the committed
        // branch and shows the overtime text again.
        peopleEvalItem.setCommitStatus(2);
        commitText.setTextColor(context.getResources()
                .getColor(R.color.space_service_color_4d000000));
    }

    public void applyDisabledItemStyle(ComCompleteTextView textView) {
        // 不可用
        // 字体颜色为灰色
        textView.setTextColor(context.getResources().getColor(LibExtendHelper.isContextNightMode(context)
                ? com.vivo.space.lib.R.color.color_4dffffff : R.color.space_service_color_4d000000));
        textView.setBorderColor(LibExtendHelper.isContextNightMode(context)
                ? R.drawable.space_service_feedback_item_unclickable_bg_dark
                : R.drawable.space_service_feedback_item_unselected_bg);

        if (feedbackText != null) {
            feedbackText.setTextColor(context.getResources()
                    .getColor(LibExtendHelper.isContextNightMode(context)
                            ? com.vivo.space.lib.R.color.color_4dffffff : com.vivo.space.lib.R.color.black));
        }
    }

    public void lockFeedbackItems() {
        // Sets the intercept flag on both chip rows and makes the feedback row unclickable. Each
        // child is cast to a chip view, which holds because addFeedbackViews adds only chips to
        // this row.
        multipleSelectLayout.intercept = true;
        singleSelectLayout.intercept = true;
        feedbackLayout.setClickable(false);
        for (int i = 0; i < multipleSelectLayout.getChildCount(); i++) {
            FeedBackQuestionItemView item = (FeedBackQuestionItemView) multipleSelectLayout.getChildAt(i);
            if (item != null && !item.selected) {
                applyDisabledItemStyle((ComCompleteTextView) item.findViewById(R.id.select_word_text));
            }
        }
        // The deal chip not chosen is greyed. When neither was chosen (status 0), both are greyed.
        if (peopleEvalItem.getDealStatus() == 1) {
            applyDisabledItemStyle((ComCompleteTextView) undealItemView.findViewById(R.id.select_word_text));
        } else if (peopleEvalItem.getDealStatus() == 2) {
            applyDisabledItemStyle((ComCompleteTextView) dealItemView.findViewById(R.id.select_word_text));

        } else {
            applyDisabledItemStyle((ComCompleteTextView) undealItemView.findViewById(R.id.select_word_text));
            applyDisabledItemStyle((ComCompleteTextView) dealItemView.findViewById(R.id.select_word_text));
        }
    }

    private void setRatingVisibility(boolean show) {
        // rankText and the rating parts always switch in opposite directions: the header tip shows
        // only when the rating section is hidden.
        if (show) {
            rankText.setVisibility(GONE);
            evalTipText.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingDesText.setVisibility(View.VISIBLE);
            feedbackContainer.setVisibility(View.VISIBLE);
        } else {
            rankText.setVisibility(View.VISIBLE);
            evalTipText.setVisibility(GONE);
            ratingBar.setVisibility(GONE);
            ratingDesText.setVisibility(GONE);
            feedbackContainer.setVisibility(GONE);
        }
    }

    /**
     * Applies the result of a robot evaluation commit: locks the card on success, shows the message otherwise.
     */
    public void handleRobotCommitResult(StringResponse response) {
        // Status 1 is stored before the listener is called, so the listener sees the item as
        // committed. Any other code leaves the card editable and only shows the server's message
        // in a short toast.
        if (response.getCode() == 0) {
            ratingBar.setEnabled(false);
            peopleEvalItem.setCommitStatus(1);
            if (peopleEvalItem.getGetItemClickListener() != null) {
                peopleEvalItem.getGetItemClickListener().onItemAction(10, "", false, peopleEvalItem);
            }
            commitButton.setVisibility(GONE);
            commitText.setText(context.getResources()
                    .getString(R.string.space_service_ctservice_feedback_commit_success));
            commitText.setVisibility(VISIBLE);
            suggestionFeedbackText.setVisibility(GONE);
            lockFeedbackItems();
        } else {
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** The reason chips of the rating, hidden once a commit succeeds. */
    static LinearLayout getOptionLayout(ServiceEvaluationItemView view) {
        return view.feedbackContainer;
    }

    /**
     * Static accessor giving code in this package the feedback row, in the same way as
     * getOptionLayout.
     */
    static RelativeLayout getFeedbackLayout(ServiceEvaluationItemView view) {
        return view.feedbackLayout;
    }

    /** After a successful people commit the chips stay as chosen and take no more taps. */
    public void onCommitFinished() {
        lockFeedbackItems();
    }

    public SpaceVButton getCommitButton() {
        return commitButton;
    }

    public TextView getCommitText() {
        return commitText;
    }

    public Context getItemContext() {
        return context;
    }

    public TextView getSuggestionFeedbackText() {
        return suggestionFeedbackText;
    }

    public PeopleEvalItem getPeopleEvalItem() {
        return peopleEvalItem;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public FeedbackDialogHolder getFeedbackDialogHolder() {
        return feedbackDialogHolder;
    }

    /**
     * The owner sets this handle; nothing in this class reads it except the getter.
     */
    public void setUnRegisterable(UnRegisterble unRegisterable) {
        this.unRegisterable = unRegisterable;
    }

    public UnRegisterble getUnRegisterable() {
        return unRegisterable;
    }
}
