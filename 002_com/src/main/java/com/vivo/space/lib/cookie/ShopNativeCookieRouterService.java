/*
 * ARouter provider contract for shop cookies: callers read the current cookies as a raw list and
 * store a list of OkHttp Cookies.
 */
package com.vivo.space.lib.cookie;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * <pre>
 *     desc : provide shop cookie info
 * </pre>
 */
public interface ShopNativeCookieRouterService extends IProvider {
    ArrayList getCookieList();

    void setCookies(@NonNull List<Cookie> list);
}
