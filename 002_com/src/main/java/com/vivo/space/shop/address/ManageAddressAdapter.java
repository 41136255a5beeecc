/*
 * Binds each saved receiving address to a row of the address management list, reading and writing
 * shared state on ManageAddressActivity. The activity holds a current position and a pending
 * height, which a long press sets. A row whose gray-layout flag is on shows a cover of that
 * height, with a set or cancel default label. Binding also records the default address's position
 * and attaches edit, set-default, delete, long-press and click listeners, each built from this
 * adapter and the row's bean and position.
 */
package com.vivo.space.shop.address;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ContentJoiner;

import app.fileio.MediaFileIo;

import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

import java.util.ArrayList;

final class ManageAddressAdapter extends RecyclerViewQuickAdapter<ReceivingAddressListBean.UserAddressBean> {
    final ManageAddressActivity activity;

    ManageAddressAdapter(ManageAddressActivity activity, ArrayList<ReceivingAddressListBean.UserAddressBean> users) {
        super(users);
        this.activity = activity;
    }

    @Override
    public void onBindItem(VH holder, ReceivingAddressListBean.UserAddressBean data, final int position) {
        SpaceRelativeLayout layoutView = holder.findView(com.vivo.space.shop.R.id.root);
        // The card drawable passed to setBlurRadius is chosen on every bind, so recycled rows
        // follow the current night mode.
        if (LibExtendHelper.isContextNightMode(activity)) {
            layoutView.setBlurRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
        } else {
            layoutView.setBlurRadius(com.vivo.space.lib.R.drawable.space_lib_card_f9f9f9_12_bg);
        }
        TextView userDetailed = holder.findView(com.vivo.space.shop.R.id.user_detailed);
        TextView user_name = holder.findView(com.vivo.space.shop.R.id.username);
        TextView user_phone = holder.findView(com.vivo.space.shop.R.id.user_phone);
        TextView user_address = holder.findView(com.vivo.space.shop.R.id.user_address);
        ImageView editImageView = holder.findView(com.vivo.space.shop.R.id.edit);
        View set_default = holder.findView(com.vivo.space.shop.R.id.set_default);
        LinearLayout cover = holder.findView(com.vivo.space.shop.R.id.cover);
        ViewGroup group = holder.findView(com.vivo.space.shop.R.id.root);
        final ReceivingAddressListBean.UserAddressBean bean = data;
        TextView default_tv = holder.findView(com.vivo.space.shop.R.id.default_tv);
        TextView slow_reason=holder.findView(com.vivo.space.shop.R.id.slow_reason);
        TextView delete = holder.findView(com.vivo.space.shop.R.id.delete);
        // Both branches set visibility, because a recycled holder may still show the previous
        // row's tip.
        if(!TextUtils.isEmpty(data.getTips())){
            slow_reason.setVisibility(View.VISIBLE);
            slow_reason.setText(data.getTips());
        }else {
            slow_reason.setVisibility(View.GONE);
        }
        if (data.isShowGrayLayout()) {
            cover.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cover.getLayoutParams();
            // The cover height comes from the long-press listener, so the cover matches the height
            // of the row that was pressed.
            layoutParams.height = ManageAddressActivity.getPendingIndex(activity);
            cover.setLayoutParams(layoutParams);
            // The cover label offers cancel for the default address and set for any other address.
            if (data.isDefault()) {
                default_tv.setText(activity.getString(com.vivo.space.shop.R.string.vivoshop_cancel_text));
            } else {
                default_tv.setText(activity.getString(com.vivo.space.shop.R.string.vivoshop_set_text));
            }
        } else {
            cover.setVisibility(View.GONE);
        }
        String detailedStr = data.getDetailAddress();
        if (!TextUtils.isEmpty(detailedStr)) {
            if (data.isDefault()) {
                // Records the default row's position each time it is bound; only a default row
                // with a non-empty detail address reaches this line.
                ManageAddressActivity.setSelectedIndex(activity, position);
                detailedStr=ContentJoiner.join(detailedStr,"   ");
                SpannableStringBuilder spannableString = new SpannableStringBuilder(detailedStr);
                ImageSpan imageSpan = new ImageSpan(activity, com.vivo.space.shop.R.drawable.vivpshop_manage_address_mark, ImageSpan.ALIGN_BASELINE);
                // The mark image is placed over the final character of the joined text, the range
                // from length-1 to length.
                spannableString.setSpan(imageSpan,detailedStr.length()-1,detailedStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                userDetailed.setText(spannableString);
            }else {
                userDetailed.setText(data.getDetailAddress());
            }
        } else {
            userDetailed.setText("");
        }
        user_name.setText(data.getReceiverName());
        // The phone number is shown through MediaFileIo.maskSecret, not as stored.
        user_phone.setText(MediaFileIo.maskSecret(data.getMobilePhone()));
        // Needs both province and detail address. A missing area becomes empty, but the city is
        // inserted as returned, e.g. province A, city B and no area gives "A B " into the format
        // string.
        if (!TextUtils.isEmpty(data.getProvince()) && !TextUtils.isEmpty(data.getDetailAddress())) {
            user_address.setText(String.format(activity.getResources().getString(com.vivo.space.shop.R.string.vivoshop_user_address_builder), data.getProvince() + " " + data.getCity() + " " + (!TextUtils.isEmpty(data.getArea()) ? data.getArea() : "")));
        } else {
            user_address.setText("");
        }
        // Listeners are created anew on each bind so they hold this row's bean and position, not
        // those of a row the holder showed before.
        editImageView.setOnClickListener(new AddressEditClickListener(this, bean));
        set_default.setOnClickListener(new SetDefaultClickListener(this, bean, position));
        delete.setOnClickListener(new DeleteAddressClickListener(this, bean, position));
        // group is the same root view as layoutView, and its height becomes the cover height on
        // the next bind.
        holder.itemView.setOnLongClickListener(new AddressItemLongClickListener(this, position, bean, group));
        holder.itemView.setOnClickListener(new AddressItemClickListener(this));
    }

    @Override
    public int getItemLayout(int viewType) {
        // Every row uses one layout, whatever the viewType.
        return com.vivo.space.shop.R.layout.vivoshop_address_manage_item;
    }
}
