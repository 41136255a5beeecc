/*
 * Binds each UserAddressBean to a row of the history dialog. While binding it writes the confirmed
 * and default row indexes back into the dialog, so those are only as current as the last bind.
 * Each bind attaches new listeners that capture the bean and its position at that moment.
 */
package com.vivo.space.component.address.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fileio.MediaFileIo;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;

import java.util.ArrayList;

final class AddressListAdapter extends RecyclerViewQuickAdapter {

    final AddressHistoryListDialog dialog;

    AddressListAdapter(AddressHistoryListDialog
                               addressHistoryListDialog, ArrayList arrayList) {
        super(arrayList);
        dialog = addressHistoryListDialog;
    }

    /**
     * Fills one row from obj, which must be a UserAddressBean, and attaches the row's listeners.
     */
    @Override
    public final void e(VH vh, Object obj, int position) {
        ReceivingAddressListBean.UserAddressBean bean = (ReceivingAddressListBean.UserAddressBean) obj;
        TextView defaultMark = vh.e(com.vivo.space.component.R.id.default_mark);
        TextView username = vh.e(com.vivo.space.component.R.id.username);
        TextView phoneNum = vh.e(com.vivo.space.component.R.id.user_phone);
        TextView user_address = vh.e(com.vivo.space.component.R.id.user_address);
        ImageView edit = vh.e(com.vivo.space.component.R.id.edit);
        LinearLayout cover = vh.e(com.vivo.space.component.R.id.cover);
        TextView delete_text = vh.e(com.vivo.space.component.R.id.delete);
        View set_default = vh.e(com.vivo.space.component.R.id.set_default);
        TextView default_text = vh.e(com.vivo.space.component.R.id.default_text);
        ImageView confirm = vh.e(com.vivo.space.component.R.id.confirm);
        TextView slowReason = vh.e(com.vivo.space.component.R.id.slow_reason);

        // The toggle reads as cancel on the default row and as set on every other row.
        if (bean.isDefault()) {
            default_text.setText(com.vivo.space.lib.R.string.space_lib_cancel);
        } else {
            default_text.setText(com.vivo.space.component.R.string.space_component_set_text);
        }
        // The tips line is shown only when the tips are non-empty.
        if (!TextUtils.isEmpty(bean.getTips())) {
            slowReason.setVisibility(View.VISIBLE);
            slowReason.setText(bean.getTips());
        } else {
            slowReason.setVisibility(View.GONE);
        }
        if (bean.isIsConfirm()) {
            // INVISIBLE rather than GONE, so the check-mark space stays reserved on rows without
            // it.
            confirm.setVisibility(View.VISIBLE);
            // Only a confirmed row updates the index. If no row is confirmed, the previous value
            // stays.
            AddressHistoryListDialog.setConfirmedPositionOf(dialog, position);
        } else {
            confirm.setVisibility(View.INVISIBLE);
        }
        if (bean.isShowGrayLayout()) {
            cover.setVisibility(View.VISIBLE);
        } else {
            cover.setVisibility(View.GONE);
        }
        if (bean.isDefault()) {
            // The index is never reset to -1 here. A row that stops being default leaves the old
            // index until resetDefaultPosition is called.
            AddressHistoryListDialog.setDefaultPositionOf(dialog, position);
            defaultMark.setVisibility(View.VISIBLE);
        } else {
            defaultMark.setVisibility(View.GONE);
        }

        username.setText(bean.getReceiverName());
        // The phone number is passed through maskSecret before display.
        phoneNum.setText(MediaFileIo.maskSecret(bean.getMobilePhone()));
        // Needs both a province and a detail address. The first part joins province, city and
        // area, with a blank area left out; for example "P", "C" and an empty area give "PC". That
        // part and the detail address then go into the format string.
        if (!TextUtils.isEmpty(bean.getProvince()) && !TextUtils.isEmpty(bean.getDetailAddress())) {
            user_address.setText(String.format(dialog.getContext().getResources().getString(com.vivo.space.component.R.string.space_component_user_address_builder), bean.getProvince() + bean.getCity() + ((TextUtils.isEmpty(bean.getArea()) ? "" : bean.getArea())), bean.getDetailAddress()));
        } else {
            user_address.setText("");
        }

        // New listeners are made on every bind, so each one sees this bind's position.
        edit.setOnClickListener(new AddressEditClickListener(this, bean));
        set_default.setOnClickListener(new AddressRenewClickListener(position, this, bean));
        delete_text.setOnClickListener(new AddressDeleteClickListener(this, bean));
        vh.itemView.setOnLongClickListener(new AddressLongClickListener(position, this, bean));
        vh.itemView.setOnClickListener(new AddressSelectClickListener(position, this, bean));
    }

    /**
     * Every view type uses the same item layout.
     */
    @Override
    public final int g(int i) {
        return com.vivo.space.component.R.layout.space_component_address_history_list_item;
    }
}
