/*
 * Read-only view of a user's integer index and user name.
 */
package api.model;

public interface UserInfo2 {
    /**获取UserIndex**/
    int getIndex();
    /**获取UserName**/
    String getUserName();
}
