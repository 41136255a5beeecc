/*
 * Holds a common-questions card made of question categories, each with an optional set of
 * questions, plus a banner list and a selected index. initFromString fills the category and banner
 * lists from JSON. toString writes them back under the same keys: curIndex, data and banner, with
 * questionCategory, serviceCategory, queue and questions for each category and id, name, url, img
 * and type for each banner. The report tab names are only stored and returned here. clone carries
 * over the index and the category list but not the banners.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import app.json.JsonParserUtil2;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CtsCommonQuestionsItem extends CtsDataItem {
    private static final String TAG = "CtsCommonQuestionsItem";
    private ArrayList<CategoryBean> mList = new ArrayList<>();
    private ArrayList<CardInfo> mBanner = new ArrayList<>();

    private ArrayList<String> mReportTabNames=new ArrayList<>();
    /**
     * Stays -1 until initFromString or setSelectIndex assigns it.
     */
    private int mSelectIndex = -1;

    public ArrayList<CardInfo> getBanner() {
        return mBanner;
    }

    public ArrayList<CategoryBean> getList() {
        return mList;
    }

    public ArrayList<String> getReportTabNames() {
        return mReportTabNames;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    /**
     * Returns false for null or empty text, for invalid JSON, or on any exception while reading
     * categories or banners. The lists are not cleared first, so a second call appends to them,
     * and entries added before a failure stay in place.
     */
    public boolean initFromString(String json){
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(json);
            mSelectIndex = JsonParserUtil2.getInt("curIndex", jObj);

            // Any exception in this loop is caught below and returns false, so the banner part is
            // then never read.
            JSONArray data = JsonParserUtil2.getJsonArray("data", jObj);
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                CategoryBean bean = new CategoryBean();
                // Missing string fields fall back to null.
                bean.categoryName = JsonParserUtil2.getStringOrDefault("questionCategory", jo, null);
                bean.categoryConnType = JsonParserUtil2.getStringOrDefault("serviceCategory", jo, null);
                bean.queue = JsonParserUtil2.getStringOrDefault("queue", jo, null);
                JSONArray questions = JsonParserUtil2.getJsonArray("questions", jo);
                CustomServiceItem customServiceItem = null;
                // A category with no questions keeps a null customServiceItem; toString then
                // writes an empty questions array for it.
                if (questions != null && questions.length() > 0) {
                    customServiceItem = new CustomServiceItem();
                    ArrayList<String> stringQuestions = new ArrayList<>();
                    // Questions are copied in array order before generateRandomSort runs on the
                    // item.
                    for (int j = 0; j < questions.length(); j++) {
                        stringQuestions.add(questions.getString(j));
                    }
                    customServiceItem.setIssues(stringQuestions);
                    customServiceItem.setMsgType(15);
                    customServiceItem.generateRandomSort();
                }
                bean.customServiceItem = customServiceItem;
                mList.add(bean);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex", e);
            return false;
        }

        // Banners are read in a second try only after every category parsed; a null banner array
        // leaves mBanner as it was and still returns true.
        try {
            JSONArray banner = JsonParserUtil2.getJsonArray("banner", jObj);
            if (banner != null) {
                for (int i = 0; i < banner.length(); i++) {
                    JSONObject jo = banner.getJSONObject(i);
                    CardInfo cardInfo = new CardInfo();
                    cardInfo.setTag(JsonParserUtil2.getStringOrDefault("id", jo, null));
                    cardInfo.setContent(JsonParserUtil2.getStringOrDefault("name", jo, null));
                    cardInfo.setLinkUrl(JsonParserUtil2.getStringOrDefault("url", jo, null));
                    cardInfo.setImageUrl(JsonParserUtil2.getStringOrDefault("img", jo, null));
                    cardInfo.setType(JsonParserUtil2.getStringOrDefault("type", jo, null));
                    mBanner.add(cardInfo);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex", e);
            return false;
        }

        return true;
    }

    public void setBanner(ArrayList<CardInfo> banner) {
        mBanner = banner;
    }

    public void setList(ArrayList<CategoryBean> list) {
        mList = list;
    }

    public void setReportTabNames(ArrayList<String> reportTabNamesList) {
        mReportTabNames = reportTabNamesList;
    }

    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }

    @Override
    public String toString() {
        // An empty category list gives an empty string even when banners or an index are set, and
        // initFromString returns false for that string.
        if (mList.size() == 0) {
            return "";
        }
        JSONObject jObj = new JSONObject();
        try {
            JSONArray dataArray = new JSONArray();
            for (CategoryBean bean : mList) {
                // Null entries are skipped, and a failure on one entry is logged and drops only
                // that entry, so the rest are still written.
                if (bean == null) {
                    continue;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("questionCategory", bean.categoryName);
                    jsonObject.put("serviceCategory", bean.categoryConnType);
                    jsonObject.put("queue", bean.queue);
                    JSONArray questions = new JSONArray();
                    if (bean.customServiceItem != null && bean.customServiceItem.getIssues() != null) {
                        for (String question : bean.customServiceItem.getIssues()) {
                            questions.put(question);
                        }
                    }
                    jsonObject.put("questions", questions);
                    dataArray.put(jsonObject);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "ex", e);
                }
            }

            JSONArray bannerArray = new JSONArray();
            for (CardInfo bannerItem : mBanner) {
                if (bannerItem == null) {
                    continue;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", bannerItem.getTag());
                    jsonObject.put("name", bannerItem.getContent());
                    jsonObject.put("url", bannerItem.getLinkUrl());
                    jsonObject.put("img", bannerItem.getImageUrl());
                    jsonObject.put("type", bannerItem.getType());
                    bannerArray.put(jsonObject);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "ex", e);
                }
            }

            // If a put here fails, the outer catch logs it and the partly filled object is still
            // returned as text.
            jObj.put("curIndex", mSelectIndex);
            jObj.put("data", dataArray);
            jObj.put("banner", bannerArray);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex", e);
        }
        return jObj.toString();
    }

    @Override
    public CtsCommonQuestionsItem clone() {
        CtsCommonQuestionsItem clone = new CtsCommonQuestionsItem();
        clone.setSelectIndex(mSelectIndex);
        clone.setList(mList);
        return clone;
    }
}
