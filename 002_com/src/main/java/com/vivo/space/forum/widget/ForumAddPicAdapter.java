/*
 * Drives the picture grid of a moment editor, where each entry of imageList becomes one cell whose
 * look and click handler follow the entry's type, from 1 for the add-picture cell up to 5.
 * onBindViewHolder picks a dark or light background and loads the entry's image through
 * ImageLoader with one shared set of Glide options. It then sets the visibility of the delete
 * button, the check overlay and the add icon for that type, and attaches a click listener for the
 * type. The owning screen passes data in through setImageList and registers itself through
 * setCallback. openImagePreview and notifyShareMomentRefresh reach it by casting that callback to
 * ForumShareMomentActivity.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.core.jsonparser.data.BigImageObject;
import com.vivo.space.core.utils.GifUtils;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.forum.activity.ForumShareMomentActivity;
import com.vivo.space.forum.entity.ForumImageListBean;

import imageloader.ImageLoader;
import listener.IndexedClickListener;
import com.vivo.space.lib.utils.DarkModeUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumAddPicAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * After setImageList this is the caller's own list, not a copy, so changes the caller makes
     * show up at the next bind. It starts empty, so getItemCount is 0 before any data arrives.
     */
    List<ForumImageListBean.ImageListModel> imageList = new ArrayList<>();
    private Context context;
    /**
     * Set through setCallback. Both openImagePreview and notifyShareMomentRefresh cast it to
     * ForumShareMomentActivity.
     */
    AddPicCallback callback;
    private final RequestOptions requestOptions;

    public ForumAddPicAdapter(Context context) {
        this.context = context;
        // Built once and reused for every cell: fit-center scaling, corners rounded by the dp4
        // dimension, and the same holder drawable while loading and on failure.
        requestOptions = new RequestOptions()
                .fitCenter()
                .transform(new RoundedCorners(
                        context.getResources()
                                .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4)
                ))
                .placeholder(com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second)
                .error(com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second);
    }

    public void setCallback(AddPicCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_forum_moment_add_pic_grid_view, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type doubles as the view type, but onCreateViewHolder inflates the same
        // layout for every type. The type only steers the switch in onBindViewHolder.
        return imageList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        PicViewHolder picViewHolder = (PicViewHolder) holder;
        // Checked on every bind, so cells bound after a theme change get the matching background.
        if (DarkModeUtils.isNightMode(context)) {
            picViewHolder.rootView.setBackgroundResource(R.drawable.space_forum_moment_add_pic_bg_night);
        } else {
            picViewHolder.rootView.setBackgroundResource(R.drawable.space_forum_moment_add_pic_bg);
        }
        // A new delete listener is attached at every bind and for every type, even type 1, which
        // hides the button.
        picViewHolder.deleteIv.setOnClickListener(
                new DeletePicClickListener(this, picViewHolder)
        );
        // An empty or null URL skips loading. URLs that GifUtils treats as GIFs go through
        // loadGif; all others go through loadImage.
        if (!TextUtils.isEmpty(imageList.get(position).getImageUrl())) {
            if (GifUtils.isGifUrl(imageList.get(position).getImageUrl())) {
                ImageLoader.getInstance().loadGif(context, imageList.get(position).getImageUrl(), picViewHolder.uploadedImageIv, requestOptions);
            } else {
                ImageLoader.getInstance().loadImage(context, imageList.get(position).getImageUrl(), picViewHolder.uploadedImageIv, requestOptions);
            }

        }

        // Each case sets all five view states and the click listener, because holders are recycled
        // and would otherwise keep the previous cell's state. A type outside 1 to 5 changes none
        // of them.
        switch (getItemViewType(position)) {
            case 1:
                //添加
                picViewHolder.deleteIv.setVisibility(View.GONE);
                picViewHolder.uploadedImageIv.setVisibility(View.VISIBLE);
                picViewHolder.checkBg.setVisibility(View.GONE);
                picViewHolder.checkStatusIv.setVisibility(View.GONE);
                picViewHolder.addPicIcon.setVisibility(View.VISIBLE);
                picViewHolder.itemView.setOnClickListener(
                        new IndexedClickListener(this, 10)
                );
                break;
            case 2:
                picViewHolder.deleteIv.setVisibility(View.VISIBLE);
                picViewHolder.uploadedImageIv.setVisibility(View.VISIBLE);
                picViewHolder.addPicIcon.setVisibility(View.GONE);
                picViewHolder.checkBg.setVisibility(View.GONE);
                picViewHolder.checkStatusIv.setVisibility(View.GONE);
                picViewHolder.itemView.setOnClickListener(
                        new UploadedPicClickListener(this, picViewHolder)
                );
                break;
            // Types 3, 4 and 5 share the same visibility state. They differ only in the status
            // drawable and the listener class attached to the cell.
            case 3:
                picViewHolder.deleteIv.setVisibility(View.VISIBLE);
                picViewHolder.uploadedImageIv.setVisibility(View.VISIBLE);
                picViewHolder.checkBg.setVisibility(View.VISIBLE);
                picViewHolder.checkStatusIv.setVisibility(View.VISIBLE);
                picViewHolder.addPicIcon.setVisibility(View.GONE);
                picViewHolder.checkStatusIv.setImageResource(R.drawable.space_forum_illegal);
                picViewHolder.itemView.setOnClickListener(
                        new IllegalPicClickListener(this, picViewHolder)
                );
                break;
            case 4:
                picViewHolder.deleteIv.setVisibility(View.VISIBLE);
                picViewHolder.uploadedImageIv.setVisibility(View.VISIBLE);
                picViewHolder.checkBg.setVisibility(View.VISIBLE);
                picViewHolder.checkStatusIv.setVisibility(View.VISIBLE);
                picViewHolder.addPicIcon.setVisibility(View.GONE);
                picViewHolder.checkStatusIv.setImageResource(R.drawable.space_forum_illegal2);
                picViewHolder.itemView.setOnClickListener(
                        new SecondIllegalPicClickListener(this, picViewHolder)
                );
                break;
            case 5:
                picViewHolder.deleteIv.setVisibility(View.VISIBLE);
                picViewHolder.uploadedImageIv.setVisibility(View.VISIBLE);
                picViewHolder.checkBg.setVisibility(View.VISIBLE);
                picViewHolder.checkStatusIv.setVisibility(View.VISIBLE);
                picViewHolder.addPicIcon.setVisibility(View.GONE);
                picViewHolder.checkStatusIv.setImageResource(R.drawable.space_forum_illegal3);
                picViewHolder.itemView.setOnClickListener(
                        new ThirdIllegalPicClickListener(this, picViewHolder, 0)
                );
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Swaps the list by reference and rebinds every cell with notifyDataSetChanged, since no
     * per-item change is known.
     */
    public void setImageList(List<ForumImageListBean.ImageListModel> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    /**
     * Builds a preview list from every entry except the add cell and opens
     * ForumImagePreViewActivity, passing the given position through unchanged as the clicked
     * index.
     */
    final void openImagePreview(int position) {
        Intent intent = new Intent(context, ForumImagePreViewActivity.class);
        ArrayList<BigImageObject> imageObjectList = new ArrayList<>();
        // the "add picture" entry (type 1) is not a real image
        for (ForumImageListBean.ImageListModel imageModel : imageList) {
            // For example, entries [add, image A, image B] give a preview list of two items, A and
            // B.
            if (imageModel.getType() != 1) {
                imageObjectList.add(new BigImageObject(imageModel.getImageUrl(), null, null, null, null));
            }
        }
        intent.putExtra("KEY_CLICK_IMAGE_INDEX", position);
        intent.putExtra("NO_SHOW_SAVE_IMAGE", false);
        intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", imageObjectList);
        // This check comes after the extras are filled. Returning here drops the intent before
        // input is paused or anything is started.
        if (imageObjectList.isEmpty()) {
            return;
        }
        ((ForumShareMomentActivity) callback).pauseInputState();
        context.startActivity(intent);
    }

    /**
     * Looks up each child view once per inflated cell, so binding only toggles state. Every cell
     * shares one layout, so every field is set whatever the type.
     */
    final class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteIv;
        ImageView uploadedImageIv;
        ImageView checkStatusIv;
        ImageView addPicIcon;
        ViewGroup rootView;
        View checkBg;

        PicViewHolder(View itemView) {
            super(itemView);
            rootView = (ViewGroup) itemView.findViewById(R.id.root);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
            uploadedImageIv = (ImageView) itemView.findViewById(R.id.uploaded_image_iv);
            checkStatusIv = (ImageView) itemView.findViewById(R.id.check_status);
            addPicIcon = (ImageView) itemView.findViewById(R.id.add_pic_icon);
            checkBg = itemView.findViewById(R.id.check_bg);
        }
    }

    /**
     * Declares no methods. It only types the object passed to setCallback, which the adapter then
     * casts to ForumShareMomentActivity.
     */
    public interface AddPicCallback {
    }

    /**
     * Static entry point for code that holds only the adapter. It asks the owning activity to pick
     * images, and does nothing while no callback is set.
     */
    public static void notifyShareMomentRefresh(ForumAddPicAdapter obj) {
        if (obj.callback != null) {
            ((ForumShareMomentActivity) obj.callback).pickImages();
        }
    }
}
