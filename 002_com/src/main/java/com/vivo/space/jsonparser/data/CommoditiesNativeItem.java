/*
 * Packs two commodities into one row item, a left one and a right one. Each has an id, image URL,
 * link URL, name, description, price and category id, and the row shares one category name.
 * Everything is fixed by the constructor; only the category name has a setter, and all getters
 * return the stored strings unchanged.
 */
package com.vivo.space.jsonparser.data;

/**
 * 商品列表数据——双列的item，item左右的商品要在一个item里面展示
 */

public class CommoditiesNativeItem extends Item{
	private String mLeftId;
	private String mLeftImgUrl;
	private String mLeftLinkUrl;
	private String mLeftName;
	private String mLeftDesc;
	private String mLeftPrice;
	
	private String mRightId;
	private String mRightImgUrl;
	private String mRightLinkUrl;
	private String mRightName;
	private String mRightDesc;
	private String mRightPrice;
	
	/**
	 * Category ids are kept per side, so the two commodities in one row may belong to different
	 * categories.
	 */
	private String mLeftCategotyId;
	private String mRightCategoryId;
	
	private String mCategoryName;
	
	/**
	 * Number of commodities one item carries, matching the left and right slots.
	 */
	public static final int ITEM_NUM = 2;

    /**
     * 双列的item
     */
    public CommoditiesNativeItem(String leftId, String leftImgUrl, String leftlinkUrl, String leftName,
            String leftDesc, String leftPrice, String leftCategotyId,
            String rightId, String rightImgUrl, String rightlinkUrl, String rightName,
            String rightDesc, String rightPrice, String rightCategoryId, String categoryNamel) {
        // The arguments run as the left fields, the left category id, the right fields, the right
        // category id, then the category name. Swapping two string arguments still compiles, so
        // callers must keep this order exactly.
        mLeftId = leftId;
        mLeftImgUrl = leftImgUrl;
        mLeftLinkUrl = leftlinkUrl;
        mLeftName = leftName;
        mLeftDesc = leftDesc;
        mLeftPrice = leftPrice;
        mRightId = rightId;
        mRightImgUrl = rightImgUrl;
        mRightLinkUrl = rightlinkUrl;
        mRightName = rightName;
        mRightDesc = rightDesc;
        mRightPrice = rightPrice;
        mLeftCategotyId = leftCategotyId;
        mRightCategoryId = rightCategoryId;
        mCategoryName = categoryNamel;
    }
	
	public String getLeftId(){
		return mLeftId;
	}
	
	public String getLeftImgUrl(){
	    return mLeftImgUrl;
	}
	
	public String getLeftLinkUrl(){
	    return mLeftLinkUrl;
	}
	
	public String getLeftName(){
		return mLeftName;
	}
	
	public String getLeftDesc(){
	    return mLeftDesc;
	}
	
	public String getLeftPrice(){
		return mLeftPrice;
	}
	
	public String getRightId(){
		return mRightId;
	}
	
	public String getRightImgUrl(){
	    return mRightImgUrl;
	}
	
	public String getRightLinkUrl(){
	    return mRightLinkUrl;
	}
	
	public String getRightName(){
		return mRightName;
	}
	
	public String getRightDesc(){
	    return mRightDesc;
	}
	
	public String getRightPrice(){
		return mRightPrice;
	}
	
	public String getLeftCategotyId(){
		return mLeftCategotyId;
	}
	
	public String getRightCategoryId(){
		return mRightCategoryId;
	}

	public String getCategoryName() {
		return mCategoryName;
	}

	public void setCategoryName(String categoryName) {
		this.mCategoryName = categoryName;
	}
	
}
