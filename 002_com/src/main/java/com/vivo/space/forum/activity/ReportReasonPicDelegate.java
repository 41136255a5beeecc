/*
 * Image-list listener for the report reason screen, working on the activity's images list and
 * image adapter. In that list, an ImageModel of ADD type acts as the add placeholder. Retry clicks
 * remove an entry and restore the placeholder, preview clicks open the full-screen preview with
 * the real images, and item clicks open a picker capped by the remaining room. Add and delete
 * clicks take no action.
 */
package com.vivo.space.forum.activity;

import android.content.Intent;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.forum.share.addPic.AbsAddPicDelegate;
import com.vivo.space.forum.share.addPic.ImageModel;
import com.vivo.space.forum.share.addPic.MediaType;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.imagepicker.picker.restrict.RestrictType;
import app.media4.MediaUtils;
import app.imagepicker.PickerExtensions;
import app.imagepicker.PickerLauncher;
import app.imagepicker.PickerSession;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ReportReasonPicDelegate implements AbsAddPicDelegate.Listener {

    final ForumReportReasonActivity activity;

    ReportReasonPicDelegate(ForumReportReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddClick() {
    }

    @Override
    public final void onDeleteClick(int i) {
    }

    @Override
    public final void onRetryClick(int i) {
        ForumReportReasonActivity activity = this.activity;
        // Out-of-range positions are ignored entirely, including the placeholder restore and the
        // button refresh.
        if (ForumExtend.isValidIndex(i, ForumReportReasonActivity.getImages(activity))) {
            ForumReportReasonActivity.getImages(activity).remove(i);
            ForumReportReasonActivity.getImageAdapter(activity).notifyItemRemoved(i);
            // Every item from i to the end shifted down one place, so a range starting at i with
            // count itemCount minus i is rebound.
            ForumReportReasonActivity.getImageAdapter(activity).notifyItemRangeChanged(i, ForumReportReasonActivity.getImageAdapter(activity).getItemCount() - i);
            // re-append the "add" placeholder unless the list still ends with one
            boolean endsWithAdd = false;
            if (!ForumReportReasonActivity.getImages(activity).isEmpty()) {
                MediaType addType = MediaType.ADD;
                Object last = CollectionsKt.last(ForumReportReasonActivity.getImages(activity));
                MediaType lastType = null;
                // A non-ImageModel or an unrecognized type leaves lastType null, which counts as
                // not ending with the placeholder.
                ImageModel model = last instanceof ImageModel ? (ImageModel) last : null;
                if (model != null) {
                    int type = model.getType();
                    MediaType.Companion.getClass();
                    lastType = MediaType.Companion.fromTypeValue(type);
                }
                endsWithAdd = addType == lastType;
            }
            if (!endsWithAdd) {
                // Example: with three images and no placeholder, retrying index 1 leaves two
                // images whose last is not ADD, so a placeholder is appended, giving [image,
                // image, ADD].
                ForumReportReasonActivity.getImages(activity).add(new ImageModel(MediaType.ADD.getTypeValue(), null, null, "", true));
            }
            ForumReportReasonActivity.refreshSubmitButton(activity);
        }
    }

    @Override
    public final void onPreviewClick(int i) {
        ForumReportReasonActivity activity = this.activity;
        ArrayList images = ForumReportReasonActivity.getImages(activity);
        ArrayList<ImageModel> filtered = new ArrayList<>();
        for (Object item : images) {
            ImageModel model = (ImageModel) item;
            MediaType.Companion companion = MediaType.Companion;
            int type = model.getType();
            companion.getClass();
            if (MediaType.Companion.fromTypeValue(type) != MediaType.ADD) {
                filtered.add(model);
            }
        }
        ArrayList<BigImageObject> previewList = new ArrayList<>(filtered.size());
        for (ImageModel model : filtered) {
            previewList.add(new BigImageObject(model.getImageUrl(), null, null, null, null));
        }
        // With only the placeholder, or an empty list, nothing opens.
        if (previewList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ForumImagePreViewActivity.class);
        // The clicked position is passed unchanged, and it indexes the filtered list correctly as
        // long as placeholder entries come after the real images.
        intent.putExtra("KEY_CLICK_IMAGE_INDEX", i);
        intent.putExtra("NO_SHOW_SAVE_IMAGE", false);
        intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", previewList);
        activity.startActivity(intent);
    }

    @Override
    public final void onItemClick(int i) {
        ForumReportReasonActivity activity = this.activity;
        PickerSession session = new PickerLauncher(activity).createSession(PickerExtensions.IMAGE_EXTENSIONS);
        session.setCameraEnabled(true);
        session.applyHeicTransformLegacy();
        // The size limit is 30 times the square of the unit size returned by MediaUtils.
        session.setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize());
        session.setRestrictType(RestrictType.Image);
        // Example: if the adapter holds one image and the placeholder, 4 minus 2 gives 2, so two
        // more images may be picked. With only the placeholder, 4 minus 1 gives 3 and the cap of 3
        // applies.
        session.setMaxCount(Math.min(3, 4 - ForumReportReasonActivity.getImageAdapter(activity).getItems().size()));
        session.setMimeFilter("1");
        session.getPicker().launchPickerWith(activity.getImagePickerLauncher());
    }
}
