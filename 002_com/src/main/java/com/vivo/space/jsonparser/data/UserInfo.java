/*
 * Holds one user's account and profile data as a serializable Item. The data covers session
 * cookies, ids and a form hash, display fields such as name, avatar, group and level, balances
 * kept as strings, and a few flags and numbers. Every field is set only through the constructors
 * or setters and read back through getters, and no method checks or converts a value. The
 * ten-argument constructor fills the fields seen in a profile listing and leaves the rest at Java
 * defaults: null, 0 or false.
 */
package com.vivo.space.jsonparser.data;

public class UserInfo extends Item {
    /**
     * Fixed stream version id; changing it makes objects serialized with the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = -8895719321294754463L;

    private String mCookie;//网页访问cookie
    private String mWebCooikes; //H5页面的服务器响应的cookie数据
    private String mMemberUid;
    private String mAdminId;
    private String mFormhash;
    private String mUserName;//用户名
    private String mUserAvatar;//头像url
    private String mGroupId;
    private int mReadAccess;
    private String mCreditNotice;
    private String mRegDate;
    private String mFeeling;
    private boolean mIsFriend;
    private String mGroupTitle;
    private String mPudding;
    /**
     * Gold and integral balances are kept as strings, so callers must parse them before doing
     * arithmetic; nothing here checks that they are numeric.
     */
    private String mGold;
    private String mIntegral;
    private String mOpenId;
    private int mVip;
    private String mVCoin;
    private boolean mSetNickEnabled;
    private String mToken;
    private int mGender;
    private int mAge;
    private String mConstellation;
    private String mLocation;
    private String mLevel;
    private String mLevelName;
    
    /**
     * Leaves every field at its default (strings null, numbers 0, flags false) for callers to fill
     * through the setters.
     */
    public UserInfo() {
        
    }
    
    /**
     * Sets only the ten listed fields; cookies, token, member uid, admin id, vip, age, gender and
     * the level fields stay null or 0. All ten arguments are strings, so swapping two still
     * compiles: feelingName goes to mFeeling, groupid to mGroupId and openid to mOpenId.
     */
    public  UserInfo(String userName, String userAvatar, String regDate, String feelingName,
            String pudding, String gold, String integral, String groupTitle, String groupid, String openid) {
        
        this.mUserName = userName;
        this.mUserAvatar = userAvatar;
        this.mRegDate = regDate;
        this.mFeeling = feelingName;
        this.mPudding = pudding;
        this.mGold = gold;
        this.mIntegral = integral;
        this.mGroupTitle = groupTitle;
        this.mGroupId = groupid; 
        this.mOpenId = openid;
        // Made explicit: a user built from listing fields cannot change the nickname until
        // setSetNickEnabled(true) is called.
        this.mSetNickEnabled = false;
        
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openid) {
        this.mOpenId = openid;
    }

    public String getCookie() {
        return mCookie;
    }

    public void setCookie(String cookie) {
        this.mCookie = cookie;
    }

    /**
     * The accessors keep the field's spelling, so callers must use getWebCooikes and
     * setWebCooikes.
     */
    public String getWebCooikes() {
        return mWebCooikes;
    }

    public void setWebCooikes(String cookie) {
        this.mWebCooikes = cookie;
    }
    
    public String getMemberUid() {
        return mMemberUid;
    }

    public void setMemberUid(String memberUid) {
        this.mMemberUid = memberUid;
    }
    
    public String getAdminId() {
        return mAdminId;
    }

    public void setAdminId(String adminId) {
        this.mAdminId = adminId;
    }
    
    public String getFormhash() {
        return mFormhash;
    }

    public void setFormhash(String formhash) {
        this.mFormhash = formhash;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String name) {
        this.mUserName = name;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public void setUserAvatar(String avatar) {
        this.mUserAvatar = avatar;
    }
    
    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }
    
    public int getReadAccess() {
        return mReadAccess;
    }

    public void setReadAccess(int readAccess) {
        this.mReadAccess = readAccess;
    }
    
    public String getCreditNotice() {
        return mCreditNotice;
    }

    public void setCreditNotice(String creditNotice) {
        this.mCreditNotice = creditNotice;
    }

    public String getRegDate() {
        return mRegDate;
    }

    public void setRegDate(String regDate) {
        this.mRegDate = regDate;
    }
    
    public void setFeeling(String feeling) {
         this.mFeeling = feeling;
    }

    public String getFeeling() {
        return mFeeling;
    }
    
    public boolean isFriend() {
        return mIsFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.mIsFriend = isFriend;
    }


    public String getPudding() {
        return mPudding;
    }

    public void setPudding(String pudding) {
        this.mPudding = pudding;
    }

    public String getGold() {
        return mGold;
    }

    public void setGold(String gold) {
        this.mGold = gold;
    }

    public String getIntegral() {
        return mIntegral;
    }

    public void setIntegral(String integral) {
        this.mIntegral = integral;
    }

    public String getGroupTitle() {
        return mGroupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.mGroupTitle = groupTitle;
    }
    
    public String getVCoin() {
        return mVCoin;
    }

    public void setVCoin(String vCoin) {
        this.mVCoin = vCoin;
    }

    /**
     * These accessors keep the m prefix in their names, as getmVip and setmVip, unlike the other
     * accessors.
     */
    public int getmVip() {
        return mVip;
    }

    public void setmVip(int mVip) {
        this.mVip = mVip;
    }

    public void setSetNickEnabled(boolean enabled) {
        mSetNickEnabled = enabled;
    }
    
    /**
     * Boolean getter named with get rather than is, paired with setSetNickEnabled.
     */
    public boolean getSetNickEnabled() {
        return mSetNickEnabled;
    }
    
    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    /**
     * Stored as a raw int; no values for it are defined in this class.
     */
    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public int getAge() {
        return mAge;
    }

    public void setAge(int age) {
        this.mAge = age;
    }

    public String getConstellation() {
        return mConstellation;
    }

    public void setConstellation(String constellation) {
        this.mConstellation = constellation;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String level) {
        this.mLevel = level;
    }
    
    public String getLevelName() {
        return mLevelName;
    }

    public void setLevelName(String levelName) {
        this.mLevelName = levelName;
    }

    /**
     * Prints the fields from mCookie through mIntegral plus mSetNickEnabled. Token, open id, vip,
     * coins, gender, age, constellation, location and the level fields are not included, so two
     * objects that differ only there print the same. mSetNickEnabled is wrapped in quotes like the
     * string fields.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "mCookie='" + mCookie + '\'' +
                ", mWebCooikes='" + mWebCooikes + '\'' +
                ", mMemberUid='" + mMemberUid + '\'' +
                ", mAdminId='" + mAdminId + '\'' +
                ", mFormhash='" + mFormhash + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mUserAvatar='" + mUserAvatar + '\'' +
                ", mGroupId='" + mGroupId + '\'' +
                ", mReadAccess=" + mReadAccess +
                ", mCreditNotice='" + mCreditNotice + '\'' +
                ", mRegDate='" + mRegDate + '\'' +
                ", mFeeling='" + mFeeling + '\'' +
                ", mIsFriend=" + mIsFriend +
                ", mGroupTitle='" + mGroupTitle + '\'' +
                ", mPudding='" + mPudding + '\'' +
                ", mGold='" + mGold + '\'' +
                ", mIntegral='" + mIntegral + '\'' +
                ", mSetNickEnabled='" + mSetNickEnabled + '\'' +
                '}';
    }
}
