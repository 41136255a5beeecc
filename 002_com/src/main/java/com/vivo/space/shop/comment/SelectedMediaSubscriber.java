/*
 * Walks the picked media list and emits one SelectedMedia per item, so that a consumer such as
 * OpenIdChecker can upload each one. Files that exist and are not marked as originals are first
 * replaced by the output of ImageCompressor.compressImage. Every emission carries the same
 * timestamp and source type, and the compression runs inside subscribe, on whatever thread the
 * subscription uses.
 */
package com.vivo.space.shop.comment;

import com.vivo.space.imagepicker.compress.ImageCompressor;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.live.controller.TaskStatusOrCompressFunction;

import app.model2.SelectedMedia;

import java.io.File;
import java.util.ArrayList;

//被观察者
final class SelectedMediaSubscriber implements io.reactivex.ObservableOnSubscribe<SelectedMedia> {
    final CommentPageController presenter;
    final ArrayList mediaList;
    final long timestamp ;
    /**
     * Taken from the constructor's last argument and written into each item as its selected index.
     */
    final int sourceType;

    SelectedMediaSubscriber(CommentPageController presenter, ArrayList mediaList, int photospuId, long timestamp, int photoSpuId) {
        this.presenter = presenter;
        this.mediaList = mediaList;
        this.timestamp = timestamp;
        this.sourceType = photoSpuId;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<SelectedMedia> emitter) {
        // Unchecked cast: every element must be a PickedMedia, or iteration throws
        // ClassCastException.
        for (PickedMedia item : (ArrayList<PickedMedia>) mediaList) {
            File file = new File(item.getPath());
            // Originals and missing files are emitted with the plain File for their path,
            // uncompressed.
            if(file.exists() && !item.isOrigin()) {

                file = ImageCompressor.compressImage(CommentPageController.getContext(presenter), file, "5", 500L, new TaskStatusOrCompressFunction(1));
            }
            SelectedMedia selectedMeidla = new SelectedMedia();
            selectedMeidla.setPickedMedia(item);
            selectedMeidla.setTimestamp(timestamp);
            selectedMeidla.setFile(file);
            selectedMeidla.setSelectedIndex(sourceType);
            emitter.onNext(selectedMeidla);
        }
    }
}
