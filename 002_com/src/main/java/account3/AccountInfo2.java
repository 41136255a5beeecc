/*
 * Mutable holder for one signed-in account: its ids, the token and tk credential pair, a nickname,
 * masked phone and email, and three avatar sizes, each read and written through plain accessors.
 * hasCredentials checks only that token and tk are both present. toString builds a debug line from
 * every field except openId and token. The two flags start true, so callers must clear them
 * explicitly.
 */
package account3;

import android.text.TextUtils;

import androidx.appcompat.widget.i2_2;

public final class AccountInfo2 {
    private String vivoId;
    private String openId;
    private String tk;
    private String token;
    private String nickName;
    private String phoneNumMask;
    private String emailMask;
    private String tinyAvatar;
    private String smallAvatar;
    private String biggerAvatar;
    /**
     * Starts true, so a new instance reads as holding a valid token until setTokenValid(false) is
     * called; hasCredentials does not look at this flag.
     */
    private boolean tokenValid = true;
    /**
     * Also starts true, and it changes only through setSystemAccountLogin.
     */
    private boolean systemAccountLogin = true;

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so a non-empty token with tk still
     * null gives false; both must be non-empty for true.
     */
    public final boolean hasCredentials() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(tk);
    }

    public final String getEmailMask() {
        return emailMask;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getToken() {
        return token;
    }

    public final void setBiggerAvatar(String biggerAvatar) {
        this.biggerAvatar = biggerAvatar;
    }

    public final void setTinyAvatar(String tinyAvatar) {
        this.tinyAvatar = tinyAvatar;
    }

    public final String getOpenId() {
        return openId;
    }

    public final String getPhoneNumMask() {
        return phoneNumMask;
    }

    public final void setTk(String tk) {
        this.tk = tk;
    }

    public final String getSmallAvatar() {
        return smallAvatar;
    }

    public final void setTokenValid(boolean tokenValid) {
        this.tokenValid = tokenValid;
    }

    public final String getTk() {
        return tk;
    }

    public final void setVivoId(String vivoId) {
        this.vivoId = vivoId;
    }

    public final void setSystemAccountLogin(boolean systemAccountLogin) {
        this.systemAccountLogin = systemAccountLogin;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final boolean isSystemAccountLogin() {
        return systemAccountLogin;
    }

    public final void setEmailMask(String emailMask) {
        this.emailMask = emailMask;
    }

    public final String getVivoId() {
        return vivoId;
    }

    public final void setSmallAvatar(String smallAvatar) {
        this.smallAvatar = smallAvatar;
    }

    public final boolean isTokenValid() {
        return tokenValid;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    public final void setPhoneNumMask(String phoneNumMask) {
        this.phoneNumMask = phoneNumMask;
    }

    @Override
    public final String toString() {
        // Fields are written as name='value' pairs in a fixed order, with null shown as null; the
        // last flag and the closing brace are handed to i2_2.a along with the builder, and its
        // result is returned.
        StringBuilder sb = new StringBuilder("AccountInfo{mVivoId='");
        sb.append(this.vivoId);
        sb.append('\'');
        sb.append(", mTk='");
        sb.append(this.tk);
        sb.append('\'');
        sb.append(", mNickName='");
        sb.append(this.nickName);
        sb.append('\'');
        sb.append(", mPhoneNumMask='");
        sb.append(this.phoneNumMask);
        sb.append('\'');
        sb.append(", mEmailMask='");
        sb.append(this.emailMask);
        sb.append('\'');
        sb.append(", mTinyAvatar='");
        sb.append(this.tinyAvatar);
        sb.append('\'');
        sb.append(", mSmallAvatar='");
        sb.append(this.smallAvatar);
        sb.append('\'');
        sb.append(", mBiggerAvatar='");
        sb.append(this.biggerAvatar);
        sb.append('\'');
        sb.append(", mTokenValid=");
        sb.append(this.tokenValid);
        sb.append(", mIsSystemAccountLogin=");
        return i2_2.a(sb, this.systemAccountLogin, '}');
    }

}
