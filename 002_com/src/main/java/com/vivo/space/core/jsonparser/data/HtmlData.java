/*
 * One segment of parsed HTML content, kept as plain text, an image URL with its size, or a ready
 * Spanned. The constructor used decides which fields are filled. The type constants are 0 for
 * text, 1 for image and 2 for goods.
 */
package com.vivo.space.core.jsonparser.data;

import android.text.Spanned;

/** 处理返回的数据，包括普通文本，图片url*/

public class HtmlData extends BaseItem {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GOODS = 2;

    /**
     * Starts as TYPE_TEXT, so the Spanned constructor also yields a text-typed item.
     */
    private int mType = TYPE_TEXT;
    private String mImageUrl;
    private int mImageWidth;
    private int mImageHeight;
    private String mTextData;
    private Spanned mSpanned;

    /**
     * Width and height are stored as given, with no range check; the text fields stay null.
     */
    public HtmlData(int type, String imageUrl, int width, int height) {
        mType = type;
        mImageUrl = imageUrl;
        mImageWidth = width;
        mImageHeight = height;
    }

    /**
     * Only the type and text are set; the image URL stays null and the size stays 0 by 0.
     */
    public HtmlData(int type, String textData) {
        mType = type;
        mTextData = textData;
    }

    /**
     * Only the Spanned is set, and there is no setter, so it is fixed after construction; the
     * other fields stay unset.
     */
    public HtmlData(Spanned spanned) {
        mSpanned = spanned;
    }

    public int getType() {
        return mType;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getTextData() {
        return mTextData;
    }

    public Spanned getSpanned() {
        return mSpanned;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setImageUrl(String url) {
        mImageUrl = url;
    }

    public void setTextData(String textData) {
        mTextData = textData;
    }

    public void setImageWidth(int width) {
        mImageWidth = width;
    }

    public void setImageHeight(int height) {
        mImageHeight = height;
    }
}
