/*
 * Describes one member benefit by icon URL, gift name and short description, plus a position
 * string that callers set afterwards.
 */
package com.vivo.space.jsonparser.data;

public class MemberBenefitsItem extends Item {

	private String mIconUrl;
	private String mGiftName;
	private String mWelfareBrief;
	/**
	 * Not set by the constructor, so it stays null until setPosition is called.
	 */
	private String mPosition;

	public MemberBenefitsItem(String iconUrl, String giftName, String brief) {
		mIconUrl = iconUrl;
		mGiftName = giftName;
		mWelfareBrief = brief;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public String getGiftName() {
		return mGiftName;
	}

	public String getWelfareBrief() {
		return mWelfareBrief;
	}

	public String getPosition() {
		return mPosition;
	}

	public void setPosition(String pos) {
		mPosition = pos;
	}
}
