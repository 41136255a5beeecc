/*
 * Carries an order's comment state as a plain bean with getters, setters and no logic. It holds a
 * map from string keys to per-item state and a list of CommentGrade entries. The nested
 * GoodsItemStateBean holds each item's dimension id, star count, and anonymity and grade-link
 * flags. The getters return the stored map and list themselves, so any change a caller makes
 * through them changes this bean.
 */
package com.vivo.space.shop.comment.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;

import commentbean.CommentGrade;

/**
 * 订单商品评价状态信息
 */
@Keep
public class CommentOrderStateBean {
    /**
     * Null until setItemStateMap is called, so getItemStateMap returns null before then.
     */
    private HashMap<String, GoodsItemStateBean> mItemStateMap;
    private ArrayList<CommentGrade> mGradeList;

    public ArrayList<CommentGrade> getGradeList() {
        return mGradeList;
    }

    public HashMap<String, GoodsItemStateBean> getItemStateMap() {
        return mItemStateMap;
    }

    public void setGradeList(ArrayList<CommentGrade> mGradeList) {
        this.mGradeList = mGradeList;
    }

    public void setItemStateMap(HashMap<String, GoodsItemStateBean> mItemStateMap) {
        this.mItemStateMap = mItemStateMap;
    }

    @Keep
    public static class GoodsItemStateBean {
        private int mGoodsDimensionId;
        private boolean mAnonymity;
        private boolean mGradeLinked;
        /**
         * Stored exactly as given, with no range check, and 0 until set.
         */
        private int mGoodsGradeStar;

        public int getGoodsDimensionId() {
            return mGoodsDimensionId;
        }

        public int getGoodsGradeStar() {
            return mGoodsGradeStar;
        }

        public boolean isAnonymity() {
            return mAnonymity;
        }

        public boolean isGradeLinked() {
            return mGradeLinked;
        }

        public void setAnonymity(boolean mAnonymity) {
            this.mAnonymity = mAnonymity;
        }

        public void setGoodsDimensionId(int mGoodsDimensionId) {
            this.mGoodsDimensionId = mGoodsDimensionId;
        }

        public void setGoodsGradeStar(int mGoodsGradeStar) {
            this.mGoodsGradeStar = mGoodsGradeStar;
        }

        public void setGradeLinked(boolean mGradeLinked) {
            this.mGradeLinked = mGradeLinked;
        }
    }
}
