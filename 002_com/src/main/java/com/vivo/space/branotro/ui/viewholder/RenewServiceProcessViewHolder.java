/*
 * Shows the renewal service-process block: two process pictures, a themed grey background, and a
 * title row whose visibility comes from ProcessState. The pictures are fetched once in the
 * constructor, while the background and title are reapplied on each bind.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.branotro.R;

import com.vivo.space.lib.utils.ThemeUtils;
import imageloader.ImageLoader;
import constants.BannerUrls;

public class RenewServiceProcessViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Maps ProcessState data to this holder and the space_branotro_renew_service_process layout.
     */
    public final static DefaultViewHolderFactory TYPE = new DefaultViewHolderFactory(
            RenewServiceProcessViewHolder.class, R.layout.space_branotro_renew_service_process,
            ProcessState.class);

    private LinearLayout titleLayout;

    private ImageView pic1;
    private ImageView pic2;

    private LinearLayout processLayout;

    public RenewServiceProcessViewHolder(@NonNull final View view) {
        super(view);

        titleLayout = view.findViewById(R.id.text_title);

        pic1 = view.findViewById(R.id.service_process_pic1);
        pic2 = view.findViewById(R.id.service_process_pic2);

        processLayout = view.findViewById(R.id.product_process_layout);

        // Night mode is read when the holder is created, so each picture's light or dark URL is
        // fixed for this holder's lifetime; bindData does not load them again.
        ImageLoader.getInstance().loadImage(context, ThemeUtils.isNightMode(getContext()) ? BannerUrls.RENEW_PROCESS_PIC1_DARK_URL
                : BannerUrls.RENEW_PROCESS_PIC1_URL, pic1, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        ImageLoader.getInstance().loadImage(context, ThemeUtils.isNightMode(getContext()) ? BannerUrls.RENEW_PROCESS_PIC2_DARK_URL
                : BannerUrls.RENEW_PROCESS_PIC2_URL, pic2, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);

    }

    @Override
    public final void bindData(@NonNull Object data, int position) {
        // Runs before the type check, so even data that is not a ProcessState still refreshes the
        // background for the current theme.
        if (processLayout != null) {
            processLayout.setBackground(ContextCompat.getDrawable(getContext(),
                    ThemeUtils.isNightMode(getContext())
                            ? R.drawable.space_branotro_renew_grey_bg_dark
                            : R.drawable.space_branotro_renew_grey_bg));
        }

        if (!(data instanceof ProcessState)) {
            return;
        }
        // Only the title depends on the data; a new ProcessState has showTitle false, which hides
        // it.
        if (((ProcessState) data).getShowTitle()) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    public final static class ProcessState {
        private boolean showTitle;

        public final boolean getShowTitle() {
            return showTitle;
        }

        public final void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }
    }
}
