/*
 * Holds the related manual questions offered under a business, and the business, question name and
 * queue that were selected. toString serializes a fresh copy that holds those four values, and
 * clone copies the same four. Neither carries the in-only-show-business flag or any inherited
 * field.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.Gson;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

public class CtsRelativeQuestionItem extends CtsSendItem {
    private static final String TAG = "CtsCategoryItem";
    //梯度业务下的具体问题bean
    private ArrayList<RelatedManualQuestionBean> mRelatedManualQuestionBeans=new ArrayList<>();
    //选择的是否为梯度业务下的question
    private boolean mInOnlyShowBusiness=false;
    //选择的业务
    private String mSelectedBusinessName="";
    //选择的具体问题名称
    private String mSelectedQuestionName="";
    //选择的具体问题的队列
    private String mSelectedQuestionQueue="";

    public ArrayList<RelatedManualQuestionBean> getRelatedManualQuestionBeans() {
        return mRelatedManualQuestionBeans;
    }

    public String getSelectedBusinessName() {
        return mSelectedBusinessName;
    }

    public String getSelectedQuestionName() {
        return mSelectedQuestionName;
    }

    public String getSelectedQuestionQueue() {
        return mSelectedQuestionQueue;
    }

    public boolean isInOnlyShowBusiness() {
        return mInOnlyShowBusiness;
    }

    public void setInOnlyShowBusiness(boolean inOnlyShowBusiness) {
        mInOnlyShowBusiness = inOnlyShowBusiness;
    }

    public void setRelatedManualQuestionBeans(
            ArrayList<RelatedManualQuestionBean> relatedManualQuestionBeans) {
        // Stores the caller's list itself, not a copy.
        mRelatedManualQuestionBeans = relatedManualQuestionBeans;
    }

    public void setSelectedBusinessName(String selectedBusinessName) {
        mSelectedBusinessName = selectedBusinessName;
    }

    public void setSelectedQuestionName(String selectedQuestionName) {
        mSelectedQuestionName = selectedQuestionName;
    }

    public void setSelectedQuestionQueue(String selectedQuestionQueue) {
        mSelectedQuestionQueue = selectedQuestionQueue;
    }

    @Override
    public String toString() {
        // Gson writes every field of the fresh copy, including inherited ones, so all values
        // except the four copied ones appear as a new instance holds them; mInOnlyShowBusiness is
        // written as false whatever this item holds.
        try {
            CtsRelativeQuestionItem mRelatedItem=new CtsRelativeQuestionItem();
            mRelatedItem.setSelectedBusinessName(mSelectedBusinessName);
            mRelatedItem.setSelectedQuestionName(mSelectedQuestionName);
            mRelatedItem.setSelectedQuestionQueue(mSelectedQuestionQueue);
            mRelatedItem.setRelatedManualQuestionBeans(mRelatedManualQuestionBeans);
            return new Gson().toJson(mRelatedItem);
        } catch (Exception e) {
            // A serialization failure is logged and gives an empty string.
            LogUtils.errorWithThrowable(TAG, "toString ex: ", e);
            return "";
        }
    }

    @Override
    public CtsRelativeQuestionItem clone() {
        // The clone shares the same bean list object, and the flag and every inherited field stay
        // at the values a new instance starts with.
        CtsRelativeQuestionItem clone = new CtsRelativeQuestionItem();
        clone.setSelectedBusinessName(mSelectedBusinessName);
        clone.setSelectedQuestionName(mSelectedQuestionName);
        clone.setSelectedQuestionQueue(mSelectedQuestionQueue);
        clone.setRelatedManualQuestionBeans(mRelatedManualQuestionBeans);
        return clone;
    }
}
