/*
 * Receives the account SDK's user-info callback, shows the user's avatar in the service page
 * header and caches the shown avatar URL in service preferences. It reads the "smallAvatar" entry
 * of the bundle and builds a DownloadOption with placeholder images for day or night theme. It
 * then loads either that URL or the URL held by UserInfoManager into the avatar view, reached
 * through the holder's static accessor.
 */
package com.vivo.space.service.ui.viewholder;

import account2.UserInfoManager;
import com.vivo.space.service.R;
import android.os.Bundle;
import android.text.TextUtils;

import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import com.evmerel.account.base.AccountSDKRspCode;
import com.evmerel.account.base.OnUserInfoReceiveListener;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.service.utils.ServicePreferences;

final class HeaderUserInfoListener implements OnUserInfoReceiveListener {
    final ServiceHeaderViewHolder holder;

    HeaderUserInfoListener(ServiceHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void userInfoReceive(AccountSDKRspCode resultCode, Bundle bundle) {
        // A null bundle leaves both the avatar view and the cached preference untouched, and the
        // result code is never consulted.
        if (bundle != null) {
            String smallAvatar = bundle.getString("smallAvatar");
            DownloadOption option = new DownloadOption();
            ServiceHeaderViewHolder holder = this.holder;
            // The same drawable serves as both the loading and the failure image, chosen by
            // whether the holder's context is in night mode.
            if (LibExtendHelper.isContextNightMode(holder.context)) {
                option.setFailImage(R.drawable.space_service_not_login_avatar_dark);
                option.setLoadingImage(R.drawable.space_service_not_login_avatar_dark);
            } else {
                option.setFailImage(R.drawable.space_service_not_login_avatar);
                option.setLoadingImage(R.drawable.space_service_not_login_avatar);
            }
            option.setRadio(1000);
            // A non-empty smallAvatar is displayed and stored. Otherwise the UserInfoManager
            // avatar URL is displayed and the cached value is reset to an empty string.
            if (!TextUtils.isEmpty(smallAvatar)) {
                int i = NetImageLoader.NO_FLAG;
                NetImageLoader.displayWithCallback(
                        holder.context, smallAvatar, ServiceHeaderViewHolder.getAvatarView(holder), option);
                ServicePreferences.getInstance().putString("com.vivo.space.service.spkey.USER_AVATAR", smallAvatar);
            } else {
                int i2 = NetImageLoader.NO_FLAG;
                NetImageLoader.displayWithCallback(holder.context,
                        UserInfoManager.getInstance().getAvatarUrl(),
                        ServiceHeaderViewHolder.getAvatarView(holder), option);
                ServicePreferences.getInstance().putString("com.vivo.space.service.spkey.USER_AVATAR", "");
            }
        }
    }
}
