/*
 * Shows a titled block of tappable hot search words beneath a thin divider, hidden until a caller
 * shows it. setHotWords rebuilds one inflated item for each non-null word, capped by maxWordCount.
 * Each item's click first notifies the registered OnWordClickListener, then reports a click event
 * carrying the word, its position, tabName, subTab and the current request id. Item backgrounds
 * are chosen from the night-mode state both when words are set and on every configuration change.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.component.widget.FloatLayout;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.jsonparser.data.SearchWordBean;
import com.vivo.space.search.SearchSourceHelper;
import io.ClickReporter;
import app.stats.VivoDataReportUtils;
import searchstate.RequestIdHelper;

import java.util.HashMap;
import java.util.List;

public class HotSearchView extends SpaceLinearLayout {
    private Context context;
    private OnWordClickListener listener;
    private FloatLayout hotSearchLayout;
    private SpaceTextView titleView;
    private View divider;
    private Resources resources;
    private int horizontalMargin;
    /**
     * The default cap is six words; expandMaxWordCount raises it to ten. Because the cap is
     * applied inside setHotWords, the change only affects lists passed in after it.
     */
    private int maxWordCount = 6;
    private String tabName;
    private String subTab;
    private int dividerHeight;
    private int backgroundColor;
    private int highlightColor;

    public interface OnWordClickListener {
        void onWordClick(SearchWordBean bean);
    }

    public HotSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        resources = getResources();
        // One dimension serves as the divider's side margins and the title's left, top and right
        // padding, so both line up at the same inset.
        horizontalMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        dividerHeight = (int) resources.getDimension(com.vivo.space.lib.R.dimen.px1);
        backgroundColor = resources.getColor(com.vivo.space.lib.R.color.color_f6f7f8);
        highlightColor = resources.getColor(com.vivo.space.search.R.color.space_search_color_14ffffff);

        // The divider and title are added before the layout is inflated with attachToRoot true, so
        // the vertical order is divider, title, then the inflated word area.
        divider = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        divider.setLayoutParams(layoutParams);
        addView(divider);
        divider.setBackgroundColor(resources.getColor(com.vivo.space.lib.R.color.color_EEEEEE));

        titleView = new SpaceTextView(context);
        addView(titleView);
        titleView.setPadding(horizontalMargin, horizontalMargin, horizontalMargin, 0);
        titleView.setText(resources.getString(com.vivo.space.search.R.string.space_search_hot_search_title));
        titleView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_000000));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.applyTextStyle();

        LayoutInflater.from(context).inflate(com.vivo.space.search.R.layout.space_search_hot_search, this, true);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        // The word container exists only after inflation, which is why every method touching
        // hotSearchLayout null-checks it; setHotWords called before this point does nothing. The
        // whole view then starts hidden until setContentVisible(true).
        hotSearchLayout = findViewById(com.vivo.space.search.R.id.hot_search);

        setContentVisible(false);
    }

    public final void setHotWords(List<SearchWordBean> wordList) {
        // An empty list returns early and leaves any previously shown words in place.
        if (wordList.size() <= 0) {
            return;
        }
        // For example, eight words with the default cap of six keep only the first six.
        if (wordList.size() > maxWordCount) {
            wordList = wordList.subList(0, maxWordCount);
        }
        if (hotSearchLayout == null) {
            return;
        }
        // Old items are cleared so that repeated calls replace the words rather than append to
        // them.
        hotSearchLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        // position counts only the words that were actually added
        int addedCount = 0;
        for (int i = 0; i < wordList.size(); i++) {
            SearchWordBean wordBean = wordList.get(i);
            // A null entry gets no item and uses no position, so for the list [A, null, B] the
            // reported positions are 0 and 1.
            if (wordBean == null) continue;
            View itemView = inflater.inflate(com.vivo.space.search.R.layout.space_search_hot_search_item, hotSearchLayout, false);
            final int position = addedCount;
            final SearchWordBean word = wordList.get(i);
            ((TextView) itemView.findViewById(com.vivo.space.search.R.id.search_word_text)).setText(wordBean.getName());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still gets clicks. Any exception while building or sending the report is
                    // caught and logged, so it does not escape onClick.
                    OnWordClickListener listener = HotSearchView.this.listener;
                    if (listener != null) {
                        listener.onWordClick(word);
                    }
                    ClickReporter.getInstance();
                    HashMap<String, String> map = new HashMap<>();
                    try {
                        map.put("keyword", String.valueOf(word.getName()));
                        map.put("source", "1");
                        map.put("position", String.valueOf(position));
                        map.put("result", word.getName() + "_null_null");
                        map.put("reqid", RequestIdHelper.getInstance().getReqId());
                        // String.valueOf turns an unset tabName or subTab into the text null
                        // instead of failing.
                        map.put("tab_name", String.valueOf(tabName));
                        map.put("sub_tab", String.valueOf(subTab));
                        map.put("type", "");
                        map.put("tag", "");
                        map.put("source_type", SearchSourceHelper.getSourceType());
                        LogUtils.debug("SearchReporter", "reportHotWordClick params: " + map);
                        VivoDataReportUtils.reportEvent(1, "032|002|01|077", map);
                    } catch (Exception e) {
                        androidx.room.x_2.c(e, new StringBuilder("reportHotWordClick: "), "SearchReporter");
                    }
                }
            });
            hotSearchLayout.addView(itemView);
            addedCount++;
        }

        // Colors are applied after all items exist, since updateItemColors only walks the current
        // children.
        updateItemColors();
    }

    public final void setOnWordClickListener(OnWordClickListener onWordClickListener) {
        listener = onWordClickListener;
    }

    /**
     * Night mode picks highlightColor, otherwise backgroundColor; setViewThemeMode is applied to
     * each item before its background is set.
     */
    private void updateItemColors() {
        if (hotSearchLayout != null) {
            for (int i = 0, childCount = hotSearchLayout.getChildCount(); i < childCount; ++i) {
                View items = hotSearchLayout.getChildAt(i);
                ThemeUtils.setViewThemeMode(0, items);
                items.setBackgroundColor(ThemeUtils.isNightMode(context) ? highlightColor : backgroundColor);
            }
        }
    }

    public final void expandMaxWordCount() {
        this.maxWordCount = 10;
    }

    public final void hideDivider() {
        if (divider != null) {
            divider.setVisibility(GONE);
        }
    }

    /**
     * Toggles the title and word container together with the view itself; the divider's own
     * visibility is not touched here, only by hideDivider.
     */
    public final void setContentVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? VISIBLE : GONE);
        }
        if (hotSearchLayout != null) {
            hotSearchLayout.setVisibility(visible ? VISIBLE : GONE);
        }
        setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setTitleColor(int color) {
        if (titleView != null) {
            ThemeUtils.setViewThemeMode(0, titleView);
            titleView.setTextColor(color);
        }
    }

    /**
     * Changes the container's bottom margin only when its layout params support margins; any other
     * params type is left unchanged.
     */
    public final void setBottomMargin(int bottomMargin) {
        if (hotSearchLayout != null) {
            ViewGroup.LayoutParams layoutParams = hotSearchLayout.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) layoutParams;
                mlp.bottomMargin = bottomMargin;
            }
        }
    }

    public final void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public final void setSubTab(String subTab) {
        this.subTab = subTab;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateItemColors();
    }
}
