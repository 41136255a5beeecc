/*
 * Holds one process-wide enabled flag, false until some code sets it.
 */
package com.evmerel.account.base;

public final class AccountConfig2 {

    public static boolean enabled;

}
