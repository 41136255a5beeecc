/*
 * Holds one piece of parsed content as either text or an image, chosen by a type flag and by which
 * constructor is used. It extends Item, so it also carries the list-item fields.
 */
package com.vivo.space.jsonparser.data;

public class HtmlData extends Item {
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_IMAGE = 1;

	private int mType;
	private String mTextData;
	private String mImageUrl;
	private int mImageWidth;
	private int mImageHeight;

	/**
	 * Text form: only the text is set, so the image URL stays null and width and height stay 0.
	 */
	public HtmlData(int type, String data) {
		mType = type;
		mTextData = data;
	}

	/**
	 * Image form: the data string becomes the image URL and the text stays null. The type is
	 * stored as given and is not checked against TYPE_TEXT or TYPE_IMAGE.
	 */
	public HtmlData(int type, String data, int width, int height) {
		mType = type;
		mImageUrl = data;
		mImageWidth = width;
		mImageHeight = height;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		mType = type;
	}

	public String getTextData() {
		return mTextData;
	}

	public void setTextData(String data) {
		mTextData = data;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String data) {
		mImageUrl = data;
	}

	public int getImageWidth() {
		return mImageWidth;
	}

	public void setImageWidth(int width) {
		mImageWidth = width;
	}

	public int getImageHeight() {
		return mImageHeight;
	}

	public void setImageHeight(int height) {
		mImageHeight = height;
	}
}
