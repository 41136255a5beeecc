/*
 * Holds up to three products shown side by side in one row, named left, middle and right. Each
 * position has an id, a display name, small and big image URLs, a jump URL and an optional state
 * label. The five-argument setters fill one position and leave its label unchanged. The
 * six-argument overloads call them and then set the label, so a later call to the shorter form
 * keeps the earlier label. ClassifyAdapterPhoneThreeItemView reads the names, small images and
 * labels, and makes a middle or right position invisible when its name is empty.
 */
package com.vivo.space.ui.shop.phone;

import com.vivo.space.jsonparser.data.Item;

public class ClassifyAdapterPhoneThreeItem extends Item {
    /**
     * Number of positions in a row, matching the left, middle and right field groups.
     */
    public static final int             ITEM_NUM            = 3;
    private static final long           serialVersionUID    = 1636341705761585282L;
    public String                       mLeftId;
    public String                       mMiddleId;
    public String                       mRightId;
    /**
     * The view binds only the small image URL. The big URLs are stored for other readers.
     */
    public String                       mLeftImageUrlSmall;
    public String                       mLeftImageUrlBig;
    public String                       mLeftName;
    public String                       mMiddleImageUrlSmall;
    public String                       mMiddleImageUrlBig;
    public String                       mMiddleName;
    public String                       mRightImageUrlSmall;
    public String                       mRightImageUrlBig;
    public String                       mRightName;
    public String                       mLeftJumpUrl;
    public String                       mMiddleJumpUrl;
    public String                       mRightJumpUrl;
    /**
     * Optional labels. A null or empty value makes setStateNames hide that position's state text.
     */
    public String                       mLeftStateName;
    public String                       mMiddleStateName;
    public String                       mRightStateName;

    public void setLeftData(
            String id,
            String name,
            String imageUrlSmall,
            String imageUrlBig,
            String jumpUrl) {
        mLeftId = id;
        mLeftName = name;
        mLeftImageUrlSmall = imageUrlSmall;
        mLeftImageUrlBig = imageUrlBig;
        mLeftJumpUrl = jumpUrl;
    }

    /**
     * Delegates first, so the shared fields are written in one place, then adds the label.
     */
    public void setLeftData(
            String id,
            String name,
            String imageUrlSmall,
            String imageUrlBig,
            String jumpUrl,
            String stateName) {
        setLeftData(id, name, imageUrlSmall, imageUrlBig, jumpUrl);
        mLeftStateName = stateName;
    }

    public void setMiddleData(
            String id,
            String name,
            String imageUrlSmall,
            String imageUrlBig,
            String jumpUrl) {
        mMiddleId = id;
        mMiddleName = name;
        mMiddleImageUrlSmall = imageUrlSmall;
        mMiddleImageUrlBig = imageUrlBig;
        mMiddleJumpUrl = jumpUrl;
    }

    public void setMiddleData(
            String id,
            String name,
            String imageUrlSmall,
            String imageUrlBig,
            String jumpUrl,
            String stateName) {
        setMiddleData(id, name, imageUrlSmall, imageUrlBig, jumpUrl);
        mMiddleStateName = stateName;
    }

    public void setRightData(
            String id,
            String name,
            String imageUrlSmall,
            String imageUrlBig,
            String jumpUrl) {
        mRightId = id;
        mRightName = name;
        mRightImageUrlSmall = imageUrlSmall;
        mRightImageUrlBig = imageUrlBig;
        mRightJumpUrl = jumpUrl;
    }

    /**
     * Same pattern as the left and middle overloads: fields first, then the label.
     */
    public void setRightData(
            String id,
            String name,
            String imageUrlSmall,
            String imageUrlBig,
            String jumpUrl,
            String stateName) {
        setRightData(id, name, imageUrlSmall, imageUrlBig, jumpUrl);
        mRightStateName = stateName;
    }
}
