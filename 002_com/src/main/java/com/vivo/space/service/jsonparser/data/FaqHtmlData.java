/*
 * One piece of FAQ content for display, typed by the TYPE_ constants as text, image or goods. Each
 * constructor fills a different subset of fields: the type plus text, the type plus image URL and
 * size, or only a Spanned. The setters can change everything except the Spanned afterwards.
 */
package com.vivo.space.service.jsonparser.data;

import android.text.Spanned;

import com.vivo.space.component.jsonparser.BaseItem;

public class FaqHtmlData extends BaseItem {

    /**
     * The values stored in mType; nothing here checks that a given type matches the fields that
     * were filled.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GOODS = 2;

    private int mType;
    private String mTextData;
    private String mImageUrl;
    private int mImageWidth;
    private int mImageHeight;
    private Spanned mSpanned;

    public FaqHtmlData(int type, String textData) {
        mType = type;
        mTextData = textData;
    }

    /**
     * The width and height are stored as given, with no check that they are positive.
     */
    public FaqHtmlData(int type, String imageUrl, int imageWidth, int imageHeight) {
        mType = type;
        mImageUrl = imageUrl;
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
    }

    /**
     * Leaves mType at 0, the same as TYPE_TEXT, with mTextData null, so callers cannot tell this
     * case apart by type alone.
     */
    public FaqHtmlData(Spanned span) {
        mSpanned = span;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public Spanned getSpanned() {
        return mSpanned;
    }

    public String getTextData() {
        return mTextData;
    }

    public int getType() {
        return mType;
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    public void setTextData(String textData) {
        mTextData = textData;
    }

    public void setType(int type) {
        mType = type;
    }
}
