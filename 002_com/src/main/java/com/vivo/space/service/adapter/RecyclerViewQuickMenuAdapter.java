/*
 * Turns each string item into a styled quick-menu button. When the list's first string is a known
 * agent-button key ("0" to "4"), the first button instead shows a service label from string
 * resources with a skin matching that key. Binding tags each button with its position and reports
 * an exposure once per distinct item. A tap is throttled per position, sent through
 * CtsDataDealer.sendInfoWithFunc, hides the activity's keyword list and is reported. menuEnabled
 * and firstItemName link binding to clicking: bind stores the raw first key that click later
 * appends to the reported keyword.
 */
package com.vivo.space.service.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsDataDealer;
import com.vivo.space.service.customservice.CustomServiceActivity;

import app.exposure.ServiceReporter;
import app.stats.VivoDataReportUtils;
import ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class RecyclerViewQuickMenuAdapter extends RecyclerViewQuickAdapter implements View.OnClickListener {
    /**
     * True only when the list's first item at construction is one of "0" to "4". It gates the
     * first button's label, skin, func code and reports.
     */
    private boolean menuEnabled = false;
    /**
     * Raw key of the first item. It is stored in onBindItem and read by onClick to build the
     * reported keyword.
     */
    private String firstItemName = "";
    /**
     * Last accepted click time in milliseconds for each button position, used for the 5000 ms
     * resend throttle.
     */
    private HashMap<Integer, Long> lastClickTimes = new HashMap<>();
    private CtsDataDealer listener = null;
    private CustomServiceActivity activity;
    private Context context;
    /**
     * Items already reported as exposed. It only grows, so each distinct string is reported once
     * for the adapter's lifetime.
     */
    private ArrayList<String> shownKeywords = new ArrayList<>();

    public RecyclerViewQuickMenuAdapter(ArrayList list, Context context, CtsDataDealer ctsDataDealer, CustomServiceActivity customServiceActivity) {
        super(list);
        this.context = context;
        this.listener = ctsDataDealer;
        this.activity = customServiceActivity;

        // A null or empty list leaves menuEnabled false, so every button binds as a plain item.
        if (list == null || list.isEmpty()) return;

        String firstItem = (String) list.get(0);
        // A null or empty first item fails this test, logs an error and keeps menuEnabled false.
        if (!Objects.equals(firstItem, "") && firstItem != null) {
            menuEnabled = firstItem.equals("1") || firstItem.equals("2") || firstItem.equals("3") ||
                    firstItem.equals("4") || firstItem.equals("0");
        } else {
            LogUtils.e("RecyclerViewQuickMenuAdapter", "menuName is empty！");
        }
    }

    /**
     * Maps an agent-button key to its label. "1" and "3" share the exclusive-service string, "2"
     * and "4" share the priority-service string, and "0" gives the human-service string. Any other
     * key logs and returns null.
     */
    private String getMenuText(String menuKey) {
        switch (menuKey) {
            case "1":
                return this.context.getString(com.vivo.space.service.R.string.space_service_cts_menu_contact_exclusive_service);
            case "2":
                return this.context.getString(com.vivo.space.service.R.string.space_service_cts_menu_priority_service);
            case "3":
                return this.context.getString(com.vivo.space.service.R.string.space_service_cts_menu_contact_exclusive_service);
            case "4":
                return this.context.getString(com.vivo.space.service.R.string.space_service_cts_menu_priority_service);
            case "0":
                return this.context.getString(com.vivo.space.service.R.string.space_service_cts_menu_human_service);
            default:
                LogUtils.e("RecyclerViewQuickMenuAdapter", "AgentButtonSkin Not meeting expectations, Error!");
                return null;
        }
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return com.vivo.space.service.R.layout.space_service_quick_menu_item;
    }

    @Override
    public final void onBindItem(VH vh, Object obj, int position) {
        String item = (String) obj;
        Context ctx = this.context;

        ComCompleteTextView comCompleteTextView = (ComCompleteTextView) vh.findView(com.vivo.space.service.R.id.tv_quick_menu);

        if (comCompleteTextView == null) {
            LogUtils.i("RecyclerViewQuickMenuAdapter", "textView is null");
        } else {
            // Every bind first resets the icon, background, corner radii and padding (dp12 left
            // and right, dp3 top and bottom), because a recycled view may still carry the first
            // button's skin.
            comCompleteTextView.setCompoundDrawables(null, null, null, null);
            boolean isContextNightMode = LibExtendHelper.isContextNightMode(ctx);

            comCompleteTextView.setTextColor(ctx.getResources().getColorStateList(isContextNightMode ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_333333));
            comCompleteTextView.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector);
            comCompleteTextView.clearCornerRadii(0, 0);

            Resources resources = ctx.getResources();
            int dp12 = com.vivo.space.lib.R.dimen.dp12;
            int dimensionPixelSize = resources.getDimensionPixelSize(dp12);
            Resources resources2 = ctx.getResources();
            int dp3 = com.vivo.space.lib.R.dimen.dp3;

            comCompleteTextView.setPadding(dimensionPixelSize, resources2.getDimensionPixelSize(dp3), ctx.getResources().getDimensionPixelSize(dp12), ctx.getResources().getDimensionPixelSize(dp3));
        }
        comCompleteTextView.setText(item);
        LibExtendHelper.setViewNightMode(0, comCompleteTextView);
        boolean nightMode = LibExtendHelper.isContextNightMode(ctx);

        // Sets the default border and text color for the current night mode; the first button
        // overrides them below.
        comCompleteTextView.setBorderColor(nightMode ? com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_dark : com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector);
        comCompleteTextView.setTextColor(ctx.getResources().getColorStateList(nightMode ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_333333));

        // The special skin applies only at position 0 and only when menuEnabled. The label
        // replaces the raw key; for example, key "2" shows the priority-service string.
        if (position == 0 && this.menuEnabled) {
            this.firstItemName = item;
            comCompleteTextView.setText(getMenuText(item));
            // Night mode for the skins is read from the resources' configuration.
            boolean updateNightMode = LibExtendHelper.updateNightMode(ctx.getResources().getConfiguration());

            // Keys "1" and "2" add a left icon with a dp1_5 gap and narrow the left padding to dp8
            // to make room for it. Keys "3" and "4" reuse the same border and colors without an
            // icon, with dp10 on both sides.
            switch (item) {
                case "1":
                    comCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ctx, com.vivo.space.service.R.drawable.space_service_ctservice_vip_diamond_picture), null, null, null);
                    comCompleteTextView.setCompoundDrawablePadding(ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1_5));
                    comCompleteTextView.setPadding(ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8), comCompleteTextView.getPaddingTop(), ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10), comCompleteTextView.getPaddingBottom());
                    comCompleteTextView.setBorderColor(updateNightMode ? com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_dark_border_vip : com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_border_vip);
                    comCompleteTextView.setTextColor(ctx.getResources().getColorStateList(updateNightMode ? com.vivo.space.lib.R.color.color_9185f3 : com.vivo.space.lib.R.color.color_332966));
                    break;
                case "2":
                    comCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ctx, com.vivo.space.service.R.drawable.space_service_ctservice_priority_gold_picture), null, null, null);
                    comCompleteTextView.setCompoundDrawablePadding(ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1_5));
                    comCompleteTextView.setPadding(ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8), comCompleteTextView.getPaddingTop(), ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10), comCompleteTextView.getPaddingBottom());
                    comCompleteTextView.setBorderColor(updateNightMode ? com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_dark_border_priority : com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_border_priority);
                    comCompleteTextView.setTextColor(ctx.getResources().getColorStateList(updateNightMode ? com.vivo.space.lib.R.color.color_b97e37 : com.vivo.space.lib.R.color.color_9a592b));
                    break;
                case "3":
                    comCompleteTextView.setPadding(ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10), comCompleteTextView.getPaddingTop(), ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10), comCompleteTextView.getPaddingBottom());
                    comCompleteTextView.setBorderColor(updateNightMode ? com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_dark_border_vip : com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_border_vip);
                    comCompleteTextView.setTextColor(ctx.getResources().getColorStateList(updateNightMode ? com.vivo.space.lib.R.color.color_9185f3 : com.vivo.space.lib.R.color.color_332966));
                    break;
                case "4":
                    comCompleteTextView.setPadding(ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10), comCompleteTextView.getPaddingTop(), ctx.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10), comCompleteTextView.getPaddingBottom());
                    comCompleteTextView.setTextColor(ctx.getResources().getColorStateList(updateNightMode ? com.vivo.space.lib.R.color.color_b97e37 : com.vivo.space.lib.R.color.color_9a592b));
                    comCompleteTextView.setBorderColor(updateNightMode ? com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_dark_border_priority : com.vivo.space.service.R.drawable.space_service_cts_quick_item_selector_border_priority);
                    break;
                // Key "0" keeps the default style set above; only its label changes.
                case "0":
                    break;
                default:
                    LogUtils.warn("RecyclerViewQuickMenuAdapter", "AgentButtonSkin Not meeting expectations, Error!");
                    break;
            }

            ServiceReporter serviceReporter = ServiceReporter.getInstance();
            // menuEnabled is true inside this branch, so the reported value is "1".
            String reportValue = menuEnabled ? "1" : "0";
            serviceReporter.getClass();
            ServiceReporter.reportTriggerExpose("6", reportValue);
        }

        // onClick reads this position tag to pick the throttle slot and to detect the first
        // button.
        comCompleteTextView.setTag(position);
        comCompleteTextView.setOnClickListener(RecyclerViewQuickMenuAdapter.this);

        // Only the last item gets a dp16 right margin. The others are reset to 0, since a recycled
        // holder may have been the last item before.
        if (vh.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            int rightMargin = 0;
            if (position == getDataList().size() - 1) {
                rightMargin = (int) ctx.getResources().getDimension(com.vivo.space.lib.R.dimen.dp16);
            }
            ((RecyclerView.LayoutParams) vh.itemView.getLayoutParams()).rightMargin = rightMargin;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        // For the first button, the reported keyword is the label, "-" and the key, for example
        // the priority-service label followed by "-2". Other buttons report their raw text.
        if (position == 0 && this.menuEnabled) {
            hashMap.put("keyword", getMenuText(item) + "-" + item);
        } else {
            hashMap.put("keyword", item);
        }

        hashMap.put("position", String.valueOf(position));
        CtsConfig ctsConfig = CtsConfig.INSTANCE;
        // Falls back to the literal "paradise" when CtsConfig has not been initialised.
        hashMap.put("appCode", ctsConfig.isConfigInit() ? ctsConfig.config.getAppCode() : "paradise");

        // Deduplication uses the raw item, so the same string at two positions is exposed only
        // once.
        if (!this.shownKeywords.contains(item)) {
            this.shownKeywords.add(item);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "169|011|02|077", hashMap);
        }
    }

    @Override
    public final void onClick(View view) {
        String keyword;

        // A click does nothing unless the view is a TextView and both the CtsDataDealer and the
        // activity are present.
        if (view instanceof TextView) {
            CtsDataDealer customServiceListener = this.listener;

            if (customServiceListener != null) {
                CustomServiceActivity customServiceActivity = this.activity;

                if (customServiceActivity != null) {
                    int position;

                    // A missing or non-Integer tag maps to -1, so all such views share one
                    // throttle slot.
                    if (view.getTag() == null || !(view.getTag() instanceof Integer)) {
                        position = -1;
                    } else {
                        position = ((Integer) view.getTag()).intValue();
                    }

                    // Suppose the last accepted click was at 10000 ms. A tap at 13000 ms gives
                    // 3000 < 5000 and only shows a toast. A tap at 15000 ms gives 5000, which
                    // passes. A rejected tap does not update the stored time.
                    if (this.lastClickTimes.containsKey(position)) {
                        Long lastTime = this.lastClickTimes.get(position);
                        long lastClickTime = lastTime == null ? 0L : lastTime.longValue();
                        long now = System.currentTimeMillis();
                        Context ctx = this.context;

                        if (now - lastClickTime < 5000) {
                            ToastUtils.makeToastFromResource(ctx, com.vivo.space.lib.R.string.space_lib_ctservice_quick_send_too_often, 0).show();
                            return;
                        }
                    }

                    // Stored before sending, so the throttle window starts at this accepted click.
                    this.lastClickTimes.put(position, Long.valueOf(System.currentTimeMillis()));
                    // The sent text is what the button shows, so the first button sends its label,
                    // not its raw key.
                    String text = ((TextView) view).getText().toString();

                    // Func code 1 marks the enabled first button; every other button sends 0.
                    if (position == 0 && this.menuEnabled) {
                        customServiceListener.sendInfoWithFunc(1, text);
                    } else {
                        customServiceListener.sendInfoWithFunc(0, text);
                    }

                    customServiceActivity.hideKeyWordListView();

                    if (position == 0 && this.menuEnabled) {
                        // Same label, "-", key form as in onBindItem, using the firstItemName
                        // captured at bind time.
                        keyword = text + "-" + this.firstItemName;
                    } else {
                        keyword = text;
                    }

                    HashMap<String, String> params = n3_2.a("keyword", keyword);
                    params.put("position", String.valueOf(position));
                    CtsConfig ctsConfig = CtsConfig.INSTANCE;
                    params.put("appCode", ctsConfig.isConfigInit() ? ctsConfig.config.getAppCode() : "paradise");
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|011|01|077", params);

                    // A keyword equal to the return string triggers one more report, with position
                    // "bottom". For the enabled first button, the appended "-key" is part of the
                    // compared text.
                    if (this.context.getResources().getString(com.vivo.space.service.R.string.space_service_ctservice_qc_return).equals(keyword)) {
                        HashMap<String, String> backParams = n3_2.a("position", "bottom");
                        CtsConfig ctsConfig2 = CtsConfig.INSTANCE;
                        backParams.put("appCode", ctsConfig2.isConfigInit() ? ctsConfig2.config.getAppCode() : "paradise");
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|003|01|077", backParams);
                    }

                    // The trigger click is reported only for the enabled first button, and always
                    // with value "1".
                    if (position == 0 && this.menuEnabled) {
                        ServiceReporter serviceReporter = ServiceReporter.getInstance();
                        String reportValue = this.menuEnabled ? "1" : "0";
                        serviceReporter.getClass();
                        ServiceReporter.reportTriggerClick("6", reportValue);
                    }
                }
            }
        }
    }
}
