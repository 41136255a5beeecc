/*
 * Gson-bound model of a search header response: a success flag, a list of search words, a list of
 * dark words and one banner. Each is read from the JSON key named in its @SerializedName, which
 * often differs from the field name; for example "value" fills words and "searchDarkwordsDtos"
 * fills darkWords. Callers read the parts through getters and may replace the word list and the
 * banner through setters. The three nested types are plain holders filled the same way.
 */
package com.vivo.space.component.widget.searchheader;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SearchHeaderResponse {
  @SerializedName("result")
  private boolean success;
  @SerializedName("value")
  private List<SearchWord> words;
  @SerializedName("searchDarkwordsDtos")
  private List<DarkWord> darkWords;
  @SerializedName("searchBanner")
  private SearchBanner searchBanner;

  public List<DarkWord> getDarkWords() {
    return darkWords;
  }

  public SearchBanner getSearchBanner() {
    return searchBanner;
  }

  public List<SearchWord> getWords() {
    return words;
  }

  public void setSearchBanner(SearchBanner searchBanner) {
    this.searchBanner = searchBanner;
  }

  public void setWords(List<SearchWord> words) {
    this.words = words;
  }

  public static final class SearchWord {

    @SerializedName("name")
    private String name;
    /** The word's id, reported with its name when the word is clicked. */
    @SerializedName("id")
    private String id;
    @SerializedName("loopWords")
    private String loopWords;
    @SerializedName("searchWordUrl")
    private String searchWordUrl;
    @SerializedName("forwardType")
    private int forwardType;
    @SerializedName("isHot")
    private int isHot;
    @SerializedName("labelText")
    private String labelText;
    @SerializedName("labelColor")
    private String labelColor;
    @SerializedName("labelStartBgColor")
    private String labelStartBgColor;
    /**
     * The key is "labelGbEndBgColor" exactly, so Gson fills this field only when the JSON uses
     * that same spelling.
     */
    @SerializedName("labelGbEndBgColor")
    private String labelGbEndBgColor;
    @SerializedName("wordType")
    private int wordType;
    @SerializedName("releaseType")
    private int releaseType;

    public String getLabelGbEndBgColor() {
      return labelGbEndBgColor;
    }

    public int getForwardType() {
      return forwardType;
    }

    public String getLabelColor() {
      return labelColor;
    }

    public String getLabelText() {
      // Trims only a non-empty label, so null and "" come back unchanged while "  Hot " becomes
      // "Hot"; the stored field keeps its spaces.
      return !TextUtils.isEmpty(labelText) ? labelText.trim() : labelText;
    }

    public String getName() {
      // Same rule as the label: a non-empty name is trimmed on each read, and null or empty is
      // returned as stored.
      return !TextUtils.isEmpty(name) ? name.trim() : name;
    }

    public String getId() {
      return id;
    }

    public int getReleaseType() {
      return releaseType;
    }

    public String getSearchWordUrl() {
      return searchWordUrl;
    }

    public String getLabelStartBgColor() {
      return labelStartBgColor;
    }

    public int getWordType() {
      return wordType;
    }

    public void setLabelText(String labelText) {
      this.labelText = labelText;
    }

    @Override
    public String toString() {
      // Labels the fields with an m prefix under the name ValueBean, prints labelText untrimmed,
      // and leaves out id and releaseType.
      return "ValueBean{" + "mName='" + name + '\'' + ", mLoopWords='" + loopWords + '\'' +
          ", mSearchWordUrl='" + searchWordUrl + '\'' + ", mForwardType=" + forwardType +
          ", mIsHot=" + isHot + ", mLabelText='" + labelText + '\'' + ", mLabelColor='" +
          labelColor + '\'' + ", mStartColor='" + labelStartBgColor + '\'' + ", mEndColor='" +
          labelGbEndBgColor + '\'' + ", mWordType=" + wordType + '}';
    }
  }

  /**
   * Each field starts with a default (0, empty strings, forwardType 1, wordType 3). Since the
   * class has a no-argument constructor, Gson uses it, so keys missing from the JSON keep these
   * values instead of null or 0.
   */
  public static final class DarkWord {

    @SerializedName("id")
    private int id = 0;
    @SerializedName("name")
    private String name = "";
    @SerializedName("darkWordUrl")
    private String darkWordUrl = "";
    @SerializedName("forwardType")
    private int forwardType = 1;
    @SerializedName("wordType")
    private int wordType = 3;
    @SerializedName("labelText")
    private String labelText = "";

    public String getDarkWordUrl() {
      return darkWordUrl;
    }

    public String getLabelText() {
      return labelText;
    }

    public String getName() {
      return name;
    }

    public int getWordType() {
      return wordType;
    }
  }

  /**
   * Only newBannerPic can be read from outside; the other banner fields are filled by Gson but
   * have no getters here.
   */
  public static final class SearchBanner {
    @SerializedName("bannerId")
    private String bannerId;
    @SerializedName("name")
    private String name;
    @SerializedName("bannerTitle")
    private String bannerTitle;
    @SerializedName("bannerPic")
    private String bannerPic;
    @SerializedName("bannerUrl")
    private String bannerUrl;
    @SerializedName("forwardType")
    private int forwardType;
    @SerializedName("newBannerPic")
    private String newBannerPic;
    @SerializedName("newBannerUrl")
    private String newBannerUrl;

    public String getNewBannerPic() {
      return newBannerPic;
    }
  }
}
