/*
 * Lays out search history words as chips in a wrapping FloatLayout with an arrow chip. One list
 * holds the words plus a marker string for a down arrow or an up arrow; showHistoryWords rebuilds
 * every child view from that list, hides entries placed after a marker and reports the words
 * before it. After each measure pass the line listener reads the line count and how many children
 * were laid out, then inserts, moves or removes the marker and calls showHistoryWords again, so
 * the list and layout settle over repeated passes. Word clicks are reported and forwarded to the
 * HistoryWordListener, arrow clicks go to their own listeners.
 */
package com.vivo.space.search.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.e_2;

import com.vivo.space.component.widget.FloatLayout;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.searchhome.HistoryWordListener;

import logging.TwoValueLogger;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHistoryWordFloatLayout extends FloatLayout{
    private final Context mContext;
    /**
     * The views made by the last showHistoryWords, in list order; onConfigurationChanged restyles
     * exactly these.
     */
    private ArrayList mChildViews = new ArrayList();
    /**
     * Holds history words together with the ARROW_DOWN or ARROW_UP marker, whose index decides
     * where the arrow chip is drawn; any entry equal to one of those strings is drawn as that
     * arrow.
     */
    private ArrayList mHistoryStrings = new ArrayList();
    private final int mArrowWidth;
    private int mSpacing;

    public SearchHistoryWordFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryWordFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mArrowWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp28);
        // Horizontal room kept beside each chip: dp12 of gap plus the dp28 arrow width.
        mSpacing = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12) + mArrowWidth;
        setChildMeasureListener((index, child) -> {
            int w = child.getMeasuredWidth();
            // Example: a 1080 px screen with 48 px page margins gives 984 px; at 3x density
            // mSpacing is 36 + 84 = 120, so a 900 px chip (1020 > 984) is remeasured to exactly
            // 864 px.
            int contentWidth = ScreenSizeUtil.getRealScreenWidth(getContext()) - 2 * getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.os_page_margin);
            if (w + mSpacing > contentWidth) {
                child.measure(MeasureSpec.makeMeasureSpec(contentWidth - mSpacing, MeasureSpec.EXACTLY), index);
            }
        });
        setPositionListener(new LinePositionListener() {
            @Override
            public void onLinePosition(int lineCount, int childPosX) {
                TwoValueLogger.log(lineCount, childPosX, "setOnLineCountChangeListener onMeasured and lineCount = ", ", childPosX = ", TAG);
                //判断是否需要显示arrow
                final int showChildCount = getMeasuredChildCount();
                // realShowIndex is how many list entries were actually laid out; realHistoryCount
                // counts a marker already in the list too.
                int realShowIndex = Math.min(showChildCount, mHistoryStrings.size());
                int realHistoryCount = mHistoryStrings.size();
                TwoValueLogger.log(realShowIndex, realHistoryCount, "onMeasured showChildCount = " + showChildCount + ", realShowIndex = ", ", realHistoryCount = ", TAG);
                // One line means everything fits, so any arrow is dropped.
                if (lineCount == 1) {
                    removeArrowChange();
                } else if (lineCount == 2) {
                    //显示v
                    if (realHistoryCount > showChildCount) {
                        handleArrowChange(realShowIndex, childPosX, mArrowWidth, ARROW_DOWN);
                    } else if (realHistoryCount == showChildCount) {
                        removeArrowChange();
                    }
                } else if (lineCount == 3) {
                    //显示^
                    handleArrowChange(realShowIndex, childPosX, mArrowWidth, ARROW_UP);
                }
            }

            private void removeArrowChange() {
                // Only one marker is removed per call, the down arrow first; each removal
                // re-renders, which asks for another measure pass.
                try {
                    if (mHistoryStrings.contains(ARROW_DOWN)) {
                        LogUtils.debug(TAG, "removeArrowChange remove arrowType = " + ARROW_DOWN);
                        mHistoryStrings.remove(ARROW_DOWN);
                        showHistoryWords();
                    } else if (mHistoryStrings.contains(ARROW_UP)) {
                        LogUtils.debug(TAG, "removeArrowChange remove arrowType = " + ARROW_UP);
                        mHistoryStrings.remove(ARROW_UP);
                        showHistoryWords();
                    }
                } catch(Exception e) {
                    LogUtils.errorWithThrowable(TAG, "removeArrowChange error = ", e);
                }
            }

            private void handleArrowChange(int realShowIndex, int childPosX, int mArrowWidth, String arrowType) {
                final int histoIndex = mHistoryStrings.indexOf(arrowType);
                // An absent marker, or one at or after the cut-off, goes to the cut-off unless it
                // would not fit after childPosX, in which case it takes the last shown entry's
                // slot. Example: 8 words, 6 laid out, childPosX 900, arrow 84, inner width 960
                // gives 984 > 960, so index 5. A marker already before the cut-off also steps back
                // one.
                if (histoIndex < 0 || histoIndex >= realShowIndex) {
                    if (childPosX + mArrowWidth > getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
                        LogUtils.debug(TAG, "handleArrowChange childPosX + mArrowWidth > getMeasuredWidth() childPosX = " + childPosX + ", mArrowWidth = " + mArrowWidth + ", getMeasuredWidth() = " + getMeasuredWidth());
                        realShowIndex--;
                    }
                } else {//已经有了
                    LogUtils.debug(TAG, "handleArrowChange already has arrow type" + arrowType);
                    realShowIndex--;
                }
                TwoValueLogger.log(realShowIndex, histoIndex, "handleArrowChange realShowIndex = ", ", curIndex = ", TAG);
                // Re-inserting only when the index changes lets a settled layout skip another
                // rebuild; the range check keeps List.add from throwing.
                if (histoIndex != realShowIndex && realShowIndex >= 0 && realShowIndex <= mHistoryStrings.size()) {
                    try {
                        mHistoryStrings.remove(arrowType);
                        mHistoryStrings.add(realShowIndex, arrowType);
                        LogUtils.debug(TAG, "handleArrowChange add " + arrowType + " at index = " + realShowIndex);
                        showHistoryWords();
                    } catch(Exception e) {
                        LogUtils.errorWithThrowable(TAG, "handleArrowChange add " + arrowType + " error = ", e);
                    }
                }
            }
        });
    }

    private final static String TAG = "SearchHistoryWordFloatLayout";

    public interface Callback{
        void onWordClick(String word);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every blur chip gets the day or night background, then arrow chips get their matching
        // icon and word chips their text colour, chosen by the child's root id.
        for (View view : (ArrayList<View>)mChildViews) {
            if (view instanceof SpaceRelativeLayout) {
                ((SpaceRelativeLayout) view).setBlurBackground(mContext.getDrawable(
                        LibExtendHelper.isContextNightMode(mContext)
                                ? com.vivo.space.search.R.drawable.space_search_hotwords_bg_dark
                                : com.vivo.space.search.R.drawable.space_search_history_words_bg));
            }
            if (view.getId() == com.vivo.space.search.R.id.arrow_down_root) {
                View arrow = view.findViewById(com.vivo.space.search.R.id.search_history_more);
                if (arrow instanceof ImageView) {
                    ((ImageView) arrow).setImageResource(LibExtendHelper.isContextNightMode(mContext) ? com.vivo.space.search.R.drawable.space_search_history_arrow_down_dark : com.vivo.space.search.R.drawable.space_search_history_arrow_down);
                }
            } else if (view.getId() == com.vivo.space.search.R.id.arrow_up_root) {
                View arrow = view.findViewById(com.vivo.space.search.R.id.search_history_more);
                if (arrow instanceof ImageView) {
                    ((ImageView) arrow).setImageResource(LibExtendHelper.isContextNightMode(mContext) ? com.vivo.space.search.R.drawable.space_search_history_arrow_up_dark : com.vivo.space.search.R.drawable.space_search_history_arrow_up);
                }
            } else if (view.getId() == com.vivo.space.search.R.id.common_root) {
                View wordView = view.findViewById(com.vivo.space.search.R.id.search_word_text);
                if (wordView instanceof TextView) {
                    ((TextView) wordView).setTextColor(getResources().getColor(LibExtendHelper.isContextNightMode(mContext) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_666666));
                }
            }
        }
    }

    private HistoryWordListener mHistoryWordListener;

    private static final String ARROW_UP = "ARROW_UP";
    private static final String ARROW_DOWN = "ARROW_DOWN";

    public void addHistoryWords(List<String> historyStrings) {
        // Appends without removing duplicates and without redrawing; call showHistoryWords to
        // render. historyStrings must be non-null.
        if (mHistoryStrings != null) {
            mHistoryStrings.addAll(historyStrings);
        }
    }

    public void showHistoryWords() {
        // An empty list returns early without removing the child views already shown.
        if (mHistoryStrings == null || mHistoryStrings.isEmpty()) {
            LogUtils.info(TAG, "addHistoryWords but mHistoryStrings is null");
            return;
        }
        LogUtils.debug(TAG, "addHistoryWords and mHistoryStrings size = " + mHistoryStrings.size());
        // The whole set of chips is rebuilt from the list on each call.
        removeAllViews();
        mChildViews.clear();
        int index = 0;
        StringBuilder stringBuilder = new StringBuilder();
        // viewIndex holds the index of the latest marker seen and stays 0 until one appears.
        int viewIndex = 0;
        while (index < mHistoryStrings.size()) {
            final String str = (String) mHistoryStrings.get(index);
            View showView = null;
            if (str.equals(ARROW_DOWN)) {
                //这里是一个下拉的箭头
                if (mContext != null) {
                    // mContext must be an Activity; its layout inflater builds each chip.
                    Activity activity = (Activity) mContext;
                    showView = (SpaceRelativeLayout)activity.getLayoutInflater().inflate(
                            com.vivo.space.search.R.layout.space_search_history_word_down_more, this, false);
                    ((SpaceRelativeLayout) showView).setBlurBackground(getResources().getDrawable(
                            e_2.c(mContext)
                                    ? com.vivo.space.search.R.drawable.space_search_hotwords_bg_dark
                                    : com.vivo.space.search.R.drawable.space_search_history_words_bg));
                    View imgArrow = showView.findViewById(com.vivo.space.search.R.id.search_history_more);
                    if (imgArrow instanceof ImageView) {
                        ((ImageView) imgArrow).setImageResource(e_2.c(mContext) ? com.vivo.space.search.R.drawable.space_search_history_arrow_down_dark : com.vivo.space.search.R.drawable.space_search_history_arrow_down);
                    }
                    showView.setOnClickListener(new SearchHistoryArrowDownListener(this));
                }
                viewIndex = index;
            } else if (str.equals(ARROW_UP)) {
                //这里是一个上拉的箭头
                if (mContext != null) {
                    Activity activity = (Activity) mContext;
                    showView = (SpaceRelativeLayout)activity.getLayoutInflater().inflate(
                            com.vivo.space.search.R.layout.space_search_history_word_up_more, this, false);
                    ((SpaceRelativeLayout) showView).setBlurBackground(getResources().getDrawable(
                            e_2.c(mContext)
                                    ? com.vivo.space.search.R.drawable.space_search_hotwords_bg_dark
                                    : com.vivo.space.search.R.drawable.space_search_history_words_bg));
                    View imgArrow = showView.findViewById(com.vivo.space.search.R.id.search_history_more);
                    if (imgArrow instanceof ImageView) {
                        ((ImageView) imgArrow).setImageResource(e_2.c(mContext) ? com.vivo.space.search.R.drawable.space_search_history_arrow_up_dark : com.vivo.space.search.R.drawable.space_search_history_arrow_up);
                    }
                    showView.setOnClickListener(new SearchHistoryArrowUpListener(this));
                }
                viewIndex = index;
            } else {
                showView = (SpaceRelativeLayout)((Activity)mContext).getLayoutInflater().inflate(com.vivo.space.search.R.layout.space_search_hotwords_item, SearchHistoryWordFloatLayout.this, false);
                LibExtendHelper.setViewNightMode(0, showView);
                ((SpaceRelativeLayout) showView).setBlurBackground(getResources().getDrawable(
                        LibExtendHelper.isContextNightMode(mContext) ? com.vivo.space.search.R.drawable.space_search_hotwords_bg_dark : com.vivo.space.search.R.drawable.space_search_history_words_bg));
                TextView wordView = showView.findViewById(com.vivo.space.search.R.id.search_word_text);
                wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                wordView.setText(str);
                wordView.setTextColor(getResources().getColor(e_2.c(mContext) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_666666));

                // Only words before a marker go into the exposure string; a marker at index 0 does
                // not stop collection because viewIndex stays 0.
                if (viewIndex <= 0) {
                    stringBuilder.append(str);
                    stringBuilder.append("|");
                }
                showView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("history", str);
                    map.put("source_type", SearchSourceHelper.getSourceType());
                    // The click is reported with the word and the current source type before the
                    // listener is told.
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "031|005|01|077", map);
                        if (mHistoryWordListener != null) {
                            mHistoryWordListener.onWordClick(str);
                        }
                    }
                });
            }
            if (showView != null) {
                addView(showView);
                mChildViews.add(showView);
            }
            if (showView != null) {
                // views placed after an arrow are hidden
                if (index > viewIndex && viewIndex > 0) {
                    showView.setVisibility(INVISIBLE);
                } else {
                    showView.setVisibility(VISIBLE);
                }
            }
            index++;
        }
        // With no word before the marker there is no exposure event, only an error log.
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            LogUtils.error(TAG, "addHistoryWords exposure error because of stringBuilder length is 0");
        } else {
            // Drops the trailing separator: words a and b build "a|b|" and are reported as "a|b".
            String historyWords = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
            LogUtils.debug(TAG, "addHistoryWords exposure and historyWords = " + historyWords);

            //上报曝光
            HashMap<String, String> map = new HashMap<>();
            map.put("history", historyWords);
            map.put("source_type", SearchSourceHelper.getSourceType());
            VivoDataReportUtils.reportTraceImmediateEvent(1, "031|005|02|077", map);
        }
    }

    public void clearHistoryWords() {
        // Clears the list only; the shown chips are not touched.
        if (mHistoryStrings != null) {
            mHistoryStrings.clear();
        }
    }

    public List<String> getHistoryWords() {
        // Returns the live backing list, markers included, so changes made through it affect what
        // is drawn next.
        return mHistoryStrings;
    }

    public void removeHistoryWord(String word) {
        if (mHistoryStrings != null) {
            // Removes only the first equal entry; the chips change on the next showHistoryWords.
            mHistoryStrings.remove(word);
        }
    }

    public void resetHistoryWords() {
        // Swaps in a new empty list instead of clearing the old one, so a list obtained earlier
        // from getHistoryWords keeps its entries.
        mHistoryStrings = new ArrayList();
    }

    public void setHistoryWordListener(HistoryWordListener listener) {
        mHistoryWordListener = listener;
    }
}
