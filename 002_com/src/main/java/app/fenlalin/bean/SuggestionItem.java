/*
 * One suggestion with a title and content, built either by Gson from the suggestionTitle and
 * suggestionContent keys or directly through the constructor; both fields are read-only
 * afterwards.
 */
package app.fenlalin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 建议Bean，单条数据
 */
public final class SuggestionItem {
    @SerializedName("suggestionTitle")
    private String mSuggestionTitle;

    @SerializedName("suggestionContent")
    private String mSuggestionContent;

    public SuggestionItem(String title, String content) {
        mSuggestionTitle = title;
        mSuggestionContent = content;
    }

    public final String getSuggestionContent() {
        return mSuggestionContent;
    }

    public final String getSuggestionTitle() {
        return mSuggestionTitle;
    }
}
