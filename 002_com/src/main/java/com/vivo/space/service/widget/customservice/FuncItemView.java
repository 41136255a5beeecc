/*
 * Renders a customer-service chat card that holds a list of function entries, one text row per
 * ServiceSession. bind rebuilds every row from the bound CustomServiceItem. A session whose URL
 * equals the quick-contact string gets a one-shot contact link. Every other session shows its name
 * followed by its URL, with the URL part styled and tappable. Taps go back through the item's
 * CtsItemListener as onItemAction calls. The clicked flag is shared by all rows of the view: the
 * first contact-link tap sets it, and only binding a different item object resets it.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.jsonparser.customservice.ServiceSession;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import app.customservice.CenteredTextSpan;
import app.customservice.CtsItemListener;
import app.stats.VivoDataReportUtils;
import account2.UserInfoManager;
import ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FuncItemView extends SpaceServiceItemView {
    private Context context;
    private int textSize;
    private LinearLayout funcItemLayout;
    private TextView tipView;
    /**
     * True once the contact link has been tapped for the current item; while it is true,
     * createClickableText returns the text without spans, so the link cannot fire again.
     */
    private boolean clicked;
    /**
     * Resource string that bind compares against each session URL to pick the contact-link row;
     * createClickableText also uses the same resource as the link text.
     */
    private String quickFuncPeoole;
    private CustomServiceItem customServiceItem;
    private Resources resources;
    private int screenWidth;
    private SpaceLinearLayout rootLayout;

    public FuncItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FuncItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = context.getResources();

        setBackgroundColor(Color.TRANSPARENT);
        quickFuncPeoole = resources.getString(com.vivo.space.service.R.string.space_service_ctservice_quick_func_people);
        // Stores the value returned by CtsSkinStyleUtil.getTitleColor; it is used only as the
        // second CenteredTextSpan argument.
        screenWidth = CtsSkinStyleUtil.getTitleColor(context);
        // Pixel size of the sp14 dimension, used as both the text size and the span size for every
        // row.
        textSize = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14);
    }

    @Override
    protected void onFinishInflate() {
        tipView = (TextView) findViewById(com.vivo.space.service.R.id.tv_func_tip);
        funcItemLayout = (LinearLayout) findViewById(com.vivo.space.service.R.id.layout_func_item_view);
        rootLayout = findViewById(com.vivo.space.service.R.id.root_layout);

        super.onFinishInflate();
    }

    @Override
    public void bind(BaseItem baseItem, int size, boolean isForegroundMode) {
        super.bind(baseItem, size, isForegroundMode);
        if (!(baseItem instanceof CustomServiceItem)) {
            return;
        }
        boolean nightMode = LibExtendHelper.isContextNightMode(context);
        if (nightMode) {
            rootLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
        } else {
            rootLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
        }
        // Resets the one-shot flag only for a new item object, so rebinding the same item keeps a
        // used contact link disabled.
        if (baseItem != customServiceItem) {
            clicked = false;
        }
        customServiceItem = (CustomServiceItem) baseItem;
        ArrayList<ServiceSession> funcItemList = customServiceItem.getFuncItemList();
        // With no sessions, rows left from an earlier bind are removed and nothing more is built.
        if (funcItemList == null || funcItemList.size() == 0) {
            funcItemLayout.removeAllViews();
            return;
        }
        // Rows are rebuilt from scratch on every bind because this view may be reused for another
        // item.
        funcItemLayout.removeAllViews();
        int textColor = resources.getColor(com.vivo.space.lib.R.color.common_black);
        // Only view type 1008 shows the item's message text as a tip above the rows.
        if (baseItem.getItemViewType() == 1008) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(customServiceItem.getMsgInfo());
        } else {
            tipView.setVisibility(View.GONE);
        }

        for (ServiceSession session : funcItemList) {
            String url = session.getUrl();
            int imageSize = textSize;
            // Contact-link row: its text comes from createClickableText, not from the session's
            // name or URL.
            if (url != null && url.equals(quickFuncPeoole)) {
                TextView phoneTextView = new TextView(context);
                // LinkMovementMethod is required for taps on a ClickableSpan to reach its onClick.
                phoneTextView.setMovementMethod(LinkMovementMethod.getInstance());
                phoneTextView.setTextColor(textColor);
                phoneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageSize);
                phoneTextView.setText(createClickableText(session, phoneTextView));
                funcItemLayout.addView(phoneTextView);
                continue;
            }
            // 点击入口
            String getComplaintActionText = session.getName();
            String clickActionText = session.getUrl();
            StringBuilder getComplaintActionBuilder = new StringBuilder();
            getComplaintActionBuilder.append(session.getName()).append(session.getUrl());
            SpannableString spannStr = new SpannableString(getComplaintActionBuilder);
            // The URL occupies the range after the name; for example, with name "Order " (6 chars)
            // and URL "Refund" (6 chars), both spans cover [6, 12).
            int clickActionIndex = getComplaintActionText.length();
            int clickActionLen = clickActionIndex + clickActionText.length();
            // 设置文字大小和颜色
            spannStr.setSpan(
                    new CenteredTextSpan(imageSize, screenWidth), clickActionIndex,
                    clickActionIndex + clickActionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // FuncClickableSpan carries this session so that a tap can forward its count, text and
            // closed flag.
            spannStr.setSpan(new FuncClickableSpan(session), clickActionIndex,
                    clickActionLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView textView = new TextView(context);
            textView.setTextColor(textColor);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageSize);
            textView.setText(spannStr);
            funcItemLayout.addView(textView);
        }
    }

    /**
     * Joins the ready-to-connect prefix with the quick-contact text. While clicked is false, it
     * makes the second part styled and tappable. A tap sets clicked, swaps the row's text for the
     * plain version and forwards the session through the item's listener.
     */
    private SpannableString createClickableText(final ServiceSession sessionItem,
                                                final TextView textView) {
        // 入口文字
        String getComplaintActionText =
                context.getString(com.vivo.space.service.R.string.space_service_ctservice_shop_commodity_ready_conn);
        // 立即联系赋予点击事件
        String onlineServiceActionText =
                context.getString(com.vivo.space.service.R.string.space_service_ctservice_quick_func_people);
        StringBuilder getComplaintActionBuilder = new StringBuilder();
        getComplaintActionBuilder.append(getComplaintActionText).append(onlineServiceActionText);
        SpannableString spannStr = new SpannableString(getComplaintActionBuilder);
        int onlineServiceActionIndex = getComplaintActionText.length();
        int onlineServiceActionIndexEnd = onlineServiceActionIndex + onlineServiceActionText.length();
        // 已经点击不能再次使用点击效果
        if (clicked) {
            return spannStr;
        }
        spannStr.setSpan(new CenteredTextSpan(textSize, screenWidth),
                onlineServiceActionIndex, onlineServiceActionIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan onlineServiceActionSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Set before createDefaultText runs, so that call takes the early return and never
                // touches its null arguments.
                clicked = true;
                SpannableString defaultText = createDefaultText();
                // Replacing the text drops this span, so the link cannot be tapped a second time
                // in this row.
                textView.setText(defaultText);
                // 开启人工客服
                CtsItemListener listener = customServiceItem.getGetItemClickListener();
                if (listener != null) {
                    ServiceSession session = sessionItem;
                    listener.onItemAction(
                            session.getCount(), session.getText(), session.isClosed(), customServiceItem.getCtsSendItem()
                    );
                }
            }
        };
        spannStr.setSpan(onlineServiceActionSpan,
                onlineServiceActionIndex, onlineServiceActionIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannStr;
    }

    /**
     * Passes nulls to createClickableText; this only works once clicked is true, because the early
     * return then happens before either argument is used.
     */
    private SpannableString createDefaultText() {
        return createClickableText(null, null);
    }

    /**
     * Tap handler for ordinary session rows; it reads the item bound to the view at the moment of
     * the tap.
     */
    class FuncClickableSpan extends ClickableSpan {
        private ServiceSession session;

        FuncClickableSpan(ServiceSession session) {
            this.session = session;
        }

        @Override
        public void onClick(View widget) {

            // Taps are ignored when there is no bound item or no listener.
            if (customServiceItem == null) {
                return;
            }
            CtsItemListener listener = customServiceItem.getGetItemClickListener();
            if (listener == null) {
                return;
            }

            // 历史会话中非当前用户的退款链接不允许打开
            if (customServiceItem.isHistroy()
                    && !customServiceItem.getUserId().equals(UserInfoManager.getInstance().getOpenId())
                    && !TextUtils.isEmpty(session.getText())
                    && session.getText().contains("https://shop.example/wap/my/refund/apply?orderNo=")) {
                ToastUtils.makeToastFromResource(context,
                        com.vivo.space.service.R.string.space_service_ctservice_open_order_error, Toast.LENGTH_SHORT).show();
            } else {
                // Forwards the tap. For a session whose URL equals the qc-return string, an extra
                // event is reported afterwards.
                listener.onItemAction(session.getCount(),
                        session.getText(), session.isClosed(), customServiceItem.getCtsSendItem());

                if (resources.getString(com.vivo.space.service.R.string.space_service_ctservice_qc_return).equals(session.getUrl())) {
                    HashMap map = n3_2.a("position", "dialog");
                    CtsConfig config = CtsConfig.INSTANCE;
                    // Takes the app code from CtsConfig when it has been initialised, and
                    // otherwise uses a fixed default.
                    map.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
                    VivoDataReportUtils.reportEvent(1, "169|003|01|077", map);
                }
            }
        }
    }
}
