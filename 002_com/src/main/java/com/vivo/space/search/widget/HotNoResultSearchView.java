/*
 * Hot-search block for a search with no results. The constructor adds a 1px divider and a title,
 * then inflates the word container layout into this view. onFinishInflate finds the container and
 * hides the whole view. setHotWords fills the container with up to maxWords tappable word views
 * and tints them for night or day, and refreshColors repeats that tinting on configuration
 * changes. Word clicks go to an optional OnHotWordClickListener.
 */
package com.vivo.space.search.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.component.widget.FloatLayout;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse.SearchWord;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import java.util.List;

public class HotNoResultSearchView extends SpaceLinearLayout {
    private SpaceTextView titleView;
    private FloatLayout hotWordLayout;
    private View divider;
    private int titlePadding;
    /**
     * Number of words shown: 6 by default, 10 after expandMaxWords.
     */
    private int maxWords = 6;
    private Context context;
    private Resources resources;

    private int lightItemBackground;
    private int darkItemBackground;
    private int lightTextColor;
    private int darkTextColor;
    private int dividerHeight;
    private OnHotWordClickListener clickListener;


    public HotNoResultSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All four item colors are resolved once here, so refreshColors only chooses between them by
     * the current night mode.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    public HotNoResultSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = getResources();
        titlePadding = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        dividerHeight = (int) resources.getDimension(com.vivo.space.lib.R.dimen.px1);
        lightItemBackground = resources.getColor(com.vivo.space.lib.R.color.color_f6f7f8);
        darkItemBackground = resources.getColor(com.vivo.space.search.R.color.space_search_color_14ffffff);
        lightTextColor = resources.getColor(com.vivo.space.search.R.color.space_search_color_686868);
        darkTextColor = resources.getColor(com.vivo.space.search.R.color.space_search_color_b1ffffff);

        divider = new View(this.context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        divider.setLayoutParams(layoutParams);
        addView(divider);
        divider.setBackgroundColor(resources.getColor(com.vivo.space.lib.R.color.color_EEEEEE));
        titleView = new SpaceTextView(this.context);
        addView(titleView);
        titleView.setPadding(titlePadding, titlePadding, titlePadding,
                0);
        titleView.setText(resources.getString(com.vivo.space.search.R.string.space_search_hot_search_title));
        titleView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_000000));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.applyTextStyle();

        // The inflated layout is attached after the divider and title, so its views come third in
        // child order.
        LayoutInflater.from(this.context).inflate(com.vivo.space.search.R.layout.space_search_hot_search_no_result, this, true);
    }

    /**
     * Sets each word view's background and search_word_text color by night mode; a child without
     * that text view still gets its background. It does nothing until hotWordLayout has been
     * found.
     */
    private void refreshColors() {
        if (hotWordLayout != null) {
            for (int i = 0; i < hotWordLayout.getChildCount(); i++) {
                View layout = hotWordLayout.getChildAt(i);
                LibExtendHelper.setViewNightMode(0, layout);
                layout.setBackgroundColor(LibExtendHelper.isContextNightMode(context) ? darkItemBackground : lightItemBackground);
                TextView textView = layout.findViewById(com.vivo.space.search.R.id.search_word_text);
                if (textView != null) {
                    textView.setTextColor(LibExtendHelper.isContextNightMode(context) ? darkTextColor : lightTextColor);
                }
            }
        }
    }

    public final void setHotWords(List<SearchWord> hotWords) {
        // An empty list returns before removeAllViews, so words already shown stay in place.
        if (hotWords.isEmpty()) {
            return;
        }
        if (hotWordLayout == null) {
            // hotWordLayout is only looked up in onFinishInflate, which runs when this view is
            // inflated from XML; before that this call does nothing.
            return;
        }
        List<SearchWord> visibleHotWords = hotWords;
        // Example: 8 words with maxWords 6 show the first 6. subList is a view of the caller's
        // list, not a copy.
        if (hotWords.size() > maxWords) {
            visibleHotWords = hotWords.subList(0, maxWords);
        }
        hotWordLayout.removeAllViews();
        int index = 0;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final SearchWord word : visibleHotWords) {
            // Null entries are skipped without advancing index, so position counts only shown
            // words. For [a, null, b], b gets position 1 although it sits at index 2 in hotWords.
            if (word == null) {
                continue;
            }
            final int position = index;
            View view = inflater.inflate(com.vivo.space.search.R.layout.space_search_hot_search_item, hotWordLayout, false);
            TextView wordText = view.findViewById(com.vivo.space.search.R.id.search_word_text);
            wordText.setText(word.getName());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The listener field is read at click time, so one set after the words
                        // were added still gets the clicks; the full, uncapped list is passed.
                        clickListener.onWordClick(word, position, hotWords);
                    }
                }
            });
            hotWordLayout.addView(view);
            index++;
        }

        // Tinting comes after every view is added, because refreshColors walks the container's
        // current children.
        refreshColors();
    }

    public final void hideDivider() {
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshColors();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        hotWordLayout = findViewById(com.vivo.space.search.R.id.hot_search);
        // The view starts hidden until setContentVisible(true) is called.
        setContentVisible(false);
    }

    public final void setClickListener(OnHotWordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnHotWordClickListener {
        void onWordClick(SearchWord word, int position, List<SearchWord> hotWords);
    }

    /**
     * Takes effect on the next setHotWords call; words already shown are not rebuilt.
     */
    public final void expandMaxWords() {
        maxWords = 10;
    }

    public final void setTitleTextColor(int color) {
        if (titleView != null) {
            LibExtendHelper.setViewNightMode(0, titleView);
            titleView.setTextColor(color);
        }
    }

    public final void centerTitle() {
        if (titleView != null) {
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Shows or hides the title, the word container and this view together, so a later true also
     * brings back a title hidden by hideTitle.
     */
    public final void setContentVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? VISIBLE : GONE);
        }
        if (hotWordLayout != null) {
            hotWordLayout.setVisibility(visible ? VISIBLE : GONE);
        }
        setVisibility(visible ? VISIBLE : GONE);
    }

    public final void hideTitle() {
        if (titleView != null) {
            titleView.setVisibility(GONE);
        }
    }
}
