/*
 * Describes one phone search result: a link, phone name, small and big icon links, brief text, an
 * int type, and a search keyword that is added later. Most accessors keep the field's m prefix in
 * their names, and toString prints only the link, name, icons and brief.
 */
package com.vivo.space.jsonparser.data;

public class SearchPhoneItem extends Item {
    private String mLink;
    private String mPhoneName;
    private String mPhoneIcon;
    private String mPhoneBigIcon;
    private String mBrief;
    private String mSearchKw;
    private int mType;

    /**
     * Sets every field except the keyword, which stays null until setSearchKw is called.
     */
    public SearchPhoneItem(String link, String phoneName, String phoneIcon,
                           String phoneBigIcon, String brief, int type) {
        mLink = link;
        mPhoneName = phoneName;
        mPhoneIcon = phoneIcon;
        mPhoneBigIcon = phoneBigIcon;
        mBrief = brief;
        mType = type;
    }

    public String getmLink() {
        return mLink;
    }

    public void setmLink(String link) {
        this.mLink = link;
    }

    public String getmPhoneName() {
        return mPhoneName;
    }

    public void setmPhoneName(String phoneName) {
        this.mPhoneName = phoneName;
    }

    public String getmPhoneIcon() {
        return mPhoneIcon;
    }

    public void setmPhoneIcon(String phoneIcon) {
        this.mPhoneIcon = phoneIcon;
    }

    public String getmPhoneBigIcon() {
        return mPhoneBigIcon;
    }

    public void setmPhoneBigIcon(String phoneBigIcon) {
        this.mPhoneBigIcon = phoneBigIcon;
    }

    public String getmBrief() {
        return mBrief;
    }

    public void setmBrief(String brief) {
        this.mBrief = brief;
    }

    public void setSearchKw(String searchKw) {
        this.mSearchKw = searchKw;
    }

    public String getSearchKw() {
        return mSearchKw;
    }

    /**
     * Type has a getter but no setter, so it stays as fixed at construction.
     */
    public int getType() {
        return mType;
    }

    /**
     * The keyword and the type are not included in this output.
     */
    @Override
    public String toString() {
        return "SearchPhoneItem{" +
                "mLink='" + mLink + '\'' +
                ", mPhoneName='" + mPhoneName + '\'' +
                ", mPhoneIcon='" + mPhoneIcon + '\'' +
                ", mPhoneBigIcon='" + mPhoneBigIcon + '\'' +
                ", mBrief='" + mBrief + '\'' +
                '}';
    }
}
