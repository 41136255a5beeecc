/*
 * Binds settings-list rows from ManagerItemBean entries into one shared row layout, showing or
 * hiding a left icon, texts, a red dot, a switch, a switch-account button, dividers and a progress
 * spinner according to each item's flags. The constructor builds a list of left-icon drawables
 * indexed by position, and its length depends on DeviceUtils.showAccountSettings(). Row clicks,
 * switch-account clicks and switch changes all go to the one listener set through
 * setOnItemClickListener. While no listener is set, these events are dropped. Switch changes are
 * additionally cast to SettingsActivity, so the registered listener must be that activity.
 */
package com.vivo.space.service.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.animation.b_2;
import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.activity.SettingsActivity;
import com.vivo.vivowidget.BbkMoveBoolButton;

import config.ServiceConstants;

import device.DeviceUtils;
import com.vivo.space.lib.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import settings.ManagerItemBean;

public class ManagerBaseAdapter extends RecyclerViewQuickAdapter
        implements View.OnClickListener, BbkMoveBoolButton.f_2, CompoundButton.OnCheckedChangeListener {
    /**
     * Left-icon drawables indexed by adapter position, so row N uses entry N; filled once in the
     * constructor and never changed afterwards.
     */
    private ArrayList<Integer> iconResIds;
    /**
     * Resources from the constructor's context, used during binding for switch colors, the spinner
     * drawable and the screen-width threshold.
     */
    private Resources resources;
    /**
     * The single receiver for row clicks and switch changes; it stays null until
     * setOnItemClickListener is called.
     */
    private OnItemClickListener itemClickListener;

    public ManagerBaseAdapter(List<ManagerItemBean> itemBeanList, Context context) {
        super(itemBeanList);
        iconResIds = new ArrayList<>();
        this.resources = context.getResources();
        // With account settings shown the list holds five icons, otherwise three. Without account
        // settings, a row at position 3 that asks for a left icon would make iconResIds.get throw
        // IndexOutOfBoundsException, so the item list order must match this icon order.
        if (DeviceUtils.showAccountSettings()) {
            iconResIds.add(com.vivo.space.service.R.drawable.space_service_settings_private_cumication);
            iconResIds.add(com.vivo.space.service.R.drawable.space_service_settings_address_manager);
            iconResIds.add(com.vivo.space.service.R.drawable.space_service_settings_account);
            iconResIds.add(com.vivo.space.service.R.drawable.space_service_settings_bind_offline_member);
            iconResIds.add(com.vivo.space.service.R.drawable.space_service_setting_bind_number);
        } else {
            iconResIds.add(com.vivo.space.service.R.drawable.space_service_settings_private_cumication);
            iconResIds.add(com.vivo.space.service.R.drawable.space_service_settings_address_manager);
            iconResIds.add(com.vivo.space.service.R.drawable.space_service_settings_bind_offline_member);
        }
    }

    @Override
    public void bindItem(VH holder, final Object data, int position) {
        final ManagerItemBean itemBean = (ManagerItemBean) data;

        RelativeLayout manageContent = (RelativeLayout) holder.findView(com.vivo.space.service.R.id.manager_item_content_view);
        ImageView leftIcon = (ImageView) holder.findView(com.vivo.space.service.R.id.manager_item_left_icon);
        ComCompleteTextView switchAccount = (ComCompleteTextView) holder.findView(com.vivo.space.service.R.id.switch_account);
        TextView manageRightText = (TextView) holder.findView(com.vivo.space.service.R.id.manager_item_right_text);
        ImageView manageRightIcon = (ImageView) holder.findView(com.vivo.space.service.R.id.manager_item_right_icon);
        BbkMoveBoolButton moveBoolButton = (BbkMoveBoolButton) holder.findView(com.vivo.space.service.R.id.move_bool_btn);
        ComCompleteTextView manageLeftText = (ComCompleteTextView) holder.findView(com.vivo.space.service.R.id.manager_item_left_text);
        RelativeLayout divide = (RelativeLayout) holder.findView(com.vivo.space.service.R.id.divide);
        TextView bottomDivide = (TextView) holder.findView(com.vivo.space.service.R.id.bottom_divide);
        TextView divideNext = (TextView) holder.findView(com.vivo.space.service.R.id.divide_nex);
        ThemeUtils.setViewNightMode(0, bottomDivide);
        ThemeUtils.setViewNightMode(0, divideNext);
        // Both divider backgrounds and the switch-account button style and text color are picked
        // on each bind from the night-mode state of the row's own context.
        bottomDivide.setBackground(ContextCompat.getDrawable(manageContent.getContext(), ThemeUtils.isNightMode(manageContent.getContext()) ? com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.service.R.color.space_service_color_f5f5f5));
        divideNext.setBackground(ContextCompat.getDrawable(manageContent.getContext(), ThemeUtils.isNightMode(manageContent.getContext()) ? com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.service.R.color.space_service_color_f5f5f5));
        ThemeUtils.setViewNightMode(0, switchAccount);
        switchAccount.setBackground(ContextCompat.getDrawable(manageContent.getContext(), ThemeUtils.isNightMode(manageContent.getContext()) ? com.vivo.space.service.R.drawable.space_service_login_out_button_bg_dark : com.vivo.space.service.R.drawable.space_service_login_out_button_bg));
        switchAccount.setTextColor(ContextCompat.getColor(manageContent.getContext(), ThemeUtils.isNightMode(manageContent.getContext()) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.black));
        ProgressBar progressBar = (ProgressBar) holder.findView(com.vivo.space.service.R.id.manager_item_progressbar);
        int configValue = ServiceConstants.CONFIG_VALUE;
        // On API level 22 and below, the spinner's indeterminate drawable is set explicitly from
        // the library resources.
        if (Build.VERSION.SDK_INT <= 22) {
            progressBar.setIndeterminateDrawable(resources.getDrawable(com.vivo.space.lib.R.drawable.space_lib_progress_indeterminate_circle_black));
        }
        if (itemBean.isShowLeftIcon()) {
            leftIcon.setVisibility(View.VISIBLE);
            // position indexes iconResIds directly, so it must stay below the list size built in
            // the constructor.
            leftIcon.setImageResource(iconResIds.get(position));
        } else {
            leftIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(itemBean.getLeftText())) {
            manageLeftText.setVisibility(View.VISIBLE);
            manageLeftText.setText(itemBean.getLeftText());
            if (itemBean.isShowRedDot()) {
                holder.findView(com.vivo.space.service.R.id.manager_item_red_dot).setVisibility(View.VISIBLE);
            } else {
                holder.findView(com.vivo.space.service.R.id.manager_item_red_dot).setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(itemBean.getRightText())) {
            manageRightText.setVisibility(View.VISIBLE);
            manageRightText.setText(itemBean.getRightText());
        } else {
            manageRightText.setVisibility(View.GONE);
        }

        // -1 means no right icon; any other value is used as a drawable resource id.
        if (itemBean.getRightIconRes() != -1) {
            manageRightIcon.setVisibility(View.VISIBLE);
            manageRightIcon.setImageResource(itemBean.getRightIconRes());
        } else {
            manageRightIcon.setVisibility(View.GONE);
        }

        if (itemBean.isShowSwitch()) {
            moveBoolButton.setVisibility(View.VISIBLE);
            // The row position is stored as the switch's tag, the only row identifier that travels
            // with the view to the callback.
            moveBoolButton.setTag(position);
            moveBoolButton.r(this);
            moveBoolButton.setChecked(itemBean.isChecked());
            // Six color state lists (begin and end for background, ring and thumb) are read on
            // every bind and handed to the switch together.
            ColorStateList bgBeginColor = resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_bg_begin_color);
            ColorStateList bgEndColor = resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_bg_end_color);
            ColorStateList ringBeginColor = resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_ring_begin_color);
            ColorStateList ringEndColor = resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_ring_end_color);
            ColorStateList thumbBeginColor = resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_thumb_begin_color);
            ColorStateList thumbEndColor = resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_thumb_end_color);
            moveBoolButton.s(bgBeginColor, bgEndColor, ringBeginColor, ringEndColor, thumbBeginColor, thumbEndColor);
        } else {
            moveBoolButton.setVisibility(View.GONE);
        }

        // A switch-account row hides the normal content view and shows only the button, which gets
        // the position tag and this adapter as its click listener.
        if (itemBean.isShowSwitchAccount()) {
            manageContent.setVisibility(View.GONE);
            switchAccount.setVisibility(View.VISIBLE);
            switchAccount.setTag(position);
            switchAccount.setOnClickListener(this);
        } else {
            manageContent.setVisibility(View.VISIBLE);
            switchAccount.setVisibility(View.GONE);
        }

        // The content view gets its tag and click listener on every bind, even when it is hidden
        // for a switch-account row.
        manageContent.setTag(position);
        manageContent.setOnClickListener(this);

        // When the screen width is above the pixel size of the dp528 dimension, divideNext is
        // shown under the divider; at or below it, bottomDivide is shown instead. For example, a
        // 1584 px threshold against a 1080 px wide screen takes the second branch.
        if (itemBean.isShowDivide() && DeviceUtils.getScreenWidth() > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
            divide.setVisibility(View.VISIBLE);
            divideNext.setVisibility(View.VISIBLE);
            bottomDivide.setVisibility(View.GONE);
        } else if (itemBean.isShowDivide() && DeviceUtils.getScreenWidth() <= resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
            divide.setVisibility(View.VISIBLE);
            divideNext.setVisibility(View.GONE);
            bottomDivide.setVisibility(View.VISIBLE);
        } else {
            divide.setVisibility(View.GONE);
        }

        // Loading is checked last because it must override the right text and icon visibility set
        // above; while loading, only the spinner shows on the right.
        if (itemBean.isLoading()) {
            manageRightText.setVisibility(View.GONE);
            manageRightIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void Z(BbkMoveBoolButton bbkMoveBoolButton, boolean isChecked) {
        if (null != itemClickListener) {
            b_2.c("BbkMoveBoolButton onCheckedChanged isChecked = ", isChecked, "ManagerBaseAdapter");
            ((SettingsActivity) itemClickListener).onSwitchChanged(bbkMoveBoolButton, isChecked);
        }
    }

    @Override
    public int getLayoutId(int position) {
        return com.vivo.space.service.R.layout.space_service_manager_base_item;
    }


    @Override
    public void onClick(View v) {
        if (null != itemClickListener) {
            itemClickListener.onClick(v);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (null != itemClickListener) {
            b_2.c("CompoundButton onCheckedChanged isChecked = ", isChecked, "ManagerBaseAdapter");
            ((SettingsActivity) itemClickListener).onSwitchChanged(buttonView, isChecked);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * Receives row clicks only; switch changes bypass this interface and go through the
     * SettingsActivity cast.
     */
    public interface OnItemClickListener {
        void onClick(View view);
    }
}
