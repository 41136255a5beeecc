/*
 * Cuts the service center entries down to those that should show on this device and account.
 * filterFunctions walks the input once and drops entries based on tablet rules, jump type, whether
 * the target app is installed and enabled, maintain support and virtual card state. During the
 * same walk it tracks whether a wallet recharge entry replaces the union recharge entry. After the
 * loop it removes that union entry when needed. When the shop activation setting is off, it keeps
 * only the entries named in a resource list, and input order is kept throughout.
 */
package com.vivo.space.service.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;

import app.util.AppUtils;
import app.cashier.ErrorLogUtil;
import app.home.uibean.CommonItemUIItem;
import app.vcard.SpaceVcardUtils;
import maintain.MaintainUtil;
import shop.activation.ShopActivationHelper;
import app.device.SystemInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ServiceFunctionFilter {
    /**
     * Service names hidden on tablets, read from resources once when the class initialises.
     */
    private static final List<String> shieldIconNames;

    static {
        AppUtils.getInstance();
        shieldIconNames = Arrays.asList(BaseApplication.getInstance().getResources().getStringArray(R.array.space_service_center_shield_icon_names));
    }

    /**
     * Builds and returns a new list and leaves the input unchanged. An empty input returns an
     * empty list at once, before the activation filter below.
     */
    public static ArrayList<CommonItemUIItem> filterFunctions(final ArrayList<CommonItemUIItem> list) {
        final ArrayList<CommonItemUIItem> filterList = new ArrayList<>();
        if (list.isEmpty()) {
            return filterList;
        }
        final Context context = BaseApplication.getInstance();

        // Holds the last entry whose URL names the union recharge. It is recorded before the later
        // checks, so it may never reach filterList, and then the removal below has no effect.
        CommonItemUIItem searchItem = null;
        // Starts true and turns false when a wallet recharge URL is seen. It is set back to true
        // when such an entry is type 31 and fails the native availability check.
        boolean hasUnionSdk = true;
        for (int i = 0, size = list.size(); i < size; i++) {
            final CommonItemUIItem item = list.get(i);
            final int serviceType = item.getJumpType();
            final String jumpUrl = item.getJumpUrl();
            // 平板上屏蔽跳转链接包含"autodetect"的入口
            if (jumpUrl.contains("autodetect") && SystemInfoUtils.isTabletDevice()) {
                continue;
            }

            if (SystemInfoUtils.isTabletDevice()) {
                String serviceName = item.getServiceName();
                if (shieldIconNames.contains(serviceName)) {
                    continue;
                }
            }

            // Type 9 entries are dropped here.
            if (serviceType == 9) {
                continue;
            }

            // Type 25 is kept only for the owner user with the shop activation setting on; failing
            // either check drops it.
            if (25 == serviceType) {
                AppUtils.getInstance();
                if (!(AppInfoUtils.isCurrentUserOwner()
                        && ShopActivationHelper.getInstance().getSettingValue())) {
                    continue;
                }
            }

            if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.contains("&name=flowrecharge_unionsdk")) {
                searchItem = item;
            }
            // 钱包支持查询话费和流量
            if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.contains("&name=flowrecharge_walletsdk")) {
                hasUnionSdk = false;
            }

            // Type 31 is kept when the URL has no target package, when it names the remote plugin,
            // or when it names an installed app whose enabled setting is not DISABLED. An
            // exception leaves available false, so the entry is dropped.
            if (serviceType == 31) { // 跳原生
                boolean available = false;
                try {
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        Uri jumpUri = Uri.parse(jumpUrl);
                        final String upperTargetPackage = jumpUri.getQueryParameter("TargetPackage");
                        // The upper-case TargetPackage query key wins over targetPackage, and
                        // targetCode goes with it to the install check.
                        final String targetPackage = upperTargetPackage != null ? upperTargetPackage
                                : jumpUri.getQueryParameter("targetPackage");
                        final String targetCode = jumpUri.getQueryParameter("targetCode");

                        // 目标包为空或为远程插件时保留入口
                        if (TextUtils.isEmpty(targetPackage) || targetPackage.contains("com.vivo.remoteplugin")) {
                            available = true;
                        } else if (AppInfoUtils.isAppInstalled(context, targetPackage,
                                targetCode)) {
                            // 已安装且未被禁用时保留入口
                            try {
                                if (context.getPackageManager().getApplicationEnabledSetting(
                                        targetPackage)
                                        != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                                    available = true;
                                }
                            } catch (Exception e) {
                                LogUtils.error("ServiceFunctionFilter", "isAppEnable ex: " + e.getMessage());
                            }
                        }
                    }
                } catch (Exception ex) {
                    ErrorLogUtil.logError(ex, new StringBuilder(" "), "ServiceFunctionFilter");
                }
                // Dropping an unavailable wallet entry restores hasUnionSdk, so the union entry is
                // not removed because of it.
                if (!available) {
                    // 钱包支持查询话费和流量
                    if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.contains("&name=flowrecharge_walletsdk")) {
                        hasUnionSdk = true;
                    }
                    continue;
                }
            }
            // 维修模式入口需设备支持
            if (31 == serviceType
                    && MaintainUtil.startsWith(jumpUrl,
                    "space://vivo.com/repairmode")) {
                // Repair-mode native links that passed the check above are still dropped when the
                // device lacks maintain support.
                if (!MaintainUtil.isMaintainSupported()) {
                    continue;
                }
            }

            if (17 == serviceType) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // The entry is kept only if getApplicationInfo for the Tips package does not
                    // throw. Either way, continue skips the branches below.
                    packageManager.getApplicationInfo("com.vivo.Tips",
                            PackageManager.GET_UNINSTALLED_PACKAGES);
                    filterList.add(item);
                } catch (Exception ex) {
                    LogUtils.error("ServiceFunctionFilter", "Tips is uninstalled");
                }
                continue;
            }

            // Type 22 is added with no further check.
            if (22 == serviceType) {
                filterList.add(item);
                continue;
            }

            //"一键清理"入口, 增加Intent判断, 应用商店无法处理该Intent, 不显示该入口
            if (26 == serviceType) {
                try {
                    Intent clearSpaceIntent = new Intent("android.intent.action.VIEW");
                    clearSpaceIntent.putExtra("com.evmerel.appstore.KEY_INTNET_OPEN_BY_THIRD", true);
                    clearSpaceIntent.setData(Uri.parse("vivomarket://home?q=vivoappstore%3a%2f%2fappstore.vivo.com.cn%2fclearspace%3fsource%3d2%26finishHome%3d1%26finishTargetPage%3d1%26notifyAfterClearSpace%3d1"));
                    // Kept only if some activity resolves this app store deep link; no resolver or
                    // an exception drops the entry.
                    final ComponentName componentName = clearSpaceIntent.resolveActivity(context.getPackageManager());
                    if (componentName != null) {
                        filterList.add(item);
                    }
                } catch (Exception ex) {
                    ErrorLogUtil.logError(ex, new StringBuilder("hasClearSpaceFunction ex: "), "ServiceFunctionFilter");
                }
                continue;
            }

            // 增值保判断是否开启虚拟卡功能
            if (29 == serviceType) {
                // Type 29 needs the virtual card entrance to be on. A card user keeps subtype 7
                // and subtype 8, since the second test still adds 8, while anyone else keeps only
                // subtype 8.
                if (SpaceVcardUtils.getInstance().isVcardShowEntrance()) {
                    final int subtype = item.getServiceType();
                    if (SpaceVcardUtils.getInstance().isVcardUser() && 7 == subtype) {
                        // 虚拟卡用户只显示虚拟卡(ServiceType=7)入口
                        filterList.add(item);
                    } else if (8 == subtype) {
                        // 其余情况只显示ServiceType=8的入口
                        filterList.add(item);
                    }
                }
            } else {
                // Every type not handled above reaches here and is kept.
                filterList.add(item);
            }
        }

        // 钱包提供流量充值时移除银联入口
        if (!hasUnionSdk && null != searchItem) {
            // remove drops the first element equal to searchItem.
            filterList.remove(searchItem);
        }
        // With the shop activation setting off, only entries whose service name is in the
        // space_service_my_service_entrance array survive, in their order. For example, names A,
        // B, C with only B listed give just B.
        if (!ShopActivationHelper.getInstance().getSettingValue()) {// 未开通时只保留指定入口
            ArrayList<CommonItemUIItem> unActivatedList = new ArrayList<>();
            if (!filterList.isEmpty()) {
                List<String> unActivatedEntranceNames = Arrays.asList(BaseApplication.getInstance().getResources().getStringArray(R.array.space_service_my_service_entrance));
                for (CommonItemUIItem item : filterList) {
                    if (unActivatedEntranceNames.contains(item.getServiceName())) {
                        unActivatedList.add(item);
                    }
                }
            }
            return unActivatedList;
        }
        return filterList;
    }
}
