/*
 * Loads a recorded movie project into MovieMeta streams and then answers per-time focus and effect
 * queries for rendering. The project is a render metadata sample plus a basic media file that has
 * its own metadata track. The static build parses the render stream, then fills the basic stream
 * either from a cached metadata_basic.bin or by decoding every sample of the basic metadata track
 * into frames, video objects, edit, direction and clip segments. For program versions 2 and 3,
 * build also configures a camera session. After build, a caller feeds playback times to
 * updateTime, which moves a frame cursor to select the current object positions and tracking info
 * and reselects the active edit segment. User edits rewrite the clip's edit list, recompute
 * segment ends with refreshEditSegment, and resync mFocusPointList and the widget status flags;
 * effect setters change clip segment tags and flags and raise mNeedRefresh.
 */
package com.vivo.videoeditorsdk.stream.movie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Size;

import com.vivo.videoeditorsdk.base.DataBlock;
import com.vivo.videoeditorsdk.base.DataBlockList;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.camera.Camera;
import com.vivo.videoeditorsdk.layer.MediaClip;
import com.vivo.videoeditorsdk.render.RenderRecorder;
import com.vivo.videoeditorsdk.render.Widget;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;

/**
 * Instances made by clone share the streams, widget map and format map with their source by
 * reference, so a widget status change through one instance is seen by the other; only the clip
 * segment and output size get their own objects.
 */
public class MovieManager {

  private static final String TAG = "movie-manager";

  /**
   * A single painter, created in the static initializer, is attached to every focus widget that
   * build creates, and getWidgetPainter returns this same object.
   */
  private static FocusWidgetPainter mObjectPainter;

  private static final int FOCUS_STATUS_AUTO = 0;
  private static final int FOCUS_STATUS_TOUCH = 1;
  private static final int FOCUS_STATUS_LOCK = 2;
  private static final int FOCUS_STATUS_AUTO2TOUCH = 3;
  private static final int FOCUS_STATUS_AUTO2LOCK = 4;
  private static final int FOCUS_STATUS_TOUCH2AUTO = 5;
  private static final int FOCUS_STATUS_TOUCH2LOCK = 6;
  private static final int FOCUS_STATUS_LOCK2AUTO = 7;
  private static final int FOCUS_STATUS_LOCK2TOUCH = 8;

  /**
   * Used as mAnimationDuration for each focus widget created in build.
   */
  private static final int mAnimationDrawCount = 10;
  /**
   * getBasicFileInfo compares each sample's first int with VAS_META_VERSION_1; at or above it, one
   * extra int follows the version and is skipped before the fixed header fields are read.
   */
  private static final int VAS_META_VERSION_1 = 0x01000001;
  private static final int VAS_META_VERSION_2 = 0x01000002;

  /**
   * the max write to meta file size is 50MB.
   */
  private static final int MAX_WRITE_META_SIZE = 50 * 1024 * 1024;

  /**
   * Clip segment that the instance methods edit: its edit list, effect tags and VE flags. build
   * never assigns it, so setClipSegment or clone must supply it before any focus, edit or effect
   * call, most of which dereference it without a null check.
   */
  MovieMeta.ClipSegment mClipSegmentInfo;

  /**
   * Focus timeline entries kept in step with the clip's edit list by updateMovieFocusPoint, which
   * reuses existing entries in place; getFocusPointList derives a separate, non-overlapping copy
   * from it.
   */
  private final LinkedList<FocusPoint> mFocusPointList = new LinkedList<>();

  /**
   * Maps each track index of the basic media file to its MediaFormat, as scanned in build;
   * getTrackFormat reads from it.
   */
  HashMap<Integer, MediaFormat> mMediaFormatMap;

  String mBasicMediaFile;

  MediaFormat mRenderStreamFormat;

  /**
   * base time offset
   */
  long mTimeBase;

  /**
   * Starts at -2, resetStatus sets it to -1, and updateTime stores the resolved time here;
   * changeMovieEditSegment refuses to edit while it is negative.
   */
  long mCurrentTime = -2;

  long mTimeOffset;

  /**
   * Meta data frame duration
   */
  long mFrameTimeInterval = 1000000L / 30;

  /**
   * Maps an object code to its focus widget. build adds one widget per video object of the basic
   * stream plus one keyed by MovieMeta.NONE_OBJECT_CODE, and setCurrentEditSegment,
   * refreshEditSegment and changeEditTimeRange expect a widget for every segment's object code.
   */
  private HashMap<Long, Widget> mObjectWidgetMap = new HashMap<>();

  /**
   * Tolerance used when matching a time to a frame or tracking entry. This initializer relies on
   * mFrameTimeInterval being declared above it: at 30 fps it gives 33333 / 2 - 2000 = 14666. build
   * recomputes it from the real frame rate, e.g. 24 fps gives 41666 / 2 - 2000 = 18833.
   */
  long mRedundancy = mFrameTimeInterval / 2 - 2000;

  /**
   * Stream deserialized from the sample that is handed to build; its clip segment list is what
   * getRenderClipList returns.
   */
  MovieMeta mRenderMetaStream;

  /**
   * Stream read from the cache file or from the basic metadata track; it holds the frames, video
   * objects, direction segments and watermarks.
   */
  MovieMeta mBasicMetaStream;

  /**
   * Edit segment in force at mCurrentTime, chosen by updateCurrentEditSegment or set directly by
   * setCurrentEditSegment.
   */
  MovieMeta.EditSegment mEditSegment;

  MovieMeta.TrackingInfo mCurrentTrackInfo;

  /**
   * Cursor over the basic stream's frame list. updateTime creates it lazily and clone creates a
   * fresh one. It is kept between calls so that continuous playback can advance it instead of
   * seeking.
   */
  DataBlockList.NavigateCursor mFrameNavigator;

  /**
   * Time at which the active segment must be reselected: updateTime calls updateCurrentEditSegment
   * once mCurrentTime reaches it. resetStatus sets it to -2 so that the next update reselects.
   */
  long mEditSegmentUpdateTime;

  /**
   * build sets this from the project start time when that is not negative, else from a positive
   * render time offset, else 0; updateTime adds it to every requested time.
   */
  long mBasicStartTime = 0;

  /**
   * Stays -1 until build runs. build uses the project duration when it is positive, otherwise the
   * shortest of the main, depth, third and audio track durations. buildMovieBasicMetaStream can
   * lower it further to the last metadata timestamp.
   */
  long mBasicDuration = -1;

  /**
   * directory holding movie_basic.mp4 and metadata_basic.bin
   */
  String mBasicDataDir;

  /**
   * Object positions of the frame matched at the current time: the pre-EIS list for portrait
   * versions below 3 and the post-EIS list otherwise. It becomes null when the time has moved and
   * no frame lies within mRedundancy.
   */
  DataBlockList ObjectPositionList;

  int mRequestTime = -1;

  /**
   * 录制帧率
   */
  int mFrameRate = 30;

  /**
   * Object code of the last segment passed to setCurrentEditSegment; a repeated non-negative code
   * there avoids a refresh.
   */
  long mFocusObjectCode = 0;

  /**
   * Raised by focus and effect changes. updateTime, refreshDone and changeEditTimeRange clear it.
   */
  boolean mNeedRefresh = false;

  /**
   * build sets it false only when the render stream had no clip segments and the basic ones were
   * cloned in; setCurrentEditSegment sets it true again.
   */
  boolean mIsEdited = true;

  boolean mEnableEffectFade = false;

  /**
   * Forces the timestamp log in updateTime. Edits and resetStatus set it, and updateTime clears it
   * once it handles a non-negative time.
   */
  boolean mChanged = true;


  /**
   * 导出分辨率
   */
  private Size mMovieOutputSize;

  /**
   * Created in build from the render stream's portrait and program versions. When it is not null,
   * it parses the extra per-frame fields in buildMovieBasicMetaStream; clone shares it.
   */
  private MovieNewFeature mMovieNewFeature;

  static {
    mObjectPainter = new FocusWidgetPainter();
  }

  /**
   * Returns 0 on success and -1 on any failure. It reads the extractor's current sample and then
   * releases the extractor, so the caller must position it on the render metadata sample and must
   * not use it afterwards. For program versions 2 and 3, setRenderStreamFormat must be called
   * first, because the render format is read without a null check.
   */
  public static int build(MediaExtractor mediaExtractor, MovieManager movieManager) {

    ByteBuffer metaData;
    MovieMeta renderStream;
    DataBlockList renderClipList;
    DataBlockList renderDirectionList;
    MovieMeta basicMetaStream = null;
    MediaFormat format;
    String tmp;
    int ret;

    int metaTrackId = -1;

    int metaTrackMaxInputSize = 0;

    long timeOffset = 0;

    int frameRate = 30;

    int firstTrackId = -1;
    int depthTrackId = -1;
    int thirdTrackId = -1;

    int programVersion;
    int streamVersion;
    int basicId;
    int depthId;
    int segmentId;

    // The buffer is sized by VE.align on the sample size with 1024 and uses native byte order,
    // like every metadata buffer in this class.
    metaData = ByteBuffer.allocate(VE.align((int) mediaExtractor.getSampleSize(), 1024));
    metaData.order(ByteOrder.nativeOrder());
    mediaExtractor.readSampleData(metaData, 0);

    mediaExtractor.release();

    renderStream = new MovieMeta(1026731, "render-meta");
    Logger.i(TAG, "build metadata start");
    Logger.i(TAG, "system stream version:" + Arrays.toString(MovieMeta.mStreamVersion));
    int deserializeRet = renderStream.deserialize(metaData);
    Logger.i(TAG, "render stream program:" + renderStream.getProgramVersion()
        + " stream:" + renderStream.mInStreamVersion
        + " moviePortraitVersion:" + renderStream.getMoviePortraitVersion());
    // A failed render deserialize is tolerated only if tag 32785 can still be read. In that case
    // the render clip segments are dropped, and they are cloned from the basic stream further
    // down.
    if (deserializeRet != 0) {
      Logger.e(TAG, "build movie error 1");
      tmp = renderStream.get(32785, null);
      movieManager.mBasicDataDir = tmp;
      if (tmp == null) {
        return -1;
      }
      renderStream.mClipSegmentList.clear();
      Logger.e(TAG, "build movie recover to default");
    }

    // This offset is the fallback for mBasicStartTime when the project start time is negative, and
    // it is copied onto the basic stream when positive.
    timeOffset = renderStream.getTimeBaseOffset();
    if (Logger.getIsDebug()) {
      Logger.d(TAG, "timeOffset " + timeOffset + " mBasicStartTime "
          + movieManager.mBasicStartTime + " mBasicDuration " + movieManager.mBasicDuration
          + " renderStream " + renderStream);
    }

    movieManager.mMovieNewFeature = MovieNewFeature
        .createFeature(renderStream.getMoviePortraitVersion(), renderStream.getProgramVersion());

    // The directory under tag 32785 holds movie_basic.mp4, the cache file and the watermark and
    // lut files that are looked up by relative name.
    tmp = renderStream.get(32785, null);
    movieManager.mBasicDataDir = tmp;
    if (tmp == null) {
      Logger.e(TAG, "build movie error 2");
      return -1;
    }
    movieManager.mBasicMediaFile = movieManager.mBasicDataDir + "/movie_basic.mp4";
    Logger.i(TAG, "basic filepath:" + movieManager.mBasicMediaFile);

    mediaExtractor = MediaClip.createExtractor(movieManager.mBasicMediaFile);
    if (mediaExtractor == null) {
      Logger.e(TAG, "build movie error 3");
      return -1;
    }

    HashMap<Integer, MediaFormat> formatMap = new HashMap<>(mediaExtractor.getTrackCount());

    int audioTrackId = -1;

    // Every track is stored in formatMap under its index. The metadata track is the one with mime
    // application/basic-meta, and the last audio track seen wins. frameRate keeps the lowest video
    // frame rate but never exceeds 30: a 24 fps track yields 24 and a 60 fps track yields 30.
    for (int i = 0; i < mediaExtractor.getTrackCount(); ++i) {
      format = mediaExtractor.getTrackFormat(i);
      Logger.i(TAG, "format is " + format);
      String type = format.getString(MediaFormat.KEY_MIME);
      if (type.equals("application/basic-meta")) {
        metaTrackId = i;
        metaTrackMaxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
      } else if (type.startsWith("audio/")) {
        audioTrackId = i;
      } else if (type.startsWith("video/")) {
        frameRate = Math.min(format.getInteger(MediaFormat.KEY_FRAME_RATE), frameRate);
      }

      formatMap.put(i, format);
    }

    // success stays false, and the metadata track is parsed instead, when the cache file is
    // missing, the SDK is below 26 (java.nio.file needs API 26), reading fails, or the cached data
    // does not deserialize.
    boolean success = false;
    basicMetaStream = new MovieMeta(1026730, "basic-meta",
        renderStream.getProgramVersion());
    File metaFile = new File(movieManager.mBasicDataDir + "/metadata_basic.bin");
    if (metaFile.exists() && Build.VERSION.SDK_INT >= 26) {
      byte[] metaBytes = null;
      try {
        metaBytes = Files.readAllBytes(Paths.get(metaFile.getPath()));
      } catch (IOException e) {
        Logger.e(TAG, "read meta file error:" + e);
        try {
          Files.delete(Paths.get(metaFile.getPath()));
        } catch (IOException ioException) {
          Logger.e(TAG, "delete meta file fail:" + ioException);
        }
      }
      if (metaBytes != null) {
        ByteBuffer buffer = ByteBuffer.wrap(metaBytes);

        // Checks only the top block with tag 1026730. It returns -14 when the stored program
        // version is outside 1..3 or the stream version differs from MovieMeta.mStreamVersion for
        // that program version. The range test comes first, so mStreamVersion is indexed only with
        // 1, 2 or 3.
        basicMetaStream.setDeserializeListener(new DataBlock.BlockDataDeserializeListener() {
          @Override
          public int deserializedBlockField(DataBlock meta) {
            if (meta.tag() != 1026730) {
              return 0;
            }
            int metaProgramVersion = meta.get(32778, -1).intValue();
            int streamVersion = meta.get(32779, -1).intValue();

            if (metaProgramVersion <= 0 || metaProgramVersion > 3
                || streamVersion != MovieMeta.mStreamVersion[metaProgramVersion]) {
              return -14;
            }
            return 0;
          }

          @Override
          public int deserializedBlock(DataBlock meta) {
            return 0;
          }
        });
        // On a cache hit the extractor is released here, because the metadata track is not read.
        // Frame timing, track ids, start time and duration are then derived just as in the parse
        // branch below.
        if (basicMetaStream.deserialize(buffer) == 0) {
          mediaExtractor.release();
          Logger.i(TAG, "basic stream " + basicMetaStream);
          movieManager.mFrameRate = frameRate;
          movieManager.mFrameTimeInterval = 1000000L / movieManager.mFrameRate;
          movieManager.mRedundancy = movieManager.mFrameTimeInterval / 2 - 2000;
          success = true;
          firstTrackId = (int) basicMetaStream.get(32782, -1);
          depthTrackId = (int) basicMetaStream.get(32783, -1);
          thirdTrackId = (int) basicMetaStream.get(32784, -1);
          long projectStartTime = basicMetaStream.getProjectStartTime();
          long projectDuration = basicMetaStream.getProjectDuration();
          if (Logger.getIsDebug()) {
            Logger.d(TAG, "projectStartTime " + projectStartTime
                + " projectDuration " + projectDuration);
          }
          if (projectStartTime >= 0) {
            movieManager.mBasicStartTime = projectStartTime;
          } else {
            movieManager.mBasicStartTime = timeOffset > 0 ? timeOffset : 0;
          }
          // Worked example: with no project duration, a main track of 10,000,000 and an audio
          // track of 9,980,000 give mBasicDuration 9,980,000. A depth, third or audio track only
          // counts when its index is known and present in formatMap.
          if (projectDuration > 0) {
            movieManager.mBasicDuration = projectDuration;
          } else if (formatMap.containsKey(firstTrackId)) {
            format = formatMap.get(firstTrackId);
            long minDuration = format.getLong(MediaFormat.KEY_DURATION);

            if (depthTrackId >= 0 && formatMap.containsKey(depthTrackId)) {
              format = formatMap.get(depthTrackId);
              long trackDuration = format.getLong(MediaFormat.KEY_DURATION);
              if (trackDuration < minDuration) {
                minDuration = trackDuration;
              }
            }

            if (thirdTrackId >= 0 && formatMap.containsKey(thirdTrackId)) {
              format = formatMap.get(thirdTrackId);
              long trackDuration = format.getLong(MediaFormat.KEY_DURATION);
              if (trackDuration < minDuration) {
                minDuration = trackDuration;
              }
            }

            if (audioTrackId >= 0 && formatMap.containsKey(audioTrackId)) {
              format = formatMap.get(audioTrackId);
              long trackDuration = format.getLong(MediaFormat.KEY_DURATION);
              if (trackDuration < minDuration) {
                minDuration = trackDuration;
              }
            }
            movieManager.mBasicDuration = minDuration;
          }
        } else {
          Logger.e(TAG, "deserialize meta file error:" + metaFile.getPath());
          try {
            Files.delete(Paths.get(metaFile.getPath()));
          } catch (IOException e) {
            Logger.e(TAG, "delete meta file fail:" + e);
          }
        }
      }
    }

    if (!success) {
      // Without a cache and without an application/basic-meta track there is nothing to parse, so
      // build fails.
      if (metaTrackId < 0) {
        mediaExtractor.release();
        Logger.e(TAG, "build movie error 4");
        return -1;
      }

      // The first sample of the metadata track holds the serialized basic stream.
      // buildMovieBasicMetaStream later continues from this same extractor position and reads the
      // per-frame samples.
      mediaExtractor.selectTrack(metaTrackId);
      int metaDataSize = VE.align((int) mediaExtractor.getSampleSize(), 1024);
      ByteBuffer metaNewData = ByteBuffer.allocate(metaDataSize);
      metaNewData.order(ByteOrder.nativeOrder());
      int sampleSize = mediaExtractor.readSampleData(metaNewData, 0);
      Logger.i(TAG, "metaTrackId " + metaTrackId + " timeStamp "
          + mediaExtractor.getSampleTime() + " metaDataSize " + metaDataSize + " sampleSize "
          + sampleSize + " capacity " + metaNewData.capacity());
      metaNewData.position(0);

      // The version listener is removed, so this path does not apply the cache path's program and
      // stream version check.
      basicMetaStream.setDeserializeListener(null);
      if (basicMetaStream.deserialize(metaNewData) != 0) {
        mediaExtractor.release();
        Logger.e(TAG, "build movie error 5");
        return -1;
      }

      // The basic stream's program version is overwritten with the render stream's before it is
      // read back. basicVersion and the mStreamVersion index used later therefore follow the
      // render stream.
      basicMetaStream.set(32778, renderStream.getProgramVersion());
      firstTrackId = (int) basicMetaStream.get(32782, -1);
      depthTrackId = (int) basicMetaStream.get(32783, -1);
      thirdTrackId = (int) basicMetaStream.get(32784, -1);

      programVersion = (int) basicMetaStream.get(32778, -1);
      streamVersion = (int) basicMetaStream.get(32779, -1);
      basicId = (int) basicMetaStream.get(32782, -1);
      depthId = (int) basicMetaStream.get(32783, -1);
      segmentId = (int) basicMetaStream.get(32784, -1);
      Logger.i(TAG, "basic stream " + basicMetaStream);
      long projectStartTime = basicMetaStream.getProjectStartTime();
      long projectDuration = basicMetaStream.getProjectDuration();
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "programVersion " + programVersion + " streamVersion "
            + streamVersion + " basicId " + basicId + " depthId " + depthId + " segmentId "
            + segmentId);
        Logger.d(TAG, "projectStartTime " + projectStartTime
            + " projectDuration " + projectDuration);
      }

      if (projectStartTime >= 0) {
        movieManager.mBasicStartTime = projectStartTime;
      } else {
        movieManager.mBasicStartTime = timeOffset > 0 ? timeOffset : 0;
      }
      if (projectDuration > 0) {
        movieManager.mBasicDuration = projectDuration;
      } else if (formatMap.containsKey(firstTrackId)) {
        format = formatMap.get(firstTrackId);
        long minDuration = format.getLong(MediaFormat.KEY_DURATION);

        if (depthTrackId >= 0 && formatMap.containsKey(depthTrackId)) {
          format = formatMap.get(depthTrackId);
          long trackDuration = format.getLong(MediaFormat.KEY_DURATION);
          if (trackDuration < minDuration) {
            minDuration = trackDuration;
          }
        }

        if (thirdTrackId >= 0 && formatMap.containsKey(thirdTrackId)) {
          format = formatMap.get(thirdTrackId);
          long trackDuration = format.getLong(MediaFormat.KEY_DURATION);
          if (trackDuration < minDuration) {
            minDuration = trackDuration;
          }
        }

        if (audioTrackId >= 0 && formatMap.containsKey(audioTrackId)) {
          format = formatMap.get(audioTrackId);
          long trackDuration = format.getLong(MediaFormat.KEY_DURATION);
          if (trackDuration < minDuration) {
            minDuration = trackDuration;
          }
        }
        movieManager.mBasicDuration = minDuration;
      }

      basicMetaStream.mWaterMarkList.sort(1);
      movieManager.mFrameRate = frameRate;
      movieManager.mFrameTimeInterval = 1000000L / movieManager.mFrameRate;
      movieManager.mRedundancy = movieManager.mFrameTimeInterval / 2 - 2000;

      int basicVersion = basicMetaStream.getProgramVersion();
      // The clip segment keyed 0 gets tag 32768 reset to 0 before parsing;
      // buildMovieBasicMetaStream sets the same tag on its first clip segment again.
      DataBlock basicClipSegment = basicMetaStream.mClipSegmentList.get(0L);
      if (basicClipSegment != null) {
        basicClipSegment.set(32768, 0L);
      }
      // Any exception from the frame parse is turned into -1. The extractor is still released
      // right after.
      try {
        ret = buildMovieBasicMetaStream(movieManager, basicMetaStream, mediaExtractor,
            metaTrackMaxInputSize);
      } catch (Exception e) {
        Logger.e(TAG, "buildMovieBasicMetaStream exception " + e);
        if (Logger.getIsDebug()) {
          e.printStackTrace();
        }
        ret = -1;
      }
      mediaExtractor.release();

      if (ret != 0) {
        Logger.e(TAG, "build movie error 6");
        return -1;
      }
      // These header values are finalized before caching. Program versions 1 and 2 get VE flag 0
      // turned on in the stream flags, the stream version becomes the current one for
      // basicVersion, and mBasicStartTime and mBasicDuration are stored under tags 32968 and
      // 32969.
      int flag = basicMetaStream.getStreamFlags();
      flag = basicVersion == 1 || basicVersion == 2 ? VE.flagOn(flag, 0) : flag;
      basicMetaStream.set(32770, flag);
      basicMetaStream.set(32779, MovieMeta.mStreamVersion[basicVersion]);
      basicMetaStream.set(32968, movieManager.mBasicStartTime);
      basicMetaStream.set(32969, movieManager.mBasicDuration);
      int metaStreamSize = basicMetaStream.size();
      Logger.i(TAG, "final basicMetaStream is " + basicMetaStream + " size:" + metaStreamSize);

      // The cache is written only on API 26 and above and only when the stream is smaller than
      // MAX_WRITE_META_SIZE. A write error deletes the partial file, so a later build does not
      // find it through metaFile.exists.
      if (Build.VERSION.SDK_INT >= 26 && metaStreamSize < MAX_WRITE_META_SIZE) {
        FileOutputStream fileOutputStream = null;
        try {
          metaFile.createNewFile();
          fileOutputStream = new FileOutputStream(metaFile);
          Logger.i(TAG, "serializeToFileRet:" +
              basicMetaStream.serializeToFile(fileOutputStream));
        } catch (IOException e) {
          Logger.e(TAG, "write to meta file fail:" + e);
          try {
            Files.delete(Paths.get(metaFile.getPath()));
          } catch (IOException ioException) {
            Logger.e(TAG, "delete meta file fail:" + ioException);
          }
        } finally {
          try {
            if (fileOutputStream != null) {
              fileOutputStream.close();
            }
          } catch (IOException e) {
            Logger.e(TAG, "close fileOutputStream fail:" + e);
          }
        }
      }
    }
    Logger.i(TAG, "mBasicStartTime " + movieManager.mBasicStartTime
        + " mBasicDuration " + movieManager.mBasicDuration);
    Logger.i(TAG, "PROGRAM_VERSION is " + renderStream.getProgramVersion());
    if (renderStream.getProgramVersion() == 2 || renderStream.getProgramVersion() == 3) {
      // The main input format comes from the basic file's first track when its index is known, and
      // otherwise from the render stream format.
      if (firstTrackId != -1 && formatMap.containsKey(firstTrackId)) {
        format = formatMap.get(firstTrackId);
      } else {
        format = movieManager.getRenderStreamFormat();
      }
      Logger.i(TAG, "BasicStreamFormat is " + format);
      KVSet kvSet = new KVSet();

      int width = format.getInteger(MediaFormat.KEY_WIDTH);
      int height = format.getInteger(MediaFormat.KEY_HEIGHT);
      int degree;
      if (format.containsKey(MediaFormat.KEY_ROTATION)) {
        degree = format.getInteger(MediaFormat.KEY_ROTATION);
      } else {
        degree = 0;
      }
      // The same width, height, rotation and codec values go into the session set itself and into
      // the first entry of the input list.
      kvSet.set(8, width);
      kvSet.set(9, height);
      kvSet.set(30, degree);
      kvSet.set(22, VE.formatAddCodec(1082130432, 6));
      kvSet.set(101, renderStream.getProgramVersion());
      kvSet.set(112, renderStream.getMoviePortraitVersion());
      kvSet.set(VE.paramIo(0, 85), 4);
      kvSet.set(VE.paramIo(1, 85), 4);
      // Entry 0 of the input list describes the main track with key 83 set to 0. The depth and
      // third tracks, when present in formatMap, are appended with key 83 set to 1 and 2 and a
      // different codec argument.
      ArrayList<KVSet> kvSetList = new ArrayList<>(2);
      KVSet kvSet0 = new KVSet();
      kvSet0.set(8, width);
      kvSet0.set(9, height);
      kvSet0.set(30, degree);
      kvSet0.set(22, VE.formatAddCodec(1082130432, 6));
      kvSet0.set(83, 0);
      kvSet0.set(VE.paramIo(0, 85), 4);
      kvSet0.set(VE.paramIo(1, 85), 4);
      kvSetList.add(kvSet0);

      if (depthTrackId != -1 && formatMap.containsKey(depthTrackId)) {
        MediaFormat depthFormat = formatMap.get(depthTrackId);
        int depthWidth = depthFormat.getInteger(MediaFormat.KEY_WIDTH);
        int depthHeight = depthFormat.getInteger(MediaFormat.KEY_HEIGHT);
        int depthDegree;
        if (depthFormat.containsKey(MediaFormat.KEY_ROTATION)) {
          depthDegree = depthFormat.getInteger(MediaFormat.KEY_ROTATION);
        } else {
          depthDegree = 0;
        }
        KVSet depthKVSet = new KVSet();
        depthKVSet.set(8, depthWidth);
        depthKVSet.set(9, depthHeight);
        depthKVSet.set(30, depthDegree);
        depthKVSet.set(83, 1);
        depthKVSet.set(22, VE.formatAddCodec(1082130432, 7));
        kvSetList.add(depthKVSet);
      }

      if (thirdTrackId != -1 && formatMap.containsKey(thirdTrackId)) {
        MediaFormat depthFormat = formatMap.get(thirdTrackId);
        int depthWidth = depthFormat.getInteger(MediaFormat.KEY_WIDTH);
        int depthHeight = depthFormat.getInteger(MediaFormat.KEY_HEIGHT);
        int depthDegree;
        if (depthFormat.containsKey(MediaFormat.KEY_ROTATION)) {
          depthDegree = depthFormat.getInteger(MediaFormat.KEY_ROTATION);
        } else {
          depthDegree = 0;
        }
        KVSet depthKVSet = new KVSet();
        depthKVSet.set(8, depthWidth);
        depthKVSet.set(9, depthHeight);
        depthKVSet.set(30, depthDegree);
        depthKVSet.set(83, 2);
        depthKVSet.set(22, VE.formatAddCodec(1082130432, 7));
        kvSetList.add(depthKVSet);
      }
      kvSet.set(VE.paramIo(0, 57), kvSetList);

      ArrayList<KVSet> renderKVSetList = new ArrayList<>(2);
      KVSet renderKVSet = new KVSet();
      format = movieManager.getRenderStreamFormat();
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "RenderStreamFormat is " + format);
      }
      int degree1;
      if (format.containsKey(MediaFormat.KEY_ROTATION)) {
        degree1 = format.getInteger(MediaFormat.KEY_ROTATION);
      } else {
        degree1 = 0;
      }
      // The render format's size is taken in display orientation: for rotation 90 or 270, width
      // and height are swapped. The same applies to renderWidth and renderHeight from the main
      // track below.
      int width1 = degree1 == 90 || degree1 == 270 ? format.getInteger(MediaFormat.KEY_HEIGHT) :
          format.getInteger(MediaFormat.KEY_WIDTH);
      int i = degree1 == 90 || degree1 == 270 ? format.getInteger(MediaFormat.KEY_WIDTH) :
          format.getInteger(MediaFormat.KEY_HEIGHT);
      // If the render format's longer side exceeds 1920, tag 32973 is set on the render stream;
      // for example, 3840x2160 sets it and 1920x1080 does not.
      if (Math.max(width1, i) > 1920) {
        renderStream.set(32973, 1);
      }
      int renderWidth;
      int renderHeight;
      if (degree == 90 || degree == 270) {
        renderWidth = height;
        renderHeight = width;
      } else {
        renderWidth = width;
        renderHeight = height;
      }
      // Output size. Version 2 uses the main track's raw width and height. Version 3 uses 1920
      // wide when the main track's longer side is exactly 1920, or when the portrait version is at
      // least 3 and the render stream is not original 4k. It uses 3840 when the longer side
      // exceeds 1920, and otherwise the rotated main track size. The height is 1080 (or 2160) when
      // the render and main aspect ratios are equal, and 800 (or 1600) when they differ.
      if (renderStream.getProgramVersion() == 2) {
        width1 = width;
        i = height;
      } else {
        float videoRatio = width1 * 1.0f / i;
        float outputRatio = renderWidth * 1.0f / renderHeight;
        if (Math.max(width, height) == 1920
            || (renderStream.getMoviePortraitVersion() >= 3
            && !renderStream.isOriginal4k())) {
          width1 = 1920;
          i = videoRatio == outputRatio ? 1080 : 800;
        } else {
          if (Math.max(width, height) > 1920) {
            width1 = 3840;
            i = videoRatio == outputRatio ? 2160 : 1600;
          } else {
            width1 = renderWidth;
            i = renderHeight;
          }
        }
      }
      // Example: a main track of 1920x1080 with rotation 90 and a render format of 1080x1920 have
      // equal ratios (0.5625), and the longer side is 1920, so the output size is 1920x1080.
      movieManager.mMovieOutputSize = new Size(width1, i);

      renderKVSet.set(8, width1);
      renderKVSet.set(9, i);
      renderKVSet.set(22, VE.formatAddCodec(1082130432, 6));
      renderKVSet.set(83, 0);
      renderKVSetList.add(renderKVSet);

      MovieMeta.ClipSegment clipSegment =
          (MovieMeta.ClipSegment) basicMetaStream.mClipSegmentList.getByIndex(0);
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "getMovieLutId is " + clipSegment.getMovieLutId()
            + " beautyNewParams:" + Arrays.toString(clipSegment.getBeautyNewParams())
            + " makeUpParams:" + Arrays.toString(clipSegment.getMakeUpParams()));
      }
      kvSet.set(VE.paramIo(1, 57), renderKVSetList);
      if (renderStream.getProgramVersion() == 3) {
        MovieMeta.ClipSegment clipSegment1 =
            (MovieMeta.ClipSegment) basicMetaStream.mClipSegmentList.getByIndex(0);
        if (Logger.getIsDebug()) {
          Logger.d(TAG, "clipSegment is " + clipSegment1);
        }
        int icScene = clipSegment1.getICScene();
        int icEffect = clipSegment1.getICEffect();
        int[] icEffectParam = clipSegment1.getICEffectParam();
        int[] icBeautyNewParam = clipSegment1.getBeautyNewParams();
        DataBlockList editList = clipSegment1.getEditList();
        // With portrait version 3 or later, each edit segment that focuses on no object has its
        // focus point rescaled from output size to main track size. With width 3840 and output
        // width 1920, an x of 500 becomes 1000.
        if (renderStream.getMoviePortraitVersion() >= 3
            && editList != null && editList.size() > 0) {
          Iterator<DataBlock> segmentIterator = editList.getBlockList().iterator();
          MovieMeta.EditSegment editSegment;
          while (segmentIterator.hasNext()) {
            editSegment = (MovieMeta.EditSegment) segmentIterator.next();
            if (editSegment.getFocusObjectCode() == MovieMeta.NONE_OBJECT_CODE &&
                editSegment.getFocusPoint() != null) {
              float centerX = editSegment.getFocusPoint().x;
              float centerY = editSegment.getFocusPoint().y;
              editSegment.set(32795,
                  new Point((int) ((float) width / width1 * centerX),
                      (int) ((float) height / i * centerY)));
              Logger.d(TAG, "build record touch editSegment focusPoint from " +
                  centerX + "x" + centerY + " to " + editSegment.getFocusPoint());
            }
          }
        }
        Logger.i(TAG, "icScene " + icScene + " icEffect " + icEffect
            + " icEffectParam " + Arrays.toString(icEffectParam) + " icBeautyNewParam "
            + Arrays.toString(icBeautyNewParam) + " makeUpParams:"
            + Arrays.toString(clipSegment1.getMakeUpParams()));
        // A 30-entry effect parameter array has entries 8 to 12 overwritten. The values come from
        // the render stream's first clip segment when there is one, and otherwise from the basic
        // one, so that user changes stored in the render stream reach the camera session.
        if (icEffectParam != null && icEffectParam.length == 30) {
          MovieMeta.ClipSegment renderClipSegment =
              (MovieMeta.ClipSegment) renderStream.mClipSegmentList.getByIndex(0);
          if (Logger.getIsDebug()) {
            Logger.d(TAG, "renderClipSegment is " + renderClipSegment);
          }
          if (renderClipSegment != null) {
            clipSegment1 = renderClipSegment;
          }
          icEffectParam[8] = clipSegment1.get(32870, -1).intValue();
          icEffectParam[9] = clipSegment1.get(32842, (byte) 0).byteValue();
          icEffectParam[10] = clipSegment1.get(32843, (byte) 0).byteValue();
          icEffectParam[11] = clipSegment1.getShape();
          icEffectParam[12] = clipSegment1.getBlur();
          Logger.i(TAG, "reconvert icEffectParam to " + Arrays.toString(icEffectParam));
        }
        kvSet.set(32866, icScene);
        kvSet.set(32867, icEffect);
        kvSet.set(32868, icEffectParam);
        kvSet.set(32874, icBeautyNewParam);
        renderDirectionList = basicMetaStream.getDirectionList();
        MovieMeta.DirectionSegment directionSegment =
            (MovieMeta.DirectionSegment) renderDirectionList.getByIndex(0);
        // The camera type and the original-4k flag are passed only when a first direction segment
        // exists and the basic stream's portrait version is at least 3.
        if (directionSegment != null
            && basicMetaStream.getMoviePortraitVersion() >= 3) {
          kvSet.set(32788, (int) directionSegment.getCameraType());
          kvSet.set(32973, renderStream.isOriginal4k() ? 1 : 0);
        }
      }
      // The video factory state is set to PAUSE before the session is set up with this KVSet;
      // build later waits for it with Camera.waitReady.
      Camera.setVideoFactoryState(VE.VideoFactoryState.PAUSE);
      Camera.setupCameraSession(VideoEditorConfig.getContext(), VE.flagMake(2), kvSet);
    }
    basicMetaStream.mBasicAudioTrackId = audioTrackId;

    DataBlockList basicClipList = basicMetaStream.getClipSegmentList();
    renderClipList = renderStream.getClipSegmentList();
    // An empty render clip list means no edits were saved, so the basic clip segments are cloned
    // in and mIsEdited is set false. A clone failure aborts the build.
    if (renderClipList.size() == 0) {
      ret = basicClipList.clone(renderClipList);
      if (ret != 0) {
        Logger.e(TAG, "build movie error 7");
        return -1;
      }
      movieManager.mIsEdited = false;
    }

    if (Logger.getIsDebug()) {
      Logger.d(TAG, "basicClipList " + basicClipList);
      Logger.d(TAG, "renderClipList " + renderClipList);
    }

    if (timeOffset > 0) {
      basicMetaStream.setTimeBaseOffset(timeOffset);
    }

    MovieMeta.VideoObject videoObject;
    Widget widget;
    // Each video object in the basic stream gets a focus widget of type 4100. Its status starts at
    // VE flags 2 and 1, the same value that reset restores.
    DataBlockList.NavigateCursor objectNavigator = basicMetaStream.mVideoObjectList.createCursor();
    while ((videoObject = (MovieMeta.VideoObject) objectNavigator.next()) != null) {
      widget = new Widget(4100, videoObject.mObjectCode);
      widget.mAssociatedObject = videoObject;
      widget.mAnimationDuration = mAnimationDrawCount;
      widget.mStatus = VE.flagMake(2) | VE.flagMake(1);
      widget.mNextRefreshDelay = 30;
      widget.setPainter(mObjectPainter);
      movieManager.mObjectWidgetMap.put(videoObject.mObjectCode, widget);
    }

    // A placeholder video object with code NONE_OBJECT_CODE, type -1 and tags 32768 and 32769 set
    // to -1 backs a widget of type 4099. Segments that focus on no object therefore still find a
    // widget in mObjectWidgetMap.
    videoObject = (MovieMeta.VideoObject) MovieMeta.create(basicMetaStream, 1024006);
    videoObject.set(32798, MovieMeta.NONE_OBJECT_CODE);
    videoObject.set(32793, -1);
    videoObject.set(32768, -1L);
    videoObject.set(32769, -1L);
    widget = new Widget(4099, MovieMeta.NONE_OBJECT_CODE);
    widget.mAssociatedObject = videoObject;
    widget.mAnimationDuration = mAnimationDrawCount;
    widget.mNextRefreshDelay = 30;
    widget.mStatus = VE.flagMake(2) | VE.flagMake(1);
    widget.setPainter(mObjectPainter);
    movieManager.mObjectWidgetMap.put(widget.mId, widget);

    //成片水印在此重新加载
    DataBlockList waterMarkList = basicMetaStream.getWaterMarkList();
    Logger.i(TAG, "WaterMark " + waterMarkList);
    // Each watermark bitmap is decoded from the basic directory by its relative path. A decode
    // failure only logs and leaves that watermark without a widget; release later recycles the
    // bitmaps that were decoded.
    for (int watermarkId = 0; watermarkId < waterMarkList.size(); watermarkId++) {
      MovieMeta.WaterMark watermark = (MovieMeta.WaterMark) waterMarkList.getByIndex(watermarkId);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = false;
      watermark.mMarkData = BitmapFactory.decodeFile(
          movieManager.mBasicDataDir + "/" + watermark.mFilePath, options);

      if (watermark.mMarkData == null) {
        Logger.e(TAG, "create watermark bitmap fail:" + watermark.mFilePath);
      } else {
        if (Logger.getIsDebug()) {
          Logger.d(TAG, "loadBitmap " + watermark.mMarkData.hashCode() + " WaterMark " + watermark);
        }
        widget = new Widget(4098, watermarkId);
        widget.mDrawData = watermark.mMarkData;
        widget.setPainter(Widget.getDefaultPainter());
        watermark.mWidget = widget;
      }
    }

    // The streams are stored before the camera wait, so a waitReady failure returns -1 with them
    // already set on movieManager.
    movieManager.mMediaFormatMap = formatMap;
    movieManager.mBasicMetaStream = basicMetaStream;
    movieManager.mRenderMetaStream = renderStream;

    Logger.i(TAG, "basicMetaStream program version:" + basicMetaStream.getProgramVersion()
        + " movie portrait version:" + basicMetaStream.getMoviePortraitVersion()
        + " renderStream program version:" + renderStream.getProgramVersion()
        + " movie portrait version:" + renderStream.getMoviePortraitVersion());
    if (renderStream.getProgramVersion() == 2 || renderStream.getProgramVersion() == 3) {
      ret = Camera.waitReady();
      if (ret != 0) {
        Logger.e(TAG, "build movie error 8");
        return -1;
      }
    }

    Logger.i(TAG, "build metadata done");
    return 0;
  }

  /**
   * Reads five ints: four rect edges and then an object code. When convert is true, each int has
   * its byte order swapped, so 0x11223344 becomes 0x44332211. If no edge is positive, mObjectCode
   * is set to -1 and tag 32794 is not written. It returns -1 only for a null argument or fewer
   * than 5 remaining bytes.
   */
  static int buildLotObject(ByteBuffer buffer, MovieMeta.ObjectPosition
      lotObject, boolean convert) {
    if (buffer == null || buffer.remaining() < 5 || lotObject == null) {
      return -1;
    }

    // convert swaps the byte order of each value
    Rect objectRect = new Rect();
    int top = buffer.getInt();
    objectRect.left = convert ? ((top >> 24) & 0xff) | ((top & 0xff) << 24) |
        ((top & 0xff00) << 8) | ((top & 0xff0000) >> 8) : top;
    top = buffer.getInt();
    objectRect.top = convert ? ((top >> 24) & 0xff) | ((top & 0xff) << 24) |
        ((top & 0xff00) << 8) | ((top & 0xff0000) >> 8) : top;
    top = buffer.getInt();
    objectRect.right = convert ? ((top >> 24) & 0xff) | ((top & 0xff) << 24) |
        ((top & 0xff00) << 8) | ((top & 0xff0000) >> 8) : top;
    top = buffer.getInt();
    objectRect.bottom = convert ? ((top >> 24) & 0xff) | ((top & 0xff) << 24) |
        ((top & 0xff00) << 8) | ((top & 0xff0000) >> 8) : top;

    int tmpObjectCode = buffer.getInt();
    lotObject.mObjectCode = convert ? ((tmpObjectCode >> 24) & 0xff) | ((tmpObjectCode & 0xff)
        << 24) | ((tmpObjectCode & 0xff00) << 8) | ((tmpObjectCode & 0xff0000) >> 8) :
        tmpObjectCode;
    if (Logger.getIsDebug()) {
      Logger.d(TAG, "buildLotObject rect:" + objectRect + " objectCode:" + lotObject.mObjectCode);
    }
    // A rect whose edges are all zero or negative counts as no object.
    if (objectRect.left > 0 || objectRect.top > 0 || objectRect.right > 0 || objectRect.bottom > 0) {
      lotObject.set(32794, objectRect);
    } else {
      lotObject.mObjectCode = -1;
    }

    return 0;
  }

  /**
   * Turns every further sample of the selected metadata track into a VideoFrame with its object
   * positions. From the same samples it derives video object lifetimes, auto and user focus edit
   * segments, direction segments, the lens flare range and clip segment defaults. It needs the
   * basic stream's first clip segment and returns -1 without it. mRedundancy must already match
   * the frame rate, because object end times use it.
   */
  private static int buildMovieBasicMetaStream(MovieManager movieManager, MovieMeta basicMetaStream,
      MediaExtractor mediaExtractor, int metaTrackMaxInputSize) {
    ByteBuffer metaData;
    MovieMeta.ClipSegment clipSegment;
    MovieMeta.VideoFrame metaFrame = null;
    MovieMeta.DirectionSegment directionSegment;
    MovieMeta.EditSegment autoEditSegment = null;
    MovieMeta.EditSegment userEditSegment = null;
    long sampleSize;
    long timeStamp = 0;
    int ret;
    byte[] depthLength = new byte[4];
    int length;
    byte[] depthSerial;
    byte[] dataFlagsArray = new byte[4];
    byte[] reverse;
    boolean isFirstMeta = true;
    int version, blur, shape, cameraType, degree, xc, yc;
    int changeStatus;
    int objectCount;
    long objectCode;
    DataBlock objectPosition;
    DataBlock videoObject;
    DataBlockList objectPositionList;
    Rect objectRect = null;
    int lastSceneStatus = -1;
    long lastAutoFocusCode = MovieMeta.INVALID_OBJECT_CODE;
    long lastObjectCode = -2;

    MovieMeta.ObjectPositionAfterEIS touchTrackingObjectAfterEIS = null;

    // The buffer starts at the track's max input size passed through VE.align, or 512 KiB
    // (0x80000) when that size is 0. It is replaced by a larger one whenever a sample does not
    // fit.
    metaData = ByteBuffer.allocate(metaTrackMaxInputSize == 0 ? 0x80000 :
        VE.align(metaTrackMaxInputSize, 1024));
    metaData.order(ByteOrder.nativeOrder());

    clipSegment = (MovieMeta.ClipSegment) basicMetaStream.getClipSegmentList().getByIndex(0);
    // A direction segment is created up front. It becomes the open segment that the first sample
    // fills and that later rotation or camera changes close.
    directionSegment = (MovieMeta.DirectionSegment) basicMetaStream.create(1024005);

    if (clipSegment == null || directionSegment == null) {
      Logger.e(TAG, "clipSegment " + clipSegment + " directionSegment " + directionSegment);
      return -1;
    }

    DataBlockList editList = clipSegment.getEditList();
    DataBlockList frameList = basicMetaStream.getFrameList();
    DataBlockList videoObjectList = basicMetaStream.getVideoObjectList();
    int metadataFrameId = -1;

    long timeShift = 0;
    // Lot video objects take ids counting down from Integer.MAX_VALUE, so the first lot run uses
    // Integer.MAX_VALUE - 1, the next one the value below that, and so on.
    int lotObjectIndex = Integer.MAX_VALUE;
    int lotIndex = -1;

    int lensflareMaxLevel = -1;
    boolean hasLensflare = false;

    long lensflareStartTime = -1;
    long lensflareEndTime = -1;
    long lensflareMaxLevelTimestamp = -1;
    MovieMeta.ObjectPosition lotObject = null;
    long currentLotObjectCode = -1;

    MovieMeta.ObjectPositionAfterEIS afterEISLotObject = null;

    // Once set, this flag stays true for the rest of the parse; nothing in the loop resets it.
    boolean objectCountNonZero = false;

    /* focus data */
    long autoFocusCode;
    long userFocusCode;
    long lastUserFocusCode = MovieMeta.INVALID_OBJECT_CODE;
    int autoFocusIndex;
    int userFocusIndex;
    boolean userFocusChange;
    boolean userTouchObject;

    // The loop calls advance before reading, so it starts at the sample after the one that build
    // already deserialized as the basic stream.
    while (mediaExtractor.advance()) {
      timeStamp = mediaExtractor.getSampleTime();
      sampleSize = mediaExtractor.getSampleSize();
      if (sampleSize > metaData.capacity()) {
        metaData = ByteBuffer.allocate(VE.align((int) sampleSize, 1024));
        metaData.order(ByteOrder.nativeOrder());
      }
      metaData.position(0);
      ret = mediaExtractor.readSampleData(metaData, 0);
      // Samples whose read size is not positive, is exactly 20, or is exactly 128 for program
      // version 3 are skipped before metadataFrameId is counted.
      if ((ret <= 0 || ret == 20)
          || (basicMetaStream.mInProgramVersion == 3 && ret == 128)) {
        Logger.w(TAG, "build read sample fail:" + ret);
        continue;
      }
      ++metadataFrameId;
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "[" + metadataFrameId + "] timeStamp " + timeStamp
            + " sampleSize " + sampleSize + " metaData.capacity " + metaData.capacity()
            + " ret " + ret);
      }
      // This debug-only dump reads the buffer and moves its position; the position(0) that follows
      // makes the header parse start at byte 0 in both modes.
      if (Logger.getIsDebug()) {
        byte[] dst = new byte[ret];
        metaData.get(dst);
        int[] dstL = new int[ret];
        for (int i = 0; i < ret; i++) {
          if (dst[i] < 0) {
            dstL[i] = (Math.abs(dst[i]) + 127);
          } else {
            dstL[i] = dst[i];
          }
        }
        Logger.d(TAG, "[" + metadataFrameId + "] result is " + Arrays.toString(dstL));
      }

      metaData.position(0);
      // Every sample starts with ten native-order ints (40 bytes): version, blur, shape, camera
      // type, rotation, focus x and y, change status, object count and user focus index.
      version = metaData.getInt();
      blur = metaData.getInt();
      shape = metaData.getInt();
      cameraType = metaData.getInt();
      degree = metaData.getInt();
      xc = metaData.getInt();
      yc = metaData.getInt();
      changeStatus = metaData.getInt();
      objectCount = metaData.getInt();
      userFocusIndex = metaData.getInt();
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "[" + metadataFrameId + "] version " + version
            + " blurLevel " + blur + " shapeEffect " + shape
            + " cameraType " + cameraType + " rotateDegree " + degree
            + " focusX " + xc + " focusY " + yc + " changeStatus " + Integer.toHexString(
            changeStatus) + " objectCount "
            + objectCount + " focusIndex " + userFocusIndex);
      }

      // The first kept sample's timestamp becomes timeShift, so stored frame times start at 0;
      // e.g. sample times 5,000,000 and 5,033,333 are stored as 0 and 33,333.
      if (isFirstMeta) {
        timeShift = timeStamp;
        Logger.i(TAG, "meta-parse time shift:" + timeShift);
        Logger.i(TAG, "version " + version + " blurLevel " + blur
            + " shapeEffect " + shape + " cameraType " + cameraType + " rotateDegree " + degree
            + " focusX " + xc + " focusY " + yc + " changeStatus " + Integer.toHexString(
            changeStatus) + " objectCount " + objectCount
            + " focusIndex " + userFocusIndex);
      }

      // The high 16 bits of changeStatus hold the auto focus index; the low bits carry the change
      // flags. For 0x00020006, the auto index is 2, and bits 1 and 2 of the low part are set.
      autoFocusIndex = (changeStatus >> 16) & 0xffff;
      autoFocusCode = MovieMeta.NONE_OBJECT_CODE;

      timeStamp -= timeShift;
      // A frame left over from a skipped version-1 sample is reused; otherwise a new VideoFrame is
      // created for this sample.
      if (metaFrame == null) {
        metaFrame = (MovieMeta.VideoFrame) basicMetaStream.create(frameList.getTag());
      }
      objectPositionList = metaFrame.getObjectPositionList();
      userFocusCode = MovieMeta.NONE_OBJECT_CODE;
      if (objectCount > 0) {
        boolean lastAutoFocusExists = false;
        // Each object record is six ints: four rect edges, a type and an id. Records with a
        // negative id or type add no object; their rect centre replaces xc and yc as the focus
        // point.
        for (int j = 0; j < objectCount; ++j) {
          if (objectRect == null) {
            objectRect = new Rect();
          }
          objectRect.left = metaData.getInt();
          objectRect.top = metaData.getInt();
          objectRect.right = metaData.getInt();
          objectRect.bottom = metaData.getInt();
          int objectType = metaData.getInt();
          int objectId = metaData.getInt();

          if (Logger.getIsDebug()) {
            Logger.d(TAG, "objectRect " + objectRect + " objectType " + objectType
                + " objectId " + objectId);
          }
          if (objectId < 0 || objectType < 0) {
            xc = (objectRect.left + objectRect.right) / 2;
            yc = (objectRect.top + objectRect.bottom) / 2;
            continue;
          }
          objectPosition = metaFrame.create(objectPositionList.getTag());
          objectCode = MovieMeta.makeObjectCode(objectId, objectType);
          objectPosition.set(32798, objectCode);
          objectPosition.set(32794, objectRect);
          objectPositionList.add(objectPosition);

          // A video object's start is the timestamp of the first sample it appears in, and its end
          // is pushed to the latest timestamp plus twice mRedundancy. At 30 fps, an object last
          // seen at 1,000,000 ends at 1,029,332.
          videoObject = videoObjectList.get(objectCode);
          if (videoObject == null) {
            videoObject = basicMetaStream.create(1024006);
            videoObject.set(32798, objectCode);
            videoObject.set(32793, objectType);
            videoObject.set(32768, timeStamp);
            videoObjectList.add(videoObject);
          }
          videoObject.set(32769, timeStamp + movieManager.mRedundancy * 2);
          if (j == userFocusIndex) {
            userFocusCode = objectCode;
          }
          if (j == autoFocusIndex) {
            autoFocusCode = objectCode;
          }
          if (objectCode != lastObjectCode && (j == autoFocusIndex)) {
            Logger.i(TAG, "mLastObjectCode " + lastObjectCode
                + " objectCode " + objectCode
                + " objectId " + objectId
                + " objectType " + objectType
                + " objectRect " + objectRect);
            lastObjectCode = objectCode;
          }
          if (objectCode == lastAutoFocusCode) {
            lastAutoFocusExists = true;
          }

          // The rect now belongs to the stored position, so a new Rect is made for the next
          // record. A record that was skipped keeps its rect for reuse.
          objectRect = null;
        }

        // keep the previous auto focus object while it is still visible
        if (autoFocusCode < 0 && lastAutoFocusExists) {
          Logger.w(TAG, "meta-parse invalid index:" + userFocusIndex + "/" + objectCount
              + " continue:" + lastAutoFocusCode);
          autoFocusCode = lastAutoFocusCode;
        }
        objectCountNonZero = true;
      }

      // Versions 2 and 3 carry a depth block. Its 4-byte little-endian length does not count
      // itself, so bytes {16,0,0,0} give 16 + 4 = 20, and the stored array starts at the length
      // prefix.
      if (basicMetaStream.mInProgramVersion == 2
          || basicMetaStream.mInProgramVersion == 3) {
        metaData.get(depthLength);
        length = ((int) (depthLength[3] & 0xff)) << 24;
        length |= ((int) (depthLength[2] & 0xff)) << 16;
        length |= ((int) (depthLength[1] & 0xff)) << 8;
        length |= depthLength[0] & 0xff;
        if (Logger.getIsDebug()) {
          Logger.d(TAG, "depthLength " + Arrays.toString(depthLength) + " length " + length);
        }

        if (length > 0) {
          length += 4;
          depthSerial = new byte[length];
          metaData.position(metaData.position() - 4);
          metaData.get(depthSerial);
          metaFrame.set(32869, depthSerial);
          if (Logger.getIsDebug()) {
            Logger.d(TAG, "depthSerial " + Arrays.toString(depthSerial));
          }

          objectCountNonZero = true;
        }

        // Anything beyond the depth block starts with a big-endian flag word; bytes {0,0,0,0x11}
        // give 17. Eight bytes that are only logged follow it.
        if (metaData.remaining() > 0) {
          metaData.get(dataFlagsArray);
          int dataFlags = (((int) (dataFlagsArray[0] & 0xff)) << 24) |
              (((int) (dataFlagsArray[1] & 0xff)) << 16) |
              (((int) (dataFlagsArray[2] & 0xff)) << 8) |
              ((int) (dataFlagsArray[3]) & 0xff);
          metaFrame.set(32813, dataFlags);
          if (Logger.getIsDebug()) {
            Logger.d(TAG, "dataFlags " + Arrays.toString(dataFlagsArray) +
                " frameFlags " + dataFlags);
          }

          reverse = new byte[8];
          metaData.get(reverse);
          if (Logger.getIsDebug()) {
            Logger.d(TAG, "reverse " + Arrays.toString(reverse));
          }

          // lot object
          if (lotObject == null) {
            // The lot object is created once and filled by the extern parsers; it is set back to
            // null after it is attached to a frame, so each frame gets its own.
            lotObject = (MovieMeta.ObjectPosition) basicMetaStream.create(1024002);
            lotObject.mObjectCode = -1;
            lotObject.mObjectRect = null;
          }

          // For portrait version 3 or later, two post-EIS positions are kept for MovieNewFeature:
          // one for the lot object and one for a touch-tracked object.
          if (basicMetaStream.getMoviePortraitVersion() >= 3) {
            if (afterEISLotObject == null) {
              afterEISLotObject = (MovieMeta.ObjectPositionAfterEIS) basicMetaStream.create(1024010);
              afterEISLotObject.mObjectCode = -1;
              afterEISLotObject.mObjectRect = null;
            }

            if (touchTrackingObjectAfterEIS == null) {
              touchTrackingObjectAfterEIS =
                  (MovieMeta.ObjectPositionAfterEIS) basicMetaStream.create(1024010);
              touchTrackingObjectAfterEIS.mObjectCode = -1;
              touchTrackingObjectAfterEIS.mObjectRect = null;
            }
          }

          // The do-while(false) lets each case leave early with break. Version 2 reads only the
          // lot object. Version 3 stamps the frame time first and then parses the fixed blocks.
          do {
            if (basicMetaStream.mInProgramVersion == 2) {
              buildV2ExternMetadata(clipSegment, metaFrame, metaData, dataFlags, lotObject,
                  basicMetaStream.getMoviePortraitVersion());
              break;
            }
            metaFrame.set(32768, timeStamp);
            if (Logger.getIsDebug()) {
              Logger.d(TAG, "set frame " + metaFrame.hashCode() + " timeStamp " + timeStamp);
            }
            buildV3ExternMetadata(clipSegment, metaFrame, metaData, dataFlags, lotObject,
                basicMetaStream.getMoviePortraitVersion());
            if (metaFrame.getLensflare() == null) {
              break;
            }
            // Lens flare bytes are read little-endian: bytes 0..1 and 2..3 are the two sizes, and
            // bytes 6..7 are the level. The range starts at the first frame with a positive size,
            // ends at the last such frame, and keeps the time of the highest level.
            byte[] lensflareSerial = metaFrame.getLensflare();
            int lensflareWidth = (lensflareSerial[1] & 0xff) << 8
                | (lensflareSerial[0] & 0xff);
            int lensflareHeight = (lensflareSerial[3] & 0xff) << 8
                | (lensflareSerial[2] & 0xff);
            if (lensflareWidth <= 0 && lensflareHeight <= 0) {
              break;
            }
            if (lensflareStartTime == -1) {
              lensflareStartTime = timeStamp;
            }
            int lensflareLevel = ((lensflareSerial[7] & 0xff) << 8) |
                (lensflareSerial[6] & 0xff);
            if (lensflareLevel > lensflareMaxLevel) {
              lensflareMaxLevel = lensflareLevel;
              lensflareMaxLevelTimestamp = timeStamp;
            }
            hasLensflare = true;
            lensflareEndTime = timeStamp;
          } while (false);

          // This runs after the version-specific parser, because all the parsers consume the same
          // buffer in order.
          if (movieManager.mMovieNewFeature != null) {
            movieManager.mMovieNewFeature.parseMetaToFrame(clipSegment, metaFrame, metaData, dataFlags,
                afterEISLotObject, touchTrackingObjectAfterEIS);
          }

          metaFrame.getFaceNum();
          objectCountNonZero = true;
        }
      }

      // A lot rect in this sample continues or starts a lot run. The first sample of a run creates
      // a VideoObject of type 2147483646 with the next countdown id and stores the lot object's
      // code under clip tag 32875.
      if (lotObject != null && lotObject.mObjectRect != null) {
        MovieMeta.VideoObject lotVideoObject;
        if (lotIndex == -1) {
          --lotObjectIndex;
          lotVideoObject = (MovieMeta.VideoObject) basicMetaStream.create(1024006);
          lotVideoObject.set(32798, MovieMeta.makeObjectCode(lotObjectIndex, 2147483646));
          lotVideoObject.set(32793, 2147483646);
          lotVideoObject.set(32768, timeStamp);
          videoObjectList.add(lotVideoObject);

          clipSegment.set(32875, (int) lotObject.mObjectCode);
          Logger.i(TAG, "start lot objId:" + lotObjectIndex + " version:"
              + lotObject.mObjectCode);

          currentLotObjectCode = -1;
          lotIndex = lotObjectIndex;
        } else {
          lotVideoObject = (MovieMeta.VideoObject) videoObjectList.get(lotIndex);
        }

        // When the lot code changes, code 0 ORs 3 into changeStatus and code 1 ORs 7. This sets
        // bit 1 (and bit 2 for code 1), so the user focus section below opens a segment with
        // status 3 or 7.
        if (currentLotObjectCode != lotObject.mObjectCode) {
          if (lotObject.mObjectCode == 0L) {
            changeStatus |= 3;
          } else if (lotObject.mObjectCode == 1L) {
            changeStatus |= 7;
          }
          currentLotObjectCode = lotObject.mObjectCode;
        }

        if (Logger.getIsDebug()) {
          Logger.d(TAG, "lotObject " + lotObject + " lotObject.mObjectCode "
              + lotObject.mObjectCode + " changeStatus " + Integer.toHexString(changeStatus));
        }

        // The lot position is appended as the frame's last object and becomes the user focus, so
        // userFocusIndex is the last index of the list.
        if (lotVideoObject != null) {
          long userFocusObjectCode = lotVideoObject.getObjectCode();

          lotObject.setTop(metaFrame);
          lotObject.set(32798, userFocusObjectCode);
          if (afterEISLotObject != null && afterEISLotObject.mObjectRect != null) {
            afterEISLotObject.setTop(metaFrame);
            afterEISLotObject.set(32798, userFocusObjectCode);
          }
          objectPositionList = metaFrame.getObjectPositionList();
          objectPositionList.add(lotObject);

          lotVideoObject.set(32769, timeStamp + movieManager.mRedundancy * 2);

          userFocusIndex = objectPositionList.size() - 1;
          userFocusCode = userFocusObjectCode;
          objectCountNonZero = true;
        }
        lotObject = null;
        afterEISLotObject = null;
      } else {
        // A sample without a lot rect ends the current run, so the next lot rect starts a new
        // object with a new id.
        if (lotIndex != -1) {
          Logger.i(TAG, "finished lot objId:" + lotObjectIndex);
          lotIndex = -1;
        }
      }

      // Version-1 samples are dropped only until the first sample that has objects, because
      // objectCountNonZero never goes back to false.
      if (basicMetaStream.mInProgramVersion == 1 && !objectCountNonZero) {
        Logger.w(TAG, "object count is zero");
        continue;
      }

      metaFrame.set(32768, timeStamp);
      metaFrame.set(32771, objectPositionList.size());
      frameList.add(metaFrame);

      if (isFirstMeta) {
        Logger.i(TAG, "meta-parse version:+" + Integer.toHexString(version) +
            " blur:" + blur + " shape:" + shape);
      }

      // On the first stored frame, a touch flag or an auto index that differs from the user index
      // forces a user focus change, so recording-time focus becomes an edit segment.
      int lastStatus = changeStatus & 0xffff;
      userFocusChange = (changeStatus & (1 << 1)) != 0;
      userTouchObject = (changeStatus & (1 << 2)) != 0;
      if (isFirstMeta && (userTouchObject || autoFocusIndex != userFocusIndex)) {
        userFocusChange = true;
      }
      if (lastSceneStatus != lastStatus) {
        Logger.i(TAG, "focus status change form " + Integer.toHexString(lastSceneStatus) +
            " to " + Integer.toHexString(lastStatus));
        lastSceneStatus = lastStatus;
      }

      // Every change of the auto focus code closes the open auto segment at this timestamp and
      // opens a status-2 segment. The segment records the object index when the code is positive,
      // or the xc/yc point when both are non-negative.
      if (lastAutoFocusCode != autoFocusCode) {
        Logger.i(TAG, "meta-parse auto focus changed from "
            + MovieMeta.getObjectName(lastAutoFocusCode) + " to "
            + MovieMeta.getObjectName(autoFocusCode)
            + " status:" + Integer.toHexString(lastStatus) + " time:" + timeStamp
        );

        if (autoEditSegment != null) {
          autoEditSegment.set(32769, timeStamp);
          editList.add(autoEditSegment);
        }

        autoEditSegment = (MovieMeta.EditSegment) clipSegment.create(editList.getTag());
        autoEditSegment.set(32768, timeStamp);
        autoEditSegment.set(32798, autoFocusCode);
        autoEditSegment.set(32799, 2);
        if (autoFocusCode > 0) {
          autoEditSegment.set(32792, autoFocusIndex);
        } else if (xc >= 0 && yc >= 0) {
          autoEditSegment.set(32792, -1);
          autoEditSegment.set(32795, new Point(xc, yc));
        } else {
          Logger.w(TAG, "invalid auto focus change x:" + xc + " y:" + yc);
        }
      }
      // A user segment is closed when the user focus code changes or a change flag is set. A new
      // one is opened only on a change flag: status 7 when bit 2 marks a touched object, else 3. A
      // point-focus segment with negative coordinates is dropped.
      if (lastUserFocusCode != userFocusCode || userFocusChange) {
        if (userEditSegment != null || userFocusChange) {
          Logger.i(TAG, "meta-parse user focus changed from "
              + MovieMeta.getObjectName(lastUserFocusCode) + " to "
              + MovieMeta.getObjectName(userFocusCode) + " time:" + timeStamp);
        }

        if (userEditSegment != null) {
          userEditSegment.set(32769, timeStamp);
          editList.add(userEditSegment);
          lastUserFocusCode = MovieMeta.INVALID_OBJECT_CODE;
          userEditSegment = null;
        }

        if (userFocusChange) {
          int status = 7;
          if (!userTouchObject) {
            status = 3;
          }

          userEditSegment = (MovieMeta.EditSegment) clipSegment.create(editList.getTag());
          userEditSegment.set(32768, timeStamp);
          userEditSegment.set(32798, userFocusCode);
          userEditSegment.set(32799, status);
          if (userFocusCode > 0) {
            userEditSegment.set(32792, userFocusIndex);
          } else if (xc >= 0 && yc >= 0) {
            userEditSegment.set(32792, -1);
            int focusX = xc;
            int focusY = yc;
            // With portrait version 3 or later, the touch point is replaced by the centre of the
            // post-EIS touch-tracked rect when one was parsed. That rect is then released, so it
            // is used only once.
            if (basicMetaStream.getMoviePortraitVersion() >= 3
                && touchTrackingObjectAfterEIS != null
                && touchTrackingObjectAfterEIS.mObjectRect != null) {
              Rect rect = touchTrackingObjectAfterEIS.mObjectRect;
              focusX = (rect.left + rect.right) / 2;
              focusY = (rect.top + rect.bottom) / 2;
              if (Logger.getIsDebug()) {
                Logger.d(TAG, "buildMovieBasicMetaStream touchObjectAfterEIS beforeEIS:" + xc
                    + "x" + yc + " afterEIS:" + focusX + "x" + focusY);
              }
              touchTrackingObjectAfterEIS = null;
            }
            userEditSegment.set(32795, new Point(focusX, focusY));
          } else {
            Logger.w(TAG, "invalid user focus change x:" + xc + " y:" + yc);
            userEditSegment = null;
          }
          lastUserFocusCode = userFocusCode;
        }
      }

      // The first stored frame sets clip defaults from its header and opens the direction segment
      // at 0. Later frames close and restart the direction segment whenever the rotation or camera
      // type changes.
      if (isFirstMeta) {
        clipSegment.set(32768, 0L);
        clipSegment.set(32791, (byte) blur);
        clipSegment.set(32790, (byte) shape);
        clipSegment.set(32788, (byte) cameraType);
        clipSegment.set(32789, (short) degree);
        directionSegment.set(32768, 0L);
        directionSegment.set(32789, (short) degree);
        directionSegment.set(32788, (byte) cameraType);
        isFirstMeta = false;
      } else if (degree != directionSegment.getRotateDegree()
          || cameraType != directionSegment.getCameraType()) {
        directionSegment.set(32769, timeStamp);
        basicMetaStream.getDirectionList().add(directionSegment);
        Logger.i(TAG, "meta-parse add direction camera:" + (int) directionSegment.getCameraType()
            + " degree:" + (int) directionSegment.getRotateDegree());

        directionSegment = (MovieMeta.DirectionSegment) basicMetaStream.create(1024005);
        directionSegment.set(32789, (short) degree);
        directionSegment.set(32788, (byte) cameraType);
      }
      lastAutoFocusCode = autoFocusCode;
      // metaFrame is cleared so the next sample creates a new frame; the stored one stays in
      // frameList.
      metaFrame = null;
    }

    if (frameList.size() > 0 && Logger.getIsDebug()) {
      MovieMeta.VideoFrame firstVFrame = (MovieMeta.VideoFrame) frameList.getByIndex(0);
      MovieMeta.VideoFrame endVFrame =
          (MovieMeta.VideoFrame) frameList.getByIndex(frameList.size() - 1);
      Logger.d(TAG, "first frame " + firstVFrame);
      Logger.d(TAG, "last frame " + endVFrame);
    }

    Logger.i(TAG, "meta-parse endTime:" + timeStamp + " clipDur:" + movieManager.mBasicDuration);
    // mBasicDuration is lowered to the last shifted timestamp when that is smaller, e.g.
    // 10,000,000 becomes 9,966,666. The last direction segment and the clip end use the result.
    if (timeStamp < movieManager.mBasicDuration) {
      Logger.i(TAG, "convert mBasicDuration to " + timeStamp);
      movieManager.mBasicDuration = timeStamp;
    }
    directionSegment.set(32769, movieManager.mBasicDuration);
    basicMetaStream.getDirectionList().add(directionSegment);
    Logger.i(TAG, "meta-parse add direction camera:" + (int) directionSegment.getCameraType()
        + " degree:" + (int) directionSegment.getRotateDegree());

    clipSegment.set(32800, Boolean.TRUE);
    clipSegment.set(32801, 1.0f);
    clipSegment.set(32806, Boolean.FALSE);
    // The clip end is stored as duration minus start time, e.g. 9,966,666 - 100,000 = 9,866,666.
    clipSegment.set(32769, movieManager.mBasicDuration - movieManager.mBasicStartTime);
    String lutFile = clipSegment.get(32797, null);
    // A lut file name that does not exist in the basic directory is cleared. Tag 32796 is then -1
    // without a lut file and 0 with one.
    if (lutFile != null && !new File(movieManager.mBasicDataDir + "/" +
        lutFile).exists()) {
      clipSegment.set(32797, null);
      Logger.w(TAG, "invalid lut file:" + lutFile);
      lutFile = null;
    }
    if (lutFile == null) {
      clipSegment.set(32796, (byte) -1);
    } else {
      clipSegment.set(32796, (byte) 0);
    }
    Logger.i(TAG, "meta-parse clip start:" + clipSegment.mTimeStart + " end:" +
        clipSegment.mTimeEnd);

    // Segments still open at the end are closed 30,000 past the duration so they cover the final
    // frame.
    if (autoEditSegment != null) {
      autoEditSegment.set(32769, movieManager.mBasicDuration + 30 * 1000);
      editList.add(autoEditSegment);
    }

    if (userEditSegment != null) {
      userEditSegment.set(32769, movieManager.mBasicDuration + 30 * 1000);
      editList.add(userEditSegment);
    }

    Logger.i(TAG, "editList " + editList);

    // Only program version 3 records the lens flare range, together with VE flag 4 on the clip.
    if (hasLensflare && basicMetaStream.mInProgramVersion == 3) {
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "lensFlareStart " + lensflareStartTime
            + " lensFlareEnd " + lensflareEndTime
            + " lensFlareMaxLevelPts " + lensflareMaxLevelTimestamp
            + " lensFlareMaxLevel " + lensflareMaxLevel);
      }
      clipSegment.set(32807, VE.flagOn(clipSegment.getFlags(), 4));
      clipSegment.set(32871, lensflareStartTime);
      clipSegment.set(32872, lensflareEndTime);
      clipSegment.set(32873, lensflareMaxLevelTimestamp);
    }

    // Any non-zero beauty parameter turns on VE flags 5 and 6, which getBeautyEffectLevel reports
    // as level 2.
    boolean isBeautyEnable = isMovieBeautyEnable(clipSegment.getBeautyNewParams());
    if (isBeautyEnable) {
      clipSegment.set(32807, VE.flagOn(VE.flagOn(clipSegment.getFlags(), 5), 6));
    }
    Logger.i(TAG, "clipSegment " + clipSegment);

    return 0;
  }

  /**
   * Version 2 extension data is only the optional lot object, present when VE flag 4 is on in
   * dataFlags.
   */
  static int buildV2ExternMetadata(MovieMeta.ClipSegment clipSegment,
      MovieMeta.VideoFrame videoFrame, ByteBuffer metaData, int dataFlags,
      MovieMeta.ObjectPosition lotObject, int moviePortraitVersion) {
    if (VE.flagIsOn(dataFlags, 4)) {
      int ret = buildLotObject(metaData, lotObject, true);
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "buildV2ExternMetadata lotObj:" + lotObject + " ret:" + ret);
      }
      if (ret != 0) {
        return ret;
      }
    }
    return 0;
  }

  /**
   * Reads the version 3 extension blocks in this fixed order, because the buffer is consumed
   * sequentially. The 8, 4 and 56 byte blocks are always present. Then come 48 bytes for flag 3,
   * 2560 for flag 0, 14739 for flag 1 and 8 for flag 2, followed by the skin map and, for flag 4,
   * the lot object.
   */
  private static int buildV3ExternMetadata(MovieMeta.ClipSegment clipSegment,
      MovieMeta.VideoFrame videoFrame, ByteBuffer metaData, int dataFlags,
      MovieMeta.ObjectPosition lotObject, int moviePortraitVersion) {
    if (Logger.getIsDebug()) {
      Logger.d(TAG, "buildV3ExternMetadata start.");
    }
    byte[] algoFlag = new byte[8];
    metaData.get(algoFlag);
    videoFrame.set(32861, algoFlag);
    if (Logger.getIsDebug()) {
      Logger.d(TAG, "buildV3ExternMetadata algoFlag " + Arrays.toString(algoFlag));
    }
    byte[] portraitGeneral = new byte[4];
    metaData.get(portraitGeneral);
    videoFrame.set(32858, portraitGeneral);
    if (Logger.getIsDebug()) {
      Logger.d(TAG, "buildV3ExternMetadata portraitGeneral " + Arrays.toString(portraitGeneral));
    }
    byte[] bokeh = new byte[56];
    metaData.get(bokeh);
    videoFrame.set(32859, bokeh);
    if (Logger.getIsDebug()) {
      Logger.d(TAG, "buildV3ExternMetadata bokeh " + Arrays.toString(bokeh));
    }
    if (VE.flagIsOn(dataFlags, 3)) {
      byte[] beauty = new byte[48];
      metaData.get(beauty);
      videoFrame.set(32863, beauty);
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "buildV3ExternMetadata beauty " + Arrays.toString(beauty));
      }
    }
    if (VE.flagIsOn(dataFlags, 0)) {
      byte[] portraitCRF = new byte[2560];
      metaData.get(portraitCRF);
      videoFrame.set(32860, portraitCRF);
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "buildV3ExternMetadata portraitCRF " + Arrays.toString(portraitCRF));
      }
    }
    if (VE.flagIsOn(dataFlags, 1)) {
      byte[] beautyLabLut = new byte[14739];
      metaData.get(beautyLabLut);
      videoFrame.set(32864, beautyLabLut);
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "buildV3ExternMetadata beautyLabLut " + Arrays.toString(beautyLabLut));
      }
    }
    if (VE.flagIsOn(dataFlags, 2)) {
      byte[] lensflare = new byte[8];
      metaData.get(lensflare);
      videoFrame.set(32865, lensflare);
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "buildV3ExternMetadata lensflare " + Arrays.toString(lensflare));
      }
    }
    // The skin map length counts its own 4-byte prefix. Portrait version 3 or later skips length -
    // 4 further bytes. Older versions step back 4 bytes and store the whole map with its prefix; a
    // length of 100 stores 100 bytes.
    int skinMapLength = metaData.getInt();
    if (skinMapLength <= 0) {
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "buildV3ExternMetadata skinMapLength is " + skinMapLength);
      }
    } else if (moviePortraitVersion >= 3) {
      metaData.position(metaData.position() + skinMapLength - 4);
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "buildV3ExternMetadata moviePortrait3 skip skinMapLength:"
            + skinMapLength);
      }
    } else {
      byte[] segmentSkinMap = new byte[skinMapLength];
      metaData.position(metaData.position() - 4);
      metaData.get(segmentSkinMap);
      videoFrame.set(32862, segmentSkinMap);
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "buildV3ExternMetadata skinMapLength:" + skinMapLength +
            " segmentSkinMap:" + Arrays.toString(segmentSkinMap));
      }
    }
    if (VE.flagIsOn(dataFlags, 4)) {
      int ret = buildLotObject(metaData, lotObject, true);
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "buildV3ExternMetadata lotObj:" + lotObject + " ret:" + ret);
      }
      if (ret != 0) {
        return ret;
      }
    }
    return 0;
  }

  /**
   * Reads a metadata track's first sample to fill MediaClip. Tag 1026731 only sets the full movie
   * effect flag and returns. Other tags register the basic track under type 6 and then scan
   * samples until one has objects, flipping horizontally when that sample's camera type is 0. It
   * always returns 0.
   */
  public static int getBasicFileInfo(MediaExtractor mediaExtractor, int trackId, MediaClip param,
      int tag) {
    ByteBuffer metaData;
    MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackId);
    int ret;
    mediaExtractor.selectTrack(trackId);
    Logger.i(TAG, "system stream version:" + Arrays.toString(MovieMeta.mStreamVersion));
    int maxInputSize = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
    if (maxInputSize == 0) {
      maxInputSize = (int) mediaExtractor.getSampleSize();
    }
    // A max input size of 0 falls back to the current sample size, and to 1 MiB (0x100000) when
    // that is also 0.
    int metaDataSize = maxInputSize == 0 ? 0x100000 : VE.align(maxInputSize, 1024);
    metaData = ByteBuffer.allocate(metaDataSize);
    ret = mediaExtractor.readSampleData(metaData, 0);
    if (ret > 0) {
      MovieMeta basicMetaStream = new MovieMeta(tag);
      basicMetaStream.deserialize(metaData);
      if (tag == 1026731) {
        Logger.d(TAG, "getBasicFileInfo isFullMovieEffect:" + basicMetaStream.isFullMovieEffect());
        param.setFullMovieEffect(basicMetaStream.isFullMovieEffect());
        return 0;
      }
      int basicTrackId = basicMetaStream.getBasicTrackId();
      if (basicTrackId >= 0) {
        param.setTrackInfo(6, basicTrackId,
            mediaExtractor.getTrackFormat(basicTrackId));
      }
      Logger.i(TAG, "program version:" + basicMetaStream.getProgramVersion());
    }
    // Only the header ints are read, and the scan stops at the first sample with objects; the
    // camera type is the third int after the version and its optional length.
    while (mediaExtractor.advance()) {
      long sampleSize = mediaExtractor.getSampleSize();
      if (sampleSize > metaData.capacity()) {
        metaData = ByteBuffer.allocate(VE.align((int) sampleSize, 1024));
        metaData.order(ByteOrder.nativeOrder());
      }
      metaData.position(0);
      ret = mediaExtractor.readSampleData(metaData, 0);
      if (ret <= 0) {
        continue;
      }
      int version = metaData.getInt();
      // data len
      if (version >= VAS_META_VERSION_1) {
        metaData.getInt();
      }
      metaData.getInt();
      int cameraType = metaData.getInt();
      metaData.getInt();
      metaData.getInt();
      metaData.getInt();
      metaData.getInt();
      int objectCount = metaData.getInt();
      metaData.getInt();

      if (objectCount > 0) {
        if (cameraType == 0) {
          param.setFlipHorizon(true);
        }
        break;
      }
    }

    return 0;
  }

  /**
   * True when the array has at least one non-zero value; a null or empty array is false.
   */
  private static boolean isMovieBeautyEnable(int[] beautyNewParams) {
    if (beautyNewParams == null || beautyNewParams.length == 0) {
      return false;
    }
    for (int value : beautyNewParams) {
      if (value != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Type 26 reports the beauty switch: 2 when VE flag 6 is on, 1 when only flag 5 is on, else 0.
   * Other types read the beauty parameter at the mapped index, e.g. type 30 reads index 14. An
   * index that is unmapped or out of range yields 0.
   */
  private int getBeautyEffectLevel(int effectId) {
    int beautyIndex;
    int level = 0;
    if (effectId == 26) {
      int clipFlag = mClipSegmentInfo.getFlags();
      if (VE.flagIsOn(clipFlag, 6)) {
        level = 2;
      } else if (VE.flagIsOn(clipFlag, 5)) {
        level = 1;
      }
      return level;
    } else {
      beautyIndex = convertBeautyEffectTypeToIndex(effectId);
      int[] beautyParams = mClipSegmentInfo.getBeautyNewParams();
      if (beautyParams != null && beautyIndex < beautyParams.length && beautyIndex >= 0) {
        level = beautyParams[beautyIndex];
        Logger.i(TAG, "getBeautyEffectLevel type:" + effectId + " index:" + beautyIndex
            + " level:" + level);
      }
      return level;
    }
  }

  /**
   * Type 26 with level 2 copies the default clip segment's beauty array and sets VE flag 6. This
   * is refused when flag 6 is already on or flag 5 is off. Level 1 sets flag 5; any other level
   * clears flags 5 and 6. Other types need flag 5 and write the array in place; a changed value
   * clears flag 6. An unchanged value returns -1.
   */
  private int setBeautyEffectLevel(int type, int level) {
    int beautyIndex;
    int clipFlag = mClipSegmentInfo.getFlags();
    if (type == 26) {
      if (level == 2) {
        if (VE.flagIsOn(clipFlag, 6) || VE.flagIsOff(clipFlag, 5)) {
          Logger.w(TAG, "setBeautyEffectLevel can not set default beauty params, flags:" +
              Integer.toBinaryString(clipFlag));
          return -1;
        }
        MovieMeta.ClipSegment clipSegment = getDefaultClipSegment();
        if (clipSegment == null) {
          return -1;
        }
        int[] beautyParams = clipSegment.getBeautyNewParams();
        mClipSegmentInfo.set(32874, Arrays.copyOf(beautyParams, beautyParams.length));
        clipFlag = VE.flagOn(clipFlag, 6);
        Logger.i(TAG, "setBeautyEffectLevel restore beauty params to default");
      } else if (level == 1) {
        clipFlag = VE.flagOn(clipFlag, 5);
      } else {
        clipFlag = VE.flagOff(clipFlag, 5);
        clipFlag = VE.flagOff(clipFlag, 6);
      }
      mClipSegmentInfo.set(32807, clipFlag);
    } else {
      if (VE.flagIsOff(clipFlag, 5)) {
        Logger.w(TAG, "setBeautyEffectLevel beauty disable, can not set beauty level");
        return -1;
      }
      beautyIndex = convertBeautyEffectTypeToIndex(type);
      int[] beautyParams = mClipSegmentInfo.getBeautyNewParams();
      // The check and the in-place write of the shared beauty array happen under the clip
      // segment's lock.
      synchronized (mClipSegmentInfo) {
        if (beautyParams == null || beautyIndex >= beautyParams.length ||
            beautyIndex < 0 || beautyParams[beautyIndex] == level) {
          Logger.w(TAG, "setBeautyEffectLevel maybe level unchanged, type:" + type +
              " level:" + level);
          return -1;
        }
        beautyParams[beautyIndex] = level;
        if (VE.flagIsOn(clipFlag, 6)) {
          clipFlag = VE.flagOff(clipFlag, 6);
        }
      }
      mClipSegmentInfo.set(32807, clipFlag);
    }
    Logger.i(TAG, "setBeautyEffectLevel type:" + type + " level:" + level + " flags:" + clipFlag);
    return 0;
  }

  /**
   * Stores the new times on the segment and, for a tracking edit, copies them onto its video
   * object. It then recomputes the end with refreshEditSegment and makes the segment current.
   * mNeedRefresh is cleared afterwards, overriding what setCurrentEditSegment set.
   */
  public void changeEditTimeRange(MovieMeta.EditSegment segment, long start, long end) {
    Logger.i(TAG, "change edit seg time:" + start + "  " + end);
    MovieMeta.EditSegment tmpSegment;
    DataBlockList.NavigateCursor segmentNavigator;
    int index = 0;
    segment.set(32768, start);
    segment.set(32769, end);
    segmentNavigator = mClipSegmentInfo.getEditList().createCursor();
    while ((tmpSegment = (MovieMeta.EditSegment) segmentNavigator.next()) != null) {
      Logger.i(TAG, "EditSeg_" + index + " id:" + tmpSegment.mObjectCode + " status:"
          + tmpSegment.mStatus + " time:" + tmpSegment.mTimeStamp + " "
          + tmpSegment.mTimeEnd);
      ++index;
    }
    if (segment.isTackingEdit()) {
      Widget widget = mObjectWidgetMap.get(segment.mObjectCode);
      MovieMeta.VideoObject videoObject = (MovieMeta.VideoObject) widget.mAssociatedObject;
      videoObject.set(32768, segment.mTimeStamp);
      videoObject.set(32769, segment.mTimeEnd);
    }
    refreshEditSegment(segment);
    setCurrentEditSegment(segment);
    Logger.i(TAG, "change edit seg time:" + segment.mTimeStamp + "  " + segment.mTimeEnd);
    mNeedRefresh = false;
  }

  /**
   * Handles a touch at screen coordinates and returns -1 when it is ignored. A touch on the
   * focused object toggles VE flag 4 on its status. A touch on another object focuses it, and a
   * touch on empty space records a point focus mapped into video coordinates. Each case adds a
   * zero-length segment at mCurrentTime whose end refreshEditSegment then computes.
   */
  public int changeMovieEditSegment(RenderRecorder renderRecorder,
      int widthVideo, int heightVideo, float screenX, float screenY) {
    int status = 3;

    RectF screenArea = renderRecorder.getScreenArea();
    // The Y axis grows upward here: a point is accepted only when bottom < y < top and left < x <
    // right. For an area of left -1, top 1, right 1, bottom -1, the point (0, 0.5) passes.
    if (mCurrentTime < 0
        || screenArea == null
        || (screenX <= screenArea.left) || (screenX >= screenArea.right)
        || (screenY >= screenArea.top) || (screenY <= screenArea.bottom)) {
      Logger.e(TAG, "changeMovieEditSegment mCurrentTime invalid");
      return -1;
    }
    mChanged = true;

    Widget widget;
    MovieMeta.ObjectPosition objectPosition;
    long focusObjectCode = MovieMeta.NONE_OBJECT_CODE;
    int focusIndex = -1;
    DataBlockList editList = mClipSegmentInfo.getEditList();

    MovieMeta.EditSegment lastSegment;
    if (mEditSegment != null) {
      lastSegment = mEditSegment;
      // While the current segment has VE flag 24 enabled, no new touch is accepted.
      if (VE.flagIsEnable(lastSegment.getStatus(), 24)) {
        Logger.i(TAG, "do tracking now status:" + Integer.toHexString(lastSegment.getStatus()));
        return -1;
      }
      Logger.i(TAG, "focus change from:" + MovieMeta.getObjectName(lastSegment.mObjectCode));
      widget = mObjectWidgetMap.get(lastSegment.mObjectCode);
      long lastObjectId = lastSegment.getFocusObjectCode();
      int widgetStatus;
      if (lastObjectId >= 0) {
        if (ObjectPositionList != null) {
          objectPosition = (MovieMeta.ObjectPosition) ObjectPositionList.get(lastObjectId);
          if (objectPosition != null) {
            RectF displayRect = objectPosition.getDisplayRect();
            if (displayRect != null
                && (screenX >= displayRect.left && screenY <= displayRect.top) &&
                (screenX <= displayRect.right && screenY >= displayRect.bottom)) {
              // Touching the object that already has focus keeps that object, ORs 1 into the
              // status and flips VE flag 4 on both the segment status and the widget.
              status = lastSegment.mStatus | 1;
              widgetStatus = widget.mStatus;
              if (VE.flagIsEnable(lastSegment.mStatus, 4)) {
                status = VE.flagDisable(status, 4);
                widgetStatus = VE.flagOff(widgetStatus, 4);
              } else {
                status = VE.flagEnable(status, 4);
                widgetStatus = VE.flagOn(widgetStatus, 4);
              }
              widget.changeStatus(widgetStatus);
              focusObjectCode = objectPosition.mObjectCode;
              focusIndex = lastSegment.mFocusIndex;
            }
          } else {
            Logger.w(TAG, "object focus id invalid");
          }
        } else {
          Logger.w(TAG, "object focus list invalid");
        }
      } else {
        lastSegment.getTrackInfo(mCurrentTime, mRedundancy, 3);
      }
      // If the touch did not land on the focused object, the previous widget loses VE flags 3 and
      // 4.
      if (focusObjectCode < 0) {
        widgetStatus = VE.flagOff(widget.mStatus, 3);
        widgetStatus = VE.flagOff(widgetStatus, 4);
        widget.changeStatus(widgetStatus);
      }

      // A user segment that started at this very time is removed instead of being ended. If the
      // touch re-selected the same object and the segment now found at this time has the same code
      // and status, that segment is reused and no new one is added.
      if (mEditSegment.isUser()) {
        if (mEditSegment.mTimeStamp == mCurrentTime) {
          editList.remove(mEditSegment);
          Logger.i(TAG, "focus delete:"
              + MovieMeta.getObjectName(mEditSegment.mObjectCode));
          mEditSegment = null;
          if (focusObjectCode >= 0) {
            MovieMeta.EditSegment editSegment =
                (MovieMeta.EditSegment) editList.get(mCurrentTime, 5);
            if (editSegment != null && focusObjectCode == editSegment.mObjectCode
                && status == editSegment.mStatus) {
              synchronized (editList) {
                Logger.i(TAG, "focus refresh:" + editSegment);
                refreshEditSegment(editSegment);
                setCurrentEditSegment(editSegment);
              }
              return 0;
            }
          }
        } else {
          mEditSegment.set(32769, mCurrentTime);

          Logger.i(TAG, "focus finish:" + MovieMeta.getObjectName(mEditSegment.mObjectCode)
              + " start:" + mEditSegment.mTimeStamp + " end:" + mEditSegment.mTimeEnd);
        }
      }
    } else {
      Logger.w(TAG, "focus none!!!");
    }

    // Hit test over the current frame's positions, in list order; the first match wins. A camera
    // tracking object is skipped while its widget lacks VE flag 3.
    if (ObjectPositionList != null && focusObjectCode < 0) {
      for (int i = 0; i < ObjectPositionList.size(); ++i) {
        objectPosition = (MovieMeta.ObjectPosition) ObjectPositionList.getByIndex(i);
        RectF displayRect = objectPosition.getDisplayRect();
        widget = getObjectWidget(objectPosition.getObjectCode());
        DataBlockList videoObjectList = mBasicMetaStream.getVideoObjectList();
        DataBlock videoObject = videoObjectList == null ? null
            : videoObjectList.get(objectPosition.getObjectCode());
        if (videoObject != null && ((MovieMeta.VideoObject) videoObject).isCameraTrackingObject() &&
            VE.flagIsOff(widget.mStatus, 3)) {
          continue;
        }

        if ((displayRect != null)
            && objectPosition.getObjectCode() >= 0
            && (screenX >= displayRect.left && screenY <= displayRect.top) &&
            (screenX <= displayRect.right && screenY >= displayRect.bottom)) {
          focusObjectCode = objectPosition.getObjectCode();
          focusIndex = i;
          break;
        }
      }
    }

    synchronized (editList) {
      MovieMeta.EditSegment segment = (MovieMeta.EditSegment) MovieMeta.create(mClipSegmentInfo,
          1024003);
      segment.set(32768, mCurrentTime);
      segment.set(32769, mCurrentTime);
      segment.set(32799, status);
      segment.set(32792, focusIndex);
      segment.set(32798, focusObjectCode);
      // With no object hit, the screen point is mapped back through the render recorder and
      // converted to video pixels. A 0.2-wide display rect with top above bottom is stored around
      // the touch.
      if (focusObjectCode < 0) {
        float[] pf = new float[] {screenX, screenY};
        pf = renderRecorder.reverse(pf, 0, false);
        int x = (int) VE.transPosition(widthVideo, pf[0], 8);
        int y = (int) VE.transPosition(heightVideo, pf[1], 9);
        if (Logger.getIsDebug()) {
          Logger.d(TAG, "changeMovieEditSegment screenPosition:" + screenX + " x "
              + screenY + " videoSize:" + widthVideo + " x " + heightVideo + " position:"
              + pf[0] + " x " + pf[1] + " focus:" + x + " x " + y);
        }
        segment.set(32795, new Point(x, y));
        PointF point = new PointF(screenX, screenY);
        float rePuff = 0.1f;
        RectF rectF = new RectF(screenX - rePuff, screenY + rePuff,
            screenX + rePuff, screenY - rePuff);
        segment.setDisplayRect(rectF, renderRecorder.getTimeTag());
        segment.setDisplayPoint(point, renderRecorder.getTimeTag());
      }
      editList.add(segment);
      refreshEditSegment(segment);
      setCurrentEditSegment(segment);
    }

    return 0;
  }

  /**
   * Copies state into movieManager so it can render the same project; most fields are assigned by
   * reference. A clip segment is cloned into a new block only when this instance has one and the
   * target does not. The target gets its own frame cursor and output size.
   */
  public int clone(MovieManager movieManager) {
    movieManager.mBasicMetaStream = this.mBasicMetaStream;
    movieManager.mRenderMetaStream = this.mRenderMetaStream;
    movieManager.mBasicDataDir = this.mBasicDataDir;
    movieManager.mBasicMediaFile = this.mBasicMediaFile;
    movieManager.mTimeBase = this.mTimeBase;
    movieManager.mTimeOffset = this.mTimeOffset;
    movieManager.mRedundancy = this.mRedundancy;
    movieManager.mFrameTimeInterval = this.mFrameTimeInterval;
    movieManager.mObjectWidgetMap = this.mObjectWidgetMap;
    movieManager.mMediaFormatMap = this.mMediaFormatMap;
    movieManager.mIsEdited = this.mIsEdited;
    movieManager.mBasicStartTime = this.mBasicStartTime;
    movieManager.mBasicDuration = this.mBasicDuration;
    movieManager.mRenderStreamFormat = this.mRenderStreamFormat;
    if (this.mClipSegmentInfo != null && movieManager.mClipSegmentInfo == null) {
      movieManager.mClipSegmentInfo =
          (MovieMeta.ClipSegment) MovieMeta.create(mRenderMetaStream, 1024004);
      mClipSegmentInfo.clone(movieManager.mClipSegmentInfo);
    }
    movieManager.mFrameNavigator = mBasicMetaStream.getFrameList().createCursor();
    if (this.mMovieOutputSize != null) {
      movieManager.mMovieOutputSize = new Size(this.mMovieOutputSize.getWidth(),
          this.mMovieOutputSize.getHeight());
    }
    movieManager.mMovieNewFeature = mMovieNewFeature;
    return 0;
  }

  public void enableEffectFade(boolean enableFade) {
    mEnableEffectFade = enableFade;
  }

  public String getBasicDir() {
    return mBasicDataDir;
  }

  public long getBasicDuration() {
    return mBasicDuration;
  }

  public String getBasicMediaFile() {
    return mBasicMediaFile;
  }

  public long getBasicStartTime() {
    return mBasicStartTime;
  }

  public MovieMeta getBasicStream() {
    return mBasicMetaStream;
  }

  public int getCameraType() {
    MovieMeta.DirectionSegment directionSegment =
        (MovieMeta.DirectionSegment) mBasicMetaStream.getDirectionList().getByIndex(0);
    // Returns 4 when the first direction segment has camera type 0, and 5 otherwise, including
    // when there is no direction segment.
    return directionSegment != null && directionSegment.mCameraType == 0 ? 4 : 5;
  }

  public MovieMeta.ClipSegment getClipSegment() {
    return mClipSegmentInfo;
  }

  public long getCurrentTime() {
    return mCurrentTime;
  }

  public MovieMeta.ClipSegment getDefaultClipSegment() {
    return (MovieMeta.ClipSegment) mBasicMetaStream.mClipSegmentList.getByIndex(0);
  }

  public MovieMeta.EditSegment getEditSegment() {
    return mEditSegment;
  }

  /**
   * A user segment ends at its own end. Any other segment ends where the next segment in list
   * order starts, or at its own end when it is last or not in the list.
   */
  public long getEditSegmentEndTime(MovieMeta.EditSegment editSegment) {
    if (editSegment.isUser()) {
      return editSegment.mTimeEnd;
    }
    DataBlockList editList = mClipSegmentInfo.getEditList();
    synchronized (editList) {
      ListIterator<DataBlock> listIterator =
          mClipSegmentInfo.getEditList().getBlockList().listIterator();
      MovieMeta.EditSegment segment;
      while (listIterator.hasNext()) {
        segment = (MovieMeta.EditSegment) listIterator.next();
        if (segment == editSegment) {
          if (listIterator.hasNext()) {
            segment = (MovieMeta.EditSegment) listIterator.next();
            return segment.mTimeStamp;
          }
          break;
        }
      }
      return editSegment.mTimeEnd;
    }
  }

  public DataBlockList getEditSegmentList() {
    return mClipSegmentInfo.getEditList();
  }

  /**
   * Maps beauty effect types 27..47 to indexes in the beauty parameter array; any other type gives
   * -1. The order is not sequential: 30 maps to 14 and 32 maps to 3.
   */
  private int convertBeautyEffectTypeToIndex(int type) {
    int beautyIndex;
    switch (type) {
      case 27:
        beautyIndex = 0;
        break;
      case 28:
        beautyIndex = 1;
        break;
      case 29:
        beautyIndex = 2;
        break;
      case 30:
        beautyIndex = 14;
        break;
      case 31:
        beautyIndex = 4;
        break;
      case 32:
        beautyIndex = 3;
        break;
      case 33:
        beautyIndex = 13;
        break;
      case 34:
        beautyIndex = 18;
        break;
      case 35:
        beautyIndex = 16;
        break;
      case 36:
        beautyIndex = 5;
        break;
      case 37:
        beautyIndex = 8;
        break;
      case 38:
        beautyIndex = 6;
        break;
      case 39:
        beautyIndex = 10;
        break;
      case 40:
        beautyIndex = 17;
        break;
      case 41:
        beautyIndex = 11;
        break;
      case 42:
        beautyIndex = 12;
        break;
      case 43:
        beautyIndex = 7;
        break;
      case 44:
        beautyIndex = 20;
        break;
      case 45:
        beautyIndex = 19;
        break;
      case 46:
        beautyIndex = 9;
        break;
      case 47:
        beautyIndex = 15;
        break;
      default:
        beautyIndex = -1;
        break;
    }
    return beautyIndex;
  }

  /**
   * Maps effect types 20, 6 and 7 to clip tags; any other type gives -1.
   */
  public int getEffectId(int type) {
    if (type == 20) {
      return 32797;
    } else if (type == 6) {
      return 32839;
    } else if (type == 7) {
      return 32840;
    }
    return -1;
  }

  /**
   * Types 26..47 go to getBeautyEffectLevel. Tag 32870 is read as an int, and tag 32865 reads as
   * 100 when VE flag 4 is on, else 0. Other tags are bytes masked to 0..255, so a stored (byte)
   * -56 reads as 200. An unknown type, or a missing clip segment, gives 0.
   */
  public int getEffectLevel(int type) {
    int value = 0, level;
    if (type >= 26 && type <= 47) {
      return getBeautyEffectLevel(type);
    } else {
      level = getEffectLevelId(type);
    }
    if (level > 0 && mClipSegmentInfo != null) {
      if (level == 32870) {
        value = mClipSegmentInfo.get(level, 0).intValue();
      } else if (level == 32865) {
        int flag = mClipSegmentInfo.getFlags();
        value = VE.flagIsOn(flag, 4) ? 100 : 0;
      } else {
        value = mClipSegmentInfo.get(level, (byte) 0).byteValue() & 0xFF;
      }
      if (Logger.getIsDebug()) {
        Logger.d(TAG, "getEffectLevel effectId:" + level +
            "=" + value + " hashcode " + hashCode());
      }
    }
    return value;
  }

  /**
   * Maps effect types to the clip tags that hold their levels; unknown types give -1, which the
   * level getter and setter treat as unsupported.
   */
  public int getEffectLevelId(int type) {
    int level;
    if (type == 4) {
      level = 32791;
    } else if (type == 5) {
      level = 32790;
    } else if (type == 2) {
      level = 32841;
    } else if (type == 6) {
      level = 32842;
    } else if (type == 7) {
      level = 32843;
    } else if (type == 8) {
      level = 32844;
    } else if (type == 9) {
      level = 32845;
    } else if (type == 10) {
      level = 32846;
    } else if (type == 11) {
      level = 32847;
    } else if (type == 22) {
      level = 32851;
    } else if (type == 23) {
      level = 32852;
    } else if (type == 24) {
      level = 32853;
    } else if (type == 25) {
      level = 32854;
    } else if (type == 14) {
      level = 32850;
    } else if (type == 15) {
      level = 32865;
    } else if (type == 21) {
      level = 32870;
    } else {
      return -1;
    }
    return level;
  }

  /**
   * Builds a non-overlapping copy of mFocusPointList in which user points win. A pending non-user
   * point is cut at the next user point's start, or dropped when it starts before the last user
   * point's end. Example: auto [0,5000], user [3000,8000] and auto [8000,10000] give [0,3000],
   * [3000,8000] and [8000,10000].
   */
  public LinkedList<FocusPoint> getFocusPointList() {
    LinkedList<FocusPoint> split = new LinkedList<>();
    FocusPoint focusPoint;
    ListIterator<FocusPoint> focusPoints;
    FocusPoint user = null, match, last = null;
    int end;
    focusPoints = mFocusPointList.listIterator();
    while (focusPoints.hasNext()) {
      match = focusPoints.next();
      if (match.isUser()) {
        if (user != null && user.mStartTime != match.mStartTime) {
          focusPoint = user.clone();
          end = Math.min(focusPoint.mEndTime, match.mStartTime);
          focusPoint.mStartTime = (int) focusPoint.mStartTime;
          focusPoint.mEndTime = (int) end;
          split.add(focusPoint);
        }
        focusPoint = match.clone();
        focusPoint.mStartTime = (int) focusPoint.mStartTime;
        focusPoint.mEndTime = (int) focusPoint.mEndTime;
        split.add(focusPoint);
        user = null;
        last = match;
      } else {
        if (user != null && (last == null || user.mStartTime >= last.mEndTime)) {
          focusPoint = user.clone();
          focusPoint.mStartTime = (int) focusPoint.mStartTime;
          focusPoint.mEndTime = (int) focusPoint.mEndTime;
          split.add(focusPoint);
        }
        // A non-user point that starts before the last user point ends is overlapped and is not
        // kept as pending.
        if (last != null && last.mEndTime > match.mStartTime) {
          user = null;
        } else {
          user = match;
        }
      }
    }
    // The last pending non-user point is flushed after the loop under the same rule.
    if (user != null && (last == null || user.mStartTime >= last.mEndTime)) {
      focusPoint = user.clone();
      focusPoint.mStartTime = (int) focusPoint.mStartTime;
      focusPoint.mEndTime = (int) focusPoint.mEndTime;
      split.add(focusPoint);
    }
    Logger.d(TAG, "getFocusPointList " + split);
    return split;
  }

  public long getFrameInterval() {
    return mFrameTimeInterval;
  }

  public MovieNewFeature getMovieNewFeature() {
    return mMovieNewFeature;
  }

  public Size getMovieOutputSize() {
    return mMovieOutputSize;
  }

  public int getMoviePortraitVersion() {
    return mBasicMetaStream == null ? 0 : mBasicMetaStream.getMoviePortraitVersion();
  }

  public DataBlockList getObjectPositionList() {
    return ObjectPositionList;
  }

  public Widget getObjectWidget(long objectCode) {
    return mObjectWidgetMap.get(objectCode);
  }

  public int getProgramVersion() {
    return mBasicMetaStream == null ? 0 : mBasicMetaStream.getProgramVersion();
  }

  public long getRedundancy() {
    return mRedundancy;
  }

  public DataBlockList getRenderClipList() {
    return mRenderMetaStream.getClipSegmentList();
  }

  public MovieMeta getRenderStream() {
    return mRenderMetaStream;
  }

  public MediaFormat getRenderStreamFormat() {
    return mRenderStreamFormat;
  }

  public long getRequestTime() {
    return mRequestTime;
  }

  /**
   * A user segment loses focus at its own end. For any other segment, the time is the start of the
   * block that the edit list returns for its start time in mode 2, or its own end when there is
   * none.
   */
  public long getSegmentFocusLostTime(MovieMeta.EditSegment segment) {
    if (segment.isUser()) {
      return segment.mTimeEnd;
    }
    DataBlockList blockList = mClipSegmentInfo.getEditList();
    MovieMeta.EditSegment next = (MovieMeta.EditSegment) blockList.get(segment.mTimeStamp, 2);
    return (next == null) ? segment.mTimeEnd : next.mTimeStamp;
  }

  public MediaFormat getTrackFormat(int trackIndex) {
    return mMediaFormatMap.get(trackIndex);
  }

  public MovieMeta.TrackingInfo getTrackInfo() {
    return mCurrentTrackInfo;
  }

  public DataBlockList getWaterMarkList() {
    return mBasicMetaStream.getWaterMarkList();
  }

  public Widget.WidgetPainter getWidgetPainter() {
    return mObjectPainter;
  }

  public boolean isEdited() {
    return mIsEdited;
  }

  public boolean isEnableEffectFade() {
    return mEnableEffectFade;
  }

  /**
   * True when the segment starts no later than the first segment in the edit list.
   */
  public boolean isFirstEditSegment(DataBlock editSegment) {
    MovieMeta.EditSegment firstSegment =
        (MovieMeta.EditSegment) mClipSegmentInfo.mEditList.getByIndex(0);
    return ((MovieMeta.EditSegment) editSegment).getStartTime() <= firstSegment.getStartTime();
  }

  public boolean isLastEditSegment(DataBlock editSegment) {
    DataBlockList list = mClipSegmentInfo.mEditList;
    MovieMeta.EditSegment lastSegment = (MovieMeta.EditSegment) list.getByIndex(list.size() - 1);
    return ((MovieMeta.EditSegment) editSegment).getEndTime() >= lastSegment.getEndTime();
  }

  /**
   * Version 1 supports only types 4 and 5. Versions 2 and 3 support type 14 only with VE flag 3 on
   * the clip, always support 4..11, and support 26..47 from portrait version 3. Any other version
   * supports nothing.
   */
  public boolean isSupportEffect(int type) {
    boolean supported = false;
    int programVersion = mBasicMetaStream.getProgramVersion();
    if (programVersion == 1) {
      return type == 4 || type == 5;
    } else if (programVersion == 2 || programVersion == 3) {
      if (type == 14) {
        return VE.flagIsOn(mClipSegmentInfo.getFlags(), 3);
      }
      if (type >= 4 && type <= 11) {
        return true;
      }
      return type >= 26 && type <= 47
          && mBasicMetaStream.getMoviePortraitVersion() >= 3;
    }
    return supported;
  }

  public boolean needRefresh() {
    return mNeedRefresh;
  }

  public void refreshDone() {
    mNeedRefresh = false;
  }

  /**
   * Recomputes editSegment's end by walking the cursor forward from it. A non-tracking segment
   * with no object ends at the next segment's start, or at mBasicDuration. Otherwise the walk
   * stops at the first cut time, never later than the object's end; e.g. an unlocked segment whose
   * object ends at 9000, followed by another object's segment at 6000, ends at 6000.
   */
  int refreshEditSegment(MovieMeta.EditSegment editSegment) {
    DataBlockList.NavigateCursor navigator = mClipSegmentInfo.getEditList().createCursor();
    navigator.seekTo(editSegment);
    MovieMeta.EditSegment tmpSegment = (MovieMeta.EditSegment) navigator.next();
    long cutTime = -1;

    if (editSegment.mObjectCode < 0 && (!editSegment.isTackingEdit())) {
      if (tmpSegment != null && !editSegment.isTackingEdit()) {
        editSegment.set(32769, tmpSegment.mTimeStamp);
      } else {
        editSegment.set(32769, mBasicDuration);
      }
      return 0;
    }

    MovieMeta.VideoObject videoObject =
        (MovieMeta.VideoObject) mObjectWidgetMap.get(editSegment.mObjectCode).mAssociatedObject;
    while (tmpSegment != null) {
      // A locked segment removes later segments of the same object that have bit 0 set. It stops
      // at a later locked segment and ends when its object ends. A later user segment that the
      // object outlives is removed, and one it partly overlaps has its start moved to the object's
      // end.
      if (editSegment.isLocked()) {
        if (tmpSegment.mObjectCode == editSegment.mObjectCode) {
          if ((tmpSegment.mStatus & 1) != 0) {
            navigator.remove();
          }
        } else {
          if (tmpSegment.isLocked()) {
            cutTime = Math.min(tmpSegment.mTimeStamp, videoObject.mTimeEnd);
          } else if (videoObject.mTimeEnd < tmpSegment.mTimeEnd) {
            if (tmpSegment.isUser() && videoObject.mTimeEnd > tmpSegment.mTimeStamp) {
              tmpSegment.set(32768, videoObject.mTimeEnd);
            }
            cutTime = videoObject.mTimeEnd;
          } else if (tmpSegment.isUser()) {
            navigator.remove();
          }
        }
      } else {
        // An unlocked segment stops at the next segment of another object, or at a segment of its
        // own object with bit 2 set. Segments of its own object with only bit 0 set are removed.
        if (tmpSegment.mObjectCode == editSegment.mObjectCode) {
          if ((tmpSegment.mStatus & 4) != 0) {
            cutTime = Math.min(tmpSegment.mTimeStamp, videoObject.mTimeEnd);
          } else if ((tmpSegment.mStatus & 1) != 0) {
            navigator.remove();
          }
        } else {
          cutTime = Math.min(tmpSegment.mTimeStamp, videoObject.mTimeEnd);
        }
      }
      if (cutTime >= 0) {
        break;
      }
      tmpSegment = (MovieMeta.EditSegment) navigator.next();
    }
    editSegment.set(32769, cutTime < 0 ? videoObject.mTimeEnd : cutTime);
    return 0;
  }

  /**
   * Recycles every decoded watermark bitmap that is not yet recycled; widgets that draw them must
   * not be used afterwards.
   */
  public void release() {
    DataBlockList dataBlockList = getWaterMarkList();
    int size = dataBlockList.size();
    if (size > 0) {
      for (int i = 0; i < size; i++) {
        MovieMeta.WaterMark watermark = (MovieMeta.WaterMark) dataBlockList.getByIndex(i);
        Bitmap mBitmap = watermark.getMarkData();
        if (mBitmap != null && !mBitmap.isRecycled()) {
          if (Logger.getIsDebug()) {
            Logger.d(TAG, "recycle " + mBitmap.hashCode() + " WaterMark " + watermark);
          }
          mBitmap.recycle();
        }
      }
    }
  }

  /**
   * Removes the segment behind editObject from the edit list, then reselects the current segment
   * and rebuilds the focus points. The list stays locked until the current segment is reselected.
   */
  public int removeEditSegment(FocusPoint editObject) {
    MovieMeta.EditSegment currentSegment;
    MovieMeta.EditSegment segment = (MovieMeta.EditSegment) editObject.mEditObject;
    DataBlockList editList = mClipSegmentInfo.getEditList();
    Logger.i(TAG, "focus remove: id:" + segment.mObjectCode + " start:" + segment.mTimeStamp
        + " end:" + segment.mTimeEnd);
    synchronized (editList) {
      DataBlockList.NavigateCursor favoredNavigator = editList.createCursor();
      favoredNavigator.seekTo(segment);
      favoredNavigator.remove();
      // refresh the nearest previous user segment only
      while ((currentSegment = (MovieMeta.EditSegment) favoredNavigator.previous()) != null) {
        if (!currentSegment.isUser()) {
          continue;
        }
        refreshEditSegment(currentSegment);
        break;
      }
      updateCurrentEditSegment();
    }
    updateMovieFocusPoint();
    mChanged = true;
    return 0;
  }

  /**
   * Puts every focus widget back to the initial status that build gives it, VE flags 2 and 1.
   */
  public void reset() {
    Widget widget;
    Iterator<Map.Entry<Long, Widget>> iterator = mObjectWidgetMap.entrySet()
        .iterator();
    while (iterator.hasNext()) {
      widget = iterator.next().getValue();
      widget.mStatus = VE.flagMake(2) | VE.flagMake(1);
    }
  }

  /**
   * needReset true turns effect fade off and clears the request time; false turns fade on. Either
   * way the time is marked unknown and mEditSegmentUpdateTime is set to -2, so the next updateTime
   * reselects the edit segment.
   */
  public void resetStatus(boolean needReset) {
    Logger.i(TAG, "reset at time:" + mCurrentTime + " request:" + mRequestTime);
    if (needReset) {
      mEnableEffectFade = false;
      mRequestTime = -1;
    } else {
      mEnableEffectFade = true;
    }
    mCurrentTime = -1;
    mEditSegmentUpdateTime = -2;
    mChanged = true;
  }

  public void setBlurLevel(byte blurLevel) {
    if (mClipSegmentInfo != null && mClipSegmentInfo.getBlur() != blurLevel) {
      mClipSegmentInfo.set(32791, blurLevel);
      mNeedRefresh = true;
      mEnableEffectFade = false;
      Logger.i(TAG, "set blur:" + blurLevel);
    }
  }

  public void setClipSegment(MovieMeta.ClipSegment segment) {
    mClipSegmentInfo = segment;
  }

  /**
   * Makes segment current and marks its widget focused with VE flag 3, with flag 4 following the
   * segment's status. A refresh is requested, and fade disabled, unless the same non-negative
   * object code stays focused. The widget for the segment's code must exist.
   */
  void setCurrentEditSegment(MovieMeta.EditSegment segment) {
    int status;
    Widget widget;
    mNeedRefresh = !(mFocusObjectCode == segment.mObjectCode && mFocusObjectCode >= 0);
    mEnableEffectFade = !mNeedRefresh;
    mFocusObjectCode = segment.mObjectCode;
    mEditSegmentUpdateTime = segment.mTimeEnd;
    mEditSegment = segment;
    widget = mObjectWidgetMap.get(mFocusObjectCode);
    status = VE.flagOn(widget.mStatus, 3);
    status = VE.flagIsEnable(mEditSegment.mStatus, 4) ?
        VE.flagOn(status, 4) : VE.flagOff(status, 4);
    widget.changeStatus(status);
    updateMovieFocusPoint();
    mIsEdited = true;
    Logger.i(TAG, "focus set:" + MovieMeta.getObjectName(segment.mObjectCode)
        + " start:" + segment.mTimeStamp + " end:" + segment.mTimeEnd);
  }

  public void setEdited(boolean enabled) {
    mIsEdited = enabled;
  }

  /**
   * Beauty types 26..47 request a refresh only when the setter accepts the change. Tag 32865
   * toggles VE flag 4 on the clip. Tag 32870 is stored as an int and requests a refresh only for
   * program version 3. Other tags are stored as bytes; blur, shape and tag 32850 always request a
   * refresh, and tags 32842 and 32843 request one only for version 3.
   */
  public void setEffectLevel(int type, int level) {
    if (type >= 26 && type <= 47) {
      int ret = setBeautyEffectLevel(type, level);
      if (ret == 0) {
        mNeedRefresh = true;
      }
      return;
    }
    int effectId = getEffectLevelId(type);
    if (effectId > 0 && mClipSegmentInfo != null) {
      if (effectId == 32865) {
        int flag = mClipSegmentInfo.getFlags();
        flag = level == 0 ? VE.flagOff(flag, 4) : VE.flagOn(flag, 4);
        mClipSegmentInfo.set(32807, flag);
        mNeedRefresh = true;
        return;
      }
      if (effectId == 32870) {
        if (mClipSegmentInfo.get(effectId, 0).intValue() != level) {
          mClipSegmentInfo.set(effectId, level);
          if (getProgramVersion() == 3) {
            mNeedRefresh = true;
          }
          Logger.i(TAG, "set effect effectId:" + effectId +
              "=" + level + " hashcode " + hashCode());
          return;
        }
      } else if (mClipSegmentInfo.get(effectId, (byte) 0).byteValue() != level) {
        mClipSegmentInfo.set(effectId, (byte) level);
        Logger.i(TAG, "set effect effectId:" + effectId
            + "=" + level + " hashcode " + hashCode());
        if (effectId == 32791
            || effectId == 32790
            || effectId == 32850
            || ((effectId == 32842
            || effectId == 32843)
            && getProgramVersion() == 3)) {
          mNeedRefresh = true;
        }
        mEnableEffectFade = false;
        Logger.i(TAG, "set effect:" + type + "=" + level);
        return;
      }
    }
    Logger.w(TAG, "invalid set effect:" + effectId + "=" + level);
  }

  public void setMovieBokehEnable(boolean enabled) {
    if (mClipSegmentInfo != null && mClipSegmentInfo.bokehEnabled() != enabled) {
      mClipSegmentInfo.set(32800, enabled);
      mNeedRefresh = true;
      mEnableEffectFade = false;
      Logger.i(TAG, "set bokeh enable:" + enabled);
    }
  }

  public void setRenderStreamFormat(MediaFormat mediaFormat) {
    mRenderStreamFormat = mediaFormat;
  }

  public void setSpotShape(byte shape) {
    if (mClipSegmentInfo != null && mClipSegmentInfo.getShape() != shape) {
      mClipSegmentInfo.set(32790, shape);
      mNeedRefresh = true;
      mEnableEffectFade = false;
      Logger.i(TAG, "set shape:" + shape);
    }
  }

  public void setTimeOffset(long offset) {
    mTimeOffset = offset;
  }

  /**
   * mTimeBase, which updateTime adds after clamping, and the clip segment's tags 32768 and 32769
   * take the new range.
   */
  public void setTimeRange(long start, long end) {
    mTimeBase = start;
    if (mClipSegmentInfo != null) {
      mClipSegmentInfo.set(32768, start);
      mClipSegmentInfo.set(32769, end);
    }
  }

  public void setTotalDuration(long newTotalDuration) {
    Logger.i(TAG, "duration:" + mBasicDuration + " to:" + newTotalDuration);
    mBasicDuration = newTotalDuration;
  }

  /**
   * Finds the segment that contains mCurrentTime. If it differs from the current one, the old
   * widget loses VE flags 3 and 4, and the new widget gains flag 3, with flag 4 copied from the
   * segment status. In both cases the reselect time becomes the segment's end, as computed by
   * getEditSegmentEndTime.
   */
  void updateCurrentEditSegment() {
    Widget widget;
    MovieMeta.EditSegment tmpSegment = getEditSegment(mCurrentTime);
    //update focus object code
    if (mEditSegment != tmpSegment) {
      if (mEditSegment != null) {
        widget = mObjectWidgetMap.get(mEditSegment.mObjectCode);
        widget.mStatus = VE.flagOff(widget.mStatus = VE.flagOff(widget.mStatus, 3), 4);
        Logger.i(TAG, "focus lost"
            + MovieMeta.getObjectName(mEditSegment.mObjectCode) + " status:"
            + Integer.toBinaryString(widget.mStatus));
      }
      if (tmpSegment != null) {
        widget = mObjectWidgetMap.get(tmpSegment.mObjectCode);
        widget.mStatus = VE.flagOn(widget.mStatus, 3);
        widget.mStatus = VE.flagIsEnable(tmpSegment.mStatus, 4) ?
            VE.flagOn(widget.mStatus, 4) :
            VE.flagOff(widget.mStatus, 4);
        Logger.i(TAG, "focus match:"
            + MovieMeta.getObjectName(tmpSegment.mObjectCode) + " status:"
            + Integer.toBinaryString(widget.mStatus));
        mEditSegmentUpdateTime = getEditSegmentEndTime(tmpSegment);
        mFocusObjectCode = tmpSegment.mObjectCode;
      }
      mEditSegment = tmpSegment;
    } else {
      if (mEditSegment != null) {
        mEditSegmentUpdateTime = getEditSegmentEndTime(mEditSegment);
        Logger.i(TAG, "focus repeat:" + MovieMeta.getObjectName(mEditSegment.mObjectCode)
            + " start:" + mEditSegment.mTimeStamp + " end:" + mEditSegment.mTimeEnd);
      }
    }
  }

  /**
   * Walks the edit list and mFocusPointList in lockstep, reusing points in place, appending new
   * ones and trimming any left over. Times are clamped to 0..mBasicDuration and divided by 1000. A
   * segment spanning 9,000,000..11,000,000 with a duration of 10,000,000 becomes 9000..10000. VE
   * flag 2 marks the current segment.
   */
  public void updateMovieFocusPoint() {
    ListIterator<DataBlock> editSegments;
    ListIterator<FocusPoint> focusPoints;
    MovieMeta.EditSegment match;
    FocusPoint focusPoint;
    Widget widget;
    long startTime, endTime;
    int offsetTime, durationTime;

    focusPoints = mFocusPointList.listIterator();
    editSegments = mClipSegmentInfo.getEditList().getBlockList().listIterator();
    while (true) {
      match = (editSegments.hasNext()) ? (MovieMeta.EditSegment) editSegments.next() : null;
      focusPoint = (focusPoints.hasNext()) ? focusPoints.next() : null;
      if (match == null) {
        if (focusPoint != null) {
          focusPoints.remove();
        }
        while (focusPoints.hasNext()) {
          focusPoints.next();
          focusPoints.remove();
        }
        break;
      }
      startTime = match.mTimeStamp;
      endTime = match.mTimeEnd;
      // A segment that starts after the duration is skipped; the point just taken is stepped back
      // so the next segment reuses it.
      if (startTime > mBasicDuration) {
        if (focusPoint != null) {
          focusPoints.previous();
        }
        continue;
      }
      if (focusPoint == null) {
        focusPoint = new FocusPoint();
        focusPoints.add(focusPoint);
      }
      startTime = VE.clamp(startTime, 0, mBasicDuration);
      endTime = VE.clamp(endTime, startTime, mBasicDuration);
      offsetTime = (int) (startTime / 1000);
      durationTime = (int) (endTime / 1000);
      if (offsetTime != focusPoint.mStartTime || durationTime != focusPoint.mEndTime) {
        focusPoint.mStartTime = offsetTime;
        focusPoint.mEndTime = durationTime;
      }
      focusPoint.mStatus = match.mStatus;
      focusPoint.mEditObject = match;

      if (match == mEditSegment) {
        focusPoint.mStatus = VE.flagEnable(focusPoint.mStatus, 2);
      } else {
        focusPoint.mStatus = VE.flagDisable(focusPoint.mStatus, 2);
      }
      widget = mObjectWidgetMap.get(match.mObjectCode);
      if (widget != null) {
        focusPoint.mType = widget.mType;
      } else {
        focusPoint.mType = -1;
      }
      Logger.i(TAG, "updateMovieFocusPoint segment:" + match + "\n point:" + focusPoint);
    }
  }

  public void updateRequestTime(int mRequestTime) {
    if (Logger.getIsDebug()) {
      Logger.d(TAG, "updateRequestTime " + mRequestTime);
    }
    this.mRequestTime = mRequestTime;
  }

  /**
   * Resolves a requested time to a frame and an edit segment. The time is request plus
   * mBasicStartTime, checked against the duration before mTimeBase is added. For example, 500,000
   * plus 100,000 with a duration of 550,000 falls back to the last current time if positive, or
   * else 549,999. A negative time returns early and leaves mChanged set.
   */
  public void updateTime(long timeRequest, int streamTime, boolean setReady) {
    long currentTime = timeRequest + mBasicStartTime;
    if (currentTime > mBasicDuration) {
      Logger.w(TAG, "update time " + currentTime + " > " + mBasicDuration);
      currentTime = mCurrentTime > 0 ? mCurrentTime : mBasicDuration - 1;
    }
    if (mChanged || Logger.getIsDebug()) {
      Logger.i(TAG, "update timestamp:" + currentTime + " request:" + streamTime
          + " continue:" + setReady + " mRequestTime " + mRequestTime
          + " mCurrentTime " + mCurrentTime);
    }
    mRequestTime = streamTime;
    if (currentTime < 0) {
      Logger.w(TAG, "timestamp less 0");
      return;
    }
    mChanged = false;
    currentTime += mTimeBase;

    MovieMeta.VideoFrame actualMetaFrame, lastMetaFrame;
    DataBlockList currentBlockList;
    MovieMeta.TrackingInfo tmpTrackInfo;

    if (mFrameNavigator == null) {
      mFrameNavigator = mBasicMetaStream.getFrameList().createCursor();
    }
    // With setReady true and an unchanged time, the cursor is not reseeked. Otherwise it seeks
    // within mRedundancy, and findNext moves on when the frame found is more than mRedundancy
    // behind.
    if (!setReady && mCurrentTime != currentTime) {
      mFrameNavigator.seekTo(currentTime, mRedundancy, 3);
    }
    lastMetaFrame = (MovieMeta.VideoFrame) mFrameNavigator.get();
    if (lastMetaFrame == null || currentTime > lastMetaFrame.getTimeStamp() + mRedundancy) {
      mFrameNavigator.findNext(currentTime, mRedundancy, 3);
      lastMetaFrame = (MovieMeta.VideoFrame) mFrameNavigator.get();
    }
    // The frame's positions are used only when its timestamp is within mRedundancy of the time. If
    // it is not, positions are cleared only when the time actually moved, so a repeated time keeps
    // the last list.
    if (lastMetaFrame != null) {
      actualMetaFrame = lastMetaFrame;
      long actualTime;
      if (VE.inTimeRange(actualTime = actualMetaFrame.getTimeStamp(), currentTime,
          mRedundancy)) {
        currentBlockList = actualMetaFrame.getObjectPositionList();
        DataBlockList objectListAfterEIS = actualMetaFrame.getObjectPositionListAfterEIS();
        if (Logger.getIsDebug()) {
          Logger.d(TAG, "update timestamp:" + currentTime + " frameTime:" + actualTime
              + " objectPositionList:" + currentBlockList
              + "\nobjectPositionListAfterEIS:" + objectListAfterEIS);
        }
        if (getMoviePortraitVersion() < 3) {
          ObjectPositionList = currentBlockList;
        } else {
          ObjectPositionList = objectListAfterEIS;
        }
      } else if (mCurrentTime != currentTime) {
        ObjectPositionList = null;
      }
    }
    mCurrentTime = currentTime;
    // The segment is reselected when there is none, when time moved before its start, or when time
    // reached its reselect time.
    if (mEditSegment == null || mCurrentTime < mEditSegment.getStartTime()
        || mCurrentTime >= mEditSegmentUpdateTime) {
      updateCurrentEditSegment();
    }

    // Tracking info is taken only for a tracking edit. It is replaced when within mRedundancy of
    // the time, and cleared only when the time moved.
    if (mEditSegment != null && mEditSegment.isTackingEdit()) {
      tmpTrackInfo = mEditSegment.getTrackInfo(currentTime, mRedundancy, 3);
      if (mCurrentTrackInfo == null || currentTime > mCurrentTrackInfo
          .getTimeStamp() + mRedundancy) {
        tmpTrackInfo = mEditSegment.getTrackInfo(currentTime, mRedundancy, 3);
      }
      if (tmpTrackInfo != null) {
        if (VE.inTimeRange(tmpTrackInfo.getTimeStamp(), currentTime, mRedundancy)) {
          mCurrentTrackInfo = tmpTrackInfo;
        } else if (mCurrentTime != currentTime) {
          mCurrentTrackInfo = null;
        }
      }
    }
    mNeedRefresh = false;
  }

  /**
   * find exactly segment for a time(time >= start && time < end)
   * not include pos or neg redundancy
   */
  public MovieMeta.EditSegment getEditSegment(long timeStamp) {
    DataBlockList editList = mClipSegmentInfo.getEditList();
    MovieMeta.EditSegment editSegment;
    MovieMeta.EditSegment tmpSegment = null;
    synchronized (editList) {
      ListIterator<DataBlock> it = mClipSegmentInfo.getEditList().getBlockList().listIterator();
      while (it.hasNext()) {
        editSegment = (MovieMeta.EditSegment) it.next();
        if (timeStamp < editSegment.mTimeStamp || timeStamp >= editSegment.mTimeEnd) {
          continue;
        }
        // For a time covered by several segments, any covering user segment wins over non-user
        // ones, the last covering user segment in list order wins, and otherwise the first
        // covering segment is kept. At 3000, an auto segment [0,10000) and a user segment
        // [2000,5000) give the user segment.
        if (editSegment.isUser() || tmpSegment == null) {
          tmpSegment = editSegment;
        }
      }
    }
    return tmpSegment;
  }

}
