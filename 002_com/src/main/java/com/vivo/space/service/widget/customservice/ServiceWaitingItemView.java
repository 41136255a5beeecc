/*
 * Shows a queue row in the service chat: for view type 1016 a fixed start tip, and for type 1022 a
 * sentence with the waiting count, a trailing queue link and an arrow symbol after the text. bind
 * fills waitingText, which onFinishInflate must already have looked up and given a link movement
 * method. buildWaitingText reads the bound dataItem. Its link handler marks the item as queued
 * (evaluation value 2), rebuilds the text without the link, swaps the arrow and passes the shown
 * count to the item's click listener. The exposure and the click each send one trace event with
 * the same four map keys.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.customservice.CenteredTextSpan;
import app.stats.VivoDataReportUtils;
import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import java.util.HashMap;

public class ServiceWaitingItemView extends SpaceServiceItemView {
    /** The queue link of the waiting text, drawn in its colour without underline or bold. */
    abstract static class WaitingClickSpan extends ColorClickableSpan {
        WaitingClickSpan(int color) {
            super(color);
        }
    }

    private static final String TAG = "ServiceWaitingItemView";
    private TextView waitingText;
    /**
     * The last bound type-1022 item, read by buildWaitingText and by the link's click handler;
     * binding a 1016 item leaves it unchanged.
     */
    private CtsDataItem dataItem;
    /**
     * Read once in the constructor and shown as is for view type 1016.
     */
    private String beginTip;
    /**
     * Title colour from the skin util, used both for the count span and for the link span.
     */
    private int tipColor;
    /**
     * Pixel size of the sp13 dimension, applied to the count span only.
     */
    private int tipTextSize;
    private Context context;

    public ServiceWaitingItemView(Context context, AttributeSet attr) {
        this(context, attr, -1);
    }

    public ServiceWaitingItemView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
        this.context = context;
        beginTip = context.getString(com.vivo.space.service.R.string.space_service_ctservice_people_begin_tip);
        tipColor = CtsSkinStyleUtil.getTitleColor(context);
        tipTextSize = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp13);
        setBackgroundColor(0);

    }

    @Override
    public void bind(BaseItem item, int position, boolean isFromCache) {
        super.bind(item, position, isFromCache);
        if (item instanceof CtsDataItem) {
            // Type 1016 shows only the start tip; type 1022 builds the count sentence and the
            // arrow; any other type leaves the text as it was.
            if (item.getItemViewType() == 1016) {
                waitingText.setText(beginTip);
                waitingText.setVisibility(VISIBLE);
            } else if (item.getItemViewType() == 1022) {
                dataItem = (CtsDataItem) item;
                waitingText.setText(buildWaitingText());
                int color = 0;
                int drawableId = 0;
                // An evaluation value of 2 means the user has already asked to queue, which gives
                // the queued arrow in the fixed dark colour; any other value gives the queue arrow
                // in the title colour.
                if (2 == dataItem.getEvaluationValue()) {
                    drawableId = com.vivo.space.service.R.drawable.space_service_begin_queued_arrow;
                    color = getResources().getColor(com.vivo.space.lib.R.color.color_e6000000);
                } else {
                    drawableId = com.vivo.space.service.R.drawable.space_service_begin_queue_arrow;
                    color = CtsSkinStyleUtil.getTitleColor(getContext());
                }
                // The arrow is a font symbol whose code comes from a lib string resource and whose
                // weight is an integer resource read through a helper.
                SymbolConfig symbolConfig = new SymbolConfig();
                symbolConfig.setSymbolUnicode(BaseApplication.getInstance().getResources().getString(com.vivo.space.lib.R.string.space_lib_sym_code_103528));
                int weightInteger = androidx.collection.c_2.a(symbolConfig, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10)).getInteger(com.vivo.space.lib.R.integer.space_lib_sym_weight_500);
                symbolConfig.setWeight(weightInteger);
                // The same colour and shade are set for light and dark, so the arrow looks the
                // same in night mode.
                symbolConfig.setLightColor(color);
                symbolConfig.setDarkColor(color);
                symbolConfig.setLightShade(drawableId);
                symbolConfig.setDarkShade(drawableId);
                Drawable endDrawable = SymbolUtils.getFontSymbolDrawable(waitingText.getContext(), symbolConfig);
                // Intrinsic bounds let the symbol size itself; it sits at the end of the text, 1dp
                // away.
                waitingText.setCompoundDrawablesWithIntrinsicBounds(null, null, endDrawable, null);
                waitingText.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp1));


                // report the exposure only once per item
                if (!dataItem.isExposured()) {
                    // category and sec_level both carry the service tag; appCode falls back to
                    // "paradise" while CtsConfig is not initialised.
                    HashMap map = new HashMap();
                    map.put("category", CtsMessageManager.getInstance().getServiceTag());
                    map.put("first_level", CtsMessageManager.getInstance().getPageSource());
                    map.put("sec_level", CtsMessageManager.getInstance().getServiceTag());
                    CtsConfig config = CtsConfig.INSTANCE;
                    map.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|013|02|077", map);
                    // Set after reporting, so later binds of the same item send nothing.
                    dataItem.setIsExposured(true);
                }

            }
        }
    }

    private SpannableString buildWaitingText() {
        if (dataItem == null) {
            return new SpannableString("");
        }
        // msgInfo carries the count as text; above 50 it shows as "50+", and a value that fails to
        // parse is logged and kept unchanged.
        String waitNum = dataItem.getMsgInfo();
        try {
            if (Integer.parseInt(waitNum) > 50) {
                waitNum = "50+";
            }
        } catch (Exception ex) {
            LogUtils.errorWithThrowable(TAG, "ex", ex);
        }
        int prevalStart = com.vivo.space.service.R.string.space_service_ctservice_people_guide_waiting_count;
        String prevalStr = context.getString(prevalStart);
        String grayStr = context.getString(com.vivo.space.service.R.string.space_service_ctservice_people_guide_beg_queue);
        StringBuilder sb = new StringBuilder();
        // Gives "prefix count tip link", with single spaces between the parts.
        sb.append(prevalStr).append(" ").append(waitNum).append(" ").append(context.getString(com.vivo.space.service.R.string.space_service_ctservice_people_guide_waiting_tip)).append(" ").append(grayStr);
        int numStart = prevalStr.length();
        // The span covers the space before the number, the number and the space after it; with a
        // 4-char prefix and "50+", it runs from 4 to 9.
        int numEnd = numStart + waitNum.length() + 2;
        SpannableString spannableStr = new SpannableString(sb);
        spannableStr.setSpan(new CenteredTextSpan(tipTextSize, tipColor), numStart, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // the trailing text is clickable until the user has asked to queue
        if (dataItem.getEvaluationValue() == 0) {
            // Keeps the count as shown, so the listener may get "50+" rather than the raw number.
            final String clickedNum = waitNum;
            ColorClickableSpan endSpan = new WaitingClickSpan(tipColor) {
                @Override
                public void onClick(View widget) {
                    if (dataItem == null) {
                        return;
                    }
                    HashMap map = new HashMap<>();
                    map.put("category", CtsMessageManager.getInstance().getServiceTag());
                    map.put("first_level", CtsMessageManager.getInstance().getPageSource());
                    map.put("sec_level", CtsMessageManager.getInstance().getServiceTag());
                    CtsConfig config = CtsConfig.INSTANCE;
                    map.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|013|01|077", map);
                    // Set before the rebuild so the new text is built without the link span.
                    dataItem.setEvaluationValue(2);
                    waitingText.setText(buildWaitingText());

                    int drawableId = com.vivo.space.service.R.drawable.space_service_begin_queued_arrow;
                    // A plain drawable has no bounds, and setCompoundDrawables needs them, so they
                    // are set from its minimum size.
                    Drawable endDrawable = context.getResources().getDrawable(drawableId);
                    endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());
                    waitingText.setCompoundDrawables(null, null, endDrawable, null);
                    waitingText.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp1));
                    if (dataItem.getGetItemClickListener() != null) {
                        // Action code 15 goes to the item's listener with the displayed count.
                        dataItem.getGetItemClickListener().onItemAction(15, clickedNum, false, null);

                    }
                }
            };
            // The link is exactly the trailing queue string; if that string has 6 chars and the
            // sentence has 30, the span runs from 24 to 30.
            int endStart = sb.length() - grayStr.length();
            int endEnd = sb.length();
            spannableStr.setSpan(endSpan, endStart, endEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStr;
    }

    @Override
    protected void onFinishInflate() {
        waitingText = findViewById(com.vivo.space.service.R.id.tv_service_waiting);
        // Without a link movement method, the ClickableSpan would never receive taps.
        waitingText.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout layout = findViewById(com.vivo.space.service.R.id.layout_service_waiting);
        super.onFinishInflate();
    }

}
