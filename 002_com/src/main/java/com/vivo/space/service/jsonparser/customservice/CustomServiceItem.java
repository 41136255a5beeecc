/*
 * Holds one customer-service reply message with its function buttons, common issue names, hot
 * issues and the texts submitted to the server, and rotates which issues are shown five at a time.
 * generateRandomSort fills a queue of indices for messages of type 4 or 15. getRandomIssues and
 * getRandomHotIssues each take the next five indices off that same queue, cache the picked
 * entries, and call generateRandomSort again once fewer than five remain. Both getters return null
 * until the queue exists, so generateRandomSort has to run once after setIssues.
 */
package com.vivo.space.service.jsonparser.customservice;

import app.service2.ServiceConfigResponse.ServiceConfig.CommonQuestionGroup.CommonQuestion;
import com.vivo.space.lib.utils.LogUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CustomServiceItem extends CtsDataItem {
    private final static String TAG = "CustomServiceItem";

    public final static int SPECIAL_NONE = 0;//无
    public final static int SPECIAL_EXPRESS = 1;//物流详情
    public final static int SPECIAL_GOTO_PEOPLE = 2;//转接人工或留言
    public static final int EVAL_NONE = 0;
    public static final int EVAL_UNLIKE = 1;
    public static final int EVAL_LIKE = 2;
    private String mIssursTip;//对于常见问题的话术 [常见问题]
    private ArrayList<ServiceSession> mFuncItemList;//功能按钮
    private List<CommonQuestion> mHotIssues;//热点问题
    private ArrayList<String> mIssues;//常见问题name列表
    private String mIssuesTitle; // 常见问题的“换一换”按钮文本,或者模型问答列表标题
    private String mQuestionID; // 问题ID
    private CtsSendItem mCtsSendItem;
    private int mSpecialType = SPECIAL_NONE;
    private boolean mWelcome = false;
    private boolean mChooseAddress = false;

    /**
     * A shared queue of indices that both random getters consume from the front. It stays null
     * until generateRandomSort first runs for a type 4 or 15 message with a non-null mIssues.
     */
    private ArrayList<Integer> mRandomIssueIndex; // 常见问题/热点问题 随机下标
    /**
     * Holds the last five hot issues handed out, which are returned again until a refresh asks for
     * new ones.
     */
    private ArrayList<CommonQuestion> mCacheHotIssues; // 缓存热点问题
    private ArrayList<String> mCacheIssues; // 用于缓存常见问题

    private String mSubmitQuestion; // 提交到服务端使用, 处理“关键词”
    private String mSubmitAnswer; // 提交到服务端使用, 处理“关键词”
    private Object mTag; // 全局设置使用, 本地消息使用
    private boolean mIsShopQuestion; // 用于记录是否是购物问题

    /**
     * Builds a JSON-like string with unquoted keys from the function buttons, mapping url to
     * funcName, name to funcDesc, count to funcType (unquoted) and text to funcLink, with no
     * escaping of the values. Two buttons give {funcitems:[{...},{...}]}, with a comma only
     * between entries. An empty list gives {funcitems:[]}, and a null list gives an empty string.
     */
    public String convertFuncListToString() {
        StringBuilder sb = new StringBuilder();
        if (mFuncItemList != null) {
            sb.append("{");
            sb.append("funcitems:");
            sb.append("["); //for List
            int i = 0;
            for (ServiceSession item : mFuncItemList) {
                sb.append("{");
                sb.append("funcName:\"");
                sb.append(item.getUrl());
                sb.append("\"");
                sb.append(",");
                sb.append("funcDesc:\"");
                sb.append(item.getName());
                sb.append("\"");
                sb.append(",");
                sb.append("funcType:");
                sb.append(item.getCount());
                sb.append(",");
                sb.append("funcLink:\"");
                sb.append(item.getText());
                sb.append("\"");
                sb.append("}");
                if (i != mFuncItemList.size() - 1) {
                    sb.append(",");
                }
                i++;
            }
            sb.append("]"); //for List
            sb.append("}");
        }
        return sb.toString();
    }

    public CtsSendItem getCtsSendItem() {
        return mCtsSendItem;
    }

    public ArrayList<ServiceSession> getFuncItemList() {
        return mFuncItemList;
    }

    public List<CommonQuestion> getHotIssues() {
        return mHotIssues;
    }

    public ArrayList<String> getIssues() {
        return mIssues;
    }

    public String getIssuesTitle() {
        return mIssuesTitle;
    }

    public String getIssursTip() {
        return mIssursTip;
    }

    public String getQuestionID() {
        return mQuestionID;
    }

    public int getSpecialType() {
        return mSpecialType;
    }

    public String getSubmitAnswer() {
        return mSubmitAnswer;
    }

    public String getSubmitQuestion() {
        return mSubmitQuestion;
    }

    public Object getTag() {
        return mTag;
    }

    public boolean isChooseAddress() {
        return mChooseAddress;
    }

    public boolean isShopQuestion() {
        return mIsShopQuestion;
    }

    public boolean isWelcome() {
        return mWelcome;
    }

    public void setChooseAddress(boolean chooseAddress) {
        mChooseAddress = chooseAddress;
    }

    public void setCtsSendItem(CtsSendItem ctsSendItem) {
        mCtsSendItem = ctsSendItem;
    }

    public void setFuncItemList(ArrayList<ServiceSession> funcItemList) {
        mFuncItemList = funcItemList;
    }

    public void setHotIssues(List<CommonQuestion> hotIssues) {
        mHotIssues = hotIssues;
    }

    public void setIsShopQuestion(boolean shopQuestion) {
        mIsShopQuestion = shopQuestion;
    }

    public void setIssues(ArrayList<String> issues) {
        mIssues = issues;
    }

    public void setIssuesTitle(String issuesTitle) {
        mIssuesTitle = issuesTitle;
    }

    public void setIssursTip(String issursTip) {
        mIssursTip = issursTip;
    }

    public void setQuestionID(String questionID) {
        mQuestionID = questionID;
    }

    public void setSpecialType(int specialType) {
        mSpecialType = specialType;
    }

    public void setSubmitAnswer(String submitAnswer) {
        mSubmitAnswer = submitAnswer;
    }

    public void setSubmitQuestion(String submitQuestion) {
        mSubmitQuestion = submitQuestion;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void setWelcome(boolean welcome) {
        mWelcome = welcome;
    }

    /**
     * 生成随机数列
     */
    public void generateRandomSort() {
        // Only message types 4 and 15 use the rotation, and without issue names there is nothing
        // to index; mMsgType is inherited.
        if ((mMsgType != 4 &&
                mMsgType != 15)
                || mIssues == null) {
            return;
        }
        if (mRandomIssueIndex == null) {
            mRandomIssueIndex = new ArrayList<>();
        }
        if (mRandomIssueIndex.size() >= 5) {
            return;
        }
        ArrayList<Integer> tempRandomList = new ArrayList<>();
        // Indices not yet queued come first, followed by the ones still queued, so unseen issues
        // lead the block that gets appended.
        for (int i = 0; i < mIssues.size(); i++) {
            if (!mRandomIssueIndex.contains(i)) {
                tempRandomList.add(i);
            }
        }
        tempRandomList.addAll(mRandomIssueIndex); // add index object

        SecureRandom random = new SecureRandom();
        final int size = tempRandomList.size();
        // Shuffles only positions 5 and up, swapping each with a random position at or after it,
        // so the first five entries keep ascending order. With eight issues and an empty queue,
        // the list is 0 to 7, positions 5 to 7 are permuted, and the queue becomes 0, 1, 2, 3, 4
        // followed by 5, 6 and 7 in random order.
        for (int i = 5; i < size; i++) {
            int randomIndex = randomInt(random, i, size);
            Integer it = tempRandomList.get(i);
            tempRandomList.set(i, tempRandomList.get(randomIndex));
            tempRandomList.set(randomIndex, it);
        }
        // The whole list is appended after the entries already queued, and those stay at the
        // front.
        mRandomIssueIndex.addAll(tempRandomList);
        LogUtils.d(TAG, "random index list:" + mRandomIssueIndex.toString());
    }

    public List<CommonQuestion> getRandomHotIssues(boolean refresh) {
        if (mRandomIssueIndex == null || mHotIssues == null ||
                mMsgType != 15) {
            return null;
        }
        // Five or fewer hot issues are returned as the list itself, with no use of the queue and
        // no copy.
        if (mHotIssues.size() <= 5) {
            return mHotIssues;
        } else if (refresh || mCacheHotIssues == null) {
            mCacheHotIssues = new ArrayList<>();
        } else {
            return mCacheHotIssues;
        }
        for (int i = 0; i < 5; i++) {
            // Each call takes five indices off the front of the shared queue. These were built
            // from the size of mIssues and are used on mHotIssues as they are.
            int currentIndex = mRandomIssueIndex.remove(0);
            mCacheHotIssues.add(mHotIssues.get(currentIndex));
        }
        // Tops the queue up through generateRandomSort before the next refresh removes five more.
        if (mRandomIssueIndex.size() < 5) {
            generateRandomSort();
        }
        return mCacheHotIssues;
    }

    public ArrayList<String> getRandomIssues(boolean refresh) {
        if (mRandomIssueIndex == null || mIssues == null ||
                (mMsgType != 4 &&
                mMsgType != 15)) {
            return null;
        }
        if (mIssues.size() <= 5) {
            return mIssues;
        } else if (refresh || mCacheIssues == null) {
            mCacheIssues = new ArrayList<>();
        } else {
            return mCacheIssues;
        }
        for (int i = 0; i < 5; i++) {
            int currentIndex = mRandomIssueIndex.remove(0);
            mCacheIssues.add(mIssues.get(currentIndex));
        }
        if (mRandomIssueIndex.size() < 5) {
            generateRandomSort();
        }
        return mCacheIssues;
    }

    /**
     * 随机取值调用方法
     */
    private int randomInt(Random random, int start, int end) {
        // Guards an empty range, which nextInt would reject with an exception; otherwise returns a
        // value from start up to end minus one.
        if (start >= end) {
            return start;
        }
        return random.nextInt(end - start) + start;
    }
}
