package com.vivo.space.service.widget.customservice;

final class PictureSendRunnable implements Runnable {
    final ServicePictureItemView.PictureLoadCallback holder;

    PictureSendRunnable(ServicePictureItemView.PictureLoadCallback callback) {
        super();
        holder = callback;
    }

    @Override
    public final void run() {
        ServicePictureItemView.PictureLoadCallback callback = holder;
        // The picture item must be set. Nothing is sent when it has no send listener; otherwise
        // the row's current position is passed.
        if (ServicePictureItemView.getPictureItem(callback.outerView).getSendItemClickListener() != null) {
            ServicePictureItemView itemView = callback.outerView;
            ServicePictureItemView.getPictureItem(itemView).getSendItemClickListener().onItemSend(ServicePictureItemView.getItemPosition(itemView));
        }
    }
}
