/*
 * Handles the result of an address picker for the experience-store fragment. It marks the choice
 * as manual, resets paging, and writes the picked province, city and county into the fragment's
 * location. It then schedules a ReloadTask on the header 50 ms later to reload the list.
 * getSelectedAddress gives the picker the header's current address parts.
 */
package com.vivo.space.shop.experiencestore;

import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.lib.utils.LogUtils;

import address2.AddressSelectListener;

final class AddressSelectCallback implements AddressSelectListener {
    final ExperienceStoreFragment fragment;

    AddressSelectCallback(ExperienceStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddressSelected(String[] addressArray) {
        ExperienceStoreFragment fragment = this.fragment;
        try {
            // 标记地址已选择
            ExperienceStoreFragment.setManualChoose(fragment, true);
            ExperienceStoreFragment.resetPage(fragment);

            // 初始化位置对象
            if (ExperienceStoreFragment.getLocation(fragment) == null) {
                ExperienceStoreFragment.setLocation(fragment, new VLocation());
            }

            // 更新页面状态
            ExperienceStorePageInfo pageInfo = ExperienceStoreFragment.getPageInfo(fragment);
            pageInfo.setPageNum(ExperienceStoreFragment.getCurrentPage(fragment));

            // 设置地址信息
            ExperienceStoreFragment.getLocation(fragment).setProvince(addressArray[0]);
            ExperienceStoreFragment.getLocation(fragment).setCity(addressArray[1]);
            ExperienceStoreFragment.getLocation(fragment).setCounty(addressArray[2]);

            // 日志记录
            LogUtils.debug("ExperienceStoreFragment", "getAddressSelectResult location = " + ExperienceStoreFragment.getLocation(fragment));

            // 延迟刷新视图
            ExperienceStoreFragment.getHeader(fragment).postDelayed(new ReloadTask(this),50);

        } catch (Exception e) {
            LogUtils.error("ExperienceStoreFragment", "getAddressSelectResultWitRawData is error");
        }
    }

    @Override
    public final String[] getSelectedAddress() {
        ExperienceStoreFragment fragment = this.fragment;
        ExperienceStoreHeader headerView = ExperienceStoreFragment.getHeader(fragment);
        return headerView.getAddressParts();
    }
}
