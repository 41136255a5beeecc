/*
 * Flat record for one banner or product panel placed in a floor layout, covering slide basics,
 * floor tracking ids, panel styling and product display fields. Setters write the fields and
 * getters read them back. The only derived value is isNativeType, which tests mModelType against
 * 0; every other accessor returns its field unchanged. Unset ints read as 0, strings as null and
 * the AI-recommend flag as false, so a value that was never set cannot be told apart from an
 * explicit 0.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class ProductBannerData extends BaseItem {

    // 轮播图基础属性
    private String mTitle;
    /**
     * Title, image, link and mPosition describe the slide itself. mPosition is separate from
     * mFloorPosition and mInnerPosition, which locate the floor and the panel inside it through
     * their own setters.
     */
    private String mImage;
    private String mLink;
    private int mPosition;


    // 栏目属性
    private String mFloorType;             // 栏目类型
    /**
     * The floor fields identify the section holding this panel. mFloorType, mFloorTitle and
     * mFloorVersionType are strings, while the position and id fields are ints.
     */
    private String mFloorTitle;            // 栏目标题
    private int mFloorPosition;    // 栏目位置
    private int mFloorId;          // 栏目 ID
    private String mFloorVersionType;      // 栏目version id
    private int mInnerPosition;    // 单个面板在栏目内的位置
    /**
     * Held as an int here, whereas RecAccessoryItem keeps its recall source as a String, so
     * copying between the two types needs a conversion.
     */
    private int mRecallSource;     // 业务方 ID
    /**
     * Plan, trace, request, test and AB ids are opaque strings carried through unchanged; nothing
     * in this class reads or combines them.
     */
    private String mPlanId;                // 实验 ID
    private String mTraceId;                // 关联 ID
    /**
     * isNativeType is true only when this equals 0. Because ints default to 0, a panel whose model
     * type was never set counts as native.
     */
    private int mModelType;        // 点击类型，0 为 native
    private String mRequestId;               // 请求 ID
    private String mTestId;                  // 测试 ID
    private String mAbId;                  // AB 实验 ID


    // 面板属性
    private String mBackgroundColor;  // 面板背景颜色
    /**
     * Style and background type are plain ints with no range check; any value passed to their
     * setters is kept.
     */
    private int mStyle;               // 面板样式
    private int mBackgroundType;      // 背景类型
    private String mBigScreenBgColor; // 背景大屏颜色

    // 产品属性
    private String mCornerPic;             // 角标图片
    /**
     * Color fields hold whatever string they are given; nothing here parses or validates them as
     * colors.
     */
    private String mCopyDescriptionColor;  // 文案描述颜色
    private String mCommodityNameColor;    // 产品名称颜色
    private String mCommodityPriceColor;   // 产品价格颜色
    private String mButtonContent;         // 按钮描述
    private String mButtonContentColor;    // 按钮文案颜色
    private String mButtonColor;           // 按钮颜色
    /**
     * mForwardType and mModelType are separate ints, and only mModelType feeds isNativeType.
     */
    private int mForwardType;      // 跳转类型
    private String mSku;                   // ITEM ID
    private int mProductType;      // 产品类型
    private int mProductStyle;     // 产品图片样式
    /**
     * Prices are kept as strings, so no rounding or number parsing happens here.
     * RecAccessoryItem.setMarketPrice, by contrast, reformats its input.
     */
    private String mPrice;                 // 产品价格
    private String mPriceSecond;           // 产品第二价格
    private int mProductStatus;    // 产品状态

    private String mTitleSecond;           // 商品副标题
    private String mTitleSecondColor;      // 副标题颜色
    private String mNetPrice;              // 预热价
    /**
     * mLabelColorType is an int code, while mLabelText and mCornerPic are strings; the three are
     * set independently.
     */
    private int mLabelColorType;   // 角标颜色
    private String mLabelText;             // 角标文字
    private String mDmpLabel;

    /**
     * Stored as an int rather than a boolean, so any number the setter receives is kept and its
     * meaning is left to readers.
     */
    private int mSellPointShow;    // 是否展示卖点

    /**
     * Held as an int here, while NewProductWrapperData keeps its show-user value as a String.
     */
    private int mShowUser;         // 投放人群

    /**
     * Opaque string that is stored and returned unchanged.
     */
    private String mPreLoadData;//预加载的商品数据

    /**
     * Starts false; only setAIRecommend changes it.
     */
    private boolean mIsAIRecommend = false;

    /**
     * Paired with setABID, whose capitalization differs from this getter's.
     */
    public String getAbId() {
        return mAbId;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getBackgroundType() {
        return mBackgroundType;
    }

    public String getBigScreenBgColor() {
        return mBigScreenBgColor;
    }

    public String getButtonColor() {
        return mButtonColor;
    }

    public String getButtonContent() {
        return mButtonContent;
    }

    public String getButtonContentColor() {
        return mButtonContentColor;
    }

    public String getCommodityNameColor() {
        return mCommodityNameColor;
    }

    public String getCommodityPriceColor() {
        return mCommodityPriceColor;
    }

    public String getCopyDescriptionColor() {
        return mCopyDescriptionColor;
    }

    public String getCornerPic() {
        return mCornerPic;
    }

    public String getDmpLabel() {
        return mDmpLabel;
    }

    public int getFloorId() {
        return mFloorId;
    }

    public int getFloorPosition() {
        return mFloorPosition;
    }

    public String getFloorTitle() {
        return mFloorTitle;
    }

    public String getFloorType() {
        return mFloorType;
    }

    public String getFloorVersionType() {
        return mFloorVersionType;
    }

    public int getForwardType() {
        return mForwardType;
    }

    public String getImage() {
        return mImage;
    }

    public int getInnerPosition() {
        return mInnerPosition;
    }

    public int getLabelColorType() {
        return mLabelColorType;
    }

    public String getLabelText() {
        return mLabelText;
    }

    public String getLink() {
        return mLink;
    }

    public int getModelType() {
        return mModelType;
    }

    public String getNetPrice() {
        return mNetPrice;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getPreLoadData() {
        return mPreLoadData;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceSecond() {
        return mPriceSecond;
    }

    public int getProductStatus() {
        return mProductStatus;
    }

    public int getProductStyle() {
        return mProductStyle;
    }

    public int getProductType() {
        return mProductType;
    }

    public int getRecallSource() {
        return mRecallSource;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public int getSellPointShow() {
        return mSellPointShow;
    }

    public int getShowUser() {
        return mShowUser;
    }

    public String getSku() {
        return mSku;
    }

    public int getStyle() {
        return mStyle;
    }

    public String getTestId() {
        return mTestId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleSecond() {
        return mTitleSecond;
    }

    public String getTitleSecondColor() {
        return mTitleSecondColor;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public boolean isAIRecommend() {
        return mIsAIRecommend;
    }

    /**
     * For example, mModelType 0 gives true, while 1 or -1 gives false.
     */
    public boolean isNativeType() {
        return mModelType == 0;
    }

    /**
     * Setter for mAbId. Its name is setABID, not setAbId, which matters when matching getters to
     * setters by name.
     */
    public void setABID(String abId) {
        this.mAbId = abId;
    }

    public void setAIRecommend(boolean AIRecommend) {
        mIsAIRecommend = AIRecommend;
    }

    /**
     * Background color and big-screen color are separate strings; setting one leaves the other as
     * it was.
     */
    public void setBackgroundColor(String backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public void setBackgroundType(int backgroundType) {
        this.mBackgroundType = backgroundType;
    }

    public void setBigScreenBgColor(String bigScreenBgColor) {
        this.mBigScreenBgColor = bigScreenBgColor;
    }

    public void setButtonColor(String buttonColor) {
        this.mButtonColor = buttonColor;
    }

    public void setButtonContent(String buttonContent) {
        this.mButtonContent = buttonContent;
    }

    public void setButtonContentColor(String buttonContentColor) {
        this.mButtonContentColor = buttonContentColor;
    }

    public void setCommodityNameColor(String commodityNameColor) {
        this.mCommodityNameColor = commodityNameColor;
    }

    public void setCommodityPriceColor(String commodityPriceColor) {
        this.mCommodityPriceColor = commodityPriceColor;
    }

    public void setCopyDescriptionColor(String copyDescriptionColor) {
        this.mCopyDescriptionColor = copyDescriptionColor;
    }

    public void setCornerPic(String cornerPic) {
        this.mCornerPic = cornerPic;
    }

    public void setDmpLabel(String dmpLabel) {
        this.mDmpLabel = dmpLabel;
    }

    public void setFloorId(int floorId) {
        this.mFloorId = floorId;
    }

    public void setFloorPosition(int floorPosition) {
        this.mFloorPosition = floorPosition;
    }

    public void setFloorTitle(String floorTitle) {
        this.mFloorTitle = floorTitle;
    }

    public void setFloorType(String floorType) {
        this.mFloorType = floorType;
    }

    public void setFloorVersionType(String floorVersionType) {
        this.mFloorVersionType = floorVersionType;
    }

    /**
     * Stored only; no method in this class branches on the forward type, unlike the model type.
     */
    public void setForwardType(int forwardType) {
        this.mForwardType = forwardType;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public void setInnerPosition(int innerPosition) {
        this.mInnerPosition = innerPosition;
    }

    /**
     * An int code, distinct from the string color fields such as mButtonColor.
     */
    public void setLabelColorType(int labelColorType) {
        this.mLabelColorType = labelColorType;
    }

    public void setLabelText(String labelText) {
        this.mLabelText = labelText;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    /**
     * The value set here is what isNativeType compares with 0.
     */
    public void setModelType(int modelType) {
        this.mModelType = modelType;
    }

    public void setNetPrice(String netPrice) {
        this.mNetPrice = netPrice;
    }

    public void setPlanId(String planId) {
        this.mPlanId = planId;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setPreLoadData(String preLoadData) {
        this.mPreLoadData = preLoadData;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public void setPriceSecond(String priceSecond) {
        this.mPriceSecond = priceSecond;
    }

    /**
     * Status, type and style of the product are raw ints whose meaning callers decide.
     */
    public void setProductStatus(int productStatus) {
        this.mProductStatus = productStatus;
    }

    public void setProductStyle(int productStyle) {
        this.mProductStyle = productStyle;
    }

    public void setProductType(int productType) {
        this.mProductType = productType;
    }

    public void setRecallSource(int recallSource) {
        this.mRecallSource = recallSource;
    }

    public void setRequestId(String requestId) {
        this.mRequestId = requestId;
    }

    public void setSellPointShow(int sellPointShow) {
        this.mSellPointShow = sellPointShow;
    }

    public void setShowUser(int showUser) {
        this.mShowUser = showUser;
    }

    public void setSku(String sku) {
        this.mSku = sku;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public void setTestId(String testId) {
        this.mTestId = testId;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTitleSecond(String titleSecond) {
        this.mTitleSecond = titleSecond;
    }

    public void setTitleSecondColor(String titleSecondColor) {
        this.mTitleSecondColor = titleSecondColor;
    }

    public void setTraceId(String traceId) {
        this.mTraceId = traceId;
    }

}
