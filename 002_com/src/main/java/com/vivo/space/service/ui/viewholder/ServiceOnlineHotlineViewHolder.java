/*
 * Binds an OnlineHotlineFloorItem to a row with two tappable areas, an online entry and a hotline
 * entry, each with an icon and a title. The nested factory inflates the row layout and reports the
 * item class it serves. The constructor looks up the child views, creates a ServiceStartHelper and
 * sets margins for the current window. onBind first applies day or night icons and background,
 * then skips the rest unless it gets a floor item with service data. With data, it redoes the
 * margins, sets the subtitle, attaches click listeners and sets the text colours.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LogUtil;
import com.vivo.space.service.utils.ServiceStartHelper;

import device.DeviceUtils;
import floor.OnlineHotlineFloorItem;
import model.ServiceItemData;

public class ServiceOnlineHotlineViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final TextView title1;
    private final TextView title2;
    private final TextView subTitle1;
    private final TextView subTitle2;
    /**
     * Subtitle of the most recently bound item; each successful bind overwrites it before it is
     * shown.
     */
    String subTitleText;

    private TextView subTitleView;

    private ViewGroup hotlineLayout;

    private ViewGroup onlineLayout;

    private ImageView icon1;

    private ImageView icon2;

    /**
     * Built from the holder's context in the constructor and kept for the life of the holder.
     */
    ServiceStartHelper serviceHelper;

    public static final class HotlineViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            // Inflates with attachToRoot false, so the returned view is not yet added to
            // viewGroup.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.vivo.space.service.R.layout.space_service_online_hotline, viewGroup, false);
            return new ServiceOnlineHotlineViewHolder(inflate);
        }

        @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        public final Class<?> getPayloadClass() {
            // Same class that onBind checks for before it binds any data.
            return OnlineHotlineFloorItem.class;
        }
    }

    public ServiceOnlineHotlineViewHolder(View view) {
        super(view);
        // The helper is created first; the view lookups below must all finish before applyMargins
        // runs, because it reads their layout params.
        this.serviceHelper = new ServiceStartHelper(this.context);
        this.title1 = (TextView) view.findViewById(com.vivo.space.service.R.id.title_1);
        this.title2 = (TextView) view.findViewById(com.vivo.space.service.R.id.title_2);
        this.subTitle1 = (TextView) view.findViewById(com.vivo.space.service.R.id.sub_title_1);
        this.subTitle2 = (TextView) view.findViewById(com.vivo.space.service.R.id.sub_title_2);
        // Looked up by the same id as subTitle2, so setText on this field and setTextColor on
        // subTitle2 act on one view.
        this.subTitleView = (TextView) view.findViewById(com.vivo.space.service.R.id.sub_title_2);
        this.hotlineLayout = (ViewGroup) view.findViewById(com.vivo.space.service.R.id.hotline_layout);
        this.onlineLayout = (ViewGroup) view.findViewById(com.vivo.space.service.R.id.online_layout);
        this.icon1 = (ImageView) view.findViewById(com.vivo.space.service.R.id.icon_1);
        this.icon2 = (ImageView) view.findViewById(com.vivo.space.service.R.id.icon_2);
        applyMargins();
    }

    /**
     * Icon2's left margin depends on the small-window check. The containers' and titles' start
     * margins depend on the extraMargin flag. Example: an unfolded foldable in a full window gives
     * 20dp, 67dp and 10dp; a small window gives 12dp, 0 and 5dp.
     */
    private void applyMargins() {
        Context context = this.context;
        if (DeviceUtils.isSmallWindow(context)) {
            ((ConstraintLayout.LayoutParams) this.icon2.getLayoutParams()).leftMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
        } else {
            ((ConstraintLayout.LayoutParams) this.icon2.getLayoutParams()).leftMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp20);
        }
        // True only when all three checks pass, so a non-foldable device or a folded one keeps the
        // narrower margins.
        boolean extraMargin = DeviceUtils.isFoldable() && DeviceUtils.isUnfolded(context) && !DeviceUtils.isSmallWindow(context);
        ViewGroup.LayoutParams layoutParams = this.onlineLayout.getLayoutParams();
        // Start margins are set only when the params support margins; any other params type is
        // left unchanged.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(DeviceUtils.dp2px(context, extraMargin ? 67 : 0));
        }
        ViewGroup.LayoutParams layoutParams2 = this.hotlineLayout.getLayoutParams();
        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams2).setMarginStart(DeviceUtils.dp2px(context, extraMargin ? 67 : 0));
        }
        ViewGroup.LayoutParams layoutParams3 = this.title1.getLayoutParams();
        if (layoutParams3 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams3).setMarginStart(DeviceUtils.dp2px(context, extraMargin ? 10 : 5));
        }
        ViewGroup.LayoutParams layoutParams4 = this.title2.getLayoutParams();
        if (layoutParams4 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams4).setMarginStart(DeviceUtils.dp2px(context, extraMargin ? 10 : 5));
        }
    }

    @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
    public final void onBind(int position, Object obj) {
        // Icon and background theming runs before the payload check, so the row is themed even
        // when the bind returns early.
        com.vivo.space.lib.utils.NightModeUtils.applyForceDarkMode(0, this.icon1);
        com.vivo.space.lib.utils.NightModeUtils.applyForceDarkMode(0, this.icon2);
        Context context = this.context;
        if (com.vivo.space.lib.utils.NightModeUtils.isNightMode(context)) {
            this.icon1.setImageResource(com.vivo.space.service.R.drawable.space_service_customer_service_logo_night);
            this.icon2.setImageResource(com.vivo.space.service.R.drawable.space_service_center_hotline_logo_night);
            this.itemView.setBackgroundColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_1e1e1e));
        } else {
            this.icon1.setImageResource(com.vivo.space.service.R.drawable.space_service_customer_service_logo);
            this.icon2.setImageResource(com.vivo.space.service.R.drawable.space_service_center_hotline_logo);
            this.itemView.setBackgroundColor(context.getResources().getColor(com.vivo.space.lib.R.color.white));
        }
        // Either early return skips the listener setup, so listeners attached by an earlier bind
        // of this holder stay in place.
        if (!(obj instanceof OnlineHotlineFloorItem)) {
            return;
        }
        OnlineHotlineFloorItem serviceFloorItem = (OnlineHotlineFloorItem) obj;
        StringBuilder sb2 = new StringBuilder("onBindData() serviceFloorItem=");
        sb2.append(serviceFloorItem);
        LogUtil.d("ServiceOnlineHotlineViewHolder", sb2.toString());
        ServiceItemData itemData = serviceFloorItem.getServiceItemData();
        if (itemData == null) {
            return;
        }
        // Run again on every bind because fold state and window size can differ from what they
        // were at construction.
        applyMargins();
        this.subTitleText = serviceFloorItem.getSubTitle();
        // Copied into final locals so the listener gets the values of this bind, not of any later
        // one.
        final int jumpType = itemData.getJumpType();
        final String jumpUrl = itemData.getJumpUrl();
        final boolean needLogin = itemData.isNeedLogin();
        this.subTitleView.setText(this.subTitleText);
        this.onlineLayout.setOnClickListener(new OnlineLayoutClickListener(this, jumpUrl, jumpType, needLogin));
        // The hotline listener receives only the holder, with none of the item's jump data.
        this.hotlineLayout.setOnClickListener(new HotlineLayoutClickListener(this));
        // Night mode is read a second time here, through getContext(), to choose text colours.
        boolean nightMode = com.vivo.space.lib.utils.NightModeUtils.isNightMode(getContext());
        Resources resources = this.context.getResources();
        // Each text view is coloured only if it was found. Night mode uses color_80ffffff and day
        // mode uses color_333333.
        if (this.title1 != null) {
            this.title1.setTextColor(resources.getColor(nightMode ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_333333));
        }
        if (this.title2 != null) {
            this.title2.setTextColor(resources.getColor(nightMode ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_333333));
        }
        if (this.subTitle1 != null) {
            this.subTitle1.setTextColor(resources.getColor(nightMode ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_333333));
        }
        if (this.subTitle2 != null) {
            this.subTitle2.setTextColor(resources.getColor(nightMode ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_333333));
        }
    }
}
