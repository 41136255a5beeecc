/*
 * Holds one group of related manual questions for display: the top and sub names, the light and
 * dark icon URLs, the category entries, and which entry is selected. It is a plain holder whose
 * setters store values with no checks.
 */
package com.vivo.space.service.jsonparser.customservice;

import java.util.ArrayList;

public class RelatedManualQuestionBean extends CtsDataItem {

    /**
     * Text fields start as empty strings rather than null, so callers can read them before any
     * setter runs.
     */
    private String mQuestionGroupTopName = "";
    private String mQuestionGroupSubName = "";
    private String mQuestionGroupIconUrl = "";
    private String mQuestionGroupDarkIconUrl = "";
    /**
     * -1 matches no list position, so nothing counts as selected until setSelectIndex gives a real
     * index.
     */
    private int mSelectIndex = -1;
    private ArrayList<CategoryBean> mCategoryBeans = new ArrayList<>();

    public ArrayList<CategoryBean> getCategoryBeans() {
        return mCategoryBeans;
    }

    public String getQuestionGroupDarkIconUrl() {
        return mQuestionGroupDarkIconUrl;
    }

    public String getQuestionGroupIconUrl() {
        return mQuestionGroupIconUrl;
    }

    public String getQuestionGroupSubName() {
        return mQuestionGroupSubName;
    }

    public String getQuestionGroupTopName() {
        return mQuestionGroupTopName;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void setCategoryBeans(ArrayList<CategoryBean> categoryBeans) {
        mCategoryBeans = categoryBeans;
    }

    public void setQuestionGroupDarkIconUrl(String questionGroupDarkIconUrl) {
        mQuestionGroupDarkIconUrl = questionGroupDarkIconUrl;
    }

    public void setQuestionGroupIconUrl(String questionGroupIconUrl) {
        mQuestionGroupIconUrl = questionGroupIconUrl;
    }

    public void setQuestionGroupSubName(String questionGroupSubName) {
        mQuestionGroupSubName = questionGroupSubName;
    }

    public void setQuestionGroupTopName(String questionGroupTopName) {
        mQuestionGroupTopName = questionGroupTopName;
    }

    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }
}
