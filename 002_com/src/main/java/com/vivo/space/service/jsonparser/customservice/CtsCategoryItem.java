/*
 * Turns a JSON string into a selected index plus a list of category entries, and writes them back
 * as JSON in toString. Each entry keeps three category strings, and it gets a CustomServiceItem
 * only when its questions array is non-empty. toString writes the same keys that initFromString
 * reads. initFromString appends to the current list instead of replacing it, so parsing twice on
 * one object accumulates entries.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import com.amap.api.col._2sl.e5_2;

import com.vivo.space.service.jsonparser.data.serverbean.ServiceDataBean.Data.Content.Category.Group.GroupInfo;
import app.json.JsonParserUtil2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CtsCategoryItem extends CtsDataItem {
    private static final String TAG = "CtsCategoryItem";

    private ArrayList<CategoryEntry> mList = new ArrayList<CategoryEntry>();
    /**
     * Stays -1 until initFromString reads curIndex, and toString writes it back unchanged.
     */
    private int mSelectIndex = -1;

    /**
     * Null or empty input counts as success and leaves the object untouched. An exception anywhere
     * stops parsing and returns false, but entries appended before the failure remain in mList.
     */
    public boolean initFromString(String input) {
        if (TextUtils.isEmpty(input)) {
            return true;
        }

        try {
            JSONObject json = new JSONObject(input);
            JSONArray data = null;

            mSelectIndex = JsonParserUtil2.getInt("curIndex", json);
            data = JsonParserUtil2.getJsonArray("data", json);
            CategoryEntry entry = null;
            for (int i = 0; i < data.length(); i++) {
                JSONObject category = data.getJSONObject(i);
                entry = new CategoryEntry();
                entry.questionCategory = JsonParserUtil2.getString("questionCategory", category, null);
                entry.serviceCategory = JsonParserUtil2.getString("serviceCategory", category, null);
                entry.queue = JsonParserUtil2.getString("queue", category, null);

                // A missing or empty questions array leaves serviceItem null, and toString then
                // writes an empty questions array for that entry.
                JSONArray questions = JsonParserUtil2.getJsonArray("questions", category);
                if (null != questions && questions.length() > 0) {
                    CustomServiceItem customServiceItem = new CustomServiceItem();
                    ArrayList<String> serviceQuestions = new ArrayList<String>();
                    // Questions are copied in array order before the item gets its message type
                    // and random sort.
                    for (int j = 0; j < questions.length(); j++) {
                        serviceQuestions.add(questions.getString(j));
                    }
                    customServiceItem.setIssues(serviceQuestions);
                    customServiceItem.setMsgType(15);
                    customServiceItem.generateRandomSort();

                    entry.serviceItem = customServiceItem;
                }
                mList.add(entry);
            }
        } catch (Exception e) {
            e5_2.d(TAG, "ex", e);
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // An empty list gives an empty string rather than a JSON object, which initFromString in
        // turn accepts as success without parsing.
        if (mList.size() == 0) {
            return "";
        }

        JSONObject json = new JSONObject();
        JSONArray data = new JSONArray();

        // Null entries are dropped from the output.
        for (CategoryEntry entry : mList) {
            if (entry == null) {
                continue;
            }
            try {
                JSONObject category = new JSONObject();
                category.put("questionCategory", entry.questionCategory);
                category.put("serviceCategory", entry.serviceCategory);
                category.put("queue", entry.queue);
                JSONArray questions = new JSONArray();
                if (null != entry.serviceItem && entry.serviceItem.getIssues() != null) {
                    for (String question : entry.serviceItem.getIssues()) {
                        questions.put(question);
                    }
                }
                category.put("questions", questions);
                data.put(category);
            } catch (Exception e) {
                e5_2.d(TAG, "ex", e);
                continue;
            }
        }

        try {
            json.put("curIndex", mSelectIndex);
            json.put("data", data);
        } catch (Exception e) {
            e5_2.d(TAG, "ex", e);
        }
        return json.toString();
    }

    @Override
    public CtsCategoryItem clone() {
        CtsCategoryItem ctsCategoryItem = new CtsCategoryItem();
        ctsCategoryItem.setSelectIndex(mSelectIndex);
        ctsCategoryItem.setList(mList);
        return ctsCategoryItem;
    }

    public ArrayList<CategoryEntry> getList() {
        return mList;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void setList(ArrayList<CategoryEntry> list) {
        mList = list;
    }

    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }

    /**
     * serverBean and sortIndex are neither read nor written by the JSON code above, so they do not
     * survive a toString and initFromString round trip.
     */
    public final static class CategoryEntry {
        // 常规问题分类
        public String questionCategory;
        // 服务分类
        public String serviceCategory;
        // 服务组
        public String queue;

        public GroupInfo serverBean;

        public CustomServiceItem serviceItem;

        public int sortIndex = 0;
    }

}
