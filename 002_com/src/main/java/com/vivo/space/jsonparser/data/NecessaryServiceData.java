/*
 * Wraps a raw list of service entries, stored as passed. It accepts an ArrayList but hands it back
 * as a List.
 */
package com.vivo.space.jsonparser.data;

import java.util.ArrayList;
import java.util.List;

public class NecessaryServiceData extends Item{
	/**
	 * Keep this fixed so that serialized instances stay readable.
	 */
	private static final long serialVersionUID = 1975403215777515725L;
	/** 一个列表项的属性集合 */
	private List mNecessaryList;

	public NecessaryServiceData(ArrayList necessaryList) {
		super();
		this.mNecessaryList = necessaryList;
	}

	public List getNecessaryServiceList() {
		return mNecessaryList;
	}
	public void setNecessaryServiceList(ArrayList necessaryList) {
		this.mNecessaryList = necessaryList;
	}
}
