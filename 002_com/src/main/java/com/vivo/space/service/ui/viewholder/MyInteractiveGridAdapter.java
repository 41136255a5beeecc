/*
 * Binds CommonItemUIItem entries into the icon grid of the "my interactive" section. Each cell
 * gets a width chosen by screen size, then either a bundled icon resource or a network image, and
 * the service name as text. A MyInteractiveItemClickListener carries the item's jump data. The
 * owning ServicePageMyInteractiveViewHolder supplies the context and, through that listener, the
 * start helper used on click.
 */
package com.vivo.space.service.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.home.uibean.CommonItemUIItem;
import app.image3.NetImageLoader;
import service.icon.ServiceIconMap;
import app.screen.ScreenSizeUtil;

import java.util.List;

final class MyInteractiveGridAdapter extends RecyclerViewQuickAdapter {
    final ServicePageMyInteractiveViewHolder holder;

    MyInteractiveGridAdapter(ServicePageMyInteractiveViewHolder holder, List list) {
        super(list);
        this.holder = holder;
    }

    @Override
    public final void bindData(RecyclerViewQuickAdapter.VH holder,
            Object obj, int i) {
        CommonItemUIItem commonItemUIItem = (CommonItemUIItem) obj;
        View view = holder.itemView;
        RelativeLayout relativeLayout = view.findViewById(com.vivo.space.service.R.id.my_interactive_grid_item_layout);
        ServicePageMyInteractiveViewHolder holder1 = this.holder;
        int dimensionPixelSize = holder1.context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60);
        int dimensionPixelSize2 = holder1.context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp55);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Cells are dp60 wide, or dp55 when ScreenSizeUtil reports a small screen. The width is
        // written into the view's existing layout params object.
        if (ScreenSizeUtil.isSmallScreen(holder1.context)) {
            dimensionPixelSize = dimensionPixelSize2;
        }
        layoutParams.width = dimensionPixelSize;
        ImageView imageView = view.findViewById(com.vivo.space.service.R.id.common_grid_icon);
        TextView textView = view.findViewById(com.vivo.space.service.R.id.common_grid_name);
        String serviceName = commonItemUIItem.getServiceName();
        int jumpType = commonItemUIItem.getJumpType();
        String jumpUrl = commonItemUIItem.getJumpUrl();
        boolean isShowNewLabel = commonItemUIItem.isShowNewLabel();
        // z goes to the click listener. It is true when the item shows a new label or is checked,
        // and false only when both are false.
        boolean z = true;
        if (!isShowNewLabel && !commonItemUIItem.isChecked()) {
            z = false;
        }
        String imgUrl = commonItemUIItem.getImgUrl();
        // In night mode a non-empty title replaces imgUrl as the network image address. That
        // address is used only when defaultImg is empty.
        if (LibExtendHelper.isContextNightMode(holder1.context) &&
                !TextUtils.isEmpty(commonItemUIItem.getTitle())) {
            imgUrl = commonItemUIItem.getTitle();
        }
        String englishFloorName = commonItemUIItem.getEnglishFloorName();
        String defaultImg = commonItemUIItem.getDefaultImg();
        // A non-empty defaultImg names a bundled icon, and night mode appends "_dark", so "scan"
        // is looked up as "scan_dark". A lookup result of zero or below leaves i2 at 0, and
        // setImageResource(0) then shows no image.
        if (!TextUtils.isEmpty(defaultImg)) {
            int i2 = 0;
            ServiceIconMap serviceIconMap;
            if (LibExtendHelper.isContextNightMode(holder1.context)) {
                serviceIconMap = ServiceIconMap.getInstance();
                defaultImg = defaultImg + "_dark";
            } else {
                serviceIconMap = ServiceIconMap.getInstance();
            }
            int iconRes = serviceIconMap.getIconRes(defaultImg);
            if (iconRes > 0) {
                i2 = iconRes;
            }
            imageView.setImageResource(i2);
        } else {
            int i3 = NetImageLoader.NO_FLAG;
            NetImageLoader.displayWithOption(holder1.context, imgUrl, imageView,
                    DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0);
        }
        textView.setText(serviceName);
        // Argument order matters here: the listener stores jumpUrl in its name field, jumpType in
        // its position field, and englishFloorName and serviceName as category and label.
        view.setOnClickListener(new MyInteractiveItemClickListener(this, jumpUrl,
                jumpType, z, englishFloorName, serviceName));
    }

    @Override
    public final int getLayoutId(int i) {
        return com.vivo.space.service.R.layout.space_service_my_interactive_grid_item;
    }
}
