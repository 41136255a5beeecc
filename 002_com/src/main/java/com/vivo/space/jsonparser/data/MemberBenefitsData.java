/*
 * Holds a member's level, level name, experience points needed for the next level and the list of
 * benefit entries, and reports the level capped at three.
 */
package com.vivo.space.jsonparser.data;

import java.util.ArrayList;

public class MemberBenefitsData extends Item {

	private static final int MAX_LEVEL = 3;

	private int mLevel;
	private String mLevelName;
	private int mNextLevelXp;
	private ArrayList mItemList;

	public MemberBenefitsData(int level, String name, int xp, ArrayList itemList) {
		mLevel = level;
		mLevelName = name;
		mNextLevelXp = xp;
		mItemList = itemList;
	}

	public ArrayList getItemList() {
		return mItemList;
	}

	public String getLevelName() {
		return mLevelName;
	}

	public int getNextLevelXp() {
		return mNextLevelXp;
	}

	public int getLevel() {
		// Caps only from above: a stored level of 5 returns 3 and a level of 2 returns 2, while 0
		// or negative values pass through unchanged.
		return ((mLevel > MAX_LEVEL) ? MAX_LEVEL : mLevel);
	}
}
