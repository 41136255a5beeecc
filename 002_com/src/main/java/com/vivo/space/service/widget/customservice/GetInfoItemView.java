/*
 * Displays a customer-service message, such as a welcome or an address prompt, inside a rounded
 * card that follows night mode. bind hands the item's text and CtsItemListener to a
 * CtsMessageTextView, which calls onLinkClick when a link in the text is tapped. onLinkClick
 * forwards that tap to the listener as action 4 with the URL. bind also reports an exposure event
 * for welcome and choose-address items, at most once per item, guarded by the item's exposured
 * flag.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import app.exposure.ServiceReporter;
import app.stats.VivoDataReportUtils;
import com.vivo.ic.dm.ReportParams;

import java.util.HashMap;

/**
 * 获取用户资料的视图
 *
 */
public class GetInfoItemView extends SpaceServiceItemView implements CtsMessageTextView.OnLinkClickListener {
    private CtsMessageTextView messageTextView;
    private CustomServiceItem customServiceItem;
    private SpaceLinearLayout rootLayout;

    public GetInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GetInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onFinishInflate() {
        messageTextView = (CtsMessageTextView) findViewById(com.vivo.space.service.R.id.tv_cts_get_basic_info);

        rootLayout = findViewById(com.vivo.space.service.R.id.tv_Layout);
        // Taps on content inside the message text arrive in onLinkClick.
        messageTextView.setItemView(this);

        super.onFinishInflate();
    }

    @Override
    public void bind(BaseItem item, int size, boolean isForegroundMode) {
        LogUtils.debug("GetInfoItemView", "onBindView");
        super.bind(item, size, isForegroundMode);
        // The card background is chosen on each bind, so a night-mode change shows up when the
        // view is rebound.
        if (rootLayout != null) {
            boolean nightMode = LibExtendHelper.isContextNightMode(getContext());
            if (nightMode) {
                rootLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
            } else {
                rootLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
            }
        }

        if (item instanceof CustomServiceItem) {
            customServiceItem = (CustomServiceItem) item;
            reportExposure(customServiceItem);
            messageTextView.setCtsText(customServiceItem.getMsgInfo(), customServiceItem.getGetItemClickListener());
        }
        // Both events share the item's single exposured flag. An item that is both a welcome and a
        // choose-address item reports only the welcome event, and rebinding the same item reports
        // nothing again.
        if (customServiceItem.isWelcome() && !customServiceItem.isExposured()) {
            customServiceItem.setIsExposured(true);
            ServiceReporter.getInstance().getClass();
            HashMap<String, String> map = new HashMap<>();
            CtsConfig config = CtsConfig.INSTANCE;
            // The app code is added to the map through ReportParams; it comes from CtsConfig when
            // initialised and is a fixed default otherwise.
            ReportParams.putReportParams("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise", "tag_content", map);

            VivoDataReportUtils.reportEvent(2, "169|024|02|077", map);
        }
        if (customServiceItem.isChooseAddress() && !customServiceItem.isExposured()) {
            customServiceItem.setIsExposured(true);
            ServiceReporter.getInstance().getClass();
            HashMap<String, String> map = new HashMap<>();
            CtsConfig config = CtsConfig.INSTANCE;
            ReportParams.putReportParams("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise", "tag_content", map);

            VivoDataReportUtils.reportEvent(2, "169|033|02|077", map);
        }
    }

    @Override
    public void onLinkClick(String url) {
        // Link taps that arrive before any item is bound are ignored.
        if (customServiceItem == null) {
            return;
        }
        if (customServiceItem.getGetItemClickListener() != null) {
            LogUtils.debug("GetInfoItemView", "onClickContent");
            // Sends action 4 with the tapped URL, a closed flag of false and no send item.
            customServiceItem.getGetItemClickListener().onItemAction(4, url, false, null);
        }

    }

}
