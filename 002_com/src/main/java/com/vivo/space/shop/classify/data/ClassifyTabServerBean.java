/*
 * Gson model for the classify-tab response: a code and msg, plus a data object holding a
 * navigation tree of layers and a gray-test block. Each tree node carries ids, a name, light and
 * dark icon strings, several int flags and a flat list of child entries. Gson fills the fields
 * through their @SerializedName keys, and they are read back only through getters. mHaveUpdate is
 * the one value set from app code, by ClassifyTabResponseConverter after it compares the response
 * with the stored JSON.
 */
package com.vivo.space.shop.classify.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分类我tab中tab数据
 */
public final class ClassifyTabServerBean {
    @SerializedName(value = "code")
    private int mCode;
    @SerializedName(value = "msg")
    private String mMsg;
    @SerializedName(value = "data")
    private DataBean2 mData;
    private boolean mHaveUpdate = true;

    public boolean getHaveUpdate() {
        return mHaveUpdate;
    }

    public void setHaveUpdate(boolean haveUpdate) {
        mHaveUpdate = haveUpdate;
    }

    /**
     * Null when the response has no "data" key; ClassifyTabResponseConverter checks for this
     * before reading the tree.
     */
    public DataBean2 getData() {
        return mData;
    }

    @Override
    public String toString() {
        // Printed by the converter's debug log, and covers every top-level field including
        // mHaveUpdate.
        return "ClassifyTabServerBean{" + "mCode=" + mCode + ", mMsg='" + mMsg + '\'' + ", " +
                "mData='" + mData + '\'' + ", mHaveUpdate=" + mHaveUpdate + '}';
    }

    /**
     * Payload under "data": the tree list and the gray-test block, each null when its key is
     * absent.
     */
    public static final class DataBean2 {
        @SerializedName(value = "navigateTree")
        private List<NavigateTreeBean> mNavigateTreeList;
        @SerializedName(value = "grayTest")
        private GrayTestBean mGrayTest;

        public GrayTestBean getGrayTest() {
            return mGrayTest;
        }

        public List<NavigateTreeBean> getNavigateTreeList() {
            return mNavigateTreeList;
        }

        @Override
        public String toString() {
            // Leaves out mGrayTest, so logs show only the tree.
            return "dataBean{" + "mNavigateTreeList=" + mNavigateTreeList + '}';
        }
    }

    /**
     * Gray-test info: all four keys are parsed, but only testId and testPlanId have getters, and a
     * missing id reads as 0.
     */
    public static final class GrayTestBean {
        @SerializedName(value = "testCode")
        private String mTestCode;
        @SerializedName(value = "testId")
        private int mTestId;
        @SerializedName(value = "testPlanId")
        private int mTestPlanId;
        @SerializedName(value = "planName")
        private String mPlanName;

        public int getTestId() {
            return mTestId;
        }

        public int getTestPlanId() {
            return mTestPlanId;
        }
    }

    /**
     * One top-level tree entry. The getters return values as parsed, so a number key the server
     * leaves out reads as 0 and a missing string reads as null.
     */
    public static final class NavigateTreeBean {
        @SerializedName(value = "id")
        private int mId;
        @SerializedName(value = "layerNo")
        private int mLayerNo;
        @SerializedName(value = "name")
        private String mName;
        /**
         * mOpen, mShowBorder and mIsSpecialLayer are ints rather than booleans, and callers get
         * the number as sent.
         */
        @SerializedName(value = "open")
        private int mOpen;
        @SerializedName(value = "iconAfter")
        private String mIconAfter;
        @SerializedName(value = "iconBefore")
        private String mIconBefore;
        @SerializedName(value = "darkIconAfter")
        private String mDarkIconAfter;
        @SerializedName(value = "darkIconBefore")
        private String mDarkIconBefore;
        @SerializedName(value = "layerType")
        private int mLayerType;
        @SerializedName(value = "styleType")
        private int mStyleType;
        @SerializedName(value = "showBorder")
        private int mShowBorder;
        @SerializedName(value = "borderColor")
        private String mBorderColor;
        @SerializedName(value = "navType")
        private int mNavType;
        @SerializedName(value = "isSpecialLayer")
        private int mIsSpecialLayer;
        /**
         * Null when "children" is absent. The entries are ChildBean, which has no children of its
         * own, so the model stops at two levels.
         */
        @SerializedName(value = "children")
        private List<ChildBean> mChildrenList;

        public int getId() {
            return mId;
        }

        public int getLayerNo() {
            return mLayerNo;
        }

        public String getName() {
            return mName;
        }

        public int getOpen() {
            return mOpen;
        }

        public String getIconAfter() {
            return mIconAfter;
        }

        public String getIconBefore() {
            return mIconBefore;
        }

        public String getDarkIconAfter() {
            return mDarkIconAfter;
        }

        public String getDarkIconBefore() {
            return mDarkIconBefore;
        }

        public int getLayerType() {
            return mLayerType;
        }

        public int getStyleType() {
            return mStyleType;
        }

        public int getShowBorder() {
            return mShowBorder;
        }

        public String getBorderColor() {
            return mBorderColor;
        }

        public int getNavType() {
            return mNavType;
        }

        public int getIsSpecialLayer() {
            return mIsSpecialLayer;
        }

        public List<ChildBean> getChildren() {
            return mChildrenList;
        }

        @Override
        public String toString() {
            return "NavigateTreeBean{" + "mId=" + mId + ", mLayerNo=" + mLayerNo + ", mName='" + mName + '\'' + ", mOpen=" + mOpen + ", mIconAfter='" + mIconAfter + '\'' + ", " +
                    "mIconBefore=" + "" +
                    "" + "'" + mIconBefore + '\'' + ", mDarkIconAfter=" + "" +
                    "" + "'" + mDarkIconAfter + '\'' + ", mDarkIconBefore=" + "" +
                    "" + "'" + mDarkIconBefore + '\'' + ", mLayerType=" + mLayerType + ", mStyleType=" + mStyleType + ", mShowBorder=" + mShowBorder + ", mBorderColor=" + "" +
                    "" + "'" + mBorderColor + '\'' + ", mNavType=" + mNavType + ", mIsSpecialLayer=" + mIsSpecialLayer + ", mChildrenList=" + mChildrenList +
                    '}';
        }

        /**
         * Child entry with only an id, a layer number and a name; no icons or flags are parsed for
         * it.
         */
        public static final class ChildBean {
            @SerializedName(value = "id")
            private int mId;
            @SerializedName(value = "layerNo")
            private int mLayerNo;
            @SerializedName(value = "name")
            private String mName;

            public int getId() {
                return mId;
            }

            public int getLayerNo() {
                return mLayerNo;
            }

            public String getName() {
                return mName;
            }

            @Override
            public String toString() {
                return "ChildBean{" + "mId=" + mId + ", mLayerNo=" + mLayerNo + ", mName=" +
                        "'" + mName + '\'' + '}';
            }
        }
    }
}
