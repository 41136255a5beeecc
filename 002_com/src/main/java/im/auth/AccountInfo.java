/*
 * Holds one account's login data and lazily derives two strings from it: a Base64 form of the
 * account and a key that combines account, channel and tag.
 */
package im.auth;

import android.text.TextUtils;
import android.util.Base64;

public final class AccountInfo {
    public String account;
    public DeviceInfo device;
    public String encodedAccount;
    public int kind;
    public String region;
    public String secret;
    public String token;
    public int channel;
    public String tag;
    public String cacheKey;
    public String extraInfo;
    /** The nickname and avatar the server returns in the login ack. */
    public final Profile profile = new Profile();

    public static final class Profile {
        public String nickname;
        public String avatarUrl;
    }

    /**
     * Computed once and cached. It uses the platform default charset and Base64 flag 0 (DEFAULT),
     * which appends a line break. An empty account leaves the field as it was, possibly null.
     */
    public final String getEncodedAccount() {
        if (TextUtils.isEmpty(this.encodedAccount) && !TextUtils.isEmpty(this.account)) {
            this.encodedAccount = Base64.encodeToString(this.account.getBytes(), 0);
        }

        return this.encodedAccount;
    }

    public final String getCacheKey() {
        if (!TextUtils.isEmpty(this.cacheKey)) {
            return this.cacheKey;
        } else {
            if (!TextUtils.isEmpty(this.tag) && this.channel > 0 && !TextUtils.isEmpty(this.account)) {
                StringBuilder builder = new StringBuilder(this.account);
                // 以控制字符 1 分隔账号、渠道和标签
                char separator = 1;
                this.cacheKey = builder.append(separator).append(this.channel).append(separator).append(this.tag).toString();
                return this.cacheKey;
            } else {
                return this.account;
            }
        }
    }
}
