/*
 * Routes one Android click listener to one of seven actions chosen by kind, with first and second
 * holding the two objects that action needs, cast to the types each case expects. Kinds 0, 4 and 5
 * pass both objects to a static helper on the owning screen or delegate. Kind 1 opens a
 * new-product banner and reports the click. Kind 2 sends the device serial or IMEI into a
 * customer-service card, asking for phone-state permission first on phones. Kind 3 forwards a menu
 * item to the adapter's menu listener, and any other kind opens the personal page of a live
 * comment's author. Objects of the wrong type for a kind make the cast in onClick throw
 * ClassCastException on click.
 */
package com.vivo.space.forum.activity;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import callback.CtsCardCallBack;
import app.report4.AppReporter;
import app.exposure.ServiceReporter;
import app.util3.DeviceInfoManager;
import app.device.DeviceIdProvider;
import app.device.SystemInfoUtils;
import forum.delegate.CommentItemDelegate;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.forum.normalentity.PostAuthorEntity;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.jsonparser.data.TopNewProductCoverData;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.data.LiveOfficialCommentListBean;
import com.vivo.space.live.entity.LiveCommentServerBean;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.customservice.aillm.AiLlmMenuClickListener;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.CtsMenuBean;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardAuthQueryIdentifyItem;
import com.vivo.space.service.widget.itemview.CtsMenuAdapter;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.widget.newproduct.immersive.TopNewProductAfterCoverLayout;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 have their own cases, and every other value, negatives
     * included, takes the live-comment branch.
     */
    public final int kind;
    /**
     * First object for the action; its expected type depends on kind, for example a Context for
     * kind 2 and the default branch.
     */
    public final Object first;
    /**
     * Second object for the action, usually the data item or bean behind the clicked view.
     */
    public final Object second;

    /**
     * Menu-item constructor: the kind argument is not stored and kind is always 3, so clicks go to
     * the CtsMenuAdapter's menu listener with this CtsMenuBean.
     */
    public ClickDispatcher(CtsMenuAdapter first, int kind, CtsMenuBean second) {
        this.kind = 3;
        this.first = first;
        this.second = second;
    }

    /**
     * General constructor; the caller must pair kind with first and second of the types that the
     * matching case casts to.
     */
    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Reads the fields into locals once and runs exactly one case, and every case returns, so no
     * branch falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                PersonalPageWithTabActivity.onSessionClick((PersonalPageWithTabActivity) first, (ForumMemberInfoServerBean.DataBean.UserProfileBean) second);
                return;
            // first must be a TopNewProductCoverData even though it is cast to BaseItem first;
            // second supplies the Context used to start the banner.
            case 1:
                BaseItem baseItem = (BaseItem) first;
                TopNewProductCoverData topNewProductCoverData = (TopNewProductCoverData) baseItem;
                LogUtils.debug("TopNewProductAfterCoverLayout", "OnClickListener item.jumpUrl = " + topNewProductCoverData.getJumpUrl() + "   item.jumpType = " + topNewProductCoverData.getJumpType());
                Context context = ((TopNewProductAfterCoverLayout) second).getContext();
                String jumpUrl = topNewProductCoverData.getJumpUrl();
                CommonStartHelper.startBannerByType(context, topNewProductCoverData.getJumpType(), jumpUrl);
                AppReporter.getInstance().getClass();
                // The appointment flag becomes "1" when isAppointStatus() is true and "0"
                // otherwise, and the item name is passed twice.
                AppReporter.reportRecommendReservationClick(((TopNewProductCoverData) baseItem).getRecommendBaseData(), "1", ((TopNewProductCoverData) baseItem).getName(), "4", ((TopNewProductCoverData) baseItem).isAppointStatus() ? "1" : "0", ((TopNewProductCoverData) baseItem).getName());
                return;
            // Tablets report the tab click and skip the permission check; phones report it and
            // need READ_PHONE_STATE before the IMEI is read.
            case 2:
                boolean isTabletDevice = SystemInfoUtils.isTabletDevice();
                CtsDataItem ctsDataItem = (CtsDataItem) second;
                if (isTabletDevice) {
                    ServiceReporter.getInstance().getClass();
                    ServiceReporter.reportTabClick("平板", "点击发送sn");
                } else {
                    ServiceReporter.getInstance().getClass();
                    ServiceReporter.reportTabClick("手机", "点击发送imei");
                    // A result other than 0, which is PERMISSION_GRANTED, means the permission is
                    // missing. The permission is then requested through the card callback, cast to
                    // CustomServiceActivity, and the click ends without sending anything; with a
                    // null callback nothing is requested.
                    if (ContextCompat.checkSelfPermission((Context) first, "android.permission.READ_PHONE_STATE") != 0) {
                        CtsCardCallBack ctsCardCallBack = ((CtsCardAuthQueryIdentifyItem) ctsDataItem).getCtsCardCallBack();
                        if (ctsCardCallBack != null) {
                            ((CustomServiceActivity) ctsCardCallBack).requestCtsPermission(new String[]{"android.permission.READ_PHONE_STATE"});
                        }
                        return;
                    }
                }
                String vendorSerialNo;
                // The device kind is checked again to choose the value: the vendor serial number
                // on tablets, or the IMEI read through the application context on phones.
                if (SystemInfoUtils.isTabletDevice()) {
                    vendorSerialNo = SystemInfoUtils.getVendorSerialNo();
                } else {
                    DeviceInfoManager.getInstance();
                    vendorSerialNo = DeviceIdProvider.getImei(BaseApplication.getInstance());
                }
                // Only a non-null, non-empty value is sent, as action code 44 to the item click
                // listener; otherwise only a debug log is written.
                if (vendorSerialNo != null && vendorSerialNo.length() != 0) {
                    ctsDataItem.getGetItemClickListener().onItemAction(44, vendorSerialNo, false, null);
                    return;
                }
                LogUtils.debug("CtsCardAuthQueryIdentifyDelegate", "get imei or sn value is null");
                return;
            case 3:
                // With no menu listener set, the click is dropped.
                CtsMenuAdapter.MenuListener listener = CtsMenuAdapter.getMenuListener((CtsMenuAdapter) first);
                if (listener != null) {
                    CtsMenuBean ctsMenuBean = (CtsMenuBean) second;
                    ((AiLlmMenuClickListener) listener).onMenuClick(ctsMenuBean);
                    return;
                }
                return;
            case 4:
                CommentItemDelegate.performAvatarClick((CommentItemDelegate) first, (ForumCommentItemBean.TopReplyDtosBean) second);
                return;
            case 5:
                AbstractAuthorLayout.reportAvatarClick((AbstractAuthorLayout) first, (PostAuthorEntity) second);
                return;
            // first is a Context that may be null, and the screen is forced to portrait only when
            // it is present.
            default:
                Context context2 = (Context) first;
                if (context2 != null) {
                    ForumExtend.setPortraitOrientation(context2);
                }
                LiveOfficialCommentListBean liveOfficialCommentListBean = (LiveOfficialCommentListBean) second;
                LiveCommentServerBean comment = liveOfficialCommentListBean.getComment();
                // The personal page opens only when the comment and its openId are both non-null;
                // the openId is passed as otherOpenId.
                if (comment == null || comment.getOpenId() == null) {
                    return;
                }
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", liveOfficialCommentListBean.getComment().getOpenId()).navigation(context2);
                return;
        }
    }
}
