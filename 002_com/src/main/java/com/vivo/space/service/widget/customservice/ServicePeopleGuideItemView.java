/*
 * Drives a two-level picker inside a transparent chat item: first a list of business groups, then
 * the categories of the group that was tapped, with a back button to return. bind takes a
 * CtsRelativeQuestionItem, and bindRelatedQuestions fills the business list, tagging each row with
 * its index. showCategoryItems receives a tapped row and reads that tag to build the category
 * list; for a group with one matching category it picks that category at once. The chosen names
 * and queue are written back onto the shared questionItem, and onQuestionClick installs a
 * satisfaction config on the CtsMessageManager singleton. Exposures and clicks are reported as
 * trace events.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.customservice.GuideItemClickListener;
import app.service2.ServiceConfigResponse;
import app.stats.VivoDataReportUtils;
import app.symbol.VectorUtils;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.forum.activity.NavigationClickListener;
import com.vivo.space.forum.utils.OnClickDispatcher;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.jsonparser.customservice.CategoryBean;
import com.vivo.space.service.jsonparser.customservice.CtsRelativeQuestionItem;
import com.vivo.space.service.jsonparser.customservice.RelatedManualQuestionBean;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ServicePeopleGuideItemView extends SpaceServiceItemView {
    private SpaceLinearLayout backLayout;
    /**
     * Item currently bound. The static helpers read and update it, so bind must have run before
     * they are called.
     */
    private CtsRelativeQuestionItem questionItem;

    private RelativeLayout businessLayout;
    private LinearLayout businessListLayout;

    private RelativeLayout questionsLayout;
    private LinearLayout questionListLayout;
    private SpaceTextView backTitleView;
    private ImageView backButton;

    public ServicePeopleGuideItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ServicePeopleGuideItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Rebuilds the business list from scratch each time, showing the business pane and hiding the
     * category pane. A null item leaves everything unchanged. A null group list returns before any
     * rows are built, but only after the item has been stored and reportExposure called.
     */
    private void bindRelatedQuestions(CtsRelativeQuestionItem questionItem) {
        if (questionItem == null) {
            return;
        }
        this.questionItem = questionItem;
        reportExposure(questionItem);
        final ArrayList<RelatedManualQuestionBean> relatedQuestionBeans = this.questionItem.getRelatedManualQuestionBeans();
        if (relatedQuestionBeans == null) {
            return;
        }
        businessLayout.setVisibility(VISIBLE);
        questionsLayout.setVisibility(GONE);
        businessListLayout.removeAllViews();
        LogUtils.debug("ServicePeopleGuideItemView", "mBusinessItemsView.removeAllViews");
        StringBuilder businessNamesStr = new StringBuilder();
        for (int i = 0; i < relatedQuestionBeans.size(); i++) {
            RelatedManualQuestionBean questionBean = relatedQuestionBeans.get(i);
            // Groups that are null or have an empty top name get no row.
            if (questionBean == null) {
                continue;
            }
            if (TextUtils.isEmpty(questionBean.getQuestionGroupTopName())) {
                continue;
            }
            final String topName = questionBean.getQuestionGroupTopName();
            ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.space_service_custom_service_people_guide_list_item,
                    businessListLayout, false);
            SpaceTextView textView = layout.findViewById(R.id.tv_title);
            textView.setText(topName);
            LogUtils.debug("ServicePeopleGuideItemView", "mBusinessItemsView.addView");
            businessListLayout.addView(layout);
            // The tag is the index into the full list, not the row position, so skipped entries
            // don't shift lookups. For [A, null, C] the rows are A with tag 0 and C with tag 2,
            // and showCategoryItems reads get(2) for C.
            layout.setTag(i);
            layout.setOnClickListener(new OnClickDispatcher(this, 1, relatedQuestionBeans, topName));
            // The separator is added once a second row exists, giving names such as A|C with no
            // leading bar.
            if (businessListLayout.getChildCount() > 1) {
                businessNamesStr.append("|");
            }
            businessNamesStr.append(questionBean.getQuestionGroupTopName());
        }
        LogUtils.debug("ServicePeopleGuideItemView", "onBindView and exposure businessNames = " + businessNamesStr);
        // The exposure event is sent once per item. The flag stored on the item stops a rebind,
        // such as the one in resetToBusinessView, from sending it again.
        if (!this.questionItem.isExposured()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("category", "");
            map.put("position", "2");
            map.put("first_level", businessNamesStr.toString());
            map.put("sec_level", "");
            // appCode falls back to the fixed value when the shared config has not been
            // initialised.
            map.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
            this.questionItem.setIsExposured(true);
            VivoDataReportUtils.reportTraceImmediateEvent(1,
                    "169|016|02|077", map);
        }
    }

    /**
     * Opens the group behind a tapped business row. Any exception raised in here, such as a tag
     * that is not an Integer or an index out of range, is caught and logged, leaving the view in
     * whatever state it had reached.
     */
    public static void showCategoryItems(ServicePeopleGuideItemView view, ArrayList relatedQuestionBeans, String topName, View layout) {
        try {
            int tagIndex = (int) layout.getTag();
            LogUtils.debug("ServicePeopleGuideItemView", "index = " + tagIndex);
            final RelatedManualQuestionBean firstItem = (RelatedManualQuestionBean) relatedQuestionBeans.get(tagIndex);
            // Shortcut case: the group has exactly one category, and its name equals the group
            // name. The click is tracked with that name as both levels, and the category is chosen
            // directly instead of showing a one-row list.
            if (firstItem != null && firstItem.getCategoryBeans() != null && firstItem.getCategoryBeans().size() == 1) {
                final boolean isOneCategory = firstItem.getCategoryBeans().get(0) != null
                        && TextUtils.equals(firstItem.getCategoryBeans().get(0).categoryName, firstItem.getQuestionGroupTopName());
                if (isOneCategory) {
                    // 只显示一个类目并且类目名称和 topName 一致，直接跳转问题，不在列表展示
                    final ArrayList<CategoryBean> beans = ((RelatedManualQuestionBean) relatedQuestionBeans.get(tagIndex)).getCategoryBeans();
                    String businessName = topName;
                    trackBusinessClick(businessName, businessName);
                    view.questionItem.setInOnlyShowBusiness(true);
                    view.questionItem.setSelectedBusinessName(((RelatedManualQuestionBean) relatedQuestionBeans.get(tagIndex)).getQuestionGroupTopName());
                    view.onQuestionClick(beans.get(0));
                    return;
                }
            }
            // Clears the flag set by the shortcut path, so this selection is not marked as
            // business-only.
            view.questionItem.setInOnlyShowBusiness(false);
            // A group with no category list leaves the business pane showing.
            if (((RelatedManualQuestionBean) relatedQuestionBeans.get(tagIndex)).getCategoryBeans() == null) {
                return;
            }
            // Swaps the panes and rebuilds the category rows; the back title shows the group name.
            view.businessLayout.setVisibility(GONE);
            view.questionListLayout.removeAllViews();
            view.questionsLayout.setVisibility(VISIBLE);
            view.backTitleView.setText(((RelatedManualQuestionBean) relatedQuestionBeans.get(tagIndex)).getQuestionGroupTopName());
            final ArrayList<CategoryBean> beans = ((RelatedManualQuestionBean) relatedQuestionBeans.get(tagIndex)).getCategoryBeans();
            int categorySize = beans.size();
            view.questionItem.setSelectedBusinessName(((RelatedManualQuestionBean) relatedQuestionBeans.get(tagIndex)).getQuestionGroupTopName());
            StringBuilder categoryNames = new StringBuilder();
            for (int m = 0; m < categorySize; m++) {
                CategoryBean itemView = beans.get(m);
                if (itemView == null) {
                    continue;
                }
                // index records the category's position in the full list, null entries included,
                // and each row is tagged with its bean.
                itemView.index = m;
                ConstraintLayout layout1 = (ConstraintLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.space_service_custom_service_people_guide_list_item,
                        view.questionListLayout, false);
                SpaceTextView textView = layout1.findViewById(R.id.tv_title);
                textView.setText(itemView.categoryName);
                LogUtils.debug("ServicePeopleGuideItemView", "questionUiBean.mCategoryName = " + itemView.categoryName);
                view.questionListLayout.addView(layout1);
                layout1.setTag(itemView);
                layout1.setOnClickListener(new GuideItemClickListener(view, topName, itemView));
                if (view.questionListLayout.getChildCount() > 1) {
                    categoryNames.append("|");
                }
                categoryNames.append(itemView.categoryName);
            }
            // Sends one exposure event each time a group is opened, with names joined by bars as
            // in the business list. Unlike the business exposure, it is not limited to once.
            trackCategoryExpose(topName, categoryNames.toString());
        } catch (Exception e) {
            LogUtils.errorWithThrowable( "ServicePeopleGuideItemView", "generateBusinessView error = ", e);
        }
    }

    /**
     * Back navigation: shows the business pane again and rebuilds it from the stored item.
     */
    public static void resetToBusinessView(ServicePeopleGuideItemView view) {
        view.businessLayout.setVisibility(VISIBLE);
        view.questionsLayout.setVisibility(GONE);
        view.bindRelatedQuestions(view.questionItem);
    }

    /**
     * Tracks the click with the group and category names, then applies the category as the
     * selection.
     */
    public static void reportCategoryClick(ServicePeopleGuideItemView view, String businessTopName, CategoryBean bean) {
        trackBusinessClick(businessTopName, bean.categoryName);
        view.onQuestionClick(bean);
    }

    /**
     * Click and exposure events build the same map and differ only in the event id.
     */
    private static void trackBusinessClick(String businessName, String categoryName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", "");
        map.put("position", "2");
        map.put("first_level", businessName);
        map.put("sec_level", categoryName);
        map.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
        VivoDataReportUtils.reportTraceImmediateEvent(1,
                "169|016|01|077", map);
    }

    private static void trackCategoryExpose(String businessName, String categoryName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", "");
        map.put("position", "2");
        map.put("first_level", businessName);
        map.put("sec_level", categoryName);
        map.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
        VivoDataReportUtils.reportTraceImmediateEvent(1,
                "169|016|02|077", map);
    }

    /**
     * Records the chosen category name and queue on the item, then notifies the item's listener
     * with action 14 and the category's connection type. It then prepares the satisfaction options
     * for the session. Returns early if either the bean or the bound item is null.
     */
    private void onQuestionClick(CategoryBean questionUiBean) {
        if (questionUiBean == null) {
            return;
        }
        if (questionItem == null) {
            return;
        }
        questionItem.setSelectedQuestionName(questionUiBean.categoryName);
        questionItem.setSelectedQuestionQueue(questionUiBean.queue);
        LogUtils.debug("ServicePeopleGuideItemView","question item click and categoryName = "
                + questionUiBean.categoryName + " queue = " + questionUiBean.queue);
        if (questionItem.getGetItemClickListener() != null) {
            questionItem.getGetItemClickListener().onItemAction(
                    14, questionUiBean.categoryConnType, false, questionItem);
        }

        CtsMessageManager manager = CtsMessageManager.getInstance();
        ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig config = questionUiBean.satisfyConfigBean;
        // A missing config, or a missing list within it, is filled from the string-array
        // resources, so both lists are non-null before shuffling.
        if (config == null) {
            config = new ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig();
            config.setSatisfyData(getFeedbackOptions(true));
            config.setUnSatisfyData(getFeedbackOptions(false));
        } else {
            if (config.getSatisfyData() == null) {
                config.setSatisfyData(getFeedbackOptions(true));
            }
            if (config.getUnSatisfyData() == null) {
                config.setUnSatisfyData(getFeedbackOptions(false));
            }
        }
        // Both lists are shuffled in place on each selection, so the options come in a new order
        // every time.
        Collections.shuffle(config.getSatisfyData());
        Collections.shuffle(config.getUnSatisfyData());
        manager.setSatisfyConfig(config);
    }

    /**
     * The background is refreshed on every bind, so a night-mode change takes effect. Data other
     * than CtsRelativeQuestionItem stops after that, leaving the lists and the back handler as
     * they were.
     */
    @Override
    public void bind(BaseItem baseItem, int screenType, boolean isSelected) {
        super.bind(baseItem, screenType, isSelected);
        if (backLayout != null) {
            final boolean isDark = LibExtendHelper.isContextNightMode(getContext());
            backLayout.setSpaceBackground(ContextCompat.getDrawable(getContext(),
                    isDark ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg : com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg));
        }
        if (!(baseItem instanceof CtsRelativeQuestionItem)) {
            return;
        }
        LogUtils.debug("ServicePeopleGuideItemView", "onBindView");
        bindRelatedQuestions((CtsRelativeQuestionItem) baseItem);
        backButton.setOnClickListener(new NavigationClickListener(this, 4));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backLayout = findViewById(R.id.linear_cts_quick_question_back);

        businessLayout = findViewById(R.id.business_layout);
        businessListLayout = findViewById(R.id.business_list_items);

        questionsLayout = findViewById(R.id.questions_layout);
        questionListLayout = findViewById(R.id.question_list_items);
        backButton = findViewById(R.id.iv_back);
        final int defaultShadowSize = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
        final int defaultCheckIconSize = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        final int defaultCheckIconStroke = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp6);
        VectorUtils.setViewAutoSize(backButton, defaultShadowSize + defaultCheckIconStroke, defaultCheckIconSize, 5);
        backTitleView= findViewById(R.id.back_title);
    }

    /**
     * Returns a fixed-size list backed by the resource array. Replacing elements works, so
     * shuffling is allowed, but add or remove would throw.
     */
    public List<String> getFeedbackOptions(boolean isSatisfy) {
        String[] array;
        if (isSatisfy) {
            array = getResources().getStringArray(R.array.space_service_customer_service_satisfy_feedback);
        } else {
            array = getResources().getStringArray(R.array.space_service_customer_service_unsatisfy_feedback);
        }
        return Arrays.asList(array);
    }
}
