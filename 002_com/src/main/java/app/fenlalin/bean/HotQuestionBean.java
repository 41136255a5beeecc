/*
 * Carries the hot-question module: a title, a level string and the list of questions, where each
 * question is a HotQuestionData parsed from JSON.
 */
package app.fenlalin.bean;

import java.util.List;

/**
 * 热点问题Bean
 */
public final class HotQuestionBean extends BaseBean {
    private String mTitle;
    private String mSecLevel;
    /**
     * Null until setQuestionList is called, so callers of getQuestionList must handle null.
     */
    private List<HotQuestionData> mQuestionList;

    public final String getTitle() {
        return mTitle;
    }

    public final List<HotQuestionData> getQuestionList() {
        return mQuestionList;
    }

    public final void setTitle(String title) {
        this.mTitle = title;
    }

    public final void setQuestionList(List<HotQuestionData> questionList) {
        this.mQuestionList = questionList;
    }

    public final String getSecLevel() {
        return mSecLevel;
    }

    public final void setSecLevel(String secLevel) {
        this.mSecLevel = secLevel;
    }

    @Override
    public final String toString() {
        // Only the question list is printed; the title and level are left out.
        return "HotQuestionBean{" + "mQuestionList=" + mQuestionList + '}';
    }
}
