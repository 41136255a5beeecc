/*
 * Holds one board entry: a list of BaseItem entries, a position and a favourite flag that starts
 * false. The list is stored by reference, not copied, so later changes the caller makes to it show
 * through getInfoList.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.SortableItem;

import java.util.ArrayList;

public class BoardItem extends SortableItem{

	private static final long serialVersionUID = 8662283222273573444L;

	public static final int ITEM_NUM = 4;
	
	private ArrayList<BaseItem> mInfoList;
	/**
	 * No setter exists, so the position set by the two-argument constructor never changes; after
	 * the no-argument constructor it stays 0 and the list stays null.
	 */
	private int mPos;
	
	private boolean mIsFaver;

	
	public BoardItem() {
	}
	
	public BoardItem(ArrayList<BaseItem> infoList, int pos) {
		super();
		mInfoList = infoList;
		mPos = pos;
	}

	public ArrayList<BaseItem> getInfoList() {
		return mInfoList;
	}

	public int getPos() {
		return mPos;
	}

	public boolean isIsFaver() {
		return mIsFaver;
	}

	public void setInfoList(ArrayList<BaseItem> infoList) {
		mInfoList = infoList;
	}


	public void setIsFaver(boolean isFaver) {
		mIsFaver = isFaver;
	}
	
	
	
}
