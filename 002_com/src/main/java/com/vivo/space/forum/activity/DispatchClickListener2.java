/*
 * Shared click listener that holds two targets and an index choosing the action, where the meaning
 * and type of each target depends on the index. It opens a member web view from a personal page,
 * opens a commodity's web page, refreshes a cashier order dialog with a response, or loads a
 * care-plus service image that matches the night mode setting.
 */
package com.vivo.space.forum.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.image3.NetImageLoader;

import bridge.BridgeCenter;

import cashier.CashierOrderDetailDialog;
import cashier.CashierOrderResponse;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.branotro.ui.delegate.process.VivoCarePlusProcessDelegate;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.service.jsonparser.customservice.ShopSingleCommodity;
import com.vivo.space.utils.CommonStartHelper;

public final class DispatchClickListener2 implements View.OnClickListener {
    public final int index;
    public final Object target;
    public final Object target2;

    public DispatchClickListener2(int i, Object obj, Object obj2) {
        this.index = i;
        this.target = obj;
        this.target2 = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target2;
        Object obj2 = this.target;
        // Note the swap: obj holds target2 and obj2 holds target, so for index 0 target is the
        // profile bean and target2 the activity.
        switch (this.index) {
            case 0:
                ForumMemberInfoServerBean.DataBean.UserProfileBean userProfileBean = (ForumMemberInfoServerBean.DataBean.UserProfileBean) obj2;
                PersonalPageWithTabActivity.openMemberWebView((PersonalPageWithTabActivity) obj, userProfileBean);
                break;
            case 1:
                ShopSingleCommodity shopSingleCommodity = (ShopSingleCommodity) obj2;
                // A null or empty commodity URL makes the click do nothing, since
                // TextUtils.isEmpty is true for both.
                if (!TextUtils.isEmpty(shopSingleCommodity.getCommodityUrl())) {
                    WebIntentData webIntentData = new WebIntentData();
                    webIntentData.setFromLogo(false);
                    webIntentData.setFromXiaoV(true);
                    BridgeCenter.getBridge();
                    // The web page opens with fromLogo false, fromXiaoV true and the value 22,
                    // using target2 as the Context.
                    CommonStartHelper.openWebActivity((Context) obj, shopSingleCommodity.getCommodityUrl(), webIntentData, 22);
                    break;
                }
                break;
            case 2:
                ((CashierOrderDetailDialog) obj2).refreshOrderDetail((CashierOrderResponse) obj);
                break;
            default:
                // Index 3 and any other unlisted index end here: target must be a Context and
                // target2 a VivoCarePlusProcessDelegate.ViewHolder.
                Context context = (Context) obj2;
                // night mode uses the dark variant of the image
                String str = LibExtendHelper.isContextNightMode(context)
                        ? "https://files.example/client/file/get/ew_new_care_plus_six_image_dark"
                        : "https://files.example/client/file/get/ew_new_care_plus_six_image";
                // The chosen image goes into the holder's second service picture view.
                NetImageLoader.display(context, ((VivoCarePlusProcessDelegate.ViewHolder) obj).getServicePicTwo(), str);
                break;
        }
    }
}
