/*
 * Cuts audio from a source media file into one or more fragment outputs. Either an element loaded
 * through VELoader writes the output file itself or, when the output format is 545259520, this
 * class writes each received buffer into the fragment file whose time range holds it. Callers run
 * prepare, start, then stop and/or release, and a status field guarded by mStatusLock decides
 * which calls are accepted. Lifecycle calls post blocking messages to a MediaDataProcess handler,
 * which configures the element and receives its data, progress, end and error events. Buffers then
 * pass through a lock-guarded queue to a single writer thread, and listener callbacks reach the
 * caller through an EventHandler on a chosen Looper.
 */
package com.vivo.videoeditorsdk.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;

import com.vivo.videoeditorsdk.algo.VsfpaHelper;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.MessageHandler;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VELoader;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 音频采集，音频截取.
 */
public class AudioCapture implements VsfpaHelper.VsfpaHelperListener {
    private final static String TAG = "AudioCapture";
    /**
     * Single output path; setup hands it to the element only when the output format is not
     * 545259520, and it seeds the default fragment in the constructors.
     */
    private File mOutputFile;
    private String mSourcePath;
    private Pair<Long, Long> mTimeRangePairUs;
    /**
     * 545259520 selects the path where this class writes fragment files itself; release resets the
     * field to that value.
     */
    private int mOutputFormat;
    /**
     * Created by prepare and sent the 4098 status messages by start, stop and release; its runner
     * is stopped on re-prepare and on release.
     */
    private MediaDataProcess mProcessor;
    /**
     * Zero means "not set": setup leaves the sample rate and channel count out of the output
     * config when they are 0.
     */
    private int mSampleRate;
    private int mChannelCount;
    private AudioCaptureListener mCaptureListener;
    /**
     * Stays null until setCaptureListener succeeds; every callback post checks it, so without a
     * listener all notifications are dropped.
     */
    private Handler mEnventHandler;
    /**
     * Ordered, non-overlapping fragments (checked in prepare); the first fragment's start is the
     * base added to buffer timestamps in the writer thread.
     */
    private List<FragmentFile> mFragmentFiles;
    /**
     * Queue between the producers (MediaDataProcess thread and lifecycle calls) and the single
     * writer thread; guarded by lock, and each add signals condition.
     */
    private LinkedList<MediaData> mDataList = new LinkedList<>();
    private ReentrantLock lock = new ReentrantLock();
    private Condition condition = lock.newCondition();
    /**
     * Single-thread executor that runs onWriteToPcmFile; it exists only between prepare and
     * release/re-prepare in the 545259520 format.
     */
    private ExecutorService mExecutorService;
    private boolean mEnableVoiceDetection;
    private VsfpaHelper mVsfpaHelper;
    /**
     * Set by the writer thread on the first written buffer; release calls VsfpaHelper.release only
     * when it is true.
     */
    private boolean mVsfpaHelperInited;
    /**
     * Starts at 8. prepare accepts 8 or 0 and sets 3; start needs 3 and sets 4, or 0 on failure;
     * stop needs 3 or 4 and sets 2 or 0; release rejects 8; onError sets 0.
     */
    private volatile int mStatus = 8;
    /**
     * Serialises the lifecycle calls and onError; being reentrant, it lets onError run while
     * prepare already holds it.
     */
    private ReentrantLock mStatusLock = new ReentrantLock();

    /**
     * 不启用语音检测
     *
     * @param sourcePath 媒体文件地址
     * @param outputFile 音频输出文件
     * @param timeRangePair 裁剪的时间范围{开始时间，结束时间}
     * @param outputFormat 输出格式
     * @param sampleRate 采样率
     * @param channelCount 通道个数
     * @param fragmentFiles 片段列表
     */
    public AudioCapture(String sourcePath, File outputFile, Pair<Long, Long> timeRangePair, int outputFormat,
        int sampleRate, int channelCount, List<FragmentFile> fragmentFiles) {
        // Uses the caller's fragment list as given, with voice detection off.
        this(sourcePath, outputFile, timeRangePair, outputFormat, sampleRate, channelCount, fragmentFiles, false);
    }


    /**
     * @param sourcePath 媒体文件地址
     * @param outputFile 音频输出文件
     * @param outputFormat 输出格式
     */
    public AudioCapture(String sourcePath, File outputFile, int outputFormat) {
        // Covers the whole source with the (-1, -1) range, uses the configured sample rate and 2
        // channels, and builds a single fragment from outputFile.
        this(sourcePath, outputFile, Pair.create(-1L, -1L), outputFormat, VideoEditorConfig.getAudioSampleRate(),
            2, false);
    }


    public AudioCapture(String sourcePath, int outputFormat, int sampleRate, int channelCount,
        List<FragmentFile> fragmentFiles, boolean enableVoiceDetection) {
        // Passes no single output file, so the fragment list must supply the files; a null list
        // here yields one fragment without a file, which prepare rejects with error 15.
        this(sourcePath, null, Pair.create(-1L, -1L), outputFormat, sampleRate, channelCount, fragmentFiles,
            enableVoiceDetection);
    }

    /**
     * @param sourcePath 媒体文件地址
     * @param outputFile 输出文件地址
     * @param timeRangePair 裁剪的时间范围{开始时间，结束时间}
     * @param outputFormat 输出格式
     * @param sampleRate 采样率
     * @param channelCount 通道个数
     * @param enableVoiceDetection 是否启用语音检测
     */
    public AudioCapture(String sourcePath, File outputFile, Pair<Long, Long> timeRangePair, int outputFormat,
        int sampleRate, int channelCount, boolean enableVoiceDetection) {
        // A null fragment list makes the main constructor build one fragment from outputFile and
        // timeRangePair.
        this(sourcePath, outputFile, timeRangePair, outputFormat, sampleRate, channelCount, null,
            enableVoiceDetection);
    }

    /**
     * @param sourcePath 媒体文件地址
     * @param outputFile 输出文件地址
     * @param timeRangePair 裁剪的时间范围{开始时间，结束时间}
     * @param outputFormat 输出格式
     * @param sampleRate 采样率
     * @param channelCount 通道个数
     * @param fragmentFiles 片段列表，为空时由输出文件和时间范围生成
     * @param enableVoiceDetection 是否启用语音检测
     */
    public AudioCapture(String sourcePath, File outputFile, Pair<Long, Long> timeRangePair, int outputFormat,
        int sampleRate, int channelCount, List<FragmentFile> fragmentFiles,
        boolean enableVoiceDetection) {
        // The fallback is one fragment for the whole range. A non-null list is stored by
        // reference, so the caller sees the range updates made by MediaDataProcess and the clear()
        // in release.
        if (fragmentFiles == null) {
            fragmentFiles = new ArrayList<>();
            fragmentFiles.add(new FragmentFile(timeRangePair, outputFile));
        }
        this.mSourcePath = sourcePath;
        this.mOutputFile = outputFile;
        this.mTimeRangePairUs = timeRangePair;
        this.mOutputFormat = outputFormat;
        this.mSampleRate = sampleRate;
        this.mChannelCount = channelCount;
        this.mFragmentFiles = fragmentFiles;
        mEnableVoiceDetection = enableVoiceDetection;
    }

    /**
     * 设置单轨音频和时间范围{开始时间，结束时间}
     * @param outputFile outputFile
     * @param timeRangePair timeRangePair
     */
    public void setSingleFileAndTimeRangePair(File outputFile, Pair<Long, Long> timeRangePair) {
        mOutputFile = outputFile;
        mTimeRangePairUs = timeRangePair;
        // Every constructor leaves a list in place, so the fragments are rebuilt here only after
        // release or setFragmentFiles(null); otherwise just mOutputFile and mTimeRangePairUs
        // change. A null range becomes (-1, -1).
        if (mFragmentFiles == null) {
            mFragmentFiles = new ArrayList<>();
            mFragmentFiles.add(new FragmentFile(timeRangePair == null ? Pair.create(-1L, -1L) : timeRangePair,
                mOutputFile));
        }
    }

    /**
     * 设置音频相关参数
     *
     * @param sampleRate sampleRate
     * @param channelCount channelCount
     * @param outputFormat outputFormat
     */
    public void setAudioParams(int sampleRate, int channelCount, int outputFormat) {
        // These values are read by setup when start runs, but prepare has already chosen whether
        // to start the writer thread from the format it saw.
        mSampleRate = sampleRate;
        mChannelCount = channelCount;
        mOutputFormat = outputFormat;
    }

    /**
     * Message handler on its own runner that owns the capture element. 4098 messages carry a
     * target status under key 3, and the other cases are element events routed back through the
     * observers registered in setup.
     */
    private static class MediaDataProcess extends MessageHandler {
        /**
         * Minimum spacing in milliseconds between progress messages forwarded to the listener.
         */
        private static final long UPDATE_PERIOD_TIME = 16;
        /**
         * Last status received through 4098; incoming data is handled only while it is 4.
         */
        private int mStatus = 2;
        /**
         * Input range reported by the element through 4144; its length is the denominator of the
         * 4134 progress.
         */
        private long mStartTime = 0;
        private long mEndTime = 0;
        private FileOutputStream mOutputStream;
        /**
         * Set by setup for the 545259520 format; decides whether data and end events go to the
         * writer queue.
         */
        private boolean mWritePcmFiles;
        private LinkedList<MediaData> mDataList = new LinkedList<>();
        private Element mCapture;
        private AudioCapture mAudioCapture;
        /**
         * Same list object as the outer class held when prepare created this handler.
         */
        private List<FragmentFile> mFragmentFiles;
        /**
         * -1 makes the first progress value always pass the throttle.
         */
        private long mLastUpdateTime = -1;

        public MediaDataProcess(AudioCapture listener, int priority) {
            super("MediaProcess", priority);

            this.mAudioCapture = listener;

            if (listener != null) {
                mFragmentFiles = listener.getFragmentFiles();
            }
        }

        private void queueData(MediaData mediaData) {
            if (mAudioCapture != null) {
                mAudioCapture.queueData(mediaData);
            }
        }

        private void onError(int errorCode, String errorInfo) {
            if (mAudioCapture != null) {
                mAudioCapture.onError(errorCode, errorInfo);
            }
        }

        /**
         * Forwards progress at most once per 16 ms; a value arriving sooner is dropped, not
         * deferred. For example, 99 at t=100 ms and 100 at t=110 ms forwards only 99.
         */
        private void onUpdateProgress(int currentProgress) {
            long currentTime = SystemClock.elapsedRealtime();

            if (currentTime - mLastUpdateTime < UPDATE_PERIOD_TIME) {
                return;
            }

            Handler handler = mAudioCapture.mEnventHandler;
            if (handler != null) {
                final Message msg = handler.obtainMessage(4130,
                    new KVSet().set(51, currentProgress));
                handler.sendMessage(msg);
            }

            mLastUpdateTime = currentTime;
        }

        /**
         * Posts 4113 with no payload; EventHandler turns it into onCaptureComplete.
         */
        private void onCaptureCompleted() {
            if (mAudioCapture.mEnventHandler != null) {
                final Message msg = mAudioCapture.mEnventHandler.obtainMessage(4113);
                mAudioCapture.mEnventHandler.sendMessage(msg);
            }
        }

        @Override
        public int onMessageReceived(final com.vivo.videoeditorsdk.base.Message message) {
            final int what = message.what();
            final KVSet params = message.peekContent();

            switch (what) {
                // The status is stored before acting, so 4117 events arriving afterwards are
                // judged against the new value.
                case 4098: {
                    final int status = (Integer) params.get(3);
                    mStatus = status;

                    if (status == 4) {
                        return setup();
                    }

                    else if (status == 2) {
                        // Status 2 asks the element for status 5; with no element loaded it
                        // reports success.
                        return mCapture == null ? 0 : mCapture.changeStatus(5, 0);
                    }

                    else if (status == 8) {
                        // Returns the element's result for status 8, while releaseElement runs
                        // whatever that result is.
                        if (mCapture != null) {
                            int ret =
                                mCapture.changeStatus(8, 0);
                            VELoader.releaseElement(mCapture);
                            return ret;
                        }
                        return 0;
                    }
                    break;
                }
                // Progress sent by the element under key 51; the value 100 only adds a log of the
                // element's duration setting before the throttled forward.
                case 4130: {
                    int progress = params.get(51, 0);

                    if (progress == 100) {
                        long duration = mCapture.config().get(32, 0L);
                        Logger.i(mName, "output duration:" + duration + "ms finished");
                    }

                    onUpdateProgress(progress);
                    break;
                }
                // Outside status 4 the buffer is sent straight back to the element with 4134. On
                // the writer path it returns the same way after the writer thread has written or
                // skipped it.
                case 4117: {
                    final MediaData mediaData = (MediaData) params.get(64);
                    if (mStatus != 4) {
                        Logger.i(mName, "status:" + mStatus + " invalid skip frame");
                        mCapture.asyncCommand(4134, params);
                        break;
                    }

                    Logger.v(mName, "received data:" + mediaData.mTimestamp);

                    if (mWritePcmFiles) {
                        queueData(mediaData);
                    }

                    break;
                }
                // This end marker keeps MediaData's default timestamp, and the writer thread
                // reports completion only for markers whose timestamp is not -1. Without the
                // writer path, completion is posted at once.
                case 4113: {
                    final int trackId = (int) params.get(55);
                    final MediaData mediaData = new MediaData();
                    mediaData.mEos = true;
                    if (mWritePcmFiles) {
                        mAudioCapture.queueData(mediaData);
                    } else {
                        onCaptureCompleted();
                    }
                    Logger.i(mName, "track id:" + trackId + " eos");
                    break;
                }
                // Error code under key 38 (default 2) and text under key 17; the outer onError
                // sets status 0 and notifies the listener.
                case 4114: {
                    onError(params.get(38, 2), params.get(17, "unknow error"));
                    break;
                }
                // The element reports its actual input range as a two-element array under key 92.
                // Placeholders of -1 are filled in: with one fragment (-1, -1) and a report of [0,
                // 5000000], the fragment becomes (0, -1), then (0, 5000000).
                case 4144: {
                    final ArrayList<KVSet> inputs = (ArrayList<KVSet>) params.get(VE.paramIo(0, 57));
                    final KVSet input = inputs.get(0);
                    long[] startEndTime = (long[]) input.get(92);

                    mStartTime = startEndTime[0];
                    mEndTime = startEndTime[1];

                    FragmentFile fragmentFile = mFragmentFiles.get(0);
                    if (fragmentFile != null) {
                        if ((Long) fragmentFile.getTimeRangePair().first == -1) {
                            fragmentFile.setTimeRangePair(Pair.create(mStartTime, fragmentFile.getTimeRangePair().second));
                        }
                    }

                    fragmentFile = mFragmentFiles.get(mFragmentFiles.size() - 1);
                    if (fragmentFile != null) {
                        if ((Long) fragmentFile.getTimeRangePair().second == -1) {
                            fragmentFile.setTimeRangePair(Pair.create(mFragmentFiles.get(0).getTimeRangePair().first, mEndTime));
                        }
                    }

                    Logger.i(mName, "startTime:" + startEndTime[0] + " endTime:" + startEndTime[1]);
                    break;
                }

                // Progress is the buffer timestamp as a share of the reported range. With start 0,
                // end 10000000 and timestamp 2500000, it is 2500000*100/10000000 = 25. The buffer
                // then goes back to the element.
                case 4134: {
                    final MediaData mediaData = (MediaData) params.get(64);

                    onUpdateProgress((int) (mediaData.mTimestamp * 100 / (mEndTime - mStartTime)));
                    if (mCapture != null) {
                        mCapture.asyncCommand(4134, params);
                    }
                    break;
                }
                default:
                    break;
            }

            return 0;
        }

        /**
         * Runs on the handler thread when status 4 arrives. It loads element 25, sets the source
         * path and, except for 545259520, the output path, then starts the element; start returns
         * this result.
         */
        int setup() {
            if (mAudioCapture == null) {
                return -1;
            }

            mCapture = VELoader.loadElement(25, 0);
            final KVSet config = mCapture.config();
            config.set(VE.paramIo(0, 10), mAudioCapture.getSourcePath());

            if (mAudioCapture.getOutputFormat() == 545259520) {
                mWritePcmFiles = true;
            } else {
                config.set(VE.paramIo(1, 10), mAudioCapture.getOutputFile().getAbsolutePath());
            }

            // 设置裁剪的时间范围：第一个片段的开始时间到最后一个片段的结束时间
            FragmentFile startFragmentFile = mFragmentFiles.get(0);
            FragmentFile endFragmentFile = mFragmentFiles.get(mFragmentFiles.size() - 1);
            long start = startFragmentFile.mTimeRangePairUs.first;
            long end = endFragmentFile.mTimeRangePairUs.second;

            // A -1 at either end leaves the range out of the config; 4144 later fills the fragment
            // placeholders from the element's report.
            if (start != -1 && end != -1) {
                config.set(92, new long[] { start, end });
            }


            config.set(VE.paramIo(1, 63), 1000000L);
            config.set(VE.paramIo(0, 63), 1000000L);

            // Output format under key 22 plus an I/O id entry; sample rate (19) and channel count
            // (20) are added only when non-zero.
            final KVSet cfgOfOutputFormat = new KVSet();
            cfgOfOutputFormat.set(22, mAudioCapture.getOutputFormat())
                             .set(VE.paramIo(1, 55),
                                  VE.paramDomainIoId(5, 1, 0, 55));

            if (0 != mAudioCapture.getSampleRate()) {
                cfgOfOutputFormat.set(19, mAudioCapture.getSampleRate());
            }

            final int channelCount = mAudioCapture.getChannelCount();
            if (0 != channelCount) {
                cfgOfOutputFormat.set(20, channelCount);
            }

            config.set(VE.paramDomainIoId(5, 1, 0, 6), cfgOfOutputFormat);

            // Each registered Message routes that element event back into onMessageReceived on
            // this handler's thread.
            mCapture.addObserver(new com.vivo.videoeditorsdk.base.Message(4130, this));
            mCapture.addObserver(new com.vivo.videoeditorsdk.base.Message(4117, this));
            mCapture.addObserver(new com.vivo.videoeditorsdk.base.Message(4114, this));
            mCapture.addObserver(new com.vivo.videoeditorsdk.base.Message(4113, this));

            com.vivo.videoeditorsdk.base.Message msg = new com.vivo.videoeditorsdk.base.Message(4144, this);
            msg.enableFlag(6);
            mCapture.addObserver(msg);

            int ret = mCapture.changeStatus(4, 0);

            // On failure the element is moved to status 8 and dropped, so later 4098 status 2 or 8
            // messages find no element.
            if (ret != 0) {
                Logger.e(mName, "start converter fail:" + ret);
                mCapture.changeStatus(8, 0);
                mCapture = null;
            }

            return ret;
        }
    }

    /**
     * 音频监听器
     */
    public interface AudioCaptureListener {

        /**
         * 音频完成裁剪回调
         *
         * @param audioCapture
         *            audioCapture
         */
        void onCaptureComplete(AudioCapture audioCapture);

        /**
         * 音频裁剪进度更新，回调
         *
         * @param audioCapture
         *            audioCapture
         * @param progress
         *            progress
         */
        void onUpdateProcess(AudioCapture audioCapture, int progress);

        /**
         * 音频裁剪失败回调
         *
         * @param audioCapture
         *            audioCapture
         * @param errorCode
         *            errorCode
         * @param errorInfo
         *            errorInfo
         */
        void onError(AudioCapture audioCapture, int errorCode, String errorInfo);

        /**
         * 语音检测结果回调
         *
         * @param audioCapture
         *            audioCapture
         * @param speechBeginMs
         *            speechBeginMs
         * @param speechEndMs
         *            speechEndMs
         */
        void onVoiceDetectionCallBack(AudioCapture audioCapture, int speechBeginMs, int speechEndMs);

        /**
         * onStop
         *
         * @param audioCapture
         *            audioCapture
         */
        void onStop(AudioCapture audioCapture);
    }

    /**
     * Runs on the Looper picked in setCaptureListener and maps codes to listener calls: 4113
     * complete, 4159 stop, 4114 error, 4130 progress and 4158 voice detection.
     */
    private static class EventHandler extends Handler {
        private AudioCapture mAudioCapture;

        public EventHandler(Looper looper, AudioCapture audioCapture) {
            super(looper);

            mAudioCapture = audioCapture;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            final KVSet params = (KVSet) msg.obj;
            // The listener is read when the message is handled, so messages still queued after
            // release has cleared it are dropped.
            final AudioCaptureListener listener = mAudioCapture.mCaptureListener;

            switch (what) {
                case 4113: {
                    if (listener != null) {
                        listener.onCaptureComplete(mAudioCapture);
                    }

                    break;
                }
                case 4159: {
                    if (listener != null) {
                        listener.onStop(mAudioCapture);
                    }
                    break;
                }
                case 4114: {
                    // The fallback code here is -1, while MediaDataProcess substitutes 2 before
                    // the event reaches onError.
                    final int errorCode = params.get(38, -1);
                    final String errorInfo = params.get(17, "unknown error");
                    if (listener != null) {
                        listener.onError(mAudioCapture, errorCode, errorInfo);
                    }
                    break;
                }
                case 4130: {
                    int progress = params.get(51, 0);
                    if (listener != null) {
                        listener.onUpdateProcess(mAudioCapture, progress);
                    }

                    break;
                }
                case 4158: {
                    // Pair built by onVoiceDetectionCallBack under key 43, in milliseconds.
                    Pair<Integer, Integer> speechPosition = params.get(43, null);
                    int speechBeginMs = speechPosition.first;
                    int speechEndMs = speechPosition.second;
                    if (listener != null) {
                        listener.onVoiceDetectionCallBack(mAudioCapture, speechBeginMs, speechEndMs);
                    }
                }
            }
        }
    }

    /**
     * 设置音频Listener
     *
     * @param listener
     *            listener
     * @param handler
     *            handler
     */
    public void setCaptureListener(AudioCaptureListener listener, Handler handler) {
        // A null listener is ignored and leaves any earlier listener and handler in place.
        if (listener == null) {
            return;
        }

        mCaptureListener = listener;

        // Looper choice: the given handler's looper, else the calling thread's looper, else the
        // main looper. A new EventHandler is created on each call.
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper != null) {
                mEnventHandler = new EventHandler(looper, this);
            } else {
                looper = Looper.getMainLooper();
                if (looper != null) {
                    mEnventHandler = new EventHandler(looper, this);
                } else {
                    mEnventHandler = null;
                }
            }
        } else {
            mEnventHandler = new EventHandler(handler.getLooper(), this);
        }
    }

    /**
     * 设置音频Listener
     *
     * @param listener
     *            listener
     */
    public void setCaptureListener(AudioCaptureListener listener) {
        setCaptureListener(listener, null);
    }

    /**
     * 设置视音源文件
     *
     * @param sourcePath
     *            sourcePath
     */
    public void setDataSource(String sourcePath) {
        // Read by setup when start runs, so it must be set before start.
        this.mSourcePath = sourcePath;
    }

    public List<FragmentFile> getFragmentFiles() {
        return mFragmentFiles;
    }

    /**
     * MediaDataProcess takes this reference in its constructor during prepare, so a list set after
     * prepare is seen by the writer thread but not by the handler.
     */
    public void setFragmentFiles(List<FragmentFile> fragmentFiles) {
        this.mFragmentFiles = fragmentFiles;
    }

    public String getSourcePath() {
        return mSourcePath;
    }

    public File getOutputFile() {
        return mOutputFile;
    }

    public int getOutputFormat() {
        return mOutputFormat;
    }

    private Pair getTimeRangePair() {
        return mTimeRangePairUs;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getChannelCount() {
        return mChannelCount;
    }

    public void setEnableVoiceDetection(boolean enableVoiceDetection) {
        mEnableVoiceDetection = enableVoiceDetection;
    }

    public boolean isEnableVoiceDetection() {
        return mEnableVoiceDetection;
    }

    /**
     * 初始化资源，开始裁剪之前都必须进行准备
     *
     * @return 0:成功, <0 失败
     */
    public int prepare() {
        Logger.i(TAG, "prepare hashCode:" + this.hashCode() + " mSourcePath:" + mSourcePath + " mOutputFormat:"
                + mOutputFormat + " mSampleRate:" + mSampleRate + " mChannelCount:" + mChannelCount + " mFragmentFiles:"
                + (mFragmentFiles != null ? mFragmentFiles.toString() : " null"));

        long startTime = SystemClock.elapsedRealtime();

        try {
            mStatusLock.lock();
            // Accepts a fresh or successfully released object (8) or one that failed (0). After
            // stop the status is 2, so release must run before preparing again.
            if (mStatus != 8 && mStatus != 0) {
                Logger.e(TAG, "prepare invalid status " + mStatus);
                return -1;
            }

            // onError sets status 0 and posts the error, re-locking mStatusLock, which this thread
            // already holds.
            if (mFragmentFiles == null || mFragmentFiles.isEmpty()) {
                onError(15, "file not found");
                return -1;
            }

            // Each output file must already exist, and start must not exceed end. (-1, -1) passes,
            // but (2000000, -1) fails because 2000000 > -1.
            for (int i = 0; i < mFragmentFiles.size(); i++) {
                if (mFragmentFiles.get(i) == null || mFragmentFiles.get(i).getOutputFile() == null
                        || !mFragmentFiles.get(i).getOutputFile().exists()
                        || (Long) mFragmentFiles.get(i).getTimeRangePair().first > (Long) mFragmentFiles.get(i).getTimeRangePair().second) {
                    onError(15,
                            "invalid params file:" + (mFragmentFiles.get(i) == null || mFragmentFiles.get(i).getOutputFile() == null
                                    ? null : mFragmentFiles.get(i).getOutputFile().getAbsolutePath())
                                    + " time range:" + (mFragmentFiles.get(i) == null || mFragmentFiles.get(i).getTimeRangePair() == null
                                    ? null : "[" + mFragmentFiles.get(i).getTimeRangePair().first + ","
                                    + mFragmentFiles.get(i).getTimeRangePair().second + "]"));
                    return -1;
                }

                // Fragments must not overlap; touching is allowed. [0, 1000000] then [1000000,
                // 2000000] passes, while [0, 1000000] then [500000, 2000000] fails.
                if (i > 0 && (Long) mFragmentFiles.get(i).mTimeRangePairUs.first < (Long) mFragmentFiles.get(i - 1)
                        .getTimeRangePair().second) {
                    onError(15, "invalid time range");
                    return -1;
                }

            }

            // Re-prepare: the old handler gets status 8 (waiting up to 3000 ms) before its runner
            // stops.
            if (mProcessor != null) {
                new com.vivo.videoeditorsdk.base.Message(4098, mProcessor, new KVSet().set(3, 8)).postAndWaitDone(3000);
                mProcessor.stopRunner();
                mProcessor = null;
            }

            // The -1 end marker stops the old writer thread without a completion callback; after
            // at most 500 ms of waiting the executor is dropped regardless.
            if (mExecutorService != null) {
                queueEosData();
                mExecutorService.shutdown();
                try {
                    mExecutorService.awaitTermination(500, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Logger.e(TAG, "prepare executor service error, " + e.toString());
                }
                mExecutorService = null;
            }

            lock.lock();
            mDataList.clear();
            lock.unlock();

            if (mFragmentFiles != null && !mFragmentFiles.isEmpty()) {
                // Only the 545259520 format gets a writer thread; it blocks on condition until
                // data or an end marker is queued.
                if (mOutputFormat == 545259520) {
                    this.mExecutorService = Executors.newSingleThreadExecutor();
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            onWriteToPcmFile();
                        }
                    });
                }
            }

            // Created after validation so it captures the fragment list checked above.
            mProcessor = new MediaDataProcess(this, 2);

            // The helper is only created here; the writer thread initialises it on the first
            // buffer, so voice detection runs only on the 545259520 path.
            if (mEnableVoiceDetection) {
                mVsfpaHelper = new VsfpaHelper();
                mVsfpaHelper.setVsfpaHelperListener(this);
            }

            mStatus = 3;
            return 0;

        } finally {
            // Runs on every return, including the early -1 returns, so the status lock is always
            // released.
            Logger.i(TAG,
                    "prepare end, cost " + (SystemClock.elapsedRealtime() - startTime) + " ms");
            mStatusLock.unlock();
        }
    }

    /**
     * 开始裁剪
     *
     * @return 0:成功, <0 失败
     */
    public int start() {
        Logger.i(TAG, "start hashCode:" + this.hashCode());

        long startTime = SystemClock.elapsedRealtime();
        try {
            mStatusLock.lock();
            // Only status 3 from a successful prepare is accepted.
            if (mStatus != 3) {
                Logger.e(TAG, "start invalid status " + mStatus);
                return -1;
            }

            // Blocks up to 3000 ms while the handler runs setup, and returns the handler's result.
            final com.vivo.videoeditorsdk.base.Message msg = new com.vivo.videoeditorsdk.base.Message(4098, mProcessor, new KVSet().set(3, 4));
            final int ret = msg.postAndWaitDone(3000);
            if (ret != 0) {
                Logger.e(TAG, "start process fail:" + ret);
                mStatus = 0;
            } else {
                mStatus = 4;
            }

            return ret;
        } finally {
            Logger.i(TAG, "start end, cost " + (SystemClock.elapsedRealtime() - startTime)
                    + " ms");
            mStatusLock.unlock();
        }
    }

    /**
     * 取消裁剪
     *
     * @return 0:成功, <0 失败
     */
    public int stop() {
        Logger.i(TAG, "stop hashCode:" + this.hashCode());
        long startTime = SystemClock.elapsedRealtime();
        try {
            mStatusLock.lock();
            if (mStatus != 3 && mStatus != 4) {
                Logger.e(TAG, "stop invalid status " + mStatus);
                return -1;
            }

            // onStop is posted before the element is stopped, so the listener may see it whatever
            // stop later returns.
            if (mEnventHandler != null) {
                final Message callbackMessage = mEnventHandler.obtainMessage(4159);
                mEnventHandler.sendMessage(callbackMessage);
            }

            final com.vivo.videoeditorsdk.base.Message stopReq = new com.vivo.videoeditorsdk.base.Message(4098, mProcessor, new KVSet().set(3, 2));
            final int ret = stopReq.postAndWaitDone(3000);
            // Queued after every buffer already waiting, so those are written first; with no
            // writer thread the marker waits in the queue until prepare or release clears it.
            queueEosData();
            if (ret != 0) {
                Logger.e(TAG, "stop process fail:" + ret);
                mStatus = 0;
            } else {
                mStatus = 2;
            }

            return ret;
        } finally {
            Logger.i(TAG, "stop end, cost " + (SystemClock.elapsedRealtime() - startTime)
                    + " ms");
            mStatusLock.unlock();
        }
    }

    /**
     * 释放资源
     *
     * @return 0:成功, <0 失败
     */
    public int release() {
        Logger.i(TAG, "release hashCode:" + this.hashCode());

        long startTime = SystemClock.elapsedRealtime();
        try {
            mStatusLock.lock();

            // A second release returns -1 because the first one set 8.
            if (mStatus == 8) {
                Logger.e(TAG, "release invalid status " + mStatus);
                return -1;
            }

            int ret = 0;
            final com.vivo.videoeditorsdk.base.Message msg = new com.vivo.videoeditorsdk.base.Message(4098, mProcessor, new KVSet().set(3, 8));
            ret = msg.postAndWaitDone(3000);
            // A failure leaves status 0 and skips setting 8 at the end, yet everything below is
            // still torn down.
            if (ret != 0) {
                Logger.e(TAG, "release process fail:" + ret);
                mStatus = 0;
            }

            if (mProcessor != null) {
                mProcessor.stopRunner();
                mProcessor = null;
            }

            if (mExecutorService != null) {
                queueEosData();
                mExecutorService.shutdown();
                try {
                    mExecutorService.awaitTermination(500, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Logger.e(TAG, "release executor service error, " + e.toString());
                    ret = -1;
                }
                mExecutorService = null;
            }

            if (mVsfpaHelperInited) {
                mVsfpaHelper.release();
                mVsfpaHelperInited = false;
                mVsfpaHelper = null;
            }

            // Clears the list in place, which empties a list the caller passed to a constructor or
            // to setFragmentFiles.
            if (mFragmentFiles != null) {
                mFragmentFiles.clear();
                mFragmentFiles = null;
            }

            // After this, prepare fails until fragments are set again through
            // setSingleFileAndTimeRangePair or setFragmentFiles, and the source path and audio
            // params need setting again too.
            mOutputFile = null;
            mOutputFormat = 545259520;
            mTimeRangePairUs = Pair.create(-1L, -1L);
            mChannelCount = 0;
            mSampleRate = 0;
            mSourcePath = null;
            mCaptureListener = null;

            lock.lock();
            mDataList.clear();
            lock.unlock();

            if (ret == 0) {
                mStatus = 8;
            }

            return ret;
        } finally {
            Logger.i(TAG, "release end, cost " + (SystemClock.elapsedRealtime() - startTime) + " ms");
            mStatusLock.unlock();
        }
    }

    /**
     * Called from the handler thread and from lifecycle calls; signal wakes the single writer
     * thread waiting in onWriteToPcmFile.
     */
    private void queueData(final MediaData data) {
        try {
            lock.lock();
            Logger.v(TAG, "queueData size:" + data.mSize + " timestamp:" + data.mTimestamp);
            mDataList.add(data);
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    private void queueEosData() {
        final MediaData data = new MediaData();
        data.mEos = true;
        // The -1 timestamp marks an end that must not produce a completion callback.
        data.mTimestamp = -1;
        queueData(data);
    }

    /**
     * 写入线程：从队列取出数据，写入所属片段的PCM文件，直到收到结束数据
     */
    private void onWriteToPcmFile() {
        FileOutputStream fileOutputStream = null;
        FragmentFile mCurrentFragmentFile = null;

        try {
            while (true) {
                // The lock is held only to check and poll the queue; file writes happen unlocked
                // so producers are not blocked by I/O.
                lock.lock();

                if (mDataList.isEmpty()) {
                    try {
                        // After a wake-up or an interrupt the loop re-checks the queue; an
                        // interrupt is only logged.
                        condition.await();
                    } catch (InterruptedException e) {
                        Logger.e(TAG, "onWriteToPcmFile condition wait error," + e.toString());
                    } finally {
                        lock.unlock();
                    }
                    continue;
                }

                MediaData mediaData = mDataList.pollFirst();

                lock.unlock();

                // An end marker stops the loop; the helper is told of the end only if it was
                // initialised.
                if (mediaData.mEos) {
                    if (mVsfpaHelper != null && mVsfpaHelperInited) {
                        mVsfpaHelper.notifyEnd();
                    }
                    if (mediaData.mTimestamp != -1 && mEnventHandler != null) {
                        Message message = mEnventHandler.obtainMessage(4113);
                        mEnventHandler.sendMessage(message);
                    }
                    break;
                }

                // Buffer timestamps are taken as relative to the first fragment's start. With a
                // first start of 2000000 and a timestamp of 500000, the lookup uses 2500000.
                long startTime = (long) mFragmentFiles.get(0).mTimeRangePairUs.first;
                FragmentFile fragmentFile = getCurrentFragmentFile(mediaData.mTimestamp + startTime);
                // Buffers in gaps between fragments are not written but still go back with 4134,
                // so progress advances and the element gets the buffer.
                if (fragmentFile == null) {
                    Logger.d(TAG, "onWriteToPcmFile skip size:" + mediaData.mSize + " pts:" + (mediaData.mTimestamp + startTime));
                    final com.vivo.videoeditorsdk.base.Message msg = new com.vivo.videoeditorsdk.base.Message(4134, mProcessor, new KVSet().set(64, mediaData));
                    msg.post();
                    continue;
                }

                // A new FileOutputStream truncates the file, so each fragment file is rewritten
                // from its first buffer. equals compares path and range, so a range change also
                // reopens.
                if (mCurrentFragmentFile == null || !mCurrentFragmentFile.equals(fragmentFile)) {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            Logger.e(TAG, "onWriteToPcmFile close error," + e.toString());
                        }
                    }
                    fileOutputStream = new FileOutputStream(fragmentFile.getOutputFile());
                    mCurrentFragmentFile = fragmentFile;
                }

                ByteBuffer byteBuffer = (ByteBuffer) mediaData.mBuffer;
                // Writes the whole backing array; mSize is only logged. mBuffer must be a
                // ByteBuffer with an accessible array, or array() throws.
                fileOutputStream.write(byteBuffer.array());
                Logger.d(TAG, "onWriteToPcmFile outputFile:" + mCurrentFragmentFile.getOutputFile().getAbsolutePath() + " outputFile size:"
                        + mCurrentFragmentFile.getOutputFile().length() + " first outputFile size:" + mFragmentFiles.get(0).getOutputFile().length() + " size:" + mediaData.mSize + " byte array size:" + byteBuffer.array().length + " pts:"
                        + (mediaData.mTimestamp + startTime));

                // The helper is initialised on the first written buffer and then gets each written
                // buffer with the current sample rate and channel count.
                if (isEnableVoiceDetection() && mVsfpaHelper != null) {
                    if (!mVsfpaHelperInited) {
                        mVsfpaHelper.init();
                        mVsfpaHelperInited = true;
                    }

                    mVsfpaHelper.process((MediaData) mediaData, getSampleRate(), getChannelCount());
                }

                // Returns the buffer to the handler, which updates progress and passes it back to
                // the element.
                final com.vivo.videoeditorsdk.base.Message msg = new com.vivo.videoeditorsdk.base.Message(4134, mProcessor, new KVSet().set(64, mediaData));
                msg.post();
            }
        } catch (IOException e) {
            Logger.e(TAG, "onWriteToPcmFile " + e.toString());
            onError(15, "write to pcm file error");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Logger.e(TAG, "onWriteToPcmFile close error," + e.toString());
                }
            }
        }
    }

    // 查找时间戳所在且输出文件存在的片段
    private FragmentFile getCurrentFragmentFile(long pts) {
        // Ranges are half-open and list order decides, so with [0, 1000000) and [1000000, 2000000)
        // a pts of 1000000 goes to the second fragment. A fragment whose file is missing is passed
        // over.
        for (FragmentFile fragmentFile : mFragmentFiles) {
            long startTime = (long) fragmentFile.getTimeRangePair().first;
            long endTime = (long) fragmentFile.getTimeRangePair().second;

            if (pts < startTime || pts >= endTime) {
                continue;
            }

            if (fragmentFile.getOutputFile() == null || !fragmentFile.getOutputFile().exists()) {
                continue;
            }

            return fragmentFile;
        }

        return null;
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        Logger.e(TAG, "onError errorCode:" + errorCode + " errorInfo:" + errorInfo);
        mStatusLock.lock();
        mStatus = 0;
        mStatusLock.unlock();

        if (mEnventHandler != null) {
            final Message msg = mEnventHandler.obtainMessage(4114,
                    new KVSet().set(38, errorCode)
                            .set(17, errorInfo));
            mEnventHandler.sendMessage(msg);
        }
    }

    @Override
    public void onVoiceDetectionCallBack(int speechBeginMs, int speechEndMs) {
        if (mEnventHandler != null) {
            Logger.i(TAG, "onVoiceDetectionCallBack speechBeginMs:" + speechBeginMs + " speechEndMs:" + speechEndMs);
            Message message =
                    mEnventHandler.obtainMessage(4158,
                            new KVSet().set(43, Pair.create(speechBeginMs, speechEndMs)));
            mEnventHandler.sendMessage(message);
        }
    }

    /**
     * 片段文件保存信息
     */
    public static class FragmentFile {
        //单位一律使用微秒
        private Pair<Long, Long> mTimeRangePairUs;
        private File mOutputFile;

        public FragmentFile(Pair<Long, Long> timeRangePairUs, File outputFile) {
            Pair.create(-1L, -1L);
            // Stored by reference; -1 placeholders are replaced later through setTimeRangePair by
            // the 4144 handling.
            this.mTimeRangePairUs = timeRangePairUs;
            this.mOutputFile = outputFile;
        }

        public Pair<Long, Long> getTimeRangePair() {
            return mTimeRangePairUs;
        }

        public void setTimeRangePair(Pair<Long, Long> timeRangePairUs) {
            this.mTimeRangePairUs = timeRangePairUs;
        }

        public File getOutputFile() {
            return mOutputFile;
        }

        public void setOutputFile(File outputFile) {
            this.mOutputFile = outputFile;
        }

        @Override
        public String toString() {
            return "FragmentFile{" + "mTimeRangePairUs=" + "[" + mTimeRangePairUs.first + "," + mTimeRangePairUs.second + "]" + ", mOutputFile=" + mOutputFile + '}';
        }

        @Override
        public boolean equals(Object o) {
            // Two distinct objects are equal only if both files are non-null with the same
            // absolute path and both range ends match, so objects with null files never equal
            // another object.
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            FragmentFile that = (FragmentFile) o;
            return mOutputFile != null && that.mOutputFile != null && Objects.equals(mTimeRangePairUs.first, that.mTimeRangePairUs.first) && Objects.equals(mTimeRangePairUs.second, that.mTimeRangePairUs.second) && Objects.equals(mOutputFile.getAbsolutePath(), that.mOutputFile.getAbsolutePath());
        }

        @Override
        public int hashCode() {
            return Objects.hash(mTimeRangePairUs, mOutputFile);
        }
    }
}
