/*
 * Shows a picked video full screen so the user can confirm it, then either hands it back to the
 * caller or uploads it, depending on a page-source string from the launching intent. onCreate
 * reads the video and source from the intent and builds the player and loading overlay; for source
 * "4" it also builds an exit dialog. Pressing submit then takes one of two paths. Source "4" posts
 * a MediaEvent with the path and duration and finishes, possibly after the dialog deletes the
 * file. Every other source uploads through CommentUploader and posts the result in a
 * ShopEventHolder on the default EventBus. Lifecycle methods pause and resume playback, cancel an
 * upload on pause and release the player and scanner on destroy.
 */
package com.vivo.space.ui.imagepick;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evmerel.account.base.passport.R;
import com.torviria.widget.dialog.u_2;
import com.vivo.space.forum.activity.ForumRunnableDispatcher;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.ui.base.AppBaseActivity;

import app.device.StatusBarUtils;
import org.greenrobot.eventbus.EventBus;
import app.fileio.FileIo;
import app.media2.MediaScanner;
import mediaevent.MediaEvent;
import app.model2.MediaSelection;
import app.imagepicker.PickerCallbacks;
import app.stats.VivoDataReportUtils;
import app.threading.AppThreadPool;
import ui.toast.ToastUtils;
import shop.comment.callback.CommentUploader;
import shop.comment.callback.UploadListener;
import shop.event.ShopEventHolder;
import video.player.ui.VideoPlayerController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频确认页面
 */
@Route(path = "/app/video_confirm_activity")
public class VideoConfirmActivity extends AppBaseActivity implements View.OnClickListener, VideoPlayerController.PlayerActivityCallback {
    private static final String TAG = "VideoConfirmActivity";
    private VideoPlayer videoPlayer;
    private SmartLoadView loadView;
    /**
     * Built only when the page source is "4"; it stays null otherwise, which holds because only
     * the "4" branch of onClick shows it.
     */
    private u_2 confirmDialog;

    /**
     * Rebuilt on each upload submit, and always holds exactly the one picked video.
     */
    private ArrayList<PickedMedia> selectedMedia;
    private String videoPath;
    private String videoDuration;
    /**
     * Overwritten in onCreate by the intent extra; Bundle.getLong gives 0 when the extra is
     * absent.
     */
    private Long commentSpuid = 0L;
    private PickedMedia pickedMedia;
    private int position = 0;
    private MediaScanner videoHelper;
    /**
     * Only for source "4": a non-empty value sends submit through the exit dialog instead of
     * returning the result at once.
     */
    private String firstVideoPath;
    private TextView cancelView;
    /**
     * Set when an upload is started, not when it succeeds; onDestroy reads it for source "2".
     */
    private boolean uploadDone = false;
    private CommentUploader uploader;
    private String pageSource;

    private VideoConfirmActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_ui_imagepick_confirm_video_page);
        StatusBarUtils.setImmersionStatusBar2(this, false);

        activity = this;

        // May be null; TextUtils.equals and "2".equals both treat null as matching neither "2" nor
        // "4", so a null source takes the upload path.
        pageSource = getIntent().getStringExtra("com.vivo.space.ikey.CONFIRM_VIDEO_FROM");
        firstVideoPath = getIntent().getExtras().getString("first_video_path");

        //全屏
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.color.transparent);
        Parcelable parcelable = getIntent().getExtras().getParcelable("com.vivo.space.ikey.VIDEO");
        commentSpuid = getIntent().getExtras().getLong("com.vivo.space.ikey.COMMENT_SPUID");
        position = getIntent().getExtras().getInt("position");
        // Any extra that is not a PickedMedia ends the page before the uploader, scanner or player
        // exist, which is why onDestroy and onPause null-check them.
        if (!(parcelable instanceof PickedMedia)) {
            finish();
            return;
        }
        uploader = new CommentUploader();
        pickedMedia = (PickedMedia) parcelable;
        videoPath = pickedMedia.getPath();
        // Kept as a string so it can go straight into the report map when submit is pressed.
        videoDuration = String.valueOf(pickedMedia.getVideoDuration());
        if (TextUtils.isEmpty(videoPath)) {
            finish();
        }

        // Paired with disconnect in onDestroy.
        videoHelper = new MediaScanner(this);
        videoHelper.connect();
        LogUtils.d(TAG, " onCreate  mVideoPath = " + videoPath + "mVideoDuration =" + videoDuration);
        loadView = findViewById(R.id.shop_video_confirm_loadview);
        loadView.setLoadLayoutColor(getResources().getColor(R.color.space_ui_black));
        loadView.setTipsTextColor(com.vivo.ic.dm.R.color.white);
        loadView.setLoadingTips(getResources().getString(R.string.space_ui_load_loading_tips));

        cancelView = findViewById(R.id.num_text);
        // The cancel text is shown and clickable only for source "2"; its click reports an event
        // and then behaves like the back key.
        if(TextUtils.equals(pageSource, "2")){
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(this);
        }else {
            cancelView.setVisibility(View.GONE);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page_source", pageSource);
        VivoDataReportUtils.reportTraceEventWithPierce("128|001|02|077", 1, map, map, true);
        TextView select = findViewById(R.id.shop_confirm_photos_submit);
        select.setOnClickListener(this);
        ImageView backView = findViewById(R.id.shop_back);
        backView.setOnClickListener(this);

        // For source "4" the submit and back icons are restyled and the exit dialog is built once.
        // Its positive button deletes the video and sends the result; its negative button only
        // dismisses.
        if (TextUtils.equals(pageSource, "4")){
            select.setBackgroundResource(R.drawable.bbs_toolbar_confirm_selector_d1);
            backView.setImageResource(R.drawable.vigour_navi_ic_close_light);
            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -1);
            builder.setTitle(R.string.space_ui_send_back);
            builder.setMessage(R.string.space_ui_post_video_confirm_exit_tip);
            builder.setPositiveButton(R.string.space_ui_post_video_exit, new ConfirmDialogListener(this));
            builder.setNegativeButton(R.string.space_ui_cancel_btn, new DismissDialogListener());
            confirmDialog = builder.create();
        }

        // The controller is attached and this activity set as its callback before
        // initMediaPlayer2, so callbacks such as onFullScreenToggled reach a ready activity.
        videoPlayer = findViewById(R.id.video_player);
        videoPlayer.setUrl(videoPath);
        VideoPlayerController controller = new VideoPlayerController(activity);
        videoPlayer.setController2(controller);
        videoPlayer.disableNoisyPause();
        controller.setActivity(this);
        videoPlayer.initMediaPlayer2();

    }


    /**
     * Static, holding only a weak reference, so the dialog does not keep the activity alive; if
     * the activity is already gone, a click just dismisses.
     */
    private static class ConfirmDialogListener implements DialogInterface.OnClickListener {

        private WeakReference<VideoConfirmActivity> mActivity;

        protected ConfirmDialogListener(VideoConfirmActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (mActivity != null && mActivity.get() != null) {
                deleteVideoFile(mActivity.get());
                mActivity.get().sendResult();
            }
        }
    }

    private static class DismissDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shop_confirm_photos_submit) {

            // Source "4" never uploads and never sets uploadDone. It either asks first, when a
            // first video path exists, or posts the result directly.
            if(TextUtils.equals(pageSource, "4")){
                if(!TextUtils.isEmpty(firstVideoPath)){
                    confirmDialog.show();
                }else{
                    sendResult();
                }
                return;
            } else {
                // Every other source marks the upload as started before it begins. For source "2"
                // this stops onDestroy from dispatching its background task, even if the upload
                // later fails.
                uploadDone = true;
            }

            if ("2".equals(pageSource)) {
                // Only source "2" asks the media scanner to index the file before uploading.
                videoHelper.scanFile(videoPath);
            }
            selectedMedia = new ArrayList<>();
            selectedMedia.add(pickedMedia);
            loadView.setLoadingTips(getResources().getString(R.string.shop_loading));
            loadView.setLoadState(LoadState.LOADING);
            videoPlayer.pause3();
            // True for every source except "2", which here means any source other than "2" and
            // "4", null included.
            final boolean enhanceUpload = !TextUtils.equals("2", pageSource);
            uploader.upload(enhanceUpload, selectedMedia, commentSpuid, position, new UploadListener() {
                @Override
                public void onSuccess(MediaSelection mediaSelection) {
                    loadView.setLoadState(LoadState.SUCCESS);
                    mediaSelection.setTotal((int) pickedMedia.getVideoDuration());
                    EventBus eventBus = EventBus.getDefault();
                    ShopEventHolder holder = new ShopEventHolder();
                    holder.payload = mediaSelection;
                    eventBus.post(holder);
                    PickerCallbacks.notifyFinish();
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // The loader leaves the loading state on failure too, so the page stays usable
                    // for another try.
                    loadView.setLoadState(LoadState.SUCCESS);
                    // Code 20029 prefers the message text returned with the error and falls back
                    // to a fixed notice when it is empty. Code 20012 has its own notice, and any
                    // other code shows the generic failure notice.
                    if (20029 == errorCode) {
                        if (!TextUtils.isEmpty(errorMsg)){
                            ToastUtils.getInstance().makeToast(BaseApplication.getAppContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            ToastUtils.getInstance().makeToastFromResource(BaseApplication.getAppContext(),
                                    R.string.shop_report_review_failed_card_notice, Toast.LENGTH_SHORT).show();
                        }
                    }else if (20012 == errorCode) {
                        ToastUtils.getInstance().makeToastFromResource(BaseApplication.getAppContext(),
                                R.string.shop_report_review_failed_vivo_video_notice, Toast.LENGTH_SHORT).show();
                    } else {
                        ToastUtils.getInstance().makeToastFromResource(BaseApplication.getAppContext(),
                                R.string.shop_report_review_failed_notice, Toast.LENGTH_SHORT).show();
                    }
                    // Restarts the playback that was paused just before the upload began.
                    videoPlayer.continuePlaying();
                }
            });
            // Reported as soon as the upload is started, not after it finishes, with the duration
            // string as stateval.
            HashMap<String, String> map = new HashMap<>();
            map.put("stateval", videoDuration);
            map.put("page_source", pageSource);
            VivoDataReportUtils.reportTraceEventWithPierce("128|002|01|077", 1, map, map, true);
        } else if (view.getId() == R.id.shop_back) {
            finish();
        }else if (view.getId() == R.id.num_text){
            VivoDataReportUtils.reportTraceImmediateEvent(2, "130|003|01|077", null);
            onBackPressed();
        }
    }


    /**
     * Any exception is only logged, so the dialog's positive button goes on to send the result
     * even if deletion fails.
     */
    public static void deleteVideoFile(VideoConfirmActivity activity ) {
        try {
            LogUtils.d(TAG, "onBackPressed file path " + activity.videoPath);
            FileIo.deleteRecursively(new File(activity.videoPath));
        } catch (Exception e) {
            LogUtils.e(TAG, "onBackPressed ", e);
        }
    }

    static void postResultAndFinish(VideoConfirmActivity activity) {
        activity.sendResult();
    }

    /**
     * Posts the path and the int-truncated duration of the picked video, then closes the page; the
     * caller receives them only through EventBus.
     */
    private void sendResult() {
        MediaEvent mediaEvent = new MediaEvent(1);
        mediaEvent.setPath(pickedMedia.getPath());
        mediaEvent.setDuration((int) pickedMedia.getVideoDuration());
        EventBus.getDefault().post(mediaEvent);
        finish();
    }

    @Override
    protected final void onDestroy() {
        // Runs after super, so the scanner and player are torn down only after the base activity
        // has been destroyed.
        super.onDestroy();
        if (videoHelper != null) {
            videoHelper.disconnect();
        }
        // For source "2", leaving without pressing submit, with a non-empty path, dispatches a
        // ForumRunnableDispatcher on the app thread pool.
        if (!uploadDone && "2".equals(pageSource)) {
            if (!TextUtils.isEmpty(videoPath)) {
                AppThreadPool.getInstance().execute(new ForumRunnableDispatcher(this, 1));
            }
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public final void onFullScreenToggled() {
        // Called by the controller; playback continues from what the player has cached.
        videoPlayer.continueWithCache();
    }

    @Override
    public final void onPlayRequested() {
    }

    @Override
    protected final void onPause() {
        // Leaving the page pauses playback and cancels any running upload. uploadDone stays true,
        // so a cancelled source "2" upload still skips the destroy-time task.
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause3();
        }
        if (null != uploader) {
            uploader.cancel();
        }
    }

    @Override
    protected final void onResume() {
        // Also runs on first display, right after onCreate has initialised the player, so playback
        // starts here as well as after a pause.
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.continuePlaying();
        }
    }
}
