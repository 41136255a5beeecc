/*
 * Builds the hot-search block: a divider and a title created in code, followed by a layout
 * inflated into this view that holds a FloatLayout of word chips. setWords fills that layout with
 * at most maxWords chips, and each chip reports its clicks to the listener and to TrackerManager.
 * The flow layout is looked up only in onFinishInflate, which also hides the whole block, so it
 * stays hidden until setWordsVisible(true) is called.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.component.widget.FloatLayout;
import com.vivo.space.jsonparser.data.SearchWordBean;
import tracker.TrackerManager;

import java.util.List;

public class HotSearchView extends LinearLayout {
    private FloatLayout flowLayout;
    private int horizontalPadding;
    private int verticalPadding;
    private int dividerHeight;
    private View divider;
    private TextView titleView;
    private int highlightColor;
    private OnWordClickListener listener;
    private int maxWords = 6;
    private Context context;
    private Resources resources;

    public HotSearchView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public interface OnWordClickListener {
        void onWordClick(SearchWordBean searchWordBean);
    }

    public HotSearchView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        this.resources = getResources();
        this.horizontalPadding = this.resources.getDimensionPixelSize(2131165696);
        this.verticalPadding = this.resources.getDimensionPixelSize(2131165751);
        this.dividerHeight = ((int) this.resources.getDimension(R.dimen.message_red_dot_margin_top));
        this.highlightColor = this.resources.getColor(2131099785);

        this.divider = new View(context);
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(-1, this.dividerHeight);
        // The divider is inset by the horizontal padding on both sides, which lines it up with the
        // title's left and right padding.
        int i = this.horizontalPadding;
        layoutParams.rightMargin = i;
        layoutParams.leftMargin = i;
        this.divider.setLayoutParams(layoutParams);
        addView(this.divider);
        this.divider.setBackgroundColor(this.resources.getColor(2131099821));

        this.titleView = new TextView(this.context);
        addView(this.titleView);
        int j = this.horizontalPadding;
        int k = this.verticalPadding;
        this.titleView.setPadding(j, k, j, 0);
        this.titleView.setText(this.resources.getString(2131692514));
        this.titleView.setTextColor(this.resources.getColor(2131099811));
        this.titleView.setTextSize(1, 15.0F);

        // Attached directly to this view, so the inflated content follows the divider and title in
        // child order.
        LayoutInflater.from(this.context).inflate(2131493615, this, true);
    }

    public void clearWords() {
        if (this.flowLayout != null) {
            this.flowLayout.removeAllViews();
        }
    }

    public void setWords(List<SearchWordBean> words) {
        // Null or empty input, or a flow layout not yet found, returns before clearing, so chips
        // from the previous call stay on screen.
        if ((words == null) || (words.size() <= 0) || (this.flowLayout == null)) {
            return;
        }
        // Trimming keeps the first maxWords entries: nine words with the default of six show only
        // the first six. A maxWords of 0 clears the chips and adds none, and a negative value
        // makes subList throw.
        if (words.size() > this.maxWords) {
            words = words.subList(0, this.maxWords);
        }
        this.flowLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this.context);

        for (final SearchWordBean word: words) {
            // Null entries are skipped after trimming, so they still use up a slot: six words with
            // one null show five chips.
            if (word == null) {
                continue;
            }

            View wordLayout = inflater.inflate(2131493616, this.flowLayout, false);
            View leftIcon1st = wordLayout.findViewById(R.id.date);
            View leftIcon2nd = wordLayout.findViewById(2131297341);
            TextView wordTextView = (TextView) wordLayout.findViewById(2131298491);
            leftIcon1st.setVisibility(View.GONE);
            leftIcon2nd.setVisibility(View.GONE);

            wordTextView.setTextColor(this.highlightColor);
            wordTextView.setTypeface(Typeface.DEFAULT_BOLD);

            wordTextView.setText(word.getName());
            wordLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HotSearchView.this.listener != null) {
                        HotSearchView.this.listener.onWordClick(word);
                    }
                    // The click is reported on every tap, whether or not a listener is set.
                    TrackerManager.getInstance().reportHotWordClick(word);
                }
            });
            this.flowLayout.addView(wordLayout);
        }
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    public void setMaxWords(int maxWords) {
        // Read only by the next setWords call; chips already shown are not trimmed again.
        this.maxWords = maxWords;
    }

    public void setWordsVisible(boolean visible) {
        if (this.titleView != null) {
            this.titleView.setVisibility(visible ? View.VISIBLE : 8);
        }
        if (this.flowLayout != null) {
            this.flowLayout.setVisibility(visible ? View.VISIBLE : 8);
        }
        // Title, flow layout and the view itself are switched together; the null checks let this
        // run even before the flow layout has been found.
        setVisibility(visible ? View.VISIBLE : 8);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

        this.flowLayout = ((FloatLayout) findViewById(2131297336));
        setWordsVisible(false);
    }
}
