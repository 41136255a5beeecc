/*
 * Drives a camera2 device as a reprocessing engine: caller-supplied YUV frames (main, depth and
 * segmentation) are written into the session's input surface, sent as reprocess capture requests,
 * and the processed images come back through per-track DataReceiver outputs. setupCameraSession
 * creates a single static instance and opens the device; the device-opened callback posts a
 * message that makes CameraEventHandler call createSession, and the session-configured callback
 * builds the request template and the ImageWriter and wakes threads blocked in waitReady.
 * queueData fills one input Image plus a descriptor array, issues the capture, and records a
 * pending entry in each receiver. Arriving images are matched to pending entries by timestamp, and
 * onOutputAvailable posts to the data handler once every receiver has delivered. One static
 * ReentrantLock guards this state across caller threads, the event-handler thread and the session
 * executor, and its Condition wakes waitReady and waitRelease.
 */
package com.vivo.videoeditorsdk.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.ImageWriter;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.MessageHandler;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.utils.DataDump;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Mixes static session state, which is shared by every caller through the singleton mCamera, with
 * per-instance device, session and receiver state; the static lock guards both.
 */
public class Camera {
    public static final String CAMERA_BACK = "0";
    public static final String CAMERA_BACK_V3 = "2";
    public static final String CAMERA_FRONT = "1";
    public static final String DRAW_LINE_OFF = "1";
    public static final String DRAW_LINE_ON = "0";
    private static final String FILTER_BLACK_WHITE = "1";
    private static final String FILTER_INVERSE = "2";
    private static final String FILTER_NORMAL = "0";
    private static final String FILTER_WARM = "3";
    public static final String FLASH_OFF = "0";
    public static final String FLASH_ON = "1";
    public static final String FOCUS_AUTO_OFF = "0";
    public static final String FOCUS_AUTO_ON = "1";
    private static final String MODE_PHOTO = "0";
    private static final String MODE_VIDEO = "1";
    public static final String NOVA = "7";
    private final static String TAG = "Camera";
    /**
     * Static and reentrant, so a thread holding it through lockResource can still call queueData
     * or dequeueData, and release can call releaseCameraSession while holding it.
     */
    private static final Lock mResourceLock = new ReentrantLock();
    /**
     * Signalled by CameraEventHandler on messages 4154, 4155, 4153 and 4114; waitReady and
     * waitRelease each wait on it at most once, for up to 3 seconds.
     */
    private static final Condition mStatusCondition = mResourceLock.newCondition();
    /**
     * Runs the session state callbacks, so onConfigured and onConfigureFailed execute on this
     * single thread and not on mEventHandler.
     */
    private static final Executor mSessionExecutor = Executors.newSingleThreadExecutor();
    /**
     * Usage values are tested with VE.flagIsOn against mUsage; USAGE_PROCESS_VIDEO selects a
     * reprocess request template in onConfigured and makes createSession demand a reprocessing
     * capability.
     */
    public static final int USAGE_CAPTURE_PHOTO = 0;
    public static final int USAGE_CAPTURE_VIDEO = 1;
    public static final int USAGE_PROCESS_VIDEO = 2;
    public static final int USAGE_FACE_DETECT = 3;

    /**
     * Vendor request keys built by name with the public Key constructor; they are set on request
     * builders in onConfigured, createSession and queueData and are only meaningful to a camera
     * HAL that defines them.
     */
    public static final CaptureRequest.Key<Integer> PARAM_KEY_USER_APP =
            new CaptureRequest.Key<>("vivo.control.callFromUserApp",int.class);
    public static final CaptureRequest.Key<String[]> PARAM_KEY_ALGO_TYPE =
            new CaptureRequest.Key<>("vivo.control.algoType", String[].class);
    public static final CaptureRequest.Key<Integer> PARAM_KEY_PORTRAIT_TYPE =
            new CaptureRequest.Key<>("vivo.control.movie_portrait_type",int.class);
    public static final CaptureRequest.Key<byte[]> PARAM_KEY_FRAME_INFO =
            new CaptureRequest.Key<>("vivo.feedback.mobjDetect_results", byte[].class);
    public static final CaptureRequest.Key<Integer> PARAM_KEY_BLUR_LEVEL =
            new CaptureRequest.Key<>("vivo.control.neonBlur_level",int.class);
    public static final CaptureRequest.Key<Integer> PARAM_KEY_STYLE =
            new CaptureRequest.Key<>("vivo.control.portraitStyle",int.class);
    public static final CaptureRequest.Key<Integer> PARAM_KEY_CAMERA_FACING =
            new CaptureRequest.Key<>("android.lens.facing",int.class);
    public static final CaptureRequest.Key<Long> PARAM_KEY_FRAME_TIMESTAMP =
            new CaptureRequest.Key<>("vivo.control.frame_timestamp", long.class);
    public static final CaptureRequest.Key<int[]> PARAM_KEY_SUPER_BUFFER =
            new CaptureRequest.Key<>("vivo.control.bufferDescription", int[].class);
    public static final CaptureRequest.Key<Integer> PARAM_KEY_FILE_SIZE =
            new CaptureRequest.Key<>("vivo.control.filmSize", Integer.class);
    public static final CaptureRequest.Key<Integer> PARAM_KEY_REPROCESS_MODE =
            new CaptureRequest.Key<>("vivo.control.reprocessMode", Integer.class);
    /**
     * Aliases the public JPEG_ORIENTATION request key instead of defining a vendor key.
     */
    public static final CaptureRequest.Key<Integer> PARAM_KEY_ROTATION =
            CaptureRequest.JPEG_ORIENTATION;
    public static final CaptureRequest.Key<Integer> PARAM_KEY_LOT_STATE =
            new CaptureRequest.Key<>("vivo.control.lot.state",int.class);
    public static final CaptureRequest.Key<int[]> PARAM_KEY_TRACK_REGION =
            new CaptureRequest.Key<>("vivo.control.trackRegion",int[].class);
    /**
     * A result key, read from each completed capture in onCaptureCompleted only for debug logging.
     */
    public static final CaptureResult.Key<int[]> PARAM_KEY_TAF_OBJECT_TRACK =
            new CaptureResult.Key<>("vivo.feedback.TAFobjectTrack",int[].class);
    public static final CaptureRequest.Key<byte[]> PARAM_KEY_DEPTH_SERIALIZE =
            new CaptureRequest.Key<>("vivo.feedback.moviePortraitMeta", byte[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_IC_PORTRAIT_GENERAL =
            new CaptureRequest.Key<>("vivo.parameter.ic.PortraitGeneral", byte[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_IC_BOKEH =
            new CaptureRequest.Key<>("vivo.parameter.ic.Bokeh", byte[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_IC_PORTRAIT_CRF =
            new CaptureRequest.Key<>("vivo.parameter.ic.PortraitCRF", byte[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_IC_BEAUTY =
            new CaptureRequest.Key<>("vivo.parameter.ic.Beauty", byte[].class);
    public static final CaptureRequest.Key<int[]> VIVO_PARAMETER_IC_BEAUTY_NEW_PARAMS =
            new CaptureRequest.Key<>("vivo.control.beautyNewParams", int[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_IC_BEAUTY_LAB_LUT =
            new CaptureRequest.Key<>("vivo.parameter.ic.BeautyLABLut", byte[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_IC_BEAUTY_SKIN_WHITE =
            new CaptureRequest.Key<>("vivo.parameter.ic.BeautySkinWhite", byte[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_IC_LENSFLARE =
            new CaptureRequest.Key<>("vivo.parameter.ic.Lensflare", byte[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_IC_ALGO_FLAG =
            new CaptureRequest.Key<>("vivo.parameter.ic.AlgoFlag", byte[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_IC_SEGMENT_SKIN_MAP =
            new CaptureRequest.Key<>("vivo.parameter.ic.SegmentSkinMap", byte[].class);
    public static final CaptureRequest.Key<Integer> VIVO_PARAMETER_IC_EFFECT =
            new CaptureRequest.Key<>("vivo.control.ic.effect", Integer.class);
    public static final CaptureRequest.Key<int[]> VIVO_PARAMETER_IC_EFFECT_PARAMS =
            new CaptureRequest.Key<>("vivo.control.ic.effectParams", int[].class);
    public static final CaptureRequest.Key<int[]> VIVO_PARAMETER_IC_PREVIEW_EFFECT =
            new CaptureRequest.Key<>("vivo.control.ic.previewEffect", int[].class);
    public static final CaptureRequest.Key<Integer> VIVO_PARAMETER_IC_SCENE =
            new CaptureRequest.Key<>("vivo.control.ic.scene", Integer.class);
    public static final CaptureRequest.Key<Integer> VIVO_PARAMETER_PLAYBACK_STATE =
            new CaptureRequest.Key<>("vivo.control.playbackState", Integer.class);
    public static final CaptureRequest.Key<Integer> VIVO_PARAMETER_BEAUTY_CAPTURE =
            new CaptureRequest.Key<>("vivo.capability.capture.beauty", Integer.class);
    public static final CaptureRequest.Key<Integer> VIVO_PARAMETER_MOVIE_PORTRAIT_VERSION =
            new CaptureRequest.Key<>("vivo.control.movie_portrait_version", Integer.class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_FACE_RECTS_FOR_BEAUTY =
            new CaptureRequest.Key<>("vivo.feedback.face_rectsForVideo", byte[].class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_EIS_GRID =
            new CaptureRequest.Key<>("vivo.parameter.ICAInGridOut2InTransform", byte[].class);
    public static final CaptureRequest.Key<int[]> VIVO_PARAMETER_MAKEUP =
            new CaptureRequest.Key<>("vivo.control.makeupParams", int[].class);
    public static final CaptureRequest.Key<Integer> VIVO_PARAMETER_BEAUTY_SKIP_FRAME =
            new CaptureRequest.Key<>("vivo.control.beauty.processSkip", Integer.class);
    public static final CaptureRequest.Key<Integer> VIVO_PARAMETER_IS_FILE_4K =
            new CaptureRequest.Key<>("vivo.control.movie_videoeditor4K", Integer.class);
    public static final CaptureRequest.Key<byte[]> VIVO_PARAMETER_TOUCH_INFO_TRANSFORM =
            new CaptureRequest.Key<>("vivo.feedback.moviePortraitMetaTouchInfo", byte[].class);
    public static final CaptureRequest.Key<Integer> VIVO_PARAMETER_CAMERA_FACING_DYNAMIC =
            new CaptureRequest.Key<>("vivo.control.reprocess.lens.facing", Integer.class);

    public String mFilter = "";
    private String mCurrentMode = "";
    private Context mContext;
    private int mUsage;
    /**
     * Handler taken from the event handler's task runner; the device state callback, the capture
     * callback and the ImageReader listeners are all delivered on it.
     */
    private Handler mEventHandler;
    /**
     * Both are static, so the most recently set listener and event handler serve every instance.
     */
    private static CameraStateListener mCameraStateListener;
    private static CameraEventHandler mCameraEventHandler;
    private CameraManager mCameraManager;
    private String mCameraId;
    private CameraDevice mDevice;
    /**
     * Both are incremented on each createTotalCaptureResult call; mSeqId becomes the sequence id
     * of the synthetic result.
     */
    private int mSeqId = 1;
    private long mFrameNum = 1L;
    /**
     * Default until createSession picks the size from the input tracks, the downscale rule or the
     * largest supported input size.
     */
    private Size mInputSize = new Size(1920, 1080);
    /**
     * One receiver per output track that configured successfully; index 0 is the main receiver
     * used by buffer-lost handling, writeAble and isEmpty.
     */
    private ArrayList<DataReceiver> mReceiverList = new ArrayList<>(2);
    private CaptureRequest.Builder mCaptureRequestBuilder;
    private CameraCharacteristics mCharacteristics;
    private CameraCaptureSession mCaptureSession;
    /**
     * Target for messages 4133, 4117, 4149 and 4160; most posts check it for null, so it should be
     * set through setDataHandler before open.
     */
    private MessageHandler mDataHandler;
    /**
     * Input count sizes the ImageWriter queue; output count sizes each ImageReader and caps the
     * main receiver's pending plus ready entries in writeAble.
     */
    private int mInputImageCatchCount;
    private int mOutputImageCatchCount;
    /**
     * Request id of the last capture issued by queueData; flushData makes every id up to and
     * including it stale.
     */
    private int mLastRequestId = -1;
    /**
     * Incremented once per complete, non-dropped round in onOutputAvailable, decremented when
     * track 0 is dequeued, and zeroed by flushData.
     */
    private AtomicInteger mAvailableDataCount = new AtomicInteger(0);
    private AtomicInteger mProcessCount = new AtomicInteger(0);
    /**
     * Cached result of the reflective getInstance call in setValue, so the lookup happens only
     * until it first succeeds.
     */
    Object mVivoCameraManager = null;
    /**
     * Counts receiver deliveries within the current round; it resets to zero when it reaches the
     * receiver count.
     */
    private int mDataReadyCount = 0;
    private int mProcessDoneCount = 0;
    /**
     * Static and derived from key 101 in createSession: 2 maps to 1, 3 maps to 2, anything else to
     * 0. Version 2 turns on the effect keys, the playback state key, the chroma plane order and
     * the repeat-frame handling.
     */
    private static int mProgramVersion = 0;
    private int mMoviePortraitVersion;
    /**
     * Last parameter set given to createSession, reused by reopenCameraSession and by
     * getOutputConfig when no receiver matches.
     */
    private static KVSet mCacheParam = null;
    /**
     * Set true by close and by a failed setupCameraSession, false by open and createSession;
     * queueData, dequeueData, queueImage and queueTrackInfo do nothing once it is true.
     */
    private static volatile boolean mCameraClosed = false;
    private static int mCacheUsage = 0;
    /**
     * The singleton built by setupCameraSession and cleared by release; static helpers act on it.
     */
    private static Camera mCamera;
    /**
     * Static time of the last non-stop queueData call, used only to log the interval between
     * calls.
     */
    private static volatile long sLastQueueTime = 0;
    /**
     * Static and set by setVideoFactoryState when the state is EXPROT; it disables input and
     * output downscaling and the queue-repeat feature.
     */
    private static boolean mExportMode = false;
    /**
     * Created in onConfigured only for a reprocessable session with process-video usage; queueData
     * dequeues input images from it.
     */
    ImageWriter mInputImageWriter;
    private TotalCaptureResult mCacheResult = null;
    /**
     * Becomes 1 in createSession when the main output track's shorter side is 800 or 1600 and is
     * sent under PARAM_KEY_FILE_SIZE.
     */
    private int mFileSize = 0;
    private Range<Integer> mFPSRange = new Range<Integer>(30, 30);
    private int mInputFormat;
    private int mICScene = 0;
    private int mICEffect = 0;
    private int[] mICEffectParam = null;
    private int[] mICBeautyNewParams = null;
    private int[] mICPreviewEffect = null;
    /**
     * Set to 3 for program version 2; queueData counts it down, rewriting timestamps and flagging
     * the frames queued at startup.
     */
    private int mRepeatFrameCount = 0;
    /**
     * Toggles between 0 and 1 in queueData so a frame that needs re-queueing is sent twice, first
     * flagged and then normally.
     */
    private int mHasQueueDataCount = 0;
    /**
     * Set when a request carries beauty capture 0 and cleared when it carries 2 under the
     * conditions in queueData; leaving the disabled state triggers one repeat pair.
     */
    private boolean mBeautyDisable;
    private DataReceiver mTrackInfoReceiver;
    /**
     * Computed in createSession and cleared in close; read by callers through enableQueueRepeat.
     */
    private boolean mEnableQueueRepeat;
    /**
     * Static and volatile because it is written by setVideoFactoryState and read by queueData on
     * other threads.
     */
    public static volatile VE.VideoFactoryState mVideoFactoryState = VE.VideoFactoryState.PLAYING;
    private DataDump mBasicDataDump;
    private DataDump mDepthDataDump;
    private DataDump mSegmentDataDump;
    private DataDump mOutputDump;

    /**
     * Passed to openCamera together with mEventHandler, so these callbacks run on the event
     * handler's thread.
     */
    public CameraDevice.StateCallback mDeviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onClosed(CameraDevice camera) {
            Logger.i(TAG, "mCameraDevice onClosed");
            if (mCameraStateListener != null) {
                mCameraStateListener.onCameraClosed();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            Logger.i(TAG, "mCameraDevice OnDisconnected");
            // The comparison keeps a callback from an older device from tearing down the current
            // one; message 4153 makes CameraEventHandler close the camera and signal waiters.
            if (mDevice == camera) {
                Message msg = new Message(4153, mCameraEventHandler);
                msg.post();
            }
            if (mCameraStateListener != null) {
                mCameraStateListener.onCameraDisconnected();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Logger.e(TAG, "mCameraDevice OnError " + error);
            // Message 4114 is handled like a disconnect: the camera is closed and waiters are
            // woken, so a pending waitReady returns -1. The listener is not called here.
            if (mDevice == camera) {
                Message msg = new Message(4114, mCameraEventHandler);
                msg.post();
            }
        }

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            Logger.i(TAG, "mCameraDevice onOpened");
            // The device is stored before characteristics are read because createSession,
            // triggered by the message below, builds requests from mDevice and reads
            // mCharacteristics.
            mDevice = camera;
            try {
                if (mCameraManager == null) {
                    Logger.i(TAG, "mCameraManager == null");
                }
                // If this throws, message 4150 is never posted, so no session is created although
                // the listener below still hears onCameraOpened.
                mCharacteristics = mCameraManager.getCameraCharacteristics(mCameraId);
                // Posting 4150 moves createSession onto CameraEventHandler's thread, where it runs
                // under mResourceLock rather than inside this callback.
                Message msg = new Message(4150, mCameraEventHandler);
                msg.post();
            } catch (CameraAccessException e) {
                Logger.e(TAG, "onOpened exception " + e);
            }
            if (mCameraStateListener != null) {
                mCameraStateListener.onCameraOpened();
            }
        }
    };


    /**
     * Writes the static mCameraEventHandler, so the handler given to the latest constructor serves
     * every instance; mEventHandler is that handler's task-runner Handler, which must be an
     * android.os.Handler. param is not stored.
     */
    public Camera(Context context, int usage, KVSet param, CameraEventHandler cameraEventHandler) {
        mContext = context;
        mUsage = usage;
        mCameraEventHandler = cameraEventHandler;
        mEventHandler = (Handler) mCameraEventHandler.TaskRunner().Handler();
    }

    /**
     * Under the lock, creates the event handler and the instance only when missing and opens
     * camera id "0" only when there is no instance or it is closed. The event handler keeps the
     * param it was first built with, and that is what 4150 later hands to createSession. A 0
     * return means openCamera was issued; the session appears asynchronously, so callers use
     * waitReady. -1 comes only from a synchronous open failure, after which mCameraClosed is true.
     */
    public static int setupCameraSession(Context context, int usage, KVSet param) {
        mResourceLock.lock();
        try {
            if (mCamera == null || mCameraClosed == true) {
                if (mCameraEventHandler == null) {
                    mCameraEventHandler = new CameraEventHandler("camera-session", 2, param);
                }
                mCacheUsage = usage;
                if (mCamera == null) {
                    mCamera = new Camera(context, usage, param, mCameraEventHandler);
                }
                param.get(101, 0);
                if (mCamera.open("0") != 0) {
                    mCameraClosed = true;
                    return -1;
                }
            } else if (mCamera != null) {
                Logger.i(TAG, "camera has opened.");
            }
            return 0;
        } finally {
            mResourceLock.unlock();
        }
    }

    /**
     * Reads the volatile flag without the lock, then repeats setupCameraSession with the usage and
     * params cached by the last setup and createSession.
     */
    public static void reopenCameraSession() {
        if (mCameraClosed == true) {
            Logger.i(TAG, "camera has closed. need to reopen it again. mCacheUsage " + mCacheUsage + " mCacheParam " + mCacheParam + " mCamera " + mCamera);
            setupCameraSession(VideoEditorConfig.getContext(), mCacheUsage, mCacheParam);
        } else {
            Logger.i(TAG, "camera has opened. mCamera " + mCamera);
        }
    }

    /**
     * Waits once, for at most 3 seconds, only when an instance exists without a session; the wake
     * comes from 4154 or from a close message. The result is decided by rechecking the session
     * after the lock is released, so a timeout, a wake caused by a failure, or an interrupt all
     * yield -1 unless the session exists. With no instance it returns -1 at once.
     */
    public static int waitReady() {
        mResourceLock.lock();
        Logger.i(TAG, "mCamera " + mCamera + " mCaptureSession " + (mCamera == null ? null : mCamera.mCaptureSession));
        try {
            try {
                if (mCamera != null && mCamera.mCaptureSession == null) {
                    mStatusCondition.awaitNanos(3000000000L);
                }
            } catch (InterruptedException e) {
                Logger.d(TAG, "wait camera ready timeout");
            }
        } finally {
            mResourceLock.unlock();
        }
        if (mCamera != null && mCamera.mCaptureSession != null) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Waits at most 3 seconds while a session exists. It returns 0 only when mCamera is null,
     * which only release does, so after releaseCameraSession alone the result is -1.
     */
    public static int waitRelease() {
        Logger.i(TAG, "waitRelease start");
        mResourceLock.lock();
        try {
            try {
                if (mCamera != null && mCamera.mCaptureSession != null) {
                    mStatusCondition.awaitNanos(3000000000L);
                }
            } catch (InterruptedException e) {
                Logger.d(TAG, "wait camera release timeout");
            }
        } finally {
            mResourceLock.unlock();
        }
        Logger.i(TAG, "waitRelease done");
        if (mCamera == null) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Closes synchronously, then posts 4155 so the handler wakes waiters; because mCamera is
     * nulled here before that message runs, the handler finds no instance and only signals.
     */
    public static int release() {
        mResourceLock.lock();
        try {
            releaseCameraSession();
            if (mCameraEventHandler != null) {
                Message msg = new Message(4155, mCameraEventHandler);
                msg.post();
            }
            mCamera = null;
        } finally {
            mResourceLock.unlock();
        }
        return 0;
    }

    /**
     * Closes the device and session but keeps the singleton, leaving mCameraClosed true so a later
     * setupCameraSession or reopenCameraSession reopens the same instance.
     */
    public static int releaseCameraSession() {
        Logger.i(TAG, "releaseCameraSession start");
        mResourceLock.lock();
        try {
            if (mCamera != null) {
                mCamera.close();
            }
        } finally {
            mResourceLock.unlock();
        }
        Logger.i(TAG, "releaseCameraSession done");
        return 0;
    }

    public static Camera getCameraInstance() {
        return mCamera;
    }

    /**
     * The runtime CAMERA permission is checked before anything else; without it, -1 is returned
     * and no state changes. setValue(40, 1) goes to the vendor manager before openCamera, and
     * openCamera returns at once with results delivered to mDeviceStateCallback on mEventHandler.
     */
    public int open(String id) {
        CameraManager cameraManager;
        cameraManager = (CameraManager) mContext
                .getSystemService(Context.CAMERA_SERVICE);

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Logger.e(TAG, "open camera fail by PERMISSION_DENIED.");
            return -1;
        }

        try {
            mCameraId = id;
            mCameraManager = cameraManager;
            setValue(40, 1);
            Logger.i(TAG, "open mCameraId " + mCameraId + " start.");
            mCameraManager.openCamera(mCameraId, mDeviceStateCallback, mEventHandler);
        } catch (Exception e) {
            Logger.e(TAG, "open camera exception " + e);
            return -1;
        }
        Logger.i(TAG, "open mCameraId " + mCameraId + " done.");
        // Cleared only after openCamera was accepted; any exception above returns -1 and leaves
        // the flag as it was.
        mCameraClosed = false;
        if (mDataHandler != null) {
            Message msg = new Message(4133, mDataHandler);
            msg.post();
        }
        return 0;
    }

    /**
     * Called with mResourceLock already held by release, releaseCameraSession or
     * CameraEventHandler; it takes no lock itself.
     */
    public int close() {
        Logger.i(TAG, "close start.");
        // The session is closed first, before the ImageReaders and ImageWriter that feed and
        // receive it, and the device is closed last.
        if (mCaptureSession != null) {
            Logger.i(TAG, "close mCaptureSession start");
            mCaptureSession.close();
            mCaptureSession = null;
        }
        for (int i = 0; i < mReceiverList.size(); i++) {
            Logger.i(TAG, "close DataReceiver start");
            mReceiverList.get(i).close();
        }
        mReceiverList.clear();
        mDataReadyCount = 0;
        if (mInputImageWriter != null) {
            Logger.i(TAG, "close ImageWriter start");
            mInputImageWriter.close();
            mInputImageWriter = null;
        }
        if (mDevice != null) {
            Logger.i(TAG, "close mDevice start");
            mDevice.close();
            mDevice = null;
        }
        // Dropping the cached arrays makes the next queueData after a reopen allocate them again
        // from that call's buffer capacities.
        superBuffer = null;
        mBasicYuvBytes = null;
        mDepthYuvBytes = null;
        mSegYuvBytes = null;
        // From here on, queueData and dequeueData return -1 and null until open or createSession
        // clear the flag.
        mCameraClosed = true;
        for (DataDump dump : new DataDump[] {mBasicDataDump, mDepthDataDump, mSegmentDataDump, mOutputDump}) {
            if (dump != null) {
                dump.close();
            }
        }
        mBasicDataDump = null;
        mDepthDataDump = null;
        mSegmentDataDump = null;
        mOutputDump = null;
        mEnableQueueRepeat = false;
        Logger.i(TAG, "close done. mCameraClosed true");
        // Message 4149 tells the data handler the camera has closed; it is posted only when a
        // handler is set.
        if (mDataHandler != null) {
            Message msg = new Message(4149, mDataHandler);
            msg.post();
        }
        return 0;
    }

    public static void setCameraStateListener(CameraStateListener cameraStateListener) {
        Logger.i(TAG, "setCameraStateListener cameraStateListener = " + cameraStateListener);
        mCameraStateListener = cameraStateListener;
    }


    /**
     * Delivered on mEventHandler because queueData passes that handler to capture.
     */
    CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
            // Only the frame timestamp and, for program version 2, the playback state are read
            // from the request; a failing get leaves them null and is ignored.
            Integer playState = null;
            Long timeStamp = null;
            try {
                timeStamp = request.get(PARAM_KEY_FRAME_TIMESTAMP);
                if (mProgramVersion == 2) {
                    playState = request.get(VIVO_PARAMETER_PLAYBACK_STATE);
                }
                Logger.w(TAG, "onCaptureBufferLost frameNumber:" + frameNumber + " playBackState:" + playState
                        + " timeStamp:" + timeStamp);
            } catch (Exception e) {

            }
            boolean bRemove = false;
            // The lock is needed because this runs on the event handler thread while queueData and
            // the image listener change the receiver lists. Only the main receiver is searched.
            try {
                mResourceLock.lock();
                if (!mReceiverList.isEmpty() && timeStamp != null) {
                    bRemove = mReceiverList.get(0).removeInputDataByTimestamp(timeStamp);
                }
            } finally {
                mResourceLock.unlock();
            }
            // A removed entry means the round will never complete for this frame, so 4133 is
            // posted unless the request was a STOP request. The playback state stays null below
            // version 2, so the STOP check then always passes.
            if (bRemove && mDataHandler != null && (playState == null || playState != VE.CameraStateTag.STOP.ordinal())) {
                Message message = new Message(4133, mDataHandler);
                message.setFlags(4);
                message.post();
            }
            super.onCaptureBufferLost(session, request, target, frameNumber);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                       @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            // Everything read in this block is for logging; exceptions are swallowed so that the
            // post below still happens.
            Integer playState = null;
            try {
                int[] lotTrackRegion = result.get(PARAM_KEY_TAF_OBJECT_TRACK);
                Long timeStamp = request.get(PARAM_KEY_FRAME_TIMESTAMP);
                long frameNumber = result.getFrameNumber();
                if (mProgramVersion == 2) {
                    playState = request.get(VIVO_PARAMETER_PLAYBACK_STATE);
                }
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "onCaptureCompleted lotTrackRegion is " + Arrays.toString(lotTrackRegion) +
                            " playBackState:" + playState + " timeStamp:" + timeStamp + " frameNumber:" + frameNumber);
                }
            } catch (Exception e) {
            }
            // Posts 4133 for every completed request unless its playback state is STOP; below
            // version 2 playState stays null and the post always happens when a handler is set.
            if (mDataHandler != null && (playState == null || playState != VE.CameraStateTag.STOP.ordinal())) {
                Message message = new Message(4133, mDataHandler);
                message.setFlags(4);
                message.post();
            }
            super.onCaptureCompleted(session, request, result);
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            // Only logs; the pending entry for this request stays in the receivers until a later
            // image match discards the entries ahead of it.
            Logger.w(TAG, "onCaptureFailed reason:" + failure.getReason() + " sequenceId:" + failure.getSequenceId()
                    + " frameNumber:" + failure.getFrameNumber());
            super.onCaptureFailed(session, request, failure);
        }

        @Override
        public void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session, int sequenceId, long frameNumber) {
            Logger.i(TAG, "onCaptureSequenceCompleted sequenceId " + sequenceId + " frameNumber " + frameNumber);
            super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
        }


        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            Logger.i(TAG, "onCaptureStarted timestamp " + timestamp + " frameNumber " + frameNumber);
            super.onCaptureStarted(session, request, timestamp, frameNumber);
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            super.onCaptureProgressed(session, request, partialResult);
        }

        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            super.onCaptureSequenceAborted(session, sequenceId);
        }
    };

    /**
     * Registered through SessionConfiguration with mSessionExecutor, so these callbacks run on
     * that single executor thread.
     */
    CameraCaptureSession.StateCallback mSessionStateCallback = new CameraCaptureSession.StateCallback() {

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            Logger.e(TAG, "createSession onConfigureFailed");

            // Message 4114 makes CameraEventHandler close the camera and signal waiters, so
            // waitReady returns -1.
            Message msg = new Message(4114, mCameraEventHandler);
            msg.post();
        }

        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public void onConfigured(CameraCaptureSession session) {
            // The lock orders this against close; if close ran while configuration was pending,
            // the session is ignored and no builder or writer is created.
            mResourceLock.lock();
            Logger.i(TAG, "onConfigured");
            try {
                if (mCameraClosed || mDevice == null) {
                    Logger.w(TAG, "mCameraClosed " + mCameraClosed + " mDevice " + mDevice);
                    return;
                }
                mCaptureSession = session;
                // Process-video usage needs a reprocess request, which
                // createReprocessCaptureRequest builds from the synthetic result; other usages use
                // the preview template.
                if (VE.flagIsOn(mUsage, USAGE_PROCESS_VIDEO)) {
                    mCacheResult = createTotalCaptureResult();
                    mCaptureRequestBuilder = mDevice.createReprocessCaptureRequest(mCacheResult);
                } else {
                    mCaptureRequestBuilder = mDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                }
                // Every receiver surface becomes a target, so each capture produces one image per
                // output track and onOutputAvailable sees a full round.
                for (DataReceiver dataReceiver : mReceiverList) {
                    mCaptureRequestBuilder.addTarget(dataReceiver.mOutputSurface);
                }
                // These values repeat the session parameters from createSession; queueData sets
                // them again on every request.
                mCaptureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mFPSRange);
                mCaptureRequestBuilder.set(Camera.PARAM_KEY_FILE_SIZE, mFileSize);
                mCaptureRequestBuilder.set(Camera.PARAM_KEY_REPROCESS_MODE, mProgramVersion);
                mCaptureRequestBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
                if (mProgramVersion == 2) {
                    mCaptureRequestBuilder.set(Camera.VIVO_PARAMETER_IC_EFFECT, mICEffect);
                    mCaptureRequestBuilder.set(Camera.VIVO_PARAMETER_IC_EFFECT_PARAMS, mICEffectParam);
                    mCaptureRequestBuilder.set(Camera.VIVO_PARAMETER_IC_SCENE, mICScene);
                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "icScene " + mICScene + " icEffect " + mICEffect + " icEffectParam " + Arrays.toString(mICEffectParam));
                    }
                }

                // The writer attaches to the session's input surface with the input catch count as
                // its maximum image count and the format chosen in createSession; queueData fails
                // with -1 until it exists.
                if (VE.flagIsOn(mUsage, USAGE_PROCESS_VIDEO) && mCaptureSession.isReprocessable()) {
                    Logger.i(TAG, "ImageWriter.newInstance mInputImageCatchCount " + mInputImageCatchCount + " mInputFormat " + mInputFormat);
                    mInputImageWriter = ImageWriter.newInstance(mCaptureSession.getInputSurface(), mInputImageCatchCount, mInputFormat);
                    mInputImageWriter.setOnImageReleasedListener(new ImageWriter.OnImageReleasedListener() {
                        @Override
                        public void onImageReleased(ImageWriter writer) {
                            if (Logger.getIsDebug()) {
                                Logger.d(TAG, "mInputImageWriter onImageReleased");
                            }
                        }
                    }, (Handler) mCameraEventHandler.TaskRunner().Handler());
                }

                // 4154 wakes waitReady through CameraEventHandler, which blocks on this lock until
                // it is released below; 4133 lets the data handler start queueing.
                Message msg = new Message(4154, mCameraEventHandler);
                msg.post();
                if (mDataHandler != null) {
                    Message message = new Message(4133, mDataHandler);
                    message.post();
                }
            } catch (Exception e) {
                Logger.e(TAG, "CameraCaptureSession onConfigured error " + e);
                mCaptureSession = null;
                Message msg = new Message(4114, mCameraEventHandler);
                msg.post();
            } finally {
                mResourceLock.unlock();
            }
        }

        @Override
        public void onActive(CameraCaptureSession session) {
            super.onActive(session);
        }

        @Override
        public void onCaptureQueueEmpty(CameraCaptureSession session) {
            super.onCaptureQueueEmpty(session);
        }

        @Override
        public void onClosed(@NonNull CameraCaptureSession session) {
            Logger.i(TAG, "createSession onClosed");
            // Only the current session posts 4155. A session that has since been replaced is
            // ignored.
            if (mCaptureSession == session) {
                Message msg = new Message(4155, mCameraEventHandler);
                msg.post();
            }
        }

        @Override
        public void onReady(CameraCaptureSession session) {
            super.onReady(session);
        }

        @Override
        public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
            super.onSurfacePrepared(session, surface);
        }
    };


    /**
     * Runs on CameraEventHandler's thread in response to 4150, with mResourceLock held. It reads
     * sizes, counts and effect settings from param, validates reprocessing support, creates one
     * DataReceiver per output track, and asks the device for a session with a YUV or PRIVATE input
     * stream. Success only means the request was issued; onConfigured finishes the setup later.
     */
    public int createSession(KVSet param) {
        if (param == null) {
            return -1;
        }

        // Kept statically so reopenCameraSession and getOutputConfig can reuse it after this
        // session is gone.
        mCacheParam = param;
        // Keys 8 and 9 are read as the input width and height; a main input track below overrides
        // them.
        int tempInputWidth = param.get(8);
        int tempInputHeight = param.get(9);
        // VE.paramIo(0, 85) and VE.paramIo(1, 85) give the input and output image counts, each
        // defaulting to 4.
        mInputImageCatchCount = param.get(VE.paramIo(0, 85), 4);
        mOutputImageCatchCount = param.get(VE.paramIo(1, 85), 4);
        // Example: a value of 3 gives program version 2 and three startup repeat frames; 2 gives
        // version 1; 0 or any other value gives version 0.
        int programParam = param.get(101, 0);
        if (programParam == 2) {
            mProgramVersion = 1;
        } else if (programParam == 3) {
            mProgramVersion = 2;
            mRepeatFrameCount = 3;
        } else {
            mProgramVersion = 0;
        }

        mMoviePortraitVersion = param.get(112, 0);

        mICScene = param.get(32866, 0);
        mICEffect = param.get(32867, 0);
        mICEffectParam = param.get(32868, null);
        mICBeautyNewParams = param.get(32874, null);

        // Applies only in export mode with program version 2 and when both arrays have 30 entries:
        // entries 8 through 12 of the effect parameters are replaced with those of the preview
        // effect last read in queueData.
        if (mExportMode && mProgramVersion == 2) {
            if (mICEffectParam != null && mICEffectParam.length == 30 &&
                    mICPreviewEffect != null && mICPreviewEffect.length == 30) {
                Logger.i(TAG, "ExportMode mICEffectParam " + Arrays.toString(mICEffectParam));
                mICEffectParam[8] = mICPreviewEffect[8];
                mICEffectParam[9] = mICPreviewEffect[9];
                mICEffectParam[10] = mICPreviewEffect[10];
                mICEffectParam[11] = mICPreviewEffect[11];
                mICEffectParam[12] = mICPreviewEffect[12];
                Logger.i(TAG, "ExportMode convert mICEffectParam to " + Arrays.toString(mICEffectParam));
            }
        }

        // Key 83 is read as the track type: 0 overrides the main size and counts, 1 sets the depth
        // size, 2 sets the segmentation size. A zero width or height keeps the 480x270 default.
        List<KVSet> inputTrackList = param.get(VE.paramIo(0, 57));
        for (KVSet iter : inputTrackList) {
            if (iter.get(83, -1) == 0) {
                tempInputWidth = iter.get(8);
                tempInputHeight = iter.get(9);
                mInputImageCatchCount = iter.get(VE.paramIo(0, 85), 4);
                mOutputImageCatchCount = iter.get(VE.paramIo(1, 85), 4);
                Logger.i(TAG, "input TRACK_TYPE_MAIN" + " width x height: " + tempInputWidth + "x" + tempInputHeight +
                        " inputImageCount " + mInputImageCatchCount + " outputImageCount " + mOutputImageCatchCount);
            } else if (iter.get(83, -1) == 1) {
                int inputDepthWidth = iter.get(8);
                int inputDepthHeight = iter.get(9);
                if (inputDepthWidth != 0 && inputDepthHeight != 0) {
                    mDepthSize = new Size(inputDepthWidth, inputDepthHeight);
                }
                Logger.i(TAG, "input TRACK_TYPE_DEPTH" + " width x height: " + inputDepthWidth + "x" + inputDepthHeight);
            } else if (iter.get(83, -1) == 2) {
                int inputSegWidth = iter.get(8);
                int inputSegHeight = iter.get(9);
                if (inputSegWidth != 0 && inputSegHeight != 0) {
                    mSegmentSize = new Size(inputSegWidth, inputSegHeight);
                }
                Logger.i(TAG, "input TRACK_TYPE_SEG" + " width x height: " + inputSegWidth + "x" + inputSegHeight);
            }
        }

        // A positive debug value replaces both image counts, overriding the track values.
        int aiDebugBqSize = VideoEditorConfig.getDebugMovieEffectBqSize();
        if (aiDebugBqSize > 0) {
            mInputImageCatchCount = aiDebugBqSize;
            mOutputImageCatchCount = aiDebugBqSize;
            Logger.i(TAG, "set debug BqSize:" + aiDebugBqSize);
        }
        // Enabled only when Build.HARDWARE matches the checked string, program version is 2 and
        // not in export mode, and only while the config switch allows it.
        mEnableQueueRepeat = Build.HARDWARE.equalsIgnoreCase("qcom") && mProgramVersion == 2 && !mExportMode;
        if (!VideoEditorConfig.enableMovieEffectQueueRepeat()) {
            mEnableQueueRepeat = false;
            Logger.i(TAG, "disable queue repeat");
        }
        CameraCharacteristics.Key<int[]> key =
                CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES;
        // toObject throws on an empty capability array; this runs outside the try, so such an
        // exception reaches CameraEventHandler instead of posting 4114.
        int[] capArray = mCharacteristics.get(key);
        List<Integer> mCapList = Arrays.asList(toObject(capArray));
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "mCapList " + mCapList);
        }
        boolean enableReprocess = false;
        enableReprocess = mCapList.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_YUV_REPROCESSING)
                || mCapList.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING);

        // Both checks return -1 without posting 4114, so the device stays open with no session and
        // waitReady times out.
        if (VE.flagIsOn(mUsage, USAGE_PROCESS_VIDEO) && !enableReprocess) {
            return -1;
        }
        if (mCharacteristics.get(CameraCharacteristics.REQUEST_MAX_NUM_INPUT_STREAMS) < 1) {
            return -1;
        }

        try {
            // YUV reprocessing is preferred over PRIVATE; if neither is listed, mInputFormat keeps
            // its previous value.
            if (mCapList.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_YUV_REPROCESSING)) {
                mInputFormat = ImageFormat.YUV_420_888;
            } else if (mCapList.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING)) {
                mInputFormat = ImageFormat.PRIVATE;
            }

            // if not set input width and height, choose the largest resolution by default
            if (tempInputWidth != 0 && tempInputHeight != 0) {
                // Downscales only in preview, when the longer side exceeds 1920, portrait version
                // is below 3 and the switch allows it. Example: 3840x2160 becomes 1920x1080 and
                // 2160x3840 becomes 1080x1920; a square 2000x2000 becomes 1080x1920 because width
                // is not greater than height.
                if (!mExportMode && Math.max(tempInputWidth, tempInputHeight) > 1920 && mMoviePortraitVersion < 3 &&
                        !VideoEditorConfig.getMovieEffectDisableDownscale()) {
                    if (tempInputWidth > tempInputHeight) {
                        mInputSize = new Size(1920, 1080);
                    } else {
                        mInputSize = new Size(1080, 1920);
                    }
                } else {
                    mInputSize = new Size(tempInputWidth, tempInputHeight);
                }
            } else {
                // With no size given, the largest supported input size for the chosen format is
                // used.
                mInputSize = getAvailableFormatSize(mInputFormat, 0, true, true);
            }

            if (Build.VERSION.SDK_INT >= 28) { // SessionConfiguration requires Android P
                // Without API 28 nothing below runs, so no session request is made, yet the method
                // still returns 0.
                List<OutputConfiguration> outputConfigurationList = new LinkedList<>();

                // init OutputConfiguration and DataReceiver list
                List<KVSet> outputTrackList = param.get(VE.paramIo(1, 57));
                // Tracks whose DataReceiver.config fails are skipped entirely: they get no output
                // configuration and no receiver.
                for (KVSet iter : outputTrackList) {
                    DataReceiver dataReceiver = new DataReceiver();
                    if (iter.get(83, -1) == 0) {
                        int tempWidth = iter.get(8);
                        int tempHeight = iter.get(9);

                        // Example: a main track of 1422x800 has a shorter side of 800 and sets the
                        // file size flag to 1; 1920x1080 leaves it unchanged.
                        if (Math.min(tempWidth, tempHeight) == 800 || Math.min(tempWidth, tempHeight) == 1600) {
                            mFileSize = 1;
                        }
                    }
                    if (dataReceiver.config(iter) == 0) {
                        outputConfigurationList.add(new OutputConfiguration(dataReceiver.mOutputSurface));
                        mReceiverList.add(dataReceiver);
                        Logger.i(TAG, "mReceiverList add " + mReceiverList.size() + " mReceiverList.hashcode " + mReceiverList.hashCode());
                    }
                }
                // Throws when no receiver configured; the catch below then posts 4114 and returns
                // -1.
                mTrackInfoReceiver = mReceiverList.get(0);

                // Key 32788 gives the lens facing sent to the HAL, defaulting to the back camera;
                // key 32973 gives the 4K flag.
                int cameraType = param.get(32788, CameraCharacteristics.LENS_FACING_BACK);
                int isFile4K = param.get(32973, 0);
                Logger.i(TAG, "start createCaptureSession mInputSize:" + mInputSize + " mInputFormat:" + mInputFormat +
                        " mMoviePortraitVersion:" + mMoviePortraitVersion + " mProgramVersion:" + mProgramVersion +
                        " cameraType:" + cameraType + " original4K:" + isFile4K);

                // Session callbacks run on a shared single-thread executor rather than on
                // mEventHandler.
                SessionConfiguration sessionConfiguration = new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, outputConfigurationList,
                        mSessionExecutor, mSessionStateCallback);
                // The input stream is declared 1.5 times the frame height because queueData writes
                // depth and segmentation data into plane 0 after the luma. Example: 1920x1080
                // declares 1920x1620, whose plane 0 has room for 2,073,600 luma bytes plus two
                // 480x270 blocks of 129,600 bytes.
                sessionConfiguration.setInputConfiguration(new InputConfiguration(mInputSize.getWidth(), mInputSize.getHeight() * 3 / 2, mInputFormat));
                // session parameters passed to the HAL
                CaptureRequest.Builder captureRequestBuilder = mDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mFPSRange);
                captureRequestBuilder.set(Camera.PARAM_KEY_FILE_SIZE, mFileSize);
                captureRequestBuilder.set(Camera.PARAM_KEY_REPROCESS_MODE, mProgramVersion);
                // The version, facing and 4K flag are sent only for portrait version 3 or later.
                if (mMoviePortraitVersion >= 3) {
                    captureRequestBuilder.set(Camera.VIVO_PARAMETER_MOVIE_PORTRAIT_VERSION, mMoviePortraitVersion);
                    captureRequestBuilder.set(Camera.VIVO_PARAMETER_CAMERA_FACING_DYNAMIC, cameraType);
                    captureRequestBuilder.set(Camera.VIVO_PARAMETER_IS_FILE_4K, isFile4K);
                }
                captureRequestBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
                if (mProgramVersion == 2) {
                    captureRequestBuilder.set(Camera.VIVO_PARAMETER_IC_EFFECT, mICEffect);
                    captureRequestBuilder.set(Camera.VIVO_PARAMETER_IC_EFFECT_PARAMS, mICEffectParam);
                    captureRequestBuilder.set(Camera.VIVO_PARAMETER_IC_SCENE, mICScene);
                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "icScene " + mICScene + " icEffect " + mICEffect + " icEffectParam " + Arrays.toString(mICEffectParam));
                    }
                }
                sessionConfiguration.setSessionParameters(captureRequestBuilder.build());
                // Asynchronous; onConfigured or onConfigureFailed follows on mSessionExecutor.
                mDevice.createCaptureSession(sessionConfiguration);
            }
        } catch (Exception e) {
            // Any exception posts 4114, so the handler closes the camera and waitReady returns -1.
            Logger.i(TAG, "createSession fail:" + e);
            Message msg = new Message(4114, mCameraEventHandler);
            msg.post();
            return -1;
        }
        // -1 accepts every request id until the next flushData.
        mValidFrameStartId.set(-1);
        mCameraClosed = false;
        return 0;
    }

    /**
     * Boxes each element through java.lang.reflect.Array, so any primitive array works with the
     * matching wrapper class; an empty input throws IllegalArgumentException rather than returning
     * an empty array.
     */
    private static <T> T[] convertPrimitiveArrayToObjectArray(final Object primitiveArray, final Class<T> wrapperClass) {
        final int arrlength = Array.getLength(primitiveArray);
        if (arrlength == 0) {
            throw new IllegalArgumentException("Input array shouldn't be empty");
        }
        final T[] array = (T[]) Array.newInstance(wrapperClass, arrlength);
        for (int i = 0; i < arrlength; i++) {
            array[i] = (T) Array.get(primitiveArray, i);
        }
        return array;
    }

    /**
     * Boxes an int array so Arrays.asList yields a List<Integer> that contains() can search.
     */
    public static Integer[] toObject(final int[] array) {
        return convertPrimitiveArrayToObjectArray(array, Integer.class);
    }

    /**
     * Orders sizes by area and breaks ties by width, through compareSizes.
     */
    private static class SizeComparator implements Comparator<Size> {

        @Override
        public int compare(Size lhs, Size rhs) {
            return compareSizes(lhs.getWidth(), lhs.getHeight(),
                    rhs.getWidth(), rhs.getHeight());
        }
    }

    /**
     * Sorts a copy, so the caller's list is untouched; descending order reverses the ascending
     * sort, so the largest size comes first.
     */
    public static List<Size> getAscendingOrderSizes(List<Size> sizeList, boolean isAscending) {
        if (sizeList == null) {
            throw new IllegalArgumentException("sizeList shouldn't be null");
        }

        SizeComparator sizeComparator = new SizeComparator();
        List<Size> sortedSizeArrayList = new ArrayList<>();
        sortedSizeArrayList.addAll(sizeList);

        Collections.sort(sortedSizeArrayList, sizeComparator);
        if (!isAscending) {
            Collections.reverse(sortedSizeArrayList);
        }
        return sortedSizeArrayList;
    }

    /**
     * Areas are multiplied as long to avoid int overflow on large sizes. Example: 1920x1080 and
     * 1080x1920 both have area 2,073,600, so width decides and 1080x1920 sorts first in ascending
     * order.
     */
    private static int compareSizes(int widthA, int heightA, int widthB, int heightB) {
        long left = widthA * (long) heightA;
        long right = widthB * (long) heightB;
        if (left == right) {
            left = widthA;
            right = widthB;
        }
        return (left < right) ? -1 :
                (left > right) ? 1 :
                        0;
    }

    /**
     * Reads the hidden mId field of the platform session class by reflection; it returns 1 when
     * the class or field is missing or when mCaptureSession is some other class.
     */
    private int getSessionId() {
        int sessionId = 1;
        Class c = null;
        try {
            c = Class.forName("android.hardware.camera2.impl.CameraCaptureSessionImpl");
            if (mCaptureSession.getClass().equals(c)) {
                Field f = c.getDeclaredField("mId");
                f.setAccessible(true);
                sessionId = (int) f.get(mCaptureSession);
                Logger.d(TAG, "setSessionId originalSessionId=" + sessionId);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return sessionId;
    }

    // builds a TotalCaptureResult through reflection to create reprocess requests
    public TotalCaptureResult createTotalCaptureResult() {
        // Each call advances both counters; the hidden (CameraMetadataNative, int) constructor is
        // used, and the live session id is copied into the result's mSessionId. Any failure is
        // logged and null is returned.
        TotalCaptureResult totalCaptureResult = null;
        mSeqId++;
        mFrameNum++;
        try {
            Constructor c = TotalCaptureResult.class.getDeclaredConstructor(Class.forName("android.hardware.camera2.impl.CameraMetadataNative"), int.class);
            c.setAccessible(true);
            Object cameraMetadataNative = createCameraMetadataNative();
            Logger.d(TAG, "createTotalCaptureResult cameraMetadataNative:" + cameraMetadataNative);
            totalCaptureResult = (TotalCaptureResult) c.newInstance(cameraMetadataNative, mSeqId);
            Field field = TotalCaptureResult.class.getDeclaredField("mSessionId");
            field.setAccessible(true);
            field.set(totalCaptureResult, getSessionId());
        } catch (Exception e) {
            Logger.d(TAG, "createTotalCaptureResult e:" + e);
            e.printStackTrace();
        }
        return totalCaptureResult;
    }

    /**
     * Builds a still-capture template request and takes its native metadata copy through the
     * hidden getNativeCopy method; it returns null if reflection fails, while a
     * CameraAccessException from createCaptureRequest reaches the caller.
     */
    private Object createCameraMetadataNative() throws CameraAccessException {
        CaptureRequest.Builder builder = mDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        Object cameraMetadataNative = null;
        try {
            Method method = Class.forName("android.hardware.camera2.CaptureRequest").getDeclaredMethod("getNativeCopy");
            method.setAccessible(true);
            cameraMetadataNative = method.invoke(builder.build());
        } catch (Exception e) {
            Logger.d(TAG, "createCameraMetadataNative e:" + e);
            e.printStackTrace();
        }
        return cameraMetadataNative;
    }

    /**
     * Treats the new state as both the previous and the current one, so the pause-transition
     * repeat below cannot trigger.
     */
    public static void setVideoFactoryState(VE.VideoFactoryState state) {
        setVideoFactoryState(state, state);
    }

    /**
     * Runs without the lock. Export mode follows the new state, and a repeat frame is queued only
     * on a change from PLAYING, SEEK or REFRESH to PAUSE, when Build.HARDWARE matches the checked
     * string, program version is 2 and an open instance exists.
     */
    public static void setVideoFactoryState(VE.VideoFactoryState pre, VE.VideoFactoryState state) {
        Logger.i(TAG, "setVideoFactoryState " + pre + "->" + state);
        long start = SystemClock.elapsedRealtime();
        mVideoFactoryState = state;
        mExportMode = (mVideoFactoryState == VE.VideoFactoryState.EXPROT);
        if (Build.HARDWARE.equalsIgnoreCase("qcom") && mProgramVersion == 2 &&
                (pre == VE.VideoFactoryState.PLAYING || pre == VE.VideoFactoryState.SEEK || pre == VE.VideoFactoryState.REFRESH) &&
                state == VE.VideoFactoryState.PAUSE && mCamera != null && !mCamera.isClosed())
        {
            mCamera.queueRepeatData();
        }
        Logger.d(TAG, "setVideoFactoryState cost " + (SystemClock.elapsedRealtime() - start) + "ms");
    }
    public static VE.VideoFactoryState getVideoFactoryState() {
        return mVideoFactoryState;
    }

    /**
     * Number of complete, non-dropped rounds not yet dequeued on track 0.
     */
    public int availableDataCount() {
        return mAvailableDataCount.get();
    }

    /**
     * Pending 4133 and 4115 messages are removed so they cannot run ahead of 4160, which is posted
     * with flag 4 enabled.
     */
    public void queueRepeatData() {
        if (mDataHandler != null) {
            Logger.i(TAG, "queueRepeatData");
            mDataHandler.removeMessage(4133);
            mDataHandler.removeMessage(4115);
            Message message = new Message(4160, mDataHandler);
            message.enableFlag(4);
            message.post();
        }
    }

    /**
     * Requeues the inputs cached by the last queueData. All three caches must be non-empty;
     * otherwise it only logs a warning.
     */
    public void queueRepeatDataDirect() {
        if (mBasicYuvBytes == null || mBasicYuvBytes.length == 0 || mDepthYuvBytes == null || mDepthYuvBytes.length == 0
                || mSegYuvBytes == null || mSegYuvBytes.length == 0) {
            Logger.w(TAG, "queueRepeatDataDirect cache basic or depth or seg data is null");
        } else {
            ArrayList<MediaData> dataList = new ArrayList<>();
            MediaData basicData = new MediaData();
            // Flag 24 on the main item makes queueData treat this as a stop request: it returns
            // -14, sends the STOP playback state, skips the chroma swap and adds no pending
            // entries.
            basicData.mTimestamp = Long.MAX_VALUE;
            // The wrapped arrays are the same caches queueData copies into, so its copy step
            // rewrites each array onto itself.
            basicData.mBuffer = ByteBuffer.wrap(mBasicYuvBytes);
            basicData.mFlags = VE.flagOn(basicData.mFlags, 24);
            MediaData depthData = new MediaData();
            depthData.mTimestamp = Long.MAX_VALUE;
            depthData.mBuffer = ByteBuffer.wrap(mDepthYuvBytes);
            MediaData segData = new MediaData();
            segData.mTimestamp = Long.MAX_VALUE;
            segData.mBuffer = ByteBuffer.wrap(mSegYuvBytes);
            dataList.add(basicData);
            dataList.add(depthData);
            dataList.add(segData);
            int ret = queueData(dataList, getRequestBuilder());
            Logger.i(TAG, "queueRepeatDataDirect done ret:" + ret);
        }
    }

    /**
     * Each stream's dump file is opened on its first non-empty frame, named from that frame's
     * timestamp and the wall clock, and later frames append to it until close drops it.
     */
    public void dumpDataToFile(byte[] basicData, byte[] depthDate, byte[] segData, long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        if (basicData != null && basicData.length > 0) {
            if (mBasicDataDump == null) {
                mBasicDataDump = new DataDump("/sdcard/VideoEditor/input-basic-" + timestamp + "-" + currentTimeMillis + ".yuv");
            }
            mBasicDataDump.writeData(basicData, basicData.length);
        }
        if (depthDate != null && depthDate.length > 0) {
            if (mDepthDataDump == null) {
                mDepthDataDump = new DataDump("/sdcard/VideoEditor/input-depth-" + timestamp + "-" + currentTimeMillis + ".yuv");
            }
            mDepthDataDump.writeData(depthDate, depthDate.length);
        }
        if (segData != null && segData.length > 0) {
            if (mSegmentDataDump == null) {
                mSegmentDataDump = new DataDump("/sdcard/VideoEditor/input-segment-" + timestamp + "-" + currentTimeMillis + ".yuv");
            }
            mSegmentDataDump.writeData(segData, segData.length);
        }
    }

    /**
     * Writes the luma plane and then an NV21 chroma block; with fewer than three planes it returns
     * after the dump file has been opened but before writing.
     */
    public void dumpOutputDataToFile(Image image) {
        long currentTimeMillis = System.currentTimeMillis();
        if (image != null && image.getPlanes() != null && image.getPlanes().length > 0) {
            if (mOutputDump == null) {
                mOutputDump = new DataDump("/sdcard/VideoEditor/output-camera-" + image.getTimestamp() + "-" + currentTimeMillis + ".NV21");
            }
            if (image.getPlanes().length < 3) {
                return;
            }
            ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
            ByteBuffer uBytes = image.getPlanes()[1].getBuffer();      //uv
            ByteBuffer vBytes = image.getPlanes()[2].getBuffer();      //vu
            Logger.d(TAG, "dumpOutputDataToFile yPosition:" + yBuffer.position() + " yRowStride:" + image.getPlanes()[0].getRowStride() +
                    " yPixelStride:" + image.getPlanes()[0].getPixelStride() + " yCapacity:" + yBuffer.capacity() + " yRemaining:" + yBuffer.remaining() +
                    " uvPosition:" + uBytes.position() + " uvRowStride:" + image.getPlanes()[1].getRowStride() + " uvPixelStride:" + image.getPlanes()[1].getPixelStride() +
                    " uvCapacity:" + uBytes.capacity() + " uvRemaining:" + uBytes.remaining() +
                    " vuPosition:" + vBytes.position() + " vuRowStride:" + image.getPlanes()[2].getRowStride() + " vuPixelStride:" + image.getPlanes()[2].getPixelStride() +
                    " vuCapacity" + vBytes.capacity() + " vuRemaining:" + vBytes.remaining() +
                    " image:" + image.hashCode() + " yBuffer:" + yBuffer.hashCode() + " uvBuffer:" + uBytes.hashCode() + " vuBuffer:" + vBytes.hashCode());
            // Buffer positions are reset to 0 after each read so that later readers of the same
            // Image start at the beginning.
            yBuffer.position(0);
            byte[] yData = new byte[yBuffer.remaining()];
            yBuffer.get(yData);
            mOutputDump.writeData(yData, yData.length);

            yBuffer.position(0);
            // vu plane plus the last u byte gives NV21 chroma
            vBytes.position(0);
            // If plane 2 holds width*height/2 - 1 bytes, as interleaved chroma does, the result is
            // width*height/2 bytes; for example 1,036,800 for 1920x1080.
            byte[] uvData = new byte[vBytes.remaining() + 1];
            vBytes.get(uvData, 0, uvData.length - 1);
            uBytes.position(0);
            uvData[uvData.length - 1] = uBytes.get(uBytes.remaining() - 1);
            uBytes.position(0);
            mOutputDump.writeData(uvData, uvData.length);

            vBytes.position(0);
        }
    }

    /**
     * Per-index copies of the caller's buffers, allocated on first use with that buffer's capacity
     * and reused until close; each later buffer must hold at least as many bytes from position 0.
     */
    byte[] mBasicYuvBytes = null;
    byte[] mDepthYuvBytes = null;
    byte[] mSegYuvBytes = null;
    LinkedList<MediaData> tempResultDataList = new LinkedList<>();
    /**
     * Descriptor array sent under PARAM_KEY_SUPER_BUFFER, sized once from the first call's item
     * count as count*6+1 and reused until close.
     */
    int[] superBuffer = null;

    /**
     * Copies each item into its cache, writes the main frame into the Y and chroma planes and the
     * depth and segmentation data into plane 0 after the luma, then queues the Image and captures
     * with builder. Returns 0 for a normal frame, -42 when the main item was flagged 22 for
     * dropping, -14 for a stop request, and -1 when closed or on any exception, after returning
     * the dequeued image.
     */
    public int queueData(ArrayList<MediaData> dataList, CaptureRequest.Builder builder) {
        mResourceLock.lock();
        try {
            if (mCameraClosed) {
                return -1;
            }
            Image inputImageObject = null;
            int ret = 0;
            try {
                // A null writer, which is the case before onConfigured, throws here and ends in
                // -1.
                inputImageObject = mInputImageWriter.dequeueInputImage();
                if (superBuffer == null) {
                    superBuffer = new int[dataList.size() * 6 + 1];
                }
                int inputOffset = 0;
                MediaData tempBasicData = null;
                boolean queueStopFlag = false;
                MediaData segData = null;
                long queueTimestamp = 0;
                int indexTemp = 1;
                // Layout: the item count, then six ints per item: index (1-based), byte offset,
                // size, width, height, 1. Example with 1920x1080 main and two 480x270 items: [3,
                // 1,0,2073600,1920,1080,1, 2,2073600,129600,480,270,1,
                // 3,2203200,129600,480,270,1].
                superBuffer[0] = dataList.size();

                for (int i = 0; i < dataList.size(); i++) {
                    MediaData data = dataList.get(i);
                    ByteBuffer buffer = ((ByteBuffer) data.mBuffer);
                    byte[] inputBuffer = null;
                    // Index 0 is always the main frame, 1 the depth map, and every later index
                    // shares the segmentation cache.
                    if (i == 0) {
                        if (mBasicYuvBytes == null) {
                            mBasicYuvBytes = new byte[buffer.capacity()];
                        }
                        inputBuffer = mBasicYuvBytes;
                    } else if (i == 1) {
                        if (mDepthYuvBytes == null) {
                            mDepthYuvBytes = new byte[buffer.capacity()];
                        }
                        inputBuffer = mDepthYuvBytes;
                    } else {
                        if (mSegYuvBytes == null) {
                            mSegYuvBytes = new byte[buffer.capacity()];
                        }
                        inputBuffer = mSegYuvBytes;
                    }

                    buffer.position(0);
                    buffer.get(inputBuffer);
                    superBuffer[indexTemp++] = i + 1;
                    superBuffer[indexTemp++] = inputOffset;
                    if (i == 0) {
                        long dataTimestamp = data.mTimestamp;
                        queueStopFlag = VE.flagIsOn(data.mFlags, 24);
                        if(queueStopFlag){
                            ret = -14;
                        }
                        if (Logger.getIsDebug()) {
                            Logger.d(TAG, "queueData data.mTimestamp " + data.mTimestamp +
                                    " mRepeatFrameCount " + mRepeatFrameCount + " mHasQueueDataCount " + mHasQueueDataCount +
                                    " needQueueStopFlag " + queueStopFlag + " data.mFlags " + data.mFlags);
                        }
                        // Startup repeat: with a count of 3 and small timestamps, the first three
                        // calls are sent as 1, 2 and 3, and the first two are flagged 22 and
                        // return -42. A larger timestamp is shifted back instead: 100 with a count
                        // of 3 becomes 98.
                        if (mRepeatFrameCount > 0) {
                            if (dataTimestamp > 2) {
                                dataTimestamp = dataTimestamp - mRepeatFrameCount + 1;
                            } else {
                                dataTimestamp = 4 - mRepeatFrameCount;
                            }
                            mRepeatFrameCount--;
                            if (Logger.getIsDebug()) {
                                Logger.d(TAG, "convert data.mTimestamp " + data.mTimestamp + " to " + dataTimestamp +
                                        " mRepeatFrameCount " + mRepeatFrameCount);
                            }
                            if (mRepeatFrameCount > 0) {
                                data.mFlags = VE.flagOn(data.mFlags, 22);
                                ret = -42;
                            }
                        } else {
                            // While paused or seeking under program version 2, a frame is sent
                            // twice when the focus info byte 12 equals 1 or beauty was re-enabled.
                            // Example: timestamp 500 is first sent as 499, flagged 22 with -42
                            // returned, and then as 500 on the next call. The focus array must
                            // have at least 13 entries, or the exception ends the call with -1.
                            if (mProgramVersion == 2 && mVideoFactoryState != VE.VideoFactoryState.PLAYING &&
                                    mVideoFactoryState != VE.VideoFactoryState.EXPROT && !queueStopFlag) {
                                boolean repeat = false;
                                if (mMoviePortraitVersion >= 3) {
                                    Integer movieBeauty = builder.get(VIVO_PARAMETER_BEAUTY_CAPTURE);
                                    if (movieBeauty != null && movieBeauty == 0) {
                                        mBeautyDisable = true;
                                    } else if (mBeautyDisable) {
                                        repeat = true;
                                        Logger.i(TAG, "queueData beauty from disable to enable, need repeat frame.");
                                    }
                                }

                                byte[] focusParam = builder.get(Camera.PARAM_KEY_FRAME_INFO);
                                if ((focusParam != null && focusParam[12] == 1) || repeat) {
                                    if(dataTimestamp > 1) {
                                      dataTimestamp = dataTimestamp -1 + mHasQueueDataCount;
                                    } else {
                                     dataTimestamp = 1 + mHasQueueDataCount;
                                    }
                                    if (mHasQueueDataCount == 0) {
                                        mHasQueueDataCount++;
                                        data.mFlags = VE.flagOn(data.mFlags, 22);
                                        ret = -42;
                                    } else {
                                        mHasQueueDataCount = 0;
                                        if (Logger.getIsDebug()) {
                                            Logger.d(TAG, "reset mHasQueueDataCount to " + mHasQueueDataCount);
                                        }
                                    }
                                    if (Logger.getIsDebug()) {
                                        Logger.d(TAG, "need to retry immediately. convert data.mTimestamp " + data.mTimestamp +
                                                " to " + dataTimestamp + " mHasQueueDataCount " + mHasQueueDataCount);
                                    }
                                }
                            }
                            // Beauty capture value 2 clears the disabled state only while playing,
                            // or once the repeat pair has completed.
                            if (mMoviePortraitVersion >= 3 && builder.get(VIVO_PARAMETER_BEAUTY_CAPTURE) != null &&
                                    builder.get(VIVO_PARAMETER_BEAUTY_CAPTURE) == 2) {
                                if (mBeautyDisable &&
                                        (mVideoFactoryState == VE.VideoFactoryState.PLAYING || mHasQueueDataCount == 0)) {
                                    mBeautyDisable = false;
                                }
                            }
                        }
                        // A timestamp of 0 is sent as 1; the value sent here is what
                        // syncImageAndTrackInfo later matches against image timestamps.
                        if (dataTimestamp == 0) {
                            dataTimestamp = 1;
                        }
                        builder.set(Camera.PARAM_KEY_FRAME_TIMESTAMP, dataTimestamp);
                        queueTimestamp = dataTimestamp;

                        int width = mInputSize.getWidth();
                        int height = mInputSize.getHeight();
                        int ySize = width * height;
                        // Relative puts advance plane 0's position, so the depth and segmentation
                        // data written later land directly after the luma.
                        inputImageObject.getPlanes()[0].getBuffer().put(inputBuffer, 0, ySize); //set y value
                        // Program version 2 puts the original chroma order into plane 1 and the
                        // swapped order into plane 2; the other versions do the reverse.
                        inputImageObject.getPlanes()[(mProgramVersion == 2) ? 1 : 2].getBuffer().put(inputBuffer, ySize, ySize / 2); //set u&v value
                        if (!queueStopFlag) {
                            // swap the interleaved chroma bytes before filling the other plane
                            try {
                                // The swap rewrites mBasicYuvBytes in place, so the cache keeps
                                // the swapped order. Example for 1920x1080: pairs from byte
                                // 2,073,600 through 3,110,398 are exchanged.
                                for (int j = ySize; j < ySize * 3 / 2 - 1; j += 2) {
                                    byte temp = inputBuffer[j];
                                    inputBuffer[j] = inputBuffer[j + 1];
                                    inputBuffer[j + 1] = temp;
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, "UV convert exception " + e);
                            }
                        }
                        inputImageObject.getPlanes()[(mProgramVersion == 2) ? 2 : 1].getBuffer().put(inputBuffer, ySize, ySize / 2);
                        superBuffer[indexTemp++] = ySize;
                        superBuffer[indexTemp++] = width;
                        superBuffer[indexTemp++] = height;
                        superBuffer[indexTemp++] = 1;
                        inputOffset += ySize;
                        tempBasicData = data;
                    } else if (i == 1) {
                        // Depth and segmentation contribute only width*height bytes from their
                        // caches, with no chroma.
                        int width = mDepthSize.getWidth();
                        int height = mDepthSize.getHeight();
                        inputImageObject.getPlanes()[0].getBuffer().put(inputBuffer, 0, width * height); //set y value
                        superBuffer[indexTemp++] = width * height;
                        superBuffer[indexTemp++] = width;
                        superBuffer[indexTemp++] = height;
                        superBuffer[indexTemp++] = 1;
                        inputOffset += width * height;
                    } else {
                        if (i == 2) {
                            segData = data;
                        }
                        int width = mSegmentSize.getWidth();
                        int height = mSegmentSize.getHeight();
                        inputImageObject.getPlanes()[0].getBuffer().put(inputBuffer, 0, width * height); //set y value
                        superBuffer[indexTemp++] = width * height;
                        superBuffer[indexTemp++] = width;
                        superBuffer[indexTemp++] = height;
                        superBuffer[indexTemp++] = 1;
                        inputOffset += width * height;
                    }
                }

                // The input image is queued before the capture so the reprocess request has a
                // buffer to consume.
                mInputImageWriter.queueInputImage(inputImageObject);

                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mFPSRange);
                builder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
                builder.set(Camera.PARAM_KEY_FILE_SIZE, mFileSize);
                builder.set(Camera.PARAM_KEY_REPROCESS_MODE, mProgramVersion);
                if (mProgramVersion == 2) {
                    builder.set(Camera.VIVO_PARAMETER_IC_EFFECT, mICEffect);
                    builder.set(Camera.VIVO_PARAMETER_IC_EFFECT_PARAMS, mICEffectParam);
                    builder.set(Camera.VIVO_PARAMETER_IC_SCENE, mICScene);
                    if (mMoviePortraitVersion < 3) {
                        builder.set(Camera.VIVO_PARAMETER_IC_BEAUTY_NEW_PARAMS, mICBeautyNewParams);
                    }
                    VE.CameraStateTag playStateTag;
                    // Any state other than PLAYING or EXPROT is reported as PAUSE, and a stop
                    // request overrides that with STOP, which suppresses 4133 in the capture
                    // callbacks.
                    if (mVideoFactoryState != VE.VideoFactoryState.PLAYING
                            && mVideoFactoryState != VE.VideoFactoryState.EXPROT) {
                        playStateTag = VE.CameraStateTag.PAUSE;
                    } else {
                        playStateTag = VE.CameraStateTag.PLAYING;
                    }
                    builder.set(Camera.VIVO_PARAMETER_PLAYBACK_STATE, playStateTag.ordinal());
                    if (queueStopFlag) {
                        builder.set(Camera.VIVO_PARAMETER_PLAYBACK_STATE, VE.CameraStateTag.STOP.ordinal());
                    }
                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "icScene " + mICScene + " icEffect " + mICEffect + " icEffectParam "
                                + Arrays.toString(mICEffectParam) + " mICBeautyNewParams "
                                + Arrays.toString(mICBeautyNewParams) + " mVideoFactoryState " + mVideoFactoryState);
                    }
                    // The preview effect read here feeds the export conversion in the next
                    // createSession.
                    try {
                        mICPreviewEffect = builder.get(Camera.VIVO_PARAMETER_IC_PREVIEW_EFFECT);
                    } catch (Exception e) {
                        mICPreviewEffect = null;
                    }
                }
                builder.set(Camera.PARAM_KEY_SUPER_BUFFER, superBuffer);
                int lot = 0;
                // An unset key unboxes null and throws, which leaves lot at 0.
                try {
                    lot = builder.get(Camera.PARAM_KEY_LOT_STATE);
                } catch (Exception e) {
                }

                if (lot == 1) {
                    tempBasicData.mFlags = VE.flagOn(tempBasicData.mFlags, 21);
                }
                // Debug-only reads; a missing key throws on unboxing, and the exception is
                // swallowed so the capture still goes ahead.
                try {
                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "superBuffer is " + Arrays.toString(superBuffer) + " better ");
                        byte[] focusParam = builder.get(Camera.PARAM_KEY_FRAME_INFO);
                        Logger.d(TAG, "focusParam is " + ((focusParam != null) ? focusParam.hashCode() : null) +
                                " value is " +  Arrays.toString(focusParam));
                        int[] trackRegion = builder.get(Camera.PARAM_KEY_TRACK_REGION);
                        Logger.d(TAG, "lotState is " + lot + " portraitType " + (int) builder.get(Camera.PARAM_KEY_PORTRAIT_TYPE) + " trackRegion " + Arrays.toString(trackRegion));
                        Logger.d(TAG, "previewEffect is " + Arrays.toString(mICPreviewEffect));
                        byte[] lensFlare = builder.get(Camera.VIVO_PARAMETER_IC_LENSFLARE);
                        Logger.d(TAG, "lensFlare is " + Arrays.toString(lensFlare));
                        int portraitStyle = builder.get(Camera.PARAM_KEY_STYLE);
                        int blurLevel = builder.get(Camera.PARAM_KEY_BLUR_LEVEL);
                        int cameraType = builder.get(Camera.PARAM_KEY_CAMERA_FACING);
                        Integer playState = builder.get(Camera.VIVO_PARAMETER_PLAYBACK_STATE);
                        Integer movieBeauty = builder.get(Camera.VIVO_PARAMETER_BEAUTY_CAPTURE);
                        Logger.d(TAG, "portraitStyle " + portraitStyle + " blurLevel " + blurLevel + " playState " + playState + " beautyCapture:" + movieBeauty + " cameraType:" + cameraType);
                    }
                } catch (Exception e) {
                }

                mProcessCount.incrementAndGet();
                CaptureRequest request = builder.build();
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "mLastRequestId " + mLastRequestId + " next request " + (mLastRequestId + 1));
                }

                long currentTime = SystemClock.elapsedRealtime();
                long duration = 0;
                // Stop requests leave the timing untouched; the first normal call only records the
                // time, so it logs a distance of 0.
                if (queueStopFlag == false) {
                    if (sLastQueueTime != 0) {
                        duration = currentTime - sLastQueueTime;
                        sLastQueueTime = currentTime;
                    } else {
                        sLastQueueTime = SystemClock.elapsedRealtime();
                    }
                }
                // Callbacks run on mEventHandler. Each receiver gets a pending entry tied to the
                // returned request id and the sent timestamp, but not for stop requests.
                int requestId = mCaptureSession.capture(request, mCaptureCallback, mEventHandler);
                if(queueStopFlag == false) {
                    for (int i = 0; i < mReceiverList.size(); i++) {
                        mReceiverList.get(i).queue(tempBasicData, segData, requestId, queueTimestamp);
                    }
                }

                if (Logger.getIsDebug() && VideoEditorConfig.dumpMovieEffectInput() && queueStopFlag == false) {
                    dumpDataToFile(mBasicYuvBytes, mDepthYuvBytes, mSegYuvBytes, queueTimestamp);
                }
                mLastRequestId = requestId;
                Logger.i(TAG, "queueData start " + queueTimestamp + " done. requestId " + requestId + " distance from last time:" + duration + " needQueueStopFlag:" + queueStopFlag);
                return ret;
            } catch (Exception exception) {
                // The dequeued image is closed so it goes back to the writer instead of being
                // lost.
                if (inputImageObject != null) {
                    try {
                        inputImageObject.close();
                    } catch (Exception e) {
                        Logger.e(TAG, "close image fail:" + e);
                    }
                }
                Logger.e(TAG, "reprocess capture fail:" + exception);
            }
            return -1;
        } finally {
            mResourceLock.unlock();
        }
    }

    /**
     * Returns the oldest ready output of the first receiver with the given track type, or null
     * when closed, when no receiver matches, or when nothing is ready.
     */
    public MediaData dequeueData(int trackType) {
        mResourceLock.lock();
        try {
            if (mCameraClosed) {
                return null;
            }
            for (int i = 0; i < mReceiverList.size(); i++) {
                DataReceiver dataReceiver = mReceiverList.get(i);
                if (dataReceiver.mTrackType == trackType) {
                    return dataReceiver.dequeue();
                }
            }
            return null;
        } finally {
            mResourceLock.unlock();
        }
    }

    /**
     * Called with the lock held from syncImageAndTrackInfo. A round completes when the count
     * reaches the number of receivers; for example, with two receivers the first delivery only
     * counts and the second posts. The drop flag of the delivery that completes the round decides
     * between 4117 with a count increment and 4133.
     */
    private void onOutputAvailable(DataReceiver receiver, boolean drop) {
        mDataReadyCount++;
        Logger.i(TAG, "onOutputAvailable mDataReadyCount " + mDataReadyCount + " mReceiverList.size() " + mReceiverList.size() + " drop:" + drop
                + " mAvailableDataCount " + mAvailableDataCount);
        if (mDataReadyCount == mReceiverList.size()) {
            mDataReadyCount = 0;
            if (!drop) {
                mAvailableDataCount.incrementAndGet();
                Message message = new Message(4117, mDataHandler);
                message.setFlags(4);
                message.post();
            } else {
                Message message = new Message(4133, mDataHandler);
                message.setFlags(4);
                message.post();
            }
        }
    }

    /**
     * Clears the id filter and the last request id so that every output is accepted, then posts
     * 4133 to start queueing.
     */
    public void start() {
        mValidFrameStartId.set(-1);
        mLastRequestId = -1;
        Message msg = new Message(4133, mDataHandler);
        msg.post();
    }

    /**
     * Every request issued so far becomes stale: for example, with last id 41 the valid start
     * becomes 42, and a late image for request 41 is closed and reported as a drop.
     */
    public void flushData() {
        mResourceLock.lock();
        mValidFrameStartId.set(mLastRequestId + 1);
        mAvailableDataCount.set(0);
        Logger.i(TAG, "flushData mLastRequestId " + mLastRequestId + " nextRequestId " + mValidFrameStartId.get());
        for (int i = 0; i < mReceiverList.size(); i++) {
            mReceiverList.get(i).flushData();
        }
        mResourceLock.unlock();
    }

    /**
     * Closes only Image buffers; other buffer types are left to their owner.
     */
    public void releaseData(ArrayList<MediaData> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            Object obj = dataList.get(i).mBuffer;
            if (obj != null && obj instanceof Image) {
                Image img = (Image) obj;
                if(Logger.getIsDebug()) {
                    Logger.d(TAG, "releaseData close image " + img.getTimestamp());
                }
                img.close();
            }
        }
    }

    /**
     * True while the camera is open with a writer and the main receiver holds fewer pending plus
     * ready entries than the output image count; with the default of 4, the fourth entry blocks
     * further writes.
     */
    public boolean writeAble() {
        return mReceiverList.size() > 0 && mInputImageWriter != null
                && !mCameraClosed && mReceiverList.get(0).catchDataCount() < mOutputImageCatchCount;
    }

    /**
     * Takes the last mode in the characteristics list and falls back to FULL when the list is
     * absent.
     */
    public int getFaceDetectMode() {
        int[] faceDetectMode = mCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
        int result = 0;
        if (faceDetectMode == null) {
            result = CaptureResult.STATISTICS_FACE_DETECT_MODE_FULL;
        } else {
            result = faceDetectMode[faceDetectMode.length - 1];
        }
        Logger.i(TAG, "mFaceDetectMode:" + result);
        return result;
    }

    /**
     * Runs messages on its own thread and handles each one under mResourceLock, so createSession
     * and close never overlap queueData or the callbacks.
     */
    private static class CameraEventHandler extends MessageHandler {
        private KVSet mParam;

        public CameraEventHandler(String name, int delay, KVSet param) {
            super(name, delay);
            mParam = param;
        }

        @Override
        public int onMessageReceived(Message msg) {
            int type = msg.what();
            int ret = 0;
            mResourceLock.lock();
            try {
                if (type == 4150) {
                    // device opened
                    if (mCamera != null) {
                        ret = mCamera.createSession(mParam);
                    } else {
                        Logger.w(TAG, "mCamera is null. drop MSG_DEVICE_OPENED");
                        ret = -14;
                    }
                } else if (type == 4154) {
                    // session configured
                    mStatusCondition.signalAll();
                } else if (type == 4155 || type == 4153 || type == 4114) {
                    // session closed or released, device disconnected, or error
                    if (mCamera != null) {
                        mCamera.close();
                    }
                    mStatusCondition.signalAll();
                }
            } finally {
                mResourceLock.unlock();
            }
            return ret;
        }
    }

    /**
     * Per output track: holds pending entries awaiting an image, ready outputs, track info, and
     * acquired images waiting to be matched. Output comes either from an ImageReader or from a
     * SurfaceTexture on an EGL pbuffer context.
     */
    private class DataReceiver {
        private int mTrackType;
        /**
         * 2 when config halved the output size, otherwise 1; read through getDownScale.
         */
        private int mDownScale = 1;
        private int mOutputFmt;
        private int mOutputWidth;
        private int mOutputHeight;
        KVSet mConfig;
        ImageReader mImageReader;
        private Surface mOutputSurface;
        private SurfaceTexture mSurfaceTexture;
        private EGLHolder mHolder = null;
        private int mTextureId = -1;
        private LinkedList<MediaData> mInputDataList;
        private LinkedList<MediaData> mOutputDataList;
        private LinkedList<int[]> mObjectTrackInfoList;
        private LinkedList<Image> mAvailableImageList;
        private long mLastOutputAvailableTime;
        /**
         * Delivered on mEventHandler; acquiring under the lock keeps matching ordered against
         * queueData and flushData.
         */
        ImageReader.OnImageAvailableListener mOnImageFrameAvailable = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                long outputAvailableTime = SystemClock.elapsedRealtime();
                if (Logger.getIsDebug()) {
                    Logger.d(TAG, "onImageAvailable begin, distance from last time:" + (outputAvailableTime - mLastOutputAvailableTime));
                }
                mLastOutputAvailableTime = outputAvailableTime;
                mResourceLock.lock();
                try {
                    if (mImageReader != null) {
                        // A null image is still passed on, and syncImageAndTrackInfo counts it as
                        // a dropped delivery; acquiring past the reader's maximum throws and is
                        // only logged.
                        Image image = reader.acquireNextImage();
                        if (Logger.getIsDebug()) {
                            Logger.d(TAG, "onImageAvailable: " + (image == null ? "null" : image.getTimestamp()));
                            if (VideoEditorConfig.dumpMovieEffectOutput()) {
                                dumpOutputDataToFile(image);
                            }
                        }
                        queueImage(image);
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "onImageAvailable acquire failed mOutputDataList size:" + mOutputDataList.size() + " mInputDataList size:" + mInputDataList.size() + " " + e.toString());
                } finally {
                    mResourceLock.unlock();
                }
            }
        };
        SurfaceTexture.OnFrameAvailableListener mOnTextureFrameAvailable = new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // frames on the texture path are not forwarded
            }
        };


        /**
         * Releases the reader, the surface, the SurfaceTexture (detached from its GL context
         * first), the GL texture and the EGL holder, each only when present.
         */
        void close() {
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
            if (mOutputSurface != null) {
                mOutputSurface.release();
                mOutputSurface = null;
            }
            if (mSurfaceTexture != null) {
                mSurfaceTexture.detachFromGLContext();
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
            if (mTextureId != -1) {
                GlUtil.removeTexutre(mTextureId);
                mTextureId = -1;
            }
            if (mHolder != null) {
                mHolder.release();
                mHolder = null;
            }
        }

        /**
         * Halves the output size in preview when the longer side exceeds 1920 and the switch
         * allows it, for example 3840x2160 to 1920x1080 with mDownScale 2; unlike the input size
         * rule, portrait version plays no part. Returns -1 when the format matches neither output
         * path.
         */
        int config(KVSet param) {
            mOutputFmt = param.get(22);
            mOutputWidth = param.get(8);
            mOutputHeight = param.get(9);
            if (mExportMode == false && Math.max(mOutputWidth, mOutputHeight) > 1920 && !VideoEditorConfig.getMovieEffectDisableDownscale()) {
                mDownScale =2;
                mOutputWidth /= 2;
                mOutputHeight /= 2;
            }
            int formatType = VE.formatType(mOutputFmt);
            if (VE.formatContain(mOutputFmt, 1082130432)) {
                int format = ImageFormat.PRIVATE;
                // Format type 2 selects FLEX_RGBA_8888, types 6 and 7 select YUV_420_888, and the
                // rest select PRIVATE.
                if (formatType == 2) {
                    format = ImageFormat.FLEX_RGBA_8888;
                } else if (formatType == 6 || formatType == 7) {
                    format = ImageFormat.YUV_420_888;
                } else {
                    format = ImageFormat.PRIVATE;
                }
                Logger.i(TAG, "output size is: " + mOutputWidth + " x " + mOutputHeight + " format is " + format + " mDownScale " + mDownScale);
                // Uses the outer output image count as the reader's maximum, so createSession must
                // set it before it configures receivers.
                mImageReader = ImageReader.newInstance(mOutputWidth, mOutputHeight, format, mOutputImageCatchCount);
                mImageReader.setOnImageAvailableListener(mOnImageFrameAvailable, mEventHandler);
                mOutputSurface = mImageReader.getSurface();
            } else if (VE.formatContain(mOutputFmt, 1074790400)) {
                // The pbuffer context is made current on the calling thread so the texture can be
                // created there.
                mHolder = EGLHolder.createEGLHolder();
                mHolder.createPBufferSurface(0, 0);
                mHolder.makeCurrent(mHolder.getPBufferSurface());
                // Example: 1920x1080 is small, while 3840x2160 equals 8,294,400 and is not.
                boolean smallSize = mOutputWidth * mOutputHeight < 8294400;
                if (formatType == 1) {
                    mTextureId = GlUtil.createTexture2D(mOutputWidth, mOutputHeight);
                } else {
                    mTextureId = GlUtil.createOESTexture(smallSize);
                }
                mSurfaceTexture = new SurfaceTexture(mTextureId);
                mSurfaceTexture.setDefaultBufferSize(mOutputWidth, mOutputHeight);
                mOutputSurface = new Surface(mSurfaceTexture);
                mSurfaceTexture.setOnFrameAvailableListener(mOnTextureFrameAvailable, mEventHandler);
            } else {
                return -1;
            }
            // The track's config is copied, and for the main track its size is replaced by the
            // possibly halved one so that consumers see the real output size.
            mConfig = new KVSet();
            mConfig.extend(param);
            mTrackType = mConfig.get(83, 0);
            if (mTrackType == 0) {
                mConfig.set(8, mOutputWidth);
                mConfig.set(9, mOutputHeight);
            }
            mInputDataList = new LinkedList<>();
            mOutputDataList = new LinkedList<>();
            mObjectTrackInfoList = new LinkedList<>();
            mAvailableImageList = new LinkedList<>();
            return 0;
        }

        /**
         * Builds the pending entry that an arriving image is matched against: its timestamp is the
         * value sent in the frame timestamp key, its id is the request id, and its extra data is
         * the segmentation item.
         */
        void queue(MediaData mainData, MediaData extraData, int inputId, long globalTimestamp) {
            MediaData inputData = new MediaData();
            inputData.mTimestamp = globalTimestamp;
            // The entry copies the main data's flags, including 22 and 24, before both are cleared
            // on the main data itself.
            inputData.mFlags = mainData.mFlags;
            mainData.mFlags = VE.flagOff(mainData.mFlags, 22);
            mainData.mFlags = VE.flagOff(mainData.mFlags, 24);
            inputData.mEos = mainData.mEos;
            KVSet config = mainData.mConfig;
            // An existing config on the main data is reused rather than copied; key 23 keeps the
            // caller's original timestamp for restoring after the match.
            if (config == null) {
                config = new KVSet();
            }
            inputData.mConfig = config;
            inputData.mConfig.set(23, mainData.mTimestamp);
            inputData.mConfig.set(8, mOutputWidth);
            inputData.mConfig.set(9, mOutputHeight);
            inputData.mDuration = mainData.mDuration;
            inputData.mContinue = mainData.mContinue;
            inputData.mId = inputId;
            inputData.mFormat = mOutputFmt;
            inputData.mBuffer = null;
            inputData.mExtraData = extraData;
            mInputDataList.add(inputData);
            Logger.i(TAG, mTrackType + " queue mInputDataList.size() " + mInputDataList.size() + " mOutputDataList.size() " + mOutputDataList.size());
        }

        /**
         * Appends under the lock and then runs one match attempt on the oldest waiting image; does
         * nothing once closed.
         */
        void queueTrackInfo(int[] objectTrackInfo) {
            mResourceLock.lock();
            try {
                if (mCameraClosed) {
                    return;
                }
                mObjectTrackInfoList.add(objectTrackInfo);
                syncImageAndTrackInfo();
            } finally {
                mResourceLock.unlock();
            }
        }


        /**
         * Called with the lock held from the image listener; once closed, the image is not added.
         */
        void queueImage(Image image) {
            if (mCameraClosed) {
                return;
            }
            mAvailableImageList.add(image);
            Logger.i(TAG, "onImageAvailable queueImage " + (image == null ? null : image.getTimestamp()));
            syncImageAndTrackInfo();
        }

        /**
         * Takes the oldest waiting image and looks for a pending entry whose timestamp equals the
         * image's. Example: pending timestamps 10, 11 and 12 with an image at 11: entry 10 is
         * discarded, 11 is matched and 12 stays. With no match, or for a stale id or a flag-22
         * entry, the image is closed and a dropped delivery is reported.
         */
        void syncImageAndTrackInfo() {
            if (mAvailableImageList.size() <= 0) {
                Logger.e(TAG, "invalid status");
                return;
            }
            Image image = mAvailableImageList.removeFirst();
            if (image == null) {
                Logger.w(TAG, "invalid null frame");
                onOutputAvailable(this, true);
                return;
            }
            Logger.i(TAG, "sync frame outputValidId:" + mValidFrameStartId.get() + " inputTime:" + image.getTimestamp());
            boolean specialFrame = false;
            for (int i = 0; i < mInputDataList.size(); i++) {
                if (mInputDataList.get(i).mTimestamp == image.getTimestamp()) {
                    specialFrame = true;
                }
            }
            MediaData data = null;
            while (specialFrame && mInputDataList.size() > 0) {
                data = mInputDataList.removeFirst();
                if (data.mTimestamp == image.getTimestamp()) {
                    break;
                } else {
                    Logger.i(TAG, "sync frame return invalid frame:" + data.mId + " inputTime:" + data.mTimestamp);
                }
            }
            if (data == null) {
                Logger.w(TAG, "invalid image");
                image.close();
                onOutputAvailable(this, true);
            } else if (data.mId < mValidFrameStartId.get() || VE.flagIsOn(data.mFlags, 22)) {
                image.close();
                Logger.i(TAG, "sync frame return time over frame:" + data.mId + " inputTime:" + data.mTimestamp + " invalid " + VE.flagIsOn(data.mFlags, 22));
                onOutputAvailable(this, true);
            } else {
                Logger.i(TAG, "sync frame return valid frame:" + data.mId + " inputTime:" + data.mTimestamp);
                data.mBuffer = image;
                // Restores the caller's original timestamp saved by queue and removes the key so
                // that later stages do not see it.
                if(data.mConfig!=null && data.mConfig.contain(23)) {
                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "mTimestamp " + data.mTimestamp + " FLAG_K_DATA_DEC_TIMESTAMP " + data.mConfig.get(23));
                    }
                    data.mTimestamp = data.mConfig.get(23);
                    data.mConfig.clear(23);
                }
                mOutputDataList.add(data);
                onOutputAvailable(this, false);
            }
        }

        /**
         * Only track 0 decrements the available count, matching the one increment made per
         * complete round.
         */
        MediaData dequeue() {
            MediaData data = null;
            if (mOutputDataList.size() > 0) {
                data = mOutputDataList.removeFirst();
                Logger.i(TAG, mTrackType + " dequeue mOutputDataList.size() " + mOutputDataList.size() + " mInputDataList.size() " + mInputDataList.size());
            }
            if(data!=null && mTrackType == 0) {
                mAvailableDataCount.decrementAndGet();
            }
            return data;
        }

        /**
         * Needs API 24 for removeIf; on older versions it removes nothing and returns false.
         */
        boolean removeInputData(int id) {
            boolean bRemove = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bRemove = mInputDataList.removeIf(inputData -> inputData.mId == id);
                Logger.i(TAG, "removeInputData id:" + id + " removed:" + bRemove);
            }
            return bRemove;
        }

        /**
         * Removes only the first entry with that timestamp; used by onCaptureBufferLost on the
         * main receiver.
         */
        private boolean removeInputDataByTimestamp(long timestamp) {
            for (int i = 0; i < mInputDataList.size(); i++) {
                if (mInputDataList.get(i).mTimestamp == timestamp) {
                    mInputDataList.remove(i);
                    Logger.i(TAG, "removeInputDataByTimestamp time:" + timestamp);
                    return true;
                }
            }
            return false;
        }

        /**
         * Closes ready images from the tail, stopping at the first entry with no image; pending
         * entries are only logged and are filtered later through the id check.
         */
        void flushData() {
            MediaData releaseData = null;
            while (mOutputDataList.size() > 0) {
                releaseData = mOutputDataList.getLast();
                if (releaseData.mBuffer == null) {
                    break;// no image attached yet
                } else {
                    Logger.i(TAG, "flushData release time: " + releaseData.mTimestamp);
                    ((Image) releaseData.mBuffer).close();
                    mOutputDataList.removeLast();
                }
            }
            Logger.i(TAG, "flushData invalid input count: " + mInputDataList.size());
            for (int i = 0; i < mInputDataList.size(); i++) {
                MediaData data = mInputDataList.get(i);
                Logger.i(TAG, "invalid id: " + data.mId + " time:" + data.mTimestamp);
            }
        }

        /**
         * Pending plus ready entries; writeAble and isEmpty use it on the main receiver.
         */
        int catchDataCount() {
            return mOutputDataList.size() + mInputDataList.size();
        }

        int getDownScale() {
            return mDownScale;
        }
    }

    /**
     * sizeType 0 lists input sizes; sizeType 1 lists the normal output sizes when needSort is true
     * and the high-resolution ones when addHighResolution is true, concatenated. Any other value
     * throws. The result is the largest size by area, then by width; for example, from 1280x720,
     * 1920x1080 and 1080x1920 it returns 1920x1080.
     */
    public Size getAvailableFormatSize(int format, int sizeType, boolean needSort, boolean addHighResolution) {
        StreamConfigurationMap config =
                mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Logger.d(TAG, "getAvailableSizesForFormatChecked config:" + config);
        int[] validOutputFormatsForInput = config.getValidOutputFormatsForInput(ImageFormat.YUV_420_888);
        for (int validFormat : validOutputFormatsForInput) {
            Logger.d(TAG, "getAvailableSizesForFormatChecked validFormat:" + validFormat);
        }
        int[] inputFormats = config.getInputFormats();
        for (int inputFormat : inputFormats) {
            Logger.d(TAG, "getAvailableSizesForFormatChecked inputFormat:" + inputFormat);
        }
        int[] outputFormats = config.getOutputFormats();
        for (int outputFormat : outputFormats) {
            Logger.d(TAG, "getAvailableSizesForFormatChecked outputFormat:" + outputFormat);
        }
        Size[] availableSizeList = null;
        if (sizeType == 0) {
            availableSizeList = config.getInputSizes(format);
            for (Size size : availableSizeList) {
                Logger.d(TAG, "getAvailableSizesForFormatChecked Input:" + size);
            }
        } else if (sizeType == 1) {
            Size[] outputSizeList = null;
            Size[] highResolutionSizeList = null;

            if (needSort) {
                outputSizeList = config.getOutputSizes(format);
            }
            if (addHighResolution) {
                highResolutionSizeList = config.getHighResolutionOutputSizes(format);
            }

            if (outputSizeList != null && highResolutionSizeList != null) {
                availableSizeList = new Size[(outputSizeList.length + highResolutionSizeList.length)];
                System.arraycopy(outputSizeList, 0, availableSizeList, 0, outputSizeList.length);
                System.arraycopy(highResolutionSizeList, 0, availableSizeList, outputSizeList.length, highResolutionSizeList.length);
            } else if (outputSizeList != null) {
                availableSizeList = outputSizeList;
            } else if (highResolutionSizeList != null) {
                availableSizeList = highResolutionSizeList;
            }
        } else {
            throw new IllegalArgumentException("direction must be output or input");
        }

        for (Size size : availableSizeList) {
            Logger.d(TAG, "getAvailableSizesForFormatChecked sizes:" + size);
        }

        List<Size> sortedList = getAscendingOrderSizes(Arrays.asList(availableSizeList), false);
        Size max = sortedList.get(0);
        return max;
    }

    /**
     * Must be set before open and createSession for their posts to reach the data handler.
     */
    public void setDataHandler(MessageHandler dataHandler) {
        mDataHandler = dataHandler;
    }

    /**
     * The builder created in onConfigured, null until then; queueData mutates it on every call, so
     * values set there persist into later requests.
     */
    public CaptureRequest.Builder getRequestBuilder() {
        return mCaptureRequestBuilder;
    }

    /**
     * Defaults used by queueData unless an input track supplies a non-zero size.
     */
    private Size mDepthSize = new Size(480, 270);
    private Size mSegmentSize = new Size(480, 270);
    /**
     * Outputs whose request id is below this are dropped; -1 accepts all, and flushData moves it
     * past the last issued id.
     */
    private AtomicInteger mValidFrameStartId = new AtomicInteger(-1);

    /**
     * Returns 1 when no receiver has the track type.
     */
    public int getDownScale(int trackType) {
        for (int i = 0; i < mReceiverList.size(); i++) {
            DataReceiver receiver = mReceiverList.get(i);
            if (receiver.mTrackType == trackType) {
                return receiver.getDownScale();
            }
        }
        return 1;
    }

    /**
     * Prefers the receiver's copied config and falls back to the matching input track in the
     * cached params; returns null when neither exists.
     */
    public KVSet getOutputConfig(int trackType) {
        for (int i = 0; i < mReceiverList.size(); i++) {
            DataReceiver receiver = mReceiverList.get(i);
            if (receiver.mTrackType == trackType) {
                return receiver.mConfig;
            }
        }
        if (mCacheParam != null) {
            List<KVSet> tracks = mCacheParam.get(VE.paramIo(0, 57));
            for (KVSet track : tracks) {
                if (track.get(83, -1) == trackType) {
                    return track;
                }
            }
        }

        return null;
    }

    /**
     * Empty when there are no receivers or no writer; otherwise when the main receiver has neither
     * pending nor ready entries.
     */
    public boolean isEmpty() {
        if (mReceiverList.size() > 0 && mInputImageWriter != null) {
            return mReceiverList.get(0).catchDataCount() == 0;
        } else {
            return true;
        }
    }

    /**
     * Exposes the static lock so callers can group several calls atomically; each lock must be
     * paired with unLockResource on the same thread.
     */
    public void lockResource() {
        mResourceLock.lock();
    }

    public void unLockResource() {
        mResourceLock.unlock();
    }

    /**
     * A single static listener, called from the device state callbacks on mEventHandler.
     */
    public interface CameraStateListener {
        void onCameraOpened();

        void onCameraDisconnected();

        void onCameraClosed();
    }

    // passes a key/value pair to the vendor camera manager through reflection
    public void setValue(int key, int value) {
        // The vendor manager instance is cached after the first successful lookup; every
        // reflective failure is logged and swallowed, so the caller cannot tell whether the value
        // was applied.
        try {
            if (mVivoCameraManager == null) {
                Object vivoCameraManager = Class.forName("android.hardware.vivocamera.VivoCameraManager")
                        .getDeclaredMethod("getInstance").invoke(null);
                if (vivoCameraManager != null) {
                    mVivoCameraManager = vivoCameraManager;
                }
            }
            if (mVivoCameraManager != null) {
                Class vivoCameraManagerClass = mVivoCameraManager.getClass();
                Method vivoSetValue = vivoCameraManagerClass.getDeclaredMethod("setValue", int.class, int.class);
                if (vivoSetValue != null) {
                    vivoSetValue.invoke(mVivoCameraManager, key, value);
                    Logger.i(TAG, "setValue key " + key + " value " + value);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "setValue failed " , e);
        }
    }

    public boolean isClosed() {
        return mCameraClosed;
    }

    /**
     * Set by createSession and cleared by close, so it is false before a session exists.
     */
    public boolean enableQueueRepeat() {
        return mEnableQueueRepeat;
    }

    /**
     * Returns the static export flag set by setVideoFactoryState, shared by all instances.
     */
    public boolean getExportMode() {
        return mExportMode;
    }
}
