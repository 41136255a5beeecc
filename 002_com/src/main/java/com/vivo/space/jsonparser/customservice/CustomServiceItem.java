/*
 * A service reply that can carry a list of candidate questions, shown three at a time in random
 * order. generateRandomSort fills the index queue mRandomIssueIndex. getRandomIssues takes three
 * indices off its front, caches the matching questions, and refills the queue when fewer than
 * three remain. Both work only for message types 4 and 15, so the type and issues must be set
 * before generateRandomSort, and getRandomIssues returns null until that has run.
 * convertFuncListToString separately renders mFuncItemList as text.
 */
package com.vivo.space.jsonparser.customservice;

import com.vivo.ic.VLog;

import java.util.ArrayList;
import java.util.Random;

public class CustomServiceItem extends CtsDataItem {
    private static final String TAG = "CustomServiceItem";
    /**
     * 默认状态
     */
    public static final int EVAL_NONE = 0;
    /**
     * 不喜欢
     */
    public static final int EVAL_UNLIKE = 1;
    /**
     * 喜欢
     */
    public static final int EVAL_LIKE = 2;
    /**
     * 一些特殊的消息,用来标记是不是需要加一个按钮
     */
    public static final int SPECIAL_NONE = 0;
    /**
     * 物流问题特殊类型
     */
    public static final int SPECIAL_EXPRESS = 1;
    /**
     * 连接人工
     */
    public static final int SPECIAL_GOTO_PEOPLE = 2;
    /**
     * 问题列表
     */
    private ArrayList mIssues;
    /**
     * 问题的标题
     */
    private String mIssuesTitle;
    /**
     * 提示信息,指导用户选择子问题
     */
    private String mIssursTip;
    /**
     * 问题Id
     */
    private String mQuestionID;
    /**
     * 之前问过的问题
     */
    private String mSubmitQuestion;
    /**
     * 之前问题的回答
     */
    private String mSubmitAnswer;
    /**
     * 是否是商品问题
     */
    private boolean mIsShopQuestion;
    /**
     * 标记的特殊类型
     * @see CustomServiceItem#SPECIAL_NONE,CustomServiceItem#SPECIAL_EXPRESS,CustomServiceItem#SPECIAL_GOTO_PEOPLE
     */
    private int mSpecialType = SPECIAL_NONE;

    /**
     * 消息的分类List
     */
    private ArrayList mFuncItemList;
    /**
     * 消息的标记
     */
    private Object mTag;
    /**
     * 消息对应的发送项
     */
    private CtsSendItem mCtsSendItem;
    /**
     * 随机排序后的问题索引
     */
    private ArrayList mRandomIssueIndex;
    /**
     * 缓存的问题列表(未刷新时不变)
     */
    private ArrayList mCacheIssues;

    public ArrayList getIssues() {
        return mIssues;
    }

    public void setIssues(ArrayList issues) {
        mIssues = issues;
    }

    public String getIssuesTitle() {
        return mIssuesTitle;
    }

    public void setIssuesTitle(String issusTitle) {
        mIssuesTitle = issusTitle;
    }

    public String getIssursTip() {
        return mIssursTip;
    }

    public void setIssursTip(String issursTip) {
        mIssursTip = issursTip;
    }

    public String getQuestionID() {
        return mQuestionID;
    }

    public void setQuestionID(String questionID) {
        mQuestionID = questionID;
    }

    public String getSubmitQuestion() {
        return mSubmitQuestion;
    }

    public void setSubmitQuestion(String submitQuestion) {
        mSubmitQuestion = submitQuestion;
    }

    public String getSubmitAnswer() {
        return mSubmitAnswer;
    }

    public void setSubmitAnswer(String submitAnswer) {
        mSubmitAnswer = submitAnswer;
    }

    public boolean isShopQuestion() {
        return mIsShopQuestion;
    }

    public void setIsShopQuestion(boolean isShopQuestion) {
        mIsShopQuestion = isShopQuestion;
    }

    public int getSpecialType() {
        return mSpecialType;
    }

    public void setSpecialType(int specialType) {
        mSpecialType = specialType;
    }

    public ArrayList getFuncItemList() {
        return mFuncItemList;
    }

    public void setFuncItemList(ArrayList list) {
        mFuncItemList = list;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public CtsSendItem getCtsSendItem() {
        return mCtsSendItem;
    }

    public void setCtsSendItem(CtsSendItem ctsSendItem) {
        mCtsSendItem = ctsSendItem;
    }

    /**
     * Worked example with 5 issues and an empty queue: indexArray becomes [0,1,2,3,4], only
     * positions 3 and 4 may swap, and the queue becomes [0,1,2,a,b]. After getRandomIssues removes
     * 0, 1 and 2, the queue is [a,b]. The refill builds [0,1,2,a,b], shuffles its tail and appends
     * it, giving [a,b,0,1,2,a',b'].
     */
    public void generateRandomSort() {
        if (mMsgType != 4
                && mMsgType != 15) {
            // 只有消息类型4和15才支持
            return;
        }

        if (mIssues == null) {
            return;
        }

        // Created lazily so an item that never gets issues never allocates the queue.
        if (mRandomIssueIndex == null) {
            mRandomIssueIndex = new ArrayList();
        }

        // 第一次取到第三个,然后每次剔除顶部的三个
        if (mRandomIssueIndex.size() >= 3) {
            return;
        }

        ArrayList indexArray = new ArrayList();
        for (int i = 0; i < mIssues.size(); i++) {
            // i is boxed to Integer, so contains compares it by value with the stored indices.
            if (!mRandomIssueIndex.contains(i)) {
                indexArray.add(i);
            }
        }

        // 再加上上次剩余的索引
        for (Integer index : (ArrayList<Integer>) mRandomIssueIndex) {
            indexArray.add(index.intValue());
        }


        Random rnd = new Random();
        int arraySize = indexArray.size();
        // 保留前3个元素，随机打乱其余元素
        for (int i = 3; i < arraySize; i++) {
            // Each position swaps with a random position from itself to the end, a forward
            // Fisher–Yates pass over the tail. Here i is always below arraySize, so randomInt
            // always draws.
            int randomPos = randomInt(rnd, i, arraySize);
            int tmp = (Integer)indexArray.get(i);
            indexArray.set(i, indexArray.get(randomPos));
            indexArray.set(randomPos, tmp);
        }

        mRandomIssueIndex.addAll(indexArray);
        VLog.d(TAG, "random index list:" + mRandomIssueIndex.toString());
    }

    /**
     * Returns a value in [min, max). When the range is empty it returns min instead of calling
     * nextInt, which would throw on a bound of zero.
     */
    private int randomInt(Random rnd, int min, int max) {
        if (min >= max) {
            return min;
        }
        return rnd.nextInt(max - min) + min;
    }

    /**
     * With refresh false and a cached result present, the same three questions are returned again.
     * With refresh true, three new ones are taken from the queue.
     */
    public ArrayList getRandomIssues(boolean refresh) {
        if (mRandomIssueIndex == null || mIssues == null) {
            return null;
        }
        if (mMsgType != 4
                && mMsgType != 15) {
            // 只有消息类型4和15才支持
            return null;
        }

        // Three or fewer issues returns the issue list itself, leaves the queue untouched, and
        // does not build a cache.
        if (mIssues.size() <=3) {
            return mIssues;
        }

        if (!refresh && mCacheIssues != null) {
            return mCacheIssues;
        }

        // 第一次取到第三个,然后每次剔除顶部的三个
        mCacheIssues = new ArrayList();
        // Relies on the queue holding at least three indices. With more than three issues,
        // generateRandomSort leaves at least as many indices as there are issues, and the refill
        // below tops the queue up.
        for (int i = 0; i < 3; i++) {
            int nextIndex = (Integer)mRandomIssueIndex.remove(0);
            mCacheIssues.add(mIssues.get(nextIndex));
        }

        // Refilling right after a take keeps enough indices queued for the next refresh.
        if (mRandomIssueIndex.size() < 3) {
            generateRandomSort();
        }

        return mCacheIssues;
    }

    /**
     * Produces text such as {funcitems:[{funcName:"a",funcDesc:"b",funcType:1,funcLink:"c"}]}. A
     * null list gives "" and an empty list gives {funcitems:[]}.
     */
    public String convertFuncListToString() {
        StringBuilder sb = new StringBuilder();
        if (mFuncItemList != null) {
            sb.append("{");
            sb.append("funcitems:");
            sb.append("[");
            int index = 0;
            // Every element must be a FuncItem, or the loop throws a ClassCastException.
            for (FuncItem item : (ArrayList<FuncItem>)mFuncItemList) {
                sb.append("{");
                sb.append("funcName:");
                sb.append("\"");
                sb.append(item.getFuncName());
                sb.append("\"");
                sb.append(",");
                sb.append("funcDesc:");
                sb.append("\"");
                sb.append(item.getFuncDesc());
                sb.append("\"");
                sb.append(",");
                sb.append("funcType:");
                sb.append(item.getFuncType());
                sb.append(",");
                sb.append("funcLink:");
                sb.append("\"");
                sb.append(item.getFuncLink());
                sb.append("\"");
                sb.append("}");
                // The comma is written only between items, never after the last one.
                if (index != mFuncItemList.size() - 1) {
                    sb.append(",");
                }
                index++;
            }
            sb.append("]");
            sb.append("}");
        }
        return sb.toString();
    }
}
