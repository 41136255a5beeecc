/*
 * Exposes a user name and level through UserInfo2, with the level returned by getIndex.
 */
package im.message;

public final class UserInfoImpl implements api.model.UserInfo2 {
    public String userName;
    public int level;

    @Override
    public final String getUserName() {
        return this.userName;
    }

    @Override
    public final int getIndex() {
        return this.level;
    }
}
