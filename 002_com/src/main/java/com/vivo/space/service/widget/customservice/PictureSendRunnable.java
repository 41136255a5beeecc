/*
 * Runnable that reports its ServicePictureItemView's item position to the send-item listener of
 * that view's picture data item. The call is skipped when no listener is set.
 */
package com.vivo.space.service.widget.customservice;

final class PictureSendRunnable implements Runnable {
    final ServicePictureItemView holder;

    PictureSendRunnable(ServicePictureItemView itemView) {
        super();
        holder = itemView;
    }

    @Override
    public final void run() {
        if (ServicePictureItemView.getPictureItem(holder).getSendItemClickListener() != null) {
            ServicePictureItemView itemView = holder;
            ServicePictureItemView.getPictureItem(itemView).getSendItemClickListener().onSendStatus(ServicePictureItemView.getItemPosition(itemView));
        }
    }
}
