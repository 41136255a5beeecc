/*
 * Bridges shop page script calls to native cart and login handling. shopCartRefresh keeps the last
 * reported cart count in shared preferences, plays the system delete sound when the count drops,
 * and posts a ShopCartEvent on EventBus. login debounces requests through a main-looper Handler,
 * which URL-decodes the message and starts login with the method name afterLogin and the decoded
 * text. shopLogin starts login at once with goToShopHome. Both login paths first clear any stored
 * login info.
 */
package com.vivo.space.web;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.vivo.space.core.event.ShopCartEvent;
import com.vivo.space.core.utils.login.LoginHelper;
import com.vivo.space.core.utils.login.UserInfoManager;
import com.vivo.space.lib.prefs.BaseSharedPreferences;
import com.vivo.space.lib.prefs.SpaceSharedPreferences;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShopJs implements ShopJsInterface {
    private Context context;

    private Handler handler;

    public ShopJs(Context context) {
        this.context = context;
        // Runs on the main thread. msg.obj is URL-decoded as UTF-8, so "a%20b" becomes "a b". A
        // malformed escape such as "%zz" throws IllegalArgumentException, which is caught, and the
        // raw string is passed on. A null or empty message skips decoding and is passed as it is.
        this.handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                String msgRet = (String) msg.obj;
                if (!TextUtils.isEmpty(msgRet)) {
                    try {
                        msgRet = URLDecoder.decode(msgRet, "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                if (UserInfoManager.getInstance().hasLoginInfo()) {
                    UserInfoManager.getInstance().clearLoginInfo();
                }
                LoginHelper.getInstance().loginAndInvoke(ShopJs.this.context, "shop_page", ShopJs.this.context, "afterLogin", msgRet);
            }
        };
    }

    @Override
    @JavascriptInterface
    public void shopCartRefresh(int cartCount) {
        BaseSharedPreferences config = SpaceSharedPreferences.getInstance();
        // The stored count defaults to 0 on first use. For example, a stored count of 3 followed
        // by cartCount 2 takes this branch, while 3 followed by 5 does not.
        if (cartCount < config.getInt("com.vivo.space.ikey.SHOP_CART_REFRESH", 0)) {
            // 购物车数量减少时播放系统删除音效
            if (1 == Settings.System.getInt(context.getContentResolver(), "vivo_delete_sounds_enabled", 0)) {
                String soundPath = Settings.System.getString(context.getContentResolver(), "vivo_delete_sound_path");
                if (!TextUtils.isEmpty(soundPath)) {
                    Uri uri = Uri.parse(soundPath);
                    Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
                    ringtone.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(1).build());
                    ringtone.play();
                }
            }
        }
        // Saved on every call, so the next call compares against this value.
        config.putInt("com.vivo.space.ikey.SHOP_CART_REFRESH", cartCount);

        // The refresh event is posted whether or not the count changed.
        ShopCartEvent event = new ShopCartEvent();
        event.setRefresh(true);
        EventBus.getDefault().h(event);
    }

    /**
     * Debounced the same way as MemberJs.login. Calls within 500 ms replace each other, so only
     * the last message's text reaches the handler.
     */
    @Override
    @JavascriptInterface
    public void login(String msg) {
        // 避免多次点击出现多个登录界面
        handler.removeMessages(100);
        Message message = handler.obtainMessage();
        message.obj = msg;
        message.what = 100;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Not debounced; each call starts login immediately.
     */
    @Override
    @JavascriptInterface
    public void shopLogin() {
        if (UserInfoManager.getInstance().hasLoginInfo()) {
            UserInfoManager.getInstance().clearLoginInfo();
        }
        LoginHelper.getInstance().loginAndInvoke(context, "shop_page", context, "goToShopHome");
    }
}
