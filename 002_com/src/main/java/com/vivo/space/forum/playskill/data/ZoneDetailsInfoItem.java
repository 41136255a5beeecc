/*
 * Extends the board item with a zone's description, moderator names, moderator flag, themes, topic
 * list, picture style and favid, all filled in by one constructor. SList joins its non-null
 * elements with "/" in toString.
 */
package com.vivo.space.forum.playskill.data;

import com.vivo.space.forum.normalentity.TopicItem;

import java.util.ArrayList;
import java.util.List;

public class ZoneDetailsInfoItem extends BoardInfoItem {

	private static final long serialVersionUID = 1899996168051598718L;

	public static final class ThemeItem{
	}

	/** 圈子描述 */
	private String mSectionDescribe;
	/** 版主名字 */
	private SList<String> mModeratorNames;
	/** 是否是版主 */
	private int mIsmoderator;

	/**
	 * A clone made through BoardInfoItem.clone shares this list and the other list fields with the
	 * original.
	 */
	private ArrayList<TopicItem> mTopicList;

	/** 分板主题信息 */
	private List<ThemeItem> mThemes;
	private int mPicstyle;
	private String mFavid;
	
	/**
	 * Calls the no-argument parent constructor and writes the inherited fields directly, so the
	 * total post count stays 0 and the second name stays null. The int today count widens to long.
	 * The lists are stored as passed, not copied.
	 */
	public ZoneDetailsInfoItem(String fid, String forumName, String iconUrl,
			String describe, SList<String> moderatorNames, List<ThemeItem> themes,
							   String favid, int isModerator, int picStyle, int todayPostNum, ArrayList<TopicItem> topicList) {
		super();
		this.mFid = fid;
		this.mForumName = forumName;
		this.mForumIcon = iconUrl;
		this.mSectionDescribe = describe;
		this.mModeratorNames = moderatorNames;
		this.mThemes = themes;
		this.mFavid = favid;
		this.mIsmoderator = isModerator;
		this.mPicstyle = picStyle;
		this.mTodayPostNums = todayPostNum;
		mTopicList = topicList;
	}

	public SList<String> getModeratorNames() {
		return mModeratorNames;
	}

	public int getPicstyle() {
		return mPicstyle;
	}

	public String getSectionDescribe() {
		return mSectionDescribe;
	}

	public List<ThemeItem> getThemes() {
		return mThemes;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this item.
	 */
	public ArrayList<TopicItem> getTopicList() {
		return mTopicList;
	}

	public String getmFavid() {
		return mFavid;
	}

	public int getmIsmoderator() {
		return mIsmoderator;
	}

	public void setModeratorNames(SList<String> moderatorNames) {
		mModeratorNames = moderatorNames;
	}

	public void setPicstyle(int picstyle) {
		mPicstyle = picstyle;
	}

	public void setSectionDescribe(String describe) {
		mSectionDescribe = describe;
	}

	public void setmFavid(String mFavid) {
		this.mFavid = mFavid;
	}

	public void setmIsmoderator(int mIsmoderator) {
		this.mIsmoderator = mIsmoderator;
	}

	public void setmThemes(List<ThemeItem> themes) {
		mThemes = themes;
	}

	public static class SList<T> extends ArrayList<T>{
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			// Null elements are skipped, and the separator goes before every element after the
			// first one appended. For example, ["a", null, "b"] gives "a/b", and an empty list
			// gives "".
			for(int i=0 ;i<this.size();i++) {
				T t = get(i);
				if(t!= null) {
					if(sb.length()==0) {
						sb.append(t.toString());
					}
					else {
						sb.append("/"+t.toString());
					}
				}
			}
			return sb.toString();
		}
	}
}
