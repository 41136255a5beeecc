/*
 * A bottom sheet where the user picks a question group and then a category before connecting to a
 * human agent. setQuestionData fills the first level and fixes the default peek height.
 * showSecondLevel swaps in a group's categories and animates the sheet to fit them.
 * handleBackPress and backToFirstLevel animate back to the default height. Every height change
 * passes through onHeightAnimated, which keeps currentHeight at the height last applied, so each
 * animation starts from the real current size. setQuestionData must run before any level change,
 * or the default height and starting height stay 0. startConnectPeople stores the chosen category
 * in preferences and in the question item, then gives CtsMessageManager a shuffled feedback
 * config.
 */
package com.vivo.space.service.customservice;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.torviria.widget.sheet.VHotspotButton;
import com.vivo.space.forum.zone.ZoneViewClickListener;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.customservice.CategoryBean;
import com.vivo.space.service.jsonparser.customservice.CtsRelativeQuestionItem;
import com.vivo.space.service.jsonparser.customservice.RelatedManualQuestionBean;
import com.vivo.space.service.utils.ServicePreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.anim.SpaceBottomSheetDialog;
import kotlin.collections.CollectionsKt;
import app.dimen.ResourceUtils;
import app.service2.ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig;
import app.theme.SelectionOverrideCreator;
import textstyle.TextWeightManager;

/**
 * 「人工客服」弹窗
 */
public final class PeopleGuideDialog extends SpaceBottomSheetDialog {

    private final CustomServiceActivity activity;
    private RecyclerView firstLevelRv;
    private RecyclerView secondLevelRv;
    private ReboundScrollLayout firstLevelLayout;
    private ReboundScrollLayout secondLevelLayout;
    private VCustomRoundRectLayout bottomSheetLayout;
    /**
     * Assigned by setQuestionData. While it is null, startConnectPeople writes the preference keys
     * but skips the item update, the click action and the feedback config.
     */
    private CtsRelativeQuestionItem questionItem;
    /**
     * The first-level adapter is built on this list instance. setQuestionData therefore refills it
     * in place with clear and addAll, and never replaces it, so the adapter sees the new rows.
     */
    private ArrayList<RelatedManualQuestionBean> questionBeans;
    /**
     * This is the list instance the second-level adapter reads. showSecondLevel refills it in
     * place for the same reason.
     */
    private ArrayList<CategoryBean> categoryBeans;
    /**
     * Cleared in setQuestionData whenever new first-level data arrives. It is exposed only through
     * the static getter.
     */
    private ArrayList<String> firstLevelNames;

    /**
     * The peek height in pixels that was last applied. It is the start value of the next
     * animation, and onHeightAnimated overwrites it on every frame.
     */
    private int currentHeight;
    /**
     * The first-level peek height computed in setQuestionData. Both back paths animate the sheet
     * to this value.
     */
    private int defaultHeight;
    private View rootView;
    /**
     * Cleared in showSecondLevel each time a new set of categories is shown.
     */
    private ArrayList<String> secondLevelNames;

    public PeopleGuideDialog(CustomServiceActivity activity) {
        super(activity);
        this.activity = activity;
        questionBeans = new ArrayList<>();
        categoryBeans = new ArrayList<>();
        firstLevelNames = new ArrayList<>();
        secondLevelNames = new ArrayList<>();
        VectorDrawable closeIcon = (VectorDrawable) ContextCompat.getDrawable(
                activity, R.drawable.space_service_customer_close_btn);
        Resources resources = activity.getResources();
        // The close icon is tinted white in night mode and black otherwise. The cast above assumes
        // the drawable is a VectorDrawable.
        closeIcon.setTint(resources.getColor(LibExtendHelper.updateNightMode(
                activity.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_ffffff
                        : com.vivo.space.lib.R.color.color_000000,
                null));
        LogUtils.debug("ServicePeopleGuideDialog", "init");
        View view = LayoutInflater.from(activity).inflate(
                R.layout.space_service_cts_service_people_guide_dialog, null
        );
        rootView = view.findViewById(R.id.people_guide_dialog_root);
        firstLevelRv = view.findViewById(R.id.people_guide_dialog_rv);
        secondLevelRv = view.findViewById(R.id.people_guide_sub_rv);
        firstLevelLayout = view.findViewById(R.id.people_guide_first_level_layout);
        secondLevelLayout = view.findViewById(R.id.people_guide_second_level_layout);
        setContentView(view);
        setSheetTitle(ResourceUtils.getString2(R.string.space_service_cts_people_guide_dialog_title));
        setDescriptionCentered();
        setDescription(ResourceUtils.getString2(
                R.string.space_service_cts_people_guide_dialog_sub_title
        ));
        setBackButton(
                R.drawable.space_service_cts_people_guide_left_icon_bg,
                new SelectionOverrideCreator()
        );
        getBehavior().setState(2);
        // The adapter keeps the questionBeans instance created above. Later updates only need a
        // notify.
        InitAdapterQuickAdapter quickAdapter = new InitAdapterQuickAdapter(this, questionBeans);
        firstLevelRv.setLayoutManager(new LinearLayoutManager(activity));
        firstLevelRv.setAdapter(quickAdapter);
        setCanceledOnTouchOutside(true);
        buildContent();
        VHotspotButton closeBtn = getCloseButton();
        // The sheet's own buttons and text views may be absent, so each one is null-checked before
        // use.
        if (closeBtn != null) {
            ImageView icon = closeBtn.getIcon();
            if (icon != null) {
                icon.setImageDrawable(closeIcon);
            }
        }
        // Only night mode changes the sheet colour, to a dark grey; day mode keeps the default
        // background.
        if (LibExtendHelper.updateNightMode(activity.getResources().getConfiguration())) {
            setSheetBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_282828));
        }
        // Finds the sheet container so that onHeightAnimated can request a relayout on each frame.
        // If the view is missing or of another type, bottomSheetLayout stays null and those
        // relayouts are skipped.
        View rootLayout = getRootLayout();
        View sheetLayout = rootLayout != null
                ? rootLayout.findViewById(com.torviria.widget.sheet.R.id.design_bottom_sheet) : null;
        if (sheetLayout instanceof VCustomRoundRectLayout) {
            bottomSheetLayout = (VCustomRoundRectLayout) sheetLayout;
        }
        TextView titleText = getTitleText();
        if (titleText != null) {
            titleText.setPadding(0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3, activity), 0, 0);
        }
        TextWeightManager.setHanYiTypeface(activity, getTitleText(),
                activity.getResources().getString(com.vivo.space.lib.R.string.space_lib_text_font_weight_600));
        TextView descText = getDescriptionText();
        if (descText != null) {
            descText.setPadding(0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3, activity), 0, 0);
        }
        TextView titleTextView = getTitleText();
        if (titleTextView != null) {
            // The title and the description are each held to one line, with an ellipsis at the end
            // when the text is too long.
            titleTextView.setLines(1);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        TextView descTextView = getDescriptionText();
        if (descTextView != null) {
            descTextView.setLines(1);
            descTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        setOnKeyListener(new DialogKeyListener(this));
    }

    public static final ArrayList getCategoryBeans(PeopleGuideDialog dialog) {
        return dialog.categoryBeans;
    }

    /**
     * Builds a fresh second-level adapter on categoryBeans for the given group and installs it
     * with its own layout manager. showSecondLevel only notifies whatever adapter is already
     * installed, so the categories appear only if this has run first.
     */
    public static final void initSubRvAdapter(PeopleGuideDialog dialog, String groupName) {
        InitSubRvSubQuickAdapter subQuickAdapter =
                new InitSubRvSubQuickAdapter(dialog, groupName, dialog.categoryBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.activity);
        RecyclerView secondLevelRv = dialog.secondLevelRv;
        secondLevelRv.setLayoutManager(layoutManager);
        secondLevelRv.setAdapter(subQuickAdapter);
    }

    // 只有一个分类且分类名与一级问题名相同
    public static final boolean isSingleSameNameCategory(PeopleGuideDialog dialog,
            RelatedManualQuestionBean questionBean) {
        // Together, the non-empty check and the size check require exactly one category. For
        // example, a single category whose name equals the group's top name gives true. Two
        // categories, a null first entry, or a differing name give false.
        return questionBean.getCategoryBeans() != null
                && !questionBean.getCategoryBeans().isEmpty()
                && questionBean.getCategoryBeans().size() <= 1
                && questionBean.getCategoryBeans().get(0) != null
                && TextUtils.equals(
                        ((CategoryBean) questionBean.getCategoryBeans().get(0)).categoryName,
                        questionBean.getQuestionGroupTopName()
                );
    }

    /**
     * Copies the categories into the list the second-level adapter reads. It turns the back button
     * into a back arrow and wires it to ZoneViewClickListener with code 3. It then animates the
     * sheet to a height fitted to the rows.
     */
    public static final void showSecondLevel(PeopleGuideDialog dialog, ArrayList<CategoryBean> categoryBeans) {
        dialog.secondLevelNames.clear();
        dialog.categoryBeans.clear();
        dialog.categoryBeans.addAll(categoryBeans);
        RecyclerView.Adapter<?> adapter = dialog.secondLevelRv.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        View backButton = dialog.getBackButton();
        if (backButton != null) {
            backButton.setOnClickListener(new ZoneViewClickListener(dialog, 3));
        }
        VHotspotButton backButton2 = dialog.getBackButton();
        Context context = dialog.activity;
        int countWithCategoryId = 0;
        if (backButton2 != null) {
            ImageView icon = backButton2.getIcon();
            if (icon != null) {
                icon.setImageResource(LibExtendHelper.isContextNightMode(context)
                        ? com.vivo.space.lib.R.drawable.space_lib_left_back_white_os6
                        : com.vivo.space.lib.R.drawable.space_lib_left_back_black_os6
                );
            }
        }
        for (CategoryBean categoryBean : categoryBeans) {
            String categoryId = categoryBean.categoryId;
            // Categories with a non-empty categoryId are counted apart, because their rows are
            // taller.
            if (categoryId == null || categoryId.length() == 0) continue;
            countWithCategoryId++;
        }

        // The height is the header plus dp46 for each category without an id plus dp65 for each
        // category with one. For example, three categories of which one has an id give the header
        // plus 2·dp46 plus 1·dp65, in pixels.
        int heightWithCategoryIds = dialog.calcContentHeight() +
                (categoryBeans.size() - countWithCategoryId) * context.getResources()
                        .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp46);
        int totalHeight = heightWithCategoryIds + countWithCategoryId * context.getResources()
                .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp65);
        // Passing false runs the forward direction: the first level fades out, the second fades
        // in, and the back icon fades in.
        dialog.animateHeight(totalHeight, false);
    }

    public static final void showServiceTimeToast(PeopleGuideDialog dialog, String serviceTime) {
        // A null or empty service time falls back to the generic "not in service time" text.
        // Otherwise the time is put into the range message.
        String text = serviceTime != null && serviceTime.length() != 0
                ? BaseApplication.getApplication().getString(R.string.space_service_cts_people_in_service_time_range, serviceTime)
                : BaseApplication.getApplication().getString(R.string.space_service_cts_not_in_service_time_toast);
        Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public static final void startConnectPeople(PeopleGuideDialog dialog, String scheduleType,
            CategoryBean categoryBean, boolean isFromScheduling) {
        LogUtils.debug("ServicePeopleGuideDialog", "startConnectPeople categoryBean");
        // With a null category nothing happens at all; neither preferences nor the question item
        // change.
        if (categoryBean != null) {
            // Only exclusiveTag equal to 1 is stored as true; every other value is stored as
            // false.
            ServicePreferences.getInstance().putBoolean(
                    "com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG",
                    categoryBean.exclusiveTag == 1
            );

            ServicePreferences.getInstance().putString(
                    "com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXTERNAL_TYPE_NAME",
                    categoryBean.externalTypeName
            );
            ServicePreferences.getInstance().putString(
                    "com.vivo.space.service.spkey.SERVICE_CTS_SKILL_TYPE_NAME",
                    categoryBean.typeName
            );
            ServicePreferences.getInstance().putStringList(
                    "com.vivo.space.service.spkey.SERVICE_CTS_SKILL_BACKGROUND_LABEL",
                    categoryBean.backgroundLabels
            );

            CtsRelativeQuestionItem questionItem = dialog.questionItem;
            if (questionItem != null) {
                questionItem.setSelectedBusinessName(scheduleType);
                questionItem.setSelectedQuestionName(categoryBean.categoryName);
                questionItem.setSelectedQuestionQueue(categoryBean.queue);
                // Records whether the choice came from the scheduling path before the listener is
                // told about it, so the item is already complete when action 50 fires.
                questionItem.setInOnlyShowBusiness(isFromScheduling);

                if (questionItem.getGetItemClickListener() != null) {
                    questionItem.getGetItemClickListener().onItemAction(
                            50,
                            categoryBean.categoryConnType,
                            false,
                            questionItem
                    );
                }
                CtsMessageManager messageManager = CtsMessageManager.getInstance();

                // 反馈列表为空时用默认值初始化
                SatisfyDataConfig satisfyConfig = categoryBean.satisfyConfigBean;
                // A missing config is rebuilt from the two resource arrays. A config that is
                // present but lacks one list gets only that list filled, so server values are kept
                // wherever they exist.
                if (satisfyConfig == null) {
                    satisfyConfig = new SatisfyDataConfig();
                    satisfyConfig.setSatisfyData(dialog.buildFeedbackList(true));
                    satisfyConfig.setUnSatisfyData(dialog.buildFeedbackList(false));
                }
                if (satisfyConfig.getSatisfyData() == null) {
                    satisfyConfig.setSatisfyData(dialog.buildFeedbackList(true));
                }
                if (satisfyConfig.getUnSatisfyData() == null) {
                    satisfyConfig.setUnSatisfyData(dialog.buildFeedbackList(false));
                }
                // 打乱反馈列表顺序
                try {
                    // The lists are shuffled in place. If the first shuffle throws, for example on
                    // a list that cannot be changed, the second list is left in order. The
                    // exception is logged, and the config is still stored below.
                    Collections.shuffle(satisfyConfig.getSatisfyData());
                    Collections.shuffle(satisfyConfig.getUnSatisfyData());
                } catch (Exception ex) {
                    com.google.android.exoplayer2.k1_2.c("ex: ", ex.getMessage(), "ServicePeopleGuideDialog");
                }
                // 将处理后的完整配置set到设置类中
                messageManager.setSatisfyConfig(satisfyConfig);
            }
        }
    }

    /**
     * Reads the satisfied or the unsatisfied feedback string array from resources. It copies the
     * array before wrapping it, so the returned list does not share the array that resources
     * returned.
     */
    private final List<String> buildFeedbackList(boolean isSatisfy) {
        Context context = activity;
        String[] items = isSatisfy ? context.getResources().
                getStringArray(R.array.space_service_customer_service_satisfy_feedback)
                : context.getResources().
                getStringArray(R.array.space_service_customer_service_unsatisfy_feedback);
        return CollectionsKt.listOf(Arrays.copyOf(items, items.length));
    }

    /**
     * The base height is dp66 + dp12 + dp24 in pixels. The navigation bar's gesture height is
     * added only in button-navigation mode with immersive support, and never on a foldable in
     * full-screen mode, where the header alone is returned.
     */
    private final int calcContentHeight() {
        Context context = activity;
        int headerTotal = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp66)
                + context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12)
                + context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24);
        if (NavigationUtils.isNavigationButtonMode(context) && NavigationUtils.isImmersiveV2Supported()) {
            LogUtils.debug("ServicePeopleGuideDialog", "isNavBar");
            if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableFullScreenMode(context)) {
                LogUtils.debug("ServicePeopleGuideDialog", "isMultiInnerScreen");
                return headerTotal;
            }
            return headerTotal + NavigationUtils.getNavigationBarGestureHeight(context);
        }
        return headerTotal;
    }

    /**
     * Animates the peek height from currentHeight to the target over 280 ms. In parallel, over the
     * same 280 ms, it crossfades the two level layouts and the back icon. With reverseLayout true,
     * the layouts swap roles and the icon fades from 1 to 0 instead of from 0 to 1.
     * PeopleGuideAnimatorListener receives the outgoing layout and the incoming one.
     */
    private final void animateHeight(int targetHeight, boolean reverseLayout) {
        final ValueAnimator va = ValueAnimator.ofInt(currentHeight, targetHeight);
        // Each frame goes through onHeightAnimated, which updates currentHeight. A second call
        // made mid-animation therefore starts from the live height rather than jumping.
        va.addUpdateListener(animation -> onHeightAnimated(this, animation));
        va.setDuration(280L);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.start();
        ReboundScrollLayout fadeOut = firstLevelLayout;
        ReboundScrollLayout fadeIn = secondLevelLayout;
        float startAlpha = 0f;
        float endAlpha1 = 1f;
        float endAlpha2 = 0f;
        float startAlpha2 = 1f;
        if (reverseLayout) {
            fadeOut = secondLevelLayout;
            fadeIn = firstLevelLayout;
            endAlpha1 = 0f;
            startAlpha = 1f;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(fadeOut, View.ALPHA, startAlpha2, endAlpha2),
                ObjectAnimator.ofFloat(fadeIn, View.ALPHA, endAlpha2, startAlpha2),
                ObjectAnimator.ofFloat(getBackButton().getIcon(), View.ALPHA, startAlpha, endAlpha1)
        );
        set.setDuration(280L);
        set.addListener(new PeopleGuideAnimatorListener(fadeOut, fadeIn));
        set.start();
    }

    /**
     * When the first level is GONE, meaning the second level is showing, this restores the
     * first-level back icon, animates back to defaultHeight and returns true so that the key is
     * consumed. Otherwise it returns false and the caller handles back as usual.
     */
    public static boolean handleBackPress(PeopleGuideDialog dialog) {
        if (dialog.firstLevelLayout.getVisibility() == View.GONE) {
            VHotspotButton backBtn = dialog.getBackButton();
            if (backBtn != null) {
                ImageView backIcon = backBtn.getIcon();
                if (backIcon != null) {
                    backIcon.setImageResource(
                            R.drawable.space_service_cts_people_guide_left_icon_bg
                    );
                }
            }
            dialog.animateHeight(dialog.defaultHeight, true);
            LogUtils.debug("ServicePeopleGuideDialog", "second level back");
            return true;
        } else {
            LogUtils.debug("ServicePeopleGuideDialog", "first level back");
            return false;
        }
    }

    /**
     * The same return to the first level, but keyed on the second level being VISIBLE and
     * returning nothing. When the first level is already showing it does nothing.
     */
    public static void backToFirstLevel(PeopleGuideDialog dialog) {
        if (dialog.secondLevelLayout.getVisibility() == View.VISIBLE) {
            VHotspotButton backBtn = dialog.getBackButton();
            if (backBtn != null) {
                ImageView backIcon = backBtn.getIcon();
                if (backIcon != null) {
                    backIcon.setImageResource(
                            R.drawable.space_service_cts_people_guide_left_icon_bg
                    );
                }
            }
            dialog.animateHeight(dialog.defaultHeight, true);
        }
    }

    /**
     * Applies each animated value as the peek height and requests a layout on the sheet container,
     * so the size changes on every frame and not only at the end.
     */
    public static void onHeightAnimated(PeopleGuideDialog dialog, ValueAnimator valueAnimator) {
        int newHeight = (Integer) valueAnimator.getAnimatedValue();
        dialog.getBehavior().setPeekHeight(newHeight);
        View layout = dialog.bottomSheetLayout;
        if (layout != null) {
            layout.requestLayout();
        }
        dialog.currentHeight = newHeight;
    }

    public static final ArrayList getFirstLevelNames(PeopleGuideDialog dialog) {
        return dialog.firstLevelNames;
    }

    public static final ArrayList getSecondLevelNames(PeopleGuideDialog dialog) {
        return dialog.secondLevelNames;
    }

    public final Context getActivityContext() {
        return activity;
    }

    public final void setQuestionData(
            CtsRelativeQuestionItem questionItem,
            ArrayList<RelatedManualQuestionBean> questionBeans
    ) {
        // The first-level names are cleared before the new groups are bound, so no names from the
        // previous data remain.
        firstLevelNames.clear();
        this.questionBeans.clear();
        this.questionBeans.addAll(questionBeans);
        this.questionItem = questionItem;
        RecyclerView.Adapter<?> adapter = firstLevelRv.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Counts the groups that have no sub name; such groups get the short dp46 row.
        int countWithoutGroupName = 0;
        int index = 0;
        for (Object item : questionBeans) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            RelatedManualQuestionBean bean = (RelatedManualQuestionBean) item;
            String groupName = bean.getQuestionGroupSubName();
            if (groupName == null || groupName.length() == 0) {
                countWithoutGroupName++;
            }
            index++;
        }
        // Groups with a sub name take dp80 and groups without one take dp46, on top of the header.
        // For example, four groups of which one lacks a sub name give the header plus 3·dp80 plus
        // 1·dp46.
        int baseHeight = calcContentHeight();
        int countWithGroupName = questionBeans.size() - countWithoutGroupName;
        Context context = activity;
        int heightWithGroupNames =
                baseHeight + countWithGroupName * context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp80);
        int totalHeight = heightWithGroupNames +
                countWithoutGroupName * context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp46);
        // The height is applied directly, without animation, and recorded as the starting height.
        // It is also saved below as the height that back navigation returns to.
        currentHeight = totalHeight;
        getBehavior().setPeekHeight(totalHeight);
        View sheetLayout = getSheetLayout();
        if (sheetLayout != null) {
            sheetLayout.requestLayout();
        }
        defaultHeight = totalHeight;
    }
}
