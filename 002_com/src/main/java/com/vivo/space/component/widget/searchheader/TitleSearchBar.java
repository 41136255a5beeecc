/*
 * Shows the current hint word and its label in two stacked slots, searchHeaderRight and
 * searchHeaderRightSwitch, and swaps them for each new word. updateText and updateTextAnimated
 * write into the hidden slot, reveal it instantly or through animateTransition, and flip leftShown
 * so the next word targets the other slot. refreshColors and applyDarkMode color text, labels and
 * label backgrounds. openSearchPage starts SearchActivity with the chosen word and reports a trace
 * event, and startSlideAnimation slides the bar in from a given x. Child views are found in
 * onFinishInflate, and the update methods do nothing until headerText and headerText2 exist.
 */
package com.vivo.space.component.widget.searchheader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.LogPrinter;

import com.vivo.space.component.R;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse.DarkWord;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.SearchActivity;

import app.ui.FastClickUtils;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import io.reactivex.disposables.CompositeDisposable;
import app.search.InterpolatorUtils;
import app.search.TitleBarAnimationListener;
import com.vivo.space.utils.StatisticsReporter;
import app.stats.VivoDataReportUtils;

public class TitleSearchBar extends SpaceRelativeLayout {
    private static final String TAG = "TitleSearchBar";
    private TextView headerText;
    private TextView headerText2;
    private SpaceTextView headerLabel;
    private SpaceTextView headerLabel2;
    private ConstraintLayout searchHeaderRight;
    private ConstraintLayout searchHeaderRightSwitch;
    /**
     * When true the next word is written into headerText inside searchHeaderRight, when false into
     * headerText2 inside searchHeaderRightSwitch; it starts false, so the first word lands in the
     * switch slot.
     */
    private Boolean leftShown = false;
    /**
     * Text and label last shown: the update methods skip calls that repeat both, and
     * openSearchPage falls back to them.
     */
    private String searchWordText;
    private String searchWordLabel;
    /**
     * Set by setSearchWord and read only when openSearchPage is called with fromType 1.
     */
    private DarkWord searchWord;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept from the last animateTransition so updateText can cancel the sets and
     * startSlideAnimation can resume them.
     */
    AnimatorSet exitAnimatorSet;
    AnimatorSet enterAnimatorSet;

    public static final int DEFAULT_VALUE = 0;

    public TitleSearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, DEFAULT_VALUE);
    }

    public TitleSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void animateTransition(ConstraintLayout enterView, ConstraintLayout exitView) {
        // The entering slot fades in from 200 ms to 600 ms and rises from 100 px below to 0 over
        // 800 ms. The exiting slot fades out over the first 400 ms and moves to 100 px above over
        // 800 ms, so the whole swap ends after 800 ms.
        ObjectAnimator enterAlphaAnimator = ObjectAnimator.ofFloat(enterView, "alpha", 0f, 1f);
        InterpolatorUtils.applyPathInterpolator(0.33f, 0f, 0.67f, 1f, enterAlphaAnimator);
        enterAlphaAnimator.setStartDelay(200);
        enterAlphaAnimator.setDuration(400);
        ObjectAnimator enterYAnimator = ObjectAnimator.ofFloat(enterView, "translationY", 100f, 0f);
        enterYAnimator.setDuration(800);
        InterpolatorUtils.applyPathInterpolator(0.25f, 0.1f, 0.25f, 1f, enterYAnimator);
        enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.playTogether(enterAlphaAnimator, enterYAnimator);
        enterAnimatorSet.start();
        ObjectAnimator exitAlphaAnimator = ObjectAnimator.ofFloat(exitView, "alpha", 1f, 0f);
        InterpolatorUtils.applyPathInterpolator(0.33f, 0f, 0.67f, 1f, exitAlphaAnimator);
        exitAlphaAnimator.setDuration(400);
        ObjectAnimator exitYAnimator = ObjectAnimator.ofFloat(exitView, "translationY", 0f, -100f);
        exitYAnimator.setDuration(800);
        InterpolatorUtils.applyPathInterpolator(0.25f, 0.1f, 0.25f, 1f, exitYAnimator);
        exitAnimatorSet = new AnimatorSet();
        exitAnimatorSet.playTogether(exitAlphaAnimator, exitYAnimator);
        exitAnimatorSet.start();
    }

    public void dispose() {
        // A disposed composite also disposes anything added to it afterwards.
        disposables.dispose();
    }

    public void applyDarkMode(boolean isDarkMode) {
        try {
            // Takes the dark flag from the caller rather than the context, and for dark mode the
            // main text uses color_66ffffff where refreshColors uses color_80ffffff. Only
            // headerText and headerText2 are null-checked, and any exception is caught and logged.
            if (headerText != null && headerText2 != null) {
                LogUtils.d(TAG, "fitColorUnderTopNewProduct darkMode = " + isDarkMode);
                headerText.setTextColor(getContext().getResources().getColor(isDarkMode ? com.vivo.space.lib.R.color.color_66ffffff : com.vivo.space.lib.R.color.color_66000000));
                headerText2.setTextColor(getContext().getResources().getColor(isDarkMode ? com.vivo.space.lib.R.color.color_66ffffff : com.vivo.space.lib.R.color.color_66000000));
                headerLabel.setTextColor(getContext().getResources().getColor(isDarkMode ? com.vivo.space.lib.R.color.color_88ffffff : com.vivo.space.lib.R.color.color_929292));
                headerLabel2.setTextColor(getContext().getResources().getColor(isDarkMode ? com.vivo.space.lib.R.color.color_88ffffff : com.vivo.space.lib.R.color.color_929292));
                LibExtendHelper.setViewNightMode(DEFAULT_VALUE, headerLabel);
                LibExtendHelper.setViewNightMode(DEFAULT_VALUE, headerLabel2);
                headerLabel.setBackgroundResource(isDarkMode ? R.drawable.space_component_recommend_search_dark_label : R.drawable.space_component_recommend_search_label);
                headerLabel2.setBackgroundResource(isDarkMode ? R.drawable.space_component_recommend_search_dark_label : R.drawable.space_component_recommend_search_label);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "fitColorUnderTopNewProduct error", e);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must hold all six ids, since the lookups are used at once without
        // null checks.
        searchHeaderRight = findViewById(R.id.search_header_right);
        searchHeaderRightSwitch = findViewById(R.id.search_header_right_switch);
        headerText = findViewById(R.id.search_header_right_img);
        headerText2 = findViewById(R.id.search_header_right_img2);
        headerLabel = findViewById(R.id.search_header_right_img_label);
        headerLabel2 = findViewById(R.id.search_header_right_img2_label);
        // headerText shows a default hint until the first word arrives, and refreshColors applies
        // night-mode colors right away.
        headerText.setText(R.string.space_component_recommend_no_net_search_tx);
        FontSizeUtil.restrictViewFontSize(headerText, 5);
        FontSizeUtil.restrictViewFontSize(headerText2, 5);
        FontSizeUtil.restrictViewFontSize(headerLabel, 5);
        FontSizeUtil.restrictViewFontSize(headerLabel2, 5);
        LibExtendHelper.setViewNightMode(0, this);
        refreshColors();
    }

    public void refreshColors() {
        // Reads night mode from the context on each call, so calling it after a theme change
        // recolors text, labels and label backgrounds; unlike applyDarkMode it is not wrapped in a
        // try.
        if (headerText != null && headerText2 != null) {
            headerText.setTextColor(this.getContext().getResources().getColor(LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_66000000));
            headerText2.setTextColor(this.getContext().getResources().getColor(LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_66000000));
            headerLabel.setTextColor(this.getContext().getResources().getColor(LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.color.color_88ffffff : com.vivo.space.lib.R.color.color_929292));
            headerLabel2.setTextColor(this.getContext().getResources().getColor(LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.color.color_88ffffff : com.vivo.space.lib.R.color.color_929292));
            LibExtendHelper.setViewNightMode(0, headerLabel);
            LibExtendHelper.setViewNightMode(0, headerLabel2);
            headerLabel.setBackgroundResource(LibExtendHelper.isContextNightMode(getContext()) ? R.drawable.space_component_recommend_search_dark_label : R.drawable.space_component_recommend_search_label);
            headerLabel2.setBackgroundResource(LibExtendHelper.isContextNightMode(getContext()) ? R.drawable.space_component_recommend_search_dark_label : R.drawable.space_component_recommend_search_label);
        }
    }

    public void openSearchPage(int fromType) {
        // A fast repeated click returns before any intent or report is made.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        String reportCode;
        String label;
        String text;
        String jumpUrl;
        int wordType;
        // fromType 1 uses the word from setSearchWord.
        if (1 == fromType) {
            text = "";
            jumpUrl = "";
            wordType = -1;
            label = "";
            if (searchWord != null) {
                text = searchWord.getName();
                jumpUrl = searchWord.getDarkWordUrl();
                wordType = searchWord.getWordType();
                label = searchWord.getLabelText();
            }
            reportCode = "001|024|01|077";
        } else {
            label = "";
            wordType = -1;
            jumpUrl = "";
            // Other values use SearchWordsManager's current word. When there is none, they fall
            // back to the last text and label shown here, with jumpUrl left empty and wordType -1.
            if (0 == fromType) {
                reportCode = "017|028|01|077";
            } else {
                reportCode = "031|002|01|077";
            }
            // text 传空，从looperWord中取
            DarkWord looperWord = SearchWordsManager.getInstance().getCurrentWord();
            text = "";
            if (looperWord != null) {
                text = looperWord.getName();
                jumpUrl = looperWord.getDarkWordUrl();
                wordType = looperWord.getWordType();
                label = looperWord.getLabelText();
            } else {
                LogUtils.d(TAG, "openSearchPage: looperWord is null get current Show Data");
                text = searchWordText;
                label = searchWordLabel;
            }
        }
        Context context = getContext();
        if (context != null) {
            // fromType 2 reports one extra event before the page opens.
            if (fromType == 2) {
                VivoDataReportUtils.reportTraceImmediateEvent(1, "022|005|01|077", null);
            }
            LogUtils.d("SearchHeaderViewUtils", "onClick:" + fromType);
            StatisticsReporter.getInstance();
            Intent intent = new Intent(context, SearchActivity.class);
            // Text and jump URL are added only when non-empty, while type, source and label are
            // always sent, the label possibly null when the fallback had none.
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra("com.vivo.space.spkey.SEARCH_WORDS", text);
            }
            if (!TextUtils.isEmpty(jumpUrl)) {
                intent.putExtra("com.vivo.space.spkey.SEARCH_WORDS_JUMP_URL", jumpUrl);
            }
            intent.putExtra("com.vivo.space.spkey.SEARCH_WORDS_TYPE", wordType);
            intent.putExtra("com.vivo.space.spkey.SEARCH_FROM", fromType);
            intent.putExtra("search_label", label);
            // On phones from API 26 the bar's x in the window is sent as startDistance and the
            // default transition is turned off; below 26 the default transition stays. Tablets and
            // foldables get no startDistance and no default transition.
            if (!SystemInfoUtils.isTabletDevice() && !SystemInfoUtils.isFoldableDevice()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    // pass the bar's current x position so the search page can animate from it
                    int[] location = new int[2];
                    getLocationInWindow(location);
                    intent.putExtra("startDistance", location[0]);
                    context.startActivity(intent);
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(0, 0);
                    }
                } else {
                    context.startActivity(intent);
                }
            } else {
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            }
        }
        // This report runs even when context is null and no page opens.
        VivoDataReportUtils.reportTraceImmediateEvent(1, reportCode, null);
    }

    public void setSearchWord(DarkWord searchWord) {
        this.searchWord = searchWord;
    }

    public void updateText(String text, String labelText) {
        if (headerText != null && headerText2 != null) {
            // Skips only when both text and label are unchanged; a different label alone still
            // swaps, for example "A"/"" followed by "A"/"hot".
            if (!TextUtils.equals(searchWordText, text) || !TextUtils.equals(searchWordLabel, labelText)) {
                searchWordText = text;
                searchWordLabel = labelText;
                // Running animations are cancelled first because cancel leaves views at their
                // mid-animation alpha and offset; the explicit alpha and translation values below
                // then put both slots in their final state.
                if (enterAnimatorSet != null) {
                    enterAnimatorSet.cancel();
                }
                if (exitAnimatorSet != null) {
                    exitAnimatorSet.cancel();
                }
                // The content description is the edit string followed by the word, read by
                // accessibility services.
                this.setContentDescription(this.getResources().getString(R.string.space_component_edit) + text);
                if (leftShown) {
                    headerText.setText(text);
                    if (TextUtils.isEmpty(labelText)) {
                        headerLabel.setVisibility(View.GONE);
                        headerLabel.setText("");
                    } else {
                        headerLabel.setVisibility(View.VISIBLE);
                        headerLabel.setText(labelText);
                    }
                    searchHeaderRight.setAlpha(1);
                    searchHeaderRight.setTranslationY(0);
                    searchHeaderRightSwitch.setAlpha(0);
                    searchHeaderRightSwitch.setTranslationY(0);
                } else {
                    headerText2.setText(text);
                    if (TextUtils.isEmpty(labelText)) {
                        headerLabel2.setVisibility(View.GONE);
                        headerLabel2.setText("");
                    } else {
                        headerLabel2.setVisibility(View.VISIBLE);
                        headerLabel2.setText(labelText);
                    }
                    searchHeaderRightSwitch.setAlpha(1);
                    searchHeaderRightSwitch.setTranslationY(0);
                    searchHeaderRight.setAlpha(0);
                    searchHeaderRight.setTranslationY(0);
                }
                // Flipping after the write makes the next call target the slot now hidden.
                leftShown = !leftShown;
            }
        }
    }

    public void updateTextAnimated(String text, String labelText) {
        if (headerText != null && headerText2 != null) {
            // Same slot choice and skip rule as updateText, but the swap runs through
            // animateTransition, whose animators start from fixed alpha and offset values instead
            // of cancelling earlier sets.
            if (!TextUtils.equals(searchWordText, text) || !TextUtils.equals(searchWordLabel, labelText)) {
                searchWordText = text;
                searchWordLabel = labelText;
                this.setContentDescription(this.getResources().getString(R.string.space_component_edit) + text);
                if (leftShown) {
                    headerText.setText(text);
                    if (TextUtils.isEmpty(labelText)) {
                        headerLabel.setVisibility(View.GONE);
                        headerLabel.setText("");
                    } else {
                        headerLabel.setVisibility(View.VISIBLE);
                        headerLabel.setText(labelText);
                    }
                    animateTransition(searchHeaderRight, searchHeaderRightSwitch);
                } else {
                    headerText2.setText(text);
                    if (TextUtils.isEmpty(labelText)) {
                        headerLabel2.setVisibility(View.GONE);
                        headerLabel2.setText("");
                    } else {
                        headerLabel2.setVisibility(View.VISIBLE);
                        headerLabel2.setText(labelText);
                    }
                    animateTransition(searchHeaderRightSwitch, searchHeaderRight);
                }
                leftShown = !leftShown;
            }
        }
    }

    public void startSlideAnimation(int startDistance) {
        // Animation sets paused elsewhere are resumed before the checks, so they continue even
        // when no slide follows.
        if (enterAnimatorSet != null && enterAnimatorSet.isPaused()) {
            enterAnimatorSet.resume();
        }
        if (exitAnimatorSet != null && exitAnimatorSet.isPaused()) {
            exitAnimatorSet.resume();
        }

        // 打印startDistance值
        LogPrinter.logValue(startDistance, "startAnimation startDistance = ", TAG);
        // 如果startDistance不合法，不执行动画
        if (startDistance <= 0) {
            return;
        }
        int[] location = new int[2];
        this.getLocationInWindow(location);
        int originalDistance = location[0];
        if (originalDistance <= 0) {
            return;
        }
        LogUtils.d(TAG, "originalDistance:" + originalDistance);

        // 设置初始偏移量
        this.setTranslationX(startDistance - originalDistance);
        // 3. 创建动画器：从 startDistance 变化到 originalDistance
        ValueAnimator animator = ValueAnimator.ofInt(startDistance, originalDistance);
        // 4. 添加更新监听器，设置View位置
        TitleBarAnimationListener listener = new TitleBarAnimationListener(this, originalDistance);
        animator.addUpdateListener(listener);

        // 5. 配置动画参数
        animator.setDuration(300);
        // 标准缓动函数：快速启动，减速到结束
        animator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));

        // 6. 启动动画
        animator.start();
    }
}
