/*
 * Lets the user choose a video post's cover from a horizontal strip of frames decoded from the
 * video. onCreate reads the video and post ids from the intent, wires the observers and clicks,
 * and then calls showLoading. showLoading reads the video's size and length, spreads the frame
 * timestamps over that length and starts a decoder thread whose frames arrive one by one in
 * addBitmap. The frames list, selectedIndex and the adapter are shared state that only showLoading
 * resets and only the UI thread changes. On confirm, cropAndUpload saves the cropped part of the
 * chosen frame, onSaveResult starts the upload with the ids, and the cover bean observer hands the
 * result on, while onUploadResult reports any failure.
 */
package com.vivo.space.forum.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.databinding.SpaceForumActivityVideoCoverLayoutBinding;
import com.vivo.space.forum.share.viewmodel.ShareEditViewModel;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.VideoThumbnailDecodThread;

import java.util.ArrayList;

import app.anim.ProgressBarDialog;
import app.branotro.ClickDispatcher;
import app.dimen.ResourceUtils;
import app.fileio.FileIo;
import app.image2.ImageSaveTask;
import app.viewactions.ActionClickListener;
import kotlin.Unit;

/**
 * Picks the cover of a video post: a strip of frames taken from the video, or a picture from the
 * album (cropped on ForumPostCropActivity). The chosen frame is cropped, saved and uploaded; the
 * uploaded cover goes back to the caller under "coverPath".
 */
public class ForumVideoCoverActivity extends ForumBaseActivity {
    private static final String TAG = "ForumVideoCoverActivity";
    public static final int DEFAULT_STATE = 0;
    public static final int zero = 0;
    /**
     * Frames taken from the video, evenly spread over its length.
     */
    private static final int FRAME_COUNT = 10;

    private SpaceForumActivityVideoCoverLayoutBinding binding;
    private ShareEditViewModel shareViewModel;
    private ProgressBarDialog loadingDialog;
    /**
     * Set by showLoading and stopped both on a reload and in onDestroy, so one decoder at most
     * feeds the strip at a time.
     */
    private VideoThumbnailDecodThread thumbnailThread;
    /**
     * Filled by addBitmap in arrival order; each strip position and the crop view's source are
     * indexes into this list.
     */
    private final ArrayList<Bitmap> frames = new ArrayList<>();
    private final FrameAdapter frameAdapter = new FrameAdapter();
    /**
     * -1 means that no frame has arrived yet; addBitmap relies on this to end the loading state
     * and select the first frame.
     */
    private int selectedIndex = -1;
    private String videoPath = "";
    private String editTid = "";
    private String draftId = "";
    private String videoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SpaceForumActivityVideoCoverLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ForumExtend.setStatusBarOverlay(this, false);

        SafeIntent intent = new SafeIntent(getIntent());
        // Absent extras become empty strings here, so the later reads and the upload call never
        // see null.
        videoPath = orEmpty(intent.getStringExtra("video_path"));
        editTid = orEmpty(intent.getStringExtra("edit_tid"));
        draftId = orEmpty(intent.getStringExtra("draft_id"));
        videoId = orEmpty(intent.getStringExtra("video_id"));

        shareViewModel = new ViewModelProvider(this).get(ShareEditViewModel.class);
        // The same dispatcher instance receives both the view model's uploaded cover and the album
        // channel's value.
        final ForumResultDispatcher coverResult = new ForumResultDispatcher(this, 0);
        shareViewModel.getCoverBean().observe(this, bean -> {
            // A null bean neither closes the upload dialog nor reaches the dispatcher.
            if (bean != null) {
                dismissLoading();
                coverResult.invoke(bean);
            }
        });
        // A picture from the album entrance comes back from the crop screen, uploaded, on this
        // channel (as the long text's cover screen gets its own): it is this screen's result too.
        LiveDataBus.getInstance().getChannel("video_cover_choose").observe(this, coverResult::invoke);
        final ForumResultHandler uploadError = new ForumResultHandler(this, 1);
        shareViewModel.getCoverUrl().observe(this, uploadError::invoke);

        binding.backImgLeft.setOnClickListener(new ActionClickListener(this, 2));
        binding.confirmBtn.setOnClickListener(new ClickDispatcher(this, 1));
        binding.albumEntrance.setOnClickListener(new ForumVideoCoverPickClickListener(this));
        binding.loadView.setOnClickListener(new ForumClickDispatchListener(this, 0));
        binding.videoCoverRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.videoCoverRv.setAdapter(frameAdapter);
        // Decoding starts only after the adapter is attached, because addBitmap notifies it and
        // writes into the crop view.
        showLoading(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the decoder here keeps it from sending more frames; addBitmap also drops any
        // frame that arrives while the screen is finishing.
        if (thumbnailThread != null) {
            thumbnailThread.stopThread();
        }
        dismissLoading();
    }

    /**
     * Takes the frames out of the video again; they arrive one by one through addBitmap.
     */
    public static void showLoading(ForumVideoCoverActivity activity) {
        // Clearing the old frames and the selection and stopping any running decoder lets this
        // method serve as a retry, without frames from an earlier pass mixing into the new strip.
        activity.binding.loadView.setLoadState(LoadState.LOADING);
        activity.frames.clear();
        activity.selectedIndex = -1;
        activity.frameAdapter.notifyDataSetChanged();
        if (activity.thumbnailThread != null) {
            activity.thumbnailThread.stopThread();
            activity.thumbnailThread = null;
        }
        // An empty path, or a clip the editor library does not support, fails at once without
        // opening the retriever.
        Clip clip = TextUtils.isEmpty(activity.videoPath) ? null : Clip.getSupportedClip(activity.videoPath);
        if (clip == null) {
            LogUtils.e(TAG, "unsupported video: " + activity.videoPath);
            activity.binding.loadView.setLoadState(LoadState.FAILED);
            return;
        }
        int duration;
        int width;
        int height;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(activity.videoPath);
            // Metadata that is missing or not numeric becomes 0, and the check below turns 0 into
            // the failed state.
            duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // Runtime exceptions from setDataSource or from the metadata reads end up here and
            // show the failed state.
            LogUtils.e(TAG, "read video failed: " + e.getMessage());
            activity.binding.loadView.setLoadState(LoadState.FAILED);
            return;
        } finally {
            // The retriever is released on both the success path and the failure path.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free.
            }
        }
        if (duration <= 0 || width <= 0 || height <= 0) {
            activity.binding.loadView.setLoadState(LoadState.FAILED);
            return;
        }
        int[] timestamps = new int[FRAME_COUNT];
        for (int i = 0; i < FRAME_COUNT; i++) {
            // The product is computed in long so that long videos do not overflow int. For
            // example, a 25,000 ms video gives 0, 2500, ..., 22500, so the last frame comes one
            // step before the end.
            timestamps[i] = (int) ((long) duration * i / FRAME_COUNT);
        }
        // Frames are scaled so their short side matches the strip's item height.
        int itemSize = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60, activity);
        // Integer division gives a whole shrink factor of at least 1. A 1080x1920 video with a 180
        // px item gives 1080/180 = 6, so frames decode at 180x320. A video smaller than the item
        // keeps its own size, and an item size of 0 cannot divide by zero.
        int scale = Math.max(1, Math.min(width, height) / Math.max(1, itemSize));
        activity.thumbnailThread = clip.getVideoClipDetailThumbnails(width / scale, height / scale, 0, duration,
                300, 0, true, timestamps, new DelegatingListener(activity, 0));
    }

    /**
     * One frame from the video; the first one is shown in the crop view at once.
     */
    public static void addBitmap(ForumVideoCoverActivity activity, Bitmap bitmap) {
        // The list and the adapter are touched only inside runOnUiThread, so a caller on a worker
        // thread can deliver frames.
        if (bitmap == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            activity.frames.add(bitmap);
            activity.frameAdapter.notifyItemInserted(activity.frames.size() - 1);
            // Only the first frame to arrive ends the loading state and fills the crop view; later
            // frames just extend the strip.
            if (activity.selectedIndex < 0) {
                activity.binding.loadView.setLoadState(LoadState.SUCCESS);
                activity.selectFrame(0);
            }
        });
    }

    private void selectFrame(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        // Rebinding the old position and the new one moves the mantle from the one frame to the
        // other.
        if (old >= 0) {
            frameAdapter.notifyItemChanged(old);
        }
        frameAdapter.notifyItemChanged(index);
        if (binding.videoCover.getCropImageView() != null) {
            binding.videoCover.getCropImageView().setImageBitmap(frames.get(index));
        }
    }

    /**
     * Saves the cropped part of the chosen frame; the upload starts once it is saved.
     */
    public static void cropAndUpload(ForumVideoCoverActivity activity) {
        // With no crop view or no cropped image there is nothing to save, so no dialog shows and
        // no upload starts.
        Bitmap cropped = activity.binding.videoCover.getCropImageView() != null
                ? activity.binding.videoCover.getCropImageView().getCroppedImage() : null;
        if (cropped == null) {
            return;
        }
        // The dialog stays up until dismissLoading runs on a cover bean, a failure or onDestroy.
        activity.loadingDialog = new ProgressBarDialog(activity);
        activity.loadingDialog.show(ResourceUtils.getString2(R.string.space_forum_upload_image_hint));
        // The millisecond timestamp gives each save its own file name in the cache folder.
        new ImageSaveTask(cropped, System.currentTimeMillis() + ".png", new ForumVideoCoverCallback(activity, 0),
                new FileIo("cache"), false).execute();
    }

    public static void onSaveResult(ForumVideoCoverActivity activity, String status, String path) {
        // Only the status "savesuccess" together with a non-empty path starts the upload; any
        // other result shows the upload-failure toast.
        if ("savesuccess".equals(status) && !TextUtils.isEmpty(path)) {
            activity.shareViewModel.upLoadCover(activity, path, activity.editTid, activity.draftId, true, activity.videoId);
        } else {
            onUploadResult(activity, ResourceUtils.getString2(R.string.space_forum_pic_upload_fail_hint));
        }
    }

    /**
     * A failed upload: the message the server or the save gave, else the network hint.
     */
    public static Unit onUploadResult(ForumVideoCoverActivity activity, String message) {
        activity.dismissLoading();
        // When the message is empty, the network hint is shown in its place.
        ForumExtend.showToast(null, TextUtils.isEmpty(message)
                ? ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_connect_exception) : message);
        return Unit.INSTANCE;
    }

    public static String getEditTid(ForumVideoCoverActivity activity) {
        return activity.editTid;
    }

    public static String getDraftId(ForumVideoCoverActivity activity) {
        return activity.draftId;
    }

    public static String getVideoId(ForumVideoCoverActivity activity) {
        return activity.videoId;
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static int parseInt(String value) {
        // A null or unparsable value gives 0, and showLoading treats 0 as a failed read.
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The frame strip; the chosen frame has no mantle over it.
     */
    private final class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_forum_video_cover_itemview, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.video_cover_image);
            View mantle = holder.itemView.findViewById(R.id.video_cover_image_mantle);
            image.setImageBitmap(frames.get(position));
            // Only the selected frame is shown without the dimming mantle.
            mantle.setVisibility(position == selectedIndex ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens rather than captured at bind time,
                // so a rebound holder still reports its current item; NO_POSITION covers a holder
                // that has left the adapter.
                int index = holder.getBindingAdapterPosition();
                // Tapping the frame that is already chosen does nothing.
                if (index != RecyclerView.NO_POSITION && index != selectedIndex) {
                    selectFrame(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }
    }
}
