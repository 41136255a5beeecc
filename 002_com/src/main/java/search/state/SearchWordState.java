/*
 * Holds search word state for the whole process. Static fields keep the loop word, its type, the
 * hot word and a saved keyword. A lazily created shared instance keeps per-search fields: title,
 * position, source, extra and timestamp. The getters for loop word, hot word, saved keyword and
 * source return an empty string in place of null.
 */
package search.state;

import com.vivo.space.lib.R;
import android.text.TextUtils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.utils.ResettableLazy;

import app.componentutil.SearchUtils;

public final class SearchWordState {
    /**
     * ResettableLazy builds the shared instance through create below on the first getInstance
     * call.
     */
    private static ResettableLazy<SearchWordState> instanceHolder;
    /**
     * Read once from app resources while the class initialises, so the application must be
     * available when this class first loads.
     */
    public static final String defaultLoopWords;
    private static String hotWord;
    private static String loopWord;
    private static String loopWordType;
    private static String savedKeyword;
    private int position;
    private String title;
    private long timestamp;
    private String source = "";
    private String extra = "";

    public static String getLoopWord() {
        String str = loopWord;
        return str == null ? "" : str;
    }

    public static String getHotWord() {
        String str = hotWord;
        return str == null ? "" : str;
    }

    public static SearchWordState getInstance() {
        return instanceHolder.get();
    }

    /**
     * Unlike the other word getters, this one does not map null to empty; it returns null after
     * setLoopWordType(null).
     */
    public static String getLoopWordType() {
        return loopWordType;
    }

    public static String getSavedKeyword() {
        String str = savedKeyword;
        return str == null ? "" : str;
    }

    public static void saveKeyword(String str) {
        // Null or empty input becomes an empty string before the call, so SearchUtils.buildReqId
        // never receives null here.
        savedKeyword = SearchUtils.buildReqId(TextUtils.isEmpty(str) ? "" : str);
    }

    public static void setLoopWord(String str) {
        loopWord = str;
    }

    public static void setHotWord(String str) {
        hotWord = str;
    }

    public static void setLoopWordType(String str) {
        loopWordType = str;
    }

    /**
     * Restores the constructor's defaults for title, position, source and extra; timestamp is left
     * as it is.
     */
    public final void reset() {
        this.title = "";
        this.position = -1;
        this.source = "";
        this.extra = "";
    }

    public final String getSource() {
        String str = this.source;
        return str == null ? "" : str;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * getExtra and getTitle return null if it was set; they have no empty-string fallback.
     */
    public final String getExtra() {
        return this.extra;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setSource(String str) {
        this.source = str;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final void setExtra(String str) {
        this.extra = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    static {
        String str = "";
        loopWord = str;
        hotWord = str;
        defaultLoopWords = AppContext.getApplication().getString(R.string.space_lib_default_search_loop_words);
        loopWordType = "1";
        instanceHolder = new ResettableLazy() {
            @Override
            protected SearchWordState create() {
                return new SearchWordState();
            }
        };
    }

    public SearchWordState() {
        String str = "";
        this.title = str;
        this.position = -1;
    }
}
