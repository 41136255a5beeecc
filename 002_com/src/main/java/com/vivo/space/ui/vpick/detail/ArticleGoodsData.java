/*
 * Holds one goods entry for an article list: the SKU id, name, picture, brief, price and link come
 * from a constructor, while the article id and inner position are filled in later through setters.
 * Only the seven-argument constructor sets mIsFirst.
 */
package com.vivo.space.ui.vpick.detail;

import com.vivo.space.core.jsonparser.data.BaseItem;

public class ArticleGoodsData extends BaseItem {
    private String mSkuId;
    private String mSkuName;
    private String mSkuPic;
    private String mBrief;
    private String mArticleId;
    private String mPrice;
    private String mUrl;
    private boolean mIsFirst;
    private int mInnerPosition;

    /**
     * Leaves mIsFirst false, mInnerPosition 0 and mArticleId null until the setters run.
     */
    public ArticleGoodsData(String skuId, String skuName, String skuPic, String brief, String price, String url) {
        mSkuId = skuId;
        mSkuName = skuName;
        mSkuPic = skuPic;
        mBrief = brief;
        mPrice = price;
        mUrl = url;
    }

    /**
     * Same as the six-argument form, but it also records whether this entry is flagged first.
     */
    public ArticleGoodsData(String skuId, String skuName, String skuPic, String brief, String price, String url, boolean isFirst) {
        mSkuId = skuId;
        mSkuName = skuName;
        mSkuPic = skuPic;
        mBrief = brief;
        mPrice = price;
        mUrl = url;
        mIsFirst = isFirst;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public String getSkuName() {
        return mSkuName;
    }

    public String getSkuPic() {
        return mSkuPic;
    }

    public String getBrief() {
        return mBrief;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean getIsFirst() {
        return mIsFirst;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public void setArticleId(String articleId) {
        mArticleId = articleId;
    }

    /**
     * Stays 0 unless this setter is called, and no range check is made.
     */
    public void setInnerPosition(int innerPosition) {
        mInnerPosition = innerPosition;
    }

    public int getInnerPosition() {
        return mInnerPosition;
    }

}
