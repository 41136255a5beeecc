/*
 * Trims a picked video. It reads the video's metadata, shows a horizontally scrolling strip of
 * thumbnails under a range seek bar, and plays the chosen span with an animated playhead. It then
 * exports that span to a new MP4 before opening VideoConfirmActivity. Times are held in
 * milliseconds: leftProgressPos and rightProgressPos are absolute positions, built from the seek
 * bar's window-relative values plus scrollPos, which is the time scrolled off the strip's left
 * edge. onCreate must set the shared fields, views and clip before the scroll, seek-bar and
 * thumbnail callbacks read them. Export completion arrives in onEncodingDone, which opens the
 * confirm screen at once or defers it to onResume through pendingExport; returnedFromConfirm then
 * makes onResume restore the editor.
 */
package com.vivo.space.ui.imagepick;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.share.activity.EditorCallbacks;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.widget.RangeSeekBarView;
import com.vivo.space.widget.ThumbnailSpacesItemDecoration;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.MediaClip;
import com.vivo.videoeditorsdk.layer.VideoThumbnailDecodThread;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.videoeditor.VideoFactory;
import com.vivo.videoeditorsdk.videoeditor.VideoFactoryListener;
import com.vivo.videoeditorsdk.videoeditor.VideoProject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;

import app.cashier.ErrorLogUtil;
import app.logging.StringLogUtils;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;
import payment.bean.ExceptionLogger;
import shop.event.ShopEventHolder;
import ui.toast.ToastUtils;
import video.player.ui.VideoPlayerController;

/**
 * Reachable through the route below; acts as the editor library's export listener, the click
 * handler for the toolbar buttons and the player controller's callback.
 */
@Route(path = "/app/video_editor_activity")
public class VideoEditorActivity extends AppBaseActivity implements VideoFactoryListener, View.OnClickListener, VideoPlayerController.PlayerActivityCallback {
   /**
    * Read from the incoming intent and passed on unchanged to the confirm screen, together with
    * position.
    */
   private Long commentSpuid = 0L;
   private int position = 0;
   /**
    * Set when export begins; onThumbnailResult reads it to skip posting RefreshTask while an
    * export runs.
    */
   private boolean isExporting = false;
   private VideoEditorActivity context;
   private Resources resources;
   /**
    * True between onResume and onPause; onEncodingDone uses it to choose between opening the
    * confirm screen now and setting pendingExport.
    */
   private boolean isResumed = true;
   /**
    * Set when an export finishes while paused; onResume clears it and opens the confirm screen.
    */
   private boolean pendingExport = false;
   private RecyclerView thumbnailRecycler;
   private RecyclerViewQuickAdapter<Bitmap> thumbnailAdapter;
   /**
    * Width in pixels of one thumbnail cell, a tenth of availableWidth, so ten cells fill the
    * visible strip.
    */
   private int itemWidth;
   private int horizontalPadding;
   /**
    * One thumbnail per full 1500 ms of video, with 10 raised to 11 in onCreate.
    */
   private int thumbnailCount;
   private View playheadView;
   /**
    * Filled on the UI thread by onThumbnailResult, handed to the adapter as its data, and recycled
    * and cleared in onDestroy.
    */
   private ArrayList<Bitmap> thumbnailBitmaps = new ArrayList();
   private RangeSeekBarView rangeSeekBar;
   private String videoPath;
   private int videoWidth;
   private int videoHeight;
   private int videoDuration;
   private int videoBitrate;
   private String exportPath;
   /**
    * Length of the exported span in milliseconds, stored into the picked media for the confirm
    * screen.
    */
   private int exportDuration;
   private Clip clip;
   /**
    * Screen width minus horizontalPadding on both sides.
    */
   private int availableWidth;
   /**
    * Absolute start and end of the selected span in milliseconds of the source video; onCreate
    * sets them to 0 and 15000.
    */
   private long leftProgressPos;
   private long rightProgressPos;
   /**
    * Where the current playback and playhead begin; seekFromRange can set it apart from
    * leftProgressPos.
    */
   private long playStartPos = 0L;
   private View thumbnailBackground;
   private FrameLayout rangeContainer;
   private SmartLoadView loadView;
   private RelativeLayout rangeLayout;
   private View bottomBar;
   private View maskView;
   private PickedMedia pickedMedia;
   /**
    * Milliseconds of video per pixel of the whole thumbnail strip, used to turn a scroll offset
    * into scrollPos.
    */
   private float timeScale;
   /**
    * Pixels per millisecond in the visible window, which spans 15000 ms across availableWidth;
    * used to place the playhead.
    */
   private float pixelScale;
   private VideoPlayer videoPlayer;
   private ValueAnimator playingAnimator;
   private VideoThumbnailDecodThread thumbnailThread;
   /**
    * Set by goToConfirm so the next onResume shows the views that export hid and restarts
    * playback.
    */
   private boolean returnedFromConfirm = false;
   private VideoFactory videoFactory;
   private VideoProject videoProject;
   /**
    * Keeps scrollPos in step with the strip while it moves and, once it settles, rebuilds the
    * absolute selection and replays it from the start.
    */
   private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
         super.onScrollStateChanged(recyclerView, newState);
         androidx.constraintlayout.widget.b_2.b(newState, "onScrollStateChanged newState = ", "VideoEditorActivity");
         // 0 is RecyclerView's idle state, so this runs once a drag or fling has stopped rather
         // than on every frame.
         if (newState == 0) {
            VideoEditorActivity activity = VideoEditorActivity.this;
            // The seek bar values are relative to the visible window; adding scrollPos makes them
            // absolute. Example: min 2000 and max 17000 with scrollPos 5700 give 7700 and 22700.
            activity.leftProgressPos = activity.rangeSeekBar.getSelectedMinValue() + activity.scrollPos;
            activity.rightProgressPos = activity.rangeSeekBar.getSelectedMaxValue() + activity.scrollPos;
            StringLogUtils.appendAndLog(new StringBuilder("onScrollStateChanged mLeftProgressPos = ").append(activity.leftProgressPos).append("mRightProgressPos =").append(activity.rightProgressPos).append("mScrollPos ="), activity.scrollPos, "VideoEditorActivity");
            activity.playStartPos = activity.leftProgressPos;
            activity.rangeSeekBar.invalidate();
            activity.seekToTime((int)activity.leftProgressPos);
         }

      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
         super.onScrolled(recyclerView, dx, dy);
         // Pixel offset of the strip, estimated from its first visible cell.
         int scrollX = VideoEditorActivity.this.getScrollX();
         androidx.constraintlayout.widget.b_2.b(scrollX, "onScrolled   scrollX = ", "VideoEditorActivity");
         VideoEditorActivity.this.isScrolling = true;
         // An offset equal to this negative sum counts as the strip's start; any other offset is
         // shifted by horizontalPadding and scaled to milliseconds.
         if (scrollX == -(VideoEditorActivity.this.horizontalPadding + VideoEditorActivity.this.videoWidth)) {
            VideoEditorActivity.this.scrollPos = 0L;
         } else {
            // Example: scrollX 340, horizontalPadding 40 and timeScale 15 give (340 + 40) × 15 =
            // 5700 ms.
            VideoEditorActivity.this.scrollPos = (long)((float)(scrollX + VideoEditorActivity.this.horizontalPadding) * VideoEditorActivity.this.timeScale);
         }

      }
   };
   /**
    * Milliseconds of video scrolled off the left edge of the visible window; written only by
    * onScrolled.
    */
   private long scrollPos;
   /**
    * Set on each scroll frame here; cleared only through setScrolling.
    */
   private boolean isScrolling = false;
   /**
    * Gets an action code plus the window-relative min and max, in the same milliseconds as
    * scrollPos, and moves the playback start to the new left edge.
    */
   private RangeSeekBarView.RangeSeekListener rangeSeekListener = (i, min, max) -> {
      this.leftProgressPos = min + this.scrollPos;
      this.playStartPos = this.leftProgressPos;
      this.rightProgressPos = max + this.scrollPos;
      StringLogUtils.appendAndLog(new StringBuilder("onRangeSeekBarValuesChanged mLeftProgressPos = ").append(this.leftProgressPos).append("mRightProgressPos =").append(this.rightProgressPos).append("mScrollPos ="), this.scrollPos, "VideoEditorActivity");
      switch (i) {
         // Action 0 stops playback and the playhead, action 1 replays from the new left edge, and
         // any other value only updates the positions.
         case 0:
            this.videoPlayer.pause3();
            this.stopPlayingAnimation();
            break;
         case 1:
            this.seekToTime((int)this.leftProgressPos);
            break;
      }

   };

   /**
    * Static accessors that read or change private state for code holding an instance of this
    * activity.
    */
   static VideoPlayer getVideoPlayer(VideoEditorActivity activity) {
      return activity.videoPlayer;
   }

   static RecyclerViewQuickAdapter<Bitmap> getThumbnailAdapter(VideoEditorActivity activity) {
      return activity.thumbnailAdapter;
   }

   static int getItemWidth(VideoEditorActivity activity) {
      return activity.itemWidth;
   }

   static boolean isScrolling(VideoEditorActivity activity) {
      return activity.isScrolling;
   }

   static void setScrolling(VideoEditorActivity activity, boolean scrolling) {
      activity.isScrolling = scrolling;
   }

   static long getLeftProgressPos(VideoEditorActivity activity) {
      return activity.leftProgressPos;
   }

   static int getVideoWidth(VideoEditorActivity activity) {
      return activity.videoWidth;
   }

   static int getVideoHeight(VideoEditorActivity activity) {
      return activity.videoHeight;
   }

   static SmartLoadView getLoadView(VideoEditorActivity activity) {
      return activity.loadView;
   }

   static boolean isExporting(VideoEditorActivity activity) {
      return activity.isExporting;
   }

   static View getPlayheadView(VideoEditorActivity activity) {
      return activity.playheadView;
   }

   /**
    * Only stops the playhead; it does not touch the player.
    */
   static void resetPlayingAnimation(VideoEditorActivity activity) {
      activity.stopPlayingAnimation();
   }

   /**
    * Plays the selection again from startTime, the playhead running from there.
    */
   static void seekFromRange(VideoEditorActivity activity, int startTime) {
      // playStartPos must be set before seeking, because startPlayingAnimation reads it for the
      // playhead's first position.
      activity.playStartPos = startTime;
      activity.seekToTime(startTime);
   }

   /**
    * Shows the range, bottom bar and mask and marks loading done; the SUCCESS state is what lets
    * onResume and onPause resume or pause playback.
    */
   static void showEditorViews(VideoEditorActivity activity) {
      activity.rangeLayout.setVisibility(View.VISIBLE);
      activity.bottomBar.setVisibility(View.VISIBLE);
      activity.maskView.setVisibility(View.VISIBLE);
      activity.loadView.setLoadState(LoadState.SUCCESS);
   }

   /**
    * Moves the playhead from playStartPos to rightProgressPos at playback speed, turning each time
    * into a pixel position relative to scrollPos.
    */
   private void startPlayingAnimation() {
      // Cancels any earlier run first, so only one animator drives the playhead.
      this.stopPlayingAnimation();
      if (this.playheadView.getVisibility() == View.GONE) {
         this.playheadView.setVisibility(View.VISIBLE);
      }

      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.playheadView.getLayoutParams();
      // Example: padding 40, pixelScale 1000/15000, playStartPos 6000 and scrollPos 5700 give 40 +
      // 300 × 0.0667 = 60 px; rightProgressPos 21000 gives 40 + 15300 × 0.0667 = 1060 px.
      int start = (int)((float)this.horizontalPadding + (float)(this.playStartPos - this.scrollPos) * this.pixelScale);
      int end = (int)((float)this.horizontalPadding + (float)(this.rightProgressPos - this.scrollPos) * this.pixelScale);
      LogUtils.debug("VideoEditorActivity", "playingAnimation start =" + start + " end =" + end);
      StringLogUtils.appendAndLog(new StringBuilder("playingAnimation mLeftProgressPos = ").append(this.leftProgressPos).append("mRightProgressPos =").append(this.rightProgressPos).append("mScrollPos ="), this.scrollPos, "VideoEditorActivity");
      // The scrollPos terms cancel, so the duration is rightProgressPos − playStartPos in
      // milliseconds; 21000 − 6000 gives 15000 ms, matching playback time.
      this.playingAnimator = ValueAnimator.ofInt(new int[]{start, end}).setDuration(this.rightProgressPos - this.scrollPos - (this.playStartPos - this.scrollPos));
      this.playingAnimator.setInterpolator(new LinearInterpolator());
      // Each animated value goes to MarginAnimatorListener together with the playhead's layout
      // params and end position.
      this.playingAnimator.addUpdateListener(new MarginAnimatorListener(this, layoutParams, end));
      this.playingAnimator.start();
   }

   /**
    * Leaves the animator alone when none exists or it has already stopped.
    */
   private void stopPlayingAnimation() {
      this.playheadView.clearAnimation();
      if (this.playingAnimator != null && this.playingAnimator.isRunning()) {
         this.playingAnimator.cancel();
      }

   }

   /**
    * Every seek also resumes playback and restarts the playhead from playStartPos, so callers set
    * playStartPos first when it should change.
    */
   private void seekToTime(long position) {
      this.videoPlayer.seekTo((int)position);
      this.videoPlayer.continuePlaying();
      LogUtils.debug("VideoEditorActivity", "seekTo = " + position);
      this.startPlayingAnimation();
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         // Either of these two ids reports the cancel event and closes the editor without
         // exporting.
         case 2131296631:
         case R.id.video_editor_cancel:
            VivoDataReportUtils.reportTraceEventWithPierce("131|003|01|077", 1, null, null, true);
            this.finish();
            return;
         // Pauses and hides the editor behind the exporting tip, trims the clip to the selection
         // and starts encoding; the result arrives in onEncodingDone.
         case R.id.video_editor_sure:
            StringLogUtils.appendAndLog(new StringBuilder("editor_sure mLeftProgressPos = ").append(this.leftProgressPos).append("mRightProgressPos ="), this.rightProgressPos, "VideoEditorActivity");
            // Set first so thumbnail results that arrive during export skip posting RefreshTask.
            this.isExporting = true;
            this.videoPlayer.pause3();
            this.stopPlayingAnimation();
            this.loadView.setLoadingTips(this.getResources().getString(R.string.video_editor_exporting));
            this.loadView.setLoadState(LoadState.LOADING);
            this.bottomBar.setVisibility(View.GONE);
            this.rangeLayout.setVisibility(View.GONE);
            this.maskView.setVisibility(View.GONE);
            // A new factory and project are built for each export.
            this.videoFactory = new VideoFactory();
            this.videoProject = new VideoProject();
            ((MediaClip)this.clip).setPlayTime((int)this.leftProgressPos, (int)this.rightProgressPos);
            this.exportDuration = (int)(this.rightProgressPos - this.leftProgressPos);
            this.videoProject.addClip(this.clip);
            this.videoFactory.setProject(this.videoProject);
            this.videoFactory.setEventHandler(this);
            StringBuilder builder = new StringBuilder();
            // With no context or external movies directory, directoryPath stays null, which
            // StringBuilder appends as the text null; the file name is the current time in
            // milliseconds.
            String directoryPath = null;
            Context activityContext = this.context;
            if (activityContext != null) {
               File externalFilesDir = activityContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
               if (externalFilesDir != null) {
                  directoryPath = externalFilesDir.getPath();
               }
            }
            this.exportPath = builder.append(directoryPath).append("/").append(System.currentTimeMillis()).append(".mp4").toString();
            androidx.constraintlayout.widget.a_2.e(new StringBuilder("mExportPath = "), this.exportPath, "VideoEditorActivity");
            int bitrate = this.videoBitrate;
            // Sources whose shorter side exceeds 1080 px are exported at a third of their bitrate,
            // so 45,000,000 becomes 15,000,000; smaller sources keep their own bitrate.
            if (Math.min(this.videoWidth, this.videoHeight) > 1080) {
               bitrate = this.videoBitrate / 3;
            }

            // Width and height are the upright values, already swapped for rotation in onCreate.
            this.videoFactory.export(this.exportPath, this.videoWidth, this.videoHeight, bitrate, 8000000L, 0, 128000);
            HashMap<String, String> map = new HashMap();
            // The report carries the exported span in milliseconds.
            map.put("stateval", String.valueOf(this.exportDuration));
            VivoDataReportUtils.reportTraceEventWithPierce("131|002|01|077", 2, map, map, true);
         default:
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.video_editor_activity);
      this.context = this;
      this.resources = this.getResources();
      // This registration comes before every return below, matching the unregister in onDestroy.
      EventBus.getDefault().register(this);
      Window window = this.getWindow();
      window.setFlags(1024, 1024);
      window.setBackgroundDrawableResource(com.evmerel.account.base.passport.R.color.transparent);
      this.loadView = (SmartLoadView)this.findViewById(R.id.common_loadview);
      this.loadView.setLoadLayoutColor(this.getResources().getColor(2131100031));
      this.loadView.setTipsTextColor(com.vivo.ic.dm.R.color.white);
      this.loadView.setLoadingTips(this.getResources().getString(2131823814));
      this.loadView.setLoadState(LoadState.LOADING);
      this.videoPlayer = (VideoPlayer)this.findViewById(R.id.video_player);
      this.rangeContainer = (FrameLayout)this.findViewById(R.id.video_editor_range_container);
      this.bottomBar = this.findViewById(R.id.video_editor_bottom_bar);
      this.maskView = this.findViewById(R.id.video_editor_mask);
      this.rangeLayout = (RelativeLayout)this.findViewById(R.id.video_editor_range_layout);
      this.playheadView = this.findViewById(R.id.video_editor_playhead);
      this.thumbnailBackground = this.findViewById(R.id.video_editor_thumbnail_bg);
      this.thumbnailRecycler = (RecyclerView)this.findViewById(R.id.video_editor_thumbnails);
      this.findViewById(R.id.video_editor_cancel).setOnClickListener(this);
      this.findViewById(R.id.video_editor_sure).setOnClickListener(this);
      this.findViewById(2131296631).setOnClickListener(this);
      // The strip's inset on each side is a border dimension plus 8dp.
      int borderPadding = this.resources.getDimensionPixelOffset(2131166034);
      this.horizontalPadding = borderPadding + this.resources.getDimensionPixelOffset(R.dimen.dp8);
      Parcelable parcelable = this.getIntent().getExtras().getParcelable("com.vivo.space.ikey.VIDEO");
      this.commentSpuid = this.getIntent().getExtras().getLong("com.vivo.space.ikey.COMMENT_SPUID");
      this.position = this.getIntent().getExtras().getInt("position");
      // Any extra that is not a PickedMedia closes the screen without a message.
      if (parcelable instanceof PickedMedia) {
         // Each break out of this block, and each failed metadata check inside it, ends at the
         // unreadable-video toast after the block.
         label141: {
            PickedMedia pickedMedia = (PickedMedia)parcelable;
            this.pickedMedia = pickedMedia;
            this.videoPath = pickedMedia.getPath();
            if (TextUtils.isEmpty(this.videoPath)) {
               LogUtils.error("VideoEditorActivity", "error, filePath Empty");
            } else {
               try {
                  File file = new File(this.videoPath);
                  if (!file.exists() || !file.isFile()) {
                     LogUtils.error("VideoEditorActivity", "error, Is not a file");
                     break label141;
                  }
               } catch (Exception e) {
                  ErrorLogUtil.logError(e, new StringBuilder("error, filePath"), "VideoEditorActivity");
                  break label141;
               }

               // Released as soon as a key is missing, or after the rotation key once all keys are
               // read.
               MediaMetadataRetriever retriever = new MediaMetadataRetriever();
               retriever.setDataSource(this.videoPath);
               // Keys are read as width, height, duration and bitrate, as the log messages name
               // them; the first missing one stops setup.
               String widthString = retriever.extractMetadata(18);
               if (widthString == null) {
                  LogUtils.error("VideoEditorActivity", "no width data");
                  releaseRetriever(retriever);
               } else {
                  this.videoWidth = Integer.parseInt(widthString);
                  String heightString = retriever.extractMetadata(19);
                  if (heightString == null) {
                     LogUtils.error("VideoEditorActivity", "no height data");
                     releaseRetriever(retriever);
                  } else {
                     this.videoHeight = Integer.parseInt(heightString);
                     String durationString = retriever.extractMetadata(9);
                     if (durationString == null) {
                        LogUtils.error("VideoEditorActivity", "no duration");
                        releaseRetriever(retriever);
                     } else {
                        this.videoDuration = Integer.parseInt(durationString);
                        String bitrateString = retriever.extractMetadata(20);
                        if (bitrateString == null) {
                           LogUtils.error("VideoEditorActivity", "no bitrate");
                           releaseRetriever(retriever);
                        } else {
                           // Example: 31000 ms gives 20 thumbnails, while 15000 to 16499 ms gives
                           // 10, which is raised to 11.
                           this.thumbnailCount = this.videoDuration / 1500;
                           if (this.thumbnailCount == 10) {
                              ++this.thumbnailCount;
                           }

                           this.videoBitrate = Integer.parseInt(bitrateString);
                           // A missing rotation value also ends at the unreadable toast, because
                           // the rest of setup sits inside the check below.
                           String rotationString = retriever.extractMetadata(24);
                           releaseRetriever(retriever);
                           if (rotationString != null) {
                              int rotation = Integer.parseInt(rotationString);
                              // At 90 or 270 degrees width and height are swapped, so both
                              // describe the upright picture used for thumbnails, quality choices
                              // and export.
                              if (rotation == 90 || rotation == 270) {
                                 int temp = this.videoWidth;
                                 this.videoWidth = this.videoHeight;
                                 this.videoHeight = temp;
                              }

                              // Ten cells must fill availableWidth exactly; the pixels lost to
                              // integer division go to the container's right margin and the
                              // background's width. Example: 1001 px gives cells of 100 and
                              // lossSize 1.
                              this.availableWidth = ScreenSizeUtil.getRealScreenWidth(this) - this.horizontalPadding * 2;
                              this.itemWidth = this.availableWidth / 10;
                              int lossSize = this.availableWidth - this.itemWidth * 10;
                              androidx.constraintlayout.widget.b_2.b(lossSize, " initView  lossSize = ", "VideoEditorActivity");
                              if (lossSize > 0) {
                                 ((RelativeLayout.LayoutParams)this.rangeContainer.getLayoutParams()).rightMargin += lossSize;
                                 ((RelativeLayout.LayoutParams)this.thumbnailBackground.getLayoutParams()).width += lossSize;
                              }

                              this.thumbnailRecycler.setOnTouchListener(new VideoEditorTouchListener(this));
                              // A horizontal, non-reversed list.
                              this.thumbnailRecycler.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
                              this.thumbnailAdapter = new ThumbnailAdapter(this, this.thumbnailBitmaps);
                              this.thumbnailRecycler.addItemDecoration(new ThumbnailSpacesItemDecoration(this.horizontalPadding, this.thumbnailCount));
                              // The adapter gets the same list object, so bitmaps added later by
                              // onThumbnailResult land in its data.
                              this.thumbnailAdapter.setData(this.thumbnailBitmaps);
                              this.thumbnailRecycler.setAdapter(this.thumbnailAdapter);
                              this.thumbnailRecycler.addOnScrollListener(this.scrollListener);
                              // The selection starts as the first 15000 ms. Example: 31000 ms over
                              // 20 cells of 100 px gives a 2000 px strip, so timeScale is 15.5 ms
                              // per px, and a 1000 px window gives pixelScale 1000 / 15000 ≈
                              // 0.0667 px per ms.
                              int timelineLength = this.itemWidth * this.thumbnailCount;
                              this.rightProgressPos = 15000L;
                              this.leftProgressPos = 0L;
                              this.timeScale = 1.0F * (float)this.videoDuration / (float)timelineLength * 1.0F;
                              this.pixelScale = 1.0F * (float)this.availableWidth / 15000.0F;
                              // The seek bar is initialised in this order before it gets its
                              // listener and is added to the container.
                              this.rangeSeekBar = new RangeSeekBarView(this.context);
                              this.rangeSeekBar.initRange();
                              this.rangeSeekBar.initThumbs();
                              this.rangeSeekBar.initPaints();
                              this.rangeSeekBar.initBounds();
                              this.rangeSeekBar.setOnRangeSeekBarChangeListener(this.rangeSeekListener);
                              this.rangeContainer.addView(this.rangeSeekBar);
                              this.videoPlayer.setUrl(this.videoPath);
                              VideoPlayerController videoPlayerController = new VideoPlayerController(this.context);
                              videoPlayerController.setActivity(this);
                              this.videoPlayer.setController2(videoPlayerController);
                              // Only sources whose shorter side is 1080 px or less initialise the
                              // player here; for larger ones onThumbnailResult posts RefreshTask
                              // once state 1 arrives.
                              if (Math.min(this.videoWidth, this.videoHeight) <= 1080) {
                                 this.videoPlayer.initMediaPlayer2();
                              }

                              // A null clip ends setup here after the report, with no toast and
                              // without finishing.
                              this.clip = Clip.getSupportedClip(this.videoPath);
                              if (this.clip == null) {
                                 LogUtils.error("VideoEditorActivity", "video_clip:  mClip == null");
                                 VivoDataReportUtils.reportTraceEventWithPierce("131|001|02|077", 1, null, null, true);
                                 return;
                              }

                              android.support.v4.media.a_2.b(new StringBuilder("mVideoFactory: mVideoWidth=").append(this.videoWidth).append("  mVideoHeight").append(this.videoHeight).append("mVideoBitrate"), this.videoBitrate, "VideoEditorActivity");
                              int [] timestamps = new int [this.thumbnailCount];
                              android.support.v4.media.a_2.b(new StringBuilder("onClick: mVideoDuration="), this.thumbnailCount, "VideoEditorActivity");
                              int i = 0;

                              // Thumbnails are requested every 1500 ms from zero, so 20 thumbnails
                              // give 0, 1500, …, 28500.
                              for(int index = 0; i < this.thumbnailCount; ++i) {
                                 timestamps[index++] = i * 1500;
                              }

                              // Both sides are divided by how many 56dp lengths fit in the shorter
                              // side, with a minimum of 1. Example: 1920×1080 with 56dp as 168 px
                              // gives a factor of 6 and 320×180 thumbnails.
                              int thumbnailScale = Math.max(1, Math.min(this.videoWidth, this.videoHeight) / this.resources.getDimensionPixelOffset(R.dimen.dp56));
                              int thumbnailWidth = this.videoWidth / thumbnailScale;
                              int thumbnailHeight = this.videoHeight / thumbnailScale;
                              StringBuilder builder = new StringBuilder("initVideoProject: mVideoDuration=");
                              androidx.constraintlayout.motion.widget.a_2.c(builder, this.videoDuration, "thumbnailWidth = ", thumbnailWidth, " = thumbnailHeight ");
                              android.support.v4.media.a_2.b(builder, thumbnailHeight, "VideoEditorActivity");
                              // The returned thread is kept so onDestroy can stop it.
                              this.thumbnailThread = this.clip.getVideoClipDetailThumbnails(thumbnailWidth, thumbnailHeight, 0, this.videoDuration, 300, 0, true, timestamps, new EditorCallbacks(this));
                              VivoDataReportUtils.reportTraceEventWithPierce("131|001|02|077", 1, null, null, true);
                              return;
                           }
                        }
                     }
                  }
               }
            }
         }

         ToastUtils.makeToastFromResource(this.context, R.string.video_editor_video_unreadable, 0).show();
         this.finish();
      } else {
         this.finish();
      }

      // Reached after finishing on the failure paths; the success and null-clip paths report and
      // return earlier.
      VivoDataReportUtils.reportTraceEventWithPierce("131|001|02|077", 1, null, null, true);
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.isResumed = true;
      // A finished export that arrived while paused opens the confirm screen now; goToConfirm sets
      // returnedFromConfirm, so the block below also runs in this same call.
      if (this.pendingExport) {
         this.pendingExport = false;
         this.goToConfirm();
      }

      // Back from the confirm screen, the views hidden at export return and playback restarts from
      // the selection's left edge.
      if (this.returnedFromConfirm) {
         this.rangeLayout.setVisibility(View.VISIBLE);
         this.bottomBar.setVisibility(View.VISIBLE);
         this.maskView.setVisibility(View.VISIBLE);
         this.loadView.setLoadState(LoadState.SUCCESS);
         this.videoPlayer.startAt((int)this.leftProgressPos);
         this.seekToTime((int)this.leftProgressPos);
         this.returnedFromConfirm = false;
      }

      // Playback and the playhead resume only after loading succeeded, so nothing plays during the
      // first load or an export.
      if (this.loadView.getLoadState() == LoadState.SUCCESS) {
         if (this.playingAnimator != null && this.playingAnimator.isStarted()) {
            this.playingAnimator.resume();
         }

         if (!this.returnedFromConfirm) {
            this.videoPlayer.continuePlaying();
         }
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
      this.isResumed = false;
      if (this.loadView.getLoadState() == LoadState.SUCCESS) {
         if (this.playingAnimator != null && this.playingAnimator.isRunning()) {
            this.playingAnimator.pause();
         }

         this.videoPlayer.pause3();
      }

   }

   @Override
   public void onPlayRequested() {
      StringLogUtils.appendAndLog(new StringBuilder("onPreparedStart: mLeftProgressPos"), this.leftProgressPos, "VideoEditorActivity");
      this.startPlayingAnimation();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The list holds the bitmaps, so each is recycled before the list is cleared; failures are
      // only logged.
      if (this.thumbnailBitmaps != null && this.thumbnailBitmaps.size() > 0) {
         try {
            for(int i = 0; i < this.thumbnailBitmaps.size(); ++i) {
               Bitmap bitmap = (Bitmap)this.thumbnailBitmaps.get(i);
               if (this.thumbnailBitmaps.get(i) != null) {
                  bitmap.recycle();
               }
            }

            this.thumbnailBitmaps.clear();
         } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("recycleBitmap error "), "VideoEditorActivity");
         }
      }

      // The factory, thumbnail thread and player are each stopped only if they exist.
      if (this.videoFactory != null) {
         this.videoFactory.stopSync();
      }

      if (this.thumbnailThread != null) {
         this.thumbnailThread.stopThread();
      }

      if (this.videoPlayer != null) {
         this.videoPlayer.release();
      }

      EventBus.getDefault().unregister(this);
   }

   @Override
   public void onEncodingProgress(int id, int percentage) {
   }

   /**
    * A false flag leads to the confirm screen; a true flag logs and shows the export-failed toast.
    */
   @Override
   public void onEncodingDone(boolean b, int id) {
      androidx.constraintlayout.widget.a_2.e(new StringBuilder("onEncodingDone: ").append(id).append("\uff1b b =").append(b).append(" mExportPath"), this.exportPath, "VideoEditorActivity");
      if (!b) {
         // The confirm screen opens only while resumed; otherwise pendingExport defers it to
         // onResume.
         if (this.isResumed) {
            this.goToConfirm();
         } else {
            this.pendingExport = true;
         }

      } else {
         LogUtils.error("VideoEditorActivity", "onEncodingDone: Failed");
         ToastUtils.makeToastFromResource(this.context, R.string.video_editor_export_failed, 0).show();
      }
   }

   @Override
   public void onFullScreenToggled() {
   }

   /**
    * Rewrites the picked media in place to describe the exported MP4 and its span in milliseconds,
    * and passes the incoming spuid and position through. It also sets returnedFromConfirm so the
    * next onResume restores the editor.
    */
   private void goToConfirm() {
      Intent intent = new Intent(this.context, VideoConfirmActivity.class);
      this.pickedMedia.setPath(this.exportPath);
      this.pickedMedia.setVideoDuration(this.exportDuration);
      this.pickedMedia.setMp4MimeType();
      intent.putExtra("com.vivo.space.ikey.VIDEO", this.pickedMedia);
      intent.putExtra("com.vivo.space.ikey.CONFIRM_VIDEO_FROM", "3");
      intent.putExtra("com.vivo.space.ikey.COMMENT_SPUID", this.commentSpuid);
      intent.putExtra("position", this.position);
      this.startActivity(intent);
      this.returnedFromConfirm = true;
   }

   @Override
   public void onMovieFocusPointChanged(int id, LinkedList<FocusPoint> ll) {
   }

   @Override
   public void onCheckDirectExport(int errorCode) {
   }

   public void onClipInfoDone() {
   }

   public void onProgressThumbnailCaching(int progress, int size) {
   }

   @Override
   public void onTimeChange(int time) {
   }

   @Override
   public void onStateChange(int state, int errorCode) {
   }

   public void onSetTimeFail(int errorCode) {
   }

   @Override
   public void onSetTimeDone(int time) {
   }

   @Override
   public void onPlayStart() {
   }

   @Override
   public void onPlayEnd() {
   }

   @Override
   public void onPlayFail(int errorCode, int id) {
   }

   public void onSetTimeIgnored() {
   }

   public void onSeekStateChanged(boolean start) {
   }

   public void onFastPreviewStartDone(int startTime, int id, int errorCode) {
   }

   public void onPreviewPeakMeter(int leftPeak, int rightPeak) {
   }

   public void onFastPreviewTimeDone(int time) {
   }

   public void onFastPreviewStopDone(int state) {
   }

   @Override
   public void onFirstFrameShown() {
   }

   /**
    * Any non-null ShopEventHolder posted on the default EventBus closes this screen; delivery is
    * on the main thread.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(ShopEventHolder event) {
      if (event != null) {
         this.finish();
      }

   }

   /**
    * Takes one possibly null bitmap and a state code and handles both on the UI thread.
    */
   public static void onThumbnailResult(VideoEditorActivity videoEditorActivity, int state, Bitmap bitmap) {
      // The list is shared with the adapter and onDestroy, so it is only touched on the UI thread.
      videoEditorActivity.runOnUiThread(() -> {
         ArrayList<Bitmap> bitmaps = videoEditorActivity.thumbnailBitmaps;
         // After destruction the list has already been recycled and cleared, so a late bitmap is
         // recycled here rather than kept.
         if (videoEditorActivity.isDestroyed()) {
            if (bitmap != null) {
               bitmap.recycle();
            }
            return;
         }
         try {
            if (bitmap != null) {
               bitmaps.add(bitmap);
               // From the tenth bitmap on, LoadStateCheckTask is posted for each new one; called
               // from the UI thread, runOnUiThread runs it at once.
               if (bitmaps.size() >= 10) {
                  videoEditorActivity.runOnUiThread(new LoadStateCheckTask(videoEditorActivity));
               }
            }

            // State 1 with at least one bitmap posts RefreshTask, but only for sources whose
            // shorter side exceeds 1080 px and only while not exporting.
            if (state == 1 && bitmaps.size() > 0) {
               LogUtils.debug("VideoEditorActivity", "onGetDetailThumbnailResult: mBitmaps size =" + bitmaps.size());
               if (Math.min(videoEditorActivity.videoWidth, videoEditorActivity.videoHeight) > 1080) {
                  if (!videoEditorActivity.isExporting) {
                     videoEditorActivity.runOnUiThread(new RefreshTask(videoEditorActivity));
                  }
               }
            }
         } catch (Exception error) {
            ExceptionLogger.log(error, new StringBuilder("mBitmaps.add error "), "VideoEditorActivity");
         }
      });

   }

   /**
    * Index × cell width minus the cell's left edge; example: index 3, width 100 and left −40 give
    * 340.
    */
   private int getScrollX() {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.thumbnailRecycler.getLayoutManager();
      int index = linearLayoutManager.findFirstVisibleItemPosition();
      View view = linearLayoutManager.findViewByPosition(index);
      return view.getWidth() * index - view.getLeft();
   }

   /**
    * Release failures are logged and swallowed so that setup goes on to its own checks.
    */
   private static void releaseRetriever(MediaMetadataRetriever retriever) {
      try {
         retriever.release();
      } catch (Exception e) {
         ErrorLogUtil.logError(e, new StringBuilder("release retriever error "), "VideoEditorActivity");
      }
   }
}
