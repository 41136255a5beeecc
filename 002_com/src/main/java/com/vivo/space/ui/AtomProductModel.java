/*
 * Holds one product entry as a plain bean built on SortableItem, with text, url, id and price
 * fields, two nested lists and three paging fields. Every accessor reads or writes its field
 * directly with no checks, so null is accepted everywhere. PromotionCode and ProductItemDto are
 * the bean types for the two list fields.
 */
package com.vivo.space.ui;

import com.vivo.space.core.jsonparser.data.SortableItem;

import java.util.ArrayList;

public class AtomProductModel extends SortableItem{

    /**
     * Object fields start null and numeric fields start 0 until a setter runs, except the two
     * paging fields that have initialisers.
     */
    private String mKeyWord;
    private String mImageUrl;
    private String mLabelPic;
    private ArrayList<PromotionCode> mPromotionCode;
    private String mBgcolor;
    /**
     * The lowest price is held as a String exactly as supplied, whereas the market and sale prices
     * are floats and carry float rounding.
     */
    private String mLowestPrice;
    private String mSimpleSummary;
    private String mProductUrl;
    private String mSkuName;
    private float mMarketPrice;
    private float mSalePrice;
    private String mShopUrl;
    private String mSkuId;
    private String mSpuName;
    private ArrayList<ProductItemDto> mProductItemDtoList;
    private String mSpuId;
    private String mSummary;
    private int mType;
    private int mProductStatus;
    private String mProductCode;

    /**
     * Paging state starts with page 0, inner position 0 and has-next-page true, so a new model
     * reports another page until setHasNextPage(false) is called.
     */
    private int mPage;
    private int mInnerPosition = 0;
    private boolean mHasNextPage = true;

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getLabelPic() {
        return mLabelPic;
    }

    public void setLabelPic(String labelPic) {
        mLabelPic = labelPic;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it change this model.
     */
    public ArrayList<PromotionCode> getPromotionCode() {
        return mPromotionCode;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here; null is
     * stored as is.
     */
    public void setPromotionCode(ArrayList<PromotionCode> promotionCode) {
        mPromotionCode = promotionCode;
    }

    public String getBgcolor() {
        return mBgcolor;
    }

    public void setBgcolor(String bgcolor) {
        mBgcolor = bgcolor;
    }

    public String getLowestPrice() {
        return mLowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        mLowestPrice = lowestPrice;
    }

    public String getSimpleSummary() {
        return mSimpleSummary;
    }

    public void setSimpleSummary(String simpleSummary) {
        mSimpleSummary = simpleSummary;
    }

    public String getProductUrl() {
        return mProductUrl;
    }

    public void setProductUrl(String productUrl) {
        mProductUrl = productUrl;
    }

    public String getSkuName() {
        return mSkuName;
    }

    public void setSkuName(String skuName) {
        mSkuName = skuName;
    }

    /**
     * Returns the float as stored; it reads 0.0 until set.
     */
    public float getMarketPrice() {
        return mMarketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        mMarketPrice = marketPrice;
    }

    public float getSalePrice() {
        return mSalePrice;
    }

    public void setSalePrice(float salePrice) {
        mSalePrice = salePrice;
    }

    public String getShopUrl() {
        return mShopUrl;
    }

    public void setShopUrl(String shopUrl) {
        mShopUrl = shopUrl;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public void setSkuId(String skuId) {
        mSkuId = skuId;
    }

    public String getSpuName() {
        return mSpuName;
    }

    public void setSpuName(String spuName) {
        mSpuName = spuName;
    }

    /**
     * Like getPromotionCode, returns the stored list itself.
     */
    public ArrayList<ProductItemDto> getProductItemDtoList() {
        return mProductItemDtoList;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setProductItemDtoList(ArrayList<ProductItemDto> productItemDtoList) {
        mProductItemDtoList = productItemDtoList;
    }

    public String getSpuId() {
        return mSpuId;
    }

    public void setSpuId(String spuId) {
        mSpuId = spuId;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    /**
     * Type and status are plain ints with no range check, so any value is kept as given.
     */
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getProductStatus() {
        return mProductStatus;
    }

    public void setProductStatus(int productStatus) {
        mProductStatus = productStatus;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    /**
     * Defaults to 0, and this class never advances it by itself.
     */
    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getInnerPosition() {
        return mInnerPosition;
    }

    public void setInnerPosition(int innerPosition) {
        mInnerPosition = innerPosition;
    }

    /**
     * True by default from the field initialiser.
     */
    public boolean isHasNextPage() {
        return mHasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        mHasNextPage = hasNextPage;
    }

    /**
     * Pairs a text code with an int id; the id reads 0 until set.
     */
    public static class PromotionCode {
        private String code;
        private int id;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Six independent String slots with no rules linking them; each reads null until its setter is
     * called, and the declaration order does not follow the numbering.
     */
    public static class ProductItemDto{
        private String value6;
        private String value1;
        private String value5;
        private String value2;
        private String value4;
        private String value3;

        public String getValue6() {
            return value6;
        }

        /**
         * Setters do no checks, so passing null clears a slot.
         */
        public void setValue6(String value6) {
            this.value6 = value6;
        }

        public String getValue1() {
            return value1;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }

        public String getValue5() {
            return value5;
        }

        public void setValue5(String value5) {
            this.value5 = value5;
        }

        public String getValue2() {
            return value2;
        }

        public void setValue2(String value2) {
            this.value2 = value2;
        }

        public String getValue4() {
            return value4;
        }

        public void setValue4(String value4) {
            this.value4 = value4;
        }

        public String getValue3() {
            return value3;
        }

        public void setValue3(String value3) {
            this.value3 = value3;
        }
    }
}
