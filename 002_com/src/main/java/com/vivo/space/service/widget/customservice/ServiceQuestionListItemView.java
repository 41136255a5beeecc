/*
 * Binds a CtsCommonQuestionsItem into a card with up to three sections: a banner of CardInfo
 * entries, a tab row of categories, and a ViewPager2 that shows one question page per
 * CategoryBean, plus a change button that swaps in other hot questions. onFinishInflate must run
 * before bind, because bind and onClick dereference the view fields it looks up. Each bind
 * rebuilds the page-change callback, tab-selected listener, pager adapter and tab mediator from
 * the item's list, then sets section visibility and banner margin from what is shown. Static
 * helpers take the view as an argument and let other classes read and write the shared paging
 * state (pageChanging, pageOffset, selectedPage), measure and animate page heights, and send
 * exposure reports. Measured page heights and reported tab names are kept in fields across calls.
 */
package com.vivo.space.service.widget.customservice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.collection.c_2;
import androidx.collection.e_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.torviria.widget.tabs.internal.TabLayoutMediator;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.banner.SimpleBanner;
import com.vivo.space.forum.activity.PickedMediaSubscriber;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.DarkModeUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.customservice.CtsUserRoleHelper;
import com.vivo.space.service.jsonparser.customservice.CardInfo;
import com.vivo.space.service.jsonparser.customservice.CategoryBean;
import com.vivo.space.service.jsonparser.customservice.CtsCommonQuestionsItem;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.utils.ServiceStartHelper;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import ui.scroll.BaseListAdapter;
import app.stats.VivoDataReportUtils;
import app.exposure.ServiceReporter;
import logging.LogHelper;
import app.screen.ScreenSizeUtil;
import app.service2.ServiceConfigResponse;
import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for the change button and for any view whose tag is a CategoryBean;
 * onClick tells them apart by view id.
 */
public class ServiceQuestionListItemView extends SpaceServiceItemView implements View.OnClickListener {
    private static final String TAG = "ServiceQuestionListItem";
    /**
     * Created on the first bind that has banners and reused by later binds, which only swap its
     * items.
     */
    private BaseListAdapter<CardInfo> bannerAdapter = null;
    private ServiceStartHelper startHelper;
    private Context context;
    private LinearLayout changeButton;
    private RotateAnimation rotateAnimation;
    /**
     * Cubic-bezier easing shared by every page-height animation started in animatePageHeight.
     */
    private final PathInterpolator interpolator = new PathInterpolator(0.28F, 0.4F, 0.2F, 1);
    private SpaceConstraintLayout replyMessageLayout;
    private SpaceVTabLayout tabLayout;
    private ViewPager2 viewPager;
    private CategoryQuestionViewPagerAdapter pagerAdapter;
    /**
     * Replaced on each bind that has categories; the old instance is removed from tabLayout first
     * so listeners from earlier binds do not pile up.
     */
    private VTabLayoutInternal.k_2 tabSelectedListener;
    private TabLayoutMediator tabLayoutMediator;
    private TextView headTitle;
    private TextView headSubTitle;
    private SpaceVDivider divider;
    private CardView bannerLayout;
    private SimpleBanner simpleBanner;
    private ImageView changeIcon;
    private String categoryName = "";
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * pageChanging, pageOffset and selectedPage are changed in this file only through the static
     * setters below.
     */
    private boolean pageChanging = false;
    private float pageOffset;
    /**
     * Page the pager is restored to, without animation, on every bind that has categories, so a
     * rebind keeps the same page in view.
     */
    private int selectedPage = 0;
    private CtsCommonQuestionsItem questionsItem;
    private SpaceRelativeLayout changeLayout;
    private SpaceTextView changeListText;
    private SpaceConstraintLayout categoryCard;
    /**
     * Measured height per page position. A missing key reads as 0, which getPageHeight treats as
     * not yet measured; once stored, a height is reused.
     */
    private final SparseIntArray pageHeights = new SparseIntArray();
    /**
     * Tab titles seen on screen so far, without duplicates. The list only grows, and
     * reportCategoryExposure compares it with the item's stored list to decide whether to report.
     */
    private final ArrayList<String> reportTabNames = new ArrayList<>();

    public ServiceQuestionListItemView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr -1 to the three-argument constructor, which also stores the
        // context and clears the background.
        this(context, attrs, -1);
        this.context = context;
    }


    public ServiceQuestionListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Colour 0 is fully transparent ARGB, so the view draws no background of its own.
        setBackgroundColor(0);
    }

    /**
     * Applies one list item to the card. The reply layout's background is reset before the null
     * check, so it is reset even for a null item; items that are not CtsCommonQuestionsItem leave
     * the rest of the card as it was.
     */
    @Override
    public final void bind(BaseItem li, int pos, boolean selected) {
        LogUtils.d(TAG, "onBindView=================");
        super.bind(li, pos, selected);
        replyMessageLayout.setStrokeEnabled(false);
        replyMessageLayout.setDrawableBackground(ContextCompat.getDrawable(getContext(), DarkModeUtils.isDarkModeNoSdkCheck(context) ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_9_bg : com.vivo.space.lib.R.drawable.space_lib_card_white_9_bg));
        if (li == null) {
            return;
        }

        if (li instanceof CtsCommonQuestionsItem cqItem) {
            questionsItem = cqItem;
            ArrayList<CategoryBean> categoryList = questionsItem.getList();
            // Both listeners are rebuilt from the current list on every bind that has categories,
            // replacing the ones from earlier binds.
            if (categoryList != null && !categoryList.isEmpty()) {
                // Unregisters the old callback before the reference is replaced; once replaced it
                // could no longer be removed and would keep firing against the old category list.
                if (pageChangeCallback != null) {
                    viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                }
                pageChangeCallback = new ServiceQuestionPageChangeListener(this, categoryList);
            }

            ArrayList<CategoryBean> categoryTabList = questionsItem.getList();
            if (categoryTabList != null && !categoryTabList.isEmpty()) {
                if (tabSelectedListener != null) {
                    tabLayout.removeOnTabSelectedListener(tabSelectedListener);
                }
                tabSelectedListener = new ServiceQuestionTabSelectedListener(this, categoryTabList);
            }

            categoryCard.setStrokeEnabled(false);
            // Picks the card background from the user role: gold customers get the diamond
            // drawable, users that are neither high model nor gold-above get the ordinary one, and
            // everyone else gets the gold one. The _dark variant is used when e_2.c(context) is
            // true. Example: not a gold customer but isHighModel is true gives the gold
            // background.
            categoryCard.setBackground(CtsUserRoleHelper.getInstance().isGoldCustomer() ? context.getResources()
                    .getDrawable(e_2.c(context) ? R.drawable.space_service_custom_people_atmosphere_diamond_bg_dark : R.drawable.space_service_custom_people_atmosphere_diamond_bg, null) : !CtsUserRoleHelper.getInstance().isHighModel() && !CtsUserRoleHelper.getInstance().isGoldAbove() ? context.getResources().getDrawable(e_2.c(context) ? R.drawable.space_service_custom_people_atmosphere_ordinary_bg_dark : R.drawable.space_service_custom_people_atmosphere_ordinary_bg, null) : context.getResources().getDrawable(e_2.c(context) ? R.drawable.space_service_custom_people_atmosphere_gold_bg_dark : R.drawable.space_service_custom_people_atmosphere_gold_bg, null));

            int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
            // Screen type 0 gives a 50dp banner and any other type gives 80dp.
            simpleBanner.getLayoutParams().height = context.getResources().getDimensionPixelOffset(screenType == 0 ? com.vivo.space.lib.R.dimen.dp50 : com.vivo.space.lib.R.dimen.dp80);

            int changeIconDrawable = R.drawable.space_service_new_phone_change;
            // Builds the change-button icon from a font symbol. Light and dark colour are both the
            // title colour, and both shades use the same drawable, so any light/dark difference
            // comes only from CtsSkinStyleUtil.getTitleColor.
            SymbolConfig symbolIconConfig = new SymbolConfig();
            symbolIconConfig.setSymbolUnicode(BaseApplication.getInstance().getResources().getString(com.vivo.space.lib.R.string.space_lib_sym_code_10011c));
            symbolIconConfig.setWeight(c_2.a(symbolIconConfig, getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp15)).getInteger(com.vivo.space.lib.R.integer.space_lib_sym_weight_500));
            symbolIconConfig.setLightColor(CtsSkinStyleUtil.getTitleColor(context));
            symbolIconConfig.setDarkColor(CtsSkinStyleUtil.getTitleColor(context));
            symbolIconConfig.setLightShade(changeIconDrawable);
            symbolIconConfig.setDarkShade(changeIconDrawable);
            Drawable symbolDrawable = SymbolUtils.getFontSymbolDrawable(context, symbolIconConfig);
            changeIcon.setImageDrawable(symbolDrawable);
            headTitle.setTextColor(CtsSkinStyleUtil.getIdentifyBgColor(context));
            headSubTitle.setTextColor(CtsSkinStyleUtil.getIdentifyBgColor(context));
            // The subtitle uses the same colour as the title but at 70% opacity, which sets it
            // apart.
            headSubTitle.setAlpha(0.7f);

            divider.setDividerColorRes(e_2.c(context) ? com.vivo.space.lib.R.color.color_26ffffff : com.vivo.space.lib.R.color.color_f2f2f2);

            ArrayList<CardInfo> bannerList = questionsItem.getBanner();
            if (bannerList != null && !bannerList.isEmpty()) {
                bannerLayout.setVisibility(View.VISIBLE);
                // The first bind creates the adapter and hands it over with updateBannerData;
                // later binds reuse it with setItems and setBannerData. In both cases a new
                // page-change listener is set, bound to the current banner list.
                if (bannerAdapter == null) {
                    bannerAdapter = new ServiceQuestionBannerAdapter(this, bannerList, context);
                    simpleBanner.updateBannerData(bannerAdapter);
                    simpleBanner.setPageChangeListener(new ServiceQuestionPageChangeAdapter(bannerList));
                } else {
                    bannerAdapter.setItems(bannerList);
                    simpleBanner.setBannerData(bannerAdapter);
                    simpleBanner.setPageChangeListener(new ServiceQuestionPageChangeAdapter(bannerList));
                }
                // Reports the first banner's exposure at position "0" once per CardInfo;
                // markFlagged makes later binds of the same entry skip it.
                if (!bannerList.isEmpty() && bannerList.get(0) != null && !bannerList.get(0).isFlagged()) {
                    bannerList.get(0).markFlagged();
                    ServiceReporter.getInstance().reportPositionExpose("0", bannerList.get(0).getContent());
                }
            } else {
                bannerLayout.setVisibility(View.GONE);
            }

            ArrayList<CategoryBean> categoryBeanArrayList = questionsItem.getList();
            if (categoryBeanArrayList != null && !categoryBeanArrayList.isEmpty()) {
                changeLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                // The pager adapter is rebuilt on each bind so pages match the current list and
                // the item's click listener.
                pagerAdapter = new CategoryQuestionViewPagerAdapter(categoryBeanArrayList, questionsItem.getGetItemClickListener());
                viewPager.setAdapter(pagerAdapter);
                // Unregistering before registering keeps the callback registered once on the
                // pager.
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                viewPager.registerOnPageChangeCallback(pageChangeCallback);
                viewPager.setCurrentItem(selectedPage, false);
            } else {
                changeLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }

            List<CategoryBean> tabDataset = questionsItem.getList();
            // Tabs appear only with two or more categories. With exactly one, this hides the tab
            // row that was made visible above, while the pager stays visible.
            if (tabDataset != null && tabDataset.size() > 1) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setBackground(null);
                tabLayout.L3(CtsSkinStyleUtil.getTitleColor(context));
                if (tabLayoutMediator != null) {
                    // The previous mediator is detached before a new one is attached, so tabLayout
                    // is linked to the pager by one mediator at a time.
                    tabLayoutMediator.detach();
                }
                tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new PickedMediaSubscriber(this, tabDataset));
                tabLayoutMediator.attach();
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
                tabLayout.d0(tabSelectedListener);
            } else {
                tabLayout.setVisibility(View.GONE);
            }

            // Banner bottom margin depends on what follows it: 12dp when the pager is hidden, 4dp
            // when tabs are shown, and 0dp when the pager is shown without tabs. Example: one
            // category gives a visible pager and hidden tabs, so the margin is 0dp.
            if (bannerLayout.getVisibility() != View.GONE) {
                int bottomMargin;
                if (viewPager.getVisibility() == View.GONE) {
                    bottomMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
                } else if (tabLayout.getVisibility() == View.VISIBLE) {
                    bottomMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4);
                } else {
                    bottomMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp0);
                }
                if (bannerLayout != null && bannerLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bannerLayout.getLayoutParams();
                    layoutParams.bottomMargin = bottomMargin;
                    bannerLayout.setLayoutParams(layoutParams);
                }
            }

            // The whole reply block is hidden only when every section is gone, for example an item
            // with no banners and no categories.
            if (bannerLayout.getVisibility() == View.GONE && changeLayout.getVisibility() == View.GONE && viewPager.getVisibility() == View.GONE && tabLayout.getVisibility() == View.GONE) {
                replyMessageLayout.setVisibility(View.GONE);
            } else {
                replyMessageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing until a bind has stored an item with a category list.
     */
    @Override
    public final void onClick(View v) {
        if (questionsItem == null || questionsItem.getList() == null) {
            return;
        }
        if (R.id.layout_change == v.getId()) {
            // The change button acts on the item's selected category. reportExposure with isRandom
            // true fetches a new issue set, pushes it into the visible page and reports the newly
            // shown questions. The click itself is reported after that, with the text currently in
            // changeListText. An out-of-range index skips both reports, but the icon still spins.
            int index = questionsItem.getSelectIndex();
            if (index >= 0 && index < questionsItem.getList().size()) {
                CategoryBean item = questionsItem.getList().get(index);
                reportExposure(item, true);
                if (item != null) {
                    HashMap<String, String> reportMap = new HashMap<>();
                    reportMap.put("category", item.categoryName);
                    reportMap.put("question", changeListText.getText().toString());
                    // Falls back to "paradise" as the app code while CtsConfig is not initialised;
                    // the same fallback is used in every report in this file.
                    reportMap.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
                    reportMap.put("tag_content", getTagContent());
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|015|01|077", reportMap);
                }
            }
            if (rotateAnimation != null) {
                // Spins the icon one full turn around its centre, using the animation built in
                // onFinishInflate.
                changeIcon.setAnimation(rotateAnimation);
                rotateAnimation.start();
            }
        } else {
            // Any other clicked view is a category chip. An already selected chip is ignored, and
            // a view without a CategoryBean tag is skipped. Otherwise the chip's satisfy config is
            // handed to CtsMessageManager, and the chip is marked selected and, when it is a
            // TextView, set to bold.
            if (v.isSelected()) {
                return;
            }
            Object tag = v.getTag();
            if (!(tag instanceof CategoryBean)) {
                return;
            }
            CategoryBean data = (CategoryBean) tag;
            CtsMessageManager.getInstance().setSatisfyConfig(data.satisfyConfigBean);
            v.setSelected(true);
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(null, Typeface.BOLD);
            }
        }
    }

    /**
     * Clamps position into the list range, so with 3 categories 5 becomes 2 and -1 becomes 0. It
     * returns the cached height when one is stored. Otherwise it measures the bound page holder
     * inside the pager's RecyclerView child, caches the result and returns it. It returns -1 when
     * that page has no bound holder yet.
     */
    private int getPageHeight(int position) {
        if (position < 0) {
            position = 0;
        }
        if (position > questionsItem.getList().size() - 1) {
            position = questionsItem.getList().size() - 1;
        }
        if (pageHeights.get(position) <= 0) {
            View view = viewPager.getChildAt(0);
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder instanceof CategoryQuestionViewPagerAdapter.CategoryQuestionViewPagerItemHolder) {
                    int height = ((CategoryQuestionViewPagerAdapter.CategoryQuestionViewPagerItemHolder) holder).measureHeight();
                    pageHeights.put(position, height);
                    return height;
                }
            }
            return -1;
        } else {
            return pageHeights.get(position);
        }
    }

    /**
     * Handles both the change-button refresh (isRandom true) and plain question exposure (isRandom
     * false). A null bean or service item ends the call early. A null issue list also hides the
     * change button.
     */
    private void reportExposure(CategoryBean bean, boolean isRandom) {
        if (bean == null) {
            LogUtils.d(TAG, "categoryBean is null");
            return;
        }
        CustomServiceItem serviceItem = bean.customServiceItem;
        if (serviceItem == null) {
            LogUtils.d(TAG, "serviceItem is null");
            return;
        }

        List<ServiceConfigResponse.ServiceConfig.CommonQuestionGroup.CommonQuestion> issueList = serviceItem.getRandomHotIssues(isRandom);
        if (issueList == null) {
            LogUtils.d(TAG, "issueList is null");
            changeButton.setVisibility(View.GONE);
            return;
        }
        // Only a refresh replaces page content. The loop updates a holder only when i equals the
        // first visible position, so at most the visible page receives the new issues.
        if (isRandom) {
            View view = viewPager.getChildAt(0);
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (holder instanceof CategoryQuestionViewPagerAdapter.CategoryQuestionViewPagerItemHolder) {
                            if (i == position) {
                                ((CategoryQuestionViewPagerAdapter.CategoryQuestionViewPagerItemHolder) holder).updateIssues(issueList);
                            }
                        }
                    }
                }
            }
        }

        if (serviceItem.getHotIssues() != null) {
            // The change button is shown only when there are more than 5 hot issues: 5 hides it, 6
            // shows it.
            if (serviceItem.getHotIssues().size() <= 5) {
                changeButton.setVisibility(View.GONE);
            } else {
                changeButton.setVisibility(View.VISIBLE);
            }
        } else {
            changeButton.setVisibility(View.GONE);
        }

        // Collects only issues whose selected flag is explicitly false and then marks them
        // selected, so each question is reported once; issues with a null flag are skipped.
        // Example: flags false, true, false on A, B, C build "A|C|", with a trailing separator.
        StringBuilder builder = new StringBuilder();
        for (int j = 0; j < issueList.size(); j++) {
            ServiceConfigResponse.ServiceConfig.CommonQuestionGroup.CommonQuestion item = issueList.get(j);
            if (item != null && item.getSelected() != null && !item.getSelected()) {
                builder.append(item.getQuestionDes()).append("|");
                item.select();
            }
        }
        String questions = builder.toString();
        LogHelper.d("reportQuestionExposure questions is:", questions, TAG);
        // Nothing new to report when every issue was already reported.
        if (questions == null || TextUtils.isEmpty(questions)) {
            return;
        }
        categoryName = bean.categoryName;
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("category", categoryName);
        reportMap.put("question", questions);
        reportMap.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
        reportMap.put("tag_content", getTagContent());
        // "1" when the change button is visible, as decided above from the hot-issue count.
        reportMap.put("isno_random", changeButton.getVisibility() == View.VISIBLE ? "1" : "0");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|015|02|077", reportMap);
    }

    /**
     * Looks up every child view and sets the click listener, pager, tab row and icon animation.
     * This has to happen before the first bind.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        categoryCard = findViewById(R.id.category_question_card);
        replyMessageLayout = findViewById(R.id.space_service_customer_reply_message);
        changeLayout = findViewById(R.id.space_service_customer_change_layout);
        changeListText = findViewById(R.id.tv_change_list);
        bannerLayout = findViewById(R.id.banner_layout);
        divider = findViewById(R.id.tv_question_divider);
        simpleBanner = findViewById(R.id.simple_banner);
        startHelper = new ServiceStartHelper(context);
        tabLayout = findViewById(R.id.row_float_layout);
        headTitle = findViewById(R.id.category_question_head_title);
        headSubTitle = findViewById(R.id.category_question_head_sub_title);
        changeButton = findViewById(R.id.layout_change);
        changeButton.setOnClickListener(this);
        viewPager = findViewById(R.id.category_question_view_pager);
        viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        changeIcon = findViewById(R.id.tv_change_list_img);
        tabLayout.v1();
        tabLayout.w1();
        tabLayout.F3(com.vivo.space.lib.R.color.transparent);
        // One full clockwise turn around the icon's centre in 300 ms at constant speed.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    // Sets the tab title for the category at the given position.
    public static void bindTabTitle(ServiceQuestionListItemView questionListItemView, ArrayList list, VTabLayoutInternal.n_2 tab, int position) {
        // The list is raw, so each element is cast to CategoryBean; any other element type throws
        // ClassCastException.
        questionListItemView.tabLayout.B3(tab, ((CategoryBean) list.get(position)).categoryName, true);
    }

    // Accessors used by the page, tab, banner and animator callbacks in this package.
    static boolean isPageChanging(ServiceQuestionListItemView questionListItemView) {
        return questionListItemView.pageChanging;
    }

    static CtsCommonQuestionsItem getQuestionsItem(ServiceQuestionListItemView questionListItemView) {
        return questionListItemView.questionsItem;
    }

    static SpaceVTabLayout getTabLayout(ServiceQuestionListItemView questionListItemView) {
        return questionListItemView.tabLayout;
    }

    static ViewPager2 getViewPager(ServiceQuestionListItemView questionListItemView) {
        return questionListItemView.viewPager;
    }

    static Context getHostContext(ServiceQuestionListItemView questionListItemView) {
        return questionListItemView.context;
    }

    static float getPageOffset(ServiceQuestionListItemView questionListItemView) {
        return questionListItemView.pageOffset;
    }

    static int getSelectedPage(ServiceQuestionListItemView questionListItemView) {
        return questionListItemView.selectedPage;
    }

    static ServiceStartHelper getStartHelper(ServiceQuestionListItemView questionListItemView) {
        return questionListItemView.startHelper;
    }

    static void setPageChanging(ServiceQuestionListItemView questionListItemView, boolean pageChanging) {
        questionListItemView.pageChanging = pageChanging;
    }

    static void setPageOffset(ServiceQuestionListItemView questionListItemView, float pageOffset) {
        questionListItemView.pageOffset = pageOffset;
    }

    static void setSelectedPage(ServiceQuestionListItemView questionListItemView, int selectedPage) {
        questionListItemView.selectedPage = selectedPage;
    }

    static int measurePageHeight(ServiceQuestionListItemView questionListItemView, int position) {
        return questionListItemView.getPageHeight(position);
    }

    /**
     * Reports a category's first display once per CategoryBean, using isExpanded as the flag. When
     * the item has a click listener, it is first told with action 14 and the category's connection
     * type. The report uses position "1" and blank level fields.
     */
    static void reportCategoryShow(ServiceQuestionListItemView questionListItemView, CategoryBean categoryBean) {
        if (categoryBean == null || categoryBean.isExpanded) {
            return;
        }

        categoryBean.isExpanded = true;
        questionListItemView.categoryName = categoryBean.categoryName;
        HashMap<String, String> reportMap;
        if (questionListItemView.questionsItem.getGetItemClickListener() != null)
            questionListItemView.questionsItem.getGetItemClickListener().onItemAction(14, categoryBean.categoryConnType, false, questionListItemView.questionsItem);
        reportMap = new HashMap<>();
        reportMap.put("category", categoryBean.categoryName);
        reportMap.put("position", "1");
        reportMap.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
        reportMap.put("first_level", "");
        reportMap.put("sec_level", "");
        reportMap.put("isno_time", "");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|016|01|077", reportMap);
    }

    /**
     * Adds the title of each tab whose view has a visible local rect to reportTabNames. It then
     * reports only when the accumulated list differs from the list stored on the item, and copies
     * it there first. Example: stored [A, B] and C now on screen gives [A, B, C], reported as
     * "A|B|C" with no trailing separator.
     */
    static void reportCategoryExposure(ServiceQuestionListItemView questionListItemView) {
        LogUtils.d(TAG, "reportCategoryExposure");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < questionListItemView.tabLayout.v0(); i++) {
            VTabLayoutInternal.n_2 tab = questionListItemView.tabLayout.u0(i);
            if (tab != null && tab.h != null && tab.h.getLocalVisibleRect(new Rect()) && tab.h.k() != null && tab.h.k().getText() != null) {
                String name = tab.h.k().getText().toString();
                if (!questionListItemView.reportTabNames.contains(name)) {
                    questionListItemView.reportTabNames.add(name);
                }
            }
        }
        if (questionListItemView.reportTabNames.equals(questionListItemView.questionsItem.getReportTabNames())) {
            return;
        }
        questionListItemView.questionsItem.getReportTabNames().clear();
        questionListItemView.questionsItem.getReportTabNames().addAll(questionListItemView.reportTabNames);
        for (int j = 0; j < questionListItemView.questionsItem.getReportTabNames().size(); j++) {
            if (j != 0) {
                builder.append("|");
            }
            builder.append(questionListItemView.questionsItem.getReportTabNames().get(j));
        }
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("category", builder.toString());
        reportMap.put("position", "1");
        reportMap.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
        reportMap.put("first_level", "");
        reportMap.put("sec_level", "");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|016|02|077", reportMap);
    }

    /**
     * Posted to the pager's message queue so the heights are read after pending layout work. It
     * animates the pager's layout height from its current height to the target page's height over
     * 350 ms. It skips when either height is unknown (0 or less) or they already match. Example:
     * 600 to 420 shrinks the pager through intermediate heights.
     */
    static void animatePageHeight(ServiceQuestionListItemView questionListItemView, int newPosition) {
        questionListItemView.viewPager.post(() -> {
            int selectedViewHeight = questionListItemView.getPageHeight(newPosition);
            int currentViewHeight = questionListItemView.viewPager.getHeight();
            if (currentViewHeight <= 0 || selectedViewHeight <= 0 || selectedViewHeight == currentViewHeight) {
                return;
            }
            ValueAnimator heightAnimator = ValueAnimator.ofInt(currentViewHeight, selectedViewHeight);
            // The cast requires the pager to sit in a ConstraintLayout; the same params object is
            // changed and reapplied on each animation frame.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) questionListItemView.viewPager.getLayoutParams();
            heightAnimator.addUpdateListener(animation -> {
                Object temp = animation.getAnimatedValue();
                if (temp != null) {
                    lp.height = (int) temp;
                    questionListItemView.viewPager.setLayoutParams(lp);
                }
            });
            heightAnimator.setInterpolator(questionListItemView.interpolator);
            heightAnimator.addListener(new ServiceQuestionAnimatorListener(questionListItemView));
            heightAnimator.setDuration(350L);
            heightAnimator.start();
        });
    }

    /**
     * Exposure without a refresh: the current issues are reported and no page content is replaced.
     */
    static void reportQuestionExposure(ServiceQuestionListItemView questionListItemView, CategoryBean categoryBean) {
        questionListItemView.reportExposure(categoryBean, false);
    }

    /**
     * Returns "-1" when the configured tag info is missing or its content is empty.
     */
    private static String getTagContent() {
        return CtsConfig.INSTANCE.config.getTagInfo() != null && !TextUtils.isEmpty(CtsConfig.INSTANCE.config.getTagInfo().getContent()) ?
                CtsConfig.INSTANCE.config.getTagInfo().getContent() : "-1";
    }
}
