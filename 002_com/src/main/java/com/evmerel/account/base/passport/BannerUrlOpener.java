package com.evmerel.account.base.passport;

/** Opens a link tapped in a passport screen's text (policy and agreement links). */
public interface BannerUrlOpener {
    void openUrl(String url);
}
