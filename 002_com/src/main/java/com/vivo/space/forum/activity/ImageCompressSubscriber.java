/*
 * Source for an RxJava Observable that prepares an image for a long-text post. It copies the file
 * under a unique name, compresses the copy unless told to skip, and then emits the file or an
 * error. Each subscription repeats the copy and the compression.
 */
package com.vivo.space.forum.activity;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.vivo.space.fenlalin.mobilecheck.MobileCheckDispatchFunction;
import com.vivo.space.imagepicker.compress.CompressHelper;
import com.vivo.space.imagepicker.compress.ImageCompressor;

public final class ImageCompressSubscriber implements ObservableOnSubscribe<File> {
    public final PostLongTextActivity activity;
    public final boolean skipCompress;
    public final String imagePath;

    public ImageCompressSubscriber(PostLongTextActivity postLongTextActivity, String str, boolean z) {
        this.activity = postLongTextActivity;
        this.imagePath = str;
        this.skipCompress = z;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<File> observableEmitter) {
        boolean exists;
        PostLongTextActivity postLongTextActivity = this.activity;
        PostLongTextActivity activityContext = postLongTextActivity.mActivityContext;
        File file = CompressHelper.copyFileWithUniqueName(this.imagePath);
        boolean z = this.skipCompress;
        // A null or missing copy skips compression and falls through to the error below.
        if (file != null && file.exists() && !z) {
            file = ImageCompressor.compressImage(postLongTextActivity.mActivityContext, file, "2", 2048L, new MobileCheckDispatchFunction(file, 1));
        }
        if (file != null) {
            exists = file.exists();
        } else {
            exists = false;
        }
        // On success only onNext is called, with no onComplete; a null result from either step, or
        // a file that no longer exists, is reported as an error instead.
        if (exists) {
            observableEmitter.onNext(file);
        } else {
            observableEmitter.onError(new Throwable("image is null"));
        }
    }
}
