/*
 * Builds post image items for the long-text editor from a list of picked media, and also serves as
 * a tab configurator and a light-effect value listener. As an Rx ObservableOnSubscribe it walks
 * the list, and for each entry with no path it shows a toast on the UI thread and skips it. It
 * reads each remaining image's bounds and EXIF orientation, then emits one PostLongTextImageList
 * that holds both the items and their Gson JSON. The two constructor fields take different types
 * for each callback, so an instance only works for the interface its arguments match.
 */
package com.vivo.space.forum.activity;

import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.google.gson.Gson;
import com.torviria.widget.tabs.internal.TabLayoutMediator;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.forum.utils.PostLongTextEditHelper;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.widget.customservice.ServiceQuestionListItemView;
import com.vivo.systemlighteffect.image.ImageLoadingEffect;
import lighteffect.animation.AnimationConfig;
import app.cashier.ErrorLogUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.render2.RenderTree;
import app.util7.StringUtils2;

import java.io.IOException;
import java.util.ArrayList;

// Shared callback holder: what the two fields hold depends on which interface method is called.
public final class PickedMediaSubscriber implements ObservableOnSubscribe<PostLongTextEditHelper.PostLongTextImageList>,
        TabLayoutMediator.TabConfigurator,
        AnimationConfig.ValueListener {
    /**
     * Holds a PostLongTextActivity for subscribe, an ImageLoadingEffect for onValueChanged2, or a
     * ServiceQuestionListItemView for configureTab.
     */
    public final Object activity;
    /**
     * Holds an ArrayList of PickedMedia for subscribe, a RoundRectNode for onValueChanged2, or an
     * ArrayList passed on by configureTab.
     */
    public final Object pickedMediaList;

    public PickedMediaSubscriber(Object r1, Object obj) {
        this.activity = r1;
        this.pickedMediaList = obj;
    }

    /**
     * Each animated float value is handed to ImageLoadingEffect.updateStroke together with the
     * stored node.
     */
    @Override
    public final void onValueChanged2(float f) {
        ImageLoadingEffect.updateStroke((ImageLoadingEffect) this.activity, (RenderTree.RoundRectNode) pickedMediaList, f);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<PostLongTextEditHelper.PostLongTextImageList> observableEmitter) {
        // This runs on whichever scheduler the Observable is subscribed on, which is why the toast
        // is posted back with runOnUiThread.
        PostLongTextActivity postActivity = (PostLongTextActivity) this.activity;
        ArrayList list = (ArrayList) pickedMediaList;
        int i = PostLongTextActivity.ZERO_VALUE;
        postActivity.getClass();
        ArrayList arrayList = new ArrayList();
        // Position is the index in the picked list, so skipped entries leave gaps. For example,
        // paths [a, empty, c] give items at positions 0 and 2.
        for (int index = 0; index < list.size(); index++) {
            PickedMedia pickedMedia = (PickedMedia) list.get(index);
            // Each empty path posts its own toast, so two missing pictures show two toasts.
            if (TextUtils.isEmpty(pickedMedia.getPath())) {
                postActivity.runOnUiThread(new PicNotExistToastRunnable());
                LogUtils.error("PostLongTextActivity", "picture not exists");
            } else {
                // The file id is an MD5 of the path joined with the thread's CPU time in
                // milliseconds, so it depends on both the file and when it was built.
                String md5 = StringUtils2.md5(pickedMedia.getPath() + "/" + SystemClock.currentThreadTimeMillis());
                String path = pickedMedia.getPath();
                // Only the image bounds are decoded, not the pixels
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // If the file cannot be decoded, BitmapFactory sets outWidth and outHeight to -1,
                // and those values are stored as the size.
                BitmapFactory.decodeFile(pickedMedia.getPath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                ExifInterface exifInterface = null;
                // A failed EXIF read is logged and leaves exifInterface null, which gives rotation
                // 0 below.
                try {
                    exifInterface = new ExifInterface(pickedMedia.getPath());
                } catch (IOException e) {
                    LogUtils.error("PostLongTextActivity", "cannot read exif" + e);
                }
                // The value is the raw EXIF orientation tag, not degrees. A photo tagged 6 stores
                // 6, a missing tag stores -1, and 0 appears only when EXIF could not be read.
                int rotation = exifInterface != null ? exifInterface.getAttributeInt("Orientation", -1) : 0;
                PostLongTextEditHelper.PostImageItem postImageItem = new PostLongTextEditHelper.PostImageItem();
                postImageItem.setFileId(md5);
                postImageItem.setPicUrl(path);
                postImageItem.setPosition(index);
                postImageItem.setWidth(width);
                postImageItem.setHeight(height);
                postImageItem.setRotate(rotation);
                postImageItem.setOrigin(pickedMedia.isOrigin());
                arrayList.add(postImageItem);
            }
        }
        // If Gson throws, the error is logged and the emitted object carries the items with an
        // empty JSON string.
        String str = "";
        try {
            str = new Gson().toJson(arrayList);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("GSON toJson err: "), "PostLongTextActivity");
        }
        PostLongTextEditHelper.PostLongTextImageList postLongTextImageList = new PostLongTextEditHelper.PostLongTextImageList();
        postLongTextImageList.setImageList(arrayList);
        postLongTextImageList.setImageJson(str);
        // One PostLongTextImageList is emitted per subscription, even when every entry was skipped
        // and the item list is empty.
        observableEmitter.onNext(postLongTextImageList);
    }

    /**
     * Binds a tab by delegating to ServiceQuestionListItemView.bindTabTitle with the stored view,
     * the stored list, the tab cast to n_2, and its position.
     */
    @Override // com.torviria.widget.tabs.internal.TabLayoutMediator.TabConfigurator
    public final void configureTab(VTabLayoutInternal.Tab tab, int position) {
        ServiceQuestionListItemView.bindTabTitle((ServiceQuestionListItemView) this.activity, (ArrayList) this.pickedMediaList, (VTabLayoutInternal.n_2) tab, position);
    }
}
