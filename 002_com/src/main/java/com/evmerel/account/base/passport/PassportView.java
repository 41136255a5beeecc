/*
 * Adds no members to LoginView; passport presenters take views of this type.
 */
package com.evmerel.account.base.passport;

public interface PassportView extends LoginView {

}
