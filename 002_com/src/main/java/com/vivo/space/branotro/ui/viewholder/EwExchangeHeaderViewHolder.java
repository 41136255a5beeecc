/*
 * Header row of the exchange-code flow list; HeaderItemCreator inflates the header layout and
 * links it to the HeaderItem marker type. On a bind whose payload is a HeaderItem, the holder sets
 * the header image height by whether the device is a tablet, then loads a fixed remote image into
 * it. Any other payload returns before the view is touched.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import device.DeviceUtils;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import imageloader.ImageLoader;
import com.vivo.space.lib.utils.AppLogger;

/**
 * 换货兑换码处理流程的列表头部
 * 
 */
public class EwExchangeHeaderViewHolder extends SmartRecyclerViewBaseViewHolder {

    private ImageView headerImage;

    public EwExchangeHeaderViewHolder(View view) {
        super(view);
        // Looked up once when the holder is built and reused on every bind.
        headerImage = view.findViewById(R.id.space_ew_exchange_header_img);
    }

    @Override
    public void onBind(int position, Object feedbackPoint) {
        AppLogger.log("EwExchangeHeaderViewHolder", "onBindData() position=" + position + ",Object=" + feedbackPoint);
        // The payload type is checked first, so the height and image code below runs only for
        // HeaderItem payloads.
        if (feedbackPoint instanceof HeaderItem) {
            // do nothing
        } else {
            return;
        }
        // The cast requires the image's parent to be a FrameLayout; the height is changed only
        // when layout params exist.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)headerImage.getLayoutParams();
        // Uses the context that the base holder provides.
        Context context = this.context;
        if (layoutParams != null) {
            // Tablets get the dp224 dimension and other devices dp253, each converted to whole
            // pixels.
            if (DeviceUtils.isTablet(context)) {
                layoutParams.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp224);
            } else {
                layoutParams.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp253);

            }
        }
        // The address is fixed, so every bind loads the same picture with the repair-banner
        // option.
        ImageLoader.getInstance().load(context, "https://eden.vivo.com.cn/client/file/get/ew_exchange_code_header_img_new_v2" , headerImage,
                BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);

    }

    /**
     * Header adapter bean.
     */
    public static final class HeaderItem {
    }

    /**
     * Header adapter view holder creator.
     */
    public static final class HeaderItemCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.space_branotro_exchange_header_item_view, parent, false);
            return new EwExchangeHeaderViewHolder(view);
        }

        /**
         * HeaderItem has no fields; its type alone identifies the header.
         */
        @Override
        public Class getPayloadClass() {
            return HeaderItem.class;
        }
    }
}
