/*
 * Entry point that hands out the passport implementations behind the common account interfaces.
 * Account change, info and login come from getInstance, so callers share one object. The family
 * router, security router and delete implementations are built anew on each call. The two config
 * setters write static fields that other classes read, such as brandName in
 * PassportUtils2.getBrandString.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.common.absinterface.AccountChangeInterface;
import com.evmerel.account.base.common.absinterface.AccountDeleteInterface;
import com.evmerel.account.base.common.absinterface.AccountFamilyRouterInterface;
import com.evmerel.account.base.common.absinterface.AccountInfoInterface;
import com.evmerel.account.base.common.absinterface.AccountLoginInterface;
import com.evmerel.account.base.common.absinterface.AccountSecurityRouterInterface;
import com.evmerel.account.base.common.absinterface.PassportInterface;

public final class PassportImpl implements PassportInterface {
    @Override
    public final AccountChangeInterface getAccountChangeImpl() {
        return AccountPassportChangePresenter.getInstance();
    }

    @Override
    public final AccountInfoInterface getAccountInfoImpl() {
        return VivoAccountInfoProvider.getInstance();
    }

    @Override
    public final AccountFamilyRouterInterface getAccountFamilyRouterImpl() {
        return new AccountFamilyRouterImpl();
    }

    @Override
    public final AccountSecurityRouterInterface getAccountSecurityRouterImpl() {
        return new AccountSecurityRouterImpl();
    }

    @Override
    public final AccountLoginInterface getAccountLoginImpl() {
        return AccountPassportLoginPresenter.getInstance();
    }

    @Override
    public final AccountDeleteInterface getAccountDeleteImpl() {
        return new AccountDeleteImpl();
    }

    @Override
    public final void setBrandConfig(String brand) {
        // Affects only strings built by getBrandString after this call. A brand other than the
        // alternate name checked there, ignoring case, leaves strings unchanged.
        PassportUtils2.brandName = brand;
    }

    @Override
    public final void setCountryConfig(String country) {
        RegionConfig.countryCode = country;
    }

    @Override
    public final int getPassportVersion() {
        // Fixed number reported to callers, not derived from any build data.
        return 1201;
    }
}
