/*
 * Forms the WebSocket link of the recognition chain: it maps chain events onto an AsrWsClient and
 * maps the client's callbacks onto messages for the handler thread. Start opens the client, PCM
 * events send audio, stop sends the last packet and close sends the close packet, and every event
 * except a dropped frame is then passed on through chain.proceed. Server callbacks manage two
 * delayed messages: message 16 is rearmed with asrTimeout on each partial result, and message 18
 * is armed with nluTimeout after the final ASR result in modes 2 and 3. Once the final result sets
 * lastReceived, later audio is discarded, and onClosed releases the client.
 */
package com.vivo.speechsdk.core.vivospeech.asr.chain;

import android.os.Bundle;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.internal.exception.ServerRemoteException;
import com.vivo.speechsdk.core.vivospeech.asr.handler.HandlerThreadHolder;
import com.vivo.speechsdk.core.vivospeech.asr.timing.TimingCollector;
import com.vivo.speechsdk.core.vivospeech.net.ISpeechWsListener;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsAsrResult;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsLasrResult;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsNluResult;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsResult;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsTtsResult;
import com.vivo.speechsdk.core.vivospeech.net.exception.VivoNetException;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * WebSocket责任链
 */
public final class WebSocketChainHandler implements ChainHandler {
    private static final String TAG = "WebSocketChainHandler";
    /**
     * This lock is static, so events and releases from every instance run one at a time, not just
     * those of this handler.
     */
    private static final Object LOCK = new Object();

    private ConcurrentLinkedDeque<byte[]> pendingAudio;
    /**
     * Set on the server's callback thread and read on the event path. Once true, it stays true for
     * the life of this handler.
     */
    private volatile boolean lastReceived = false;
    private int asrTimeout;
    private int nluTimeout;
    private int recognizeMode;
    private AsrWsClient asrClient;

    public static final String ASR_TIMEOUT_KEY = "key_asr_timeout";
    public static final String NLU_TIMEOUT_KEY = "key_nlu_timeout";

    /**
     * Client calls and timer changes happen under the lock before the event moves down the chain,
     * so later handlers see the effects already in place.
     */
    @Override
    public void handle(Chain chain, String event, Object obj) {
        synchronized (LOCK) {
            if ("event_recognize_start".equals(event)) {
                try {
                    if (asrClient != null) {
                        asrClient.start();
                    }
                } catch (VivoNetException e) {
                    HandlerThreadHolder.sendMessageWithObject(9, e);
                }
            } else if ("event_recognize_process_pcm_data".equals(event)) {
                // Returning here also skips chain.proceed, so handlers further down the chain
                // never see frames that arrive after the final result.
                if (lastReceived) {
                    LogUtil.d(TAG, "已经接收到ASR last，丢弃这一帧音频");
                    return;
                }
                if ((obj instanceof byte[]) && asrClient != null) {
                    TimingCollector.start();
                    asrClient.sendAudio((byte[]) obj);
                }
            } else if ("event_recognize_close".equals(event)) {
                LogUtil.i(TAG, "接收到EVENT_RECOGNIZE_CLOSE事件");
                if (asrClient != null) {
                    // 发送close包
                    asrClient.sendClose();
                }

            } else if ("event_asr_stop".equals(event)) {
                LogUtil.i(TAG, "接收到EVENT_ASR_STOP事件");
                if (asrClient != null) {
                    // 发送last包
                    asrClient.sendLast();
                }
                // If the final result has not arrived yet, the timeout is restarted from the
                // moment the last packet is sent. Without this, an older message 16 could fire
                // early.
                if (!lastReceived) { //recognize过程中未收到last且转发了stop,清除并重置超时设置
                    HandlerThreadHolder.removeMessages(16);
                    HandlerThreadHolder.sendDelayedMessage(16, asrTimeout);
                }
            }
            // Events other than these four pass through unchanged.
            chain.proceed(event, obj);
        }
    }

    public WebSocketChainHandler(long requestID, int mRecognizeMode, String businessName, Bundle bundle) {
        // wsListener is a field initializer and so already exists when the constructor body runs.
        // Missing timeout keys give 0 from Bundle.getInt.
        asrClient = new AsrWsClient(requestID, mRecognizeMode, businessName, bundle, wsListener);
        pendingAudio = new ConcurrentLinkedDeque<>();
        asrTimeout = bundle.getInt(ASR_TIMEOUT_KEY);
        nluTimeout = bundle.getInt(NLU_TIMEOUT_KEY);
        recognizeMode = mRecognizeMode;
    }

    /**
     * After release, asrClient is null, so later events skip every client call but still pass
     * through the chain.
     */
    private void release() {
        synchronized (LOCK) {
            HandlerThreadHolder.sendMessage(21);
            pendingAudio.clear();
            pendingAudio = null;
            asrClient = null;
        }
    }

    private void handleEvent(Chain chain, String event, Object obj) {
        synchronized (LOCK) {
            if ("event_recognize_start".equals(event)) {
                try {
                    if (asrClient != null) {
                        asrClient.start();
                    }
                } catch (VivoNetException e) {
                    HandlerThreadHolder.sendMessageWithObject(9, e);
                }
            } else if ("event_recognize_process_pcm_data".equals(event)) {
                if (lastReceived) {
                    LogUtil.d(TAG, "已经接收到ASR last，丢弃这一帧音频");
                    return;
                }
                if ((obj instanceof byte[]) && asrClient != null) {
                    TimingCollector.start();
                    asrClient.sendAudio((byte[]) obj);
                }
            } else if ("event_recognize_close".equals(event)) {
                LogUtil.i(TAG, "接收到EVENT_RECOGNIZE_CLOSE事件");
                if (asrClient != null) {
                    // 发送close包
                    asrClient.sendClose();
                }

            } else if ("event_asr_stop".equals(event)) {
                LogUtil.i(TAG, "接收到EVENT_ASR_STOP事件");
                if (asrClient != null) {
                    // 发送last包
                    asrClient.sendLast();
                }
                if (!lastReceived) { //recognize过程中未收到last且转发了stop,清除并重置超时设置
                    HandlerThreadHolder.removeMessages(16);
                    HandlerThreadHolder.sendDelayedMessage(16, asrTimeout);
                }
            }
            chain.proceed(event, obj);
        }
    }

    /**
     * 统一websocket回调结果，发送到handlerThread再push上层
     */
    private ISpeechWsListener wsListener = new ISpeechWsListener() {
        @Override
        public void onHandshakeSuccess(WsResult wsResult) {
            LogUtil.i(TAG, "onHandshakeSuccess");
            if (wsResult != null) {
                HandlerThreadHolder.sendMessageWithObject(5, wsResult);
            }
        }

        // Called when the socket closes; release takes the same static lock that event handling
        // uses.
        @Override
        public void onClosed() {
            // 释放资源
            release();
        }

        @Override
        public void onAsrResult(WsAsrResult wsAsrResult) {
            // vivo asr结果回调
            TimingCollector.stop(1);
            LogUtil.i(TAG, "onAsrResult result=" + (wsAsrResult == null ? "null" : wsAsrResult.toString()));

            if (wsAsrResult != null) {
                LogUtil.i(TAG, "接收到Asr data=" + (wsAsrResult.getData() == null ? "null" : wsAsrResult.getData().toString()));
                // Each partial result pushes the ASR timeout back by another asrTimeout.
                if (wsAsrResult.getData() != null && !wsAsrResult.getData().isLast()) {
                    HandlerThreadHolder.removeMessages(16);
                    HandlerThreadHolder.sendDelayedMessage(16, asrTimeout);
                } else if (wsAsrResult.getData() != null && wsAsrResult.getData().isLast()) {
                    // The final result stops the ASR timer and sets lastReceived, so frames that
                    // arrive later are dropped in handle.
                    lastReceived = true;
                    HandlerThreadHolder.removeMessages(16);
                    // nlu结果超时只在模式2或3时设置
                    if (2 == recognizeMode || 3 == recognizeMode) {
                        // In recognize modes 2 and 3 an NLU result is still expected, so a new
                        // deadline is armed with nluTimeout.
                        HandlerThreadHolder.sendDelayedMessage(18, nluTimeout);
                    }
                }
                HandlerThreadHolder.sendMessageWithObject(6, wsAsrResult);
            }
        }

        @Override
        public void onTtsResult(WsTtsResult wsTtsResult) {
            //no need yet
        }

        @Override
        public void onNluResult(WsNluResult wsNluResult) {
            // vivo nlu 结果回调
            if (wsNluResult != null) {
                HandlerThreadHolder.sendMessageWithObject(8, wsNluResult);
                // An NLU result cancels the pending message 18 deadline.
                HandlerThreadHolder.removeMessages(18);
            }
        }

        @Override
        public void onLasrResult(WsLasrResult wsLasrResult) {
            // vivo lasr 结果回调
            TimingCollector.stop(1);
            LogUtil.i(TAG, "onLasrResult result=" + (wsLasrResult == null ? "null" : wsLasrResult.toString()));

            if (wsLasrResult != null) {
                LogUtil.i(TAG, "接收到lasr data=" + (wsLasrResult.getData() == null ? "null" : wsLasrResult.getData().toString()));
                // For long-audio results, code 9 marks the final result, and any other code rearms
                // the ASR timeout.
                if (wsLasrResult.getCode() != 9) {
                    HandlerThreadHolder.removeMessages(16);
                    HandlerThreadHolder.sendDelayedMessage(16, asrTimeout);
                } else {
                    lastReceived = true;
                    HandlerThreadHolder.removeMessages(16);
                }
                HandlerThreadHolder.sendMessageWithObject(15, wsLasrResult);
            }
        }

        @Override
        public void onError(VivoNetException e, ServerRemoteException se) {
            // A network exception is reported in preference to the server exception when both are
            // present.
            HandlerThreadHolder.sendMessageWithObject(9, e == null ? se : e);
        }
    };
}
