/*
 * Supplies the cookies for each chat request and hands response cookies to the view model, which
 * keeps the cookie state between requests. Each request gets a new list, built in this order: the
 * view model's stored cookies, account cookies for VIP users, and an appCode cookie.
 * NetConnectClient then adds its common cookies and filters the list.
 */
package com.vivo.space.service.customservice.aillm;

import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CtsConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import app.obveto.NetConnectClient;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import route.RouterHelper;

public final class AiLlmCookieJar implements CookieJar {

    final AiLlmViewModel viewModel;

    AiLlmCookieJar(AiLlmViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final List<Cookie> loadForRequest(HttpUrl httpUrl) {
        // A new list is built on every call, so adding to it never changes the list the view model
        // holds.
        ArrayList<Cookie> result = new ArrayList<>();
        List<Cookie> cookies = AiLlmViewModel.getCookies(viewModel);
        if (cookies != null) {
            result.addAll(cookies);
        }

        LogUtils.debug("AiLlmViewModel", "loadForRequest");
        // The user-info service is looked up through the router on every request rather than
        // cached in a field.
        UserInfoRouterService routerService = (UserInfoRouterService) RouterHelper.getInstance().build("/component/user_info_manager").navigation();
        // account cookies are not attached for this host
        if (routerService.isVip() && !httpUrl.host().contains("chat.service.example")) {
            result.addAll(routerService.getAccountList());
        }
        // The appCode cookie is scoped to the request host. Before CtsConfig is initialised, the
        // literal fallback value is sent instead.
        result.add(new Cookie.Builder()
                .domain(httpUrl.host())
                .name("appCode")
                .value(CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.getConfig().getAppCode() : "paradise")
                .build());

        NetConnectClient.addCommonCookies(result, httpUrl);
        // Filtering runs last, so it also sees the account, appCode and common cookies added
        // above.
        NetConnectClient.removeInvalidCookies(result);
        return result;
    }

    @Override
    public final void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        // Whatever list the response carries is passed straight to the view model, and the next
        // loadForRequest reads it back.
        AiLlmViewModel.setCookies(viewModel, list);
        LogUtils.debug("AiLlmViewModel", "saveFromResponse");
    }
}
