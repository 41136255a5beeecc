package com.evmerel.account.base.common.absinterface;

/** The passport SDK's parts, handed to the account SDK on devices without the account app. */
public interface PassportInterface {
    AccountChangeInterface getAccountChangeImpl();

    AccountInfoInterface getAccountInfoImpl();

    AccountFamilyRouterInterface getAccountFamilyRouterImpl();

    AccountSecurityRouterInterface getAccountSecurityRouterImpl();

    AccountLoginInterface getAccountLoginImpl();

    AccountDeleteInterface getAccountDeleteImpl();

    void setBrandConfig(String brand);

    void setCountryConfig(String country);

    int getPassportVersion();
}
