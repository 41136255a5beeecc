/*
 * Handles calls from shop page script: login requests and cart count changes. login(redirectUrl)
 * posts a delayed message; when it runs on the main thread, it logs the decoded redirect, may log
 * the user out, then starts a tagged login. shopLogin does the same kind of login at once, logging
 * out a signed-in user first. shopCartRefresh compares the new cart count with the last stored one
 * to decide on a delete sound and a behavior record, then stores the count and posts a cart-change
 * event.
 */
package com.vivo.space.web.js;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.media.b_2;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.android.exoplayer2.a1_2;
import com.vivo.space.lib.behavior.repository.ProductBehaviorJavaCompat;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import l00.c_2;

import account2.LoginHelper;
import account2.UserInfoManager;

import event.ShopCartChangeEvent;

public class ShopJs implements ShopJsInterface {
    private Context context;
    private Handler handler;

    public ShopJs(Context context) {
        this.context = context;
        // This handler does not check msg.what, so any message delivered to it runs the login path
        // with msg.obj as the redirect URL.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String redirectUrl = (String) msg.obj;
                if (!TextUtils.isEmpty(redirectUrl)) {
                    try {
                        // The URL is decoded only for this log line. A malformed percent sequence
                        // throws IllegalArgumentException, which is caught so the login still
                        // proceeds.
                        LogUtils.debug("ShopJs", "handleMessage() redirectUrl=" + URLDecoder.decode(redirectUrl, "UTF-8"));
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        LogUtils.error("ShopJs", "ex", e);
                    }
                }
                if (b_2.b()) {
                    UserInfoManager.getInstance().logOut2(28);
                }
                // Starts the login tagged "shop_page" with an empty last argument, whereas
                // shopLogin passes "goToShopHome".
                LoginHelper.getInstance().runTagged(context, "shop_page", context, "");
            }
        };
    }

    @Override
    @JavascriptInterface
    public void shopLogin() {
        LogUtils.debug("ShopJs", "shopLogin()");
        // A signed-in user is logged out first, so this login always starts from a signed-out
        // state.
        if (LoginHelper.isLoggedIn()){
            UserInfoManager.getInstance().logOut2(29);
        }
        LoginHelper.getInstance().runTagged(context, "shop_page", context, "goToShopHome");
    }

    @Override
    @JavascriptInterface
    public void login(String redirectUrl) {
        logging.DebugLog.log("login() redirectUrl=", redirectUrl, "ShopJs");
        // Pending messages are removed first, so of several calls within 500 ms only the last
        // redirectUrl reaches the handler.
        handler.removeMessages(100);
        Message message = handler.obtainMessage();
        message.obj = redirectUrl;
        message.what = 100;
        handler.sendMessageDelayed(message, 500);
    }

    @Override
    @JavascriptInterface
    public void shopCartRefresh(int count) {
        BaseMmkv sp = SettingPreferences.getInstance();
        // The count stored by the previous call, or 0 when none has been stored yet.
        int lastCountSp = sp.getInt("com.vivo.space.ikey.SHOP_CART_REFRESH", 0);
        a1_2.a(count, lastCountSp, "shopCartRefresh() count = ", ", lastCount = ", "ShopJs");
        // 购物车数量变化时，如果系统中开启了“删除音”，如果删除了购物车内容，商城入口icon的数字减少的时候，会播放删除音。增加时不播放
        if (count < lastCountSp &&
                Settings.System.getInt(context.getContentResolver(), "vivo_delete_sounds_enabled", 0) == 1) {
            // The sound URI comes from a system setting; when that setting is empty, nothing is
            // played.
            String delete_sound_path = Settings.System.getString(context.getContentResolver(), "vivo_delete_sound_path");
            if (!TextUtils.isEmpty(delete_sound_path)) {
                Uri deletePath = Uri.parse(delete_sound_path);
                Ringtone deleteRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), deletePath);
                deleteRingtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_SYSTEM).build());
                deleteRingtone.play();
            }
        }
        // Records true only when the count rose. For example, last 3 and new 5 gives true, while
        // last 3 and new 3 gives false.
        ProductBehaviorJavaCompat.getInstance().recordAddToShopCart(context, (count > lastCountSp));

        // Stored after the comparisons, so the next call compares against this count.
        sp.putInt("com.vivo.space.ikey.SHOP_CART_REFRESH", count);
        ShopCartChangeEvent shopCartChangeEvent = new ShopCartChangeEvent();
        // The event is marked for refresh before it is posted.
        shopCartChangeEvent.markRefresh();
        c_2.c().h(shopCartChangeEvent);
    }
}
