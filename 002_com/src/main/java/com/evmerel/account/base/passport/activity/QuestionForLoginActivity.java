/*
 * Shows a help web page built from a fixed help URL plus country, device type, locale and source
 * parameters. The header title is taken from the page's title unless that title is just a web
 * address.
 */
package com.evmerel.account.base.passport.activity;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.UrlConstants;
import com.evmerel.account.base.passport.UrlParamUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionForLoginActivity extends BaseWebActivity {

    @Override
    public final void onBackAction() {
        onBackPressed();
    }

    @Override
    public final void initView() {
        super.initView();
        initHeaderView();
    }

    @Override
    public final String getUrl() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("country", RegionConfig.countryCode);
        params.put("deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("from", "com.evmerel.account");
        String oauthStateUrl = UrlConstants.oauthStateUrl;
        return UrlParamUtils.appendParams("https://account.example/#/help", params);
    }

    @Override
    public final void onReceivedTitle(String pageTitle) {
        // Matches an address-like title: an optional http, https, ftp or file scheme, two or more
        // dot-separated labels of at least two characters each, then an optional port, path, query
        // and fragment. For example, "account.example/#/help" matches and clears the title, while
        // "Help" has no dot and is shown.
        Pattern pattern = Pattern.compile("^(((https?|ftp|file):\\/\\/)?([a-zA-Z0-9](?:-?[a-zA-Z0-9])+\\.)+([a-zA-Z0-9](?:-?[a-zA-Z0-9])+))(:\\d+)?(\\/.*)?(\\?.*)?(#.*)?$");
        Matcher matcher = pattern.matcher(pageTitle);
        if (matcher.matches() || "about:blank".equals(pageTitle)) {
            setTitleText("");
        } else {
            setTitleText(pageTitle);
        }
    }
}
