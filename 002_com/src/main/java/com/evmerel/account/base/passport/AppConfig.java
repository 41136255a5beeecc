package com.evmerel.account.base.passport;

/** The passport screens' session choices: network use, policy and privacy consent. */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public boolean networkAllowed;
    public boolean policyChecked;
    public boolean privacyAgreed;
    public boolean selectedCheckbox;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
