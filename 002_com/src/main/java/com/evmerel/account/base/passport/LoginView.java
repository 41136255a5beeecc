/*
 * Marker view type for login pages; adds nothing to PwdView.
 */
package com.evmerel.account.base.passport;

public interface LoginView extends PwdView {
}
