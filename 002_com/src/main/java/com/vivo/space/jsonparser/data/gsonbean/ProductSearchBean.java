/*
 * Gson model of a product search response: a top-level code, msg and success flag around a data
 * object with sk, st and sv strings and an mproduct page of results. The page (MproductBean)
 * carries the result rows, a hasNext flag, the current page and totals; each RowsBean is one
 * product. No level declares getters. Each class instead overrides toString, and
 * StringBuilder.append on a nested bean calls that bean's toString, so the whole response renders
 * as one string.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import androidx.appcompat.widget.i2_2;
import androidx.collection.g_2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能描述:搜索接口实体bean
 */
public class ProductSearchBean {

    @SerializedName("data")
    private DataBean mData;
    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("success")
    private boolean mSuccess;

    /**
     * Appending mData goes through String.valueOf, so a missing data object prints as null instead
     * of throwing. The success flag and the closing brace are passed to i2_2.a along with the
     * builder.
     */
    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder(
                "ProductSearchBean{mData=");
        sb2.append(mData);
        sb2.append(", mCode=");
        sb2.append(mCode);
        sb2.append(", mMsg='");
        sb2.append(mMsg);
        sb2.append("', mSuccess=");
        return i2_2.a(sb2, mSuccess, '}');
    }

    /**
     * 数据
     */
    public static class DataBean {
        @Override
        public final String toString() {
            // Prints sk, st and sv wrapped in single quotes, then mMproduct without quotes. When
            // mMproduct is set it expands to its own MproductBean text; otherwise it prints null.
            StringBuilder sb2 = new StringBuilder("DataBean{mSk='");
            sb2.append(mSk);
            sb2.append('\'');
            sb2.append(", mSt='");
            sb2.append(mSt);
            sb2.append("', mSv='");
            sb2.append(mSv);
            sb2.append("', mMproduct=");
            sb2.append(mMproduct);
            sb2.append('}');
            return sb2.toString();
        }

        /**
         * sk, st and sv are kept as raw strings with no parsing.
         */
        @SerializedName("sk")
        private String mSk;
        @SerializedName("st")
        private String mSt;
        @SerializedName("sv")
        private String mSv;
        @SerializedName("mproduct")
        private MproductBean mMproduct;

        /**
         * 表示商品对象
         */
        public static class MproductBean {
            //商品列表
            @SerializedName("rows")
            private List<RowsBean> mRows;
            //当前页为最后一页，hasNext: false，反之true
            @SerializedName("hasNext")
            private boolean mHasNext;
            //当前页
            @SerializedName("curPage")
            private long mCurPage;
            //商品总数
            @SerializedName("total")
            private long mTotal;
            /**
             * comTotal is a string held next to the numeric total, and toString does not print it.
             */
            @SerializedName("comTotal")
            private String mComTotal;

            @Override
            public final String toString() {
                // hasNext, curPage and total are printed first, with total wrapped in single
                // quotes. The rows list and the closing brace are then passed to g_2.c with the
                // builder.
                StringBuilder sb2 = new StringBuilder(
                        "MproductBean{mHasNext=");
                sb2.append(mHasNext);
                sb2.append(", mCurPage=");
                sb2.append(mCurPage);
                sb2.append(", mTotal='");
                sb2.append(mTotal);
                sb2.append('\'');
                sb2.append(", mRows=");
                return g_2.c(sb2, mRows, '}');
            }

            /**
             * 商品实体类
             */
            public static class RowsBean {
                @Override
                public final String toString() {
                    // Prints all ten row fields. mCode and mHitscore are typed Object, so their
                    // text depends on the type Gson produced for them; a JSON number becomes a
                    // Double, so a code of 5 prints as 5.0.
                    StringBuilder sb2 = new StringBuilder(
                            "RowsBean{mId='");
                    sb2.append(mId);
                    sb2.append('\'');
                    sb2.append(", mName='");
                    sb2.append(mName);
                    sb2.append("', mCode=");
                    sb2.append(mCode);
                    sb2.append(", mPrice=");
                    sb2.append(mPrice);
                    sb2.append(", mSummary='");
                    sb2.append(mSummary);
                    sb2.append("', mImageUrl='");
                    sb2.append(mImageUrl);
                    sb2.append("', mShopUrl='");
                    sb2.append(mShopUrl);
                    sb2.append("', mProductUrl=");
                    sb2.append(mProductUrl);
                    sb2.append(", mType=");
                    sb2.append(mType);
                    sb2.append(", mHitscore=");
                    sb2.append(mHitscore);
                    sb2.append('}');
                    return sb2.toString();
                }

                //id
                @SerializedName("id")
                private String mId;
                //名称
                @SerializedName("name")
                private String mName;
                //产品编码
                @SerializedName("code")
                private Object mCode;
                //价格
                @SerializedName("price")
                private double mPrice;
                //一句话总结
                @SerializedName("summary")
                private String mSummary;
                //图片地址
                @SerializedName("imageUrl")
                private String mImageUrl;
                //商城链接
                @SerializedName("shopUrl")
                private String mShopUrl;
                @SerializedName("productUrl")
                private String mProductUrl;
                /**
                 * type is an int, and a missing key leaves it at 0.
                 */
                @SerializedName("type")
                private int mType;
                /**
                 * Because hitscore is typed Object, Gson keeps whatever JSON type arrives: a
                 * number becomes Double (3 prints as 3.0), text becomes String, and a JSON object
                 * becomes a map.
                 */
                @SerializedName("hitscore")
                private Object mHitscore;


            }
        }
    }
}
