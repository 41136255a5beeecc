/*
 * Marker view type for simple-password login; adds nothing to LoginView.
 */
package com.evmerel.account.base.passport;

public interface SimPwdLoginView extends LoginView {
}
