/*
 * Base page item holding paging state: page number (starting at -1), page size and whether another
 * page follows, with copyPageNumInfo copying all three.
 */
package com.vivo.space.ui.shop;

import com.vivo.space.jsonparser.data.Item;

public class ClassifyBasePageItem extends Item {
	
	private static final long serialVersionUID = 6712793487091535898L;
	public int mPageNum = -1;
	public int mPageSize = 0;
	public boolean mHasNext = false;
	
	
	public void copyPageNumInfo(ClassifyBasePageItem other) {
		this.mPageNum = other.mPageNum;
		this.mPageSize = other.mPageSize;
		this.mHasNext = other.mHasNext;
		
	}

}
