/*
 * Describes one image to show by URL and size, with an avatar flag and an optional list of overlay
 * icons; it is Serializable in its own right, not through Item.
 */
package com.vivo.space.jsonparser.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageData implements Serializable {
	private static final long serialVersionUID = -5053412967314724078L;
	private int mImageSize;		// 图片尺寸
	private String mImageUrl;	// 图片url
	/**
	 * Starts false, so only setAvatar marks an image as an avatar.
	 */
	private boolean mIsAvatar = false;	// 是否是头像
	/**
	 * Stays null until setImageOverlayList is called, and the getter hands back this same list
	 * object rather than a copy.
	 */
	private ArrayList mImageOverlayList = null; // 图标叠加信息列表

	public ImageData(String url, int size) {
		mImageUrl = url;
		mImageSize = size;
	}

	public int getImageSize(){
		return mImageSize;
	}

	public void setImageSize(int size) {
		mImageSize = size;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String url) {
		mImageUrl = url;
	}

	public boolean isAvatar() {
		return mIsAvatar;
	}

	public void setAvatar(boolean avatar) {
		mIsAvatar = avatar;
	}

	public ArrayList getImageOverlayList() {
		return mImageOverlayList;
	}

	public void setImageOverlayList(ArrayList list) {
		mImageOverlayList = list;
	}
}
