/*
 * Drives the search bar at the top of a page. It shows one of several layouts (hot words, results,
 * empty, hidden), keeps the current one as a number in searchState, and turns clicks into a launch
 * of SearchActivity that carries a suggested word and that number. Suggested words come from a
 * cache first: loadHotWords runs a CacheLoader, onDataReady takes the cached list and starts a
 * NetConnectTask for a fresh one, and refreshSearchWord picks a random word from whichever list is
 * current. setBgView must be called before showHotState or showEmptyState, because both change
 * that view's alpha.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.cache.CacheLoader;
import com.vivo.space.cache.SearchDataCallback;
import com.vivo.space.jsonparser.SearchWordsParser;
import com.vivo.space.jsonparser.data.SearchWordItem;
import app.obveto.NetConnectTask;
import com.vivo.space.ui.forum.SearchActivity;
import com.vivo.space.utils.AppFonts;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskExecutor;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.UrlConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchHeaderView extends RelativeLayout
    implements android.view.View.OnClickListener, SearchDataCallback, NetConnectTask.ResultListener
{
    private ImageView backIcon;
    private ImageView logoIcon;
    private TextView countView;
    private TextView hotTitleView;
    private ImageView closeIcon;
    /**
     * Raw list of SearchWordItem. It is null or empty until a load delivers data, and until then
     * refreshSearchWord falls back to a default word.
     */
    private List hotWords;
    private TextView titleView;
    private View hotEmptyView;
    private View resultView;
    private View bgView;
    private String searchWord;
    private CacheLoader dataLoader;
    private NetConnectTask cacheLoader;
    /**
     * Index of the word picked last. It is reset to 0 whenever a new list arrives, so the next
     * refresh tries to avoid index 0.
     */
    private int wordIndex;
    /**
     * Set to 0 by hide, 1 by the hot-word layout, 2 by the result layout, 3 by hideSearch and 5 by
     * the empty layout; onClick passes it to SearchActivity as the search source.
     */
    int searchState;
    /**
     * Filled by addListener. An ArrayList keeps duplicates, and removeListener drops only the
     * first match.
     */
    ArrayList listeners;
    private ImageView searchButton;
    private String hotTitleText;
    private String emptyText;

    public SearchHeaderView(Context context)
    {
        this(context, null);
    }

    public SearchHeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SearchHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        wordIndex = 0;
        searchState = 0;
        listeners = new ArrayList();
        hotTitleText = context.getString(2131558929);
        emptyText = context.getString(2131558930);
    }

    @Override
    protected void onFinishInflate()
    {
        backIcon = (ImageView)findViewById(2131231768);
        logoIcon = (ImageView)findViewById(2131231767);
        countView = (TextView)findViewById(2131231769);
        hotTitleView = (TextView)findViewById(2131231766);
        closeIcon = (ImageView)findViewById(2131231765);
        titleView = (TextView)findViewById(2131231886);
        hotEmptyView = findViewById(2131231888);
        resultView = findViewById(2131230972);
        backIcon.setOnClickListener(this);
        searchButton = (ImageView)findViewById(2131231867);
        searchButton.setOnClickListener(this);
        hotTitleView.getPaint().setFakeBoldText(true);
        hotTitleView.setTypeface(AppFonts.titleTypeface);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTypeface(AppFonts.titleTypeface);
        findViewById(2131231887).setOnClickListener(this);
        // Only from API 21 on does the status bar area get a spacer as tall as the status bar; the
        // width -1 is MATCH_PARENT.
        if(Build.VERSION.SDK_INT >= 21)
        {
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(-1, ScreenUtils.getInstance().getStatusBarHeight());
            findViewById(2131231792).setLayoutParams(layoutParams);
        }
        loadHotWords();
        // A tap on the bar itself goes to this separate listener; the back icon, the cart button
        // and the other view registered above use onClick.
        setOnClickListener(new SearchHeaderViewClickListener(this));
        super.onFinishInflate();
    }

    public final void hide()
    {
        setVisibility(8);
        searchState = 0;
    }

    public final void addListener(SearchHeaderListener listener)
    {
        listeners.add(listener);
    }

    public final void removeListener(SearchHeaderListener listener)
    {
        listeners.remove(listener);
    }

    public final void setHeaderClickListener(android.view.View.OnClickListener listener)
    {
        // A null listener is ignored, so any listener set earlier stays on the logo.
        if(listener != null)
            logoIcon.setOnClickListener(listener);
    }

    public final void setBgView(View view)
    {
        bgView = view;
    }

    public final void showHotState()
    {
        setVisibility(0);
        resultView.setVisibility(0);
        hotEmptyView.setVisibility(8);
        backIcon.setVisibility(0);
        logoIcon.setVisibility(0);
        bgView.setAlpha(1.0F);
        closeIcon.setVisibility(8);
        hotTitleView.setVisibility(0);
        hotTitleView.setText(hotTitleText);
        searchState = 1;
        // An alpha of 0 makes the status bar colour fully transparent; each visible state sets
        // this same value.
        StatusBarUtils.setStatusBarColor(getContext(), Color.argb(0, 255, 255, 255));
    }

    public final void showResultState()
    {
        setVisibility(0);
        resultView.setVisibility(8);
        hotEmptyView.setVisibility(0);
        searchState = 2;
        StatusBarUtils.setStatusBarColor(getContext(), Color.argb(0, 255, 255, 255));
        // Entering the result state picks a new suggested word at once, so the next click carries
        // a different word whenever the list allows it.
        refreshSearchWord();
    }

    public final void hideSearch()
    {
        setVisibility(8);
        // Unlike hide(), this records state 3, which onClick maps to no statistics event.
        searchState = 3;
    }

    public final void showEmptyState()
    {
        setVisibility(0);
        resultView.setVisibility(0);
        hotEmptyView.setVisibility(8);
        // Unlike the hot state, the empty state hides the back and logo icons and shows emptyText
        // as the title.
        backIcon.setVisibility(8);
        logoIcon.setVisibility(8);
        bgView.setAlpha(1.0F);
        closeIcon.setVisibility(8);
        hotTitleView.setVisibility(0);
        hotTitleView.setText(emptyText);
        searchState = 5;
        StatusBarUtils.setStatusBarColor(getContext(), Color.argb(0, 255, 255, 255));
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Only the back icon and the other view registered in onFinishInflate fall through to the
        // search launch; the cart button leaves early, and any other id returns without doing
        // anything.
        if(id != 2131231768)
        {
            // the cart button opens the shopping cart page instead of the search
            if(id == 2131231867)
            {
                JumpHelper.openUrl(getContext(), "https://shop.example/wap/shoppingcart?source=app", false, false);
                StatisticsReporter.getInstance();
                StatisticsReporter.reportCartClick();
                return;
            }
            if(id != 2131231887)
                return;
        }
        // A fresh word is picked before launching, so repeated clicks suggest different words when
        // more than one is available.
        refreshSearchWord();
        String eventId = "";
        String searchFrom = "";
        // Example: in state 1, events "220" and "161" are both reported with source "2". States 3
        // and 5 leave eventId empty, so nothing is reported, but the activity still starts with
        // that state.
        switch(searchState)
        {
        case 0: // '\0'
            eventId = "110";
            searchFrom = "1";
            break;

        case 1: // '\001'
            eventId = "220";
            searchFrom = "2";
            break;

        case 2: // '\002'
            eventId = "400";
            searchFrom = "3";
            break;
        }
        if(!TextUtils.isEmpty(eventId))
        {
            StatisticsReporter.getInstance();
            StatisticsReporter.reportEvent(eventId, "statSource", searchFrom);
            StatisticsReporter.getInstance();
            StatisticsReporter.reportEvent("161", "statSource", searchFrom);
        }
        VLog.d("SearchHeaderView", (new StringBuilder()).append("onClick:").append(searchState).toString());
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("com.vivo.space.spkey.SEARCH_WORDS", searchWord);
        // SEARCH_FROM carries the raw state number, not the statistics source string used above.
        intent.putExtra("com.vivo.space.spkey.SEARCH_FROM", searchState);
        getContext().startActivity(intent);
    }

    public final void loadHotWords()
    {
        // The loader is given this view as its callback and a parser for search words; each call
        // replaces the previous loader reference.
        dataLoader = new CacheLoader(getContext(), "SEARCH_WORDS_NAME", this, new SearchWordsParser());
        TaskExecutor.execute(dataLoader);
    }

    @Override
    public final void onHotWordsLoaded(boolean errorCode, String source, int type, Object data)
    {
        // The boolean is true on failure. A failure or null data keeps the current list and index.
        if(!errorCode && data != null)
        {
            hotWords = (List)data;
            wordIndex = 0;
            // The follow-up is posted through TaskRunner instead of running inside this callback.
            TaskRunner.post(new SearchResultCallback(this, source));
        }
    }

    private void refreshSearchWord()
    {
        // With no words, the default from AppFonts is used and the random pick is skipped.
        if(isHotWordsEmpty())
        {
            searchWord = AppFonts.defaultSearchWord;
            return;
        }
        // Example with a one-word list: nextInt(1) always returns 0, which equals wordIndex 0, so
        // the loop below draws five more times and ends on index 0 and the same word.
        if(hotWords.size() == 1)
            searchWord = ((SearchWordItem)hotWords.get(0)).getWord();
        // pick a word other than the last one, giving up after five retries
        Random random = new Random();
        int newIndex = random.nextInt(hotWords.size());
        int tryCount = 0;
        // Example with two words and wordIndex 1: a draw of 1 repeats, a draw of 0 ends the loop,
        // and after five matching redraws the repeated index is accepted.
        while(wordIndex == newIndex)
        {
            tryCount++;
            newIndex = random.nextInt(hotWords.size());
            if(tryCount == 5)
                break;
        }

        wordIndex = newIndex;
        searchWord = ((SearchWordItem)hotWords.get(newIndex)).getWord();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // A task that reports busy is left running; only an idle one is cancelled on detach.
        if(cacheLoader != null && !cacheLoader.isBusy())
            cacheLoader.cancel();
        super.onDetachedFromWindow();
    }

    public final boolean isHotWordsEmpty()
    {
        return hotWords == null || hotWords.isEmpty();
    }

    public final ImageView getLogoIcon()
    {
        return logoIcon;
    }

    @Override
    public final void onDataReady(Object data, String s)
    {
        if(data != null)
        {
            hotWords = (List)data;
            wordIndex = 0;
            // A cached list may be empty, and then searchWord keeps its earlier value.
            if(!isHotWordsEmpty())
                searchWord = ((SearchWordItem)hotWords.get(0)).getWord();
        }
        // An earlier network task that is not busy is cancelled before the new one replaces it, so
        // each cache delivery starts one network fetch.
        if(cacheLoader != null && !cacheLoader.isBusy())
            cacheLoader.cancel();
        // The task is given the same kind of parser and this view as its ResultListener.
        cacheLoader = new NetConnectTask(getContext(), this, new SearchWordsParser(), UrlConstants.SEARCH_WORDS_URL, null);
        cacheLoader.execute();
    }

    public final void setNewMessageCount(int count)
    {
        // Example: 0 hides the badge, 42 shows "42" and 150 shows "99+"; a negative count is shown
        // as its own number.
        if(count == 0)
        {
            countView.setVisibility(8);
            return;
        }
        countView.setVisibility(0);
        if(count > 99)
            countView.setText("99+");
        else
            countView.setText(String.valueOf(count));
    }
}
