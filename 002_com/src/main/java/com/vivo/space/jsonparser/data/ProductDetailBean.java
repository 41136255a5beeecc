/*
 * Holds one product's sku, quantity, colour, size and link fields as mutable values with getters
 * and setters. Three extra accessors reuse existing fields under other names: getLinkTitle and
 * getReportInfo both return skuId, and getLinkUrl returns imageUrl. This lets the same object act
 * as a link entry without extra fields.
 */
package com.vivo.space.jsonparser.data;

public final class ProductDetailBean {
    //商品skuId
    private String skuId;
    //商品名称
    private String skuName;
    //商品数量
    private int quantity;
    //商品颜色
    private String color;
    //尺寸
    private String size;
    //商品详情链接
    private String detailUrl;
    //分享链接
    private String shareUrl;
    //图片url
    private String imageUrl;

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getDetailUrl() {
        return detailUrl;
    }

    /**
     * quantity starts at zero, and setQuantity stores any int as given, including negatives.
     */
    public final int getQuantity() {
        return quantity;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getColor() {
        return color;
    }

    public final String getSize() {
        return size;
    }

    public final String getSkuId() {
        return skuId;
    }

    public final String getSkuName() {
        return skuName;
    }

    /**
     * A bottom publicity entry's title, link and report text. TopAfterPicParser.parseBottomPublicity
     * keeps the title in skuId and the jump url in imageUrl; the click reports the title it shows.
     */
    public final String getLinkTitle() {
        return skuId;
    }

    /**
     * Because this reads imageUrl, setImageUrl must receive the jump url before the entry is used
     * as a link. Storing an image address there changes where the link goes.
     */
    public final String getLinkUrl() {
        return imageUrl;
    }

    /**
     * Returns the same field as getLinkTitle, so the reported text always matches the title.
     * Changing skuId changes both.
     */
    public final String getReportInfo() {
        return skuId;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public final void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
