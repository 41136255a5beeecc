/*
 * Renders the exchange-plan page. It has a standards line with an inline icon that opens a
 * progress dialog, an exchange button whose look and clickability follow a status code, and a
 * user-rights area that opens a details dialog. bindData copies status, lockTip, appointmentDate
 * and type into fields and then redraws the button through updateButton. The constructor also
 * calls updateButton before any bind, while status is still 0, so a fresh holder shows the
 * available style.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import app.ui.FastClickUtils;
import com.vivo.space.ewarranty.R;
import com.vivo.space.lib.report.ReportHelper;
import com.vivo.space.res.CommonDialog;

import java.util.HashMap;

public class RenewExchangePlanViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {

    /**
     * Pairs this holder with the exchange-plan layout and with ExchangePlanData as its data class.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory factory = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
            RenewExchangePlanViewHolder.class, R.layout.space_branotro_hedging_exchange_plan_fragment,
            ExchangePlanData.class);
    /**
     * Progress dialog built once in the constructor and shown again on each tap of the standards
     * line.
     */
    private CommonDialog dialog;
    private TextView phoneStandardView;
    private TextView exchangeButton;
    private View userRightLayout;
    /**
     * These mirror the last ExchangePlanData and are read by updateButton. Before the first bind
     * they are null.
     */
    private String lockTip, appointmentDate;
    private int status;
    /**
     * Sent with the user-rights click report.
     */
    public int type;

    public RenewExchangePlanViewHolder(View itemView) {
        super(itemView);
        phoneStandardView = itemView.findViewById(R.id.exchange_phone_standard);
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.space_branotro_ew_service_process_text6));
        Drawable drawable = context.getResources().getDrawable(R.drawable.space_branotro_service_process_question_shadow);
        // The drawable needs bounds, dp14 by dp12, or the ImageSpan has no size to draw.
        drawable.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp14), context.getResources().getDimensionPixelOffset(R.dimen.dp12));
        ImageSpan imagespan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // Replaces the single character at index 17 with the icon. The string resource must be at
        // least 18 characters long, or setSpan throws.
        spannableString.setSpan(imagespan, 17, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        phoneStandardView.setText(spannableString);
        dialog = new CommonDialog(getContext(), com.vivo.space.lib.R.style.space_lib_common_dialog);
        View child = LayoutInflater.from(getContext()).inflate(R.layout.space_branotro_renew_service_progress_dialog, null, false);
        dialog.setCustomView(child);
        dialog.setButtonPanelVisibility(8);
        // lp.y moves the dialog by dp320 from the place its gravity gives it.
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        lp.y = getContext().getResources().getDimensionPixelOffset(R.dimen.dp320);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        phoneStandardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
        userRightLayout = itemView.findViewById(R.id.user_right_detail_layout);
        exchangeButton = itemView.findViewById(R.id.go_exchange_now);
        // Runs with the default status 0, so the button starts clickable in the active style.
        updateButton();
        userRightLayout.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
    }

    @Override
    public void bindData(Object data, int position) {
        if (!(data instanceof ExchangePlanData)) {
            return;
        }
        ExchangePlanData exchangePlanData = (ExchangePlanData) data;
        lockTip = exchangePlanData.lockTip;
        // The fields are set before updateButton runs so that it reads the new status, lock tip
        // and date.
        status = exchangePlanData.status;
        appointmentDate = exchangePlanData.appointmentDate;
        updateButton();
        type = exchangePlanData.type;
    }

    // 0: available, 6: appointment booked, 7: locked, anything else: not usable
    public void updateButton() {
        if (status == 0) {
            exchangeButton.setClickable(true);
            exchangeButton.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_sure_buy_bg));
            exchangeButton.setTextColor(context.getResources().getColor(R.color.white));
            exchangeButton.setText(context.getResources().getString(R.string.space_branotro_renew_exchange_button));
        } else if (status == 6) {
            exchangeButton.setClickable(false);
            exchangeButton.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_sure_buy_bg_grey));
            exchangeButton.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
            String str = String.format(context.getResources().getString(R.string.space_branotro_renew_exchange_button_appointment), appointmentDate);
            exchangeButton.setText(str);
        } else if (status == 7) {
            exchangeButton.setClickable(true);
            exchangeButton.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_sure_buy_bg));
            exchangeButton.setTextColor(context.getResources().getColor(R.color.white));
            exchangeButton.setText(context.getResources().getString(R.string.space_branotro_renew_exchange_locked_detail));
            // A null or empty lockTip both count as empty here, giving grey "locked" text.
            if (TextUtils.isEmpty(lockTip)) {
                exchangeButton.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_sure_buy_bg_grey));
                exchangeButton.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
                exchangeButton.setText(context.getResources().getString(R.string.space_branotro_renew_exchange_locked));
                exchangeButton.setClickable(false);
            }
        } else {
            exchangeButton.setClickable(false);
            exchangeButton.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_sure_buy_bg_grey));
            exchangeButton.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
            exchangeButton.setText(context.getResources().getString(R.string.space_branotro_renew_exchange_button_not_use));
        }
    }

    @Override
    public void onClick(View v) {
        // Any click that comes too soon after the previous one is dropped before the view id is
        // checked.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.user_right_detail_layout) {
            // A new user-rights dialog is inflated and built on every click. buildLayout and
            // prepareShow run before show.
            View view = LayoutInflater.from(context).inflate(R.layout.space_branotro_renew_service_user_right_dialog, null);
            CommonDialog mUserRightDialog = new CommonDialog(context, com.vivo.space.lib.R.style.space_lib_common_dialog);
            mUserRightDialog.setTitle(R.string.space_branotro_renew_user_right_detail);
            mUserRightDialog.setCustomView(view);
            mUserRightDialog.setButtonPanelVisibility(8);
            mUserRightDialog.buildLayout();
            WindowManager.LayoutParams lp = mUserRightDialog.getWindow()
                    .getAttributes();
            // Moves this dialog by dp210, a different offset from the progress dialog's dp320.
            lp.y = getContext().getResources().getDimensionPixelOffset(R.dimen.dp210);
            mUserRightDialog.getWindow().setAttributes(lp);
            mUserRightDialog.setCanceledOnTouchOutside(true);
            mUserRightDialog.prepareShow();
            mUserRightDialog.show();
            HashMap<String, String> dMap = new HashMap<>();
            dMap.put("type", String.valueOf(type));
            dMap.put("service_id", String.valueOf(20001));
            // The button value 9 marks the user-rights entry in the shared event.
            dMap.put("button", "9");
            ReportHelper.report("024|005|01|077", 2, dMap);
        }
    }

    /**
     * Filled by the tab holder from TabData on each of its binds.
     */
    public static class ExchangePlanData {
        public int status;
        public String lockTip;
        public String appointmentDate;
        public int type;
    }
}
