package com.vivo.playengine.engine;

import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import com.vivo.playengine.engine.listener.ErrorInfo;
import com.vivo.playengine.engine.listener.OnPlayerErrorListener;
import com.vivo.playengine.engine.util.BufferControl;
import com.vivo.playengine.engine.util.VideoUtils;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.engine.util.base.StringUtils;
import com.vivo.playengine.engine.util.base.ThreadUtils;
import com.vivo.playengine.model.AsyncMsg;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import popcorn.PopCornManager;

// Builds player parameters, schedules async work on the playback handler
// and forwards buffer level changes.
public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi,
        ErrorCode {
    private static final String TAG = "VivoVideoEngineAsync";

    public UnitedPlayer mPlayerImpl;
    protected OnPlayerErrorListener mErrorListener;
    private PlayContext mPlayContext;

    private boolean mUseProxy = true;
    private boolean mEnableOptVolume = false;
    private float mBaseAudioVolume;

    private AsyncMsg mLastMsg;
    private String mPrivateTraceId;
    private static int sCount;

    private BufferControl mBufferControl = new BufferControl();


    /**
     * Returns null when player or model is missing or either URL is empty; only an empty resolved
     * URL reports error "20000" to the listener. data is written without a null check, so callers
     * must pass one.
     */
    private static PlayerParams createParams(SinglePlayerFullBean data, IPlayModel playModel, VivoVideoEngineAsync player, boolean isPreload, String traceId) {
        if (player == null || playModel == null){
            return null;
        }
        String url = playModel.address();
        if(StringUtils.isNullOrEmpty(url)){
            return null;
        }
        String playUrl = VideoUtils.getRealPlayUrl(Uri.parse(url));
        if (!isPreload) {
            printDLog("startPlay url:" + playModel, player);
        } else {
            printDLog("prepare Play url:" + playModel, player);
        }
        if (StringUtils.isNullOrEmpty(playUrl)) {
            if(player.mErrorListener != null) {
                player.mErrorListener.onError(player.mPlayerWrapper, new ErrorInfo("20000", -1));
            }
            return null;
        }
        String cacheKey = playModel.playVideoUniqId();
        String originPlayerId = playModel.videoId();

        final PlayerParams params = new PlayerParams(playUrl);
        params.setContentId(playModel.videoId());
        String mShareUrl = playModel.getShareUrl();
        if (!TextUtils.isEmpty(mShareUrl)) {
            BBKLog.i(TAG, "localProxyUrl");
            params.setShareUrl(mShareUrl);
        }
        params.setIsPreload(isPreload);
        params.setOpenTrafficStat(true);
        params.setTraceId(traceId);
        // 131072 and 524288 bytes are 128 KiB and 512 KiB.
        params.setProxyBufferSizeBytes(131072L, 524288L);
        params.setAppId(playModel.ctx().getModule());
        params.setUseRangeRequest(playModel.useRangeDownload());
        String userAgent = null;
        if (playModel.extras() != null) {
            userAgent = (String) playModel.extras().get("User-Agent");
        }
        if (!TextUtils.isEmpty(userAgent)){
            params.setUserAgent(userAgent);
        }

        // 131072 bytes is 128 KiB between continue-loading checks.
        int resumePos = 131072;
        params.setContinueLoadingCheckIntervalBytes(resumePos);
        params.setUsePcdn(playModel.isUsePcdn());
        int startPosition = playModel.getCurrentPosition();
        if (startPosition > 0) {
            params.setBookmarkPoint(startPosition);
            player.getReportPlayerBean().startCurrentPosition = startPosition;
        }
        // Checked after the resume position, so for images the image position overrides any
        // bookmark from getCurrentPosition().
        if (playModel.isImage()) {
            params.setBookmarkPoint(playModel.getImagePosition());
        }
        if (playModel.canCache() && PopCornManager.getInstance(player.mPlayContext.getModule()).isProxyEnabled()) {
            printDLog("use proxy cache", player);
            // With the player timeout on, a stalled read fails after 10 s and is not retried for
            // preloads; otherwise reads effectively never time out.
            if (playModel.ctx().isEnablePlayerTimeout()) {
                params.setRetryWhenPreloadTimeOut(false);
                params.setReadTimeoutMillis(10 * 1000);
            } else {
                params.setReadTimeoutMillis(Integer.MAX_VALUE);
            }
            params.setConnectTimeoutMillis(3000);
            // Recomputed on every call, so it reflects the most recently built params.
            player.mUseProxy = true;
            params.setUseProxyCache(true);
            params.setUseProxyDataSource(player.mPlayContext.isUseProxyDataSource());
            data.useProxy = "1";
        } else {
            printDLog("use origin player", player);
            player.mUseProxy = false;
            boolean cache = false;
            // An address starting with "file" is local, so caching is turned off for it.
            if (!TextUtils.isEmpty(playModel.address()) && playModel.address().startsWith("file")) {
                cache = true;
            }
            // local files are not cached again
            params.setCacheMedia(!cache);
            data.useProxy = "0";
        }
        params.setDisableProxy(playModel.ctx().getPlayRuntimeConfig().disableProxy());
        params.setCacheKey(cacheKey);
        StringBuilder builder = new StringBuilder();
        builder.append("play by videoId, count:")
                .append(sCount).append(",")
                .append("originId:").append(originPlayerId)
                .append(",")
                .append("cachekey:").append(cacheKey);
        BBKLog.d(TAG, builder.toString());
        params.setUseCustomLoadControl(true);
        params.setUseMpdContent(playModel.useMpdContent());
        params.setMpdContent(playModel.getMpdContent());
        params.setDashManifest(playModel.getDashManifest());

        params.setFormatIndex(playModel.getFormatIndex());

        Pair<Integer, Integer> pair = playModel.ctx().getPlayRuntimeConfig().getWaterBufferRange(playModel, player);
        // Resets buffer control for this model before any playback starts, using the configured
        // water range.
        player.mBufferControl.init(player, playModel, pair.first, pair.second, playModel.videoId());

        // set water buffer level
        Pair<Integer, Integer> levels = playModel.ctx().getPlayRuntimeConfig().getWaterBufferLevel(playModel, player);
        // This is applied to the shared player even for preloads, so mPlayerImpl must already
        // exist.
        player.mPlayerImpl.setBufferLevel(levels.first, levels.second);

        if (player.mEnableOptVolume) {
            // Volumes arrive with a " dB" suffix, e.g. "-12.5 dB" parses to -12.5f. A parse
            // failure is swallowed, so the base and mean values may be set while max is left
            // unset.
            try {
                params.setBaseAudioVolume(player.mBaseAudioVolume);
                String meanVolume = playModel.meanVolume();
                if (!TextUtils.isEmpty(meanVolume)) {
                    meanVolume = meanVolume.replace(" dB", "");
                    params.setMeanAudioVolume(Float.parseFloat(meanVolume));
                }
                String maxVolume = playModel.maxVolume();
                if (!TextUtils.isEmpty(maxVolume)) {
                    maxVolume = maxVolume.replace(" dB", "");
                    params.setMaxAudioVolume(Float.parseFloat(maxVolume));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        printDLog("base volume:" + params.getBaseAudioVolume() + ",mean volume:"
                + params.getMeanAudioVolume() + ",max volume:" +
                params.getMaxAudioVolume(), player);

        return params;
    }


    /**
     * async must not be null; the result is whatever onBufferLevelState returns.
     */
    public static boolean dispatchBufferLevelState(VivoVideoEngineAsync async, IMediaPlayer mp, Constants.BufferLevelState state) {
        return async.onBufferLevelState(mp, state);
    }


    /**
     * Lets the message be built lazily, only when it actually has to be posted.
     */
    private interface Callable<T> {
        T call();
    }

    /**
     * Links the new message after the previous one but does not post it.
     */
    private AsyncMsg createSubScribeAsyncMsg(String name) {
        AsyncMsg asyncSubSubMsg = new AsyncMsg(mPrivateTraceId, name);
        if (mLastMsg != null) {
            mLastMsg.setNextMsg(asyncSubSubMsg);
        }
        mLastMsg = asyncSubSubMsg;
        return mLastMsg;
    }

    private void executeAsync(CancelableRunnable runnable, String name) {
        // The lambda defers message creation, so nothing is allocated when the runnable runs
        // inline.
        executeAsyncInternal(runnable, () -> createAsyncMsg(runnable, name));
    }

    private void executeAsyncStart(CancelableRunnable runnable) {
        executeAsyncInternal(runnable, () -> createAsyncStartMsg(runnable));
    }

    private void executeAsyncEnd(CancelableRunnable runnable) {
        executeAsyncInternal(runnable, () -> createAsyncEndMsg(runnable));
        // Cleared after posting so the next start begins a new chain instead of linking to this
        // one.
        mLastMsg = null;
    }

    // Runs directly when already on the async handler's thread, otherwise chains and posts a message.
    private void executeAsyncInternal(Runnable runnable, Callable<AsyncMsg> callable) {
        if (Looper.myLooper() == mPlayContext.getAsyncHandler().getLooper()) {
            runnable.run();
        } else {
            AsyncMsg asyncMsg = callable.call();
            // Each posted message is linked from the previous one, which keeps queued steps
            // ordered as a chain.
            if (mLastMsg != null) {
                mLastMsg.setNextMsg(asyncMsg);
            }
            mLastMsg = asyncMsg;
            Message msg = asyncMsg.createMessage(mPlayContext.getAsyncHandler());
            mPlayContext.getAsyncHandler().sendMessage(msg);
        }
    }

    private void executeOnUIThread(Runnable runnable) {
        ThreadUtils.runOnUIThread(runnable);
    }


}
