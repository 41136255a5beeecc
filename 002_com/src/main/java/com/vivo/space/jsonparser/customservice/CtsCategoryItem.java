/*
 * Holds a list of category entries and a selected index, and converts them to and from a JSON
 * string. toString writes "curIndex" plus a "data" array in which each entry has
 * "questionCategory", "serviceCategory" and "questions". initFromString reads those same keys
 * back. For each entry that has questions, it builds a CustomServiceItem of message type 4-or-15
 * family (type 15) whose question order has already been shuffled.
 */
package com.vivo.space.jsonparser.customservice;

import android.text.TextUtils;

import app.json.JsonParserUtil2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CtsCategoryItem extends CtsDataItem {

    public ArrayList getList() {
        return mList;
    }

    public void setList(ArrayList list) {
        mList = list;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }

    private ArrayList mList = new ArrayList();
    private int mSelectIndex = -1;

    @Override
    public CtsCategoryItem clone() {
        CtsCategoryItem item = new CtsCategoryItem();
        item.setSelectIndex(mSelectIndex);
        // setList stores the same ArrayList reference, so the clone and this item share one list,
        // and entries added through either one show up in both.
        item.setList(mList);
        return item;
    }

    @Override
    public String toString() {
        // An empty list yields "", which initFromString accepts as success without changing
        // anything.
        if (mList.size() == 0) {
            return "";
        }
        JSONObject items = new JSONObject();
        JSONArray array = new JSONArray();
        for (Object obj : mList) {
            // Each element must be a CategoryEntry, or this cast throws out of toString; null
            // elements are skipped.
            CategoryEntry entry = (CategoryEntry)obj;
            if (entry == null) {
                continue;
            }

            try {
                JSONObject category = new JSONObject();
                category.put("questionCategory", entry.title);
                category.put("serviceCategory", entry.key);
                JSONArray questionsArr = new JSONArray();
                if (entry.item != null) {
                    if (entry.item.getIssues() != null) {
                        // If the entry has no item or no issues, "questions" is still written as
                        // an empty array, so the key is always present.
                        for (String s : (ArrayList<String>) entry.item.getIssues()) {
                            questionsArr.put(s);
                        }
                    }
                }
                category.put("questions", questionsArr);
                array.put(category);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            items.put("curIndex",mSelectIndex);
            items.put("data",array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items.toString();
    }

    public boolean initFromString(String str) {
        // Null or empty text returns true and leaves the list and index as they were.
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        try {
            JSONObject item = new JSONObject(str);
            mSelectIndex = JsonParserUtil2.getInt("curIndex", item);
            JSONArray array = JsonParserUtil2.getJsonArray("data", item);
            // Entries are appended to whatever mList already holds; nothing clears it first.
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                CategoryEntry category = new CategoryEntry();
                category.title = JsonParserUtil2.getString("questionCategory", entry);
                category.key = JsonParserUtil2.getString("serviceCategory", entry);
                CustomServiceItem customServiceItem = null;
                JSONArray questionsArr = JsonParserUtil2.getJsonArray("questions", entry);
                // A missing or empty "questions" array leaves the entry's item null, matching what
                // toString writes for an item without issues.
                if (questionsArr != null && questionsArr.length() > 0) {
                    customServiceItem = new CustomServiceItem();
                    ArrayList questions = new ArrayList();
                    for (int index = 0; index < questionsArr.length(); index++) {
                        questions.add(questionsArr.getString(index));
                    }
                    customServiceItem.setIssues(questions);
                    // The type must be set before generateRandomSort, because that method returns
                    // early for any type other than 4 or 15.
                    customServiceItem.setMsgType(15);
                    customServiceItem.generateRandomSort();
                }
                category.item = customServiceItem;
                mList.add(category);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
