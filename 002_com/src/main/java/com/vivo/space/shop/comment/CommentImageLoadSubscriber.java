/*
 * Observable source that, on each subscription, calls
 * CommentAppendGoodsPresenter.emitCompressedMedia with the stored images, page number and page
 * size, so the presenter sends results through the given emitter. The images list is held by
 * reference.
 */
package com.vivo.space.shop.comment;

import java.util.ArrayList;

public final class CommentImageLoadSubscriber implements io.reactivex.ObservableOnSubscribe {

    public final ArrayList images;

    public final int pageNo;

    public final int pageSize;

    public final CommentAppendGoodsPresenter presenter;

    public CommentImageLoadSubscriber(CommentAppendGoodsPresenter presenter, ArrayList images, int position, int pageNo, int pageSize) {
        this.presenter = presenter;
        this.images = images;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        CommentAppendGoodsPresenter.emitCompressedMedia(this.presenter, this.images, this.pageNo, this.pageSize, emitter);
    }
}
