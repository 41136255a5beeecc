/*
 * Binds the service center's header image from a ServiceHeaderData's header item and makes the
 * whole row open that item's link. Night mode decides the image source first. After that, a local
 * image name and the window width decide it, and a remote URL loaded through ImageLoader is the
 * last daytime choice. The creator inflates the header layout for ServiceHeaderData payloads.
 */
package com.vivo.space.service.ui.viewholder;

import com.vivo.space.service.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.service.utils.imageloader.ServiceGlideOption;

import imageloader.ImageLoader;

import servicebean.ServiceItemData;

import servicefloor.ServiceHeaderData;

import serviceimage.ServiceImageResources;

public class ServiceCenterHeaderViewHolder extends SmartRecyclerViewBaseViewHolder {
    private ImageView imageView;
    com.vivo.space.service.utils.ServiceStartHelper helper;

    public static final class HeaderViewHolderCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.space_service_center_header, viewGroup, false);
            return new ServiceCenterHeaderViewHolder(inflate);
        }

        @Override
        public final Class getPayloadClass() {
            return ServiceHeaderData.class;
        }
    }

    public ServiceCenterHeaderViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.service_center_header);
        this.helper = new com.vivo.space.service.utils.ServiceStartHelper(context);
    }

    @Override
    public final void onBindData(int i, Object obj) {
        NightModeUtils.setViewNightMode(0, this.imageView);
        if (obj instanceof ServiceHeaderData) {
            ServiceItemData itemData = ((ServiceHeaderData) obj).getHeaderItem();
            // A null header item returns before any image or click listener is set, so a recycled
            // holder keeps its previous image and listener.
            if (itemData != null) {
                String imageUrl = itemData.getImageUrl();
                String linkUrl = itemData.getLinkUrl();
                int jumpType = itemData.getJumpType();
                String imageName = itemData.getLocalImageName();
                if (!NightModeUtils.isNightMode(this.context)) {
                    // In daytime a named local drawable wins, then the large drawable for windows
                    // wider than 1584 px, then the remote image URL.
                    if (!TextUtils.isEmpty(imageName)) {
                        int resId = ServiceImageResources.getInstance().getDrawableId(imageName);
                        // A negative id from the lookup is clamped to 0 before use.
                        if (resId < 0) {
                            resId = 0;
                        }
                        this.imageView.setImageResource(resId);
                    } else if (DeviceUtils.getWindowWidth((Activity) getContext()) > 1584) {
                        this.imageView.setImageResource(R.drawable.space_service_center_header_large);
                    } else {
                        ImageLoader.getInstance().loadImage(getContext(), imageUrl, this.imageView, ServiceGlideOption.OPTION.SERVICE_OPTIONS_IMAGE_OVERLAY);
                    }
                } else if (DeviceUtils.getWindowWidth((Activity) getContext()) > 1584) {
                    this.imageView.setImageResource(R.drawable.space_service_center_header_large_dark);
                } else {
                    this.imageView.setImageResource(R.drawable.space_service_center_header_dark);
                }
                // The listener is registered after the image is chosen, for every non-null item,
                // and carries the link URL and jump type read above.
                this.itemView.setOnClickListener(new ServiceCenterHeaderClickListener(this, linkUrl, jumpType));
                return;
            }
            return;
        }
        // Non-header payloads hide the image with GONE (8).
        this.imageView.setVisibility(8);
    }
}
