/*
 * Serves two click handlers chosen by kind, and casts the Object fields differently in each
 * branch. Kind 0 forwards to ServiceCenterRepairDelegate.onClickThirdItem, with owner as the
 * delegate and card as a ServiceRepairCard. Any other kind treats owner as rights-category info
 * and card as a HomeCardState. It acts on the item's link and then reports the click when the card
 * has rights state. A kind that does not match the objects passed fails with ClassCastException.
 */
package app.centerpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.component.branotro.RightsCategoriesDto;
import com.vivo.space.component.branotro.RightsCategoriesInfoDto;
import com.vivo.space.service.centerpage.delegate.ServiceCenterRepairDelegate;
import com.vivo.space.ewarranty.utils.UiUtil;
import com.vivo.space.utils.CommonStartHelper;

import app.branotro.card.HomeCardState;
import app.branotro.card.RightsCategoryState;
import app.selnemex.BranotroReporter;
import app.dialog.CallUtil;
import app.device.SystemInfoUtils;
import bridge.BridgeCenter;

public final class FreeBenefitClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Context context;
    public final Object card;

    public FreeBenefitClickListener(Object owner, Context context, Object card, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Context context = this.context;
                ServiceRepairCard card = (ServiceRepairCard) this.card;
                ServiceCenterRepairDelegate.onClickThirdItem((ServiceCenterRepairDelegate) this.owner, context, card);
                return;
            }
            default: {
                RightsCategoriesInfoDto item = (RightsCategoriesInfoDto) this.owner;
                String jumpUrl = item.getLinkUrl();
                Integer jumpType = item.getLinkType();

                UiUtil.logByLevel("dealTitle card click jumpUrl = " + jumpUrl + "  jumpType = " + jumpType, "EwHomeProtectFreeBenefitDelegate", "d");
                String str = null;
                // Beyond the log line nothing happens when the URL is empty or the link type is
                // null, because both are needed to choose and start a target.
                if (!TextUtils.isEmpty(jumpUrl) && jumpType != null) {
                    int intValue = jumpType;
                    Context context = this.context;
                    // Link type 60 takes its own path: tablets open a fixed page address through
                    // startBannerByType with type 1, and other devices pass the URL string to
                    // CallUtil.makeCall.
                    if (60 == intValue) {
                        if (SystemInfoUtils.isTabletDevice()) {
                            BridgeCenter.getBridge();
                            CommonStartHelper.startBannerByType(context, 1, "https://portal.service.example/serve/wk2307149c63a240");
                        } else {
                            CallUtil.makeCall(context, jumpUrl);
                        }
                    } else {
                        BridgeCenter.getBridge();
                        CommonStartHelper.startBannerByType(context, jumpType, jumpUrl);
                    }
                    HomeCardState homeCardState = (HomeCardState) this.card;
                    RightsCategoryState rightsCardState = homeCardState.getRightsCardState();
                    if (rightsCardState != null) {
                        final BranotroReporter branotroReporter = BranotroReporter.getInstance();
                        String serviceName = item.getServiceName();
                        Integer statusCode = item.getStatusCode();
                        // A missing status code is reported as -1.
                        int m = statusCode != null ? statusCode : -1;

                        RightsCategoriesDto rightsCategory = rightsCardState.getRightsCategory();
                        if (rightsCategory != null) {
                            // str stays null when there is no rights category, so the report then
                            // carries a null category name.
                            str = rightsCategory.getName();
                        }
                        branotroReporter.getClass();
                        // The card position is shifted by 4 before reporting; for example, a card
                        // at position 2 is reported as 6.
                        BranotroReporter.reportBranotroExpose(serviceName, m, str, rightsCardState.isShowDetail(), rightsCardState.getButtonText(), rightsCardState.isEnabled(), homeCardState.getPosition() + 4);
                    }
                    return;
                }
                return;
            }
        }
    }
}
