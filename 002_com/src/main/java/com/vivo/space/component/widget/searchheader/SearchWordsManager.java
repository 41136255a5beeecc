/*
 * Keeps one shared list of dark words and rotates through it every 3000 ms, passing each word's
 * name and label to registered WordChangeListener objects on the main thread. loadSearchWords
 * parses cached JSON on an IO thread and stores its words. Then, on the main thread, it starts
 * rotation and, unless a push id is pending, requests hot words through loadHotWords.
 * applyNetWords caches a fetched response and swaps in its words only when the names differ.
 * pauseTimer and resumeTimer keep the gap between words at 3000 ms across a pause, and reset
 * cancels every subscription and clears position, words and listeners.
 */
package com.vivo.space.component.widget.searchheader;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceLogger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse.DarkWord;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import app.componentutil.SearchUtils;
import ioscheduler.IoScheduler;
import mainthread.MainScheduler;
import app.search.LoadErrorConsumer;
import app.search.LoopWordsRunnable;
import app.search.SearchCachePrefs;
import app.search.SearchResultConsumer;
import app.search.SearchResultMapper;
import app.stats.VivoDataReportUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SearchWordsManager {
    /**
     * Rebuilt by each loadHotWords call and sent as reqId; static, so every instance shares it.
     */
    private static String requestId = "";
    private int pageNum;
    private int pageSize;
    /**
     * Set from outside; while non-empty, loadSearchWords skips its own hot-word request and
     * tryLoadPushWord sends one carrying this id.
     */
    private static String pushId;
    /**
     * 0 and 1 let the timer rotate words from the list; any other value makes every tick emit a
     * new DarkWord not taken from the list, which reaches listeners only if its name is non-empty.
     */
    private int mode = 0;
    private static String pushWord = "";
    /**
     * Time of the last pauseTimer call, or -1 when no pause is pending; resumeTimer uses it to
     * compute the remaining delay.
     */
    private long pauseTime = -1L;
    /**
     * create builds the SearchWordsManager that getInstance returns through this holder.
     */
    private static ResettableLazy<SearchWordsManager> instanceHolder = new ResettableLazy<SearchWordsManager>() {
        @Override
        protected SearchWordsManager create() {
            return new SearchWordsManager();
        }
    };

    public static SearchWordsManager getInstance() {
        return instanceHolder.get();
    }

    public static void setPushWord(String pushWord) {
        SearchWordsManager.pushWord = pushWord;
    }

    public static String getPushWord() {
        return pushWord == null ? "" : pushWord;
    }

    public static String getRequestId() {
        return requestId == null ? "" : requestId;
    }

    public static void setPushId(String pushId) {
        SearchWordsManager.pushId = pushId;
    }

    public static void tryLoadPushWord() {
        try {
            if (!TextUtils.isEmpty(pushId)) {
                LogUtils.d("SearchHeaderViewUtils", "tryLoadPushDarkWord");
                SearchWordsManager.getInstance().loadHotWords();
                // Cleared only after loadHotWords, because that call copies pushId into its
                // request map synchronously; clearing first would drop the id from the request.
                pushId = "";
            }
        } catch (Exception e) {
            LogUtils.e("SearchHeaderViewUtils", "onResume and deal loopWord from push error", e);
        }

    }

    /**
     * -1 means no word has been shown yet; nextWord advances it and getCurrentWord reads it.
     */
    private int currentIndex = -1;
    private ArrayList listeners = new ArrayList<WordChangeListener>();
    /**
     * Stays true until onNetWordsFetched sees a response with words or applyNetWords runs.
     */
    private boolean firstLoad = true;

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void addListener(WordChangeListener listener) {
        listeners.add(listener);
    }

    CompositeDisposable disposables = new CompositeDisposable();

    public final void reset() {
        // clear disposes the timer and any pending loads but keeps the composite usable for later
        // subscriptions.
        disposables.clear();
        if (timerDisposable != null) {
            // Nulling the field is what lets startTimer build a new timer after a reset.
            timerDisposable = null;
        }
        currentIndex = -1;
        pauseTime = -1L;
        lastShowTime = -1L;

        if (words != null) {
            words.clear();
        }
        if (listeners != null) {
            // Listeners are dropped as well, so views must call addListener again after a reset.
            listeners.clear();
        }
    }

    @Nullable
    public final DarkWord getCurrentWord() {
        // Any failure, such as words being null or the index being -1 or past the end, returns
        // null instead of throwing.
        try {
            return words.get(currentIndex);
        } catch (Exception e) {
            return null;
        }
    }

    public final DarkWord getCurrentOrFirstWord() {
        try {
            // Before the first tick this previews words[0], the word nextWord emits first.
            if (currentIndex == -1) {
                return words.get(0);
            }
            return words.get(currentIndex);
        } catch (Exception e) {
            return null;
        }
    }

    public final int getPageNum() {
        return pageNum;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final boolean isFirstLoad() {
        return firstLoad;
    }

    private List<DarkWord> words;

    /**
     * Runs inside Observable.create on the IO thread. A null parse result (empty cache or
     * unparsable JSON) completes the stream without onNext, so onNetWordsFetched never runs and
     * the network request is started from here instead, on the IO thread, when the flag allows.
     */
    public static void loadCachedWords(SearchWordsManager manager, boolean searchWordsParserIfNull, ObservableEmitter<Object> emitter) {
        LogUtils.d("SearchHeaderViewUtils", "loadMainViewData subscribe==" + Thread.currentThread().getName());
        SearchHeaderResponse searchWordsParser = null;
        try {
            searchWordsParser = new Gson().fromJson(SearchCachePrefs.getInstance().getString("com.vivo.space.spkey.search_key_value", ""), SearchHeaderResponse.class);
            if (searchWordsParser != null) {
                // words is set here, before the emission is delivered to the main thread.
                manager.words = searchWordsParser.getDarkWords();
            }
        } catch (JsonSyntaxException e) {
            LogUtils.e("SearchHeaderViewUtils", "loadLoopWords GSON parse error");
        }
        if (searchWordsParser != null) {
            LogUtils.v("SearchHeaderViewUtils", "loadLoopWords searchWordsParser parse not null");
            // 发送成功的消息
            emitter.onNext(searchWordsParser);
        } else {
            LogUtils.w("SearchHeaderViewUtils", "loadLoopWords searchWordsParser parse null");
            emitter.onComplete();
            if (searchWordsParserIfNull) {
                manager.loadHotWords();
            }
        }
    }

    public static void onCachedWordsLoaded(SearchWordsManager manager) {
        LogUtils.d("SearchHeaderViewUtils", "loadNetData accept" + Thread.currentThread().getName());
        // Starts rotation without delay when words exist; startTimer does nothing while a timer is
        // already running.
        if (!ArouterLogger.isEmpty(manager.words)) {
            // 不管是首次加载还是刷新，都要轮询
            manager.startTimer(0);
        }
    }

    /**
     * Receives the cached response emitted by loadSearchWords, so the cached list starts rotating
     * before fresh hot words are requested when the flag is set.
     */
    public static void onNetWordsFetched(SearchWordsManager manager, boolean searchWordsParserIfNull, SearchHeaderResponse response) {
        if (response != null && !ArouterLogger.isEmpty(response.getWords())) {
            manager.firstLoad = false;
        }
        if (!ArouterLogger.isEmpty(manager.words)) { // 如果没发生错误，且本次的热词并不为空，则在此启动轮询
            manager.startTimer(0);
        }
        if (searchWordsParserIfNull) {
            manager.loadHotWords();
        }
    }

    private Disposable timerDisposable;

    public final void loadSearchWords() {
        // True when no push id is pending; computed once before subscribing so the null-cache
        // branch and the success branch make the same decision.
        boolean searchWordsParser = TextUtils.isEmpty(pushId);
        Disposable disposable = Observable.create(emitter -> {
            loadCachedWords(this, searchWordsParser, emitter);
        }).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(object -> {
                    onNetWordsFetched(this, searchWordsParser, (SearchHeaderResponse) object);
                }, new PreferenceLogger(),
                new LoopWordsRunnable());
        disposables.add(disposable);
    }

    private long lastShowTime = -1L;

    private void startTimer(long initialDelayMs) {
        if (timerDisposable == null) { // 确保上一次计时已结束或从来没有启动过
            // Backdates lastShowTime as if a word had appeared 3000 - initialDelayMs earlier, so
            // resumeTimer's math holds even before the first tick: with a 1200 ms delay,
            // lastShowTime = now - 1800, and the first tick comes 3000 ms after that point.
            lastShowTime = System.currentTimeMillis() - (3000 - initialDelayMs);
            // interval runs on RxJava's computation scheduler, so nextWord and its index update
            // happen off the main thread; the tick count passed to map is ignored.
            timerDisposable = Observable.interval(initialDelayMs, 3000, TimeUnit.MILLISECONDS) // 启动轮询
                    .map(currentMode -> {
                        DarkWord word = null;
                        if (SearchWordsManager.readMode(this) == 0 || SearchWordsManager.readMode(this) == 1) {
                            word = nextWord(this);
                            if (word == null) {
                                word = new DarkWord();
                            }
                        } else {
                            word = new DarkWord();
                        }
                        return word;
                    })
                    .observeOn(MainScheduler.mainThread()).subscribe(word -> {
                        // Only words with a non-empty name reach listeners and stamp lastShowTime,
                        // so skipped ticks leave the resume delay measured from the last word
                        // actually shown.
                        if (word != null && !TextUtils.isEmpty(word.getName())) {
                            long currentTime = System.currentTimeMillis();
                            setLastShowTime(this, currentTime);
                            for (int i = 0; i < readListeners(this).size(); i++) {
                                if (readListeners(this).get(i) != null) {
                                    ((WordChangeListener) SearchWordsManager.readListeners(this).get(i)).onWordChanged(word.getName(), word.getLabelText());
                                }
                            }
                        }

                    }, new ErrorConsumer());
            // Added to disposables so reset stops the rotation; pauseTimer removes it itself.
            disposables.add(timerDisposable);
        }
    }

    static ArrayList<WordChangeListener> readListeners(SearchWordsManager manager) {
        return manager.listeners;
    }

    /**
     * Returns words[0] and sets index 0 when nothing is current, wraps to 0 after the last word,
     * and otherwise steps forward by one. For example, with 3 words and index 2, it returns
     * words[0]. indexOf matches by equals, so when equal words repeat, the step continues from the
     * first match.
     */
    static DarkWord nextWord(SearchWordsManager manager) {
        DarkWord result = manager.getCurrentWord();
        DarkWord o = null;
        List<DarkWord> words = manager.words;
        if (ArouterLogger.isEmpty(words)) {
            return null;
        }

        if (result == null) {
            o = words.get(0);
            manager.currentIndex = 0;
            return o;
        }

        int index = words.indexOf(result);
        if (index == -1) {
            index = 0;
        }
        if (index == words.size() - 1) {
            manager.currentIndex = 0;
            return words.get(0);
        }

        try { // 额外加一层异常处理，防止意外抛出的崩溃
            DarkWord following = words.get(index + 1);
            manager.currentIndex = index + 1;
            return following;
        } catch (Exception unused) { // ignore
            return result;
        }
    }


    public void loadHotWords() {
        // Each call makes a new request id; pushId joins the query only when non-empty.
        requestId = SearchUtils.buildReqId("");
        HashMap<String, String> map = new HashMap<>();
        map.put("reqId", getRequestId());
        if (!TextUtils.isEmpty(pushId)) {
            map.put("pushId", pushId);
        }
        // The response is mapped on the IO thread and handled on the main thread, and the
        // subscription joins disposables so reset cancels it.
        Disposable searchHeaderResponse = GsonProvider.getRetrofit().create(SearchService.class).getHotWords(map).subscribeOn(IoScheduler.io()).map(new SearchResultMapper(this)).observeOn(MainScheduler.mainThread()).subscribe(new SearchResultConsumer(this), new LoadErrorConsumer());
        disposables.add(searchHeaderResponse);
    }

    /**
     * 停止轮询并标记停顿的时间点
     */
    public void pauseTimer() {
        // Only a running timer records pauseTime, so a second pause keeps the first time; remove
        // also disposes the timer, and nulling the field lets startTimer build a new one.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            pauseTime = System.currentTimeMillis();
            timerDisposable.dispose();
            disposables.remove(timerDisposable);
            timerDisposable = null;
        }
    }

    /**
     * 将在必须大于等于0的延迟后交付恢复，从而无缝接续停下的词条
     */
    public void resumeTimer() {
        // Nothing starts while the list is empty; rotation then begins when a load fills words.
        if (!ArouterLogger.isEmpty(words)) {
            long delay = 0L;
            // Example: last word shown at 10000 and paused at 11200 gives 1200 ms elapsed, so the
            // next word comes after 1800 ms. With no recorded pause, or with more than 3000 ms
            // elapsed, the delay is 0.
            if (pauseTime > 0 && lastShowTime > 0) {
                long timeElapsed = pauseTime - lastShowTime;
                delay = 3000 - timeElapsed;
            }
            if (delay < 0) {
                delay = 0L;
            }
            // Clearing pauseTime makes a later resume without a new pause start at once.
            pauseTime = -1L;
            startTimer(delay);
        }
    }

    static void setLastShowTime(SearchWordsManager manager, long time) {
        manager.lastShowTime = time;
    }

    static int readMode(SearchWordsManager manager) {
        return manager.mode;
    }

    public static void applyNetWords(SearchWordsManager manager, SearchHeaderResponse newNetWords) {
        LogUtils.d("SearchHeaderViewUtils", "loadNetData apply" + newNetWords);
        manager.firstLoad = false; // 请求过了关键词就不再是第一次刷新了
        SearchCachePrefs prefs = SearchCachePrefs.getInstance();
        // The cache is written before the comparison, so the next loadCachedWords reads this
        // response even when the list in memory is kept.
        prefs.putString("com.vivo.space.spkey.search_key_value", new Gson().toJson(newNetWords));

        // keep the current list (and its position) when the word names are unchanged
        boolean isChange = false;
        List<DarkWord> oldWords = manager.words;
        List<DarkWord> newWords = newNetWords.getDarkWords();
        if (newWords != null && oldWords != null) {
            // Names are joined in order and compared as strings, and isChange is true when they
            // match. For example, old [A, B] and new [A, B] both give "AB", so the old list and
            // its currentIndex stay. If either list is null, the new list is always taken.
            StringBuilder tempWordOld = new StringBuilder();
            for (int i = 0; i < oldWords.size(); i++) {
                DarkWord w = oldWords.get(i);
                if (w != null) {
                    tempWordOld.append(w.getName());
                }
            }
            StringBuilder tempWordNew = new StringBuilder();
            for (int i = 0; i < newWords.size(); i++) {
                DarkWord w = newWords.get(i);
                if (w != null) {
                    tempWordNew.append(w.getName());
                }
            }
            isChange = tempWordOld.toString().equals(tempWordNew.toString());
        }
        if (!isChange) {
            manager.words = newNetWords.getDarkWords();
        }
    }

    public static void reportRemind(int from, int year, boolean enableRemind) {
        // from 3 returns before any report; other values pick a trace id, and unknown values fall
        // to the default branch.
        if (from == 3) {
            return;
        }
        String traceId;
        switch (from) {
            case 1:
                traceId = "022|002|02|077";
                break;
            case 2:
                traceId = "001|014|02|077";
                break;
            case 3:
                traceId = "068|001|02|077";
                break;
            case 4:
                traceId = "012|002|02|077";
                break;
            default:
                traceId = "017|008|02|077";
                break;
        }
        // A non-zero year marks the event as a yearly reminder.
        reportRemindEvent(year != 0, traceId, enableRemind, String.valueOf(year));
    }

    public static void reportRemindEvent(boolean isYearRemind, String traceId, boolean enableRemind, String year) {
        String remindType;
        String remindYear;
        final int REPORT_CODE_VALUE_REMIND_SWITCH = 1;
        final int REPORT_CODE_VALUE_REMIND_OPEN_ANY_YEAR = 1;

        HashMap<String, String> remindMap = new HashMap<>();
        // Examples: a yearly reminder with year "2" gives is_remind "1", remind_type "1", num "2";
        // not yearly and enabled gives "0", "0", "0"; not yearly and disabled gives "0", "-1",
        // "-1".
        remindType = isYearRemind ? String.valueOf(REPORT_CODE_VALUE_REMIND_OPEN_ANY_YEAR) : enableRemind ? "0" : "-1";
        remindYear = isYearRemind ? year : enableRemind ? "0" : "-1";
        remindMap.put("is_remind", isYearRemind ? String.valueOf(REPORT_CODE_VALUE_REMIND_SWITCH) : "0");
        remindMap.put("remind_type", remindType);
        remindMap.put("num", remindYear);

        VivoDataReportUtils.reportTraceImmediateEvent(1, traceId, remindMap);
    }

    /**
     * Called on the main thread with each rotated word's name and label.
     */
    public interface WordChangeListener {
        void onWordChanged(String newWord, String newLabelText);
    }
}
