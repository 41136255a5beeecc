/*
 * One row of a service grid: a raw list of the row's items, the row's position and a flag for
 * whether the row has a header.
 */
package com.vivo.space.jsonparser.data;

import java.util.ArrayList;

public class MultiServiceItem extends Item{
	public static final int FIRST_POS = 0;
	public static final int LAST_POS = 10000;
	/** 一行显示３个item*/
	public static final int ITEM_NUM = 3;
	/** 该行的item数据*/
	private ArrayList mServiceItemList;
	/** 该节点的位置信息*/
	private int mPos;	
	/** 该位置行是否有头*/
	private boolean mIsFirstLine;
	/**
	 * The list is stored as passed, and its size is not checked against ITEM_NUM. The first-line
	 * flag starts false.
	 */
	public MultiServiceItem(ArrayList serviceItemList, int pos) {
		super();
		this.mServiceItemList = serviceItemList;
		this.mPos = pos;
	}
	/**
	 * Raw ArrayList, so callers must cast each element themselves.
	 */
	public ArrayList getServiceItemList() {
		return mServiceItemList;
	}
	public void setPos(int pos) {
		this.mPos = pos;
	}
	public int getPos() {
		return mPos;
	}
	public boolean isFirstLine() {
		return mIsFirstLine;
	}
	public void setFirstLine(boolean isFirstLine) {
		mIsFirstLine = isFirstLine;
	}
}
